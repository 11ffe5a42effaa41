/*
 * Stand-in for the store's billing service (Google Play in-app billing), which the app can't reach
 * here: there is no store, so every purchase comes back unpaid.
 */
package com.obtezo.billing;

import android.app.Activity;

public class Billing {

    public interface PurchaseListener {
        void onPurchaseFinished(boolean paid, String message);
    }

    public static void purchase(Activity activity, String planId, PurchaseListener listener) {
        listener.onPurchaseFinished(false, "The purchase was not completed: no store is available.");
    }
}
