/*
 * Shows a list of employees fetched from the server as a checkable, searchable list, and records
 * how many were picked. call_api starts EmployeeListAsync, which posts the stored login key and
 * lets processResponse keep the parsed reply in the json, status and message fields. onPostExecute
 * then builds FilterEmployeeListAdapter over the full list, with earlier picks pre-checked from
 * whichever screen the "from_sub_job_report" preference names. The select-all label, the search
 * close button and get_selected_emp all compare the activity's full list with the adapter's static
 * datalist1, and treat equal sizes as the unfiltered case. Done merges datalist1 into the
 * adapter's static datalist, counts the entries marked "true" and saves that number under
 * "filter_emp" before closing.
 */
package com.obtezo.ManageSubJob;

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
import com.obtezo.Invoice.SubJobReportFRagment;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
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

public class FilterEmployeeListSubJobActivity extends Activity {

    /**
     * Full employee list from the server. onPostExecute replaces it with the Gson result, so the
     * adapter holds that new instance, not the one created here. It stays empty until a successful
     * load, and the select-all handler relies on that.
     */
    ArrayList<FilterEmployee>filterEmployeeArrayList=new ArrayList<>();
    ActivityFilterEmployeeBinding mBinding;
    /**
     * After processResponse this holds the inner "data" object of the reply, not the top-level
     * one. So onPostExecute reads the employee array at data.data and the error code from this
     * same inner object. It is still null if no reply was parsed.
     */
    JSONObject json;
    /**
     * Written on the background thread in processResponse and read in onPostExecute. It defaults
     * to false, so a missing reply sends onPostExecute into its error branch.
     */
    boolean status;
    /**
     * Scratch copy of the adapter's datalist, taken at Done so that entries outside the current
     * datalist1 survive when datalist is rebuilt.
     */
    ArrayList<FilterEmployee>old_selected_empArrayList =new ArrayList<>();
    /**
     * Reply text shown in error toasts or the upgrade dialog; it stays empty when no reply was
     * parsed.
     */
    String message="";
    int select_count=0;
    /**
     * Created only after a load that returns at least one employee, and null until then.
     */
    FilterEmployeeListAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is set, which
        // DataBindingUtil.setContentView does below; a later request throws.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(FilterEmployeeListSubJobActivity.this, R.layout.activity_filter_employee);

        mBinding.search.setQueryHint("Search");
        // Keeps the query field expanded instead of collapsing it to an icon.
        mBinding.search.setIconifiedByDefault(false);

        // The close button is looked up inside the SearchView by id so the handler below replaces
        // its default action.
        ImageView searchClose = mBinding.search.findViewById(com.facebook.R.id.search_close_btn);
        searchClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts ticked entries in datalist1 but compares the total with the full list
                // size. With 5 employees loaded and a search showing 2 ticked ones, ct is 2, not
                // 5, and the label becomes "Select all".
                int ct = 0;
                for (int i = 0; i < FilterEmployeeListAdapter.datalist1.size(); i++) {
                    if (FilterEmployeeListAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                        ct++;
                    }
                }

                Log.e("count", ct + " " + filterEmployeeArrayList.size());

                if (ct == filterEmployeeArrayList.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }

                EditText searchTextView = findViewById(com.facebook.R.id.search_src_text);
                searchTextView.setText("");
                // Passing false clears the query without submitting it. The text change still
                // reaches onQueryTextChange, which filters with an empty query once that listener
                // is installed.
                mBinding.search.setQuery("", false);
            }
        });

        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.txtSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("data_list_size", FilterEmployeeListAdapter.datalist1.size() + "");
                // This check also keeps adapter from being used while null, because adapter is
                // only created when the loaded list is non-empty.
                if (filterEmployeeArrayList.size() > 0) {
                    // Equal sizes are taken to mean no search narrows the list, so every employee
                    // is toggled, and the current label text decides the direction.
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
                        // Otherwise only employees whose emp_id appears in datalist1 are toggled,
                        // and the rest keep their state. Example: with A, B and C loaded, B and C
                        // in datalist1 and the label "Select all", only B and C become "true".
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
        mBinding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int emp = 0;
                if (FilterEmployeeListAdapter.datalist1 != null) {
                    if (FilterEmployeeListAdapter.datalist != null) {
                        if (FilterEmployeeListAdapter.datalist1 != null) {
                            // Order matters here: the old datalist is copied first because the
                            // next two lines overwrite it with datalist1.
                            old_selected_empArrayList.clear();
                            old_selected_empArrayList.addAll(FilterEmployeeListAdapter.datalist);


                            FilterEmployeeListAdapter.datalist.clear();
                            FilterEmployeeListAdapter.datalist.addAll(FilterEmployeeListAdapter.datalist1);

                            // Keep earlier entries that the current list no longer contains
                            if (old_selected_empArrayList.size() > 0) {
                                for (int i = 0; i < old_selected_empArrayList.size(); i++) {
                                    boolean is_found = false;
                                    // Matching is by emp_id, and an old entry is appended only
                                    // when no current entry shares its id. Example: old A and B
                                    // with datalist1 holding B' and C gives B', C, A.
                                    for (int j = 0; j < FilterEmployeeListAdapter.datalist.size(); j++) {
                                        if (old_selected_empArrayList.get(i).getEmp_id().equals(FilterEmployeeListAdapter.datalist.get(j).getEmp_id())) {
                                            is_found = true;
                                        }
                                    }
                                    if (!is_found) {
                                        FilterEmployeeListAdapter.datalist.add(old_selected_empArrayList.get(i));
                                    }
                                }
                            }

                            // The count covers the merged list, so picks hidden by a search still
                            // count.
                            for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                                if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                                    emp++;
                                }
                            }
                        }
                    }
                }

                // Stored as a string. It is "0" when datalist1 or datalist is null.
                Pref.setValue(FilterEmployeeListSubJobActivity.this, "filter_emp", emp + "");
                finish();
            }
        });
        call_api();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        FilterEmployeeListSubJobActivity.this.finish();
    }

    /**
     * Without a connection only a toast appears and nothing retries, so the list and the
     * select-all control stay empty.
     */
    public void call_api() {

        if(CheckInternet.isInternetConnected(FilterEmployeeListSubJobActivity.this)){
            new EmployeeListAsync().execute();
        }
        else{
            CheckInternet.make_toast(FilterEmployeeListSubJobActivity.this);
        }
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

//////////////***********EMPLOYEE LIST***************//////////////////
    public class EmployeeListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Dismissed in onPostExecute on both the success and the error path.
            Global.showProgressDialog(FilterEmployeeListSubJobActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            List<NameValuePair> nameValuePair;
            try {
                nameValuePair = new ArrayList<NameValuePair>();
                // The stored login key is the only request parameter; an empty string is sent when
                // none is stored.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));

                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getlistofemployeesdata", nameValuePair, true);
                // A null map leaves status false, so onPostExecute takes the error path.
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
                    // Parsing runs here, off the main thread, and its results reach onPostExecute
                    // only through the activity's fields.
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
            if (status) {

                try {
                    // clear empties the old list object before the parsed list replaces the
                    // reference.
                    filterEmployeeArrayList.clear();
                    JSONArray myJSONArrayOne = json.getJSONArray("data");
                    // The anonymous TypeToken subclass keeps the element type that erasure would
                    // drop, so Gson builds FilterEmployee objects rather than generic maps.
                    Type listType = new TypeToken<List<FilterEmployee>>(){}.getType();
                    filterEmployeeArrayList = new Gson().fromJson(String.valueOf(myJSONArrayOne), listType);

                    if (filterEmployeeArrayList.size() > 0) {
                        for (int z = 0; z < filterEmployeeArrayList.size(); z++) {
                            // Every entry starts as "false", so the getIs_selected equals checks
                            // elsewhere get a non-null value, and only the matches below turn
                            // "true".
                            filterEmployeeArrayList.get(z).setIs_selected("false");
                        }
                        // Pre-select the employees already chosen on the calling screen
                        for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                            // "true" selects ListSubJobReportFRagment's ids and "no" selects
                            // GroupListSubJobReportActivity's. Any other value, including unset,
                            // selects SubJobReportFRagment's. An employee becomes "true" on the
                            // first id equal to its emp_id.
                            if (Pref.getValue(FilterEmployeeListSubJobActivity.this, "from_sub_job_report", "").equals("true")) {
                                if (ListSubJobReportFRagment.filter_emp.size() > 0) {
                                    for (int z = 0; z < ListSubJobReportFRagment.filter_emp.size(); z++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(ListSubJobReportFRagment.filter_emp.get(z))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            } else {
                                if (Pref.getValue(FilterEmployeeListSubJobActivity.this, "from_sub_job_report", "").equals("no")) {
                                    if (GroupListSubJobReportActivity.filter_emp.size() > 0) {
                                        for (int z = 0; z < GroupListSubJobReportActivity.filter_emp.size(); z++) {
                                            if (filterEmployeeArrayList.get(i).getEmp_id().equals(GroupListSubJobReportActivity.filter_emp.get(z))) {
                                                filterEmployeeArrayList.get(i).setIs_selected("true");
                                                break;
                                            }
                                        }
                                    }
                                } else
                                    {
                                    if (SubJobReportFRagment.filter_emp.size() > 0) {
                                        for (int z = 0; z < SubJobReportFRagment.filter_emp.size(); z++) {
                                            if (filterEmployeeArrayList.get(i).getEmp_id().equals(SubJobReportFRagment.filter_emp.get(z))) {
                                                filterEmployeeArrayList.get(i).setIs_selected("true");
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        adapter = new FilterEmployeeListAdapter(FilterEmployeeListSubJobActivity.this, filterEmployeeArrayList);
                        mBinding.lstEmp.setAdapter(adapter);

                        // Each check change re-evaluates the select-all label.
                        adapter.onClickCheckedListener(() -> {
                            get_selected_emp();
                        });
                        adapter.onClickSearchListener(new OnClickSearchListener() {
                            @Override
                            public void onClickSearchListener(int count) {
                                // A count of 0 hides the select-all control. Any other value
                                // recounts selections and shows the control.
                                if (count == 0) {
                                    mBinding.txtSelectAll.setVisibility(View.GONE);
                                } else {
                                    get_selected_emp();
                                    mBinding.txtSelectAll.setVisibility(View.VISIBLE);
                                }
                            }
                        });

                        mBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String query) {
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String query) {
                                // Filtering runs through the adapter's Filter on every keystroke,
                                // not only on submit.
                                adapter.getFilter().filter(query);
                                return false;
                            }
                        });
                        // Sets the starting label, for example "Unselect all" when every loaded
                        // employee was pre-selected.
                        get_selected_emp();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            } else {
                // Only the inner object's responseCode is checked. "303" opens the expired-login
                // dialog, "403" the upgrade dialog, and any other code or none shows the message
                // as a toast.
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(FilterEmployeeListSubJobActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, FilterEmployeeListSubJobActivity.this);
                    } else {
                        Toast.makeText(FilterEmployeeListSubJobActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(FilterEmployeeListSubJobActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        // The expected shape is a top-level object whose "data" object carries status, message,
        // responseCode and a "data" employee array. A missing "data" or "message" throws
        // JSONException, which propagates to the catch in doInBackground.
        json = new JSONObject(responseString);
        json = json.getJSONObject("data");
        // optBoolean gives false when status is missing or cannot be read as a boolean.
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            // Throws when a successful response carries no code
            json.getString("responseCode");
        }

    }

    public void get_selected_emp(){
        // With equal sizes the full list is counted; otherwise only datalist1 is counted. Example:
        // with 4 loaded and 3 ticked the label is "Select all", while a search showing just 2
        // ticked entries gives "Unselect all". With no entries the label is left unchanged.
        if(FilterEmployeeListAdapter.datalist1.size()==filterEmployeeArrayList.size()){
            select_count=0;
            if(filterEmployeeArrayList.size()>0){
                for(int i=0; i<filterEmployeeArrayList.size();i++){
                    if(filterEmployeeArrayList.get(i).getIs_selected().equals("true")){
                        select_count++;
                    }
                }
                if(select_count==filterEmployeeArrayList.size()){
                    mBinding.txtSelectAll.setText("Unselect all");
                }
                else{
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        }
        else{
            select_count=0;
            if(FilterEmployeeListAdapter.datalist1.size()>0){
                for(int i=0; i<FilterEmployeeListAdapter.datalist1.size();i++){
                    if(FilterEmployeeListAdapter.datalist1.get(i).getIs_selected().equals("true")){
                        select_count++;
                    }
                }
                if(select_count==FilterEmployeeListAdapter.datalist1.size()){
                    mBinding.txtSelectAll.setText("Unselect all");
                }
                else{
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        }
    }
}
