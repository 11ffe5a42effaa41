/*
 * Shows a paged history of sent push notifications, filtered by employees picked on another
 * screen, and lets the user delete the rows they check. Filter state is shared through static
 * lists on the filter adapters and through Pref keys such as "filter_emp", "offset" and
 * "from_emp_push_history". set_count_emp turns the checked employees into filter_emp, and call_api
 * joins them into a comma list. GetNotificationListAsync sends the filter, the offset and a limit
 * of 10, then builds a new adapter for the first page or appends later pages. DeletePushAsync
 * sends the checked ids and, on a "200" reply, resets the offset and reloads from the first page.
 */
package com.obtezo.ManagePush;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.adapter.FilterNotificationListAdapter;
import com.obtezo.adapter.HistoryManagePushNotificationListAdapter;
import com.obtezo.adapter.ManagePushNotificationListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityManagePushNotificationHistoryBinding;
import com.obtezo.model.ManagePushNotificationList;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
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

public class HistoryManagePushNotificationListActivity extends Activity {

    ActivityManagePushNotificationHistoryBinding mBinding;
    /**
     * Last parsed "data" object of a server reply. Either task's processResponse writes it on the
     * background thread, and the same task's onPostExecute reads it, so it always holds the most
     * recent reply.
     */
    JSONObject json;
    HistoryManagePushNotificationListAdapter adapter;

    /**
     * Success flag for DeletePushAsync only; GetNotificationListAsync declares its own String
     * status, which hides this one.
     */
    boolean status = false;
    /**
     * Ids of the employees currently checked in FilterEmployeeListAdapter, rebuilt by
     * set_count_emp; being static, it outlives this instance.
     */
    public static ArrayList<String> filter_emp = new ArrayList<String>();
    public static ArrayList<String> filter_noti = new ArrayList<String>();
    /**
     * Server or exception text that DeletePushAsync shows in toasts and dialogs; the list task
     * uses its own message field.
     */
    String message;
    String notification_id;
    /**
     * Rows of the page most recently returned; each Gson parse replaces this list.
     */
    ArrayList<ManagePushNotificationList> pushNotificationListArrayList = new ArrayList<>();
    /**
     * All rows loaded so far across pages, and the list the adapter is built on. Callers clear it
     * and store offset 0 before asking for a fresh first page.
     */
    ArrayList<ManagePushNotificationList> pushNotificationListArrayList_main = new ArrayList<>();
    /**
     * Comma-joined ids of the checked rows, built in the delete dialog and sent by
     * DeletePushAsync.
     */
    String selected_id = "";

    String filter_employee = "";
    String filter_noti_status = "";

     /**
      * Only records the id of the row at pos in pushNotificationListArrayList_main into
      * notification_id; the delete request sends selected_id instead.
      */
     OnClickDeleteListener onClickDeleteListener= new OnClickDeleteListener() {
        @Override
        public void onClickDeleteListener(int pos) {
            notification_id = pushNotificationListArrayList_main.get(pos).getId();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_manage_push_notification_history);

        // Starts each visit with no employee or notification filter. The static selections survive
        // across activities, so they are cleared here and both Pref counters are reset to "0".
        if (FilterEmployeeListAdapter.datalist!=null){
            FilterEmployeeListAdapter.datalist.clear();
        }

        Pref.setValue(HistoryManagePushNotificationListActivity.this,"filter_emp","0");

        if (FilterNotificationListAdapter.datalist!=null) {
            FilterNotificationListAdapter.datalist.clear();
        }

        Pref.setValue(HistoryManagePushNotificationListActivity.this,"filter_noti","0");


        mBinding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The stored count is reset only when both static lists exist; if either is null
                // it is left as it is.
                if (FilterEmployeeListAdapter.datalist!=null && FilterEmployeeListAdapter.datalist1!=null){
                    FilterEmployeeListAdapter.datalist.clear();
                    FilterEmployeeListAdapter.datalist1.clear();
                    Pref.setValue(HistoryManagePushNotificationListActivity.this,"filter_emp","0");
                }
                finish();
            }
        });

        mBinding.imgDelete.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                deleteDialog(HistoryManagePushNotificationListActivity.this);
            }
        });

        // Clears both filters before opening PushNotificationFragment, which is started as an
        // activity through an Intent.
        mBinding.fab.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (FilterEmployeeListAdapter.datalist!=null){
                    FilterEmployeeListAdapter.datalist.clear();
                    Pref.setValue(HistoryManagePushNotificationListActivity.this,"filter_emp","0");
                }
                if (FilterNotificationListAdapter.datalist!=null) {
                    FilterNotificationListAdapter.datalist.clear();
                }
                Pref.setValue(HistoryManagePushNotificationListActivity.this,"filter_noti","0");
                startActivity(new Intent(HistoryManagePushNotificationListActivity.this, PushNotificationFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });

        // Resets the filters, the label and the stored date range, then hides the list and the
        // delete icon. The loaded rows stay in memory until the next Go.
        mBinding.txtReset.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (FilterEmployeeListAdapter.datalist!=null){
                    FilterEmployeeListAdapter.datalist.clear();
                }
                Pref.setValue(HistoryManagePushNotificationListActivity.this,"filter_emp","0");
                if (FilterNotificationListAdapter.datalist!=null) {
                    FilterNotificationListAdapter.datalist.clear();
                }
                Pref.setValue(HistoryManagePushNotificationListActivity.this,"filter_noti","0");

                // Called after clearing, so the label reads "0 Selected", taken from the "0" just
                // stored.
                set_count_emp();
                Pref.setValue(HistoryManagePushNotificationListActivity.this, "from_date", "");
                Pref.setValue(HistoryManagePushNotificationListActivity.this, "to_date", "");

                mBinding.lstEmp.setVisibility(View.GONE);
                mBinding.imgDelete.setVisibility(View.GONE);
            }
        });

        mBinding.lnSelectEmployees.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Marks the picker as opened from the history screen before starting it.
                Pref.setValue(HistoryManagePushNotificationListActivity.this,"from_history","yes");
                Intent intent = new Intent(HistoryManagePushNotificationListActivity.this, FilterEmployeeListForPushActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }
        });

        mBinding.btnGo.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Go always asks for the first page: the offset is 0 and both lists are cleared,
                // so results don't append to an earlier search.
                Pref.setValue(HistoryManagePushNotificationListActivity.this, "offset", 0);
                if (CheckInternet.isInternetConnected(HistoryManagePushNotificationListActivity.this)) {
                    pushNotificationListArrayList_main.clear();
                    pushNotificationListArrayList.clear();
                    call_api();
                } else {
                    CheckInternet.make_toast(HistoryManagePushNotificationListActivity.this);
                }
            }
        });

    }

    /**
     * Builds filter_employee from filter_emp and starts the list request. For example, ["12","7"]
     * gives "12,7" and an empty list gives "". Callers set the offset and clear the lists first;
     * the task reads the offset from Pref.
     */
    public void  call_api(){

        filter_employee = "";
        filter_noti_status = "";

        if (filter_emp.size()>0){
            for(int i=0;i<filter_emp.size();i++){
                if (filter_employee.length() == 0) {
                    filter_employee = filter_emp.get(i);
                } else {
                    filter_employee = filter_employee + "," + filter_emp.get(i);
                }
            }
        }

        if (CheckInternet.isInternetConnected(HistoryManagePushNotificationListActivity.this)) {
            new GetNotificationListAsync().execute();
        } else {
            CheckInternet.make_toast(HistoryManagePushNotificationListActivity.this);
        }
    }

    /**
     * Starts DeletePushAsync with selected_id as it stands, after a connectivity check.
     */
    public void call_delete_api(){
        if (CheckInternet.isInternetConnected(HistoryManagePushNotificationListActivity.this)) {
            new DeletePushAsync().execute();
        } else {
            CheckInternet.make_toast(HistoryManagePushNotificationListActivity.this);
        }
    }


    @Override
    protected void onResume() {
        super.onResume();

        // Rebuilds filter_emp and the label on every resume, so changes made to the static
        // selection while the screen was hidden show up.
        set_count_emp();

        // Reloads from the first page only when the flag reads "1". The flag is set back to "0"
        // first, so later resumes don't reload again.
        if (Pref.getValue(HistoryManagePushNotificationListActivity.this, "from_emp_push_history", "").equals("1")) {
            Pref.setValue(HistoryManagePushNotificationListActivity.this, "from_emp_push_history", "0");
            Pref.setValue(HistoryManagePushNotificationListActivity.this, "offset", 0);
            if (CheckInternet.isInternetConnected(HistoryManagePushNotificationListActivity.this)) {
                pushNotificationListArrayList_main.clear();
                pushNotificationListArrayList.clear();
                call_api();
            } else {
                CheckInternet.make_toast(HistoryManagePushNotificationListActivity.this);
            }
        }

    }

    /**
     * Collects the emp ids of rows whose is_selected is the string "true". The label uses the
     * stored "filter_emp" value and falls back to the list size only when that value is empty.
     * With three rows checked, a stored "0" shows "0 Selected" and a stored "" shows "3 Selected".
     */
    public void set_count_emp(){
        filter_emp.clear();
        if (FilterEmployeeListAdapter.datalist!=null) {
            for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                    filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                }
            }
        } else {
            // With no adapter list nothing is selected, so the stored count is set to "0".
            Pref.setValue(HistoryManagePushNotificationListActivity.this, "filter_emp", "0");
        }

        if (Pref.getValue(this,"filter_emp","").equals("")){
            mBinding.txtEmpSelected.setText(filter_emp.size()+" Selected");
        }else{
            mBinding.txtEmpSelected.setText(Pref.getValue(this,"filter_emp","")+" Selected");
        }
    }

    /**
     * Asks for confirmation before deleting; the dialog can't be cancelled, so only Yes or No
     * closes it.
     */
    private void deleteDialog(Context context) {
        AlertDialog.Builder dialog = new AlertDialog.Builder(context);
        dialog.setTitle(context.getResources().getString(R.string.txt_title));
        dialog.setCancelable(false);
        dialog.setMessage(context.getResources().getString(R.string.txt_do_you_want_to_delete_push));
        dialog.setPositiveButton(context.getResources().getString(R.string.txt_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();

                        // Joins the ids of checked rows from the adapter's static list, so checked
                        // ids "5" and "9" give "5,9". The request is sent whenever that list has
                        // rows; when the list is empty nothing happens.
                        selected_id = "";
                        if (HistoryManagePushNotificationListAdapter.datalist.size()>0){
                            for (int i=0;i<HistoryManagePushNotificationListAdapter.datalist.size();i++){
                                if (HistoryManagePushNotificationListAdapter.datalist.get(i).getIs_selected().equals("true")){
                                    if (selected_id.length()==0){
                                        selected_id = HistoryManagePushNotificationListAdapter.datalist.get(i).getId();
                                    }else {
                                        selected_id = selected_id + "," + HistoryManagePushNotificationListAdapter.datalist.get(i).getId();
                                    }
                                }
                            }

                            call_delete_api();
                        }
                    }
                });

        dialog.setNegativeButton(context.getResources().getString(R.string.txt_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Does the same cleanup as the back arrow, after the default handling finishes the
        // activity.
        super.onBackPressed();
        if (FilterEmployeeListAdapter.datalist!=null && FilterEmployeeListAdapter.datalist1!=null){
            FilterEmployeeListAdapter.datalist.clear();
            FilterEmployeeListAdapter.datalist1.clear();
            Pref.setValue(HistoryManagePushNotificationListActivity.this,"filter_emp","0");
        }
    }

    /**
     * Fetches one page of at most 10 history rows. Its status and message hide the activity fields
     * of the same names. When the request or the parse fails, status stays "", which sends
     * onPostExecute to its final toast branch.
     */
    class GetNotificationListAsync extends AsyncTask<Void, Void, Void> {

        /**
         * Defaults that apply when no reply is parsed.
         */
        String status = "", message = "Internal server error!";
        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(HistoryManagePushNotificationListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                List<NameValuePair> nameValuePair = new ArrayList<>();

                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));

                // type is "1" when filtering by employees and "0" otherwise; emp_id is sent either
                // way and is empty when unfiltered.
                if (filter_employee.length()>0){
                    nameValuePair.add(new BasicNameValuePair("type", "1"));
                }else {
                    nameValuePair.add(new BasicNameValuePair("type", "0"));
                }
                nameValuePair.add(new BasicNameValuePair("emp_id", filter_employee));

                // The offset comes from Pref, so whatever stored it last decides which page is
                // requested.
                nameValuePair.add(new BasicNameValuePair("offset", Pref.getValue(HistoryManagePushNotificationListActivity.this,"offset",0)+""));
                nameValuePair.add(new BasicNameValuePair("limit", "10"));

                // the login key is left out of the log
                Log.v("responseString","nameValuePair:"+ nameValuePair.subList(1, nameValuePair.size()) + "--");

                responseMap = ApiFunctions.getResponseString("getpushnotificationhistory", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException ie) {
                message = ie.getMessage();
            } catch (Exception e1) {
                message = e1.getMessage();
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            Global.dismissProgressDialog();

            if (status.equals("true")) {
                try {
                    // Empties the adapter's static list before the new page is parsed.
                    pushNotificationListArrayList.clear();
                    if (HistoryManagePushNotificationListAdapter.datalist!=null){
                        HistoryManagePushNotificationListAdapter.datalist.clear();
                    }

                    JSONArray array = json.getJSONArray("data");
                    Type type = new TypeToken<List<ManagePushNotificationList>>() {
                    }.getType();
                    // Gson maps each element of "data" into ManagePushNotificationList, and
                    // is_selected is then forced to "false" so no row starts checked.
                    pushNotificationListArrayList = new Gson().fromJson(String.valueOf(array), type);
                    for (int i=0;i<pushNotificationListArrayList.size();i++){
                        pushNotificationListArrayList.get(i).setIs_selected("false");
                    }

                    // A full page of 10 sets call_next_api to "1"; 9 or fewer sets "0", which
                    // marks the last page.
                    if (pushNotificationListArrayList.size()==10){
                        Pref.setValue(HistoryManagePushNotificationListActivity.this,"call_next_api","1");
                    }else {
                        Pref.setValue(HistoryManagePushNotificationListActivity.this,"call_next_api","0");
                    }

                    if (pushNotificationListArrayList.size() > 0) {
                        // Offset 0 means a fresh search: the rows go into
                        // pushNotificationListArrayList_main, and a new adapter with new listeners
                        // replaces the old one. Later pages go to the existing adapter, and only
                        // if one exists.
                        if (Pref.getValue(HistoryManagePushNotificationListActivity.this, "offset", 0)==0){
                            pushNotificationListArrayList_main.addAll(pushNotificationListArrayList);
                            adapter = new HistoryManagePushNotificationListAdapter(HistoryManagePushNotificationListActivity.this, pushNotificationListArrayList_main,HistoryManagePushNotificationListActivity.this);
                            adapter.onClickDeleteListener(onClickDeleteListener);
                            mBinding.lstEmp.setAdapter(adapter);

                            adapter.onClickCheckedListener(new OnClickCheckedListener() {
                                @Override
                                public void onClickCheckedListener() {
                                    // After each check change, counts the checked rows in the
                                    // adapter's static list and shows the delete icon only when at
                                    // least one row is checked.
                                    int count = 0;

                                    for (int i = 0; i < HistoryManagePushNotificationListAdapter.datalist.size(); i++) {
                                        if (HistoryManagePushNotificationListAdapter.datalist.get(i).getIs_selected().equals("true")) {
                                            count = count + 1;
                                        }
                                    }

                                    if (count == 0) {
                                        mBinding.imgDelete.setVisibility(View.GONE);
                                    } else {
                                        mBinding.imgDelete.setVisibility(View.VISIBLE);
                                    }
                                }
                            });

                        }else {
                            if (adapter!=null){
                                adapter.addalldata(pushNotificationListArrayList);
                                adapter.notifyDataSetChanged();
                            }
                        }

                    }
                    mBinding.fab.attachToListView(mBinding.lstEmp);

                    // This runs for every page, but the list is hidden only when no rows have been
                    // loaded at all.
                    if (pushNotificationListArrayList_main.size() == 0) {
                        // For example, a first page with 0 rows hides the list, while an empty
                        // later page leaves the earlier rows visible.
                        Toast.makeText(HistoryManagePushNotificationListActivity.this, "No data found!", Toast.LENGTH_LONG).show();
                        mBinding.lstEmp.setVisibility(View.GONE);
                    }else {
                        mBinding.lstEmp.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (status.equals("false")) {

                // processResponse set json before status, so json is present here. Code 303 means
                // the login key expired and leads to logout, 403 opens the upgrade dialog, and any
                // other code, or none, shows the server message.
                String responseCode = json.optString("responseCode");

                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(HistoryManagePushNotificationListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, HistoryManagePushNotificationListActivity.this);
                    } else {
                        Toast.makeText(HistoryManagePushNotificationListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                }else {
                    Toast.makeText(HistoryManagePushNotificationListActivity.this, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached when no status was parsed, for example after a network or JSON error; it
                // shows either the default text or the exception message.
                Toast.makeText(HistoryManagePushNotificationListActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }


        /**
         * Runs on the background thread. It stores the reply's "data" object in the activity's
         * json and reads status and message into this task's fields. A missing key throws a
         * JSONException, which doInBackground catches.
         */
        public void processResponse(String response) throws JSONException {
            Log.e("responseString",response + "-------");

            JSONObject jobj = new JSONObject(response);

            json = jobj.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }

    /**
     * Deletes the ids in selected_id. Unlike the list task, it uses the activity's boolean status,
     * message and json.
     */
    public class DeletePushAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(HistoryManagePushNotificationListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Reset before the call, so a failed request leaves status false and json empty.
            // onPostExecute then finds no responseCode and shows a toast.
            status = false;
            json = new JSONObject();
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();

                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));

                nameValuePair.add(new BasicNameValuePair("notification_id", selected_id));

                // emp_id here is the stored "emp_id" preference, not the employee filter.
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(HistoryManagePushNotificationListActivity.this, "emp_id", "")));

                // the login key is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");

                responseMap = ApiFunctions.getResponseString("deletepushnotification", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }

            } catch (InterruptedException ie) {
                message = ie.getMessage();
            } catch (Exception e1) {
                message = e1.getMessage();
                e1.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();

            if (status) {

                // Only a "200" code counts as done. The toast shows the server message, and the
                // list is reloaded from offset 0 with both lists cleared, so deleted rows
                // disappear.
                if (json.optString("responseCode").equals("200")) {
                    Toast.makeText(HistoryManagePushNotificationListActivity.this,message,Toast.LENGTH_LONG).show();
                    Pref.setValue(HistoryManagePushNotificationListActivity.this, "offset", 0);
                    pushNotificationListArrayList_main.clear();
                    pushNotificationListArrayList.clear();
                    call_api();
                }

            } else {

                // Handles codes the same way as the list task: 303 leads to logout, 403 opens the
                // upgrade dialog, and anything else shows a toast.
                String responseCode = json.optString("responseCode");

                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(HistoryManagePushNotificationListActivity.this, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, HistoryManagePushNotificationListActivity.this);
                    } else {
                        Toast.makeText(HistoryManagePushNotificationListActivity.this,message,Toast.LENGTH_LONG).show();
                    }
                }else{
                    Toast.makeText(HistoryManagePushNotificationListActivity.this,message,Toast.LENGTH_LONG).show();
                }

            }

        }

        /**
         * Runs on the background thread and fills the activity's json, status and message from the
         * reply's "data" object.
         */
        public void processResponse(String response) throws JSONException {

            Log.e("responseString",response + "-------");

            JSONObject jobj = new JSONObject(response);

            json = jobj.getJSONObject("data");
            // optBoolean reads a JSON boolean or the string "true"; a missing or different value
            // gives false.
            status = json.optBoolean("status");
            message = json.getString("message");

            if (status) {
                // throws when a successful response has no response code
                json.getString("responseCode");
            }
        }
    }
}
