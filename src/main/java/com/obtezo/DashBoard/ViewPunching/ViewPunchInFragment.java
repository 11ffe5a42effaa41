/*
 * Shows an employee's punches for a chosen date range: two date fields feed a server request, and
 * the reply becomes a summary of totals plus a grid with one row per worked day and, when overtime
 * exists, one extra overtime row. onCreateView inflates the layout and binds views and listeners
 * through init. onResume restores the range from preferences and fetches again.
 * ViewPunchingDataListAsync posts the range, processResponse fills the static lists, and the
 * task's onPostExecute builds the day rows and toggles the sections. getPrintUrlAPI fetches a
 * print URL, which setPrint loads into a WebView before createWebPrintJob sends it to the system
 * print service.
 */
package com.obtezo.DashBoard.ViewPunching;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.print.PrintAttributes;
import android.print.PrintDocumentAdapter;
import android.print.PrintManager;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.ManageSubJob.ListSubJobReportFRagment;
import com.obtezo.adapter.ViewEmpPuncingListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.AutoLunch;
import com.obtezo.model.Emp_Puncing_data;
import com.obtezo.model.Overtime;
import com.obtezo.model.UserInfo;
import com.obtezo.model.ViewPuncingEmployee;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The host activity needs a frame_main_container view, because the detail, overtime and add
 * screens replace it and go on the back stack. EmployeeDashBoardActivity.txt_save is reused here
 * as the Print button. Most state passes to and from other screens through Pref keys such as
 * from_date, to_date, from_date_value and to_date_value.
 */
public class ViewPunchInFragment extends Fragment {

    EditText txtfromdate, txttodate;
    /**
     * Start and end values for the date pickers, with months zero-based as in Calendar. onResume
     * fills them from the stored range, or from today's date through getdate, and both picker
     * methods open at them.
     */
    int from_year, from_month, to_year, to_month, to_day, from_day;
    Toolbar toolbar;
    WebView myWebViewPrint;
    GridView gvItems;
    Button btnGo;
    FloatingActionButton fab;
    View rootView;
    Calendar myCalendar;
    /**
     * Range strings in the yyyy-MMM-dd pattern. getdate, onResume and the update-label methods set
     * them.
     */
    public String from_date, to_date;
    DatePickerDialog datePickerDialog;
    /**
     * loginkey is only overwritten when a stored, logged-in user has a non-empty key, so otherwise
     * it keeps the value from the previous request.
     */
    String pickedDate, loginkey;
    Context context;
    /**
     * Copied from the response's total_earning in processResponse and handed to each day-detail
     * screen as the "total_earning" argument.
     */
    String total_earning;
    /**
     * These lists are static, so all instances share them. They are filled in processResponse and
     * extended in onPostExecute, both on the UI thread, and cleared in onResume, on a 200 response
     * and on an empty result.
     */
    public static ArrayList<ViewPuncingEmployee> viewPuncingEmployeeArrayList = new ArrayList<>();
    public static ArrayList<Overtime> overtimeArrayList = new ArrayList<>();
    public static ArrayList<AutoLunch> autolunchArrayList = new ArrayList<>();
    /**
     * The grid's rows: one entry per distinct punch or auto-lunch day, followed by at most one
     * overtime entry. Grid positions index straight into this list.
     */
    public static ArrayList<Emp_Puncing_data> emp_puncing_dataArrayList = new ArrayList<>();


    /**
     * Replaced on every request by deserializing the stored "userObject" preference, so it always
     * reflects the last task that ran.
     */
    public static UserInfo _userInfo = null;

    ViewEmpPuncingListAdapter adapter;
    /**
     * message, status and json hold the last parsed "data" object of the punching request. json
     * starts empty, so optString on it yields "" before any response arrives.
     */
    String message = "";
    boolean status = false;
    JSONObject json = new JSONObject();
    LinearLayout lnPunchInData, ln_hdr_view, ln_summary_view,
            lnSubJobEarnings, lnSubJobHours;
    TextView tv_summary, tv_details, tv_total_hours, tv_total_auto_lunch_punch_hours, tv_total_overrime_hours,
            tv_total_earnings, tv_total_tips, tv_overtime_earing, tv_subjob_hours, tv_subjob_earnings;
    ImageView img_summary_arrow, img_punchingdata_arrow;

    /**
     * Tells onPostExecute what to do with the sections: 0 toggles the summary, 1 toggles the grid,
     * and 2 (set by Go) collapses the summary and shows the grid.
     */
    int summary_Details_selection = 0;
    /**
     * Static sums of the overtime hours and earnings from the last response. They are reset in
     * onResume and on each 200 response, and the grid click reads o_ot_hours to decide whether the
     * last row is the overtime row.
     */
    public static double o_ot_hours = 0;
    public static double o_earning = 0;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        rootView = inflater.inflate(R.layout.activity_view_punch_in,
                container, false);
        // context must be set before init and prepareView, since both read preferences through it.
        context = getActivity();
        init();
        prepareView();
        txtfromdate.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // For the five listed overtime settings, the picker limited to Sundays is used
                    // for the start date; any other value opens the plain date dialog.
                    if (Pref.getValue(context, "overtime", "").equals("40hpw") || Pref.getValue(context, "overtime", "").equals("44hpw") || Pref.getValue(context, "overtime", "").equals("46hpw") || Pref.getValue(context, "overtime", "").equals("48hpw") || Pref.getValue(context, "overtime", "").equals("8or40")) {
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
            public void onClick(View v) {
                try {
                    // Same choice as for the start field, but with the Saturday-only picker, so a
                    // weekly setting always gets a whole Sunday-to-Saturday range.
                    if (Pref.getValue(context, "overtime", "").equals("40hpw") || Pref.getValue(context, "overtime", "").equals("44hpw") || Pref.getValue(context, "overtime", "").equals("46hpw") || Pref.getValue(context, "overtime", "").equals("48hpw") || Pref.getValue(context, "overtime", "").equals("8or40")) {
                        showDatePickerDialogNew(2);
                    } else {
                        showDatePickerDialog(2);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });

        // A tapped row either opens the day detail or, for the trailing overtime row, the overtime
        // screen. Both screens are pushed onto the back stack, so Back returns here, and onResume
        // then reloads the range saved below.
        gvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The detail screen reads the tapped day through these preference keys and the
                // current range through from_date and to_date.
                Pref.setValue(context, "punch_in_day", emp_puncing_dataArrayList.get(position).getDay());
                Pref.setValue(context, "punch_in_month", emp_puncing_dataArrayList.get(position).getMonth());
                Pref.setValue(context, "punch_in_year", emp_puncing_dataArrayList.get(position).getYear());
                Pref.setValue(context, "from_date", txtfromdate.getText().toString());
                Pref.setValue(context, "to_date", txttodate.getText().toString());
                Log.v("hour_worked", Pref.getValue(context, "punch_in_day", "") + "-------" + Pref.getValue(context, "punch_in_month", "") + "----" + Pref.getValue(context, "punch_in_year", ""));
                Log.e("datevalue", "---------" + Pref.getValue(context, "from_date", "") + " " + Pref.getValue(context, "to_date", ""));

                if (overtimeArrayList.size() > 0 && o_ot_hours > 0) {
                    // The overtime row is appended after every day row in onPostExecute, so while
                    // overtime hours above zero exist the last position opens the overtime view
                    // instead of a day's detail.
                    if (position == emp_puncing_dataArrayList.size() - 1) {
                        ViewpunchINOvertimeHoursFRagment viewpunchINOvertimeHoursFRagment = new ViewpunchINOvertimeHoursFRagment();
                        getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, viewpunchINOvertimeHoursFRagment).addToBackStack(null)
                                .commit();
                        return;
                    }
                    // Any position other than the last, while an overtime row exists, is a day
                    // row.
                    ViewPunchInDateDetailFragment viewPunchInDetailFragment = new ViewPunchInDateDetailFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("total_earning", total_earning);
                    viewPunchInDetailFragment.setArguments(bundle1);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, viewPunchInDetailFragment).addToBackStack(null)
                            .commit();

                } else {
                    // Without an overtime row every position is a day, so every tap opens the day
                    // detail.
                    ViewPunchInDateDetailFragment viewPunchInDetailFragment = new ViewPunchInDateDetailFragment();
                    Bundle bundle1 = new Bundle();
                    bundle1.putString("total_earning", total_earning);
                    viewPunchInDetailFragment.setArguments(bundle1);
                    getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, viewPunchInDetailFragment).addToBackStack(null)
                            .commit();
                }
            }
        });
        return rootView;
    }


    /**
     * When arriving from the company employee report with a stored range, that range is copied
     * into the fields and fetched straight away. onPreExecute clears the flag, so later fetches
     * behave normally.
     */
    private void prepareView() {
        if (Pref.getValue(context, "from_company_emp_report", "").equals("yes") && !TextUtils.isEmpty(Pref.getValue(context, "from_company_emp_report", "")) && Pref.getValue(context, "from_date_value", "").length() > 0 && Pref.getValue(context, "to_date_value", "").length() > 0) {
            txtfromdate.setText(Pref.getValue(context, "from_date_value", ""));
            txttodate.setText(Pref.getValue(context, "to_date_value", ""));
            if (CheckInternet.isInternetConnected(context)) {
                new ViewPunchingDataListAsync().execute();
            } else {
                CheckInternet.make_toast(context);
            }
        }

        // These calls run before the started task's onPostExecute, which is posted to the UI
        // thread after this method returns, so the results that task shows afterwards are not
        // hidden by them.
        ln_hdr_view.setVisibility(View.GONE);
        gvItems.setVisibility(View.GONE);
        ln_summary_view.setVisibility(View.GONE);
        // The Print button stays hidden until a successful load makes it visible again.
        EmployeeDashBoardActivity.txt_save.setVisibility(View.GONE);
    }

    /**
     * flag 1 edits the start field and flag 2 the end field. The dialog opens at the stored picker
     * values, and only the weekday allowed for that field can be picked.
     */
    public void showDatePickerDialogNew(final int flag) {

        Calendar now = Calendar.getInstance();

        if (flag == 1) {//From Date
            now.set(from_year, from_month, from_day);
        } else {//To Date
            now.set(to_year, to_month, to_day);
        }

        // onDateSet builds a short-lived DatePicker only so the text can go through the same
        // DU.getDatePickerVal call that showDatePickerDialog uses, which keeps both pickers
        // writing the field in the same form.
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog dpd = com.wdullaer.materialdatetimepicker.date.DatePickerDialog.newInstance(new com.wdullaer.materialdatetimepicker.date.DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(com.wdullaer.materialdatetimepicker.date.DatePickerDialog view, int year, int monthOfYear, int dayOfMonth) {
                DatePicker datePicker = new DatePicker(getActivity());
                datePicker.updateDate(year, monthOfYear, dayOfMonth);
                if (flag == 1) {
                    txtfromdate.setText(DU.getDatePickerVal(datePicker));
                } else {
                    txttodate.setText(DU.getDatePickerVal(datePicker));
                }

            }
        }, now.get(Calendar.YEAR), now.get(Calendar.MONTH), now.get(Calendar.DAY_OF_MONTH));

        // Calendar.set normalizes out-of-range values, and the normalized date is written back to
        // the picker fields.
        if (flag == 1) {
            from_year = now.get(Calendar.YEAR);
            from_month = now.get(Calendar.MONTH);
            from_day = now.get(Calendar.DAY_OF_MONTH);
        } else {
            to_year = now.get(Calendar.YEAR);
            to_month = now.get(Calendar.MONTH);
            to_day = now.get(Calendar.DAY_OF_MONTH);
        }

        // Only Sundays (start) or Saturdays (end) within 90 weeks either side can be picked
        Calendar[] selectableDays = new Calendar[181];
        // The array holds 181 entries: 90 weeks back, the current week and 90 weeks ahead. j runs
        // from 0 while i runs from -90 to 90.
        for (int i = -90, j = 0; i <= 90; i++, j++) {
            Calendar calendar2 = Calendar.getInstance();
            if (flag == 1) {
                // Setting DAY_OF_WEEK moves to that weekday within the current week; the
                // WEEK_OF_YEAR offset below then shifts it by whole weeks.
                calendar2.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
            } else {
                calendar2.set(Calendar.DAY_OF_WEEK, Calendar.SATURDAY);
            }

            calendar2.add(Calendar.WEEK_OF_YEAR, i);
            selectableDays[j] = calendar2;
        }

        dpd.setSelectableDays(selectableDays);
        dpd.show(getActivity().getFragmentManager(), "Datepickerdialog");
    }

    /**
     * Plain date dialog with a custom layout. The date is read only when OK is pressed, and the
     * dialog stays open when the weekday check rejects it.
     */
    public void showDatePickerDialog(final int flag) {
        final Dialog dialog = new Dialog(getActivity());
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow()
                .setBackgroundDrawable(new ColorDrawable(
                        Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);


        // The picker is re-initialized at its own current values with a listener that does
        // nothing, so changing the date has no effect until OK.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(),
                new DatePicker.OnDateChangedListener() {

                    @Override
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                    }
                });


        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                try {
                    // For these four overtime settings the start must fall on a Sunday and the end
                    // on a Saturday. The return leaves the dialog open so the user can choose
                    // again.
                    if (Pref.getValue(context, "overtime", "").equals("40hpw") || Pref.getValue(context, "overtime", "").equals("44hpw") || Pref.getValue(context, "overtime", "").equals("46hpw") || Pref.getValue(context, "overtime", "").equals("48hpw")) {
                        if (flag == 1) {
                            if (!DU.getWeekOfDayDatePickerVal(dp).equals("Sunday")) {
                                Global.showAlertDialog(getActivity(), "Please select start date as start day of week.");
                                return;
                            }
                        } else if (flag == 2) {
                            if (!DU.getWeekOfDayDatePickerVal(dp).equals("Saturday")) {
                                Global.showAlertDialog(getActivity(), "Please select end date as end day of week.");
                                return;
                            }
                        }
                    }

                    if (flag == 1) {
                        txtfromdate.setText(DU.getDatePickerVal(dp));
                    } else {
                        txttodate.setText(DU.getDatePickerVal(dp));
                    }

                    // Reached only after the weekday check passes and the field has been filled.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
        dialog.show();

    }


    /**
     * Binds every view and sets every listener. onCreateView and onResume both call it; calling it
     * again just re-finds the same views and replaces the listeners.
     */
    public void init() {

        txtfromdate = (EditText) rootView.findViewById(R.id.txtfromdate);
        txttodate = (EditText) rootView.findViewById(R.id.txttodate);
        gvItems = (GridView) rootView.findViewById(R.id.gvItems);
        btnGo = (Button) rootView.findViewById(R.id.btnGo);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        myWebViewPrint = (WebView) rootView.findViewById(R.id.myWebViewPrint);
        lnPunchInData = (LinearLayout) rootView.findViewById(R.id.lnPunchInData);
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
        img_summary_arrow = (ImageView) rootView.findViewById(R.id.img_summary_arrow);
        img_punchingdata_arrow = (ImageView) rootView.findViewById(R.id.img_punchingdata_arrow);
        lnSubJobEarnings = (LinearLayout) rootView.findViewById(R.id.lnSubJobEarnings);
        lnSubJobHours = (LinearLayout) rootView.findViewById(R.id.lnSubJobHours);
        tv_subjob_earnings = (TextView) rootView.findViewById(R.id.tv_subjob_earnings);
        tv_subjob_hours = (TextView) rootView.findViewById(R.id.tv_subjob_hours);

        myCalendar = Calendar.getInstance();
        Global.disable_copy_pate(txtfromdate);
        Global.disable_copy_pate(txttodate);

        // Only the exact value "false" shows the add button. Any other value, empty included,
        // hides it and writes "true", which onResume then reads to choose the archived dashboard
        // titles.
        if (Pref.getValue(context, "from_archive", "").equals("false")) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
            Pref.setValue(context, "from_archive", "true");
        }

        Log.v("from_archive", Pref.getValue(context, "from_archive", ""));


        // The Print button belongs to the activity, so each init call rebinds it to this
        // fragment's print request.
        EmployeeDashBoardActivity.txt_save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckInternet.isInternetConnected(context)) {
                    new getPrintUrlAPI().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        // Opens the add-punch screen.
        fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // The range from the last fetch is kept in the *_value keys, and the fields'
                // current text goes into from_date and to_date when both are filled, so onResume
                // restores that range after Back.
                Pref.setValue(context, "from_date_value", Pref.getValue(context, "from_date", ""));
                Pref.setValue(context, "to_date_value", Pref.getValue(context, "to_date", ""));


                if (txtfromdate.getText().length() > 0 && txttodate.getText().length() > 0) {

                    Pref.setValue(context, "from_date", txtfromdate.getText().toString());
                    Pref.setValue(context, "to_date", txttodate.getText().toString());
                }

                AddclockinoutFragmentEmp addClockInOutFragment = new AddclockinoutFragmentEmp();
                FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
                transaction.replace(R.id.frame_main_container, addClockInOutFragment).addToBackStack(null).commit();

            }
        });
        btnGo.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                // Clears the old grid and hides every section before a new search. Selection 2
                // makes onPostExecute open the grid and collapse the summary.
                gvItems.setAdapter(null);
                ln_hdr_view.setVisibility(View.GONE);
                lnPunchInData.setVisibility(View.GONE);
                gvItems.setVisibility(View.GONE);
                ln_summary_view.setVisibility(View.GONE);
                summary_Details_selection = 2;

                // Nothing else happens here when checkRights returns false.
                if (Global.checkRights(getActivity(), Operationtype.REPORT_GENERATION)) {
                    if (!txtfromdate.getText().toString().equals("") && !txttodate.getText().toString().equals("")) {
                        // The from and to dates are saved as from_date and to_date even if
                        // validation below fails, so onResume will retry with them.
                        long fromTimestamp = DU.getTimestampFromDate(txtfromdate.getText().toString());
                        long toTimestamp = DU.getTimestampFromDate(txttodate.getText().toString());
                        Pref.setValue(context, "from_date", txtfromdate.getText().toString());
                        Pref.setValue(context, "to_date", txttodate.getText().toString());

                        if (fromTimestamp > toTimestamp) {
                            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
                        } else {


                            // The timestamps are multiplied by 1000 to match printDifference_new's
                            // millisecond divisor. A 90-day span gives 7,776,000,000 / 86,400,000
                            // = 90 and is fetched; 91 days is refused.
                            long days = printDifference_new(fromTimestamp * 1000, toTimestamp * 1000);
                            Log.v("days", days + " " + fromTimestamp + " " + toTimestamp);
                            if (days > 90) {
                                Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less_of_six_month1));
                            } else {
                                if (CheckInternet.isInternetConnected(context)) {
                                    new ViewPunchingDataListAsync().execute();
                                } else {
                                    CheckInternet.make_toast(context);
                                }
                            }
                        }

                    } else {
                        Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_please_fill_all_detail));
                    }
                }


            }

        });

        // Each of these four listeners fetches again before toggling. Selection 0 toggles the
        // summary and selection 1 toggles the grid, so every expand shows fresh data.
        tv_summary.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                summary_Details_selection = 0;
                if (CheckInternet.isInternetConnected(context)) {
                    new ViewPunchingDataListAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        lnPunchInData.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                summary_Details_selection = 1;
                if (CheckInternet.isInternetConnected(context)) {
                    new ViewPunchingDataListAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        img_summary_arrow.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                summary_Details_selection = 0;
                if (CheckInternet.isInternetConnected(context)) {
                    new ViewPunchingDataListAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        img_punchingdata_arrow.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                summary_Details_selection = 1;
                if (CheckInternet.isInternetConnected(context)) {
                    new ViewPunchingDataListAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        // Both sub-job rows open the same sub-job report. from_date and to_date are first reset to
        // the range of the last fetch, which doInBackground saved, and filter_emp is set to "1".
        lnSubJobEarnings.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pref.setValue(context, "from_date", Pref.getValue(context, "from_date_value", ""));
                Pref.setValue(context, "to_date", Pref.getValue(context, "to_date_value", ""));
                Pref.setValue(context, "filter_emp", "1");
                // ListSubJobReportFRagment is started as an activity through an Intent rather than
                // through a fragment transaction.
                Intent intent = new Intent(getActivity(), ListSubJobReportFRagment.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        lnSubJobHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pref.setValue(context, "from_date", Pref.getValue(context, "from_date_value", ""));
                Pref.setValue(context, "to_date", Pref.getValue(context, "to_date_value", ""));
                Pref.setValue(context, "filter_emp", "1");
                Intent intent = new Intent(getActivity(), ListSubJobReportFRagment.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
    }

    /**
     * Returns the whole days between two millisecond values. Integer division drops partial days,
     * so 1.9 days gives 1, and a negative span gives a negative count.
     */
    public long printDifference_new(long startDate, long endDate) {
        //milliseconds
        long different = endDate - startDate;

        // 86,400,000 still fits in an int, so the int product does not overflow before it is
        // widened to long.
        long daysInMilli = 1000 * 60 * 60 * 24;

        long elapsedDays = different / daysInMilli;

        return elapsedDays;
    }

    /**
     * Sets both the start and end picker values to today and sets from_date and to_date to today's
     * yyyy-MMM-dd text, using the default locale. onResume uses it when no range is stored.
     */
    public void getdate() {
        Calendar calendar = Calendar.getInstance();

        SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MMM-dd");
        String datetime = dateformat.format(calendar.getTime());

        Log.v("day", calendar.get(Calendar.DAY_OF_MONTH) + " month" + calendar.get(Calendar.MONTH) + " year:" + calendar.get(Calendar.YEAR));
        from_day = calendar.get(Calendar.DAY_OF_MONTH);
        from_month = calendar.get(Calendar.MONTH);
        from_year = calendar.get(Calendar.YEAR);


        to_day = calendar.get(Calendar.DAY_OF_MONTH);
        to_month = calendar.get(Calendar.MONTH);
        to_year = calendar.get(Calendar.YEAR);


        from_date = to_date = datetime;
        System.out.println(datetime);

    }

    /**
     * The platform-dialog listener for the start date: it records the picked date in myCalendar
     * and the start fields, then updateLabelfrom writes it out.
     */
    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {


            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            from_year = year;
            from_month = month;
            from_day = dayOfMonth;
            updateLabelfrom();
        }
    };

    /**
     * The maximum date is now, so dates in the future cannot be picked in this dialog.
     */
    public void fromdate() {
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month, from_day);

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();


    }

    /**
     * Formats myCalendar with the US locale, stores the result as from_date and in the from_date
     * preference, and shows it in the start field.
     */
    private void updateLabelfrom() {

        String myFormat1 = "yyyy-MMM-dd";

        SimpleDateFormat sdformat = new SimpleDateFormat(myFormat1, Locale.US);

        Log.e("date", sdformat.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdformat.format(myCalendar.getTimeInMillis());
        from_date = parseDateToddMMyyyy(sdformat.format(myCalendar.getTime()));
        Pref.setValue(context, "from_date", from_date);
        txtfromdate.setText(parseDateToddMMyyyy(sdformat.format(myCalendar.getTime())));
    }

    /**
     * Works like date_from but for the end date, through updateLabelto.
     */
    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, month);
            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);

            to_year = year;
            to_month = month;
            to_day = dayOfMonth;
            updateLabelto();
        }
    };

    /**
     * Like fromdate, with the end values, and also capped at today.
     */
    public void todate() {
        datePickerDialog = new DatePickerDialog(context, date_to, to_year, to_month, to_day);

        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    private void updateLabelto() {
        String myFormat1 = "yyyy-MMM-dd";

        SimpleDateFormat sdformat = new SimpleDateFormat(myFormat1, Locale.US);
        Log.e("date", sdformat.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdformat.format(myCalendar.getTimeInMillis());
        to_date = parseDateToddMMyyyy(sdformat.format(myCalendar.getTime()));
        Pref.setValue(context, "to_date", to_date);
        txttodate.setText(parseDateToddMMyyyy(sdformat.format(myCalendar.getTime())));
    }

    /**
     * Parses and re-formats with the same pattern, so a valid string comes back in that same form.
     * If parsing throws a ParseException, the exception is logged and null is returned.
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
     * Loads punches for the range in the fields. onPostExecute has processResponse fill the shared
     * lists on the UI thread, then builds the day grid and totals from them.
     */
    public class ViewPunchingDataListAsync extends AsyncTask<Void, Void, Void> {

        /**
         * responseMap stays null when an exception is thrown before the request returns, and
         * onPostExecute then skips processResponse.
         */
        private Map<String, String> responseMap;
        String responseString = "", stroldPassword = "", strnewPassword = "";

        /**
         * When called from the company report, the progress dialog is skipped and the flag is
         * cleared, so only that first automatic fetch runs without a dialog.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            if (Pref.getValue(context, "from_company_emp_report", "").equals("yes") && !TextUtils.isEmpty(Pref.getValue(context, "from_company_emp_report", ""))) {
                Pref.setValue(context, "from_company_emp_report", "");
            } else {
                Global.showProgressDialog(context);
            }

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                Gson gson = new Gson();

                // The login key comes from the stored user JSON, and only when "IS_LOGIN" is true
                // and the key is not empty.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }
                // The requested range is saved as *_value. The sub-job rows and the add button
                // read it later as the range of the last fetch.
                Pref.setValue(context, "from_date_value", txtfromdate.getText().toString());
                Pref.setValue(context, "to_date_value", txttodate.getText().toString());
                Log.v("from_date_value:", "-------------" + Pref.getValue(context, "from_date_value", "") + " to_date_value:" + Pref.getValue(context, "to_date_value", ""));

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", txtfromdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("to_date", txttodate.getText().toString()));
                // POSTs the login key, the employee id from preferences and the two field texts to
                // "getpunchingdata".
                responseMap = ApiFunctions.getResponseString("getpunchingdata", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

            } catch (InterruptedException e) {
                status = false;
            } catch (Exception e) {
                status = false;
                e.printStackTrace();
            }
            return null;
        }

        /**
         * Runs on the UI thread. It parses the reply, lays out the sections and then builds the
         * grid rows from the static lists.
         */
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            try {
                Global.dismissProgressDialog();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // A parse error sets status to false, which sends control to the error branch
                // below using the json and message from the last successful parse.
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (Exception e) {
                status = false;
                e.printStackTrace();
            }
            if (status) {
                EmployeeDashBoardActivity.txt_save.setVisibility(View.VISIBLE);
                ln_hdr_view.setVisibility(View.VISIBLE);
                lnPunchInData.setVisibility(View.VISIBLE);

                // Selection 2 comes from the Go button: the summary stays closed and the grid
                // opens.
                if (summary_Details_selection == 2) {
                    try {
                        ln_summary_view.setVisibility(View.GONE);
                        if (getActivity() != null)
                            img_summary_arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.down_white_arrow_img));
                        img_punchingdata_arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.up_white_arrow_img));
                        gvItems.setVisibility(View.VISIBLE);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if (summary_Details_selection == 1) {
                    // Selection 1 flips the grid between shown and hidden and swaps the arrow icon
                    // to match.
                    if (gvItems.getVisibility() == View.VISIBLE) {
                        img_punchingdata_arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.down_white_arrow_img));
                        gvItems.setVisibility(View.GONE);
                    } else {
                        img_punchingdata_arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.up_white_arrow_img));
                        gvItems.setVisibility(View.VISIBLE);
                    }

                } else {
                    // Selection 0 flips the summary the same way.
                    if (ln_summary_view.getVisibility() == View.VISIBLE) {
                        img_summary_arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.down_white_arrow_img));
                        ln_summary_view.setVisibility(View.GONE);
                    } else {
                        img_summary_arrow.setImageDrawable(ContextCompat.getDrawable(getActivity(), R.drawable.up_white_arrow_img));
                        ln_summary_view.setVisibility(View.VISIBLE);
                    }
                }


                try {
                    // The totals are read with optString, so a missing key shows as blank, or as
                    // "$" alone for money values.
                    JSONObject json_business_info = new JSONObject(json.toString());
                    tv_total_hours.setText(json_business_info.optString("total_hours"));
                    tv_total_auto_lunch_punch_hours.setText(json_business_info.optString("total_lunch_hours"));
                    tv_total_earnings.setText("$" + json_business_info.optString("total_earning"));
                    tv_total_tips.setText("$" + json_business_info.optString("total_tips"));
                    tv_overtime_earing.setText("$" + json_business_info.optString("total_overtime_earning"));
                    tv_subjob_hours.setText(json_business_info.optString("total_subjob_hours"));
                    // Sub-job earnings are shown with two decimals: "12.5" becomes "$12.50".
                    tv_subjob_earnings.setText("$" + String.format("%.2f", Double.parseDouble(json_business_info.optString("total_subjob_earnings"))));

                } catch (JSONException e) {
                    e.printStackTrace();
                }

                // Each punch's timestamp is turned into a date string in the stored timezone. A
                // row is added only when no existing row matches its day, month and year, so
                // several punches on one day give a single row, in order of first appearance.
                if (viewPuncingEmployeeArrayList.size() > 0) {
                    for (int i = 0; i < viewPuncingEmployeeArrayList.size(); i++) {
                        String punchDate = DU.getDateFromTimestamp_other(Long.parseLong(viewPuncingEmployeeArrayList.get(i).getPunch_in_time()), Pref.getValue(context, "timezone", ""));
                        if (emp_puncing_dataArrayList.size() == 0) {
                            Emp_Puncing_data emp_puncing_data[] = new Emp_Puncing_data[1];
                            emp_puncing_data[0] = new Emp_Puncing_data();
                            emp_puncing_data[0].setTimestamp(viewPuncingEmployeeArrayList.get(i).getPunch_in_time());
                            emp_puncing_data[0].setDay(DU.getDateVal(punchDate));
                            emp_puncing_data[0].setMonth(DU.getMonthVal(punchDate));
                            emp_puncing_data[0].setYear(DU.getYearVal(punchDate));
                            emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                        } else {
                            boolean flag = false;
                            for (int j = 0; j < emp_puncing_dataArrayList.size(); j++) {

                                // contains() is used to compare the stored day, month and year
                                // strings with the punch's values.
                                if (emp_puncing_dataArrayList.get(j).getDay().contains(DU.getDateVal(punchDate)) && emp_puncing_dataArrayList.get(j).getMonth().contains(DU.getMonthVal(punchDate)) && emp_puncing_dataArrayList.get(j).getYear().contains(DU.getYearVal(punchDate))) {
                                    flag = true;
                                }
                            }
                            if (flag == false) {
                                Emp_Puncing_data emp_puncing_data[] = new Emp_Puncing_data[1];
                                emp_puncing_data[0] = new Emp_Puncing_data();
                                emp_puncing_data[0].setTimestamp(viewPuncingEmployeeArrayList.get(i).getPunch_in_time());
                                emp_puncing_data[0].setDay(DU.getDateVal(punchDate));
                                emp_puncing_data[0].setMonth(DU.getMonthVal(punchDate));
                                emp_puncing_data[0].setYear(DU.getYearVal(punchDate));
                                emp_puncing_dataArrayList.add(emp_puncing_data[0]);

                            }
                        }


                    }
                }
                // Auto-lunch entries are merged into the same rows, so a day that has only an
                // auto-lunch still gets a row and a day already present is not added twice.
                if (autolunchArrayList.size() > 0) {
                    for (int i = 0; i < autolunchArrayList.size(); i++) {
                        String punchDate = DU.getDateFromTimestamp_other(Long.parseLong(autolunchArrayList.get(i).getPunch_in_time()), Pref.getValue(context, "timezone", ""));

                        if (emp_puncing_dataArrayList.size() == 0) {
                            Emp_Puncing_data emp_puncing_data[] = new Emp_Puncing_data[1];
                            emp_puncing_data[0] = new Emp_Puncing_data();
                            emp_puncing_data[0].setTimestamp(autolunchArrayList.get(i).getPunch_in_time());
                            emp_puncing_data[0].setDay(DU.getDateVal(punchDate));
                            emp_puncing_data[0].setMonth(DU.getMonthVal(punchDate));
                            emp_puncing_data[0].setYear(DU.getYearVal(punchDate));
                            emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                        } else {
                            boolean flag = false;
                            for (int j = 0; j < emp_puncing_dataArrayList.size(); j++) {

                                if (emp_puncing_dataArrayList.get(j).getDay().contains(DU.getDateVal(punchDate)) && emp_puncing_dataArrayList.get(j).getMonth().contains(DU.getMonthVal(punchDate)) && emp_puncing_dataArrayList.get(j).getYear().contains(DU.getYearVal(punchDate))) {
                                    flag = true;
                                }
                            }
                            if (flag == false) {
                                Emp_Puncing_data emp_puncing_data[] = new Emp_Puncing_data[1];
                                emp_puncing_data[0] = new Emp_Puncing_data();
                                emp_puncing_data[0].setTimestamp(autolunchArrayList.get(i).getPunch_in_time());
                                emp_puncing_data[0].setDay(DU.getDateVal(punchDate));
                                emp_puncing_data[0].setMonth(DU.getMonthVal(punchDate));
                                emp_puncing_data[0].setYear(DU.getYearVal(punchDate));
                                emp_puncing_dataArrayList.add(emp_puncing_data[0]);

                            }
                        }

                    }
                }
                if (overtimeArrayList.size() > 0) {
                    for (int i = 0; i < overtimeArrayList.size(); i++) {
                        // Commas are stripped before parsing, so "1,250.50" adds 1250.50. The sums
                        // build on the zero that processResponse set for this response.
                        Double earning_data = Double.parseDouble(overtimeArrayList.get(i).getEarning().replace(",", ""));
                        o_ot_hours = o_ot_hours + Double.parseDouble(overtimeArrayList.get(i).getOvertime_hours().replace(",", ""));
                        o_earning = o_earning + earning_data;
                        Log.v("o_earning", o_earning + "--");
                    }

                    // The break means at most one overtime row is added, carrying only the first
                    // entry's timestamp. This is the last position that the grid click sends to
                    // the overtime screen.
                    for (int j = 0; j < overtimeArrayList.size(); j++) {

                        if (o_ot_hours > 0) {
                            Emp_Puncing_data emp_puncing_data[] = new Emp_Puncing_data[1];
                            emp_puncing_data[0] = new Emp_Puncing_data();
                            emp_puncing_data[0].setTimestamp(overtimeArrayList.get(j).getPunch_in_time());
                            emp_puncing_dataArrayList.add(emp_puncing_data[0]);
                            break;
                        }
                    }
                }


                // With no rows, every shared list is cleared and the grid adapter removed, so no
                // stale data from an earlier range remains.
                if (emp_puncing_dataArrayList.size() > 0) {
                    adapter = new ViewEmpPuncingListAdapter(context, emp_puncing_dataArrayList);
                    gvItems.setAdapter(adapter);
                } else {
                    Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();
                    viewPuncingEmployeeArrayList.clear();
                    emp_puncing_dataArrayList.clear();
                    overtimeArrayList.clear();
                    autolunchArrayList.clear();
                    gvItems.setAdapter(null);
                }
            } else {
                // Codes 303, 403 and 603 open the logout, upgrade and account-disabled dialogs.
                // Any other code, or no code, shows the server message as a toast.
                String responseCode = json.optString("responseCode");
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
            }


        }
    }

    /**
     * Reads the "data" object into the json, status and message fields. The lists and overtime
     * totals are reset and refilled only when status is true and responseCode is "200".
     */
    public void processResponse(String result) throws JSONException {
        Log.e("responseString", result + "-------");
        JSONObject topObject = new JSONObject(result);
        json = topObject.getJSONObject("data");
        // optBoolean yields false when "status" is missing, while a missing "message" or
        // "responseCode" throws, and the caller then sets status to false.
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            if (json.getString("responseCode").equals("200")) {
                JSONArray jsonArray = json.getJSONArray("punching");
                // All three arrays must be present. A missing one throws before the lists are
                // cleared.
                JSONArray jsonArray_overtime = json.getJSONArray("overtime");
                JSONArray jsonArray_autolunch = json.getJSONArray("autolunch");
                Log.v("jsonArray_length", jsonArray.length() + "---");

                // total_earning is taken with optString, so a missing value becomes "" rather than
                // an error.
                total_earning = json.optString("total_earning");
                viewPuncingEmployeeArrayList.clear();
                emp_puncing_dataArrayList.clear();
                overtimeArrayList.clear();
                autolunchArrayList.clear();
                o_ot_hours = 0;
                o_earning = 0;
                // Every punch field is read with getString, so a missing key throws and stops the
                // parse partway through.
                if (jsonArray.length() > 0) {
                    ViewPuncingEmployee viewPuncingEmployee[] = new ViewPuncingEmployee[jsonArray.length()];

                    for (int i = 0; i < jsonArray.length(); i++) {
                        viewPuncingEmployee[i] = new ViewPuncingEmployee();
                        viewPuncingEmployee[i].setPunch_in_time(jsonArray.getJSONObject(i).getString("punch_in_timestamp"));
                        viewPuncingEmployee[i].setPunch_in_date(jsonArray.getJSONObject(i).getString("punch_in_date"));
                        viewPuncingEmployee[i].setPunch_in_times_value(jsonArray.getJSONObject(i).getString("punch_in_time"));
                        viewPuncingEmployee[i].setPunch_in_timezone(jsonArray.getJSONObject(i).getString("punch_in_timezone"));

                        viewPuncingEmployee[i].setPunch_out_time(jsonArray.getJSONObject(i).getString("punch_out_timestamp"));
                        viewPuncingEmployee[i].setPunch_out_date(jsonArray.getJSONObject(i).getString("punch_out_date"));
                        viewPuncingEmployee[i].setPunch_out_times_value(jsonArray.getJSONObject(i).getString("punch_out_time"));
                        viewPuncingEmployee[i].setPunch_out_timezone(jsonArray.getJSONObject(i).getString("punch_out_timezone"));

                        viewPuncingEmployee[i].setHours(jsonArray.getJSONObject(i).getString("hours"));
                        viewPuncingEmployee[i].setPay_rate(jsonArray.getJSONObject(i).getString("pay_rate"));
                        viewPuncingEmployee[i].setEarning(jsonArray.getJSONObject(i).getString("earning"));
                        viewPuncingEmployee[i].setTips(jsonArray.getJSONObject(i).getString("tips"));
                        viewPuncingEmployee[i].setNotes(jsonArray.getJSONObject(i).getString("emp_notes"));
                        viewPuncingEmployee[i].setTrack_id(jsonArray.getJSONObject(i).getString("track_id"));


                        viewPuncingEmployeeArrayList.add(viewPuncingEmployee[i]);
                    }
                }

                // Overtime values are kept as strings; onPostExecute strips commas before parsing
                // them as numbers.
                for (int i = 0; i < jsonArray_overtime.length(); i++) {
                    Overtime overtime = new Overtime();
                    overtime.setPunch_in_time(jsonArray_overtime.getJSONObject(i).getString("overtime_date_time"));
                    overtime.setOvertime_date(jsonArray_overtime.getJSONObject(i).getString("overtime_date"));
                    overtime.setOvertime_hours(jsonArray_overtime.getJSONObject(i).getString("overtime_hours"));
                    overtime.setOvertime_rate(jsonArray_overtime.getJSONObject(i).getString("overtime_rate"));
                    overtime.setEarning(jsonArray_overtime.getJSONObject(i).getString("earning"));
                    overtime.setOvertime_type(jsonArray_overtime.getJSONObject(i).getString("overtime_type"));
                    overtimeArrayList.add(overtime);
                }

                // Auto-lunch entries only supply dates for the grid here; their "date_time"
                // becomes the punch-in time that onPostExecute converts.
                if (jsonArray_autolunch.length() > 0) {
                    AutoLunch autoLunch[] = new AutoLunch[jsonArray_autolunch.length()];

                    for (int i = 0; i < jsonArray_autolunch.length(); i++) {
                        autoLunch[i] = new AutoLunch();
                        autoLunch[i].setPunch_in_time(jsonArray_autolunch.getJSONObject(i).getString("date_time"));
                        autoLunch[i].setDate(jsonArray_autolunch.getJSONObject(i).getString("date"));
                        autoLunch[i].setLunch_hour(jsonArray_autolunch.getJSONObject(i).getString("lunch_hour"));

                        autolunchArrayList.add(autoLunch[i]);
                    }
                }

            }
        }
    }

    /**
     * Asks the server for a printable report of the range in the fields and hands the returned
     * print_url to setPrint. Its status, message and json fields are separate from the outer ones.
     */
    public class getPrintUrlAPI extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        /**
         * status is a string here, so onPostExecute compares it with "true" and "false"; any other
         * value just shows the message.
         */
        String responseString = "", message = "", status = "false";
        JSONObject json = new JSONObject();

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

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", txtfromdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("to_date", txttodate.getText().toString()));
                // Leave the login key (first entry) out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");

                // Same parameters as the punching request, sent to "printemployeereport". The
                // reply is parsed in the background by this task's own processResponse.
                responseMap = ApiFunctions.getResponseString("printemployeereport", nameValuePair, true);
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

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                // The progress dialog is shown again while the report page loads, and setPrint's
                // onPageFinished dismisses it.
                Global.showProgressDialog(context);
                setPrint(json.optString("print_url"));
            } else if (status.equals("false")) {
                // Same code-to-dialog mapping as the punching task, using this task's own json and
                // message.
                String responseCode = json.optString("responseCode");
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
         * This method shadows the outer processResponse. It sets this task's own json, status
         * and message.
         */
        public void processResponse(String result) throws JSONException {
            Log.e("responseString", result + "-------");
            JSONObject topObject = new JSONObject(result);
            json = topObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");

        }
    }

    /**
     * The page has to finish loading before printing, so the print job is only created in
     * onPageFinished.
     */
    private void setPrint(String urlPrint) {
        myWebViewPrint.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load each navigation itself instead of passing
                // it to another app.
                return false;
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                Global.dismissProgressDialog();
                createWebPrintJob(myWebViewPrint);

            }
        });
        myWebViewPrint.loadUrl(urlPrint);

    }

    /**
     * The print adapter is built from what the WebView shows at the time of the call. Default
     * print attributes are used, and the job name is the app name plus " Print Test".
     */
    private void createWebPrintJob(WebView mWebView) {

        PrintManager mgr = (PrintManager) getActivity().getSystemService(Context.PRINT_SERVICE);
        PrintDocumentAdapter printAdapter = mWebView.createPrintDocumentAdapter();
        String jobName = getString(com.karumi.dexter.R.string.app_name) + " Print Test";
        mgr.print(jobName, printAdapter, new PrintAttributes.Builder().build());
    }

    /**
     * Runs on first display and whenever the user returns from a pushed screen. It rebuilds the
     * range from preferences and fetches again when a range is stored.
     */
    @Override
    public void onResume() {
        super.onResume();
        // init runs again so the shared Print button points back to this fragment after another
        // screen has used it.
        init();
        o_ot_hours = 0;
        o_earning = 0;
        // The archived flow keeps a different title bar, and there Print is hidden.
        if (Pref.getValue(context, "from_archive", "").equals("true")) {
            ArchivedEmployeeDashBoardActivity.txt_title.setText("View Punching");
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();

        } else {
            EmployeeDashBoardActivity.txt_title.setText("View Punching");
            EmployeeDashBoardActivity.txt_save.setText("Print");
        }
        from_date = Pref.getValue(context, "from_date", "");
        to_date = Pref.getValue(context, "to_date", "");
        String d1 = from_date;
        String d2 = to_date;
        Log.e("datevalue", from_date + "--" + to_date);
        // The else branch runs when either date is stored. The months read from "MM" are shifted
        // to zero-based, so "03" becomes 2.
        if (from_date.equals("") && to_date.equals(""))
            getdate();
        else {
            SimpleDateFormat dateformat = new SimpleDateFormat("yyyy-MMM-dd");
            try {
                Date date = dateformat.parse(from_date);

                from_month = Integer.parseInt((String) DateFormat.format("MM", date)) - 1;
                from_year = Integer.parseInt((String) DateFormat.format("yyyy", date));
                from_day = Integer.parseInt((String) DateFormat.format("dd", date));

                Date date1 = dateformat.parse(to_date);
                to_month = Integer.parseInt((String) DateFormat.format("MM", date1)) - 1;
                to_year = Integer.parseInt((String) DateFormat.format("yyyy", date1));
                to_day = Integer.parseInt((String) DateFormat.format("dd", date1));
                Log.e("datevalue", from_date + "--" + to_date + "---" + DateFormat.format("dd", date) + "-" + DateFormat.format("MM", date) + "-" + DateFormat.format("yyyy", date) + "-----" + to_day + "-" + to_month + "-" + to_year);
            } catch (ParseException e) {
                e.printStackTrace();
            }
        }

        // The shared lists are emptied, so the grid is rebuilt only from the fetch below.
        viewPuncingEmployeeArrayList.clear();
        overtimeArrayList.clear();
        emp_puncing_dataArrayList.clear();
        autolunchArrayList.clear();

        Log.e("datevalue", d1 + "--" + d2);
        // With no stored range the *_value keys are cleared, so the sub-job rows and the add
        // button do not reuse an old range.
        if (d1.equals("") && d2.equals("")) {
            Pref.setValue(context, "from_date_value", "");
            Pref.setValue(context, "to_date_value", "");
        } else {

            txtfromdate.setText(d1 + "");
            txttodate.setText(d2 + "");
            long fromTimestamp = DU.getTimestampFromDate(txtfromdate.getText().toString());
            long toTimestamp = DU.getTimestampFromDate(txttodate.getText().toString());

            // The same order and 90-day checks as the Go button, applied to the restored range
            // before it is fetched.
            if (fromTimestamp > toTimestamp) {
                Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
            } else {

                long days = printDifference_new(fromTimestamp * 1000, toTimestamp * 1000);
                Log.v("days", days + " " + fromTimestamp + " " + toTimestamp);
                if (days > 90) {
                    Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less_of_six_month1));
                } else {
                    if (CheckInternet.isInternetConnected(context)) {

                        new ViewPunchingDataListAsync().execute();
                    } else {
                        CheckInternet.make_toast(context);
                    }
                }
            }
        }
    }

    /**
     * Handles Back through a key listener on the focused root view, which is why that view is made
     * focusable and given focus first.
     */
    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        getView().setFocusableInTouchMode(true);
        getView().requestFocus();
        getView().setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK) {

                    // When "is_view_punching" is "1" the flag is cleared and this screen is
                    // popped. Otherwise the whole activity finishes. Returning true stops the key
                    // from reaching the activity's own handling.
                    if (!Pref.getValue(getActivity(), "is_view_punching", "").equalsIgnoreCase("") && Pref.getValue(getActivity(), "is_view_punching", "").equalsIgnoreCase("1")) {
                        Pref.setValue(getActivity(), "is_view_punching", "");
                        getActivity().getSupportFragmentManager().popBackStack();
                    } else
                        getActivity().finish();
                    return true;
                }
                return false;
            }
        });

    }

}
