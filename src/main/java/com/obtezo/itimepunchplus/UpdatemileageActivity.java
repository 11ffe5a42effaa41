/*
 * Edits an existing mileage expense that arrives in the launching intent under "OBJECT". onCreate
 * reads the signed-in user from the "userObject" preference and binds the form, showing the user's
 * mileage rate. fillData then copies the expense date, miles and description into the fields. The
 * save menu action refuses a rate of "0"; otherwise it multiplies the rate by the entered miles,
 * updates the local expense through DBConnect, and confirms offline or passes the row id to
 * UploadtoServerAsync. The shared Global.isUpdatesAvailable flag drives the download menu item
 * through onStart, isUpdated and updateDownloaded.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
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
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.ExpenseObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;

/**
 * Implements the update-check, download-finished and connectivity callbacks; onStart, the menu and
 * the connectivity handler pass the activity itself to the background tasks as both context and
 * second argument.
 */
public class UpdatemileageActivity extends AppCompatActivity implements CheckForUpdateListener,
        UpdateDownloadedListener,
        ConnectivityReceiver.ConnectivityReceiverListener {

    Toolbar toolbar;
    EditText edDate, edMiles, edNote;
    TextView tvLable, tvAmount, tvDate,  tvMiles, tvNote;
    MenuItem downloadItem,internetItem;
    /**
     * init reads this user's mile_rate directly, so the stored user must exist before the screen
     * is built.
     */
    UserInfo _userObject = null;
    /**
     * The expense being edited; fillData and the save action read its fields, so the intent must
     * carry it.
     */
    ExpenseObject tObj = null;

    /**
     * Re-runs onStart on any broadcast it receives, repeating the update check and the download
     * item sync.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UpdatemileageActivity.this.onStart();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);

        String obj = Global.getPreference("userObject", "");
        if (!obj.equals("")) {
            _userObject = (new Gson()).fromJson(obj, UserInfo.class);
        }


        Bundle b = getIntent().getExtras();
        if(b!=null){
            tObj = (ExpenseObject) b.get("OBJECT");
        }


        // Views exist only after setContentView; init binds them, and fillData then fills them.
        setContentView(R.layout.activity_updatemileage);
        setActionBar();
        init();
        fillData();

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }


    public void setActionBar()
    {
            toolbar = (Toolbar) findViewById(R.id.app_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView tvtitle = (TextView)toolbar.findViewById(R.id.tvtitle);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tvtitle.setText(getResources().getString(R.string.txt_title_update_mileage));

    }

    /**
     * exp_date holds a numeric timestamp as text and is parsed only when non-empty; each label
     * shows when its value is empty.
     */
    void fillData(){
        if (!tObj.exp_date.equals("")) {

                long timestamp = Long.parseLong(tObj.exp_date);
                edDate.setText(DU.getDateFromTimestamp(timestamp));
        }
        edMiles.setText(tObj.miles);
        edNote.setText(tObj.exp_desc);

        if (tObj.exp_date.equals("")) tvDate.setVisibility(View.VISIBLE);
        if (tObj.miles.equals("")) tvMiles.setVisibility(View.VISIBLE);
        if (tObj.exp_desc.equals("")) tvNote.setVisibility(View.VISIBLE);
    }

    public void init(){
        tvLable = (TextView) findViewById(R.id.tvLable);
        tvAmount = (TextView) findViewById(R.id.tvAmount);
        edDate = (EditText) findViewById(R.id.edDate);
        edMiles = (EditText) findViewById(R.id.edMiles);
        edNote = (EditText) findViewById(R.id.edNote);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvMiles = (TextView) findViewById(R.id.tvMiles);
        tvNote = (TextView) findViewById(R.id.tvNote);


        // Shows the mileage rate followed by the currency label, e.g. "0.5" plus a space and the
        // txt_usd string.
        tvAmount.setText(_userObject.employee.mile_rate + " " + getResources().getString(R.string.txt_usd));

        // Each field is paired with its label through Global.setTextWatcher.
        Global.setTextWatcher(UpdatemileageActivity.this, edDate, tvDate);
        Global.setTextWatcher(UpdatemileageActivity.this, edMiles, tvMiles);
        Global.setTextWatcher(UpdatemileageActivity.this, edNote, tvNote);

        // Only the date field opens a picker; miles and description are typed.
        edDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

    }

    /**
     * The picker opens at its own current date; text already in edDate is not read back into it.
     */
    public void showDatePickerDialog() {


        final Dialog dialog = new Dialog(UpdatemileageActivity.this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.custom_date_picker);

        final DatePicker dp=(DatePicker)dialog.findViewById(R.id.datePicker1);
        Button btnok =(Button)dialog.findViewById(R.id.btnOkPicker);

        // No-op change listener; the selection is read only when OK is pressed.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) { }
        });

        btnok.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Writes the selection back as text, replacing whatever the field held.
                edDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();
            }
        });

        dialog.show();
    }


    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Cleared first so that inflating again does not duplicate items.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_items, menu);
        // Items are taken by position, so index 0 must stay the download item and index 1 the
        // internet item.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        if(Global.isUpdatesAvailable)
        {
            menu.getItem(0).setVisible(true);
        }
        else{
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handled cases still reach the superclass call at the end, whose result is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.check_internet :
                Global.showAlertDialog(UpdatemileageActivity.this,getResources().getString(R.string.txt_network_error));
                break;
            case R.id.menu_download:
                new ManualServerToServerAsync1(UpdatemileageActivity.this,UpdatemileageActivity.this).execute();
                break;
            case R.id.menu_save:
                // All three fields must be non-empty before anything is computed.
                if(!edMiles.getText().toString().equals("") && !edDate.getText().toString().equals("") && !edNote.getText().toString().equals("") )
                {
                    // A rate of exactly "0" shows a notice and leaves the row unchanged; this is a
                    // string comparison, so only that exact text matches.
                    if (_userObject.employee.mile_rate.equals("0")) {

                        AlertDialog.Builder builder = new AlertDialog.Builder(UpdatemileageActivity.this);
                        builder.setMessage("We cannnot add mileage expenses as mileage rate has been set as 0 in company profile.");
                        builder.setTitle(getResources().getString(R.string.app_name));
                        builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }

                        });
                        AlertDialog b = builder.create();
                        b.show();

                    }
                    else{
                        try {


                            // Rate times miles, e.g. 0.5 × 12 = 6.0, stored as "6.0"; non-numeric
                            // miles throw here and are caught below.
                            float amount = Float.parseFloat(_userObject.employee.mile_rate) * Float.parseFloat(edMiles.getText().toString());
                            // Updates the row for tObj.guid, keeping its flag and storing the
                            // miles text alongside the computed amount.
                            long _id1 = DBConnect.updateExpenses(tObj.guid,_userObject.employee.emp_id, "" + edDate.getText().toString(), edNote.getText().toString(), "" + amount,tObj.flag,edMiles.getText().toString());
                            // Offline, only the local update happens, and the dialog's OK button
                            // leaves the screen.
                            if (!CheckInternet.isInternetConnected(UpdatemileageActivity.this)) {
                                AlertDialog.Builder builder = new AlertDialog.Builder(UpdatemileageActivity.this);
                                builder.setMessage(getResources().getString(R.string.txt_success_update));
                                builder.setTitle(getResources().getString(R.string.txt_title));
                                builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog, int which) {
                                        onBackPressed();
                                        dialog.dismiss();
                                    }

                                });
                                AlertDialog b = builder.create();
                                b.show();

                            }
                            else {
                                // Online, a positive row id sends the success message to
                                // UploadtoServerAsync, and any other id sends the error message.
                                if (_id1 > 0) {
                                    new UploadtoServerAsync(UpdatemileageActivity.this, _id1, getResources().getString(R.string.txt_success_update)).execute();
                                } else {
                                    new UploadtoServerAsync(UpdatemileageActivity.this, _id1, getResources().getString(R.string.txt_error)).execute();
                                }

                            }
                        }
                        catch(Exception ex)
                        {
                            // Any parse or database failure shows the generic error; the exception
                            // itself is not logged.
                            Global.showAlertDialog(UpdatemileageActivity.this,getResources().getString(R.string.txt_error));
                        }
                    }
                }
                else
                {
                    Global.showAlertDialog(UpdatemileageActivity.this,getResources().getString(R.string.txt_please_fill_all_detail));
                }
                break;
        }

        return super.onOptionsItemSelected(item);


    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The argument is ignored; connectivity is queried again, and a connected state starts a
        // full server sync.
        boolean isInternet = ConnectivityReceiver.isConnected(UpdatemileageActivity.this);
        Log.v("internet",":"+isInternet);
        if(isInternet){
           new ManualServerToServerAsync1(UpdatemileageActivity.this,UpdatemileageActivity.this).execute();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs only while no update is known to the shared flag.
        if(!Global.isUpdatesAvailable) {
            new CheckForUpdate(UpdatemileageActivity.this, UpdatemileageActivity.this).execute();
        }
        // downloadItem is null until onCreateOptionsMenu has run.
        if(downloadItem!=null) {
            if (Global.isUpdatesAvailable) {
                downloadItem.setVisible(true);
            } else {
                downloadItem.setVisible(false);
            }
        }
    }

    /**
     * Counts a connecting network as connected and returns false when none is active.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    @Override
    public void isUpdated(boolean updated) {
        // Only a positive result sets the shared flag; false leaves it as it was.
        if(updated)
        {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean downloaded) {
        // Clears the flag, hides the item and re-runs onStart, which then starts a fresh update
        // check; downloadItem is used without a null check, so the menu must already exist.
        if(downloaded)
        {
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
