/*
 * Shows one employee's expense and advance records for a chosen date range. The records are
 * fetched from the server in pages of ten, and each item can be deleted. onCreateView inflates the
 * binding and seeds both date pickers with today's date. Picking dates fills the two text fields.
 * The Go button and onResume then reset the paging offset and both lists and call call_api, which
 * runs CompTimeAsync; its onPostExecute either builds a fresh adapter or appends to the existing
 * one. A delete click stores adv_id and runs DeleteCompAsync, which reloads the first page after a
 * 200 response. The json, message and status fields are written by the tasks' background parsing
 * and read later in onPostExecute, while offset and call_next_api live in Pref.
 */
package com.obtezo.DashBoard.Expences_Advances;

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
import com.obtezo.adapter.EmpExpenselistCustomAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragViewExpencesAdvancesBinding;
import com.obtezo.model.CompTimeTrack;
import com.obtezo.model.Expances_Advances;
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

/**
 * Fragment behind the "View Expenses/Advances" screen, shown under either the archived-employee or
 * the normal employee dashboard.
 */
public class EmpExpence_AdvanceFragment extends Fragment {


    /**
     * Static; CompTimeAsync re-parses it from the stored "userObject" JSON on every run.
     */
    public static UserInfo _userInfo;
    /**
     * Set only when IS_LOGIN is true and the parsed key is non-empty; otherwise it keeps its
     * previous value, initially null, and that value is sent as login_key.
     */
    String loginkey;
    /**
     * Server status kept as a string; CompTimeAsync resets it to "500" before each request, so any
     * value other than "true" or "false" leads to the generic server-error toast.
     */
    String status = "500";
    Context context;
    /**
     * Holds the inner "data" object of the last parsed response, from either task.
     */
    JSONObject json;
    String message;
    ListView lvItems;
    EmpExpenselistCustomAdapter adapter;
    FloatingActionButton fab;
    /**
     * Holds only the most recently received page.
     */
    ArrayList<CompTimeTrack> compTimeTrackArrayList = new ArrayList<>();
    /**
     * Accumulates pages and is handed to the adapter when a first page (offset 0) arrives.
     */
    ArrayList<CompTimeTrack> compTimeTrackArrayList_main = new ArrayList<>();
    View rootView;
    /**
     * Shared by both date pickers; each onDateSet overwrites year, month and day before
     * formatting, so one picker never sees the other's leftover fields.
     */
    Calendar myCalendar;
    DatePickerDialog datePickerDialog;
    String from_date;
    String to_date;
    /**
     * Picker start values; months are zero-based, as with Calendar.MONTH.
     */
    int from_day;
    int from_month;
    int from_year;
    int to_day;
    int to_month;
    int to_year;
    String pickedDate;
    FragViewExpencesAdvancesBinding binding;
    ArrayList<Expances_Advances> expence_arraylist;
    /**
     * Set by the adapter's delete callback just before call_delete_api, and read by
     * DeleteCompAsync when it builds the request.
     */
    String adv_id;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // Inflate the layout for this fragment
        setHasOptionsMenu(true); // to enable onCreateOptionsMenu
        // binding, context and rootView must be assigned before init() and the click listeners
        // run, because all of them read these fields.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_view_expences_advances, container, false);
        context = getActivity();
        rootView = binding.getRoot();
        init();
        filldata();

        binding.txtfromdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                fromdate();
            }
        });

        binding.txttodate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                todate();
            }
        });

        binding.btnGo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // When the rights check returns false, the click does nothing more here.
                if (!Global.checkRights(getActivity(), Operationtype.REPORT_GENERATION)) {
                    return;
                }
                // The text fields are filled only by the date pickers, so an empty field means
                // that date was never picked.
                if (binding.txtfromdate.getText().toString().equals("") || binding.txttodate.getText().toString().equals("")) {
                    Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_please_fill_all_detail));
                } else if (DU.getTimestampFromDate(binding.txtfromdate.getText().toString()) > (DU.getTimestampFromDate(binding.txttodate.getText().toString()))) {
                    Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
                } else {
                    // Resetting the offset to 0 and clearing both lists makes CompTimeAsync treat
                    // the reply as a first page and build a new adapter, so rows from the old
                    // range are not mixed in.
                    Pref.setValue(context,"offset",0);
                    compTimeTrackArrayList_main.clear();
                    compTimeTrackArrayList.clear();
                    call_api();
                }
            }
        });
        return rootView;
    }

    /**
     * True when an active network exists and is connected or connecting; false when there is no
     * active network.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    public void init() {
        lvItems = rootView.findViewById(R.id.lvItems);
        fab = rootView.findViewById(R.id.fab);
        myCalendar = Calendar.getInstance();

    }

    public void filldata() {
        getdate();
    }

    /**
     * Seeds the pickers and from_date/to_date with today's date in the default locale, but leaves
     * the text fields empty, so no request goes out until the user picks both dates.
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

        from_date = formattedDate;
        to_date = formattedDate;

        System.out.println(formattedDate);
    }

    public void fromdate() {

        // Opens on the last from-date picked, or on today's date, because date_from writes the
        // choice back into from_year, from_month and from_day.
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
     * Formats the picked date with the US locale; for example, month index 2 and day 5 give text
     * ending in "-Mar-05".
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MMM-dd";
        Locale locale = Locale.US;
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, locale);

        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));

        pickedDate = sdf.format(myCalendar.getTimeInMillis());

        // The round trip through parseDateToddMMyyyy uses the same pattern on both sides, so the
        // stored string equals the formatted one, or is null if parsing fails.
        from_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));

        // Saved under "from_date" as well as being shown in the field.
        Pref.setValue(context, "from_date", from_date);
        binding.txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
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
     * Mirrors updateLabelfrom for the to-date: it updates to_date, saves it under "to_date" and
     * sets txttodate.
     */
    private void updateLabelto() {
        String myFormat = "yyyy-MMM-dd";
        Locale locale = Locale.US;
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, locale);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));

        pickedDate = sdf.format(myCalendar.getTimeInMillis());

        to_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));

        Pref.setValue(context, "to_date", to_date);
        binding.txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }


    /**
     * Parses with the input pattern and formats with the output pattern; both are "yyyy-MMM-dd" in
     * the US locale. A ParseException is printed and the method returns null.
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
    public void onResume() {
        super.onResume();
        // Only the exact pref value "true" selects the archived dashboard; any other value,
        // including the default "", selects the normal one.
        if (Pref.getValue(context,"from_archive","").equals("true")) {
            ArchivedEmployeeDashBoardActivity.txt_title.setText("View Expenses/Advances");
            ArchivedEmployeeDashBoardActivity.visibledrawer();
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();
        }else {
            EmployeeDashBoardActivity.txt_title.setText("View Expenses/Advances");
            EmployeeDashBoardActivity.visibledrawer();
            EmployeeDashBoardActivity.txtsave_invisible();
        }
        // Returning to the fragment with both dates filled reloads the first page, resetting state
        // just as the Go button does.
        if(binding.txtfromdate.getText().length()>0 && binding.txttodate.getText().length()>0){
            Pref.setValue(context,"offset",0);
            compTimeTrackArrayList.clear();
            compTimeTrackArrayList_main.clear();
            call_api();
        }

    }


    /**
     * method to call corresponding api
     */
    public void call_api() {
        // Makes the list visible again, since a successful delete hides it before calling this
        // method.
        binding.lvItems.setVisibility(View.VISIBLE);
        if (CheckInternet.isInternetConnected(context)) {
            new CompTimeAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Replaces json with the inner "data" object, then reads status and message. A missing key
     * throws JSONException, which doInBackground catches; if that happens before status is read,
     * status stays "500".
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        json = new JSONObject(responseString);
        json = json.getJSONObject("data");

        status = json.getString("status");
        message = json.getString("message");
    }


    public void call_delete_api() {
        if (CheckInternet.isInternetConnected(context)) {
            new DeleteCompAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Async call for deleting an advance
     */
    public class DeleteCompAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        /**
         * This boolean shadows the fragment's string status, and the inner processResponse, which
         * is the one called here, sets it.
         */
        boolean status = false;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<>();
                // Takes the login key straight from the Global preference, unlike CompTimeAsync,
                // which uses the parsed user object.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("adv_id",adv_id));
                // the login key is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                responseMap = ApiFunctions.getResponseString("deleteadvance", nameValuePair, true);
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
            // On success with response code "200", hides the list, shows the server message and
            // reloads the first page; call_api makes the list visible again.
            if (status) {
                if (json.optString("responseCode").equals("200")) {
                    lvItems.setVisibility(View.GONE);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    Pref.setValue(context,"offset",0);
                    compTimeTrackArrayList_main.clear();
                    compTimeTrackArrayList.clear();
                    call_api();
                }
            } else {

                // Failure handling: code 303 opens the login-expired dialog, 403 the upgrade
                // dialog, and any other code or an empty one shows the server message.
                String msg = json.optString("responseCode");
                if (msg.length() > 0) {
                    if (msg.equals("303")) {
                        HomeActivity.logout_dialog(context, R.string.login_key_expired);
                    } else if (msg.equals("403")) {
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
         * optBoolean yields true for a JSON true or the string "true" (any case) and false
         * otherwise, including a missing key.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            json = new JSONObject(responseString);
            json = json.getJSONObject("data");

            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                String msg = json.getString("responseCode");
                if (msg.equals("200")) {
                }
            }
        }
    }


    /**
     * Async call for listing
     */
    public class CompTimeAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Clears any "true" left from an earlier call, so a failed request cannot be taken for
            // success.
            status = "500";
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String obj_string;
                obj_string = Global.getPreference("userObject", "");
                Gson gson = new Gson();

                // Re-reads the stored user object on each run so loginkey follows the current
                // login.
                if (!Global.getPreference("userObject", "").equals("")) {

                    _userInfo = null;
                    _userInfo = gson.fromJson(obj_string, UserInfo.class);


                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                // Saves the picker strings under "*_value" keys, while the request itself sends
                // the displayed field texts.
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);

                List<NameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", binding.txtfromdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("to_date", binding.txttodate.getText().toString()));
                // The page size is 10 and the offset comes from Pref; every reset in this fragment
                // sets the offset to 0.
                nameValuePair.add(new BasicNameValuePair("limit","10"));
                nameValuePair.add(new BasicNameValuePair("type","1"));
                nameValuePair.add(new BasicNameValuePair("offset",Pref.getValue(context,"offset",0)+""));
                // the login key is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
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
                    if (json.getString("responseCode").equals("200")) {
                        String txt_total_comp_off;
                        binding.tvTotalCount.setVisibility(View.VISIBLE);
                        // Builds the label "Total Expenses/Advances: $" followed by the server's
                        // total_count, which is empty if the key is missing.
                        txt_total_comp_off = "Total Expenses/Advances: $" + json.optString("total_count");
                        binding.tvTotalCount.setText(txt_total_comp_off);
                        try {
                            compTimeTrackArrayList.clear();
                            JSONArray jsonArray = json.getJSONArray("data");
                            Type listType = new TypeToken<List<CompTimeTrack>>() {
                            }.getType();
                            // Gson maps each element of the "data" array to a CompTimeTrack and
                            // replaces the list object.
                            compTimeTrackArrayList = new Gson().fromJson(String.valueOf(jsonArray), listType);

                            int datasize = compTimeTrackArrayList.size();
                            // A full page of exactly 10 sets call_next_api to "1" because more may
                            // follow; for example, 7 items set it to "0".
                            if (datasize == 10){
                                Pref.setValue(context,"call_next_api","1");
                            }else {
                                Pref.setValue(context,"call_next_api","0");
                            }

                            if (compTimeTrackArrayList.size() > 0) {
                                // At offset 0 the page is added to the cleared main list and a new
                                // adapter is built and attached; at any other offset the page is
                                // appended to the existing adapter.
                                if (Pref.getValue(context,"offset",0) == 0) {
                                    compTimeTrackArrayList_main.addAll(compTimeTrackArrayList);
                                    adapter = new EmpExpenselistCustomAdapter(context, compTimeTrackArrayList_main,EmpExpence_AdvanceFragment.this);
                                    adapter.onClickDeleteListener(new OnClickDeleteListener() {
                                        @Override
                                        public void onClickDeleteListener(int position) {
                                            // Reads the advance id from the adapter's static
                                            // itemsData at the clicked position, then starts the
                                            // delete.
                                            adv_id = EmpExpenselistCustomAdapter.itemsData.get(position).getAdvance_id();
                                            call_delete_api();

                                        }
                                    });
                                    lvItems.setAdapter(adapter);
                                } else {
                                    adapter.addalldata(compTimeTrackArrayList,EmpExpence_AdvanceFragment.this);
                                    adapter.notifyDataSetChanged();
                                }

                                lvItems.setVisibility(View.VISIBLE);
                            } else {
                                // An empty page hides the total and shows "No record found!",
                                // leaving the list as it was.
                                binding.tvTotalCount.setVisibility(View.GONE);
                                Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();
                            }

                            // The scroll listener only logs the visible positions.
                            lvItems.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView view, int scrollState) {
                                }

                                @Override
                                public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                                    Log.e("visible_item",firstVisibleItem+" "+visibleItemCount+" "+totalItemCount);
                                }
                            });

                        } catch (Exception e) {
                            // Parse errors inside this block are dropped, so the list keeps its
                            // previous contents.
                            e.getMessage();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            } else if (status.equals("false")) {
                // Failure handling: code 303 opens the login-expired dialog, 403 the upgrade
                // dialog, 603 the account-disabled dialog, and any other code shows the message.
                String msg = json.optString("responseCode");
                if (msg.length() > 0) {
                    if (msg.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (msg.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (msg.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached when status is neither "true" nor "false", for example the "500" kept
                // after a failed request or parse.
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            }
        }
    }

}
