/*
 * Lets the user edit one saved sub-job time entry passed in the starting intent: onCreate reads
 * the signed-in user from preferences and the entry from the extras, fillData copies its punch-in
 * and punch-out timestamps, hours, note and a rate into the form, and date and time picker dialogs
 * rewrite those fields. Saving from the menu checks the fields, then updateClockIn turns the form
 * back into second-based timestamps, rounds the worked time to quarter hours, computes earnings,
 * records a GPS fix and updates the database row, uploading it when a network is present. A
 * download menu item follows the shared Global.isUpdatesAvailable flag, which the update-check
 * callbacks set and clear. A background task loads the job list into parallel name and guid lists.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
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
import android.widget.TimePicker;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.GPSTracker2;
import com.obtezo.global.Global;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.model.SubJobTimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;

/**
 * Acts as its own listener for the update check, the update download and connectivity changes, so
 * those callbacks can toggle the cached menu items directly.
 */
public class UpdatesubjobclockinoutActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener , ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Each label is paired with the edit text of the same suffix through Global.setTextWatcher in
     * init.
     */
    TextView tvPunchInDate,tvPunchOutDate,tvPunchInTime,tvPunchOutTime,tvHours,tvHoursRate,tvNote;
    EditText edPunchInDate,edPunchOutDate,edPunchInTime,edPunchOutTime,edHours,edHoursRate,edNote;
    UserInfo _userObject=null;
    /**
     * The entry being edited, read from the "OBJECT" extra; fillData and updateClockIn both read
     * it, so it must be set before they run.
     */
    SubJobTimeTrackingObject tObj;

    /**
     * jobName and jobGUID are filled together in JoblistAsyncTask.onPostExecute, so index i in one
     * matches index i in the other.
     */
    ArrayList<String> jobName=new ArrayList<>();
    ArrayList<String> jobGUID=new ArrayList<>();
    ArrayList<Object> jobData=new ArrayList<>();
    Toolbar toolbar;
    /**
     * Menu items cached by position in onCreateOptionsMenu; they stay null until the menu is first
     * built, which is why onStart checks downloadItem for null.
     */
    MenuItem downloadItem;
    MenuItem internetItem;

    /**
     * Created on each save and kept in a field so onDestroy can stop location updates.
     */
    GPSTracker2 gpsCurrentLocation;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // A window feature has to be requested before any content is added, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        Pref.setValue(UpdatesubjobclockinoutActivity.this,"from_note_subjob","yes");
        // user object
        String userObjectStr=Global.getPreference("userObject","");

        // With an empty preference the user object stays null; fillData and updateClockIn read
        // _userObject.employee without a check.
        if(!userObjectStr.equals("")){
            Gson gson=new Gson();
            _userObject=gson.fromJson(userObjectStr,UserInfo.class);
        }
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            tObj = (SubJobTimeTrackingObject) bundle.get("OBJECT");
            Log.e("note",tObj.emp_notes+"-------"+tObj.guid);
        }
        // The layout must be set before init, whose findViewById calls would otherwise return
        // null, and init must run before fillData, which writes into those fields.
        setContentView(R.layout.activity_updatepunchin);

        setActionBar();
        init();
        fillData();

        // The job lists are filled only when this task finishes.
        new JoblistAsyncTask().execute();
    }


    /**
     * Uses the layout's own title TextView inside the toolbar and hides the built-in action bar
     * title so the text is not shown twice.
     */
    public void setActionBar(){
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true); // show back button


        TextView  tvTitle = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false); // hide title from actionbar

        tvTitle.setText(getResources().getString(R.string.txt_title_update_punchin));
    }

    public void init(){

        tvPunchInDate=(TextView)findViewById(R.id.tvPunchInDate);
        tvPunchOutDate=(TextView)findViewById(R.id.tvPunchOutDate);
        tvPunchInTime=(TextView)findViewById(R.id.tvPunchInTime);
        tvPunchOutTime=(TextView)findViewById(R.id.tvPunchOutTime);
        edPunchInDate=(EditText)findViewById(R.id.edPunchInDate);
        edPunchOutDate=(EditText)findViewById(R.id.edPunchOutDate);
        edPunchInTime=(EditText)findViewById(R.id.edPunchInTime);
        edPunchOutTime=(EditText)findViewById(R.id.edPunchOutTime);


        tvHours=(TextView)findViewById(R.id.tvHours);
        tvHoursRate=(TextView)findViewById(R.id.tvHoursRate);
        tvNote=(TextView)findViewById(R.id.tvNote);

        edHours=(EditText)findViewById(R.id.edHours);
        edHoursRate=(EditText)findViewById(R.id.edHoursRate);
        edNote=(EditText)findViewById(R.id.edNote);

        // Every form field is registered with its label through the same helper, the three date
        // and time pairs here and hours, rate and note below.
        Global.setTextWatcher(UpdatesubjobclockinoutActivity.this, edPunchInDate, tvPunchInDate);
        Global.setTextWatcher(UpdatesubjobclockinoutActivity.this, edPunchOutDate, tvPunchOutDate);
        Global.setTextWatcher(UpdatesubjobclockinoutActivity.this, edPunchInTime, tvPunchInTime);
        Global.setTextWatcher(UpdatesubjobclockinoutActivity.this, edPunchOutTime, tvPunchOutTime);


        Global.setTextWatcher(UpdatesubjobclockinoutActivity.this, edHours, tvHours);
        Global.setTextWatcher(UpdatesubjobclockinoutActivity.this, edHoursRate, tvHoursRate);
        Global.setTextWatcher(UpdatesubjobclockinoutActivity.this, edNote, tvNote);

        // The date and time fields are filled only through picker dialogs; each click opens a new
        // dialog.
        edPunchInDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchInDatePickerDialog();
            }
        });

        edPunchOutDate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchOutDatePickerDialog();
            }
        });


        edPunchInTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchInTimePickerDialog();
            }
        });


        edPunchOutTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchOutTimePickerDialog();
            }
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The tracker exists only after updateClockIn has run at least once.
        if (gpsCurrentLocation != null) gpsCurrentLocation.stopUsingGPS();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }


    void fillData(){

        // Timestamps are stored as numeric strings; an empty string means the entry has no punch
        // yet and both date and time fields are cleared.
        if(!tObj.emp_inTime.equals("")) {
            long tmp=Long.parseLong(tObj.emp_inTime);
            edPunchInDate.setText(DU.getEditDateTimestamp(tmp));
            edPunchInTime.setText(DU.getEdittimefromTimestamp(tmp));
        }
        else
        {
            edPunchInDate.setText("");
            edPunchInTime.setText("");
        }

        if(!tObj.emp_outTime.equals("")) {
            long tmp = Long.parseLong(tObj.emp_outTime);
            edPunchOutDate.setText(DU.getEditDateTimestamp(tmp));
            edPunchOutTime.setText(DU.getEdittimefromTimestamp(tmp));
        }
        else
        {
            edPunchOutDate.setText("");
            edPunchOutTime.setText("");
        }

        edNote.setText(tObj.emp_notes);
        // Hours are shown as stored; updateClockIn recalculates them from the timestamps and does
        // not read this field back.
        edHours.setText(tObj.hours);

        // The employee pay rate is set first so the field holds a value even if the job lookup
        // below throws before writing it.
        edHoursRate.setText(_userObject.employee.pay_rate);

        Cursor jRate = null;
        try{
            // quotes in the guid are escaped so they cannot break out of the literal
            jRate = DBConnect.execQuery("select job_rate from jobs where guid='"+String.valueOf(tObj.job_guid).replace("'", "''")+"'");
            // Only the first matching row is used; with no row or a failed query the employee pay
            // rate is shown instead.
            if(jRate != null && jRate.getCount() > 0){
                jRate.moveToFirst();
                edHoursRate.setText(jRate.getString(jRate.getColumnIndex("job_rate")));
            }
            else {
                edHoursRate.setText(_userObject.employee.pay_rate);
            }
        }
        catch(Exception e){
            e.printStackTrace();
            edHoursRate.setText(_userObject.employee.pay_rate);
        }
        finally {
            // The cursor is closed in finally so it is released on both the success and the
            // exception paths.
            if (jRate != null) jRate.close();
        }
    }


    /**
     * Builds a transient dialog per click; the dialog itself carries no state between openings.
     */
    public void showPunchInDatePickerDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        // requestWindowFeature must come before setContentView on the dialog, or the dialog raises
        // an error when content is added.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);
        // The picker starts from its own current values and the change listener is empty, so
        // moving the wheels changes nothing until OK is pressed.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(),
                new DatePicker.OnDateChangedListener() {
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                    }
                });

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View fv) {

                // Only the OK button writes back; closing the dialog any other way leaves the
                // field as it was.
                edPunchInDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Same dialog as the punch-in version, writing to the punch-out date field instead.
     */
    public void showPunchOutDatePickerDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);
        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(),
                new DatePicker.OnDateChangedListener() {
                    public void onDateChanged(DatePicker view, int year,
                                              int monthOfYear, int dayOfMonth) {

                    }
                });

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View fv) {
                edPunchOutDate.setText(DU.getDatePickerVal(dp));

                dialog.dismiss();

            }
        });
        dialog.show();
    }


    /**
     * The time picker reports the hour in 0 to 23 form and the minute separately, and DU.getTime
     * formats them for the field that updateClockIn later parses.
     */
    public void showPunchInTimePickerDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View fv) {

                edPunchInTime.setText(DU.getTime(dp.getCurrentHour(),dp.getCurrentMinute()));
                dialog.dismiss();

            }
        });
        dialog.show();
    }

    /**
     * Mirror of the punch-in time dialog for the punch-out time field.
     */
    public void showPunchOutTimePickerDialog(){

        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);

        Button btnOk = (Button) dialog.findViewById(R.id.btnOkPicker);

        btnOk.setOnClickListener(new View.OnClickListener() {
            public void onClick(View fv) {

                edPunchOutTime.setText(DU.getTime(dp.getCurrentHour(),dp.getCurrentMinute()));
                dialog.dismiss();

            }
        });
        dialog.show();
    }



    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        // Clearing first keeps items from being added twice when the menu is rebuilt.
        menu.clear();
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_add_items, menu);
        // Items are taken by position, so the order in menu_add_items must keep download first and
        // the internet item second.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);

        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }

        if (isInternetConnected(UpdatesubjobclockinoutActivity.this)){
            internetItem.setVisible(false);
        }
        else
        {
            internetItem.setVisible(false);
        }
        return true;
    }

    /**
     * Each handled case breaks out and then falls through to the superclass call, whose result is
     * returned.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {


            case android.R.id.home:
                onBackPressed();
                break;

            case R.id.check_internet:
                Global.showAlertDialog(UpdatesubjobclockinoutActivity.this, getResources().getString(R.string.txt_network_error));
                break;

            case R.id.menu_download: {
                // Starts a manual sync, with this activity passed as both context and callback.
                new ManualServerToServerAsync1(UpdatesubjobclockinoutActivity.this, this).execute();
            }
            break;

            case R.id.menu_save:

                // Hours, rate and both dates must be non-empty and must not start with a space;
                // the two time fields are not checked here.
                if (!edHours.getText().toString().equals("") && !edHoursRate.getText().toString().equals("") && !edPunchOutDate.getText().toString().equals("") && !edPunchInDate.getText().toString().equals("") && !edHours.getText().toString().startsWith(" ") && !edHoursRate.getText().toString().startsWith(" ") && !edPunchOutDate.getText().toString().startsWith(" ") && !edPunchInDate.getText().toString().startsWith(" ")) {
                    try {
                        updateClockIn();
                    } catch (Exception e) {

                    }
                } else {
                    Global.showAlertDialog(UpdatesubjobclockinoutActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                }

                    break;
        }
        return super.onOptionsItemSelected(item);
    }



    /**
     * All failures inside, including a non-numeric rate or an unparseable date, end in the catch
     * below, which shows the generic error dialog instead of saving.
     */
    public void updateClockIn()
    {
        try {
            // Date and time are joined with ", " before parsing, so the picker output formats must
            // match what DU expects for that combined string.
            long lPunchIn = DU.getPunchInOutTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());
            long lPunchOut = DU.getPunchInOutTimestampFromDate(edPunchOutDate.getText().toString() + ", " + edPunchOutTime.getText().toString());

            // The header value comes from the punch-in date and time only.
            long header =DU.getHeaderTimestampFromDate(edPunchInDate.getText().toString() + ", " + edPunchInTime.getText().toString());


            // Punch-out earlier than punch-in is refused; equal times pass and give a zero-length
            // entry.
            if( lPunchIn > lPunchOut ) {
                AlertDialog.Builder builder = new AlertDialog.Builder(UpdatesubjobclockinoutActivity.this);
                builder.setTitle(getResources().getString(R.string.txt_title));
                builder.setMessage(getResources().getString(R.string.txt_date_validation));
                builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
                return;
            }

            // A punch-out later than now is refused; lPunchOut is in seconds.
            if(lPunchOut * 1000 > System.currentTimeMillis())
            {
                AlertDialog.Builder builder = new AlertDialog.Builder(UpdatesubjobclockinoutActivity.this);
                builder.setTitle(getResources().getString(R.string.txt_title));
                builder.setMessage(getResources().getString(R.string.txt_date_validation_));
                builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.dismiss();
                    }
                });

                builder.create().show();
                return;
            }


            // Week, month and year are taken from the punch-in instant in the device's default
            // calendar and time zone; Calendar.MONTH is zero-based, hence the +1 below.
            Calendar c = Calendar.getInstance();
            c.setTimeInMillis(lPunchIn * 1000);
            int week = c.get(Calendar.WEEK_OF_YEAR) ;
            int month = c.get(Calendar.MONTH);
            int yr = c.get(Calendar.YEAR);

            month = month + 1;

            // date conv
            long punchInPunchOutDiff = lPunchOut - lPunchIn;

            // Quotient and Reminder
            long minutes = (punchInPunchOutDiff / 60);
            // Seconds are truncated to whole minutes, then split into minutes-within-hour,
            // hours-within-day and whole days.
            long reminder = (minutes % 60);
            long hours = (minutes / 60);
            long hr = hours % 24;
            long days = hours / 24;

            // Minute Conversions

            if (reminder > 0 && reminder <= 7) {

                reminder = 0;
            } else if (reminder >= 8 && reminder <= 22) {

                reminder = 25;
            } else if (reminder >= 23 && reminder <= 37) {
                reminder = 50;

            } else if (reminder >= 38 && reminder <= 52) {
                reminder = 75;


            } else if (reminder >= 53 && reminder <= 59) {
                hr = hr + 1;
                reminder = 0;
            }


            // Adding the days back makes hr the total hours again, so the 26 h 55 min case ends
            // with hr 27 and hours_time "27.0".
            if (days != 0 && days > 0) {
                hr = hr + (days * 24);
            }
            // jobRate stays null unless the entry has a job guid, which leaves earnings at zero.
            String jobRate = null;
            if(tObj.job_guid!=null && !tObj.job_guid.equals(""))
            {
                jobRate=edHoursRate.getText().toString();
            }


            // A zero remainder gives one decimal digit, as in "3.0", and the others give two, such
            // as "3.25", "3.50" or "3.75", all of which parse as the matching decimal hours.
            String hours_time= String.valueOf(hr + "." + reminder);

            float totalEarnings=0;

            if(jobRate!=null)
            {
                // Earnings use the rate shown in edHoursRate, which fillData read from the jobs
                // table by the entry's job guid (the employee's pay rate when the table has no such
                // job). They stay 0 when the entry has no job guid.
                totalEarnings=Float.parseFloat(hours_time)*Float.parseFloat(jobRate) ;
            }

            // A fresh tracker is made on each save and replaces any earlier one in the field.
            gpsCurrentLocation = new GPSTracker2(UpdatesubjobclockinoutActivity.this);
            double checked_latitude=0,checked_longitude=0;
            // The location stays 0,0 when GPS is off or no fix is available; with GPS off the
            // settings prompt is shown but the save still goes ahead.
            if(gpsCurrentLocation.isGPSEnable())
            {
                if (gpsCurrentLocation.canGetLocation()) {
                    checked_latitude=gpsCurrentLocation.getLatitude();
                    checked_longitude=gpsCurrentLocation.getLongitude();
                }
            }
            else
            {
                gpsCurrentLocation.showSettingsAlert();
            }

            // The same coordinates are passed as both the check-in and the check-out location.
            String checkedLocation=checked_latitude+","+checked_longitude;

            // The returned id decides which message the upload task is given below.
            long id=DBConnect.updateSubJobClockInVal(tObj.guid,_userObject.employee.emp_id,""+lPunchIn,""+lPunchOut,""+hours_time,""+totalEarnings,edNote.getText().toString(),checkedLocation,checkedLocation,tObj.job_id,"0", _userObject.employee.timezone,""+header,""+week,""+month,""+yr);

                    // Offline, the row stays only in the local database and the success dialog's
                    // OK button leaves the screen.
                    if (!CheckInternet.isInternetConnected(UpdatesubjobclockinoutActivity.this)) {
                        AlertDialog.Builder builder = new AlertDialog.Builder(UpdatesubjobclockinoutActivity.this);
                        builder.setMessage(getResources().getString(R.string.txt_success_update));
                        builder.setTitle(getResources().getString(R.string.txt_title));

                        builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int id) {
                                onBackPressed();
                                dialog.dismiss();
                            }
                        });
                        builder.create().show();
                    }

                    // Online, the upload task is started with the row id and a message picked by
                    // whether the id is positive.
                    if (CheckInternet.isInternetConnected(UpdatesubjobclockinoutActivity.this)) {
                        if(id>0)
                            new UploadtoServerAsync(UpdatesubjobclockinoutActivity.this,id,getResources().getString(R.string.txt_success_update)).execute();
                        else
                            new UploadtoServerAsync(UpdatesubjobclockinoutActivity.this,id,getResources().getString(R.string.txt_error)).execute();

                    }



        }
        catch (Exception e){
            e.printStackTrace();
            Global.showAlertDialog(UpdatesubjobclockinoutActivity.this, getResources().getString(R.string.txt_error));
        }


    }

    /**
     * The passed flag is not used; the connection state is read again through ConnectivityReceiver
     * before deciding to sync.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        boolean s=ConnectivityReceiver.isConnected(UpdatesubjobclockinoutActivity.this);
        Log.v("internet", ":"+s);
        if(s){
            // Coming back online starts the same manual sync as the download menu item.
            new ManualServerToServerAsync1(UpdatesubjobclockinoutActivity.this,this).execute();
            internetItem.setVisible(false);
        }
        else
        {
            internetItem.setVisible(false);
        }
    }

    /**
     * Any broadcast delivered here reruns onStart's update check and download item refresh.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();
        }
    };

    @Override
    protected void onStart() {
        super.onStart();
        // The check runs only while no update is flagged; once the flag is set it is cleared only
        // by updateDownloaded.
        if (!Global.isUpdatesAvailable) {

            //checking update
            new CheckForUpdate(this, this).execute();
        }

        // On the first start the menu has not been built yet, so only onCreateOptionsMenu sets the
        // item.
        if (null != downloadItem) {
            //checking isupdated and if updated making visible true
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    /**
     * Counts the device as online when the active network is connected or still connecting; no
     * active network means offline.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
        // Check for network connections
        if (networkInfo != null && networkInfo.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }

    }

    /**
     * Called when the update check finishes; it only ever sets the shared flag, it never clears
     * it.
     */
    @Override
    public void isUpdated(boolean status) {
        if (status) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }


    @Override
    public void updateDownloaded(boolean status) {
        if (status) {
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


    /**
     * Loads all jobs from the database off the main thread and turns them into name and guid lists
     * once done.
     */
    public class JoblistAsyncTask extends AsyncTask<Void, Void, Void> {

        protected JoblistAsyncTask() {
        }

        @Override
        protected void onPreExecute(){
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {

                // The fresh list is replaced at once by the query result; if the query throws, the
                // exception is ignored and the list stays empty.
                jobData=new ArrayList<>();
                jobData = DBFunctions.getJobs();
                // The list is reversed after loading, so index 0 holds the last job
                // DBFunctions.getJobs returned.
                Collections.reverse(jobData);
            }catch (Exception e){

            }
            return null;
        }


        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if(jobData.size()!=0){
                jobName=new ArrayList<String>();
                jobGUID=new ArrayList<>();
                for(int i=0; i<jobData.size();i++){
                    // Each entry is cast to JobtimetrackingObject, so getJobs must return only
                    // that type or the cast throws here.
                    JobtimetrackingObject jObj = (JobtimetrackingObject) jobData.get(i);
                    jobName.add(jObj.job_title);
                    jobGUID.add(jObj.guid);
                }
            }

        }

    }


}
