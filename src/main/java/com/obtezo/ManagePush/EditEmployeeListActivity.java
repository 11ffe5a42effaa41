/*
 * Lets the user choose which employees belong to a push-notification group. On creation it fetches
 * every employee with EmployeeListAsync, pre-selects those whose ids are already in
 * ManagePushNotificationListAdapter.emp_list, and shows them through a searchable
 * FilterEmployeeListEditAdapter. The select-all label switches between "Select all" and "Unselect
 * all"; the click handlers and get_selected_emp keep it in step with the rows now listed. Done
 * rebuilds emp_list from the adapter's static datalist1 and datalist and joins the ids into
 * filter_employee. ManageEmployeeListAsync then posts those ids with the intent's group_id and
 * closes the screen on success. Both tasks pass results to the UI thread through the shared json
 * field.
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
import com.obtezo.adapter.FilterEmployeeListEditAdapter;
import com.obtezo.adapter.ManagePushNotificationListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickSearchListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityFilterEmployeePushBinding;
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

public class EditEmployeeListActivity extends Activity {
    ActivityFilterEmployeePushBinding mBinding;
    /**
     * Holds every employee from the last fetch. onPostExecute replaces this reference with a new
     * Gson list, and the adapter is built from that new list.
     */
    ArrayList<FilterEmployee> filterEmployeeArrayList = new ArrayList<>();
    FilterEmployeeListEditAdapter adapter;
    /**
     * The "data" object of the most recent response. Both background tasks write it, and both
     * onPostExecute methods read its responseCode.
     */
    JSONObject json;
    /**
     * Set by processResponse, and set to false when the request or parsing fails.
     */
    boolean status;
    String message = "";
    int selectt_all = 0;
    /**
     * Number of selected rows that get_selected_emp counted in the list it checked: the full list
     * or datalist1.
     */
    int select_count = 0;

    /**
     * Comma-joined selected employee ids built by the Done handler, e.g. "7,9,12", and sent as
     * emp_ids.
     */
    String filter_employee="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before any content is set, so this call
        // stays ahead of setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_filter_employee_push);

        mBinding.search.setQueryHint("Search");
        mBinding.search.setIconifiedByDefault(false);
        // Setting a click listener on the search close button replaces its default handling, so
        // the listener clears the query itself and also fixes the select-all label.
        ImageView closeButton = (ImageView) mBinding.search.findViewById(com.facebook.R.id.search_close_btn);
        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Counts selected rows in datalist1 and compares the count with the full list
                // size. With 5 employees, all 5 listed and selected, the count is 5 and the label
                // becomes "Unselect all".
                int selected_count=0;
                for (int i=0;i<FilterEmployeeListEditAdapter.datalist1.size();i++)
                {
                    if (FilterEmployeeListEditAdapter.datalist1.get(i).getIs_selected().equals("true"))
                    {
                        selected_count++;
                    }
                }
                Log.e("count",selected_count+" "+filterEmployeeArrayList.size());
                if (selected_count==filterEmployeeArrayList.size())
                {
                    mBinding.txtSelectAll.setText("Unselect all");
                }else {
                    mBinding.txtSelectAll.setText("Select all");
                }
                // Clears both the search text field and the SearchView query, so the adapter
                // filter sees an empty query.
                EditText txtSearch = ((EditText) findViewById(com.facebook.R.id.search_src_text));
                txtSearch.setText("");
                mBinding.search.setQuery("", false);
            }
        });
        mBinding.txtSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                Log.e("data_list_size",""+FilterEmployeeListEditAdapter.datalist1.size());
                // Does nothing when no employees are loaded, so the adapter is never touched
                // before it exists.
                if (filterEmployeeArrayList.size()>0) {
                    // Equal sizes are taken to mean no search narrows the list, so every employee
                    // is flipped at once.
                    if (FilterEmployeeListEditAdapter.datalist1.size() == filterEmployeeArrayList.size()) {
                        // The action is chosen from the label text, so the label must always match
                        // the selection; get_selected_emp and the close handler keep it so.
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

                        // The search narrows the list: only employees whose emp_id appears in
                        // datalist1 change. E.g. with 10 employees and 3 listed under "Select
                        // all", those 3 become "true" and the other 7 keep their state.
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                            for (int i=0;i<filterEmployeeArrayList.size();i++)
                            {
                                for (int j=0;j<FilterEmployeeListEditAdapter.datalist1.size();j++)
                                {

                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(FilterEmployeeListEditAdapter.datalist1.get(j).getEmp_id()))
                                    {
                                        filterEmployeeArrayList.get(i).setIs_selected("false");
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            mBinding.txtSelectAll.setText("Select all");
                        } else {
                            for (int i=0;i<filterEmployeeArrayList.size();i++)
                            {
                                for (int j=0;j<FilterEmployeeListEditAdapter.datalist1.size();j++)
                                {

                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(FilterEmployeeListEditAdapter.datalist1.get(j).getEmp_id()))
                                    {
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

                // Clearing first means the shared id list holds only the current choice and no
                // earlier group members.
                ManagePushNotificationListAdapter.emp_list.clear();
                if (FilterEmployeeListEditAdapter.datalist1 != null) {
                    // Collects ids from datalist1 first, then adds selected ids from datalist that
                    // are not already present. E.g. datalist1 {A true} and datalist {A true, B
                    // true} give [A, B].
                    for (int i = 0; i < FilterEmployeeListEditAdapter.datalist1.size(); i++) {
                        if (FilterEmployeeListEditAdapter.datalist1.get(i).getIs_selected().equals("true"))

                            ManagePushNotificationListAdapter.emp_list.add(FilterEmployeeListEditAdapter.datalist1.get(i).getEmp_id());
                    }

                    for (int i = 0; i < FilterEmployeeListEditAdapter.datalist.size(); i++) {
                        if (FilterEmployeeListEditAdapter.datalist.get(i).getIs_selected().equals("true")) {
                            if (!ManagePushNotificationListAdapter.emp_list.contains(FilterEmployeeListEditAdapter.datalist.get(i).getEmp_id()))
                                ManagePushNotificationListAdapter.emp_list.add(FilterEmployeeListEditAdapter.datalist.get(i).getEmp_id());
                        }

                    }
                }

                // Joins ids with commas, e.g. [7, 9, 12] becomes "7,9,12". An empty list leaves ""
                // and that is what gets sent.
                filter_employee="";
                if (ManagePushNotificationListAdapter.emp_list.size()>0)
                {
                    for (int i=0;i<ManagePushNotificationListAdapter.emp_list.size();i++)
                    {
                        if (filter_employee.length()==0)
                        {
                            filter_employee=ManagePushNotificationListAdapter.emp_list.get(i);
                        }else {
                            filter_employee=filter_employee+","+ManagePushNotificationListAdapter.emp_list.get(i);
                        }
                    }
                }



                call_api_edit();

            }
        });

        // Starts the fetch after all listeners are attached. The adapter, and the search listener
        // that depends on it, exist only after this request succeeds with at least one employee.
        call_api();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    /**
     * Without a connection only a toast is shown; no request runs and the list stays empty.
     */
    public void call_api()
    {
        if (CheckInternet.isInternetConnected(EditEmployeeListActivity.this)) {
            new EmployeeListAsync().execute();

        } else {
            CheckInternet.make_toast(EditEmployeeListActivity.this);
        }
    }
    /**
     * Same connectivity check as call_api, but sends the edited selection instead of fetching.
     */
    public void call_api_edit()
    {
        if (CheckInternet.isInternetConnected(EditEmployeeListActivity.this)) {
            new ManageEmployeeListAsync().execute();

        } else {
            CheckInternet.make_toast(EditEmployeeListActivity.this);
        }
    }
    /**
     * doInBackground runs off the UI thread and fills the activity's json, status and message
     * through processResponse. onPostExecute reads them on the UI thread to build the list or
     * report the error.
     */
    public class EmployeeListAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(EditEmployeeListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                // The session key comes from stored preferences, with "" when none is saved.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getlistofemployeesdata", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }

            } catch (InterruptedException e) {
                // Any failure, including a parse error in processResponse, forces status false so
                // onPostExecute takes the error path and shows message.
                status = false;
                message = e.getMessage();
            } catch (Exception e) {
                status = false;
                message = e.getMessage();
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Global.dismissProgressDialog();
            if (status) {
                try {
                    // The employees sit in a "data" array inside json, which is itself the
                    // response's "data" object. Gson maps each element to FilterEmployee.
                    filterEmployeeArrayList.clear();
                    JSONArray obj = json.getJSONArray("data");
                    Type type = new TypeToken<List<FilterEmployee>>() {
                    }.getType();
                    filterEmployeeArrayList = new Gson().fromJson(String.valueOf(obj), type);

                    if (filterEmployeeArrayList.size()>0) {

                        // Every row is first reset to "false", then rows whose emp_id is in
                        // emp_list become "true". E.g. emp_list ["7","9"] with employees 7, 8, 9
                        // selects 7 and 9, and break stops at the first match.
                        for (int k=0;k<filterEmployeeArrayList.size();k++)
                        {
                            filterEmployeeArrayList.get(k).setIs_selected("false");
                        }

                        for (int i = 0; i < filterEmployeeArrayList.size(); i++)
                        {
                            if (ManagePushNotificationListAdapter.emp_list.size()>0) {
                                for (int j = 0; j < ManagePushNotificationListAdapter.emp_list.size(); j++) {
                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(ManagePushNotificationListAdapter.emp_list.get(j))) {
                                        filterEmployeeArrayList.get(i).setIs_selected("true");
                                        break;
                                    }

                                }
                            }
                        }

                            adapter = new FilterEmployeeListEditAdapter(EditEmployeeListActivity.this, filterEmployeeArrayList, "1");
                            // Each checkbox change recounts the selection so the select-all label
                            // stays correct.
                            adapter.onClickCheckedListener(new OnClickCheckedListener() {
                                @Override
                                public void onClickCheckedListener() {
                                    get_selected_emp();
                                }
                            });
                            mBinding.lstEmp.setAdapter(adapter);

                            adapter.onClickSearchListener(new OnClickSearchListener() {
                                @Override
                                public void onClickSearchListener(int count) {
                                    // A count of 0 hides select-all. Any other value shows it and
                                    // recounts, so its label matches the rows now listed.
                                    if (count == 0) {
                                        mBinding.txtSelectAll.setVisibility(View.GONE);

                                    } else {
                                        mBinding.txtSelectAll.setVisibility(View.VISIBLE);
                                        get_selected_emp();
                                    }
                                }
                            });
                            // Each keystroke filters the adapter. Returning false leaves the
                            // SearchView's default handling in place.
                            mBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                                @Override
                                public boolean onQueryTextSubmit(String s) {
                                    return false;
                                }

                                @Override
                                public boolean onQueryTextChange(String newText) {
                                    adapter.getFilter().filter(newText);
                                    return false;
                                }
                            });


                    }

                    // Sets the label once after loading, so an all-selected group starts with
                    // "Unselect all".
                    get_selected_emp();

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // json is null when the request failed before parsing, so the response code falls
                // back to "" and only the message is shown.
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    // "303" opens the expired-login dialog, "403" the upgrade dialog with the
                    // server message, and any other code a toast.
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(EditEmployeeListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, EditEmployeeListActivity.this);
                    } else {
                        Toast.makeText(EditEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(EditEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                }

            }

        }
    }

    /**
     * Reads the "data" object of the response. optBoolean yields false when "status" is missing or
     * not a boolean. getString throws when "message" is missing, or when "responseCode" is missing
     * while status is true, and the caller's catch then sets status false.
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        JSONObject responseObject = new JSONObject(responseString);
        json = responseObject.getJSONObject("data");
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            String responseCode = json.getString("responseCode");
            if (responseCode.equals("200")) {

            }
        }
    }

    /**
     * Declares its own status and message, which shadow the activity's fields; json is still the
     * activity's. status stays "" if the request or parsing fails, so onPostExecute falls to the
     * last branch and shows message, which starts as "Internal server error!" and is replaced by
     * the exception's message when one is caught.
     */
    class ManageEmployeeListAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String status = "";
        String message = "Internal server error!";
        String responseString="";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(EditEmployeeListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {

            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                // Sends the joined ids and the group_id extra from the starting intent.
                nameValuePair.add(new BasicNameValuePair("emp_ids", filter_employee));
                nameValuePair.add(new BasicNameValuePair("group_id", getIntent().getStringExtra("group_id")));

                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
                responseMap = ApiFunctions.getResponseString("manageemployeefrompushgroup", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }

            } catch (InterruptedException e) {
                message = e.getMessage();
            } catch (Exception e) {
                message = e.getMessage();
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Global.dismissProgressDialog();

            // Compares text because this task stores status with getString, which also returns a
            // JSON boolean as its text, e.g. "true".
            if (status.equals("true")) {

                // Stores "from_emp_push" as "1" in Pref before the screen closes.
                Pref.setValue(EditEmployeeListActivity.this,"from_emp_push","1");
                finish();
            }
            else if (status.equals("false")) {
                // json here is the activity field that this task's processResponse set from the
                // edit response.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(EditEmployeeListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, EditEmployeeListActivity.this);
                    } else {
                        Toast.makeText(EditEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(EditEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                }

            } else {
                Toast.makeText(EditEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
            }

        }

        /**
         * Writes the activity's json but this task's own status and message, so the list task's
         * fields stay untouched.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject responseObject = new JSONObject(responseString);
            json = responseObject.getJSONObject("data");

            status = json.getString("status");
            message = json.getString("message");
        }
    }

    /**
     * Sets the select-all label from the rows the user now sees. With no filter it counts the full
     * list, e.g. 4 of 4 selected gives "Unselect all". Otherwise it counts only datalist1, e.g. 2
     * listed rows both selected gives "Unselect all" even if other employees are not. An empty
     * list leaves the label unchanged.
     */
    public void get_selected_emp()
    {
        if (FilterEmployeeListEditAdapter.datalist1.size() == filterEmployeeArrayList.size()) {
            select_count = 0;
            if (filterEmployeeArrayList.size() > 0) {
                for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                    if (filterEmployeeArrayList.get(i).getIs_selected().equals("true"))
                        select_count++;
                }

                if (select_count == filterEmployeeArrayList.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        }
        else {
            select_count = 0;
            if (FilterEmployeeListEditAdapter.datalist1.size() > 0) {
                for (int i = 0; i < FilterEmployeeListEditAdapter.datalist1.size(); i++) {
                    if (FilterEmployeeListEditAdapter.datalist1.get(i).getIs_selected().equals("true"))
                        select_count++;
                }

                if (select_count == FilterEmployeeListEditAdapter.datalist1.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        }
    }
}
