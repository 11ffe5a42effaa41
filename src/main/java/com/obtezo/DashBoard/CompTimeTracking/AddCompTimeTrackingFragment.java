/*
 * Lets a user record compensatory hours: a date, an hour amount and a note, optionally for an
 * employee chosen on another screen. Two custom dialogs fill the date and hours fields and also
 * store the values that will be sent, in comp_date and comp_hours. Save checks that all three
 * fields are filled and that the device is online, then starts AddComTimeAsync. That task posts
 * the values with the login key to the addcomptime call and keeps the reply's data object in json.
 * It then either closes the screen or shows a message or dialog chosen by the reply's response
 * code.
 */
package com.obtezo.DashBoard.CompTimeTracking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.NumberPicker;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.Leaves.LeaveEmployeeListActivity;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragmentUpdatecomptimetrackingBinding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddCompTimeTrackingFragment extends Activity {
    FragmentUpdatecomptimetrackingBinding binding;
    View rootView;
    Context context;
    /**
     * Filled from the stored userObject preference in onCreate; the request builds its own copy in
     * _userInfo instead.
     */
    UserInfo _userObject = null;

    EditText edDate, edTime, edNote;
    TextView tvDate, tvTime, tvNote;
    /**
     * Set by the time dialog: whole hours and a quarter-hour fraction written as 0, 25, 50 or 75.
     */
    int hourVal = 0, minVal = 0;
    /**
     * Sent as extra_hours, in "H.F" form such as "2.75", where F is hundredths of an hour; empty
     * until the time dialog is confirmed once.
     */
    String comp_hours = "";
    String comp_notes;
    String comp_date;
    String loginkey;
    UserInfo _userInfo;
    /**
     * Shared between the background task and onPostExecute, which reads responseCode from it; it
     * stays null if parsing never reached the data object.
     */
    JSONObject json;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_updatecomptimetracking);
        // Must be set before init(), because the text watchers and click handlers registered there
        // use context.
        context = this;
        init();

        String userObjectStr = Global.getPreference("userObject", "");
        if (!userObjectStr.equals("")) {
            Gson gson = new Gson();
            _userObject = gson.fromJson(userObjectStr, UserInfo.class);
        }

        init();

        binding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        binding.txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the note is read from its field here; the date and hours come from
                // comp_date and comp_hours, which the picker dialogs set together with the field
                // text.
                if(!edDate.getText().toString().equals("")&&!edTime.getText().toString().equals("")&&!edNote.getText().toString().equals("")) {
                    comp_notes = edNote.getText().toString();
                    if (CheckInternet.isInternetConnected(context)) {
            new AddComTimeAsync().execute();
                    }else {
                        CheckInternet.make_toast(context);
                    }
                }
                else {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));

                }
            }
        });
    }

    public void init() {
        edDate = (EditText) findViewById(R.id.edDate);
        edTime = (EditText) findViewById(R.id.edTime);
        edNote = (EditText) findViewById(R.id.edNote);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvNote = (TextView) findViewById(R.id.tvNote);
        Global.setTextWatcher(context, edDate, tvDate);
        Global.setTextWatcher(context, edTime, tvTime);
        Global.setTextWatcher(context, edNote, tvNote);
        edDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });
        edTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog();
            }
        });
        binding.edtemp.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                context.startActivity(new Intent(context, LeaveEmployeeListActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        binding.txtTitle.setText("Add Comp Time Tracking ");
        // A comp_report preference of "1" shows the employee chooser row; any other value hides
        // it.
        if(Pref.getValue(this,"comp_report","").equals("1")){
            binding.layoutEmp.setVisibility(View.VISIBLE);
        }else {
            binding.layoutEmp.setVisibility(View.GONE);
        }

        // A non-empty emp_id_new is copied into emp_id and then cleared, so each pending selection
        // is taken only once; emp_id is what the request sends.
        if(Pref.getValue(this,"emp_id_new","").length()>0){
            Pref.setValue(this,"emp_id",Pref.getValue(this,"emp_id_new",""));
            Pref.setValue(this,"emp_id_new","");

            binding.edtemp.setText("1 employee selected");

        }
    }



    /**
     * Opens a two-wheel picker, preset from comp_hours when one was chosen before, and on OK
     * rounds the minutes to a quarter hour and writes the result to both edTime and comp_hours.
     */
    public void showTimePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_picker);

        final NumberPicker hournp = (NumberPicker) dialog.findViewById(R.id.hournp);
        hournp.setMaxValue(23);
        hournp.setMinValue(0);
        hournp.setWrapSelectorWheel(false);

        final NumberPicker minnp = (NumberPicker) dialog.findViewById(R.id.minutenp);
        minnp.setMaxValue(60);
        minnp.setMinValue(0);
        minnp.setWrapSelectorWheel(false);

        // Turns the stored fraction back into minutes to preset the wheel, e.g. "2.75" gives hour
        // 2 and 75 * 60 / 100 = 45 minutes; "3.0" gives 3 and 0.
        if(comp_hours.length()>0){
            String[] parts = comp_hours.split("\\.");
            Log.e("size",parts.length+" "+comp_hours+" "+parts[0]);
            hournp.setValue(Integer.parseInt(parts[0]));
            minnp.setValue(Integer.parseInt(parts[1]) * 60 / 100);
        }

        Button btnok = (Button) dialog.findViewById(R.id.btnok);
        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hourVal = hournp.getValue();
                minVal = minnp.getValue();
                // Round minutes to the nearest quarter hour, written as a decimal fraction
                if (minnp.getValue() > 0 & minnp.getValue() <= 7) {
                    minVal = 0;
                } else if (minnp.getValue()>=8 & minnp.getValue() <=22) {
                    minVal = 25;
                } else if (minnp.getValue()>=23 & minnp.getValue() <=37) {
                    minVal = 50;
                } else if (minnp.getValue()>=38 & minnp.getValue() <=52) {
                    minVal = 75;
                } else if (minnp.getValue()>=53 & minnp.getValue() <=60) {
                    hourVal = hourVal + 1;
                    minVal = 0;
                }
                edTime.setText(hourVal+"."+minVal);
                comp_hours = hourVal+"."+minVal;
                dialog.dismiss();
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Opens a date picker preset to the date already in edDate; on OK it writes the picked date to
     * both edDate and comp_date.
     */
    public void showDatePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

            }
        });
        // Presetting expects the field text to match "yyyy-MMM-dd"; if parsing fails, the
        // exception is only printed and the picker keeps its default date.
        if (edDate.getText().toString().trim().length() > 0) {
            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd");
            Date convertedDate = null;
            try {
                convertedDate = dateFormat.parse(edDate.getText().toString());
                Calendar c = Calendar.getInstance(TimeZone.getDefault());
                c.setTime(convertedDate);
                dp.init(c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    }
                });
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                edDate.setText(DU.getDatePickerVal(dp));
                comp_date = edDate.getText().toString();
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Runs the save request off the main thread; the progress dialog shown in onPreExecute is
     * dismissed in onPostExecute whatever the result.
     */
    class AddComTimeAsync extends AsyncTask<Void, Void, Void> {
        String message = "";
        /**
         * Starts as "false", so any failure before a reply is parsed ends in the "false" branch
         * with no response code.
         */
        String status = "false";
        String responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                Gson gson = new Gson();
                // loginkey is set only when a stored user object exists, IS_LOGIN is true and the
                // key is non-empty; otherwise it keeps its earlier value, which is null on the
                // first run.
                if (!Global.getPreference("userObject", "").equals("")) {

                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);

                    if (Global.getPreference("IS_LOGIN", false)) {

                        if (_userInfo.employee.login_key.length() != 0)
                            loginkey = _userInfo.employee.login_key;
                    }
                }

                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));

                nameValuePair.add(new BasicNameValuePair("adv_date", comp_date));
                nameValuePair.add(new BasicNameValuePair("note", comp_notes));
                nameValuePair.add(new BasicNameValuePair("extra_hours", comp_hours));

                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
                // The final true argument is passed straight to ApiFunctions; the reply body is
                // read from the map's "ResponseString" entry.
                responseMap = ApiFunctions.getResponseString("addcomptime", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                // Any failure, including a reply without a data object, status or message, leaves
                // status as "false" and sets message to "Err" for the toast.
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
            // On "true" the server's message is shown and the screen closes. On "false" the
            // response code picks the follow-up: 303 leads to a login-expired logout, 403 to an
            // upgrade dialog, 603 to an account-disabled logout, and any other code, or none, to a
            // toast.
            if (status.equals("true")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                finish();
            } else if (status.equals("false")) {
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Reads status and message from the reply's data object; getString throws if either is
         * missing, and doInBackground catches that as an error.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            json = new JSONObject(responseString).getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }
}
