/*
 * Shows a paged list of vacation and sick leave records for a chosen date range and set of
 * employees, and lets the user delete a record or open the screen that adds one. Pressing Go
 * resets paging and calls call_api, which joins the selected employee ids and runs
 * ViewLeavesAsync; its reply is parsed into the shared json, status and message fields, then
 * turned into Leaves objects for the list adapter. A delete tap stores the record's leave id and
 * runs DeleteLeaveAsync, which reloads the first page on success. Filter and paging state is
 * shared with other screens through the static filter_emp list, the filter adapters' static lists
 * and Pref keys such as offset, filter_emp and leave_report.
 */
package com.obtezo.DashBoard.Leaves;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.Invoice.FilterEmployeeListActivity;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.adapter.FilterSubJobListAdapter;
import com.obtezo.adapter.Vacation_sickReportAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityLeaveReportBinding;
import com.obtezo.model.Leaves;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.lang.reflect.Type;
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
 * Activity bound to the activity_leave_report layout; its fields hold the date range, the employee
 * filter and the last server reply, which both background tasks share.
 */
public class ListLeaveReportFragment extends Activity {

    Context context;
    Calendar myCalendar;
    /**
     * message holds the server's last message for toasts and dialogs; leave_id is set by the
     * adapter's delete callback just before DeleteLeaveAsync reads it.
     */
    String message, leave_id;
    /**
     * The "data" object of the latest reply, written on a background thread by either
     * processResponse method and read on the UI thread in onPostExecute.
     */
    JSONObject json;

    /**
     * status is the text "true" or "false" from the list reply, or null when the request failed
     * before parsing.
     */
    String status, from_date, to_date;
    String pickedDate;
    /**
     * Picker fields, with months zero-based as in Calendar.MONTH; they seed each new
     * DatePickerDialog, so reopening a picker shows the last chosen date.
     */
    int from_day, from_year, from_month;
    int to_day, to_year, to_month;
    String filter_employee;

    /**
     * Static, so it outlives this screen and is visible to other classes; onResume rebuilds it
     * from the filter adapter and call_api joins it into the emp_id parameter.
     */
    public static ArrayList<String> filter_emp = new ArrayList<String>();
    /**
     * leavesArrayList holds only the latest page, while leavesArrayList_main accumulates pages and
     * is the list the first adapter is built on.
     */
    ArrayList<Leaves> leavesArrayList = new ArrayList<Leaves>();
    ArrayList<Leaves> leavesArrayList_main = new ArrayList<Leaves>();

    DatePickerDialog datePickerDialog;
    Vacation_sickReportAdapter adapter;

    com.obtezo.itimepunchplus.databinding.ActivityLeaveReportBinding mBinding;


    /**
     * Login key sent with the list request; it keeps its previous value, null at first, when the
     * stored user object yields no key.
     */
    String loginkey;

    UserInfo _userInfo;

    @Override
    protected void onCreate(Bundle arg0) {
        super.onCreate(arg0);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_leave_report);
        context = this;
        init();
        mBinding.txtTitle.setText("Vacation/Sick Report");
        // Setting leave_report to "1" makes onResume reload the list when the user comes back from
        // the add screen; emp_id is cleared before opening it.
        mBinding.fab.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                Pref.setValue(context, "leave_report", "1");
                Pref.setValue(context, "emp_id", "");
                context.startActivity(new Intent(context, AddLeaveFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });
        mBinding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        // The employee picks made on the filter screen come back through
        // FilterEmployeeListAdapter.datalist, which onResume reads.
        mBinding.lnSelectEmployees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                Pref.setValue(ListLeaveReportFragment.this, "from_sub_job_report", "leave");
                Intent intent = new Intent(context, FilterEmployeeListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        // fromdate button listeneres
        mBinding.txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                fromdate();
            }
        });
        // todate button listeneres
        mBinding.txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                todate();
            }
        });
        // Clears every employee filter and hides the list until Go is pressed again.
        mBinding.txtRightReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                filter_emp.clear();
                if (FilterEmployeeListAdapter.datalist != null)
                    FilterEmployeeListAdapter.datalist.clear();
                Pref.setValue(context, "filter_emp", "");
                mBinding.gvItems.setVisibility(View.GONE);
                mBinding.fab.setVisibility(View.VISIBLE);
                // The pref was just emptied, so this branch always runs and the label reads "0
                // Selected".
                if (Pref.getValue(context, "filter_emp", "").equals(""))
                    mBinding.txtEmpSelected.setText(filter_emp.size() + " Selected");
                else
                    mBinding.txtEmpSelected.setText(Pref.getValue(context, "filter_emp", "") + " Selected");

            }
        });
        mBinding.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View arg0) {
                // Offset 0 makes onPostExecute build a new adapter instead of appending to the old
                // one.
                leavesArrayList_main.clear();
                Pref.setValue(context, "offset", 0);
                leavesArrayList_main.clear();
                leavesArrayList.clear();
                call_api();
            }
        });
    }

    /**
     * Must run after setContentView, because getdate writes into the bound date views; both dates
     * start at today and paging starts at offset 0.
     */
    public void init() {
        myCalendar = Calendar.getInstance();
        getdate();

        Pref.setValue(context, "offset", 0);
        leavesArrayList = new ArrayList<>();
        leavesArrayList_main = new ArrayList<>();
    }

    public void getdate() {
        Calendar calendar = Calendar.getInstance();
        // Unlike the picker labels, this formatter uses the device's default locale, so the month
        // abbreviation follows the device language.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
        String formattedDate = df.format(calendar.getTime());
        Log.v("day", calendar.get(Calendar.DAY_OF_MONTH) + " month" + calendar.get(Calendar.MONTH) + " year:" + calendar.get(Calendar.YEAR));
        from_day = calendar.get(Calendar.DAY_OF_MONTH);
        from_month = calendar.get(Calendar.MONTH);
        from_year = calendar.get(Calendar.YEAR);

        to_day = calendar.get(Calendar.DAY_OF_MONTH);
        to_month = calendar.get(Calendar.MONTH);
        to_year = calendar.get(Calendar.YEAR);

        mBinding.txtfromdate.setText(formattedDate);
        mBinding.txttodate.setText(formattedDate);

        from_date = formattedDate;
        to_date = formattedDate;
        System.out.println(formattedDate);
    }

    // whole days between two timestamps
    public long printDifference_new(long startDate, long endDate) {

        // Integer division truncates toward zero: 36 hours (129,600,000 ms) gives 1 day, and an
        // end 36 hours before the start gives -1.
        long different = endDate - startDate;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;


        long elapsedDays = different / daysInMilli;

        return elapsedDays;
    }


    public void fromdate() {
        // The max date is set to now, so no future day can be picked for either end of the range.
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month, from_day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Both listeners write into the one shared myCalendar, and the label methods format
            // whatever it last holds.
            myCalendar.set(Calendar.YEAR, year);
            myCalendar.set(Calendar.MONTH, monthOfYear);

            myCalendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
            from_year = year;
            from_month = monthOfYear;
            from_day = dayOfMonth;

            updateLabelfrom();
        }

    };

    private void updateLabelfrom() {

        SimpleDateFormat sdf_t = new SimpleDateFormat("yyyy-MMM-dd",
                Locale.US);

        Log.e("date", sdf_t.format(myCalendar.getTimeInMillis())
                + " " + myCalendar.get(Calendar.MONTH) + " " +
                myCalendar.get(Calendar.DATE));
        pickedDate = sdf_t.format(myCalendar.getTimeInMillis());
        // from_date is both sent to the server and saved under the from_date pref; a failed parse
        // would leave it null.
        from_date = parseDateToddMMyyyy(sdf_t.format(myCalendar.getTime()));
        Pref.setValue(context, "from_date", from_date);
        mBinding.txtfromdate.setText(parseDateToddMMyyyy(sdf_t.format(myCalendar.getTime())));
    }

    public void todate() {
        datePickerDialog = new DatePickerDialog(context, date_to, to_year, to_month, to_day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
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

    private void updateLabelto() {

        SimpleDateFormat sdf_t = new SimpleDateFormat("yyyy-MMM-dd",
                Locale.US);

        Log.e("date", sdf_t.format(myCalendar.getTimeInMillis())
                + " " + myCalendar.get(Calendar.MONTH) + " " +
                myCalendar.get(Calendar.DATE));
        pickedDate = sdf_t.format(myCalendar.getTimeInMillis());
        // Same steps as updateLabelfrom, but for the end date and the to_date pref.
        to_date = parseDateToddMMyyyy(sdf_t.format(myCalendar.getTime()));
        Pref.setValue(context, "to_date", to_date);
        mBinding.txttodate.setText(parseDateToddMMyyyy(sdf_t.format(myCalendar.getTime())));
    }

    /**
     * Input and output share one pattern in the US locale, so this reformats a string that is
     * already in that pattern. It returns null when parsing fails.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "yyyy-MMM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(outputPattern, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);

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

    @Override
    protected void onResume() {
        super.onResume();
        // filter_emp is rebuilt from scratch on every resume, taking the employee id of each
        // filter item whose is_selected text equals "true".
        filter_emp.clear();
        if (Pref.getValue(context, "filter_emp", "").equals(""))
            mBinding.txtEmpSelected.setText(filter_emp.size() + " Selected");
        else {
            if (FilterEmployeeListAdapter.datalist != null) {
                for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                    if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true"))
                        filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                }
            }
            mBinding.txtEmpSelected.setText(Pref.getValue(context, "filter_emp", "") + " Selected");
        }

        // The flag is reset to "0" before reloading, so only the first resume after visiting the
        // add screen triggers a fresh first page.
        if (Pref.getValue(context, "leave_report", "").equals("1")) {
            Pref.setValue(context, "leave_report", "0");
            Pref.setValue(context, "offset", 0);
            leavesArrayList_main.clear();
            leavesArrayList.clear();
            call_api();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after super.onBackPressed, so the shared filter state is cleared while the screen
        // finishes and the next visit starts with no employees selected.
        filter_emp.clear();
        if (FilterEmployeeListAdapter.datalist != null) {
            FilterEmployeeListAdapter.datalist.clear();
            // Setting the list to null also makes onResume's null check skip rebuilding from it.
            FilterEmployeeListAdapter.datalist = null;
        }
        if (FilterSubJobListAdapter.datalist != null)
            FilterSubJobListAdapter.datalist.clear();

        if (FilterEmployeeListAdapter.datalist1 != null) {
            FilterEmployeeListAdapter.datalist1.clear();
            FilterEmployeeListAdapter.datalist1 = null;
        }
        if (FilterSubJobListAdapter.datalist1 != null)
            FilterSubJobListAdapter.datalist1.clear();

        Pref.setValue(context, "filter_emp", "");
    }

    public void call_api() {
        if (CheckInternet.isInternetConnected(context)) {
            // Joins ids with commas and no spaces: ids 12, 15 and 20 give "12,15,20", and an empty
            // filter sends an empty emp_id.
            filter_employee = "";
            if (filter_emp.size() > 0) {
                for (int i = 0; i < filter_emp.size(); i++) {
                    if (filter_employee.length() == 0)
                        filter_employee = filter_emp.get(i);
                    else
                        filter_employee = filter_employee + "," + filter_emp.get(i);
                }
            }
            new ViewLeavesAsync().execute();
        } else
            CheckInternet.make_toast(context);
    }


    public class ViewLeavesAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        protected Void doInBackground(Void... unused) {
            try {
                // Cleared first, so if the request throws before processResponse runs,
                // onPostExecute falls through to the generic server error toast.
                status = null;

                Gson gson = new Gson();

                // The key is taken only when a stored user object exists, IS_LOGIN is true and the
                // key is non-empty.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                // The chosen dates are saved under the _value keys and sent with the request.
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", filter_employee));
                nameValuePair.add(new BasicNameValuePair("from_date", from_date));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date));
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                // Pages are 10 records each, and the offset comes from the shared pref that Go,
                // resume and delete reset to 0.
                nameValuePair.add(new BasicNameValuePair("offset", Pref.getValue(context, "offset", 0) + ""));

                responseMap = ApiFunctions.getResponseString("listleave", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Global.dismissProgressDialog();
            // Three outcomes: "true" shows the data, "false" maps response codes to dialogs, and
            // anything else, including null, shows a generic error.
            if ("true".equals(status))
                try {
                    if (json.getString("responseCode").equals("200")) {
                        JSONObject balanceObjects = json.getJSONObject("remainHours");
                        if (balanceObjects.length() > 0) {
                            JSONObject vacationObjects = balanceObjects.getJSONObject("vacation");
                            JSONObject sickObjects = balanceObjects.getJSONObject("sick");
                        }
                        try {
                            leavesArrayList.clear();
                            JSONArray jsonArray = json.getJSONArray("data");
                            Type listType = new TypeToken<List<Leaves>>() {
                            }.getType();
                            // Gson replaces the page list with a new one built from the "data"
                            // array of the reply.
                            leavesArrayList = new Gson().fromJson(String.valueOf(jsonArray), listType);
                            Log.e("list_size", leavesArrayList.size() + "-----");
                            // A full page of exactly 10 stores call_next_api as "1", marking that
                            // another page may exist; a shorter page stores "0".
                            if (leavesArrayList.size() == 10)
                                Pref.setValue(context, "call_next_api", "1");
                            else
                                Pref.setValue(context, "call_next_api", "0");
                            if (leavesArrayList.size() > 0) {
                                // At offset 0 a new adapter is built on the accumulated list with
                                // its delete callback; at other offsets the page is appended to
                                // the existing adapter.
                                if (Pref.getValue(context, "offset", 0) == 0) {
                                    leavesArrayList_main.addAll(leavesArrayList);
                                    adapter = new Vacation_sickReportAdapter(context, leavesArrayList_main, ListLeaveReportFragment.this);
                                    adapter.onClickDeleteListener(new OnClickDeleteListener() {
                                        @Override
                                        public void onClickDeleteListener(int position) {
                                            // The id is looked up by position in the adapter's
                                            // static itemsData, then the delete request runs.
                                            leave_id = (Vacation_sickReportAdapter.itemsData.get(position).getLeave_id());
                                            call_delete_api();
                                        }
                                    });
                                    mBinding.gvItems.setAdapter(adapter);
                                } else {
                                    adapter.addalldata(leavesArrayList, ListLeaveReportFragment.this);
                                    adapter.notifyDataSetChanged();
                                }
                                mBinding.gvItems.setVisibility(View.VISIBLE);
                            }

                            // The toast appears only when this page and everything gathered so far
                            // are both empty, so an empty later page shows nothing.
                            if (leavesArrayList.size() == 0 && leavesArrayList_main.size() == 0) {
                                mBinding.gvItems.setVisibility(View.GONE);
                                Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            else if ("false".equals(status)) {
                // 303 opens the expired-login dialog, 403 the upgrade dialog with the server
                // message, 603 the account-disabled dialog; other or missing codes toast the
                // message.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout("" + getString(R.string.account_disable), context);
                    } else
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Keeps only the reply's "data" object in json, then reads status and message from it;
     * getString throws if either is missing, which the caller's catch absorbs.
     */
    public void processResponse(String response) throws JSONException {
        Log.e("responseString", response + "-------");
        json = new JSONObject(response);
        json = json.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");

    }

    /**
     * Returns true when an active network is connected or connecting, and false when there is no
     * active network.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = conMgr.getActiveNetworkInfo();
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }

    public void call_delete_api() {
        if (CheckInternet.isInternetConnected(context)) {
            new DeleteLeaveAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    public class DeleteLeaveAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        /**
         * This boolean hides the activity's String status, so a delete never changes the status
         * the list task reads.
         */
        boolean status = false;
        private Map<String, String> responseMap;

        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        protected Void doInBackground(Void... unused) {
            try {
                // json and message are reset first, so a request that fails before parsing yields
                // an empty responseCode and the default error text.
                json = new JSONObject();
                message = "There was an error at the server.";
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // Unlike the list request, the login key here comes straight from the login_key
                // preference, and emp_id from the Pref value the fab clears.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("leave_id", leave_id));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("deleteleave", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Global.dismissProgressDialog();
            // On a 200 reply the list is hidden, the server message shown and the first page
            // fetched again with the same filters.
            if (status) {
                if (json.optString("responseCode").equals("200")) {
                    mBinding.gvItems.setVisibility(View.GONE);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    Pref.setValue(context, "offset", 0);
                    leavesArrayList_main.clear();
                    leavesArrayList.clear();
                    call_api();
                }
            } else {
                // Only 303 and 403 get dialogs here; any other or missing code toasts the message.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        HomeActivity.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        HomeActivity.showDialogUpgrade(message, context);
                    } else
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Writes the activity's json and message fields; optBoolean gives false when status is
         * missing, which sends onPostExecute to the error branch.
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            json = new JSONObject(response);
            json = json.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                if (json.getString("responseCode").equals("200"))
                    ;
            }
        }
    }
}
