/*
 * Lets the user edit an existing vacation or sick leave whose start date, end date, hours, type
 * and id were stored in Pref beforehand. On creation it fills the form from those values and, when
 * online, fetches the remaining leave balances with ViewLeavesAsync, which caches them in Pref,
 * shows them, sets the hour limit and runs init again. Dates come from a date picker dialog and
 * hours from a number picker capped at maxHours. Saving checks the form and sends it through
 * EditLeaveAsync to the "updateleave" call. Both tasks share the activity's json, loginkey, type
 * and maxHours; ViewLeavesAsync also uses its status and message, while EditLeaveAsync keeps its
 * own.
 */
package com.obtezo.DashBoard.Leaves;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.NumberPicker;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Must be opened only after leave_start_date, leave_end_date, leave_type, leave_hours and leave_id
 * are in Pref, since init reads them with an empty-string fallback. After a successful update it
 * writes leave_report = 1 to Pref and finishes.
 */
public class EditLeaveFragment extends Activity {
    ActivityAddleaveBinding binding;
    Context context;
    UserInfo _userInfo;
    /**
     * loginkey is filled by either task from the stored user object. status and message are
     * written by the activity-level processResponse, which only ViewLeavesAsync calls. leave_id is
     * sent so the server knows which leave to update.
     */
    String loginkey, message, status, leave_id;
    View rootView;
    /**
     * The "data" object of the most recently parsed response from either task; it keeps its
     * previous value until another response is parsed.
     */
    JSONObject json;
    /**
     * Upper bound of the hours picker. It starts at 0, init adds the leave's own hours, and the
     * balance task replaces it with the remaining balance before running init again.
     */
    int maxHours = 0;
    /**
     * 1 selects the vacation texts and balance; any other value selects sick. init overwrites it
     * from leave_type.
     */
    int type = 1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_addleave);
        context = this;
        // The task only starts here; its onPostExecute runs later on the main thread, after init
        // below has set type from Pref, so the balance branch uses the stored type.
        call_api();
        init();
    }

    /**
     * Runs once from onCreate and again after balances load, each time refilling the fields from
     * Pref and attaching new listeners. Example: leave_hours 6, remaining 10 gives maxHours 0+6 =
     * 6 after the first run, then 10+6 = 16 after the second.
     */
    public void init() {
        Global.setTextWatcher(context, binding.edStartdate, binding.tvStartdate);
        Global.setTextWatcher(context, binding.edEnddate, binding.tvEnddate);
        Global.setTextWatcher(context, binding.edTime, binding.tvTime);
        binding.txtTitle.setText("Edit Vacation/Sick");
        binding.radType.setVisibility(View.GONE);
        binding.edStartdate.setText(Pref.getValue(context, "leave_start_date", ""));
        binding.edEnddate.setText(Pref.getValue(context, "leave_end_date", ""));
        // parseInt throws NumberFormatException if leave_type is empty or not a number, so Pref
        // must hold an integer here; the same holds for leave_hours below.
        type = Integer.parseInt(Pref.getValue(context, "leave_type", ""));
        binding.edTime.setText(Pref.getValue(context, "leave_hours", ""));
        // the hours of the leave being edited can be booked again
        maxHours = maxHours + Integer.parseInt(Pref.getValue(context, "leave_hours", ""));
        Log.e("maxHours", maxHours + "-------------");
        leave_id = Pref.getValue(context, "leave_id", "");
        binding.edStartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(1);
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
                // With no hours left to book, the picker is not opened and an alert names the
                // vacation or sick balance, depending on type.
                if (maxHours > 0) {
                    showTimePickerDialog();
                } else {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
                    alertDialog.setTitle(getResources().getString(R.string.txt_title));
                    if (type == 1) {
                        alertDialog.setMessage(getResources().getString(R.string.txt_you_have_no_vacation));
                    } else {
                        alertDialog.setMessage(getResources().getString(R.string.txt_you_have_no_sick));
                    }
                    alertDialog.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    alertDialog.create().show();

                }
            }
        });

        binding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                EditLeaveFragment.this.finish();
            }
        });

        // Replaces the title set earlier in this method, so the screen shows this text.
        binding.txtTitle.setText("Edit Leave");
        binding.txtSave.setVisibility(View.VISIBLE);
        binding.txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                insert_leave();
            }
        });
    }

    /**
     * flag 1 edits the start date, and any other value edits the end date when OK is pressed. The
     * picker opens on the date already in the field when it parses with "yyyy-MMM-dd"; on a parse
     * failure the error is only logged and the picker keeps its own date. The value DU writes back
     * must match that same pattern, or checkDateValidation will reject it.
     */
    public void showDatePickerDialog(final int flag) {
        final Dialog d = new Dialog(context);
        d.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        d.requestWindowFeature(Window.FEATURE_NO_TITLE);
        d.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        d.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) d.findViewById(R.id.datePicker1);
        Button btnOK = (Button) d.findViewById(R.id.btnOkPicker);
        // Re-initialises the picker with the date it already shows. The listener does nothing; the
        // date is read only when OK is pressed.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            }
        });
        if (flag == 1) {
            if (binding.edStartdate.getText().toString().trim().length() > 0) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MMM-dd").parse(binding.edStartdate.getText().toString());
                    // The formatter and the Calendar both use the default time zone, so the parsed
                    // Date maps back to the same year, month and day.
                    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                    cal.setTime(date);
                    dp.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                        public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        }
                    });
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (flag == 2) {
            if (binding.edEnddate.getText().toString().trim().length() > 0) {
                try {
                    Date date = new SimpleDateFormat("yyyy-MMM-dd").parse(binding.edEnddate.getText().toString());
                    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                    cal.setTime(date);
                    dp.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                        public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        }
                    });
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    binding.edStartdate.setText(DU.getDatePickerVal(dp));
                } else {
                    binding.edEnddate.setText(DU.getDatePickerVal(dp));
                }
                d.dismiss();
            }
        });
        d.show();
    }

    /**
     * The hour picker ranges from 1 to maxHours and opens on the leave's stored hours. Wrapping
     * lets the wheel step from maxHours back to 1. Example: leave_hours 4 and remaining 8 give a
     * range of 1 to 12 that starts at 4.
     */
    public void showTimePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_hours_picker);
        final NumberPicker hournp = (NumberPicker) dialog.findViewById(R.id.hournp);
        Button btnOK = (Button) dialog.findViewById(R.id.btnok);
        Button btnCancel = (Button) dialog.findViewById(R.id.btncancel);
        // The maximum is set before the minimum; the range depends on maxHours at the moment the
        // dialog opens.
        hournp.setMaxValue(maxHours);
        hournp.setMinValue(1);
        hournp.setWrapSelectorWheel(true);
        hournp.setValue(Integer.parseInt(Pref.getValue(context, "leave_hours", "")));
        btnOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Only the chosen number goes into the field; EditLeaveAsync later sends this text
                // as "hours".
                binding.edTime.setText("" + hournp.getValue());
            }
        });
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Checks run in this order: every field filled, start not after end, then network; the update
     * task runs only if all pass, and the first failure shows its own message.
     */
    public void insert_leave() {
        if (binding.edTime.getText().toString().equals("") || binding.edEnddate.getText().toString().equals("") || binding.edStartdate.getText().toString().equals("")) {
            Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
        } else if (!checkDateValidation(binding.edStartdate.getText().toString(), binding.edEnddate.getText().toString())) {
            Global.showAlertDialog(context, getResources().getString(R.string.txt_start_date_cannot_be_higher_than_end_date));
        } else if (!CheckInternet.isInternetConnected(context))
            CheckInternet.make_toast(context);
        else {
            EditLeaveAsync leaveAsync = new EditLeaveAsync();
            leaveAsync.execute();
        }
    }

    /**
     * Both strings are parsed with the same pattern at midnight, so equal days count as valid and
     * only an end date before the start fails. Example: start and end on the same day returns
     * true; an end one day earlier returns false. Unparsable input also returns false, which the
     * caller reports as a start date later than the end date.
     */
    public boolean checkDateValidation(String date1, String date2) {
        boolean isValid;
        Date startDate, endDate;
        try {
            startDate = new SimpleDateFormat("yyyy-MMM-dd").parse(date1);
            endDate = new SimpleDateFormat("yyyy-MMM-dd").parse(date2);
            isValid = endDate.equals(startDate) ? true : endDate.after(startDate);
        } catch (ParseException e) {
            e.printStackTrace();
            isValid = false;
        }
        return isValid;
    }

    /**
     * When offline only a toast is shown, so maxHours keeps just the leave's own hours and the
     * balance labels stay unfilled.
     */
    public void call_api() {
        if (!CheckInternet.isInternetConnected(context))
            CheckInternet.make_toast(context);
        else {
            ViewLeavesAsync viewLeavesAsync = new ViewLeavesAsync();
            viewLeavesAsync.execute();
        }
    }

    /**
     * Expects a top-level "data" object holding "status" and "message". getString throws
     * JSONException when either is missing, leaving the fields already assigned unchanged.
     */
    public void processResponse(String response) throws JSONException {
        Log.e("responseString", response + "-------");
        JSONObject js = new JSONObject(response);
        json = js.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");
    }

    /**
     * Its status and message fields hide the activity's ones and start as "false" and "", so any
     * failure before a response is parsed leads onPostExecute into its "false" branch.
     */
    public class EditLeaveAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "", message = "", status = "false";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                // The login key is taken only when a stored user object exists, IS_LOGIN is true
                // and the key is non-empty; otherwise loginkey keeps any earlier value.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if(_userInfo.employee.login_key.length() != 0){
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                // The form values are read as text exactly as shown, and type is sent as its
                // decimal string, such as "1".
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("date_start", binding.edStartdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("date_end", binding.edEnddate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("hours", binding.edTime.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("type", "" + type));
                nameValuePair.add(new BasicNameValuePair("leave_id", leave_id));

                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
                // The response body is read from the map under "ResponseString" and parsed by this
                // task's processResponse.
                responseMap = ApiFunctions.getResponseString("updateleave", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }

            } catch (InterruptedException e) {
                // Both catches set message to "Err" and leave status as it was. If nothing was
                // parsed, that means a "false" status and an "Err" toast.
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
            // A "true" status closes the screen only when responseCode is "200"; any other code
            // with a "true" status shows nothing.
            if (status.equals("true")) {
                try {
                    if (json.getString("responseCode").equals("200")) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // Network is checked again here. If offline, the screen stays open, a
                        // toast is shown and leave_report is not written.
                        if (CheckInternet.isInternetConnected(context)) {
                            Pref.setValue(context, "leave_report", "1");
                            EditLeaveFragment.this.finish();
                        } else CheckInternet.make_toast(context);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // json is null only if no response has been parsed in this activity; then
                // error_code is empty and the plain message toast is shown.
                String error_code = json != null ? json.optString("responseCode") : "";
                if (error_code.length() > 0) {
                    if (error_code.equals("303")) {
                        // logout invalid key
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (error_code.equals("403")) {
                        // open dialog for upgrade
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (error_code.equals("603")) {
                        // account disabled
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
         * The same parsing as the activity's method, but status and message here resolve to this
         * task's fields, while json still goes to the activity's field.
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            JSONObject js = new JSONObject(response);
            json = js.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }

    /**
     * Fetches leave balances through "defaultremainleave". It relies on the activity's
     * processResponse, so the activity's status and message drive onPostExecute.
     */
    public class ViewLeavesAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if(_userInfo.employee.login_key.length() != 0){
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));

                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("defaultremainleave", nameValuePair, true);
                // As in the update task, the body comes from the "ResponseString" entry of the
                // map.
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            }catch (InterruptedException e) {
            } catch (Exception e) {
                // Errors are only logged, so status stays as it was and onPostExecute picks its
                // branch from that.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Compared this way because status is still null when no response was parsed; that
            // case falls through to the generic server-error toast.
            if ("true".equals(status)) {
                try {
                    if (json.getString("responseCode").equals("200")) {
                        JSONObject remainHours = json.getJSONObject("remainHours");
                        JSONObject vacation = remainHours.getJSONObject("vacation");
                        JSONObject sick = remainHours.getJSONObject("sick");

                        // All six balance values are cached in Pref as strings, for both leave
                        // types, whatever type this screen edits.
                        Pref.setValue(context, "vac_available", vacation.getString("available"));
                        Pref.setValue(context, "vac_used", vacation.getString("used"));
                        Pref.setValue(context, "vac_remaining", vacation.getString("remaining"));

                        Pref.setValue(context, "sick_available", sick.getString("available"));
                        Pref.setValue(context, "sick_used", sick.getString("used"));
                        Pref.setValue(context, "sick_remaining", sick.getString("remaining"));
                        // maxHours takes the remaining balance of the current type. parseInt needs
                        // an integer string; otherwise the exception is caught below, and the
                        // labels and the init re-run are skipped.
                        if (type == 1) {
                            maxHours = Integer.parseInt(Pref.getValue(context, "vac_remaining", ""));
                            binding.tvTotal.setText(getResources().getString(R.string.txt_total_vacation));
                            binding.tvUsed.setText(getResources().getString(R.string.txt_used_vacation));
                            binding.tvRemaining.setText(getResources().getString(R.string.txt_remaining_vacation));

                            binding.tvTotalVal.setText(Pref.getValue(context, "vac_available", ""));
                            binding.tvUsedVal.setText(Pref.getValue(context, "vac_used", ""));
                            binding.tvRemainingVal.setText(Pref.getValue(context, "vac_remaining", ""));
                        } else {
                            maxHours = Integer.parseInt(Pref.getValue(context, "sick_remaining", ""));
                            binding.tvTotal.setText(getResources().getString(R.string.txt_total_sick));
                            binding.tvUsed.setText(getResources().getString(R.string.txt_used_sick));
                            binding.tvRemaining.setText(getResources().getString(R.string.txt_remaining_sick));
                            binding.tvTotalVal.setText(Pref.getValue(context, "sick_available", ""));
                            binding.tvUsedVal.setText(Pref.getValue(context, "sick_used", ""));
                            binding.tvRemainingVal.setText(Pref.getValue(context, "sick_remaining", ""));
                        }
                        Log.e("maxHours", maxHours + "---");
                        // Running init again adds the leave's own hours on top of the remaining
                        // balance and refills the form from Pref.
                        init();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if ("false".equals(status)) {
                // json is non-null here, since status is only set after json has been assigned
                // from the same response.
                String error_code = json.optString("responseCode");
                if (error_code.length() > 0) {
                    if (error_code.equals("303")) {
                        // logout invalid key
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (error_code.equals("403")) {
                        // open dialog for upgrade
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (error_code.equals("603")) {
                        // account disabled
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
    }

}
