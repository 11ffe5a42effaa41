/*
 * Lets the user pick a from/to date range and loads comp time tracking entries for the stored
 * employee from the "listadvance" endpoint, ten at a time, into a list where entries can be
 * deleted through "deleteadvance". The date pickers keep the chosen day, month and year in fields
 * and write the formatted label text to preferences. The Go button and onResume both reset the
 * "offset" preference to 0, clear both lists and start CompTimeAsync. That task's background step
 * fills the shared json, status and message fields, which onPostExecute then reads on the UI
 * thread to build or extend the adapter, or to show a dialog or toast. A successful delete reloads
 * the list from offset 0.
 */
package com.obtezo.DashBoard.CompTimeTracking;

import android.app.DatePickerDialog;
import android.content.Context;
import android.content.Intent;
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
import com.obtezo.adapter.ComptimetrackingEmpAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragViewCompBinding;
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

public class EmpComptimetrackingFragment extends Fragment {
    /**
     * Set to today by getdate and then to each picked date, but the request sends the label text,
     * not these fields.
     */
    String from_date, to_date;
    DatePickerDialog datePickerDialog;
    Calendar myCalendar;
    /**
     * Zero-based months, as Calendar and DatePickerDialog use; each picker reopens on the last
     * date chosen with it.
     */
    int from_day, from_month, from_year, to_day, to_month, to_year;
    FragViewCompBinding binding;
    View rootView;
    FloatingActionButton fab;
    ListView lvItems;
    ComptimetrackingEmpAdapter adapter;
    String pickedDate;
    /**
     * Written by processResponse on the background thread and read in onPostExecute, so it holds
     * the "data" object of the most recent response.
     */
    JSONObject json = null;
    String message, adv_id;
    /**
     * Starts as "500" and is reset to it before each fetch, so a request that fails before parsing
     * matches neither "true" nor "false" and ends in the generic server-error toast.
     */
    String status = "500";
    Context context;
    String loginkey;
    /**
     * Static, so every instance shares it; each fetch rebuilds it from the "userObject"
     * preference.
     */
    public static UserInfo _userInfo;
    /**
     * Holds only the page parsed from the latest response.
     */
    ArrayList<CompTimeTrack> compTimeTrackArrayList = new ArrayList<CompTimeTrack>();
    /**
     * Holds every row loaded since the last reset; the first page's adapter is built over this
     * list.
     */
    ArrayList<CompTimeTrack> compTimeTrackArrayList_main = new ArrayList<CompTimeTrack>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        // rootView must be set from the binding before init runs, because init looks up views
        // through it.
        binding = DataBindingUtil.inflate(inflater, R.layout.frag_view_comp, container, false);
        context = getActivity();
        rootView = binding.getRoot();
        init();
        // Seeds both pickers with today, but the labels stay empty, so onResume fetches nothing
        // until both dates are picked.
        getdate();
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

                if (Global.checkRights(getActivity(), Operationtype.REPORT_GENERATION)) {
                    // The label texts are what get checked here and later sent to the server.
                    if (binding.txtfromdate.getText().toString().equals("") || binding.txttodate.getText().toString().equals("")) {
                        Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_please_fill_all_detail));
                    } else if (DU.getTimestampFromDate(binding.txtfromdate.getText().toString()) > DU.getTimestampFromDate(binding.txttodate.getText().toString())) {
                        Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_from_date_less));
                    } else {
                        // With offset 0, onPostExecute builds a fresh adapter instead of appending
                        // to the old one.
                        Pref.setValue(context, "offset", 0);
                        compTimeTrackArrayList.clear();
                        compTimeTrackArrayList_main.clear();
                        call_api();
                    }
                }
            }
        });
        binding.fab.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Writes "comp_report" as "0" before the add screen starts, so that screen reads
                // it fresh.
                Pref.setValue(context, "comp_report", "0");
                context.startActivity(new Intent(context, AddCompTimeTrackingFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));

            }
        });
        return rootView;
    }

    /**
     * Reports true only when an active network exists and is connected or connecting; call_api
     * checks through CheckInternet instead.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager ConnectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo NetInfo = ConnectMgr.getActiveNetworkInfo();
        return (NetInfo != null && NetInfo.isConnectedOrConnecting());

    }

    public void init() {
        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        myCalendar = Calendar.getInstance();
        // The add button shows only when "from_archive" is exactly "false". Any other value,
        // including a missing one (default ""), hides it and writes "true", so onResume then takes
        // the archived branch.
        if (Pref.getValue(context, "from_archive", "").equals("false")) {
            fab.setVisibility(View.VISIBLE);
        } else {
            fab.setVisibility(View.GONE);
            Pref.setValue(context, "from_archive", "true");
        }
    }

    public void getdate() {
        Calendar c = Calendar.getInstance();
        // This pattern uses the device's default locale, unlike the label formatters, which fix
        // Locale.US.
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
        String formattedDate = df.format(c.getTime());
        Log.v("day", c.get(Calendar.DAY_OF_MONTH) + " month" + c.get(Calendar.MONTH) + " year:" + c.get(Calendar.YEAR));

        // Calendar.MONTH is zero-based, so March gives 2, which is the form DatePickerDialog
        // expects.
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
        datePickerDialog = new DatePickerDialog(context, date_from, from_year, from_month,
                from_day);
        datePickerDialog.show();

    }

    /**
     * Both listeners write into the one shared myCalendar. Each sets year, month and day together,
     * so nothing carries over from the other picker.
     */
    DatePickerDialog.OnDateSetListener date_from = new DatePickerDialog.OnDateSetListener() {

        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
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
     * Locale.US keeps the month abbreviation in English whatever the device language. The same
     * string goes to from_date, the "from_date" preference and the label.
     */
    private void updateLabelfrom() {
        String myFormat = "yyyy-MMM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        from_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "from_date", from_date);
        binding.txtfromdate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));

    }


    public void todate() {
        datePickerDialog = new DatePickerDialog(context, date_to, to_year, to_month,
                to_day);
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

    /**
     * Mirrors updateLabelfrom for the end date and writes the "to_date" preference.
     */
    private void updateLabelto() {
        String myFormat = "yyyy-MMM-dd";
        SimpleDateFormat sdf = new SimpleDateFormat(myFormat, Locale.US);
        Log.e("date", sdf.format(myCalendar.getTimeInMillis()) + " " + myCalendar.get(Calendar.MONTH) + " " + myCalendar.get(Calendar.DAY_OF_MONTH));
        pickedDate = sdf.format(myCalendar.getTimeInMillis());
        to_date = parseDateToddMMyyyy(sdf.format(myCalendar.getTime()));
        Pref.setValue(context, "to_date", to_date);
        binding.txttodate.setText(parseDateToddMMyyyy(sdf.format(myCalendar.getTime())));
    }

    /**
     * Parses and re-formats with the same pattern, so its own output comes back unchanged. On a
     * ParseException it prints the stack trace and returns null.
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

    /**
     * Sets the title on the static views of whichever dashboard activity matches "from_archive".
     * It then reloads from offset 0 when both labels hold a date, so the list is refreshed on
     * returning from the add screen.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (Pref.getValue(context, "from_archive", "").equals("true")) {
            ArchivedEmployeeDashBoardActivity.txt_title.setText("View Comp Time Tracking");
            ArchivedEmployeeDashBoardActivity.visibledrawer();
            ArchivedEmployeeDashBoardActivity.txtsave_invisible();

        } else {
            EmployeeDashBoardActivity.txt_title.setText("View Comp Time Tracking");
            EmployeeDashBoardActivity.visibledrawer();
            EmployeeDashBoardActivity.txtsave_invisible();

        }
        if ((binding.txtfromdate.getText().length() > 0) && (binding.txttodate.getText().length() > 0)) {
            Pref.setValue(context, "offset", 0);
            compTimeTrackArrayList.clear();
            compTimeTrackArrayList_main.clear();
            call_api();
        }

    }

    public void call_api() {
        // The list is shown before the connectivity check, so it stays visible even when only the
        // no-connection toast follows.
        binding.lvItems.setVisibility(View.VISIBLE);
        if (CheckInternet.isInternetConnected(context)) {
            new CompTimeAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Expects a top-level "data" object holding "status" and "message". getJSONObject and
     * getString throw JSONException when a key is missing; the caller catches it, so status keeps
     * "500".
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        JSONObject jsonObject = new JSONObject(responseString);
        json = jsonObject.getJSONObject("data");
        status = json.getString("status");
        message = json.getString("message");
    }

    /**
     * Loads one page of entries, starting at the "offset" preference, and shows it.
     */
    public class CompTimeAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The progress dialog opened here is closed at the start of onPostExecute.
            Global.showProgressDialog(context);
            status = "500";

        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Gson gson = new Gson();
                // Refreshes the login key from the stored user JSON only when IS_LOGIN is true and
                // the key is non-empty. Otherwise loginkey keeps its earlier value, which is null
                // on first use.
                if (!(Global.getPreference("userObject", "").equals(""))) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if ((Global.getPreference("IS_LOGIN", false)) && (_userInfo.employee.login_key.length() != 0)) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                // Keeps the current range under the "_value" keys, separate from the
                // "from_date"/"to_date" keys the pickers write.
                Pref.setValue(context, "from_date_value", from_date);
                Pref.setValue(context, "to_date_value", to_date);

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("from_date", binding.txtfromdate.getText().toString()));
                nameValuePair.add(new BasicNameValuePair("to_date", binding.txttodate.getText().toString()));
                // The page size of 10 here matches the size == 10 check in onPostExecute.
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                nameValuePair.add(new BasicNameValuePair("type", "2"));
                // The int preference is turned into a string by appending an empty string.
                nameValuePair.add(new BasicNameValuePair("offset", Pref.getValue(context, "offset", 0) + ""));
                // the login key at index 0 is kept out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                // The response body comes back under the "ResponseString" key of the returned map.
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Global.dismissProgressDialog();
            // The status is compared as text, so the server's "true" and "false" arrive as
            // strings.
            if (status.equals("true")) {
                try {

                    String response_code = json.getString("responseCode");
                    if (response_code.equals("200")) {
                        binding.tvTotalCount.setVisibility(View.VISIBLE);
                        // optString yields an empty string when "total_count" is absent, so the
                        // text then ends at the "$".
                        binding.tvTotalCount.setText("Total Work Advances: $" + json.optString("total_count"));
                        try {
                            compTimeTrackArrayList.clear();
                            JSONArray jsonArray = json.getJSONArray("data");
                            Type listType = new TypeToken<List<CompTimeTrack>>() {
                            }.getType();
                            // Gson fills the list through the TypeToken; the cast relies on Gson
                            // returning an ArrayList for a List type.
                            compTimeTrackArrayList = (ArrayList<CompTimeTrack>) new Gson().fromJson(String.valueOf(jsonArray), listType);

                            // A full page of 10 sets "call_next_api" to "1", because more rows may
                            // follow; a page of 7 sets it to "0".
                            if (compTimeTrackArrayList.size() == 10) {
                                Pref.setValue(context, "call_next_api", "1");
                            } else {
                                Pref.setValue(context, "call_next_api", "0");
                            }

                            if (compTimeTrackArrayList.size() > 0) {
                                // At offset 0 a new adapter is built over the accumulated list.
                                // Its delete callback reads the advance id from the adapter's
                                // static itemsData at the tapped position, then starts the delete
                                // task.
                                if (Pref.getValue(context, "offset", 0) == 0) {
                                    compTimeTrackArrayList_main.addAll(compTimeTrackArrayList);
                                    adapter = new ComptimetrackingEmpAdapter(context, compTimeTrackArrayList_main, EmpComptimetrackingFragment.this);
                                    adapter.onClickDeleteListener(new OnClickDeleteListener() {
                                        @Override
                                        public void onClickDeleteListener(int position) {
                                            adv_id = ComptimetrackingEmpAdapter.itemsData.get(position).getAdvance_id();
                                            call_delete_api();
                                        }
                                    });
                                    lvItems.setAdapter(adapter);
                                } else {
                                    // At a later offset, the adapter's addalldata appends the new
                                    // page and the list is redrawn.
                                    adapter.addalldata(compTimeTrackArrayList, EmpComptimetrackingFragment.this);
                                    adapter.notifyDataSetChanged();
                                }
                                lvItems.setVisibility(View.VISIBLE);
                            } else {
                                // An empty page hides the total count and tells the user that no
                                // records were found.
                                binding.tvTotalCount.setVisibility(View.GONE);
                                Toast.makeText(context, "No record found!", Toast.LENGTH_LONG).show();
                            }

                            // Replaced on every successful response; it only logs the first
                            // visible index, the visible count and the total count.
                            lvItems.setOnScrollListener(new AbsListView.OnScrollListener() {
                                @Override
                                public void onScrollStateChanged(AbsListView absListView, int i) {
                                }

                                @Override
                                public void onScroll(AbsListView absListView, int i, int i1, int i2) {
                                    Log.e("visible_item", i + " " + i1 + " " + i2);
                                }
                            });

                        } catch (Exception e) {
                            // A missing "data" array or a Gson failure lands here and shows the
                            // server-error toast.
                            String result = e.getMessage();
                            Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                String response_code = json.optString("responseCode");

                if (response_code.length() > 0) {
                    if (response_code.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (response_code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    }
                    else if(response_code.equals("603")){
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    }
                    else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }

            } else {
                // Covers "500" left by a failed or unparsed request and any other status text.
                Toast.makeText(context, "There was an error at the server.", Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Uses the adv_id field set by the adapter's delete callback just before this call.
     */
    public void call_delete_api() {

        if (CheckInternet.isInternetConnected(context)) {
            new DeleteCompAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * Its own boolean status and processResponse shadow the fragment's, so the processResponse
     * call in doInBackground runs this class's method. It still writes the fragment's json and
     * message.
     */
    public class DeleteCompAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        boolean status = false;
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
            // An empty json and a default message make the failure branch show the server-error
            // toast when no response is parsed.
            json = new JSONObject();
            message = "There was an error at the server.";
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<>();
                // The login key here comes from the "login_key" preference, not from the stored
                // user object as in the list fetch.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
                nameValuePair.add(new BasicNameValuePair("adv_id", adv_id));
                // the login key at index 0 is kept out of the log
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
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);

            Global.dismissProgressDialog();
            // On success with code 200 it hides the list, toasts the server message and reloads
            // from offset 0. call_api makes the list visible again.
            if (status) {
                if (json.optString("responseCode").equals("200")) {
                    lvItems.setVisibility(View.GONE);
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    Pref.setValue(context, "offset", 0);
                    compTimeTrackArrayList_main.clear();
                    compTimeTrackArrayList.clear();
                    call_api();
                }
            } else {
                // On failure, code 303 shows the logout dialog and 403 the upgrade dialog, both
                // through HomeActivity; other codes only toast the message.
                String response_code = json.optString("responseCode");
                if (response_code.length() > 0) {
                    if (response_code.equals("303")) {
                        HomeActivity.logout_dialog(context, R.string.login_key_expired);
                    } else if (response_code.equals("403")) {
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
         * optBoolean gives false when "status" is missing or not a boolean-like value. status is
         * set before getString reads "message", so a missing message can leave status true while
         * message keeps its default text.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jsonObject = new JSONObject(responseString);
            json = jsonObject.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                String response_code = json.getString("responseCode");
                if (response_code.equals("200")) {
                }
            }
        }
    }
}
