/*
 * Shows a company-wide employee report for a chosen date range: the user picks from and to dates
 * (any day in hourly mode, only Sundays and Saturdays in weekly mode), presses Go, and a
 * background task posts the login key, employee type and both dates to getemployessreport.
 * processResponse turns the JSON reply into the static employee list and merges per-employee
 * punching, overtime and auto-lunch figures into it by emp_id. onPostExecute then fills the
 * summary totals and the list adapter, or routes error codes to dialogs. The summary and details
 * tabs switch panels and refetch, and the sub-job totals pass the last requested range to another
 * screen through Pref. The Print header button fetches a print URL, loads it into a WebView and
 * hands the rendered page to the system print service; the fields status, message and json carry
 * results from background parsing to the UI callbacks.
 */
package com.obtezo.itimepunchplus;

import android.app.Dialog;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.ManageSubJob.ListSubJobReportFRagment;
import com.obtezo.adapter.CompanyEmpoyeesListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.CompanyEmployeeReportListObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CompanyAllEmployeesReportFragment extends Fragment {

    /**
     * Shared by both OnDateSetListener fields, so each pick overwrites the date left by the other
     * before its label is rebuilt.
     */
    Calendar myCalendar;
    private MenuItem downloadItem, internetItem;
    Context context;
    ArrayList<Object> data = new ArrayList<Object>();
    ArrayList<Object> allData = new ArrayList<Object>();
    EditText txtfromdate, txttodate;
    ListView gvItems;
    TextView btnGo;
    /**
     * Filled in onCreateView from the stored userObject preference; init and the print request
     * both read its employee member.
     */
    UserInfo _userObject = null;
    /**
     * Set to 1 at the end of init.
     */
    int isInit = 0;
    View rootView;
    public UserInfo _userInfo = null;
    /**
     * Written by getdate and the updateLabel methods, and copied into Pref under from_date and
     * to_date when Go starts a request.
     */
    public String from_date, to_date;
    LinearLayout ln_hdr_view, ln_summary_view, lnSubJobEarnings, lnSubJobHours;
    TextView tv_summary, tv_details, tv_total_hours, tv_total_auto_lunch_punch_hours, tv_total_overrime_hours, tv_total_earnings, tv_total_tips, tv_overtime_earing, tv_subjob_earnings, tv_subjob_hours;
    int from_day, from_month, from_year;
    int to_day, to_month, to_year;
    String pickedDate;
    /**
     * Static, so the adapter and other screens see the list built by the most recent report
     * request; a new list is created before each request so processResponse can append to it.
     */
    public static ArrayList<CompanyEmployeeReportListObject> companyEmpoyeesListAdapterArrayList;
    public static CompanyEmpoyeesListAdapter companyEmpoyeesListAdapter;
    /**
     * The data object of the last parsed response; the background parser writes it and
     * onPostExecute reads totals, print_url or responseCode from it.
     */
    JSONObject json;
    public static double o_earning, o_ot_hours;
    WebView myWebViewPrint;
    RadioGroup mOvertimeSelectionRG;
    /**
     * Sent to the server as emp_type and also picks which date picker opens: "weekly" selects the
     * week-limited picker, any other value the plain one.
     */
    String radioSelectionType = "hourly";
    /**
     * Reset in onPreExecute to the network error text, so that text is what the user sees if no
     * response is parsed.
     */
    String message = "";
    String status = "false";
    /**
     * 0 shows the summary panel and 1 the details list; onPostExecute reapplies it after each
     * fetch.
     */
    int summary_Details_selection = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // The empty default means no user was stored, in which case _userObject stays null.
        String ret = Global.getPreference("userObject", "");
        if (!ret.equals("")) {
            _userObject = new Gson().fromJson(ret, UserInfo.class);
        }
        rootView = inflater.inflate(R.layout.frag_companyallemp_report, container, false);
        context = getActivity();
        // init wires every listener and prepareView then hides the result areas, so nothing shows
        // until a fetch succeeds.
        init();
        prepareView();
        return rootView;
    }

    public void init() {
        // The Print button in the shared header stays hidden until a report loads successfully.
        BaseActivity.txt_save.setVisibility(View.GONE);
        txtfromdate = (EditText) rootView.findViewById(R.id.txtfromdate);
        txttodate = (EditText) rootView.findViewById(R.id.txttodate);
        gvItems = (ListView) rootView.findViewById(R.id.gvItems);
        btnGo = (TextView) rootView.findViewById(R.id.btnGo);
        myWebViewPrint = (WebView) rootView.findViewById(R.id.myWebViewPrint);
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
        lnSubJobEarnings = (LinearLayout) rootView.findViewById(R.id.lnSubJobEarnings);
        lnSubJobHours = (LinearLayout) rootView.findViewById(R.id.lnSubJobHours);
        tv_subjob_earnings = (TextView) rootView.findViewById(R.id.tv_subjob_earnings);
        tv_subjob_hours = (TextView) rootView.findViewById(R.id.tv_subjob_hours);
        radioSelectionType = "hourly";
        mOvertimeSelectionRG = (RadioGroup) rootView.findViewById(R.id.rg_overtime);
        myCalendar = Calendar.getInstance();
        Log.e("data_over", _userObject.employee.overtime + "");
        _userObject.employee.firstname.substring(0, 1).toUpperCase();
        _userObject.employee.firstname.substring(1);
        // The from field opens the Sunday-only picker in weekly mode and the free picker
        // otherwise; the to field below mirrors this with flag 2.
        txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (radioSelectionType.equals("weekly")) {
                        showDatePickerDialogNew(1);
                    } else {
                        showDatePickerDialog(1);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                try {
                    if (radioSelectionType.equals("weekly")) {
                        showDatePickerDialogNew(2);
                    } else {
                        showDatePickerDialog(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Clears the previous result and resets to the summary tab, so a failed or
                // rejected request leaves no stale report on screen.
                gvItems.setAdapter(null);
                ln_hdr_view.setVisibility(View.GONE);
                gvItems.setVisibility(View.GONE);
                ln_summary_view.setVisibility(View.GONE);
                summary_Details_selection = 0;

                // Both fields must hold text; an empty one shows an alert and stops here.
                if ((txtfromdate.getText().toString().equals("")) || (txttodate.getText().toString().equals(""))) {
                    Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {

                    // The values are scaled by 1000 before the day count, so the code treats them
                    // as seconds.
                    long start = DU.getTimestampFromDate(txtfromdate.getText().toString());
                    long end = DU.getTimestampFromDate(txttodate.getText().toString());

                    if (start > end) {
                        Global.showAlertDialog(context, getResources().getString(R.string.txt_from_date_less));
                    } else {
                        // Whole days between the two dates; for example, 90 days and 23 hours
                        // apart truncates to 90 and passes, while 91 days is rejected.
                        long diff = printDifference_new(start * 1000, end * 1000);
                        Log.v("days", diff + " " + start + " " + end);
                        if (diff > 90) { // the selected range may span at most 90 days
                            Global.showAlertDialog(context, getResources().getString(R.string.txt_from_date_less_of_six_month1));
                        } else {
                            if (CheckInternet.isInternetConnected(context)) {
                                // Stores the range and a blank emp_id in Pref before the request.
                                Pref.setValue(context, "from_date", from_date);
                                Pref.setValue(context, "to_date", to_date);
                                Pref.setValue(context, "emp_id", "");
                                new companyAllEmpListAsync().execute();
                            } else {
                                CheckInternet.make_toast(context);
                            }
                        }
                    }
                }
            }
        });
        // Only prints when the report header is visible and the employee list has rows, so a press
        // before a successful fetch does nothing.
        BaseActivity.txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckInternet.isInternetConnected(context)) {
                    if (ln_hdr_view.getVisibility() == View.VISIBLE)
                        if (companyEmpoyeesListAdapterArrayList != null && companyEmpoyeesListAdapterArrayList.size() > 0)
                            new getPrintUrlAPI().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        // Switching tabs marks the chosen tab and fetches the report again with the same dates and
        // type.
        tv_summary.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                selection_summary_Detail_view(0);
                if (CheckInternet.isInternetConnected(context)) {
                    new companyAllEmpListAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        tv_details.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                selection_summary_Detail_view(1);
                if (CheckInternet.isInternetConnected(context)) {
                    new companyAllEmpListAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        // Changing the hourly or weekly choice clears the shown report, since it was fetched with
        // the other emp_type.
        mOvertimeSelectionRG.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if (checkedId == R.id.rb_hourly_selection) {
                    radioSelectionType = "hourly";
                    gvItems.setAdapter(null);
                    ln_hdr_view.setVisibility(View.GONE);
                    gvItems.setVisibility(View.GONE);
                    ln_summary_view.setVisibility(View.GONE);
                }
                if (checkedId == R.id.rb_weekly_selection) {
                    radioSelectionType = "weekly";
                    gvItems.setAdapter(null);
                    ln_hdr_view.setVisibility(View.GONE);
                    gvItems.setVisibility(View.GONE);
                    ln_summary_view.setVisibility(View.GONE);
                }
            }
        });
        lnSubJobEarnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Copies the dates saved by the last report request (from_date_value and
                // to_date_value) into from_date and to_date, so the sub-job screen gets the range
                // actually requested rather than whatever the fields hold now.
                Pref.setValue(context, "from_date",Pref.getValue(context, "from_date_value", ""));
                Pref.setValue(context, "to_date", Pref.getValue(context, "to_date_value", ""));

                Log.e("TestSUbJob","000   "+Pref.getValue(context, "from_date", "")+"to "+Pref.getValue(context, "to_date", ""));

                Intent intent = new Intent(getActivity(), ListSubJobReportFRagment.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        // Does the same as the earnings row: copies the last requested range and opens the same
        // sub-job screen.
        lnSubJobHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Pref.setValue(context, "from_date",Pref.getValue(context, "from_date_value", ""));
                Pref.setValue(context, "to_date", Pref.getValue(context, "to_date_value", ""));
                Log.e("TestSUbJob","000   "+Pref.getValue(context, "from_date", "")+"to "+Pref.getValue(context, "to_date", ""));

                Intent intent = new Intent(getActivity(), ListSubJobReportFRagment.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        isInit = 1;
    }

    /**
     * Hides the header, list and summary panel until a fetch succeeds.
     */
    private void prepareView() {
        ln_hdr_view.setVisibility(View.GONE);
        gvItems.setVisibility(View.GONE);
        ln_summary_view.setVisibility(View.GONE);
    }

    /**
     * Any type other than 0 is treated as details; the selected tab gets the blue background with
     * white text and the other tab is greyed.
     */
    private void selection_summary_Detail_view(int type) {
        summary_Details_selection = type;
        if (type == 0) {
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
     * Takes milliseconds and returns only the whole-day part of the difference, truncated toward
     * zero; a reversed range gives a negative or zero count.
     */
    public long printDifference_new(long startDate, long endDate) {
        long different = endDate - startDate;
        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;
        // Integer division drops partial days: 2.5 days of milliseconds gives 2.
        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;
        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        return elapsedDays;
    }

    /**
     * Sets both date fields, their day, month and year parts and from_date and to_date to the
     * current day in yyyy-MMM-dd form, using the default locale.
     */
    public void getdate() {

        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
        String formattedDate = df.format(c.getTime());

        Log.v("day", c.get(Calendar.DAY_OF_MONTH) + " month" + c.get(Calendar.MONTH) + " year:" + c.get(Calendar.YEAR));
        from_day = c.get(Calendar.DAY_OF_MONTH);
        from_month = c.get(Calendar.MONTH);
        from_year = c.get(Calendar.YEAR);

        to_day = c.get(Calendar.DAY_OF_MONTH);
        to_month = c.get(Calendar.MONTH);
        to_year = c.get(Calendar.YEAR);

        txtfromdate.setText(formattedDate);
        txttodate.setText(formattedDate);

        from_date = formattedDate;
        to_date = formattedDate;
        System.out.println(formattedDate);
    }

    /**
     * Stores the picked from date in myCalendar and the from_* fields, then rebuilds the from
     * label.
     */
    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            from_year = year;
            from_month = monthOfYear;
            from_day = dayOfMonth;
            updateLabelfrom();
        }
    };
    /**
     * Same as date_from but for the to date and the to_* fields.
     */
    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePickerDialog view, int year, int monthOfYear,
                              int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            to_year = year;
            to_month = monthOfYear;
            to_day = dayOfMonth;
            updateLabelto();
        }
    };

    /**
     * Formats myCalendar as yyyy-MMM-dd in the US locale, runs it through parseDateToddMMyyyy, and
     * writes the result to from_date, Pref and the from field.
     */
    private void updateLabelfrom() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        String currentDate = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        from_date = currentDate;
        Pref.setValue(context, "from_date", from_date);
        txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * Mirror of updateLabelfrom for the to date, the to_date preference and the to field.
     */
    private void updateLabelto() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        String currentDate = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        to_date = currentDate;
        Pref.setValue(context, "to_date", to_date);
        txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * Parses and reformats with the same yyyy-MMM-dd pattern in the default locale, so the result
     * normalises the input; on a parse failure it logs the error and returns null.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MMM-dd";
        String outputPattern = "yyyy-MMM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern);

        Date date = null;
        String str = null;

        try {
            date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * flag 1 fills the from field, any other value the to field; the dialog opens on today's date.
     */
    public void showDatePickerDialogNew(final int flag) {
        final ArrayList<Calendar> list = new ArrayList<Calendar>();
        int i;
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datepickerdialog = DatePickerDialog.newInstance(new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePickerDialog datePickerDialog, int year, int month, int day) {
                // A throwaway DatePicker is given the picked date so the text is produced by the
                // same DU call the plain picker uses, keeping both formats identical.
                DatePicker datePicker = new DatePicker(getActivity());
                datePicker.updateDate(year, month, day);
                if (flag == 1)
                    txtfromdate.setText(DU.getDatePickerVal(datePicker));
                else
                    txttodate.setText(DU.getDatePickerVal(datePicker));
            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DATE));
        // Index i + 90 maps offsets -90..90 onto slots 0..180, which is why the array holds 181
        // entries.
        Calendar[] calendars = new Calendar[181];
        // only Sundays (from date) or Saturdays (to date) within 90 weeks either way are selectable
        for (i = -90; i <= 90; i++) {
            Calendar calendar1 = Calendar.getInstance();
            // Calendar first moves to that weekday within the current week and then shifts by i
            // weeks, so every slot is a Sunday for the from date or a Saturday for the to date.
            if (flag == 1)
                calendar1.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            else
                calendar1.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            calendar1.add(Calendar.WEEK_OF_YEAR, i);
            calendars[i + 90] = calendar1;
        }
        // Only the days in this array can be picked in the dialog.
        datepickerdialog.setSelectableDays(calendars);
        datepickerdialog.show(getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Plain date picker dialog with no weekday limit; flag 1 writes the from field and any other
     * flag the to field.
     */
    public void showDatePickerDialog(final int flag) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button button = (Button) dialog.findViewById(R.id.btnOkPicker);
        // Starts the picker on its own current date; the change listener does nothing, so the date
        // is only read when OK is pressed.
        dp.init(dp.getYear(),
                dp.getMonth(),
                dp.getDayOfMonth(),
                new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {

                    }
                });
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                try {
                    if (flag == 1)
                        txtfromdate.setText(DU.getDatePickerVal(dp));
                    else
                        txttodate.setText(DU.getDatePickerVal(dp));
                    // Dismissal comes after the text is set, so if writing the date throws, the
                    // dialog stays open and the error is only logged.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        dialog.show();
    }

    /**
     * Sets the shared header title, labels the header button Print and shows the right-hand header
     * area while this screen is in front.
     */
    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.tvtitle.setText("Company Employee Report");
        BaseActivity.txt_save.setText("Print");
        BaseActivity.rl_right_view.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the shared right-hand header area so the Print button does not carry over to other
     * screens.
     */
    @Override
    public void onPause() {
        super.onPause();
        BaseActivity.rl_right_view.setVisibility(View.GONE);
    }


    /**
     * Runs the report request off the main thread; the fragment fields status, message and json
     * carry the parsed result to onPostExecute.
     */
    public class companyAllEmpListAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Starting from "false", the network error text and an empty json makes a failed
            // request fall through to the generic toast, since responseCode is empty.
            status = "false";
            message = context.getResources().getString(R.string.txt_network_error);
            json = new JSONObject();
            Global.showProgressDialog(context);
        }

        /**
         * Any parsing or request exception is logged and swallowed, leaving whatever status
         * processResponse had set when it stopped.
         */
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // Saves the exact field texts being requested; the sub-job listeners later copy
                // them into from_date and to_date.
                Pref.setValue(context, "from_date_value", txtfromdate.getText().toString());
                Pref.setValue(context, "to_date_value", txttodate.getText().toString());
                Pref.getValue(context, "from_date_value", "");
                Pref.getValue(context, "to_date_value", "");

                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_type", radioSelectionType));
                nameValuePair.add(new BasicNameValuePair("from_date", txtfromdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("to_date", txttodate.getText().toString()));
                Log.v("nameValuePair", nameValuePair + "-------");
                // A fresh static list must exist before processResponse appends to it, and it
                // stays empty if the request or parse fails.
                companyEmpoyeesListAdapterArrayList = new ArrayList<CompanyEmployeeReportListObject>();
                companyEmpoyeesListAdapterArrayList.clear();
                // The reply is processed only when a response map comes back; processResponse sets
                // status, message and json.
                responseMap = ApiFunctions.getResponseString("getemployessreport", nameValuePair, true);
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * On success it shows the Print button and header, reapplies the current tab, fills the
         * totals and rebinds the list; otherwise it picks an error dialog or toast from
         * responseCode.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                BaseActivity.txt_save.setVisibility(View.VISIBLE);
                ln_hdr_view.setVisibility(View.VISIBLE);
                if (summary_Details_selection == 0) {
                    selection_summary_Detail_view(0);
                } else {
                    selection_summary_Detail_view(1);
                }

                try {
                    // Works on a copy of json rebuilt from its text; a JSONException here is
                    // logged and the rest of the success path still runs.
                    JSONObject dataJson = new JSONObject(json.toString());

                    tv_total_hours.setText(dataJson.optString("total_hours"));
                    tv_total_auto_lunch_punch_hours.setText(dataJson.optString("total_auto_lunch_punch_hours"));
                    tv_total_overrime_hours.setText(dataJson.optString("total_overtime_hours"));
                    // Earnings are shown with two decimals using the default locale, for example
                    // "123.456" becomes "123.46".
                    tv_total_earnings.setText(String.format("%.2f", Double.parseDouble(dataJson.optString("totalearnings"))));
                    tv_total_tips.setText(dataJson.optString("totaltips"));
                    tv_overtime_earing.setText(dataJson.optString("total_overtime_earning"));

                    tv_subjob_hours.setText(dataJson.optString("total_subjob_hours"));
                    tv_subjob_earnings.setText(String.format("%.2f", Double.parseDouble(dataJson.optString("total_subjob_earnings"))));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // The no-record toast appears only on the details tab; the summary tab shows its
                // totals even with no employees.
                if (companyEmpoyeesListAdapterArrayList.size() == 0) {
                    if (summary_Details_selection == 1){
                        Toast.makeText(context, "No Record Found!", Toast.LENGTH_SHORT).show();
                    }
                }
                // The adapter is rebuilt on every successful fetch over the static list filled by
                // processResponse.
                companyEmpoyeesListAdapter = new CompanyEmpoyeesListAdapter(context, companyEmpoyeesListAdapterArrayList);
                gvItems.setAdapter(companyEmpoyeesListAdapter);
            } else if (status.equals("false")) {
                // 303 opens the logout dialog with the login-expired text, 403 the upgrade dialog
                // with the server message, 603 the account-disabled dialog; any other or missing
                // code shows the message as a toast.
                String code = json.optString("responseCode");
                if (code.length() > 0) {
                    if (code.equals("303"))
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    else if (code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (code.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Runs on the background thread; it builds one list entry per all_employees element, then
     * merges three side arrays into those entries by matching emp_id.
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        // The reply must hold a data object with a status string; otherwise a JSONException ends
        // parsing and status keeps the value from onPreExecute.
        json = new JSONObject(responseString).getJSONObject("data");
        status = json.getString("status");
        message = json.optString("message");

        // Only a status of exactly "true" builds the list; other values leave it empty and let
        // onPostExecute report the message.
        if (status.equals("true")) {
            JSONArray jsonArray = json.getJSONArray("all_employees");
            Log.v("jsonArray_length", jsonArray + "---");
            int length = jsonArray.length();
            // Each field is read with optString, so a missing key gives an empty string rather
            // than an error.
            CompanyEmployeeReportListObject klist[] = new CompanyEmployeeReportListObject[length];
            for (int i = 0; i < length; i++) {
                klist[i] = new CompanyEmployeeReportListObject();
                klist[i].setEmp_id(jsonArray.getJSONObject(i).optString("emp_id"));
                klist[i].setEmail(jsonArray.getJSONObject(i).optString("email"));
                klist[i].setBoss_id(jsonArray.getJSONObject(i).optString("boss_id"));
                klist[i].setEmployee_type(jsonArray.getJSONObject(i).optString("employee_type"));
                klist[i].setFirstname(jsonArray.getJSONObject(i).optString("firstname"));
                klist[i].setLastname(jsonArray.getJSONObject(i).optString("lastname"));
                klist[i].setPay_rate(jsonArray.getJSONObject(i).optString("pay_rate"));
                klist[i].setVacation_left(jsonArray.getJSONObject(i).optString("vacation_left"));
                klist[i].setSick_left(jsonArray.getJSONObject(i).optString("sick_left"));
                klist[i].setIstrustable(jsonArray.getJSONObject(i).optString("istrustable"));
                klist[i].setOvertime(jsonArray.getJSONObject(i).optString("overtime"));
                klist[i].setIsEnabled(jsonArray.getJSONObject(i).optString("isEnabled"));
                klist[i].setPush_enabled(jsonArray.getJSONObject(i).optString("push_enabled"));
                klist[i].setIos_gps_tracking(jsonArray.getJSONObject(i).optString("ios_gps_tracking"));
                klist[i].setAndroid_gps_tracking(jsonArray.getJSONObject(i).optString("android_gps_tracking"));
                klist[i].setHourly_notification(jsonArray.getJSONObject(i).optString("hourly_notification"));
                klist[i].setIs_autolunch_enable(jsonArray.getJSONObject(i).optString("is_autolunch_enable"));
                klist[i].setAutolunch_after(jsonArray.getJSONObject(i).optString("autolunch_after"));
                klist[i].setIs_passcode_enable(jsonArray.getJSONObject(i).optString("is_passcode_enable"));
                klist[i].setIs_photo_capt_enable(jsonArray.getJSONObject(i).optString("is_photo_capt_enable"));
                klist[i].setIs_report_enable(jsonArray.getJSONObject(i).optString("is_report_enable"));
                klist[i].setVisible_status(jsonArray.getJSONObject(i).optString("visible_status"));
                klist[i].setPunch_in(jsonArray.getJSONObject(i).optString("punch_in"));
                klist[i].setPunch_out(jsonArray.getJSONObject(i).optString("punch_out"));
                klist[i].setPhone_number(jsonArray.getJSONObject(i).optString("phone_number"));
                klist[i].setTimezone(jsonArray.getJSONObject(i).optString("timezone"));
                klist[i].setCurrency(jsonArray.getJSONObject(i).optString("currency"));
                klist[i].setVacation_hour(jsonArray.getJSONObject(i).optString("vacation_hour"));
                klist[i].setSick_hour(jsonArray.getJSONObject(i).optString("sick_hour"));
                klist[i].setIs_photo_capt_subscribe(jsonArray.getJSONObject(i).optString("is_photo_capt_subscribe"));
                klist[i].setIs_today_work_hours_show(jsonArray.getJSONObject(i).optString("is_today_work_hours_show"));
                klist[i].setLogin_key(jsonArray.getJSONObject(i).optString("login_key"));
                companyEmpoyeesListAdapterArrayList.add(klist[i]);
            }

            // Merging runs only when at least one employee was parsed; each side array is read
            // with getJSONArray and getString, so a missing array or key throws and stops the
            // remaining merges.
            if (companyEmpoyeesListAdapterArrayList.size() > 0) {
                JSONArray array = json.getJSONArray("employees_punching_data");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        // Linear search for each row: the break stops at the first employee with
                        // that emp_id, so a duplicate id in the list only updates its first entry,
                        // and rows whose id matches nobody are ignored.
                        for (int j = 0; j < companyEmpoyeesListAdapterArrayList.size(); j++) {
                            if (array.getJSONObject(i).getString("emp_id").equals(companyEmpoyeesListAdapterArrayList.get(j).getEmp_id())) {
                                companyEmpoyeesListAdapterArrayList.get(j).setTotalHours(array.getJSONObject(i).getString("totalHours"));
                                companyEmpoyeesListAdapterArrayList.get(j).setTotalEarnings(array.getJSONObject(i).getString("totalEarnings"));
                                companyEmpoyeesListAdapterArrayList.get(j).setTotalTips(array.getJSONObject(i).getString("totalTips"));
                                break;
                            }
                        }
                    }
                }
                // Adds overtime hours and overtime type to the matching employee, with the same
                // first-match rule as above.
                array = json.getJSONArray("overtime_all_emp");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        for (int j = 0; j < companyEmpoyeesListAdapterArrayList.size(); j++) {
                            if (array.getJSONObject(i).getString("emp_id").equals(companyEmpoyeesListAdapterArrayList.get(j).getEmp_id())) {
                                companyEmpoyeesListAdapterArrayList.get(j).setOtHours(array.getJSONObject(i).getString("otHours"));
                                companyEmpoyeesListAdapterArrayList.get(j).setOvertime_type(array.getJSONObject(i).getString("overtime_type"));
                                break;
                            }
                        }
                    }
                }

                // Adds auto-lunch hours to the matching employee; employees absent from this array
                // keep their defaults.
                array = json.getJSONArray("autolunch_all_emp");
                if (array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        for (int j = 0; j < companyEmpoyeesListAdapterArrayList.size(); j++) {
                            if (array.getJSONObject(i).getString("emp_id").equals(companyEmpoyeesListAdapterArrayList.get(j).getEmp_id())) {
                                companyEmpoyeesListAdapterArrayList.get(j).setAuto_lunch_punch_hours(array.getJSONObject(i).getString("auto_lunch_punch_hours"));
                                break;
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Takes timestamps in seconds and counts days inclusively: equal times give 1, and 86400
     * seconds apart give 2.
     */
    private static int findDaysDiff(long unixStartTime, long unixEndTime) {
        long difference = unixEndTime - unixStartTime;
        int daysDiff = (int) (difference / (1 * 24 * 60 * 60) + 1);
        return daysDiff;
    }

    /**
     * Fetches the print URL for the current range; it has its own status and message fields but
     * writes the fragment's json, which onPostExecute reads for print_url.
     */
    public class getPrintUrlAPI extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "";
        String status = "false";
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", txtfromdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("to_date", txttodate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("boss_id", (_userObject.employee.boss_id)));
                Log.v("nameValuePair", nameValuePair + "-------");
                // Both requests send the same parameters, including the boss_id of the stored
                // user; only the printcompanyreport reply is parsed.
                responseMap = ApiFunctions.getResponseString("getemployessreport", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("printcompanyreport", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        /**
         * On success it shows the progress dialog again, which setPrint's onPageFinished dismisses
         * once the page has loaded.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                Global.showProgressDialog(context);
                setPrint(json.optString("print_url"));
            } else if (status.equals("false")) {
                String code = json.optString("responseCode");
                if (code.length() > 0) {
                    if (code.equals("303"))
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    else if (code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (code.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
        }

        /**
         * Updates this task's status and message rather than the fragment's; unlike the outer
         * parser, a missing message key throws and is logged by doInBackground.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            json = new JSONObject(responseString).getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }

    /**
     * The client must be set before loadUrl so onPageFinished fires for this load and can start
     * printing.
     */
    private void setPrint(String urlPrint) {
        myWebViewPrint.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Printing starts only after the page finishes, so the print adapter sees the
                // loaded content.
                Global.dismissProgressDialog();
                createWebPrintJob(myWebViewPrint);
            }
        });
        myWebViewPrint.loadUrl(urlPrint);
    }

    /**
     * Creates a print adapter from the WebView's current content and passes it to the system
     * PrintManager with default print attributes, naming the job after the app.
     */
    private void createWebPrintJob(WebView webView) {
        PrintManager printManager = (PrintManager) getActivity()
                .getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = webView.createPrintDocumentAdapter();
        PrintAttributes.Builder builder = new PrintAttributes.Builder();
        printManager.print(getString(R.string.app_name) + " Print Test", printAdapter,
                builder.build());
    }
}
