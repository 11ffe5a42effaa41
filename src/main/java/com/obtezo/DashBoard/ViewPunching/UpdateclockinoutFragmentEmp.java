/*
 * Lets the user edit one stored punch record and save it. `init` loads the record's punch-in/out
 * timestamps, hours, pay rate, notes and tips from `Pref`, and `fillData` shows them in edit
 * fields. Tapping the date and time fields opens picker dialogs. The shared toolbar save button
 * runs `updateClockIn`, which validates the fields and starts `UpdatePunchinAsync` to post
 * "editpunchin". On a 200 reply that task starts `ViewPunchingDataListAsync`, which re-reads
 * "getpunchingdata" for the stored date range, rebuilds the static lists on `ViewPunchInFragment`
 * and pops back. The `in_*`/`out_*` picker fields and the `json`/`status`/`message` fields are
 * shared state between these steps.
 */
package com.obtezo.DashBoard.ViewPunching;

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

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.AutoLunch;
import com.obtezo.model.Emp_Puncing_data;
import com.obtezo.model.Overtime;
import com.obtezo.model.UserInfo;
import com.obtezo.model.ViewPuncingEmployee;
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

/**
 * Holds its picker state in plain int and String fields, so values chosen in one dialog carry over
 * to the next time that dialog opens for the life of this instance.
 */
public class UpdateclockinoutFragmentEmp extends Fragment {
    View rootView;
    Context context;
    MenuItem downloadItem, internetItem;
    Toolbar toolbar;
    TextView tvPunchInDate, tvPunchOutDate, tvPunchInTime, tvPunchOutTime, tvHours, tvHoursRate, tvNote, tvTips;
    EditText edPunchInDate, edPunchOutDate, edPunchInTime, edPunchOutTime, edHours, edHoursRate, edNote, edTips;

    UserInfo _userObject = null;

    /**
     * Rebuilt from the "userObject" preference by Gson at the start of each background request,
     * only to pull out the login key.
     */
    public UserInfo _userInfo = null;
    /**
     * The `emp_*` values come from `Pref` in `init`. `punch_in_time`, `punch_out_time`, `tips` and
     * `notes` are filled by `updateClockIn` just before `UpdatePunchinAsync` runs and are read
     * from its background thread.
     */
    String loginkey, punch_in_time, punch_out_time, emp_punch_in_time, emp_punch_out_time, emp_earning, emp_hours, emp_notes, emp_pay_rate, notes, tips, track_id, emp_tips;
    /**
     * Written by the outer `processResponse` and read by
     * `ViewPunchingDataListAsync.onPostExecute`. `UpdatePunchinAsync` declares its own fields with
     * these names, so it does not touch these.
     */
    String status, message;

    /**
     * The "data" object of the latest parsed reply. Both async tasks write it, so it holds
     * whichever reply was parsed last.
     */
    JSONObject json;
    /**
     * Date range read from `Pref` in `init` and sent unchanged as from_date/to_date when the list
     * is re-fetched after a save.
     */
    String from_date_value, to_date_value;
    String to_date;
    String punch_in_date, punch_out_date;

    /**
     * `in_month` is zero-based to match `DatePicker`. `in_hour` starts as the 12-hour value cut
     * from the formatted time (with `in_am_pm`), but after a pick in the time dialog it holds the
     * picker's 0–23 hour.
     */
    int in_month, in_year, in_day, in_hour, in_minite, out_hour, out_minite;
    String in_am_pm, out_am_pm;

    /**
     * Zero in all three means no punch-out date is known yet. `showPunchOutDatePickerDialog`
     * checks for this to decide where the picker starts.
     */
    int out_month = 0, out_year = 0, out_day = 0;

    /**
     * Punch-out time in seconds, compared in `updateClockIn` with `System.currentTimeMillis() /
     * 1000`.
     */
    long punchOutDateTime = 0;


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // `init` must run before `fillData` and the parsing below, because it finds the views and
        // loads the stored `emp_*` strings they read.
        rootView = inflater.inflate(R.layout.activity_updatepunchin_emp, container, false);
        context = getActivity();
        init();
        fillData();

        // The save button is a static view owned by the activity, so this fragment shows it while
        // it is on screen.
        EmployeeDashBoardActivity.txt_save.setVisibility(View.VISIBLE);

        // Requires a non-empty numeric punch-in timestamp in `Pref`. Unlike the punch-out value
        // below, it is parsed without an empty check.
        long punch_timestamp = Long.parseLong(emp_punch_in_time);
        edPunchInDate.setText(DU.getDateFromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", "")));
        punch_in_date = DU.getDateFromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", ""));

        // The pattern must match what `DU.getDateFromTimestamp_other` returns: year, abbreviated
        // month name and day separated by dashes. Otherwise `parse` throws and the catch below
        // leaves the fields unset.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MMM-dd");

        try {
            Date fdate = simpleDateFormat.parse(punch_in_date);
            Log.v("fdate", fdate + "");

            // `DateFormat.format("MM")` gives a one-based month, so subtracting one gives the
            // zero-based month `DatePicker.init` expects. For example, "03" becomes 2.
            in_month = Integer.parseInt((String) DateFormat.format("MM", fdate)) - 1;
            in_year = Integer.parseInt((String) DateFormat.format("yyyy", fdate));
            in_day = Integer.parseInt((String) DateFormat.format("dd", fdate));

            // The substring offsets assume the hour is in characters 0–1, the minutes in 3–4 and
            // the AM/PM marker in 9–10 of the formatted time, as in "08:30:00 PM". Any other
            // layout throws, and the empty catch leaves `in_hour`, `in_minite` and `in_am_pm` at
            // their earlier values (0 or null).
            in_hour = Integer.parseInt(DU.getEdittimefromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", "")).substring(0, 2));
            in_minite = Integer.parseInt(DU.getEdittimefromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", "")).substring(3, 5));
            in_am_pm = DU.getEdittimefromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", "")).substring(9, 11);
        } catch (Exception ex) {
        }

        // With no stored punch-out, `out_year`/`out_month`/`out_day` stay 0 and `out_am_pm` stays
        // null. The punch-out pickers rely on both.
        if (!emp_punch_out_time.equals("")) {
            punch_timestamp = Long.parseLong(emp_punch_out_time);
            edPunchOutDate.setText(DU.getDateFromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", "")));
            punch_out_date = DU.getDateFromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", ""));

            SimpleDateFormat simpleDateFormat1 = new SimpleDateFormat("yyyy-MMM-dd");

            try {
                Date fdate = simpleDateFormat1.parse(punch_out_date);
                Log.v("fdate", fdate + "");

                out_month = Integer.parseInt((String) DateFormat.format("MM", fdate)) - 1;
                out_year = Integer.parseInt((String) DateFormat.format("yyyy", fdate));
                out_day = Integer.parseInt((String) DateFormat.format("dd", fdate));

                out_hour = Integer.parseInt(DU.getEdittimefromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", "")).substring(0, 2));
                out_minite = Integer.parseInt(DU.getEdittimefromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", "")).substring(3, 5));
                out_am_pm = DU.getEdittimefromTimestamp_other(punch_timestamp, Pref.getValue(context, "timezone", "")).substring(9, 11);
            } catch (Exception ex) {
            }
        }

        return rootView;
    }

    public void onPause() {
        super.onPause();
    }

    /**
     * Binds the views and loads the record from `Pref`. It also installs click handlers, including
     * one on the activity's shared save button that replaces whatever handler that button had.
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

        tvHours = (TextView) rootView.findViewById(R.id.tvHours);
        tvHoursRate = (TextView) rootView.findViewById(R.id.tvHoursRate);
        tvNote = (TextView) rootView.findViewById(R.id.tvNote);

        edHours = (EditText) rootView.findViewById(R.id.edHours);
        edHoursRate = (EditText) rootView.findViewById(R.id.edHoursRate);
        edNote = (EditText) rootView.findViewById(R.id.edNote);

        tvTips = (TextView) rootView.findViewById(R.id.tvTips);
        edTips = (EditText) rootView.findViewById(R.id.edTips);

        // Pairs each edit field with its label through `Global.setTextWatcher`, one call per
        // field.
        Global.setTextWatcher(context, edPunchInDate, tvPunchInDate);
        Global.setTextWatcher(context, edPunchOutDate, tvPunchOutDate);
        Global.setTextWatcher(context, edPunchInTime, tvPunchInTime);
        Global.setTextWatcher(context, edPunchOutTime, tvPunchOutTime);
        Global.setTextWatcher(context, edHours, tvHours);
        Global.setTextWatcher(context, edHoursRate, tvHoursRate);
        Global.setTextWatcher(context, edNote, tvNote);
        Global.setTextWatcher(context, edTips, tvTips);

        // These keys must be written to `Pref` before this fragment is created. Missing keys
        // become empty strings.
        emp_punch_in_time = Pref.getValue(context, "emp_punch_in_time", "");
        emp_punch_out_time = Pref.getValue(context, "emp_punch_out_time", "");
        emp_earning = Pref.getValue(context, "emp_earning", "");
        emp_hours = Pref.getValue(context, "emp_hours", "");
        emp_notes = Pref.getValue(context, "emp_notes", "");
        emp_tips = Pref.getValue(context, "emp_tips", "");
        emp_pay_rate = Pref.getValue(context, "emp_pay_rate", "");
        from_date_value = Pref.getValue(context, "from_date_value", "");
        to_date_value = Pref.getValue(context, "to_date_value", "");

        Log.v("from_date", from_date_value + " " + to_date_value);

        EmployeeDashBoardActivity.txt_title.setText("Update Punch In/Out");


        // Tapping a date or time field opens the matching picker dialog, which writes back into
        // that field on OK.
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

        EmployeeDashBoardActivity.txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only hours, pay rate and the two dates are required. Each must be non-empty and
                // must not start with a space, so " 8" is rejected but "8 " passes. Times, notes
                // and tips are not checked here.
                if (edHours.getText().toString().equals("") ||
                        edHoursRate.getText().toString().equals("") ||
                        edPunchOutDate.getText().toString().equals("") ||
                        edPunchInDate.getText().toString().equals("") ||
                        edHours.getText().toString().startsWith(" ") ||
                        edHoursRate.getText().toString().startsWith(" ") ||
                        edPunchOutDate.getText().toString().startsWith(" ") ||
                        edPunchInDate.getText().toString().startsWith(" ")) {

                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    updateClockIn();
                }
            }
        });
    }

    /**
     * Validates the edited times in this order: punch-in not after punch-out, then punch-out not
     * in the future, then connectivity. Only then does it start the update request.
     */
    public void updateClockIn() {
        try {
            // Each timestamp is built by joining date and time text with ", " before `DU` parses
            // it. The comparison at the future check treats the result as seconds.
            long punch_in_timestamp = DU.getPunchInOutTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());
            long punch_out_timestamp = DU.getPunchInOutTimestampFromDate(edPunchOutDate.getText().toString() + ", " + edPunchOutTime.getText().toString());
            punchOutDateTime = punch_out_timestamp;

            DU.getHeaderTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());

            // Equal punch-in and punch-out times pass this check; only a strictly later punch-in
            // is refused.
            if (punch_in_timestamp > punch_out_timestamp) {
                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
                alertDialogBuilder.setTitle(getResources().getString(R.string.txt_title));
                alertDialogBuilder.setMessage(getResources().getString(R.string.txt_date_validation));
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                android.app.AlertDialog dialog = alertDialogBuilder.create();
                dialog.show();
            } else if (punchOutDateTime > System.currentTimeMillis() / 1000) {
                android.app.AlertDialog.Builder alertDialogBuilder = new android.app.AlertDialog.Builder(context);
                alertDialogBuilder.setTitle(getResources().getString(R.string.txt_title));
                alertDialogBuilder.setMessage(getResources().getString(R.string.txt_date_validation_));
                alertDialogBuilder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                android.app.AlertDialog dialog = alertDialogBuilder.create();
                dialog.show();
            } else if (CheckInternet.isInternetConnected(context)) {
                tips = edTips.getText().toString();
                notes = edNote.getText().toString();
                // The values sent to the server join date and time with a single space, not the ",
                // " used for local parsing above.
                punch_in_time = edPunchInDate.getText().toString() + " " + edPunchInTime.getText().toString();
                punch_out_time = edPunchOutDate.getText().toString() + " " + edPunchOutTime.getText().toString();

                new UpdatePunchinAsync().execute();
            } else {
                CheckInternet.make_toast(context);
            }
        } catch (Exception e) {
        }
    }

    /**
     * Fills the edit fields from the `Pref` values loaded in `init`. An empty stored timestamp
     * clears both its date and time fields instead of parsing.
     */
    void fillData() {
        if (!emp_punch_in_time.equals("")) {
            long punchTime = Long.parseLong(emp_punch_in_time);
            edPunchInDate.setText(DU.getDateFromTimestamp_other(punchTime, Pref.getValue(context, "timezone", "")));
            edPunchInTime.setText(DU.getEdittimefromTimestamp_other(punchTime, Pref.getValue(context, "timezone", "")));
        } else {
            edPunchInDate.setText("");
            edPunchInTime.setText("");
        }

        if (!emp_punch_out_time.equals("")) {
            long punchOutTime = Long.parseLong(emp_punch_out_time);
            edPunchOutDate.setText(DU.getDateFromTimestamp_other(punchOutTime, Pref.getValue(context, "timezone", "")));
            edPunchOutTime.setText(DU.getEdittimefromTimestamp_other(punchOutTime, Pref.getValue(context, "timezone", "")));
        } else {
            edPunchOutDate.setText("");
            edPunchOutTime.setText("");
        }

        edHours.setText(emp_hours);
        edNote.setText(emp_notes);
        edHoursRate.setText(emp_pay_rate);
        edTips.setText(emp_tips);
    }

    /**
     * Opens a custom date dialog that starts at `in_year`/`in_month`/`in_day`. The change listener
     * updates those fields on every scroll, so they change even if the dialog is closed without
     * OK. Reopening then starts from the last scrolled date.
     */
    public void showPunchInDatePickerDialog() {
        final Dialog showDialog = new Dialog(context);
        // The window animation and `FEATURE_NO_TITLE` are set before `setContentView`, because
        // `requestWindowFeature` must come before content is added.
        showDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        showDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showDialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) showDialog.findViewById(R.id.datePicker1);
        Button btnOk = (Button) showDialog.findViewById(R.id.btnOkPicker);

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
                // Only OK writes the picked date into the field, formatted by
                // `DU.getDatePickerVal`, which the save path later parses again.
                edPunchInDate.setText(DU.getDatePickerVal(dp));
                showDialog.dismiss();
            }
        });

        showDialog.show();
    }

    /**
     * Same flow as the punch-in date dialog, but it reads and writes the `out_*` fields and can
     * start without a stored date.
     */
    public void showPunchOutDatePickerDialog() {
        final Dialog showDialog = new Dialog(context);
        showDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        showDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showDialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) showDialog.findViewById(R.id.datePicker1);
        Button btnOk = (Button) showDialog.findViewById(R.id.btnOkPicker);

        // No stored punch-out date: start from the picker's own default date
        if (out_year == 0 && out_month == 0 && out_day == 0) {
            dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    out_year = year;
                    out_month = monthOfYear;
                    out_day = dayOfMonth;
                }
            });
        } else {
            // Starts from the punch-out date parsed in `onCreateView` or scrolled to in an earlier
            // opening of this dialog.
            dp.init(out_year, out_month, out_day, new DatePicker.OnDateChangedListener() {
                @Override
                public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                    out_year = year;
                    out_month = monthOfYear;
                    out_day = dayOfMonth;
                }
            });
        }


        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edPunchOutDate.setText(DU.getDatePickerVal(dp));
                showDialog.dismiss();
            }
        });

        showDialog.show();
    }

    /**
     * Opens a time dialog preset from `in_hour`, `in_minite` and `in_am_pm`, and keeps those
     * fields in step with the picker.
     */
    public void showPunchInTimePickerDialog() {
        final Dialog showDialog = new Dialog(context);
        showDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        showDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showDialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) showDialog.findViewById(R.id.timePicker);
        Button btnOk = (Button) showDialog.findViewById(R.id.btnOkPicker);

        Log.v("in_am_pm", in_am_pm + "----");

        // `setHour`/`setMinute` exist only from API 23, so older devices open at the picker's
        // default time. The formula turns the 12-hour value plus marker into 0–23. AM 12 gives 0,
        // PM 3 gives 15, PM 12 gives 12. It also works after an earlier pick, when `in_hour` is
        // already 0–23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (in_am_pm.equals("AM")) {
                dp.setHour(in_hour % 12);
                dp.setMinute(in_minite);
            } else {
                dp.setHour(in_hour % 12 + 12);
                dp.setMinute(in_minite);
            }
        }

        // Keeps `in_hour`/`in_minite` in 24-hour form on each change. From API 23 it also keeps
        // `in_am_pm` consistent, so the `% 12` formula above reproduces the hour next time.
        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                in_hour = hourOfDay;
                in_minite = minute;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.v("get_hour", dp.getHour() + "");
                    // Hours 12 to 23 set PM here. Hours 0 to 11 set AM.
                    if (dp.getHour() >= 12) {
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
                // Writes the text through `DU.getTime` from the picker's 24-hour values. The
                // deprecated `getCurrentHour`/`getCurrentMinute` calls are available on all API
                // levels, unlike `getHour`.
                edPunchInTime.setText(DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));
                in_hour = dp.getCurrentHour();
                in_minite = dp.getCurrentMinute();
                showDialog.dismiss();
            }
        });

        showDialog.show();
    }

    /**
     * Punch-out counterpart of the punch-in time dialog, using the `out_*` fields.
     */
    public void showPunchOutTimePickerDialog() {
        final Dialog showDialog = new Dialog(context);
        showDialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        showDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        showDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        showDialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) showDialog.findViewById(R.id.timePicker);
        Button btnOk = (Button) showDialog.findViewById(R.id.btnOkPicker);

        Log.v("out_am_pm", out_am_pm + "----");

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // `out_am_pm` is null when no punch-out was stored, so the check falls to the PM
            // branch. `out_hour` 0 gives 0 % 12 + 12 = 12, so the picker opens at 12:00.
            if (out_am_pm != null && out_am_pm.equals("AM")) {
                dp.setHour(out_hour % 12);
                dp.setMinute(out_minite);
            } else {
                dp.setHour(out_hour % 12 + 12);
                dp.setMinute(out_minite);
            }
        }

        dp.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
            @Override
            public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                out_hour = hourOfDay;
                out_minite = minute;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    Log.v("get_hour", dp.getHour() + "");
                    if (dp.getHour() >= 12) {
                        out_am_pm = "PM";
                    } else {
                        out_am_pm = "AM";
                    }
                }
            }
        });

        // Same write-back as the punch-in OK button, but for the punch-out time field and the
        // `out_*` fields.
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                edPunchOutTime.setText(DU.getTime(dp.getCurrentHour(), dp.getCurrentMinute()));
                out_hour = dp.getCurrentHour();
                out_minite = dp.getCurrentMinute();
                showDialog.dismiss();
            }
        });

        showDialog.show();
    }

    /**
     * Each time the fragment returns, it reapplies the activity state it needs: hides the drawer,
     * shows the save button and relabels it.
     */
    public void onResume() {
        super.onResume();
        EmployeeDashBoardActivity.invisibledrawer();
        EmployeeDashBoardActivity.txtsave_visible();

        // Null-checked because `txt_save` is a static field on the activity that may not be set
        // yet.
        if (EmployeeDashBoardActivity.txt_save != null) {
            EmployeeDashBoardActivity.txt_save.setText("Save");
        }

    }

    /**
     * Re-reads "getpunchingdata" for the stored date range after a successful edit. It refills the
     * static lists on `ViewPunchInFragment`, derives the list of distinct days, then leaves this
     * screen.
     */
    public class ViewPunchingDataListAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        String responseString = "";
        String stroldPassword = "", strnewPassword = "";

        @Override
        protected void onPreExecute() {
            // Resets the shared outer `status` and `message`. A request that fails before parsing
            // then leaves `status` empty, and `onPostExecute` shows the "Err" toast.
            super.onPreExecute();
            status = "";
            message = "Err";
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                {
                    Gson gson = new Gson();

                    // `loginkey` is replaced only when a user object is stored, IS_LOGIN is true
                    // and the key is non-empty. Otherwise the previous `loginkey` value is sent.
                    if (!(Global.getPreference("userObject", "").equals(""))) {
                        _userInfo = null;
                        _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                        if (Global.getPreference("IS_LOGIN", false)) {
                            if (_userInfo.employee.login_key.length() != 0) {
                                loginkey = _userInfo.employee.login_key;
                            }
                        }
                    }
                }

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", from_date_value));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date_value));

                // `getResponseString` returns a map whose "ResponseString" entry holds the raw
                // reply body passed to `processResponse`.
                responseMap = ApiFunctions.getResponseString("getpunchingdata", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                return null;
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        /**
         * Runs on the UI thread. On success it derives one `Emp_Puncing_data` per calendar day
         * from the punch entries, then from the auto-lunch entries, so days with only an
         * auto-lunch also appear.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                if (ViewPunchInFragment.viewPuncingEmployeeArrayList.size() > 0) {
                    for (int i = 0; i<ViewPunchInFragment.viewPuncingEmployeeArrayList.size(); i++) {
                        // Uses `DU.getDateFromTimestamp` without the timezone preference, unlike
                        // the `_other` variants used to fill the fields.
                        String currentdate = DU.getDateFromTimestamp(Long.parseLong(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time()));

                        // The first day is added without a duplicate check, because there is
                        // nothing yet to compare against.
                        if (ViewPunchInFragment.emp_puncing_dataArrayList.size() == 0) {
                            Emp_Puncing_data emp_puncing_data[] = {new Emp_Puncing_data()};

                            emp_puncing_data[0].setTimestamp(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time());

                            emp_puncing_data[0].setDay(DU.getDateVal(currentdate));
                            emp_puncing_data[0].setMonth(DU.getMonthVal(currentdate));
                            emp_puncing_data[0].setYear(DU.getYearVal(currentdate));

                            ViewPunchInFragment.emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                        } else {
                            boolean contains = false;

                            for (int j = 0; j < ViewPunchInFragment.emp_puncing_dataArrayList.size(); j++) {
                                // A day counts as already present when the stored day, month and
                                // year strings each contain the current ones. The match uses
                                // `String.contains`, not `equals`.
                                if (ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getDay().contains(DU.getDateVal(currentdate)) &&
                                        ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getMonth().contains(DU.getMonthVal(currentdate)) &&
                                        ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getYear().contains(DU.getYearVal(currentdate))) {
                                    contains = true;
                                }
                            }

                            if (contains == false) {
                                Emp_Puncing_data emp_puncing_data[] = {new Emp_Puncing_data()};

                                emp_puncing_data[0].setTimestamp(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time());

                                emp_puncing_data[0].setDay(DU.getDateVal(currentdate));
                                emp_puncing_data[0].setMonth(DU.getMonthVal(currentdate));
                                emp_puncing_data[0].setYear(DU.getYearVal(currentdate));

                                ViewPunchInFragment.emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                            }
                        }
                    }
                }

                // Same day-collection pass as above, run over the auto-lunch entries, whose
                // `date_time` was stored as their punch-in time.
                if (ViewPunchInFragment.autolunchArrayList.size() > 0) {
                    for (int i = 0; i<ViewPunchInFragment.autolunchArrayList.size(); i++) {
                        String currentdate = DU.getDateFromTimestamp(Long.parseLong(ViewPunchInFragment.autolunchArrayList.get(i).getPunch_in_time()));

                        if (ViewPunchInFragment.emp_puncing_dataArrayList.size() == 0) {
                            Emp_Puncing_data emp_puncing_data[] = {new Emp_Puncing_data()};

                            emp_puncing_data[0].setTimestamp(ViewPunchInFragment.autolunchArrayList.get(i).getPunch_in_time());

                            emp_puncing_data[0].setDay(DU.getDateVal(currentdate));
                            emp_puncing_data[0].setMonth(DU.getMonthVal(currentdate));
                            emp_puncing_data[0].setYear(DU.getYearVal(currentdate));

                            ViewPunchInFragment.emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                        } else {
                            boolean contains = false;

                            for (int j = 0; j < ViewPunchInFragment.emp_puncing_dataArrayList.size(); j++) {
                                if (ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getDay().contains(DU.getDateVal(currentdate)) &&
                                        ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getMonth().contains(DU.getMonthVal(currentdate)) &&
                                        ViewPunchInFragment.emp_puncing_dataArrayList.get(j).getYear().contains(DU.getYearVal(currentdate))) {
                                    contains = true;
                                }
                            }

                            if (contains == false) {
                                Emp_Puncing_data emp_puncing_data[] = {new Emp_Puncing_data()};

                                emp_puncing_data[0].setTimestamp(ViewPunchInFragment.autolunchArrayList.get(i).getPunch_in_time());

                                emp_puncing_data[0].setDay(DU.getDateVal(currentdate));
                                emp_puncing_data[0].setMonth(DU.getMonthVal(currentdate));
                                emp_puncing_data[0].setYear(DU.getYearVal(currentdate));

                                ViewPunchInFragment.emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                            }
                        }
                    }
                }

                // Leaves this screen only when at least one day was collected. With an empty
                // result the user stays on the edit form.
                if (ViewPunchInFragment.emp_puncing_dataArrayList.size() > 0) {
                    getActivity().getSupportFragmentManager().popBackStack();
                }
            } else if (status.equals("false")) {
                // json is the field last set by the outer processResponse, so the responseCode
                // read here comes from the getpunchingdata reply.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    // Server codes: 303 shows the expired-login dialog, 403 shows the upgrade
                    // dialog with the server message, 603 shows the account-disabled dialog. Any
                    // other code shows the message as a toast.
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
                // Reached when `status` is neither "true" nor "false", such as the empty value
                // left by a failed request, so the toast shows "Err".
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Parses the "data" object into the outer `json`, `status` and `message`. The static lists are
     * rebuilt only when status is "true" and responseCode is "200". Any missing key throws
     * `JSONException`, which the caller's catch logs.
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        JSONObject reader = new JSONObject(responseString);
        JSONObject sys = reader.getJSONObject("data");
        json = sys;
        status = sys.getString("status");
        message = sys.getString("message");

        if (status.equals("true")) {
            if (sys.getString("responseCode").equals("200")) {
                JSONArray jsonArray_puncing = sys.getJSONArray("punching");
                JSONArray jsonArray_ovetime = sys.getJSONArray("overtime");
                JSONArray jsonArray_autolunch = sys.getJSONArray("autolunch");

                Log.v("jsonArray_length", jsonArray_puncing.length() + "---");

                // All four static lists and the two totals are cleared before filling, so the new
                // reply replaces rather than appends. With status "true" but a code other than 200
                // the old lists stay, and `onPostExecute` still works from them.
                ViewPunchInFragment.viewPuncingEmployeeArrayList.clear();
                ViewPunchInFragment.emp_puncing_dataArrayList.clear();
                ViewPunchInFragment.overtimeArrayList.clear();
                ViewPunchInFragment.autolunchArrayList.clear();
                ViewPunchInFragment.o_ot_hours = 0;
                ViewPunchInFragment.o_earning = 0;

                if (jsonArray_puncing.length() > 0) {
                    ViewPuncingEmployee[] viewPuncingEmployee = new ViewPuncingEmployee[jsonArray_puncing.length()];

                    // Each entry needs every listed key, because `getString` throws on a missing
                    // one. That stops the loop with the list only partly filled.
                    for (int i = 0; i < jsonArray_puncing.length(); i++) {
                        viewPuncingEmployee[i] = new ViewPuncingEmployee();

                        viewPuncingEmployee[i].setPunch_in_time(jsonArray_puncing.getJSONObject(i).getString("punch_in_timestamp"));
                        viewPuncingEmployee[i].setPunch_in_date(jsonArray_puncing.getJSONObject(i).getString("punch_in_date"));
                        viewPuncingEmployee[i].setPunch_in_times_value(jsonArray_puncing.getJSONObject(i).getString("punch_in_time"));
                        viewPuncingEmployee[i].setPunch_in_timezone(jsonArray_puncing.getJSONObject(i).getString("punch_in_timezone"));
                        viewPuncingEmployee[i].setPunch_out_time(jsonArray_puncing.getJSONObject(i).getString("punch_out_timestamp"));
                        viewPuncingEmployee[i].setPunch_out_date(jsonArray_puncing.getJSONObject(i).getString("punch_out_date"));
                        viewPuncingEmployee[i].setPunch_out_times_value(jsonArray_puncing.getJSONObject(i).getString("punch_out_time"));
                        viewPuncingEmployee[i].setPunch_out_timezone(jsonArray_puncing.getJSONObject(i).getString("punch_out_timezone"));
                        viewPuncingEmployee[i].setHours(jsonArray_puncing.getJSONObject(i).getString("hours"));
                        viewPuncingEmployee[i].setPay_rate(jsonArray_puncing.getJSONObject(i).getString("pay_rate"));
                        viewPuncingEmployee[i].setEarning(jsonArray_puncing.getJSONObject(i).getString("earning"));
                        viewPuncingEmployee[i].setTips(jsonArray_puncing.getJSONObject(i).getString("tips"));
                        viewPuncingEmployee[i].setNotes(jsonArray_puncing.getJSONObject(i).getString("emp_notes"));
                        viewPuncingEmployee[i].setTrack_id(jsonArray_puncing.getJSONObject(i).getString("track_id"));

                        ViewPunchInFragment.viewPuncingEmployeeArrayList.add(viewPuncingEmployee[i]);
                    }
                }

                // Overtime entries are parsed the same way. None of them feed the day list built
                // in `onPostExecute`.
                if (jsonArray_ovetime.length() > 0) {
                    Overtime[] overtime = new Overtime[jsonArray_ovetime.length()];

                    for (int j = 0; j < jsonArray_ovetime.length(); j++) {
                        overtime[j] = new Overtime();

                        overtime[j].setPunch_in_time(jsonArray_ovetime.getJSONObject(j).getString("overtime_date_time"));
                        overtime[j].setOvertime_date(jsonArray_ovetime.getJSONObject(j).getString("overtime_date"));
                        overtime[j].setOvertime_hours(jsonArray_ovetime.getJSONObject(j).getString("overtime_hours"));
                        overtime[j].setOvertime_rate(jsonArray_ovetime.getJSONObject(j).getString("overtime_rate"));
                        overtime[j].setEarning(jsonArray_ovetime.getJSONObject(j).getString("earning"));
                        overtime[j].setOvertime_type(jsonArray_ovetime.getJSONObject(j).getString("overtime_type"));

                        ViewPunchInFragment.overtimeArrayList.add(overtime[j]);
                    }
                }

                if (jsonArray_autolunch.length() > 0) {
                    AutoLunch[] autoLunch_list = new AutoLunch[jsonArray_autolunch.length()];

                    for (int k = 0; k < jsonArray_autolunch.length(); k++) {
                        autoLunch_list[k] = new AutoLunch();

                        // The auto-lunch "date_time" goes into the punch-in slot, so
                        // `onPostExecute` can turn it into a day with the same timestamp code used
                        // for punches.
                        autoLunch_list[k].setPunch_in_time(jsonArray_autolunch.getJSONObject(k).getString("date_time"));
                        autoLunch_list[k].setDate(jsonArray_autolunch.getJSONObject(k).getString("date"));
                        autoLunch_list[k].setLunch_hour(jsonArray_autolunch.getJSONObject(k).getString("lunch_hour"));

                        ViewPunchInFragment.autolunchArrayList.add(autoLunch_list[k]);
                    }
                }
            }
        }
    }

    /**
     * Posts the edited punch. Its own `status` and `message` fields hide the outer ones, while
     * `json` is still the outer field, so this task's reply overwrites what
     * `ViewPunchingDataListAsync` later reads only through `json`.
     */
    public class UpdatePunchinAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        /**
         * `status` starts as "false", so a request that never parses lands in the failure branch
         * with `message` set to "Err" by the catches below.
         */
        String responseString = "", status = "false", message = "";
        String stroldPassword = "", strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                {
                    Gson gson = new Gson();

                    if (!(Global.getPreference("userObject", "").equals(""))) {
                        _userInfo = null;
                        _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                        if (Global.getPreference("IS_LOGIN", false)) {
                            if (_userInfo.employee.login_key.length() != 0) {
                                loginkey = _userInfo.employee.login_key;
                            }
                        }
                    }
                }

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("punch_in_time", punch_in_time));
                nameValuePair.add(new BasicNameValuePair("punch_out_time", punch_out_time));
                nameValuePair.add(new BasicNameValuePair("tips", tips));
                nameValuePair.add(new BasicNameValuePair("notes", notes));
                // The record is identified by the "emp_track_id" preference, not by anything
                // edited on screen.
                nameValuePair.add(new BasicNameValuePair("track_id", Pref.getValue(context, "emp_track_id", "")));

                responseMap = ApiFunctions.getResponseString("editpunchin", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
                return null;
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
            // Success needs both status "true" and responseCode "200". For any other code under
            // status "true", nothing is shown and the list is not re-fetched.
            if (status.equals("true")) {
                try {
                    if (json.getString("responseCode").equals("200")) {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                        if (CheckInternet.isInternetConnected(context)) {
                            Log.v("nameValuePair", from_date_value + "---" + to_date_value);
                            // The re-fetch runs only after this task has finished, so the lists
                            // are rebuilt from data that includes the edit.
                            new ViewPunchingDataListAsync().execute();
                        } else {
                            CheckInternet.make_toast(context);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (status.equals("false")) {
                // `json` may never have been set if no reply was parsed, hence the null guard that
                // falls back to an empty code and the plain toast.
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
         * Sets only this task's `status` and `message` and the outer `json`. It leaves the static
         * lists unchanged, so only the follow-up fetch rebuilds them.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject reader = new JSONObject(responseString);
            json = reader.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }
}
