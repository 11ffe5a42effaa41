/*
 * Shows a paged list of advance records from the "listadvance" endpoint for a chosen date range
 * and an optional set of employees, and deletes one record through "deleteadvance". The activity
 * keeps both dates as "yyyy-MMM-dd" text plus their day, month and year parts for the pickers. The
 * employee filter is the static filter_emp list, which onResume rebuilds from the selected rows of
 * FilterEmployeeListAdapter. call_api joins that list and starts CompTimeAsync; its background
 * step fills the shared json, status and message fields, and onPostExecute reads them on the main
 * thread. The "offset" value in Pref decides whether a result builds a new adapter or is appended
 * to the current one.
 */
package com.obtezo.DashBoard.Expences_Advances;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import com.obtezo.adapter.ExpensesAdvancesReportAdapter;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.adapter.FilterSubJobListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityAdvancesReportBinding;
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

public class ExpensesAdvancesReportActivity extends Activity {
    Context context;
    DatePickerDialog datePickerDialog;
    JSONObject json;
    /**
     * status starts as "500", so onPostExecute shows the generic server-error toast unless a
     * parsed response set it to "true" or "false".
     */
    String status = "500", message, pickedDate;
    /**
     * from_date and to_date hold the label text that is sent as the request dates. adv_id is set
     * by the delete callback just before DeleteCompAsync runs.
     */
    String from_date, to_date,adv_id ;
    Calendar myCalendar;
    ActivityAdvancesReportBinding mBinding;
    /**
     * Picker seeds. The month fields are zero-based, as Calendar.MONTH is.
     */
    int from_day, from_month, from_year, to_day, to_month, to_year;
    /**
     * Static list of selected employee ids, shared across instances. onResume rebuilds it, and
     * Reset and back navigation clear it.
     */
    public static ArrayList<String> filter_emp = new ArrayList<String>();
    ExpensesAdvancesReportAdapter adapter;
    /**
     * compTimeTrackArrayList holds only the latest page. compTimeTrackArrayList_main collects all
     * loaded pages and is the list the adapter shows.
     */
    ArrayList<CompTimeTrack> compTimeTrackArrayList = new ArrayList<>();
    ArrayList<CompTimeTrack> compTimeTrackArrayList_main = new ArrayList<>();
    /**
     * Static; it is deserialised again from the "userObject" preference before each list request.
     */
    public static UserInfo _userInfo;
    String loginkey,filter_employee;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding must exist before init, because getdate writes the date labels into it.
        mBinding = DataBindingUtil.setContentView(ExpensesAdvancesReportActivity.this, R.layout.activity_advances_report);
        context = ExpensesAdvancesReportActivity.this;
        init();
        mBinding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });
        mBinding.lnSelectEmployees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The employee filter screen opens above this activity, so when it closes onResume
                // runs and rebuilds filter_emp from its selections.
                Pref.setValue(ExpensesAdvancesReportActivity.this, "from_sub_job_report", "advances");
                Intent intent = new Intent(context, FilterEmployeeListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        mBinding.txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                fromdate();
            }
        });
        mBinding.txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                todate();
            }
        });
        mBinding.txtRightReset.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reset empties the local ids, the adapter's shared selection and the stored
                // count, then hides the results. Because "filter_emp" was just set to "", the
                // first branch below runs and the label reads "0 Selected".
                filter_emp.clear();
                if (FilterEmployeeListAdapter.datalist != null)
                    FilterEmployeeListAdapter.datalist.clear();
                Pref.setValue(context, "filter_emp", "");
                mBinding.gvItems.setVisibility(View.GONE);
                if (Pref.getValue(context, "filter_emp", "").equals(""))
                    mBinding.txtEmpSelected.setText(filter_emp.size() + " Selected");
                else
                    mBinding.txtEmpSelected.setText(Pref.getValue(context, "filter_emp", "") + " Selected");
            }
        });
        mBinding.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Go restarts paging at offset 0 and empties both lists, so onPostExecute builds a
                // fresh adapter instead of appending.
                Pref.setValue(context, "offset", 0);
                compTimeTrackArrayList.clear();
                compTimeTrackArrayList_main.clear();
                call_api();
            }
        });
    }

    /**
     * Seeds both dates with today and resets paging state. No request is made until Go is pressed
     * or the reload flag is seen in onResume.
     */
    public void init() {
        myCalendar = Calendar.getInstance();
        getdate();
        Pref.setValue(context, "offset", 0);
        compTimeTrackArrayList.clear();
        compTimeTrackArrayList_main.clear();
    }

    /**
     * This formatter uses the device's default locale, while the picker labels use Locale.US. Both
     * from and to start as today, with matching picker parts.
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
        mBinding.txtfromdate.setText(formattedDate);
        mBinding.txttodate.setText(formattedDate);
        from_date = formattedDate;
        to_date = formattedDate;
        System.out.println(formattedDate);
    }

    /**
     * Whole days between two millisecond timestamps, truncated by integer division. For example,
     * 129,600,000 ms (1.5 days) gives 1.
     */
    public long printDifference_new(long startDate, long endDate) {
        long different = endDate - startDate;
        long elapsedDays = different / 86400000L;
        long remainingSeconds = different % 86400000L / 1000L;

        return elapsedDays;
    }

    public void fromdate() {
        // The picker opens on the last chosen from date, and setMaxDate blocks any day after now.
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month, from_day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Both listeners write into the same myCalendar and change only its year, month and day. They
     * then copy the parts into the fields used to seed the next picker.
     */
    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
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
     * Locale.US fixes the month abbreviations to English, so the text parses the same way in
     * parseDateToddMMyyyy. The result is also saved under "from_date" in Pref.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MMM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DATE));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        // The input and output patterns match, so this round trip returns the same text that was
        // formatted.
        from_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "from_date", from_date);
        mBinding.txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    public void todate() {
        // Like fromdate, but seeded from the to fields and reporting to date_to. No rule ties the
        // to date to the from date.
        datePickerDialog = new DatePickerDialog(context, date_to, to_year, to_month, to_day);
        datePickerDialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();
    }

    /**
     * Mirrors updateLabelfrom for the end date and saves it under "to_date".
     */
    private void updateLabelto() {
        String myFormat = "yyyy-MMM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DATE));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        to_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "to_date", to_date);
        mBinding.txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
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
     * Parses and re-emits text in the same "yyyy-MMM-dd" US pattern. Unparseable input, such as a
     * month name in another language, logs the error and returns null.
     */
    public String parseDateToddMMyyyy(String time) {
        String outputPattern = "yyyy-MMM-dd";
        String inputPattern = "yyyy-MMM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);
        String str = null;
        try {
            Date date = inputFormat.parse(time);
            str = outputFormat.format(date);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // filter_emp is rebuilt from rows whose is_selected equals "true". The label shows the
        // stored "filter_emp" value rather than the list size.
        filter_emp.clear();
        if (Pref.getValue(context, "filter_emp", "").equals("")) {
            mBinding.txtEmpSelected.setText(filter_emp.size() + " Selected");
        } else {
            if (FilterEmployeeListAdapter.datalist != null) {
                for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                    if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true"))
                        filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                }
            }
            mBinding.txtEmpSelected.setText(Pref.getValue(context, "filter_emp", "") + " Selected");
        }

        // A "1" under "advances_report" triggers one reload from offset 0. The flag is set back to
        // "0" first, so later resumes do not fetch again.
        if (Pref.getValue(context, "advances_report", "").equals("1")) {
            Pref.setValue(context, "advances_report", "0");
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
        // After the activity finishes, the static selections of both filter adapters and the
        // stored count are cleared, so the next visit starts unfiltered. The employee lists are
        // also set to null, while the sub-job lists are only emptied.
        super.onBackPressed();
        filter_emp.clear();
        if (FilterEmployeeListAdapter.datalist != null) {
            FilterEmployeeListAdapter.datalist.clear();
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

    /**
     * Joins the ids with commas, for example ["4","9","12"] becomes "4,9,12". An empty filter
     * sends "". With no connection, only a toast is shown.
     */
    public void call_api() {
        if (CheckInternet.isInternetConnected(context)) {
            filter_employee = "";
            if (filter_emp.size() > 0) {
                for (int i = 0; i < filter_emp.size(); i++) {
                    if (filter_employee.length() == 0)
                        filter_employee = filter_emp.get(i);
                    else
                        filter_employee = filter_employee + "," + filter_emp.get(i);
                }
            }
            new CompTimeAsync().execute();
        } else
            CheckInternet.make_toast(context);
    }

    /**
     * Reads the "data" object and keeps its status as a string. If "data", "status" or "message"
     * is missing, a JSONException is thrown and status keeps its earlier value.
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        JSONObject jsonObject = new JSONObject(responseString);
        json = jsonObject.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");
    }


    /**
     * Loads one page of advance records. A progress dialog stays up from onPreExecute until
     * onPostExecute.
     */
    public class CompTimeAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";// Response String
        private Map<String, String> responseMap;

        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        protected Void doInBackground(Void... paramVarArgs) {
            try {
                Gson gson = new Gson();
                // loginkey is refreshed only when a stored user object exists, the user is logged
                // in and the key is non-empty. Otherwise the value from an earlier run is sent.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                // The chosen dates are stored in preferences here and sent with the request.
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);
                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", filter_employee));
                nameValuePair.add(new BasicNameValuePair("from_date", from_date));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date));
                // Pages hold 10 rows. The offset is read from Pref at request time.
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                nameValuePair.add(new BasicNameValuePair("type", "1"));
                nameValuePair.add(new BasicNameValuePair("offset", "" + Pref.getValue(context, "offset", 0)));
                // make a request to the server
                status = "500";
                responseMap = ApiFunctions.getResponseString("listadvance", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException localInterruptedException) {
            } catch (Exception localException2) {
                localException2.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void paramVoid) {
            super.onPostExecute(paramVoid);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                try {
                    // On "200", Gson turns the "data" array into CompTimeTrack items through a
                    // TypeToken for the generic list type.
                    if (json.getString("responseCode").equals("200")) {
                        try {
                            compTimeTrackArrayList.clear();
                            JSONArray jsonArray = json.getJSONArray("data");
                            Type listType = new TypeToken<List<CompTimeTrack>>() {
                            }.getType();
                            compTimeTrackArrayList = new Gson().fromJson(String.valueOf(jsonArray), listType);
                            // Exactly 10 rows means another page may exist, so "call_next_api" is
                            // set to "1". Fewer rows, for example 7, set it to "0".
                            if (compTimeTrackArrayList.size() == 10)
                                Pref.setValue(context, "call_next_api", "1");
                            else
                                Pref.setValue(context, "call_next_api", "0");

                            if (compTimeTrackArrayList.size() > 0) {
                                // At offset 0 the accumulated list gets a new adapter. Its delete
                                // callback takes adv_id from compTimeTrackArrayList_main at the
                                // tapped position. At any other offset the page is appended to the
                                // existing adapter.
                                if (Pref.getValue(context, "offset", 0) == 0) {
                                    compTimeTrackArrayList_main.addAll(compTimeTrackArrayList);
                                    adapter = new ExpensesAdvancesReportAdapter(context, compTimeTrackArrayList_main, ExpensesAdvancesReportActivity.this);
                                    adapter.onClickDeleteListener(new OnClickDeleteListener() {
                                        @Override
                                        public void onClickDeleteListener(int position) {
                                            adv_id = compTimeTrackArrayList_main.get(position).getAdvance_id();
                                            call_delete_api();
                                        }
                                    });
                                    mBinding.gvItems.setAdapter(adapter);
                                } else {
                                    adapter.addalldata(compTimeTrackArrayList, ExpensesAdvancesReportActivity.this);
                                    adapter.notifyDataSetChanged();
                                }
                                mBinding.gvItems.setVisibility(View.VISIBLE);
                            } else
                                Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();

                            // The list stays hidden when neither the accumulated list nor the
                            // latest page holds rows.
                            if (compTimeTrackArrayList_main.size() == 0 && compTimeTrackArrayList.size() == 0)
                                mBinding.gvItems.setVisibility(View.GONE);
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // On a failure status, responseCode 303 shows the expired-login dialog, 403 the
                // upgrade dialog and 603 the account-disabled dialog. Other codes, or none, show
                // the server message as a toast.
                String error = json.optString("responseCode");
                if (error.length() > 0) {
                    if (error.equals("303"))
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    else if (error.equals("403"))
                        DashboardFragment.showDialogUpgrade(message, context);
                    else if (error.equals("603"))
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    else
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
        }
    }

    /**
     * Deletes the record whose id is in adv_id. With no connection, only a toast is shown.
     */
    public void call_delete_api() {
        if (CheckInternet.isInternetConnected(context)) {
            new DeleteCompAsync().execute();
        } else
            CheckInternet.make_toast(context);
    }

    /**
     * This task declares its own boolean status and its own processResponse, which hide the outer
     * String status and method. It still writes the outer json and message.
     */
    public class DeleteCompAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";// Response String
        private Map<String, String> responseMap;
        boolean status = false;

        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        protected Void doInBackground(Void... paramVarArgs) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // Unlike the list request, the login key comes from Global's "login_key"
                // preference and emp_id from Pref.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("adv_id", adv_id));
                // make a request to the server
                json = new JSONObject();
                message = "There was an error at the server.";
                responseMap = ApiFunctions.getResponseString("deleteadvance", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException localInterruptedException) {
            } catch (Exception localException2) {
                localException2.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(Void paramVoid) {
            super.onPostExecute(paramVoid);
            Global.dismissProgressDialog();
            // After a successful delete, the list is hidden, the server message is shown, and the
            // list reloads from offset 0 with both lists emptied.
            if (status) {
                if (json.optString("responseCode").equals("200")) {
                    mBinding.gvItems.setVisibility(View.GONE);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    Pref.setValue(context, "offset", 0);
                    compTimeTrackArrayList_main.clear();
                    compTimeTrackArrayList.clear();
                    call_api();
                }
            } else {
                // For a failed delete, 303 and 403 open HomeActivity's dialogs. Any other code, or
                // none, shows the message as a toast.
                String error = json.optString("responseCode");
                if (error.length() > 0) {
                    if (error.equals("303")) {
                        HomeActivity.logout_dialog(context, R.string.login_key_expired);
                    } else if (error.equals("403"))
                        HomeActivity.showDialogUpgrade(message, context);
                    else
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * optBoolean returns false when "status" is missing or is not a boolean, which sends
         * onPostExecute down the error branch.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jsonObject = new JSONObject(responseString);
            json = jsonObject.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                json.getString("responseCode").equals("200");
            }
        }
    }
}
