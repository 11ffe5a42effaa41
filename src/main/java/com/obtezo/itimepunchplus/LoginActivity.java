/*
 * Logs a user in and routes him to his first screen. The login button checks the fields and the
 * connection, then LoginAsync posts to "login". processResponse parses the reply on the background
 * thread and, on success, calls storeUser to write the prefs, and onPostExecute picks the next
 * screen. When a login passcode and stored credentials exist, onCreate shows the pin pad at once.
 * Passing it, or a fingerprint, calls callLoginAPIListener, which runs LoginAsync with the stored
 * credentials. Both tasks mark any failure by setting message to "Err".
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.gson.Gson;
import com.obtezo.Handler.FingerprintHandler_Login;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.interfaces.CallLoginAPIListener;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;
import com.obtezo.utils.ShowAppLockActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A boss or an employee logs in with e-mail and password ("login"). On success the user is stored
 * as the rest of the app reads him, then routed: a temporary password to the change-password
 * screen, an employee through the welcome messages, a boss as SplashActivity routes him. Forgot
 * password asks "forgetpass" to send a temporary password. A user who set a passcode (kept through
 * logout as app_passcode_login) is offered the passcode pad, and his fingerprint where one is
 * enrolled, to log in again with the stored e-mail and password.
 */
public class LoginActivity extends AppCompatActivity implements CallLoginAPIListener {

    EditText edemail, edpassword;
    TextView tvemail, tvpassword, txt_title, tvforgotpassword, tvback;
    Button btnlogin;
    /**
     * The dialog is kept in a field so the unlock Runnable and the exit button can dismiss it.
     */
    Dialog pinDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        txt_title = findViewById(R.id.txt_title);
        edemail = findViewById(R.id.edemail);
        edpassword = findViewById(R.id.edpassword);
        tvemail = findViewById(R.id.tvemail);
        tvpassword = findViewById(R.id.tvpassword);
        btnlogin = findViewById(R.id.btnlogin);
        tvforgotpassword = findViewById(R.id.tvforgotpassword);
        tvback = findViewById(R.id.tvback);

        // default_tutorial is "2" when the user came as an existing employee
        txt_title.setText(Pref.getValue(this, "default_tutorial", "").equals("2") ? R.string.txt_employee_login : R.string.txt_boss_login);
        // This is the e-mail storeUser saved on the last successful login; HomeActivity.logout
        // leaves it in place.
        edemail.setText(Pref.getValue(this, "login_user", ""));
        Global.setTextWatcher(this, edemail, tvemail);
        Global.setTextWatcher(this, edpassword, tvpassword);

        btnlogin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The e-mail is trimmed but the password is not, so spaces in a password count.
                String email = edemail.getText().toString().trim();
                // Empty fields, then e-mail format, then connection: the first failing check shows
                // its message and no request is sent.
                if (email.equals("") || edpassword.getText().toString().equals("")) {
                    Global.showAlertDialog(LoginActivity.this, getString(R.string.txt_please_fill_all_detail));
                } else if (!Global.checkEmail(email)) {
                    Global.showAlertDialog(LoginActivity.this, getString(R.string.txt_please_enter_valid_email));
                } else if (!CheckInternet.isInternetConnected(LoginActivity.this)) {
                    CheckInternet.make_toast(LoginActivity.this);
                } else {
                    new LoginAsync(email, edpassword.getText().toString()).execute();
                }
            }
        });

        tvforgotpassword.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showForgotPasswordDialog();
            }
        });

        tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // The pad is offered only when all three prefs are non-empty; logout clears none of them.
        if (Pref.getValue(this, "app_passcode_login", "").length() > 0 && Pref.getValue(this, "login_user", "").length() > 0
                && Pref.getValue(this, "user_pass", "").length() > 0) {
            // The Runnable runs when the pad accepts the code; it closes the pad before the
            // stored-credential login starts.
            pinDialog = ShowAppLockActivity.pinPad(this, "app_passcode_login", new Runnable() {
                @Override
                public void run() {
                    pinDialog.dismiss();
                    callLoginAPIListener();
                }
            });
            pinDialog.findViewById(R.id.buttonExit).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // back to the e-mail and password form
                    pinDialog.dismiss();
                }
            });
            // A null result means no usable fingerprint, and only the pad is offered.
            FingerprintManager fingerprintManager = ShowAppLockActivity.enrolledFingerprint(this, pinDialog);
            if (fingerprintManager != null) {
                FingerprintHandler_Login fingerprintHandler = new FingerprintHandler_Login(this);
                // The handler is given this activity as its listener, so a recognised finger leads
                // to callLoginAPIListener as well.
                fingerprintHandler.callLoginAPIListener(this);
                fingerprintHandler.startAuth(fingerprintManager, null, pinDialog, (TextView) pinDialog.findViewById(R.id.txterror));
            }
            pinDialog.show();
        }
    }

    /** The passcode or the fingerprint was right: logs in with the stored e-mail and password. */
    @Override
    public void callLoginAPIListener() {
        // This is the same login as the typed one, using the e-mail and password storeUser kept.
        new LoginAsync(Pref.getValue(this, "login_user", ""), Pref.getValue(this, "user_pass", "")).execute();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is applied after super.onBackPressed has closed the screen.
        Global.activityexitAnim(this);
    }

    private void showForgotPasswordDialog() {
        final EditText input = new EditText(this);
        input.setHint(R.string.txt_email);
        // The field is prefilled with the e-mail typed on the form.
        input.setText(edemail.getText().toString().trim());
        new AlertDialog.Builder(this)
                .setTitle(R.string.txt_forgot_password)
                .setView(input)
                .setPositiveButton(R.string.txt_ok, new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        String email = input.getText().toString().trim();
                        if (!Global.checkEmail(email)) {
                            Global.showAlertDialog(LoginActivity.this, getString(R.string.txt_please_enter_valid_email));
                        } else {
                            // The dialog closes on OK either way; after an invalid address the
                            // user must open it again.
                            new ForgotPasswordAsync(email).execute();
                        }
                    }
                })
                .setNegativeButton(R.string.txt_cancel, null)
                .show();
    }

    /**
     * Keeps the signed-in user as the app reads him: pref userObject (UserInfo), login_key,
     * IS_LOGIN, the credentials the passcode screens check, his name, and whether the owner boss
     * still has the company step to do.
     */
    public static UserInfo storeUser(Context context, JSONObject userInfoObj, String email, String password) {
        // The raw JSON is stored unchanged in userObject, and HomeActivity parses it again on each
        // resume.
        UserInfo userInfo = new Gson().fromJson(userInfoObj.toString(), UserInfo.class);
        Global.storePreference("userObject", userInfoObj.toString());
        Global.storePreference("login_key", userInfo.employee.login_key);
        Global.storePreference("IS_LOGIN", true);
        Pref.setValue(context, "login_user", email);
        // These credentials are what callLoginAPIListener reuses after a passcode or fingerprint.
        Pref.setValue(context, "user_pass", password);
        Pref.setValue(context, "first_name", userInfo.employee.firstname);
        Pref.setValue(context, "last_name", userInfo.employee.lastname);
        // The owner is the user whose e-mail equals boss_email, ignoring case.
        boolean owner = userInfo.employee.email.equalsIgnoreCase(userInfo.employee.boss_email);
        // Only a non-owner with employee_type "1" gets "true".
        Pref.setValue(context, "is_add_on_boss", !owner && userInfo.employee.employee_type.equals("1") ? "true" : "false");
        // Only an owner with an empty company_name gets "0". For example, an owner whose
        // company_name is "" gets "0" and, unless he has a temporary password, is sent to
        // SignupProfessionalDetailActivity.
        Pref.setValue(context, "is_profile_complete", owner && userInfo.employee.company_name.equals("") ? "0" : "1");
        return userInfo;
    }

    class LoginAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        final String email, password;
        /**
         * The defaults stand when the reply is a failure or never arrives: no status, and no
         * temporary password.
         */
        String message = "", responseString = "", isTempPassword = "0";
        boolean status = false;
        UserInfo userInfo;

        LoginAsync(String email, String password) {
            this.email = email;
            this.password = password;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(LoginActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("email", email));
                param.add(new BasicNameValuePair("password", password));
                param.add(new BasicNameValuePair("devicetoken", Pref.getValue(LoginActivity.this, "device_token", "")));
                param.add(new BasicNameValuePair("platform_type", ItimepunchApplication.deviceInfo.PlatformType));
                responseMap = ApiFunctions.getResponseString("login", param, true);
                responseString = responseMap.get("ResponseString");
                // The reply is parsed on the background thread, so storeUser's prefs are written
                // before onPostExecute reads them.
                processResponse(responseString);
            } catch (Exception e) {
                // Any exception, whether network, a null response or a missing JSON field, is
                // turned into the "Err" marker.
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        public void processResponse(String response) throws JSONException {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            // A missing status reads as false, but a missing message throws and ends as "Err".
            status = data.optBoolean("status");
            message = data.getString("message");
            if (status) {
                // A missing flag reads as "", which is not "1", so the user is not sent to change
                // his password.
                isTempPassword = data.optString("is_temp_password");
                // Prefs change only on success, so a failed attempt leaves the earlier stored user
                // in place.
                userInfo = storeUser(LoginActivity.this, data.getJSONObject("userInfo"), email, password);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (message.startsWith("Err")) {
                Global.showAlertDialog(LoginActivity.this, getString(R.string.txt_network_error));
            } else if (!status) {
                Global.showAlertDialog(LoginActivity.this, message);
            } else {
                Constants.firebaseAnalyticsEntry("login");
                Intent intent;
                // A temporary password wins over any role. Next comes employee_type "0", then an
                // owner without a company; everyone else goes home. For example, an add-on boss
                // (type "1") with a normal password reaches HomeActivity.
                if (isTempPassword.equals("1")) {
                    intent = new Intent(LoginActivity.this, ManualChangepasswordActivity.class);
                } else if (userInfo.employee.employee_type.equals("0")) {
                    intent = new Intent(LoginActivity.this, WizardMessagesActivity.class);
                } else if (Pref.getValue(LoginActivity.this, "is_profile_complete", "").equals("0")) {
                    intent = new Intent(LoginActivity.this, SignupProfessionalDetailActivity.class);
                    intent.putExtra("I_EMAIL", email);
                } else {
                    intent = new Intent(LoginActivity.this, HomeActivity.class);
                }
                // Clearing the task means Back from the next screen can't return to the login.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                Global.activityenterAnim(LoginActivity.this);
            }
        }
    }

    class ForgotPasswordAsync extends AsyncTask<Void, Void, Void> {
        final String email;
        String message = "";

        ForgotPasswordAsync(String email) {
            this.email = email;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(LoginActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("email", email));
                Map<String, String> responseMap = ApiFunctions.getResponseString("forgetpass", param, true);
                // The server's message is shown as it is; any failure before it is read becomes
                // "Err".
                message = new JSONObject(responseMap.get("ResponseString")).getJSONObject("data").getString("message");
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // "Err" is replaced by the network error text; any other message is shown unchanged.
            Global.showAlertDialog(LoginActivity.this, message.startsWith("Err") ? getString(R.string.txt_network_error) : message);
        }
    }
}
