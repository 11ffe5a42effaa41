package com.obtezo.utils;

import android.content.Context;

/**
 * Small helpers. The Firebase token is kept in pref "device_token" (Constants.PREF_DEV_TOKEN)
 * once Firebase hands it over.
 */
public class UTils {

    public static String getFirebaseToken(Context context) {
        return Pref.getValue(context, "device_token", "");
    }
}
