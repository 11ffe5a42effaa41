/*
 * Links each input to its label through Global.setTextWatcher. On Sign up it validates in order
 * (required fields, e-mail form, matching passwords, connection) and only then starts
 * UserRegisterAsync. The task reads the e-mail and password in onPreExecute and calls
 * CreateProfile in the background with the device token from Pref. On a successful reply it stores
 * the user through LoginActivity.storeUser, and onPostExecute then opens the company step in a new
 * task.
 */
package com.obtezo.itimepunchplus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sign-up, first step: a new boss gives his name, e-mail and password and is registered through
 * "profile" (type=register). He is then stored as a log-in stores him and goes on to the company
 * step, SignupProfessionalDetailActivity.
 */
public class SignupPersonalDetailActivity extends AppCompatActivity {

    EditText edFirstname, edLastname, edEmail, edpassword, edconfirmpassword;
    TextView tvFirstname, tvLastname, tvEmail, tvpassword, tvconfirmpassword, tvback;
    Button btnSignup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_signup_personal_detail);

        edFirstname = findViewById(R.id.edFirstname);
        edLastname = findViewById(R.id.edLastname);
        edEmail = findViewById(R.id.edEmail);
        edpassword = findViewById(R.id.edpassword);
        edconfirmpassword = findViewById(R.id.edconfirmpassword);
        tvFirstname = findViewById(R.id.tvFirstname);
        tvLastname = findViewById(R.id.tvLastname);
        tvEmail = findViewById(R.id.tvEmail);
        tvpassword = findViewById(R.id.tvpassword);
        tvconfirmpassword = findViewById(R.id.tvconfirmpassword);
        tvback = findViewById(R.id.tvback);
        btnSignup = findViewById(R.id.btnSignup);

        Global.setTextWatcher(this, edFirstname, tvFirstname);
        Global.setTextWatcher(this, edLastname, tvLastname);
        Global.setTextWatcher(this, edEmail, tvEmail);
        Global.setTextWatcher(this, edpassword, tvpassword);
        Global.setTextWatcher(this, edconfirmpassword, tvconfirmpassword);

        btnSignup.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names and e-mail are trimmed before the blank check, but the password is not, so
                // a password of spaces passes. The confirmation is not checked for blankness here;
                // an empty one fails later as a mismatch.
                if (edFirstname.getText().toString().trim().equals("") || edLastname.getText().toString().trim().equals("")
                        || edEmail.getText().toString().trim().equals("") || edpassword.getText().toString().equals("")) {
                    Global.showAlertDialog(SignupPersonalDetailActivity.this, getString(R.string.txt_please_fill_all_detail));
                } else if (!Global.checkEmail(edEmail.getText().toString())) {
                    Global.showAlertDialog(SignupPersonalDetailActivity.this, getString(R.string.txt_please_enter_valid_email));
                } else if (!edpassword.getText().toString().equals(edconfirmpassword.getText().toString())) {
                    Global.showAlertDialog(SignupPersonalDetailActivity.this, getString(R.string.txt_password_not_match));
                } else if (!CheckInternet.isInternetConnected(SignupPersonalDetailActivity.this)) {
                    CheckInternet.make_toast(SignupPersonalDetailActivity.this);
                } else {
                    new UserRegisterAsync().execute();
                }
            }
        });

        tvback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    class UserRegisterAsync extends AsyncTask<Void, Void, Void> {
        /**
         * message "Err" marks a failed request or parse; status stays false unless the server
         * returns it true.
         */
        String message = "", email = "", password = "";
        boolean status = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // E-mail and password are kept here so that the request, storeUser and the next screen
            // all use the same values.
            email = edEmail.getText().toString().trim();
            password = edpassword.getText().toString();
            Global.showProgressDialog(SignupPersonalDetailActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The device token falls back to "" when none has been saved under "device_token".
                Map<String, String> responseMap = ApiFunctions.CreateProfile("profile", "register", email,
                        edFirstname.getText().toString().trim(), edLastname.getText().toString().trim(), password, "",
                        Pref.getValue(SignupPersonalDetailActivity.this, "device_token", ""));
                processResponse(responseMap.get("ResponseString"));
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        public void processResponse(String response) throws JSONException {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            // optBoolean treats a missing or unreadable status as false, so the server's message
            // is shown as a refusal.
            status = data.optBoolean("status");
            message = data.getString("message");
            // The user is stored before onPostExecute runs, so the next screen finds the log-in
            // state. A missing "userInfo" throws here after status was set true, and the catch
            // then reports a network error.
            if (status) {
                LoginActivity.storeUser(SignupPersonalDetailActivity.this, data.getJSONObject("userInfo"), email, password);
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (message.startsWith("Err")) {
                Global.showAlertDialog(SignupPersonalDetailActivity.this, getString(R.string.txt_network_error));
            } else if (status) {
                // The analytics event is logged only after a successful registration.
                Constants.firebaseAnalyticsEntry("signup_personal_detail");
                Intent intent = new Intent(SignupPersonalDetailActivity.this, SignupProfessionalDetailActivity.class);
                intent.putExtra("I_EMAIL", email);
                // NEW_TASK with CLEAR_TASK drops this screen and any below it, so Back from the
                // company step can't return to registration.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                startActivity(intent);
                finish();
                Global.activityenterAnim(SignupPersonalDetailActivity.this);
            } else {
                // A refusal from the server shows the server's own message, and the form stays
                // open for another try.
                Global.showAlertDialog(SignupPersonalDetailActivity.this, message);
            }
        }
    }
}
