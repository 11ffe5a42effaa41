/*
 * Backs up the local database rows to the server and restores a backup by its restore ID.
 * fillTablesInfo maps each upload table key to an empty model object. The backup button reads rows
 * for each table through DBFunctions.GetSyncBlockDataGUID and turns them into one JSON string with
 * Gson. If any table has rows, SyncDataAsync posts that string to the "sync" endpoint with the
 * employee ID, GPS position, last sync value and device UID, then stores settings from the
 * response and records the backup time. The restore button passes the trimmed ID to RestoreAsync,
 * which writes the returned rows locally; both tasks show a progress dialog and then the server
 * message or a network error.
 */
package com.obtezo.itimepunchplus;

import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.apifunctions.Api;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.GPSTracker2;
import com.obtezo.global.Global;
import com.obtezo.model.CashadvancesObject;
import com.obtezo.model.ExpenseObject;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.model.OvertimehourObject;
import com.obtezo.model.SubJobTimeTrackingObject;
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.model.VacationSickObject;
import com.obtezo.utils.Pref;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds the screen's views plus the user, table map and GPS tracker shared by the click handlers
 * and both background tasks; the tasks are inner classes so they read these fields directly.
 */
public class BackupandrestoreActivity extends AppCompatActivity {

    Toolbar toolbar;
    EditText edRestoreID;
    Button btnRestore;
    TextView tvRestoreIdval,tvLastbackupval,tvLastbackupsize,tvRestoreID;
    Button btnBackupnow;
    /**
     * Parsed from the "userObject" preference in onCreate and left null when that preference is
     * empty; SyncDataAsync reads _userInfo.employee.emp_id from it.
     */
    UserInfo _userInfo = null;

    /**
     * Keys are the table names sent in the upload JSON, and values are empty model objects handed
     * to DBFunctions.GetSyncBlockDataGUID; fillTablesInfo replaces this map in onCreate.
     */
    HashMap<String,Object> tablesInfo = new HashMap<>();
    /**
     * A new tracker is created for each backup; onStop, onDestroy and the next backup stop the
     * previous one.
     */
    GPSTracker2 gpsCurrentLocation;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Android requires window features to be requested before content is added, so this comes
        // before super.onCreate and setContentView.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        String jsonObject = Global.getPreference("userObject","");
        if (!(jsonObject.equals(""))) {
            _userInfo = new Gson().fromJson(jsonObject, UserInfo.class);
        }
        setContentView(R.layout.activity_backupandrestore);
        setActionBar();
        init();
        fillTablesInfo();
    }

    public void setActionBar()
    {


        toolbar = (Toolbar) findViewById(R.id.app_bar);

        setSupportActionBar(toolbar);
        this.getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        TextView tvtitle =(TextView) toolbar.findViewById(R.id.tvtitle);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvtitle.setText(getResources().getString(R.string.txt_backupandrestore));



    }

    @Override
    protected void onDestroy () {
        super.onDestroy();
        if(gpsCurrentLocation != null)
            gpsCurrentLocation.stopUsingGPS();
    }

    @Override
    protected void onStop () {
        super.onStop();
        if(gpsCurrentLocation != null)
            gpsCurrentLocation.stopUsingGPS();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);

    }
    public void init()
    {
        edRestoreID = (EditText) findViewById(R.id.edRestoreID);
        btnRestore = (Button) findViewById(R.id.btnRestore);
        tvRestoreIdval =(TextView)findViewById(R.id.tvRestoreIdval);
        tvLastbackupval = (TextView) findViewById(R.id.tvLastbackupval);
        // Shows the formatted time saved under "last_backup" by SyncDataAsync.onPostExecute, or an
        // empty string before the first successful backup.
        tvLastbackupval.setText(Pref.getValue(this, "last_backup", ""));
        tvLastbackupsize = (TextView) findViewById(R.id.tvLastbackupsize);
        tvRestoreID =(TextView) findViewById(R.id.tvRestoreID) ;
        btnBackupnow = (Button) findViewById(R.id.btnBackupnow);

        Global.setTextWatcher(BackupandrestoreActivity.this,edRestoreID,tvRestoreID);

        btnRestore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String restoreId = edRestoreID.getText().toString().trim();
                // The ID is trimmed first, so an ID made only of spaces also gets the
                // fill-in-all-details alert, and no request is made.
                if (restoreId.equals("")) {
                    Global.showAlertDialog(BackupandrestoreActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    new RestoreAsync(restoreId).execute();
                }
            }
        });

        btnBackupnow.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                HashMap<String,Object> data =new HashMap<>();

                Global.getPreference("LAST_SYNC", "0000000");
                // Becomes true as soon as any list of any table holds at least one row, and stays
                // true for the rest of the loop.
                boolean flag = false;

                for (Map.Entry<String,Object> entry : tablesInfo.entrySet()) {

                    HashMap<String, ArrayList<Object>> dataPassMap = new HashMap<String, ArrayList<Object>>();
                    // The map returned for a table is stored whole under the table key, so the
                    // JSON has the shape {"jobs": {key: [rows...]}, "advances": {...}, ...}, one
                    // entry for each of the seven tables.
                    dataPassMap = DBFunctions.GetSyncBlockDataGUID(entry.getKey(),entry.getValue());

                    // only upload when at least one table has rows
                    for (Map.Entry<String, ArrayList<Object>> entry1 : dataPassMap.entrySet()) {
                        ArrayList<Object> list = entry1.getValue();
                        if(list.size() >0) {
                            flag = true;
                        }
                    }
                    data.put(entry.getKey(),dataPassMap);
                }

                Gson gson = new Gson();
                String jsonStr = gson.toJson(data);
                Log.d("JSON str",jsonStr);
                // When every list is empty, nothing is sent and no dialog appears, so the button
                // seems to do nothing.
                if(flag) {
                    new SyncDataAsync(jsonStr).execute();
                }
            }
        });
    }

    /**
     * Builds a new map on each call, so calling it again does not keep stale entries.
     */
    public void fillTablesInfo() {
        tablesInfo = new HashMap<>();
        tablesInfo.put("jobs",new JobtimetrackingObject());
        tablesInfo.put("advances",new CashadvancesObject());
        tablesInfo.put("expenses",new ExpenseObject());
        tablesInfo.put("job_time_tracking",new SubJobTimeTrackingObject());
        tablesInfo.put("leaves",new VacationSickObject());
        tablesInfo.put("overtime",new OvertimehourObject());
        tablesInfo.put("time_tracking",new TimeTrackingObject());
    }



    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch(item.getItemId()) {
            // The toolbar's up arrow goes through onBackPressed so it plays the same exit
            // animation as the back key.
            case android.R.id.home:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }
    /**
     * Fetches the backup of the restore ID from the "restore" endpoint and writes each row of each
     * table into the local database, as the sync download does.
     */
    class RestoreAsync extends AsyncTask<Void, Void, Void> {

        String message = "";
        String restoreId = "";

        RestoreAsync(String restoreId)
        {
            this.restoreId = restoreId;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(BackupandrestoreActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> paramsArr = new ArrayList<NameValuePair>();
                paramsArr.add(new BasicNameValuePair("restore_id", restoreId));
                Map<String, String> responseMap = ApiFunctions.getResponseString(Api.restore, paramsArr, true);
                // Only the "data" object of the response is used; a missing key or a body that is
                // not JSON throws and falls into the catch, which reports a network error.
                JSONObject dataObj = new JSONObject(responseMap.get("ResponseString")).getJSONObject("data");
                message = dataObj.getString("message");
                // Rows are written only when the server reports a true status; otherwise the
                // server message is shown and the database is left alone.
                if (dataObj.optBoolean("status")) {
                    ManualServerToServerAsync1.storeRows(dataObj.getJSONObject("syncData"));
                }
            } catch (Exception e) {
                // The "Err" prefix is the marker onPostExecute checks to choose the generic
                // network-error text over the server message.
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Any message that begins with "Err", including one sent by the server, is replaced by
            // the generic network-error text.
            if (message.startsWith("Err")) {
                Global.showAlertDialog(BackupandrestoreActivity.this, getResources().getString(R.string.txt_network_error));
            } else {
                Global.showAlertDialog(BackupandrestoreActivity.this, message);
            }
        }
    }

    /**
     * Gets the GPS position on the UI thread, uploads the backup JSON in the background, then sets
     * status and message for onPostExecute.
     */
    class SyncDataAsync extends AsyncTask<Void, Void, Void> {//Asyntask to upload the local data to the server

        private Map<String, String> responseMap;
        String message = "";
        boolean status = false;
        String responseString = "";
        String jsonStr = "";
        /**
         * Both stay 0.0 and are sent as "0.0" when GPS is off or no fix is available.
         */
        double latitude = 0.0;
        double longitude = 0.0;


        SyncDataAsync(String jsonStr)
        {

            this.jsonStr = jsonStr;
        }

        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(BackupandrestoreActivity.this);
            // The old tracker is stopped before a new one is created, so only one tracker listens
            // at a time.
            if (gpsCurrentLocation != null)
                gpsCurrentLocation.stopUsingGPS();
            gpsCurrentLocation = new GPSTracker2(BackupandrestoreActivity.this);
            if (gpsCurrentLocation.isGPSEnable()) {
                if (gpsCurrentLocation.canGetLocation()) {
                    latitude = gpsCurrentLocation.getLatitude();
                    longitude = gpsCurrentLocation.getLongitude();
                }
            } else {
                // With GPS disabled, the settings prompt is shown but the upload still goes ahead
                // with 0.0 coordinates.
                gpsCurrentLocation.showSettingsAlert();
            }
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                List<NameValuePair> paramsArr = new ArrayList<NameValuePair>();
                paramsArr.add(new BasicNameValuePair("emp_id", _userInfo.employee.emp_id));
                paramsArr.add(new BasicNameValuePair("data", jsonStr));
                paramsArr.add(new BasicNameValuePair("gpslat", latitude+""));
                paramsArr.add(new BasicNameValuePair("gpslong", longitude+""));
                // The same "0000000" default is sent when no sync has been recorded yet.
                String  lastsuccesssync = Global.getPreference("LAST_SYNC", "0000000");
                paramsArr.add(new BasicNameValuePair("last_sync", lastsuccesssync+""));

                String deviceuid = Global.getPreference("PREF_DEVICE_UID","");
                paramsArr.add(new BasicNameValuePair("deviceuid",deviceuid));

                responseMap= ApiFunctions.getResponseString("sync", paramsArr, true);
                responseString = responseMap.get("ResponseString");
                if(responseMap != null) {
                    // processResponse fills status and message from the "data" object; it throws
                    // when "message" is missing, which ends in the "Err" path.
                    processResponse(responseString);
                    if(status){
                        JSONObject jobj = new JSONObject(responseString);

                        JSONObject syncData = jobj.getJSONObject("data").getJSONObject("syncData");

                        // optJSONArray returns null when "company" is absent, so the loop is
                        // skipped.
                        JSONArray array_company = syncData.optJSONArray("company");
                        if(array_company != null) {
                            for (int x = 0; x < array_company.length(); x++) {
                                JSONObject myObj = array_company.getJSONObject(x);
                                // optString returns an empty string for a missing key, and that
                                // empty value is stored.
                                String sound = myObj.optString("sound_notification");
                                if (sound != null) {
                                    Pref.setValue(BackupandrestoreActivity.this, "sound_notification", sound);
                                    Log.v("responseString", sound+"-----");

                                }
                            }
                        }
                        JSONArray array_employee = syncData.optJSONArray("employee");
                        if(array_employee != null) {

                            for (int x = 0; x < array_employee.length(); x++) {
                                JSONObject myObj = array_employee.getJSONObject(x);
                                String report_enable = myObj.optString("is_report_enable");
                                if (report_enable != null) {
                                    Pref.setValue(BackupandrestoreActivity.this, "is_report_enable", report_enable);
                                }
                                // Each employee entry overwrites the same preferences, so the last
                                // entry in the array decides their values; getString throws if
                                // "is_log_enabled" is missing, which aborts the task with "Err".
                                if(array_employee.getJSONObject(x).getString("is_log_enabled").equalsIgnoreCase("1")){
                                    Pref.setValue(BackupandrestoreActivity.this,"PREF_IS_LOG_ENABLED_MP","1");
                                    // Sends a "Sync" event carrying the whole response object,
                                    // only for entries whose log flag is "1".
                                    ItimepunchApplication.mixpanel.track("Sync", jobj);

                                }
                                else {
                                    Pref.setValue(BackupandrestoreActivity.this,"PREF_IS_LOG_ENABLED_MP","0");
                                }

                            }
                        }
                    }
                }
            } catch (InterruptedException ex) {
                message = "Err";
            }
            catch(Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();

            if (message.startsWith("Err")) {
                Global.showAlertDialog(BackupandrestoreActivity.this, getResources().getString(R.string.txt_network_error));
            } else {
                // Runs for any response that reached the server without an error, whether status
                // is true or false.
                HomeActivity.setsynctimer(BackupandrestoreActivity.this);
                if (status)
                {
                    // Saves the current time in the default locale's date-time format, shows it at
                    // once, and init shows it again when the screen next opens.
                    Pref.setValue(BackupandrestoreActivity.this, "last_backup", DateFormat.getDateTimeInstance().format(new Date()));
                    tvLastbackupval.setText(Pref.getValue(BackupandrestoreActivity.this, "last_backup", ""));
                    Global.showAlertDialog(BackupandrestoreActivity.this, message);
                }
                else
                {
                    Global.showAlertDialog(BackupandrestoreActivity.this, message);
                }
            }
        }

        /**
         * Throws JSONException when the body is not JSON or lacks "data" or "message"; status
         * defaults to false when "status" is missing.
         */
        public void processResponse(String jsonResponse) throws JSONException {
            JSONObject mainObj = new JSONObject(jsonResponse);
            JSONObject dataObj = mainObj.getJSONObject("data");

            status = dataObj.optBoolean("status");
            message = dataObj.getString("message");

        }
    }

}
