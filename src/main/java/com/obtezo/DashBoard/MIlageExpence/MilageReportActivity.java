/*
 * Shows mileage expense records for a date range and a set of chosen employees, fetched ten at a
 * time from the "listexpence" web service, and lets the user delete a record through
 * "deleteexpence". The date pickers set from_date and to_date. The employee picker screen leaves
 * its choice in FilterEmployeeListAdapter.datalist and the "filter_emp" preference, and onResume
 * turns that into the static filter_emp id list. call_api joins those ids, and MilageExpensesAsync
 * sends them with the offset stored in Pref, then adds each page to expence_arraylist_main behind
 * the adapter. Before a fresh load the "offset" preference must be 0 and both lists empty, as
 * every call in this class arranges; a successful delete does the same and reloads.
 */
package com.obtezo.DashBoard.MIlageExpence;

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
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.adapter.FilterSubJobListAdapter;
import com.obtezo.adapter.MilageReportAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityMilageReportBinding;
import com.obtezo.model.MilageExpances;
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

public class MilageReportActivity extends Activity {
    ActivityMilageReportBinding mBinding;
    Context context;

    /**
     * Employee ids picked on the filter screen. The field is static, so it outlives this instance;
     * onResume rebuilds it from the picker adapter, and reset and back clear it.
     */
    public static ArrayList<String> filter_emp = new ArrayList<>();
    /**
     * Comma-joined form of filter_emp, built by call_api and sent as emp_id; it is an empty string
     * when no employee is chosen.
     */
    String filter_employee;

    DatePickerDialog datePickerDialog;
    /**
     * Picker state seeding each dialog so it reopens on the last chosen day. Months are zero-based
     * as Calendar gives them, so January is 0.
     */
    int from_day, from_month, from_year, to_day, to_month, to_year;
    /**
     * Dates sent to the server as text in the yyyy-MMM-dd pattern. getdate formats with the device
     * default locale, the pickers with Locale.US.
     */
    String from_date, to_date;
    /**
     * Shared by both pickers; each listener overwrites its year, month and day, so it holds
     * whichever date was picked last.
     */
    Calendar myCalendar;
    String pickedDate;

    /**
     * Outcome of the last list request as text: "500" from onPreExecute until processResponse
     * reads the server's "status" value, which onPostExecute compares with "true" and "false".
     */
    String status = "500";
    String message;
    /**
     * The "data" object of the last parsed reply, written by both processResponse methods and read
     * by both onPostExecute methods.
     */
    JSONObject json;
    /**
     * Id of the record chosen through the adapter's delete callback, read by DeleteCompAsync.
     */
    String exp_id;
    /**
     * Holds only the latest page, while expence_arraylist_main collects every page loaded since
     * the last reset and is the list the adapter shows.
     */
    ArrayList<MilageExpances> expence_arraylist = new ArrayList<>();
    ArrayList<MilageExpances> expence_arraylist_main = new ArrayList<>();
    MilageReportAdapter adapter;

    /**
     * Filled in the background task from the stored "userObject" JSON.
     */
    public static UserInfo _userInfo;
    /**
     * Stays null when no user object is stored or the login check fails, and keeps any earlier
     * value otherwise.
     */
    String loginkey;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_milage_report);
        context = MilageReportActivity.this;

        // init must follow setContentView because getdate writes today's date into the bound text
        // views.
        init();

        mBinding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                finish();

            }
        });

        mBinding.lnSelectEmployees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tells the shared employee picker which report opened it by storing "milage"
                // under "from_sub_job_report".
                Pref.setValue(MilageReportActivity.this, "from_sub_job_report", "milage");
                Intent i34 = new Intent(context, FilterEmployeeListActivity.class);
                i34.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(i34);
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
            public void onClick(View view) {
                // Reset empties the in-memory ids, the picker adapter's rows and the stored
                // filter. The check below then always takes its first branch, showing "0
                // Selected".
                filter_emp.clear();
                if (FilterEmployeeListAdapter.datalist != null) {
                    FilterEmployeeListAdapter.datalist.clear();
                }
                Pref.setValue(context, "filter_emp", "");
                mBinding.gvItems.setVisibility(View.GONE);
                if (Pref.getValue(context, "filter_emp", "").equals("")) {
                    mBinding.txtEmpSelected.setText(filter_emp.size() + " Selected");
                } else {
                    mBinding.txtEmpSelected.setText(Pref.getValue(context, "filter_emp", "") + " Selected");
                }
            }
        });

        mBinding.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts a fresh query: offset 0 and two empty lists make onPostExecute build a
                // new adapter instead of appending.
                Pref.setValue(context, "offset", 0);
                expence_arraylist.clear();
                expence_arraylist_main.clear();
                call_api();
            }
        });


    }

    /**
     * Puts today in both dates and resets paging, so the first load starts at offset 0.
     */
    public void init() {
        myCalendar = Calendar.getInstance();
        getdate();
        Pref.setValue(context, "offset", 0);
        expence_arraylist.clear();
        expence_arraylist_main.clear();
    }

    public void getdate() {
        Calendar c = Calendar.getInstance();
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
        String formattedDate = df.format(c.getTime());
        Log.v("day", c.get(Calendar.DAY_OF_MONTH) + " month" + c.get(Calendar.MONTH) + " year:" + c.get(Calendar.YEAR));
        // Calendar.MONTH is zero-based, which is what DatePickerDialog expects, so these values
        // pass to it unchanged.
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
     * Returns the whole days between two millisecond instants, truncated toward zero: start 0 and
     * end 129600000 (a day and a half) give 1, and the reverse order gives -1.
     */
    public long printDifference_new(long start, long end) {
        //milliseconds
        long different = end - start;


        long secondsInMilli = 1000;
        long minutesInMilli = secondsInMilli * 60;
        long hoursInMilli = minutesInMilli * 60;
        long daysInMilli = hoursInMilli * 24;


        long elapsedDays = different / daysInMilli;
        different = different % daysInMilli;

        long elapsedSeconds = different / secondsInMilli;
        return elapsedDays;
    }

    public void fromdate() {
        // The dialog opens on the last from date; setMaxDate with the current time keeps future
        // days from being picked.
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month, from_day);
        datePickerDialog
                .getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }


    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int varselectedyear,
                              int varselectedmonth, int varselecteddayOfMonth) {

            // Copies the pick into the shared calendar so updateLabelfrom can format it; its time
            // of day is left as it was.
            myCalendar.set(Calendar.YEAR, varselectedyear);
            myCalendar.set(Calendar.MONTH, varselectedmonth);
            myCalendar.set(Calendar.DAY_OF_MONTH, varselecteddayOfMonth);

            from_year = varselectedyear;
            from_month = varselectedmonth;
            from_day = varselecteddayOfMonth;
            updateLabelfrom();

        }
    };

    /**
     * Formats the picked day with Locale.US, passes it through parseDateToddMMyyyy, and stores the
     * result both in from_date and in the "from_date" preference.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MMM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        from_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "from_date", from_date);

        mBinding.txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    public void todate() {
        // Same as fromdate, but the dialog opens on the last to date.
        datePickerDialog = new DatePickerDialog(context, date_to, to_year, to_month, to_day);
        datePickerDialog
                .getDatePicker().setMaxDate(System.currentTimeMillis());
        datePickerDialog.show();

    }

    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int varselectedyear,
                              int varselectedmonth, int varselecteddayOfMonth) {

            // As in date_from, the shared calendar now holds the to date, which updateLabelto
            // reads.
            myCalendar.set(Calendar.YEAR, varselectedyear);
            myCalendar.set(Calendar.MONTH, varselectedmonth);
            myCalendar.set(Calendar.DAY_OF_MONTH, varselecteddayOfMonth);

            to_year = varselectedyear;
            to_month = varselectedmonth;
            to_day = varselecteddayOfMonth;
            updateLabelto();

        }
    };


    /**
     * Mirror of updateLabelfrom for the to date, writing to_date and the "to_date" preference.
     */
    private void updateLabelto() {
        String myFormat = "yyyy-MMM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);

        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        to_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "to_date", to_date);
        mBinding.txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));

    }


    /**
     * Input and output patterns are the same, so a parsed string comes back in the same form, with
     * a one-digit day zero-padded. Text that does not parse returns null after the stack trace is
     * printed.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MMM-dd";
        String outputPattern = "yyyy-MMM-dd";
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
        // Rebuilds filter_emp from the picker rows whose is_selected is the string "true". The
        // label shows the stored "filter_emp" text followed by " Selected", not the list's size.
        filter_emp.clear();
        if (Pref.getValue(context, "filter_emp", "").equals("")) {
            mBinding.txtEmpSelected.setText(filter_emp.size() + " Selected");
        } else {
            if (FilterEmployeeListAdapter.datalist != null) {
                for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                    if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                        filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                    }
                }
            }
            mBinding.txtEmpSelected.setText(Pref.getValue(context, "filter_emp", "") + " Selected");
        }

        // A "milage_report" value of "1" asks for one reload on return. It is set to "0" first, so
        // later resumes do not reload again.
        if (Pref.getValue(context, "milage_report", "").equals("1")) {
            Pref.setValue(context, "milage_report", "0");
            Pref.setValue(context, "offset", 0);
            expence_arraylist.clear();
            expence_arraylist_main.clear();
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
        // After the screen finishes, clears the static selections of both filter adapters and the
        // stored filter, so the next report screen starts with nothing chosen. The employee lists
        // are also set to null; the sub-job lists are only emptied.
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

    /**
     * Sends nothing when offline and only shows the toast. Otherwise it joins the ids in order, so
     * ids 4, 9 and 12 give "4,9,12".
     */
    public void call_api() {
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
            new MilageExpensesAsync().execute();

        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Loads one page of expenses in the background, then fills or extends the list on the UI
     * thread. It reports its outcome through the activity's status, json and message fields.
     */
    public class MilageExpensesAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Resetting to "500" means that if processResponse never sets status, onPostExecute
            // falls through to the server-error toast.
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

                    // The key from the stored user object is used only when IS_LOGIN is true and
                    // the key is not empty.
                    if (Global.getPreference("IS_LOGIN", false) && (_userInfo.employee.login_key.length() != 0)) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                String webserviceApiName = "listexpence";
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", filter_employee));
                nameValuePair.add(new BasicNameValuePair("from_date", from_date));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date));
                // The page size of 10 matches the listSize check in onPostExecute, which decides
                // "call_next_api".
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                nameValuePair.add(new BasicNameValuePair("offset", "" + Pref.getValue(context, "offset", 0)));

                // login_key is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                responseMap = ApiFunctions.getResponseString(webserviceApiName, nameValuePair, true);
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
                    if (json.getString("responseCode").equals("200")) {
                        try {
                            expence_arraylist.clear();

                            JSONArray jsonarray;
                            jsonarray = json.getJSONArray("data");
                            Gson gson = new Gson();
                            Type typeToken = new TypeToken<List<MilageExpances>>() {
                            }.getType();
                            // Replaces expence_arraylist with a new list of this page's records,
                            // parsed from the "data" array.
                            expence_arraylist = gson.fromJson(String.valueOf(jsonarray), typeToken);

                            int listSize = expence_arraylist.size();

                            // A full page of 10 sets "call_next_api" to "1" and a shorter page
                            // sets "0", so a last page of exactly 10 still reports "1".
                            if (listSize == 10) {
                                Pref.setValue(context, "call_next_api", "1");
                            } else {
                                Pref.setValue(context, "call_next_api", "0");
                            }

                            if (expence_arraylist.size() > 0) {
                                // At offset 0 a new adapter is built over expence_arraylist_main
                                // and given the delete callback. Later pages go to the existing
                                // adapter through addalldata, so adapter must already exist from
                                // an offset-0 load.
                                if (Pref.getValue(context, "offset", 0) == 0) {
                                    expence_arraylist_main.addAll(expence_arraylist);
                                    adapter = new MilageReportAdapter(context, expence_arraylist_main, MilageReportActivity.this);
                                    adapter.onClickDeleteListener(new OnClickDeleteListener() {
                                        @Override
                                        public void onClickDeleteListener(int position) {
                                            // position indexes expence_arraylist_main, the list
                                            // the adapter was built with.
                                            exp_id = expence_arraylist_main.get(position).getExp_id();
                                            call_delete_api();
                                        }
                                    });


                                    mBinding.gvItems.setAdapter(adapter);
                                } else {
                                    adapter.addalldata(expence_arraylist, MilageReportActivity.this);
                                    adapter.notifyDataSetChanged();
                                }
                                mBinding.gvItems.setVisibility(View.VISIBLE);
                            } else {
                                // An empty page shows this toast even when earlier pages are on
                                // screen; the list is hidden only when both lists are empty.
                                Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();
                            }
                            if ((expence_arraylist_main.size() == 0) && (expence_arraylist.size() == 0)) {
                                mBinding.gvItems.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // Code 303 opens the logout dialog with login_key_expired, 403 the upgrade dialog
                // with the server message, and 603 the account_disable dialog. Any other code, or
                // none, shows the message as a toast.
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
                // Reached whenever status is neither "true" nor "false", including the "500" left
                // by onPreExecute.
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Reads the reply's "data" object into json, then its status and message. If "status" or
     * "message" is missing, a JSONException ends it with the fields read so far set and the rest
     * unchanged.
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        JSONObject jsonObj = new JSONObject(responseString);
        json = jsonObj.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");
    }

    /**
     * Deletes the record named by exp_id; when offline it only shows the toast.
     */
    public void call_delete_api() {
        if (CheckInternet.isInternetConnected(context)) {

            new DeleteCompAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Declares its own boolean status, which hides the activity's text status inside this task.
     * Its processResponse likewise hides the activity's method, so the call in doInBackground
     * reaches the inner one.
     */
    public class DeleteCompAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;
        boolean status = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                String webserviceApiName = "deleteexpence";
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // The delete call takes the login key from Global's "login_key" preference and
                // emp_id from Pref, not from loginkey or filter_employee.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("exp_id", exp_id));
                // login_key is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");

                responseMap = ApiFunctions.getResponseString(webserviceApiName, nameValuePair, true);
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
            // When the delete succeeds with code 200, it hides the list, shows the server message,
            // resets paging and reloads from offset 0, so the removed row is gone from the new
            // list.
            if (status) {
                if (json.optString("responseCode").equals("200")) {
                    mBinding.gvItems.setVisibility(View.GONE);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    Pref.setValue(context, "offset", 0);
                    expence_arraylist_main.clear();
                    expence_arraylist.clear();
                    call_api();
                }
            } else {
                // The 303 and 403 codes are handled through HomeActivity here; 603 gets no dialog
                // of its own and falls to the toast.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        HomeActivity.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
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
         * Writes the activity's shared json and message but this task's status. optBoolean gives
         * true for a boolean true or the text "true", and false when the key is missing or holds
         * anything else.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jsonObj = new JSONObject(responseString);
            json = jsonObj.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                String responseCode = json.getString("responseCode");
                if (responseCode.equals("200")) {

                }
            }
        }
    }
}
