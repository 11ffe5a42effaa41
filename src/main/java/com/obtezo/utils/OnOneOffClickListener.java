package com.obtezo.utils;

import android.os.SystemClock;
import android.view.View;

/**
 * A click listener that ignores a second click coming within a second of the first, so a double
 * tap does not open a screen or send a request twice.
 */
public abstract class OnOneOffClickListener implements View.OnClickListener {
    private static final long MIN_CLICK_INTERVAL = 1000;
    private long lastClickTime = 0;

    public abstract void onSingleClick(View v);

    @Override
    public final void onClick(View v) {
        long now = SystemClock.elapsedRealtime();
        if (lastClickTime != 0 && now - lastClickTime < MIN_CLICK_INTERVAL) {
            return;
        }
        lastClickTime = now;
        onSingleClick(v);
    }
}
