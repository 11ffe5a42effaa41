// Stand-in for Google Analytics v4 (com.google.android.gms.analytics), written from the project's
// callers. There is no analytics service here: trackers keep the hits they are given.
package com.google.android.gms.analytics;

import android.content.Context;

public class GoogleAnalytics {

    private static GoogleAnalytics instance;

    public static synchronized GoogleAnalytics getInstance(Context context) {
        if (instance == null)
            instance = new GoogleAnalytics();
        return instance;
    }

    /** A tracker for the given XML configuration; nothing in it is needed to keep hits. */
    public Tracker newTracker(int configResId) {
        return new Tracker();
    }

    /** Hits are kept, never sent, so there is nothing to dispatch. */
    public void dispatchLocalHits() {
    }
}
