/*
 * Lets an employee add a sub-job punch record: it loads a page of sub jobs into a spinner, fills
 * both punch dates with today, lets the user pick dates and times in custom dialogs, then checks
 * the range and posts the record. init must run before call_api, because it creates the list that
 * the sub-job task appends to. It also wires the spinner, whose selection stores job_guid in Pref
 * for AddPunchinAsync to send. Both AsyncTask classes share static state with the fragment
 * (context, json, loginkey, the lists and the spinner), so the static SubJobListAsync can fill the
 * spinner.
 */
package com.obtezo.DashBoard.ViewSubJobPunching;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.JobListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SubJobLIst;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSubJobPunching extends Fragment {

    /**
     * Static so that the static call_api and SubJobListAsync can reach the hosting activity; it is
     * set in onCreateView, so call_api only works after that.
     */
    public static Context context;
    View rootView;
    /**
     * Created by SubJobListAsync on the first page (offset "0"); later pages append to it instead
     * of replacing it.
     */
    public static JobListAdapter adapter;
    /**
     * Every sub job loaded so far; processResponse appends each parsed item here, and the spinner
     * listener indexes it by the selected position.
     */
    public static ArrayList<SubJobLIst> subJobLIstArrayList;
    /**
     * Only the items of the most recent page; it is recreated on each response and left empty when
     * the status is not "true".
     */
    public static ArrayList<SubJobLIst> subJobLIstArrayList_temp;
    String emp_tips;
    String emp_hours;
    String emp_notes;
    String emp_pay_rate;
    String emp_earning;
    String emp_punch_in_time;
    String emp_punch_out_time;
    MenuItem internetItem;
    MenuItem downloadItem;
    String from_date_value, to_date_value, to_date;
    /**
     * Reused across requests: it changes only when a stored user object with IS_LOGIN true and a
     * non-empty key is found, otherwise the previous value is sent again.
     */
    public static String loginkey;
    boolean status;
    String message;
    /**
     * The "data" object of the last parsed response from either task; onPostExecute reads its
     * responseCode, and it is null only until the first response is parsed.
     */
    public static JSONObject json;
    Toolbar toolbar;
    EditText edHours, edHoursRate, edTips;
    TextView tvPunchInDate, tvPunchOutDate, tvPunchInTime, tvPunchOutTime, tvNote;
    EditText edPunchInDate, edPunchOutDate, edPunchInTime, edPunchOutTime, edNote;
    /**
     * Static so SubJobListAsync.onPostExecute can attach the adapter to it.
     */
    public static Spinner sp_job_title;
    String track_id;
    String tips, notes;
    String punch_in_date, punch_in_time, punch_out_date, punch_out_time;
    /**
     * Picker state: the date parts seed the DatePicker (month is zero-based), and the hour and
     * minute seed the TimePicker together with in_am_pm and out_am_pm.
     */
    int in_year, in_month, in_day, out_year, out_month, out_day, in_hour, out_hour, in_minite, out_minite;

    UserInfo _userObject = null;
    public static UserInfo _userInfo;
    /**
     * "AM" or "PM", cut from the formatted current time in init and updated by the time pickers;
     * the time dialogs read it to turn the stored hour into 24-hour form.
     */
    String in_am_pm,out_am_pm;
    long current_timestamp;
    /**
     * Seconds since the epoch for the chosen punch-out moment, compared against the current time
     * in updateClockIn.
     */
    long punchOutDateTime = 0;


    public AddSubJobPunching() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates the form, shows the activity's save action in place of the drawer and copies
        // the stored date range into the from_date and to_date keys before loading data.
        rootView = inflater.inflate(R.layout.activity_update_sub_job_punchin_emp, container, false);
        context = getActivity();

        EmployeeDashBoardActivity.invisibledrawer();
        EmployeeDashBoardActivity.txtsave_visible();
        EmployeeDashBoardActivity.txt_save.setVisibility(View.VISIBLE);
        String from_date_value = Pref.getValue(context, "from_date_value", "");
        String to_date_value = Pref.getValue(context, "to_date_value", "");

        Log.v("from_date_value:", from_date_value + " " + "to_date_value:" + to_date_value);

        Pref.setValue(context, "from_date", from_date_value);
        Pref.setValue(context, "to_date", to_date_value);

        init();
        // The offset is reset to "0" before the request so SubJobListAsync treats the reply as the
        // first page and builds a fresh adapter for the spinner.
        Pref.setValue(context, "sub_job_offset", "0");
        call_api();

        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    public void init() {

        // Binds the form views; each TextView label is paired with its EditText through
        // Global.setTextWatcher below.
        tvPunchInDate = (TextView) rootView.findViewById(R.id.tvPunchInDate);
        tvPunchOutDate = (TextView) rootView.findViewById(R.id.tvPunchOutDate);
        tvPunchInTime = (TextView) rootView.findViewById(R.id.tvPunchInTime);
        tvPunchOutTime = (TextView) rootView.findViewById(R.id.tvPunchOutTime);
        edPunchInDate = (EditText) rootView.findViewById(R.id.edPunchInDate);
        edPunchOutDate = (EditText) rootView.findViewById(R.id.edPunchOutDate);
        edPunchInTime = (EditText) rootView.findViewById(R.id.edPunchInTime);
        edPunchOutTime = (EditText) rootView.findViewById(R.id.edPunchOutTime);
        sp_job_title = (Spinner) rootView.findViewById(R.id.sp_job_title);
        tvNote = (TextView) rootView.findViewById(R.id.tvNote);
        edNote = (EditText) rootView.findViewById(R.id.edNote);


        Global.setTextWatcher(context, edPunchInDate, tvPunchInDate);
        Global.setTextWatcher(context, edPunchOutDate, tvPunchOutDate);
        Global.setTextWatcher(context, edPunchInTime, tvPunchInTime);
        Global.setTextWatcher(context, edPunchOutTime, tvPunchOutTime);
        Global.setTextWatcher(context, edNote, tvNote);

        // Must exist before call_api runs, because SubJobListAsync.processResponse adds every
        // parsed sub job to it.
        subJobLIstArrayList = new ArrayList<>();

        //---------------------------Punch in TimeDate---------------------------------------
        long time = DU.getCurrentDateTimestamp();
        // Both punch-in and punch-out start at this same moment; the time fields are left empty,
        // so the save check below forces the user to pick both times.
        current_timestamp = time;
        edPunchInDate.setText(DU.getEditDateTimestamp(time));
        punch_in_date = DU.getEditDateTimestamp(time);

        // The pattern assumes DU.getEditDateTimestamp yields year, short month name and day joined
        // by dashes; if parsing fails the catch leaves the in_ fields at 0.
        SimpleDateFormat sd = new SimpleDateFormat("yyyy-MMM-dd");
        Date fdate;

        try {
            fdate = sd.parse(punch_in_date);
            Log.v("fdate", "" + fdate);

            // DateFormat gives a one-based month, while DatePicker.init expects zero-based, so 1
            // is subtracted; for March, "03" becomes 2.
            in_month = Integer.parseInt((String) DateFormat.format("MM", fdate)) - 1;
            in_year = Integer.parseInt((String) DateFormat.format("yyyy", fdate));
            in_day = Integer.parseInt((String) DateFormat.format("dd", fdate));
            // The substrings assume a 12-hour time string with the hour at positions 0-1, the
            // minute at 3-4 and the AM/PM marker at 9-10; laid out as 03:45:00 PM this gives hour
            // 3, minute 45, marker PM.
            in_hour = Integer.parseInt(DU.getEdittimefromTimestamp(time).substring(0, 2));
            in_minite = Integer.parseInt(DU.getEdittimefromTimestamp(time).substring(3, 5));
            in_am_pm = DU.getEdittimefromTimestamp(time).substring(9, 11);

            Log.v("in_hour", "" + DU.getEdittimefromTimestamp(time));

        } catch (Exception e) {

        }

        //-----------------------------------Punch out TimeDate----------------------------------
        long endtime = time;
        // Same split as for punch-in, stored in the out_ fields so the punch-out pickers open on
        // their own values.
        edPunchOutDate.setText(DU.getEditDateTimestamp(endtime));
        punch_out_date = DU.getEditDateTimestamp(endtime);

        SimpleDateFormat sd1 = new SimpleDateFormat("yyyy-MMM-dd");
        Date fdate1;

        try {
            fdate1 = sd1.parse(punch_out_date);
            Log.v("fdate", "" + fdate1);

            out_month = Integer.parseInt((String) DateFormat.format("MM", fdate1)) - 1;
            out_year = Integer.parseInt((String) DateFormat.format("yyyy", fdate1));
            out_day = Integer.parseInt((String) DateFormat.format("dd", fdate1));
            out_hour = Integer.parseInt(DU.getEdittimefromTimestamp(endtime).substring(0, 2));
            out_minite = Integer.parseInt(DU.getEdittimefromTimestamp(endtime).substring(3, 5));
            out_am_pm = DU.getEdittimefromTimestamp(endtime).substring(9, 11);

            Log.v("in_hour",DU.getEdittimefromTimestamp(endtime)+"");

        } catch (Exception e) {

        }

        EmployeeDashBoardActivity.txt_title.setText("Add Punch Data");

        edPunchInDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchInDatePickerDialog();
            }
        });

        edPunchOutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchOutDatePickerDialog();
            }
        });

        edPunchInTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchInTimePickerDialog();
            }
        });

        edPunchOutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchOutTimePickerDialog();
            }
        });

        // Rebinds the activity's shared save action to this form; both times must be picked before
        // updateClockIn runs.
        EmployeeDashBoardActivity.txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (edPunchInTime.getText().toString().equals("") || edPunchOutTime.getText().toString().equals("")) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    updateClockIn();
                }

            }
        });


        sp_job_title.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Positions map straight into subJobLIstArrayList because the first-page adapter
                // is built from that same list.
                String items = subJobLIstArrayList.get(position).getGuid();
                Log.v("items", items + "------------");
                Pref.setValue(context, "job_guid", items);
                // job_guid is what AddPunchinAsync later sends; latest_job_id is only stored here.
                Pref.setValue(context, "latest_job_id", subJobLIstArrayList.get(position).getJob_id());
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

    }

    /**
     * Joins each date and time with ", " to build timestamps, shows an alert if punch-in is later
     * than punch-out, shows another if punch-out lies in the future, and only otherwise uploads.
     */
    public void updateClockIn() {
        try {

            // DU.getPunchInOutTimestampFromDate returns seconds, as the later comparison against
            // System.currentTimeMillis() / 1000 shows; any exception while parsing ends the method
            // with no message.
            long start_dateTime = DU.getPunchInOutTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());
            long out_dateTime = DU.getPunchInOutTimestampFromDate(edPunchOutDate.getText().toString() + ", " + edPunchOutTime.getText().toString());
            DU.getHeaderTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());
            Log.e("punchinTime", start_dateTime + "--" + out_dateTime);
            punchOutDateTime = out_dateTime;
            // Equal timestamps pass this check, so a zero-length punch can be submitted.
            if (start_dateTime > out_dateTime) {
                AlertDialog.Builder db = new AlertDialog.Builder(context);
                db.setTitle(getResources().getString(R.string.txt_title));
                db.setMessage(getResources().getString(R.string.txt_date_validation));
                db.setPositiveButton(
                        getResources().getString(R.string.txt_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert11 = db.create();
                alert11.show();
            } else if (punchOutDateTime > System.currentTimeMillis() / 1000) {

                AlertDialog.Builder db = new AlertDialog.Builder(context);
                db.setTitle(getResources().getString(R.string.txt_title));
                db.setMessage(getResources().getString(R.string.txt_date_validation_));
                db.setPositiveButton(
                        getResources().getString(R.string.txt_ok),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert11 = db.create();
                alert11.show();
            } else {
                if (CheckInternet.isInternetConnected(context)) {
                    notes = edNote.getText().toString();
                    // The server strings join date and time with a single space, unlike the ", "
                    // used for the timestamp parse above; AddPunchinAsync reads these fields and
                    // notes on its background thread.
                    punch_in_time = edPunchInDate.getText().toString() + " " + edPunchInTime.getText().toString();
                    punch_out_time = edPunchOutDate.getText().toString() + " " + edPunchOutTime.getText().toString();

                    new AddPunchinAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }

        } catch (Exception e) {
        }
    }

    /**
     * Opens a title-less, transparent custom date dialog that starts on the stored punch-in date
     * and cannot go past today; only OK writes the result to the field.
     */
    public void showPunchInDatePickerDialog() {


        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        final DatePicker dp = (DatePicker) dialog
                .findViewById(R.id.datePicker1);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);

        dp.setMaxDate(System.currentTimeMillis());
        // The change listener keeps in_year, in_month and in_day in step, so reopening the dialog
        // starts on the last date turned to even if OK was not pressed.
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
                // The field text comes from DU.getDatePickerVal, so it must stay in the format
                // that updateClockIn later parses.
                String val = DU.getDatePickerVal(dp);

                edPunchInDate.setText(val);

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Same dialog as for punch-in, but seeded from and writing back to the out_ fields and
     * edPunchOutDate.
     */
    public void showPunchOutDatePickerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        final DatePicker dp = (DatePicker) dialog
                .findViewById(R.id.datePicker1);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);

        dp.setMaxDate(System.currentTimeMillis());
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
                String val = DU.getDatePickerVal(dp);

                edPunchOutDate.setText(val);

                dialog.dismiss();
            }
        });
        dialog.show();

    }

    /**
     * Opens the custom time dialog for punch-in; on API 23 and above it is preset from in_hour,
     * in_minite and in_am_pm, below that the picker shows its own default.
     */
    public void showPunchInTimePickerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);

        final TimePicker dp = (TimePicker) dialog
                .findViewById(R.id.timePicker);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);

        Log.v("version", Build.VERSION.SDK_INT + "");
        if (Build.VERSION.SDK_INT >= 23) {
            Log.v("in_am_pm",in_am_pm+"----");
            // The stored hour may be 12-hour (from init) or 24-hour (from the listener), so PM
            // hours are normalised with hour % 12 + 12: 3 PM gives 15, 15 stays 15 and 12 PM stays
            // 12.
            if (in_am_pm.equals("AM")) {
                dp.setHour(in_hour);
                dp.setMinute(in_minite);
            } else {
                dp.setHour(in_hour % 12 + 12);
                dp.setMinute(in_minite);
            }
        }

        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

                // hourOfDay is 0-23, so after any change in_hour holds a 24-hour value.
                in_hour = hourOfDay;
                in_minite = minute;

                if (Build.VERSION.SDK_INT >= 23) {
                    Log.v("get_hour", dp.getHour() + "");
                    // Only hours above 12 set PM; the marker is what the next opening of this
                    // dialog uses to rebuild the hour.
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

                // getCurrentHour and getCurrentMinute work on every API level, unlike the getHour
                // and setHour calls guarded above; DU.getTime formats the text that updateClockIn
                // later parses.
                edPunchInTime.setText(DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));

                in_hour = dp.getCurrentHour();
                in_minite = dp.getCurrentMinute();

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Mirrors the punch-in time dialog, using out_hour, out_minite and out_am_pm and writing to
     * edPunchOutTime.
     */
    public void showPunchOutTimePickerDialog() {

        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);

        final TimePicker dp = (TimePicker) dialog
                .findViewById(R.id.timePicker);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);


        Log.v("out_am_pm",out_am_pm+"----");
        if (Build.VERSION.SDK_INT >= 23) {
            if (out_am_pm.equals("AM")) {
                dp.setHour(out_hour);
                dp.setMinute(out_minite);
            } else {
                // Same PM normalisation as for punch-in: a stored 7 with marker PM opens the
                // picker on 19.
                dp.setHour(out_hour % 12 + 12);
                dp.setMinute(out_minite);
            }
        }

        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {

                out_hour = hourOfDay;
                out_minite = minute;

                if (Build.VERSION.SDK_INT >= 23) {
                    Log.v("get_hour", dp.getHour() + "");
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

                edPunchOutTime.setText(DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));

                out_hour = dp.getCurrentHour();
                out_minite = dp.getCurrentMinute();

                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public void onResume() {
        super.onResume();
    }


    /**
     * Uploads the new punch: onPreExecute shows the progress dialog, doInBackground posts to
     * createsubjobpunching and parses the reply, and onPostExecute closes the dialog and acts on
     * status and responseCode.
     */
    public class AddPunchinAsync extends AsyncTask<Void, Void, Void> {
        String message = "";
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
                // The stored user object is JSON deserialised with Gson; when it is absent, or
                // IS_LOGIN is false, the request goes out with whatever loginkey already held.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                List<NameValuePair> nameValuePair = new ArrayList<>();

                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));

                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("punch_in_time", punch_in_time));
                nameValuePair.add(new BasicNameValuePair("punch_out_time", punch_out_time));
                // Comes from the spinner selection; if nothing was selected yet, the Pref default
                // "" is sent.
                nameValuePair.add(new BasicNameValuePair("job_guid", Pref.getValue(context, "job_guid", "")));
                nameValuePair.add(new BasicNameValuePair("emp_notes", notes));
                // A new GUID is generated for each submission.
                nameValuePair.add(new BasicNameValuePair("guid", Global.getGUID()));

                // the login key (first entry) is left out of the log
                Log.v("responseString", "nameValuePair:" + nameValuePair.subList(1, nameValuePair.size()) + "--");

                // The true argument and the "ResponseString" key belong to
                // ApiFunctions.getResponseString; processResponse then takes status and message
                // from the reply's "data" object.
                responseMap = ApiFunctions.getResponseString("createsubjobpunching", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }
                return null;

            } catch (InterruptedException e1) {
                // Any failure leaves status at "false", so onPostExecute goes to its error branch
                // and shows "Err" or reacts to a responseCode still held in the shared json.
                message = "Err";
                return null;
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Only status "true" with responseCode "200" counts as saved: the server message is
            // shown and the form is popped off the back stack, returning to the previous screen.
            if (status.equals("true")) {
                try {
                    if (json.getString("responseCode").equals("200")) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        if (CheckInternet.isInternetConnected(context)) {
                            getActivity().getSupportFragmentManager().popBackStack();
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (status.equals("false")) {

                // json is checked for null because no response may have been parsed yet; an empty
                // code falls through to a plain toast.
                String errorcode = json != null ? json.optString("responseCode") : "";
                if (errorcode.length() > 0) {

                    // 303 means the login key expired and triggers the logout dialog, 403 shows
                    // the upgrade dialog with the server message, 603 shows the account-disabled
                    // dialog, and any other code just shows the message.
                    if (errorcode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (errorcode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (errorcode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }

            } else
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }


        /**
         * Runs on the background thread; it replaces the static json with the reply's "data"
         * object, and a missing status or message throws JSONException, which doInBackground turns
         * into "Err".
         */
        public void processResponse(final String data) throws JSONException {

            Log.e("responseString", data + "-------");
            json = new JSONObject(data).getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }

    /**
     * Static so it can be called without a fragment instance; it depends on the static context set
     * in onCreateView.
     */
    public static void call_api() {

        if (CheckInternet.isInternetConnected(context)) {
            new SubJobListAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }

    }

    /**
     * Fetches one page of sub jobs (limit 10 at the offset stored in Pref) and, on the UI thread,
     * either builds the spinner adapter for the first page or appends the page to the existing
     * adapter.
     */
    public static class SubJobListAsync extends AsyncTask<Void, Void, Void> {
        String message = "";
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
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                List<NameValuePair> nameValuePair = new ArrayList<>();

                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));

                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                // The offset is read from Pref as a string; onCreateView sets it to "0", and
                // onPostExecute compares against that exact string.
                nameValuePair.add(new BasicNameValuePair("offset", Pref.getValue(context, "sub_job_offset", "")));

                // the login key (first entry) is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                responseMap = ApiFunctions.getResponseString("getsubjoblist", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                // processResponse both sets the status and, on success, fills the lists, so
                // onPostExecute depends on it having run.
                if (responseMap != null) {
                    processResponse(responseString);
                }
                return null;

            } catch (InterruptedException e1) {
                message = "Err";
                return null;
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {

                Log.v("subjob_size", subJobLIstArrayList.size() + "");

                // a full page of 10 means more sub jobs may follow
                if (Pref.getValue(context, "sub_job_offset", "").equals("0")) {
                    if (subJobLIstArrayList.size() == 10)
                        Pref.setValue(context, "call_next", "yes");
                    else
                        Pref.setValue(context, "call_next", "no");

                    adapter = new JobListAdapter(context, subJobLIstArrayList);

                    sp_job_title.setAdapter(adapter);
                } else {
                    // Later pages are measured by the temp list alone, because subJobLIstArrayList
                    // already holds every page loaded so far.
                    Log.e("subJobLIstArrayList_temp", "" + subJobLIstArrayList_temp.size());
                    if (subJobLIstArrayList_temp.size() == 10)
                        Pref.setValue(context, "call_next", "yes");
                    else
                        Pref.setValue(context, "call_next", "no");

                    adapter.addalldata(subJobLIstArrayList_temp);
                    adapter.notifyDataSetChanged();

                }

            } else if (status.equals("false")) {

                // Same error mapping as in AddPunchinAsync; here the disabled-account text comes
                // from context because this class is static and has no getString of its own.
                String errorcode = json != null ? json.optString("responseCode") : "";
                if (errorcode.length() > 0) {

                    if (errorcode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (errorcode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    }else if (errorcode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
                    } else
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }

            } else
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }


        public void processResponse(final String data) throws JSONException {

            Log.e("responseString", data + "-------");
            // Runs on the background thread and resets the shared json, status and message before
            // any list work.
            json = new JSONObject(data).getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");

            // The frag preference is set to "dashboard" for every reply that parses, whatever its
            // status.
            Pref.setValue(context, "frag", "dashboard");

            if (status.equals("true")) {

                JSONArray jsonArray = json.getJSONArray("data");
                Log.v("jsonArray_length", jsonArray + "---");

                // Each array element becomes one SubJobLIst; all eleven keys are read with
                // getString, so an element missing any of them throws and stops the rest of the
                // page.
                SubJobLIst[] subjoblist = new SubJobLIst[jsonArray.length()];
                subJobLIstArrayList_temp = new ArrayList<>();
                subJobLIstArrayList_temp.clear();


                for (int i = 0; i < jsonArray.length(); i++) {
                    subjoblist[i] = new SubJobLIst();

                    subjoblist[i].setJob_id(jsonArray.getJSONObject(i).getString("job_id"));
                    subjoblist[i].setEmp_id(jsonArray.getJSONObject(i).getString("emp_id"));
                    subjoblist[i].setJob_desc(jsonArray.getJSONObject(i).getString("job_desc"));
                    subjoblist[i].setJob_rate(jsonArray.getJSONObject(i).getString("job_rate"));
                    subjoblist[i].setJob_title(jsonArray.getJSONObject(i).getString("job_title"));
                    subjoblist[i].setCreatedtimestamp(jsonArray.getJSONObject(i).getString("createdtimestamp"));
                    subjoblist[i].setUpdatedtimestamp(jsonArray.getJSONObject(i).getString("updatedtimestamp"));
                    subjoblist[i].setDeletedtimestamp(jsonArray.getJSONObject(i).getString("deletedtimestamp"));
                    subjoblist[i].setGuid(jsonArray.getJSONObject(i).getString("guid"));
                    subjoblist[i].setShow_in_app(jsonArray.getJSONObject(i).getString("show_in_app"));
                    subjoblist[i].setIs_deleted(jsonArray.getJSONObject(i).getString("is_deleted"));

                    // The same object goes into both lists: the full list feeds the spinner
                    // positions and the temp list holds only this page for the next-page branch.
                    subJobLIstArrayList.add(subjoblist[i]);
                    subJobLIstArrayList_temp.add(subjoblist[i]);

                }
            } else {
                // A non-"true" status leaves an empty temp list, so a later-page branch reading it
                // never sees a null list.
                subJobLIstArrayList_temp = new ArrayList<>();
            }

        }
    }

}
