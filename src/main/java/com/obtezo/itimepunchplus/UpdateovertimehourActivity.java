/*
 * An Android screen for editing one overtime-hour record, which arrives in the launching intent
 * under "OBJECT". It fills the date, overtime-after and rate fields from that record and saves
 * them back through DBConnect, then hands the result to an upload task. onCreate loads the
 * signed-in user from a JSON preference, then sets up the toolbar, looks up the views and fills
 * them, in that order. The overtime-after value comes from a list screen under request code 1, and
 * the date comes from a dialog picker. Menu items follow the shared Global.isUpdatesAvailable flag
 * and the network state, and both are refreshed by connectivity callbacks and
 * "Simple_notification" broadcasts.
 */
package com.obtezo.itimepunchplus;

import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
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
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.OvertimehourObject;
import com.obtezo.model.UserInfo;

import java.util.ArrayList;
import java.util.Arrays;

@SuppressWarnings("ConstantConditions")
public class UpdateovertimehourActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {
    Toolbar toolbar;
    EditText edDate;
    EditText edRate;
    EditText edOvertimeafter;
    TextView tvRate;
    TextView tvDate;
    TextView tvOvertimeafter;
    /**
     * Holds the list last sent to the picker screen, so onActivityResult can turn the returned
     * index back into text; it must match what the picker showed.
     */
    ArrayList<String> items = new ArrayList<>();
    /**
     * The record being edited; fillData and the save path read its fields directly, so the screen
     * depends on the "OBJECT" extra being present.
     */
    OvertimehourObject tObj = null;
    /**
     * Stays null when no user preference is stored; the save path reads employee.emp_id from it.
     */
    UserInfo _userObject = null;
    /**
     * Assigned only in onCreateOptionsMenu, so they are null until the menu is built, which is why
     * onStart and isUpdated check them first.
     */
    MenuItem downloadItem, internetItem;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before the content is set, so this call comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        /*getting user data from preference*/
        String myjson = Global.getPreference("userObject", "");
        if (!myjson.equals("")) {
            _userObject = new Gson().fromJson(myjson, UserInfo.class);
        }
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            tObj = (OvertimehourObject) extras.get("OBJECT");
        }
        // fillData writes into the views that init looks up, so these calls have to stay in this
        // order.
        setContentView(R.layout.activity_updateovertimehours);
        setActionBar();
        init();
        fillData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    @SuppressWarnings("ConstantConditions")
    public void setActionBar() {
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvtitle = toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tvtitle.setText(getResources().getString(R.string.txt_title_update_overtime_hour));
    }

    public void fillData() {
        // ot_start holds a timestamp as a string, and DU formats it for display; for example
        // "1700000000000" is parsed to a long first. An empty value leaves the field blank.
        if (!tObj.ot_start.equals("")) {
            long longtimestamp = Long.parseLong(tObj.ot_start);
            edDate.setText(DU.getDateFromTimestamp(longtimestamp));
        }
        edOvertimeafter.setText(tObj.extraHours);
        edRate.setText(tObj.ot_rate);
        // Each label is shown only when its value is empty.
        if (tObj.ot_start.equals("")) tvDate.setVisibility(View.VISIBLE);
        if (tObj.extraHours.equals("")) tvOvertimeafter.setVisibility(View.VISIBLE);
        if (tObj.ot_rate.equals("")) tvRate.setVisibility(View.VISIBLE);
    }

    public void init() {
        edDate = findViewById(R.id.edDate);
        edRate = findViewById(R.id.edRate);
        edOvertimeafter = findViewById(R.id.edOvertimeafter);
        tvRate = findViewById(R.id.tvRate);
        tvDate = findViewById(R.id.tvDate);
        tvOvertimeafter = findViewById(R.id.tvOvertimeafter);
        Global.setTextWatcher(this, edRate, tvRate);
        Global.setTextWatcher(this, edDate, tvDate);
        Global.setTextWatcher(this, edOvertimeafter, tvOvertimeafter);
        edOvertimeafter.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Rebuilt on each click so the list kept here is exactly the one passed to the
                // picker.
                items = new ArrayList<>(Arrays.asList(getResources().getStringArray(R.array.overtime_after_values)));
                Intent i = new Intent(UpdateovertimehourActivity.this, SelectSingleItemActivity.class);
                i.putExtra("title", getResources().getString(R.string.txt_overtime_after));
                i.putExtra("items", items);
                startActivityForResult(i, 1);
                overridePendingTransition(R.anim.activity_slide_up, R.anim.activity_slide_up_hide);
            }
        });
        edDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1) {
            // The extras are read without a null check. A selectedIndex of -1 means nothing was
            // chosen; an index of 2 puts the third entry of items into the field.
            Bundle bundle = data.getExtras();
            int selectedIndex = (Integer) bundle.get("selectedIndex");
            if (selectedIndex > -1) {
                edOvertimeafter.setText(items.get(selectedIndex));
            }
        }
    }

    public void showDatePickerDialog() {
        final Dialog dialog = new Dialog(this);
        Window windowView = dialog.getWindow();
        windowView.getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = dialog.findViewById(R.id.datePicker1);
        Button btnOk = dialog.findViewById(R.id.btnOkPicker);
        // The listener does nothing, so the date is read only when OK is pressed; the picker
        // starts from its own current date.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int month, int day) {
            }
        });
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String date = DU.getDatePickerVal(dp);
                edDate.setText(date);
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps a re-created menu from holding duplicate items.
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_items, menu);
        // Items are looked up by position, so menu_add_items must keep the download item first and
        // the internet item second.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        // The internet item is a warning shown only while offline; tapping it shows the
        // network-error alert.
        if (isInternetConnected(this)) {
            internetItem.setVisible(false);
        } else {
            internetItem.setVisible(true);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuItem) {
        switch (menuItem.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_save:
                // All three fields must be filled before anything is written.
                if (!edRate.getText().toString().equals("") && !edOvertimeafter.getText().toString().equals("") && !edDate.getText().toString().equals("")) {
                    try {
                        long otRate = Long.parseLong(edRate.getText().toString());
                        // The rate is stored twice: doubled in the fifth argument and as typed in
                        // the seventh. For example, "15" stores "30" and "15".
                        otRate = otRate * 2;
                        // The date goes in as the text shown in edDate, while ot_end, flag and ot
                        // come over unchanged from tObj.
                        long success = DBConnect.updateOvertimehours(tObj.guid, _userObject.employee.emp_id, "" + edDate.getText().toString(), tObj.ot_end, "" + otRate, edOvertimeafter.getText().toString(), edRate.getText().toString(), tObj.flag, tObj.ot);
                        // The upload task is started in both branches and receives the returned
                        // value; only the message differs.
                        if (success > 0) {
                            new UploadtoServerAsync(this, success, getResources().getString(R.string.txt_success_update)).execute();
                        } else {
                            new UploadtoServerAsync(this, success, getResources().getString(R.string.txt_error)).execute();
                        }
                    } catch (Exception e) {
                        // a rate that is not a whole number, or a failed update, shows an error
                        Global.showAlertDialog(this, getResources().getString(R.string.txt_error));
                    }
                } else {
                    Global.showAlertDialog(this, getResources().getString(R.string.txt_please_fill_all_detail));
                }
                break;
            case R.id.menu_download:
                // Passes this activity as both the context and the listener for the manual sync.
                new ManualServerToServerAsync1(this, this).execute();
                break;
            case R.id.check_internet:
                Global.showAlertDialog(this, getResources().getString(R.string.txt_network_error));
                break;
            default:
                break;
        }
        // Returns the superclass result for every item, including the ones handled above.
        return super.onOptionsItemSelected(menuItem);
    }

    /*Network connect and disconnect Listener method*/
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The parameter is ignored; the state is checked again through ConnectivityReceiver.
        boolean is_connected = ConnectivityReceiver.isConnected(this);
        Log.v("internet", ":" + is_connected);
        if (is_connected) {
            new ManualServerToServerAsync1(this, this).execute();
            internetItem.setVisible(false);
            // A reconnect starts a sync and listens again for refresh broadcasts.
            LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver1, new IntentFilter("Simple_notification"));
        } else {
            internetItem.setVisible(true);
            LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver1);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        /*check for update */
        if (!Global.isUpdatesAvailable) {
            new CheckForUpdate(this, this).execute();
        }
        /*Show download item after check for update*/
        if (downloadItem != null) {
            // On the first onStart the menu may not exist yet, so visibility is then set in
            // onCreateOptionsMenu instead.
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    public boolean isInternetConnected(Context mContext) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        // A network that is still connecting also counts as connected.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void isUpdated(boolean value) {
        if (value) {
            // Sets the shared flag so other screens and later onStart calls show the download item
            // too.
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    /*callback when the update download finishes*/
    @Override
    public void updateDownloaded(boolean value) {
        if (value) {//download sucessfully
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            // Runs onStart again to repeat the update check and sync the menu with the cleared
            // flag.
            onStart();
        }
    }

    /*Broadcast Receiver on recieves a broadcast from the application or service*/
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "Simple_notification" broadcast re-runs onStart so the update state and menu are
            // refreshed.
            onStart();
        }
    };

    @Override
    public void onResume() {
        super.onResume();
        // Makes this activity the receiver of connectivity changes while it is in the foreground.
        ItimepunchApplication.setConnectivityListener(this);
        LocalBroadcastManager.getInstance(this).registerReceiver(mMessageReceiver1, new IntentFilter("Simple_notification"));
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with the registration in onResume so no broadcasts are delivered while paused.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(mMessageReceiver1);
    }
}
