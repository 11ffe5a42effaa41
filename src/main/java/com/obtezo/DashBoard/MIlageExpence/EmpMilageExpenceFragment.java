/*
 * Lists an employee's mileage expenses between two picked dates, loading them from the server in
 * pages of ten into a ListView, and lets a row be deleted. The two date labels feed the
 * "listexpence" request built in MilageExpensesAsync. Its background step stores the parsed reply
 * in the shared fields json, status and message, and onPostExecute then reads those fields on the
 * UI thread. Each fresh load first resets the "offset" preference to 0 and clears both lists, then
 * calls call_api, so the adapter is rebuilt instead of appended to. A delete from the adapter sets
 * exp_id and runs DeleteCompAsync, which on success reloads through the same reset-then-call_api
 * order.
 */
package com.obtezo.DashBoard.MIlageExpence;

import android.app.DatePickerDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.melnykov.fab.FloatingActionButton;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.adapter.EmpMilageExpenselistCustomAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragViewExpencesAdvancesBinding;
import com.obtezo.model.MilageExpances;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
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

public class EmpMilageExpenceFragment extends Fragment {
    Context context;
    View rootView;
    ListView lvItems;
    String message;
    FloatingActionButton fab;
    DatePickerDialog datePickerDialog;
    /**
     * Picker positions with a zero-based month, as Calendar gives it; getdate seeds both ends to
     * today and each picker writes back, so reopening a dialog starts on the last chosen date.
     */
    int from_day, from_year, from_month, to_day, to_year, to_month;
    String from_date, to_date;
    JSONObject json;
    /**
     * Holds only the most recently fetched page; expence_arraylist_main accumulates pages and is
     * the list handed to the adapter.
     */
    ArrayList<MilageExpances> expence_arraylist = new ArrayList<>();
    ArrayList<MilageExpances> expence_arraylist_main = new ArrayList<>();
    EmpMilageExpenselistCustomAdapter adapter;
    String loginkey;
    FragViewExpencesAdvancesBinding binding;
    /**
     * Text of the reply's "status" as set by processResponse; "500" is the value left when no
     * reply was parsed, and onPostExecute treats it as a server error.
     */
    String status = "500";
    /**
     * exp_id holds the id of the row chosen for deletion and is read by DeleteCompAsync when it
     * builds its request.
     */
    String pickedDate, exp_id = "";
    public static UserInfo _userInfo;

    /**
     * Shared by both pickers; each listener overwrites year, month and day before formatting, so a
     * label reflects only the dialog just closed.
     */
    Calendar myCalendar;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_view_expences_advances, container, false);
        context = getActivity();
        rootView = binding.getRoot();
        init();
        getdate();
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
        binding.btnGo.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                // Nothing happens without the report-generation right; when the user has it, both
                // labels must be filled and the start must not fall after the end.
                if (Global.checkRights(getActivity(), Operationtype.REPORT_GENERATION)) {
                    if (!binding.txtfromdate.getText().toString().equals("") && !binding.txttodate.getText().toString().equals("")) {
                        String f_date = binding.txtfromdate.getText().toString();
                        String l_date = binding.txttodate.getText().toString();
                        long fromdate = DU.getTimestampFromDate(f_date);
                        long todate = DU.getTimestampFromDate(l_date);

                        // Only a strictly later start is rejected, so a single-day range with
                        // equal dates is allowed.
                        if (fromdate > todate) {

                            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
                        } else {

                            // Offset 0 makes onPostExecute build a new adapter over the cleared
                            // main list instead of appending to the old one.
                            Pref.setValue(context, "offset", 0);
                            expence_arraylist_main.clear();
                            expence_arraylist.clear();
                            call_api();

                        }
                    } else {
                        Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_please_fill_all_detail));
                    }

                }
            }
        });

        return rootView;
    }


    /**
     * Returns true only when an active network exists and is connected or connecting; a null
     * NetworkInfo gives false.
     */
    public boolean isInternetConnected(Context con) {
        ConnectivityManager connectivityManager = (ConnectivityManager) con.getSystemService(Context.CONNECTIVITY_SERVICE);

        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();

        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    public void init() {
        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        myCalendar = Calendar.getInstance();


    }

    /**
     * Seeds both pickers and from_date/to_date with today's date in yyyy-MMM-dd form; the labels
     * are not written here, so Go still needs both dates picked.
     */
    public void getdate() {
        Calendar cal = Calendar.getInstance();
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MMM-dd");
        String date = dateFormat.format(cal.getTime());
        Log.v("day", cal.get(Calendar.DAY_OF_MONTH) + " month" + cal.get(Calendar.MONTH) + " year:" + cal.get(Calendar.YEAR));
        from_day = cal.get(Calendar.DAY_OF_MONTH);
        from_month = cal.get(Calendar.MONTH);
        from_year = cal.get(Calendar.YEAR);

        to_day = cal.get(Calendar.DAY_OF_MONTH);
        to_month = cal.get(Calendar.MONTH);
        to_year = cal.get(Calendar.YEAR);
        from_date = date;
        to_date = date;
        System.out.println(date);
    }

    public void fromdate() {

        // Opens on the stored from_* values, which are today's date until the user picks another.
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month, from_day);
        datePickerDialog.show();

    }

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
     * Formats with Locale.US so the three-letter month is English whatever the device locale; the
     * result is stored in the "from_date" preference and shown in the label that the request later
     * reads.
     */
    private void updateLabelfrom() {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", myFormat.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = myFormat.format(myCalendar.getTimeInMillis());
        from_date = parseDateToddMMyyyy(myFormat.format(myCalendar.getTime()));
        Pref.setValue(context, "from_date", from_date);
        binding.txtfromdate.setText(parseDateToddMMyyyy(myFormat.format(myCalendar.getTime())));
    }

    public void todate() {
        datePickerDialog = new DatePickerDialog(context, date_to, to_year, to_month, to_day);
        datePickerDialog.show();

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
     * Same steps as updateLabelfrom for the end date, saved under the "to_date" preference.
     */
    private void updateLabelto() {
        SimpleDateFormat myFormat = new SimpleDateFormat("yyyy-MMM-dd", Locale.US);
        Log.e("date", myFormat.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = myFormat.format(myCalendar.getTimeInMillis());
        to_date = parseDateToddMMyyyy(myFormat.format(myCalendar.getTime()));
        Pref.setValue(context, "to_date", to_date);
        binding.txttodate.setText(parseDateToddMMyyyy(myFormat.format(myCalendar.getTime())));
    }

    /**
     * Input and output share one pattern, so this parses the text and writes it back in the same
     * yyyy-MMM-dd form; on a ParseException it prints the trace and returns null.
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
    public void onResume() {
        super.onResume();
        // The title and drawer calls go to the archived dashboard only when the "from_archive"
        // preference is exactly "true"; any other value uses the regular employee dashboard.
        if (Pref.getValue(context, "from_archive", "").equals("true")) {
            ArchivedEmployeeDashBoardActivity.txt_title.setText("View Mileage Expenses");
            ArchivedEmployeeDashBoardActivity.visibledrawer();
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();
        } else {
            EmployeeDashBoardActivity.txt_title.setText("View Mileage Expenses");
            EmployeeDashBoardActivity.visibledrawer();
            EmployeeDashBoardActivity.txtsave_invisible();
        }
        // Returning to the fragment repeats the last query when both labels are filled, using the
        // same reset order as the Go button.
        if (binding.txtfromdate.getText().length() > 0 && binding.txttodate.getText().length() > 0) {
            Pref.setValue(context, "offset", 0);
            expence_arraylist_main.clear();
            expence_arraylist.clear();
            call_api();
        }
    }

    /**
     * Offline, only the connectivity toast is shown and no request starts.
     */
    public void call_api() {
        binding.lvItems.setVisibility(View.VISIBLE);
        if (CheckInternet.isInternetConnected(context)) {
            new MilageExpensesAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Fetches one page of expenses; results go through the outer fields status, json and message
     * rather than the task's result.
     */
    public class MilageExpensesAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog shown here is dismissed first thing in onPostExecute on every
            // path.
            Global.showProgressDialog(context);

        }

        @Override
        protected Void doInBackground(Void... params) {

            // Reset before each request so that a failed call cannot reuse a "true" left by an
            // earlier one.
            status = "500";
            try {
                Gson gson = new Gson();


                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    // loginkey is only replaced when IS_LOGIN is true and the stored key is
                    // non-empty; otherwise it keeps its earlier value.
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {

                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", binding.txtfromdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("to_date", binding.txttodate.getText().toString()));
                // A limit of 10 matches the full-page check in onPostExecute that decides
                // call_next_api.
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                nameValuePair.add(new BasicNameValuePair("offset", Pref.getValue(context, "offset", 0) + ""));

                // login key is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                // The raw reply text is read from the map's "ResponseString" entry.
                responseMap = ApiFunctions.getResponseString("listexpence", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    // Runs on the background thread and writes the fragment's json, status and
                    // message fields for onPostExecute.
                    processResponse(responseString);
                }


            } catch (InterruptedException e1) {

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // "true" shows the data, "false" maps error codes to dialogs, and anything else, "500"
            // included, gives the generic server error toast.
            if (status.equals("true")) {
                try {
                    if (json.getString("responseCode").equals("200")) {
                        binding.tvTotalCount.setVisibility(View.VISIBLE);
                        // optString yields an empty string when "total_count" is missing, so the
                        // label then shows only the "$" prefix.
                        binding.tvTotalCount.setText("Total Miles Expenses: $"+json.optString("total_count"));
                        try {
                            expence_arraylist.clear();
                            JSONArray timeJsonArray = json.getJSONArray("data");
                            Type listType = new TypeToken<List<MilageExpances>>() {
                            }.getType();
                            // The TypeToken carries the generic element type that erasure would
                            // otherwise lose; this replaces the list object instead of refilling
                            // the one cleared above.
                            expence_arraylist = new Gson().fromJson(String.valueOf(timeJsonArray), listType);
                            int expence_size = expence_arraylist.size();
                            // a full page means more records may follow
                            if (expence_size == 10) {
                                // For example 10 rows store "1" and 7 rows store "0"; exactly 10
                                // rows on the last page still store "1".
                                Pref.setValue(context, "call_next_api", "1");
                            } else {
                                Pref.setValue(context, "call_next_api", "0");
                            }
                            if (expence_arraylist.size() > 0) {
                                // With offset 0 a new adapter is built over the main list; any
                                // other offset appends to the existing adapter, which needs an
                                // earlier offset-0 load to have created it.
                                if (Pref.getValue(context, "offset", 0) == 0) {
                                    expence_arraylist_main.addAll(expence_arraylist);
                                    adapter = new EmpMilageExpenselistCustomAdapter(context, expence_arraylist_main,EmpMilageExpenceFragment.this);
                                    adapter.onClickDeleteListener(new OnClickDeleteListener() {
                                        @Override
                                        public void onClickDeleteListener(int pos) {
                                            // The id is read from the adapter's static itemsData
                                            // at the clicked position before the delete request
                                            // starts.
                                            exp_id = EmpMilageExpenselistCustomAdapter.itemsData.get(pos).getExp_id();
                                            call_delete_api();

                                        }
                                    });
                                    lvItems.setAdapter(adapter);
                                } else {
                                    adapter.addalldata(expence_arraylist,EmpMilageExpenceFragment.this);
                                    adapter.notifyDataSetChanged();
                                }
                                lvItems.setVisibility(View.VISIBLE);
                            } else {
                                // An empty page hides the total and shows a toast; the list keeps
                                // its earlier adapter.
                                binding.tvTotalCount.setVisibility(View.GONE);
                                Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();
                            }
                            lvItems.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    Log.e("visible_item", firstVisibleItem + " " + visibleItemCount + " " + totalItemCount);
                                }

                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {

                                }

                            });


                        } catch (Exception e) {
                            e.getMessage();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }


            } else if (status.equals("false")) {
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    // 303 opens the expired-key logout dialog, 403 the upgrade dialog with the
                    // server message, and 603 the account-disabled dialog; any other code, or
                    // none, shows the message as a toast.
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
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * getString throws JSONException on a missing key; status is written before message, so a
     * reply without "message" still leaves its status set.
     */
    public void processResponse(String response) throws JSONException {
        Log.e("responseString", response + "-------");
        JSONObject json_data = new JSONObject(response);
        json = json_data.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");


    }

    /**
     * As with call_api, being offline only shows a toast.
     */
    public void call_delete_api() {
        if (CheckInternet.isInternetConnected(context)) {
            new DeleteCompAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Its own boolean status and responded fields hide the fragment's String status inside this
     * task; json and message still point to the fragment's fields.
     */
    public class DeleteCompAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        boolean status = false;
        boolean responded = false;
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // The key comes from the "login_key" global preference, not from the parsed
                // userObject used by the listing task.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("exp_id", exp_id));

                // login key is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                responseMap = ApiFunctions.getResponseString("deleteexpence", nameValuePair, true);
                // The reply text is taken from the "ResponseString" entry and parsed by this
                // task's own processResponse.
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }


            } catch (InterruptedException e1) {

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // A true status with responseCode 200 hides the list, shows the message and reloads
            // from offset 0; a true status with any other code does nothing.
            if (status) {
                if (json.optString("responseCode").equals("200")) {
                    lvItems.setVisibility(View.GONE);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    Pref.setValue(context, "offset", 0);
                    expence_arraylist_main.clear();
                    expence_arraylist.clear();
                    call_api();

                }
            } else if (!responded) {
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            } else {
                // Parsed but unsuccessful replies: 303 leads to logout and 403 to the upgrade
                // dialog, both through HomeActivity; other codes, 603 among them, fall through to
                // a toast of the message.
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
         * optBoolean gives false when "status" is missing or not a boolean; responded is set last,
         * so a missing "message" makes getString throw and leaves responded false.
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            JSONObject json_data = new JSONObject(response);
            json = json_data.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            responded = true;
            if (status) {
                String responseCode = json.getString("responseCode");
                if (responseCode.equals("200")) {
                }
            }
        }
    }

}
