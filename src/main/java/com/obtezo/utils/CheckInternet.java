package com.obtezo.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.widget.Toast;

import com.obtezo.itimepunchplus.R;

/**
 * Network state helpers used before every server call.
 */
public class CheckInternet {

    public static boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** Tells the user there is no connection. */
    public static void make_toast(Context context) {
        Toast.makeText(context, context.getString(R.string.txt_no_internet), Toast.LENGTH_LONG).show();
    }
}
