/*
 * Lets the user edit an existing comp-time entry and send the change to the server. onCreate binds
 * the layout, init loads the entry's date, hours and note from preferences into fields and wires
 * two custom picker dialogs, and fillData copies those fields into the inputs. The pickers write
 * back into both their inputs and comp_date or comp_hours, while the note is read from its input
 * only when Save is pressed. Save checks that all three inputs are filled and the device is
 * online, then runs UpdateComTimeAsync, which posts the fields and either closes the screen or
 * shows a dialog or toast chosen by the response.
 */
package com.obtezo.DashBoard.CompTimeTracking;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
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

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class EditCompTimeTrackingFragment extends Activity {


    EditText edDate, edTime, edNote;
    TextView tvDate, tvTime, tvNote;
    /**
     * Holds the data object of the latest parsed response and is null until one has been parsed;
     * onPostExecute reads its responseCode.
     */
    JSONObject json;
    /**
     * Set only when the login flag is on and the stored user has a non-empty key; otherwise it
     * keeps its earlier value, null at first, and is sent as it is.
     */
    String loginkey;
    Context context;
    UserInfo _userObject = null;
    int hourVal = 0;
    int minVal = 0;
    UserInfo _userInfo;
    /**
     * Values sent by the update task: date and hours start from preferences and are replaced by
     * the picker OK buttons, the note starts from preferences and is replaced from its input on
     * Save.
     */
    String comp_date, comp_hours, comp_notes;
    View rootView;

    FragmentUpdatecomptimetrackingBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is used only for the back image and the save text, while init looks the
        // inputs up by id.
        binding = DataBindingUtil.setContentView(this, R.layout.fragment_updatecomptimetracking);

        context = this;

        init();
        // fillData must follow init, because init both finds the inputs and loads the three values
        // copied into them.
        fillData();

        // Tapping the back image closes the screen without sending anything.
        binding.imgLeft.setOnClickListener(new OnOneOffClickListener() {

            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        binding.txtSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Any empty input shows an alert and nothing is sent; the text is not trimmed, so
                // spaces count as filled.
                if (edDate.getText().toString().equals("") || edTime.getText().toString().equals("")
                        || edNote.getText().toString().equals("")) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    // Only the note is taken from its input here; date and hours are sent from
                    // comp_date and comp_hours as the pickers or preferences left them.
                    comp_notes = edNote.getText().toString();
                    // Without a connection only a toast is shown and the inputs keep their text.
                    if (CheckInternet.isInternetConnected(context)) {
                        new UpdateComTimeAsync().execute();
                    } else {
                        CheckInternet.make_toast(context);
                    }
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
        // Missing keys give empty strings, so a screen opened without stored values shows blank
        // inputs.
        comp_date = Pref.getValue(context, "comp_date", "");
        comp_hours = Pref.getValue(context, "comp_hours", "");
        comp_notes = Pref.getValue(context, "comp_note", "");
        Log.e("comp_note", "" + comp_notes);
        edDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showDatePickerDialog();
            }
        });
        edTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                showTimePickerDialog();
            }
        });
    }

    public void fillData() {
        edDate.setText(comp_date);
        edTime.setText(comp_hours);
        edNote.setText(comp_notes);
    }

    @Override
    public void onResume() {
        super.onResume();
        // init runs once in onCreate; picker choices not yet saved are kept across resumes.

    }

    /**
     * Opens a titleless dialog with a transparent background and hour and minute wheels, presets
     * the wheels from comp_hours, and on OK writes a quarter-rounded decimal hour value into
     * edTime and comp_hours.
     */
    public void showTimePickerDialog()
    {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_picker);

        final NumberPicker hournp = (NumberPicker) dialog.findViewById(R.id.hournp);
        hournp.setMaxValue(23); // max value 23
        hournp.setMinValue(0);   // min value 0
        hournp.setWrapSelectorWheel(false);

        final NumberPicker minnp = (NumberPicker) dialog.findViewById(R.id.minutenp);
        minnp.setMaxValue(59); // max value 59
        minnp.setMinValue(0);   // min value 0
        minnp.setWrapSelectorWheel(false);

        // Presetting happens only when the whole-hour part has at most two digits and is below 24;
        // otherwise both wheels stay at 0.
        if (comp_hours.length() > 0) {
            if (comp_hours.contains(".")) {
                String[] arr_time = comp_hours.split("\\.");
                Log.e("size", arr_time.length + " " + comp_hours + " " + arr_time[0]);
                if (arr_time[0].length() < 3) {
                    if (Integer.parseInt(arr_time[0]) < 24) {
                        hournp.setValue(Integer.parseInt(arr_time[0]));
                        // The fraction is turned into minutes on the minute wheel, so "7.25" shows
                        // minute 15.
                        minnp.setValue((int) Math.round(Double.parseDouble("0." + arr_time[1]) * 60));
                    }
                }
            } else {
                // A value without a dot gets ".0" so the same split yields minute 0; the suffix
                // stays in comp_hours, so "8" becomes "8.0" even if the dialog is then cancelled.
                comp_hours = comp_hours + ".0";
                String[] arr_time = comp_hours.split("\\.");
                Log.e("size", arr_time.length + " " + comp_hours + " " + arr_time[0]);
                if (arr_time[0].length() < 3) {
                    if (Integer.parseInt(arr_time[0]) < 24) {
                        hournp.setValue(Integer.parseInt(arr_time[0]));
                        // In this branch the part after the dot is taken directly as minutes,
                        // which for the appended ".0" is 0.
                        minnp.setValue(Integer.parseInt(arr_time[1]));
                    }
                }
            }
        }

        Button ok = (Button) dialog.findViewById(R.id.btnok);
        Button cancel = (Button) dialog.findViewById(R.id.btncancel);

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                // Minutes map to a decimal fraction: 0 to 7 give 0, 8 to 22 give 25, 23 to 37 give
                // 50, 38 to 52 give 75, and 53 to 59 add one hour with 0. For example 7 h 20 m
                // becomes "7.25" and 7 h 55 m becomes "8.0".
                hourVal = hournp.getValue();
                minVal = minnp.getValue();

                // round the minutes to a quarter-hour fraction
                if ((minnp.getValue() > 0 & minnp.getValue() <= 7)) {
                    minVal = 0;
                } else if ((minnp.getValue() >= 8) & (minnp.getValue() <= 22)) {
                    minVal = 25;
                } else if ((minnp.getValue() >= 23) & (minnp.getValue() <= 37)) {
                    minVal = 50;
                } else if ((minnp.getValue() >= 38) & (minnp.getValue() <= 52)) {
                    minVal = 75;
                } else if ((minnp.getValue() >= 53) & (minnp.getValue() <= 59)) {
                    // At 23 h this carry yields "24.0", which the preset check rejects the next
                    // time the dialog opens.
                    hourVal = hourVal + 1;
                    minVal = 0;
                }

                // Half an hour is written "7.50"; reopening reads it back as 30 minutes, which OK
                // rounds to 50 again, so each written value survives a reopen unchanged.
                edTime.setText(hourVal + "." + minVal);
                comp_hours = hourVal + "." + minVal;
                dialog.dismiss();
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Shows a titleless dialog with a DatePicker, starts it at the date in edDate when that text
     * parses, and on OK stores the picker's text in edDate and comp_date.
     */
    public void showDatePickerDialog()
    {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button ok = (Button) dialog.findViewById(R.id.btnOkPicker);

        // This first init only attaches a listener that does nothing, leaving the picker on the
        // date it already shows.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
            }
        });

        // An empty input skips parsing, so the picker keeps the date it opened on.
        String dateNow = edDate.getText().toString().trim();

        if (dateNow.length() > 0) {
            // parsing and converting string date into date format with month.
            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd");
            // The pattern expects year, abbreviated month name and day joined by dashes, with
            // month names from the default locale; text in any other shape throws ParseException.
            Date d = null;
            try {
                d = sdf.parse(edDate.getText().toString());
                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                cal.setTime(d);

                dp.init(cal.get(Calendar.YEAR),
                        cal.get(Calendar.MONTH),
                        cal.get(Calendar.DAY_OF_MONTH),
                        new DatePicker.OnDateChangedListener() {
                            @Override
                            public void onDateChanged(DatePicker view, int year, int month, int day) {
                            }
                        });

            } catch (ParseException e) {
                // On a parse failure the stack trace is printed and the picker stays where the
                // first init put it.
                e.printStackTrace();
            }
        }

        ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The text comes from DU with the picker passed in, and comp_date copies the input
                // so both hold the same value.
                edDate.setText(DU.getDatePickerVal(dp));
                comp_date = edDate.getText().toString();
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    /**
     * Sends the edited entry off the main thread; onPreExecute shows a progress dialog that
     * onPostExecute dismisses, and results pass between them through status, message and the
     * activity's json field.
     */
    class UpdateComTimeAsync extends AsyncTask<Void, Void, Void> {
        /**
         * status starts as "false" and message as empty, so a failure before parsing reaches the
         * false branch with message "Err".
         */
        String message = "", status = "false", responseString = "";
        String stroldPassword = "", strnewPassword = "";
        private Map<String, String> responseMap;

        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();

                // The stored user is decoded with Gson only when the userObject preference is not
                // empty.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }

                // Six form fields go out in this order: login key, employee id, the date as
                // adv_date, the note, the hours as extra_hours, and the entry's adv_id from
                // preferences.
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("adv_date", comp_date));
                nameValuePair.add(new BasicNameValuePair("note", comp_notes));
                nameValuePair.add(new BasicNameValuePair("extra_hours", comp_hours));
                nameValuePair.add(new BasicNameValuePair("adv_id", Pref.getValue(context, "adv_id", "")));
                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");

                // The ResponseString entry of the returned map holds the body that processResponse
                // parses.
                responseMap = ApiFunctions.getResponseString("updatecomptime", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
                // Both catches leave status unchanged and set message to "Err", which is then
                // shown in a toast.
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();

            // Success shows the server message, sets comp_report to "1" and closes the screen.
            if (status.equals("true")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Pref.setValue(context, "comp_report", "1");
                finish();
            } else if (status.equals("false")) {
                // json may still be null when nothing was parsed; the empty code then falls
                // through to a plain toast.
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    // Code 303 opens the logout dialog for an expired login key, 403 the upgrade
                    // dialog with the server message, 603 the account-disabled dialog, and any
                    // other code gets a toast.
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
                // A status other than "true" or "false" also just shows the message.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Expects a top-level object whose data object holds string status and message; json is
         * stored before those are read, and a missing key throws JSONException, which
         * doInBackground catches.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject data_json = new JSONObject(responseString);
            json = data_json.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }
}
