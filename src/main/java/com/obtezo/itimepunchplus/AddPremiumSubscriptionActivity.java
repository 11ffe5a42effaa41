/*
 * Manages a boss's premium weekly punch-report add-on: it lists the report's email recipients,
 * adds and deletes them, switches the report on or off, sends free trial reports and buys or
 * cancels the add-on. Each server call is an AsyncTask that takes the login key from the stored
 * user object, posts form pairs through ApiFunctions, parses the response's "data" object in the
 * background and updates views in onPostExecute. The static recipient list and adapter are shared
 * by the list, add and delete tasks. A purchase goes through Billing, then the receipt is posted
 * and the add-on list reloaded to refresh the buttons and trial count.
 */
package com.obtezo.itimepunchplus;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ScrollView;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.android.gms.common.api.GoogleApiClient;
import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.adapter.AddPremiumRecipientAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.billing.Billing;
import com.obtezo.global.Constants;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickSelectedDeletePremiumRecipientListener;
import com.obtezo.model.AddPremiumRecipientObject;
import com.obtezo.model.ReceiptPurchaseDataObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements the update-check callbacks so that isUpdated and updateDownloaded can show or hide
 * the download menu item; the suppression covers the deprecated APIs used below, such as
 * AsyncTask, NetworkInfo and Html.fromHtml(String).
 */
@SuppressWarnings("deprecation")
public class AddPremiumSubscriptionActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener{

    Toolbar toolbar;
    ListView mAddEmailRecipientLv;
    /**
     * Static and public, so the list, add and delete tasks all read or write this one list;
     * onCreate and each list reload swap in a new instance, which is why the list task's
     * onPostExecute builds a fresh adapter around it.
     */
    public static ArrayList<AddPremiumRecipientObject> addPremiumRecipientObjectArrayList;
    /**
     * Rebuilt in the list and add tasks' onPostExecute; the delete task only calls
     * notifyDataSetChanged on it, which works because a delete can only be started from a row that
     * this adapter is already showing.
     */
    public static AddPremiumRecipientAdapter addPremiumRecipientAdapter;
    Dialog addDialog;
    Button mAddreciepintBtn, mSentReportBtn;
    Switch mReportEnableSwitch;
    Button mAddPremiumStartSubBtn, mAddPremiumCancelSubBtn,mSampleMainFormatBtn,mSampleCSVFormatBtn;
    /**
     * Re-parsed from the "userObject" preference at the start of every request; the update-status
     * and payment tasks read boss_id from it, so it must hold a parsed user by then.
     */
    UserInfo _userInfo = null;
    /**
     * Set only when IS_LOGIN is true and the stored key is non-empty; otherwise it keeps its
     * previous value, which is null before the first successful lookup.
     */
    String loginkey;
    ImageView imgRightView;
    Context context;
    /**
     * Holds the "data" object of the last response parsed by the recipient list, trial-report or
     * update-status task; their onPostExecute read responseCode or is_premium from it.
     */
    JSONObject json;
    private GoogleApiClient client;
    TextView txtTermsAndCondination, txtrefresh;
    TextView mTrialLeftTv;
    private static final String TAG = "AddPremiumSub";
    /**
     * Filled from the add-on list response; when several entries come back, each field ends with
     * the last entry's value. id is sent as subscripId, planId is handed to Billing, is_subscribe
     * picks which button shows and deviceType decides what the cancel button does.
     */
    String id ="", addonType ="", planId ="", packagePrice ="", is_subscribe ="", deviceType = "", failure_reason ="";
    LinearLayout mTryReportMainLn, ln_try_main_report;
    /**
     * Set to "success", and saved to preferences with failure_reason, once a store purchase result
     * parses in onActivityResult.
     */
    String sub_status = "subscription_initiated";
    int remainingDays = 0;
    String sample_weekly_report_pdf, sample_weekly_report_csv;
    /**
     * Free trial reports left, from the add-on list's trial_left; it is 0 until that list arrives,
     * the send button does nothing at zero or below, and a successful send lowers it by one
     * locally.
     */
    int trial_left;

    /*---mixpannel---*/
    int is_payment_flag = 0;
    /*---mixpannel---*/
    ImageView imgDownUp;
    ScrollView svMain;
    WebView webView;
    MyWebClient myWebClient;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_premium_subscription);
        context = this;
        // Each new activity starts with an empty shared list, dropping whatever an earlier
        // instance left in the static field.
        addPremiumRecipientObjectArrayList = new ArrayList<AddPremiumRecipientObject>();
        addPremiumRecipientObjectArrayList.clear();
        // initComponents must run first because prepreView and setOnClickListener use the views it
        // finds; setActionBar must come before setOnClickListener, since it is the one that looks
        // up imgRightView, which gets a click listener there.
        initComponents();
        prepreView();
        setActionBar();
        setOnClickListener();
    }

    /**
     * this method use for initialize
     */
    private void initComponents() {
        mAddEmailRecipientLv =  findViewById(R.id.lv_add_email_recipient);
        mAddreciepintBtn = (Button) findViewById(R.id.btn_add_recipient);
        mAddPremiumStartSubBtn =  findViewById(R.id.btn_premium_start_subscribe);
        mAddPremiumCancelSubBtn = (Button) findViewById(R.id.btn_premium_cancel_subscribe);
        txtTermsAndCondination =  findViewById(R.id.txtTermsAndCondination);
        txtrefresh = (TextView) findViewById(R.id.txtrefresh);
        mTrialLeftTv = (TextView) findViewById(R.id.tv_trial_left);
        mTryReportMainLn = (LinearLayout) findViewById(R.id.ln_sent_report_main);
        mSentReportBtn = (Button) findViewById(R.id.btn_sent_report);
        mSampleMainFormatBtn = (Button) findViewById(R.id.btn_sample_main_format);
        mSampleCSVFormatBtn = (Button) findViewById(R.id.btn_sample_csv_format);
        ln_try_main_report = (LinearLayout) findViewById(R.id.ln_try_main_report);
        svMain = findViewById(R.id.svMain);
        imgDownUp = findViewById(R.id.imgDownUp);
        webView = findViewById(R.id.webView);
        mReportEnableSwitch = findViewById(R.id.switch_report_enable);
    }

    /**
     * this method loads the subscription details page and the premium subscription list
     */
    private void prepreView() {
        // Loads the bundled subscription details page with JavaScript and DOM storage enabled;
        // MyWebClient closes the progress dialog when the page finishes or fails.
        myWebClient = new MyWebClient();
        webView.setWebViewClient(myWebClient);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setJavaScriptEnabled(true);
        // A scale of 0 leaves the initial zoom to the WebView's default behaviour.
        webView.setInitialScale(0);
        webView.loadUrl("file:///android_asset/subscription_details_new.html");

        // The add-on list supplies planId, is_subscribe, the trial count and the sample links;
        // offline, only a toast is shown and those fields keep their initial values until a later
        // reload.
        if (CheckInternet.isInternetConnected(context)) {
            new getPremiumSubsctionListAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * this method use for ActionBar
     */
    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView logo = (TextView) findViewById(R.id.tvtitle);
        imgRightView = (ImageView) findViewById(R.id.img_right_view);
        // The default title is hidden and the custom tvtitle text view in the toolbar shows the
        // screen name instead.
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        logo.setText(getResources().getString(R.string.add_punch_email_report));
    }


    private void setOnClickListener() {
        mAddreciepintBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                warningAddEmailRecipient(AddPremiumSubscriptionActivity.this);
            }
        });

        mAddPremiumStartSubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A stored subscripId_val of "1" blocks the purchase with a toast; any other
                // value, including the empty default, goes on to Billing.
                String subscripID = Pref.getValue(context,"subscripId_val","");

                if(subscripID.equals("1")){
                    Toast.makeText(context, "You must have a main monthly subscription to purchase premium weekly punch report subscription.", Toast.LENGTH_LONG).show();
                    return;
                }

                // planId comes from the last add-on list response; SubscribeForProduct names its
                // parameter planIdAndroid but receives this value.
                SubscribeForProduct(planId);
            }
        });

        mAddPremiumCancelSubBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty deviceType (no add-on list yet, or no value in it) or "android" opens
                // this app's page in the store app through a market: URI; any other device type
                // gets a toast pointing to the other device instead.
                if (deviceType.equals("") || deviceType.equals("android")) {
                    final Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    final Intent rateAppIntent = new Intent(Intent.ACTION_VIEW, uri);
                    // NO_HISTORY keeps the store screen off this task's back stack, and
                    // NEW_DOCUMENT with MULTIPLE_TASK opens it as a separate task.
                    rateAppIntent.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY |
                            Intent.FLAG_ACTIVITY_NEW_DOCUMENT |
                            Intent.FLAG_ACTIVITY_MULTIPLE_TASK);
                    try {
                        // If no installed app can open the market URI, the
                        // ActivityNotFoundException is caught and the tap has no visible effect.
                        startActivityForResult(rateAppIntent, 2000);
                    } catch (ActivityNotFoundException e) {
                    }
                } else {
                    Toast.makeText(context, "To cancel your subscription, please login to your iPhone with boss account and cancel your subscription.", Toast.LENGTH_SHORT).show();
                }
            }
        });

        mReportEnableSwitch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // isPressed tells a user's tap apart from setChecked calls made in code later,
                // such as the one in onPostExecute, so those later calls do not start another
                // status update.
                if (mReportEnableSwitch.isPressed() == true) {
                    if (CheckInternet.isInternetConnected(context)) {
                        // The task's constructor flips the switch back to its old state; the
                        // server's answer then sets the final state in onPostExecute.
                        new updatepremiumstatusAPI(b).execute();
                    } else {
                        // Offline, the switch is flipped back so it keeps showing the last state
                        // the server confirmed.
                        mReportEnableSwitch.setChecked(!b);
                        CheckInternet.make_toast(context);
                    }
                }
            }
        });

        txtrefresh.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The refresh text only checks connectivity and toasts when offline; it starts no
                // request itself.
                if (!CheckInternet.isInternetConnected(AddPremiumSubscriptionActivity.this)) {
                    CheckInternet.make_toast(AddPremiumSubscriptionActivity.this);
                }
            }
        });

        imgDownUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                svMain.scrollTo(0, 0);
            }
        });
        // Both info links open bundled HTML in WebBrowserActivity, passing a URL and a title as
        // extras, followed by Global's enter animation.
        txtTermsAndCondination.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddPremiumSubscriptionActivity.this, WebBrowserActivity.class);
                intent.putExtra("EXTRA_WEB_URL", "file:///android_asset/terms.html");
                intent.putExtra("EXTRA_WEB_TITLE", "Terms and Conditions");
                startActivity(intent);
                Global.activityenterAnim(AddPremiumSubscriptionActivity.this);
            }
        });

        imgRightView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddPremiumSubscriptionActivity.this, WebBrowserActivity.class);
                intent.putExtra("EXTRA_WEB_URL", "file:///android_asset/subscription_details.html");
                intent.putExtra("EXTRA_WEB_TITLE", "Subscription Details");
                startActivity(intent);
                Global.activityenterAnim(AddPremiumSubscriptionActivity.this);
            }
        });

        mSentReportBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (CheckInternet.isInternetConnected(context)) {

                    // Without free reports left the tap is ignored silently; no message explains
                    // why nothing happened.
                    if(trial_left>0) {
                        new sentReportToUserAPI().execute();
                    }
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        mSampleMainFormatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(AddPremiumSubscriptionActivity.this, SamplePDFCSVFormatWebBrowserActivity.class);
                // sample_weekly_report_pdf is null until the add-on list loads; the PDF sample is
                // shown inside the app, whereas the CSV sample is handed to another app.
                intent.putExtra("EXTRA_WEB_URL", sample_weekly_report_pdf);
                intent.putExtra("EXTRA_WEB_TITLE", "Sample Mail Format");
                intent.putExtra("isFormatType", "pdf");
                startActivity(intent);
                Global.activityenterAnim(AddPremiumSubscriptionActivity.this);
            }
        });

        mSampleCSVFormatBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hands the CSV sample link to whatever app handles ACTION_VIEW for that URL,
                // rather than to an in-app viewer.
                Intent intent = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(sample_weekly_report_csv));
                startActivity(intent);
            }
        });
    }

    @Override
    public void onBackPressed() {
        // Routes the back key through close so it gets the exit animation; the toolbar's Up item
        // reaches here too, through onOptionsItemSelected.
        close();
    }

    public void close() {
        // super.onBackPressed finishes the activity first, then Global's exit animation is applied
        // to that transition.
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        // Every return to the screen, for example from the store or the browser screens, scrolls
        // to the top and reloads the recipient list; both branches run the same request when
        // online or the same toast when offline.
        svMain.scrollTo(0, 0);
        String call_checkforupdate_api = Pref.getValue(AddPremiumSubscriptionActivity.this,"call_checkforupdate_api","");
        if (call_checkforupdate_api.equals("true")) {
            if (CheckInternet.isInternetConnected(AddPremiumSubscriptionActivity.this)) {
                // On first start this follows the add-on list task started in onCreate;
                // AsyncTask.execute queues tasks on one serial executor, so the recipient request
                // runs after that one has finished its background step.
                Global.dismissProgressDialog();
                new premiumEmailRecipientListAPI().execute();
            } else {
                CheckInternet.make_toast(context);
            }
        } else {
            if (CheckInternet.isInternetConnected(context)) {
                Global.dismissProgressDialog();
                new premiumEmailRecipientListAPI().execute();
            } else {
                CheckInternet.make_toast(context);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Hides the info icon when leaving the screen; no code in this class makes it visible
        // again.
        imgRightView.setVisibility(View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from stacking items; menu_fragments must keep the
        // download item at index 0 and the internet item at index 1, since both are taken by
        // position.
        menu.clear();
        MenuInflater inflator = getMenuInflater();
        inflator.inflate(R.menu.menu_fragments, menu);
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        // isUpdated may set Global.isUpdatesAvailable before this menu exists; reading the flag
        // here makes the download item appear once the menu is built.
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    private MenuItem downloadItem;
    MenuItem internetItem;

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.check_internet:
                // The internet item only shows the network error alert; it runs no connectivity
                // check of its own.
                Global.showAlertDialog(AddPremiumSubscriptionActivity.this, getResources().getString(R.string.txt_network_error));
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Treats a network that is still connecting as connected; when there is no active network at
     * all it returns false.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    /**
     * Opens a dialog for one recipient email; the dialog is built on this activity, while the
     * passed context is what the Add button's connectivity check uses.
     */
    public void warningAddEmailRecipient(Context context) {
        addDialog = new Dialog(AddPremiumSubscriptionActivity.this, R.style.ForgotpassowrdDialogAnimation);
        addDialog.getWindow().getAttributes().windowAnimations = R.style.ForgotpassowrdDialogAnimation;
        addDialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        addDialog.setContentView(R.layout.confirmation_for_add_recipient_dialog);
        addDialog.setCancelable(false);
        addDialog.setCanceledOnTouchOutside(true);
        addDialog.show();

        Button cancelButton = (Button) addDialog.findViewById(R.id.btncancel);
        Button resetButton = (Button) addDialog.findViewById(R.id.btnreset);
        TextView email = (TextView) addDialog.findViewById(R.id.tvemail);
        final EditText edusername = (EditText) addDialog.findViewById(R.id.edemail);
        Global.setTextWatcher(AddPremiumSubscriptionActivity.this, edusername, email);

        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                addDialog.dismiss();
            }
        });
        resetButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Validation runs on the raw text but the trimmed text is what gets sent; an
                // invalid address leaves the dialog open behind the alert so it can be corrected.
                if (Global.checkEmail(edusername.getText().toString()) == false) {
                    Global.showAlertDialog(AddPremiumSubscriptionActivity.this, getResources().getString(R.string.txt_please_enter_valid_email));
                    return;
                }

                if (CheckInternet.isInternetConnected(context)) {
                    String addRecipient = edusername.getText().toString().trim();
                    new addPremiumEmailRecipientAPI(addRecipient).execute();
                    // The dialog closes only once the request has been started; offline it stays
                    // open so the address can be tried again.
                    addDialog.dismiss();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void isUpdated(boolean result) {
        // Only a true result acts, so a false one leaves an earlier update-available state in
        // place; downloadItem is null until onCreateOptionsMenu has run, hence the check.
        if (result) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean result) {
        // After a finished download the shared flag is cleared and the item hidden, then onStart
        // is called directly on this activity.
        if (result) {
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }

    /**
     * Fetches the recipients through the premiumrecipient call and shows them in the list view; it
     * also leaves the parsed data object in the activity's json field for onPostExecute.
     */
    public class premiumEmailRecipientListAPI extends AsyncTask<Void, Void, Void> {
        String message = "", status = "false", responseString = "";
        String emailRecipient = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Each task in this class shows Global's progress dialog here and dismisses it as the
            // first step of its onPostExecute.
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                // The same login-key lookup opens every task in this class, so a change to how the
                // key is stored has to be made in each of them.
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                // the login key comes first and is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                // getResponseString returns a map whose "ResponseString" entry holds the raw JSON
                // body that processResponse parses.
                responseMap = ApiFunctions.getResponseString("premiumrecipient", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                // A new list object is made before parsing, so the adapter built in onPostExecute
                // wraps only this response's entries; the old adapter keeps pointing at the old
                // list until it is replaced.
                addPremiumRecipientObjectArrayList = new ArrayList<AddPremiumRecipientObject>();
                addPremiumRecipientObjectArrayList.clear();
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // status starts as "false", so it is also "false" when the request or the parsing
            // threw an exception.
            if (status.equals("true")) {
                addPremiumRecipientAdapter = new AddPremiumRecipientAdapter(context, addPremiumRecipientObjectArrayList);
                addPremiumRecipientAdapter.onClickSelectedDeletePremiumRecipientListener(onClickSelectedDeletePremiumRecipientListener);
                mAddEmailRecipientLv.setAdapter(addPremiumRecipientAdapter);
            } else if (status.equals("false")) {
                // The code comes from the data object: 303 opens the expired-login dialog, 403 the
                // upgrade dialog with the server's message, 603 the disabled-account dialog; any
                // other code, or none, shows the message as a toast.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                // Reached only when the server sends a status that is neither "true" nor "false".
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Expects {"data":{"status","message","data":[{"id","boss_id","email"},...]}}; getString
         * throws when status or message is missing, which leaves status at its default. It assigns
         * the activity's json field, not a local.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject object = new JSONObject(responseString);
            json = object.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
            // Sets the "frag" preference to "dashboard" on every parsed response, whatever the
            // status says.
            Pref.setValue(context, "frag", "dashboard");
            if (status.equals("true")) {
                JSONArray jsonArray = json.optJSONArray("data");
                // Each entry is appended to the shared list as soon as it is read; a "data" array
                // of 3 entries adds 3 recipients, and an empty array leaves the list empty.
                AddPremiumRecipientObject[] objects = new AddPremiumRecipientObject[jsonArray.length()];
                for (int i = 0; i < jsonArray.length(); i++) {
                    JSONObject data = jsonArray.getJSONObject(i);
                    objects[i] = new AddPremiumRecipientObject();
                    objects[i].setId(data.optString("id"));
                    objects[i].setBoss_id(data.optString("boss_id"));
                    objects[i].setEmail(data.optString("email"));
                    addPremiumRecipientObjectArrayList.add(objects[i]);
                }
            }
        }
    }

    /**
     * Posts one email to addpremiumrecipient and, on success, appends the record the server
     * returns to the shared list.
     */
    public class addPremiumEmailRecipientAPI extends AsyncTask<Void, Void, Void> {
        String message = "", status = "false", responseString = "";
        String emailRecipient = "";
        private Map<String, String> responseMap;

        public addPremiumEmailRecipientAPI(String addRecipient) {
            this.emailRecipient = addRecipient;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("email", emailRecipient));
                // the login key comes first and is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                responseMap = ApiFunctions.getResponseString("addpremiumrecipient", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // The adapter is rebuilt rather than notified, around the same list that the
            // background step appended to.
            if (status.equals("true")) {
                addPremiumRecipientAdapter = new AddPremiumRecipientAdapter(context, addPremiumRecipientObjectArrayList);
                addPremiumRecipientAdapter.onClickSelectedDeletePremiumRecipientListener(onClickSelectedDeletePremiumRecipientListener);
                mAddEmailRecipientLv.setAdapter(addPremiumRecipientAdapter);
                Toast.makeText(AddPremiumSubscriptionActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            } else if (status.equals("false")) {
                // Failures only toast the server's message; unlike the list task, this one does
                // not look at responseCode.
                Toast.makeText(AddPremiumSubscriptionActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject object = new JSONObject(responseString);
            // A local json here, so the activity's json field keeps whatever an earlier task
            // stored in it.
            JSONObject json = object.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
            Pref.setValue(context, "frag", "dashboard");
            if (status.equals("true")) {
                // On success "data" is a single object for the new recipient, not an array as in
                // the list response.
                JSONObject data = json.optJSONObject("data");
                AddPremiumRecipientObject object2 = new AddPremiumRecipientObject();
                object2.setId(data.optString("id"));
                object2.setBoss_id(data.optString("boss_id"));
                object2.setEmail(data.optString("email"));
                addPremiumRecipientObjectArrayList.add(object2);
            }
        }
    }

    /**
     * Deletes one recipient by id through deletepremiumrecipient; the local list changes only
     * after the server reports success.
     */
    public class deletePremiumEmailRecipientAPI extends AsyncTask<Void, Void, Void> {
        String message = "", status = "false", responseString = "";
        String id = "";
        private Map<String, String> responseMap;

        public deletePremiumEmailRecipientAPI(String id) {
            this.id = id;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("id", id));
                // the login key comes first and is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                responseMap = ApiFunctions.getResponseString("deletepremiumrecipient", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                // Removes the entry whose id matches the one sent and refreshes the existing
                // adapter; deleting id "7" from ids 5, 7 and 9 leaves 5 and 9.
                for (int i = 0; i < addPremiumRecipientObjectArrayList.size(); i++) {
                    if (addPremiumRecipientObjectArrayList.get(i).getId().equals(id)) {
                        addPremiumRecipientObjectArrayList.remove(i);
                        addPremiumRecipientAdapter.notifyDataSetChanged();
                    }
                }
                Toast.makeText(AddPremiumSubscriptionActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            } else if (status.equals("false")) {
                Toast.makeText(AddPremiumSubscriptionActivity.this, "" + message, Toast.LENGTH_SHORT).show();
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject object = new JSONObject(responseString);
            // Only status and message are read; nothing else in this response is used by the task.
            JSONObject json = object.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
            Pref.setValue(context, "frag", "dashboard");
        }
    }

    /*get Subscrion*/
    public class getPremiumSubsctionListAsync extends AsyncTask<Void, Void, Void> {
        // its own answer: the recipient list, started with it, wrote the activity's json
        JSONObject json;
        String message = "", status = "false", responseString = "", stroldPassword = "", strnewPassword = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(AddPremiumSubscriptionActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                // the login key comes first and is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                // The addonlist call returns, in one data object, the add-on entries together with
                // the trial count and the two sample links.
                responseMap = ApiFunctions.getResponseString("addonlist", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Values come from the nested data object: an is_premium of "1" checks the switch and
            // any other value, missing included, unchecks it.
            if (status.equals("true")) {
                JSONObject data = json.optJSONObject("data");
                mReportEnableSwitch.setChecked(String.valueOf(data.optString("is_premium")).equals("1"));

                trial_left = data.optInt("trial_left");
                setTextSentTrial(trial_left);

                sample_weekly_report_pdf = data.optString("sample_weekly_report_pdf");
                sample_weekly_report_csv = data.optString("sample_weekly_report_csv");
                // setButtonForSUbscribe runs after processResponse has set is_subscribe, so the
                // buttons follow the last entry's flag.
                setButtonForSUbscribe();

            } else if (!status.equals("false")) {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject object = new JSONObject(responseString);
            json = object.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
            Pref.setValue(context, "frag", "dashboard");
            if (status.equals("true")) {

                JSONObject dataObject = json.optJSONObject("data");
                // Each entry in boss_premium overwrites the add-on fields in turn; with entries A
                // then B, planId and id end up as B's.
                JSONArray subscriptionArray = dataObject.getJSONArray("boss_premium");
                Log.e("Premium", "000 " + subscriptionArray.length());
                for (int i = 0; i < subscriptionArray.length(); i++) {
                    JSONObject subObject = subscriptionArray.optJSONObject(i);
                    Log.e("Premium", "111 " + subObject.toString());
                    id = subObject.optString("id");
                    addonType = subObject.optString("addonType");

                    planId = subObject.optString("planId");

                    packagePrice = subObject.optString("packagePrice");
                    is_subscribe = subObject.optString("is_subscribe");
                    deviceType = subObject.optString("deviceType");

                    // subScribeId and planIdAndroid are taken only from an entry marked
                    // subscribed; when none is, they keep their earlier values, "" at first.
                    if (is_subscribe.equals("1")) {
                        subScribeId = id;
                        planIdAndroid = subObject.optString("planIdAndroid");
                    }
                }
            }
        }
    }

    /**
     * Asks the server through gettrialreport to send a free trial report; the remaining count is
     * lowered only locally, and only on success.
     */
    public class sentReportToUserAPI extends AsyncTask<Void, Void, Void> {
        String message = "", status = "false", responseString = "", stroldPassword = "", strnewPassword = "";
        private Map<String, String> responseMap;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(AddPremiumSubscriptionActivity.this);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                // the login key comes first and is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                responseMap = ApiFunctions.getResponseString("gettrialreport", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                // For example, trial_left 1 becomes 0, and setTextSentTrial then hides the send
                // panel.
                trial_left--;
                setTextSentTrial(trial_left);
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            } else if (status.equals("false")) {
                // responseCode is read from the activity's json field, which this task's
                // processResponse sets.
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject object = new JSONObject(responseString);
            json = object.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
            Pref.setValue(context, "frag", "dashboard");
        }
    }

    /**
     * Switches the weekly report on or off for the boss through updatepremiumstatus, sending
     * is_premium as "1" or "0".
     */
    public class updatepremiumstatusAPI extends AsyncTask<Void, Void, Void> {
        String message = "", status = "false", responseString = "";
        String is_premium = "1";
        private Map<String, String> responseMap;

        public updatepremiumstatusAPI(boolean b) {
            this.is_premium = (b) ? "1" : "0";
            // The constructor runs on the UI thread inside the switch listener and flips the
            // switch back, so it shows the old state until the server's answer arrives.
            mReportEnableSwitch.setChecked(!b);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                // boss_id is read from _userInfo, so a user must have been parsed from userObject,
                // here or by an earlier task.
                nameValuePair.add(new BasicNameValuePair("boss_id", _userInfo.employee.boss_id));
                nameValuePair.add(new BasicNameValuePair("is_premium", is_premium));
                // the login key comes first and is left out of the log
                Log.v("nameValuePair", nameValuePair.subList(1, nameValuePair.size()) + "-------");
                responseMap = ApiFunctions.getResponseString("updatepremiumstatus", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            if (status.equals("true")) {
                // is_premium is read from the response's data object itself, not from a nested
                // data object as in the add-on list; on failure the switch stays where the
                // constructor put it.
                mReportEnableSwitch.setChecked(String.valueOf(json.optString("is_premium")).equals("1"));
            } else if (status.equals("false")) {
                String responseCode = json.optString("responseCode");
                if (responseCode.length() > 0) {
                    if (responseCode.equals("303")) {
                        DashboardFragment.logout_dialog(context, R.string.login_key_expired);
                    } else if (responseCode.equals("403")) {
                        DashboardFragment.showDialogUpgrade(message, context);
                    } else if (responseCode.equals("603")) {
                        DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                    }
                } else {
                    Toast.makeText(context, message, Toast.LENGTH_LONG).show();
                }
            } else {
                Toast.makeText(context, message, Toast.LENGTH_LONG).show();
            }
        }

        /**
         * Unlike the other tasks, this one does not write the "frag" preference.
         */
        public void processResponse(String responseString) throws JSONException {
            Log.e("responseString", responseString + "-------");
            JSONObject object = new JSONObject(responseString);
            json = object.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");
        }
    }

    /**
     * Shows the trial area and hides the send panel only when trialLeft is exactly 0; a negative
     * value keeps it shown. For 3, the text is a blue "Free reports left:" label followed by a red
     * 3.
     */
    public void setTextSentTrial(int trialLeft) {
        ln_try_main_report.setVisibility(View.VISIBLE);

        if (trialLeft == 0) {
            mTryReportMainLn.setVisibility(View.GONE);
        } else {
            mTryReportMainLn.setVisibility(View.VISIBLE);
        }

        String color = "<font color=\"#1C5CB0\">Free reports left:</font> <font color=\"#FF0000\">" + trialLeft + "</font>";
        mTrialLeftTv.setText(Html.fromHtml(color));
    }

    /**
     * Only an is_subscribe of "0" shows Start and hides Cancel; every other value, including ""
     * when no entry arrived, shows Cancel instead.
     */
    private void setButtonForSUbscribe() {
        if (!TextUtils.isEmpty(is_subscribe) && is_subscribe.equals("0")) {
            mAddPremiumStartSubBtn.setVisibility(View.VISIBLE);
            mAddPremiumCancelSubBtn.setVisibility(View.GONE);
        } else {
            mAddPremiumStartSubBtn.setVisibility(View.GONE);
            mAddPremiumCancelSubBtn.setVisibility(View.VISIBLE);
        }
    }

    /**
     * for Subscription
     */
    JSONObject PurchaseReceipt;

    /**
     * Every parsed store result is appended here and the whole list is saved as JSON under
     * PurchaseReceipt_data2, so the saved list grows by one per purchase during this activity's
     * life.
     */
    ArrayList<ReceiptPurchaseDataObject> receiptPurchaseDataObjectArrayList = new ArrayList<>();
    String subScribeId = "";
    String planIdAndroid = "";

    /**
     * Starts a Billing purchase for the given plan; an unpaid result shows Billing's message in an
     * alert, while a paid one builds a receipt holding only productId and posts it to the server.
     */
    public void SubscribeForProduct(final String planIdAndroid) {
        Billing.purchase(this, planIdAndroid, new Billing.PurchaseListener() {
            @Override
            public void onPurchaseFinished(boolean paid, String message) {
                if (!paid) {
                    Global.showAlertDialog(context, message);
                    return;
                }
                try {
                    // the store's receipt, as onActivityResult reads it
                    PurchaseReceipt = new JSONObject().put("productId", planIdAndroid);
                    // This receipt has no orderId, so the payment task builds the transactionid
                    // from the product id and the end time.
                    new ProcessPaymentofAddRecipientAsync().execute();
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        Log.v("resultCode", resultCode + "");
        // Handles only request code 1000, reading the purchase JSON from INAPP_PURCHASE_DATA; any
        // other request, such as 2000 from the cancel button, is ignored.
        if (requestCode == 1000) {
            try {
                data.getIntExtra("RESPONSE_CODE", 0);

                String purchaseData = data.getStringExtra("INAPP_PURCHASE_DATA");
                Log.e("PurchaseData", "$$$ " + purchaseData);
                data.getStringExtra("INAPP_DATA_SIGNATURE");
                // A result other than RESULT_OK records nothing and posts nothing to the server.
                if (resultCode == RESULT_OK) {

                    try {
                        // PurchaseReceipt is replaced before anything else, so the payment task
                        // started below reads this receipt.
                        PurchaseReceipt = new JSONObject(purchaseData);

                        Gson gson = new Gson();
                        ReceiptPurchaseDataObject receiptPurchaseDataObject = new ReceiptPurchaseDataObject();
                        // The saved entry's subScribeId is always "0" here, not the value of the
                        // subScribeId field.
                        receiptPurchaseDataObject.setSubScribeId("0");
                        receiptPurchaseDataObject.setReceiptData(PurchaseReceipt.toString());

                        receiptPurchaseDataObjectArrayList.add(receiptPurchaseDataObject);
                        Pref.setValue(AddPremiumSubscriptionActivity.this,"PurchaseReceipt_data2",gson.toJson(receiptPurchaseDataObjectArrayList));

                        // orderId is optional: it is saved when present and set to "" otherwise,
                        // so a value from an earlier purchase does not remain.
                        if (PurchaseReceipt.has("orderId")) {
                            Pref.setValue(AddPremiumSubscriptionActivity.this, "orderId_data", PurchaseReceipt.getString("orderId"));
                        } else {
                            Pref.setValue(AddPremiumSubscriptionActivity.this, "orderId_data", "");
                        }
                        // productId is required: getString throws when it is missing and the rest
                        // is skipped, although the receipt list was already saved above.
                        Pref.setValue(AddPremiumSubscriptionActivity.this, "productId_data", PurchaseReceipt.getString("productId"));

                        String sku = PurchaseReceipt.getString("productId");
                        Log.e(TAG, "You have bought the " + sku + ". Excellent choice,adventurer!");
                        failure_reason = "";
                        sub_status = "success";
                        Pref.setValue(AddPremiumSubscriptionActivity.this, "failure_reason",failure_reason);
                        Pref.setValue(AddPremiumSubscriptionActivity.this, "sub_status",sub_status);

                        /*
                for add recipient
                */
                        is_payment_flag = 1;
                        // is_payment_flag marks that a store payment went through just before its
                        // receipt is posted.
                        new ProcessPaymentofAddRecipientAsync().execute();
                    } catch (JSONException e) {
                        Log.e(TAG, "Failed to parse purchase data.");
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Takes a receipt in its constructor and posts it to addonprocesspayment, with the
     * transactionid taken from its orderId through optString, so "" when absent; afterwards the
     * add-on list is reloaded.
     */
    class ProcessPaymentAsync_upload_old extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "", responseString = "";
        boolean status = false;
        String subscribeId;
        JSONObject receiptPurchaseData;

        public ProcessPaymentAsync_upload_old(String subScribeId, JSONObject receipt) {
            this.subscribeId = subScribeId;
            this.receiptPurchaseData = receipt;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(AddPremiumSubscriptionActivity.this);
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, 1);
                // The end date is one calendar month from now in whole epoch seconds, with integer
                // division dropping the milliseconds: 1,234,567 ms after adding the month gives
                // "1234".
                Long plusOneMonthTime = cal.getTimeInMillis() / 1000L;
                String enddate = plusOneMonthTime.toString();

                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }

                // The stored user is parsed a second time here, which also refreshes _userInfo
                // when the login check above left the key unchanged.
                String userObject = Global.getPreference("userObject", "");
                if (!userObject.equals("")) {
                    Gson gson1 = new Gson();
                    _userInfo = gson1.fromJson(userObject, UserInfo.class);
                }

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("boss_id", _userInfo.employee.boss_id));
                nameValuePair.add(new BasicNameValuePair("enddate", enddate));
                // subscripId is the activity's id field from the last add-on list response.
                nameValuePair.add(new BasicNameValuePair("subscripId", id));
                nameValuePair.add(new BasicNameValuePair("receipt", receiptPurchaseData.toString()));
                nameValuePair.add(new BasicNameValuePair("deviceType", "android"));
                String transactionID = receiptPurchaseData.optString("orderId");
                nameValuePair.add(new BasicNameValuePair("transactionid", transactionID));
                nameValuePair.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));

                /*----mixpannel----*/
                if (Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equalsIgnoreCase("1") && !Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equals("")) {
                    JSONObject parammixPannel = new JSONObject();
                    parammixPannel.put("sub_param", nameValuePair.toString());
                    ItimepunchApplication.mixpanel.track("Subscription Request(ADD ON BOSS)", parammixPannel);
                }
                /*----mixpannel----*/

                responseMap = ApiFunctions.getResponseString("addonprocesspayment", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // message is set to "Err" only by the catch blocks, so after a normal response it
            // stays "" and no dialog appears; on an error only the analytics failure event is
            // sent.
            if (message.startsWith("Err")) {
                if (Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equalsIgnoreCase("1") && !Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equals("")) {
                    try {
                        JSONObject param = new JSONObject();
                        param.put("Error", "Subscription request failed to treat due to server timeout or internet connectivity disruption");
                        ItimepunchApplication.mixpanel.track("Subscription Response(ADD ON BOSS)", param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            } else if (!message.equals("")) {
                Global.showAlertDialog(AddPremiumSubscriptionActivity.this, message);
            }
            // The add-on list is reloaded in every case, so the buttons and trial count follow
            // what the server now holds.
            new getPremiumSubsctionListAsync().execute();
        }

        public void processResponse(String responseString) throws JSONException {
            JSONObject object = new JSONObject(responseString);
            JSONObject data = object.getJSONObject("data");

            /*----mixpannel----*/
            if (Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equalsIgnoreCase("1") && !Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equals("")) {
                ItimepunchApplication.mixpanel.track("Subscription Response(ADD ON BOSS)", data);
            }
            /*----mixpannel----*/
            status = data.optBoolean("status");
            Log.v("responseCode", data.optString("responseCode") + "--");
        }
    }

    /**
     * Posts PurchaseReceipt to addonprocesspayment after a purchase, started from
     * SubscribeForProduct or onActivityResult, then reloads the add-on list; PurchaseReceipt must
     * be set before execute, as both callers do.
     */
    class ProcessPaymentofAddRecipientAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "", responseString = "";
        boolean status = false;
        int position;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(AddPremiumSubscriptionActivity.this);
        }

        @Override
        protected Void doInBackground(Void... args) {
            try {
                Calendar cal = Calendar.getInstance();
                cal.add(Calendar.MONTH, 1);
                // enddate and the fallback transaction suffix are the same value, the epoch
                // seconds one month from now.
                Long plusOneMonthTime = cal.getTimeInMillis() / 1000L;
                String enddate = plusOneMonthTime.toString();
                String transactionId = plusOneMonthTime.toString();

                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {
                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
                        loginkey = _userInfo.employee.login_key;
                    }
                }
                String userObject = Global.getPreference("userObject", "");
                if (!userObject.equals("")) {
                    Gson gson1 = new Gson();
                    _userInfo = gson1.fromJson(userObject, UserInfo.class);
                }

                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("boss_id", _userInfo.employee.boss_id));
                nameValuePair.add(new BasicNameValuePair("enddate", enddate));
                nameValuePair.add(new BasicNameValuePair("subscripId", id));
                nameValuePair.add(new BasicNameValuePair("receipt", PurchaseReceipt.toString()));
                nameValuePair.add(new BasicNameValuePair("deviceType", "android"));
                if (PurchaseReceipt.has("orderId")) {
                    nameValuePair.add(new BasicNameValuePair("transactionid", PurchaseReceipt.getString("orderId")));
                } else {
                    // Without an orderId the transactionid is built from the parts: productId
                    // "plan_a" and end time "1234" give "transactionId.plan_a1234".
                    nameValuePair.add(new BasicNameValuePair("transactionid", "transactionId." + PurchaseReceipt.getString("productId") + transactionId));
                }
                nameValuePair.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));

                /*----mixpannel----*/
                if (Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equalsIgnoreCase("1") && !Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equals("")) {
                    JSONObject parammixPannel = new JSONObject();
                    parammixPannel.put("sub_param", nameValuePair.toString());
                    ItimepunchApplication.mixpanel.track("Subscription Request(ADD ON BOSS)", parammixPannel);
                }
                /*----mixpannel----*/

                responseMap = ApiFunctions.getResponseString("addonprocesspayment", nameValuePair, true);
                responseString = responseMap.get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            Global.dismissProgressDialog();
            // Only exceptions set message to "Err"; then the network error alert appears, after
            // the analytics failure event when logging is on. Otherwise message stays "" and
            // nothing is shown.
            if (message.startsWith("Err")) {
                if (Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equalsIgnoreCase("1") && !Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equals("")) {
                    try {
                        JSONObject param = new JSONObject();
                        param.put("Error", "Subscription request failed to treat due to server timeout or internet connectivity disruption");
                        ItimepunchApplication.mixpanel.track("Subscription Response(ADD ON BOSS)", param);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                Global.showAlertDialog(AddPremiumSubscriptionActivity.this, getResources().getString(R.string.txt_network_error));
            } else if (!message.equals("")) {
                Global.showAlertDialog(AddPremiumSubscriptionActivity.this, message);
            }
            // Reloading the add-on list refreshes is_subscribe, so Start gives way to Cancel once
            // the server has recorded the purchase.
            new getPremiumSubsctionListAsync().execute();
        }

        public void processResponse(String responseString) throws JSONException {
            JSONObject object = new JSONObject(responseString);
            JSONObject data = object.getJSONObject("data");

            /*----mixpannel----*/
            if (Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equalsIgnoreCase("1") && !Pref.getValue(AddPremiumSubscriptionActivity.this, "PREF_IS_LOG_ENABLED_MP", "").equals("")) {
                ItimepunchApplication.mixpanel.track("Subscription Response(ADD ON BOSS)", data);
            }
            /*----mixpannel----*/
            if (status = data.optBoolean("status")){
                Constants.firebaseAnalyticsEntry("buy_subscription");
            }
        }
    }

    /**
     * Logs page events for the details WebView and closes Global's progress dialog when a page
     * finishes or fails to load.
     */
    private class MyWebClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Log.d("Page loaded", "loaded");
            // Returning the default result lets the WebView itself load any link tapped in the
            // page.
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap facIcon) {
            super.onPageStarted(view, url, facIcon);
            Log.d("Page started", "started");
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            Log.d("Page finished", "finished");
            Global.dismissProgressDialog();
        }

        @Override
        public void onLoadResource(WebView view, String url) {
            super.onLoadResource(view, url);
            Log.d("received ", "load resource");
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description,
                                    String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            Global.dismissProgressDialog();
        }
    }

    /**
     * Set when the activity is constructed, so it exists before any adapter is given it; the
     * adapter passes a row position, the id is read from the shared list at that position and the
     * delete request is sent, or a toast is shown when offline.
     */
    OnClickSelectedDeletePremiumRecipientListener onClickSelectedDeletePremiumRecipientListener = new OnClickSelectedDeletePremiumRecipientListener() {
        @Override
        public void onclickdeletePremiumRecipient(int position) {
            if (CheckInternet.isInternetConnected(context)) {
                String id = addPremiumRecipientObjectArrayList.get(position).getId();
                new deletePremiumEmailRecipientAPI(id).execute();
            } else {
                CheckInternet.make_toast(context);
            }
        }
    };
}
