/*
 * Hosts one Fragment whose class name arrives in the "fragment" intent extra, and exposes its
 * toolbar views as static fields for that fragment to use. On every resume it reloads the stored
 * user. Unless the fragment is one of the two dashboard fragments, and the device is online,
 * stickLogoutAsync posts the device UID and employee ID to the "sticklogout" endpoint. It then
 * acts on the responseCode: 200 calls onRefresh; 303 and 402 clear the login, cancel the
 * AlarmReceiver broadcast and force a return to TutorialActivity; 403 offers upgrade or logout;
 * 603 shows an account-disabled dialog. It also receives update-checker callbacks and shows a
 * single, reused update dialog.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.rampo.updatechecker.UpdateCheckerResult;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.backgroundservices.AlarmReceiver;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

public class BaseActivity extends AppCompatActivity implements UpdateCheckerResult, UpdateDownloadedListener {
    Fragment fragment;
    Intent intent;
    Toolbar toolbar;
    /**
     * Static so fragments can reach these toolbar views without a reference to the activity; each
     * init overwrites them with the views of the most recently created BaseActivity.
     */
    public static TextView tvtitle, txt_save;
    public static RelativeLayout rl_right_view;
    String frag_name;
    ImageView img_left;
    Context context;
    boolean showUpdate = false;
    /**
     * Built on the first update notice and reused afterwards, so repeated notices never stack
     * dialogs.
     */
    AlertDialog UpdateDialog;
    UserInfo _userInfo = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this precedes
        // super.onCreate and setContentView.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_base);
        context = BaseActivity.this;
        init();

        intent = getIntent();
        frag_name = intent.getStringExtra("fragment");
        // Creates the fragment by reflection from its class name; the platform throws
        // Fragment.InstantiationException if the name cannot be resolved or instantiated.
        fragment = Fragment.instantiate(BaseActivity.this, frag_name);

        if (fragment != null)
            getFragmentManager().beginTransaction().replace(R.id.Containter, fragment).commit();
    }

    public void init() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        tvtitle = (TextView) toolbar.findViewById(R.id.tvtitle);
        txt_save = (TextView) toolbar.findViewById(R.id.txt_save);
        rl_right_view = (RelativeLayout)toolbar.findViewById(R.id.rl_right_view);
        this.getSupportActionBar().setDisplayShowTitleEnabled(false);
        img_left = (ImageView) findViewById(R.id.img_left);
        // The left toolbar image closes this activity directly, without going through
        // onBackPressed.
        img_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

    }
    @Override
    public void foundUpdateAndShowIt(String version) {
        Log.v("UpdateChecker", "foundUpdateAndShowIt " + version);
    }

    /**
     * The only update callback with a visible effect; the others just log.
     */
    @Override
    public void foundUpdateAndDontShowIt(String version) {
        Log.v("UpdateChecker", "foundUpdateAndDontShowIt " + version);
        showUpdate=true;
        showUpdateDialog();
    }

    @Override
    public void returnUpToDate(String version) {
        Log.v("UpdateChecker", "returnUpToDate " + version);
    }

    @Override
    public void returnMultipleApksPublished() {
        Log.v("UpdateChecker", "returnMultipleApksPublished");
    }

    @Override
    public void returnNetworkError() {
        Log.v("UpdateChecker", "returnNetworkError");
    }

    @Override
    public void returnAppUnpublished() {
        Log.v("UpdateChecker", "returnAppUnpublished");
    }

    @Override
    public void returnStoreError() {
        Log.v("UpdateChecker", "returnStoreError");
    }

    private void showUpdateDialog(){

        // On later calls the existing dialog is shown again only when it is hidden, so it is never
        // shown twice at once.
        if(UpdateDialog==null)
        {
            final String appPackageName = context.getString(R.string.googlePlay);
            final AlertDialog.Builder builder = new AlertDialog.Builder(context);
            String appName = null;
            try {
                final PackageManager pm = context.getPackageManager();
                appName = (String) pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0));
            } catch (PackageManager.NameNotFoundException e) {

            }

            builder.setTitle(context.getResources().getString(R.string.newUpdateAvailable));
            builder.setMessage("Check out the new update for iTimePunch+. Available now on Google Play.").setCancelable(true).setPositiveButton(context.getString(R.string.dialogPositiveButton), new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialogInterface, int i) {
                    Intent intent = new Intent(Intent.ACTION_VIEW);
                    intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=com.obtezo.itimepunchplus"));
                    context.startActivity(intent);
                }
            });
            UpdateDialog = builder.create();

            // Setting the dialog itself not cancelable overrides the builder's
            // setCancelable(true), so back and outside taps cannot dismiss it; only the positive
            // button, which opens the store listing, acts.
            UpdateDialog.setCancelable(false);
            UpdateDialog.show();
        }
        else
        {
            if(!UpdateDialog.isShowing()){
                UpdateDialog.show();
            }
        }




    }

    @Override
    public void updateDownloaded(boolean isUpdate) {

        // After an update download the global flag is cleared and onStart runs again; a false
        // value does nothing.
        if(isUpdate){
            Global.isUpdatesAvailable = false;
            this.onStart();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Clears any progress dialog left from a task that finished while the activity was away.
        Global.dismissProgressDialog();

        String jsonObject = Global.getPreference("userObject", "");
        // Gson returns null for the empty default, so a logged-out user gives a null _userInfo and
        // stickLogoutAsync then sends emp_id "0".
        _userInfo = new Gson().fromJson(jsonObject, UserInfo.class);

        intent = getIntent();
        frag_name = intent.getStringExtra("fragment");
        Log.e("frag_name", "" + frag_name);
        // The two dashboard fragments skip the session check; every other fragment checks again on
        // each resume when online.
        if (!((frag_name.equals("com.obtezo.DashBoard.DashboardFragment")) || (frag_name.equals("com.obtezo.DashBoard.DashboardFragmentChart")))) {
            if (CheckInternet.isInternetConnected(this))
                new stickLogoutAsync().execute();
        }
    }



    /**
     * Shows a progress dialog, posts the session check in the background, then acts on the
     * responseCode on the UI thread.
     */
    class stickLogoutAsync extends AsyncTask<Void, Void, Void> {//Asyntask to check whether this device's session is still valid
        private Map<String, String> responseMap;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(BaseActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                List<NameValuePair> paramsArr = new ArrayList<NameValuePair>();

                // The device UID is taken from the application's device info, not from the
                // "PREF_DEVICE_UID" preference.
                paramsArr.add(new BasicNameValuePair("deviceuid", ItimepunchApplication.deviceInfo.deviceUDID));
                if(_userInfo!=null) {
                    paramsArr.add(new BasicNameValuePair("emp_id", _userInfo.employee.emp_id));
                }
                else
                {
                    paramsArr.add(new BasicNameValuePair("emp_id","0"));
                }

                responseMap = ApiFunctions.getResponseString("sticklogout", paramsArr, true);
                responseString = responseMap.get("ResponseString");
                Log.e("response_stickLogout", "" + responseString);

            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            try {
                JSONObject jobj = new JSONObject(responseString);

                // responseCode is compared as a string, so a numeric 200 in the JSON still matches
                // because getString converts it.
                if (jobj.getJSONObject("data").getString("responseCode").equals("200")) {
                    onRefresh();
                } else if (jobj.getJSONObject("data").getString("responseCode").equals("303")) {//deviceID Match failed
                    // Clearing the stored user and the login flag signs the user out locally
                    // before the dialog appears.
                    _userInfo = null;
                    Global.storePreference("userObject", "");
                    Global.storePreference("IS_LOGIN", false);
                    try {
                        Intent intent = new Intent(BaseActivity.this, AlarmReceiver.class);
                        // FLAG_NO_CREATE returns null when no matching PendingIntent exists, so
                        // this checks for a scheduled AlarmReceiver broadcast (request code 0)
                        // without creating one, and only then cancels it.
                        boolean alarmUp = (PendingIntent.getBroadcast(BaseActivity.this, 0,
                                intent, PendingIntent.FLAG_NO_CREATE) != null);

                        if (alarmUp)
                        {
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
                            pendingIntent.cancel();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.txt_you_are_currently_logged_into_another_device);
                    builder.setTitle(context.getResources().getString(R.string.txt_title));

                    builder.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {

                            Intent logout = new Intent(BaseActivity.this, TutorialActivity.class);
                            startActivity(logout);
                            finish();
                            Global.activityenterAnim(BaseActivity.this);
                            dialog.dismiss();
                        }
                    });


                    AlertDialog alertDialog = builder.create();
                    // Not cancelable, so the user can leave only through OK, which opens
                    // TutorialActivity and finishes this activity.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                }
                else if(jobj.getJSONObject("data").getString("responseCode").equals("403")) {
                    // optInt gives 0 when "subscripId" is missing, so a 403 with no ID or an ID of
                    // 1 shows no dialog.
                    if(jobj.getJSONObject("data").optInt("subscripId")>1){
                        AlertDialog.Builder builder = new AlertDialog.Builder(context);
                        builder.setTitle(context.getResources().getString(R.string.txt_title));
                        builder.setCancelable(false);
                        builder.setMessage(jobj.getJSONObject("data").getString("message"));
                        // Upgrade is offered only when the employee's boss email equals their own
                        // email; other users see only the logout button.
                        if (_userInfo!=null && _userInfo.employee.boss_email.equals(_userInfo.employee.email)) {

                            builder.setPositiveButton(context.getResources().getString(R.string.txt_upgrade), new DialogInterface.OnClickListener() {

                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // Resets the checked date and sets the "frag" preference to
                                    // "dashboard" before opening SubscriptionActivity.
                                    Global.storePreference("PREF_CHECKED_DATE","0");
                                    Pref.setValue(context, "frag", "dashboard");

                                    Intent intent = new Intent(context, SubscriptionActivity.class);
                                    context.startActivity(intent);
                                    Global.activityenterAnim(context);

                                }
                            });
                        }

                        builder.setNegativeButton(context.getResources().getString(R.string.txt_logout), new DialogInterface.OnClickListener() {

                            public void onClick(DialogInterface dialog, int which) {
                                // Clears the stored subscription selection and status, starts
                                // TutorialActivity, and closes this task's activities with
                                // finishAffinity.
                                Pref.setValue(context, "select_subscripId","");
                                Pref.setValue(context, "sub_status","");
                                Pref.setValue(context, "selected_id","0");
                                Pref.setValue(context, "failure_reason","");
                                Intent myIntent = new Intent(context, TutorialActivity.class);
                                context.startActivity(myIntent);
                                ((Activity) context).finishAffinity();
                                dialog.dismiss();


                            }
                        });

                        AlertDialog alert = builder.create();

                        alert.show();
                    }
                }
                else if(jobj.getJSONObject("data").getString("responseCode").equals("603")){
                    // Code 603 hands the server-independent account-disabled text to
                    // HomeActivity.showDialogForSubOverlogout.
                    HomeActivity.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                }
                else if (jobj.getJSONObject("data").getString("responseCode").equals("402"))
                {

                    // Code 402 follows the same logout steps as 303 but shows the server's own
                    // message instead of the fixed another-device text.
                    _userInfo = null;
                    Global.storePreference("userObject", "");
                    Global.storePreference("IS_LOGIN", false);

                    try {
                        Intent intent = new Intent(BaseActivity.this, AlarmReceiver.class);
                        boolean alarmUp = (PendingIntent.getBroadcast(BaseActivity.this, 0,
                                intent, PendingIntent.FLAG_NO_CREATE) != null);

                        if (alarmUp)
                        {
                            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, intent,  PendingIntent.FLAG_UPDATE_CURRENT);
                            pendingIntent.cancel();
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(jobj.getJSONObject("data").getString("message"));
                    builder.setTitle(context.getResources().getString(R.string.txt_title));
                    builder.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {

                        public void onClick(DialogInterface dialog, int which) {
                            Intent logout = new Intent(BaseActivity.this, TutorialActivity.class);
                            startActivity(logout);
                            finish();
                            Global.activityenterAnim(BaseActivity.this);
                            dialog.dismiss();
                        }
                    });
                    AlertDialog alertDialog = builder.create();
                    alertDialog.setCancelable(false);
                    alertDialog.show();

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Dismisses the progress dialog so it does not outlive the visible activity.
     */
    protected void onPause() {
        super.onPause();
        Global.dismissProgressDialog();
    }

    /**
     * Runs only after a 200 response, and reads _userInfo.employee, so it needs a stored user.
     */
    public void onRefresh() {



        if (!_userInfo.employee.boss_email.equals(_userInfo.employee.email)) {
            if (_userInfo.employee.employee_type.equals("1"))
            {

            }

        }

    }

}
