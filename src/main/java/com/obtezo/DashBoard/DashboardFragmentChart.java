/*
 * Shows a dashboard with four panels that replace one another: employee counts, a bar chart of
 * daily earnings, a list of punched-in employees and a bar chart of daily punched-in hours. When
 * the view is created, a background task posts the stored login key to the "dashboard" endpoint
 * and parses the reply into shared fields: the counts, the employee list, and each chart's points
 * split into pages of three, with a blank entry at each end of every page. Buttons hide every
 * panel through invisible_all_layout and then show one; the prev/next arrows move a page index and
 * rebuild the chart from the selected page. Error codes in the reply open a logout, upgrade or
 * account-disabled dialog, and onResume fetches again when preferences ask for it.
 */
package com.obtezo.DashBoard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;
import com.google.gson.Gson;
import com.obtezo.adapter.DailyPunchinempAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.SubscriptionActivity;
import com.obtezo.itimepunchplus.TutorialActivity;
import com.obtezo.itimepunchplus.databinding.FragDashboardBinding;
import com.obtezo.model.Daily_Earning_Chart;
import com.obtezo.model.Daily_Earning_Chart_Group;
import com.obtezo.model.Daily_Punchin_Hours_Chart;
import com.obtezo.model.Daily_Punchin_Hours_Chart_Group;
import com.obtezo.model.Employees_Punching_Data;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Mpchart.DayAxisValueFormatter;
import com.obtezo.utils.Mpchart.LabelFormatter;
import com.obtezo.utils.Mpchart.XYMarkerView;
import com.obtezo.utils.Mpchart.XYMarkerView_hours;
import com.obtezo.utils.Mpchart.YAxisLabelFormatter;
import com.obtezo.utils.Mpchart.YAxisLabelFormatter_Double;
import com.obtezo.utils.Mpchart.YLabelFormatter;
import com.obtezo.utils.Pref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All state lives in fields shared by the click handlers, the background task and the chart
 * builders, so page counts and lists stay empty or zero until the first successful reply has been
 * processed on the main thread.
 */
public class DashboardFragmentChart extends Fragment {

    View rootView;
    FragDashboardBinding mBinding;
    Context context;
    /**
     * Parsed from the "userObject" preference in onCreateView, and stays null when that preference
     * is empty.
     */
    UserInfo _userObject = null;
    /**
     * Parsed again from the same preference each time the task runs and each time the upgrade
     * dialog is built.
     */
    UserInfo _userInfo;
    String check_sub_responsecode = "";
    /**
     * Sent as the "login_key" form value; it is only reassigned when the user is logged in and the
     * stored key is non-empty, so otherwise it keeps its earlier value, which is null on the first
     * run.
     */
    String loginkey;
    /**
     * Holds the "data" object of the last reply; processResponse sets it on the background thread
     * and onPostExecute reads it on the main thread.
     */
    JSONObject json;
    String totalEmployee,todaysTotalPunchInEmployee,remainExpiryDays;
    int current_selected_option=1;

    /**
     * Flat list of earning points in the order the reply gives them; it is the source the pages
     * are cut from.
     */
    ArrayList<Daily_Earning_Chart> daily_earning_charts = new ArrayList<>();
    /**
     * One entry per page of the earnings chart; each page holds up to three points plus a blank
     * entry at the start and one at the end.
     */
    ArrayList<Daily_Earning_Chart_Group> daily_earning_charts_group=new ArrayList<>();

    ArrayList<Daily_Punchin_Hours_Chart> daily_punchin_hours_charts =new ArrayList<>();
    ArrayList<Employees_Punching_Data> employees_punching_data=new ArrayList<>();

    /**
     * Pages of the hours chart, built the same way as the earning pages.
     */
    ArrayList<Daily_Punchin_Hours_Chart_Group> daily_punchin_hours_chart_groups_array_list=new ArrayList<>();


    /**
     * Zero-based index of the earnings page on screen; it always lies between 0 and no_of_group -
     * 1 while pages exist.
     */
    int current_earn_index=0;
    /**
     * Number of earning pages, as a ceiling division of the point count by display_default_emp; it
     * stays 0 until a reply with a non-empty earnings array arrives.
     */
    int no_of_group=0;
    /**
     * Page size for both charts; for example 7 points give 7 / 3 + 1 = 3 pages holding 3, 3 and 1
     * points.
     */
    int display_default_emp=3;


    int current_hours_index=0;
    int no_of_group_hours=0;


    /**
     * Inflates the data-bound layout, loads the stored user, shows only the statistics panel,
     * starts the fetch and wires the buttons; the fetch runs asynchronously, so its results reach
     * the views only later, in onPostExecute.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        mBinding = DataBindingUtil.inflate(inflater,
                R.layout.frag_dashboard, container, false);
        rootView = mBinding.getRoot();

        context = getActivity();

        // An empty default means no user is stored, and in that case Gson parsing is skipped.
        String _userObj = Global.getPreference("userObject", "");

        if (!_userObj.equals("")) {
            Gson _gson = new Gson();
            _userObject = _gson.fromJson(_userObj, UserInfo.class);
        }
        // Every panel is hidden first so that exactly one is visible once the statistics panel is
        // shown.
        invisible_all_layout();

        mBinding.layoutDailyEmpCount.setVisibility(View.VISIBLE);
        call_api();
        select_option();

        return rootView;
    }

    /**
     * Attaches every click handler; each panel button hides all panels, shows its own panel, sets
     * the title and, for the charts, restarts at page 0.
     */
    public void select_option(){

        mBinding.btnStattistics.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.txtTitle.setText("statistics");
                invisible_all_layout();
                mBinding.layoutDailyEmpCount.setVisibility(View.VISIBLE);
            }
        });


        // Opens the earnings chart on page 0 with today's date in MM/dd/yyyy form; the prev arrow
        // starts hidden, and next shows only when more than one page exists.
        mBinding.btnDailyEarning.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String date = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
                mBinding.dailyEarn.txtDate.setText("Earn " + date);

                mBinding.dailyEarn.mChart.clear();
                mBinding.txtTitle.setText("DAILY EARNING");
                invisible_all_layout();
                mBinding.layoutDailyEarning.setVisibility(View.VISIBLE);

                current_earn_index = 0;
                // With zero pages, because no data has arrived yet, the else branch shows next,
                // but the next handler then does nothing because 0 < -1 is false.
                if (no_of_group == 1) {
                    mBinding.dailyEarn.tvprev.setVisibility(View.GONE);
                    mBinding.dailyEarn.tvnext.setVisibility(View.GONE);
                } else {
                    mBinding.dailyEarn.tvprev.setVisibility(View.GONE);
                    mBinding.dailyEarn.tvnext.setVisibility(View.VISIBLE);
                }
                find_current_earning();
            }
        });

        // Moves forward one page only while a later page exists; after the move it hides next on
        // the last page and always shows prev, since the current page is now past the first.
        mBinding.dailyEarn.tvnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_earn_index < no_of_group - 1) {

                    String date = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
                    mBinding.dailyEarn.txtDate.setText("Earn " + date);

                    mBinding.dailyEarn.mChart.clear();
                    mBinding.txtTitle.setText("DAILY EARNING");
                    invisible_all_layout();
                    mBinding.layoutDailyEarning.setVisibility(View.VISIBLE);

                    current_earn_index++;
                    if (current_earn_index == no_of_group - 1) {
                        mBinding.dailyEarn.tvnext.setVisibility(View.GONE);
                    }
                    mBinding.dailyEarn.tvprev.setVisibility(View.VISIBLE);
                    find_current_earning();
                }
            }
        });

        // Moves back one page, hides prev on reaching page 0 and shows next again; the chart
        // itself is cleared inside create_chart_earning.
        mBinding.dailyEarn.tvprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_earn_index > 0) {
                    current_earn_index--;
                    if (current_earn_index == 0) {
                        mBinding.dailyEarn.tvprev.setVisibility(View.GONE);
                    }
                    mBinding.dailyEarn.tvnext.setVisibility(View.VISIBLE);
                    find_current_earning();
                }
            }
        });


        // Mirrors the earnings prev handler for the hours chart; find_current_hours clears the
        // chart before rebuilding it.
        mBinding.dailyHours.tvprev.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_hours_index > 0) {
                    current_hours_index--;
                    if (current_hours_index == 0) {
                        mBinding.dailyHours.tvprev.setVisibility(View.GONE);
                    }
                    mBinding.dailyHours.tvnext.setVisibility(View.VISIBLE);

                    find_current_hours();

                }
            }
        });


        // Moves the hours chart to the next page, with the same bounds and arrow rules as the
        // earnings next handler.
        mBinding.dailyHours.tvnext.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (current_hours_index < no_of_group_hours - 1) {


                    String date = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
                    mBinding.dailyHours.txtDate.setText("Hours " + date);

                    mBinding.dailyHours.mChart.clear();
                    mBinding.txtTitle.setText("DAILY PUNCHED IN HOURS");
                    invisible_all_layout();
                    mBinding.layoutDailyHours.setVisibility(View.VISIBLE);

                    current_hours_index++;
                    if (current_hours_index == no_of_group_hours - 1) {
                        mBinding.dailyHours.tvnext.setVisibility(View.GONE);
                    }
                    mBinding.dailyHours.tvprev.setVisibility(View.VISIBLE);
                    find_current_hours();
                }
            }
        });


        // The list panel is shown, but the list view inside it is visible only when the last reply
        // had punching data; otherwise it is hidden and a toast says no data was found.
        mBinding.btnPunchInEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.txtTitle.setText("PUNCHED IN EMPLOYEES");
                invisible_all_layout();
                mBinding.layoutDailyPunchIn.setVisibility(View.VISIBLE);

                if (employees_punching_data.size()>0){
                    mBinding.empPunchInDaily.empList.setVisibility(View.VISIBLE);
                }else {
                    mBinding.empPunchInDaily.empList.setVisibility(View.GONE);
                    Toast.makeText(context, "No data found!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Opens the hours chart on page 0; as with earnings, next is hidden only when there is
        // exactly one page.
        mBinding.btnPunchInHours.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                String date = new SimpleDateFormat("MM/dd/yyyy").format(new Date());
                mBinding.dailyHours.txtDate.setText("Hours " + date);

                mBinding.dailyHours.mChart.clear();

                mBinding.txtTitle.setText("DAILY PUNCHED IN HOURS");
                invisible_all_layout();
                mBinding.layoutDailyHours.setVisibility(View.VISIBLE);


                current_hours_index=0;
                if (no_of_group_hours==1){
                    mBinding.dailyHours.tvprev.setVisibility(View.GONE);
                    mBinding.dailyHours.tvnext.setVisibility(View.GONE);
                }else {
                    mBinding.dailyHours.tvprev.setVisibility(View.GONE);
                    mBinding.dailyHours.tvnext.setVisibility(View.VISIBLE);
                }
                find_current_hours();
            }
        });
    }

    /**
     * Hides the four panels; callers must then make exactly one panel visible.
     */
    public void invisible_all_layout(){
        mBinding.layoutDailyEmpCount.setVisibility(View.GONE);
        mBinding.layoutDailyEarning.setVisibility(View.GONE);
        mBinding.layoutDailyPunchIn.setVisibility(View.GONE);
        mBinding.layoutDailyHours.setVisibility(View.GONE);
    }

    /**
     * Starts the dashboard fetch only when a connection is available; otherwise it shows a
     * connectivity toast and leaves the fields unchanged.
     */
    public void call_api(){
        if (CheckInternet.isInternetConnected(getActivity())) {
            ChartAsync chartAsync = new ChartAsync();
            chartAsync.execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }


    /**
     * Fetches and applies the dashboard data; status starts as "false" and message as "", and
     * onPostExecute chooses its branch from whatever values doInBackground leaves behind.
     */
    public class ChartAsync extends AsyncTask<Void, Void, Void> {
        String message = "";
        String status = "false";
        private Map<String, String> responseMap;
        String responseString = "";


        /**
         * Shows the shared progress dialog, which onPostExecute dismisses whatever the outcome.
         */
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
                    _userInfo = gson.fromJson(
                            Global.getPreference("userObject", ""),
                            UserInfo.class);
                    // The login key is taken only when the IS_LOGIN flag is set and the key is
                    // non-empty.
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));

                // The final true argument is passed through to ApiFunctions; the reply body is
                // read from the "ResponseString" entry of the returned map.
                responseMap = ApiFunctions.getResponseString("dashboard", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";

            } catch (final Exception e) {
                message = "Err";
                status = "";

                e.printStackTrace();
            }
            return null;
        }




        /**
         * Expects a body of the form {"data": {"status", "message", "responseCode", "data":
         * {...}}}; a missing "message" throws after status has already been read, and the caller's
         * catch then resets status to "".
         */
        public void processResponse(String json_responce) throws JSONException {
            Log.e("responseString", json_responce + "-------");
            json = new JSONObject(json_responce);
            json = json.getJSONObject("data");
            status = json.optString("status");
            message = json.getString("message");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();

            if (status.equals("true")) {

                try {
                    // The payload sits one level below the object kept in json, so the full path
                    // is data.data.
                    JSONObject jsonObject = json.getJSONObject("data");
                    Log.e("jsonObject_data",jsonObject+"");

                    // getString throws when a key is absent, which jumps to the catch below and
                    // skips every later section of the payload.
                    totalEmployee=jsonObject.getString("totalEmployee");
                    todaysTotalPunchInEmployee=jsonObject.getString("todaysTotalPunchInEmployee");

                    mBinding.txtTitle.setText("statistics");
                    mBinding.stat.txtTotEmp.setText(totalEmployee);
                    mBinding.stat.txtTotPunchInEmp.setText(todaysTotalPunchInEmployee);
                    // get array employees_punching_data inside data
                   JSONArray array_employees_punching_data=jsonObject.getJSONArray("employees_punching_data");

                    // get array daily_earning_chart inside data
                   JSONArray array_daily_earning_chart=jsonObject.getJSONArray("daily_earning_chart");

                    // get array daily_punchin_hours_chart inside data
                   JSONArray array_daily_punchin_hours_chart=jsonObject.getJSONArray("daily_punchin_hours_chart");

                    //To clear the list
                    daily_earning_charts.clear();
                    // The flat lists are emptied before they are refilled, so a second reply
                    // replaces the earlier data instead of adding to it.
                    daily_punchin_hours_charts.clear();
                    employees_punching_data.clear();

                    // Punch In Emp Daily
                    if(array_employees_punching_data.length()>0){

                        // Each object must carry all seven keys read below; a missing one stops
                        // the loop partway, leaving only the earlier employees in the list.
                        Employees_Punching_Data[] employees_punching_data1=new Employees_Punching_Data[array_employees_punching_data.length()];
                        for(int i=0;i<array_employees_punching_data.length();i++){

                            employees_punching_data1[i]=new Employees_Punching_Data();
                            employees_punching_data1[i].setEmp_id(array_employees_punching_data.getJSONObject(i).getString("emp_id"));
                            employees_punching_data1[i].setEmployee_name(array_employees_punching_data.getJSONObject(i).getString("employee_name"));
                            employees_punching_data1[i].setTotalHours(array_employees_punching_data.getJSONObject(i).getString("totalHours"));
                            employees_punching_data1[i].setLastPunchInDateTime(array_employees_punching_data.getJSONObject(i).getString("lastPunchInDateTime"));
                            employees_punching_data1[i].setEmpTimezone(array_employees_punching_data.getJSONObject(i).getString("empTimezone"));
                            employees_punching_data1[i].setEarn_amount(array_employees_punching_data.getJSONObject(i).getString("earn_amount"));
                            employees_punching_data1[i].setLastPunchDateTime(array_employees_punching_data.getJSONObject(i).getString("lastPunchDateTime"));
                            employees_punching_data.add(employees_punching_data1[i]);

                        }

                        Log.e("list_size",""+employees_punching_data.size());

                        // binding
                        DailyPunchinempAdapter dailyPunchinempAdapter = new DailyPunchinempAdapter(context,employees_punching_data);
                        // The adapter is attached only when the array is non-empty; with an empty
                        // array the list view keeps whatever adapter it had before.
                        mBinding.empPunchInDaily.empList.setAdapter(dailyPunchinempAdapter);

                    }


                    // daily_earning_chart
                    if(array_daily_earning_chart.length()>0){
                        // Pages are rebuilt from scratch only when the reply contains earning
                        // points.
                        daily_earning_charts_group.clear();
                        daily_earning_charts.clear();
                        int total_array_size=array_daily_earning_chart.length();


                        Daily_Earning_Chart[] daily_earning_chart1 = new Daily_Earning_Chart[array_daily_earning_chart.length()];

                        for(int i=0;i<array_daily_earning_chart.length();i++){

                            daily_earning_chart1[i]=new Daily_Earning_Chart();
                            daily_earning_chart1[i].setX(array_daily_earning_chart.getJSONObject(i).getString("x"));
                            // getInt truncates a fractional y, so an earning of 12.7 is stored as
                            // 12.
                            daily_earning_chart1[i].setY(array_daily_earning_chart.getJSONObject(i).getInt("y"));
                            daily_earning_charts.add(daily_earning_chart1[i]);

                        }

                        // Ceiling division: 6 points give exactly 2 pages, while 7 points leave a
                        // remainder of 1 and give 7 / 3 + 1 = 3 pages.
                        if((total_array_size%display_default_emp)==0){
                            no_of_group=(total_array_size/display_default_emp);
                        }else {
                            no_of_group=(total_array_size/display_default_emp)+1;
                        }

                        Daily_Earning_Chart_Group[]daily_earning_charts_group_array=new Daily_Earning_Chart_Group[no_of_group];

                        for(int i=0;i<no_of_group;i++){
                            // First flat index of page i; for page 2 it is 3 * 2 = 6.
                            int count=display_default_emp*i;
                            daily_earning_charts_group_array[i]=new Daily_Earning_Chart_Group();
                            daily_earning_charts_group_array[i].setIndex(i);

                            ArrayList<Daily_Earning_Chart>daily_earning_charts1=new ArrayList<>();
                            daily_earning_charts1.clear();
                            // A blank entry (empty label, y 0) is placed first on every page, and
                            // setData_daily_earning later skips it, so it serves only as space on
                            // the left of the bars.
                            Daily_Earning_Chart[] daily_earning_chart12 = new Daily_Earning_Chart[1];
                            daily_earning_chart12[0]=new Daily_Earning_Chart();
                            daily_earning_chart12[0].setX("");
                            daily_earning_chart12[0].setY(0);
                            daily_earning_charts1.add(daily_earning_chart12[0]);

                            for(int j=0;j<display_default_emp;j++){

                                // The bounds check shortens the last page; with 7 points, page 2
                                // takes only index 6, and its list becomes [blank, point 6,
                                // blank].
                                if (total_array_size>(count+j)){
                                    daily_earning_charts1.add(daily_earning_charts.get(count+j));
                                    Log.e("my_data", "j:" + j+" count:"+count+" "+daily_earning_charts.get(count+j).getX()+" "+daily_earning_charts.get(count+j).getY());
                                }
                            }


                            // A matching blank entry closes every page, so every page holds
                            // between 3 and 5 entries.
                            Daily_Earning_Chart[] daily_earning_chart2 = new Daily_Earning_Chart[1];
                            daily_earning_chart2[0]=new Daily_Earning_Chart();
                            daily_earning_chart2[0].setX("");
                            daily_earning_chart2[0].setY(0);
                            daily_earning_charts1.add(daily_earning_chart2[0]);
                            daily_earning_charts_group_array[i].setDaily_earning_chartArrayList(daily_earning_charts1);
                            daily_earning_charts_group.add(daily_earning_charts_group_array[i]);

                        }

                    }
                    // daily_punchin_hours_chart
                    if(array_daily_punchin_hours_chart.length()>0){
                        daily_punchin_hours_charts.clear();
                        daily_punchin_hours_chart_groups_array_list.clear();
                        Daily_Punchin_Hours_Chart[] daily_punchin_hours_chart1 = new Daily_Punchin_Hours_Chart[array_daily_punchin_hours_chart.length()];
                        for(int i=0;i<array_daily_punchin_hours_chart.length();i++){
                            daily_punchin_hours_chart1[i]=new Daily_Punchin_Hours_Chart();
                            daily_punchin_hours_chart1[i].setX(array_daily_punchin_hours_chart.getJSONObject(i).getString("x"));
                            // Hours are read with getDouble, so fractional hours are kept, unlike
                            // the integer earnings.
                            daily_punchin_hours_chart1[i].setY(array_daily_punchin_hours_chart.getJSONObject(i).getDouble("y"));
                            daily_punchin_hours_charts.add(daily_punchin_hours_chart1[i]);

                        }

                        // Same ceiling division as the earning pages, here using the list size
                        // instead of the raw array length.
                        if((daily_punchin_hours_charts.size()%display_default_emp)==0){
                            no_of_group_hours=(daily_punchin_hours_charts.size()/display_default_emp);
                        }else {
                            no_of_group_hours=(daily_punchin_hours_charts.size()/display_default_emp)+1;
                        }

                        Daily_Punchin_Hours_Chart_Group[]daily_punchin_hours_chart_group=new Daily_Punchin_Hours_Chart_Group[no_of_group_hours];

                        for(int i=0;i<no_of_group_hours;i++){
                            int count=display_default_emp*i;
                            daily_punchin_hours_chart_group[i]=new Daily_Punchin_Hours_Chart_Group();
                            daily_punchin_hours_chart_group[i].setIndex(i);

                            ArrayList<Daily_Punchin_Hours_Chart>daily_punchin_hours_charts1=new ArrayList<>();
                            daily_punchin_hours_charts1.clear();
                            // Leading blank entry of the page, set to y 0.0, which
                            // setData_daily_hours drops when it builds the bars.
                            Daily_Punchin_Hours_Chart[] daily_punchin_hours_chart12 = new Daily_Punchin_Hours_Chart[1];
                            daily_punchin_hours_chart12[0]=new Daily_Punchin_Hours_Chart();
                            daily_punchin_hours_chart12[0].setX("");
                            daily_punchin_hours_chart12[0].setY(0.0);
                            daily_punchin_hours_charts1.add(daily_punchin_hours_chart12[0]);

                            for(int j=0;j<display_default_emp;j++){

                                if (daily_punchin_hours_charts.size()>(count+j)){
                                    daily_punchin_hours_charts1.add(daily_punchin_hours_charts.get(count+j));
                                }
                            }


                            // Trailing blank entry of the page, which keeps the first and last
                            // positions empty in every page.
                            Daily_Punchin_Hours_Chart[] daily_punchin_hours_charts2 = new Daily_Punchin_Hours_Chart[1];
                            daily_punchin_hours_charts2[0]=new Daily_Punchin_Hours_Chart();
                            daily_punchin_hours_charts2[0].setX("");
                            daily_punchin_hours_charts2[0].setY(0.0);
                            daily_punchin_hours_charts1.add(daily_punchin_hours_charts2[0]);
                            daily_punchin_hours_chart_group[i].setDaily_punchin_hours_charts(daily_punchin_hours_charts1);
                            daily_punchin_hours_chart_groups_array_list.add(daily_punchin_hours_chart_group[i]);

                        }

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }



            }else if (status.equals("false")) {
                // json is null when no reply was ever parsed, and in that case nothing is shown.
                if (json != null) {
                    String response_code = json.optString("responseCode");
                    if (response_code.length() > 0) {
                        if (response_code.equals("303")) {
                            logout_dialog(context, R.string.login_key_expired);
                        } else if (response_code.equals("403")) {
                            showDialogUpgrade(message, context);
                        } else if (response_code.equals("603")) {
                            DashboardFragment.showDialogForSubOverlogout(
                                    getString(R.string.account_disable), context);
                        } else {
                            Toast.makeText(context, message, Toast.LENGTH_LONG)
                                    .show();
                        }
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                }

            }else {
                // Reached when doInBackground caught a general exception (status "") or the server
                // sent a status other than "true" or "false".
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }


        }
    }


    //Daily earning
    public void create_chart_earning(ArrayList<Daily_Earning_Chart>dailyEarningCharts){
        mBinding.dailyEarn.mChart.clear();
        if(dailyEarningCharts.size()>0){
            // getDimension returns pixels, and the int cast truncates them; the chart width grows
            // with the entry count, so a full page of 5 entries is 5 × width pixels wide.
            float barWidth=getActivity().getResources().getDimension(R.dimen.width);
            float dpHeight=getActivity().getResources().getDimension(R.dimen.height);

            mBinding.dailyEarn.mChart.setLayoutParams(new LinearLayout.LayoutParams(dailyEarningCharts.size() * (int) barWidth, (int) dpHeight));

            // Labels are taken by position, including the empty labels of the two blank entries,
            // so label i matches entry x = i.
            String[] emp_names=new String[dailyEarningCharts.size()];
            for(int i=0;i<dailyEarningCharts.size();i++){
                emp_names[i]=dailyEarningCharts.get(i).getX();
            }
            chart_detail_daily_earning(emp_names,dailyEarningCharts);

        }
    }

    /**
     * Copies the page at current_earn_index into a new list; when the index has no page, the list
     * stays empty and create_chart_earning leaves a cleared chart.
     */
    public void find_current_earning(){
        ArrayList<Daily_Earning_Chart>temp_daily_earning_charts=new ArrayList<>();
        temp_daily_earning_charts.clear();
        for(int i=0;i<daily_earning_charts_group.size();i++){
            if (i==current_earn_index){
                temp_daily_earning_charts.addAll(daily_earning_charts_group.get(i).getDaily_earning_chartArrayList());
                Log.e("size",""+temp_daily_earning_charts.size());
                break;

            }
        }
        create_chart_earning(temp_daily_earning_charts);

    }

    //Daily hours
    public void create_chart_hours(ArrayList<Daily_Punchin_Hours_Chart>daily_punchin_hours_charts){
        if(daily_punchin_hours_charts.size()>0){


            float barWidth=getActivity().getResources().getDimension(R.dimen.width);
            float dpHeight=getActivity().getResources().getDimension(R.dimen.height);

            mBinding.dailyHours.mChart.setLayoutParams(new LinearLayout.LayoutParams(daily_punchin_hours_charts.size() * (int) barWidth, (int) dpHeight));

            String[] emp_names=new String[daily_punchin_hours_charts.size()];
            for(int i=0;i<daily_punchin_hours_charts.size();i++){
                emp_names[i]=daily_punchin_hours_charts.get(i).getX();
            }
            chart_detail_daily_hours(emp_names,daily_punchin_hours_charts);

        }
    }

    /**
     * Clears the hours chart first, so setData_daily_hours always sees no existing data and builds
     * a new data set.
     */
    public void find_current_hours(){
        mBinding.dailyHours.mChart.clear();
        ArrayList<Daily_Punchin_Hours_Chart>temp_daily_punchin_hours_charts=new ArrayList<>();
        temp_daily_punchin_hours_charts.clear();
        for(int i=0;i<daily_punchin_hours_chart_groups_array_list.size();i++){
            if (i==current_hours_index){
                temp_daily_punchin_hours_charts.addAll(daily_punchin_hours_chart_groups_array_list.get(i).getDaily_punchin_hours_charts());

                break;

            }
        }
        create_chart_hours(temp_daily_punchin_hours_charts);

    }

    /**
     * Styles the axes, legend, marker and description of the earnings chart and then loads the
     * page's bars; the page list still includes its two blank entries.
     */
    public void chart_detail_daily_earning(String[] emp_name,ArrayList<Daily_Earning_Chart>daily_earning_charts){

        Log.e("size","emp_name:"+emp_name.length);
        for(int i=0;i<emp_name.length;i++){
            Log.e("size","emp_name:"+emp_name[i]);

        }
        mBinding.dailyEarn.mChart.setNoDataTextColor(Color.parseColor("#000000"));
        mBinding.dailyEarn.mChart.setNoDataText("");


        XAxis xAxis = mBinding.dailyEarn.mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.parseColor("#000000"));

        mBinding.dailyEarn.mChart.getXAxis().setDrawLabels(true);
        // LabelFormatter receives the full label array, blanks included, so the labels line up
        // with the x positions used for the bars.
        mBinding.dailyEarn.mChart.getXAxis().setValueFormatter(new LabelFormatter(emp_name));
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = mBinding.dailyEarn.mChart.getAxisLeft();
        // Asks for about 4 left-axis labels without forcing that count; setSpaceTop(15f) keeps 15
        // percent of headroom above the tallest bar.
        leftAxis.setLabelCount(4, false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(Color.parseColor("#000000"));
        leftAxis.setSpaceTop(15f);
        leftAxis.setStartAtZero(true);

        YAxis rightAxis = mBinding.dailyEarn.mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setSpaceTop(15f);
        // The right axis keeps its spacing settings, but its labels are drawn in a transparent
        // color, so they do not show.
        rightAxis.setTextColor(getResources().getColor(android.R.color.transparent));


        Legend l = mBinding.dailyEarn.mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        // A zero form size, combined with the empty data set label, leaves the legend with nothing
        // visible.
        l.setFormSize(0f); // set the size of the legend forms/shapes

        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mBinding.dailyEarn.mChart,emp_name);

        // The marker is attached to the chart, but setData_daily_earning later turns marker
        // drawing off for a new data set, so taps show no marker.
        XYMarkerView mv = new XYMarkerView(context, xAxisFormatter);
        mv.setChartView(mBinding.dailyEarn.mChart); // For bounds control
        mBinding.dailyEarn.mChart.setMarker(mv); // Set the marker to the chart

        Description description =new Description();
        description.setText("");

        mBinding.dailyEarn.mChart.setDescription(description);
        // Passing size - 3 makes count equal to the number of real bars minus one; for a full page
        // of 5 entries, count is 2.
        setData_daily_earning(daily_earning_charts.size()-3,50,daily_earning_charts);
        mBinding.dailyEarn.mChart.animateXY(500, 500);
        mBinding.dailyEarn.mChart.setPinchZoom(false);



    }


    /**
     * Configures the hours chart the same way as the earnings chart, with two differences: the x
     * axis asks for up to 12 labels, and the marker class is the hours variant.
     */
    public void chart_detail_daily_hours(String[] emp_name,ArrayList<Daily_Punchin_Hours_Chart>daily_punchin_hours_charts){

        XAxis xAxis = mBinding.dailyHours.mChart.getXAxis();
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setDrawGridLines(false);
        xAxis.setDrawAxisLine(false);
        xAxis.setTextColor(Color.parseColor("#000000"));
        xAxis.setLabelCount(12);
        mBinding.dailyHours.mChart.getXAxis().setDrawLabels(true);
        try {
            // Building the label formatter is wrapped in a try block, so a failure there only
            // prints the stack trace and the chart keeps its previous formatter.
            mBinding.dailyHours.mChart.getXAxis().setValueFormatter(new LabelFormatter(emp_name));
        }catch (Exception e){
            e.printStackTrace();
        }
        xAxis.setGranularityEnabled(true);


        YAxis leftAxis = mBinding.dailyHours.mChart.getAxisLeft();
        leftAxis.setLabelCount(4, false);
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setPosition(YAxis.YAxisLabelPosition.OUTSIDE_CHART);
        leftAxis.setTextColor(Color.parseColor("#000000"));
        leftAxis.setSpaceTop(15f);
        leftAxis.setStartAtZero(true);
        leftAxis.setDrawLabels(true);

        YAxis rightAxis = mBinding.dailyHours.mChart.getAxisRight();
        rightAxis.setDrawGridLines(false);
        rightAxis.setLabelCount(8, false);
        rightAxis.setSpaceTop(15f);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setTextColor(getResources().getColor(android.R.color.transparent));


        Legend l = mBinding.dailyHours.mChart.getLegend();
        l.setVerticalAlignment(Legend.LegendVerticalAlignment.BOTTOM);
        l.setHorizontalAlignment(Legend.LegendHorizontalAlignment.CENTER);
        l.setOrientation(Legend.LegendOrientation.HORIZONTAL);
        l.setFormSize(0f); // set the size of the legend forms/shapes

        DayAxisValueFormatter xAxisFormatter = new DayAxisValueFormatter(mBinding.dailyHours.mChart,emp_name);

        XYMarkerView_hours mv = new XYMarkerView_hours(context, xAxisFormatter);
        mv.setChartView(mBinding.dailyHours.mChart); // For bounds control
        mBinding.dailyHours.mChart.setMarker(mv); // Set the marker to the chart


        Description description =new Description();
        description.setText("");
        mBinding.dailyHours.mChart.setDescription(description);


        setData_daily_hours(daily_punchin_hours_charts.size()-3,50,daily_punchin_hours_charts);

        //Animation
        mBinding.dailyHours.mChart.animateXY(500, 500);
        mBinding.dailyHours.mChart.setPinchZoom(false);
        // Markers are configured above but switched off here, after the data has been set.
        mBinding.dailyHours.mChart.setDrawMarkers(false);
    }

    /**
     * Fixes the x range to 0 through count + 2 and turns the page's middle entries into bars; with
     * 5 entries, count is 2, the axis spans 0 to 4, and bars sit at x = 1, 2 and 3, leaving the
     * blank ends empty.
     */
    private void setData_daily_earning(int count, float range,ArrayList<Daily_Earning_Chart>dailyEarningCharts) {
        mBinding.dailyEarn.mChart.getXAxis().setAxisMinValue(0.0f);
        mBinding.dailyEarn.mChart.getXAxis().setAxisMaxValue(0 + count + 1.0f + 1.0f);

        float start = 0f;
        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = (int) start; i < start + count + 1; i++) {
            float val = (float) (Math.random() * (range + 1));

            values.add(new BarEntry(i+1, val));
        }

        // first and last entries are blank padding
        ArrayList<BarEntry> y_values = new ArrayList<>();
        // Skipping index 0 and the last index drops the blank padding entries, while each kept bar
        // keeps its list index as its x value.
        for (int i =0;i<dailyEarningCharts.size(); i++) {
            if ((i!=0)&&(i!=(dailyEarningCharts.size()-1))){
                y_values.add(new BarEntry((i), dailyEarningCharts.get(i).getY()));
            }
        }

        new BarDataSet(y_values, "The year 2017");

        BarDataSet set1;

        // Callers clear the chart before this runs, and clearing removes its data, so in the shown
        // flows the else branch builds a new data set.
        if (mBinding.dailyEarn.mChart.getData() != null &&
                mBinding.dailyEarn.mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet)mBinding.dailyEarn.mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBinding.dailyEarn.mChart.getData().notifyDataChanged();
            mBinding.dailyEarn.mChart.notifyDataSetChanged();

        } else {
            BarDataSet bardataset = new BarDataSet(y_values, "");

            //for multi color
            int[]array=getResources().getIntArray(R.array.androidcolors);
            ArrayList<Integer> procolors = new ArrayList<>();

            // Only the first two colors of R.array.androidcolors are used, and MPAndroidChart
            // cycles through a set's colors by entry index, so the bars alternate between those
            // two colors.
            for (int c = 0; c<2; c++)
                procolors.add(array[c]);
            bardataset.setColors(procolors);

            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(bardataset);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(12f);
            // A bar width of 0.4 of one x unit leaves a gap between neighbouring bars, which are
            // one unit apart.
            data.setBarWidth(0.4f);

            mBinding.dailyEarn.mChart.getAxisLeft().setValueFormatter(new YAxisLabelFormatter());

            mBinding.dailyEarn.mChart.setData(data);
            mBinding.dailyEarn.mChart.setPinchZoom(false);
            // Scaling is turned off as well as pinch zoom, so the chart's width, set from the
            // entry count, stays the way to see every bar.
            mBinding.dailyEarn.mChart.setScaleEnabled(false);
            mBinding.dailyEarn.mChart.setDrawMarkers(false);

        }
    }

    /**
     * Builds the hours bars the same way as setData_daily_earning; the y value is cast from double
     * to float, and each bar carries its entry's last punch-in time as its data payload.
     */
    private void setData_daily_hours(int count, float range,ArrayList<Daily_Punchin_Hours_Chart>daily_punchin_hours_charts) {
        mBinding.dailyHours.mChart.getXAxis().setAxisMinValue(0.0f);
        mBinding.dailyHours.mChart.getXAxis().setAxisMaxValue(0 + count + 1.0f + 1.0f);
        float start = 0f;
        ArrayList<BarEntry> values = new ArrayList<>();

        for (int i = (int) start; i < start + count + 1; i++) {
            float val = (float) (Math.random() * (range + 1));

            values.add(new BarEntry(i+1, val));
        }

        // first and last entries are blank padding
        ArrayList<BarEntry> y_values = new ArrayList<>();
        for (int i =0;i<daily_punchin_hours_charts.size();i++) {
            if ((i!=0)&&(i!=(daily_punchin_hours_charts.size()-1))){

                // The third BarEntry argument is stored as the entry's data object, and no value
                // is read from it in this class.
                y_values.add(new BarEntry((i), (float)daily_punchin_hours_charts.get(i).getY(),daily_punchin_hours_charts.get(i).getLastPunchInDateTime()));
            }
        }

        new BarDataSet(y_values, "The year 2017");

        BarDataSet set1;

        if (mBinding.dailyHours.mChart.getData() != null &&
                mBinding.dailyHours.mChart.getData().getDataSetCount() > 0) {
            set1 = (BarDataSet)mBinding.dailyHours.mChart.getData().getDataSetByIndex(0);
            set1.setValues(values);
            mBinding.dailyHours.mChart.getData().notifyDataChanged();
            mBinding.dailyHours.mChart.notifyDataSetChanged();

        }  else {
            BarDataSet bardataset = new BarDataSet(y_values, "");

            //for multi color
            int[]array=getResources().getIntArray(R.array.androidcolors);
            ArrayList<Integer> procolors = new ArrayList<>();

            for (int c = 0; c<2; c++)
                procolors.add(array[c]);
            bardataset.setColors(procolors);

            // Bar value labels use YLabelFormatter, and the left axis uses the double variant of
            // the axis formatter, because hours are fractional.
            bardataset.setValueFormatter(new YLabelFormatter());
            ArrayList<IBarDataSet> dataSets = new ArrayList<>();
            dataSets.add(bardataset);
            BarData data = new BarData(dataSets);
            data.setValueTextSize(12f);
            data.setBarWidth(0.4f);
            mBinding.dailyHours.mChart.getAxisLeft().setValueFormatter(new YAxisLabelFormatter_Double());
            mBinding.dailyHours.mChart.setData(data);
            mBinding.dailyHours.mChart.setPinchZoom(false);
            mBinding.dailyHours.mChart.setScaleEnabled(false);
        }
    }


    /**
     * A non-cancelable dialog; pressing OK starts TutorialActivity and calls finishAffinity, which
     * needs the context to be an Activity, so every activity in the current task is finished.
     */
    public static void logout_dialog(final Context context, int text) {
        final AlertDialog.Builder dlg = new AlertDialog.Builder(context);
        dlg.setMessage(text);
        dlg.setTitle(context.getResources().getString(R.string.txt_title));
        dlg.setPositiveButton(context.getResources().getString(R.string.txt_ok),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent i = new Intent(context, TutorialActivity.class);
                        context.startActivity(i);
                        ((Activity) context).finishAffinity();
                        Global.activityenterAnim(context);
                        dialog.dismiss();
                    }
                });
        AlertDialog alert = dlg.create();
        alert.setCancelable(false);
        alert.show();
    }
    /**
     * Builds the subscription-limit dialog; the upgrade button is added only when the stored
     * user's boss email equals their own email, while the logout button is always present.
     */
    public void showDialogUpgrade(String message, final Context context) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setCancelable(false);
        builder.setMessage(message);
        Gson gson = new Gson();
        _userInfo = null;
        _userInfo = gson.fromJson(
                Global.getPreference("userObject", ""), UserInfo.class);
        if (_userInfo.employee.boss_email.equals(_userInfo.employee.email)) {
            builder.setPositiveButton(context.getResources().getString(R.string.txt_upgrade),new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    // Resets the stored check date and marks "dashboard" as the return fragment,
                    // which is the value onResume checks before it fetches again.
                    Global.storePreference("PREF_CHECKED_DATE", "0");
                    Pref.setValue(context, "frag", "dashboard");
                    Intent i = new Intent(context, SubscriptionActivity.class);
                    context.startActivity(i);
                    Global.activityenterAnim(context);
                }
            });
        }
        // The logout action casts the context to HomeActivity, so this dialog must be shown from
        // that activity.
        builder.setNegativeButton(context.getResources().getString(R.string.txt_logout),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                ((HomeActivity)context).syncDatawithGUID(0);

            }
        });
        AlertDialog alert = builder.create();
        alert.show();

    }

    /**
     * Appends one blank entry (empty label, value 0) to the end of the flat earnings list, not to
     * any page, so it is only shown after the pages are rebuilt.
     */
    public void set_daily_earning_blank_data(){
        Daily_Earning_Chart[] daily_earning_chart2 = new Daily_Earning_Chart[1];
        daily_earning_chart2[0]=new Daily_Earning_Chart();
        daily_earning_chart2[0].setX("");
        daily_earning_chart2[0].setY(0);
        daily_earning_charts.add(daily_earning_chart2[0]);
    }

    /**
     * Same as set_daily_earning_blank_data, but for the flat hours list, using a zero double
     * value.
     */
    public void set_daily_hours_blank_data(){
        Daily_Punchin_Hours_Chart[] daily_punchin_hours_charts2 = new Daily_Punchin_Hours_Chart[1];
        daily_punchin_hours_charts2[0]=new Daily_Punchin_Hours_Chart();
        daily_punchin_hours_charts2[0].setX("");
        daily_punchin_hours_charts2[0].setY(0.0);
        daily_punchin_hours_charts.add(daily_punchin_hours_charts2[0]);

    }

    /**
     * Sets the shared toolbar title, changes a first-login flag from "1" to "0", and fetches again
     * only when the update flag is "true" and the stored fragment is "dashboard".
     */
    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.tvtitle.setText("Daily Summary");
        if (Pref.getValue(context, "first_time_login", "").equals("1")) {

            Pref.setValue(context, "first_time_login", "0");
        }

        if (Pref.getValue(getActivity(), "call_checkforupdate_api", "").equals("true")) {
            String frg = Pref.getValue(getActivity(), "frag", "");
            if (frg.equals("dashboard")) {
                if (CheckInternet.isInternetConnected(getActivity())) {
                    // The employee offset is reset to 0 and any open progress dialog is dismissed
                    // before the new fetch shows its own dialog.
                    Pref.setValue(context, "emp_offset", 0);
                    Global.dismissProgressDialog();
                    call_api();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        }
    }
}
