/*
 * Shows a paged list of comp time entries from the server's listadvance endpoint for a chosen date
 * range and set of employees, and lets the user delete an entry or open the add screen. onCreate
 * wires the date pickers, the employee filter, the reset button and the Go button. Go, onResume
 * after an add, and a successful delete each reset the offset preference to 0, clear both lists
 * and call call_api, which builds a comma-joined employee id string and runs CompTimeAsync. Both
 * background tasks write the shared json and message fields through a processResponse method and
 * then branch on status and responseCode in onPostExecute on the UI thread. Selected employees
 * pass between this screen and FilterEmployeeListActivity through the static filter_emp list,
 * FilterEmployeeListAdapter.datalist and the filter_emp preference.
 */
package com.obtezo.DashBoard.CompTimeTracking;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnykov.fab.FloatingActionButton;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.Invoice.FilterEmployeeListActivity;
import com.obtezo.adapter.CompTimeReportAdapter;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.adapter.FilterSubJobListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityCompReportBinding;
import com.obtezo.model.CompTimeTrack;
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

public class CompTimeReportActivity extends Activity {

    Context context;
    View rootView;
    FloatingActionButton fab;
    ListView lvItems;
    /**
     * _userInfo is static and is rebuilt from the userObject preference on every list request;
     * loginkey is only overwritten when that user is logged in with a non-empty key, so otherwise
     * it keeps whatever value it last held.
     */
    public static UserInfo _userInfo = null;
    String loginkey, to_date, from_date;
    CompTimeReportAdapter adapter;
    ActivityCompReportBinding mBinding;
    /**
     * status holds the list response's status string; "500" is the value CompTimeAsync resets it
     * to before each request, so a request that throws before processResponse sets it falls
     * through to the generic server error toast.
     */
    String status = "500", pickedDate;
    /**
     * json is written by processResponse on the background thread and read in onPostExecute;
     * AsyncTask runs onPostExecute after doInBackground returns, so the read sees the latest
     * response.
     */
    JSONObject json;
    /**
     * compTimeTrackArrayList holds only the last page returned, while compTimeTrackArrayList_main
     * accumulates every page and is the list the adapter is built on at offset 0.
     */
    ArrayList<CompTimeTrack> compTimeTrackArrayList = new ArrayList<>();
    ArrayList<CompTimeTrack> compTimeTrackArrayList_main = new ArrayList<>();
    /**
     * Months use Calendar's zero-based numbering, which is the form DatePickerDialog expects when
     * it reopens at the last chosen day.
     */
    int from_year, from_month, from_day, to_year, to_month, to_day;
    DatePickerDialog datePickerDialog;
    /**
     * filter_emp is static, so it outlives this activity; onResume rebuilds it from
     * FilterEmployeeListAdapter.datalist, and the reset button and back press empty it.
     */
    public static ArrayList<String> filter_emp = new ArrayList<String>();
    String filter_employee;
    Calendar myCalendar;
    /**
     * adv_id is set by the adapter's delete callback and read by DeleteCompAsync, so it must be
     * set before call_delete_api runs.
     */
    String adv_id, message;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The binding must exist before init runs, because getdate writes today's date into the
        // from and to labels.
        mBinding = DataBindingUtil.setContentView(CompTimeReportActivity.this, R.layout.activity_comp_report);

        context = CompTimeReportActivity.this;



        init();

        mBinding.fab.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                // A comp_report value of 1 tells onResume to reload the list from offset 0 when
                // the user comes back from the add screen; emp_id is emptied here, and
                // DeleteCompAsync later sends this same preference.
                Pref.setValue(context, "comp_report", "1");
                Pref.setValue(context, "emp_id", "");
                context.startActivity(new Intent(context, AddCompTimeTrackingFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });

        mBinding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();
            }
        });

        mBinding.lnSelectEmployees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The value comp is stored under from_sub_job_report before the shared filter
                // screen opens; the picks come back through FilterEmployeeListAdapter.datalist,
                // which onResume reads.
                Pref.setValue(CompTimeReportActivity.this, "from_sub_job_report", "comp");

                Intent intent = new Intent(context, FilterEmployeeListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        mBinding.txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                fromdate();
            }
        });
        mBinding.txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                todate();
            }
        });

        mBinding.txtRightReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Clears both the static id list and the adapter's shared selection so the filter
                // screen and the next request start with no employees; the list is hidden but not
                // refetched until Go is pressed.
                filter_emp.clear();
                if (FilterEmployeeListAdapter.datalist != null) {
                    FilterEmployeeListAdapter.datalist.clear();
                }
                Pref.setValue(context, "filter_emp", "");
                mBinding.gvItems.setVisibility(View.GONE);
                mBinding.fab.setVisibility(View.VISIBLE);
                // The preference was just emptied, so this branch sets the label to 0 Selected.
                if (Pref.getValue(context, "filter_emp", "").equals("")){
                    mBinding.txtEmpSelected.setText(filter_emp.size() + " Selected");
                }else {
                    mBinding.txtEmpSelected.setText(Pref.getValue(context, "filter_emp", "") + " Selected");
                }
            }
        });

        mBinding.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Go always restarts paging, because offset 0 makes onPostExecute build a new
                // adapter instead of appending.
                Pref.setValue(context, "offset", 0);
                compTimeTrackArrayList.clear();
                compTimeTrackArrayList_main.clear();
                call_api();
            }
        });
    }

    /**
     * Run from onCreate, it sets both dates to today and empties both lists and the offset before
     * any request is made.
     */
    public void init() {
        myCalendar = Calendar.getInstance();
        getdate();
        Pref.setValue(context, "offset", 0);
        compTimeTrackArrayList.clear();
        compTimeTrackArrayList_main.clear();
    }

    public void getdate() {

        final Calendar c = Calendar.getInstance();
        // The pattern yields year, three-letter month and day; this formatter uses the default
        // locale while the picker handlers use Locale.US, and the same string is sent to the
        // server as from_date and to_date.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd");
        String strDate = sdf.format(c.getTime());
        Log.v("day", c.get(Calendar.DAY_OF_MONTH) + " month" + c.get(Calendar.MONTH) + " year:" + c.get(Calendar.YEAR));

        from_day = c.get(Calendar.DAY_OF_MONTH);
        from_month = c.get(Calendar.MONTH);
        from_year = c.get(Calendar.YEAR);
        to_day = c.get(Calendar.DAY_OF_MONTH);
        to_month = c.get(Calendar.MONTH);
        to_year = c.get(Calendar.YEAR);

        mBinding.txtfromdate.setText(strDate);
        mBinding.txttodate.setText(strDate);
        from_date = strDate;
        to_date = strDate;
        System.out.println(strDate);

    }

    /**
     * Splits endDate minus startDate, in milliseconds, into days, hours, minutes and seconds by
     * repeated division and remainder, and returns only the whole days. For example, a difference
     * of 90,000,000 ms gives 1 day with 3,600,000 ms (one hour) left over, so it returns 1. A
     * negative difference gives zero or a negative count, because Java division truncates toward
     * zero.
     */
    public long printDifference_new(long startDate, long endDate) {
        //milliseconds
        long different = endDate - startDate;

        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;

        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedHours = different / hoursInMilli;
        different = different % hoursInMilli;

        long elapsedMinutes = different / minutesInMilli;
        different = different % minutesInMilli;

        long elapsedSeconds = different / secondsInMilli;

        return elapsedDays;
    }

    public void fromdate() {

        // The dialog opens at the last from date, and setMaxDate stops the user from choosing a
        // day after now.
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month, from_day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
            // Both handlers share myCalendar, so it only holds whichever date was picked last; the
            // from_* fields are what keep the from date.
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

        // Locale.US makes the month abbreviation English regardless of the device language.
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);

        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        // The string is passed through parseDateToddMMyyyy with the same pattern, so it comes back
        // unchanged; it is also saved in the from_date preference.
        from_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "from_date", from_date);
        mBinding.txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    public void todate() {

        // Same as fromdate, but for the to date, its listener and its stored parts.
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

        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);

        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        // Same steps as updateLabelfrom, but for the to date and the to_date preference.
        to_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "to_date", to_date);
        mBinding.txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * Parses and reformats with the same yyyy-MMM-dd pattern in Locale.US, so a valid input
     * returns an equal string. An input that fails to parse is logged and null is returned, and
     * the caller then stores that null as the date.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "yyyy-MMM-dd";
        String inputPattern = "yyyy-MMM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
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

        // filter_emp is rebuilt on every resume from the employees whose is_selected is "true" in
        // the shared adapter list, so returning from the filter screen picks up the new choice.
        filter_emp.clear();
        if (Pref.getValue(context, "filter_emp", "").equals("")){
            mBinding.txtEmpSelected.setText(filter_emp.size() + " Selected");
        }else {
            if (FilterEmployeeListAdapter.datalist != null) {
                for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                    if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                        filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                    }
                }
            }
            mBinding.txtEmpSelected.setText(Pref.getValue(context, "filter_emp", "") + " Selected");

        }

        // Consumes the flag set before opening the add screen; setting it back to 0 first makes
        // the reload happen once, not on every later resume.
        if (Pref.getValue(context, "comp_report", "").equals("1")) {
            Pref.setValue(context, "comp_report", "0");
            Pref.setValue(context, "offset", 0);
            compTimeTrackArrayList.clear();
            compTimeTrackArrayList_main.clear();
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
        // super.onBackPressed finishes the activity, but the static filter lists are shared with
        // the filter adapters and still need emptying here, or they would carry this selection to
        // the next screen that uses them.
        super.onBackPressed();

        filter_emp.clear();
        if (FilterEmployeeListAdapter.datalist != null) {
            FilterEmployeeListAdapter.datalist.clear();
            FilterEmployeeListAdapter.datalist = null;
        }
        if (FilterSubJobListAdapter.datalist != null) {
            FilterSubJobListAdapter.datalist.clear();
        }
        if (FilterEmployeeListAdapter.datalist1 != null) {
            FilterEmployeeListAdapter.datalist1.clear();
            FilterEmployeeListAdapter.datalist1 = null;
        }
        if (FilterSubJobListAdapter.datalist1 != null) {
            FilterSubJobListAdapter.datalist1.clear();
        }

        Pref.setValue(context, "filter_emp", "");
    }

    /* call first api */
    public void call_api() {
        // The selected ids are joined with commas and no trailing comma, so ["4","9"] becomes
        // "4,9"; with no selection, emp_id is sent as an empty string.
        if (CheckInternet.isInternetConnected(context)) {

            filter_employee = "";

            if (filter_emp.size() > 0) {
                for (int i = 0; i < filter_emp.size(); i++) {
                    if (filter_employee.length() == 0) {
                        filter_employee = filter_emp.get(i);
                    } else {
                        filter_employee = filter_employee + "," + filter_emp.get(i);
                    }
                }
            }
            CompTimeAsync compTimeAsync = new CompTimeAsync();
            compTimeAsync.execute();
        } else {
            CheckInternet.make_toast(context);
        }

    }

    /**
     * Used by CompTimeAsync, it expects the server JSON to have a data object holding status and
     * message; a missing key throws JSONException, which the task catches, leaving status at
     * "500".
     */
    public void processResponse(String response) throws JSONException {

        Log.e("responseString", response + "-------");
        JSONObject jsonObj = new JSONObject(response);

        json = jsonObj.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");
    }

    public void call_delete_api() {
        // Deletes the entry whose id is in adv_id; with no connection, only the toast is shown.
        if (CheckInternet.isInternetConnected(context)) {
            DeleteCompAsync deleteCompAsync = new DeleteCompAsync();
            deleteCompAsync.execute();
        } else {
            CheckInternet.make_toast(context);
        }

    }

    /* Calling Webservice */
    public class CompTimeAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Fetches one page of at most 10 entries, starting at the offset preference; the response
         * goes through the outer processResponse into status, json and message.
         */
        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Reset here so that a "true" left by the previous request cannot be acted on if this
            // one fails.
            status = "500";
            Global.showProgressDialog(context);
        }

        @Override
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
                // The range actually requested is saved in the from_date_value and to_date_value
                // preferences.
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);
                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", filter_employee));
                nameValuePair.add(new BasicNameValuePair("from_date", from_date));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date));
                // The limit of 10 pairs with the size == 10 check in onPostExecute that decides
                // whether another page may exist.
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                nameValuePair.add(new BasicNameValuePair("type", "2"));
                nameValuePair.add(new BasicNameValuePair("offset", "" + Pref.getValue(context, "offset", 0)));

                responseMap = ApiFunctions.getResponseString("listadvance", nameValuePair, true);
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

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Global.dismissProgressDialog();
            if (status.equals("true")) {
                try {
                    // A true status with any responseCode other than 200 ends here, with no
                    // message and no UI change.
                    if (!json.getString("responseCode").equals("200")) {
                        return;
                    }
                    try {
                        compTimeTrackArrayList.clear();

                        JSONArray jsonArray = json.getJSONArray("data");

                        Type listType = new TypeToken<List<CompTimeTrack>>() {
                        }.getType();

                        // Gson maps each object in the data array to a CompTimeTrack, and the page
                        // replaces compTimeTrackArrayList rather than adding to it.
                        compTimeTrackArrayList = new Gson().fromJson(String.valueOf(jsonArray), listType);

                        int size = compTimeTrackArrayList.size();
                        // A full page of 10 sets call_next_api to 1, meaning more rows may follow;
                        // a page of 7 rows, for example, sets it to 0.
                        if (size == 10) {
                            Pref.setValue(context, "call_next_api", "1");
                        } else {
                            Pref.setValue(context, "call_next_api", "0");
                        }


                        if (compTimeTrackArrayList.size() > 0) {
                            // At offset 0 the page seeds the main list and a fresh adapter over
                            // it; at a later offset the page is handed to the existing adapter,
                            // which was created by an earlier offset 0 response.
                            if (Pref.getValue(context, "offset", 0) == 0) {
                                compTimeTrackArrayList_main.addAll(compTimeTrackArrayList);

                                adapter = new CompTimeReportAdapter(context, compTimeTrackArrayList_main, CompTimeReportActivity.this);
                                adapter.onClickDeleteListener(new OnClickDeleteListener() {
                                    @Override
                                    public void onClickDeleteListener(int position) {
                                        // The id comes from the adapter's static itemsData at the
                                        // clicked position, not from compTimeTrackArrayList_main.
                                        adv_id = CompTimeReportAdapter.itemsData.get(position).getAdvance_id();
                                        CompTimeReportActivity.this.call_delete_api();
                                    }
                                });
                                mBinding.gvItems.setAdapter(adapter);
                            } else {
                                adapter.addalldata(compTimeTrackArrayList, CompTimeReportActivity.this);
                                adapter.notifyDataSetChanged();
                            }
                            mBinding.gvItems.setVisibility(View.VISIBLE);
                        } else {
                            // An empty later page also shows this toast, even though the rows
                            // already loaded stay visible.
                            Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();
                        }
                        /*Hide the list when there is no data*/
                        if (compTimeTrackArrayList_main.size() == 0) {
                            // The list is only hidden when both the accumulated list and the
                            // current page are empty.
                            if (compTimeTrackArrayList.size() == 0) {
                                mBinding.gvItems.setVisibility(View.GONE);
                            }

                        }
                    } catch (Exception e) {
                        e.getMessage();
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // optString returns an empty string when responseCode is absent, so the outer else
                // shows the message toast in that case.
                String value = json.optString("responseCode");
                if (value.length() > 0) {
                    if (value.equals("303")) {
                        // Codes 303, 403 and 603 get dialogs from DashboardFragment; 603 uses the
                        // account_disable string instead of the server message.
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (value.equals("403")) {

                        DashboardFragment.showDialogUpgrade(message, context);

                    } else if (value.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached when status is still "500", meaning the request or parsing failed, or
                // when the server sent any other status string.
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            }

        }
    }

    /**
     * Sends the login_key preference, the emp_id preference and adv_id to deleteadvance. Its own
     * boolean status and processResponse hide the outer ones, so the list's status string is not
     * touched, while json and message are still the outer fields.
     */
    public class DeleteCompAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "";
        boolean status = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                List<NameValuePair> nameValuePair = new ArrayList<>();
                // Unlike CompTimeAsync, this reads the login key straight from the login_key
                // preference rather than from the stored user object.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("adv_id", adv_id));

                responseMap = ApiFunctions.getResponseString("deleteadvance", nameValuePair, true);
                responseString = responseMap.get("ResponseString");


                if (responseMap != null) {
                    // This call resolves to DeleteCompAsync.processResponse, because the inner
                    // class's method takes precedence over the outer method with the same name.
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
            if (status) {
                // After a successful delete, the list is hidden and reloaded from offset 0, so the
                // removed row disappears in the full reload.
                if (json.optString("responseCode").equals("200")) {
                    mBinding.gvItems.setVisibility(View.GONE);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();

                    Pref.setValue(context, "offset", 0);
                    compTimeTrackArrayList_main.clear();
                    compTimeTrackArrayList.clear();
                    call_api();
                }

            } else {
                // Only 303 and 403 get dialogs here, taken from HomeActivity. Every other code
                // just shows the message.
                String value = json.optString("responseCode");
                if (value.length() > 0) {
                    if (value.equals("303")) {
                        HomeActivity.logout_dialog(context, R.string.login_key_expired);
                    } else if (value.equals("403")) {

                        HomeActivity.showDialogUpgrade(message, context);

                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            }

        }

        /**
         * Reads status with optBoolean, so a missing or non-boolean status counts as false and the
         * failure branch runs, while the string "true" also reads as true.
         */
        public void processResponse(String response) throws JSONException {

            Log.e("responseString", response + "-------");
            JSONObject jsonObj = new JSONObject(response);

            json = jsonObj.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");

            if (status) {
                String rescode = json.getString("responseCode");
                if (rescode.equals("200")) {
                }

            }

        }

    }

}
