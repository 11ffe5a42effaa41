/*
 * Shows an employee's report for a chosen date range and exports it as CSV and HTML. The Go button
 * checks the range, then starts two tasks. datesListAsync loads per-day rows from the local
 * database and adds overtime to the grid. ViewPunchingDataListAsync fetches summary totals from
 * the server for the summary panel. Once a date list has loaded, the view-report menu item runs
 * GetAllDetailAsync, which gathers each record type, writes report.csv to external storage and
 * opens the HTML table in a viewer. The tasks share the fragment's fields: the range timestamps,
 * the grid list, the summary map and the running totals.
 */
package com.obtezo.itimepunchplus;

import android.app.Dialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obtezo.adapter.ReportListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.AutopunchhourObject;
import com.obtezo.model.CashadvancesObject;
import com.obtezo.model.ComptimetrackObject;
import com.obtezo.model.CsvOvertimehourObject;
import com.obtezo.model.ExpenseObject;
import com.obtezo.model.ReportObject;
import com.obtezo.model.SubJobTimeTrackingObject;
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.model.VacationSickObject;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Acts as the listener for three callbacks: CheckForUpdate reports through isUpdated,
 * ManualServerToServerAsync1 through updateDownloaded, and ConnectivityReceiver through
 * onNetworkConnectionChanged. All three only toggle the download menu item or start a sync; none
 * touches the report state.
 */
public class ReportsFragment extends Fragment implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {
    View rootView;

    Button btnGo;
    TextView txtinfo, tv_summary, tv_details;
    EditText edTo, edFrom;
    TextView tvTo, tvFrom, tv_total_tips, tv_overtime_earing;
    GridView gvItems;
    LinearLayout ln_hdr_view, ln_summary_view;

    /**
     * Grid items for the detail view: one ReportObject per date from the local database, plus a
     * trailing null that stands for the overtime tile when overtime was found. The grid's click
     * handler casts by that rule.
     */
    ArrayList<Object> data = new ArrayList<Object>();
    /**
     * Scratch list for one export section at a time; GetAllDetailAsync reassigns it for each query
     * before putting it into allDataMap.
     */
    ArrayList<Object> allData = new ArrayList<Object>();
    /**
     * Label-to-value rows for the export's "Final Summary" block. LinkedHashMap keeps insertion
     * order, so the default keys written first in generateCSV fix the printed order; re-putting an
     * existing key changes only its value.
     */
    LinkedHashMap<String, String> hmsummaryData = new LinkedHashMap<>();
    /**
     * Export sections keyed by their printed title, in the order GetAllDetailAsync adds them.
     * generateCSV matches on these exact titles to pick the row layout.
     */
    LinkedHashMap<String, ArrayList<Object>> allDataMap = new LinkedHashMap<String, ArrayList<Object>>();

    /**
     * Running totals for the export. totalHours and totalAmount are reset and reused per section
     * inside generateCSV. The other five keep a section's result until the final Total Earning
     * line combines them. The GetAllDetailAsync constructor zeroes all of them.
     */
    double totalHours = 0, totalAmount = 0, totalEarning = 0, totalPunchedInEarning = 0, totalOvertimeEarning = 0, totalVactionSickEarning = 0, overtimededuction = 0, totalLunchExpense = 0;
    public String from_date, to_date;

    TextView tv_total_hours, tv_total_auto_lunch_punch_hours, tv_total_earnings, tv_total_overrime_hours;
    String loginkey;

    /**
     * Set true only when datesListAsync loads at least one date, and cleared on every Go press;
     * the view-report menu item refuses to export while it is false.
     */
    boolean rptGenerated = false;
    /**
     * Opening of the HTML page that generateCSV fills with table rows; lasthtml closes the same
     * table, font, body and html tags in reverse order.
     */
    String starthtml = "<!DOCTYPE html>\n" +
            "<html>\n" +
            "<head>\n" +
            "<style>\n" +
            "table{border:1px solid #D2D2D2;border-collapse:collapse;}\n" +
            "td{border:1px solid #D2D2D2;}" +
            "</style></head>\n" +
            "<body>\n" +
            "<font size=\"2\">\n" +
            "<table border=\"1\" cellpadding=\"2px\" cellspacing=\"0\" >";

    String lasthtml = "</table>\n" +
            "</font>\n" +
            "</body>\n" +
            "</html>";
    /**
     * Overtime hours and earnings summed by datesListAsync across the whole range (or across each
     * full week for the 8or40 rule); both are reset to 0 at the start of each run and again in
     * GetAllDetailAsync.
     */
    public static double o_ot_hours, o_earning;

    /**
     * Range bounds in seconds since the epoch, stored by the Go button; the 8or40 weekly split in
     * both tasks reads these rather than re-reading the text fields.
     */
    long fromDateTimestamp = 0, toDateTimestamp = 0;
    /**
     * User record parsed from the "userObject" preference by ViewPunchingDataListAsync; it
     * supplies the login key and employee id sent to the server.
     */
    public static UserInfo _userInfo;
    UserInfo _userObject = null;
    /**
     * isInit becomes 1 once init has wired the views, so onStart does not wire them again;
     * summary_Details_selection is 0 for the summary panel and 1 for the date grid, and both tasks
     * restore that choice when they finish.
     */
    int isInit = 0, summary_Details_selection = 0;

    /**
     * Kept from onCreateOptionsMenu so update callbacks can show or hide the download item later;
     * null until the menu has been created, hence the null checks before use.
     */
    private MenuItem downloadItem, internetItem;
    /**
     * Result of the last server call, written by processResponse on the background thread and read
     * by onPostExecute; status is cleared in onPreExecute so a failed or unparsed call leaves it
     * false.
     */
    String message = "";
    boolean status = false;
    JSONObject json;


    /**
     * Parses the stored user before inflating because init reads _userObject's employee fields
     * straight away; init then wires the views and prepareView hides the result areas until a
     * report is run.
     */
    @Override
    public View onCreateView(LayoutInflater inflater,
                             ViewGroup container, Bundle savedInstanceState) {
        // Without this the fragment's onCreateOptionsMenu is not called and the view-report,
        // download and internet items never appear.
        setHasOptionsMenu(true);

        String strUserObject = Global.getPreference("userObject", "");
        if (!strUserObject.equals("")) {

            _userObject = new Gson().fromJson(strUserObject, UserInfo.class);
        }

        rootView = inflater.inflate(R.layout.frag_reports, container, false);

        init();
        prepareView();

        return rootView;
    }

    /**
     * Hides the header, grid and summary panel so nothing from an earlier report shows before Go
     * is pressed.
     */
    private void prepareView() {

        ln_hdr_view.setVisibility(View.GONE);
        gvItems.setVisibility(View.GONE);
        ln_summary_view.setVisibility(View.GONE);
    }

    /**
     * Re-reads the user from preferences on every start, so changes saved elsewhere (for example
     * after an update download, which calls onStart again) reach the date pickers and tasks; any
     * exception here is only logged.
     */
    @Override
    public void onStart() {
        try {
            super.onStart();

            String strUserObject = Global.getPreference("userObject", "");
            if (!strUserObject.equals("")) {
                _userObject = new Gson().fromJson(strUserObject, UserInfo.class);
            }

            // onCreateView has normally run init already and set isInit to 1, so this call only
            // happens if the fragment starts without that.
            if (isInit == 0) {
                init();
            }

            // The update check runs only when the "call_checkforupdate_api" preference is exactly
            // "true" and no update is already known; the result arrives in isUpdated.
            String call_checkforupdate_api = Pref.getValue(getActivity(), "call_checkforupdate_api", "");
            if (call_checkforupdate_api.equals("true")) {
                if (!Global.isUpdatesAvailable) {
                    new CheckForUpdate(getActivity(), this).execute();
                }
            }

            // Keeps the download item in step with the global flag, which another screen may have
            // changed while this one was stopped.
            if (downloadItem != null)
                downloadItem.setVisible(Global.isUpdatesAvailable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Binds every view from rootView and installs all click handlers, so rootView must already be
     * inflated; it ends by setting isInit to 1.
     */
    public void init() {
        gvItems = (GridView) rootView.findViewById(R.id.gvItems);

        btnGo = (Button) rootView.findViewById(R.id.btnGo);
        edTo = (EditText) rootView.findViewById(R.id.edTo);
        edFrom = (EditText) rootView.findViewById(R.id.edFrom);
        txtinfo = (TextView) rootView.findViewById(R.id.txtinfo);
        ln_hdr_view = (LinearLayout) rootView.findViewById(R.id.ln_hdr_view);
        tv_summary = (TextView) rootView.findViewById(R.id.tv_summary);
        tv_details = (TextView) rootView.findViewById(R.id.tv_details);

        tv_total_hours = (TextView) rootView.findViewById(R.id.tv_total_hours);
        tv_total_auto_lunch_punch_hours = (TextView) rootView.findViewById(R.id.tv_total_auto_lunch_punch_hours);
        tv_total_overrime_hours = (TextView) rootView.findViewById(R.id.tv_total_overrime_hours);
        tv_total_earnings = (TextView) rootView.findViewById(R.id.tv_total_earnings);
        tv_total_tips = (TextView) rootView.findViewById(R.id.tv_total_tips);
        tv_overtime_earing = (TextView) rootView.findViewById(R.id.tv_overtime_earing);

        ln_summary_view = (LinearLayout) rootView.findViewById(R.id.ln_summary_view);

        // Parsed again here, so init sees the newest stored user even when onStart calls it.
        String strUserObject = Global.getPreference("userObject", "");
        if (!strUserObject.equals("")) {
            _userObject = new Gson().fromJson(strUserObject, UserInfo.class);
        }

        // The per-employee notice is shown when the user is their own boss (same email) or has
        // employee_type "1", and hidden for everyone else.
        if (_userObject.employee.boss_email.equals(_userObject.employee.email)) {
            txtinfo.setVisibility(View.VISIBLE);
        } else if (_userObject.employee.employee_type.equals("1")) {
            txtinfo.setVisibility(View.VISIBLE);
        } else {
            txtinfo.setVisibility(View.GONE);
        }

        Log.e("data_over", "" + _userObject.employee.overtime);

        // Capitalises only the first letter of the first name for the notice, so "anna" becomes
        // "Anna" and "mcKay" becomes "McKay".
        String first_name = _userObject.employee.firstname;
        first_name = first_name.substring(0, 1).toUpperCase() + first_name.substring(1);

        txtinfo.setText("This report is only for " + first_name + " , not for all employees. Use \"Employees\" section of the app to run report on other employees.");

        // Users whose overtime rule is weekly (40hpw, 44hpw, 46hpw, 48hpw or 8or40) get the picker
        // that allows only Sundays, so ranges start on a week boundary; all other users get the
        // plain picker.
        edFrom.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (_userObject.employee.overtime.equals("40hpw") | _userObject.employee.overtime.equals("44hpw")
                            | _userObject.employee.overtime.equals("46hpw") | _userObject.employee.overtime.equals("48hpw")
                            | _userObject.employee.overtime.equals("8or40")) {
                        showDatePickerDialogNew(1);
                    } else {
                        showDatePickerDialog(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        // Same overtime-rule choice as for the start date, but flag 2 limits the weekly picker to
        // Saturdays so the range ends on a week boundary.
        edTo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (_userObject.employee.overtime.equals("40hpw") | _userObject.employee.overtime.equals("44hpw")
                            | _userObject.employee.overtime.equals("46hpw") | _userObject.employee.overtime.equals("48hpw")
                            | _userObject.employee.overtime.equals("8or40")) {
                        showDatePickerDialogNew(2);
                    } else {
                        showDatePickerDialog(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // Starts a fresh report. Any earlier grid, header and summary are cleared first, and the
        // view is reset to the summary tab, so stale results never sit beside a new range.
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Cleared before any checks, so even a rejected range blocks export until a valid
                // one has loaded.
                rptGenerated = false;
                gvItems.setAdapter(null);
                ln_hdr_view.setVisibility(View.GONE);
                gvItems.setVisibility(View.GONE);
                ln_summary_view.setVisibility(View.GONE);
                summary_Details_selection = 0;
                // Stops silently when the user lacks report-generation rights; Global.checkRights
                // decides what the user sees.
                if (Global.checkRights(getActivity(), Operationtype.REPORT_GENERATION)) {
                    if (!edFrom.getText().toString().equals("") && !edTo.getText().toString().equals("")) {

                        // DU converts the displayed date text into seconds; the same conversion is
                        // repeated in onOptionsItemSelected for the export.
                        fromDateTimestamp = DU.getTimestampFromDate(edFrom.getText().toString());
                        toDateTimestamp = DU.getTimestampFromDate(edTo.getText().toString());

                        // Equal dates pass, so a one-day report is allowed.
                        if (fromDateTimestamp > toDateTimestamp) {
                            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
                            return;
                        }

                        // The timestamp is in seconds, so it is scaled to milliseconds for
                        // Calendar and back afterwards. Calendar adds calendar months, not a fixed
                        // day count: a start of 31 August gives a limit of 28 or 29 February, and
                        // any end date after that limit is rejected.
                        Calendar c = Calendar.getInstance();
                        c.setTimeInMillis(fromDateTimestamp * 1000);
                        c.add(Calendar.MONTH, 6);

                        long sixMonth_timestamp = c.getTimeInMillis() / 1000;

                        // The range may span at most six months
                        if (sixMonth_timestamp < toDateTimestamp) {
                            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less_of_six_month));
                            return;
                        }

                        // Both tasks start together: datesListAsync fills the detail grid from the
                        // local database, and ViewPunchingDataListAsync fills the summary panel
                        // from the server. Each one only shows the header and restores the
                        // selected tab when its own data arrives.
                        new datesListAsync().execute();

                        new ViewPunchingDataListAsync().execute();
                    } else {
                        Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_please_fill_all_detail));
                    }
                }
            }
        });

        // Each grid cell maps to the same index in data.
        gvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Navigation to Report Date Detail Screen
                if (data.get(position) != null) {
                    // A real date opens its day detail screen, with the ReportObject passed as the
                    // "OBJECT" extra.
                    ReportObject obj = (ReportObject) data.get(position);

                    Intent intent = new Intent(getActivity(), ReportDateDetailActivity.class);
                    intent.putExtra("OBJECT", obj);
                    startActivity(intent);
                    Global.activityenterAnim(getActivity());
                } else {
                    // The null overtime tile opens the overtime screen, passing the stored range
                    // as string seconds so that screen can requery it.
                    Intent intent = new Intent(getActivity(), ReportOvertimeMoreDetailActivity.class);
                    intent.putExtra("OBJECT", "");
                    intent.putExtra("fromDateTimestamp", "" + fromDateTimestamp);
                    intent.putExtra("toDateTimestamp", "" + toDateTimestamp);
                    startActivity(intent);
                    Global.activityenterAnim(getActivity());
                }
            }
        });

        // Switches to the summary panel and fetches the totals from the server again. Without a
        // connection, CheckInternet only shows its toast, and the panel keeps its last values.
        tv_summary.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                selection_summary_Detail_view(0);
                if (CheckInternet.isInternetConnected(getActivity())) {
                    new ViewPunchingDataListAsync().execute();
                } else {
                    CheckInternet.make_toast(getActivity());
                }
            }
        });

        // Switches to the date grid and reruns the local date query. The task reads only the
        // device database, yet a connection is still required before it starts.
        tv_details.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                selection_summary_Detail_view(1);
                if (CheckInternet.isInternetConnected(getActivity())) {
                    new datesListAsync().execute();
                } else {
                    CheckInternet.make_toast(getActivity());
                }
            }
        });

        // Marks the views as wired so onStart does not run init again.
        isInit = 1;
    }

    /**
     * i is 0 for the summary tab and anything else for the details tab. The chosen tab gets a blue
     * background with white text, the other grey with blue text. Only the matching panel stays
     * visible, and the choice is stored in summary_Details_selection for the tasks to restore.
     */
    private void selection_summary_Detail_view(int i) {
        summary_Details_selection = i;
        if (i == 0) {
            tv_details.setBackgroundColor(Color.parseColor("#D6D6D6"));
            tv_details.setTextColor(Color.parseColor("#1C5CB0"));
            tv_summary.setBackgroundColor(Color.parseColor("#1C5CB0"));
            tv_summary.setTextColor(Color.parseColor("#ffffff"));
            gvItems.setVisibility(View.GONE);
            ln_summary_view.setVisibility(View.VISIBLE);
        } else {
            tv_summary.setBackgroundColor(Color.parseColor("#D6D6D6"));
            tv_summary.setTextColor(Color.parseColor("#1C5CB0"));
            tv_details.setBackgroundColor(Color.parseColor("#1C5CB0"));
            tv_details.setTextColor(Color.parseColor("#ffffff"));
            gvItems.setVisibility(View.VISIBLE);
            ln_summary_view.setVisibility(View.GONE);
        }
    }

    /**
     * Opens the material picker with only week starts (flag 1) or week ends (flag 2) selectable;
     * the chosen date is written into edFrom or edTo.
     */
    public void showDatePickerDialogNew(final int flag) {

        List<Calendar> samplesCal = new ArrayList<Calendar>();
        final Calendar calendar = Calendar.getInstance();

        // The picker opens on today, which may not be selectable; the listener copies the picked
        // day into a throwaway DatePicker only so DU.getDatePickerVal can format it the same way
        // as the plain dialog.
        final DatePickerDialog datePickerDialogNew = DatePickerDialog.newInstance(
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                        DatePicker datePicker = new DatePicker(getActivity());
                        datePicker.updateDate(year, monthOfYear, dayOfMonth);

                        if (flag == 1) {
                            edFrom.setText(DU.getDatePickerVal(datePicker));
                        } else {
                            edTo.setText(DU.getDatePickerVal(datePicker));
                        }
                    }
                },
                calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH),
                calendar.get(Calendar.DAY_OF_MONTH)
        );

        // Only week starts (Sunday) or week ends (Saturday) within +/- 90 weeks are selectable
        Calendar[] arrayCalendar = new Calendar[181];
        int k = 0;
        // Each pass builds a new Calendar for now, moves it to this week's Sunday or Saturday,
        // then shifts it i weeks. For example, i = -1 with flag 1 gives last week's Sunday. This
        // yields 181 dates, one per week.
        for (int i = -90; i <= 90; i++) {
            Calendar cal_t = Calendar.getInstance();

            // Calendar.SUNDAY is 1 and Calendar.SATURDAY is 7, so flag 1 picks the week's first
            // day and flag 2 its last.
            if (flag == 1) {
                cal_t.set(Calendar.DAY_OF_WEEK, 1);

            } else {
                cal_t.set(Calendar.DAY_OF_WEEK, 7);
            }

            cal_t.add(Calendar.WEEK_OF_YEAR, i);
            arrayCalendar[k] = cal_t;
            k++;
        }

        // setSelectableDays greys out every day that is not in the array.
        datePickerDialogNew.setSelectableDays(arrayCalendar);
        datePickerDialogNew.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Plain date dialog using the custom_date_picker layout; the date is copied into edFrom (flag
     * 1) or edTo (flag 2) only when OK is pressed.
     */
    public void showDatePickerDialog(final int flag) {
        final Dialog dialog = new Dialog(getActivity());
        // Set before the dialog is shown so the custom enter/exit animation applies; the
        // transparent background lets the layout draw its own frame.
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btnOkPicker = (Button) dialog.findViewById(R.id.btnOkPicker);
        // Re-initialises the picker on its own current date with a listener that does nothing, so
        // nothing changes until OK is pressed.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int day) {
            }
        });
        // Validates and writes the date on OK; on a failed check the alert shows and the dialog
        // stays open for another choice.
        btnOkPicker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    // For weekly overtime rules the same week-boundary rule as the material picker
                    // is enforced by name: the start must be a Sunday and the end a Saturday.
                    if (_userObject.employee.overtime.equals("40hpw") | _userObject.employee.overtime.equals("44hpw")
                            | _userObject.employee.overtime.equals("46hpw") | _userObject.employee.overtime.equals("48hpw")
                            | _userObject.employee.overtime.equals("8or40")) {
                        if (flag == 1 && !DU.getWeekOfDayDatePickerVal(dp).equals("Sunday")) {
                            Global.showAlertDialog(getActivity(), "Please select start date as start day of week.");
                            return;
                        }

                        if (flag == 2 && !DU.getWeekOfDayDatePickerVal(dp).equals("Saturday")) {
                            Global.showAlertDialog(getActivity(), "Please select end date as end day of week.");
                            return;
                        }
                    }
                    if (flag == 1) {
                        edFrom.setText(DU.getDatePickerVal(dp));
                    } else {
                        edTo.setText(DU.getDatePickerVal(dp));
                    }

                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

        dialog.show();

    }


    /**
     * Loads the date rows for the stored range and works out overtime for the grid; overtime is
     * summed into the static o_ot_hours and o_earning.
     */
    public class datesListAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Starts empty so onPostExecute can test size even when the background query fails.
         */
        ArrayList<Object> newData = new ArrayList<Object>();

        protected datesListAsync() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // newData is replaced before the query, so if the query throws, the list stays
                // empty and onPostExecute shows nothing.
                newData = new ArrayList<Object>();

                // Timestamps are passed to DBFunctions as decimal strings of seconds, the form
                // every report query in this class uses.
                newData = DBFunctions.getReportDates("" + fromDateTimestamp, "" + toDateTimestamp);
                // Fills the overtime temp table for the same range; the overtime queries run later
                // in onPostExecute.
                DBFunctions.copyToOvertimeTempTable("" + fromDateTimestamp, "" + toDateTimestamp);

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            // With no date rows the grid, header and rptGenerated stay as the Go press left them,
            // so the user sees nothing and cannot export.
            if (newData.size() != 0) {
                data = newData;
                ln_hdr_view.setVisibility(View.VISIBLE);
                if (summary_Details_selection == 0) {
                    selection_summary_Detail_view(0);
                } else {
                    selection_summary_Detail_view(1);
                }
                // From here on the view-report menu item may export.
                rptGenerated = true;
                Log.e("data", "data_before:" + data.size() + "--");

                // is_over_time decides whether a null overtime tile is appended. The start and end
                // lists hold one pair of second timestamps per full week for the 8or40 rule.
                boolean is_over_time = false;
                ArrayList<Long> _start_dates = new ArrayList<>();
                ArrayList<Long> _end_dates = new ArrayList<>();
                // Reset before summing, so repeated runs (for example from the details tab) do not
                // add to the previous totals.
                o_ot_hours = 0;
                o_earning = 0;
                // "0hpd" means no overtime query at all; every other rule goes through one of the
                // two branches below.
                if (!_userObject.employee.overtime.equals("0hpd")) {

                    // For 8or40 the range is split into whole weeks and overtime is judged per
                    // week against that week's net hours; every other rule is queried once for the
                    // full range.
                    if (_userObject.employee.overtime.equals("8or40")) {

                        // findDaysDiff counts days inclusively and /7 drops any partial week. A
                        // Sunday-to-Saturday range of 14 days gives 2 weeks; a 10-day range gives
                        // 1, and its last 3 days get no overtime.
                        int totalDays = findDaysDiff(fromDateTimestamp, toDateTimestamp);
                        totalDays = totalDays / 7;
                        // Week i runs from start + 7*i days to start + 7*i + 6 days. With S as the
                        // start: week 0 is S to S+6, week 1 is S+7 to S+13 and week 2 is S+14 to
                        // S+20. The i == 1 branch yields those same values.
                        for (int i = 0; i < totalDays; i++) {
                            if (i == 0) {
                                _start_dates.add(fromDateTimestamp);
                                _end_dates.add(fromDateTimestamp + (6 * 86400));
                            } else if (i == 1) {
                                _start_dates.add(fromDateTimestamp + ((i - 1 + 7) * 86400));
                                _end_dates.add(fromDateTimestamp + (((i - 1 + 6) * 86400) + ((i - 1 + 7) * 86400)));
                            } else {
                                _start_dates.add(fromDateTimestamp + ((i * 7) * 86400));
                                _end_dates.add(fromDateTimestamp + (((i * 7) * 86400) + (6 * 86400)));
                            }
                        }


                        // Each week is handled on its own: sum its punched hours, take off
                        // auto-lunch hours, then ask for overtime given that net figure.
                        for (int i = 0; i < _start_dates.size(); i++) {
                            Log.e("start_date", "" + DU.getDateFromTimestamp(_start_dates.get(i)) + " " + DU.getDateFromTimestamp(_end_dates.get(i)) + " ");

                            // Local lists, separate from the allData and allDataMap fields that
                            // the export uses, so this loop does not disturb a pending export.
                            ArrayList<Object> allData = new ArrayList<Object>();
                            LinkedHashMap<String, ArrayList<Object>> allDataMap = new LinkedHashMap<String, ArrayList<Object>>();

                            allData = DBFunctions.getCSVTimeTrackingReport("" + _start_dates.get(i), "" + _end_dates.get(i));
                            allDataMap.put("Job Punch In/Out Details", allData);

                            ArrayList<Object> allLunchData = new ArrayList<Object>();


                            double totalhours = 0;
                            // The map holds only the one list added above, so the loop just sums
                            // that week's punch rows; hours are stored as strings and parsed as
                            // floats.
                            for (Map.Entry<String, ArrayList<Object>> entry : allDataMap.entrySet()) {
                                ArrayList<Object> csvList = new ArrayList<Object>();
                                csvList = entry.getValue();

                                if (csvList.size() > 0) {
                                    TimeTrackingObject timeTrackingObject = new TimeTrackingObject();
                                    for (int ii = 0; ii < csvList.size(); ii++) {
                                        timeTrackingObject = (TimeTrackingObject) csvList.get(ii);
                                        Log.e("tot_hours","hours:"+timeTrackingObject.hours+" "+i);
                                        totalhours += Float.parseFloat(timeTrackingObject.hours);
                                    }
                                }
                            }

                            // When auto-lunch is enabled, the week's automatic lunch hours are
                            // subtracted. For example, 42.5 punched hours minus 2.5 lunch hours
                            // leaves 40.
                            if(_userObject.employee.is_autolunch_enable.equals("1")) {

                                ArrayList<Object> allautopunchhoursdata = new ArrayList<Object>();
                                allautopunchhoursdata = DBFunctions.getCSVAutopunchReport("" + _start_dates.get(i), "" + _end_dates.get(i));
                                Double total_alp_hours =0.0;
                                for (AutopunchhourObject obj : ((ArrayList<AutopunchhourObject>) (ArrayList) allautopunchhoursdata)) {
                                    total_alp_hours = total_alp_hours + Double.parseDouble(obj.alpHours);
                                }
                                totalhours = totalhours - total_alp_hours;

                            }
                            // A week with zero or negative net hours is not queried for overtime.
                            if(totalhours > 0){
                                Log.e("tot_hours", "" + totalhours);
                                // The (int) cast truncates the net hours, so 41.9 is passed as 41.
                                ArrayList<Object> overtime_data = DBFunctions.getCSVOverTimeHoursReports("" + _start_dates.get(i), "" + _end_dates.get(i),(int)totalhours);

                                // One week with overtime rows is enough to show the overtime tile.
                                if (overtime_data.size() > 0) {
                                    is_over_time = true;
                                }

                                for (CsvOvertimehourObject obj : ((ArrayList<CsvOvertimehourObject>) (ArrayList) overtime_data)) {
                                    Log.e("tot_hours","over_time:"+Double.parseDouble(obj.otHours));
                                    o_ot_hours = o_ot_hours + Double.parseDouble(obj.otHours);
                                    o_earning = o_earning + Double.parseDouble(obj.otEarning);
                                }

                                overtime_data.clear();
                            }
                        }

                    } else {
                        // The two-argument query covers the whole range in one call, with no
                        // weekly hours total passed in.
                        ArrayList<Object> overtime_data = new ArrayList<Object>();

                        overtime_data = DBFunctions.getCSVOverTimeHoursReports("" + fromDateTimestamp, "" + toDateTimestamp);

                        // Any returned row, even one with zero or negative hours, turns the
                        // overtime tile on.
                        is_over_time = overtime_data.size() > 0 ? true : false;

                        for (CsvOvertimehourObject obj : ((ArrayList<CsvOvertimehourObject>) (ArrayList) overtime_data)) {
                            Log.e("tot_hours","over_time:"+Double.parseDouble(obj.otHours));
                            o_ot_hours = o_ot_hours + Double.parseDouble(obj.otHours);
                            o_earning = o_earning + Double.parseDouble(obj.otEarning);
                        }

                        overtime_data.clear();
                    }
                }

                // A null entry stands for the overtime item in the grid
                if (is_over_time) {
                    // Added after data has been replaced, so it is always the last cell;
                    // ReportListAdapter and the grid click handler treat null as the overtime
                    // tile.
                    data.add(null);
                }

                Log.e("data", "" + data.size() + "--");

                // A new adapter each run makes the grid show the current list even when data is a
                // new list object.
                ReportListAdapter adapter = new ReportListAdapter(getActivity(), data);
                gvItems.setAdapter(adapter);
            }
        }
    }

    /**
     * Builds the full export: the constructor zeroes the totals, doInBackground queries every
     * section from the local database, and onPostExecute writes report.csv and opens the HTML
     * viewer.
     */
    public class GetAllDetailAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Range bounds as decimal strings of seconds; used for every section query except the
         * 8or40 weekly split, which reads fromDateTimestamp and toDateTimestamp.
         */
        String startHeader = "", endHeader = "";

        /**
         * Runs on the calling thread and clears the export totals. totalHours and
         * totalAmount are still 0 when generateCSV writes the summary defaults, because
         * doInBackground does not change them.
         */
        protected GetAllDetailAsync(String startHeader, String endHeader) {
            this.startHeader = startHeader;
            this.endHeader = endHeader;
            totalHours = 0;
            totalAmount = 0;
            totalVactionSickEarning = 0;
            totalPunchedInEarning = 0;
            totalOvertimeEarning = 0;
            totalLunchExpense = 0;
            overtimededuction = 0;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // New map and summary objects are built on the worker thread and only read in
                // onPostExecute, after the task has finished with them.
                allDataMap = new LinkedHashMap<String, ArrayList<Object>>();
                hmsummaryData = new LinkedHashMap<>();
                allData = new ArrayList<Object>();
                // Each section gets a new list from its query and is added under its printed
                // title. The insertion order here is the order of sections in the CSV and HTML.
                allData = DBFunctions.getCSVTimeTrackingReport(startHeader, endHeader);
                allDataMap.put("Punch In/Out Details", allData);

                allData = new ArrayList<Object>();
                allData = DBFunctions.getCSVSubJobTimeTrackingReport(startHeader, endHeader);
                allDataMap.put("Job Punch In/Out Details", allData);

                // With "0hpd" there is no "Overtime Details" section, and its summary rows keep
                // their zero defaults.
                if (!_userObject.employee.overtime.equalsIgnoreCase("0hpd")) {

                    ArrayList<Long> _start_dates = new ArrayList<>();
                    ArrayList<Long> _end_dates = new ArrayList<>();
                    o_ot_hours = 0;
                    o_earning = 0;
                    // 8or40 repeats the weekly split from datesListAsync and collects every week's
                    // overtime rows into one list, so the section lists them week by week.
                    if (_userObject.employee.overtime.equals("8or40")) {

                        allData = new ArrayList<Object>();
                        ArrayList<Object> csvList = new ArrayList<Object>();

                        // Same week maths as datesListAsync: whole weeks only, each running 7*i to
                        // 7*i+6 days after the stored start.
                        int totalDays = findDaysDiff(fromDateTimestamp, toDateTimestamp);
                        totalDays = totalDays / 7;
                        for (int i = 0; i < totalDays; i++) {
                            if (i == 0) {
                                _start_dates.add(fromDateTimestamp);
                                _end_dates.add(fromDateTimestamp + (6 * 86400));
                            } else if (i == 1) {
                                _start_dates.add(fromDateTimestamp + ((i - 1 + 7) * 86400));
                                _end_dates.add(fromDateTimestamp + (((i - 1 + 6) * 86400) + ((i - 1 + 7) * 86400)));
                            } else {
                                _start_dates.add(fromDateTimestamp + ((i * 7) * 86400));
                                _end_dates.add(fromDateTimestamp + (((i * 7) * 86400) + (6 * 86400)));
                            }
                        }

                        for (int i = 0; i < _start_dates.size(); i++) {
                            Log.e("start_date", "" + DU.getDateFromTimestamp(_start_dates.get(i)) + " " + DU.getDateFromTimestamp(_end_dates.get(i)) + " ");

                            // Local names are used here so the allData field and the csvList
                            // collector stay untouched while each week is summed.
                            ArrayList<Object> allData_new = new ArrayList<Object>();
                            LinkedHashMap<String, ArrayList<Object>> allDataMap_new = new LinkedHashMap<String, ArrayList<Object>>();

                            allData_new = DBFunctions.getCSVTimeTrackingReport("" + _start_dates.get(i), "" + _end_dates.get(i));
                            allDataMap_new.put("Job Punch In/Out Details", allData_new);

                            double totalhours = 0;
                            for (Map.Entry<String, ArrayList<Object>> entry : allDataMap_new.entrySet()) {
                                ArrayList<Object> csvList_new = new ArrayList<Object>();
                                csvList_new = entry.getValue();

                                if (csvList_new.size() > 0) {
                                    TimeTrackingObject timeTrackingObject = new TimeTrackingObject();
                                    for (int ii = 0; ii < csvList_new.size(); ii++) {
                                        timeTrackingObject = (TimeTrackingObject) csvList_new.get(ii);
                                        Log.e("tot_hours","hours:"+timeTrackingObject.hours+" "+i);
                                        totalhours += Float.parseFloat(timeTrackingObject.hours);
                                    }
                                }
                            }

                            if(_userObject.employee.is_autolunch_enable.equals("1")) {

                                ArrayList<Object> allautopunchhoursdata = new ArrayList<Object>();
                                allautopunchhoursdata = DBFunctions.getCSVAutopunchReport("" + _start_dates.get(i), "" + _end_dates.get(i));
                                Double total_alp_hours =0.0;
                                for (AutopunchhourObject obj : ((ArrayList<AutopunchhourObject>) (ArrayList) allautopunchhoursdata)) {
                                    total_alp_hours = total_alp_hours + Double.parseDouble(obj.alpHours);
                                }
                                totalhours = totalhours - total_alp_hours;

                            }
                            Log.e("new_all_data",""+totalhours+"-------");
                            // Weeks with no net hours add no overtime rows; the hours are
                            // truncated to an int as in datesListAsync.
                            if(totalhours > 0){
                                ArrayList<Object> overtime_data = new ArrayList<Object>();
                                overtime_data = DBFunctions.getCSVOverTimeHoursReports("" + _start_dates.get(i), "" + _end_dates.get(i),(int)totalhours);

                                // Rows are appended in week order to the shared csvList, built
                                // before the loop.
                                for(int jj=0; jj<overtime_data.size(); jj++){
                                    csvList.add(overtime_data.get(jj));
                                }
                                Log.e("new_all_data",""+csvList.size()+"-------"+overtime_data.size());
                            }

                        }


                        // Added after the comp-time query in code order? No: this put happens
                        // before the comp-time section, so "Overtime Details" stays third in the
                        // export.
                        allData = csvList;
                        allDataMap.put("Overtime Details", allData);
                    } else {
                        // Non-weekly overtime rules use the whole-range query that takes the
                        // string bounds.
                        allData = new ArrayList<Object>();
                        allData = DBFunctions.getCSVOverTimeHoursReports(startHeader, endHeader);
                        allDataMap.put("Overtime Details", allData);
                    }
                }
                // The remaining sections are added in a fixed order: comp time, cash advances,
                // auto-lunch (only when enabled), mileage expenses, other expenses, vacation, then
                // sick.
                allData = new ArrayList<Object>();
                allData = DBFunctions.getCSVCompTimetrackingReport(startHeader, endHeader);
                allDataMap.put("Comp Timetracking Details", allData);

                allData = new ArrayList<Object>();
                allData = DBFunctions.getCSVCashAdvancesReport(startHeader, endHeader);
                allDataMap.put("Cash Advances Details", allData);

                // When auto-lunch is off the section is absent, so the "Total Auto Lunch Punch"
                // summary rows stay at zero and nothing is subtracted from Total Earning.
                if(_userObject.employee.is_autolunch_enable.equals("1")) {
                    allData = new ArrayList<Object>();
                    allData = DBFunctions.getCSVAutopunchReport(startHeader, endHeader);
                    allDataMap.put("Auto Lunch Punch Details", allData);
                }

                allData = new ArrayList<Object>();
                allData = DBFunctions.getCSVExpenseReport(startHeader, endHeader);
                allDataMap.put("Mileage Expense Details", allData);

                allData = new ArrayList<Object>();
                allData = DBFunctions.getCSVOtherExpenseReport(startHeader, endHeader);
                allDataMap.put("Other Expense Details", allData);

                allData = new ArrayList<Object>();
                allData = DBFunctions.getCSVVacationReports(startHeader, endHeader);
                allDataMap.put("Vacation Details", allData);

                allData = new ArrayList<Object>();
                allData = DBFunctions.getCSVSickReports(startHeader, endHeader);
                allDataMap.put("Sick Details", allData);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            generateCSV();
        }

        /**
         * Walks allDataMap in order and builds a CSV string and an HTML table side by side. Each
         * known title gets its own columns and a subtotal written into hmsummaryData. The method
         * then appends the Final Summary and Total Earning, saves the CSV and opens the viewer.
         */
        public void generateCSV() {

            String content = "";
            ArrayList<Object> csvList;

            // The name row comes first in both outputs; the HTML version is entity-escaped and
            // padded to eight cells to match the table width.
            String htmlcontent = "<tr><td>Name</td><td>" + htmlText(_userObject.employee.firstname + " " + _userObject.employee.lastname) + "</td><td></td><td></td><td></td><td></td><td></td><td></td></tr>";
            content += "\n\"Name\",\"" + _userObject.employee.firstname + " " + _userObject.employee.lastname + "\"";

            if (true) {

                // Summary defaults, overwritten by each section below

                ArrayList<Object> allData1 = new ArrayList<Object>();

                hmsummaryData.put("Total Punched In Hours", totalHours + "");
                hmsummaryData.put("Total Punched In Earnings*", Global.getAmount(totalAmount + ""));

                hmsummaryData.put("Total Sub job Punched In Hours", totalHours + "");
                hmsummaryData.put("Total Sub job Punched In Earnings", Global.getAmount(totalAmount + ""));

                hmsummaryData.put("Total Overtime Hours", totalHours + "");
                hmsummaryData.put("Total Overtime Earnings", Global.getAmount(totalAmount + ""));

                hmsummaryData.put("Total Comp Time Hours", totalHours + "");
                hmsummaryData.put("Total Comp Time Earnings", Global.getAmount(totalAmount + ""));

                hmsummaryData.put("Total Cash Advance", Global.getAmount(totalAmount + ""));

                hmsummaryData.put("Total Auto Lunch Punch Hours", totalHours + "");
                hmsummaryData.put("Total Auto Lunch Punch Wages Deducted", Global.getAmount(totalAmount + ""));

                hmsummaryData.put("Total Expense", Global.getAmount(totalAmount + ""));

                hmsummaryData.put("Total Mileage Expense", Global.getAmount(totalAmount + ""));

                hmsummaryData.put("Total Vacation Hours", totalHours + "");
                hmsummaryData.put("Total Vacation Earned", Global.getAmount(totalAmount + ""));
                hmsummaryData.put("Total Sick Hours", totalHours + "");
                hmsummaryData.put("Total Sick Earned", Global.getAmount(totalAmount + ""));

                // header and data are rebuilt per section, and each row re-assigns the same header
                // text, so a section with no rows ends up with an empty header.
                for (Map.Entry<String, ArrayList<Object>> entry : allDataMap.entrySet()) {

                    csvList = new ArrayList<Object>();
                    String title = entry.getKey();
                    csvList = entry.getValue();

                    String header = "";
                    String htmlHeader = "";
                    String data = "";
                    String htmlData = "";
                    Log.e("title", title + "-------------" + csvList.size() + "----------");
                    String htmlTitle = "<tr><td style=\"width:200px;\">" + title + "</td><td style=\"width:200px;\"></td><td style=\"width:200px;\"></td><td style=\"width:200px;\"></td><td style=\"width:200px;\"></td><td style=\"width:200px;\"></td><td style=\"width:200px;\"></td><td style=\"width:200px;\"></td></tr>";


                    // Sections with no rows skip all parsing, so their summary rows keep the zero
                    // defaults set above.
                    if (csvList.size() > 0) {
                        // Titles are matched case-insensitively against the same strings used in
                        // doInBackground; an unmatched title would still print its title but no
                        // rows.
                        if (title.equalsIgnoreCase("Punch In/Out Details")) {


                            TimeTrackingObject timeTrackingObject = new TimeTrackingObject();
                            totalHours = 0;
                            totalAmount = 0;
                            for (int i = 0; i < csvList.size(); i++) {
                                timeTrackingObject = (TimeTrackingObject) csvList.get(i);

                                String in = "", out = "";

                                if (timeTrackingObject.emp_inTime != null && !timeTrackingObject.emp_inTime.equals("")) {
                                    in = DU.getDatetimefromTimestamp(Long.parseLong(timeTrackingObject.emp_inTime));
                                }

                                // An out time of "0" is treated like a missing one and left blank,
                                // as for a punch that has not yet ended.
                                if (timeTrackingObject.emp_outTime != null && !timeTrackingObject.emp_outTime.equals("") && !timeTrackingObject.emp_outTime.equals("0")) {
                                    out = DU.getDatetimefromTimestamp(Long.parseLong(timeTrackingObject.emp_outTime));
                                }

                                // "Edited" is YES only when updatedtimestamp parses to a non-zero
                                // number; null, empty or unparsable values all give NO.
                                long up_time = 0;
                                String upT = "NO";

                                try {
                                    up_time = Long.parseLong(timeTrackingObject.updatedtimestamp);
                                } catch (Exception e) {

                                }

                                if (up_time != 0) {
                                    upT = "YES";
                                }

                                // The stored earning is only a fallback; the lookup below may
                                // replace it.
                                float hours = Float.parseFloat(timeTrackingObject.hours);
                                float earning = Float.parseFloat(timeTrackingObject.earning);


                                // The row's header timestamp is turned into a local date inside
                                // SQLite and compared with created_date. If a pay rate row exists
                                // for that day, earning becomes rate times hours; for example, 8
                                // hours at 15.00 gives 120.00.
                                try {
                                    // Use the pay rate recorded for that day, if any
                                    String sqlquery = "select pay_rate, date(" + timeTrackingObject.header + ",'unixepoch','localtime') as OtHeader from employee_pay_rate where created_date=OtHeader";
                                    Cursor cursor = DBConnect.execQuery(sqlquery);

                                    // Only the first matching pay rate row is used; with none, the
                                    // stored earning stands.
                                    if (cursor != null && (cursor.getCount() > 0)) {
                                        cursor.moveToFirst();
                                        float pay_rate = cursor.getFloat(cursor.getColumnIndex("pay_rate"));
                                        earning = pay_rate * Float.parseFloat(timeTrackingObject.hours);
                                    }
                                    if (cursor != null) {
                                        cursor.close();
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }

                                // Totals sum the possibly re-rated earning, so the printed Earning
                                // column and the subtotal agree.
                                totalHours = totalHours + hours;
                                totalAmount = totalAmount + earning;

                                // The HTML header has a ninth empty cell, one wider than the other
                                // sections' rows.
                                header = "Date,Punch In Time,Punch out Time,Edited,Hours,Earning,Notes,Tips";
                                htmlHeader = "<tr><td>Date</td><td>Punch In Time</td><td>Punch out Time</td><td>Edited</td><td>Hours</td><td>Earning</td><td>Notes</td><td>Tips</td><td></td></tr>";

                                // Only the notes field is quote-doubled for CSV; the date and time
                                // columns come from DU and Global formatting.
                                data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(timeTrackingObject.header)) + "\",\"" + in + "\",\"" + out + "\",\"" + upT + "\",\"" + timeTrackingObject.hours + "\",\"" + Global.getAmount(earning + "") + "\",\"" + csvText(timeTrackingObject.emp_notes) + "\"";
                                htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(timeTrackingObject.header)) + "</td><td>" + in + "</td><td>" + out + "</td><td>" + upT + "</td><td>" + htmlText(timeTrackingObject.hours) + "</td><td>" + Global.getAmount(earning + "") + "</td><td>" + htmlText(timeTrackingObject.emp_notes) + "</td><td>" + Global.getAmount(timeTrackingObject.emp_tips) + "</td><td></td></tr>";


                            }

                            // Kept for Total Earning; the summary label's "*" points to the
                            // footnote that overtime hours are deducted from this figure.
                            totalPunchedInEarning = totalAmount;

                            hmsummaryData.put("Total Punched In Hours", String.format("%.2f", totalHours));
                            hmsummaryData.put("Total Punched In Earnings*", Global.getAmount(totalAmount + ""));


                        } else if (title.equalsIgnoreCase("Job Punch In/Out Details")) {

                            totalHours = 0;
                            totalAmount = 0;


                            SubJobTimeTrackingObject subJobTimeTrackingObject = new SubJobTimeTrackingObject();
                            for (int i = 0; i < csvList.size(); i++) {
                                subJobTimeTrackingObject = (SubJobTimeTrackingObject) csvList.get(i);

                                String in = "", out = "";

                                if (subJobTimeTrackingObject.emp_inTime != null && !subJobTimeTrackingObject.emp_inTime.equals("")) {
                                    in = DU.getDatetimefromTimestamp(Long.parseLong(subJobTimeTrackingObject.emp_inTime));
                                }

                                if (subJobTimeTrackingObject.emp_outTime != null && !subJobTimeTrackingObject.emp_outTime.equals("") && !subJobTimeTrackingObject.emp_outTime.equals("0")) {
                                    out = DU.getDatetimefromTimestamp(Long.parseLong(subJobTimeTrackingObject.emp_outTime));
                                }

                                long up_time = 0;
                                String upT = "NO";
                                try {
                                    up_time = Long.parseLong(subJobTimeTrackingObject.updatedtimestamp);
                                } catch (Exception e) {

                                }


                                if (up_time != 0) {
                                    upT = "YES";
                                }

                                // Job rows use their stored earning as is; there is no per-day pay
                                // rate lookup here.
                                float hours = Float.parseFloat(subJobTimeTrackingObject.hours);
                                float earning = Float.parseFloat(subJobTimeTrackingObject.earning);

                                totalHours = totalHours + hours;
                                totalAmount = totalAmount + earning;

                                header = "Date,Punch In Time,Punch out Time,Edited,Hours,Earning,Job Name,Notes";
                                htmlHeader = "<tr><td>Date</td><td>Punch In Time</td><td>Punch out Time</td><td>Edited</td><td>Hours</td><td>Earning</td><td>Job Name</td><td>Notes</td></tr>";

                                // The job title is written to CSV unescaped, while the notes are
                                // quote-doubled.
                                data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(subJobTimeTrackingObject.header)) + "\",\"" + in + "\",\"" + out + "\",\"" + upT + "\",\"" + subJobTimeTrackingObject.hours + "\",\"" + Global.getAmount(subJobTimeTrackingObject.earning) + "\",\"" + subJobTimeTrackingObject.job_title + "\",\"" + csvText(subJobTimeTrackingObject.emp_notes) + "\"";
                                htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(subJobTimeTrackingObject.header)) + "</td><td>" + in + "</td><td>" + out + "</td><td>" + upT + "</td><td>" + htmlText(subJobTimeTrackingObject.hours) + "</td><td>" + Global.getAmount(subJobTimeTrackingObject.earning) + "</td><td>" + htmlText(subJobTimeTrackingObject.job_title) + "</td><td>" + htmlText(subJobTimeTrackingObject.emp_notes) + "</td></tr>";


                            }

                            // Job totals go only into the summary; they are not part of Total
                            // Earning.
                            hmsummaryData.put("Total Sub job Punched In Hours", String.format("%.2f", totalHours));
                            hmsummaryData.put("Total Sub job Punched In Earnings", Global.getAmount(totalAmount + ""));

                        } else if (title.equalsIgnoreCase("Overtime Details")) {


                            // overtimededuction is also reset here, at the start of the overtime
                            // section.
                            totalHours = 0;
                            totalAmount = 0;
                            overtimededuction = 0;
                            // Each overtime row with non-negative hours is printed, added to the
                            // overtime subtotals, and also adds its base pay to overtimededuction.
                            CsvOvertimehourObject csvOvertimehourObject = new CsvOvertimehourObject();
                            for (int i = 0; i < csvList.size(); i++) {
                                csvOvertimehourObject = (CsvOvertimehourObject) csvList.get(i);
                                Log.e("otHours", csvOvertimehourObject.otHours + "----------");

                                header = "Date,Overtime Hours,Overtime Earning";
                                htmlHeader = "<tr><td>Date</td><td>Overtime Hours</td><td>Overtime Earning</td><td></td><td></td><td></td><td></td><td></td></tr>";

                                // Rows whose hours text starts with "-" are left out of the
                                // listing, the totals and the deduction.
                                if (!csvOvertimehourObject.otHours.startsWith("-")) {

                                    data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(csvOvertimehourObject.otDate)) + "\",\"" + csvOvertimehourObject.otHours + "\",\"" + Global.getAmount(csvOvertimehourObject.otEarning) + "\"";
                                    htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(csvOvertimehourObject.otDate)) + "</td><td>" + csvOvertimehourObject.otHours + "</td><td>" + Global.getAmount(csvOvertimehourObject.otEarning) + "</td><td></td><td></td><td></td><td></td><td></td></tr>";


                                    // Parsed after the row is printed; the CSV shows the stored
                                    // strings unchanged.
                                    float hours = Float.parseFloat(csvOvertimehourObject.otHours);
                                    float earning = Float.parseFloat(csvOvertimehourObject.otEarning);

                                    totalHours = totalHours + hours;
                                    totalAmount = totalAmount + earning;

                                    // The base-pay rate is the one recorded for the overtime day,
                                    // found by converting otDate to a local date as in the punch
                                    // section.
                                    try {
                                        String sqlquery = "select pay_rate from employee_pay_rate where created_date=date(" + csvOvertimehourObject.otDate + ",'unixepoch','localtime')";
                                        Cursor cursor = DBConnect.execQuery(sqlquery);

                                        if (cursor != null && (cursor.getCount() > 0)) {
                                            cursor.moveToFirst();
                                            float pay_rate = cursor.getFloat(cursor.getColumnIndex("pay_rate"));

                                            // For example, 2 overtime hours on a day with a pay
                                            // rate of 15.00 add 30.00 to the deduction.
                                            overtimededuction = overtimededuction + (hours * pay_rate);
                                        } else {
                                            // Without a per-day rate the employee's current
                                            // pay_rate is used, so the same 2 hours at 12.50 would
                                            // add 25.00.
                                            overtimededuction = overtimededuction + (hours * Double.parseDouble(_userObject.employee.pay_rate));
                                        }
                                        if (cursor != null) {
                                            cursor.close();
                                        }
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            }

                            // The overtime pay that Total Earning adds back after deducting the
                            // base pay.
                            totalOvertimeEarning = totalAmount;

                            hmsummaryData.put("Total Overtime Hours", String.format("%.2f", totalHours));
                            hmsummaryData.put("Total Overtime Earnings", Global.getAmount(totalAmount + ""));

                        } else if (title.equalsIgnoreCase("Comp Timetracking Details")) {


                            totalHours = 0;
                            totalAmount = 0;
                            ComptimetrackObject compobj = new ComptimetrackObject();
                            for (int i = 0; i < csvList.size(); i++) {
                                compobj = (ComptimetrackObject) csvList.get(i);

                                // Comp time is listed and summed in the summary but does not enter
                                // Total Earning.
                                long up_time = 0;
                                String upT = "NO";

                                try {
                                    up_time = Long.parseLong(compobj.updatedtimestamp);
                                } catch (Exception e) {

                                }


                                if (up_time != 0) {
                                    upT = "YES";
                                }

                                // Hours come from extra_hours and the amount from the stored
                                // amount; neither is re-rated.
                                float hours = Float.parseFloat(compobj.extra_hours);
                                float earning = Float.parseFloat(compobj.amount);

                                totalHours = totalHours + hours;
                                totalAmount = totalAmount + earning;

                                header = "Date,Amount,Hours,Edited";
                                htmlHeader = "<tr><td>Date</td><td>Amount</td><td>Hours</td><td>Edited</td><td></td><td></td><td></td><td></td></tr>";

                                // Column order differs from the header-style sections above:
                                // Amount comes before Hours.
                                data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(compobj.adv_date)) + "\",\"" + Global.getAmount(compobj.amount) + "\",\"" + compobj.extra_hours + "\",\"" + upT + "\"";
                                htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(compobj.adv_date)) + "</td><td>" + Global.getAmount(compobj.amount) + "</td><td>" + compobj.extra_hours + "</td><td>" + upT + "</td><td></td><td></td><td></td><td></td></tr>";

                            }

                            hmsummaryData.put("Total Comp Time Hours", String.format("%.2f", totalHours));
                            hmsummaryData.put("Total Comp Time Earnings", Global.getAmount(totalAmount + ""));

                        } else if (title.equalsIgnoreCase("Cash Advances Details")) {

                            totalHours = 0;
                            totalAmount = 0;
                            CashadvancesObject cashAdvObj = new CashadvancesObject();
                            for (int i = 0; i < csvList.size(); i++) {
                                cashAdvObj = (CashadvancesObject) csvList.get(i);

                                long up_time = 0;
                                String upT = "NO";

                                try {
                                    up_time = Long.parseLong(cashAdvObj.updatedtimestamp);
                                } catch (Exception e) {

                                }


                                if (up_time != 0) {
                                    upT = "YES";
                                }

                                // Cash advances contribute only an amount; totalHours stays 0 for
                                // this section.
                                float amount = Float.parseFloat(cashAdvObj.amount);

                                totalAmount = totalAmount + amount;

                                header = "Date,Amount,Note,Edited";
                                htmlHeader = "<tr><td>Date</td><td>Amount</td><td>Note</td><td>Edited</td><td></td><td></td><td></td><td></td></tr>";

                                data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(cashAdvObj.adv_date)) + "\",\"" + Global.getAmount(cashAdvObj.amount) + "\",\"" + cashAdvObj.note + "\",\"" + upT + "\"";
                                htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(cashAdvObj.adv_date)) + "</td><td>" + Global.getAmount(cashAdvObj.amount) + "</td><td>" + htmlText(cashAdvObj.note) + "</td><td>" + upT + "</td><td></td><td></td><td></td><td></td></tr>";

                            }

                            hmsummaryData.put("Total Cash Advance", Global.getAmount(totalAmount + ""));

                        } else if (title.equalsIgnoreCase("Auto Lunch Punch Details")) {

                            totalHours = 0;
                            totalAmount = 0;

                            AutopunchhourObject alpObj = new AutopunchhourObject();
                            for (int i = 0; i < csvList.size(); i++) {
                                alpObj = (AutopunchhourObject) csvList.get(i);

                                // Auto-lunch rows give both deducted hours and the wages taken
                                // off, both parsed as floats.
                                float alphours = Float.parseFloat(alpObj.alpHours);
                                float alpAmount = Float.parseFloat(alpObj.alpWages);

                                totalHours = totalHours + alphours;
                                totalAmount = totalAmount + alpAmount;

                                header = "Date,Auto Lunch Punch Wages,Auto Lunch Punch Hours";
                                htmlHeader = "<tr><td>Date</td><td>Auto Lunch Punch Wages</td><td>Auto Lunch Punch Hours</td><td></td><td></td><td></td><td></td><td></td></tr>";

                                data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(alpObj.alpDate)) + "\",\"" + Global.getAmount(alpObj.alpWages) + "\",\"" + alpObj.alpHours + "\"";
                                htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(alpObj.alpDate)) + "</td><td>" + Global.getAmount(alpObj.alpWages) + "</td><td>" + alpObj.alpHours + "</td><td></td><td></td><td></td><td></td><td></td></tr>";

                            }
                            // Kept for Total Earning, where this amount is subtracted.
                            totalLunchExpense = totalAmount;

                            hmsummaryData.put("Total Auto Lunch Punch Hours", String.format("%.2f", totalHours));
                            hmsummaryData.put("Total Auto Lunch Punch Wages Deducted", Global.getAmount(totalAmount + ""));

                        } else if (title.equalsIgnoreCase("Other Expense Details")) {

                            totalHours = 0;
                            totalAmount = 0;

                            ExpenseObject expenseObject = new ExpenseObject();
                            for (int i = 0; i < csvList.size(); i++) {
                                expenseObject = (ExpenseObject) csvList.get(i);
                                long up_timeEX = 0;
                                String upTEX = "NO";
                                try {
                                    up_timeEX = Long.parseLong(expenseObject.updatedtimestamp);
                                } catch (Exception e) {

                                }

                                if (up_timeEX != 0) {
                                    upTEX = "YES";
                                }

                                // Other expenses add only to "Total Expense"; they are not
                                // subtracted from Total Earning.
                                float expAmount = Float.parseFloat(expenseObject.exp_amount);

                                totalAmount = totalAmount + expAmount;

                                header = "Date,Amount,Note,Edited";
                                htmlHeader = "<tr><td>Date</td><td>Amount</td><td>Note</td><td>Edited</td><td></td><td></td><td></td><td></td></tr>";

                                data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(expenseObject.exp_date)) + "\",\"" + Global.getAmount(expenseObject.exp_amount) + "\",\"" + expenseObject.exp_desc + "\",\"" + upTEX + "\"";
                                htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(expenseObject.exp_date)) + "</td><td>" + Global.getAmount(expenseObject.exp_amount) + "</td><td>" + htmlText(expenseObject.exp_desc) + "</td><td>" + upTEX + "</td><td></td><td></td><td></td><td></td></tr>";
                            }

                            hmsummaryData.put("Total Expense", Global.getAmount(totalAmount + ""));

                        } else if (title.equalsIgnoreCase("Mileage Expense Details")) {

                            totalHours = 0;
                            totalAmount = 0;

                            ExpenseObject expenseObject = new ExpenseObject();
                            for (int i = 0; i < csvList.size(); i++) {
                                expenseObject = (ExpenseObject) csvList.get(i);
                                long up_timeEX = 0;
                                String upTEX = "NO";
                                try {
                                    up_timeEX = Long.parseLong(expenseObject.updatedtimestamp);
                                } catch (Exception e) {

                                }

                                if (up_timeEX != 0) {
                                    upTEX = "YES";
                                }

                                float expAmount = Float.parseFloat(expenseObject.exp_amount);

                                totalAmount = totalAmount + expAmount;

                                header = "Date,Expense,Cost Per Mile,Mile,Notes,Edited";
                                htmlHeader = "<tr><td>Date</td><td>Expense</td><td>Cost Per Mile</td><td>Mile</td><td>Notes</td><td>Edited</td><td></td><td></td></tr>";

                                // Cost Per Mile is the employee's current mile_rate for every row,
                                // not a rate stored with the expense.
                                data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(expenseObject.exp_date)) + "\",\"" + Global.getAmount(expenseObject.exp_amount) + "\",\"" + Global.getAmount(_userObject.employee.mile_rate) + "\",\"" + expenseObject.miles + "\",\"" + expenseObject.exp_desc + "\",\"" + upTEX + "\"";
                                htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(expenseObject.exp_date)) + "</td><td>" + Global.getAmount(expenseObject.exp_amount) + "</td><td>" + Global.getAmount(_userObject.employee.mile_rate) + "</td><td>" + htmlText(expenseObject.miles) + "</td><td>" + htmlText(expenseObject.exp_desc) + "</td><td>" + upTEX + "</td><td></td><td></td></tr>";
                            }

                            hmsummaryData.put("Total Mileage Expense", Global.getAmount(totalAmount + ""));

                        } else if (title.equalsIgnoreCase("Vacation Details")) {
                            totalHours = 0;
                            totalAmount = 0;

                            VacationSickObject vacationObject = new VacationSickObject();
                            for (int i = 0; i < csvList.size(); i++) {
                                vacationObject = (VacationSickObject) csvList.get(i);
                                long up_timev = 0;
                                String upTV = "NO";
                                try {
                                    up_timev = Long.parseLong(vacationObject.updatedtimestamp);
                                } catch (Exception e) {

                                }

                                if (up_timev != 0) {
                                    upTV = "YES";
                                }

                                // Vacation rows store hours only; the earned value is derived
                                // below.
                                float hours = Float.parseFloat(vacationObject.hours);

                                totalHours = totalHours + hours;

                                // Earned value is hours times the employee's current pay_rate. For
                                // example, 8 hours at 15.00 gives 120.00.
                                double totalEarnedAmount = hours * Double.parseDouble(_userObject.employee.pay_rate);

                                totalAmount = totalAmount + totalEarnedAmount;

                                header = "Date Start,Date End,Edited,Hours,Earned";
                                htmlHeader = "<tr><td>Date Start</td><td>Date End</td><td>Edited</td><td>Hours</td><td>Earned</td><td></td><td></td><td></td></tr>";

                                data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(vacationObject.date_start)) + "\",\"" + DU.getDateFromTimestamp(Long.parseLong(vacationObject.date_end)) + "\",\"" + upTV + "\",\"" + vacationObject.hours + "\",\"" + Global.getAmount(totalEarnedAmount + "") + "\"";
                                htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(vacationObject.date_start)) + "</td><td>" + DU.getDateFromTimestamp(Long.parseLong(vacationObject.date_end)) + "</td><td>" + upTV + "</td><td>" + vacationObject.hours + "</td><td>" + Global.getAmount(totalEarnedAmount + "") + "</td><td></td><td></td><td></td></tr>";

                            }

                            // Added rather than assigned, so vacation and sick earnings end up in
                            // one total that Total Earning includes.
                            totalVactionSickEarning = totalVactionSickEarning + totalAmount;

                            hmsummaryData.put("Total Vacation Hours", String.format("%.2f", totalHours));
                            // Unused hours come from the employee record, not from this range.
                            // This key is new to the map, so it prints after all the default
                            // summary rows.
                            hmsummaryData.put("Total Unused Vacation Hours", String.format("%.2f", Double.parseDouble(_userObject.employee.vacation_left)));
                            hmsummaryData.put("Total Vacation Earned", Global.getAmount(totalAmount + ""));

                        } else if (title.equalsIgnoreCase("Sick Details")) {
                            totalHours = 0;
                            totalAmount = 0;

                            VacationSickObject sickObject = new VacationSickObject();
                            for (int i = 0; i < csvList.size(); i++) {
                                sickObject = (VacationSickObject) csvList.get(i);
                                long up_times = 0;
                                String upTS = "NO";
                                try {
                                    up_times = Long.parseLong(sickObject.updatedtimestamp);
                                } catch (Exception e) {

                                }

                                if (up_times != 0) {
                                    upTS = "YES";
                                }

                                float hours = Float.parseFloat(sickObject.hours);

                                totalHours = totalHours + hours;

                                double totalEarnedAmount = hours * Double.parseDouble(_userObject.employee.pay_rate);

                                totalAmount = totalAmount + totalEarnedAmount;

                                header = "Date Start,Date End,Edited,Hours,Earned";
                                htmlHeader = "<tr><td>Date Start</td><td>Date End</td><td>Edited</td><td>Hours</td><td>Earned</td><td></td><td></td><td></td></tr>";

                                data += "\n\"" + DU.getDateFromTimestamp(Long.parseLong(sickObject.date_start)) + "\",\"" + DU.getDateFromTimestamp(Long.parseLong(sickObject.date_end)) + "\",\"" + upTS + "\",\"" + sickObject.hours + "\",\"" + Global.getAmount(totalEarnedAmount + "") + "\"";
                                htmlData += "<tr><td>" + DU.getDateFromTimestamp(Long.parseLong(sickObject.date_start)) + "</td><td>" + DU.getDateFromTimestamp(Long.parseLong(sickObject.date_end)) + "</td><td>" + upTS + "</td><td>" + sickObject.hours + "</td><td>" + Global.getAmount(totalEarnedAmount + "") + "</td><td></td><td></td><td></td></tr>";


                            }

                            // Adds sick pay to the vacation total already collected.
                            totalVactionSickEarning = totalVactionSickEarning + totalAmount;

                            hmsummaryData.put("Total Sick Hours", String.format("%.2f", totalHours));
                            hmsummaryData.put("Total Unused Sick Hours", String.format("%.2f", Double.parseDouble(_userObject.employee.sick_left)));
                            hmsummaryData.put("Total Sick Earned", Global.getAmount(totalAmount + ""));

                        }
                    }
                    // Every section, even an empty one, prints its title plus header and data
                    // lines; empty sections leave blank lines in the CSV.
                    content += "\n" + title + "\n" + header + "\n" + data + "\n";

                    // Each HTML section is its title row, its header row (if any) and its data
                    // rows, all in the one table.
                    htmlcontent += htmlTitle + htmlHeader + htmlData;
                }

                String fianlSummary = "";
                String htmlfinalSummary = "";

                fianlSummary += "\nFinal Summary";
                htmlfinalSummary += "<tr><td>Final Summary</td><td></td><td></td><td></td><td></td><td></td><td></td><td></td></tr>";

                // The defaults put first fix the order; the unused vacation and sick rows follow
                // at the end.
                for (Map.Entry m : hmsummaryData.entrySet()) {
                    System.out.println(m.getKey() + "/" + m.getValue());
                    fianlSummary += "\n\"" + m.getKey() + "\",\"" + m.getValue() + "\"";
                    htmlfinalSummary += "<tr><td>" + m.getKey() + "</td><td>" + m.getValue() + "</td><td></td><td></td><td></td><td></td><td></td><td></td></tr>";
                }

                fianlSummary += "\n# Earning detail after all expense deducted";
                htmlfinalSummary += "<tr><td># Earning detail after all expense deducted</td><td></td><td></td><td></td><td></td><td></td><td></td><td></td></tr>";

                fianlSummary += "\n* Overtime hours will be deducted from this earning";
                htmlfinalSummary += "<tr><td>* Overtime hours will be deducted from this earning</td><td></td><td></td><td></td><td></td><td></td><td></td><td></td></tr>";

                fianlSummary += "\n* It is calculated seperately in Overtime";
                htmlfinalSummary += "<tr><td>* It is calculated seperately in Overtime</td><td></td><td></td><td></td><td></td><td></td><td></td><td></td></tr>";


                Log.e("data_new", "" + totalPunchedInEarning + " " + totalOvertimeEarning + " " + totalVactionSickEarning + " " + totalLunchExpense + " " + overtimededuction);
                // Overtime hours are paid separately, so their base pay is deducted here
                totalEarning = totalPunchedInEarning + totalOvertimeEarning + totalVactionSickEarning - totalLunchExpense - overtimededuction;
                // Worked through: 600.00 punched + 45.00 overtime + 120.00 vacation/sick - 15.00
                // auto-lunch - 30.00 overtime base pay = 720.00.
                fianlSummary += "\nTotal Earning," + Global.getAmount(totalEarning + "");
                htmlfinalSummary += "<tr><td>Total Earning</td><td>" + Global.getAmount(totalEarning + "") + "</td><td></td><td></td><td></td><td></td><td></td><td></td></tr>";


                content += "\n" + fianlSummary;
                htmlcontent += "\n" + htmlfinalSummary;
            }


            // Stays null when storage is not writable, which leads to the alert below instead of
            // the viewer.
            File file = null;

            // The CSV goes under the shared external storage root, in the iTimepunchreport folder.
            File _externalPath = Environment.getExternalStorageDirectory();

            if (_externalPath.canWrite()) {
                String csvFileName = "report" + ".csv";

                File f = new File(_externalPath.getAbsolutePath() + "/" + "iTimepunchreport");
                // mkdirs also succeeds silently when the folder already exists.
                f.mkdirs();

                // The fixed name means each export overwrites the previous report.csv.
                file = new File(f, csvFileName);

                FileOutputStream fileOutputStream = null;
                try {
                    // If the file cannot be opened, the user is told and neither the CSV nor the
                    // viewer is produced.
                    fileOutputStream = new FileOutputStream(file);
                } catch (FileNotFoundException e) {
                    e.printStackTrace();
                    Global.showAlertDialog(getActivity(), "Unable to save the report file.");
                    return;
                }

                try {
                    // Uses the platform default charset; a write error is only logged and the
                    // viewer still opens.
                    fileOutputStream.write(content.getBytes());
                } catch (IOException e) {
                    e.printStackTrace();
                }

                try {
                    fileOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // Reached when external storage could not be written.
            if (file == null) {
                Global.showAlertDialog(getActivity(), "Unable to save the report file.");
                return;
            }

            String html = starthtml + htmlcontent + lasthtml;

            Intent intent = new Intent(getActivity(), ViewReportCsvActivity.class);
            intent.putExtra("EXTRA_WEB_TITLE", getResources().getString(R.string.txt_view_report));
            intent.putExtra("EXTRA_WEB_URL", html);
            intent.putExtra("CSV_URI", "file://" + file.getAbsolutePath());
            startActivity(intent);
            Global.activityenterAnim(getActivity());


        }

    }

    /**
     * Escapes text for HTML with TextUtils.htmlEncode; String.valueOf turns null into the text
     * "null" first.
     */
    private static String htmlText(Object value) {
        return TextUtils.htmlEncode(String.valueOf(value));
    }

    /**
     * Doubles each double quote, as CSV requires inside a quoted field; for example, 6" board
     * becomes 6"" board. Null becomes "null".
     */
    private static String csvText(Object value) {
        return String.valueOf(value).replace("\"", "\"\"");
    }

    /**
     * Both overtime splits divide this result by 7 to get whole weeks.
     */
    private static int findDaysDiff(long startTimestamp, long endTimestamp) {
        // Counts days inclusively from second timestamps, so equal dates give 1 and a
        // Sunday-to-Saturday week gives 7. The division rounds to the nearest whole day before
        // the +1, so an hour gained or lost to daylight saving does not change the count.
        int days = ((int) Math.round((endTimestamp - startTimestamp) / 86400.0) + 1);
        return days;
    }

    /**
     * Posts the user's credentials and the typed range to the "getpunchingdata" API and fills the
     * summary panel from the "data" object of the JSON response.
     */
    public class ViewPunchingDataListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        String stroldPassword = "", strnewPassword = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Cleared before the call, so the panel updates only when processResponse parses a
            // true status.
            status = false;
            Global.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                // Reads the login key only when IS_LOGIN is true and the key is non-empty;
                // otherwise loginkey keeps whatever value it had before.
                String jsonValue = Global.getPreference("userObject", "");
                if (!jsonValue.equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(jsonValue, UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                // Dates are sent exactly as shown in the text fields, not as the timestamps the
                // local queries use.
                List<NameValuePair> nameValuePairsList = new ArrayList<NameValuePair>();
                nameValuePairsList.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePairsList.add(new BasicNameValuePair("emp_id", _userInfo.employee.emp_id));
                nameValuePairsList.add(new BasicNameValuePair("from_date", edFrom.getText().toString()));
                nameValuePairsList.add(new BasicNameValuePair("to_date", edTo.getText().toString()));

                // The final argument is passed to ApiFunctions as true; the raw body is read from
                // the "ResponseString" entry of the returned map.
                responseMap = ApiFunctions.getResponseString("getpunchingdata", nameValuePairsList, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {

                    // Any parse error is thrown into the catch below, leaving status false.
                    processResponse(responseString);
                }

            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // On success the header appears and the last selected tab is restored.
            if (status) {
                ln_hdr_view.setVisibility(View.VISIBLE);
                if (summary_Details_selection == 0) {
                    selection_summary_Detail_view(0);
                } else {
                    selection_summary_Detail_view(1);
                }
                try {
                    // Copies json by re-parsing its text; optString gives an empty string for a
                    // missing field, so the money labels would show just "$".
                    JSONObject ji = new JSONObject(json.toString());
                    tv_total_hours.setText(ji.optString("total_hours"));
                    tv_total_auto_lunch_punch_hours.setText(ji.optString("total_lunch_hours"));
                    tv_total_earnings.setText("$" + ji.optString("total_earning"));
                    tv_total_tips.setText("$" + ji.optString("total_tips"));
                    tv_overtime_earing.setText("$" + ji.optString("total_overtime_earning"));


                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

        }

        /**
         * Expects a JSON object with a "data" object holding a boolean "status" and a string
         * "message"; getJSONObject and getString throw if they are missing, optBoolean gives false
         * instead.
         */
        public void processResponse(String responsebodyString) throws JSONException {

            Log.e("responseString", "" + responsebodyString + "-------");
            JSONObject jObj = new JSONObject(responsebodyString);
            // Stored in the shared json field for onPostExecute to read.
            json = jObj.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
        }

    }

    /**
     * Clears the menu before inflating so the items are not added twice. The download item starts
     * visible only if an update is already known.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        menu.clear();
        inflater.inflate(R.menu.menu_view_report, menu);
        // Relies on menu_view_report listing the download item first and the internet item second.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        if (Global.isUpdatesAvailable)
            menu.getItem(0).setVisible(true);
        else
            menu.getItem(0).setVisible(false);

        super.onCreateOptionsMenu(menu, inflater);
    }

    /**
     * Every case still falls through to the superclass call, so its return value is what this
     * method returns.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle presses on the action bar items
        switch (item.getItemId()) {
            case R.id.menu_view_report:

                // Export needs a loaded date list and a valid typed range. The range is re-read
                // from the text fields here, while the 8or40 overtime split uses the timestamps
                // stored by the last Go press.
                if (rptGenerated) {
                    if (!edFrom.getText().toString().equals("") && !edTo.getText().toString().equals("")) {

                        long startTimestamp = DU.getTimestampFromDate(edFrom.getText().toString());
                        long endTimestamp = DU.getTimestampFromDate(edTo.getText().toString());

                        if (startTimestamp > endTimestamp) {
                            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
                        } else {
                            // Passes the bounds as decimal strings of seconds.
                            new GetAllDetailAsync("" + startTimestamp, "" + endTimestamp).execute();
                        }
                    } else {
                        Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_please_fill_all_detail));
                    }
                } else {
                    Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_generate_report_first));
                }

                break;

            // Starts a manual sync; its outcome returns through updateDownloaded.
            case R.id.menu_download:
                new ManualServerToServerAsync1(getActivity(), this).execute();
                break;

            case R.id.check_internet:
                Global.showAlertDialog(getActivity(), getActivity().getResources().getString(R.string.txt_network_error));
                break;
        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * Called by CheckForUpdate; only a positive result changes anything, marking the global flag
     * and showing the download item.
     */
    @Override
    public void isUpdated(boolean isUpdated) {
        if (isUpdated) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null)
                downloadItem.setVisible(true);

        }
    }

    /**
     * Called when the sync finishes; a successful download clears the flag and hides the item.
     */
    @Override
    public void updateDownloaded(boolean isDownloaded) {
        if (isDownloaded) {
            Global.isUpdatesAvailable = false;
            if (downloadItem != null) {

                downloadItem.setVisible(false);
            }
            // Rerunning onStart reloads the user from preferences and repeats the update check.
            onStart();
        }
    }

    /**
     * Re-queries connectivity instead of using isConnected and starts a sync whenever it finds a
     * connection.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        boolean isInternetConnected = ConnectivityReceiver.isConnected(getActivity());
        Log.v("internet", ":" + isInternetConnected);

        if (isInternetConnected) {
            new ManualServerToServerAsync1(getActivity(), this).execute();
        }
    }

    /**
     * True when the active network is connected or connecting; false when there is no active
     * network.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager _connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo _networkInfo = _connectivityManager.getActiveNetworkInfo();
        return _networkInfo != null && _networkInfo.isConnectedOrConnecting();
    }

    /**
     * Any intent it receives reruns onStart, reloading the user and the update state.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            ReportsFragment.this.onStart();
        }
    };


    @Override
    public void onResume() {
        super.onResume();

        // Uses BaseActivity's static title view to show this screen's name while it is in front.
        BaseActivity.tvtitle.setText("Reports");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

}
