/*
 * Edits an existing comp-time entry that arrives in the launching intent under "OBJECT". onCreate
 * loads the signed-in user from the JSON in the "userObject" preference, binds the form, and
 * fillData copies the entry's date, hours and note into it. The date and hours fields open custom
 * picker dialogs that write formatted text back into those fields. The save menu action reads the
 * fields, computes an amount from the user's pay rate, and updates the local row through
 * DBConnect; it then confirms offline or hands the row id to UploadtoServerAsync. The shared
 * Global.isUpdatesAvailable flag drives the download menu item through onStart, isUpdated and
 * updateDownloaded, while menu_download or a regained connection runs ManualServerToServerAsync1.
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
import android.widget.NumberPicker;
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
import com.obtezo.model.ComptimetrackObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/**
 * Implements the update-check, download-finished and connectivity callbacks; onStart, the menu and
 * the connectivity handler pass the activity itself to the background tasks as both context and
 * second argument.
 */
public class UpdatecomptimetrackingActivity extends AppCompatActivity implements CheckForUpdateListener,
        UpdateDownloadedListener,
        ConnectivityReceiver.ConnectivityReceiverListener {

    EditText edDate, edTime, edNote;
    TextView tvDate, tvTime, tvNote;
    Toolbar toolbar;
    MenuItem downloadItem,internetItem;
    /**
     * The entry being edited; fillData and the save action dereference it, so the intent must
     * carry it.
     */
    ComptimetrackObject tObj = null;

    /**
     * Hours and the quarter-hour code from the last confirmed time picker, e.g. 2 and 25 for
     * "2.25".
     */
    int hourVal = 0;
    int minVal = 0;
    /**
     * Stays null when the preference is empty; saving then fails inside the try block and shows
     * the error alert.
     */
    UserInfo _userObject = null;


    /**
     * Re-runs onStart on any broadcast it receives, which repeats the update check and resyncs the
     * download item's visibility.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            UpdatecomptimetrackingActivity.this.onStart();
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);

        // An empty string marks a missing user, so Gson only parses a stored value.
        String obj = Global.getPreference("userObject", "");
        if (!obj.equals("")) {
            _userObject = (new Gson()).fromJson(obj, UserInfo.class);
        }


        Bundle b = getIntent().getExtras();
        if(b!=null){
            tObj = (ComptimetrackObject) b.get("OBJECT");
        }

        // Order matters: views exist only after setContentView, init binds them to fields, and
        // fillData then writes into those fields.
        setContentView(R.layout.activity_updatecomptimetracking);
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
     * Hides the default action bar title and shows the screen title in the toolbar's own tvtitle
     * view, keeping the up arrow that onOptionsItemSelected handles as android.R.id.home.
     */
    public void setActionBar()
    {
            toolbar = (Toolbar) findViewById(R.id.app_bar);
            setSupportActionBar(toolbar);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            TextView tvtitle = (TextView)toolbar.findViewById(R.id.tvtitle);
            getSupportActionBar().setDisplayShowTitleEnabled(false);
            tvtitle.setText(getResources().getString(R.string.txt_title_update_comp_time_tracking));

    }

    /**
     * adv_date holds a numeric timestamp as text and is parsed only when non-empty, because
     * Long.parseLong throws on an empty string.
     */
    public void fillData(){
        if (!tObj.adv_date.equals("")) {

                long timestamp = Long.parseLong(tObj.adv_date);
                edDate.setText(DU.getDateFromTimestamp(timestamp));
        }
        edTime.setText(tObj.extra_hours);
        edNote.setText(tObj.note);

        // Each label is made visible when the matching stored value is empty.
        if (tObj.adv_date.equals("")) tvDate.setVisibility(View.VISIBLE);
        if (tObj.extra_hours.equals("")) tvTime.setVisibility(View.VISIBLE);
        if (tObj.note.equals("")) tvNote.setVisibility(View.VISIBLE);
    }

    /**
     * Pairs each field with its label through Global.setTextWatcher; the date and time fields open
     * picker dialogs when clicked.
     */
    public void init(){
        edDate = (EditText) findViewById(R.id.edDate);
        edTime = (EditText) findViewById(R.id.edTime);
        edNote = (EditText) findViewById(R.id.edNote);
        tvDate = (TextView) findViewById(R.id.tvDate);
        tvTime = (TextView) findViewById(R.id.tvTime);
        tvNote = (TextView) findViewById(R.id.tvNote);


        Global.setTextWatcher(UpdatecomptimetrackingActivity.this, edDate, tvDate);
        Global.setTextWatcher(UpdatecomptimetrackingActivity.this, edTime, tvTime);
        Global.setTextWatcher(UpdatecomptimetrackingActivity.this, edNote, tvNote);

        edDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog();
            }
        });

        edTime.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                showTimePickerDialog();
            }
        });
    }


    /**
     * Shows a custom hour/minute picker and writes the result into edTime as decimal hours, e.g. 2
     * h 10 min becomes "2.25". It also keeps hourVal and minVal.
     */
    public void showTimePickerDialog(){


        // Untitled dialog with a transparent window background, so the custom layout draws its own
        // frame.
        final Dialog dialog = new Dialog(UpdatecomptimetrackingActivity.this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.custom_time_picker);
        final NumberPicker hournp = (NumberPicker) dialog.findViewById(R.id.hournp);
        // Hours run 0-23 and minutes 0-59 without wrap-around, so scrolling stops at either end.
        hournp.setMaxValue(23);
        hournp.setMinValue(0);
        hournp.setWrapSelectorWheel(false);

        final NumberPicker minnp = (NumberPicker) dialog.findViewById(R.id.minutenp);
        minnp.setMaxValue(59);
        minnp.setMinValue(0);
        minnp.setWrapSelectorWheel(false);


        Button btnok = (Button)dialog.findViewById(R.id.btnok);
        Button btncancel = (Button)dialog.findViewById(R.id.btncancel);

        btnok.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                // Both values start as the raw picker values; a minute value of 0 matches no
                // branch and stays 0.
                hourVal=hournp.getValue();
                minVal=minnp.getValue();

                // Round the minutes to quarter-hour fractions (25 = .25 h)
                if((minnp.getValue()>0)&(minnp.getValue()<=7)){
                    minVal=0;
                }
                else if((minnp.getValue()>=8)&(minnp.getValue()<=22)){
                    minVal=25;
                }
                else if((minnp.getValue()>=23)&(minnp.getValue()<=37)){
                    minVal=50;
                }
                else if((minnp.getValue()>=38)&(minnp.getValue()<=52)){
                    minVal=75;
                }
                else if((minnp.getValue()>=53)&(minnp.getValue()<=59)){
                    // 53-59 minutes roll over to the next whole hour, e.g. 1 h 55 min becomes
                    // "2.0", and 23 h 55 min becomes "24.0".
                    hourVal=hourVal+1;
                    minVal=00;
                }
                // Concatenation gives "2.50" for a half hour and "2.0" for a whole hour; both
                // parse as decimal hours in the save action.
                edTime.setText(hourVal+"."+minVal);

                dialog.dismiss();
            }

        });
        btncancel.setOnClickListener(new View.OnClickListener(){

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });


        dialog.show();

    }


    /**
     * Opens a date picker dialog preset to the date already in edDate, if any, and writes the
     * chosen date back on OK.
     */
    public void showDatePickerDialog() {


        final Dialog dialog = new Dialog(UpdatecomptimetrackingActivity.this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(
                new ColorDrawable(android.graphics.Color.TRANSPARENT));

        dialog.setContentView(R.layout.custom_date_picker);

        final DatePicker dp=(DatePicker)dialog.findViewById(R.id.datePicker1);
        Button btnok =(Button)dialog.findViewById(R.id.btnOkPicker);

        // Starts at the picker's own current values with a no-op change listener; the selection is
        // read only when OK is pressed.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                      int dayOfMonth) { }
        });

        // Existing field text is parsed with the yyyy-MMM-dd pattern (abbreviated month name) to
        // move the picker to that day; Calendar.MONTH is zero-based, as DatePicker's month
        // argument is.
        if (edDate.getText().toString().trim().length() > 0){

            String startDate = edDate.getText().toString();
            Date date = null;
            try {
                date = new SimpleDateFormat("yyyy-MMM-dd").parse(startDate);
                Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                cal.setTime(date);
                final int day = cal.get(Calendar.DAY_OF_MONTH);
                final int month = cal.get(Calendar.MONTH);
                final int year = cal.get(Calendar.YEAR);

                dp.init(year, month, day, new DatePicker.OnDateChangedListener() {
                    @Override
                    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                                              int dayOfMonth) { }
                });

            } catch (ParseException e) {
                // Unparseable text is only logged, and the picker keeps the date set above.
                e.printStackTrace();
            }
        }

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
        // Items are taken by position, so in menu_add_items index 0 must stay the download item
        // and index 1 the internet item.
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
                Global.showAlertDialog(UpdatecomptimetrackingActivity.this,getResources().getString(R.string.txt_network_error));
                break;
            case R.id.menu_download:
                new ManualServerToServerAsync1(UpdatecomptimetrackingActivity.this,UpdatecomptimetrackingActivity.this).execute();
                break;
            case R.id.menu_save:
                // Saving requires all three fields to be non-empty; whitespace-only text counts as
                // filled.
                if(!edTime.getText().toString().equals("") &&  !edDate.getText().toString().equals("") &&  !edNote.getText().toString().equals(""))
                {
                    try {
                        // The amount is the decimal hours shown in the time field
                        // multiplied by the employee pay rate, e.g. "2.25" × 20.0 = 45.0.
                        float amount = Float.parseFloat(edTime.getText().toString()) * Float.parseFloat(_userObject.employee.pay_rate);


                        // Updates the local row for tObj.guid, keeping the entry's job_id and
                        // flag, with the amount stored as its float string, e.g. "45.0"; the
                        // returned id picks the upload message below.
                        long _id1 = DBConnect.updateCashAdvances(tObj.guid, _userObject.employee.emp_id, "" + edDate.getText().toString(), "" + amount,edNote.getText().toString(), edTime.getText().toString(), tObj.job_id,tObj.flag);
                        // Offline, only the local update happens, and the confirmation dialog's OK
                        // button leaves the screen.
                        if (!CheckInternet.isInternetConnected(UpdatecomptimetrackingActivity.this)) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(UpdatecomptimetrackingActivity.this);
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
                        // Online, the row id goes to UploadtoServerAsync with the success message
                        // when it is positive and the error message otherwise.
                        if (CheckInternet.isInternetConnected(UpdatecomptimetrackingActivity.this)) {
                            if (_id1 > 0) {
                                new UploadtoServerAsync(UpdatecomptimetrackingActivity.this, _id1, getResources().getString(R.string.txt_success_update)).execute();
                            } else {
                                new UploadtoServerAsync(UpdatecomptimetrackingActivity.this, _id1, getResources().getString(R.string.txt_error)).execute();
                            }
                        }
                    }
                    catch(Exception ex)
                    {
                        // Any failure above ends here, including a non-numeric time field, a
                        // missing pay rate or a null user.
                        Log.e("UpdateComptime", "save failed", ex);
                        Global.showAlertDialog(UpdatecomptimetrackingActivity.this,getResources().getString(R.string.txt_error));
                    }
                }
                else
                {
                    Global.showAlertDialog(UpdatecomptimetrackingActivity.this,getResources().getString(R.string.txt_please_fill_all_detail));
                }
                break;
        }

        return super.onOptionsItemSelected(item);


    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The isConnected argument is ignored; connectivity is queried again, and a connected
        // state starts a full server sync.
        boolean isInternet = ConnectivityReceiver.isConnected(UpdatecomptimetrackingActivity.this);
        Log.v("internet",":"+isInternet);
        if(isInternet){
           new ManualServerToServerAsync1(UpdatecomptimetrackingActivity.this,UpdatecomptimetrackingActivity.this).execute();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // The check runs only while no update is known, so a flag already set elsewhere skips it.
        if(!Global.isUpdatesAvailable) {
            new CheckForUpdate(UpdatecomptimetrackingActivity.this, UpdatecomptimetrackingActivity.this).execute();
        }
        // downloadItem is still null on the first onStart because the menu is built afterwards;
        // onCreateOptionsMenu then applies the same visibility rule.
        if(downloadItem!=null) {
            if (Global.isUpdatesAvailable) {
                downloadItem.setVisible(true);
            } else {
                downloadItem.setVisible(false);
            }
        }
    }

    /**
     * Counts a network that is still connecting as connected, and returns false when no network is
     * active.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    @Override
    public void isUpdated(boolean updated) {
        if(updated)
        {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    /**
     * Clears the shared flag, hides the item and re-runs onStart, which with the flag now false
     * starts a fresh update check; downloadItem is used without a null check, so the menu must
     * already exist.
     */
    @Override
    public void updateDownloaded(boolean downloaded) {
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
