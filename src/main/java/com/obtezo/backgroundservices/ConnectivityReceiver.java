/*
 * Forwards each connectivity broadcast to one static listener. It passes the result of
 * CheckInternet rather than anything read from the intent, and drops the broadcast when no
 * listener is set.
 */
package com.obtezo.backgroundservices;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.obtezo.utils.CheckInternet;

/**
 * Hears connectivity changes and tells the screen registered through
 * ItimepunchApplication.setConnectivityListener.
 */
public class ConnectivityReceiver extends BroadcastReceiver {
    /**
     * Being static, it holds one screen at a time, and setting it replaces the previous one.
     */
    public static ConnectivityReceiverListener connectivityReceiverListener;

    public interface ConnectivityReceiverListener {
        void onNetworkConnectionChanged(boolean isConnected);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (connectivityReceiverListener != null) {
            connectivityReceiverListener.onNetworkConnectionChanged(isConnected(context));
        }
    }

    public static boolean isConnected(Context context) {
        return CheckInternet.isInternetConnected(context);
    }
}
