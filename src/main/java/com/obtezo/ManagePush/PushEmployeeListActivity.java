/*
 * Shows a checkable list of employees so the user can pick the recipients of a push notification.
 * On start the activity checks connectivity and runs EmployeeListAsync, which posts the stored
 * login_key to the employee-list endpoint. The reply is parsed into filterEmployeeArrayList, and
 * each employee is pre-checked if its id is already in PushNotificationFragment.emp_list.
 * FilterEmployeeListAdapter shows and filters the rows. The "Select all" label, the search box and
 * the Done button all read its static datalist1 and datalist lists. Done rewrites emp_list from
 * the checked rows and closes the screen.
 */
package com.obtezo.ManagePush;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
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
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickSearchListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityFilterEmployeePushBinding;
import com.obtezo.model.FilterEmployee;
import com.obtezo.utils.CheckInternet;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PushEmployeeListActivity extends Activity {
    /**
     * Written by processResponse on the background thread and read in onPostExecute to choose
     * between building the list and showing an error.
     */
    boolean status;
    ActivityFilterEmployeePushBinding mBinding;
    FilterEmployeeListAdapter adapter;
    /**
     * Full unfiltered employee list. onPostExecute replaces it with the list Gson returns, so
     * anything holding the old instance sees stale data. Selection is kept per row as the string
     * "true" or "false", not a boolean.
     */
    ArrayList<FilterEmployee> filterEmployeeArrayList = new ArrayList<>();
    /**
     * The "data" object of the last reply; onPostExecute reads its nested "data" array or its
     * responseCode, and it stays null if the request or parsing failed.
     */
    JSONObject json;
    String message = "";
    int selectt_all = 0;
    int select_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set; requesting one after
        // setContentView makes Android throw.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_filter_employee_push);

        mBinding.search.setQueryHint("Search");
        mBinding.search.setIconifiedByDefault(false);

        ImageView closeButton = mBinding.search.findViewById(com.facebook.R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the checked rows in datalist1. If that equals the size of the full list,
                // everything is checked and the label offers "Unselect all". For example, 3
                // checked of 3 gives "Unselect all" and 2 of 3 gives "Select all".
                int count = 0;
                for (int i = 0; i < FilterEmployeeListAdapter.datalist1.size(); i++) {
                    if (FilterEmployeeListAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                        count++;
                    }
                }

                Log.e("count", count + " " + filterEmployeeArrayList.size());
                if (count == filterEmployeeArrayList.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }

                // Clears both the text field and the SearchView query so the adapter filter is
                // reset to an empty query.
                EditText et = findViewById(com.facebook.R.id.search_src_text);
                et.setText("");
                mBinding.search.setQuery("", false);
            }
        });

        mBinding.txtSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("data_list_size", FilterEmployeeListAdapter.datalist1.size() + "");
                // The label text doubles as the toggle state: "Unselect all" means every row in
                // scope is currently checked. An empty list does nothing.
                if (filterEmployeeArrayList.size() > 0) {
                    // Equal sizes are treated as no active filter, so the whole list is set at
                    // once. Otherwise only rows of the full list whose emp_id appears in datalist1
                    // are changed, leaving rows hidden by the search untouched.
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
                        adapter.notifyDataSetChanged();
                    } else {
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                for (int j = 0; j < FilterEmployeeListAdapter.datalist1.size(); j++) {
                                    // Nested scan over full list × datalist1 by emp_id, so for n
                                    // employees and m visible rows the cost is n·m comparisons.
                                    if (filterEmployeeArrayList.get(i).getEmp_id()
                                            .equals(FilterEmployeeListAdapter.datalist1.get(j).getEmp_id())) {
                                        filterEmployeeArrayList.get(i).setIs_selected("false");
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            mBinding.txtSelectAll.setText("Select all");
                        } else {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                for (int j = 0; j < FilterEmployeeListAdapter.datalist1.size(); j++) {
                                    if (filterEmployeeArrayList.get(i).getEmp_id()
                                            .equals(FilterEmployeeListAdapter.datalist1.get(j).getEmp_id())) {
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

        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        mBinding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The shared recipient list is rebuilt from scratch; if datalist1 is null it is
                // left empty when the activity finishes.
                PushNotificationFragment.emp_list.clear();

                if (FilterEmployeeListAdapter.datalist1 != null) {
                    for (int i = 0; i < FilterEmployeeListAdapter.datalist1.size(); i++) {
                        if (FilterEmployeeListAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                            PushNotificationFragment.emp_list.add(FilterEmployeeListAdapter.datalist1.get(i).getEmp_id());
                        }
                    }

                    // A second pass over datalist adds checked ids not already present. The
                    // contains check prevents duplicates, so an id checked in both lists appears
                    // once.
                    for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                        if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                            if (!PushNotificationFragment.emp_list.contains(FilterEmployeeListAdapter.datalist.get(i).getEmp_id())) {
                                PushNotificationFragment.emp_list.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                            }
                        }
                    }
                }
                finish();
            }
        });

        call_api();
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed already finishes a plain Activity; the extra finish() just repeats
        // that request.
        super.onBackPressed();
        finish();
    }

    /**
     * Without a connection no request is sent and only the helper's toast is shown, so the list
     * stays empty.
     */
    public void call_api() {
        if ((CheckInternet.isInternetConnected(this))) {
            new EmployeeListAsync().execute();
        } else {
            CheckInternet.make_toast(this);
        }
    }

    /**
     * Runs on the background thread. It only stores the parsed object, status flag and message in
     * fields; building the list is left to onPostExecute on the UI thread. A missing "data" object
     * or "message" throws JSONException, which doInBackground catches, leaving status unchanged.
     */
    public void processResponse(String resp) throws JSONException {
        Log.e("responseString", resp + "-------");
        JSONObject response = new JSONObject(resp);
        json = response.getJSONObject("data");
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            String responseCode = json.getString("responseCode");
            if (responseCode.equals("200")) {
            }
        }
    }

    public class EmployeeListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        /**
         * The progress dialog shown here is dismissed first thing in onPostExecute, whichever
         * branch follows.
         */
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(PushEmployeeListActivity.this);

        }

        protected Void doInBackground(Void... unused) {
            try {
                List nameValuePair = new ArrayList<>();
                // The only parameter sent is the login_key saved in preferences; an empty default
                // is sent if none is stored.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getlistofemployeesdata", nameValuePair, true);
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

        /**
         * Runs on the UI thread after the request, so the adapter and views are touched only here.
         */
        protected void onPostExecute(Void unused) {
            super.onPostExecute(unused);
            Global.dismissProgressDialog();
            if (status) {
                try {
                    filterEmployeeArrayList.clear();
                    JSONArray data = json.getJSONArray("data");
                    Type listType = new TypeToken<List<FilterEmployee>>() {
                    }.getType();
                    // Gson builds a new list of FilterEmployee from the JSON array text; the
                    // clear() above acts only on the list being replaced.
                    filterEmployeeArrayList = new Gson().fromJson(data + "", listType);
                    if (filterEmployeeArrayList.size() > 0) {
                        for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                            // Every row starts unchecked, so any is_selected value sent by the
                            // server is discarded.
                            filterEmployeeArrayList.get(i).setIs_selected("false");
                        }
                        // Rows are checked again from the ids previously chosen in
                        // PushNotificationFragment.emp_list. For example, emp_list ["7"] with
                        // employee ids 3, 7 and 9 leaves only 7 checked. The inner loop stops at
                        // the first match.
                        for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                            if (PushNotificationFragment.emp_list.size() > 0) {
                                for (int j = 0; j < PushNotificationFragment.emp_list.size(); j++) {
                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(PushNotificationFragment.emp_list.get(j))) {
                                        filterEmployeeArrayList.get(i).setIs_selected("true");
                                        break;
                                    }
                                }
                            }
                        }
                    }
                    // The adapter, its listeners and the search listener are created only when at
                    // least one employee came back; with an empty list, adapter stays null.
                    if (filterEmployeeArrayList.size() > 0) {
                        adapter = new FilterEmployeeListAdapter(PushEmployeeListActivity.this, filterEmployeeArrayList, "1");
                        adapter.onClickCheckedListener(new OnClickCheckedListener() {
                            @Override
                            public void onClickCheckedListener() {
                                // Each checkbox change recomputes the select-all label from the
                                // current selection.
                                get_selected_emp();
                            }
                        });
                        mBinding.lstEmp.setAdapter(adapter);
                        adapter.onClickSearchListener(new OnClickSearchListener() {
                            @Override
                            public void onClickSearchListener(int size) {
                                // The adapter reports a size after filtering; with zero matches
                                // the select-all label is hidden, since there is nothing to
                                // toggle.
                                if (size == 0) {
                                    mBinding.txtSelectAll.setVisibility(View.GONE);
                                } else {
                                    mBinding.txtSelectAll.setVisibility(View.VISIBLE);
                                    get_selected_emp();
                                }
                            }
                        });
                        mBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String newText) {
                                // Every keystroke refilters the adapter; returning false leaves
                                // the SearchView's default handling in place.
                                adapter.getFilter().filter(newText);
                                return false;
                            }
                        });
                    }
                    get_selected_emp();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // If the request failed before any JSON was parsed, json is null and the code
                // falls back to an empty response code, which leads to the plain toast.
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    // Code 303 ends the session with a login-expired dialog, 403 shows the upgrade
                    // dialog with the server message, and any other code shows the message as a
                    // toast.
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(PushEmployeeListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, PushEmployeeListActivity.this);
                    } else {
                        Toast.makeText(PushEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PushEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Sets the select-all label from the current checks. Equal sizes count over the full list;
     * otherwise only the rows in datalist1 are counted. An empty list in scope leaves the label as
     * it was. With 4 of 4 checked it shows "Unselect all", with 3 of 4 "Select all".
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
