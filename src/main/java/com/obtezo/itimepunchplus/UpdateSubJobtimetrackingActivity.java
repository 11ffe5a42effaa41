/*
 * Lets the user edit an existing job record that arrives in the intent extras under "OBJECT".
 * Title, rate and description are prefilled, and the save menu item writes them back with
 * DBConnect.updateJobs. Save also rejects values that start with a space. When offline it only
 * shows a local success dialog that closes the screen; when online it hands the row id to
 * UploadtoServerAsync. The download toolbar item follows Global.isUpdatesAvailable through
 * CheckForUpdate on start, and a regained connection starts a manual sync.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.Global;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.utils.CheckInternet;

public class UpdateSubJobtimetrackingActivity extends AppCompatActivity implements CheckForUpdateListener,
        UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {
    EditText edJobtitle, edJobrate, edJobdesc;
    TextView tvJobtitle, tvJobrate, tvJobdesc;
    /**
     * Job being edited, taken from the intent extras; fillData reads it and save uses its guid, so
     * it must be present before fillData runs.
     */
    JobtimetrackingObject tObj = null;
    Toolbar toolbar;
    /**
     * Both items are set only in onCreateOptionsMenu and stay null until then; onStart and
     * isUpdated check downloadItem for null.
     */
    private MenuItem downloadItem, internetItem;
    /**
     * Any broadcast it receives reruns onStart, which refreshes the update check and the download
     * item.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Content transitions must be requested before super.onCreate and setContentView add any
        // content.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tObj = (JobtimetrackingObject) extras.get("OBJECT");
        }

        // Views must be bound by init before fillData writes the job's values into them.
        setContentView(R.layout.activity_updatesubjobtimetracking);
        setActionBar();
        init();
        fillData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    /**
     * Hides the default title and puts the text in the toolbar's tvtitle view; the up arrow is
     * delivered as android.R.id.home.
     */
    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getResources().getString(R.string.txt_title_update_new_job));
    }

    /**
     * Labels are made visible only where the stored job value is empty.
     */
    public void fillData() {
        edJobtitle.setText(tObj.job_title);
        edJobrate.setText(tObj.job_rate);
        edJobdesc.setText(tObj.job_desc);
        if(tObj.job_title.equals("")){
            tvJobtitle.setVisibility(View.VISIBLE);
        }
        if(tObj.job_rate.equals("")){
            tvJobrate.setVisibility(View.VISIBLE);
        }
        if(tObj.job_desc.equals("")){
            tvJobdesc.setVisibility(View.VISIBLE);
        }
    }

    public void init() {
        edJobtitle = (EditText) this.findViewById(R.id.edJobtitle);
        edJobrate = (EditText) this.findViewById(R.id.edJobrate);
        edJobdesc = (EditText) this.findViewById(R.id.edJobdesc);
        tvJobtitle = (TextView) this.findViewById(R.id.tvJobtitle);
        tvJobrate = (TextView) this.findViewById(R.id.tvJobrate);
        tvJobdesc = (TextView) this.findViewById(R.id.tvJobdesc);
        // Each edit field is paired with its label view through Global.setTextWatcher.
        Global.setTextWatcher(this, edJobtitle, tvJobtitle);
        Global.setTextWatcher(this, edJobrate, tvJobrate);
        Global.setTextWatcher(this, edJobdesc, tvJobdesc);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_add_items, menu);
        // Index 0 is the download item and index 1 is kept as internetItem, whose visibility this
        // menu code leaves as inflated.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_save:
                // Fields must be non-empty and must not start with a space: a rate of " 12" is
                // rejected, while "12 " is accepted.
                if (!edJobdesc.getText().toString().equals("")
                        && !edJobrate.getText().toString().equals("")
                        && !edJobtitle.getText().toString().equals("")
                        && !edJobdesc.getText().toString().startsWith(" ")
                        && !edJobrate.getText().toString().startsWith(" ")
                        && !edJobtitle.getText().toString().startsWith(" ")) {
                    try {

                        // Arguments go in the order description, rate, title after the guid.
                        long _id = DBConnect.updateJobs(tObj.guid, edJobdesc.getText().toString(), edJobrate.getText().toString(), edJobtitle.getText().toString());
                        // Uses CheckInternet rather than this class's isInternetConnected.
                        // Offline, the database update has already run, so a success dialog
                        // appears regardless of _id, and its OK button closes the screen.
                        if (!CheckInternet.isInternetConnected(this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(this);
                            builder.setMessage(getResources().getString(R.string.txt_success_update));
                            builder.setTitle(getResources().getString(R.string.txt_title));
                            builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    onBackPressed();
                                    dialog.dismiss();
                                }
                            });
                            AlertDialog alert = builder.create();
                            alert.show();
                        } else {
                            // Online, a returned id above zero picks the success message and
                            // anything else the error message; the upload starts either way.
                            if (_id > 0) {
                                new UploadtoServerAsync(UpdateSubJobtimetrackingActivity.this, _id, getResources().getString(R.string.txt_success_update)).execute();
                            } else {
                                new UploadtoServerAsync(UpdateSubJobtimetrackingActivity.this, _id, getResources().getString(R.string.txt_error)).execute();
                            }
                        }
                    } catch (Exception e) {
                        // Unlike the save branch, a failure here is not logged and shows only a
                        // generic error dialog.
                        Global.showAlertDialog(UpdateSubJobtimetrackingActivity.this, getResources().getString(R.string.txt_error));
                    }

                } else {
                    Global.showAlertDialog(UpdateSubJobtimetrackingActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                }
                break;
            case R.id.menu_download:
                new ManualServerToServerAsync1(UpdateSubJobtimetrackingActivity.this, UpdateSubJobtimetrackingActivity.this).execute();
                break;
            case R.id.check_internet:
                Global.showAlertDialog(UpdateSubJobtimetrackingActivity.this, getResources().getString(R.string.txt_network_error));
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores the isConnected argument and re-queries ConnectivityReceiver; only a reconnect
        // does anything, starting a manual sync.
        boolean isInternetConnected = ConnectivityReceiver.isConnected(UpdateSubJobtimetrackingActivity.this);
        Log.v("internet", ":" + isInternetConnected);
        if (isInternetConnected) {

            new ManualServerToServerAsync1(UpdateSubJobtimetrackingActivity.this, UpdateSubJobtimetrackingActivity.this).execute();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs only while no update is flagged, then the download item is synced to the
        // flag if the menu exists.
        if (!Global.isUpdatesAvailable) {
            new CheckForUpdate(UpdateSubJobtimetrackingActivity.this, UpdateSubJobtimetrackingActivity.this).execute();
        }

        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    /**
     * Checks whether a network connection is available or being established.
     *
     * @return true if connected or connecting
     */

    public boolean isInternetConnected(Context context) {

        ConnectivityManager conMgr = (ConnectivityManager) context.getSystemService(Activity.CONNECTIVITY_SERVICE);

        // getActiveNetworkInfo returns null with no active network, hence the null check before
        // isConnectedOrConnecting.
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());

    }

    @Override
    public void isUpdated(boolean result) {
        // Only a true result changes state; false leaves the flag and menu as they were.
        if (result) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean result) {
        if (result) {
            // Clearing the flag first makes the following onStart launch a new CheckForUpdate.
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }

    @Override
    public void onResume() {
        // Only calls the superclass.
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
