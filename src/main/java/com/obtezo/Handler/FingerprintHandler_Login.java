/*
 * Runs a fingerprint scan bound to a PIN dialog and, on success, closes the dialog and hands
 * control to a login callback. A caller registers the listener through callLoginAPIListener, then
 * calls startAuth. startAuth stores the dialog and error label, cancels the scan when the dialog's
 * window detaches, and starts authentication with this object as callback. All four callbacks
 * route into update, which either shows a fixed message in the label or dismisses the dialog and
 * invokes the listener.
 */
package com.obtezo.Handler;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.CancellationSignal;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;

import com.obtezo.interfaces.CallLoginAPIListener;

public class FingerprintHandler_Login extends FingerprintManager.AuthenticationCallback {

    private Context context;
    /**
     * Null until callLoginAPIListener is called; a successful scan with no listener set throws
     * NullPointerException once dismiss has been called.
     */
    CallLoginAPIListener callLoginAPIListener;


    Dialog dialog_pin;
    TextView txt_error;

    public FingerprintHandler_Login(Context context) {
        this.context = context;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject, Dialog dialog_pin, TextView txt_error) {

        CancellationSignal cancellationSignal = new CancellationSignal();
        this.dialog_pin = dialog_pin;
        this.txt_error = txt_error;
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // Detaching the dialog's decor view, as dismiss does, unregisters this listener and
        // cancels the signal, ending the scan.
        dialog_pin.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                cancellationSignal.cancel();
            }
        });
        manager.authenticate(cryptoObject, cancellationSignal, 0, this, null);
    }

    @Override
    public void onAuthenticationError(int errMsgId, CharSequence errString) {
        update("Fingerprint Authentication error", false);
    }


    @Override
    public void onAuthenticationHelp(int helpMsgId, CharSequence helpString) {
        update("Fingerprint Authentication help", false);
    }


    @Override
    public void onAuthenticationFailed() {
        update("Fingerprint Authentication failed.", false);
    }


    @Override
    public void onAuthenticationSucceeded(FingerprintManager.AuthenticationResult result) {
        update("Fingerprint Authentication succeeded.", true);
    }

    /**
     * Unlike the other two handlers, success stores no preference here, and the dialog is
     * dismissed before the listener runs.
     */
    public void update(String e, Boolean success) {
        Log.e("inside_fingerprint", "" + e + "-------------" + success);
        if (success) {
            dialog_pin.dismiss();
            callLoginAPIListener.callLoginAPIListener();
        } else {
            txt_error.setText(e);
            txt_error.setVisibility(View.VISIBLE);
        }
    }

    public void callLoginAPIListener(CallLoginAPIListener callLoginAPIListener) {
        this.callLoginAPIListener = callLoginAPIListener;
    }

}
