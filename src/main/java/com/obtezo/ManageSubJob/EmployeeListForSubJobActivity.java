/*
 * Shows the employee list returned by the getlistofemployeesdata call so the user can search it,
 * tick employees one at a time or in bulk, and hand the chosen ids back to a sub-job screen.
 * onCreate wires the controls and starts EmployeeListAsync. processResponse fills json, status and
 * message on the worker thread, and onPostExecute then builds the adapter and restores earlier
 * picks. Selection lives in each FilterEmployee's is_selected string, which the Select all label,
 * the close button and the Done handler read through the adapter's static datalist and datalist1.
 * The saved preference from_edit_sub_job decides whether EditSubJobForEmployeeFragment.emp_list or
 * AddSubJobForEmployeeFragment.emp_list is read to pre-tick rows and rewritten on Done.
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
import com.obtezo.adapter.FilterEmployeeListSubJobAdapter;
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

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EmployeeListForSubJobActivity extends Activity {
    ActivityFilterEmployeePushBinding mBinding;
    /**
     * Holds every fetched employee. Its size is compared with datalist1's to choose between acting
     * on all employees or only on those whose ids appear in datalist1.
     */
    ArrayList<FilterEmployee> filterEmployeeArrayList = new ArrayList<>();
    FilterEmployeeListSubJobAdapter adapter;

    /**
     * processResponse sets these on the worker thread and onPostExecute reads them. status starts
     * as false, so a run that never parses a response ends in the error branch with the last
     * message.
     */
    boolean status;
    JSONObject json;
    String message = "";
    /**
     * select_count is the tally that get_selected_emp rebuilds from zero on each call.
     */
    int selectt_all = 0, select_count = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before super.onCreate and setContentView add the
        // content view, because requestFeature throws once content exists.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_filter_employee_push);
        mBinding.search.setQueryHint("Search");
        // Keeps the search field expanded rather than collapsed to an icon.
        mBinding.search.setIconifiedByDefault(false);

        // Looks up the SearchView's built-in close button by id so that a click on it can refresh
        // the select-all label before the query is cleared.
        ImageView close = mBinding.search.findViewById(com.facebook.R.id.search_close_btn);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Counts the ticked rows in datalist1. Only when that count equals the size of the
                // full list does the label become Unselect all: 4 ticked of 4 fetched gives
                // Unselect all, while 4 ticked of 6 fetched gives Select all.
                int count = 0;
                for (int i=0;i<FilterEmployeeListSubJobAdapter.datalist1.size();i++) {
                    if (FilterEmployeeListSubJobAdapter.datalist1.get(i).getIs_selected().equals("true"))
                        count = count+1;
                }
                Log.e("count", count+" "+filterEmployeeArrayList.size());
                if (count == filterEmployeeArrayList.size())
                    mBinding.txtSelectAll.setText("Unselect all");
                else
                    mBinding.txtSelectAll.setText("Select all");
                ((EditText)findViewById(com.facebook.R.id.search_src_text)).setText("");
                // Empties the query in both the text field and the SearchView without submitting
                // it. The query listener set in onPostExecute then re-runs the adapter filter with
                // an empty string.
                mBinding.search.setQuery("",false);
            }
        });


        mBinding.txtSelectAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Does nothing until a non-empty list has loaded. This also guarantees that
                // adapter, which is created only for a non-empty list, exists when it is used
                // below.
                if (filterEmployeeArrayList.size() > 0) {
                    // When the sizes are equal, the toggle acts on every fetched employee.
                    // Otherwise it acts only on employees whose emp_id appears in datalist1.
                    if (FilterEmployeeListSubJobAdapter.datalist1.size() == filterEmployeeArrayList.size()) {
                        // The label text decides the direction. Unselect all clears each row but
                        // re-ticks ids found in GroupListSubJobReportActivity.emp_list_selected,
                        // so those stay selected: with emp_list_selected [7], unselecting 5
                        // employees leaves only employee 7 ticked.
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                filterEmployeeArrayList.get(i).setIs_selected("false");
                                // Selected old
                                if (GroupListSubJobReportActivity.emp_list_selected != null) {
                                    for (int s = 0; s < GroupListSubJobReportActivity.emp_list_selected.size(); s++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(GroupListSubJobReportActivity.emp_list_selected.get(s))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            }
                            mBinding.txtSelectAll.setText("Select all");
                        } else {
                            // The select branch ticks every fetched employee with no exceptions.
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                filterEmployeeArrayList.get(i).setIs_selected("true");
                            }
                            mBinding.txtSelectAll.setText("Unselect all");
                        }
                        // Redraws the rows because is_selected was changed directly on the model
                        // objects.
                        adapter.notifyDataSetChanged();
                    } else {
                        // In the partial case, each fetched employee is matched against datalist1
                        // by emp_id. Rows missing from datalist1 keep their current state, and the
                        // same earlier-pick rule applies when unselecting.
                        if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                for (int k = 0; k < FilterEmployeeListSubJobAdapter.datalist1.size(); k++) {
                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(FilterEmployeeListSubJobAdapter.datalist1.get(k).getEmp_id())) {
                                        filterEmployeeArrayList.get(i).setIs_selected("false");
                                        // Selected old
                                        if (GroupListSubJobReportActivity.emp_list_selected != null) {
                                            for (int s = 0; s < GroupListSubJobReportActivity.emp_list_selected.size(); s++) {
                                                if (filterEmployeeArrayList.get(i).getEmp_id().equals(GroupListSubJobReportActivity.emp_list_selected.get(s))) {
                                                    filterEmployeeArrayList.get(i).setIs_selected("true");
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                            mBinding.txtSelectAll.setText("Select all");
                        } else {
                            for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                for (int k = 0; k < FilterEmployeeListSubJobAdapter.datalist1.size(); k++) {
                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(FilterEmployeeListSubJobAdapter.datalist1.get(k).getEmp_id())) {
                                        filterEmployeeArrayList.get(i).setIs_selected("true");
                                    }
                                }
                            }
                            mBinding.txtSelectAll.setText("Unselect all");
                        }
                        adapter.notifyDataSetChanged();
                    }
                }
            }
        });

        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Leaves without writing any fragment emp_list, so only Done changes the selection
                // that is handed back.
                finish();
            }
        });
        mBinding.txtDone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Edit mode rebuilds EditSubJobForEmployeeFragment.emp_list from scratch. The
                // clear runs before the null check, so when datalist1 is null the list is left
                // empty.
                if (Pref.getValue(EmployeeListForSubJobActivity.this,"from_edit_sub_job","").equals("yes")) {

                    EditSubJobForEmployeeFragment.emp_list.clear();

                    if (FilterEmployeeListSubJobAdapter.datalist1 != null) {

                        for (int i = 0; i<FilterEmployeeListSubJobAdapter.datalist1.size(); i++) {
                            if (FilterEmployeeListSubJobAdapter.datalist1.get(i).getIs_selected().equals("true"))
                            {
                                EditSubJobForEmployeeFragment.emp_list.add(FilterEmployeeListSubJobAdapter.datalist1.get(i).getEmp_id());
                            }
                        }

                        // If nothing in datalist1 is ticked, the earlier picks from
                        // emp_list_selected are copied in whole. Otherwise they are appended,
                        // skipping any id already present.
                        if (EditSubJobForEmployeeFragment.emp_list.size() == 0) {
                            if (GroupListSubJobReportActivity.emp_list_selected != null) {
                                for (int s = 0; s < GroupListSubJobReportActivity.emp_list_selected.size(); s++) {
                                    EditSubJobForEmployeeFragment.emp_list.add(GroupListSubJobReportActivity.emp_list_selected.get(s));
                                }
                            }
                        }
                        else {
                            if (GroupListSubJobReportActivity.emp_list_selected != null) {
                                for (int s = 0; s < GroupListSubJobReportActivity.emp_list_selected.size(); s++) {
                                    if (!(EditSubJobForEmployeeFragment.emp_list.contains(GroupListSubJobReportActivity.emp_list_selected.get(s))))
                                        EditSubJobForEmployeeFragment.emp_list.add(GroupListSubJobReportActivity.emp_list_selected.get(s));
                                }
                            }
                        }

                        // Adds ticked ids from datalist that are not yet present, giving the union
                        // of all three sources. For example, ticked A and B in datalist1,
                        // emp_list_selected B and C, and ticked D in datalist yield [A, B, C, D].
                        for (int j = 0; j<FilterEmployeeListSubJobAdapter.datalist.size(); j++) {
                            if (FilterEmployeeListSubJobAdapter.datalist.get(j).getIs_selected().equals("true"))
                            {
                                if (!(EditSubJobForEmployeeFragment.emp_list.contains(FilterEmployeeListSubJobAdapter.datalist.get(j).getEmp_id())))
                                {
                                    EditSubJobForEmployeeFragment.emp_list.add(FilterEmployeeListSubJobAdapter.datalist.get(j).getEmp_id());
                                }
                            }
                        }
                    }

                    finish();

                } else {

                    // Add mode keeps only the ticked ids from datalist1 and then datalist, with no
                    // merge of emp_list_selected. Clearing first drops ids left from an earlier
                    // pass.
                    AddSubJobForEmployeeFragment.emp_list.clear();


                    if (FilterEmployeeListSubJobAdapter.datalist1 != null) {
                        for (int i = 0; i<FilterEmployeeListSubJobAdapter.datalist1.size(); i++) {
                            if (FilterEmployeeListSubJobAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                                AddSubJobForEmployeeFragment.emp_list.add(FilterEmployeeListSubJobAdapter.datalist1.get(i).getEmp_id());
                            }
                        }

                        for (int j = 0; j<FilterEmployeeListSubJobAdapter.datalist.size(); j++) {
                            Log.e("is_selected_emp_id",FilterEmployeeListSubJobAdapter.datalist.get(j).getIs_selected()+" "+FilterEmployeeListSubJobAdapter.datalist.get(j).getEmp_id());
                            if (FilterEmployeeListSubJobAdapter.datalist.get(j).getIs_selected().equals("true"))
                            {
                                // The contains check stops an id that is ticked in both lists from
                                // being added twice.
                                if (!(AddSubJobForEmployeeFragment.emp_list.contains(FilterEmployeeListSubJobAdapter.datalist.get(j).getEmp_id())))
                                {
                                    Log.e("emp_id",FilterEmployeeListSubJobAdapter.datalist.get(j).getEmp_id());
                                    AddSubJobForEmployeeFragment.emp_list.add(FilterEmployeeListSubJobAdapter.datalist.get(j).getEmp_id());
                                }
                            }
                        }
                    }

                    finish();


                }
            }
        });
        call_api();
    }

    /**
     * Like the back arrow, leaves the fragment emp_list untouched.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        finish();
    }

    public void call_api()
    {



        // Without a connection no request is made and only a toast appears, so the list stays
        // empty and the select-all control does nothing.
        if (CheckInternet.isInternetConnected(EmployeeListForSubJobActivity.this)) {
            new EmployeeListAsync().execute();
        } else {
            CheckInternet.make_toast(EmployeeListForSubJobActivity.this);
        }

    }

    /**
     * Runs the employee-list request off the UI thread. onPreExecute and onPostExecute bracket it
     * with the global progress dialog.
     */
    public class EmployeeListAsync extends AsyncTask<Void, Void, Void>
    {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(EmployeeListForSubJobActivity.this);

        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                // request parameters
                List<BasicNameValuePair> nameValuePair = new ArrayList<>();
                // The only request parameter is the login_key read from Global preferences.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                Log.v("nameValuePair", nameValuePair + "-------");

                // A null map skips processResponse, so status, json and message keep whatever
                // values they already had.
                responseMap = ApiFunctions.getResponseString("getlistofemployeesdata", nameValuePair, true);
                if (responseMap != null) {
                    responseString = responseMap.get("ResponseString");
                    processResponse(responseString);
                }

            } catch (InterruptedException e) {
            } catch (Exception e) {
                // A parse failure is only printed. Any fields that processResponse set before the
                // failure keep those new values.
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // status reflects the last processResponse run, which finishes on the worker thread
            // before this callback runs.
            if (status) {
                try {
                    filterEmployeeArrayList.clear();
                    // json already points at the response's data object, so the employee array is
                    // the nested data.data field.
                    JSONArray employeeArray = json.getJSONArray("data");
                    Type listType = new TypeToken<List<FilterEmployee>>() {
                    }.getType();
                    // Gson maps each array element to a FilterEmployee. The cast relies on Gson
                    // building an ArrayList when asked for a List type.
                    filterEmployeeArrayList = (ArrayList<FilterEmployee>) new Gson().fromJson(String.valueOf(employeeArray), listType);

                    if (filterEmployeeArrayList.size() > 0) {

                        // Every row starts unticked, and then ids already stored in the chosen
                        // fragment's emp_list are re-ticked, so reopening the screen restores the
                        // previous picks.
                        for (int i = 0; i<filterEmployeeArrayList.size();i++)
                        {
                            filterEmployeeArrayList.get(i).setIs_selected("false");
                        }


                        for (int i=0;i<filterEmployeeArrayList.size();i++)
                        {
                            // The preference is read again for each employee and gives the same
                            // branch every time.
                            if (Pref.getValue(EmployeeListForSubJobActivity.this,"from_edit_sub_job","").equals("yes"))
                            {
                                if (EditSubJobForEmployeeFragment.emp_list.size() > 0) {
                                    for (int k = 0; k < EditSubJobForEmployeeFragment.emp_list.size(); k++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(EditSubJobForEmployeeFragment.emp_list.get(k))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            }

                            else
                            {
                                if (AddSubJobForEmployeeFragment.emp_list.size() > 0) {
                                    for (int m = 0; m < AddSubJobForEmployeeFragment.emp_list.size(); m++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(AddSubJobForEmployeeFragment.emp_list.get(m))) {
                                            filterEmployeeArrayList.get(i).setIs_selected("true");
                                            break;
                                        }
                                    }
                                }
                            }
                        }

                        // The adapter is built only for a non-empty list. An empty response leaves
                        // adapter null and the search listener unset.
                        adapter = new FilterEmployeeListSubJobAdapter(EmployeeListForSubJobActivity.this,  filterEmployeeArrayList,"1");
                        adapter.onClickCheckedListener(new OnClickCheckedListener() {
                            @Override
                            public void onClickCheckedListener() {
                                // Each tick change recalculates the select-all label.
                                get_selected_emp();
                            }
                        });
                        mBinding.lstEmp.setAdapter(adapter);
                        adapter.onClickSearchListener(new OnClickSearchListener() {
                            @Override
                            public void onClickSearchListener(int count) {
                                // A count of 0 hides the select-all control. Any other count shows
                                // it and refreshes its label.
                                if (count == 0)
                                    mBinding.txtSelectAll.setVisibility(View.GONE);
                                else {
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
                                // Filtering runs on every text change. Returning false leaves the
                                // SearchView's default handling in place.
                                adapter.getFilter().filter(newText);
                                return false;
                            }
                        });
                    }
                    // Sets the initial label from the restored ticks.
                    get_selected_emp();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                // json stays null when the response could not be parsed
                String code = json != null ? json.optString("responseCode") : "";
                // responseCode 303 opens the logout dialog and 403 opens the upgrade dialog with
                // the server message. Any other code, or none at all, shows the message as a
                // toast.
                if (code.length() > 0) {
                    if (code.equals("303")) {
                        // login_key expired
                        DashboardFragment.logout_dialog(EmployeeListForSubJobActivity.this, R.string.login_key_expired);

                    } else if (code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, EmployeeListForSubJobActivity.this);
                    } else {
                        Toast.makeText(EmployeeListForSubJobActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(EmployeeListForSubJobActivity.this, message, Toast.LENGTH_LONG).show();
                }
            }
        }
    }

    /**
     * Replaces the top-level object with its data object. status comes from optBoolean, so a
     * missing flag counts as false. message must be present, otherwise a JSONException is thrown
     * to doInBackground after status has already been set.
     */
    public void processResponse(String responseString) throws JSONException{
        Log.e("responseString", responseString+"-------");
        json = new JSONObject(responseString);
        json = json.getJSONObject("data");
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            // When status is true, responseCode must also be present, otherwise a JSONException
            // reaches doInBackground.
            String code = json.getString("responseCode");
            if (code.equals("200"))
            {

            }
        }
    }

    /**
     * Sets the select-all label from tick counts. When datalist1 and the full list have the same
     * size it counts the full list, otherwise it counts datalist1. Unselect all appears only when
     * every counted row is ticked, so 3 of 3 gives Unselect all and 2 of 3 gives Select all, and
     * an empty counted list leaves the label as it was.
     */
    public void get_selected_emp()
    {
        if (FilterEmployeeListSubJobAdapter.datalist1.size() == filterEmployeeArrayList.size())
        {
            select_count = 0;
            if (filterEmployeeArrayList.size() > 0)
            {
                for (int i = 0;i<filterEmployeeArrayList.size();i++)
                {
                    if (filterEmployeeArrayList.get(i).getIs_selected().equals("true"))
                    {
                        select_count = select_count+1;
                    }
                }
                if (select_count == filterEmployeeArrayList.size())
                    mBinding.txtSelectAll.setText("Unselect all");
                else
                    mBinding.txtSelectAll.setText("Select all");
            }
        }
        else
        {
            select_count = 0;
            if (FilterEmployeeListSubJobAdapter.datalist1.size() > 0)
            {
                for (int i = 0;i<FilterEmployeeListSubJobAdapter.datalist1.size();i++)
                {
                    if (FilterEmployeeListSubJobAdapter.datalist1.get(i).getIs_selected().equals("true"))
                    {
                        select_count = select_count+1;
                    }
                }
                if (select_count == FilterEmployeeListSubJobAdapter.datalist1.size())
                    mBinding.txtSelectAll.setText("Unselect all");
                else
                    mBinding.txtSelectAll.setText("Select all");
            }
        }
    }
}
