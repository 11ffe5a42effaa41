package com.obtezo.global;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Tells whether the app is in the foreground, from the activities' resume and pause, and tells the
 * listeners when that changes. A pause counts as going to the background only if no activity
 * resumes within half a second (moving from one screen to the next is not leaving the app).
 */
public class Foreground implements Application.ActivityLifecycleCallbacks {
    public static final long CHECK_DELAY = 500;

    public interface Listener {
        void onBecameForeground();

        void onBecameBackground();
    }

    private static Foreground instance;
    private Application application;
    private boolean foreground = false, paused = true;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final List<Listener> listeners = new CopyOnWriteArrayList<>();
    private Runnable check;

    /** The tracker of this Application (a new Application, as a test host makes, gets its own). */
    public static Foreground init(Context context) {
        Application application = (Application) context.getApplicationContext();
        if (instance == null || instance.application != application) {
            instance = new Foreground();
            instance.application = application;
            application.registerActivityLifecycleCallbacks(instance);
        }
        return instance;
    }

    public static Foreground get(Context context) {
        return init(context);
    }

    public boolean isForeground() {
        return foreground;
    }

    public void addListener(Listener listener) {
        listeners.add(listener);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        paused = false;
        boolean wasBackground = !foreground;
        foreground = true;
        if (check != null) handler.removeCallbacks(check);
        if (wasBackground) {
            for (Listener l : listeners) l.onBecameForeground();
        }
    }

    @Override
    public void onActivityPaused(Activity activity) {
        paused = true;
        if (check != null) handler.removeCallbacks(check);
        handler.postDelayed(check = new Runnable() {
            @Override
            public void run() {
                if (foreground && paused) {
                    foreground = false;
                    for (Listener l : listeners) l.onBecameBackground();
                }
            }
        }, CHECK_DELAY);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
