/*
 * Fetches the employee list from the "getlistofemployeesdata" API and shows it as a searchable
 * checklist whose ticks become an employee filter. onCreate wires the search, Select all and Done
 * controls and then calls call_api, which starts EmployeeListAsync. That task posts the login key,
 * processResponse parses the reply into the shared json, status and message fields, and
 * onPostExecute turns the data array into FilterEmployee objects. Before the adapter is built,
 * onPostExecute presets the ticks from the saved "emp_id" preference and from the filter_emp list
 * of the screen named by the "from_sub_job_report" preference. Ticks are kept as the strings
 * "true" and "false" and are shared through the adapter's static datalist and datalist1 lists.
 * Done stores the selected count in the "filter_emp" preference for the screen that opened this
 * one.
 */
package com.obtezo.Invoice;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.DashBoard.CompTimeTracking.CompTimeReportActivity;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.Expences_Advances.ExpensesAdvancesReportActivity;
import com.obtezo.DashBoard.Leaves.ListLeaveReportFragment;
import com.obtezo.DashBoard.MIlageExpence.MilageReportActivity;
import com.obtezo.ManageSubJob.GroupListSubJobReportActivity;
import com.obtezo.ManageSubJob.ListSubJobReportFRagment;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickSearchListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityFilterEmployeeBinding;
import com.obtezo.model.FilterEmployee;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FilterEmployeeListActivity extends Activity {
    ActivityFilterEmployeeBinding mBinding;
    /**
     * Written by processResponse on the background thread and read by onPostExecute on the UI
     * thread; after parsing it holds the reply's inner "data" object, not the whole reply.
     */
    JSONObject json;
    /**
     * Stays false until a reply is parsed with a true "status", so a missing or unparsed reply
     * takes the failure branch in onPostExecute.
     */
    boolean status;
    /**
     * Every employee the server returned; onPostExecute replaces this reference with the Gson
     * result, and the adapter is built from that new list.
     */
    ArrayList<FilterEmployee> filterEmployeeArrayList = new ArrayList<>();
    FilterEmployeeListAdapter adapter;
    /**
     * Server text shown in the failure toast or upgrade dialog; stays "" if no reply was parsed.
     */
    String message = "";
    /**
     * Recomputed from zero on each get_selected_emp call.
     */
    int select_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this has to come before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_filter_employee);
//------------------------------------------------Search View---------------------------------------------------------//
        mBinding.search.setQueryHint("Search");
        mBinding.search.setIconifiedByDefault(false);
        // The SearchView's own clear button is looked up by id so that its click can be replaced
        // with the handler below.
        ImageView closeButton = (ImageView) mBinding.search.findViewById(com.facebook.R.id.search_close_btn);
//------------------------------------------------Cancel Icon---------------------------------------------------------//
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts ticks in datalist1 while the query is still applied, so the label reads
                // "Unselect all" only when that count equals the full list size; e.g. 3 of 3
                // matches ticked out of 10 employees gives 3 ≠ 10 and the label "Select all".
                int Counter = 0;
                if (FilterEmployeeListAdapter.datalist1 != null) {
                    for (int i = 0; i < FilterEmployeeListAdapter.datalist1.size(); i++) {
                        if (FilterEmployeeListAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                            Counter++;
                        }
                    }
                }
                if (Counter == filterEmployeeArrayList.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }
                // Both the text field and the SearchView query are emptied; setQuery calls
                // onQueryTextChange with "", which runs the adapter filter on an empty string.
                EditText et = findViewById(com.facebook.R.id.search_src_text);
                et.setText("");
                mBinding.search.setQuery("", false);
            }
        });
//------------------------------------------------Back Icon---------------------------------------------------------//
        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
//------------------------------------------------Select All Text---------------------------------------------------------//
        mBinding.txtSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text is the toggle state. When datalist1 is as large as the full list,
                // every employee is flipped; otherwise only employees whose emp_id is in datalist1
                // are flipped, and the others keep their ticks. Example: 10 employees, 2 shown and
                // label "Select all" → those 2 become "true" and the label becomes "Unselect all".
                // The check compares sizes only, not contents. With an empty list, for example
                // when there was no network, the click does nothing.
                if (filterEmployeeArrayList.size() > 0) {
                    if (FilterEmployeeListAdapter.datalist1.size() == filterEmployeeArrayList.size()) {
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                filterEmployeeArrayList.get(i).setIs_selected("false");
                            }
                            mBinding.txtSelectAll.setText("Select all");
                        } else {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                filterEmployeeArrayList.get(i).setIs_selected("true");
                            }
                            mBinding.txtSelectAll.setText("Unselect all");
                        }
                        // Redraws the rows so the changed ticks show.
                        adapter.notifyDataSetChanged();
                    } else {
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                for (int j = 0; j < FilterEmployeeListAdapter.datalist1.size(); j++) {
                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(FilterEmployeeListAdapter.datalist1.get(j).getEmp_id())) {
                                        filterEmployeeArrayList.get(i).setIs_selected("false");
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            mBinding.txtSelectAll.setText("Select all");
                        } else {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                for (int j = 0; j < FilterEmployeeListAdapter.datalist1.size(); j++) {
                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(FilterEmployeeListAdapter.datalist1.get(j).getEmp_id())) {
                                        filterEmployeeArrayList.get(i).setIs_selected("true");
                                    }
                                }
                            }
                            mBinding.txtSelectAll.setText("Unselect all");
                            adapter.notifyDataSetChanged();
                        }
                    }
                }
            }
        });
//------------------------------------------------Done---------------------------------------------------------//
        mBinding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int count = 0;
                // Rebuilds the shared datalist with the datalist1 items first, then each earlier
                // datalist item whose emp_id is not in datalist1. Example: datalist [A,B,C] and
                // datalist1 [B] gives [B,A,C]. The ticks are then counted over the merged list. If
                // the lists are null, the count stays 0.
                if (FilterEmployeeListAdapter.datalist1 != null && FilterEmployeeListAdapter.datalist != null && FilterEmployeeListAdapter.datalist1 != null) {
                    // Put the visible (filtered) items first, then keep the earlier items that are not among them
                    ArrayList<FilterEmployee> tempDatalist = new ArrayList<FilterEmployee>();
                    tempDatalist.addAll(FilterEmployeeListAdapter.datalist);
                    FilterEmployeeListAdapter.datalist.clear();
                    FilterEmployeeListAdapter.datalist.addAll(FilterEmployeeListAdapter.datalist1);
                    if (tempDatalist.size() > 0) {
                        for (int i = 0; i < tempDatalist.size(); i++) {
                            boolean isExist = false;
                            for (int j = 0; j < FilterEmployeeListAdapter.datalist1.size(); j++) {
                                if (tempDatalist.get(i).getEmp_id().equals(FilterEmployeeListAdapter.datalist1.get(j).getEmp_id())) {
                                    isExist = true;
                                }
                            }
                            if (!isExist) {
                                FilterEmployeeListAdapter.datalist.add(tempDatalist.get(i));
                            }
                        }
                    }
                    for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                        if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                            count++;
                        }
                    }
                }
                // Stored as a string and read by FilterInvoiceDataActivity.onResume for its "N
                // Selected" label; the back button and back icon leave without writing it, so the
                // previous value stays.
                Pref.setValue(FilterEmployeeListActivity.this, "filter_emp", count + "");
                finish();
            }
        });
        call_api();
    }


    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void call_api() {
        // Without a connection only a toast is shown; the list stays empty and the adapter is
        // never created.
        if (CheckInternet.isInternetConnected(FilterEmployeeListActivity.this)) {
            new EmployeeListAsync().execute();
        } else {
            CheckInternet.make_toast(FilterEmployeeListActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs on the background thread. A missing "data" or "message" key throws JSONException, which
     * doInBackground catches and prints; status is read with optBoolean, so a missing key gives
     * false.
     */
    public void processResponse(String response) throws JSONException {
        Log.e("responseString", response + "-------");
        json = new JSONObject(response);
        json = json.getJSONObject("data");
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            String responseCode = json.getString("responseCode");
            if (responseCode.equals("200")) {

            }
        }
    }

    /**
     * Runs the employee-list request off the UI thread and builds the list and its listeners on
     * the UI thread once the reply is in.
     */
    public class EmployeeListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The dialog shown here is always dismissed first in onPostExecute, whatever the
            // outcome.
            Global.showProgressDialog(FilterEmployeeListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // The stored login key is the only request parameter.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                Log.v("nameValuePair", nameValuePair + "-------");
                // A null map skips processResponse, so status keeps its earlier value, which is
                // false on the first run.
                responseMap = ApiFunctions.getResponseString("getlistofemployeesdata", nameValuePair, true);
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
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
            // Because json already holds the inner "data" object, this reads the "data" array
            // nested inside it.
            if (status) {
                try {
                    filterEmployeeArrayList.clear();
                    JSONArray jsonArray = json.getJSONArray("data");
                    Type listType = new TypeToken<List<FilterEmployee>>() {
                    }.getType();
                    // Reassigns the field, so the clear above only emptied the old list.
                    filterEmployeeArrayList = new Gson().fromJson(String.valueOf(jsonArray), listType);
                    if (filterEmployeeArrayList.size() > 0) {
                        for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                            // Each employee starts unticked and is ticked if its emp_id equals a
                            // non-empty "emp_id" preference.
                            filterEmployeeArrayList.get(i).setIs_selected("false");
                            if (!TextUtils.isEmpty(Pref.getValue(FilterEmployeeListActivity.this, "emp_id", ""))) {
                                if (filterEmployeeArrayList.get(i).getEmp_id().equals(Pref.getValue(FilterEmployeeListActivity.this, "emp_id", ""))) {
                                    filterEmployeeArrayList.get(i).setIs_selected("true");
                                }
                            }
                        }
                        // The "from_sub_job_report" preference picks whose static filter_emp id
                        // list supplies earlier ticks: "true" ListSubJobReportFRagment, "no"
                        // GroupListSubJobReportActivity, "leave" ListLeaveReportFragment, "comp"
                        // CompTimeReportActivity, "milage" MilageReportActivity, "advances"
                        // ExpensesAdvancesReportActivity, and any other value, including "",
                        // SubJobReportFRagment. This pass only adds ticks, and break stops at the
                        // first matching id.
                        for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                            if (Pref.getValue(FilterEmployeeListActivity.this, "from_sub_job_report", "").equals("true")) {
                                if (ListSubJobReportFRagment.filter_emp.size() > 0) {
                                    for (int j = 0; j < ListSubJobReportFRagment.filter_emp.size(); j++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(ListSubJobReportFRagment.filter_emp.get(j))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            } else if (Pref.getValue(FilterEmployeeListActivity.this, "from_sub_job_report", "").equals("no")) {
                                if (GroupListSubJobReportActivity.filter_emp.size() > 0) {
                                    for (int j = 0; j < GroupListSubJobReportActivity.filter_emp.size(); j++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(GroupListSubJobReportActivity.filter_emp.get(j))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            } else if (Pref.getValue(FilterEmployeeListActivity.this, "from_sub_job_report", "").equals("leave")) {
                                if (ListLeaveReportFragment.filter_emp.size() > 0) {
                                    for (int j = 0; j < ListLeaveReportFragment.filter_emp.size(); j++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(ListLeaveReportFragment.filter_emp.get(j))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            } else if (Pref.getValue(FilterEmployeeListActivity.this, "from_sub_job_report", "").equals("comp")) {
                                if (CompTimeReportActivity.filter_emp.size() > 0) {
                                    for (int j = 0; j < CompTimeReportActivity.filter_emp.size(); j++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(CompTimeReportActivity.filter_emp.get(j))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            } else if (Pref.getValue(FilterEmployeeListActivity.this, "from_sub_job_report", "").equals("milage")) {
                                if (MilageReportActivity.filter_emp.size() > 0) {
                                    for (int j = 0; j < MilageReportActivity.filter_emp.size(); j++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(MilageReportActivity.filter_emp.get(j))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            } else if (Pref.getValue(FilterEmployeeListActivity.this, "from_sub_job_report", "").equals("advances")) {
                                if (ExpensesAdvancesReportActivity.filter_emp.size() > 0) {
                                    for (int j = 0; j < ExpensesAdvancesReportActivity.filter_emp.size(); j++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(ExpensesAdvancesReportActivity.filter_emp.get(j))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            } else {
                                if (SubJobReportFRagment.filter_emp.size() > 0) {
                                    for (int j = 0; j < SubJobReportFRagment.filter_emp.size(); j++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(SubJobReportFRagment.filter_emp.get(j))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            }

                        }
                        // The adapter, listeners and search hook are set up only when the list is
                        // non-empty, so with no employees adapter stays null.
                        adapter = new FilterEmployeeListAdapter(FilterEmployeeListActivity.this, filterEmployeeArrayList);
                        mBinding.lstEmp.setAdapter(adapter);
                        // After each tick the Select all label is brought back in line with the
                        // ticks.
                        adapter.onClickCheckedListener(new OnClickCheckedListener() {
                            @Override
                            public void onClickCheckedListener() {
                                get_selected_emp();
                            }
                        });
                        adapter.onClickSearchListener(new OnClickSearchListener() {
                            @Override
                            public void onClickSearchListener(int count) {
                                // A count of 0 from the adapter hides Select all; any other count
                                // re-derives its label and shows it.
                                if (count == 0) {
                                    mBinding.txtSelectAll.setVisibility(View.GONE);
                                } else {
                                    get_selected_emp();
                                    mBinding.txtSelectAll.setVisibility(View.VISIBLE);
                                }
                            }
                        });
//--------------------------------------searchview--------------------------------------------
                        mBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String s) {
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String s) {
                                // Every keystroke re-runs the adapter filter, which decides which
                                // employees datalist1 shows.
                                adapter.getFilter().filter(s);
                                return false;
                            }
                        });
                        // Sets the label to match the preset ticks before the user touches
                        // anything.
                        get_selected_emp();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // json can be null if no reply was parsed. Code "303" opens the login-expired
                // dialog, "403" shows the upgrade dialog with message, and any other code, or
                // none, shows message in a toast.
                String responceCode = json != null ? json.optString("responseCode") : "";
                if (responceCode.length() > 0) {
                    if (responceCode.equals("303")) {
                        DashboardFragment.logout_dialog(FilterEmployeeListActivity.this, R.string.login_key_expired);
                    } else if (responceCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, FilterEmployeeListActivity.this);
                    } else {
                        Toast.makeText(FilterEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(FilterEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Counts ticks over the full list when datalist1 is the same size, otherwise over datalist1
     * alone, and shows "Unselect all" only if every counted item is ticked. Example: 5 of 12
     * shown, all 5 ticked → "Unselect all". An empty list leaves the label unchanged. datalist1
     * must already be set, because its size is read without a null check.
     */
    public void get_selected_emp() {
        if (FilterEmployeeListAdapter.datalist1.size() == filterEmployeeArrayList.size()) {
            select_count = 0;
            if (filterEmployeeArrayList.size() > 0) {
                for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                    if (filterEmployeeArrayList.get(i).getIs_selected().equals("true")) {
                        select_count++;
                    }
                }
                if (select_count == filterEmployeeArrayList.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        } else {
            select_count = 0;
            if (FilterEmployeeListAdapter.datalist1.size() > 0) {
                for (int i = 0; i < FilterEmployeeListAdapter.datalist1.size(); i++) {
                    if (FilterEmployeeListAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                        select_count++;
                    }
                }
                if (select_count == FilterEmployeeListAdapter.datalist1.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        }
    }
}
