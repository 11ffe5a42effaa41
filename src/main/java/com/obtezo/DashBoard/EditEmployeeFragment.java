/*
 * Android fragment for editing the signed-in employee's profile, pay, leave balances and work
 * settings. On view creation it fills the text fields from stored preferences. It then fetches the
 * default settings (currency, overtime and auto-lunch options), and once that succeeds it fetches
 * the timezone list. Each result fills a spinner and preselects the stored value. Most spinner
 * listeners write the choice straight to preferences, while the overtime choice goes to fields
 * that decide whether saving first asks a download question. A save posts everything to the update
 * endpoint, copies the server's returned record back into preferences and pops the fragment.
 */
package com.obtezo.DashBoard;

import android.app.Dialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obtezo.adapter.AutoLunchPunchAdapter;
import com.obtezo.adapter.CurrencyAdapter;
import com.obtezo.adapter.OvertimeAfterAdapter;
import com.obtezo.adapter.PasscodeAdapter;
import com.obtezo.adapter.TimezoneAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Auto_lunch_punch;
import com.obtezo.model.Currency;
import com.obtezo.model.Overtime_after;
import com.obtezo.model.Timezone_value;
import com.obtezo.model.Timezonedata;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EditEmployeeFragment extends Fragment
{
    View rootView;
    Context context;
    /**
     * Because sp_timezone is static, it is shared by every instance of this class and points at
     * the spinner of whichever view was inflated last.
     */
    Spinner sp_passcode, sp_overtime_after, sp_auto_lunch_punch_after, sp_currency;
    public static Spinner sp_timezone;
    /**
     * The three option lists and timezone_valueArrayList below are indexed by the spinner position
     * in the listeners, so each adapter is expected to show its list's items in list order.
     */
    ArrayList<String> passcode_data = new ArrayList<>();
    ArrayList<String> overtime_after_data = new ArrayList<>();
    ArrayList<String> auto_lunch_punch_after_data = new ArrayList<>();
    ArrayList<Auto_lunch_punch> auto_lunch_punchArrayList = new ArrayList<>();
    ArrayList<Currency> currencyArrayList = new ArrayList<>();
    ArrayList<Overtime_after> overtime_afterArrayList = new ArrayList<>();
    ArrayList<Timezone_value> timezone_valueArrayList = new ArrayList<>();
    EditText edFirstname, edLastname, edPhone, edt_total_vacation_hours, edt_vacation_hours_left, edt_total_sick_hours, edt_sick_hours_left, edtpay_rate, edPasscode;
    TextView tvFirstname, tvLastname, tvPhone, txt_pay_rate, txt_total_vacation_hour, txt_vacation_hour_left, txt_total_sick_hours, txt_sick_hours_left, tvPasscode;
    LinearLayout layout_passcode;
    /**
     * loginkey is refreshed from the stored user object by each background task. responsecode is
     * set only by DefaultsettingAsync.processResponse, and only when status is "true".
     */
    String loginkey, responsecode;
    public UserInfo _userInfo = null;
    /**
     * Holds the inner "data" object of the response parsed last by any of the three tasks. The
     * onPostExecute failure branches read its responseCode.
     */
    JSONObject json;
    /**
     * Overtime key that matched the stored "overtime" preference when the defaults loaded. It
     * stays empty if nothing matched, and then every later overtime pick sets download_dialog_show
     * to 1.
     */
    String default_overtime_after = "";
    /**
     * 1 means pressing save must first go through dialog_download, and 0 means save directly. The
     * overtime listener sets it, and a successful defaults load resets it.
     */
    int download_dialog_show = 0;
    String csv_url = "";
    /**
     * Key of the currently selected overtime option, sent as the "overtime" form field on save.
     */
    String over_time = "";
    /**
     * Filled from the stored user object in onResume and compared with the stored email to pick
     * the screen title.
     */
    String boss_email = "";
    Toolbar toolbar;
    MenuItem menu_save;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
    {
        rootView = inflater.inflate(R.layout.activity_editemployee, container, false);
        context = getActivity();
        init();
        // Cleared on every view creation so that an earlier download choice is not sent with a
        // save that skips the dialog. Only dialog_download sets it to "1".
        Pref.setValue(context, "is_downloade", "0");


        // Starts the load chain. DefaultsettingAsync starts TimezoneAsync itself after a
        // successful response, so the timezone spinner stays empty while offline.
        if (CheckInternet.isInternetConnected(getActivity()))
        {
            new DefaultsettingAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
        // The save button belongs to the hosting activity and is static there. Attaching a
        // listener here replaces whatever listener another screen set on it.
        EmployeeDashBoardActivity.txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // All eight text fields must be non-blank after trimming. The passcode field is
                // not checked, even when the passcode is enabled.
                if (edFirstname.getText().toString().trim().equals("") || edLastname.getText().toString().trim().equals("") || edPhone.getText().toString().trim().equals("") ||
                        edtpay_rate.getText().toString().trim().equals("") || edt_total_vacation_hours.getText().toString().trim().equals("") || edt_vacation_hours_left.getText().toString().trim().equals("") ||
                        edt_total_sick_hours.getText().toString().trim().equals("") || edt_sick_hours_left.getText().toString().trim().equals(""))
                {
                    Global.showAlertDialog(context,getResources().getString(R.string.txt_please_fill_all_detail));

                }else{
                    // The timezone preference is empty when no timezone was loaded or when a
                    // region header row is selected, so this blocks saving until a real timezone
                    // is chosen.
                    if (Pref.getValue(context,"timezone","").equals(""))
                    {
                        Global.showAlertDialog(context,"Please select timezone.");
                    }else{
                        // When the overtime rule changed category, the dialog sets is_downloade
                        // and starts EmployeeEditAsync itself, so nothing more is done here.
                        if (download_dialog_show==1)
                        {
                            dialog_download();
                        }else{
                                if (CheckInternet.isInternetConnected(context))
                                {
                                    new EmployeeEditAsync().execute();
                                }
                                else{
                                    CheckInternet.make_toast(context);
                                }
                        }
                    }
                }

            }
        });

        return rootView;
    }
    /**
     * Binds the views and pairs each input with its label through Global.setTextWatcher. It then
     * fills the passcode spinner and the text fields and attaches the spinner listeners. It must
     * run after rootView is inflated and context is set, as onCreateView does.
     */
    public void init()
    {
        edPasscode = (EditText)rootView.findViewById(R.id.edPasscode);
        tvPasscode = (TextView)rootView.findViewById(R.id.tvPasscode);
        layout_passcode = (LinearLayout)rootView.findViewById(R.id.layout_passcode);

        edFirstname =(EditText)rootView.findViewById(R.id.edFirstname);
        edLastname =(EditText)rootView.findViewById(R.id.edLastname);
        edPhone =(EditText)rootView.findViewById(R.id.edPhone);
        edtpay_rate =(EditText)rootView.findViewById(R.id.edtpay_rate);
        edt_total_vacation_hours =(EditText)rootView.findViewById(R.id.edt_total_vacation_hours);
        edt_vacation_hours_left =(EditText)rootView.findViewById(R.id.edt_vacation_hours_left);
        edt_total_sick_hours =(EditText)rootView.findViewById(R.id.edt_total_sick_hours);
        edt_sick_hours_left =(EditText)rootView.findViewById(R.id.edt_sick_hours_left);

        tvFirstname =(TextView)rootView.findViewById(R.id.tvFirstname);
        tvLastname =(TextView)rootView.findViewById(R.id.tvLastname);
        tvPhone =(TextView)rootView.findViewById(R.id.tvPhone);
        txt_pay_rate =(TextView)rootView.findViewById(R.id.txt_pay_rate);
        txt_total_vacation_hour =(TextView)rootView.findViewById(R.id.txt_total_vacation_hour);
        txt_vacation_hour_left =(TextView)rootView.findViewById(R.id.txt_vacation_hour_left);
        txt_total_sick_hours =(TextView)rootView.findViewById(R.id.txt_total_sick_hours);
        txt_sick_hours_left =(TextView)rootView.findViewById(R.id.txt_sick_hours_left);

        sp_passcode = (Spinner)rootView.findViewById(R.id.sp_passcode);
        sp_timezone = (Spinner)rootView.findViewById(R.id.sp_timezone);
        sp_currency = (Spinner)rootView.findViewById(R.id.sp_currency);
        sp_overtime_after = (Spinner)rootView.findViewById(R.id.sp_overtime_after);
        sp_auto_lunch_punch_after = (Spinner)rootView.findViewById(R.id.sp_auto_lunch_punch_after);

        Global.setTextWatcher(context, edFirstname, tvFirstname);
        Global.setTextWatcher(context, edLastname, tvLastname);
        Global.setTextWatcher(context, edPhone, tvPhone);
        Global.setTextWatcher(context, edtpay_rate, txt_pay_rate);
        Global.setTextWatcher(context, edt_total_vacation_hours, txt_total_vacation_hour);
        Global.setTextWatcher(context, edt_vacation_hours_left, txt_vacation_hour_left);
        Global.setTextWatcher(context, edt_total_sick_hours, txt_total_sick_hours);
        Global.setTextWatcher(context, edt_sick_hours_left, txt_sick_hours_left);
        Global.setTextWatcher(context, edPasscode, tvPasscode);

        // The passcode options are local and fixed, so that spinner is filled here. The other
        // spinners wait for server data.
        set_sp_passcodedata();

        // These keys are the ones onPostExecute of EmployeeEditAsync writes after a successful
        // save, so the form reopens with the server's latest values.
        edFirstname.setText(Pref.getValue(context,"first_name",""));
        edLastname.setText(Pref.getValue(context,"last_name",""));
        edtpay_rate.setText(Pref.getValue(context,"pay_rate",""));
        edt_vacation_hours_left.setText(Pref.getValue(context,"unused_vacation",""));
        edt_sick_hours_left.setText(Pref.getValue(context,"unused_sick",""));
        edPhone.setText(Pref.getValue(context,"phone_number",""));
        edt_total_vacation_hours.setText(Pref.getValue(context,"vacation_hour",""));
        edt_total_sick_hours.setText(Pref.getValue(context,"sick_hour",""));






        sp_passcode.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Compares against the display string added in set_sp_passcodedata. The preference
                // is written at once, so it changes even if the user leaves without saving.
                // EmployeeEditAsync sends it as passcode_enable.
                if (sp_passcode.getSelectedItem().toString().equals("Enable"))
                {
                    Pref.setValue(context,"is_passcode_enable","1");
                    layout_passcode.setVisibility(View.VISIBLE);
                }else{
                    Pref.setValue(context,"is_passcode_enable","0");
                    layout_passcode.setVisibility(View.GONE);
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        sp_currency.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int arg2, long arg3) {
                // Stores the selected item's toString. DefaultsettingAsync later looks this
                // preference up with getCurrency_value, so preselection only works when the two
                // produce the same text.
                String currency = sp_currency.getSelectedItem().toString();
                Pref.setValue(context,"currency",currency);

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        sp_timezone.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int pos, long arg3) {
                // status "0" marks a region header, which is not a selectable timezone
                if (timezone_valueArrayList.get(pos).getStatus().equals("0"))
                {
                    Pref.setValue(context,"timezone","");
                }
                else{
                    // The stored value is what TimezoneAsync compares against getValue when it
                    // preselects, and what EmployeeEditAsync sends as "timezone".
                    Pref.setValue(context,"timezone",(timezone_valueArrayList.get(pos).getValue()));
                }


            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

        sp_overtime_after.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int pos, long arg3) {
                // over_time is sent on save. The branches below compare the new key with the
                // default loaded from the server to decide whether the dialog is needed.
                String overtime = overtime_afterArrayList.get(pos).getOvertime_key();
                over_time = overtime;
                // Keys in the same family keep the flag at 0 and anything else sets it to 1. For
                // example, a default of "8hpd" with a pick of "10hpd" gives 0, with "40hpw" gives
                // 1, and with "8or40" gives 1. For the 8or40 family the pick must equal "8or40"
                // exactly, while the default only needs to contain it.
                if (default_overtime_after.contains("hpd") && overtime.contains("hpd"))
                {
                    download_dialog_show=0;
                }else if (default_overtime_after.contains("hpw") && overtime.contains("hpw"))
                {
                    download_dialog_show=0;
                }else if (default_overtime_after.contains("8or40") && overtime.equals("8or40"))
                {
                    download_dialog_show=0;
                }else{
                    download_dialog_show=1;
                }
                // "0hpd" forces the dialog even when the default is also an hpd key.
                if (overtime.equals("0hpd"))
                {
                    download_dialog_show=1;
                }

            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });
        sp_auto_lunch_punch_after.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> arg0, View arg1,
                                       int pos, long arg3) {
                // The key, not the label, is stored. DefaultsettingAsync matches this preference
                // against getAuto_lunch_key for preselection, and the save sends it as
                // autolunch_after.
                String e = auto_lunch_punchArrayList.get(pos).getAuto_lunch_key();
                Pref.setValue(context,"autolunch_after",e);
            }

            @Override
            public void onNothingSelected(AdapterView<?> arg0) {
            }
        });

    }
    /**
     * Index 0 is "Enable" and index 1 is "Disable". Only a stored "1" selects Enable, so an empty
     * or missing preference shows Disable and hides the passcode row. Clearing the list first
     * keeps repeated calls from adding duplicates.
     */
    public void set_sp_passcodedata()
    {
        passcode_data.clear();
        passcode_data.add("Enable");
        passcode_data.add("Disable");
        PasscodeAdapter passcodeAdapter = new PasscodeAdapter(context,passcode_data);
        sp_passcode.setAdapter(passcodeAdapter);
        if (Pref.getValue(context,"is_passcode_enable","").equals("1"))
        {
            sp_passcode.setSelection(0);
            layout_passcode.setVisibility(View.VISIBLE);
        }else{
            sp_passcode.setSelection(1);
            layout_passcode.setVisibility(View.GONE);
        }
    }
    /**
     * Builds a new adapter over the list's current contents, so it must run after
     * DefaultsettingAsync.processResponse has filled overtime_afterArrayList.
     */
    public void set_sp_overtime_after()
    {
        Log.v("overtime_afterArrayList",""+overtime_afterArrayList.size());
        OvertimeAfterAdapter overtimeAfterAdapter = new OvertimeAfterAdapter(context,overtime_afterArrayList);
        sp_overtime_after.setAdapter(overtimeAfterAdapter);
    }
    /**
     * Same as above for the auto-lunch list. The selection is set afterwards by the caller.
     */
    public void set_sp_auto_lunch_punch_after()
    {
        AutoLunchPunchAdapter autoLunchPunchAdapter = new AutoLunchPunchAdapter(context,auto_lunch_punchArrayList);
        sp_auto_lunch_punch_after.setAdapter(autoLunchPunchAdapter);
    }

    public void set_currency()
    {
        CurrencyAdapter currencyAdapter = new CurrencyAdapter(context,currencyArrayList);
        sp_currency.setAdapter(currencyAdapter);
    }

    /**
     * Checks only the name and phone fields and shows alerts, without sending anything. The phone
     * text must be 10 to 13 characters including any spaces or symbols, so "555123456" (9
     * characters) is rejected.
     */
    public void savedata()
    {
        if (edFirstname.getText().toString().trim().equals("") || edLastname.getText().toString().trim().equals("") || edPhone.getText().toString().trim().equals(""))
        {
            Global.showAlertDialog(context,getResources().getString(R.string.txt_please_fill_all_detail));
        }else{
            if (edPhone.getText().toString().length()<10 || edPhone.getText().toString().length()>13) {
                Global.showAlertDialog(context, "Invalid phone number.");
            }
        }
    }
    @Override
    public void onResume()
    {
        super.onResume();
        Gson gson = new Gson();
        // When no user object is stored, _userInfo and boss_email keep their earlier values, which
        // start as null and empty.
        if (!(Global.getPreference("userObject", "").equals(""))) {
            _userInfo = null;
            _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
            boss_email = _userInfo.employee.boss_email;
        }
        // Shows "Edit Boss" when the employee type is "1" or the stored email equals the boss
        // email. Otherwise it shows "Edit Employee".
        if (Pref.getValue(getActivity(),"employee_type","").equalsIgnoreCase("1") || Pref.getValue(getActivity(),"email","").equals(boss_email)) {
            EmployeeDashBoardActivity.txt_title.setText("Edit Boss");
        } else {
            EmployeeDashBoardActivity.txt_title.setText("Edit Employee");
        }
        // Runs on every resume so the activity's drawer and save action match this screen after
        // returning from another one.
        EmployeeDashBoardActivity.invisibledrawer();
        EmployeeDashBoardActivity.txtsave_visible();
    }
    /**
     * Sends the edited record. onPreExecute shows the progress dialog, doInBackground posts the
     * form and parses the reply into status, message and json, and onPostExecute acts on them on
     * the UI thread. If the request or parsing throws, message becomes "Err" and status keeps its
     * initial "false", so the failure branch runs.
     */
    class EmployeeEditAsync extends AsyncTask<Void, Void, Void> {
        String message = "", status = "false", responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... unused) {

            try {
                Gson gson = new Gson();
                if (!(Global.getPreference("userObject", "").equals(""))) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    // The key is taken only when IS_LOGIN is true and the stored key is non-empty.
                    // Otherwise loginkey keeps whatever an earlier task set, or null.
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // The values come from the text fields and from preferences written by the spinner
                // listeners. Overtime comes from the over_time field, and is_downlode comes from
                // the dialog choice or the "0" set in onCreateView. The passcode text is sent even
                // when the passcode is disabled.
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context,"emp_id","")));
                nameValuePair.add(new BasicNameValuePair("firstname", edFirstname.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("lastname", edLastname.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("phone_number", edPhone.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("passcode_enable", Pref.getValue(context,"is_passcode_enable","")));
                nameValuePair.add(new BasicNameValuePair("passcode", edPasscode.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("timezone", Pref.getValue(context,"timezone","")));
                nameValuePair.add(new BasicNameValuePair("currency", Pref.getValue(context,"currency","")));
                nameValuePair.add(new BasicNameValuePair("pay_rate", edtpay_rate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("vacation_hour", edt_total_vacation_hours.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("vacation_left", edt_vacation_hours_left.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("sick_hour", edt_total_sick_hours.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("sick_left", edt_sick_hours_left.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("overtime", over_time));
                nameValuePair.add(new BasicNameValuePair("autolunch_after", Pref.getValue(context,"autolunch_after","")));
                nameValuePair.add(new BasicNameValuePair("is_downlode", Pref.getValue(context,"is_downloade","")));
                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
                // The map's "ResponseString" entry holds the raw body that processResponse parses.
                responseMap = ApiFunctions.getResponseString("updateemployee", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null)
                {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Global.dismissProgressDialog();
            // A "true" status always shows the server message. Preferences are rewritten only when
            // the responseCode is also "200".
            if (status.equals("true")) {
                Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                try
                {
                    // Copies the server's saved record into preferences, renaming some keys on the
                    // way (vacation_left to unused_vacation, number to phone_number, istrustable
                    // to trustable). getString throws if a key is absent, and the catch then stops
                    // the copy part way, so keys written before it keep their new values.
                    if (json.getString("responseCode").equals("200"))
                    {
                        csv_url = json.optString("csv_url");
                        JSONObject jsonObject = json.getJSONObject("data");
                        Pref.setValue(context,"first_name",jsonObject.getString("firstname"));
                        Pref.setValue(context,"last_name",jsonObject.getString("lastname"));
                        Pref.setValue(context,"email",jsonObject.getString("email"));
                        Pref.setValue(context,"emp_id",jsonObject.getString("emp_id"));
                        Pref.setValue(context,"pay_rate",jsonObject.getString("pay_rate"));
                        Pref.setValue(context,"unused_vacation",jsonObject.getString("vacation_left"));
                        Pref.setValue(context,"unused_sick",jsonObject.getString("sick_left"));
                        Pref.setValue(context,"trustable",jsonObject.getString("istrustable"));
                        Pref.setValue(context,"auto_lunch_punch",jsonObject.getString("is_autolunch_enable"));
                        Pref.setValue(context,"status_enable",jsonObject.getString("isEnabled"));
                        Pref.setValue(context,"photo_capture_off",jsonObject.getString("is_photo_capt_enable"));
                        Pref.setValue(context,"push_enabled",jsonObject.getString("push_enabled"));
                        Pref.setValue(context,"is_passcode_enable",jsonObject.getString("is_passcode_enable"));
                        Pref.setValue(context,"is_report_enable",jsonObject.getString("is_report_enable"));
                        Pref.setValue(context,"hourly_notification",jsonObject.getString("hourly_notification"));
                        Pref.setValue(context,"android_gps_tracking",jsonObject.getString("android_gps_tracking"));
                        Pref.setValue(context,"ios_gps_tracking",jsonObject.getString("ios_gps_tracking"));
                        Pref.setValue(context,"phone_number",jsonObject.getString("number"));
                        Pref.setValue(context,"timezone",jsonObject.getString("timezone"));
                        Pref.setValue(context,"currency",jsonObject.getString("currency"));
                        Pref.setValue(context,"vacation_hour",jsonObject.getString("vacation_hour"));
                        Pref.setValue(context,"sick_hour",jsonObject.getString("sick_hour"));
                        Pref.setValue(context,"overtime",jsonObject.getString("overtime"));
                        Pref.setValue(context,"autolunch_after",jsonObject.getString("autolunch_after"));
                        Pref.setValue(context,"is_today_work_hours_show",jsonObject.getString("is_today_work_hours_show"));
                        Pref.setValue(context,"login_key_emp",jsonObject.getString("login_key"));

                        // getActivity is null if the fragment was detached before the reply
                        // arrived. In that case only the back-stack pop is skipped.
                        if (getActivity() != null) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                        Pref.setValue(context,"last_open","0");

                    }
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            else if (status.equals("false")) {
                // The failure codes map to dialogs: 303 to the expired-login logout dialog, 403 to
                // the upgrade dialog with the server message, and 603 to the disabled-account
                // dialog. Any other code, or no json, shows the message as a toast.
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context,R.string.login_key_expired);
                    }
                    else if (responseCode.equals("403"))
                    {
                        DashboardFragment.showDialogUpgrade(message,context);
                    }
                    else if (responseCode.equals("603"))
                    {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable),context);
                    }
                    else {
                        Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context,message,Toast.LENGTH_LONG).show();
                }
            }
            else {
                Toast.makeText(context,message,Toast.LENGTH_LONG).show();
            }
        }

        /**
         * The reply wraps everything in a top-level "data" object that carries status, message,
         * responseCode and, on success, another "data" object with the record. A missing key
         * throws JSONException, which doInBackground catches.
         */
        public void processResponse(String response) throws JSONException {

            Log.e("responseString",response+"-------");
            JSONObject jsonObj = new JSONObject(response);
            json = jsonObj.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");

        }

    }
    /**
     * Loads the currency, overtime and auto-lunch options using the same three-step pattern as
     * EmployeeEditAsync. On success it fills and preselects the spinners and then starts
     * TimezoneAsync, so the two loads never run at the same time.
     */
    public class DefaultsettingAsync extends AsyncTask<Void, Void, Void> {
        String message = "", status = "false", responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... unused) {

            try {
                Gson gson = new Gson();
                if (!(Global.getPreference("userObject", "").equals(""))) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                Log.v("nameValuePair", nameValuePair + "-------");

                responseMap = ApiFunctions.getResponseString("defaultsetting", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Global.dismissProgressDialog();
            if (status.equals("true")) {

                // The adapters are built only here, on the UI thread, from the lists that
                // processResponse filled on the background thread.
                if (responsecode.equals("200"))
                {
                    set_sp_overtime_after();
                    set_sp_auto_lunch_punch_after();
                    set_currency();

                    // Each of the three loops finds the first option whose value or key equals the
                    // stored preference and falls back to position 0 when none does. For example,
                    // with options [a, b, c] and stored "b", the selection is 1, and with stored
                    // "" it is 0.
                    int currency_data=0;
                    for (int i=0; i<currencyArrayList.size(); i++)
                    {
                        if (currencyArrayList.get(i).getCurrency_value().equals(Pref.getValue(context,"currency","")))
                        {
                            currency_data=i;
                            break;
                        }
                    }
                    sp_currency.setSelection(currency_data);
                    Log.v("autolunch_after",Pref.getValue(context, "autolunch_after", "")+" "+Pref.getValue(context,"overtime",""));

                    int autolunch = 0;
                    for (int i=0; i<auto_lunch_punchArrayList.size(); i++)
                    {
                        if (auto_lunch_punchArrayList.get(i).getAuto_lunch_key().equals(Pref.getValue(context, "autolunch_after", "")))
                        {
                            autolunch = i;
                            break;
                        }
                    }
                    sp_auto_lunch_punch_after.setSelection(autolunch);

                    // Besides choosing the position, this records the matched key as
                    // default_overtime_after, which the overtime listener compares new picks
                    // against.
                    int overtime_data = 0;
                    for (int i=0; i<overtime_afterArrayList.size(); i++)
                    {
                        Log.e("overtime_data",overtime_afterArrayList.get(i).getOvertime_key()+" "+Pref.getValue(context,"overtime",""));
                        if (overtime_afterArrayList.get(i).getOvertime_key().equals(Pref.getValue(context,"overtime","")))
                        {
                            overtime_data = i;
                            default_overtime_after = overtime_afterArrayList.get(i).getOvertime_key();
                            break;
                        }
                    }
                    sp_overtime_after.setSelection(overtime_data);
                    // Resets the flag so that loading the stored values alone never makes save
                    // show the download dialog.
                    download_dialog_show=0;

                }

                // The timezone list is requested whenever the status was "true", even if the
                // responseCode was not "200" and the option spinners were left empty.
                if (CheckInternet.isInternetConnected(context))
                {
                    new TimezoneAsync().execute();
                }else{
                    CheckInternet.make_toast(context);
                }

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
         * Parses the reply and, on status "true" with code "200", turns the currency,
         * overtime_after and autolunch_after objects into key/value lists in the order keys()
         * returns them. Each list is cleared first, so a repeated load replaces rather than
         * appends. The lists are read later by onPostExecute and the listeners.
         */
        public void processResponse(String response) throws JSONException {

            Log.e("responseString", response + "-------");
            JSONObject jsonObj = new JSONObject(response);
            json = jsonObj.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
            if (status.equals("true"))
            {
                responsecode = json.getString("responseCode");
                if (responsecode.equals("200"))
                {
                    JSONObject jsonObject = json.getJSONObject("data");
                    JSONObject jsonObject_currency = jsonObject.getJSONObject("currency");
                    Log.v("jsonObject_currency",jsonObject_currency.length()+"--------");

                    currencyArrayList.clear();
                    Iterator<String> keys = jsonObject_currency.keys();
                    while(keys.hasNext()) {
                        String currency_key = keys.next();

                        String curr_value = jsonObject_currency.getString(currency_key);
                        Log.e("curr_value", curr_value + "------");

                        Currency currency_data;
                        currency_data = new Currency();
                        currency_data.setCurrency_key(currency_key);
                        currency_data.setCurrency_value(curr_value);
                        currencyArrayList.add(currency_data);
                    }
                    JSONObject jsonObject_overtime_after = jsonObject.getJSONObject("overtime_after");
                    overtime_afterArrayList.clear();
                    Iterator<String> keys_overtime = jsonObject_overtime_after.keys();
                    while (keys_overtime.hasNext()) {
                        String overtime_key = keys_overtime.next();
                        String over_value = jsonObject_overtime_after.getString(overtime_key);
                        Log.e("over_value", over_value + "------");

                        Overtime_after ot_value;
                        ot_value = new Overtime_after();
                        ot_value.setOvertime_key(overtime_key);
                        ot_value.setOvertime_value(over_value);
                        overtime_afterArrayList.add(ot_value);
                    }

                    JSONObject jsonObject_autolunch_after = jsonObject.getJSONObject("autolunch_after");
                    auto_lunch_punchArrayList.clear();
                    Iterator<String> key_autolunch_after = jsonObject_autolunch_after.keys();
                    while (key_autolunch_after.hasNext()) {
                        String autolunch_after_key = key_autolunch_after.next();
                        String autolunch_after_value = jsonObject_autolunch_after.getString(autolunch_after_key);
                        Log.e("autolunch_after_value", autolunch_after_value + "------");

                        Auto_lunch_punch auto_lunch_punch;
                        auto_lunch_punch = new Auto_lunch_punch();
                        auto_lunch_punch.setAuto_lunch_key(autolunch_after_key);
                        auto_lunch_punch.setAuto_lunch_value(autolunch_after_value);
                        auto_lunch_punchArrayList.add(auto_lunch_punch);
                    }
                }
            }
        }
    }

    /**
     * Asks how to apply the changed overtime rule before saving. Cancel closes without saving. The
     * other two buttons set is_downloade to "0" or "1", start EmployeeEditAsync when online, and
     * close the dialog. setCancelable(false) stops the back key from closing it, so one of the
     * buttons has to be used.
     */
    public void dialog_download()
    {
        final Dialog dialog = new Dialog(context);
        dialog.setContentView(R.layout.custom_alert_download);
        dialog.setCancelable(false);
        Button btncancel = (Button)dialog.findViewById(R.id.btncancel);
        Button btnnotdownload = (Button)dialog.findViewById(R.id.btnnotdownload);
        Button btndownload = (Button)dialog.findViewById(R.id.btndownload);

        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        btnnotdownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The preference must be written before the task starts, because doInBackground
                // reads it when it builds the form.
                Pref.setValue(context,"is_downloade","0");
                    if (CheckInternet.isInternetConnected(context))
                    {                            new EmployeeEditAsync().execute();
                    }
                    else{
                        CheckInternet.make_toast(context);
                    }
                dialog.dismiss();
            }
        });
        btndownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pref.setValue(context,"is_downloade","1");
                    if (CheckInternet.isInternetConnected(context))
                    {                            new EmployeeEditAsync().execute();
                    }
                    else{
                        CheckInternet.make_toast(context);
                    }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads the timezone list with the same pattern as the other tasks, after DefaultsettingAsync
     * has finished. It then fills sp_timezone and selects the stored timezone.
     */
    public class TimezoneAsync extends AsyncTask<Void, Void, Void> {
        String message = "", status = "false", responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... unused) {

            try {
                Gson gson = new Gson();
                if (!(Global.getPreference("userObject", "").equals(""))) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                Log.v("nameValuePair", nameValuePair + "-------");

                responseMap = ApiFunctions.getResponseString("timezonelist", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Global.dismissProgressDialog();
            if (status.equals("true")) {

                TimezoneAdapter tmAdapter = new TimezoneAdapter(context,timezone_valueArrayList);
                sp_timezone.setAdapter(tmAdapter);

                // Position 0 is always a region header when the list is non-empty. If the stored
                // timezone is empty or not found, the header stays selected, the listener stores
                // an empty timezone, and save is blocked until a real timezone is picked.
                int tz = 0;
                for (int i=0; i<timezone_valueArrayList.size(); i++)
                {
                    if (timezone_valueArrayList.get(i).getValue().equals(Pref.getValue(context,"timezone","")))
                    {
                        tz = i;
                        break;
                    }
                }
                sp_timezone.setSelection(tz);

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

        public void processResponse(String response) throws JSONException {

            Log.e("responseString", response + "-------");
            JSONObject jsonObj = new JSONObject(response);
            // Unlike the other tasks, json is assigned from a local variable, but it ends up
            // holding the same inner "data" object.
            JSONObject jsonObject = jsonObj.getJSONObject("data");
            json = jsonObject;
            status = jsonObject.getString("status");
            message = jsonObject.getString("message");
            if (status.equals("true"))
            {
                Timezone_value[] value;
                JSONArray jsonArray;

                JSONObject jsonObject_data = jsonObject.getJSONObject("data");
                Log.e("marlo", "size:"+jsonObject_data .length() + "-------");
                Log.e("marlo", jsonObject_data + "-------");

                // Flattens the region-to-array map into one list that the spinner position indexes
                // directly. For example, {"A":[z1,z2],"B":[z3]} becomes [A header, z1, z2, B
                // header, z3], with positions 0 to 4.
                timezone_valueArrayList.clear();
                Iterator<String> keys = jsonObject_data.keys();
                Timezonedata[] timezonedata = new Timezonedata[jsonObject_data.length()];
                while(keys.hasNext()) {
                    String key = keys.next();
                    jsonArray = jsonObject.getJSONObject("data").getJSONArray(key);

                    // region header entry, followed by the timezones of that region
                    value = new Timezone_value[1];
                    value[0] = new Timezone_value();
                    // Each header uses the region key as both value and label and is given status
                    // "0", which the listener treats as not selectable.
                    value[0].setValue(key);
                    value[0].setLable(key);
                    value[0].setStatus("0");
                    timezone_valueArrayList.add(value[0]);

                    value = new Timezone_value[jsonArray.length()];
                    for (int j=0; j<jsonArray.length(); j++)
                    {
                        // Each real timezone takes its value and label from the array entry and is
                        // given status "1". The value is what gets stored and sent on save.
                        value[j] = new Timezone_value();
                        value[j].setValue(jsonArray.getJSONObject(j).getString("value"));
                        value[j].setLable(jsonArray.getJSONObject(j).getString("lable"));
                        value[j].setStatus("1");
                        timezone_valueArrayList.add(value[j]);
                    }

                }

            }

        }
    }

}
