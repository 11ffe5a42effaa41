/*
 * Lets a logged-in user change their password. onCreate restores the user from the JSON stored in
 * the "userObject" preference, then sets up the toolbar and views. The button checks the three
 * fields locally, and ChangePasswordAsync then sends emp_id, device uid, old password and new
 * password to the changepassword API off the main thread and parses the reply. On success the new
 * password is stored locally and, once the dialog is dismissed, the user goes back to
 * HomeActivity. The back key and the toolbar up button both clear the task and restart
 * HomeActivity.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.global.PasswordValidator;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ManualChangepasswordActivity extends AppCompatActivity {


    TextView tvoldpassword, tvnewpassword, tvconfirmnewpassword;
    EditText edoldpassword, ednewpassword, edconfirmnewpassword;
    Button btnchangepassword;
    /**
     * Stays null when no user is stored. The request then throws when it reads employee.emp_id,
     * the generic catch handles it and the user sees the network error text.
     */
    UserInfo _userObject = null;
    PasswordValidator validator = new PasswordValidator();
    ImageView mInfoImg;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_change_password);

        // An empty preference means no stored user, so Gson is skipped.
        String strUserObject = Global.getPreference("userObject", "");
        if (!strUserObject.equals("")) {
            Gson gson = new Gson();
            _userObject = gson.fromJson(strUserObject, UserInfo.class);
        }

        setActionBar();
        init();

    }

    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView mTitle = (TextView) toolbar.findViewById(R.id.tvtitle);
        // The default title is hidden because the custom tvtitle view inside the toolbar shows the
        // screen title.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        mTitle.setText(getResources().getString(R.string.txt_title_change_password));
    }

    @Override
    public void onBackPressed() {
        // NEW_TASK with CLEAR_TASK drops the whole back stack, so HomeActivity becomes the only
        // activity and back cannot return to earlier screens.
        Intent intent = new Intent(ManualChangepasswordActivity.this, HomeActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
        // The exit animation is applied after finish, as the transition away from this screen.
        Global.activityexitAnim(ManualChangepasswordActivity.this);
    }

    public void init() {
        tvoldpassword = (TextView) findViewById(R.id.tvoldpassword);
        edoldpassword = (EditText) findViewById(R.id.edoldpassword);

        tvnewpassword = (TextView) findViewById(R.id.tvnewpassword);
        ednewpassword = (EditText) findViewById(R.id.ednewpassword);

        tvconfirmnewpassword = (TextView) findViewById(R.id.tvconfirmnewpassword);
        edconfirmnewpassword = (EditText) findViewById(R.id.edconfirmnewpassword);


        btnchangepassword = (Button) findViewById(R.id.btnchangepassword);

        mInfoImg = (ImageView) findViewById(R.id.info_img);

        Global.setTextWatcher(this, edoldpassword, tvoldpassword);
        Global.setTextWatcher(this, ednewpassword, tvnewpassword);
        Global.setTextWatcher(this, edconfirmnewpassword, tvconfirmnewpassword);

        btnchangepassword.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Checks run in order: any empty field, then old equal to new, then new differing
                // from confirm. For example, old "abc1", new "abc1" and confirm "xyz" hits the
                // second message. Whitespace-only input counts as filled.
                if (edoldpassword.getText().toString().equals("") || ednewpassword.getText().toString().equals("") || edconfirmnewpassword.getText().toString().equals("")) {
                    Global.showAlertDialog(ManualChangepasswordActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                } else if (edoldpassword.getText().toString().equals(ednewpassword.getText().toString())) {
                    Global.showAlertDialog(ManualChangepasswordActivity.this, getResources().getString(R.string.txt_old_new_pass_not_match));
                } else if (!ednewpassword.getText().toString().equals(edconfirmnewpassword.getText().toString())) {
                    Global.showAlertDialog(ManualChangepasswordActivity.this, getResources().getString(R.string.txt_password_not_match));
                } else {
                    // A new task is built for each click because an AsyncTask instance can be
                    // executed only once.
                    new ChangePasswordAsync().execute();
                }
            }
        });

        mInfoImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(ManualChangepasswordActivity.this);
                alertDialog.setMessage(R.string.password_must_be_lessthan_6_and_no_more_than_letter);
                alertDialog.setTitle(getResources().getString(R.string.txt_title));
                alertDialog.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alert = alertDialog.create();
                alert.show();
            }
        });


    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Up navigation goes through onBackPressed, so both exits behave the same. The event still
        // reaches super, whose result is returned.
        if (id == android.R.id.home) {
            onBackPressed();
        }

        return super.onOptionsItemSelected(item);
    }


    /**
     * message and status start as "" and false. doInBackground writes them, and onPostExecute
     * reads them on the main thread after the work completes.
     */
    class ChangePasswordAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "";
        boolean status = false;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog is dismissed in onPostExecute on every path.
            Global.showProgressDialog(ManualChangepasswordActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> paramsList = new ArrayList<NameValuePair>();
                paramsList.add(new BasicNameValuePair("emp_id", _userObject.employee.emp_id));
                paramsList.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
                paramsList.add(new BasicNameValuePair("oldPassword", edoldpassword.getText().toString()));
                paramsList.add(new BasicNameValuePair("newPassword", ednewpassword.getText().toString()));

                // The reply body is read from the map under the key "ResponseString".
                responseMap = ApiFunctions.getResponseString("changepassword", paramsList, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                // Every failure sets message to "Err", which onPostExecute maps to the network
                // error text, not the server's message.
                message = "Err";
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
            // The error check comes before status. If the reply has a boolean status true but no
            // message, status is already set when getString throws, yet the user still sees the
            // network error.
            if (message.startsWith("Err")) {
                Global.showAlertDialog(ManualChangepasswordActivity.this, getResources().getString(R.string.txt_network_error));
            } else if (status) {
                // The analytics event is logged only for employee_type "0".
                if (_userObject.employee.employee_type.equals("0"))
                    Constants.firebaseAnalyticsEntry("correct_employee_login");
                //Store the new password in preferences
                Pref.setValue(ManualChangepasswordActivity.this, "user_pass", ednewpassword.getText().toString());

                AlertDialog.Builder builder = new AlertDialog.Builder(ManualChangepasswordActivity.this);
                builder.setTitle(getResources().getString(R.string.txt_title));
                builder.setMessage(message);
                builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    public void onClick(final DialogInterface dialog, final int which) {
                        dialog.dismiss();
                        // Closing the success dialog leaves through onBackPressed, which clears
                        // the task and opens HomeActivity.
                        onBackPressed();
                    }
                });
                AlertDialog dialog = builder.create();
                dialog.show();
            } else {
                // A false status shows the server's own message text.
                Global.showAlertDialog(ManualChangepasswordActivity.this, message);
            }
        }

        /**
         * Expects a reply shaped like {"data":{"status":true,"message":"..."}}. optBoolean yields
         * false when status is missing or not a boolean. A missing data object or message throws
         * JSONException, which doInBackground turns into "Err".
         */
        public void processResponse(String response) throws JSONException {
            JSONObject obj = new JSONObject(response);
            obj = obj.getJSONObject("data");
            status = obj.optBoolean("status");
            message = obj.getString("message");
        }
    }

}
