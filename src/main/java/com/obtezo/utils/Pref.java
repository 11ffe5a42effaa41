/*
 * Wraps the default SharedPreferences in getValue and setValue overloads for String, boolean and
 * int. Each call looks the store up again through the application context. Writes use apply(), so
 * a write is seen in memory at once and saved to disk in the background. A key must be read with
 * the type it was written with, or the typed getter throws ClassCastException.
 */
package com.obtezo.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Reads and writes the app's default shared preferences, the same store that Global's
 * getPreference / storePreference use.
 */
public class Pref {

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String getValue(Context context, String key, String defValue) {
        return prefs(context).getString(key, defValue);
    }

    public static boolean getValue(Context context, String key, boolean defValue) {
        return prefs(context).getBoolean(key, defValue);
    }

    public static int getValue(Context context, String key, int defValue) {
        return prefs(context).getInt(key, defValue);
    }

    public static void setValue(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void setValue(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static void setValue(Context context, String key, int value) {
        prefs(context).edit().putInt(key, value).apply();
    }
}
