/*
 * Runs a fingerprint scan bound to a PIN dialog and, on success, records a preference flag and
 * finishes the host activity. startAuth stores the dialog and error label, cancels the scan once
 * the dialog's window detaches, and starts authentication with this object as callback. Every
 * callback routes into update, which depends on the fields startAuth sets.
 */
package com.obtezo.Handler;

import android.Manifest;
import android.app.Activity;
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

public class FingerprintHandler_showapp extends FingerprintManager.AuthenticationCallback{

    private Context context;


    Dialog dialog_pin;
    TextView txt_error;

    /**
     * The context must be an Activity, because update casts it in order to finish the screen on
     * success.
     */
    public FingerprintHandler_showapp(Context context) {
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
        // Once the decor view detaches, as it does on dismiss, the listener unregisters itself and
        // cancels the signal so the sensor stops.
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

    public void update(String e, Boolean success){
        Log.e("inside_fingerprint",""+e+"-------------"+success);
        // On success the flag is stored first, then the activity is finished, and then the dialog
        // is dismissed; failures only put the fixed message into the label and make it visible.
        if(success){
            Pref.setValue(context, "is_passcode_dialog_display","1");
            ((Activity)context).finish();
            dialog_pin.dismiss();
        }else{
            txt_error.setText(e);
            txt_error.setVisibility(View.VISIBLE);
        }
    }

}
