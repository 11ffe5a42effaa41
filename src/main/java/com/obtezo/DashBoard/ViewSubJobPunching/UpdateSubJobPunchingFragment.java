/*
 * Screen for editing one sub-job punch record: it loads the stored punch-in time, punch-out time
 * and notes from preferences, shows them in editable fields, and lets the user change dates and
 * times through picker dialogs. On save it checks that the fields are filled and that the times
 * are in order, then posts the record with UpdatePunchinAsync. When the server answers with code
 * 200, callpunching starts ViewSubJObPunchingDataListAsync, which reloads the sub-job list into
 * static lists on ViewSubJobPunchingFragment and pops this fragment off the back stack. The two
 * tasks share the static context, json, status and message fields, so only one request should be
 * in flight at a time.
 */
package com.obtezo.DashBoard.ViewSubJobPunching;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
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
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SubJobPunchingList;
import com.obtezo.model.Subjob_punching_detail;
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

public class UpdateSubJobPunchingFragment extends Fragment {

    View rootView;
    /**
     * Static so the static list task and the static callpunching can reach the hosting activity;
     * it is reassigned on every onCreateView.
     */
    public static Context context;
    UserInfo _userObject = null;
    TextView tvPunchInDate, tvPunchOutDate, tvPunchInTime, tvPunchOutTime, tvNote;
    EditText edPunchInDate, edPunchOutDate, edPunchInTime, edPunchOutTime,edNote;
    /**
     * Holds the "data" object of the latest server reply. Both response parsers write it, and both
     * onPostExecute methods read responseCode from it.
     */
    public static JSONObject json;
    Toolbar toolbar;
    MenuItem internetItem, downloadItem;
    /**
     * No line in this class reads or writes this field after it is initialised.
     */
    long punchOutDateTime = 0;


    String emp_pay_rate, from_date_value, to_date_value, track_id;
    /**
     * The emp_* strings come from preferences in init. The in_am_pm and out_am_pm strings are
     * two-letter markers cut from formatted times and are read when the time pickers open.
     */
    String punch_in_date, emp_punch_in_time, emp_punch_out_time, emp_notes, punch_out_date, in_am_pm, out_am_pm;
    String emp_hours, emp_earning;
    /**
     * Outer status and message are filled by the static processResponse for the list task.
     * UpdatePunchinAsync declares its own fields with these names, which hide these ones inside
     * that class.
     */
    public static String message, status;
    String punch_in_time,  punch_out_time, notes;
    public static String loginkey;
    public static String from_date, to_date;
    String emp_tips, tips;
    /**
     * These are picker seed values. Month is zero-based to match DatePicker, and the hour is on a
     * 12-hour clock until a picker changes it.
     */
    int in_year, in_month, in_day, in_hour, in_minite;
    int out_year, out_month, out_day, out_hour, out_minite;
    public static UserInfo _userInfo;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The order matters: init must run before fillData and before the parsing below, because
        // it reads emp_punch_in_time and emp_punch_out_time from preferences.
        rootView = inflater.inflate(R.layout.activity_updatepunchin_subjob, container, false);
        context = getActivity();
        init();
        fillData();
        Log.e("track_id","---------" + Pref.getValue(context, "emp_track_id","") + "---");
        // The shared Save view in the activity toolbar is shown here; its click listener was set
        // in init.
        EmployeeDashBoardActivity.txt_save.setVisibility(View.VISIBLE);
        // This requires the stored punch-in value to be a numeric timestamp, since parseLong
        // throws on an empty or non-numeric string.
        long dateMilisec = Long.parseLong(emp_punch_in_time);
        edPunchInDate.setText(DU.getEditDateTimestamp(dateMilisec));
        punch_in_date = DU.getEditDateTimestamp(dateMilisec);
        // The date text is parsed back with "yyyy-MMM-dd", so DU.getEditDateTimestamp must produce
        // that pattern for the in_* fields to be set. Any parse failure is swallowed and leaves
        // them at their previous values (zero on a new instance).
        SimpleDateFormat inputFormat = new SimpleDateFormat("yyyy-MMM-dd");
        try {
            Date startingDate = inputFormat.parse(punch_in_date);
            Log.v("fdate", startingDate + "");
            String months = (String) DateFormat.format("MM", startingDate);
            // DatePicker months are zero-based, so a formatted month "03" is stored as 2.
            in_month = Integer.parseInt(months) - 1;
            String years = (String) DateFormat.format("yyyy", startingDate);
            in_year = Integer.parseInt(years);
            String days = (String) DateFormat.format("dd", startingDate);
            in_day = Integer.parseInt(days);
            // The formatted time is read by position: characters 0–1 give the hour, 3–4 the
            // minute, and 9–10 the AM/PM marker. For example, a string whose first five characters
            // are "07:45" yields hour 7 and minute 45.
            in_hour = Integer.parseInt(DU.getEdittimefromTimestamp(dateMilisec).substring(0, 2));
            in_minite = Integer.parseInt(DU.getEdittimefromTimestamp(dateMilisec).substring(3, 5));
            in_am_pm = DU.getEdittimefromTimestamp(dateMilisec).substring(9, 11);
            Log.v("in_hour", "" + DU.getEdittimefromTimestamp(dateMilisec));
        } catch (Exception e) {
        }
        // An empty stored punch-out, or the literal "Punched In" (compared without case), means
        // the shift is still open. In that case the punch-out picker is seeded from the current
        // time instead.
        if (!emp_punch_out_time.equals("")) {
            if (!emp_punch_out_time.equalsIgnoreCase("Punched In")) {
                long dateMilisec1 = Long.parseLong(emp_punch_out_time);
                edPunchOutDate.setText(DU.getEditDateTimestamp(dateMilisec1));
                punch_out_date = DU.getEditDateTimestamp(dateMilisec1);
                SimpleDateFormat inputFormat2 = new SimpleDateFormat("yyyy-MMM-dd");
                try {
                    Date endingDate = inputFormat2.parse(punch_out_date);
                    Log.v("fdate", endingDate + "");
                    String months = (String) DateFormat.format("MM", endingDate);
                    out_month = Integer.parseInt(months) - 1;
                    String years = (String) DateFormat.format("yyyy", endingDate);
                    out_year = Integer.parseInt(years);
                    String days = (String) DateFormat.format("dd", endingDate);
                    out_day = Integer.parseInt(days);
                    out_hour = Integer.parseInt(DU.getEdittimefromTimestamp(dateMilisec1).substring(0, 2));
                    out_minite = Integer.parseInt(DU.getEdittimefromTimestamp(dateMilisec1).substring(3, 5));
                    out_am_pm = DU.getEdittimefromTimestamp(dateMilisec1).substring(9, 11);
                    Log.v("in_hour", "" + DU.getEdittimefromTimestamp(dateMilisec1));
                } catch (Exception e) {
                }
            } else {
                setcurrent_out_time();
            }
        } else {
            setcurrent_out_time();
        }
        return rootView;
    }

    @Override
    public void onPause() {
        super.onPause();
    }


    /**
     * Seeds the out_* picker fields from the current timestamp and puts today's date into the
     * punch-out date field. It leaves the punch-out time field untouched, so Save still asks the
     * user to choose a time.
     */
    public void setcurrent_out_time() {
        long dateMilisec1 = DU.getCurrentDateTimestamp();
        edPunchOutDate.setText(DU.getEditDateTimestamp(dateMilisec1));
        punch_out_date = DU.getEditDateTimestamp(dateMilisec1);
        // The same parse-by-position steps as the punch-in block. Errors are swallowed, so out_*
        // keep their old values if the format differs.
        SimpleDateFormat inputFormat2 = new SimpleDateFormat("yyyy-MMM-dd");
        try {
            Date endingDate = inputFormat2.parse(punch_out_date);
            Log.v("fdate", endingDate + "");
            String months = (String) DateFormat.format("MM", endingDate);
            out_month = Integer.parseInt(months) - 1;
            String years = (String) DateFormat.format("yyyy", endingDate);
            out_year = Integer.parseInt(years);
            String days = (String) DateFormat.format("dd", endingDate);
            out_day = Integer.parseInt(days);
            out_hour = Integer.parseInt(DU.getEdittimefromTimestamp(dateMilisec1).substring(0, 2));
            out_minite = Integer.parseInt(DU.getEdittimefromTimestamp(dateMilisec1).substring(3, 5));
            out_am_pm = DU.getEdittimefromTimestamp(dateMilisec1).substring(9, 11);
            Log.v("in_hour", "" + DU.getEdittimefromTimestamp(dateMilisec1));
        } catch (Exception e) {
        }
    }

    /**
     * Binds the views, links each EditText to its label through Global.setTextWatcher, loads the
     * stored punch values, and installs the click handlers that open the pickers and perform the
     * save.
     */
    public void init() {
        tvPunchInDate = (TextView) rootView.findViewById(R.id.tvPunchInDate);
        tvPunchOutDate = (TextView) rootView.findViewById(R.id.tvPunchOutDate);
        tvPunchInTime = (TextView) rootView.findViewById(R.id.tvPunchInTime);
        tvPunchOutTime = (TextView) rootView.findViewById(R.id.tvPunchOutTime);
        edPunchInDate = (EditText) rootView.findViewById(R.id.edPunchInDate);
        edPunchOutDate = (EditText) rootView.findViewById(R.id.edPunchOutDate);
        edPunchInTime = (EditText) rootView.findViewById(R.id.edPunchInTime);
        edPunchOutTime = (EditText) rootView.findViewById(R.id.edPunchOutTime);
        tvNote = (TextView) rootView.findViewById(R.id.tvNote);
        edNote = (EditText) rootView.findViewById(R.id.edNote);
        Global.setTextWatcher(context, edPunchInDate, tvPunchInDate);
        Global.setTextWatcher(context, edPunchOutDate, tvPunchOutDate);
        Global.setTextWatcher(context, edPunchInTime, tvPunchInTime);
        Global.setTextWatcher(context, edPunchOutTime, tvPunchOutTime);
        Global.setTextWatcher(context, edNote, tvNote);

        // These preference keys are read once per view creation. A change made elsewhere while
        // this screen is open is not seen until the view is rebuilt.
        emp_punch_in_time = Pref.getValue(context, "emp_punch_in_time", "");
        emp_punch_out_time = Pref.getValue(context, "emp_punch_out_time", "");
        emp_notes = Pref.getValue(context, "emp_notes", "");
        emp_pay_rate = Pref.getValue(context, "emp_pay_rate", "");


        // These values are only logged here and in UpdatePunchinAsync.onPostExecute. The list
        // reload reads "from_date" and "to_date" instead.
        from_date_value = Pref.getValue(context, "from_date_value", "");
        to_date_value = Pref.getValue(context, "to_date_value", "");
        Log.v("from_date", from_date_value + " " + to_date_value);

        // The title and Save button live in the activity as static views, so this fragment changes
        // shared UI that other screens also use.
        EmployeeDashBoardActivity.txt_title.setText("Update Punch Data");

        Log.v("notes", emp_notes + "-------");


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

        // A new listener is set each time the view is created, replacing whatever handler another
        // screen had put on the shared Save view.
        EmployeeDashBoardActivity.txt_save.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // The date fields and the out time field are tested for empty. A time field also
                // counts as unfilled when its text begins with a space.
                if ((edPunchOutDate.getText().toString().equals("") ||
                        edPunchInDate.getText().toString().equals("") ||
                        edPunchOutTime.getText().toString().equals("") ||
                        (edPunchOutTime.getText().toString().startsWith(" ")) ||
                        (edPunchInTime.getText().toString().startsWith(" ")))) {
                    // The punch-in time is tested only for a leading space, not for being empty.
                    // An empty punch-in time passes this check and reaches updateClockIn.
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {

                    updateClockIn();
                }
            }
        });
    }

    /**
     * Validates the chosen times, then starts the upload. It parses "date, time" strings into
     * timestamps, rejects a punch-in later than the punch-out, and rejects a punch-out later than
     * now. Any exception, such as unparsable text, is caught and silently ends the method with no
     * dialog.
     */
    public void updateClockIn() {

        try {

            // Both timestamps are built by joining the date text and time text with ", ", so DU
            // must accept that combined pattern.
            long punchInDt = DU.getPunchInOutTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());
            long punchOutDt = DU.getPunchInOutTimestampFromDate(edPunchOutDate.getText().toString() + ", " + edPunchOutTime.getText().toString());
            // The result of this call is discarded; only an exception it might throw would change
            // the flow, by jumping to the catch.
            DU.getHeaderTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());
            // Equal punch-in and punch-out times pass this check, so a zero-length record is
            // accepted.
            if (punchInDt > punchOutDt) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.txt_title));
                builder.setMessage(getResources().getString(R.string.txt_date_validation));
                builder.setPositiveButton(getResources().getString(R.string.txt_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            } else if (punchOutDt > System.currentTimeMillis() / 1000) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(getResources().getString(R.string.txt_title));
                builder.setMessage(getResources().getString(R.string.txt_date_validation_));
                builder.setPositiveButton(getResources().getString(R.string.txt_ok),
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,int which) {
                                dialog.dismiss();
                            }
                        });

                AlertDialog alert = builder.create();
                alert.show();
            } else {
                if (CheckInternet.isInternetConnected(context)) {
                    notes = edNote.getText().toString();
                    // The request values use a single space between date and time, unlike the ", "
                    // joiner used for validation above.
                    punch_in_time = edPunchInDate.getText().toString() + " " + edPunchInTime.getText().toString();
                    punch_out_time = edPunchOutDate.getText().toString() + " " + edPunchOutTime.getText().toString();
                    if (CheckInternet.isInternetConnected(context)) {
                        new UpdatePunchinAsync().execute();
                    }
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the form from the stored values. Empty strings clear the fields, and a punch-out of
     * "Punched In" also leaves the punch-out fields blank.
     */
    void fillData() {
        if (!emp_punch_in_time.equals("")) {
            long dateMilisec = Long.parseLong(emp_punch_in_time);
            edPunchInDate.setText(DU.getEditDateTimestamp(dateMilisec));
            edPunchInTime.setText(DU.getEdittimefromTimestamp(dateMilisec));
        } else {
            edPunchInDate.setText("");
            edPunchInTime.setText("");
        }

        if (!emp_punch_out_time.equals("")) {
            if (!emp_punch_out_time.equalsIgnoreCase("Punched In")) {
                long dateMilisec1 = Long.parseLong(emp_punch_out_time);
                edPunchOutDate.setText(DU.getEditDateTimestamp(dateMilisec1));
                edPunchOutTime.setText(DU.getEdittimefromTimestamp(dateMilisec1));
            } else {
                edPunchOutDate.setText("");
                edPunchOutTime.setText("");
            }
        } else {
            edPunchOutDate.setText("");
            edPunchOutTime.setText("");
        }

        // The notes field always shows the stored notes; an empty preference gives an empty note.
        edNote.setText(emp_notes);
    }

    /**
     * Opens a custom dialog with a DatePicker seeded from in_year, in_month and in_day, and capped
     * at today. Only pressing OK writes the chosen date into the field; scrolling updates the in_*
     * fields even if the dialog is then dismissed.
     */
    public void showPunchInDatePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btn_ok = (Button) dialog.findViewById(R.id.btnOkPicker);

        // ----Restrict Future Dates-----//
        dp.setMaxDate(System.currentTimeMillis());

        // If onCreateView failed to parse the punch-in date, these fields are still zero on a new
        // instance, and the picker starts from year 0, month 0, day 0 before the max-date cap
        // applies.
        dp.init(in_year, in_month, in_day, new DatePicker.OnDateChangedListener() {

            @Override

            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                in_year = year;
                in_month = monthOfYear;
                in_day = dayOfMonth;
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // DU.getDatePickerVal formats the picker's current date. Its output must match the
                // "yyyy-MMM-dd" pattern used when the screen reopens and parses it.
                edPunchInDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Mirror of the punch-in date dialog, working on the out_* fields and the punch-out date
     * field.
     */
    public void showPunchOutDatePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btn_ok = (Button) dialog.findViewById(R.id.btnOkPicker);

        // ----Restrict Future Dates-----//
        dp.setMaxDate(System.currentTimeMillis());

        dp.init(out_year, out_month, out_day, new DatePicker.OnDateChangedListener() {
            @Override

            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                out_year = year;
                out_month = monthOfYear;
                out_day = dayOfMonth;
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                edPunchOutDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Opens a TimePicker seeded from the stored 12-hour hour and the AM/PM marker. The picker is
     * seeded only on API 23 and up; on older versions it starts at its own default time.
     */
    public void showPunchInTimePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);
        Button btn_ok = (Button) dialog.findViewById(R.id.btnOkPicker);
        Log.v("in_am_pm", in_am_pm + "----");
        // Stored hour is 12-hour based; the picker takes 24-hour values
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // Any marker other than exactly "AM" takes the PM branch. A null marker, from a failed
            // parse, throws here.
            if (in_am_pm.equals("AM")) {

                dp.setHour(in_hour);
                dp.setMinute(in_minite);
            } else {
                // A PM hour is converted to 24-hour form. For example, 3 gives 3 % 12 + 12 = 15,
                // and 12 gives 0 + 12 = 12.
                dp.setHour(in_hour % 12 + 12);
                dp.setMinute(in_minite);
            }
        }

        // After any change in the picker, in_hour holds a 24-hour value. From then on in_hour is
        // no longer on the 12-hour clock that the seeding code above expects.
        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                in_hour = hour;
                in_minite = minute;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.v("get_hour", "" + dp.getHour());
                    // Hours 13–23 set PM, and hours 0–12 set AM, so the marker follows the
                    // picker's 24-hour hour.
                    if (dp.getHour() > 12) {
                        in_am_pm = "PM";

                    } else {
                        in_am_pm = "AM";
                    }
                }
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The field text comes from DU.getTime using the picker's 24-hour hour and minute.
                // It must be a form that DU.getPunchInOutTimestampFromDate can read back on save.
                edPunchInTime.setText(DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));
                in_hour = dp.getCurrentHour();
                in_minite = dp.getCurrentMinute();
                dialog.dismiss();
            }
        });

        dialog.show();

    }

    /**
     * Mirror of the punch-in time dialog, using the out_* hour, minute and marker and writing to
     * the punch-out time field.
     */
    public void showPunchOutTimePickerDialog() {
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);
        Button btn_ok = (Button) dialog.findViewById(R.id.btnOkPicker);
        Log.v("out_am_pm", out_am_pm + "----");
        // Stored hour is 12-hour based; the picker takes 24-hour values
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {

            // If setcurrent_out_time or the punch-out parse failed, out_am_pm is null and this
            // comparison throws before the dialog appears.
            if (out_am_pm.equals("AM")) {
                dp.setHour(out_hour);
                dp.setMinute(out_minite);
            } else {
                // The same 12-to-24 conversion as for punch-in. For example, 9 PM gives 9 % 12 +
                // 12 = 21.
                dp.setHour(out_hour % 12 + 12);
                dp.setMinute(out_minite);
            }
        }

        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hour, int minute) {
                out_hour = hour;
                out_minite = minute;
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.v("get_hour", "" + dp.getHour());
                    // As for punch-in, only hours above 12 are marked PM.
                    if (dp.getHour() > 12) {
                        out_am_pm = "PM";

                    } else {
                        out_am_pm = "AM";
                    }
                }
            }
        });

        // Pressing OK is the only way the picked time reaches the field. The out_hour and
        // out_minite fields are also set to the 24-hour values.
        btn_ok.setOnClickListener(new View.OnClickListener() {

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

    /**
     * Posts the edited punch times and notes to the "updatesubjobpunching" call. The
     * punch_in_time, punch_out_time and notes fields must already be set by updateClockIn before
     * execute.
     */
    public class UpdatePunchinAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        /**
         * These shadow the outer static message and status. The inner processResponse writes
         * these, while the shared json object is the outer static one.
         */
        String message = "";
        String status = "false";
        String responseString = "";
        /**
         * The two password strings are never read in this class.
         */
        String stroldPassword = "", strnewPassword = "";

        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        /**
         * The login key is read from the stored user object only when that JSON is non-empty,
         * IS_LOGIN is true and the key is non-empty. Otherwise the static loginkey from an earlier
         * request is sent as-is.
         */
        protected Void doInBackground(Void... params) {

            try {
            Gson gson = new Gson();
            if (!Global.getPreference("userObject", "").equals("")) {
                _userInfo = null;
                _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                    loginkey = _userInfo.employee.login_key;
                }
            }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("punch_in_time", punch_in_time));
                nameValuePair.add(new BasicNameValuePair("punch_out_time", punch_out_time));
                nameValuePair.add(new BasicNameValuePair("emp_notes", notes));
                // The record to update is identified by the "emp_track_id" preference, not by
                // anything on this screen.
                nameValuePair.add(new BasicNameValuePair("track_id", Pref.getValue(context, "emp_track_id", "")));

                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");


                // ApiFunctions.getResponseString returns a map whose "ResponseString" entry
                // carries the raw JSON body, which processResponse then parses.
                responseMap = ApiFunctions.getResponseString("updatesubjobpunching", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    /** Process Response */
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        /**
         * status starts as "false" and stays so if the request or parse failed. In that case the
         * reply code decides the dialog: 303 gives the expired-login dialog, 403 the upgrade
         * dialog, 603 the account-disabled dialog, and anything else a toast of message.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                try {

                    // A "true" status with a code other than 200 shows nothing and leaves the user
                    // on this screen.
                    if (json.getString("responseCode").equals("200")) {


                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        if (CheckInternet.isInternetConnected(context)) {
                            Log.v("nameValuePair", from_date_value + "---" + to_date_value);
                            // Success chains into the list reload, which pops this fragment when
                            // it finishes.
                            callpunching();
                        } else {
                            CheckInternet.make_toast(context);
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (status.equals("false")) {
                // json may still be null if no reply was ever parsed, so optString is guarded here
                // to fall back to the toast path.
                String responce = json != null ? json.optString("responseCode") : "";
                if (responce.length() > 0) {
                    String responceMessage = json.optString("responseCode");
                    if (responceMessage.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responceMessage.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responceMessage.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG)
                                .show();
                    }
                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        /**
         * Parses the body into the outer static json and into this task's own status and message.
         * A missing "data", "status" or "message" key throws JSONException, which doInBackground
         * turns into message "Err".
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jsonObject = new JSONObject(responseString);
            json = jsonObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // These run on every resume, so the drawer stays hidden and Save stays visible even after
        // returning from another screen.
        EmployeeDashBoardActivity.invisibledrawer();
        EmployeeDashBoardActivity.txtsave_visible();

    }

    /**
     * Entry point for the list reload after a successful update. It needs the static context to
     * have been set by onCreateView.
     */
    public static void callpunching() {
        if (CheckInternet.isInternetConnected(context)) {
            new ViewSubJObPunchingDataListAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Parser for the static list task. It writes the outer static json, status and message, which
     * ViewSubJObPunchingDataListAsync.onPostExecute then reads.
     */
    public static void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        JSONObject jsonObject = new JSONObject(responseString);
        json = jsonObject.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");
    }

    /**
     * Fetches the sub-job punching summary and detail for the saved date range, fills the static
     * lists on ViewSubJobPunchingFragment, and closes this screen by popping the back stack.
     */
    public static class ViewSubJObPunchingDataListAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "";
        String stroldPassword = "", strnewPassword = "";

        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        protected Void doInBackground(Void... params) {

            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }

                // It reads "from_date" and "to_date" and copies them into the *_value keys, so
                // later updates log the range this reload used.
                from_date = Pref.getValue(context, "from_date", "");
                to_date = Pref.getValue(context, "to_date", "");
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);
                Log.v("from_date_value:", "-------------" + Pref.getValue(context, "from_date_value", "") + " to_date_value:" + Pref.getValue(context, "to_date_value", ""));

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", from_date));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date));

                Log.v("nameValuePair", nameValuePair + "-------");

                // The request sends login_key, emp_id, from_date and to_date to
                // "getsubjobpunching".
                responseMap = ApiFunctions.getResponseString("getsubjobpunching", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    /** Process Response */
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Since status is the shared static field, a value left over from an earlier reply is
            // reused if this request fails before processResponse runs.
            if ("true".equals(status)) {
                try {

                    if (json.optString("responseCode").equals("200")) {
                        // getJSONArray throws if "subjob_summary" is absent. The catch below then
                        // skips the detail list and the back-stack pop.
                        JSONArray jsonArray = json.getJSONArray("subjob_summary");
                        if (jsonArray.length() > 0) {
                            // The summary list is replaced only when the array has entries. An
                            // empty array leaves the previous list on ViewSubJobPunchingFragment
                            // unchanged.
                            ViewSubJobPunchingFragment.subJobPunchingListArrayList = new ArrayList<SubJobPunchingList>();
                            SubJobPunchingList[] subJobPunchingLists = new SubJobPunchingList[jsonArray.length()];
                            for (int i = 0; i < jsonArray.length(); i++) {
                                subJobPunchingLists[i] = new SubJobPunchingList();
                                subJobPunchingLists[i].setJobtitle(jsonArray.getJSONObject(i).getString("job_title"));
                                subJobPunchingLists[i].setEarning(jsonArray.getJSONObject(i).getString("earning"));
                                subJobPunchingLists[i].setHours(jsonArray.getJSONObject(i).getString("hours"));
                                ViewSubJobPunchingFragment.subJobPunchingListArrayList.add(subJobPunchingLists[i]);
                            }

                        }


                        // The detail list follows the same rule: an empty "subjob_punching" array
                        // keeps the old details. After both lists are handled, the fragment
                        // manager pops this screen so the list view shows the refreshed data.
                        JSONArray jsonArray1 = json.getJSONArray("subjob_punching");
                        if (jsonArray1.length() > 0) {
                            ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail = new ArrayList<Subjob_punching_detail>();
                            Subjob_punching_detail[] subJobPunchingLists_detail = new Subjob_punching_detail[jsonArray1.length()];
                            for (int i = 0; i < jsonArray1.length(); i++) {
                                subJobPunchingLists_detail[i] = new Subjob_punching_detail();
                                // Each entry must carry every key read below; a missing key throws
                                // JSONException and aborts the loop partway, with earlier entries
                                // already added.
                                subJobPunchingLists_detail[i].setTrack_id(jsonArray1.getJSONObject(i).getString("track_id"));
                                subJobPunchingLists_detail[i].setJob_title(jsonArray1.getJSONObject(i).getString("job_title"));
                                subJobPunchingLists_detail[i].setPunch_in_date_time(jsonArray1.getJSONObject(i).getString("punch_in_date_time"));
                                subJobPunchingLists_detail[i].setPunch_in_timezone(jsonArray1.getJSONObject(i).getString("punch_in_timezone"));
                                subJobPunchingLists_detail[i].setPunch_out_date_time(jsonArray1.getJSONObject(i).getString("punch_out_date_time"));
                                subJobPunchingLists_detail[i].setPunch_out_timezone(jsonArray1.getJSONObject(i).getString("punch_out_timezone"));
                                subJobPunchingLists_detail[i].setJob_title(jsonArray1.getJSONObject(i).getString("job_title"));
                                subJobPunchingLists_detail[i].setEarning(jsonArray1.getJSONObject(i).getString("earning"));
                                subJobPunchingLists_detail[i].setHours(jsonArray1.getJSONObject(i).getString("hours"));
                                subJobPunchingLists_detail[i].setPunch_in_date_timestamp(jsonArray1.getJSONObject(i).getString("punch_in_date_timestamp"));
                                subJobPunchingLists_detail[i].setPunch_out_date_timestamp(jsonArray1.getJSONObject(i).getString("punch_out_date_timestamp"));
                                subJobPunchingLists_detail[i].setNotes(jsonArray1.getJSONObject(i).getString("notes"));
                                ViewSubJobPunchingFragment.subJobPunchingListArrayList_detail.add(subJobPunchingLists_detail[i]);
                            }

                        }


                        ((FragmentActivity) context).getSupportFragmentManager().popBackStack();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if ("false".equals(status)) {
                // This reads json without a null check, so it relies on an earlier reply having
                // set the static json.
                String responce = json.optString("responseCode");
                if (responce.length() > 0) {
                    String responceMessage = json.optString("responseCode");
                    // The same code-to-dialog mapping as in UpdatePunchinAsync: 303 means expired
                    // login, 403 upgrade, and 603 account disabled.
                    if (responceMessage.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responceMessage.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responceMessage.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                    }
                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

    }

}
