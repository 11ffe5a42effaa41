package com.obtezo.utils;

import android.content.Context;

/**
 * Display helper (the only member of the billing helper that the code calls).
 */
public class IabHelper {

    public static int dpToPixel(Context context, int dp) {
        return Math.round(dp * context.getResources().getDisplayMetrics().density);
    }
}
