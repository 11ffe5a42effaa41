/*
 * Lets the user edit an existing expense that arrives in the launching intent under "OBJECT".
 * Date, amount and note are prefilled, and the save menu item writes them back with
 * DBConnect.updateOtherExpenses. onCreate reads the user from the JSON "userObject" preference,
 * then builds the toolbar, binds the views and fills them, in that order. After a save, an
 * UploadtoServerAsync task gets the returned row id and a success or error message. The download
 * and offline toolbar items follow the shared Global.isUpdatesAvailable flag and the network
 * state, which CheckForUpdate on start and connectivity callbacks keep current.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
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

public class UpdateOtherExpenseActivity extends AppCompatActivity implements CheckForUpdateListener,
        UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {
    EditText edDate, edAmount, edNote;
    TextView tvDate, tvAmount, tvNote;
    /**
     * Parsed from the "userObject" preference in onCreate and stays null when that preference is
     * empty; save passes its employee id to the database.
     */
    UserInfo _userObject = null;
    private Toolbar toolbar;
    /**
     * Assigned only in onCreateOptionsMenu, so both are null until the menu is built; onStart and
     * isUpdated check for that.
     */
    MenuItem downloadItem, internetItem;
    /**
     * Expense being edited, taken from the intent extras; fillData reads its fields and save uses
     * its guid to pick the row.
     */
    ExpenseObject tObj = null;
    /**
     * Any broadcast it receives reruns onStart, which refreshes the update check and the download
     * item's visibility.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {

        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before content is added, so this comes before
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        String uObj = Global.getPreference("userObject", "");
        // An empty preference means no stored user, so Gson parsing is skipped.
        if (!uObj.equals("")) {
            Gson gson = new Gson();
            _userObject = gson.fromJson(uObj, UserInfo.class);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            // With no extras, tObj stays null.
            tObj = (ExpenseObject) extras.get("OBJECT");
        }

        setContentView(R.layout.activity_addotherexpense);

        // init must run before fillData because fillData writes into the views that init looks up.
        setActionBar();
        init();
        fillData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation is applied after the activity has started finishing.
        Global.activityexitAnim(this);
    }


    /**
     * Hides the built-in title and shows the text in the toolbar's own tvtitle view; home-as-up
     * makes the back arrow arrive as android.R.id.home in onOptionsItemSelected.
     */
    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView title = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        title.setText(getResources().getString(R.string.txt_update_other_expense));
    }

    public void init() {

        edDate = (EditText) this.findViewById(R.id.edDate);
        edAmount = (EditText) this.findViewById(R.id.edAmount);
        edNote = (EditText) this.findViewById(R.id.edNote);
        tvDate = (TextView) this.findViewById(R.id.tvDate);
        tvAmount = (TextView) this.findViewById(R.id.tvAmount);
        tvNote = (TextView) this.findViewById(R.id.tvNote);
        // Each EditText is paired with its TextView label; fillData also makes a label visible
        // when its starting value is empty.
        Global.setTextWatcher(this,edDate,tvDate);
        Global.setTextWatcher(this, edAmount, tvAmount);
        Global.setTextWatcher(this,edNote,tvNote);

        // Tapping the date field opens the picker dialog, and its OK button writes the chosen date
        // back into the field.
        edDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

    }

    void fillData() {
        // exp_date holds a numeric timestamp string; an empty one is skipped because
        // Long.parseLong("") would throw NumberFormatException.
        if (!tObj.exp_date.equals("")) {
            long val = Long.parseLong(tObj.exp_date);
            edDate.setText(DU.getDateFromTimestamp(val));
        }


        edAmount.setText(tObj.exp_amount);
        edNote.setText(tObj.exp_desc);

        // Labels are made visible only for fields whose stored value is empty.
        if (tObj.exp_date.equals("")) {
            tvDate.setVisibility(View.VISIBLE);
        }
        if (tObj.exp_amount.equals("")) {
            tvAmount.setVisibility(View.VISIBLE);
        }
        if (tObj.exp_desc.equals("")) {
            tvNote.setVisibility(View.VISIBLE);
        }
    }

    public void showDatePickerDialog() {
        // Builds a title-less dialog with a transparent background and the DialogAnimation style
        // around the custom picker layout.
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btn_ok = (Button) dialog.findViewById(R.id.btnOkPicker);
        // Re-initialising with the picker's own current year, month and day leaves its date
        // unchanged; the listener is a no-op, so the date is read only when OK is pressed.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            }
        });

        btn_ok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The picker value is formatted by DU.getDatePickerVal, so after a save the stored
                // date is that text, not the timestamp fillData parsed.
                edDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();
            }
        });

        dialog.show();
    }
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_add_items, menu);
        // Relies on the item order in menu_add_items: index 0 is the download item and index 1 is
        // the offline indicator.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);

        } else {
            menu.getItem(0).setVisible(false);
        }
        // The offline item shows only when isInternetConnected is false; a network that is still
        // connecting counts as connected.
        if (isInternetConnected(UpdateOtherExpenseActivity.this)) {
            internetItem.setVisible(false);
        } else {
            internetItem.setVisible(true);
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
                // Only exact empty strings are rejected, so a note of " " passes this check.
                if (!edAmount.getText().toString().equals("")
                        && !edDate.getText().toString().equals("")
                        && !edNote.getText().toString().equals("")) {
                    try {

                        // Passes the guid, the user's employee id, the date text, note, amount and
                        // a literal "0" to the database update.
                        long _id = DBConnect.updateOtherExpenses(tObj.guid, _userObject.employee.emp_id, ""
                                + edDate.getText().toString(), edNote.getText().toString(), edAmount.getText().toString(), "0");

                        // A returned id above zero counts as success; both branches start the
                        // upload and differ only in the message they pass.
                        if (_id > 0) {
                            new UploadtoServerAsync(UpdateOtherExpenseActivity.this, _id, getResources().getString(R.string.txt_success_update)).execute();
                        } else {
                            new UploadtoServerAsync(UpdateOtherExpenseActivity.this, _id, getResources().getString(R.string.txt_error)).execute();
                        }

                    } catch (Exception e) {
                        // Any exception during the update or while starting the upload is logged
                        // and shown as a generic error dialog.
                        Log.e("UpdateOtherExpense", "Update failed", e);
                        Global.showAlertDialog(UpdateOtherExpenseActivity.this, getResources().getString(R.string.txt_error));
                    }

                } else {
                    Global.showAlertDialog(UpdateOtherExpenseActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                }
                break;
            case R.id.menu_download:
                // Starts a manual sync with this activity as its listener, so updateDownloaded is
                // called back here.
                new ManualServerToServerAsync1(UpdateOtherExpenseActivity.this, UpdateOtherExpenseActivity.this).execute();
                break;
            case R.id.check_internet:
                // This item is visible only while offline and just shows the network error
                // message.
                Global.showAlertDialog(UpdateOtherExpenseActivity.this, getResources().getString(R.string.txt_network_error));
                break;
            default:
                break;
        }
        // The superclass result is returned even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback will be triggered when there is change in
     * network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Ignores the isConnected argument and queries ConnectivityReceiver again; a reconnect
        // starts a sync and hides the offline item.
        boolean isInternetConnected = ConnectivityReceiver.isConnected(UpdateOtherExpenseActivity.this);
        Log.v("internet", ":" + isInternetConnected);
        if (isInternetConnected) {

            new ManualServerToServerAsync1(UpdateOtherExpenseActivity.this, UpdateOtherExpenseActivity.this).execute();
            internetItem.setVisible(false);
        } else {
            internetItem.setVisible(true);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Update checks run only while the flag is false; once isUpdated sets it, only
        // updateDownloaded clears it.
        if (!Global.isUpdatesAvailable) {
            new CheckForUpdate(UpdateOtherExpenseActivity.this, UpdateOtherExpenseActivity.this).execute();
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

        // getActiveNetworkInfo returns null when there is no active network, hence the null check.
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();

        return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());

    }

    @Override
    public void isUpdated(boolean result) {
        // A false result leaves the shared flag and the menu unchanged.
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
            // Clearing the flag before calling onStart makes onStart launch a fresh
            // CheckForUpdate.
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // register connection status listener
        ItimepunchApplication.setConnectivityListener(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
