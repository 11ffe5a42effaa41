/*
 * Lets the user change which employees are assigned to one group sub-job and sends the new
 * assignment to the server. onCreate reads the sub-job list and index from the intent. It seeds
 * the static emp_list with the sub-job's employee ids and
 * GroupListSubJobReportActivity.emp_list_selected with those whose is_disabled is "1", then
 * fetches all employees through call_api and EmployeeListAsync. When the fetch succeeds, each
 * employee whose id is in emp_list is marked selected, and the list is shown through
 * FilterEmployeeListSubJobAdapter with search filtering and a select-all toggle kept in step by
 * get_selected_emp. Pressing done rebuilds emp_list, joins it into filter_employee and runs
 * EditSubjobAsync, which posts it with the sub-job's other fields and finishes on success; both
 * tasks store their parsed reply in the shared json field.
 */
package com.obtezo.ManageSubJob;

import android.app.Activity;
import android.content.Context;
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
import com.obtezo.model.GroupSubJob;
import com.obtezo.model.UserInfo;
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

public class EditSubJobEmployeeListActivity extends Activity {
    Context context;
    /**
     * Static, so it outlives this activity and is cleared in onCreate. It holds employee ids:
     * first those already on the sub-job, used to pre-check rows after the fetch, then after done
     * the ids to send.
     */
    public static ArrayList<String> emp_list = new ArrayList<>();

    ArrayList<FilterEmployee> filterEmployeeArrayList = new ArrayList<>();
    /**
     * Set by the outer processResponse on the background thread and read in
     * EmployeeListAsync.onPostExecute; it stays false when the request throws before parsing.
     */
    boolean status;
    String message = "";
    ActivityFilterEmployeePushBinding mBinding;
    FilterEmployeeListSubJobAdapter adapter;
    int selectt_all = 0;
    int select_count = 0;
    /**
     * Comma-joined ids built by the done handler and read by EditSubjobAsync, so it must be filled
     * before call_api_edit runs.
     */
    String filter_employee = "";
    /**
     * Holds the reply's "data" object. Both processResponse methods write it, so after an edit
     * request it no longer holds the employee list reply.
     */
    JSONObject json;
    ArrayList<GroupSubJob> groupSubJob = new ArrayList<>();
    int position;
    UserInfo _userInfo;
    String loginkey;
    /**
     * Copied from the chosen sub-job in onCreate and sent unchanged with the edit request; only
     * the employee ids change on this screen.
     */
    String job_title, job_rate, job_desc, group_id, show_in_app;
    protected void onCreate(Bundle b) {
        // Window features must be requested before super.onCreate and setContentView add content,
        // because Android throws if they are requested later.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(b);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_filter_employee_push);
        mBinding.search.setQueryHint("Search");
        mBinding.search.setIconifiedByDefault(false);
        context = getApplicationContext();
        // Both lists are static and may still hold ids from an earlier screen, so they are emptied
        // before being reseeded from the intent.
        emp_list.clear();
        GroupListSubJobReportActivity.emp_list_selected.clear();
        groupSubJob = getIntent().getParcelableArrayListExtra("SubJob");
        position = getIntent().getIntExtra("position", 0);
        // If position is past the end of the list, no listener is set and no fetch starts, so the
        // screen shows only its layout.
        if (groupSubJob.size() > position) {
            if (groupSubJob.get(position).getEmployeeSubJobArrayList().size() > 0) {
                for (int i = 0; i < groupSubJob.get(position).getEmployeeSubJobArrayList().size(); i++) {
                    emp_list.add(groupSubJob.get(position).getEmployeeSubJobArrayList().get(i).getEmp_id());
                    // Employees flagged is_disabled "1" also go into emp_list_selected; the
                    // unselect-all and done handlers keep these ids selected whatever the user
                    // does.
                    if (groupSubJob.get(position).getEmployeeSubJobArrayList().get(i).getIs_disabled().equals("1")) {
                        GroupListSubJobReportActivity.emp_list_selected.add(groupSubJob.get(position).getEmployeeSubJobArrayList().get(i).getEmp_id());
                    }
                }
            }
            job_title = groupSubJob.get(position).getJob_title();
            job_rate = groupSubJob.get(position).getJob_rate();
            job_desc = groupSubJob.get(position).getJob_desc();
            group_id = groupSubJob.get(position).getGroup_id();
            show_in_app = groupSubJob.get(position).getShow_in_app();
            // The close button resets the label before clearing the query: it counts rows marked
            // selected in the adapter's datalist1 and compares that count with the size of the
            // full list. For example, 5 selected out of 5 employees gives "Unselect all", 4 out of
            // 5 gives "Select all".
            ImageView mSearch = mBinding.search.findViewById(androidx.appcompat.R.id.search_close_btn);
            mSearch.setOnClickListener(new View.OnClickListener() {
                public void onClick(View v) {
                    int count = 0;
                    for (int i = 0; i < FilterEmployeeListSubJobAdapter.datalist1.size(); i++) {
                        if (FilterEmployeeListSubJobAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                            count = count + 1;
                        }
                    }
                    Log.e("count", count + " " + filterEmployeeArrayList.size());
                    if (count == filterEmployeeArrayList.size()) {
                        mBinding.txtSelectAll.setText("Unselect all");
                    } else {
                        mBinding.txtSelectAll.setText("Select all");
                    }
                    EditText mSearchEdit = EditSubJobEmployeeListActivity.this.findViewById(androidx.appcompat.R.id.search_src_text);
                    mSearchEdit.setText("");
                    mBinding.search.setQuery("", false);
                }
            });
            mBinding.txtSelectAll.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Log.e("data_list_size", "" + FilterEmployeeListSubJobAdapter.datalist1.size());
                    // Does nothing until a fetch has filled the list.
                    if (filterEmployeeArrayList.size() > 0) {
                        // Equal sizes mean datalist1 covers as many rows as the full list, so the
                        // toggle acts on every employee. Otherwise it acts only on employees whose
                        // id also appears in datalist1, and leaves the rest as they were.
                        if (FilterEmployeeListSubJobAdapter.datalist1.size() == filterEmployeeArrayList.size()) {
                            // The label text, not a flag, records the toggle state, so the strings
                            // set here and in get_selected_emp must match exactly.
                            if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                                // Unselecting clears every row but then re-marks ids found in
                                // emp_list_selected. For example, with rows 7, 8 and 9 and 8 in
                                // emp_list_selected, only 8 stays selected.
                                for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                    filterEmployeeArrayList.get(i).setIs_selected("false");
                                    if (GroupListSubJobReportActivity.emp_list_selected != null) {
                                        for (int j = 0; j < GroupListSubJobReportActivity.emp_list_selected.size(); j++) {
                                            if (filterEmployeeArrayList.get(i).getEmp_id().equals(GroupListSubJobReportActivity.emp_list_selected.get(j))) {
                                                filterEmployeeArrayList.get(i).setIs_selected("true");
                                                break;
                                            }
                                        }
                                    }
                                }

                                mBinding.txtSelectAll.setText("Select all");
                            } else {
                                for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                    filterEmployeeArrayList.get(i).setIs_selected("true");
                                }
                                mBinding.txtSelectAll.setText("Unselect all");
                            }
                            // The rows are changed in place, so the adapter must be told to redraw
                            // them.
                            adapter.notifyDataSetChanged();
                        } else {
                            if (mBinding.txtSelectAll.getText().equals("Unselect all")) {
                                for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                    // For each employee, look for its id in datalist1. Only
                                    // matching employees are cleared, and each is then re-marked
                                    // if its id is in emp_list_selected.
                                    for (int j = 0; j < FilterEmployeeListSubJobAdapter.datalist1.size(); j++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(FilterEmployeeListSubJobAdapter.datalist1.get(j).getEmp_id())) {
                                            filterEmployeeArrayList.get(i).setIs_selected("false");
                                            if (GroupListSubJobReportActivity.emp_list_selected != null) {
                                                for (int k = 0; k < GroupListSubJobReportActivity.emp_list_selected.size(); k++) {
                                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(GroupListSubJobReportActivity.emp_list_selected.get(k))) {
                                                        filterEmployeeArrayList.get(i).setIs_selected("true");
                                                        break;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                                adapter.notifyDataSetChanged();
                                mBinding.txtSelectAll.setText("Select all");
                            } else {
                                for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                                    for (int j = 0; j < FilterEmployeeListSubJobAdapter.datalist1.size(); j++) {
                                        if (filterEmployeeArrayList.get(i).getEmp_id().equals(FilterEmployeeListSubJobAdapter.datalist1.get(j).getEmp_id())) {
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
            // The back arrow finishes without sending anything.
            mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    finish();
                }
            });

            mBinding.txtDone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The list is rebuilt from scratch. First come the ids selected in datalist1,
                    // then every id in emp_list_selected, then selected ids from the adapter's
                    // datalist, each added only once.
                    emp_list.clear();
                    if (FilterEmployeeListSubJobAdapter.datalist1 != null) {
                        for (int j = 0; j < FilterEmployeeListSubJobAdapter.datalist1.size(); j++) {
                            if (FilterEmployeeListSubJobAdapter.datalist1.get(j).getIs_selected().equals("true")) {
                                emp_list.add(FilterEmployeeListSubJobAdapter.datalist1.get(j).getEmp_id());
                            }
                        }
                        // Both branches add every id from emp_list_selected; the contains check
                        // matters only when ids are already present. For example, selected [3, 5]
                        // with emp_list_selected [5, 6] gives [3, 5, 6].
                        if (emp_list.size() == 0) {
                            if (GroupListSubJobReportActivity.emp_list_selected != null) {
                                for (int j = 0; j < GroupListSubJobReportActivity.emp_list_selected.size(); j++) {
                                    emp_list.add(GroupListSubJobReportActivity.emp_list_selected.get(j));
                                }
                            }
                        } else {
                            if (GroupListSubJobReportActivity.emp_list_selected != null) {
                                for (int j = 0; j < GroupListSubJobReportActivity.emp_list_selected.size(); j++) {
                                    if (!emp_list.contains(GroupListSubJobReportActivity.emp_list_selected.get(j))) {
                                        emp_list.add(GroupListSubJobReportActivity.emp_list_selected.get(j));
                                    }
                                }
                            }
                        }
                        // A second pass over datalist picks up selected ids that datalist1 does
                        // not hold, again without duplicates.
                        for (int j = 0; j < FilterEmployeeListSubJobAdapter.datalist.size(); j++) {
                            if (FilterEmployeeListSubJobAdapter.datalist.get(j).getIs_selected().equals("true")) {
                                if (!emp_list.contains(FilterEmployeeListSubJobAdapter.datalist.get(j).getEmp_id()))
                                    emp_list.add(FilterEmployeeListSubJobAdapter.datalist.get(j).getEmp_id());
                            }
                        }
                    }
                    // Reset so a second press does not append to the previous string. Ids are
                    // joined in list order with commas and no spaces, so [3, 5, 6] becomes
                    // "3,5,6"; an empty list leaves an empty string, which is still sent.
                    filter_employee = "";
                    if (emp_list.size() > 0) {
                        for (int i = 0; i < emp_list.size(); i++) {
                            if (filter_employee.length() == 0) {
                                filter_employee = emp_list.get(i);
                            } else {
                                filter_employee = filter_employee + "," + emp_list.get(i);
                            }
                        }
                    }

                    call_api_edit();
                }
            });

            // Started last, so every listener above is in place before the list arrives.
            call_api();
        }
    }

    public void onBackPressed() {
        super.onBackPressed();
        this.finish();
    }


    /**
     * call APi
     */

    public void call_api() {
        // Without a connection only a toast is shown, and the list stays empty.
        if (CheckInternet.isInternetConnected(EditSubJobEmployeeListActivity.this)) {
            new EmployeeListAsync().execute();
        } else {
            CheckInternet.make_toast(EditSubJobEmployeeListActivity.this);
        }
    }

    public class EmployeeListAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "";


        protected void onPreExecute() {
            super.onPreExecute();
            // Shown here on the UI thread and dismissed in onPostExecute whatever the outcome.
            Global.showProgressDialog(EditSubJobEmployeeListActivity.this);

        }

        protected Void doInBackground(Void... params) {
            try {
                List<BasicNameValuePair> nameValuePair = new ArrayList<>();
                // The login key comes from Global preferences here, whereas EditSubjobAsync takes
                // it from the stored user object.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                // login_key is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                responseMap = ApiFunctions.getResponseString("getlistofemployeesdata", nameValuePair, true);

                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    /**
                     * calling common method to process the response string
                     */
                    processResponse(responseString);
                }

            } catch (InterruptedException h) {
                // Any failure leaves status false and sets message to "Err", which the failure
                // branch shows.
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }

            return null;

        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Global.dismissProgressDialog();
            if (status) {
                try {
                    filterEmployeeArrayList.clear();
                    // The reply nests an array named data inside the data object kept by
                    // processResponse.
                    JSONArray jsonArray = json.getJSONArray("data");
                    Type type = new TypeToken<List<FilterEmployee>>() {
                    }.getType();
                    Gson gson = new Gson();
                    // Gson returns a new list object, so the clear above affects only the old
                    // list; the adapter is built from this new one.
                    filterEmployeeArrayList = gson.fromJson(String.valueOf(jsonArray), type);

                    if (filterEmployeeArrayList.size() > 0) {
                        // Every row starts unselected and is then marked if its id is in emp_list,
                        // which still holds the sub-job's current employees from onCreate. For
                        // example, fetched ids 1, 2 and 3 with emp_list [2] leaves only 2
                        // selected.
                        for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                            filterEmployeeArrayList.get(i).setIs_selected("false");
                        }
                        for (int i = 0; i < filterEmployeeArrayList.size(); i++) {
                            if (emp_list.size() > 0) {
                                for (int j = 0; j < emp_list.size(); j++) {
                                    if (filterEmployeeArrayList.get(i).getEmp_id().equals(emp_list.get(j))) {
                                        filterEmployeeArrayList.get(i).setIs_selected("true");
                                    }
                                }
                            }
                        }


                        // A new adapter is made on each successful fetch, and its listeners are
                        // attached below; the select-all handler calls notifyDataSetChanged on
                        // this field.
                        adapter = new FilterEmployeeListSubJobAdapter(EditSubJobEmployeeListActivity.this, filterEmployeeArrayList, "1");

                        // Each checkbox change re-evaluates the select-all label.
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
                                // A count of 0 hides the select-all control. Any other value shows
                                // it and refreshes its label.
                                if (count == 0) {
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
                                // The adapter's Filter does the filtering; returning false leaves
                                // the SearchView's default handling in place.
                                adapter.getFilter().filter(newText);

                                return false;
                            }

                        });

                    }
                    // Brings the select-all label in line with the rows pre-selected above.
                    get_selected_emp();
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else {
                // json is null when the request failed before any reply was parsed; then only the
                // message toast is shown.
                String code = json != null ? json.optString("responseCode") : "";
                if (code.length() > 0) {
                    // 303 opens the logout dialog and 403 the upgrade dialog; any other code, or
                    // none, shows message as a toast.
                    if (code.equals("303")) {
                        // session expired logout
                        DashboardFragment.logout_dialog(EditSubJobEmployeeListActivity.this, R.string.login_key_expired);
                    } else if (code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, EditSubJobEmployeeListActivity.this);
                    } else {
                        Toast.makeText(EditSubJobEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(EditSubJobEmployeeListActivity.this, message, Toast.LENGTH_LONG).show();
                }

            }
        }
    }

    public void processResponse(String responseString) throws JSONException {
        Log.e("responseString", responseString + "-------");
        // Throws JSONException if the reply is not a JSON object or has no data object; the
        // exception reaches doInBackground's catch, which sets message to "Err".
        json = new JSONObject(responseString);
        json = json.getJSONObject("data");

        // optBoolean gives false when status is missing or not boolean-like, so such replies take
        // the failure path.
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            // throws when a successful response carries no response code
            json.getString("responseCode");
        }
    }

    /**
     * Edit api
     */
    public void call_api_edit() {
        // Without a connection only the toast is shown, and the screen stays open.
        if (CheckInternet.isInternetConnected(EditSubJobEmployeeListActivity.this)) {
            new EditSubjobAsync().execute();
        } else {
            CheckInternet.make_toast(EditSubJobEmployeeListActivity.this);
        }
    }

    /**
     * Posts the edited sub-job. Its own status and message fields shadow the activity's, so the
     * two processResponse methods do not mix those values, while json is still shared.
     */
    class EditSubjobAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;

        String message = "";
        String status = "false";
        String responseString = "";
        String stroldPassword = "", strnewPassword = "";


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);

        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                Gson gson = new Gson();
                // loginkey is set only when a stored user object exists, IS_LOGIN is true and its
                // key is non-empty; otherwise the field keeps its earlier value, which starts as
                // null.
                if (!Global.getPreference("userObject", "").isEmpty()) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0)
                            loginkey = _userInfo.employee.login_key;
                    }
                }
                List<BasicNameValuePair> nameValuePair = new ArrayList<>();

                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("emp_ids", filter_employee));
                nameValuePair.add(new BasicNameValuePair("group_id", group_id));
                nameValuePair.add(new BasicNameValuePair("job_title", job_title));
                nameValuePair.add(new BasicNameValuePair("job_rate", job_rate));
                nameValuePair.add(new BasicNameValuePair("job_desc", job_desc));
                nameValuePair.add(new BasicNameValuePair("show_in_app", show_in_app));
                // login_key is left out of the log
                Log.v("responseString", "nameValuePair:" + nameValuePair.subList(1, nameValuePair.size()) + "--");
                // Apart from emp_ids, every field sent is a value copied from the sub-job in
                // onCreate.
                responseMap = ApiFunctions.getResponseString("updategroupsubjob", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    /**
                     * calling common method to process the response string
                     */
                    processResponse(responseString);

                }
            } catch (InterruptedException h) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;


        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // status is a string here. "true" shows the message, sets the manage_sub_job
            // preference to "1" and closes the screen.
            if (status.equals("true")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                Pref.setValue(EditSubJobEmployeeListActivity.this, "manage_sub_job", "1");
                finish();
            } else if (status.equals("false")) {
                // Besides 303 and 403, code 603 opens the account-disabled logout dialog.
                String code = json.optString("responseCode");
                if (code.length() > 0) {
                    if (code.equals("303")) {
                        // session expired logout
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (code.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (code.equals("603")) {
                        // over subscription logout
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Any status other than "true" or "false" only shows the message.
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            json = new JSONObject(responseString);
            json = json.getJSONObject("data");

            // getString turns a boolean true or false into "true" or "false", which is what
            // onPostExecute compares against.
            status = json.getString("status");
            message = json.getString("message");
        }

    }

    /**
     * get selected employee
     */
    public void get_selected_emp() {
        // Counts selected rows in the full list when datalist1 has the same size, otherwise in
        // datalist1, and shows "Unselect all" only when every counted row is selected. For
        // example, 3 of 3 gives "Unselect all" and 2 of 3 gives "Select all"; an empty list leaves
        // the label as it is.
        if (FilterEmployeeListSubJobAdapter.datalist1.size() == filterEmployeeArrayList.size()) {

            select_count = 0;
            if (filterEmployeeArrayList.size() > 0) {
                for (int j = 0; j < filterEmployeeArrayList.size(); j++) {
                    if (filterEmployeeArrayList.get(j).getIs_selected().equals("true")) {
                        select_count = select_count + 1;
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
            if (FilterEmployeeListSubJobAdapter.datalist1.size() > 0) {
                for (int i = 0; i < FilterEmployeeListSubJobAdapter.datalist1.size(); i++) {
                    if (FilterEmployeeListSubJobAdapter.datalist1.get(i).getIs_selected().equals("true")) {
                        select_count = select_count + 1;
                    }
                }
                if (select_count == FilterEmployeeListSubJobAdapter.datalist1.size()) {
                    mBinding.txtSelectAll.setText("Unselect all");
                } else {
                    mBinding.txtSelectAll.setText("Select all");
                }
            }
        }
    }
}
