/*
 * Lets a user record vacation or sick hours for an employee and shows the remaining balance for
 * the chosen type. onResume wires the screen through init, then either shows the employee chooser
 * (when the "leave_report" preference is "1") or fetches balances right away through
 * ViewLeavesAsync. That task stores the vacation and sick figures in preferences, and
 * vacationChecked and sickChecked read them back into the labels and into maxHours, the hour
 * picker's limit. An employee picked in LeaveEmployeeListActivity comes back through the
 * "emp_id_new" preference, which onResume moves into "emp_id" before fetching again. Saving checks
 * the fields and posts them through AddLeaveAsync.
 */
package com.obtezo.DashBoard.Leaves;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityAddleaveBinding;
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

/**
 * to add leave
 */
public class AddLeaveFragment extends Activity {
    /**
     * Login key copied from the stored user object by either task; if no user object is stored or
     * the user is not logged in, it keeps its earlier value, which is null before the first
     * successful read.
     */
    String loginkey;

    UserInfo _userInfo;
    /**
     * Upper bound of the hour picker, parsed from the remaining-balance preference of the current
     * type; it stays at its last value when that preference is empty.
     */
    int maxHours = 0;
    /**
     * Leave type sent as the "type" parameter: 1 for vacation, 2 for sick, switched by the radio
     * group.
     */
    int type = 1;
    /**
     * message and status are written by the activity-level processResponse used by
     * ViewLeavesAsync; AddLeaveAsync has its own fields with these names.
     */
    String message;
    String status;
    /**
     * The "data" object of the last parsed response; both tasks write this same field, so it holds
     * whichever response was parsed most recently.
     */
    JSONObject json;

    /**
     * Label texts loaded by initString and swapped into the total, used and remaining labels when
     * the leave type changes.
     */
    String totalVac = "";
    String usedVac = "";
    String remainingVac = "";
    String totalSick = "";
    String usedSick = "";
    String remainingSick = "";
    Context context;
    View rootView;

    ActivityAddleaveBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // init is not called here but from onResume, so the listeners and labels are set up again
        // on every resume.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_addleave);
        context = this;
    }

    /**
     * Sets up hints, click handlers and label texts; calling it again replaces earlier listeners
     * rather than adding to them.
     */
    public void init() {

        //set hint to material edittexts
        Global.setTextWatcher(context, binding.edStartdate, binding.tvStartdate);
        Global.setTextWatcher(context, binding.edEnddate, binding.tvEnddate);
        Global.setTextWatcher(context, binding.edTime, binding.tvTime);

        //Set listeners for all clicks and events
        setListeners();

        binding.txtTitle.setText("Add Vacation/Sick");
        initString();

        // The employee list reports its choice through the "emp_id_new" preference, which onResume
        // picks up when this screen returns.
        binding.edtemp.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                context.startActivity(new Intent(context, LeaveEmployeeListActivity.class).
                        addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });

        binding.edStartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(1); //flag to show start date
            }
        });
        binding.edEnddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(2);
            }
        });
        binding.edTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Hours can be picked only after an employee id is stored, and only while the
                // shown remaining balance is above zero; a balance of "0" shows the no-vacation or
                // no-sick alert instead.
                if (Pref.getValue(AddLeaveFragment.this, "emp_id", "").length() > 0) {
                    if (Float.parseFloat(binding.tvRemainingVal.getText().toString()) > 0) {
                        showTimePickerDialog();
                    } else {
                        AlertDialog.Builder alert = new AlertDialog.Builder(context);
                        alert.setTitle(getResources().getString(R.string.txt_title));
                        // The alert text follows the current leave type.
                        if (type == 1) {
                            alert.setMessage(getResources().getString(R.string.txt_you_have_no_vacation));
                        } else {
                            alert.setMessage(getResources().getString(R.string.txt_you_have_no_sick));
                        }
                        alert.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alertDialog = alert.create();
                        alertDialog.show();
                    }
                } else {
                    Toast.makeText(context, R.string.Please_select_employee_first, Toast.LENGTH_LONG).show();
                }
            }
        });

        binding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });

        // Saving runs the field checks in insert_leave before any request is made.
        binding.txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert_leave();
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void setListeners() {
        // Changing the type swaps the labels and maxHours and clears the dates and hours already
        // entered; checked ids other than the two radio buttons are ignored.
        binding.radType.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.radSick:
                        type = 2;
                        sickChecked();
                        break;
                    case R.id.radVacation:
                        type = 1;
                        vacationChecked();
                        break;
                }
            }
        });
    }

    public void initString() {
        // When "leave_report" is "1" the balance labels are hidden; onResume uses the same
        // preference to show the employee chooser.
        if (!TextUtils.isEmpty(Pref.getValue(context, "leave_report", "")) && Pref.getValue(context, "leave_report", "").equals("1")) {
            binding.layTextviews.setVisibility(View.GONE);
        } else {
            binding.layTextviews.setVisibility(View.VISIBLE);
        }
        totalVac = getResources().getString(R.string.txt_total_vacation);
        usedVac = getResources().getString(R.string.txt_used_vacation);
        remainingVac = getResources().getString(R.string.txt_remaining_vacation);
        totalSick = getResources().getString(R.string.txt_total_sick);
        usedSick = getResources().getString(R.string.txt_used_sick);
        remainingSick = getResources().getString(R.string.txt_remaining_sick);
    }

    /**
     * Shows the stored vacation balances and clears the dates and hours so values entered for the
     * other type are not carried over. maxHours changes only when "vac_remaining" is not empty.
     */
    public void vacationChecked() {
        binding.tvTotal.setText(totalVac);
        binding.tvUsed.setText(usedVac);
        binding.tvRemaining.setText(remainingVac);
        binding.edStartdate.setText("");
        binding.edEnddate.setText("");
        binding.edTime.setText("");
        if (Pref.getValue(context, "vac_remaining", "").length() > 0) {
            maxHours = Integer.parseInt(Pref.getValue(context, "vac_remaining", ""));
        }
        binding.tvTotalVal.setText(Pref.getValue(context, "vac_available", ""));
        binding.tvUsedVal.setText(Pref.getValue(context, "vac_used", ""));
        binding.tvRemainingVal.setText(Pref.getValue(context, "vac_remaining", ""));
    }

    /**
     * Same as vacationChecked but for the sick-leave preferences.
     */
    public void sickChecked() {
        binding.tvTotal.setText(totalSick);
        binding.tvUsed.setText(usedSick);
        binding.tvRemaining.setText(remainingSick);
        binding.edStartdate.setText("");
        binding.edEnddate.setText("");
        binding.edTime.setText("");
        if (Pref.getValue(context, "sick_remaining", "").length() > 0) {
            maxHours = Integer.parseInt(Pref.getValue(context, "sick_remaining", ""));
        }

        binding.tvTotalVal.setText(Pref.getValue(context, "sick_available", ""));
        binding.tvUsedVal.setText(Pref.getValue(context, "sick_used", ""));
        binding.tvRemainingVal.setText(Pref.getValue(context, "sick_remaining", ""));
    }

    /**
     * Opens the custom date dialog for the start field (flag 1) or the end field (any other flag)
     * and writes the picked date back into that field.
     */
    public void showDatePickerDialog(final int flag) {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btnOKPicker = (Button) dialog.findViewById(R.id.btnOkPicker);
        // First setup keeps the picker's current date and attaches an empty change listener.
        dp.init(dp.getYear(),dp.getMonth(),dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year,
                                      int monthOfYear, int dayOfMonth) {

            }
        });
        // When the target field already has text, the picker starts from that date; if the text
        // does not parse, the stack trace is printed and the picker keeps its current date.
        if (flag == 1 && binding.edStartdate.getText().toString().trim().length() > 0) {//if start date picker
            Date date = null;
            // Parsing uses the default locale, so the month abbreviation must match that locale's
            // short month names.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd");
            try {
                date = sdf.parse(binding.edStartdate.getText().toString());
                Calendar mycal = Calendar.getInstance(TimeZone.getDefault());
                mycal.setTime(date);
                dp.init(mycal.get(Calendar.YEAR),mycal.get(Calendar.MONTH),mycal.get(Calendar.DAY_OF_MONTH),new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                    }
                });
            } catch (ParseException e) {
                e.printStackTrace();
            }
        } else if (flag == 2 && binding.edEnddate.getText().toString().trim().length() > 0) {
            Date date = null;
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd");
            try {
                date = sdf.parse(binding.edEnddate.getText().toString());
                Calendar mycal = Calendar.getInstance(TimeZone.getDefault());
                mycal.setTime(date);
                dp.init(mycal.get(Calendar.YEAR),mycal.get(Calendar.MONTH),mycal.get(Calendar.DAY_OF_MONTH),new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                    }
                });
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        btnOKPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only flag 1 writes to the start field; every other flag value writes to the end
                // field.
                if (flag == 1) {
                    binding.edStartdate.setText(DU.getDatePickerVal(dp));
                } else {
                    binding.edEnddate.setText(DU.getDatePickerVal(dp));
                }
                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * Hour picker running from 1 to maxHours with wrapping; for example, with maxHours 8 the
     * choices are 1 to 8 and scrolling past 8 returns to 1.
     */
    public void showTimePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_hours_picker);
        final NumberPicker hournp = (NumberPicker) dialog.findViewById(R.id.hournp);
        hournp.setMaxValue(maxHours);
        hournp.setMinValue(1);
        hournp.setWrapSelectorWheel(true);
        Button okButton = (Button) dialog.findViewById(R.id.btnok);
        // if cancel button is clicked, close the custom dialog
        Button cancelButton = (Button) dialog.findViewById(R.id.btncancel);
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // The whole-hour value is stored as text in edTime and sent later as the "hours"
                // parameter.
                binding.edTime.setText("" + hournp.getValue());
            }
        });
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks run in order: all three fields must be filled, the start must not be after the end,
     * and the device must be online; only then is the request started.
     */
    public void insert_leave() {
        if (binding.edTime.getText().toString().equals("") || binding.edEnddate.getText().toString().equals("") || binding.edStartdate.getText().toString().equals("")) {
            Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
        } else if (!checkDateValidation(binding.edStartdate.getText().toString(), binding.edEnddate.getText().toString())) {
            Global.showAlertDialog(context, getResources().getString(R.string.txt_start_date_cannot_be_higher_than_end_date));
        } else if (CheckInternet.isInternetConnected(context)) {
            new AddLeaveAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Returns true when both dates parse and the end is on or after the start, for example the
     * same day for both gives true and an end one day before the start gives false. Unparsable
     * text gives false.
     */
    public boolean checkDateValidation(String sdate, String edate) {
        boolean valid = true;
        Date date1 = null, date2 = null;
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd");

        try {
            date1 = format.parse(sdate);
            date2 = format.parse(edate);
            if (!date2.equals(date1)) {
                valid = date2.after(date1);
            }
        } catch (ParseException e) {
            e.printStackTrace();
            valid = false;
        }
        return valid;
    }

    /**
     * Posts the new leave entry; its own message and status fields keep its result apart from
     * ViewLeavesAsync, while json is shared with the activity.
     */
    public class AddLeaveAsync extends AsyncTask<Void, Void, Void> {
        String message = "";
        /**
         * Starts as "false", so a failure before any response is parsed ends in the false branch
         * of onPostExecute, with message set to "Err".
         */
        String status = "false";
        String responseString = "";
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
                // The login key is refreshed from the stored user object only when one exists and
                // the user is marked as logged in.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(
                            Global.getPreference("userObject", ""),
                            UserInfo.class);
                    if (!Global.getPreference("IS_LOGIN", false) || _userInfo.employee.login_key.length() == 0) {

                    } else {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                // Sends the login key, the employee id, both dates as shown in the fields, the
                // hours and the type.
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("date_start", binding.edStartdate.getText()
                        .toString()));
                nameValuePair.add(new BasicNameValuePair("date_end", binding.edEnddate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("hours", binding.edTime.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("type", type + ""));// 1=vacation 2=sick
                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");

                responseMap = ApiFunctions.getResponseString("addleave",
                        nameValuePair, true);
                // The response body is read from the "ResponseString" entry of the map returned by
                // the API call.
                responseString = responseMap.get("ResponseString");

                if(responseMap != null){
                    // A body that is not JSON or lacks data, status or message throws here; the
                    // catch below sets message to "Err".
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
                return null;
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Success needs status "true" and responseCode "200"; the server message is then shown
            // and the screen closes, but only while still online. A "true" status with any other
            // code shows nothing.
            if (status.equals("true")) {

                try {
                    if(json.getString("responseCode").equals("200")) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        if (CheckInternet.isInternetConnected(context)) {
                            finish();
                        } else {
                            CheckInternet.make_toast(context);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // json may be null if no response has been parsed yet, in which case the code is
                // treated as empty and the message is shown as a toast.
                String respCode = json == null ? "" : json.optString("responseCode");
                if (respCode.length() > 0) {
                    // 303 opens the expired-login dialog, 403 the upgrade dialog with the server
                    // message and 603 the account-disabled dialog; any other code shows the
                    // message as a toast.
                    if (respCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (respCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (respCode.equals("603")) {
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
         * Writes this task's status and message and the activity's json.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jObj = new JSONObject(responseString);
            json = jObj.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }

    /**
     * Every resume re-runs init. With "leave_report" at "1" balances are fetched only after an
     * employee is chosen; otherwise they are fetched at once for the stored "emp_id".
     */
    @Override
    public void onResume() {
        super.onResume();
        init();

        if (Pref.getValue(this, "leave_report", "").equals("1")) {
            binding.layoutEmp.setVisibility(View.VISIBLE);


        } else {
            binding.layoutEmp.setVisibility(View.GONE);
            call_api();
        }
        // A choice from the employee list becomes the current "emp_id" and is then cleared, so the
        // next resume does not handle it again.
        if (Pref.getValue(this, "emp_id_new", "").length() > 0) {
            Pref.setValue(this, "emp_id", Pref.getValue(this, "emp_id_new", ""));
            Pref.setValue(this, "emp_id_new", "");
            binding.edtemp.setText("1 employee selected");
            call_api();

        }

    }

    /**
     * Starts the balance fetch only when online; otherwise it only shows the offline toast.
     */
    public void call_api() {
        if (CheckInternet.isInternetConnected(context)) {
            new ViewLeavesAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Used by ViewLeavesAsync. It writes the activity-level json, status and message. status is
     * cleared before each run. It throws JSONException when the body is not JSON or lacks data, status or
     * message.
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        JSONObject jObj = new JSONObject(responseString);
        json = jObj.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");
    }

    /**
     * Fetches the remaining vacation and sick hours for the stored employee, using the activity's
     * status, message and json.
     */
    public class ViewLeavesAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";

        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clearing status means a run that fails before parsing ends in the generic
            // server-error toast rather than reusing an earlier result.
            status = null;
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(
                            Global.getPreference("userObject", ""),
                            UserInfo.class);
                    if (!Global.getPreference("IS_LOGIN", false) || _userInfo.employee.login_key.length() == 0) {

                    } else {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                // Only the login key and the employee id are sent.
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("defaultremainleave",
                        nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if(responseMap != null){
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // The constant is compared first, so a null status falls through to the final else
            // branch.
            if ("true".equals(status)) {

                try {
                    if(json.getString("responseCode").equals("200")) {
                        // Expects data.remainHours with "vacation" and "sick" objects, each
                        // holding available, used and remaining. If either object is missing,
                        // nothing is stored; if a single value is missing, the values stored
                        // before it remain.
                        JSONObject jsonRemainHours = json.getJSONObject("remainHours");
                        JSONObject jsonVac = jsonRemainHours.getJSONObject("vacation");
                        JSONObject jsonSick = jsonRemainHours.getJSONObject("sick");
                        Pref.setValue(
                                context,
                                "vac_available",
                                jsonVac.getString("available"));
                        Pref.setValue(
                                context,
                                "vac_used",
                                jsonVac.getString("used"));
                        Pref.setValue(
                                context,
                                "vac_remaining",
                                jsonVac.getString("remaining"));

                        Pref.setValue(
                                context,
                                "sick_available",
                                jsonSick.getString("available"));
                        Pref.setValue(
                                context,
                                "sick_used",
                                jsonSick.getString("used"));
                        Pref.setValue(
                                context,
                                "sick_remaining",
                                jsonSick.getString("remaining"));
                        // Re-runs init and then shows the vacation figures, which also sets
                        // maxHours from the fresh "vac_remaining" value.
                        init();
                        vacationChecked();
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }else if ("false".equals(status)){
                // Response codes are handled as in AddLeaveAsync.
                String respCode = json.optString("responseCode");
                if(respCode.length()>0){
                    if (respCode.equals("303")) {
                        DashboardFragment.logout_dialog(context,R.string.login_key_expired);
                    }
                    else if (respCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    }
                    else if (respCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    }
                    else{
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }
                else{
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }else {
                // Reached when status is still null, meaning the request failed or its body was
                // never parsed.
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            }
        }
    }
}
