/*
 * Loads the stored user from the "userObject" preference and fills the name and phone fields from
 * its employee. On Update it checks that neither name is blank before running UpdateProfileAsync.
 * That task reads the fields on the UI thread in onPreExecute and sends them with the rest of the
 * employee in doInBackground. processResponse stores the returned user only on success.
 * onPostExecute then shows a network error, or shows a toast and goes back, or shows the server's
 * message in an alert.
 */
package com.obtezo.itimepunchplus;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.model.Employee;
import com.obtezo.model.UserInfo;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Edits the signed-in user's own name and phone number through "profile" (type update). The other
 * profile fields are sent as stored; the returned user replaces "userObject", so MyProfileActivity
 * shows the change on return.
 */
public class ProfileEditActivity extends AppCompatActivity {
    Toolbar toolbar;
    EditText edFirstname, edLastname, edPhone;
    Button btnupdate;
    /**
     * Parsed once in onCreate; the employee fields the form doesn't edit are sent from it as they
     * are.
     */
    UserInfo _userInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_profile_edit);
        _userInfo = new Gson().fromJson(Global.getPreference("userObject", ""), UserInfo.class);

        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.tvtitle)).setText(getResources().getString(R.string.txt_edit_profile));

        edFirstname = (EditText) findViewById(R.id.edFirstname);
        edLastname = (EditText) findViewById(R.id.edLastname);
        edPhone = (EditText) findViewById(R.id.edPhone);
        btnupdate = (Button) findViewById(R.id.btnupdate);
        edFirstname.setText(_userInfo.employee.firstname);
        edLastname.setText(_userInfo.employee.lastname);
        edPhone.setText(_userInfo.employee.number);

        btnupdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the two names are required; an empty phone number is sent empty.
                if (edFirstname.getText().toString().trim().equals("") || edLastname.getText().toString().trim().equals("")) {
                    Global.showAlertDialog(ProfileEditActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    new UpdateProfileAsync().execute();
                }
            }
        });
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow acts as Back, including the exit animation.
        if (item.getItemId() == android.R.id.home)
            onBackPressed();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    class UpdateProfileAsync extends AsyncTask<Void, Void, Void> {
        /**
         * message doubles as the failure mark: "Err" set by the catch means the request or the
         * parse failed, and any other text comes from the server.
         */
        String message = "";
        boolean status = false;
        String firstname = "", lastname = "", number = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The fields are read here, on the UI thread, because doInBackground runs off it and
            // must not touch views.
            firstname = edFirstname.getText().toString().trim();
            lastname = edLastname.getText().toString().trim();
            number = edPhone.getText().toString().trim();
            Global.showProgressDialog(ProfileEditActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Employee e = _userInfo.employee;
                // Only the names and number come from the form; the e-mail, rates, hours and flags
                // are the stored employee's, and the device id comes from the application.
                Map<String, String> responseMap = ApiFunctions.UpdateProfile("profile", "update", e.email, firstname, lastname, number,
                        ItimepunchApplication.deviceInfo.deviceUDID, e.pay_rate, e.mile_rate, e.vacation_hour, e.sick_hour,
                        e.lunch_hour, e.isRate, e.isGps, e.pay_period, "");
                processResponse(responseMap.get("ResponseString"));
            } catch (Exception e) {
                // Covers a failed request and a reply without "data" or "message" alike.
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Checked before status, because the catch can run after processResponse has already
            // set status true.
            if (message.startsWith("Err")) {
                Global.showAlertDialog(ProfileEditActivity.this, getResources().getString(R.string.txt_network_error));
            } else if (status) {
                Toast.makeText(ProfileEditActivity.this, message, Toast.LENGTH_LONG).show();
                // After success onBackPressed closes this screen with the exit animation.
                onBackPressed();
            } else {
                Global.showAlertDialog(ProfileEditActivity.this, message);
            }
        }

        public void processResponse(String response) throws JSONException {
            JSONObject data = new JSONObject(response).getJSONObject("data");
            // optBoolean gives false when "status" is missing or can't be read as a boolean, so
            // such a reply counts as a refusal and its message is shown.
            status = data.optBoolean("status");
            message = data.getString("message");
            // If "userInfo" is missing, getJSONObject throws after status was set true; the catch
            // then sets "Err", and onPostExecute shows a network error.
            if (status)
                Global.storePreference("userObject", data.getJSONObject("userInfo").toString());
        }
    }
}
