/*
 * Lets an employee add a manual punch record, made of a punch-in date and time, a punch-out date
 * and time, tips and a note, and sends it to the server as a new entry. init seeds both dates from
 * the current timestamp and unpacks them into the in_ and out_ picker fields. The four picker
 * dialogs open at those fields and write back both the fields and the matching edit text. The host
 * activity's shared save button calls updateClockIn, which checks the order of the two times and
 * compares the punch-out with the present, copies the form into fields and starts AddPunchinAsync.
 * The task posts those fields, and the server's status and response code decide whether the screen
 * closes or a dialog or toast appears.
 */
package com.obtezo.DashBoard.ViewPunching;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Uses the static txt_title and txt_save views of EmployeeDashBoardActivity, so those views must
 * exist before init runs.
 */
public class AddclockinoutFragmentEmp extends Fragment {
    /**
     * Hidden in init, so this screen never shows a pay rate.
     */
    LinearLayout layout_payrate;

    Context context;
    Toolbar toolbar;
    TextView tvPunchInDate, tvPunchOutDate, tvPunchInTime, tvPunchOutTime, tvHours, tvNote, tvHoursRate, tvTips;
    EditText edPunchInDate, edPunchOutDate, edPunchInTime, edPunchOutTime, edHours, edNote, edHoursRate, edTips;
    View rootView;
    MenuItem downloadItem, internetItem;
    UserInfo _userObject = null;
    String loginkey;
    /**
     * Taken once in init; both punch dates start from this same value.
     */
    long current_timestamp;
    /**
     * Picker state shared by init, the dialogs and their listeners. Months are zero-based, as
     * DatePicker expects. Hours start as the first two characters of DU's time text and become
     * 24-hour values once a time picker has changed or confirmed them.
     */
    int in_month, in_year, in_day, in_hour, in_minite, out_month, out_year, out_day, out_hour, out_minite;
    /**
     * punch_in_time, punch_out_time, tips and notes are filled by updateClockIn on the UI thread
     * before the task starts, and the task reads them in the background. in_am_pm and out_am_pm
     * decide how a stored hour is loaded into a time picker.
     */
    String punch_in_date, punch_out_date, punch_in_time, punch_out_time, track_id, in_am_pm, out_am_pm, tips, notes, emp_punch_in_time, emp_punch_out_time, emp_hours, emp_notes, emp_pay_rate, emp_earning, emp_tips;
    /**
     * Written by processResponse on the background thread and read by onPostExecute. If a later
     * request fails before parsing, it still holds the earlier response.
     */
    JSONObject json;
    boolean status;
    /**
     * Set in updateClockIn and compared with System.currentTimeMillis() / 1000, so the check
     * treats it as seconds.
     */
    long punchOutDateTime = 0;
    String message;
    /**
     * from_employee is read from the arguments. When it is non-empty, leaving the screen finishes
     * the whole activity instead of popping the back stack.
     */
    String from_date_value, to_date_value, to_date, from_employee;
    /**
     * Rebuilt from the stored user JSON on each run of the task.
     */
    public UserInfo _userInfo = null;

    public AddclockinoutFragmentEmp() {
        // Required empty public constructor
    }


    /**
     * context must be set before init, because init passes it to the text watchers and the dialogs
     * later use it.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_updatepunchin_emp,
                container, false);
        context = getActivity();
        init();
        return rootView;
    }

    public void init() {
        tvPunchInDate = (TextView) rootView.findViewById(R.id.tvPunchInDate);
        tvPunchOutDate = (TextView) rootView.findViewById(R.id.tvPunchOutDate);
        tvPunchInTime = (TextView) rootView.findViewById(R.id.tvPunchInTime);
        tvPunchOutTime = (TextView) rootView.findViewById(R.id.tvPunchOutTime);
        edPunchInDate = (EditText) rootView.findViewById(R.id.edPunchInDate);
        edPunchOutDate = (EditText) rootView.findViewById(R.id.edPunchOutDate);
        edPunchInTime = (EditText) rootView.findViewById(R.id.edPunchInTime);
        edPunchOutTime = (EditText) rootView.findViewById(R.id.edPunchOutTime);
        tvHours = (TextView) rootView.findViewById(R.id.tvHours);
        tvNote = (TextView) rootView.findViewById(R.id.tvNote);
        edHours = (EditText) rootView.findViewById(R.id.edHours);
        edNote = (EditText) rootView.findViewById(R.id.edNote);
        tvTips = (TextView) rootView.findViewById(R.id.tvTips);
        edTips = (EditText) rootView.findViewById(R.id.edTips);
        layout_payrate = (LinearLayout) rootView.findViewById(R.id.layout_payrate);
        layout_payrate.setVisibility(View.GONE);

        // The save button belongs to the activity and is shared between screens, so this screen
        // makes it visible and takes over its click listener below.
        EmployeeDashBoardActivity.txt_save.setVisibility(View.VISIBLE);

        // Pairs each edit text with its label view through Global, for all seven input fields.
        Global.setTextWatcher(context, edPunchInDate, tvPunchInDate);
        Global.setTextWatcher(context, edPunchOutDate, tvPunchOutDate);
        Global.setTextWatcher(context, edPunchInTime, tvPunchInTime);
        Global.setTextWatcher(context, edPunchOutTime, tvPunchOutTime);
        Global.setTextWatcher(context, edHours, tvHours);
        Global.setTextWatcher(context, edNote, tvNote);
        Global.setTextWatcher(context, edTips, tvTips);
        current_timestamp = DU.getCurrentDateTimestamp();

        // The edit text and punch_in_date get the same DU text, which is then parsed with the
        // "yyyy-MMM-dd" pattern. The picker fields are filled only when DU's output matches that
        // pattern.
        edPunchInDate.setText(DU.getEditDateTimestamp(current_timestamp));
        punch_in_date = DU.getEditDateTimestamp(current_timestamp);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd");

        // Any failure in this block is swallowed. The in_ fields set before the failure keep their
        // values and the rest keep their defaults.
        try {
            final Date date = format.parse(punch_in_date);
            Log.v("fdate", "" + date);
            // "MM" gives the month with a leading zero, for example "03", which becomes 2 after
            // the subtraction to match DatePicker's zero-based months.
            in_month = Integer.parseInt((String) DateFormat.format("MM", date)) - 1;
            in_year = Integer.parseInt((String) DateFormat.format("yyyy", date));
            in_day = Integer.parseInt((String) DateFormat.format("dd", date));

            // Hour, minute and marker are cut from the same DU time text at characters 0–1, 3–4
            // and 9–10. Each line formats the timestamp again.
            in_hour = Integer.parseInt(DU.getEdittimefromTimestamp(current_timestamp).substring(0, 2));
            in_minite = Integer.parseInt(DU.getEdittimefromTimestamp(current_timestamp).substring(3, 5));
            in_am_pm = DU.getEdittimefromTimestamp(current_timestamp).substring(9, 11);
            Log.v("in_hour", "" + DU.getEdittimefromTimestamp(current_timestamp));
        } catch (Exception ex) {
        }

        // The punch-out starts equal to the punch-in, so if the dates are not changed both fall on
        // the same day.
        long punch_out_timestamp = current_timestamp;

        edPunchOutDate.setText(DU.getEditDateTimestamp(punch_out_timestamp));
        punch_out_date = DU.getEditDateTimestamp(punch_out_timestamp);
        SimpleDateFormat format1 = new SimpleDateFormat("yyyy-MMM-dd");
        try {
            final Date date = format1.parse(punch_out_date);
            Log.v("fdate", "" + date);
            out_month = Integer.parseInt((String) DateFormat.format("MM", date)) - 1;
            out_year = Integer.parseInt((String) DateFormat.format("yyyy", date));
            out_day = Integer.parseInt((String) DateFormat.format("dd", date));

            out_hour = Integer.parseInt(DU.getEdittimefromTimestamp(punch_out_timestamp).substring(0, 2));
            out_minite = Integer.parseInt(DU.getEdittimefromTimestamp(punch_out_timestamp).substring(3, 5));
            out_am_pm = DU.getEdittimefromTimestamp(punch_out_timestamp).substring(9, 11);
            Log.v("in_hour", "" + DU.getEdittimefromTimestamp(punch_out_timestamp));
        } catch (Exception ex) {
        }
        EmployeeDashBoardActivity.txt_title.setText("Add Punch In/Out");

        // The date and time fields open dialogs on tap. Their text is set only through the
        // dialogs' OK buttons.
        edPunchInDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showPunchInDatePickerDialog();
            }
        });

        edPunchOutDate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                showPunchOutDatePickerDialog();
            }
        });

        edPunchInTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showPunchInTimePickerDialog();

            }
        });

        edPunchOutTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                showPunchOutTimePickerDialog();
            }
        });

        // Replaces any earlier listener on the shared static button, so the most recently
        // initialised screen handles save.
        EmployeeDashBoardActivity.txt_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                // Only the two time fields are checked, because init prefills both dates. Tips and
                // note may be left empty.
                if (!edPunchInTime.getText().toString().equals("") && !edPunchOutTime.getText().toString().equals("")) {
                    updateClockIn();
                } else {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
                }
            }
        });

        // Without arguments, from_employee stays null, which the back and success paths treat as
        // empty.
        if (getArguments() != null) {
            from_employee = getArguments().getString("from_employee");
        }

    }

    /**
     * Joins each date and time with ", " and converts them through DU. It rejects a punch-in later
     * than the punch-out, then rejects a punch-out later than now, and otherwise needs a
     * connection. Example: in 09:00 and out 08:00 on the same day shows the first alert. Equal
     * times pass, since only a strictly greater value is rejected.
     */
    public void updateClockIn() {

        // Any exception, such as DU failing to parse the text, ends the method silently with no
        // dialog and no request.
        try {
            long punch_in_timestamp = DU.getPunchInOutTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());
            long punch_out_timestamp = DU.getPunchInOutTimestampFromDate(edPunchOutDate.getText().toString() + ", " + edPunchOutTime.getText().toString());
            punchOutDateTime = punch_out_timestamp;
            DU.getHeaderTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());
            Log.e("punchinTime", punch_in_timestamp + "--" + punch_out_timestamp);
            if (punch_in_timestamp > punch_out_timestamp) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.txt_title));
                builder.setMessage(getResources().getString(R.string.txt_date_validation));
                builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else if (punchOutDateTime > System.currentTimeMillis() / 1000) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.txt_title));
                builder.setMessage(getResources().getString(R.string.txt_date_validation_));
                builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                AlertDialog alertDialog = builder.create();
                alertDialog.show();
            } else {
                if (CheckInternet.isInternetConnected(context)) {
                    // The values are copied on the UI thread before the task starts. The sent
                    // strings join date and time with a space, unlike the ", " used for the checks
                    // above.
                    tips = edTips.getText().toString();
                    notes = edNote.getText().toString();
                    punch_in_time = edPunchInDate.getText().toString() + " " + edPunchInTime.getText().toString();
                    punch_out_time = edPunchOutDate.getText().toString() + " " + edPunchOutTime.getText().toString();
                    new AddPunchinAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        } catch (Exception ex) {

        }
    }

    /**
     * The picker opens at in_year, in_month and in_day. Its listener updates those fields while
     * the user scrolls, so a dialog closed without OK still moves them, while the edit text keeps
     * its old date.
     */
    public void showPunchInDatePickerDialog() {
        final Dialog dialog = new Dialog(context);
        // The animation style is set on the window attributes before the dialog is shown.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // Android requires window features to be requested before setContentView, so this call
        // must stay above it.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);
        dp.init(in_year, in_month, in_day, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                in_year = year;
                in_month = monthOfYear;
                in_day = dayOfMonth;
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This text is what updateClockIn later parses, so its format must match what DU
                // expects there.
                edPunchInDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Same as the punch-in date dialog, working on the out_ fields and edPunchOutDate.
     */
    public void showPunchOutDatePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);
        dp.init(out_year, out_month, out_day, new DatePicker.OnDateChangedListener() {

            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                out_year = year;
                out_month = monthOfYear;
                out_day = dayOfMonth;
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edPunchOutDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * setHour and setMinute exist only from API 23, so on older devices the picker keeps its own
     * initial time.
     */
    public void showPunchInTimePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);
        Log.v("in_am_pm", in_am_pm + "----");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // An AM hour is loaded as stored.
            if (in_am_pm.equals("AM")) {
                dp.setHour(in_hour);
                dp.setMinute(in_minite);
            } else {
                // The stored hour may be in 12-hour form, while the picker works in 24-hour form. A PM
                // hour below 12 therefore adds 12, so 03 PM becomes 15.
                dp.setHour(in_hour < 12 ? in_hour + 12 : in_hour);
                dp.setMinute(in_minite);
            }
        }
        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                // hourOfDay is 24-hour, so after any change in_hour holds a 24-hour value. Only
                // hours above 12 are marked PM.
                in_hour = hourOfDay;
                in_minite = minute;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

                    Log.v("get_hour", dp.getHour() + "");
                    if (dp.getHour() > 12) {
                        in_am_pm = "PM";
                    } else {
                        in_am_pm = "AM";
                    }
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // OK reads the picker through the older getters, which exist on all API levels. It
                // stores the 24-hour values so the next opening starts from them. DU.getTime
                // builds the text that updateClockIn parses.
                edPunchInTime.setText(DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));
                in_hour = dp.getCurrentHour();
                in_minite = dp.getCurrentMinute();
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Same as the punch-in time dialog, working on the out_ fields and edPunchOutTime.
     */
    public void showPunchOutTimePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);
        Log.v("out_am_pm", out_am_pm + "----");
        if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (out_am_pm.equals("AM")) {
                dp.setHour(out_hour);
                dp.setMinute(out_minite);
            } else {
                // Example: a stored 03 with PM opens as 15, and a stored 15 stays 15.
                dp.setHour(out_hour < 12 ? out_hour + 12 : out_hour);
                dp.setMinute(out_minite);
            }
        }

        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                out_hour = hourOfDay;
                out_minite = minute;
                if (android.os.Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.v("get_hour", dp.getHour() + "");
                    // As in the punch-in dialog, only hours above 12 set the marker to PM.
                    if (dp.getHour() > 12) {
                        out_am_pm = "PM";
                    } else {
                        out_am_pm = "AM";
                    }
                }
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Stores the confirmed 24-hour values for the next opening of this dialog.
                edPunchOutTime.setText(DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));
                out_hour = dp.getCurrentHour();
                out_minite = dp.getCurrentMinute();
                dialog.dismiss();

            }
        });
        dialog.show();

    }


    /**
     * Runs on every resume, including a return from another screen, so the drawer stays hidden and
     * the save button stays visible while this screen is shown.
     */
    @Override
    public void onResume() {
        super.onResume();
        EmployeeDashBoardActivity.invisibledrawer();
        EmployeeDashBoardActivity.txtsave_visible();
        // The stored date-range preferences are only logged here.
        Log.v("from_date_value:", Pref.getValue(context, "from_date_value", "") + " to_date_value:" + Pref.getValue(context, "to_date_value", ""));

    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * The root view must be focusable and focused, or the key listener never receives the back
     * key.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Acting only on ACTION_DOWN makes one press navigate once. Returning true
                // consumes the event, so the activity does not also handle it.
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {
                    // Matches the success path in onPostExecute, which leaves the screen the same
                    // way.
                    if (!TextUtils.isEmpty(from_employee)) {
                        getActivity().finish();
                    } else {
                        getActivity().getSupportFragmentManager().popBackStack();
                    }
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Shows a progress dialog, posts the form in the background, then dismisses the dialog and
     * acts on the parsed reply. Its own message and status fields hide the fragment's fields with
     * the same names, and status here is a String.
     */
    public class AddPunchinAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        /**
         * With these defaults, a request that fails before parsing ends with status "false" and
         * message "Err".
         */
        String message = "", status = "false", responseString = "";
        String stroldPassword = "", strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Gson gson = new Gson();
                // The login key is taken from the stored user JSON only when IS_LOGIN is true and
                // the key is non-empty. Otherwise loginkey keeps whatever value it already had.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                // login_key must stay the first entry, because the log line below drops the first
                // element to keep the key out of the log.
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("punch_in_time", punch_in_time));
                nameValuePair.add(new BasicNameValuePair("punch_out_time", punch_out_time));
                nameValuePair.add(new BasicNameValuePair("tips", tips));
                nameValuePair.add(new BasicNameValuePair("notes", notes));
                // the login key (first entry) is kept out of the log
                Log.v("responseString", "nameValuePair:" + nameValuePair.subList(1, nameValuePair.size()) + "--");
                responseMap = ApiFunctions.getResponseString("createpunchin", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                // Both catch blocks set message to "Err" and leave status at "false", so
                // onPostExecute shows a toast with "Err".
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
            // The branches rest on the task's string status: "true", "false", or any other value
            // the server sent.
            if (status.equals("true")) {
                try {
                    // With status "true", only code 200 gives feedback. Any other code with status
                    // "true" shows nothing.
                    if (json.getString("responseCode").equals("200")) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        // The connection is checked again before leaving the screen. If it has
                        // dropped, a toast is shown and the screen stays open, even though the
                        // server has already accepted the entry.
                        if (CheckInternet.isInternetConnected(context)) {
                            if (!TextUtils.isEmpty(from_employee)) {
                                getActivity().finish();
                            } else {
                                getActivity().getSupportFragmentManager().popBackStack();
                            }
                        } else

                        {
                            CheckInternet.make_toast(context);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // When json is null, for example on a first request that failed before parsing,
                // the code is "" and the toast shows the message.
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    // Code 303 shows the expired-login dialog, 403 shows the upgrade dialog with
                    // the server's message, and 603 shows the account-disabled dialog.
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
         * Expects a top-level "data" object holding "status" and "message". A missing key throws,
         * and doInBackground turns that into "Err". If "status" was already read before the
         * failure, its value is kept.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject dataObj = new JSONObject(responseString);
            json = dataObj.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }
}
