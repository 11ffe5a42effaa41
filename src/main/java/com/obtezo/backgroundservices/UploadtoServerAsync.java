/*
 * Uploads unsynced data from seven local tables to the server's "sync" call and applies the
 * server's reply to the local database and preferences. The constructor does all reading up front:
 * it takes a GPS fix when one is available, loads the stored user, and serialises each table's
 * sync data into one JSON string, so rows saved after construction wait for a later sync.
 * doInBackground posts that snapshot, and processResponse parses the reply, writes the returned
 * rows and sets status, message, responseCode and isLogout. onPostExecute then reads those fields
 * on the UI thread to choose which dialog to show and whether to log the user out. The Context
 * must be an Activity, since several dialog buttons cast it to one.
 */
package com.obtezo.backgroundservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.GPSTracker2;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.ItimepunchApplication;
import com.obtezo.itimepunchplus.LoginActivity;
import com.obtezo.itimepunchplus.NoteclockinoutActivity;
import com.obtezo.itimepunchplus.NoteclockinoutActivity_New;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.TutorialActivity;
import com.obtezo.model.CashadvancesObject;
import com.obtezo.model.ExpenseObject;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.model.OvertimehourObject;
import com.obtezo.model.SubJobTimeTrackingObject;
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.model.VacationSickObject;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * All three type parameters are Void: inputs come from fields set in the constructor, and results
 * pass back through fields written in doInBackground and read in onPostExecute, which AsyncTask
 * runs only after the background step finishes.
 */
public class UploadtoServerAsync extends AsyncTask<Void, Void, Void> {

    /**
     * Stays 0 until processResponse reads "responseCode"; if parsing fails before that, it stays 0
     * and onPostExecute falls through to the summary dialog.
     */
    int responseCode = 0;

    /**
     * Holds the map returned by ApiFunctions.getResponseString; only its "ResponseString" entry is
     * read.
     */
    private Map<String, String> responseMap;
    /**
     * Server text shown in the 401 and 402 dialogs; set to "Err" when doInBackground throws.
     */
    String message = "";
    /**
     * Server "status" flag; optBoolean leaves it false when the field is absent, which skips the
     * 200 and 303 handling and the company and employee preference updates.
     */
    boolean status = false;
    String responseString = "";
    String jsonStr = "";
    String userJson = "";
    /**
     * Parsed from the "userObject" preference; stays null when that preference is empty.
     */
    UserInfo _userInfo = null;
    /**
     * Stays 0.0 unless GPS was enabled and able to give a fix during construction; the value is
     * sent as gpslat and gpslong as-is.
     */
    double latitude = 0.0;
    double longitude = 0.0;
    GPSTracker2 gpsCurrentLocation;
    Context context;
    /**
     * Compared with 0 in onPostExecute: above 0 shows tempMessage, otherwise the generic error
     * text. For example, 3 shows tempMessage, while 0 or -1 shows txt_error.
     */
    long result = 0;
    String tempMessage = "";
    /**
     * A flag of 0, the three-argument constructor's value, makes the summary dialog's OK button
     * clear Global.isUpdatesAvailable and press back. isLogout is 0 normally, 1 after a 303 reply
     * and 2 after a 402 reply.
     */
    int flag = 0, isLogout = 0;

    /**
     * Queries every table here, on the calling thread, rather than in doInBackground, so it must
     * run where database reads are allowed. It leaves flag at 0.
     */
    public UploadtoServerAsync(Context context, long result, String tempMessage) {
        this.gpsCurrentLocation = new GPSTracker2(context);

        // The location is read only once, here; onPreExecute then stops GPS updates.
        if (gpsCurrentLocation.isGPSEnable() && gpsCurrentLocation.canGetLocation()) {
            this.latitude = this.gpsCurrentLocation.getLatitude();
            this.longitude = this.gpsCurrentLocation.getLongitude();
        }
        this.userJson = Global.getPreference("userObject", "");
        this.context = context;
        this.result = result;
        this.tempMessage = tempMessage;
        if (!this.userJson.equals("")) {
            this._userInfo = new Gson().fromJson(this.userJson,
                    UserInfo.class);
        }
        // Maps each table key to an empty model instance, which is passed to GetSyncBlockDataGUID
        // alongside the key.
        HashMap<String, Object> listTables = new HashMap<String, Object>();
        listTables.put("jobs", new JobtimetrackingObject());
        listTables.put("advances", new CashadvancesObject());
        listTables.put("expenses", new ExpenseObject());
        listTables.put("job_time_tracking", new SubJobTimeTrackingObject());
        listTables.put("leaves", new VacationSickObject());
        listTables.put("overtime", new OvertimehourObject());
        listTables.put("time_tracking", new TimeTrackingObject());

        // Each table key maps to what GetSyncBlockDataGUID returns for it; because this is a
        // HashMap, the order of keys in the serialised JSON is not fixed.
        HashMap<String, HashMap<String, ArrayList<Object>>> deviceSyncData = new HashMap<String, HashMap<String, ArrayList<Object>>>();
        for (Map.Entry<String, Object> table : listTables.entrySet()) {
            HashMap<String, ArrayList<Object>> data = new HashMap<String, ArrayList<Object>>();
            data = DBFunctions.GetSyncBlockDataGUID(table.getKey(),
                    table.getValue());
            deviceSyncData.put(table.getKey(), data);
        }

        // Gson serialises the whole nested map into the single string sent as the "data" parameter
        // in doInBackground.
        this.jsonStr = new Gson().toJson(deviceSyncData);
    }

    /**
     * Takes the same snapshot as the three-argument constructor but stores flag; a non-zero flag
     * stops the summary dialog's OK button from pressing back.
     */
    public UploadtoServerAsync(Context context, long result, String tempMessage, int flag) {
        this.gpsCurrentLocation = new GPSTracker2(context);

        if (gpsCurrentLocation.isGPSEnable() && gpsCurrentLocation.canGetLocation()) {
            this.latitude = this.gpsCurrentLocation.getLatitude();
            this.longitude = this.gpsCurrentLocation.getLongitude();
        }
        this.userJson = Global.getPreference("userObject", "");
        this.flag = flag;
        this.context = context;
        this.result = result;
        this.tempMessage = tempMessage;

        if (!this.userJson.equals("")) {
            this._userInfo = new Gson().fromJson(this.userJson,
                    UserInfo.class);
        }
        HashMap<String, Object> listTables = new HashMap<String, Object>();
        listTables.put("jobs", new JobtimetrackingObject());
        listTables.put("advances", new CashadvancesObject());
        listTables.put("expenses", new ExpenseObject());
        listTables.put("job_time_tracking", new SubJobTimeTrackingObject());
        listTables.put("leaves", new VacationSickObject());
        listTables.put("overtime", new OvertimehourObject());
        listTables.put("time_tracking", new TimeTrackingObject());

        HashMap<String, HashMap<String, ArrayList<Object>>> deviceSyncData = new HashMap<String, HashMap<String, ArrayList<Object>>>();
        for (Map.Entry<String, Object> table : listTables.entrySet()) {
            HashMap<String, ArrayList<Object>> data = new HashMap<String, ArrayList<Object>>();
            data = DBFunctions.GetSyncBlockDataGUID(table.getKey(),
                    table.getValue());
            deviceSyncData.put(table.getKey(), data);
        }

        this.jsonStr = new Gson().toJson(deviceSyncData);
    }

    protected void onPreExecute() {
        super.onPreExecute();
        // Cleared so that only a 303 or 402 reply parsed in this run can trigger the logout
        // dialogs.
        isLogout = 0;
        Log.d("Sync started", "true");
        // Dismissed as the first step of onPostExecute, on every path.
        Global.showProgressDialog(this.context);
        if (this.gpsCurrentLocation != null) this.gpsCurrentLocation.stopUsingGPS();
    }

    @Override
    protected Void doInBackground(Void... arg0) {

        // Any failure in the block below, including a null _userInfo when no user is stored,
        // leaves message as "Err" for onPostExecute to handle.
        try {
            List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
            nameValuePairs.add(new BasicNameValuePair("emp_id",
                    this._userInfo.employee.emp_id));
            nameValuePairs.add(new BasicNameValuePair("data", this.jsonStr));
            nameValuePairs
                    .add(new BasicNameValuePair("gpslat", this.latitude + ""));
            nameValuePairs
                    .add(new BasicNameValuePair("gpslong", this.longitude + ""));
            // Always sends "0" here, whatever the isLogout field holds.
            nameValuePairs
                    .add(new BasicNameValuePair("isLogout", "0"));
            // LAST_SYNC is replaced with the server's last_sync value after a 200 reply, so the
            // next run sends that value back.
            String lastSyncDate = Global.getPreference("LAST_SYNC", "0000000");
            nameValuePairs
                    .add(new BasicNameValuePair("last_sync", lastSyncDate));
            nameValuePairs.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
            Log.v("jsonStr", this.jsonStr + "--");
            // Sends every pair built above to the "sync" call; the reply body is read from the
            // map's "ResponseString" entry.
            this.responseMap = ApiFunctions.getResponseString("sync",
                    nameValuePairs, true);

            this.responseString = this.responseMap.get("ResponseString");
            // The network call, processResponse and every database and preference write it
            // triggers all run here on the worker thread. Any exception, including a missing JSON
            // field, sets message to "Err", and then onPostExecute shows the summary dialog.
            if (this.responseMap != null) {
                processResponse(this.responseString);
                // status was just set by processResponse. The reply is parsed a second time here
                // to read the company and employee arrays; company rows have also gone through
                // DBConnect.updateJSON, but employee rows have not.
                if (this.status) {
                    JSONObject responceObj = new JSONObject(this.responseString);
                    JSONObject data = responceObj.getJSONObject("data");
                    // For a 303 reply without syncData, this throws and message becomes "Err", but
                    // isLogout is already 1, so onPostExecute still shows the logout dialog.
                    JSONObject sysncData = data.getJSONObject("syncData");
                    JSONArray jsonArray = sysncData.optJSONArray("company");
                    if (jsonArray != null) {
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(i);
                            // Each element overwrites the same preference, so with several company
                            // entries the last one's value is kept; optString gives an empty
                            // string when the field is absent.
                            String value = jsonObject.optString("sound_notification");
                            if (value != null) {
                                Pref.setValue(context, "sound_notification", value);
                                Log.v("responseString", value + "-----");
                            }
                        }
                    }
                    // processResponse skips the employee key, so this loop is where its fields
                    // reach preferences.
                    JSONArray jsonArrayEmp = sysncData.optJSONArray("employee");
                    if (jsonArrayEmp != null) {
                        for (int i = 0; i < jsonArrayEmp.length(); i++) {
                            JSONObject jsonObject = jsonArrayEmp.getJSONObject(i);
                            String value = jsonObject.optString("is_report_enable");
                            if (value != null) {
                                Pref.setValue(context, "is_report_enable", value);
                            }
                            // getString throws when is_log_enabled is absent. By then
                            // processResponse has already written the rows, so the data stays
                            // applied while message becomes "Err".
                            if (jsonArrayEmp.getJSONObject(i).getString("is_log_enabled").equalsIgnoreCase("1")) {
                                Pref.setValue(context, "PREF_IS_LOG_ENABLED_MP", "1");
                                // When logging is enabled, the whole reply object is sent to the
                                // analytics tracker under the "Sync" event.
                                ItimepunchApplication.mixpanel.track("Sync", responceObj);
                            } else {
                                Pref.setValue(context, "PREF_IS_LOG_ENABLED_MP", "0");
                            }
                        }
                    }
                }
            }
        } catch (InterruptedException e) {
            // InterruptedException sets message without printing a stack trace; any other
            // exception sets the same value and also prints one.
            this.message = "Err";

        } catch (Exception er) {
            this.message = "Err";
            er.printStackTrace();
        }
        return null;

    }

    /**
     * Runs on the UI thread after doInBackground; the button handlers below cast context to
     * Activity.
     */
    protected void onPostExecute(Void result) {
        super.onPostExecute(result);
        Global.dismissProgressDialog();
        // Outcomes are checked in this order: 303 logout with fixed text, 402 logout with the
        // server's message, then the response-code dialogs (an error ends in the summary dialog).
        if (this.isLogout == 1) {
            // The dialog is not cancelable, so the only way out is OK, which starts
            // TutorialActivity and finishes every activity in the task's affinity.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

            builder.setMessage(R.string.txt_you_are_currently_logged_into_another_device);
            builder.setTitle(this.context.getResources().getString(R.string.txt_title));
            builder.setPositiveButton(this.context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent Loginintent = new Intent(context, TutorialActivity.class);
                    context.startActivity(Loginintent);
                    ((Activity) context).finishAffinity();
                    Global.activityenterAnim(context);
                    dialog.dismiss();

                }
            });
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        } else if (this.isLogout == 2) {
            // Exits the same way as the 303 dialog but shows the server's message text.
            AlertDialog.Builder builder = new AlertDialog.Builder(this.context);

            builder.setMessage(message);
            builder.setTitle(this.context.getResources().getString(R.string.txt_title));
            builder.setPositiveButton(this.context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Intent Loginintent = new Intent(context, TutorialActivity.class);
                    context.startActivity(Loginintent);
                    ((Activity) context).finishAffinity();
                    Global.activityenterAnim(context);
                    dialog.dismiss();

                }
            });
            AlertDialog dialog = builder.create();
            dialog.setCancelable(false);
            dialog.show();
        } else {
            // A 401 shows only this logout prompt; the summary dialog below is skipped. A failed
            // upload ("Err") also ends in the summary dialog: the record is kept on the device and
            // goes up with a later sync, as when offline.
            if (this.responseCode == 401) {
                // This dialog stays cancelable, and IS_LOGIN is set false only when Logout is
                // tapped.
                AlertDialog.Builder adb = new AlertDialog.Builder(this.context);
                adb.setTitle(this.context.getResources().getString(R.string.txt_title));
                adb.setMessage(message);
                adb.setPositiveButton(this.context.getResources().getString(R.string.txt_logout), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        Global.storePreference("IS_LOGIN", false);
                        Intent intent = new Intent(context, LoginActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                | Intent.FLAG_ACTIVITY_NEW_TASK);
                        context.startActivity(intent);
                        ((Activity) context).finish();
                    }
                });
                AlertDialog alert = adb.create();
                alert.show();
            } else if (this.responseCode == 603) {
                // Shows the account_disable text through DashboardFragment's dialog; no summary
                // dialog follows.
                DashboardFragment.showDialogForSubOverlogout(this.context.getString(R.string.account_disable), this.context);

            } else {
                // Not cancelable, so one of its buttons must be tapped to leave it.
                AlertDialog.Builder builder = new AlertDialog.Builder(this.context);
                builder.setCancelable(false);
                builder.setTitle(this.context.getResources().getString(R.string.txt_title));
                // result comes from the caller, not from the sync: for example, 1 shows
                // tempMessage and 0 shows txt_error, whatever the reply was.
                if (this.result > 0) {
                    builder.setMessage(this.tempMessage);
                } else {
                    builder.setMessage(this.context.getResources().getString(R.string.txt_error));
                }

                builder.setPositiveButton(this.context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Broadcast locally on every OK tap, with simple_notify set to "1", to
                        // receivers registered for notification_for_enable_button.
                        Intent intent = new Intent("notification_for_enable_button");
                        intent.putExtra("simple_notify", "1");
                        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
                        dialog.dismiss();
                        // Applies only with the default flag of 0 from the three-argument
                        // constructor.
                        if (flag == 0) {
                            Global.isUpdatesAvailable = false;
                            ((Activity) context).onBackPressed();
                        }
                        if (responseCode == 401) {
                            AlertDialog.Builder adb = new AlertDialog.Builder(context);
                            adb.setTitle(context.getResources().getString(R.string.txt_title));
                            adb.setMessage(message);
                            adb.setPositiveButton(context.getResources().getString(R.string.txt_logout), new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    Global.storePreference("IS_LOGIN", false);
                                    Intent intent = new Intent(context, LoginActivity.class);
                                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK
                                            | Intent.FLAG_ACTIVITY_NEW_TASK);
                                    context.startActivity(intent);
                                    ((Activity) context).finish();
                                }
                            });
                            AlertDialog alert1 = adb.create();
                            alert1.show();
                        }
                    }

                });
                // The Note button appears only when tempMessage begins with the punch-out text and
                // FRAGMENT_NAME names one of two fragments; otherwise the dialog has OK alone.
                if (this.tempMessage.startsWith
                        (this.context.getResources().getString(R.string.txt_punch_out_successfull))
                        && Global.getPreference("FRAGMENT_NAME", "").equals("ClockinoutFragment")) {
                    builder.setNegativeButton(this.context.getResources().getString(R.string.txt_note_tips), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                            // Queried again when the button is tapped, so the note opens for
                            // whichever out record is last at that moment; with none, the tap only
                            // closes the dialog.
                            if (DBFunctions.getLastInsertedOutRecord().size() > 0) {
                                Intent Noteintent = new Intent(context, NoteclockinoutActivity.class);
                                Noteintent.putExtra(
                                        "OBJECT",
                                        (TimeTrackingObject) DBFunctions
                                                .getLastInsertedOutRecord().get(0));
                                context.startActivity(Noteintent);
                                Global.activityenterAnim(context);
                            }
                        }
                    });
                } else if (this.tempMessage.startsWith
                        (this.context.getResources().getString(R.string.txt_punch_out_successfull))
                        && Global.getPreference("FRAGMENT_NAME", "").equals("SubjobtimetrackingFragment")) {
                    // Works the same way for the other fragment, using the sub-job query and
                    // NoteclockinoutActivity_New; the dialog is dismissed after the activity
                    // starts.
                    builder.setNegativeButton("Note", new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            Log.e("last_inserted", DBFunctions.getLastInsertedOutRecordSunJob() + "-------");
                            if (DBFunctions.getLastInsertedOutRecordSunJob().size() > 0) {
                                Intent Noteintent = new Intent(context, NoteclockinoutActivity_New.class);
                                Noteintent.putExtra(
                                        "OBJECT",
                                        (SubJobTimeTrackingObject) DBFunctions
                                                .getLastInsertedOutRecordSunJob().get(0));
                                context.startActivity(Noteintent);
                                Global.activityenterAnim(context);
                            }
                            dialog.dismiss();
                        }
                    });
                }
                AlertDialog alert = builder.create();
                alert.show();
            }
        }
    }

    /**
     * Parses the reply and sets status, message and responseCode, which doInBackground and
     * onPostExecute read afterwards. "data", "message" and "responseCode" are required, and a
     * missing one throws JSONException to doInBackground's catch.
     */
    public void processResponse(String data) throws JSONException {
        JSONObject responceObj = new JSONObject(data);
        JSONObject data2 = responceObj.getJSONObject("data");
        this.status = data2.optBoolean("status");
        this.message = data2.getString("message");
        Log.e("responsestring", data + "----");
        // Read before the status check, so 401, 402 and 603 codes reach onPostExecute even when
        // status is false.
        responseCode = data2.getInt("responseCode");
        if (this.status) {


            if (responseCode == 200) {

                // istrustable is copied into a fresh parse of the stored user, not into the
                // _userInfo field, and the result is written back to the preference.
                String istrustable = data2.getString("istrustable");
                UserInfo _userInfo = new Gson().fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                _userInfo.istrustable = istrustable;
                Global.storePreference("userObject",new Gson().toJson(_userInfo));
                Global.storePreference("LAST_SYNC",
                        data2.getString("last_sync"));
                // Each key other than employee is treated as a table name, and each element of its
                // array is passed to DBConnect.updateJSON.
                JSONObject sysncData = data2.getJSONObject("syncData");
                Iterator<String> iter = sysncData.keys();
                while (iter.hasNext()) {
                    String key = iter.next();

                    if (key.equals("employee")) {
                        continue;
                    }

                    // A key whose value is not an array, or an element that is not an object,
                    // throws here. Only that key's remaining rows are skipped, and rows already
                    // written stay.
                    try {
                        JSONArray value = sysncData.getJSONArray(key);
                        for (int i = 0; i < value.length(); i++) {
                            DBConnect.updateJSON(key, value.getJSONObject(i));
                        }
                    } catch (JSONException e) {
                    }
                }
                // Called only after a 200 reply, once all rows are written.
                HomeActivity.setsynctimer(context);
            } else if (responseCode == 303) {
                // 303 is handled only inside the status-true branch; it clears the stored user and
                // the login flag before the dialog appears.
                this.isLogout = 1;
                this._userInfo = null;
                Global.storePreference("userObject", "");
                Global.storePreference("IS_LOGIN", false);
                try {
                    // Cancel the sync alarm if one is scheduled
                    boolean alarmUp = (PendingIntent.getBroadcast(context, 0,
                            new Intent(context, AlarmReceiver.class),
                            PendingIntent.FLAG_NO_CREATE) != null);

                    // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so
                    // nothing is created just to be cancelled; a match needs request code 0 and an
                    // Intent for AlarmReceiver.
                    if (alarmUp) {
                        Intent intent = new Intent(context, AlarmReceiver.class);
                        PendingIntent pendingIntent = PendingIntent
                                .getBroadcast(context, 0, intent,
                                        PendingIntent.FLAG_UPDATE_CURRENT);
                        pendingIntent.cancel();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        } else if (responseCode == 402) {
            // 402 is handled only when status is false; apart from setting isLogout to 2, it does
            // the same cleanup as the 303 branch.
            this.isLogout = 2;
            this._userInfo = null;
            Global.storePreference("userObject", "");
            Global.storePreference("IS_LOGIN", false);
            try {
                // Cancel the sync alarm if one is scheduled
                boolean alarmUp = (PendingIntent.getBroadcast(context, 0,
                        new Intent(context, AlarmReceiver.class),
                        PendingIntent.FLAG_NO_CREATE) != null);

                if (alarmUp) {
                    Intent intent = new Intent(context, AlarmReceiver.class);
                    PendingIntent pendingIntent = PendingIntent
                            .getBroadcast(context, 0, intent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                    pendingIntent.cancel();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
