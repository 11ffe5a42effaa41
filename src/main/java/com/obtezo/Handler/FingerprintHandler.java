/*
 * Runs one fingerprint scan tied to a PIN dialog and reports its outcome on that dialog. startAuth
 * stores the dialog and error label, arranges for the scan to be cancelled when the dialog's
 * window goes away, then starts authentication with this object as callback. Every callback
 * funnels into update, so startAuth must run first, because update reads the fields it sets.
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

import com.obtezo.utils.Pref;

public class FingerprintHandler extends FingerprintManager.AuthenticationCallback{

    private Context context;

    Dialog dialog_pin;
    TextView txt_error;

    public FingerprintHandler(Context context) {
        this.context = context;
    }

    public void startAuth(FingerprintManager manager, FingerprintManager.CryptoObject cryptoObject, Dialog dialog_pin, TextView txt_error) {

        CancellationSignal cancellationSignal = new CancellationSignal();
        this.dialog_pin = dialog_pin;
        this.txt_error = txt_error;
        // Without the permission the method returns quietly; no scan starts and no callback ever
        // fires.
        if (ActivityCompat.checkSelfPermission(context, Manifest.permission.USE_FINGERPRINT) !=
                PackageManager.PERMISSION_GRANTED) {
            return;
        }
        // When the dismissed dialog's decor view detaches, the listener unregisters itself and
        // cancels the signal, stopping the sensor however the dialog was closed.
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
     * Failures show the caller's fixed text rather than the system's errString or helpString;
     * success stores "1" under is_passcode_dialog_display, and the dismissal then cancels the scan
     * through the detach listener.
     */
    public void update(String e, Boolean success){
        Log.e("inside_fingerprint",""+e+"-------------"+success);
        if(success){
            Pref.setValue(context, "is_passcode_dialog_display","1");
            dialog_pin.dismiss();
        }else{
            txt_error.setText(e);
            txt_error.setVisibility(View.VISIBLE);
        }
    }

}
