/*
 * Loads the employee list from the getlistofemployeesdata endpoint so the user can tick which
 * employees a push-notification list is filtered by. call_api starts EmployeeListAsync. Its
 * background step posts the stored login_key, and processResponse parses the reply into the shared
 * json, status and message fields. onPostExecute reads those fields on the UI thread, builds
 * FilterEmployee items with Gson, ticks the ids already chosen on the calling screen, and wires
 * the adapter and search box. Each item's selection is its is_selected string; the Done button
 * merges the adapter's static datalist and datalist1 lists and saves the ticked count in the
 * filter_emp preference.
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

public class FilterEmployeeListForPushActivity extends Activity {
    ActivityFilterEmployeeBinding mBinding;
    /**
     * Reassigned to a new list by the Gson result in onPostExecute, so it is empty until a load
     * succeeds and the select-all handler does nothing before then.
     */
    ArrayList<FilterEmployee> filterEmployeeArrayList=new ArrayList<>();

    FilterEmployeeListAdapter adapter;
    /**
     * Written by processResponse on the background thread and read by onPostExecute on the UI
     * thread; json holds the reply's inner data object, not the whole reply, and stays null if the
     * first reply could not be parsed.
     */
    JSONObject json;
    /**
     * Defaults to false, so a failed or unparsed request falls through to the error branch of
     * onPostExecute with whatever message was last stored (empty on the first run).
     */
    boolean status;
    String message="";

    /**
     * Scratch counter that get_selected_emp resets to zero on every call before counting.
     */
    int select_count=0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content view is set, so this has to come
        // before super.onCreate and setContentView.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = (ActivityFilterEmployeeBinding) DataBindingUtil.setContentView(FilterEmployeeListForPushActivity.this, R.layout.activity_filter_employee);

        mBinding.search.setQueryHint("Search");
        // Keeps the search field expanded instead of collapsed to an icon.
        mBinding.search.setIconifiedByDefault(false);

        ImageView closeButton = (ImageView) mBinding.search.findViewById(com.facebook.R.id.search_close_btn);

        closeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts ticked items in datalist1 and compares the count with the size of the
                // full list, so the label reads Unselect all only when the counts match; with 5
                // employees, 5 ticked gives Unselect all and 4 ticked gives Select all.
                int count=0;
                for (int m=0;m<FilterEmployeeListAdapter.datalist1.size();m++){
                    if (FilterEmployeeListAdapter.datalist1.get(m).getIs_selected().equals("true")){
                        count++;
                    }
                }

                Log.e("count", count+" "+filterEmployeeArrayList.size());

                if (count==filterEmployeeArrayList.size()){
                    mBinding.txtSelectAll.setText("Unselect all");
                }else {
                    mBinding.txtSelectAll.setText("Select all");
                }

                // Once the query listener set after loading is installed, emptying the text passes
                // an empty string to the adapter filter.
                EditText et = (EditText) findViewById(com.facebook.R.id.search_src_text);
                //Clear the text from EditText view
                et.setText("");

                //Clear query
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

                // Count stays 0 when datalist1 is null, so the preference then stores "0" without
                // touching datalist.
                int count=0;
                if (FilterEmployeeListAdapter.datalist1!=null){
                    if (FilterEmployeeListAdapter.datalist!=null&&FilterEmployeeListAdapter.datalist1!=null){

                        // Snapshot of the old datalist, needed because datalist is cleared on the
                        // next line.
                        ArrayList<FilterEmployee> data_temp=new ArrayList<>();
                        data_temp.addAll(FilterEmployeeListAdapter.datalist);

                        FilterEmployeeListAdapter.datalist.clear();

                        // datalist1 items come first and old entries missing from it are appended
                        // after; e.g. datalist A,B,C with datalist1 B ends as B,A,C.
                        FilterEmployeeListAdapter.datalist.addAll(FilterEmployeeListAdapter.datalist1);

                        // keep earlier entries that are not part of the filtered list
                        if (data_temp.size()>0){
                            for (int i=0;i<data_temp.size();i++){
                                boolean found=false;
                                for (int k=0;k<FilterEmployeeListAdapter.datalist1.size();k++){
                                    // Matching is by emp_id string equality, so items are treated
                                    // as the same even when they are different objects.
                                    if (data_temp.get(i).getEmp_id().equals(FilterEmployeeListAdapter.datalist1.get(k).getEmp_id())){
                                        found=true;
                                    }
                                }

                                if (!found){
                                    FilterEmployeeListAdapter.datalist.add(data_temp.get(i));
                                }
                            }
                        }

                        // Counts ticks over the merged list, so ticked employees outside datalist1
                        // are counted as well.
                        for (int m=0;m<FilterEmployeeListAdapter.datalist.size();m++){
                            if (FilterEmployeeListAdapter.datalist.get(m).getIs_selected().equals("true")){
                                count++;
                            }
                        }
                    }
                }

                // Stored as a string, which the calling screen reads back from the filter_emp
                // preference.
                Pref.setValue(FilterEmployeeListForPushActivity.this,"filter_emp",""+count);


                finish();
            }
        });

        // The label text decides the direction: Unselect all clears ticks and anything else sets
        // them, and the label then flips to the opposite text.
        mBinding.txtSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("data_list_size", FilterEmployeeListAdapter.datalist1.size()+"");
                if (filterEmployeeArrayList.size()>0){
                    // With equal sizes every employee is flipped directly; otherwise only
                    // employees whose emp_id also appears in datalist1 are changed, and the rest
                    // keep their ticks.
                    if (FilterEmployeeListAdapter.datalist1.size()==filterEmployeeArrayList.size()){
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")){
                            for (int j=0;j<filterEmployeeArrayList.size();j++){
                                filterEmployeeArrayList.get(j).setIs_selected("false");
                            }
                            mBinding.txtSelectAll.setText("Select all");
                        }else{
                            for (int j=0;j<filterEmployeeArrayList.size();j++){
                                filterEmployeeArrayList.get(j).setIs_selected("true");
                            }
                            mBinding.txtSelectAll.setText("Unselect all");
                        }
                        // Ticks are changed on the model objects, so the rows only show them after
                        // this refresh.
                        adapter.notifyDataSetChanged();
                    }else{
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")){
                            for (int j=0;j<filterEmployeeArrayList.size();j++){
                                for (int k=0;k<FilterEmployeeListAdapter.datalist1.size();k++){
                                    // Nested scan over both lists, so the cost grows with the
                                    // product of their sizes.
                                    if (filterEmployeeArrayList.get(j).getEmp_id().equals(FilterEmployeeListAdapter.datalist1.get(k).getEmp_id())){
                                        filterEmployeeArrayList.get(j).setIs_selected("false");
                                    }
                                }
                            }

                            adapter.notifyDataSetChanged();
                            mBinding.txtSelectAll.setText("Select all");

                        }else{

                            for (int j=0;j<filterEmployeeArrayList.size();j++){
                                for (int k=0;k<FilterEmployeeListAdapter.datalist1.size();k++){
                                    if (filterEmployeeArrayList.get(j).getEmp_id().equals(FilterEmployeeListAdapter.datalist1.get(k).getEmp_id())){
                                        filterEmployeeArrayList.get(j).setIs_selected("true");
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


        // Called last so that all click handlers are in place before loading starts.
        call_api();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        finish();
    }

    public void call_api() {
        // Without a connection only a toast is shown, and the list stays empty until the screen is
        // opened again.
        if (CheckInternet.isInternetConnected(FilterEmployeeListForPushActivity.this)) {
            EmployeeListAsync employeeListAsync = new EmployeeListAsync();
            employeeListAsync.execute();
        }else{
            CheckInternet.make_toast(FilterEmployeeListForPushActivity.this);
        }
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Runs the employee request off the UI thread; its results reach the UI only through the
     * activity's json, status and message fields.
     */
    public class EmployeeListAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "";



        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Shown before the request starts and dismissed at the start of onPostExecute on both
            // the success and failure paths.
            Global.showProgressDialog(FilterEmployeeListForPushActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                final List<NameValuePair> nameValuePair = new ArrayList<>();
                // Empty when no login_key preference exists, and the request is still sent.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getlistofemployeesdata", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    // A JSONException from processResponse is caught by the generic catch below,
                    // leaving status at its previous value.
                    processResponse(responseString);
                }

            } catch (InterruptedException ie) {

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
                    // Empties the old list object before the field is pointed at the newly parsed
                    // list.
                    filterEmployeeArrayList.clear();
                    // json already holds the reply's data object, so this reads the data array
                    // nested inside it.
                    JSONArray jsonArray = json.getJSONArray("data");

                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<FilterEmployee>>() {
                    }.getType();
                    // An empty array yields an empty list, and then no adapter, listeners or
                    // search handler are set up.
                    filterEmployeeArrayList = gson.fromJson(String.valueOf(jsonArray), listType);

                    if (filterEmployeeArrayList.size()>0){
                        for (int m=0;m<filterEmployeeArrayList.size();m++){
                            // Gives every item a known "false" before preselection, whatever the
                            // JSON held for is_selected.
                            filterEmployeeArrayList.get(m).setIs_selected("false");
                        }


                        // preselect the employees already chosen on the calling screen
                        for (int m=0;m<filterEmployeeArrayList.size();m++){
                            // The from_history preference is read once per item. "no" selects the
                            // ids from ManagePushNotificationListActivity; any other value,
                            // including a missing one, selects those from
                            // HistoryManagePushNotificationListActivity.
                            if (Pref.getValue(FilterEmployeeListForPushActivity.this,"from_history","").equals("no")){
                                if (ManagePushNotificationListActivity.filter_emp.size()>0){
                                    for (int k=0;k<ManagePushNotificationListActivity.filter_emp.size();k++){
                                        if (filterEmployeeArrayList.get(m).getEmp_id().equals(ManagePushNotificationListActivity.filter_emp.get(k))){
                                            filterEmployeeArrayList.get(m).setIs_selected("true");
                                            // Stops at the first matching id, since one match is
                                            // enough to tick the item.
                                            break;
                                        }
                                    }
                                }
                            }else{
                                if (HistoryManagePushNotificationListActivity.filter_emp.size()>0){
                                    for (int k=0;k<HistoryManagePushNotificationListActivity.filter_emp.size();k++){
                                        if (filterEmployeeArrayList.get(m).getEmp_id().equals(HistoryManagePushNotificationListActivity.filter_emp.get(k))){
                                            filterEmployeeArrayList.get(m).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            }
                        }



                        // Created only after preselection, so the first render already shows the
                        // ticked employees.
                        adapter = new FilterEmployeeListAdapter(FilterEmployeeListForPushActivity.this, filterEmployeeArrayList);
                        mBinding.lstEmp.setAdapter(adapter);


                        // Every tick change in a row recomputes the select-all label.
                        adapter.onClickCheckedListener(new OnClickCheckedListener() {
                            @Override
                            public void onClickCheckedListener() {
                                get_selected_emp();
                            }
                        });

                        adapter.onClickSearchListener(new OnClickSearchListener() {
                            @Override
                            public void onClickSearchListener(int tot_length) {
                                // A result length of 0 from the search hides select-all; any other
                                // length shows it and recomputes its label for the matching rows.
                                if (tot_length==0){
                                    mBinding.txtSelectAll.setVisibility(View.GONE);
                                }else{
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
                                // Each keystroke re-filters the adapter; returning false leaves
                                // default handling to the SearchView.
                                adapter.getFilter().filter(newText);
                                return false;
                            }
                        });



                        // Sets the initial label from the preselected ticks.
                        get_selected_emp();
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // json can be null here when the reply never parsed, which leads to the plain
                // toast at the end.
                String response_code = json != null ? json.optString("responseCode") : "";
                if (response_code.length() > 0) {
                    // 303 opens the logout dialog with the expired-key text, 403 opens the upgrade
                    // dialog with the server message, and any other code shows the message as a
                    // toast.
                    if (response_code.equals("303")) {
                        DashboardFragment.logout_dialog(FilterEmployeeListForPushActivity.this,R.string.login_key_expired);
                    }else if (response_code.equals("403")){
                        DashboardFragment.showDialogUpgrade(message,FilterEmployeeListForPushActivity.this);
                    }else {
                        Toast.makeText(FilterEmployeeListForPushActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(FilterEmployeeListForPushActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Throws JSONException when the reply is not JSON or lacks a data object or message;
     * optBoolean makes a missing status read as false.
     */
    public void processResponse(String resString) throws JSONException {
        Log.e("responseString", resString+"-------");
        JSONObject jsonObject = new JSONObject(resString);
        json = jsonObject.getJSONObject("data");
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            // throws when the response code is missing
            json.getString("responseCode").equals("200");
        }

    }

    // Updates the select-all label from the current selection
    public void get_selected_emp(){

        // Equal sizes count over the full list; otherwise only datalist1 is counted. For example,
        // with 3 rows in datalist1 all ticked and 10 employees in total, the label reads Unselect
        // all even if other employees are unticked. If the counted list is empty, the label is
        // left as it is.
        if (FilterEmployeeListAdapter.datalist1.size()==filterEmployeeArrayList.size()){
            select_count=0;
            if (filterEmployeeArrayList.size()>0){
                for (int kk=0;kk<filterEmployeeArrayList.size();kk++){
                    if (filterEmployeeArrayList.get(kk).getIs_selected().equals("true")){
                        select_count++;
                    }
                }
                if (select_count==filterEmployeeArrayList.size()){
                    mBinding.txtSelectAll.setText("Unselect all");
                }else{
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        }else{
            select_count=0;
            if (FilterEmployeeListAdapter.datalist1.size()>0){
                for (int kk=0;kk<FilterEmployeeListAdapter.datalist1.size();kk++){
                    if (FilterEmployeeListAdapter.datalist1.get(kk).getIs_selected().equals("true")){
                        select_count++;
                    }
                }

                if (select_count==FilterEmployeeListAdapter.datalist1.size()){
                    mBinding.txtSelectAll.setText("Unselect all");
                }else{
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        }
    }
}
