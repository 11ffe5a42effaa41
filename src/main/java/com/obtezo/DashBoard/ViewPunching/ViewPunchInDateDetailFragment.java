/*
 * Shows the punches and earning figures for the date stored in Pref under punch_in_day,
 * punch_in_month and punch_in_year, taking entries from the static lists on ViewPunchInFragment.
 * init binds the views, sums hours, earnings and auto-lunch hours of matching entries, and starts
 * CalculationAsync, which posts login_key, emp_id and track_id to the punchingcalculation call and
 * fills the summary tab from the reply. setClockInOutCalculation copies the matching punches into
 * a new list for the detail tab's adapter. Both use static state set here (context, lvItems,
 * total_earning_final), so init must run before setClockInOutCalculation, as in onCreateView and
 * the detail tab click.
 */
package com.obtezo.DashBoard.ViewPunching;

import android.content.Context;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.gson.Gson;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.ViewEmpClockinoutListAdapterNew;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.UserInfo;
import com.obtezo.model.ViewPuncingEmployee;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ViewPunchInDateDetailFragment extends Fragment {
    /**
     * Set to the host activity in onCreateView; the static setClockInOutCalculation, every Pref
     * call and CalculationAsync's dialogs and toasts use it, so it must be set before any of them
     * run.
     */
    public static Context context;
    /**
     * Static so the static setClockInOutCalculation can bind its adapter; it is looked up again
     * from rootView on every init call.
     */
    public static ListView lvItems;
    /**
     * loginkey is filled only inside CalculationAsync; calc_date comes from the last matching
     * punch in init and is stored in Pref when the calculation link is tapped.
     */
    String loginkey, calc_date;
    UserInfo _userObject = null;
    /**
     * Summary fields written only by CalculationAsync.onPostExecute; they keep their previous text
     * when a request fails or is not sent.
     */
    TextView txtearning, tvtips, txttotal_hours, txt_overtime_hours, txt_auto_lunch_hours, txt_remaning_hours, txt_overtime_rate, txt_overtime_earning, txtpay_rate, txt_total_earning;
    /**
     * Holds the "data" object of the latest punchingcalculation reply, written by processResponse
     * on the background thread and read by onPostExecute; it is not reset between requests.
     */
    JSONObject json;
    /**
     * Scratch values overwritten for each entry compared in init and setClockInOutCalculation;
     * after a loop they hold the last converted entry's parts, not the selected date.
     */
    public static String day, month, year;
    /**
     * Selected date read from Pref and compared with String.equals, so its format must match what
     * DU's getters return exactly; "05" and "5", for example, do not match.
     */
    public static String punch_in_day, punch_in_month, punch_in_year;
    TextView tv_hour_worked, tv_auto_amount, tv_earned, tvauto_hour, tv_daily_calculation, tvCalculation, tv_clock_inout_details;
    LinearLayout layout_clockin, layout_auto, layout_calculation, lnCalculationView, lnClockInoutDetailView;
    public static ViewEmpClockinoutListAdapterNew adapter;
    View rootView;
    /**
     * Running sums reset to 0 at the start of each init, so repeated calls from resume or tab taps
     * do not add onto earlier totals.
     */
    double hour_worked = 0, lunch_hour_worked = 0, total_earning = 0;
    /**
     * Static so setClockInOutCalculation can pass it to the adapter; init sets it, which is one
     * reason init has to run first.
     */
    public static String total_earning_final;
    /**
     * Track id of the last matching punch; while it is empty CalculationAsync sends " 0" instead.
     */
    String track_id = "";

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.custom_view_punch_in_detail_list_item, container, false);
        // Stored statically here, before init, because init and setClockInOutCalculation read Pref
        // through this context.
        context = getActivity();

        init();
        // Relies on lvItems and total_earning_final, both set by the init call just above.
        setClockInOutCalculation();
        tv_daily_calculation.setText(Html.fromHtml("<u>" + "Earning Calculation" + "</u>"));

        // Restores the saved UserInfo from its JSON preference; with an empty preference
        // _userObject stays null here, and CalculationAsync parses it again on its own.
        String strUserObject = Global.getPreference("userObject", "");
        if (!strUserObject.equals("")) {
            Gson gson = new Gson();
            _userObject = gson.fromJson(strUserObject, UserInfo.class);
        }
        layout_clockin.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        // Stores the date and track id in Pref before the transaction, then swaps
        // CalculateclockinoutFragmentEmp into frame_main_container on the back stack so Back
        // returns to this screen; tv_daily_calculation below does the same.
        layout_calculation.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                Pref.setValue(context, "calc_date", calc_date);
                Pref.setValue(context, "emp_track_id", track_id);

                Fragment mPunchinCalculation = new CalculateclockinoutFragmentEmp();
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_main_container, mPunchinCalculation)
                        .addToBackStack(null)
                        .commit();
            }
        });
        tv_daily_calculation.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                Pref.setValue(context, "calc_date", calc_date);
                Pref.setValue(context, "emp_track_id", track_id);

                Fragment mPunchinCalculation = new CalculateclockinoutFragmentEmp();
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .replace(R.id.frame_main_container, mPunchinCalculation)
                        .addToBackStack(null)
                        .commit();
            }
        });

        // The summary tab is shown first; the two tab clicks below toggle between these views.
        lnCalculationView.setVisibility(View.VISIBLE);
        lnClockInoutDetailView.setVisibility(View.GONE);

        // The tab labels depend only on whether the overtime setting is one of the four weekly
        // values, which gives week wording; any other value, including empty, gives day wording.
        if (Pref.getValue(context, "overtime", "").equals("40hpw") || Pref.getValue(context, "overtime", "").equals("44hpw") || Pref.getValue(context, "overtime", "").equals("46hpw") || Pref.getValue(context, "overtime", "").equals("48hpw")) {
            if (Pref.getValue(context, "from_archive", "").equals("true")) {
                tvCalculation.setText("Full Week Summary");
                tv_clock_inout_details.setText("All Punches For Week");
            } else {
                tvCalculation.setText("Full Week Summary");
                tv_clock_inout_details.setText("All Punches For Week");
            }
        } else {
            if (Pref.getValue(context, "from_archive", "").equals("true")) {
                tvCalculation.setText("Full Day Summary");
                tv_clock_inout_details.setText("All Punches For Day");
            } else {
                tvCalculation.setText("Full Day Summary");
                tv_clock_inout_details.setText("All Punches For Day");
            }
        }
        // The selected tab gets a blue background and white text, the other grey with blue text;
        // switching to the summary fetches the figures again when online, otherwise only
        // CheckInternet's toast appears.
        tvCalculation.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnCalculationView.setVisibility(View.VISIBLE);
                lnClockInoutDetailView.setVisibility(View.GONE);
                tv_clock_inout_details.setBackgroundColor(Color.parseColor("#D6D6D6"));
                tv_clock_inout_details.setTextColor(Color.parseColor("#1C5CB0"));
                tvCalculation.setBackgroundColor(Color.parseColor("#1C5CB0"));
                tvCalculation.setTextColor(Color.parseColor("#ffffff"));
                if (CheckInternet.isInternetConnected(getActivity())) {
                    new CalculationAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });
        // Re-runs init and then setClockInOutCalculation, in that order, which recomputes the
        // sums, starts another summary request and rebinds the list.
        tv_clock_inout_details.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                lnCalculationView.setVisibility(View.GONE);
                lnClockInoutDetailView.setVisibility(View.VISIBLE);
                tvCalculation.setBackgroundColor(Color.parseColor("#D6D6D6"));
                tvCalculation.setTextColor(Color.parseColor("#1C5CB0"));
                tv_clock_inout_details.setBackgroundColor(Color.parseColor("#1C5CB0"));
                tv_clock_inout_details.setTextColor(Color.parseColor("#ffffff"));

                init();
                setClockInOutCalculation();
            }
        });
        return rootView;
    }

    /**
     * Rebinds every view, recomputes the sums for the selected date and starts a fresh
     * CalculationAsync on each call; it runs from onCreateView, onResume and the detail tab, so
     * opening the screen alone sends the request twice.
     */
    public void init() {
        Log.e("PUnchINValud", "9999  " + Pref.getValue(context, "from_archive", ""));
        hour_worked = 0;
        lunch_hour_worked = 0;
        total_earning = 0;
        layout_clockin = (LinearLayout) rootView.findViewById(R.id.layout_clockin);
        layout_auto = (LinearLayout) rootView.findViewById(R.id.layout_auto);
        layout_calculation = (LinearLayout) rootView.findViewById(R.id.layout_calculation);
        tv_hour_worked = (TextView) rootView.findViewById(R.id.tv_hour_worked);
        tv_earned = (TextView) rootView.findViewById(R.id.tv_earned);
        tvauto_hour = (TextView) rootView.findViewById(R.id.tvauto_hour);
        tv_auto_amount = (TextView) rootView.findViewById(R.id.tv_auto_amount);
        tv_daily_calculation = (TextView) rootView.findViewById(R.id.tv_daily_calculation);


        tvCalculation = (TextView) rootView.findViewById(R.id.tvCalculation);
        tv_clock_inout_details = (TextView) rootView.findViewById(R.id.tv_clock_inout_details);
        lnCalculationView = (LinearLayout) rootView.findViewById(R.id.lnCalculationView);
        lnClockInoutDetailView = (LinearLayout) rootView.findViewById(R.id.lnClockInoutDetailView);

        txttotal_hours = (TextView) rootView.findViewById(R.id.txttotal_hours);
        txt_auto_lunch_hours = (TextView) rootView.findViewById(R.id.txt_auto_lunch_hours);
        txt_overtime_hours = (TextView) rootView.findViewById(R.id.txt_overtime_hours);
        txt_overtime_rate = (TextView) rootView.findViewById(R.id.txt_overtime_rate);
        txt_overtime_earning = (TextView) rootView.findViewById(R.id.txt_overtime_earning);
        txt_remaning_hours = (TextView) rootView.findViewById(R.id.txt_remaning_hours);
        txtpay_rate = (TextView) rootView.findViewById(R.id.txtpay_rate);
        txtearning = (TextView) rootView.findViewById(R.id.txtearning);
        txt_total_earning = (TextView) rootView.findViewById(R.id.txt_total_earning);
        tvtips = (TextView) rootView.findViewById(R.id.tvtips);
        lvItems = (ListView) rootView.findViewById(R.id.lvItems);

        punch_in_day = Pref.getValue(context, "punch_in_day", "");
        punch_in_month = Pref.getValue(context, "punch_in_month", "");
        punch_in_year = Pref.getValue(context, "punch_in_year", "");

        Log.v("from_archive", Pref.getValue(context, "from_archive", ""));
        // Sets the title to year-month-day on the dashboard named by from_archive: "true" uses the
        // archived one, "false" the employee one, and any other value leaves the title unchanged.
        if (Pref.getValue(context, "from_archive", "").equals("true")) {

            ArchivedEmployeeDashBoardActivity.txt_title.setText(punch_in_year+"-"+punch_in_month+"-"+punch_in_day);
        } else if (Pref.getValue(context, "from_archive", "").equals("false")) {

            EmployeeDashBoardActivity.txt_title.setText(punch_in_year+"-"+punch_in_month+"-"+punch_in_day);
        }
        // If any date part is empty, no entry is compared and every sum stays 0.
        if (punch_in_day.length() > 0 && punch_in_month.length() > 0 && punch_in_year.length() > 0) {
            for (int i = 0; i < ViewPunchInFragment.viewPuncingEmployeeArrayList.size(); i++) {
                // Reformats the entry's punch_in_date with DU.convertDate from dd-MMM-yyyy to
                // yyyy-MMM-dd; when that gives an empty result the date comes from the
                // punch_in_time timestamp instead, which must parse as a long or
                // NumberFormatException propagates out of init.
                String inputDate = DU.convertDate("dd-MMM-yyyy", "yyyy-MMM-dd", ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_date());
                if (TextUtils.isEmpty(inputDate)) {
                    inputDate = DU.getDateFromTimestamp(Long.parseLong(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time()));
                }
                if (inputDate != null) {
                    day = DU.getDateVal(inputDate);
                    month = DU.getMonthVal(inputDate);
                    year = DU.getYearVal(inputDate);
                    Log.v("hour_worked-----------", day + "-------" + month + "----" + year);
                    // Each match adds its hours and comma-stripped earning; for example hours
                    // "2.5" and "3" with earnings "1,200.00" and "45.50" give hour_worked 5.5 and
                    // total_earning 1245.5.
                    if (day.equals(punch_in_day) && month.equals(punch_in_month) && year.equals(punch_in_year)) {
                        hour_worked = hour_worked + Double.parseDouble(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getHours());
                        Log.v("hour_worked", hour_worked + "-------");
                        total_earning = total_earning + Double.parseDouble(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getEarning().replace(",", ""));

                        // Each match overwrites these, so the last matching entry in list order
                        // supplies the track id and date used by the calculation request and the
                        // calculation link.
                        track_id = ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getTrack_id();
                        calc_date = ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_date();
                    }
                }
            }
            // Auto-lunch entries are matched only through their punch_in_time timestamp, and their
            // lunch_hour values are summed.
            for (int i = 0; i < ViewPunchInFragment.autolunchArrayList.size(); i++) {
                String inputDate = DU.getDateFromTimestamp(Long.parseLong(ViewPunchInFragment.autolunchArrayList.get(i).getPunch_in_time()));
                if (inputDate != null) {
                    day = DU.getDateVal(inputDate);
                    month = DU.getMonthVal(inputDate);
                    year = DU.getYearVal(inputDate);
                    if (day.equals(punch_in_day) && month.equals(punch_in_month) && year.equals(punch_in_year)) {
                        lunch_hour_worked = lunch_hour_worked + Double.parseDouble(ViewPunchInFragment.autolunchArrayList.get(i).getLunch_hour());
                    }
                }
            }
        }
        // Shows the raw double sum, for example 5.5 or 0.0 when nothing matched.
        tv_hour_worked.setText("Hours worked : " + hour_worked);
        // A "total_earning" argument overrides the local sum; Bundle.getString returns null when
        // that key is missing, and the label then reads "Total Earning : null".
        if (getArguments() != null) {
            total_earning_final = getArguments().getString("total_earning");
        } else {
            total_earning_final = String.valueOf(total_earning);
        }
        tv_earned.setText("Total Earning : " + total_earning_final);
        layout_clockin.setVisibility(View.GONE);
        if (lunch_hour_worked > 0) {
            tvauto_hour.setText("Hours deducted : " + lunch_hour_worked);
            layout_auto.setVisibility(View.GONE);
        } else {
            layout_auto.setVisibility(View.GONE);
        }

        // With no connection only CheckInternet's toast shows and the summary fields keep their
        // earlier text.
        if (CheckInternet.isInternetConnected(getActivity())) {
            new CalculationAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Static; fills a fresh list with ViewPuncingEmployee objects built from ViewPunchInFragment
     * entries whose punch_in_time, converted with the timezone stored in Pref, falls on the
     * selected date, then binds it to lvItems. An instance must have set context and lvItems
     * first.
     */
    public static void setClockInOutCalculation() {
        // The list lives in a static field of EmployeePuncingDateDetailFragment and is replaced on
        // each call, so the adapter built below holds this call's list.
        EmployeePuncingDateDetailFragment.viewPuncingEmployeeArrayList_new = new ArrayList();
        punch_in_day = Pref.getValue(context, "punch_in_day", "");
        punch_in_month = Pref.getValue(context, "punch_in_month", "");
        punch_in_year = Pref.getValue(context, "punch_in_year", "");
        EmployeePuncingDateDetailFragment.viewPuncingEmployeeArrayList_new.clear();
        // Unlike init, any from_archive value other than "false" updates the archived dashboard's
        // title.
        if (Pref.getValue(context, "from_archive", "").equals("false")) {
            EmployeeDashBoardActivity.txt_title.setText(punch_in_year+"-"+punch_in_month+"-"+punch_in_day);
        } else {
            ArchivedEmployeeDashBoardActivity.txt_title.setText(punch_in_year+"-"+punch_in_month+"-"+punch_in_day);
        }
        if (punch_in_day.length() > 0 && punch_in_month.length() > 0 && punch_in_year.length() > 0) {
            EmployeePuncingDateDetailFragment.viewPuncingEmployeeArrayList_new.clear();
            for (int i = 0; i < ViewPunchInFragment.viewPuncingEmployeeArrayList.size(); i++) {
                // Each punch_in_time must parse as a long, or NumberFormatException propagates to
                // the caller.
                String inputDate = DU.getDateFromTimestamp_other(Long.parseLong(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time()), Pref.getValue(context, "timezone", ""));
                if (inputDate != null) {
                    day = DU.getDateVal(inputDate);
                    month = DU.getMonthVal(inputDate);
                    year = DU.getYearVal(inputDate);
                    Log.v("datavalue", punch_in_day + " " + punch_in_month + " " + punch_in_year + " " + ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getNotes());
                    if (day.equals(punch_in_day) && month.equals(punch_in_month) && year.equals(punch_in_year)) {
                        // A new object is built from the source entry's fields rather than adding
                        // the source entry itself.
                        ViewPuncingEmployee viewPEmployee = new ViewPuncingEmployee();
                        viewPEmployee.setPunch_in_date(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_date());
                        viewPEmployee.setPunch_in_time(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time());
                        viewPEmployee.setPunch_in_timezone(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_in_time());
                        viewPEmployee.setPunch_out_time(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_out_time());
                        viewPEmployee.setPunch_out_timezone(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPunch_out_timezone());
                        viewPEmployee.setHours(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getHours());
                        viewPEmployee.setEarning(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getEarning());
                        viewPEmployee.setPay_rate(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getPay_rate());
                        viewPEmployee.setNotes(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getNotes());
                        viewPEmployee.setTips(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getTips());
                        viewPEmployee.setTrack_id(ViewPunchInFragment.viewPuncingEmployeeArrayList.get(i).getTrack_id());
                        EmployeePuncingDateDetailFragment.viewPuncingEmployeeArrayList_new.add(viewPEmployee);
                    }
                }
            }
        }
        // The adapter receives the list and total_earning_final; because that field is static, it
        // holds whatever the last init in this process set.
        adapter = new ViewEmpClockinoutListAdapterNew(context, EmployeePuncingDateDetailFragment.viewPuncingEmployeeArrayList_new, total_earning_final);
        lvItems.setAdapter(adapter);
        // When no punch matches, the screen pops itself off the back stack; a stored day whose
        // punches all fall on other dates closes the view right after it opens.
        if (EmployeePuncingDateDetailFragment.viewPuncingEmployeeArrayList_new.size() == 0) {
            ((FragmentActivity) context).getSupportFragmentManager().popBackStack();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs init again, so returning from CalculateclockinoutFragmentEmp recomputes the sums
        // and fetches the summary again.
        init();
        // Hides the drawer and save control on the hosting dashboard: "false" selects the employee
        // dashboard, any other value the archived one.
        if (Pref.getValue(context, "from_archive", "").equals("false")) {
            EmployeeDashBoardActivity.invisibledrawer();
            EmployeeDashBoardActivity.txtsave_invisible();
        } else {
            ArchivedEmployeeDashBoardActivity.invisibledrawer();
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();
        }
        Log.e("TestData", "87989   " + Pref.getValue(context, "from_date_value", "") + " to   " + Pref.getValue(context, "to_date_value", ""));
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * doInBackground builds the request and parses the reply into json, status and message;
     * onPostExecute, on the UI thread, fills the summary fields or shows an error chosen by
     * responseCode. As an inner class it writes the fragment's loginkey, _userObject and json
     * directly.
     */
    public class CalculationAsync extends AsyncTask<Void, Void, Void> {

        /**
         * status starts as "false", so a request or parse that throws before status is read falls
         * into the error branch with message "Err".
         */
        String message = "", status = "false", responseString = "";
        String stroldPassword = "";
        String strnewPassword = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @SuppressWarnings("deprecation")
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Gson gson = new Gson();

                // loginkey is refreshed only when the user preference is non-empty, IS_LOGIN is
                // true and the stored login_key is non-empty; otherwise the previous value of the
                // field is sent.
                String strUserObject = Global.getPreference("userObject", "");
                if (!strUserObject.equals("")) {
                    _userObject = null;

                    _userObject = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userObject.employee.login_key.length() != 0) {
                            loginkey = _userObject.employee.login_key;
                        }
                    }
                }
                List<org.apache.http.NameValuePair> nameValuePair = new ArrayList();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("track_id", !TextUtils.isEmpty(track_id) ? track_id : " 0" ));

                // the login key is left out of the log
                Log.v("responseString", "nameValuePair:" + nameValuePair.subList(1, nameValuePair.size()) + "--");
                // The reply text comes from the map's ResponseString entry; a JSONException from
                // processResponse lands in the generic catch below, which sets message to "Err".
                responseMap = ApiFunctions.getResponseString("punchingcalculation", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);


                }
            } catch (InterruptedException e1) {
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
            // The figures come from a "data" object nested inside json, which is itself the
            // reply's "data", and are shown only when responseCode is "200"; optString returns ""
            // for a missing key, so a missing rate shows as just "$".
            if (status.equals("true")) {
                try {
                    if (json.getString("responseCode").equals("200")) {
                        JSONObject objCalcuationData = json.getJSONObject("data");
                        txttotal_hours.setText(objCalcuationData.optString("hours"));
                        txt_auto_lunch_hours.setText(objCalcuationData.optString("auto_lunch_punch_hours"));
                        txt_overtime_hours.setText(objCalcuationData.optString("overtime_hours"));
                        txt_remaning_hours.setText(objCalcuationData.optString("remaining_hours"));

                        txt_overtime_rate.setText("$" + objCalcuationData.optString("overtime_rate"));
                        txt_overtime_earning.setText("$" + objCalcuationData.optString("overtime_earning"));
                        txtpay_rate.setText("$" + objCalcuationData.optString("pay_rate"));
                        txtearning.setText("$" + objCalcuationData.optString("earning_without_overtime"));
                        txt_total_earning.setText("$" + objCalcuationData.optString("total_earning"));
                        tvtips.setText("$" + objCalcuationData.optString("tips"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // 303 opens the expired-login logout dialog, 403 the upgrade dialog with the
                // server message, 603 the account-disabled dialog; any other code, or none because
                // json is null, shows message as a long toast.
                String code = json != null ? json.optString("responseCode") : "";
                if (code.length() > 0) {
                    if (code.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if(code.equals("403")){
                        DashboardFragment.showDialogUpgrade(message,context);
                    } else if(code.equals("603")){
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Any status other than "true" or "false" also just toasts the message.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Parses the raw reply and keeps its "data" object in json; status and message must both
         * be in that object, or getString throws JSONException to doInBackground's catch.
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            JSONObject jsonObject = new JSONObject(response);
            json = jsonObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }
}
