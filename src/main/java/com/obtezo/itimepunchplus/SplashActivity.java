/*
 * Launch screen that decides where the app opens. On create it resets per-launch preference flags,
 * restores the saved user from JSON, logs out a saved user that has no login key, sends launch
 * analytics and opens the local database; init() then picks a route. A logged-in user who is
 * online is checked by stickLogoutAsync, which either clears the session and opens the tutorial or
 * chains into DeviceRegisterAsync. A guest who is online goes straight to DeviceRegisterAsync,
 * while offline users wait three seconds on a progress dialog and are routed from stored flags.
 * The _userInfo field and the device fields set in onCreate and init() are read by both background
 * tasks.
 */
package com.obtezo.itimepunchplus;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.widget.ProgressBar;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;

import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.analytics.FirebaseAnalytics;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.gson.Gson;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.backgroundservices.AlarmReceiver;
import com.obtezo.database.DBConnect;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.model.DeviceInfo;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;
import com.obtezo.utils.UTils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SplashActivity extends AppCompatActivity {
    Context context;
    public static AlarmManager alarmManager_gps;
    public static Intent alarmIntent_gps;
    public static PendingIntent pendingIntent_gps;
    /**
     * Filled by init() from ItimepunchApplication.deviceInfo, except deviceToken, which onCreate
     * sets and the background tasks refill when it is null or empty.
     */
    public String appVersion, deviceUDID, deviceName, deviceModel, deviceSystemVersion, PlatformType, appName, deviceToken, development, deviceType;
    ProgressBar pg;
    public static FirebaseAnalytics mFirebaseAnalytics;
    String regid;
    String Message = "";
    /**
     * Passed as the request code in getNotificationPermission and matched again in
     * onRequestPermissionsResult, so both places must keep using this one field.
     */
    final int PERMISSION_REQUEST_CODE = 112;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);

        // The request runs only on API 33 and above, where POST_NOTIFICATIONS is a runtime
        // permission, and only when the rationale call returns false.
        if (Build.VERSION.SDK_INT > 32) {
            if (!shouldShowRequestPermissionRationale("" + PERMISSION_REQUEST_CODE)) {
                getNotificationPermission();
            }
        }
        // These flags are rewritten on every launch, so values left by the previous session never
        // carry into this one.
        Pref.setValue(SplashActivity.this, "is_current_splash", "yes");
        Pref.setValue(SplashActivity.this, "show_internet_dialog", "1");
        Pref.setValue(SplashActivity.this, "show_internet_gone_dialog", "1");
        Pref.setValue(SplashActivity.this, "is_passcode_dialog_display", "1");
        Pref.setValue(SplashActivity.this, "from_company_emp_report", "");
        this.deviceToken = UTils.getFirebaseToken(SplashActivity.this);

        Gson gson = new Gson();
        // An empty userObject preference means no stored user, so _userInfo stays null and the
        // tasks later send "0" as the user id.
        if(!Global.getPreference("userObject","").equals("")){
            _userInfo = null;
            _userInfo = gson.fromJson(Global.getPreference("userObject",""), UserInfo.class);

            // A logged-in user whose stored login_key is empty is logged out here. Because this
            // runs before init(), init() then reads IS_LOGIN as false and takes the guest branch.
            // LogoutUser does not null _userInfo, so DeviceRegisterAsync still sends that user's
            // emp_id.
            if(Global.getPreference("IS_LOGIN",false) && _userInfo.employee.login_key.length()==0){
                Toast.makeText(this, "We have changed in login system for more security. Please login again.", Toast.LENGTH_LONG).show();
                LogoutUser();
            }
        }

        mFirebaseAnalytics = FirebaseAnalytics.getInstance(this);

        ItimepunchApplication application = (ItimepunchApplication) getApplication();
        Tracker mTracker = application.getDefaultTracker();
        mTracker.send(new HitBuilders.EventBuilder()
                .setCategory("Action")
                .setAction("Splash")
                .build());

        // Assigned before init() so the database helper is already set when any task started from
        // init() runs.
        Global.dbHelper = new DBConnect(SplashActivity.this, "itimepunchdb.sqlite");

        // init() must run after _userInfo is parsed and any forced logout is done, because it
        // branches on IS_LOGIN and starts tasks that read _userInfo.
        init();

        ItimepunchApplication.logger.logEvent("iTimePunch User");
        ItimepunchApplication.logger.logEvent("fb_mobile_activate_app");

        ItimepunchApplication.getInstance().trackEvent("ITP", "Start Application", "Activate app");
        Constants.firebaseAnalyticsEntry("first_open");

        mFirebaseAnalytics.setAnalyticsCollectionEnabled(true);
    }

    //Login Model
    UserInfo _userInfo=null;
    /**
     * Clears the stored user and login flag, then cancels the AlarmReceiver broadcast with request
     * code 0. FLAG_NO_CREATE returns null when no such PendingIntent exists, so the cancel is
     * attempted only when one is already registered. Any failure is printed and ignored, and the
     * preferences stay cleared.
     */
    private void LogoutUser() {
        Global.storePreference("userObject", "");
        Global.storePreference("IS_LOGIN", false);

        try {
            Intent repeatingIntent = new Intent(SplashActivity.this, AlarmReceiver.class);
            boolean alarmUp = PendingIntent.getBroadcast(SplashActivity.this, 0,
                    repeatingIntent, PendingIntent.FLAG_NO_CREATE) != null;
            if (alarmUp == true) {
                PendingIntent pintent = PendingIntent.getBroadcast(SplashActivity.this, 0, repeatingIntent,
                        PendingIntent.FLAG_UPDATE_CURRENT);
                pintent.cancel();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Picks the launch route from IS_LOGIN and connectivity. Online, the decision is handed to a
     * background task whose onPostExecute starts the next screen. Offline, a Handler waits 3000 ms
     * behind the progress dialog and then routes from stored preferences alone, with no server
     * check.
     */
    public void init(){

        // The application context is kept in the field because DeviceRegisterAsync reads
        // preferences through it after this method returns.
        context = getApplicationContext();
        pg = (ProgressBar) findViewById(R.id.pg);

        appName = ItimepunchApplication.deviceInfo.appName;
        appVersion = ItimepunchApplication.deviceInfo.appVersion;
        deviceUDID = ItimepunchApplication.deviceInfo.deviceUDID;
        deviceName = ItimepunchApplication.deviceInfo.deviceName;
        deviceType = ItimepunchApplication.deviceInfo.deviceType;
        deviceModel = ItimepunchApplication.deviceInfo.deviceModel;
        deviceSystemVersion = ItimepunchApplication.deviceInfo.deviceSystemVersion;
        PlatformType = ItimepunchApplication.deviceInfo.PlatformType;


        //DEFAULT PASSCODE IS ENABLED
        Pref.setValue(context, "is_passcode_enable", "1");

        // Logged-in and online goes to stickLogoutAsync first, which may end the session or, in
        // every other case, start DeviceRegisterAsync.
        if(Global.getPreference("IS_LOGIN",false)) {
            if(CheckInternet.isInternetConnected(SplashActivity.this)) {
                new stickLogoutAsync().execute();
            }else{
                Global.showProgressDialog(SplashActivity.this);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Global.dismissProgressDialog();
                        // Only the exact string "0" diverts to subscription or profile. A missing
                        // or empty value falls through to HomeActivity. The subscription
                        // screen is opened without the clear-task flags used for the other two.
                        if(Pref.getValue(SplashActivity.this, "is_trial_subscribe","").equals("0")){
                            Intent newIntent1 = new Intent(SplashActivity.this, SubscriptionActivity.class);
                            newIntent1.putExtra("fromScreen", "SignupPersonalDetailActivity");
                            startActivity(newIntent1);
                            finish();
                            Global.activityenterAnim(SplashActivity.this);
                        }else if (Pref.getValue(SplashActivity.this, "is_profile_complete","").equals("0")) {
                            Intent newInt = new Intent(SplashActivity.this, SignupProfessionalDetailActivity.class);
                            newInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(newInt);
                            finish();
                            Global.activityenterAnim(SplashActivity.this);
                        }else {
                            Intent newInt = new Intent(SplashActivity.this, HomeActivity.class);
                            newInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(newInt);
                            finish();
                            Global.activityenterAnim(SplashActivity.this);
                        }
                    }
                },3000);
            }
        }else {
            // A guest who is online registers the device. Whatever the outcome,
            // DeviceRegisterAsync sends a guest to TutorialActivity.
            if(CheckInternet.isInternetConnected(SplashActivity.this)) {
                new DeviceRegisterAsync().execute();
            }else{
                Global.showProgressDialog(SplashActivity.this);
                // Offline guests always land on TutorialActivity once the 3000 ms delay ends.
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        Global.dismissProgressDialog();
                        Intent intent = new Intent(SplashActivity.this, TutorialActivity.class);
                        startActivity(intent);
                        finish();
                        Global.activityenterAnim(SplashActivity.this);
                    }
                },3000);
            }
        }
    }

    /**
     * Asks Firebase Messaging for a token. The result arrives later on the listener and overwrites
     * the deviceToken field only on success, while a failure is just logged. Code that reads
     * deviceToken right after the call still sees the old value.
     */
    private void getFirebaseToken() {
        FirebaseMessaging.getInstance().getToken()
                .addOnCompleteListener(new OnCompleteListener<String>() {
                    @Override
                    public void onComplete(Task<String> task) {
                        if (task.isSuccessful()) {
                            deviceToken = task.getResult();//FirebaseToken
                            Log.v("==Token==", "" + deviceToken);
                        } else {
                            Log.v("===exception", "-" + task.getException());
                        }
                    }
                });
    }

    /**
     * Requests POST_NOTIFICATIONS by its literal name; the answer comes back in
     * onRequestPermissionsResult. Any exception from the request is swallowed, and the launch flow
     * does not wait for the user's reply.
     */
    public void getNotificationPermission() {
        try {
            if (Build.VERSION.SDK_INT > 32) {
                ActivityCompat.requestPermissions(SplashActivity.this, new String[]{"android.permission.POST_NOTIFICATIONS"}, PERMISSION_REQUEST_CODE);
            }

        } catch (Exception e) {

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Navigation does not depend on this answer. grantResults can be empty if the request was
        // interrupted, which is why its length is checked before reading index 0.
        switch (requestCode) {
            case PERMISSION_REQUEST_CODE:
                if (grantResults.length > 0) {
                    boolean notificationAccepted = grantResults[0] == PackageManager.PERMISSION_GRANTED;
                }
                break;
        }
    }


    //Register Device
    class DeviceRegisterAsync extends AsyncTask<Void, Void, Void> {
        /**
         * message, status and responseCode start as "", false and 0. If the request or parsing
         * fails before they are set, onPostExecute sees status false and code 0 and takes the
         * non-401 branch, which routes the same way as a success.
         */
        String message = "";
        boolean status = false;
        private Map<String, String> responseMap;
        String responseString = "";
        int responseCode = 0;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Fills in a missing token or device id, posts the device details to the "deviceregister"
         * endpoint and parses the reply. Any exception, including a JSON failure from
         * processResponse, sets message to "Err" and leaves the remaining fields as they were.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {

                if(deviceToken==null || deviceToken.equals("")){
                    deviceToken = UTils.getFirebaseToken(SplashActivity.this);
                }
                if (deviceUDID == null || deviceUDID.equals("")) {
                    DeviceInfo deviceInfo = new DeviceInfo(getApplicationContext());
                    deviceUDID = deviceInfo.deviceUDID;
                }
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("appname", appName));
                param.add(new BasicNameValuePair("appversion", appVersion));
                param.add(new BasicNameValuePair("deviceuid", deviceUDID));
                // The devicetoken parameter is read from the "device_token" preference, not from
                // the deviceToken field refreshed a few lines above.
                param.add(new BasicNameValuePair("devicetoken", Pref.getValue(context, "device_token", "")));
                param.add(new BasicNameValuePair("devicename", deviceName));
                param.add(new BasicNameValuePair("devicemodel", deviceModel));
                param.add(new BasicNameValuePair("deviceversion", deviceSystemVersion));
                param.add(new BasicNameValuePair("pushbadge", "enabled"));
                param.add(new BasicNameValuePair("pushalert", "enabled"));
                param.add(new BasicNameValuePair("pushsound", "enabled"));
                param.add(new BasicNameValuePair("platform_type", PlatformType));
                param.add(new BasicNameValuePair("user_type", "0"));

                // The device id is saved before the request, so it is stored even when the call
                // fails.
                Global.storePreference("PREF_DEVICE_UID", deviceUDID);

                // _userInfo is non-null whenever a userObject was stored at launch, even after a
                // forced logout, and then its emp_id is sent; otherwise the id is "0".
                if (_userInfo != null)
                    param.add(new BasicNameValuePair("user_id", _userInfo.employee.emp_id));
                else
                    param.add(new BasicNameValuePair("user_id", "0"));

                responseMap = ApiFunctions.getResponseString("deviceregister", param, true);
                responseString = responseMap.get("ResponseString");

                if (responseMap != null)
                    processResponse(responseString);

            } catch (InterruptedException ex) {
                message = "Err";
            } catch (Exception ex) {
                message = "Err";
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // On success a guest goes to TutorialActivity, and a logged-in user is routed by
            // is_trial_subscribe and then is_profile_complete, with HomeActivity as the default.
            if(status) {
                if(!Global.getPreference("IS_LOGIN",false)) {
                    Intent intent = new Intent(SplashActivity.this, TutorialActivity.class);
                    startActivity(intent);
                    finish();
                    Global.activityenterAnim(SplashActivity.this);
                }else{
                    if(Pref.getValue(SplashActivity.this, "is_trial_subscribe","").equals("0")){
                        Intent newIntent1 = new Intent(SplashActivity.this, SubscriptionActivity.class);
                        newIntent1.putExtra("fromScreen", "SignupPersonalDetailActivity");
                        startActivity(newIntent1);
                        finish();
                        Global.activityenterAnim(SplashActivity.this);
                    }else if (Pref.getValue(SplashActivity.this, "is_profile_complete","").equals("0")) {
                        Intent newInt = new Intent(SplashActivity.this, SignupProfessionalDetailActivity.class);
                        newInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(newInt);
                        finish();
                        Global.activityenterAnim(SplashActivity.this);
                    }else {
                        Intent newInt = new Intent(SplashActivity.this, HomeActivity.class);
                        newInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        startActivity(newInt);
                        finish();
                        Global.activityenterAnim(SplashActivity.this);
                    }

                }
            }else {
                // Only a 401 shows the server's message. The session is cleared when the user taps
                // OK, not when the dialog appears, so dismissing it in another way leaves the
                // activity on screen.
                if (responseCode == 401) {
                    AlertDialog.Builder alert = new AlertDialog.Builder(SplashActivity.this);
                    alert.setTitle(getResources().getString(R.string.txt_title));
                    alert.setMessage(message);
                    alert.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int whichButton) {
                            dialog.dismiss();
                            // Login Model
                            Global.storePreference("userObject", "");
                            Global.storePreference("IS_LOGIN", false);

                            Intent intent = new Intent(SplashActivity.this, TutorialActivity.class);
                            startActivity(intent);
                            finish();
                            Global.activityenterAnim(SplashActivity.this);
                        }
                    });
                    alert.create().show();
                }else{
                    // Any failure other than 401, including a network error where responseCode is
                    // still 0, routes exactly as a success would.
                    if(!Global.getPreference("IS_LOGIN",false)) {
                        Intent intent = new Intent(SplashActivity.this, TutorialActivity.class);
                        startActivity(intent);
                        finish();
                        Global.activityenterAnim(SplashActivity.this);
                    }else{
                        if(Pref.getValue(SplashActivity.this, "is_trial_subscribe","").equals("0")){
                            Intent newIntent1 = new Intent(SplashActivity.this, SubscriptionActivity.class);
                            newIntent1.putExtra("fromScreen", "SignupPersonalDetailActivity");
                            startActivity(newIntent1);
                            finish();
                            Global.activityenterAnim(SplashActivity.this);
                        }else if (Pref.getValue(SplashActivity.this, "is_profile_complete","").equals("0")) {
                            Intent newInt = new Intent(SplashActivity.this, SignupProfessionalDetailActivity.class);
                            newInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(newInt);
                            finish();
                            Global.activityenterAnim(SplashActivity.this);
                        }else {
                            Intent newInt = new Intent(SplashActivity.this, HomeActivity.class);
                            newInt.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                            startActivity(newInt);
                            finish();
                            Global.activityenterAnim(SplashActivity.this);
                        }
                    }
                }
            }
        }

        /**
         * Fields are set in order: status through optBoolean (false when missing), then message
         * and responseCode through getString and getInt, which throw when a key is missing. For
         * example, data {"status":true} with no "message" leaves status true, and the thrown
         * exception sets message to "Err", so onPostExecute still routes as a success.
         */
        public void processResponse(String response) throws JSONException {
            JSONObject object = new JSONObject(response);
            JSONObject dataObj = object.getJSONObject("data");
            status = dataObj.optBoolean("status");
            message = dataObj.getString("message");
            responseCode = dataObj.getInt("responseCode");

            //Clear Old Data
            DBConnect.clearDatabaseSocialLink();

            // The social-link table has already been cleared by this point, so any reply with
            // status false leaves it empty. On success each object in "socialLink" is inserted as
            // one row.
            if (status) {
                JSONArray socialLink = dataObj.getJSONArray("socialLink");
                for (int i = 0; i < socialLink.length(); i++) {
                    long result = DBConnect.insertJSON("SocialLinks", socialLink.getJSONObject(i));
                    Log.d("result", "" + result);
                }

                // A returned userInfo replaces the stored userObject preference, but the _userInfo
                // field parsed in onCreate is not refreshed from it.
                if (status && dataObj.has("userInfo")) {
                    JSONObject userInfoObj = dataObj.getJSONObject("userInfo");
                    Global.storePreference("userObject", userInfoObj.toString());
                }
            }
        }
    }

    //Stickylogout task
    class stickLogoutAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        /**
         * Posts the device id and employee id to the "sticklogout" endpoint. On any exception
         * responseString keeps its initial "", and onPostExecute then fails to parse it and falls
         * back to DeviceRegisterAsync.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                if(deviceToken==null || deviceToken.equals("")){
                    deviceToken = UTils.getFirebaseToken(SplashActivity.this);
                }
                // The token refreshed above is not added to this request; only deviceuid and
                // emp_id are sent.
                List<NameValuePair> param = new ArrayList<NameValuePair>();
                param.add(new BasicNameValuePair("deviceuid", deviceUDID));

                if (_userInfo != null)
                    param.add(new BasicNameValuePair("emp_id", _userInfo.employee.emp_id));
                else
                    param.add(new BasicNameValuePair("emp_id", "0"));

                responseMap = ApiFunctions.getResponseString("sticklogout", param, true);
                responseString = responseMap.get("ResponseString");

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            return null;
        }


        /**
         * Decides from the reply whether the session must end. A responseCode of "303" or "402"
         * logs the user out and opens TutorialActivity. Any other code, or any parse failure such
         * as an empty response, starts DeviceRegisterAsync, so each run leads to exactly one of
         * these two outcomes.
         */
        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                JSONObject object = new JSONObject(responseString);
                JSONObject dataObj = object.getJSONObject("data");
                // getString also accepts a numeric responseCode and returns its text, so comparing
                // it with "303" and "402" works whether the server sends a number or a string.
                String responseCode = dataObj.getString("responseCode");
                if(responseCode.equals("303") || responseCode.equals("402")) {
                    // Unlike LogoutUser, this path also nulls _userInfo.
                    _userInfo = null;
                    Global.storePreference("userObject", "");
                    Global.storePreference("IS_LOGIN", false);

                    // Repeats the alarm cancel done in LogoutUser, using request code 0 and the
                    // same AlarmReceiver intent.
                    try {
                        Intent repeatingIntent = new Intent(SplashActivity.this, AlarmReceiver.class);
                        boolean alarmUp = PendingIntent.getBroadcast(SplashActivity.this, 0,
                                repeatingIntent, PendingIntent.FLAG_NO_CREATE) != null;
                        if (alarmUp == true) {
                            PendingIntent pintent = PendingIntent.getBroadcast(context, 0, repeatingIntent,
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            pintent.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    Intent intent = new Intent(SplashActivity.this, TutorialActivity.class);
                    startActivity(intent);
                    finish();
                    Global.activityenterAnim(SplashActivity.this);
                } else {
                    new DeviceRegisterAsync().execute();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A reply that cannot be parsed still lets the launch continue through device
                // registration, so the splash never stalls on a bad sticklogout response.
                new DeviceRegisterAsync().execute();
            }
        }
    }
}
