/*
 * Sets up process-wide state when the app process starts: shared preferences, device info, the
 * global context and two fixed permission lists of Operationtype values, followed by Google
 * Analytics, Firebase and Facebook. It also registers a Foreground listener that opens the app
 * lock screen on return to the foreground when preference flags show a passcode is set and the
 * lock is due. Other classes read the static fields, and getInstance returns null until onCreate
 * has run. The tracking methods send screen views, exceptions and events through the APP tracker
 * of AnalyticsTrackers, so they rely on AnalyticsTrackers.initialize having run in onCreate.
 */
package com.obtezo.itimepunchplus;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.StandardExceptionParser;
import com.google.android.gms.analytics.Tracker;
import com.google.firebase.FirebaseApp;
import com.mixpanel.android.mpmetrics.MixpanelAPI;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.global.Foreground;
import com.obtezo.global.Global;
import com.obtezo.model.DeviceInfo;
import com.obtezo.utils.AnalyticsTrackers;
import com.obtezo.utils.Pref;
import com.obtezo.utils.ShowAppLockActivity;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

public class ItimepunchApplication extends Application {

    public static final String TAG = ItimepunchApplication.class
            .getSimpleName();
    public static SharedPreferences sharedPref;
    public static Locale locale;
    /**
     * Fixed to US Eastern rather than the device zone, and onCreate assigns the same zone again.
     */
    public static TimeZone timeZone = TimeZone.getTimeZone("US/Eastern");
    private static ItimepunchApplication mInstance;
    /**
     * Holds the 17 operations of untrustedEmployee plus five more: PUNCH_IN_OUT_EDIT,
     * PUNCH_IN_OUT_DELETE, JOB_PUNCH_IN_OUT_EDIT, JOB_PUNCH_IN_OUT_DELETE and JOB_DELETE, for 22
     * in all.
     */
    public static ArrayList<Operationtype> trustedEmployee = new ArrayList<>();
    /**
     * init appends to both lists without clearing them, so each extra call to init adds duplicate
     * entries.
     */
    public static ArrayList<Operationtype> untrustedEmployee = new ArrayList<>();
    public static DeviceInfo deviceInfo;
    private static GoogleAnalytics sAnalytics;
    private static Tracker sTracker;
    public static AppEventsLogger logger;
    public static MixpanelAPI mixpanel;
    /**
     * Keeps the lock listener that is registered with Foreground at the end of onCreate.
     */
    static Foreground.Listener myListener;

    @Override
    public void onCreate() {
        super.onCreate();

        // Assigned first so getInstance and the listener's uses of mInstance see this object and
        // not null.
        mInstance = this;

        Log.v("app started","itp App Started");



        // Foreground is set up here and fetched again with Foreground.get at the end of onCreate
        // to register the lock listener.
        Foreground.init(ItimepunchApplication.this);


        // Runs before the SDK setup, so sharedPref, deviceInfo and Global.currentAppContext are
        // ready for anything those calls trigger.
        init();
        locale = Locale.getDefault();
        timeZone = TimeZone.getTimeZone("US/Eastern");


        //google analytics
        AnalyticsTrackers.initialize(this);
        AnalyticsTrackers.getInstance().get(AnalyticsTrackers.Target.APP);
        //Firebase
        FirebaseApp.initializeApp(this);
        // getDefaultTracker dereferences sAnalytics, so calling it before onCreate reaches this
        // line fails.
        sAnalytics = GoogleAnalytics.getInstance(this);

        // The SDK is initialised before activateApp and newLogger in the next lines use it.
        FacebookSdk.sdkInitialize(getApplicationContext());
        AppEventsLogger.activateApp(ItimepunchApplication.this);

        logger = AppEventsLogger.newLogger(ItimepunchApplication.this);

        // If "isValid" is empty, the lock shows only when the splash flag is "no", the dialog flag
        // is "1" and a passcode is stored. Otherwise "isValid" is cleared, so that foreground
        // event is skipped and the next one is checked normally. For example, isValid "x" means no
        // lock this time and an empty value afterwards.
        myListener = new Foreground.Listener(){
            @Override
            public void onBecameForeground() {
                //resumed: show the app lock screen if a passcode is set
                if(Pref.getValue(mInstance,"isValid","").equals(""))
                {
                    String isSplashScreen = Pref.getValue(mInstance, "is_current_splash","");
                    String isShowDialog = Pref.getValue(mInstance, "is_passcode_dialog_display","");
                    String getCurrentPasscod = Pref.getValue(mInstance, "app_passcode","");
                    if(isSplashScreen.equals("no") && isShowDialog.equals("1") && getCurrentPasscod.length() > 0)
                    {
                        // The flag is reset before launching, so later foreground events open no
                        // second lock screen until something sets the flag back to "1".
                        Pref.setValue(mInstance, "is_passcode_dialog_display","0");
                        // NEW_TASK is required because startActivity is called from the
                        // Application context, not from an Activity.
                        Intent i = new Intent(mInstance, ShowAppLockActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(i);


                    }
                }
                else{
                    Pref.setValue(mInstance,"isValid","");

                }

            }

            @Override
            public void onBecameBackground() {
            }


        };
        Foreground.get(this).addListener(myListener);

    }

    /**
     * Creates the tracker lazily from the app_tracker XML config on first use. The method is
     * synchronized, so concurrent first calls still share one instance. This tracker is separate
     * from the one getGoogleAnalyticsTracker returns.
     */
    public synchronized Tracker getDefaultTracker() {
        if (sTracker == null) {
            sTracker = sAnalytics.newTracker(R.xml.app_tracker);
        }
        return sTracker;
    }


    /**
     * Fills the shared statics and both permission lists; it is called once from onCreate.
     */
    public void init() {
        sharedPref = PreferenceManager.getDefaultSharedPreferences(this);
        deviceInfo = new DeviceInfo(ItimepunchApplication.this);
        Global.currentAppContext = ItimepunchApplication.this;

        untrustedEmployee.add(Operationtype.PUNCH_IN_OUT);
        untrustedEmployee.add(Operationtype.JOB_PUNCH_IN_OUT);
        untrustedEmployee.add(Operationtype.JOB_ADD);
        untrustedEmployee.add(Operationtype.JOB_EDIT);
        untrustedEmployee.add(Operationtype.COMPT_TIME_TRACK_ADD);
        untrustedEmployee.add(Operationtype.COMPT_TIME_TRACK_EDIT);
        untrustedEmployee.add(Operationtype.COMPT_TIME_TRACK_DELETE);
        untrustedEmployee.add(Operationtype.CASH_ADVANCES_ADD);
        untrustedEmployee.add(Operationtype.CASH_ADVANCES_DELETE);
        untrustedEmployee.add(Operationtype.CASH_ADVANCES_EDIT);
        untrustedEmployee.add(Operationtype.VACATION_SICK_ADD);
        untrustedEmployee.add(Operationtype.VACATION_SICK_EDIT);
        untrustedEmployee.add(Operationtype.VACATION_SICK_DELETE);
        untrustedEmployee.add(Operationtype.MILEAGE_ADD);
        untrustedEmployee.add(Operationtype.MILEAGE_EDIT);
        untrustedEmployee.add(Operationtype.MILEAGE_DELETE);
        untrustedEmployee.add(Operationtype.REPORT_GENERATION);

        trustedEmployee.add(Operationtype.PUNCH_IN_OUT);
        trustedEmployee.add(Operationtype.PUNCH_IN_OUT_EDIT);
        trustedEmployee.add(Operationtype.PUNCH_IN_OUT_DELETE);
        trustedEmployee.add(Operationtype.JOB_PUNCH_IN_OUT);
        trustedEmployee.add(Operationtype.JOB_PUNCH_IN_OUT_EDIT);
        trustedEmployee.add(Operationtype.JOB_PUNCH_IN_OUT_DELETE);
        trustedEmployee.add(Operationtype.JOB_ADD);
        trustedEmployee.add(Operationtype.JOB_EDIT);
        trustedEmployee.add(Operationtype.JOB_DELETE);
        trustedEmployee.add(Operationtype.COMPT_TIME_TRACK_ADD);
        trustedEmployee.add(Operationtype.COMPT_TIME_TRACK_EDIT);
        trustedEmployee.add(Operationtype.COMPT_TIME_TRACK_DELETE);
        trustedEmployee.add(Operationtype.CASH_ADVANCES_ADD);
        trustedEmployee.add(Operationtype.CASH_ADVANCES_DELETE);
        trustedEmployee.add(Operationtype.CASH_ADVANCES_EDIT);
        trustedEmployee.add(Operationtype.VACATION_SICK_ADD);
        trustedEmployee.add(Operationtype.VACATION_SICK_EDIT);
        trustedEmployee.add(Operationtype.VACATION_SICK_DELETE);
        trustedEmployee.add(Operationtype.MILEAGE_ADD);
        trustedEmployee.add(Operationtype.MILEAGE_EDIT);
        trustedEmployee.add(Operationtype.MILEAGE_DELETE);
        trustedEmployee.add(Operationtype.REPORT_GENERATION);
    }

    public static synchronized ItimepunchApplication getInstance() {
        return mInstance;
    }

    /**
     * Stores the listener in a single static slot on ConnectivityReceiver, so each call replaces
     * the previous listener.
     */
    public static void setConnectivityListener(ConnectivityReceiver.ConnectivityReceiverListener listener) {
        ConnectivityReceiver.connectivityReceiverListener = listener;
    }

    /**
     * Returns the APP target tracker kept by AnalyticsTrackers, which trackScreenView,
     * trackException and trackEvent all use.
     */
    synchronized public Tracker getGoogleAnalyticsTracker() {
        AnalyticsTrackers analyticsTrackers = AnalyticsTrackers.getInstance();
        return analyticsTrackers.get(AnalyticsTrackers.Target.APP);
    }

    /***
     * Tracking screen view
     *
     * @param screenName screen name to be displayed on GA dashboard
     */
    public void trackScreenView(String screenName) {
        Tracker t = getGoogleAnalyticsTracker();

        // Set screen name.
        t.setScreenName(screenName);

        // Send a screen view.
        t.send(new HitBuilders.ScreenViewBuilder().build());

        // Forces queued hits to be sent now instead of waiting for the periodic dispatch, so
        // screen views go out at once.
        GoogleAnalytics.getInstance(this).dispatchLocalHits();
    }

    /***
     * Tracking exception
     *
     * @param e exception to be tracked
     */
    public void trackException(Exception e) {
        // A null exception is ignored and nothing is sent.
        if (e != null) {
            Tracker t = getGoogleAnalyticsTracker();
            // The description comes from StandardExceptionParser, using the current thread name
            // and the exception, and the hit is marked non-fatal.
            t.send(new HitBuilders.ExceptionBuilder()
                    .setDescription(
                            new StandardExceptionParser(this, null)
                                    .getDescription(Thread.currentThread().getName(), e))
                    .setFatal(false)
                    .build()
            );
        }
    }

    /***
     * Tracking event
     *
     * @param category event category
     * @param action   action of the event
     * @param label    label
     */
    public void trackEvent(String category, String action, String label) {
        // Unlike trackScreenView this does not dispatch local hits, so events wait for the normal
        // dispatch cycle.
        Tracker t = getGoogleAnalyticsTracker();

        // Build and send an Event.
        t.send(new HitBuilders.EventBuilder().setCategory(category).setAction(action).setLabel(label).build());
    }

}
