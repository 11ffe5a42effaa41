package com.obtezo.itimepunchplus;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric starts it for every test (it picks "Test" + the manifest's application
 * class). Facebook's activateApp asks Google's advertising-id service for the device's id and
 * waits for it without end on a thread of AsyncTask's pool; here no such service answers, so
 * binding to it is refused at once and the app's own AsyncTasks keep their threads.
 */
public class TestItimepunchApplication extends ItimepunchApplication {
    @Override
    public void onCreate() {
        shadowOf(this).declareActionUnbindable("com.google.android.gms.ads.identifier.service.START");
        super.onCreate();
    }
}
