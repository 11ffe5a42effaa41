package com.obtezo.utils;

import android.app.Activity;
import android.content.Context;
import android.view.View;

/**
 * Hides and shows the system bars of the activity while the video player is in full screen.
 */
public class FullScreenManager {
    private final Activity context;

    public FullScreenManager(Context context) {
        this.context = (Activity) context;
    }

    public void enterFullScreen() {
        View decorView = context.getWindow().getDecorView();
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY);
    }

    public void exitFullScreen() {
        context.getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_VISIBLE);
    }
}
