/*
 * Lets the user record a note and a tip amount for one time-tracking entry passed in the intent
 * extras under "OBJECT". Each field is saved locally through DBConnect and, when online, the
 * returned result is handed to UploadtoServerAsync. onCreate decodes the signed-in user from the
 * "userObject" preference and reads the entry before init and fillData, which both depend on them.
 * Update checks and server sync run from the options menu, the connectivity callback and a local
 * "Simple_notification" broadcast. These share the static Global.isUpdatesAvailable flag and the
 * cached download menu item.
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
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Implements the update-check, update-download and connectivity listener callbacks so the
 * background tasks it starts can report back to it.
 */
public class NoteclockinoutActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {

/**
 * Bound in init; each edit field is paired with its label view through Global.setTextWatcher.
 */
Button btnSaveTip,btnSaveNote;
    EditText edAmount,edNote;
    TextView tvAmount,tvNote;
    /**
     * The entry being annotated, taken from the intent extras; its guid keys both database updates
     * and its emp_inTime decides what fillData shows.
     */
    TimeTrackingObject tObj;
    /**
     * Stays null when the "userObject" preference is empty; the save handlers then fail on
     * _userObject.employee and land in their catch, which shows the generic error dialog.
     */
    UserInfo _userObject=null;

    Toolbar toolbar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {



        // Window features must be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // Stores "from_note" as "yes" in preferences each time the screen is created.
        Pref.setValue(this, "from_note", "yes");

        // Global.getPreference falls back to "" here, and only a non-empty value is parsed with
        // Gson into a UserInfo.
        String temp= Global.getPreference("userObject", "");
        if(!temp.equals(""))
        {
            Gson gson=new Gson();
            _userObject=gson.fromJson(temp,UserInfo.class);
        }

        Bundle b1=getIntent().getExtras();
        if(b1!=null)
            tObj=(TimeTrackingObject) b1.get("OBJECT");

        // The layout must be inflated before setActionBar and init look up views by id.
        setContentView(R.layout.activity_noteclockinout);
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
     * Uses the layout's toolbar as the action bar with an up arrow, hides the default title and
     * writes the notes/tips string into the custom tvtitle view instead.
     */
    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvTitle.setText(getResources().getString(R.string.txt_title_notes_tips));
    }


    public void init() {
        edAmount = (EditText) findViewById(R.id.edAmount);
        edNote = (EditText) findViewById(R.id.edNote);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        tvNote = (TextView) findViewById(R.id.tvNote);
        btnSaveNote= (Button) findViewById(R.id.btnSaveNote);
        btnSaveTip= (Button) findViewById(R.id.btnSaveTip);

        Global.setTextWatcher(this,edAmount,tvAmount);
        Global.setTextWatcher(this,edNote,tvNote);


        btnSaveNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Whitespace-only input such as "   " counts as empty and skips the database
                // write; otherwise the untrimmed text is what gets saved.
                if (edNote.getText().toString().trim().equals(""))
                {
                    Global.showAlertDialog(NoteclockinoutActivity.this,getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    try {

                        // A result above zero counts as success for both the offline dialog and
                        // the upload step below; zero or less selects the error message.
                        long result = DBConnect.updateNotesClockVal(tObj.guid,
                                _userObject.employee.emp_id,
                                edNote.getText().toString());



                        // Offline, only the local update happens and its result message is shown
                        // here; no upload task is started.
                        if (!CheckInternet.isInternetConnected(NoteclockinoutActivity.this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(NoteclockinoutActivity.this);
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


                        // Only the note handler resets "finish_activity" to "0", and it does so
                        // whether or not the device is online.
                        Pref.setValue(NoteclockinoutActivity.this, "finish_activity", "0");



                        // Online, the upload task starts for either outcome; only the message it
                        // receives differs, and the last argument is 1 in both branches.
                        if (CheckInternet.isInternetConnected(NoteclockinoutActivity.this)) {


                            if (result > 0) {
                                UploadtoServerAsync _async = new UploadtoServerAsync(NoteclockinoutActivity.this, result, getResources().getString(R.string.txt_success_insert),1);
                                _async.execute();
                            } else {

                                UploadtoServerAsync _async = new UploadtoServerAsync(NoteclockinoutActivity.this, result, getResources().getString(R.string.txt_error),1);
                                _async.execute();

                            }


                        }





                    } catch (Exception e) {
                        // Any exception from the update or from starting the upload, including a
                        // null entry or user, is logged and reported as a generic error.
                        Log.e("NoteclockinoutActivity", "note save", e);
                        Global.showAlertDialog(NoteclockinoutActivity.this, getResources().getString(R.string.txt_error));
                    }



                }

            }
        });

        btnSaveTip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Same blank check as the note button, applied to the amount; the amount is stored
                // as the entered text, with no numeric parsing here.
                if (edAmount.getText().toString().trim().equals(""))
                {
                    Global.showAlertDialog(NoteclockinoutActivity.this,getResources().getString(R.string.txt_please_fill_all_detail));
                } else {
                    try {

                        // Writes the tip for the same guid and employee; as with notes, a result
                        // above zero means success.
                        long result = DBConnect.updateTipsClockVal(tObj.guid,
                                _userObject.employee.emp_id,
                                edAmount.getText().toString());



                        // Offline, only the outcome of the local write is shown and no upload is
                        // started.
                        if (!CheckInternet.isInternetConnected(NoteclockinoutActivity.this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(NoteclockinoutActivity.this);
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



                        // Online, the upload runs whatever the result, carrying either the success
                        // or the error text.
                        if (CheckInternet.isInternetConnected(NoteclockinoutActivity.this)) {


                            if (result > 0) {
                                UploadtoServerAsync _async = new UploadtoServerAsync(NoteclockinoutActivity.this, result, getResources().getString(R.string.txt_success_insert),1);
                                _async.execute();
                            } else {

                                UploadtoServerAsync _async = new UploadtoServerAsync(NoteclockinoutActivity.this, result, getResources().getString(R.string.txt_error),1);
                                _async.execute();

                            }


                        }





                    } catch (Exception e) {
                        Log.e("NoteclockinoutActivity", "tip save", e);
                        Global.showAlertDialog(NoteclockinoutActivity.this, getResources().getString(R.string.txt_error));
                    }



                }


            }
        });

    }

    /**
     * An entry with a non-empty emp_inTime shows its stored tips and notes; an entry whose
     * emp_inTime is "" gets both fields cleared.
     */
    void fillData() {

        if(!tObj.emp_inTime.equals(""))
        {
            edAmount.setText(tObj.emp_tips);
            edNote.setText(tObj.emp_notes);
        }
        else
        {
            edAmount.setText("");
            edNote.setText("");
        }
    }

    /**
     * Items are cached by position, so menu_add_items must keep the download item first and the
     * internet item second. The download item is visible only while Global.isUpdatesAvailable is
     * true, and the internet item ends hidden whichever way the connection check answers.
     */
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater menuInflater = getMenuInflater();
        menuInflater.inflate(R.menu.menu_add_items, menu);
        downloadItem=menu.getItem(0);
        internetItem=menu.getItem(1);
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        if(isInternetConnected(this))
            internetItem.setVisible(false);
        else
            internetItem.setVisible(false);
        return true;
    }

    /**
     * Renames the menu_save item to "Done" each time the menu is prepared.
     */
    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        MenuItem item= menu.findItem(R.id.menu_save);
        item.setTitle("Done");
        return true;
    }

    /**
     * Home and menu_save both act as back so the exit animation runs; every case still reaches the
     * superclass call afterwards.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {

            case R.id.check_internet:
                Global.showAlertDialog(NoteclockinoutActivity.this, getResources().getString(R.string.txt_network_error));
                break;
            // Starts a manual sync with this activity as the listener for its download result.
            case R.id.menu_download:
                ManualServerToServerAsync1 _async = new ManualServerToServerAsync1(NoteclockinoutActivity.this, this);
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


    /**
     * The passed flag is not used; connectivity is queried again through ConnectivityReceiver. On
     * connect a sync starts and the "Simple_notification" receiver is registered; on loss it is
     * unregistered.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        boolean isConnected1 = ConnectivityReceiver.isConnected(NoteclockinoutActivity.this);

        Log.v("internet",":"+isConnected1);

        if (isConnected1) {

            ManualServerToServerAsync1 _async = new ManualServerToServerAsync1(NoteclockinoutActivity.this, this);
            _async.execute();
            internetItem.setVisible(false);
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver1, new IntentFilter("Simple_notification"));
        }
        else {
            internetItem.setVisible(false);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver1);
        }

    }

    /**
     * On each "Simple_notification" broadcast, onStart is rerun so the update check and the
     * download item visibility refresh.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            NoteclockinoutActivity.this.onStart();
        }
    };

    /**
     * Both stay null until onCreateOptionsMenu runs, which is why onStart and isUpdated check
     * downloadItem before using it.
     */
    MenuItem downloadItem,internetItem;

    /**
     * CheckForUpdate runs only while no update is flagged, so a known update is not checked again;
     * its answer comes back through isUpdated.
     */
    @Override
    protected void onStart() {
        super.onStart();
        if (!Global.isUpdatesAvailable) {
            CheckForUpdate _update = new CheckForUpdate(NoteclockinoutActivity.this, this);
            _update.execute();
        }
        if (downloadItem != null)
            downloadItem.setVisible(Global.isUpdatesAvailable);



    }


    /**
     * A network that is still connecting counts as connected; no active network gives false.
     */
    public boolean isInternetConnected(Context context)
    {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    /**
     * Both strings are parsed with the pattern yyyy-MMM-dd in the default locale. It returns true
     * when date2 equals or follows date1, and false when date2 is earlier or either string fails
     * to parse.
     */
    public boolean checkDateValidation(String date1,String date2)
    {
        Date d1=null;
        Date d2=null;
        try {

            SimpleDateFormat s1=new SimpleDateFormat("yyyy-MMM-dd");
            d1= s1.parse(date1);

            SimpleDateFormat s2=new SimpleDateFormat("yyyy-MMM-dd");
            d2= s2.parse(date2);
            if(d2.equals(d1))
            {

                return true;
            }
            if (d2.after(d1))
            {
                return  true;
            }
            else
            {
                return false;
            }


        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }




    /**
     * Only a true result changes state: it sets the shared flag and shows the download item if the
     * menu exists. A false result leaves everything as it was.
     */
    @Override
    public void isUpdated(boolean isUpdated) {

        if(isUpdated)
        {
            Global.isUpdatesAvailable=true;
            if (downloadItem != null)
                downloadItem.setVisible(true);
        }

    }

    /**
     * After a download the flag is cleared and onStart is called, which starts a fresh
     * CheckForUpdate because the flag is now false.
     */
    @Override
    public void updateDownloaded(boolean isUpdated) {

        if(isUpdated)
        {
            Global.isUpdatesAvailable=false;
            downloadItem.setVisible(false);
                onStart();

        }

    }

    /**
     * The broadcast receiver is live only between onResume and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver1, new IntentFilter("Simple_notification"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver1);
    }

}
