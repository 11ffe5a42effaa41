/*
 * Loads the user's sub-jobs from the server and shows them as a searchable checklist so the user
 * can pick which jobs to filter by. Jobs already chosen on the calling screen start out ticked.
 * The list is fetched on a background task and parsed into status, message and json. The list, the
 * adapter and the search callbacks are built only after that parse succeeds. The merged selection
 * count is stored under the "filter_sub_job" preference when Done is pressed. The "Select all"
 * label is both shown to the user and read back to decide which way the toggle goes, so
 * get_selected_subjob must keep it in step after every change.
 */
package com.obtezo.Invoice;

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
import com.obtezo.ManageSubJob.GroupListSubJobReportActivity;
import com.obtezo.ManageSubJob.ListSubJobReportFRagment;
import com.obtezo.adapter.FilterSubJobListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickSearchListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityFilterSubJobBinding;
import com.obtezo.model.FilterSubJob;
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

public class FilterSubJobListActivity extends Activity {
    ActivityFilterSubJobBinding mBinding;
    /**
     * Full job list from the last successful load. It stays empty until then, and the select-all
     * handler checks its size first, so it never reaches the still-null adapter.
     */
    ArrayList<FilterSubJob> filterSubJobArrayList = new ArrayList<>();
    FilterSubJobListAdapter adapter;
    /**
     * message, status and json are written by processResponse on the worker thread and read in
     * onPostExecute. status starts false, so a failed or missing response takes the error branch.
     */
    String message = "";
    boolean status ;
    org.json.JSONObject json;
    int select_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content view is set, so this comes before
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(FilterSubJobListActivity.this, R.layout.activity_filter_sub_job);
        mBinding.search.setQueryHint("Search");
        mBinding.search.setIconifiedByDefault(false);

        ImageView searchViewCloseBtn = mBinding.search.findViewById(com.facebook.R.id.search_close_btn);
        searchViewCloseBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Counts ticked rows in the adapter's filtered list but compares against the full
                // list. With 10 jobs and a filter showing 4 ticked rows, 4 is not 10, so the label
                // becomes "Select all".
                int count_data = 0;
                for (int i = 0; i < FilterSubJobListAdapter.datalist1.size(); i++) {
                    if (FilterSubJobListAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                        count_data = count_data + 1;
                    }
                }

                Log.e("count", count_data + " " + filterSubJobArrayList.size());

                if (count_data == filterSubJobArrayList.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }
                // Clearing the query makes onQueryTextChange run with an empty string, so the
                // adapter refilters back to every job.
                EditText searchText = (EditText) findViewById(com.facebook.R.id.search_src_text);
                searchText.setText("");
                mBinding.search.setQuery("", false);

            }
        });


        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mBinding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                int count_selected = 0;
                if(FilterSubJobListAdapter.datalist1!=null && FilterSubJobListAdapter.datalist!=null && FilterSubJobListAdapter.datalist1!=null) {

                    // Rebuilds the adapter's datalist as the filtered entries first, then appends
                    // older entries whose job_id is not among them. For example, old A,B,C merged
                    // with filtered B,D gives B,D,A,C.
                    ArrayList<FilterSubJob> temp_datalist = new ArrayList<>();
                    temp_datalist.addAll(FilterSubJobListAdapter.datalist);
                    FilterSubJobListAdapter.datalist.clear();
                    FilterSubJobListAdapter.datalist.addAll(FilterSubJobListAdapter.datalist1);

                    // keep the previously listed entries that are not part of the filtered list
                    if(temp_datalist.size()>0){
                        for(int i = 0;i<temp_datalist.size();i++){
                            boolean found = false;
                            for(int j = 0;j<FilterSubJobListAdapter.datalist1.size();j++){
                                if(temp_datalist.get(i).getJob_id().equals(FilterSubJobListAdapter.datalist1.get(j).getJob_id())){
                                    found = true;
                                }
                            }
                            if(!found){
                                FilterSubJobListAdapter.datalist.add(temp_datalist.get(i));
                            }
                        }
                    }

                    // Counts ticked jobs across the merged list. If either static list is null,
                    // the count stays 0 and 0 is still stored.
                    for (int i = 0; i < FilterSubJobListAdapter.datalist.size(); i++) {
                        if (FilterSubJobListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                            count_selected = count_selected + 1;
                        }
                    }
                }
                // The count is saved as a string; the calling screen is expected to read it after
                // this activity finishes.
                Pref.setValue(FilterSubJobListActivity.this, "filter_sub_job", count_selected+"");
                finish();
            }
        });

        mBinding.txtSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // With no filter narrowing the list (same sizes), the toggle flips every job.
                // Otherwise it flips only jobs whose job_id is in the filtered list. With 10 jobs
                // and 3 shown, "Select all" ticks those 3 and leaves the other 7 as they were. The
                // direction is taken from the label text, not from the data.
                if (filterSubJobArrayList.size() > 0) {
                    if (FilterSubJobListAdapter.datalist1.size() == filterSubJobArrayList.size()) {
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                            for (int i = 0; i < filterSubJobArrayList.size(); i++) {
                                filterSubJobArrayList.get(i).setIs_selected("false");
                            }
                            mBinding.txtSelectAll.setText("Select all");
                        } else {
                            for (int i = 0; i < filterSubJobArrayList.size(); i++) {
                                filterSubJobArrayList.get(i).setIs_selected("true");
                            }
                            mBinding.txtSelectAll.setText("Unselect all");
                        }
                        adapter.notifyDataSetChanged();
                    } else {
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                            for (int i = 0; i < filterSubJobArrayList.size(); i++) {
                                for (int j = 0; j < FilterSubJobListAdapter.datalist1.size(); j++) {
                                    if (filterSubJobArrayList.get(i).getJob_id().equals(FilterSubJobListAdapter.datalist1.get(j).getJob_id())) {
                                        filterSubJobArrayList.get(i).setIs_selected("false");
                                    }
                                }
                            }
                            adapter.notifyDataSetChanged();
                            mBinding.txtSelectAll.setText("Select all");
                        } else {
                            for (int i = 0; i < filterSubJobArrayList.size(); i++) {
                                for (int j = 0; j < FilterSubJobListAdapter.datalist1.size(); j++) {
                                    if (filterSubJobArrayList.get(i).getJob_id().equals(FilterSubJobListAdapter.datalist1.get(j).getJob_id())) {
                                        filterSubJobArrayList.get(i).setIs_selected("true");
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

        // Called after every listener is attached; the list-dependent listeners are added later in
        // onPostExecute.
        call_api();
    }
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }
    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Shows a progress dialog, posts the stored login_key to "getlistofsubjobdata" off the main
     * thread, then builds the list or shows an error on the main thread.
     */
    public class SubJobListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(FilterSubJobListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... strings) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getlistofsubjobdata", nameValuePair, true);

                // A null map skips parsing, so status stays false and the error branch shows
                // whatever message holds.
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
                    // Parsing happens here on the worker thread. A JSON error is caught below and
                    // leaves the fields as far as they were set.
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
            // The progress dialog is dismissed before either branch, so it closes on success and
            // on failure alike.
            if (status) {
                try {

                    // Clears the old list before the reference is replaced by Gson's new list on
                    // the next lines.
                    filterSubJobArrayList.clear();
                    JSONArray dataList = json.getJSONArray("data");

                    Type listType = new TypeToken<List<FilterSubJob>>() {}.getType();
                    filterSubJobArrayList = new Gson().fromJson(String.valueOf(dataList), listType);

                    if (filterSubJobArrayList.size() > 0) {

                        // Every job starts unticked, whatever the server sent, so later string
                        // compares against "true" see a known value.
                        for (int i = 0; i < filterSubJobArrayList.size(); i++) {
                            filterSubJobArrayList.get(i).setIs_selected("false");
                        }
                        // preselect the jobs already chosen on the calling report screen
                        for (int i = 0; i < filterSubJobArrayList.size(); i++) {

                            // The preference picks where the earlier selection comes from. "true"
                            // reads ListSubJobReportFRagment.filter_job, "no" reads
                            // GroupListSubJobReportActivity.filter_job, and any other value,
                            // including the empty default, reads SubJobReportFRagment.filter_job.
                            // A job is ticked when its job_id equals an entry; break stops at the
                            // first match.
                            if(Pref.getValue(FilterSubJobListActivity.this,"from_sub_job_report","").equals("true")){
                                if(ListSubJobReportFRagment.filter_job.size()>0){
                                    for(int j = 0;j<ListSubJobReportFRagment.filter_job.size();j++){
                                        if(filterSubJobArrayList.get(i).getJob_id().equals(ListSubJobReportFRagment.filter_job.get(j))){
                                            filterSubJobArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            }else{
                                if(Pref.getValue(FilterSubJobListActivity.this,"from_sub_job_report","").equals("no")){
                                    if(GroupListSubJobReportActivity.filter_job.size()>0){
                                        for(int j = 0;j<GroupListSubJobReportActivity.filter_job.size();j++){
                                            if(filterSubJobArrayList.get(i).getJob_id().equals(GroupListSubJobReportActivity.filter_job.get(j))){
                                                filterSubJobArrayList.get(i).setIs_selected("true");
                                                break;
                                            }
                                        }
                                    }
                                }else{
                                    if(SubJobReportFRagment.filter_job.size()>0){
                                        for(int j = 0;j<SubJobReportFRagment.filter_job.size();j++){
                                            if(filterSubJobArrayList.get(i).getJob_id().equals(SubJobReportFRagment.filter_job.get(j))){
                                                filterSubJobArrayList.get(i).setIs_selected("true");
                                                break;
                                            }
                                        }
                                    }
                                }
                            }
                        }
                        // The adapter, the checkbox callback and the search listener are created
                        // only when at least one job came back. An empty response leaves the
                        // screen without an adapter.
                        adapter = new FilterSubJobListAdapter(FilterSubJobListActivity.this, filterSubJobArrayList);
                        mBinding.lstSubJobs.setAdapter(adapter);

                        adapter.onClickCheckedListener(new OnClickCheckedListener() {
                            @Override
                            public void onClickCheckedListener() {
                                get_selected_subjob();
                            }
                        });
                        adapter.onClickSearchListener(new OnClickSearchListener() {
                            @Override
                            public void onClickSearchListener(int count) {
                                // A count of zero hides the select-all control so it cannot act on
                                // an empty result. Any other count shows it and refreshes its
                                // label.
                                if (count == 0) {
                                    mBinding.txtSelectAll.setVisibility(View.GONE);
                                } else {
                                    mBinding.txtSelectAll.setVisibility(View.VISIBLE);
                                    get_selected_subjob();
                                }
                            }
                        });

                        mBinding.search.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
                            @Override
                            public boolean onQueryTextSubmit(String newText) {
                                return false;
                            }

                            @Override
                            public boolean onQueryTextChange(String newText) {

                                // Each keystroke filters the adapter. The adapter reports back
                                // through the search callback above.
                                adapter.getFilter().filter(newText);
                                return false;
                            }
                        });
                        // Sets the initial label to match the preselected jobs.
                        get_selected_subjob();

                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // Server error codes: "303" opens the expired-login dialog, "403" opens the
                // upgrade dialog with the server message, and anything else, or no code at all,
                // shows the message as a toast.
                String responseCode = json != null ? json.optString("responseCode") : "";
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(FilterSubJobListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, FilterSubJobListActivity.this);
                    } else {
                        Toast.makeText(FilterSubJobListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(FilterSubJobListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    public void call_api() {
        // When there is no connection, no request is made and only a toast is shown.
        if (CheckInternet.isInternetConnected(this)) {
            new SubJobListAsync().execute();
        } else {
            CheckInternet.make_toast(this);
        }
    }

    /**
     * Expects an outer object whose "data" object holds status, message and, on success,
     * responseCode. A missing "data" or "message" throws, which the worker's catch absorbs.
     */
    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        JSONObject jsonObjectNew = new JSONObject(responseString);
        json = jsonObjectNew.getJSONObject("data");
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            // throws when the response has no responseCode
            json.getString("responseCode");
        }
    }

    public void get_selected_subjob() {
        // When the sizes match, no filter is narrowing the list, so ticks are counted over all
        // jobs. Otherwise they are counted over the filtered rows only. The label reads "Unselect
        // all" only when every counted row is ticked; with 5 shown and 4 ticked it reads "Select
        // all". When the counted list is empty, the label is left unchanged.
        if (FilterSubJobListAdapter.datalist1.size() == filterSubJobArrayList.size()) {
            select_count = 0;
            if (filterSubJobArrayList.size() > 0) {
                for (int i = 0; i < filterSubJobArrayList.size(); i++) {
                    if (filterSubJobArrayList.get(i).getIs_selected().equals("true")) {
                        select_count = select_count + 1;
                    }
                }
                if (select_count == filterSubJobArrayList.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }
            }

        } else {
            select_count = 0;
            if (FilterSubJobListAdapter.datalist1.size() > 0) {
                for (int i = 0; i < FilterSubJobListAdapter.datalist1.size(); i++) {
                    if (FilterSubJobListAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                        select_count = select_count + 1;
                    }
                }
                if (select_count == FilterSubJobListAdapter.datalist1.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        }
    }
}
