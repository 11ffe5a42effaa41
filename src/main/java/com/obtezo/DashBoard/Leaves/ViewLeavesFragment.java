/*
 * Shows one employee's vacation and sick leave for a date range the user picks. The range is shown
 * in a summary tab of hours and a details tab listing each leave record. The date pickers write
 * the range into fields and into Pref as yyyy-MMM-dd strings. The Go button and onResume both
 * check that the range does not run backwards and spans at most 90 days. They then reset the
 * paging offset and both lists and run ViewLeavesAsync, which requests a page of 10 records. Both
 * async tasks parse replies into the shared json and message fields that their onPostExecute
 * reads. A delete from the adapter sets leave_id, runs DeleteLeaveAsync and reloads from offset 0
 * on success.
 */
package com.obtezo.DashBoard.Leaves;

import android.annotation.SuppressLint;
import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.Vacation_sickEmplistAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragViewLeaveBinding;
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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Fragment whose views, lists and request state are shared by the click handlers, date listeners
 * and both inner AsyncTasks.
 */
public class ViewLeavesFragment extends Fragment {
    /**
     * Holds the inner "data" object of the last parsed reply; both tasks overwrite it and read it
     * back in onPostExecute.
     */
    JSONObject json;
    /**
     * Rebuilt by Gson from the "userObject" preference on every list request.
     */
    public static UserInfo _userInfo;
    ListView lvItems;
    /**
     * Holds only the most recent page of records; it is replaced by Gson output on each successful
     * reply.
     */
    ArrayList<Leaves> leavesArrayList;
    /**
     * Collects every page loaded since the last reset and is the list given to the adapter.
     */
    ArrayList<Leaves> leavesArrayList_main;
    Vacation_sickEmplistAdapter adapter;
    /**
     * status starts at "500" and is reset to it before each list request; onPostExecute branches
     * on "true", "false" or anything else.
     */
    String status = "500", message, loginkey;
    Context context;
    /**
     * from_date and to_date are yyyy-MMM-dd strings sent to the server; leave_id is set by the
     * adapter's delete callback just before DeleteLeaveAsync runs.
     */
    String from_date, to_date,leave_id;
    /**
     * One calendar shared by both date listeners; each listener sets year, month and day, so no
     * value carries over from the other picker.
     */
    Calendar myCalendar;
    String pickedDate;
    /**
     * Seed values for the two DatePickerDialogs; months are zero-based as in Calendar.
     */
    int subjob_list_size = 0,
            from_year, from_day, from_month,
            to_year, to_day, to_month;
    View rootView;
    FragViewLeaveBinding binding;
    DatePickerDialog datePickerDialog;

    /**
     * Both lists are created here, once per view, so the extra init() call in onResume keeps
     * records already loaded.
     */
    @Nullable
    @SuppressLint("SetTextI18n")
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        context = getActivity();
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_view_leave, container, false);
        rootView = binding.getRoot();
        leavesArrayList = new ArrayList<>();
        leavesArrayList_main = new ArrayList<>();

        init();

        return rootView;
    }

    /**
     * Wires the tabs, the add button, the date fields and Go. It runs from both onCreateView and
     * onResume, so each call replaces the listeners and sets the paging offset back to 0.
     */
    @SuppressLint("SetTextI18n")
    public void init() {
        lvItems = rootView.findViewById(R.id.lvItems);
        myCalendar = Calendar.getInstance();

        Pref.setValue(context, "offset", 0);

        // The add button shows only when "from_archive" is exactly "false". Any other value,
        // including an unset one, hides it and stores "true", which onResume then uses to choose
        // the archived dashboard's title.
        if (Pref.getValue(context, "from_archive", "").equals("false")) {
            binding.fab.setVisibility(View.VISIBLE);
        } else {
            binding.fab.setVisibility(View.GONE);
            Pref.setValue(context, "from_archive", "true");
        }

        // Summary tab: swaps the two tab colours and shows the hours panel in place of the record
        // list.
        binding.tvSummary.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.tvDetails.setBackgroundColor(Color.parseColor("#D6D6D6"));
                binding.tvDetails.setTextColor(Color.parseColor("#1C5CB0"));
                binding.tvSummary.setBackgroundColor(Color.parseColor("#1C5CB0"));
                binding.tvSummary.setTextColor(Color.parseColor("#ffffff"));

                binding.llSummary.setVisibility(View.VISIBLE);
                binding.lvItems.setVisibility(View.GONE);
            }
        });

        // Details tab: the mirror of the summary handler, plus a toast when neither list holds a
        // record.
        binding.tvDetails.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                binding.tvSummary.setBackgroundColor(Color.parseColor("#D6D6D6"));
                binding.tvSummary.setTextColor(Color.parseColor("#1C5CB0"));
                binding.tvDetails.setBackgroundColor(Color.parseColor("#1C5CB0"));
                binding.tvDetails.setTextColor(Color.parseColor("#ffffff"));

                binding.llSummary.setVisibility(View.GONE);
                binding.lvItems.setVisibility(View.VISIBLE);

                if (leavesArrayList_main.size() == 0 && leavesArrayList.size() == 0) {
                    Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();
                }
            }
        });

        // Clears "leave_report" and starts AddLeaveFragment through an Intent with animation
        // turned off.
        binding.fab.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                Pref.setValue(context, "leave_report", "0");
                context.startActivity(new Intent(context, AddLeaveFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });

        binding.txtfromdate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                fromdate();
            }
        });

        binding.txttodate.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                todate();
            }
        });

        // Without the REPORT_GENERATION right, nothing happens beyond clearing the accumulated
        // list.
        binding.btnGo.setOnClickListener(new View.OnClickListener() {
            @SuppressLint("SetTextI18n")
            @Override
            public void onClick(View v) {
                leavesArrayList_main.clear();
                if (Global.checkRights(getActivity(), Operationtype.REPORT_GENERATION)) {
                    // Both date fields must hold text; each is turned into a timestamp by
                    // DU.getTimestampFromDate.
                    if (!binding.txtfromdate.getText().toString().equals("") && !binding.txttodate.getText().toString().equals("")) {
                        long from_date = DU.getTimestampFromDate(binding.txtfromdate.getText().toString());
                        long to_date = DU.getTimestampFromDate(binding.txttodate.getText().toString());
                        // Rejects a backwards range before the day count, so printDifference_new
                        // never sees a negative span here.
                        if (from_date > to_date) {
                            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
                        } else {
                            // The timestamps are multiplied by 1000 because printDifference_new
                            // works in milliseconds. The count is truncated, so 90 days and 23
                            // hours still counts as 90 and passes, while 91 whole days is
                            // rejected.
                            long days = printDifference_new(from_date * 1000, to_date * 1000);
                            Log.v("days", days + " " + from_date + " " + to_date);
                            if (days > 90) {
                                Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less_of_six_month1));
                            } else {
                                binding.lnHdrView.setVisibility(View.VISIBLE);
                                binding.tvDetails.setBackgroundColor(Color.parseColor("#D6D6D6"));
                                binding.tvDetails.setTextColor(Color.parseColor("#1C5CB0"));
                                binding.tvSummary.setBackgroundColor(Color.parseColor("#1C5CB0"));
                                binding.tvSummary.setTextColor(Color.parseColor("#ffffff"));

                                binding.llSummary.setVisibility(View.VISIBLE);
                                binding.lvItems.setVisibility(View.GONE);

                                // ViewLeavesFragment.this is needed because the local longs hide
                                // the fields. The picker's strings are saved, not the timestamps.
                                Pref.setValue(context, "from_date", ViewLeavesFragment.this.from_date);
                                Pref.setValue(context, "to_date", ViewLeavesFragment.this.to_date);
                                Pref.setValue(context, "offset", 0);
                                leavesArrayList_main.clear();
                                leavesArrayList.clear();
                                call_api();
                            }
                        }
                    } else {
                        Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_please_fill_all_detail));
                    }
                }
            }
        });
    }

    // returns the number of whole days between two millisecond timestamps
    public long printDifference_new(long startDate, long endDate) {
        //milliseconds
        long different = endDate - startDate;

        // Only elapsedDays reaches the caller; the hour, minute and second steps below do not
        // change it. Example: a gap of 3 × 86,400,000 ms plus 5 hours gives 3.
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

    /**
     * Seeds both pickers and both date fields with today. onResume calls it only when no range is
     * stored, and it does not touch the date text views.
     */
    @SuppressLint("SetTextI18n")
    public void getdate() {
        Calendar mCalendar = Calendar.getInstance();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MMM-dd");
        String date = simpleDateFormat.format(mCalendar.getTime());

        from_day = mCalendar.get(Calendar.DAY_OF_MONTH);
        from_month = mCalendar.get(Calendar.MONTH);
        from_year =  mCalendar.get(Calendar.YEAR);

        to_day = mCalendar.get(Calendar.DAY_OF_MONTH);
        to_month = mCalendar.get(Calendar.MONTH);
        to_year = mCalendar.get(Calendar.YEAR);

        Log.v("day", mCalendar.get(Calendar.DAY_OF_MONTH) + " month"+ mCalendar.get(Calendar.MONTH) + " year:"+ mCalendar.get(Calendar.YEAR));

        from_date = date;
        to_date = date;

        System.out.println(date);
    }

    /**
     * Opens a picker seeded from the from_ fields; the chosen date goes to date_from.
     */
    public void fromdate() {
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month, from_day);
        datePickerDialog.show();
    }

    /**
     * Saves the picked day in myCalendar and the from_ seeds, so the next dialog reopens on it,
     * then refreshes the label.
     */
    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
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
     * Formats the pick in Locale.US, giving a three-letter English month between year and day. The
     * same string goes to the from_date field, to Pref for onResume, and to the visible field.
     */
    @SuppressLint("SetTextI18n")
    private void updateLabelfrom() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis())+ " "+myCalendar.get(Calendar.MONTH)+" "+myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        from_date = sdf.format(myCalendar.getTime());
        from_date = parseDateToddMMyyyy(from_date);
        Pref.setValue(context, "from_date", from_date);
        binding.txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * Same as fromdate but seeded from the to_ fields and routed to date_to.
     */
    public void todate() {
        datePickerDialog = new DatePickerDialog(context, date_to, to_year, to_month, to_day);
        datePickerDialog.show();
    }

    /**
     * Mirror of date_from for the end of the range.
     */
    DatePickerDialog.OnDateSetListener date_to = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year,
                              int monthOfYear, int dayOfMonth) {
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
     * Mirror of updateLabelfrom, writing to_date and Pref "to_date".
     */
    @SuppressLint("SetTextI18n")
    private void updateLabelto() {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis())+ " "+myCalendar.get(Calendar.MONTH)+" "+myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        to_date = sdf.format(myCalendar.getTime());
        to_date = parseDateToddMMyyyy(to_date);
        Pref.setValue(context, "to_date", to_date);
        binding.txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * Parses with one pattern and formats with the same one, so a valid string comes back in the
     * same yyyy-MMM-dd form. Text that fails to parse makes it return null after printing the
     * stack trace.
     */
    public String parseDateToddMMyyyy(String time) {
        String inputPattern = "yyyy-MMM-dd";
        String outputPattern = "yyyy-MMM-dd";
        SimpleDateFormat inputFormat = new SimpleDateFormat(inputPattern, Locale.US);
        SimpleDateFormat outputFormat = new SimpleDateFormat(outputPattern, Locale.US);

        String str = null;

        try {
            str = outputFormat.format(inputFormat.parse(time));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return str;
    }

    /**
     * On each resume it rebuilds the handlers, sets the host activity's title, and restores the
     * saved range into the fields and picker seeds. It then runs the same checks as Go and reloads
     * the first page.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onResume() {
        super.onResume();

        init();
        // "true" selects the archived dashboard's static title view; any other value selects the
        // employee dashboard.
        if (Pref.getValue(context, "from_archive", "").equals("true")) {
            ArchivedEmployeeDashBoardActivity.txt_title.setText("View Vacation/Sick");
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();
        } else {
            EmployeeDashBoardActivity.txt_title.setText("View Vacation/Sick");
            EmployeeDashBoardActivity.txtsave_invisible();
        }

        // These Pref values are written by the label updaters, so a range picked earlier survives
        // leaving and returning.
        from_date = Pref.getValue(context, "from_date", "");
        to_date = Pref.getValue(context, "to_date", "");

        // Copies are kept because getdate() below may overwrite the fields. The later check must
        // know whether a range was actually stored.
        String fromdate = from_date;
        String todate = to_date;
        Log.e("datevalue", from_date+ "--"+ to_date);

        // With nothing stored, the pickers default to today and no request is made.
        if (from_date.equals("") && to_date.equals("")) {
            getdate();
        } else {
            binding.lnHdrView.setVisibility(View.VISIBLE);
            // Switches to the details tab as if tapped, which can also show the empty-list toast
            // at this point.
            binding.tvDetails.callOnClick();

            SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd");
            try {
                Date dateFromDate = format.parse(from_date);

                // DateFormat "MM" yields 1–12, so 1 is subtracted for the zero-based picker month;
                // "03" becomes 2.
                from_month = Integer.parseInt((String) DateFormat.format("MM", dateFromDate))-1;
                from_year = Integer.parseInt((String) DateFormat.format("yyyy", dateFromDate));
                from_day = Integer.parseInt((String) DateFormat.format("dd", dateFromDate));

                Date dateToDate = format.parse(to_date);

                to_month = Integer.parseInt((String) DateFormat.format("MM", dateToDate))-1;
                to_year = Integer.parseInt((String) DateFormat.format("yyyy", dateToDate));
                to_day = Integer.parseInt((String) DateFormat.format("dd", dateToDate));

                Log.e("datevalue", from_date+ "--"+ to_date + "---" + DateFormat.format("dd", dateFromDate) + "-" + DateFormat.format("MM", dateFromDate) + "-" + DateFormat.format("yyyy", dateFromDate)  + "-----" + to_day + "-" + to_month + "-" + to_year);
            } catch (ParseException e) {
                // If either stored string does not parse, the picker seeds keep their earlier
                // values.
                e.printStackTrace();
            }
        }

        Log.e("datevalue", fromdate+ "--"+todate);

        // With no stored range, the values recorded by the last request are blanked too.
        if (fromdate.equals("") && todate.equals("")) {
            Pref.setValue(context, "from_date_value", "");
            Pref.setValue(context, "to_date_value", "");
        } else {
            // Checks the text shown in the date fields rather than the restored strings, with the
            // same reverse-range and 90-day rules as Go.
            long from_date = DU.getTimestampFromDate(binding.txtfromdate.getText().toString());
            long to_date = DU.getTimestampFromDate(binding.txttodate.getText().toString());
            if (from_date > to_date) {
                Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
            } else {
                long days = printDifference_new(from_date * 1000, to_date * 1000);
                Log.v("days", days + " " + from_date + " " + to_date);
                if (days > 90) {
                    Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less_of_six_month1));
                } else {
                    Pref.setValue(context, "offset", 0);
                    leavesArrayList_main.clear();
                    leavesArrayList.clear();
                    call_api();
                }
            }
        }
    }

    /**
     * Starts ViewLeavesAsync only when CheckInternet reports a connection; otherwise it shows that
     * helper's toast and sends no request.
     */
    public void call_api() {
        if (CheckInternet.isInternetConnected(context)) {
            new ViewLeavesAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Unwraps the reply's "data" object into json and reads status and message as strings. A
     * missing key throws JSONException, which the calling doInBackground catches; fields assigned
     * before the throw keep their new values.
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        json = new JSONObject(responseString);
        json = json.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");
    }

    /**
     * True only when the ConnectivityManager reports an active network that is connected or
     * connecting.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        return activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
    }

    /**
     * Same connectivity gate as call_api, but for the delete task.
     */
    public void call_delete_api() {
        if (CheckInternet.isInternetConnected(context)) {
            new DeleteLeaveAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Requests one page of leave records for the stored range and current offset. It then fills
     * the hours summary and appends the page to the list.
     */
    @SuppressLint("StaticFieldLeak")
    public class ViewLeavesAsync extends AsyncTask<Void, Void, Void> {

        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog opened here is closed at the start of onPostExecute on every
            // path.
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Resetting status means a request that throws before parsing ends in the generic
                // server-error toast.
                status = "500";
                Gson gson = new Gson();

                // loginkey is refreshed only when a user object is stored, IS_LOGIN is true and
                // the key is non-empty; otherwise it keeps whatever it held before.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);

                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;
                        }
                    }
                }

                // Records the range actually sent, under keys separate from the picker's
                // "from_date"/"to_date".
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", from_date));
                nameValuePair.add(new BasicNameValuePair("to_date", to_date));
                // The limit of 10 matches the size check in onPostExecute that decides whether
                // another page may exist.
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                nameValuePair.add(new BasicNameValuePair("offset", Pref.getValue(context, "offset", 0) + ""));

                responseMap = ApiFunctions.getResponseString("listleave", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }

            } catch (InterruptedException ie) {
                // An interrupted request returns without parsing, so status stays "500".
                return null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @SuppressLint("SetTextI18n")
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Only status "true" with responseCode "200" updates the screen. Vacation and sick
            // totals are cached in Pref first, then shown from Pref.
            if (status.equals("true")) {
                try {
                    if (json.getString("responseCode").equals("200")) {
                        JSONObject mainobj = json.getJSONObject("remainHours");

                        JSONObject vobj = mainobj.getJSONObject("vacation");
                        JSONObject sobj = mainobj.getJSONObject("sick");

                        Pref.setValue(context, "vac_available", vobj.getString("available"));
                        Pref.setValue(context, "vac_used", vobj.getString("used"));
                        Pref.setValue(context, "vac_remaining", vobj.getString("remaining"));

                        Pref.setValue(context, "sick_available", sobj.getString("available"));
                        Pref.setValue(context, "sick_used", sobj.getString("used"));
                        Pref.setValue(context, "sick_remaining", sobj.getString("remaining"));

                        binding.tvVAvailable.setText("Available : " + Pref.getValue(context, "vac_available", ""));
                        binding.tvVUsed.setText("Used : " + Pref.getValue(context, "vac_used", ""));
                        binding.tvVRemaining.setText("Remaining : " + Pref.getValue(context, "vac_remaining", ""));

                        binding.tvSAvailable.setText("Available : " + Pref.getValue(context, "sick_available", ""));
                        binding.tvSUsed.setText("Used : " + Pref.getValue(context, "sick_used", ""));
                        binding.tvSRemaining.setText("Remaining : " + Pref.getValue(context, "sick_remaining", ""));

                        // Errors in parsing the record list are swallowed here, so the summary
                        // already shown stays in place.
                        try {
                            leavesArrayList.clear();
                            JSONArray jsonArray = json.getJSONArray("data");
                            Type listType = new TypeToken<List<Leaves>>() {
                            }.getType();
                            // Gson maps the "data" array to Leaves objects and replaces the page
                            // list.
                            leavesArrayList = new Gson().fromJson(String.valueOf(jsonArray), listType);

                            Log.e("list_size", leavesArrayList.size() + "-----");
                            int size = leavesArrayList.size();

                            // a full page means more records may follow
                            if (size == 10) {
                                Pref.setValue(context, "call_next_api", "1");
                            } else {
                                Pref.setValue(context, "call_next_api", "0");

                            }

                            // An empty page leaves the adapter and the accumulated list untouched.
                            if (leavesArrayList.size() > 0) {
                                // At offset 0 a new adapter is bound to the accumulated list. A
                                // later offset instead appends through the existing adapter, which
                                // therefore must come from an earlier offset-0 load.
                                if (Pref.getValue(context, "offset", 0) == 0) {
                                    leavesArrayList_main.addAll(leavesArrayList);

                                    adapter = new Vacation_sickEmplistAdapter(context, leavesArrayList_main, ViewLeavesFragment.this);
                                    adapter.onClickDeleteListener(new OnClickDeleteListener() {
                                        @Override
                                        public void onClickDeleteListener(int position) {
                                            // The record is looked up through the adapter's static
                                            // itemsData by the tapped position.
                                            leave_id = Vacation_sickEmplistAdapter.itemsData.get(position).getLeave_id();
                                            call_delete_api();
                                        }
                                    });

                                    lvItems.setAdapter(adapter);

                                } else {
                                    adapter.addalldata(leavesArrayList,ViewLeavesFragment.this);
                                    adapter.notifyDataSetChanged();
                                }
                            }

                        } catch (Exception e) {
                            e.getMessage();
                        }

                    } else {
                        // A "true" status with any other response code ends without a message.
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // Codes map to dialogs: 303 shows the expired-login logout dialog and 403 the
                // upgrade dialog with the server message. 603 shows the account-disabled dialog,
                // and any other code or none gives a toast.
                String code = json.optString("responseCode");
                if (code.length() > 0) {
                    if (code.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (code.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached when status is neither "true" nor "false", including the "500" left by a
                // failed request.
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Deletes the record named by leave_id and, on success, reloads the list from the first page.
     * Inside this class, status and processResponse resolve to the members declared here, not the
     * fragment's.
     */
    @SuppressLint("StaticFieldLeak")
    public class DeleteLeaveAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        /**
         * Boolean status set from the reply's "status" field; false until a reply is parsed.
         */
        boolean status = false;
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                // Starts json empty with a default message, so a failed request shows that message
                // through the toast branch.
                json = new JSONObject();
                message = "There was an error at the server.";
                List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
                // The login key here comes from the "login_key" preference, not from the stored
                // user object.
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
                return null;
            } catch (Exception e1) {
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // On success it clears paging and both lists and calls call_api. The visibility
            // toggles around it both run before the new page arrives, since the request runs in
            // the background.
            if (status) {
                if (json.optString("responseCode").equals("200")) {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    lvItems.setVisibility(View.GONE);

                    Pref.setValue(context, "offset", 0);
                    leavesArrayList_main.clear();
                    leavesArrayList.clear();
                    call_api();

                    lvItems.setVisibility(View.VISIBLE);

                }
            } else {
                // Codes 303 and 403 go to HomeActivity's logout and upgrade dialogs; any other
                // code, or none, gives a toast with message.
                String code = json.optString("responseCode");
                if (code.length() > 0) {
                    if (code.equals("303")) {
                        HomeActivity.logout_dialog(context, R.string.login_key_expired);
                    } else if (code.equals("403")) {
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
         * Like the fragment's processResponse, but optBoolean makes status false when the key is
         * missing or not a boolean.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            json = new JSONObject(responseString);
            json = json.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                String rsp_code = json.getString("responseCode");
                if (rsp_code.equals("200")) {

                }
            }
        }
    }
}
