/*
 * Shows the detail rows of one report, chosen by the title and timestamp in a ReportDetailObject
 * passed as the "OBJECT" intent extra. onCreate reads that extra, titles the toolbar and prepares
 * the list, and each onResume starts GetDetailAsync, which queries DBFunctions on a background
 * thread into the shared data field and then fits the matching list adapter on the main thread.
 * The report kind is found by comparing the title with localized string resources, once for the
 * query and again for the adapter. The activity also keeps a download menu icon in step with the
 * shared Global.isUpdatesAvailable flag: onStart and a local "Simple_notification" broadcast run
 * checkForUpdates, whose isUpdated callback shows the icon, and the download item starts a sync
 * whose updateDownloaded callback hides it.
 */
package com.obtezo.itimepunchplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.obtezo.adapter.ReportCashadvancesListAdapter;
import com.obtezo.adapter.ReportClockinoutListAdapterNew;
import com.obtezo.adapter.ReportComptimetrackingListAdapter;
import com.obtezo.adapter.ReportMileageExpenseListAdapter;
import com.obtezo.adapter.ReportOtherExpenseListAdapter;
import com.obtezo.adapter.ReportOvertimeListAdapter;
import com.obtezo.adapter.ReportVacationsickListAdapter;
import com.obtezo.adapter.ReportjobinoutListAdapter;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.ReportDetailObject;
import com.obtezo.model.UserInfo;

import java.util.ArrayList;

/**
 * Implements the three listener interfaces so that the update-check and sync tasks can call back
 * isUpdated and updateDownloaded, and connectivity changes can reach onNetworkConnectionChanged.
 */
public class ReportMoreDetailActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener,
        ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Rows of the current report, held as Object because each report kind has its own row type;
     * doInBackground replaces the list and onPostExecute reads it.
     */
    ArrayList<Object> data;
    /**
     * Stays null when no user JSON is saved in preferences.
     */
    UserInfo _userObject = null;
    /**
     * 0 until init has run; onResume reads it to decide whether to repeat the setup.
     */
    int isInit = 0;
    Toolbar toolbar;
    Bundle b = null;
    /**
     * title selects both the query and the adapter, and header is a timestamp string used for the
     * toolbar date and as the query argument.
     */
    ReportDetailObject rptDetailObj = null;
    /**
     * Null until onCreateOptionsMenu runs, which is why isUpdated and checkForUpdates test
     * downloadItem before using it.
     */
    private MenuItem downloadItem,internetItem;

    /* Variable Declaration */

    ListView lvItems;
    /* ********
     * ActivityMethod
     * define Activity Life cycle Methods
     * ********
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);

        // An empty default means no saved user, and parsing is skipped.
        String objectData = Global.getPreference("userObject", "");
        if (!objectData.equals("")) {
            Gson gson = new Gson();
            _userObject = gson.fromJson(objectData, UserInfo.class);
        }

        setContentView(R.layout.activity_report_more_detail);
        b = getIntent().getExtras();
        if (b != null) {
            // setActionBar reads rptDetailObj.header and title directly, so the screen depends on
            // this extra.
            rptDetailObj = (ReportDetailObject) b.get("OBJECT");
        }
        setActionBar();
        init();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the exit animation after the activity has begun finishing.
        Global.activityexitAnim(ReportMoreDetailActivity.this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate already calls init, so by the first onResume isInit is 1 and normally only the
        // else branch runs; either way the list is reloaded on every resume, for example after
        // returning from another screen.
        if (isInit == 0) {
            b = getIntent().getExtras();
            if (b != null) {
                rptDetailObj = (ReportDetailObject) b.get("OBJECT");
            }
            setActionBar();
            init();
            new GetDetailAsync().execute();
        } else {
            new GetDetailAsync().execute();
        }
        // Registered here and unregistered in onPause, so update broadcasts are handled only while
        // the screen is in the foreground.
        LocalBroadcastManager.getInstance(ReportMoreDetailActivity.this).registerReceiver(mMessageReceiver1,
                new IntentFilter("Simple_notification"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(ReportMoreDetailActivity.this).unregisterReceiver(mMessageReceiver1);
    }

    /*
     * ****************
     * Custom method
     * *********************
     */

    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        ((AppCompatActivity) this).getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        // header is a decimal timestamp string; a non-numeric value makes Long.parseLong throw
        // NumberFormatException.
        String date = DU.getDateFromTimestamp(Long.parseLong(rptDetailObj.header));

        TextView logo = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title is followed by the formatted date in parentheses, with no space between them.
        logo.setText(rptDetailObj.title+ "("+date+")");
    }

    public void init() {

        // A fresh list so that rows from an earlier report are not shown.
        data = new ArrayList<Object>();
        lvItems = (ListView) findViewById(R.id.lvItems);
        // Taps on a row have no effect.
        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        isInit = 1;
    }


        /* ********
     * Menu
     * ********
     */

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first stops items from being added twice when the menu is rebuilt.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        this.getMenuInflater().inflate(R.menu.menu_fragments, menu);
        // Items are taken by position, 0 as download and 1 as internet, so reordering
        // menu_fragments would change which item these fields hold.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        // Visibility follows the shared flag, so an update found on another screen shows here too.
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int itemId = item.getItemId();
        if (itemId == android.R.id.home) {
            // Goes through onBackPressed so the exit animation also plays for the toolbar arrow.
            onBackPressed();
        }  else if(itemId == R.id.check_internet){
            Global.showAlertDialog(ReportMoreDetailActivity.this, getResources().getString(R.string.txt_network_error));
        }else if (itemId == R.id.menu_download){
            // Download the available updates
            ManualServerToServerAsync1 updateTask = new ManualServerToServerAsync1(this,this);
            // The activity implements UpdateDownloadedListener, and updateDownloaded hides the
            // icon once the download succeeds.
            updateTask.execute();
        }
        return super.onOptionsItemSelected(item);
    }

    // Restarts the update check when a local notification is broadcast
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reruns the update check and refreshes the download icon.
            checkForUpdates();
        }
    };

    public boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null when there is no default network, which the check
        // below treats as offline.
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();

        if (activeNetwork != null
                && activeNetwork.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    public void onNetworkConnectionChanged(boolean isConnected) {
        // The isConnected argument is not used; the state is asked of ConnectivityReceiver again.
        boolean isconnected = ConnectivityReceiver.isConnected(ReportMoreDetailActivity.this);
        Log.v("internet",":"+isconnected);
        if(isconnected)
        {
            // Here syncing is done
            ManualServerToServerAsync1 updateTask = new ManualServerToServerAsync1(ReportMoreDetailActivity.this,
                    ReportMoreDetailActivity.this);
            updateTask.execute();
            // LocalBroadcastManager keeps each registration separately, so removing the receiver
            // before adding it keeps a single registration and stops each broadcast from running
            // checkForUpdates twice.
            LocalBroadcastManager.getInstance(ReportMoreDetailActivity.this).unregisterReceiver(mMessageReceiver1);
            LocalBroadcastManager.getInstance(ReportMoreDetailActivity.this).registerReceiver(mMessageReceiver1,
                    new IntentFilter(
                            "Simple_notification"));
        } else{
            // While offline, update broadcasts are ignored until reconnection or the next onResume
            // registers the receiver again.
            LocalBroadcastManager.getInstance(ReportMoreDetailActivity.this).unregisterReceiver(mMessageReceiver1);
        }
    }

    @Override
    public void isUpdated(boolean updatesAvailable) {
        // A false result changes nothing, so a hidden icon stays hidden.
        if(updatesAvailable){
            //Show download menu item to indicate there is an update
            Global.isUpdatesAvailable = true;
            // Before onCreateOptionsMenu() runs, it shows the item from the flag.
            if (downloadItem != null)
                downloadItem.setVisible(true);
        }
    }



    @Override
    public void updateDownloaded(boolean updateDownloaded) {
        if (updateDownloaded) {
            // Update is downloaded, hide menu item
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            checkForUpdates();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Runs each time the activity becomes visible, before onResume.
        checkForUpdates();
    }

    private void checkForUpdates() {

        // A new check starts only when no update is known yet; its result arrives through
        // isUpdated.
        if (!Global.isUpdatesAvailable) {
            CheckForUpdate checkTask = new CheckForUpdate(this, this);
            checkTask.execute();
        }
        // Runs even when the check is skipped, so the icon matches the flag at once.
        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    /* ********
     * AsyncCall
     * ********
     */

    public class GetDetailAsync extends AsyncTask<Void, Void, Void> {
        protected GetDetailAsync() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            // Any exception, including a null rptDetailObj, is swallowed; data then stays the
            // empty list made below and the screen shows no rows.
            try {
                data = new ArrayList<Object>();
                // Each test is separate and at most one title is expected to match; a title
                // matching none leaves data empty.
                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_clock_in_out))){
                    data = DBFunctions.getTimeTrackingReport(rptDetailObj.header);
                }
                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_sub_job_time_tracking))){
                    data = DBFunctions.getSubJobTimeTrackingReport(rptDetailObj.header);
                }
                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_mileage_expense))){
                    data = DBFunctions.getExpenseReport(rptDetailObj.header);
                }
                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_other_expense))){
                    data = DBFunctions.getOtherExpenseReport(rptDetailObj.header);
                }
                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_overtime_hours))){
                    data = DBFunctions.getOvertimeReports(rptDetailObj.header);
                }
                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_comp_time_tracking))){
                    data = DBFunctions.getComptimetrackingReports(rptDetailObj.header);
                }
                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_cash_advance))){
                    data = DBFunctions.getCashAdvancesReports(rptDetailObj.header);
                }
                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_vacation_sick))){
                    // Vacation and sick reports use different queries but share one adapter type
                    // below.
                    data = DBFunctions.getVacationReports(rptDetailObj.header);
                }
                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_sickval))){
                    data = DBFunctions.getSickReports(rptDetailObj.header);
                }

            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // With no rows, the list is left empty.
            lvItems.setAdapter(null);
            // With size 0 the adapter stays null, so the list is blank rather than showing old
            // rows.
            if(data.size() != 0){

                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_clock_in_out))){

                    // The removal callback does nothing, so the list is not reloaded when this
                    // adapter reports a deleted row.
                    ReportClockinoutListAdapterNew adapter = new ReportClockinoutListAdapterNew(ReportMoreDetailActivity.this, data, new ItemRemovedListener() {
                        @Override
                        public void itemRemoved(boolean isItemDeleted) {
                        }
                    });

                    lvItems.setAdapter(adapter);
                }

                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_sub_job_time_tracking))){

                    ReportjobinoutListAdapter adapter = new ReportjobinoutListAdapter(ReportMoreDetailActivity.this, data);
                    lvItems.setAdapter(adapter);
                }

               if(rptDetailObj.title.equals(getResources().getString(R.string.txt_mileage_expense))){

                    ReportMileageExpenseListAdapter adapter = new ReportMileageExpenseListAdapter(ReportMoreDetailActivity.this, data);
                    lvItems.setAdapter(adapter);
                }

                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_other_expense))){

                    ReportOtherExpenseListAdapter adapter = new ReportOtherExpenseListAdapter(ReportMoreDetailActivity.this, data);
                    lvItems.setAdapter(adapter);
                }

                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_overtime_hours))){

                    ReportOvertimeListAdapter adapter = new ReportOvertimeListAdapter(ReportMoreDetailActivity.this, data);
                    lvItems.setAdapter(adapter);
                }

                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_comp_time_tracking))){

                    ReportComptimetrackingListAdapter adapter = new ReportComptimetrackingListAdapter(ReportMoreDetailActivity.this, data);
                    lvItems.setAdapter(adapter);
                }

                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_cash_advance))){

                    ReportCashadvancesListAdapter adapter = new ReportCashadvancesListAdapter(ReportMoreDetailActivity.this, data);
                    lvItems.setAdapter(adapter);
                }

                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_vacation_sick))){

                    ReportVacationsickListAdapter adapter = new ReportVacationsickListAdapter(ReportMoreDetailActivity.this, data);
                    lvItems.setAdapter(adapter);
                }

                if(rptDetailObj.title.equals(getResources().getString(R.string.txt_sickval))){

                    ReportVacationsickListAdapter adapter = new ReportVacationsickListAdapter(ReportMoreDetailActivity.this, data);
                    lvItems.setAdapter(adapter);
                }



            }
        }
    }
}
