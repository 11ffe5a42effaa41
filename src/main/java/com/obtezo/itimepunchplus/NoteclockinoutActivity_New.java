/*
 * Lets the user save a note for one sub-job time-tracking entry passed in the intent extras under
 * "OBJECT". The note is written locally through DBConnect.updateSubJobnote and, when online, the
 * result is handed to UploadtoServerAsync. onCreate decodes the signed-in user from the
 * "userObject" preference and reads the entry before init and fillData use them. The options menu,
 * the connectivity callback and a local "Simple_notification" broadcast drive update checks and
 * server sync. They share the static Global.isUpdatesAvailable flag and the cached download menu
 * item.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.Global;
import com.obtezo.model.SubJobTimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements the update-check, update-download and connectivity listener callbacks so the
 * background tasks it starts report back here.
 */
public class NoteclockinoutActivity_New extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {

    Button btnSaveNote;
    EditText edNote;
    TextView tvNote;
    /**
     * The sub-job entry being annotated; its guid keys the database update and its emp_inTime
     * decides whether fillData clears the note field.
     */
    SubJobTimeTrackingObject tObj;
    /**
     * Stays null when the "userObject" preference is empty; a save then fails on
     * _userObject.employee and lands in the catch, which shows the generic error dialog.
     */
    UserInfo _userObject = null;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {


        // Window features must be requested before content is added, so this precedes
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Stores "from_note_subjob" as "yes" in preferences each time the screen is created.
        Pref.setValue(this, "from_note_subjob", "yes");
        String temp = Global.getPreference("userObject", "");
        if (!temp.equals("")) {
            Gson gson = new Gson();
            _userObject = gson.fromJson(temp, UserInfo.class);
        }

        Bundle b1 = getIntent().getExtras();
        if (b1 != null) {
            // The entry is cast from the "OBJECT" extra, and its current note and guid are logged
            // at error level.
            tObj = (SubJobTimeTrackingObject) b1.get("OBJECT");
            Log.e("note", tObj.emp_notes + "-------" + tObj.guid);
        }

        // The layout must be inflated before setActionBar and init look up views by id.
        setContentView(R.layout.activity_noteclockinout_new);
        setActionBar();
        init();
        fillData();

        tObj.emp_notes.length();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // The title is the literal "Notes" rather than a string resource.
        tvTitle.setText("Notes");
    }


    public void init() {

        edNote = (EditText) findViewById(R.id.edNote);
        tvNote = (TextView) findViewById(R.id.tvNote);
        btnSaveNote = (Button) findViewById(R.id.btnSaveNote);


        Global.setTextWatcher(this, edNote, tvNote);


        btnSaveNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whitespace-only input counts as empty and skips the write; otherwise the
                // untrimmed text is saved.
                if (edNote.getText().toString().trim().equals("")) {
                    Global.showAlertDialog(NoteclockinoutActivity_New.this, getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    try {

                        // A result above zero counts as success for both the offline dialog and
                        // the upload step; zero or less selects the error message.
                        long result = DBConnect.updateSubJobnote(tObj.guid,
                                _userObject.employee.emp_id,
                                edNote.getText().toString());
                        Log.e("result", result + "------");


                        // Offline, only the local update happens and its outcome is shown;
                        // no upload task is started.
                        if (!CheckInternet.isInternetConnected(NoteclockinoutActivity_New.this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(NoteclockinoutActivity_New.this);
                            builder.setMessage(getResources().getString(result > 0 ? R.string.txt_success_insert : R.string.txt_error));
                            builder.setTitle(getResources().getString(R.string.txt_title));
                            builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                }
                            });

                            AlertDialog alert = builder.create();
                            alert.show();
                        }


                        // Online, the upload task starts for either outcome, carrying the success
                        // or error text and 1 as its last argument.
                        if (CheckInternet.isInternetConnected(NoteclockinoutActivity_New.this)) {


                            if (result > 0) {
                                UploadtoServerAsync _async = new UploadtoServerAsync(NoteclockinoutActivity_New.this, result, getResources().getString(R.string.txt_success_insert), 1);
                                _async.execute();
                            } else {

                                UploadtoServerAsync _async = new UploadtoServerAsync(NoteclockinoutActivity_New.this, result, getResources().getString(R.string.txt_error), 1);
                                _async.execute();

                            }


                        }


                    } catch (Exception e) {
                        // Any exception from the update or from starting the upload is printed and
                        // reported as a generic error.
                        e.printStackTrace();
                        Global.showAlertDialog(NoteclockinoutActivity_New.this, getResources().getString(R.string.txt_error));
                    }


                }

            }
        });


    }

    /**
     * Only clears edNote when emp_inTime is ""; otherwise the field keeps whatever the layout gave
     * it, so stored notes are not loaded here.
     */
    void fillData() {

        if (tObj.emp_inTime.equals("")) {

            edNote.setText("");
        }
    }

    /**
     * Items are cached by position, so menu_add_items must keep the download item first and the
     * internet item second. The download item shows only while an update is flagged, and the
     * internet item ends hidden either way.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_add_items, menu);
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        if (isInternetConnected(this))
            internetItem.setVisible(false);
        else
            internetItem.setVisible(false);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Renames the menu_save item to "Done" each time the menu is prepared.
        MenuItem item = menu.findItem(R.id.menu_save);
        item.setTitle("Done");
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home and menu_save both act as back so the exit animation runs; each case then reaches
        // the superclass call.
        switch (item.getItemId()) {

            case R.id.check_internet:
                Global.showAlertDialog(NoteclockinoutActivity_New.this, getResources().getString(R.string.txt_network_error));
                break;
            case R.id.menu_download:
                ManualServerToServerAsync1 _async = new ManualServerToServerAsync1(NoteclockinoutActivity_New.this, this);
                _async.execute();
                break;
            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.menu_save:
                onBackPressed();
                break;

        }
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The passed flag is not used; connectivity is queried again. On connect a sync starts and
        // the receiver is registered; on loss it is unregistered.
        boolean isConnected1 = ConnectivityReceiver.isConnected(NoteclockinoutActivity_New.this);

        Log.v("internet", ":" + isConnected1);

        if (isConnected1) {

            ManualServerToServerAsync1 _async = new ManualServerToServerAsync1(NoteclockinoutActivity_New.this, this);
            _async.execute();
            internetItem.setVisible(false);
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver1, new IntentFilter("Simple_notification"));
        } else {
            internetItem.setVisible(false);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver1);
        }

    }

    /**
     * Each "Simple_notification" broadcast reruns onStart, refreshing the update check and the
     * download item visibility.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NoteclockinoutActivity_New.this.onStart();
        }
    };

    /**
     * Both stay null until the menu is created, hence the null checks in onStart and isUpdated.
     */
    MenuItem downloadItem, internetItem;

    @Override
    protected void onStart() {
        super.onStart();
        // The update check runs only while no update is flagged; its answer arrives through
        // isUpdated.
        if (!Global.isUpdatesAvailable) {
            CheckForUpdate _update = new CheckForUpdate(NoteclockinoutActivity_New.this, this);
            _update.execute();
        }
        if (downloadItem != null)
            downloadItem.setVisible(Global.isUpdatesAvailable);


    }


    /**
     * A connecting network counts as connected; no active network gives false.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Parses both strings as yyyy-MMM-dd in the default locale. It returns true when date2 equals
     * or follows date1, and false when date2 is earlier or either string fails to parse.
     */
    public boolean checkDateValidation(String date1, String date2) {
        Date d1 = null;
        Date d2 = null;
        try {

            SimpleDateFormat s1 = new SimpleDateFormat("yyyy-MMM-dd");
            d1 = s1.parse(date1);

            SimpleDateFormat s2 = new SimpleDateFormat("yyyy-MMM-dd");
            d2 = s2.parse(date2);
            if (d2.equals(d1)) {

                return true;
            }
            if (d2.after(d1)) {
                return true;
            } else {
                return false;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }


    @Override
    public void isUpdated(boolean isUpdated) {

        // Only a true result sets the shared flag and shows the download item, if the menu exists.
        if (isUpdated) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null)
                downloadItem.setVisible(true);
        }

    }

    @Override
    public void updateDownloaded(boolean isUpdated) {

        // Clears the flag and hides the item, then onStart starts a new update check because the
        // flag is now false.
        if (isUpdated) {
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();

        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // The receiver is registered only between onResume and onPause.
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver1, new IntentFilter("Simple_notification"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver1);
    }

}
