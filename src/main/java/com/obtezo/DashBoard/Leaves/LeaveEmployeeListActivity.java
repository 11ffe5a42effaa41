/*
 * Shows a list of employees fetched from the server and lets the user pick one, saving its id
 * under the "emp_id_new" preference when Done is tapped. onCreate wires the search box, back image
 * and Done button, then call_api starts EmployeeListAsync. That task posts the login key in the
 * background and passes the reply to processResponse, which fills the shared fields json, status
 * and message. onPostExecute then reads those fields on the UI thread to build the list, preselect
 * the "emp_id" employee, attach the adapter and hook up search filtering, or else shows an error.
 */
package com.obtezo.DashBoard.Leaves;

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
import com.obtezo.adapter.LeaveEmployeeListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickCheckedListenerNew;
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

public class LeaveEmployeeListActivity extends Activity {
    /**
     * Holds the response's "data" object, written by processResponse on the background thread and
     * read by onPostExecute; it stays null if the request fails before parsing.
     */
    JSONObject json;
    /**
     * Defaults to false, so any failure that skips processResponse takes the error branch in
     * onPostExecute.
     */
    boolean status;
    String message = "";
    ActivityFilterEmployeeBinding mBinding;

    /**
     * Replaced wholesale by the Gson result in onPostExecute, so the adapter is always built on
     * the freshly parsed list.
     */
    ArrayList<FilterEmployee> filterEmployeeArrayList = new ArrayList<>();
    int select_count = 0;
    LeaveEmployeeListAdapter adapter;
    /**
     * Emp id that clearing the search reselects, set by the preselection in onPostExecute and by
     * each row tap.
     */
    String last_check_pos_emp_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of the
        // binding's setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_filter_employee);

        // Done keeps a single employee, so the select-all control is hidden.
        mBinding.txtSelectAll.setVisibility(View.GONE);

        mBinding.search.setQueryHint("Search");
        mBinding.search.setIconifiedByDefault(false);

        // get search close button
        ImageView closeButton = (ImageView) mBinding.search.findViewById(com.facebook.R.id.search_close_btn);
        // set on click listener
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // find edittext in search view using id
                EditText et = findViewById(com.facebook.R.id.search_src_text);
                // reset it
                et.setText("");
                // set null query on search view
                mBinding.search.setQuery("", false);

                // Clearing the search restores the selection to the employee last tapped in the
                // list, or the preselected one, and unchecks every other row.
                for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                    // Example: with ids 5, 7, 9 and last_check_pos_emp_id "7", only row 7 ends up
                    // "true".
                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(last_check_pos_emp_id)) {
                        filterEmployeeArrayList.get(i).setIs_selected("true");
                    } else {
                        filterEmployeeArrayList.get(i).setIs_selected("false");
                    }
                }

                // The adapter is null until a non-empty list has loaded.
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }

            }
        });

        /*<<<<<<<----------------click on left image --------->>>>>>>>>>*/

        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        /*<<<<<<<----------------click on Done ----------------->>>>>>>*/

        mBinding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                boolean select_emp_at_least = false;
                if (adapter != null) {
                    // Scans the adapter's datalist1 rather than filterEmployeeArrayList and stops
                    // at the first "true" row, so if rows B and C are both checked, B's id is
                    // saved.
                    for (int i = 0; i < LeaveEmployeeListAdapter.datalist1.size(); i++) {

                        if (LeaveEmployeeListAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                            select_emp_at_least = true;
                            // Saved under "emp_id_new", while the preselection in onPostExecute
                            // reads "emp_id".
                            Pref.setValue(LeaveEmployeeListActivity.this,"emp_id_new",LeaveEmployeeListAdapter.datalist1.get(i).getEmp_id());
                            break;
                        }
                    }
                }
                if (select_emp_at_least == true) {
                    finish();

                } else {
                    // Reached when nothing is checked, including when the list never loaded.
                    Toast.makeText(LeaveEmployeeListActivity.this, R.string.Please_select_employee, Toast.LENGTH_LONG).show();
                }
            }
        });
        // Loading runs once per creation of the activity.
        call_api();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void call_api() {
        // When offline, only a toast is shown and the list stays empty.
        if (CheckInternet.isInternetConnected(LeaveEmployeeListActivity.this)) {
            new LeaveEmployeeListActivity.EmployeeListAsync().execute();
        } else {
            CheckInternet.make_toast(LeaveEmployeeListActivity.this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /*<<<<----------getting List Of Employees from server ---->>>>>*/

    public class EmployeeListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dismissed in onPostExecute on both the success and the error path.
            Global.showProgressDialog(LeaveEmployeeListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String login_key = Global.getPreference("login_key", "");
                List<NameValuePair> nameValuePair = new ArrayList<>();
                // The login key is the only form field sent.
                nameValuePair.add(new BasicNameValuePair("login_key", login_key));
                Log.v("nameValuePair", nameValuePair + "-------");

                responseMap = ApiFunctions.getResponseString("getlistofemployeesdata", nameValuePair, true);

                // A null map leaves status false, so onPostExecute shows the error toast with
                // whatever message holds.
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
                    // Runs on the background thread; the fields it sets are read in onPostExecute
                    // after this returns.
                    processResponse(responseString);
                }
            } catch (InterruptedException ignored) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            Global.dismissProgressDialog();

            // status is the server's "status" boolean parsed in processResponse.
            if (status) {
                try {

                    filterEmployeeArrayList.clear();
                    // json is already the response's "data" object, so the employee array sits at
                    // data.data; a missing array throws JSONException and leaves the list empty.
                    JSONArray jsonArray = json.getJSONArray("data");
                    Type type = new TypeToken<List<FilterEmployee>>() {
                    }.getType();
                    filterEmployeeArrayList = new Gson().fromJson(String.valueOf(jsonArray), type);

                    // An empty list installs no adapter and no search listener, so Done shows the
                    // prompt toast.
                    if (filterEmployeeArrayList.size() > 0) {

                        for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                            // Every flag is reset first, so no server-side selection value carries
                            // over.
                            filterEmployeeArrayList.get(i).setIs_selected("false");
                        }

                        // Preselects the employee stored under "emp_id"; if ids repeat, each match
                        // is checked and the last one becomes last_check_pos_emp_id.
                        if (Pref.getValue(LeaveEmployeeListActivity.this, "emp_id", "").length() > 0) {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                if (filterEmployeeArrayList.get(i).getEmp_id().equals(Pref.getValue(LeaveEmployeeListActivity.this, "emp_id", ""))) {
                                    filterEmployeeArrayList.get(i).setIs_selected("true");
                                    last_check_pos_emp_id = filterEmployeeArrayList.get(i).getEmp_id();
                                }
                            }
                        }

                        /*<<<<<<<---------- set adapter for list View -------->>>>>>>>>*/

                        adapter = new LeaveEmployeeListAdapter( LeaveEmployeeListActivity.this, filterEmployeeArrayList);
                        mBinding.lstEmp.setAdapter(adapter);

                        adapter.onClickCheckedListener(new OnClickCheckedListenerNew() {
                            @Override
                            public void onClickCheckedListener(int pos) {
                                // pos indexes the adapter's datalist1, which may be a filtered
                                // subset, not filterEmployeeArrayList.
                                last_check_pos_emp_id = LeaveEmployeeListAdapter.datalist1.get(pos).getEmp_id();

                            }
                        });


                        // Installed only after data arrives, so typing before then filters
                        // nothing.
                        mBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String s) {
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String s) {
                                // Filtering is delegated to the adapter's Filter; returning false
                                // leaves the SearchView's default handling in place.
                                adapter.getFilter().filter(s);
                                return false;
                            }
                        });
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // json stays null when the request or parsing failed
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    // "303" opens the logout dialog with the expired-login-key text, and "403"
                    // shows the upgrade dialog with the server message.
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(LeaveEmployeeListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, LeaveEmployeeListActivity.this);
                    } else {
                        Toast.makeText(LeaveEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    // Without a response code, message may still be empty if parsing never reached
                    // it.
                    Toast.makeText(LeaveEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Throws JSONException if the reply is not JSON or lacks a "data" object; json is assigned
     * before "message" is read, so a missing message leaves json and status already updated.
     */
    public void processResponse(String response) throws JSONException {
        Log.e("responseString", response + "-------");
        json = new JSONObject(response).getJSONObject("data");
        // optBoolean yields false when "status" is absent or not a boolean, which routes
        // onPostExecute to the error branch.
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            String responsecode = json.getString("responseCode");
            if (responsecode.equals("200")) {

            }
        }
    }
}
