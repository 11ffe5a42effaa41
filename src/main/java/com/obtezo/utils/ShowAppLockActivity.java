package com.obtezo.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TableLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtezo.Handler.FingerprintHandler_showapp;
import com.obtezo.itimepunchplus.R;

/**
 * The app lock: shown by ItimepunchApplication when the app comes back to the foreground with a
 * passcode set (pref app_passcode). Only the right passcode, or the fingerprint, lets the user
 * back in; Exit leaves the app.
 */
public class ShowAppLockActivity extends AppCompatActivity {

    Dialog dialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        dialog = pinPad(this, "app_passcode", new Runnable() {
            @Override
            public void run() {
                Pref.setValue(ShowAppLockActivity.this, "is_passcode_dialog_display", "1");
                dialog.dismiss();
                finish();
            }
        });
        dialog.findViewById(R.id.buttonExit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // the lock comes up again on the next return to the app
                Pref.setValue(ShowAppLockActivity.this, "is_passcode_dialog_display", "1");
                dialog.dismiss();
                finishAffinity();
            }
        });

        FingerprintManager fingerprintManager = enrolledFingerprint(this, dialog);
        if (fingerprintManager != null)
            new FingerprintHandler_showapp(this).startAuth(fingerprintManager, null, dialog, (TextView) dialog.findViewById(R.id.txterror));
        dialog.show();
    }

    /**
     * The passcode pad (pin_lock) in a dialog that can't be cancelled, not yet shown: the digits,
     * delete and OK, which runs onRight when the code typed is the one stored under the pref
     * passcodeKey and otherwise clears it and shows the error. Forgot passcode is hidden; Exit is
     * the caller's.
     */
    public static Dialog pinPad(final Activity activity, final String passcodeKey, final Runnable onRight) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.pin_lock);
        dialog.setCancelable(false);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation1;
        final EditText passwordInput = dialog.findViewById(R.id.editText);
        passwordInput.setEnabled(false);
        final TableLayout numericPad = dialog.findViewById(R.id.numericPad);
        final TextView txterror = dialog.findViewById(R.id.txterror);

        View.OnClickListener pinLockListener = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                passwordInput.setText(passwordInput.getText() + ((Button) v).getText().toString());
            }
        };
        int[] digits = {R.id.button0, R.id.button1, R.id.button2, R.id.button3, R.id.button4,
                R.id.button5, R.id.button6, R.id.button7, R.id.button8, R.id.button9};
        for (int id : digits) dialog.findViewById(id).setOnClickListener(pinLockListener);

        View.OnClickListener backspace = new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordInput.getText().length() > 0)
                    passwordInput.setText(passwordInput.getText().toString().substring(0, passwordInput.length() - 1));
            }
        };
        dialog.findViewById(R.id.buttonDeleteBack).setOnClickListener(backspace);
        dialog.findViewById(R.id.backSpace).setOnClickListener(backspace);
        dialog.findViewById(R.id.btnforgotpassword).setVisibility(View.GONE);

        dialog.findViewById(R.id.buttonSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (passwordInput.getText().toString().equals(Pref.getValue(activity, passcodeKey, ""))) {
                    onRight.run();
                } else {
                    passwordInput.setText("");
                    txterror.setVisibility(View.VISIBLE);
                    numericPad.startAnimation(AnimationUtils.loadAnimation(activity, R.anim.shake));
                }
            }
        });
        return dialog;
    }

    /** The fingerprint manager where a fingerprint is enrolled; otherwise null, and the pad's fingerprint image is hidden. */
    public static FingerprintManager enrolledFingerprint(Activity activity, Dialog pad) {
        FingerprintManager fingerprintManager = (FingerprintManager) activity.getSystemService(Context.FINGERPRINT_SERVICE);
        if (fingerprintManager != null && fingerprintManager.isHardwareDetected() && fingerprintManager.hasEnrolledFingerprints())
            return fingerprintManager;
        pad.findViewById(R.id.img_finger_print).setVisibility(View.GONE);
        return null;
    }

    @Override
    public void onBackPressed() {
        // locked: back does not get past the passcode
    }
}
