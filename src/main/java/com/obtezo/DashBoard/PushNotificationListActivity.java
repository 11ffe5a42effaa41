/*
 * Shows the logged-in employee's push notifications in a list and deletes single notifications on
 * the server. call_api starts a background fetch that sends the login key and emp_id. Its result
 * is parsed into pushNotificationListArrayList and bound to a new adapter. The adapter's delete
 * callback stores the chosen id in notification_id and starts the delete task, which calls
 * call_api again after a successful delete to refresh the list. Both tasks write the shared json
 * field, and the delete task also writes the shared status and message. Each task's onPostExecute
 * reads what its processResponse stored.
 */
package com.obtezo.DashBoard;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.obtezo.adapter.PushNotificationListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.ActivityPushNotificationListBinding;
import com.obtezo.model.PushNotificationList;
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

public class PushNotificationListActivity extends Activity {

    ActivityPushNotificationListBinding mBinding;

    /**
     * Holds the "data" object of the latest response from either task, and the error branches read
     * "responseCode" from it.
     */
    JSONObject json;
    /**
     * Only DeletePushAsync uses these two fields. GetNotificationListAsync declares its own status
     * and message, which shadow them.
     */
    boolean status=false;
    String message;
    ArrayList <PushNotificationList> pushNotificationListArrayList=new ArrayList<>();
    /**
     * Set by the delete callback just before the delete task starts, then read on that task's
     * background thread.
     */
    String notification_id;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBinding= DataBindingUtil.setContentView(this,R.layout.activity_push_notification_list);

        mBinding.imgLeft.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                finish();
            }
        });

        call_api();
    }

    OnClickDeleteListener onClickDeleteListener=new OnClickDeleteListener() {
        @Override
        public void onClickDeleteListener(int position) {
            // The position indexes this field, which always points at the same list the current
            // adapter was built with. Tapping row 2, for example, deletes the id of element 2.
            PushNotificationList p=pushNotificationListArrayList.get(position);
            notification_id=p.getId();
            call_delete_api();
        }
    };

    public void call_api(){
        // With no connection, no task starts and only the helper's toast is shown.
        if(CheckInternet.isInternetConnected(PushNotificationListActivity.this)){
            GetNotificationListAsync r=new GetNotificationListAsync();
            r.execute();
        }else{
            CheckInternet.make_toast(PushNotificationListActivity.this);
        }
    }

    public void call_delete_api(){
        if(CheckInternet.isInternetConnected(PushNotificationListActivity.this)){
            DeletePushAsync r=new DeletePushAsync();
            r.execute();
        }else{
            CheckInternet.make_toast(PushNotificationListActivity.this);
        }
    }


    class GetNotificationListAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        /**
         * These shadow the activity fields, so this task's processResponse fills the activity's
         * json but the task's own message and status. If the request throws first, status stays ""
         * and onPostExecute ends in the final else branch.
         */
        String message = "Internal server error!";
        String status = "";

        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Global.showProgressDialog(PushNotificationListActivity.this);


        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(PushNotificationListActivity.this, "emp_id", "")));

                responseMap = ApiFunctions.getResponseString("getpushnotificationlist", nameValuePair, true);

                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {

                    // Parsing happens on the background thread; all view updates wait for
                    // onPostExecute on the main thread.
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

            // "true" rebuilds the list and "false" inspects responseCode. Any other value, such as
            // "" after an exception, shows only the message.
            if (status.equals("true")) {
                try {

                    // This array is nested inside the "data" object, so the full path is
                    // data.data. If it is missing, a JSONException is caught below before the old
                    // list is cleared.
                    JSONArray jsonArray=json.getJSONArray("data");
                    pushNotificationListArrayList.clear();

                    Type listType = new TypeToken<List<PushNotificationList>>(){}.getType();
                    // Gson builds a new list, so the field now points at it. The cast depends on
                    // Gson creating an ArrayList for a List type.
                    pushNotificationListArrayList = (ArrayList<PushNotificationList>) new Gson().fromJson( String.valueOf(jsonArray), listType);

                    PushNotificationListAdapter arr=new PushNotificationListAdapter(PushNotificationListActivity.this,pushNotificationListArrayList);
                    // A new adapter is created on each fetch, so the delete listener is attached
                    // again each time.
                    arr.onClickDeleteListener(onClickDeleteListener);
                    mBinding.lstEmp.setAdapter(arr);


                    if(pushNotificationListArrayList.size()==0){
                        Toast.makeText(PushNotificationListActivity.this,"No data found!",Toast.LENGTH_LONG).show();
                    }



                } catch (JSONException e) {
                    e.printStackTrace();
                }

            } else if (status.equals("false")){

                // optString returns "" when the code is missing, which routes to the plain toast.
                // "303" opens the expired-login dialog, and "403" opens the upgrade dialog with
                // the server message.
                String redirect = json.optString("responseCode");
                if (redirect.length() > 0) {
                    if (redirect.equals("303")) {
                        DashboardFragment.logout_dialog(PushNotificationListActivity.this,R.string.login_key_expired);
                    } else if (redirect.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, PushNotificationListActivity.this);
                    } else {
                        Toast.makeText(PushNotificationListActivity.this, message,
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PushNotificationListActivity.this,message, Toast.LENGTH_LONG).show();
                }

            }else {
                Toast.makeText(PushNotificationListActivity.this,message, Toast.LENGTH_LONG).show();
            }

        }

        /**
         * @param responsestring    : Api Json Response
         * @throws JSONException
         */
        public void processResponse(String responsestring) throws JSONException {
            Log.e("responseString",responsestring+"-------");
            JSONObject newjson = new JSONObject(responsestring);
            // getJSONObject throws when "data" is missing. doInBackground catches that, leaving
            // status unset.
            json = newjson
                    .getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");



        }

    }


    public class DeletePushAsync extends AsyncTask<Void, Void, Void> {

        /**
         * No status or message fields are declared here, so this task writes the activity's
         * fields.
         */
        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

            Global.showProgressDialog(PushNotificationListActivity.this);


        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", Global.getPreference("login_key", "")));
                nameValuePair.add(new BasicNameValuePair("notification_id", notification_id));

                responseMap = ApiFunctions.getResponseString("deletepushnotification", nameValuePair, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null) {

                    processResponse(responseString);

                }
            } catch (InterruptedException e) {
                // Forcing status to false sends onPostExecute into the error branch.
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


            // Only status true together with responseCode "200" shows the message and reloads the
            // list. Status true with any other code shows nothing.
            if (status) {

                if (json.optString("responseCode").equals("200")) {
                    Toast.makeText(PushNotificationListActivity.this,message,Toast.LENGTH_LONG).show();
                    // The reload replaces the adapter, so the deleted row disappears from the
                    // list.
                    call_api();
                }

            } else {

                String redirect = json.optString("responseCode");
                if (redirect.length() > 0) {
                    if (redirect.equals("303")) {
                        DashboardFragment.logout_dialog(PushNotificationListActivity.this,R.string.login_key_expired);
                    } else if (redirect.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, PushNotificationListActivity.this);
                    }  else {
                        Toast.makeText(PushNotificationListActivity.this, message,
                                Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(PushNotificationListActivity.this,message, Toast.LENGTH_LONG).show();
                }

            }

        }

        /**
         * @param responsestring    : Api Json Response
         * @throws JSONException
         */
        public void processResponse(String responsestring) throws JSONException {
            Log.e("responseString",responsestring+"-------");

            JSONObject newjson = new JSONObject(responsestring);
            json = newjson
                    .getJSONObject("data");
            // optBoolean yields false when "status" is missing or not boolean-like, so such
            // responses count as failures.
            status = json.optBoolean("status");

            message = json.getString("message");

            if (status) {

                if (json.getString("responseCode").equals("200")) {


                }
            }
        }

    }


}
