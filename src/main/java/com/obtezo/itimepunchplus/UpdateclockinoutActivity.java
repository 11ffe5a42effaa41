/*
 * Lets the user edit one stored punch record, covering its in and out date and time, hours, rate
 * and note, then recomputes worked hours and pay, writes the row to the local database and uploads
 * it when a connection exists. onCreate reads the user from a preference and the record from the
 * intent, then init wires the views and fillData fills them. Picker dialogs write formatted text
 * back into the edit fields, and the save menu item checks them and calls updateClockIn.
 * Separately, onStart runs an app-update check whose callbacks share the Global.isUpdatesAvailable
 * flag with the download menu item.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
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
import com.obtezo.global.DU;
import com.obtezo.global.GPSTracker2;
import com.obtezo.global.Global;
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.Calendar;

/**
 * Screen for correcting a single clock-in/clock-out entry. It also receives update-check,
 * update-download and connectivity callbacks because it passes itself to the background tasks it
 * starts.
 */
public class UpdateclockinoutActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {
    MenuItem downloadItem,internetItem;
    EditText edHours,edHoursRate,edNote;
    TextView tvPunchInDate,tvPunchOutDate,tvPunchInTime,tvPunchOutTime,tvHours,tvHoursRate,tvNote;
    EditText edPunchInDate,edPunchOutDate,edPunchInTime,edPunchOutTime;
    /**
     * Record being edited, taken from the "OBJECT" intent extra. fillData and updateClockIn
     * dereference it, so the activity must be started with that extra.
     */
    TimeTrackingObject tObj;
    /**
     * Stays null when the "userObject" preference is empty. Otherwise it supplies the default pay
     * rate, employee id and timezone.
     */
    UserInfo _userObject = null;
    /**
     * Created only inside updateClockIn, so the lifecycle methods check it for null before
     * stopping it.
     */
    GPSTracker2 gpsCurrentLocation;
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reruns the update check and the refresh of the download item's visibility by calling
            // onStart directly.
            UpdateclockinoutActivity.this.onStart();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features have to be requested before any content is attached, so this comes
        // before super.onCreate and setContentView.
        this.getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        Pref.setValue(this,"from_note","yes");
        String userObj = Global.getPreference("userObject", "");
        if (!userObj.equals(""))
            _userObject = new Gson().fromJson(userObj, UserInfo.class);
        Bundle extras = getIntent().getExtras();
        if(extras!=null) {
            // The extra is cast straight to TimeTrackingObject, so the caller has to put an object
            // of that type under this key.
            tObj = (TimeTrackingObject) extras.get("OBJECT");
        }
        setContentView(R.layout.activity_updatepunchin);
        setActionBar();
        // init must come before fillData, because fillData writes into the views that init looks
        // up.
        init();
        fillData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the exit transition after the activity has been finished by the default back
        // handling.
        Global.activityexitAnim(UpdateclockinoutActivity.this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(gpsCurrentLocation!=null)
            gpsCurrentLocation.stopUsingGPS();
    }

    @Override
    protected void onStop() {
        // Stops location tracking before the superclass stop runs, so GPS is not left on while the
        // screen is hidden.
        if(gpsCurrentLocation!=null)
            gpsCurrentLocation.stopUsingGPS();
        super.onStop();
    }

    Toolbar toolbar;

    /**
     * Uses the layout's Toolbar as the action bar, hides the default title and shows the title
     * text in the toolbar's own TextView.
     */
    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tv = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        tv.setText(getResources().getString(R.string.txt_title_update_punchin));
    }

    public void init() {
        tvPunchInDate = (TextView) findViewById(R.id.tvPunchInDate);
        tvPunchOutDate = (TextView) findViewById(R.id.tvPunchOutDate);
        tvPunchInTime = (TextView) findViewById(R.id.tvPunchInTime);
        tvPunchOutTime = (TextView) findViewById(R.id.tvPunchOutTime);
        edPunchInDate = (EditText) findViewById(R.id.edPunchInDate);
        edPunchOutDate = (EditText) findViewById(R.id.edPunchOutDate);
        edPunchInTime = (EditText) findViewById(R.id.edPunchInTime);
        edPunchOutTime = (EditText) findViewById(R.id.edPunchOutTime);
        tvHours = (TextView) findViewById(R.id.tvHours);
        tvHoursRate = (TextView) findViewById(R.id.tvHoursRate);
        tvNote = (TextView) findViewById(R.id.tvNote);
        edHours = (EditText) findViewById(R.id.edHours);
        edHoursRate = (EditText) findViewById(R.id.edHoursRate);
        edNote = (EditText) findViewById(R.id.edNote);

        // Pairs each edit field with the label above it. Global.setTextWatcher receives both views
        // for each of the seven fields.
        Global.setTextWatcher(this,edPunchInDate,tvPunchInDate);
        Global.setTextWatcher(this,edPunchOutDate,tvPunchOutDate);
        Global.setTextWatcher(this,edPunchInTime,tvPunchInTime);
        Global.setTextWatcher(this,edPunchOutTime,tvPunchOutTime);
        Global.setTextWatcher(this,edHours,tvHours);
        Global.setTextWatcher(this,edHoursRate,tvHoursRate);
        Global.setTextWatcher(this,edNote,tvNote);

        // Dates and times are chosen only through dialogs. Each dialog writes its formatted result
        // back into the field that was tapped.
        edPunchInDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchInDatePickerDialog();
            }
        });
        edPunchOutDate.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchOutDatePickerDialog();
            }
        });
        edPunchInTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchInTimePickerDialog();
            }
        });
        edPunchOutTime.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                showPunchOutTimePickerDialog();
            }
        });
    }

    void fillData() {
        // An empty string means no punch time is stored, so both the date and time fields are
        // cleared. Otherwise the value is parsed as a long timestamp.
        if(!tObj.emp_inTime.equals("")) {
            long punchInTimeStamp = Long.parseLong(tObj.emp_inTime);
            edPunchInDate.setText(DU.getEditDateTimestamp(punchInTimeStamp));
            edPunchInTime.setText(DU.getEdittimefromTimestamp(punchInTimeStamp));
        } else {
            edPunchInDate.setText("");
            edPunchInTime.setText("");
        }

        if(!tObj.emp_outTime.equals("")) {
            long punchOutTimeStamp = Long.parseLong(tObj.emp_outTime);
            edPunchOutDate.setText(DU.getEditDateTimestamp(punchOutTimeStamp));
            edPunchOutTime.setText(DU.getEdittimefromTimestamp(punchOutTimeStamp));
        } else {
            edPunchOutDate.setText("");
            edPunchOutTime.setText("");
        }

        // Hours are shown as stored and are not recomputed here. updateClockIn recomputes them
        // from the punch times on save.
        edHours.setText(tObj.hours);
        try {
            // Looks up the pay rate whose created_date equals the local calendar date of the
            // record's header seconds. For example, a header that falls on a given local day
            // matches only rates created on that day.
            Cursor c = DBConnect.execQuery("select pay_rate from employee_pay_rate where created_date=date(" + tObj.header + ",'unixepoch','localtime')");
            if (c != null && c.getCount() > 0) {
                c.moveToFirst();
                String payRate = c.getString(c.getColumnIndex("pay_rate"));
                edHoursRate.setText(payRate);
            } else {
                // With no rate row for that day, the field falls back to the employee's default
                // pay rate from the stored user.
                edHoursRate.setText(_userObject.employee.pay_rate);
            }
            if (c != null)
                c.close();
        } catch (Exception e) {
            e.printStackTrace();
            // On any query failure the field uses the same default rate, so the rate field is
            // still filled.
            edHoursRate.setText(_userObject.employee.pay_rate);
        }
        edNote.setText(tObj.emp_notes);
    }

    public void showPunchInDatePickerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button dialogButton = (Button) dialog.findViewById(R.id.btnOkPicker);

        // Starts the picker at its current values with a listener that does nothing. The chosen
        // date is read only when OK is pressed.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            public void onDateChanged(DatePicker datePicker, int selectedYear,
                                      int selectedMonth, int selectedDay) {
            }
        });
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // DU.getDatePickerVal formats the picked date as the field text. updateClockIn
                // later joins that text with the time field when it parses the punch.
                edPunchInDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Same dialog as the punch-in date picker, but the result goes to the punch-out date field.
     */
    public void showPunchOutDatePickerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button dialogButton = (Button) dialog.findViewById(R.id.btnOkPicker);

        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            public void onDateChanged(DatePicker datePicker, int selectedYear,
                                      int selectedMonth, int selectedDay) {
            }
        });
        // if button is clicked, close the custom dialog
        dialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                edPunchOutDate.setText(DU.getDatePickerVal(dp));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showPunchInTimePickerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);
        Button dialogButton = (Button) dialog.findViewById(R.id.btnOkPicker);
        dialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Formats the picker's hour and minute with DU.getTime. The result becomes the
                // time part of the string that updateClockIn parses.
                edPunchInTime.setText(DU.getTime(dp.getCurrentHour(),dp.getCurrentMinute()));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showPunchOutTimePickerDialog() {
        final Dialog dialog = new Dialog(this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_time_dialog);
        final TimePicker dp = (TimePicker) dialog.findViewById(R.id.timePicker);
        Button dialogButton = (Button) dialog.findViewById(R.id.btnOkPicker);
        dialogButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Same as the punch-in time dialog, but it fills the punch-out time field.
                edPunchOutTime.setText(DU.getTime(dp.getCurrentHour(),dp.getCurrentMinute()));
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_add_items, menu);
        // Relies on the inflated menu's order: the first item is the download item and the second
        // is the internet indicator. Both are kept in fields for later callbacks.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        // Shows the download item only while an update is known to be available.
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        boolean isInternetEnabled=isInternetConnected(this);
        if (isInternetEnabled) {
            internetItem.setVisible(false);
        } else {
            internetItem.setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.menu_download:
                // Starts a manual sync task, passing this activity both as the Context and as the
                // listener for its callbacks.
                new ManualServerToServerAsync1(UpdateclockinoutActivity.this, UpdateclockinoutActivity.this).execute();
                break;
            case R.id.check_internet:
                Global.showAlertDialog(UpdateclockinoutActivity.this, getResources().getString(R.string.txt_network_error));
                break;
            case R.id.menu_save:
                // Saving requires hours, rate, punch-in date and punch-out date. The two time
                // fields are not checked here, so an empty time reaches the timestamp parser
                // inside updateClockIn.
                if (!edHours.getText().toString().equals("") &&
                        !edHoursRate.getText().toString().equals("") &&
                        !edPunchInDate.getText().toString().equals("") &&
                        !edPunchOutDate.getText().toString().equals("")) {
                    try {
                        updateClockIn();
                    } catch (Exception e) {
                    }
                } else {
                    Global.showAlertDialog(UpdateclockinoutActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                }
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // Asks ConnectivityReceiver for the current state and logs it, rather than using the
        // isConnected argument.
        boolean isConnect = ConnectivityReceiver.isConnected(this);
        Log.v("internet", ":" + isConnect);
        if (isConnect) {
            // Each time the connection returns, a manual sync starts.
            new ManualServerToServerAsync1(UpdateclockinoutActivity.this, UpdateclockinoutActivity.this).execute();
            internetItem.setVisible(false);
        } else {
            internetItem.setVisible(false);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // The update check runs on every start until a check reports an update. After that the
        // shared flag stops further checks.
        if (!Global.isUpdatesAvailable)
            new CheckForUpdate(UpdateclockinoutActivity.this, this).execute();
        // The item is null until the options menu has been created, so the first onStart skips
        // this step.
        if (downloadItem != null)
            downloadItem.setVisible(Global.isUpdatesAvailable);
    }

    /**
     * Treats a network that is still connecting as connected. A null active network counts as
     * offline.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager cm = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
        boolean isConnected = activeNetwork != null
                && activeNetwork.isConnectedOrConnecting();
        return isConnected;
    }

    @Override
    public void isUpdated(boolean isUpdate) {
        // Only a positive result changes state. A false result leaves the shared flag as it was.
        if (isUpdate) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean downloaded) {
        if (downloaded) {
            // Clears the flag before calling onStart, so onStart starts a new update check.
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
     * Validates the edited punch times, saves the row locally and, when online, uploads it. Any
     * exception shows an error message here.
     */
    public void updateClockIn() {
        // Punch timestamps are in seconds, as the multiplication by 1000 shows wherever they meet
        // milliseconds.
        try {
            //Save data in local database
            long punchIn = DU.getPunchInOutTimestampFromDate(edPunchInDate.getText().toString()+", "+edPunchInTime.getText().toString());
            // Each punch is parsed from the date text, a comma and space, then the time text.
            long punchOut = DU.getPunchInOutTimestampFromDate(edPunchOutDate.getText().toString()+", "+edPunchOutTime.getText().toString());
            // The header timestamp is derived from the punch-in date and time. fillData later uses
            // it to pick that day's pay rate.
            long header = DU.getHeaderTimestampFromDate(edPunchInDate.getText().toString()+", "+edPunchInTime.getText().toString());
            // Checks run in this order: first the punch-out must not come before the punch-in,
            // then the punch-out must not be in the future. Equal times pass and give zero hours.
            if (punchIn > punchOut) {
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(UpdateclockinoutActivity.this);
                alertDialog.setTitle(getResources().getString(R.string.txt_title));
                alertDialog.setMessage(getResources().getString(R.string.txt_date_validation));
                alertDialog.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();
            } else if (punchOut * 1000 > System.currentTimeMillis()) {
                // The punch-out is after the current time, so a different message is shown and
                // nothing is saved.
                AlertDialog.Builder alertDialog = new AlertDialog.Builder(UpdateclockinoutActivity.this);
                alertDialog.setTitle(getResources().getString(R.string.txt_title));
                alertDialog.setMessage(getResources().getString(R.string.txt_date_validation_));
                alertDialog.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
                alertDialog.create().show();
            } else {
                // Week, month and year come from the punch-in instant in the default Calendar.
                // Month is made 1-based, so March is stored as 3.
                Calendar cal = Calendar.getInstance();
                cal.setTimeInMillis(punchIn*1000);
                int weekNumber=cal.get(Calendar.WEEK_OF_YEAR);
                int month=1+cal.get(Calendar.MONTH);
                int year=cal.get(Calendar.YEAR);


                // For example, 9:00 to 17:40 is 31200 seconds, which gives 520 minutes, so minutes
                // is 40 and hours is 8.
                long diff = punchOut - punchIn;
                long diffMinutes = diff / 60;
                long minutes = diffMinutes % 60;
                long hours = diffMinutes / 60;
                // Splits the total into hours within a day and whole days. For example, 26h55m
                // gives timeDiff 2 and days 1.
                long timeDiff = hours % 24;
                long days = hours / 24;
                // Round the minutes to quarter hours
                if (minutes > 0 & minutes <= 7) {
                    // Minute bands become the text of a decimal part, so 8 to 22 minutes becomes
                    // ".25". A remainder of exactly 0 matches no band and stays 0.
                    minutes = 0;
                } else if (minutes >= 8 & minutes <= 22) {
                    minutes = 25;
                } else if (minutes >= 23 & minutes <= 37) {
                    minutes = 50;
                } else if (minutes >= 38 & minutes <= 52) {
                    minutes = 75;
                } else if (minutes >= 53 & minutes <= 59) {
                    // 53 or more minutes rounds up to the next hour. In the 26h55m example,
                    // timeDiff becomes 3, and with the day added back the result is "27.0".
                    minutes = 0;
                    timeDiff = timeDiff + 1;
                }
                // Builds the hours as text. The 9:00 to 17:40 example gives "8.75", and a value
                // with no remainder gives a form such as "8.0".
                String punchInoutDiff = "";
                // Whole days are added back as 24 hours each, so a shift that runs over midnight
                // into another day still counts its full length.
                if (days > 0)
                    punchInoutDiff = (timeDiff + days * 24) + "." + minutes;
                else
                    punchInoutDiff = timeDiff + "." + minutes;

                // Parses the rounded text back into a number so it can be multiplied by the rate.
                float timeDiffFinal = Float.parseFloat(punchInoutDiff);
                // Pay is the rounded decimal hours times the rate in the rate field on screen, for
                // example 8.75 * 20 = 175.0.
                float totalPay = timeDiffFinal * Float.parseFloat(edHoursRate.getText().toString());

                // Location defaults to 0,0 when GPS is off or no fix is available. The same string
                // is saved as both the in location and the out location.
                double latitude = 0, longitude = 0;
                gpsCurrentLocation = new GPSTracker2(this);
                // When GPS is disabled, the user is shown the settings prompt, but the save still
                // goes ahead with the 0,0 location.
                boolean isGPSEnable = gpsCurrentLocation.isGPSEnable();
                if (isGPSEnable) {
                    if (gpsCurrentLocation.canGetLocation()) {
                        latitude = gpsCurrentLocation.getLatitude();
                        longitude = gpsCurrentLocation.getLongitude();
                    }
                } else {
                    gpsCurrentLocation.showSettingsAlert();
                }
                // Location is stored as text in the form "latitude,longitude", for example
                // "0.0,0.0".
                String currentLocation = latitude + "," + longitude;
                //Update local database
                long id = DBConnect.updateClockInVal(tObj.guid, _userObject.employee.emp_id,
                        "" + punchIn, "" + punchOut,
                        punchInoutDiff + "0", totalPay + "0",
                        edNote.getText().toString(), currentLocation, currentLocation,
                        "0", "0", _userObject.employee.timezone,""+header,""+weekNumber,
                        ""+month,""+year
                );
                //Upload to server and show msg
                boolean isConnected = CheckInternet.isInternetConnected(this);
                // When offline, the row stays saved locally and a success dialog is shown. Its OK
                // button leaves the screen.
                if (!isConnected) {
                    AlertDialog.Builder alertDialog = new AlertDialog.Builder(UpdateclockinoutActivity.this);
                    alertDialog.setMessage(getResources().getString(R.string.txt_success_update));
                    alertDialog.setTitle(getResources().getString(R.string.txt_title));
                    alertDialog.setPositiveButton(getResources()
                            .getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {
                            UpdateclockinoutActivity.this.onBackPressed();
                            dialog.dismiss();
                        }
                    });
                    alertDialog.create().show();
                }
                // Connectivity is checked again here. When online, the upload task is given the
                // new row id and the message to show.
                boolean inter_net_connection = CheckInternet.isInternetConnected(this);
                if (inter_net_connection) {
                    // A positive id selects the success message, and any other id selects the
                    // error text. The upload task starts in both cases.
                    if (id > 0) {
                        new UploadtoServerAsync(UpdateclockinoutActivity.this,id, getResources().getString(R.string.txt_success_update)).execute();
                    } else {
                        new UploadtoServerAsync(UpdateclockinoutActivity.this,id, getResources().getString(R.string.txt_error)).execute();
                    }
                }
            }
        } catch (Exception e) {
            Global.showAlertDialog(UpdateclockinoutActivity.this, getResources().getString(R.string.txt_error));
        }
    }
}
