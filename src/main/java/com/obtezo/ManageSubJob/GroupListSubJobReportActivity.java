/*
 * Shows a paged list of grouped sub-job records filtered by chosen employees and sub-jobs, and
 * lets the user delete a group. Filter choices come back from the filter screens through static
 * adapter lists, which onResume copies into the static filter_emp and filter_job lists. call_api
 * joins those lists and starts ViewPunchingDataListAsync, which posts them with the login key, a
 * limit of 10 and the offset kept in Pref. Both background tasks pass the reply to a
 * processResponse that fills the shared json, status and message fields, and onPostExecute then
 * reads them on the main thread. A confirmed delete runs DeleteSubJob, which on success reloads
 * from offset 0, and leaving with back clears the static selections and filter preferences.
 */
package com.obtezo.ManageSubJob;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.Invoice.FilterSubJobListActivity;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.adapter.FilterEmployeeListSubJobAdapter;
import com.obtezo.adapter.FilterSubJobListAdapter;
import com.obtezo.adapter.GroupSubJobListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityGroupSubJobBinding;
import com.obtezo.model.GroupSubJob;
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
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GroupListSubJobReportActivity extends Activity {
    ActivityGroupSubJobBinding mBinding;
    public UserInfo _userInfo = null;
    String message = "";
    /**
     * Set by processResponse or by the catch block in either background task, and read in
     * onPostExecute; with message and json it carries the outcome of the latest request, and each
     * later task overwrites these values.
     */
    boolean status = false;
    Context context;
    /**
     * Holds the inner data object of the last reply, not the whole reply; it is null after a
     * caught failure, which the error branches check before reading responseCode.
     */
    JSONObject json;
    View rootView;
    /**
     * Comma-joined forms of filter_emp and filter_job, built by call_api and sent as emp_id and
     * job_ids; each is an empty string when nothing is selected.
     */
    String filter_employee = "", filter_subjob = "";
    /**
     * Static, so it outlives this screen; prepareView rebuilds it from selected_track_id only when
     * it already holds something.
     */
    static String select_track_id = "";
    Calendar myCalendar;
    String pickedDate;
    public String from_date, to_date;
    int from_day, to_day, from_month, to_month, from_year, to_year;
    GroupSubJobListAdapter adapter;
    /**
     * Static source list that prepareView joins into select_track_id.
     */
    public static ArrayList<String> selected_track_id = new ArrayList<String>();
    /**
     * Static lists holding employee ids and sub-job ids; onResume refills them from the filter
     * adapters, and reset and back clear them.
     */
    public static ArrayList<String> filter_emp = new ArrayList<>();
    public static ArrayList<String> filter_job = new ArrayList<>();
    public static ArrayList<String> emp_list_selected = new ArrayList<>();
    /**
     * Holds only the page parsed from the latest reply; onPostExecute replaces it with a fresh
     * Gson list each time.
     */
    ArrayList<GroupSubJob> subJobReportArrayList = new ArrayList<>();
    /**
     * Accumulated rows handed to the adapter when a first page arrives at offset 0; every reload
     * path clears it first so a new query does not append to old rows.
     */
    ArrayList<GroupSubJob> subJobReportArrayList_main = new ArrayList<>();
    public ArrayList<String> selected_track_id_temp = new ArrayList<String>();
    String header_date;
    ArrayList<String> header_visible = new ArrayList<String>();
    /**
     * Id of the group picked for deletion, set by onClickDeleteListener and sent by DeleteSubJob.
     */
    String group_id = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_group_sub_job);
        // context must be set before init and prepareView, which pass it to Pref and to the
        // network check.
        context = this;
        init();
        prepareView();
    }

    /**
     * onResume also calls this, so it runs on first launch and on every return; each run resets
     * offset to 0, sets from_sub_job_report to true and replaces the click listeners set by the
     * previous run.
     */
    public void init() {
        myCalendar = Calendar.getInstance();
        Pref.setValue(context, "offset", 0);
        Pref.setValue(context, "from_sub_job_report", "true");
        mBinding.fab.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                startActivity(new Intent(GroupListSubJobReportActivity.this, AddSubJobForEmployeeFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });
        mBinding.imgReport.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                // Clearing the stored dates means that if this screen is created again,
                // prepareView finds no dates and resets all its selection state.
                Pref.setValue(context, "from_date", "");
                Pref.setValue(context, "to_date", "");
                Pref.setValue(context, "filter_emp", "");
                // Hides the list before leaving; on return, onResume reloads it only when
                // manage_sub_job is 1.
                mBinding.gvItems.setVisibility(View.GONE);
                if (FilterEmployeeListAdapter.datalist != null)
                    FilterEmployeeListAdapter.datalist.clear();
                if (FilterEmployeeListAdapter.datalist1 != null)
                    FilterEmployeeListAdapter.datalist1.clear();
                startActivity(new Intent(GroupListSubJobReportActivity.this, ListSubJobReportFRagment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });
        // Reset empties both filters, the stored dates and the loaded rows, and hides the list.
        // The filter_emp preference and list are emptied just before the label is set, so the
        // employee label always ends as 0 Selected; the sub-job label is not touched here.
        mBinding.txtRightReset.setOnClickListener(new View.OnClickListener() {
            public void onClick(View view) {
                Pref.setValue(context, "from_date", "");
                Pref.setValue(context, "to_date", "");
                filter_emp.clear();
                filter_job.clear();
                if (FilterEmployeeListSubJobAdapter.datalist != null)
                    FilterEmployeeListSubJobAdapter.datalist.clear();
                if (FilterSubJobListAdapter.datalist != null)
                    FilterSubJobListAdapter.datalist.clear();
                Pref.setValue(context, "filter_emp", "");
                Pref.setValue(context, "filter_sub_job", "");
                subJobReportArrayList_main.clear();
                mBinding.gvItems.setVisibility(View.GONE);
                mBinding.fab.setVisibility(View.VISIBLE);
                if(Pref.getValue(GroupListSubJobReportActivity.this,"filter_emp","").equals(""))
                    mBinding.txtEmpSelected.setText(filter_emp.size()+" Selected");
                else
                    mBinding.txtEmpSelected.setText(Pref.getValue(GroupListSubJobReportActivity.this,"filter_emp","")+" Selected");
            }
        });
        mBinding.imgLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        mBinding.lnSelectSubjob.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The flag is no only while the filter screen is open; init, run again from
                // onResume, sets it back to true on return.
                Pref.setValue(GroupListSubJobReportActivity.this, "from_sub_job_report", "no");
                Intent intent=new Intent(context,FilterSubJobListActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });
        mBinding.lnSelectEmployees.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Pref.setValue(GroupListSubJobReportActivity.this, "from_sub_job_report", "no");
                Intent intent=new Intent(context,FilterEmployeeListSubJobActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        // Go writes the from_date and to_date fields back to preferences; these fields were read
        // from preferences in prepareView. It then restarts at offset 0 and loads the first page.
        mBinding.btnGo.setOnClickListener(new OnOneOffClickListener() {
            public void onSingleClick(View view) {
                subJobReportArrayList_main.clear();
                if (CheckInternet.isInternetConnected(context)) {
                    Pref.setValue(context, "from_date", from_date);
                    Pref.setValue(context, "to_date", to_date);
                    Pref.setValue(context, "offset", 0);
                    subJobReportArrayList_main.clear();
                    call_api();
                } else
                    CheckInternet.make_toast(context);
            }
        });
    }

    /**
     * Runs once, from onCreate. With no stored dates it treats the visit as fresh and clears every
     * selection list, the static ones included. With dates it splits them into day, month and year
     * fields and, when online, loads the first page.
     */
    private void prepareView() {
        subJobReportArrayList_main.clear();
        mBinding.gvItems.setVisibility(View.GONE);
        Pref.setValue(context, "offset", 0);
        from_date = Pref.getValue(context, "from_date", "");
        to_date = Pref.getValue(context, "to_date", "");

        Log.e("datevalue", from_date + "--" + to_date);
        if (from_date.equals("") && to_date.equals("")) {
            subJobReportArrayList.clear();
            subJobReportArrayList_main.clear();
            selected_track_id.clear();
            selected_track_id_temp.clear();
            header_visible.clear();
            filter_emp.clear();
            filter_job.clear();
            select_track_id = "";
        } else {
            // Stored dates use a year, month-abbreviation and day pattern, and the month name is
            // parsed in the device's default locale.
            SimpleDateFormat format = new SimpleDateFormat("yyyy-MMM-dd");
            try {
                Date date1 = format.parse(from_date);
                String month = (String) DateFormat.format("MM", date1);
                from_month = Integer.parseInt(month);
                // Months are decremented to match Calendar's zero-based months: a stored month of
                // Mar formats as MM 03, parses to 3 and is kept as 2.
                from_month--;
                String year = (String) DateFormat.format("yyyy", date1);
                from_year = Integer.parseInt(year);
                String day = (String) DateFormat.format("dd", date1);
                from_day = Integer.parseInt(day);

                Date date2 = format.parse(to_date);
                String month1 = (String) DateFormat.format("MM", date2);
                to_month = Integer.parseInt(month1);
                to_month--;
                String year1 = (String) DateFormat.format("yyyy", date2);
                to_year = Integer.parseInt(year1);
                String day1 = (String) DateFormat.format("dd", date2);
                to_day = Integer.parseInt(day1);
            } catch (ParseException e) {
                e.printStackTrace();
            }
            if (CheckInternet.isInternetConnected(context)) {
                // Reads the preferences again instead of the fields, and a load starts only when
                // both stored dates are non-empty.
                if (Pref.getValue(context, "from_date", "").length() > 0 && Pref.getValue(context, "to_date", "").length() > 0) {
                    Log.e("select_track_id", select_track_id + "))))))))))))))))0");
                    // Rebuilds the joined string only if it was non-empty before; for
                    // selected_track_id of 4 and 9 the result is 4,9, and an empty list leaves it
                    // as an empty string.
                    if (select_track_id.length() > 0) {
                        select_track_id = "";
                        if (selected_track_id.size() > 0) {
                            for (int i = 0; i < selected_track_id.size(); i++) {
                                if (select_track_id.length() == 0)
                                    select_track_id = selected_track_id.get(i);
                                else
                                    select_track_id = select_track_id + "," + selected_track_id.get(i);
                            }
                        }
                    }
                    Pref.setValue(context, "offset", 0);
                    subJobReportArrayList_main.clear();
                    call_api();
                }
            } else
                CheckInternet.make_toast(context);
        }
    }

    /**
     * Joins the selected IDs into comma-separated strings, for example ["12","15"] becomes
     * "12,15". An empty selection gives "". Both go into the request.
     */
    public void call_api() {

        // With no connection nothing is sent and a toast is shown. The filter strings are rebuilt
        // on each call, so they match the lists as they are at that moment.
        if (CheckInternet.isInternetConnected(context)) {
            filter_employee = "";
            filter_subjob = "";
            if (filter_emp.size() > 0) {
                for (int i = 0; i < filter_emp.size(); i++) {
                    if (filter_employee.length() == 0)
                        filter_employee = filter_emp.get(i);
                    else
                        filter_employee = filter_employee + "," + filter_emp.get(i);
                }
            }
            if (filter_job.size() > 0) {
                for (int i = 0; i < filter_job.size(); i++) {
                    if (filter_subjob.length() == 0)
                        filter_subjob = filter_job.get(i);
                    else
                        filter_subjob = filter_subjob + "," + filter_job.get(i);
                }
            }

            // A new task object is created for every request, because an AsyncTask instance can be
            // executed only once.
            new ViewPunchingDataListAsync().execute();
        } else
            CheckInternet.make_toast(context);
    }

    @Override
    public void onResume() {
        super.onResume();
        init();
        // Rebuilds the employee filter from the rows marked selected in
        // FilterEmployeeListAdapter.datalist. is_selected is compared with the exact string true,
        // so any other value counts as unselected.
        filter_emp.clear();
        if (FilterEmployeeListAdapter.datalist != null && FilterEmployeeListAdapter.datalist.size() > 0) {
            for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                    filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                }
            }
        }
        filter_job.clear();
        if (FilterSubJobListAdapter.datalist != null && FilterSubJobListAdapter.datalist.size() > 0) {
            for (int i = 0; i < FilterSubJobListAdapter.datalist.size(); i++) {
                if (FilterSubJobListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                    filter_job.add(FilterSubJobListAdapter.datalist.get(i).getJob_id());
                }
            }
        }
        // If the filter_emp preference holds text, that text plus Selected is shown instead of the
        // count; otherwise a list of 2 ids shows 2 Selected. The sub-job label below follows the
        // same rule.
        if(Pref.getValue(GroupListSubJobReportActivity.this,"filter_emp","").equals(""))
            mBinding.txtEmpSelected.setText(filter_emp.size()+" Selected");
        else
            mBinding.txtEmpSelected.setText(Pref.getValue(GroupListSubJobReportActivity.this,"filter_emp","")+" Selected");


        if(Pref.getValue(GroupListSubJobReportActivity.this,"filter_sub_job","").equals(""))
            mBinding.txtSubJobSelected.setText(filter_job.size()+" Selected");
        else
            mBinding.txtSubJobSelected.setText(Pref.getValue(GroupListSubJobReportActivity.this,"filter_sub_job","")+" Selected");


        // manage_sub_job works as a one-shot reload request: it is set back to 0 before loading,
        // so later resumes do not reload again. The load uses the date fields read in prepareView.
        if(Pref.getValue(GroupListSubJobReportActivity.this, "manage_sub_job", "").equals("1") ){
            Pref.setValue(GroupListSubJobReportActivity.this, "manage_sub_job", "0");
            if (CheckInternet.isInternetConnected(context)) {
                Pref.setValue(context, "from_date", from_date);
                Pref.setValue(context, "to_date", to_date);
                Pref.setValue(context, "offset", 0);
                subJobReportArrayList_main.clear();
                call_api();
            }
            else
                CheckInternet.make_toast(context);
        }
    }

    /**
     * Loads one page of group sub-job rows. The progress dialog opens before the request and is
     * dismissed in onPostExecute, whatever the outcome.
     */
    public class ViewPunchingDataListAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String login_key = Global.getPreference("login_key", "");
                List<BasicNameValuePair> nameValuePair = new ArrayList<>();

                nameValuePair.add(new BasicNameValuePair("login_key", login_key));
                nameValuePair.add(new BasicNameValuePair("limit", "10"));
                // The page requested is whatever offset Pref holds; this screen only ever stores 0
                // there.
                nameValuePair.add(new BasicNameValuePair("offset", "" + Pref.getValue(context, "offset", 0)));
                nameValuePair.add(new BasicNameValuePair("emp_id", filter_employee));
                nameValuePair.add(new BasicNameValuePair("job_ids", filter_subjob));
                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("getgroupsubjoblist", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null)
                    processResponse(responseString);
            } catch (InterruptedException ignored) {
            } catch (Exception e) {
                e.printStackTrace();
                status = false;
                json = null;
                message = e.toString();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status) {
                try {
                    JSONArray jobjarry = null;
                    subJobReportArrayList.clear();
                    // json is already the reply's data object, so the rows sit at data.data in the
                    // raw reply.
                    jobjarry = json.getJSONArray("data");
                    Type type = new TypeToken<List<GroupSubJob>>() {
                    }.getType();
                    subJobReportArrayList = new Gson().fromJson(String.valueOf(jobjarry), type);

                    if (subJobReportArrayList.size() > 0) {
                        // A page of exactly 10 rows, matching the limit sent, stores call_next_api
                        // as 1, and a shorter page stores 0; a page of 7 rows means no further
                        // page is expected.
                        if (subJobReportArrayList.size() == 10)
                            Pref.setValue(context, "call_next_api", "1");
                        else
                            Pref.setValue(context, "call_next_api", "0");
                        // At offset 0 a new adapter is built over subJobReportArrayList_main. At
                        // later offsets rows are appended through the existing adapter, which
                        // therefore must come from an earlier offset-0 load.
                        if (Pref.getValue(context, "offset", 0) == 0) {
                            subJobReportArrayList_main.addAll(subJobReportArrayList);
                            adapter = new GroupSubJobListAdapter(context, subJobReportArrayList_main, GroupListSubJobReportActivity.this);
                            mBinding.gvItems.setAdapter(adapter);
                        } else {
                            adapter.addalldata(subJobReportArrayList);
                            adapter.notifyDataSetChanged();
                        }
                        // The delete listener is attached after both branches, so a newly built
                        // adapter gets it too.
                        adapter.onClickDeleteListener(onClickDeleteListener);
                    }
                    // An empty page at a later offset keeps the rows already shown and shows no
                    // toast.
                    if (subJobReportArrayList.size() == 0) {
                        if (Pref.getValue(context, "offset", 0) == 0) {
                            mBinding.gvItems.setVisibility(View.GONE);
                            Toast.makeText(context, "No data found!", Toast.LENGTH_LONG).show();
                        }
                    } else {
                        mBinding.gvItems.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else {
                String responseCode = json == null ? "" : json.optString("responseCode");
                if (responseCode.length() > 0) {
                    // Expired-login and upgrade codes show no message here
                    if (!responseCode.equals("303") && !responseCode.equals("403"))
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * The reply must be an object whose data object has status and message. A missing data object
     * or message throws JSONException, and so does a missing responseCode when status is true; the
     * calling task catches the exception.
     */
    public void processResponse(String response) throws JSONException {
        Log.e("responseString", response + "-------");
        JSONObject jsob = new JSONObject(response);
        json = jsob.getJSONObject("data");
        status = json.optBoolean("status");
        message = json.getString("message");
        if (status) {
            json.getString("responseCode").equals("200");
        }
    }

    /**
     * Looks up the tapped row's group id in the adapter's static datalist by position, then asks
     * for confirmation; nothing is deleted until Yes is chosen.
     */
    OnClickDeleteListener onClickDeleteListener=new OnClickDeleteListener() {
        @Override
        public void onClickDeleteListener(int itemPos) {
            group_id=GroupSubJobListAdapter.datalist.get(itemPos).getGroup_id();
            deleteDialog(GroupListSubJobReportActivity.this);
        }
    };

    /**
     * The confirmation dialog appears even when offline; only the request is skipped, with a toast
     * instead.
     */
    public void call_delete_api(){
        if (CheckInternet.isInternetConnected(GroupListSubJobReportActivity.this)) {
            new DeleteSubJob().execute();
        } else
            CheckInternet.make_toast(GroupListSubJobReportActivity.this);
    }

    /**
     * Deletes the group held in group_id. Its own processResponse, with the same logic as the
     * outer one, writes the activity's shared json, status and message fields.
     */
    public class DeleteSubJob extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(GroupListSubJobReportActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                String login_key = Global.getPreference("login_key", "");
                List<BasicNameValuePair> nameValuePair = new ArrayList<>();

                nameValuePair.add(new BasicNameValuePair("login_key", login_key));
                nameValuePair.add(new BasicNameValuePair("group_id", group_id));

                Log.v("nameValuePair", nameValuePair + "-------");
                responseMap = ApiFunctions.getResponseString("deletegroupsubjob", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null)
                    processResponse(responseString);
            } catch (InterruptedException ignored) {
            } catch (Exception e) {
                e.printStackTrace();
                status = false;
                json = null;
                message = e.toString();
            }

            return null;
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // A true status with a code other than 200 shows nothing beyond dismissing the
            // progress dialog.
            if (status) {
                String responseCode = json.optString("responseCode");
                if (responseCode.equals("200")) {
                    Toast.makeText(GroupListSubJobReportActivity.this, message, Toast.LENGTH_LONG).show();
                    // After a delete the list is reloaded from scratch: offset is reset and both
                    // row lists are cleared, so the first-page branch builds a new adapter.
                    Pref.setValue(GroupListSubJobReportActivity.this, "offset", 0);
                    subJobReportArrayList.clear();
                    subJobReportArrayList_main.clear();
                    call_api();
                }
            } else {
                String responseCode = json == null ? "" : json.optString("responseCode");
                if (responseCode.length() > 0) {
                    // Code 303 opens the expired-login dialog and 403 opens the upgrade dialog
                    // with the server message; any other code, or no code, shows the message as a
                    // toast.
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(GroupListSubJobReportActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, GroupListSubJobReportActivity.this);
                    } else
                        Toast.makeText(GroupListSubJobReportActivity.this, message, Toast.LENGTH_LONG).show();
                } else
                    Toast.makeText(GroupListSubJobReportActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }

        public void processResponse(String response) throws JSONException {
            Log.e("responseString", response + "-------");
            JSONObject jsob = new JSONObject(response);
            json = jsob.getJSONObject("data");
            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                json.getString("responseCode").equals("200");
            }
        }
    }

    /**
     * The dialog cannot be cancelled, so it closes only through Yes or No; Yes dismisses it before
     * starting the delete.
     */
    private void deleteDialog(Context context){
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setCancelable(false);
        builder.setMessage(context.getResources().getString(R.string.txt_do_you_want_to_delete_subjob));
        builder.setPositiveButton(context.getResources().getString(R.string.txt_yes),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                call_delete_api();
            }
        });

        builder.setNegativeButton(context.getResources().getString(R.string.txt_no),new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.show();
    }
    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * super runs first and finishes the screen. The clearing that follows empties the static
     * selections, both filter adapters' lists and the filter preferences, so the next visit starts
     * with no filters; the stored dates are not cleared here.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        filter_emp.clear();
        filter_job.clear();
        if (FilterEmployeeListSubJobAdapter.datalist != null)
            FilterEmployeeListSubJobAdapter.datalist.clear();
        if (FilterSubJobListAdapter.datalist != null)
            FilterSubJobListAdapter.datalist.clear();
        if (FilterEmployeeListSubJobAdapter.datalist1 != null)
            FilterEmployeeListSubJobAdapter.datalist1.clear();
        if (FilterEmployeeListAdapter.datalist1 != null)
            FilterEmployeeListAdapter.datalist1.clear();
        if (FilterEmployeeListAdapter.datalist != null)
            FilterEmployeeListAdapter.datalist.clear();
        if (FilterSubJobListAdapter.datalist1 != null)
            FilterSubJobListAdapter.datalist1.clear();
        Pref.setValue(context, "filter_emp", "");
        Pref.setValue(context, "filter_sub_job", "");

    }
}
