/*
 * Shows a server-fetched, paged list of push notification groups, filtered by employees picked on
 * another screen, and lets the user delete a group. The filter choices live in the static datalist
 * fields of the two filter adapters plus the "filter_emp"/"filter_noti" preferences; onCreate, the
 * reset button and the fab clear them, and onResume turns them back into id lists. call_api joins
 * the chosen ids into comma strings and starts GetNotificationListAsync, which requests a page at
 * the preference "offset" and builds or extends the adapter. A delete tap stores the row's
 * group_id, asks for confirmation, runs DeletePushAsync and, on success, reloads from offset 0.
 * The background tasks store their parsed reply in the activity's fields, and onPostExecute reads
 * them afterwards.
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
import com.obtezo.adapter.ManagePushNotificationListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityManagePushNotificationBinding;
import com.obtezo.model.ManagePushNotificationList;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManagePushNotificationListActivity extends Activity {

    ActivityManagePushNotificationBinding mBinding;

    /**
     * Written and read only by DeletePushAsync; GetNotificationListAsync keeps its own String
     * status instead.
     */
    boolean status=false;
    /**
     * The "data" object of the last parsed reply, set on the worker thread in processResponse and
     * read later in onPostExecute; both tasks overwrite it.
     */
    JSONObject json;
    /**
     * group_id is set by the delete listener before the confirmation dialog opens and is sent by
     * DeletePushAsync, so it must be set before call_delete_api runs.
     */
    String message,group_id;
    ManagePushNotificationListAdapter adapter;
    /**
     * Holds only the most recently downloaded page and is replaced by each Gson parse.
     */
    ArrayList<ManagePushNotificationList> pushNotificationListArrayList=new ArrayList<>();
    /**
     * Collects every page since the last reset and backs the adapter created for offset 0, so row
     * positions from the adapter index into this list.
     */
    ArrayList<ManagePushNotificationList> pushNotificationListArrayList_main=new ArrayList<>();

    /**
     * Static lists of selected employee and notification ids, rebuilt from the filter adapters'
     * datalists by set_count_emp and set_count_notification and read by call_api.
     */
    public static ArrayList<String> filter_emp = new ArrayList<String>();
    public static ArrayList<String> filter_noti = new ArrayList<String>();

    /**
     * filter_employee and filter_noti_status are comma-joined id strings rebuilt at the start of
     * every call_api.
     */
    String selected_id = "";
    String filter_employee = "";
    String filter_noti_status = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_manage_push_notification);

        // A newly created screen starts with no filter: it empties the shared selection lists and
        // sets both filter preferences to "0" before any listener or onResume reads them.
        if (FilterEmployeeListAdapter.datalist != null) {
            FilterEmployeeListAdapter.datalist.clear();
        }
        if (FilterEmployeeListAdapter.datalist1!= null){
            FilterEmployeeListAdapter.datalist1.clear();
        }

        Pref.setValue(ManagePushNotificationListActivity.this,"filter_emp","0");

        if (FilterNotificationListAdapter.datalist != null){
            FilterNotificationListAdapter.datalist.clear();
        }

        Pref.setValue(ManagePushNotificationListActivity.this,"filter_noti","0");

        mBinding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        // Before opening history, it hides the current list and drops the employee selections so
        // the history screen does not inherit them.
        mBinding.imgHistory.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mBinding.lstEmp.setVisibility(View.GONE);

                if (FilterEmployeeListAdapter.datalist != null){
                    FilterEmployeeListAdapter.datalist.clear();
                }
                if (FilterEmployeeListAdapter.datalist1!= null){
                    FilterEmployeeListAdapter.datalist1.clear();
                }
                startActivity(new Intent(ManagePushNotificationListActivity.this,HistoryManagePushNotificationListActivity.class));
            }
        });
        // Wipes every employee and notification selection and both filter preferences before
        // opening the compose screen, so the new screen starts unfiltered.
        mBinding.fab.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                if (FilterEmployeeListAdapter.datalist != null){
                    FilterEmployeeListAdapter.datalist.clear();
                    Pref.setValue(ManagePushNotificationListActivity.this,"filter_emp","0");
                }
                if (FilterEmployeeListAdapter.datalist1!= null){
                    FilterEmployeeListAdapter.datalist1.clear();
                }
                if (FilterNotificationListAdapter.datalist != null){
                    FilterNotificationListAdapter.datalist.clear();
                }

                Pref.setValue(ManagePushNotificationListActivity.this,"filter_noti","0");
                startActivity(new Intent(ManagePushNotificationListActivity.this,
                        PushNotificationFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));                }
        });
        mBinding.lnSelectEmployees.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                // Records that the employee filter screen is being opened from this list rather
                // than from history.
                Pref.setValue(ManagePushNotificationListActivity.this,"from_history","no");
                startActivity(new Intent(ManagePushNotificationListActivity.this,FilterEmployeeListForPushActivity.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });
        // Reset clears both selection lists and preferences and then recomputes the counts, so the
        // label shows "0 Selected"; it hides the list and brings back the fab.
        mBinding.txtRightReset.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(FilterEmployeeListAdapter.datalist != null && FilterEmployeeListAdapter.datalist1 != null){
                    FilterEmployeeListAdapter.datalist.clear();
                    FilterEmployeeListAdapter.datalist1.clear();
                }

                Pref.setValue(ManagePushNotificationListActivity.this,"filter_emp","0");

                if (FilterNotificationListAdapter.datalist != null){
                    FilterNotificationListAdapter.datalist.clear();
                }

                Pref.setValue(ManagePushNotificationListActivity.this,"filter_noti","0");

                set_count_emp();
                set_count_notification();

                mBinding.lstEmp.setVisibility(View.GONE);
                mBinding.fab.setVisibility(View.VISIBLE);
            }
        });
        // Go sets offset to 0 and empties both lists, so the reply is handled as a first page and
        // a new adapter is built on an empty main list.
        mBinding.btnGo.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                if(CheckInternet.isInternetConnected(ManagePushNotificationListActivity.this)){
                    Pref.setValue(ManagePushNotificationListActivity.this,"offset",0) ;
                    pushNotificationListArrayList.clear();
                    pushNotificationListArrayList_main.clear();
                    call_api();
                }
                else {
                    CheckInternet.make_toast(ManagePushNotificationListActivity.this);
                }
            }
        });
    }

    /**
     * Joins the selected ids without a trailing comma: ["4","9"] goes to "4" and then "4,9"; an
     * empty selection leaves the string "". Online, it then starts the list request; offline, it
     * only shows the toast.
     */
    public void call_api(){

        filter_employee = "";
        filter_noti_status = "";

        if (filter_emp.size() > 0){

            for (int i=0; i < filter_emp.size(); i++) {
                if (filter_employee.length()==0)
                    filter_employee = filter_emp.get(i);
                else
                    filter_employee = filter_employee+ "," + filter_emp.get(i);
            }
        }

        if (filter_noti.size() > 0){

            for (int i=0; i < filter_noti.size(); i++) {
                if (filter_noti_status.length()==0)
                    filter_noti_status = filter_noti.get(i);
                else
                    filter_noti_status = filter_noti_status + "," + filter_noti.get(i);
            }
        }


        if(CheckInternet.isInternetConnected(ManagePushNotificationListActivity.this)){
            new GetNotificationListAsync().execute();
        }
        else {
            CheckInternet.make_toast(ManagePushNotificationListActivity.this);
        }
    }

    /**
     * Sends whatever group_id holds at that moment; the only caller in this class is the dialog's
     * yes button.
     */
    public void call_delete_api(){
        if(CheckInternet.isInternetConnected(ManagePushNotificationListActivity.this)){
            new DeletePushAsync().execute();
        }
        else {
            CheckInternet.make_toast(ManagePushNotificationListActivity.this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Closing the progress dialog on pause keeps a dialog from staying up after the activity
        // leaves the foreground while a task is running.
        Global.dismissProgressDialog();
    }

    @Override
    protected void onResume() {
        super.onResume();

        Log.e("on_resume","calllllllllllllllll" );

        // The counts are rebuilt on every resume because the filter screens change the adapters'
        // static datalists while this activity is paused.
        set_count_emp();
        set_count_notification();

        // "from_emp_push" is a one-shot flag: it is set back to "0" before loading, so each time
        // it is set causes just one reload from offset 0, and other resumes only refresh the
        // counts.
        if (Pref.getValue(ManagePushNotificationListActivity.this,"from_emp_push","").equals("1")){
            Pref.setValue(ManagePushNotificationListActivity.this,"from_emp_push","0");
            if(CheckInternet.isInternetConnected(ManagePushNotificationListActivity.this)){
                mBinding.lstEmp.setVisibility(View.GONE);
                Pref.setValue(ManagePushNotificationListActivity.this,"offset",0) ;

                pushNotificationListArrayList.clear();
                pushNotificationListArrayList_main.clear();
                call_api();
            }
            else {
                CheckInternet.make_toast(ManagePushNotificationListActivity.this);
            }
        }
    }

    /**
     * Adds the emp_id of each datalist entry whose is_selected is exactly "true". The label uses
     * the "filter_emp" preference whenever it is non-empty: for example, with the preference at
     * "0" it reads "0 Selected" whatever the list size, and the computed size shows only when the
     * preference is "".
     */
    public void set_count_emp(){
        filter_emp.clear();
        if (FilterEmployeeListAdapter.datalist != null) {
            for (int i = 0; i < FilterEmployeeListAdapter.datalist.size(); i++) {
                if (FilterEmployeeListAdapter.datalist.get(i).getIs_selected().equals("true")){
                    filter_emp.add(FilterEmployeeListAdapter.datalist.get(i).getEmp_id());
                }
            }
        }else {
            Pref.setValue(ManagePushNotificationListActivity.this,"filter_emp","0");
        }

        if (Pref.getValue(ManagePushNotificationListActivity.this,"filter_emp","").equals("")){
            mBinding.txtEmpSelected.setText(filter_emp.size()+" Selected");
        }else{
            mBinding.txtEmpSelected.setText(Pref.getValue(ManagePushNotificationListActivity.this,"filter_emp","")+" Selected");
        }
    }
    /**
     * Works like set_count_emp, collecting the ids of notification entries whose is_selected is
     * "true", but it sets no label.
     */
    public void set_count_notification(){
        filter_noti.clear();
        if (FilterNotificationListAdapter.datalist != null) {
            for (int i = 0; i < FilterNotificationListAdapter.datalist.size(); i++) {
                if (FilterNotificationListAdapter.datalist.get(i).getIs_selected().equals("true")){
                    filter_noti.add(FilterNotificationListAdapter.datalist.get(i).getId());
                }
            }
        }else {
            Pref.setValue(ManagePushNotificationListActivity.this,"filter_noti","0");
        }

        Pref.getValue(ManagePushNotificationListActivity.this,"filter_noti","").equals("");
    }

    /**
     * Downloads one page. status here is a String compared with "true" and "false"; it stays ""
     * when the request or the parsing fails.
     */
    class GetNotificationListAsync extends AsyncTask<Void, Void, Void> {
        String message = "Internal server error!";
        String status = "";
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(ManagePushNotificationListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                List<BasicNameValuePair> nameValuePair = new ArrayList<>();
                // type is "1" only when at least one employee id was joined, otherwise "0"; emp_id
                // is sent in both cases, as "" when unfiltered.
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));

                //for filter employee
                if (filter_employee.length() > 0)
                    nameValuePair.add(new BasicNameValuePair("type", "1"));
                else
                    nameValuePair.add(new BasicNameValuePair("type", "0"));

                nameValuePair.add(new BasicNameValuePair("emp_id", filter_employee));

                // The offset comes from the "offset" preference; this class only ever sets it to
                // 0. limit 10 is the page size that onPostExecute compares with to decide whether
                // another page may exist.
                nameValuePair.add(new BasicNameValuePair("offset", ""+Pref.getValue(ManagePushNotificationListActivity.this,"offset",0)));
                nameValuePair.add(new BasicNameValuePair("limit", "10"));

                Log.v("responseString", "nameValuePair:" + nameValuePair + "--");

                // The body comes back under the "ResponseString" key of the returned map and is
                // handed to processResponse.
                responseMap = ApiFunctions.getResponseString("getpushnotificationlist", nameValuePair, true);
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

        /**
         * Runs on the worker thread. getJSONObject and getString throw when "data", "status" or
         * "message" is missing, and doInBackground catches that, so status stays "".
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jsonObject = new JSONObject(responseString);
            json = jsonObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // In the success path, the rows sit in a nested "data" array inside the stored "data"
            // object and are mapped to ManagePushNotificationList by Gson.
            if (status.equals("true")) {
                try {
                    pushNotificationListArrayList.clear();
                    JSONArray jsonArray = json.getJSONArray("data");
                    Type type = new TypeToken<List<ManagePushNotificationList>>() {
                    }.getType();
                    pushNotificationListArrayList = new Gson().fromJson(String.valueOf(jsonArray), type);

                    // Every downloaded row starts unselected, whatever the server sent.
                    for (int i=0; i<pushNotificationListArrayList.size();i++){
                        pushNotificationListArrayList.get(i).setIs_selected("false");
                    }

                    // A full page of 10 sets "call_next_api" to "1", meaning more rows may follow;
                    // a short page, for example 7 rows or 0, sets it to "0".
                    if (pushNotificationListArrayList.size() == 10){
                        Pref.setValue(ManagePushNotificationListActivity.this,"call_next_api","1");
                    }
                    else {
                        Pref.setValue(ManagePushNotificationListActivity.this,"call_next_api","0");
                    }

                    if (pushNotificationListArrayList.size()> 0) {
                        // At offset 0 it builds a new adapter over the main list and attaches the
                        // delete listener; at a later offset it appends the page to the existing
                        // adapter, which must already have been built by an earlier offset-0 load.
                        if (Pref.getValue(ManagePushNotificationListActivity.this,"offset",0) == 0){
                            pushNotificationListArrayList_main.addAll(pushNotificationListArrayList);
                            adapter = new ManagePushNotificationListAdapter(ManagePushNotificationListActivity.this, pushNotificationListArrayList_main,ManagePushNotificationListActivity.this);
                            adapter.onClickDeleteListener(onClickDeleteListener);
                            mBinding.lstEmp.setAdapter(adapter);
                        }
                        else {
                            adapter.addalldata(pushNotificationListArrayList);
                            adapter.notifyDataSetChanged();
                        }
                    }

                    // The empty message depends on the total collected so far, not on this page,
                    // so an empty later page keeps the list on screen.
                    if (pushNotificationListArrayList_main.size()== 0){
                        Toast.makeText(ManagePushNotificationListActivity.this,"No data found!",Toast.LENGTH_LONG).show();
                        mBinding.lstEmp.setVisibility(View.GONE);
                    }else{
                        mBinding.lstEmp.setVisibility(View.VISIBLE);
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            } else if (status.equals("false")) {
                // Response code "303" opens the expired-login dialog, "403" opens the upgrade
                // dialog with the server message, and any other or missing code shows the message
                // as a toast.
                String responseCodeStr = json.optString("responseCode");
                if (responseCodeStr.length() > 0) {
                    if (responseCodeStr.equals("303")) {
                        DashboardFragment.logout_dialog(ManagePushNotificationListActivity.this, R.string.login_key_expired);
                    } else if (responseCodeStr.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, ManagePushNotificationListActivity.this);
                    } else {
                        Toast.makeText(ManagePushNotificationListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ManagePushNotificationListActivity.this, message, Toast.LENGTH_LONG).show();

                }
            } else {
                Toast.makeText(ManagePushNotificationListActivity.this, message, Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * Writes its outcome into the activity's status, json and message fields instead of its own,
     * and onPostExecute reads them back.
     */
    public class DeletePushAsync extends AsyncTask<Void, Void, Void> {
        String responseString = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(ManagePushNotificationListActivity.this);
        }

        @Override
        protected Void doInBackground(Void... arg0) {
            try {

                List<BasicNameValuePair> nameValuePair = new ArrayList<>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("group_id", group_id));
                // The shared fields are reset before the request so that a failure cannot reuse
                // values from an earlier reply; json set to null is what the failure branch
                // checks.
                status = false;
                json = null;
                message = "Internal server error!";

                Log.v("nameValuePair", nameValuePair + "-------");

                responseMap = ApiFunctions.getResponseString("deletegrouppushnotification", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {
                    processResponse(responseString);
                }

            } catch (InterruptedException ignored) {
                status = false;
            } catch (Exception e) {
                status = false;
                e.printStackTrace();
            }


            return null;
        }


        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject jsonObject = new JSONObject(responseString);
            json = jsonObject.getJSONObject("data");
            // optBoolean yields false when "status" is missing or cannot be read as a boolean,
            // which sends the task down the failure path.
            status = json.optBoolean("status");
            message = json.getString("message");
            if (status) {
                String responseCode = json.getString("responseCode");
                if (responseCode.equals("200")) {

                }

            }


        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // A delete counts as done only when status is true and responseCode is "200"; then the
            // list is reloaded from offset 0 so the removed group disappears. With status true and
            // any other code, only the progress dialog is closed.
            if (status) {
                String responseCode = json.optString("responseCode");
                if (responseCode.equals("200")) {
                    Toast.makeText(ManagePushNotificationListActivity.this, message, Toast.LENGTH_LONG).show();
                    Pref.setValue(ManagePushNotificationListActivity.this,"offset",0) ;
                    pushNotificationListArrayList.clear();
                    pushNotificationListArrayList_main.clear();
                    call_api();
                }

            } else {
                // json is still null when the request or the parsing failed before "data" was
                // read, so the code falls back to "" and the plain toast.
                String responseCodeStr = json != null ? json.optString("responseCode") : "";
                if (responseCodeStr.length() > 0) {
                    if (responseCodeStr.equals("303")) {
                        DashboardFragment.logout_dialog(ManagePushNotificationListActivity.this, R.string.login_key_expired);
                    } else if (responseCodeStr.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, ManagePushNotificationListActivity.this);
                    } else {
                        Toast.makeText(ManagePushNotificationListActivity.this, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(ManagePushNotificationListActivity.this, message, Toast.LENGTH_LONG).show();

                }
            }
        }
    }

    /**
     * pos is a position in the main list; the group_id is stored before the dialog opens because
     * the delete task reads it from the field.
     */
    OnClickDeleteListener onClickDeleteListener = new OnClickDeleteListener() {
        @Override
        public void onClickDeleteListener(int pos) {
            group_id = pushNotificationListArrayList_main.get(pos).getGroup_id();
            deleteDialog(ManagePushNotificationListActivity.this);
        }
    };

    /**
     * The dialog cannot be cancelled, so it closes only through yes or no; yes closes it and then
     * calls call_delete_api with the stored group_id, and no just closes it.
     */
    private void deleteDialog(Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setCancelable(false);
        builder.setMessage(context.getResources().getString(R.string.txt_do_you_want_to_delete_push));

        builder.setPositiveButton(context.getResources().getString(R.string.txt_yes),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        call_delete_api();
                    }
                });
        builder.setNegativeButton(context.getResources().getString(R.string.txt_no),
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        AlertDialog dialog = builder.create();
        dialog.show();
    }

}
