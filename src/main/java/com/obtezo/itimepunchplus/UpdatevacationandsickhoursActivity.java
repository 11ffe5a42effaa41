/*
 * Lets the user edit one stored vacation or sick leave record: its start date, end date and whole
 * number of hours. The record arrives as the OBJECT extra and the signed-in user comes from a
 * Gson-encoded preference; onCreate fills the form from both, and the vacation or sick view shows
 * the total, used and remaining hours. Date and hour pickers write into the fields, and Save
 * validates them, updates the row through DBConnect, then either shows a local success dialog when
 * offline or starts an upload when online. Update checks and downloads share the static
 * Global.isUpdatesAvailable flag, which drives the download menu icon.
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
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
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
import com.obtezo.database.DBFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.model.VacationSickObject;
import com.obtezo.utils.CheckInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class UpdatevacationandsickhoursActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {
    Toolbar toolbar;

    /**
     * Caption strings for the vacation and sick views, loaded by initString so vacationChecked and
     * sickChecked can swap the row labels without reading resources again.
     */
    String totalVac = "", usedVac = "", remainingVac = "", totalSick = "", usedSick = "", remainingSick = "";
    LinearLayout lay_textviews;
    TextView tvTotal, tvTotalVal, tvUsed, tvUsedVal, tvRemaining, tvRemainingVal,
            tvStartdate, tvEnddate, tvTime;
    EditText edStartdate, edEnddate, edTime;
    /**
     * maxval is the upper bound of the hours picker; defaultVal is the record's current hours,
     * which is added back into that bound so the record can keep its own hours.
     */
    int maxval = 0, defaultVal = 0;
    /**
     * Record being edited. Its guid, type, isAdded and flag pass unchanged to the database update,
     * and only the dates and hours come from the form.
     */
    VacationSickObject tObj = null;
    UserInfo _userObject = null;
    /**
     * 1 for vacation and 2 for sick, set by fillData from tObj.type; the save path passes
     * tObj.type itself, not this field.
     */
    int type = 1;

    private MenuItem downloadItem;
    private MenuItem internetItem;

    /**
     * Re-runs onStart when a broadcast is received.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Calling onStart here reruns the update check and the download icon refresh.
            onStart();
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // super.onCreate and setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // An empty string means no user is stored, and _userObject then stays null; init and
        // fillData read _userObject.employee, so this screen expects a stored user.
        String usr = Global.getPreference("userObject", "");
        if (!usr.equals("")) {
            _userObject = new Gson().fromJson(usr, UserInfo.class);
        }
        Bundle b = getIntent().getExtras();
        if (null != b) {
            tObj = (VacationSickObject) b.get("OBJECT");
        }
        // The order below matters: views must exist before init binds them, and init must run
        // before fillData writes into those views.
        setContentView(R.layout.activity_updatevacationandsickhours);
        setActionBar();
        initString();
        init();
        setListeners();
        this.fillData();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Runs after the back action so the exit transition applies to this activity as it closes.
        Global.activityexitAnim(UpdatevacationandsickhoursActivity.this);
    }

    public void fillData() {
        // Dates are kept as epoch timestamp strings and shown through DU in readable form; an
        // empty string leaves the field blank.
        if (!tObj.date_start.equals("")) {
            long v = Long.parseLong(tObj.date_start);
            edStartdate.setText(DU.getDateFromTimestamp(v));
        }
        if (!tObj.date_end.equals("")) {
            long v = Long.parseLong(tObj.date_end);
            edEnddate.setText(DU.getDateFromTimestamp(v));
        }
        edTime.setText(tObj.hours);
        // Must be set before vacationChecked or sickChecked, which add it to the remaining balance
        // to get maxval. Hours must be a whole number string or parseInt throws.
        defaultVal = tObj.hours.equals("") ? 0 : Integer.parseInt(tObj.hours);
        // Each label is made visible only when its field starts empty, so a blank form still shows
        // what belongs in it.
        if (tObj.date_start.equals("")) {
            tvStartdate.setVisibility(View.VISIBLE);
        }
        if (tObj.date_end.equals("")) {
            tvEnddate.setVisibility(View.VISIBLE);
        }
        if (tObj.hours.equals("")) {
            tvTime.setVisibility(View.VISIBLE);
        }
        // Any type other than "1" is treated as sick leave.
        if (tObj.type.equals("1")) {
            vacationChecked();
            type = 1;
        } else {
            sickChecked();
            type = 2;
        }
    }

    public void initString() {
        totalVac = getResources().getString(R.string.txt_total_vacation);
        usedVac = getResources().getString(R.string.txt_used_vacation);
        remainingVac = getResources().getString(R.string.txt_remaining_vacation);
        totalSick = getResources().getString(R.string.txt_total_sick);
        usedSick = getResources().getString(R.string.txt_used_sick);
        remainingSick = getResources().getString(R.string.txt_remaining_sick);
    }

    public void vacationChecked() {
        tvTotal.setText(totalVac);
        tvUsed.setText(usedVac);
        tvRemaining.setText(remainingVac);
        int usedVacation = DBFunctions.getVacationUsed();
        int vacationRemaining = 0;
        // With an empty total, remaining stays 0 and maxval keeps its earlier value. Example:
        // total "40", used 30, record hours 8 gives remaining 10 and maxval 18.
        if (!_userObject.employee.vacation_hour.equals("")) {
            vacationRemaining = Integer.parseInt(_userObject.employee.vacation_hour) - usedVacation;
            maxval = defaultVal + vacationRemaining;
        }

        tvTotalVal.setText(_userObject.employee.vacation_hour);
        tvRemainingVal.setText(vacationRemaining + "");
        tvUsedVal.setText(usedVacation + "");
        // Vacation slides in from the left and sick from the right, so the animation shows which
        // balance is displayed.
        Animation animSlide = AnimationUtils.loadAnimation(UpdatevacationandsickhoursActivity.this, R.anim.view_slide_in_from_left);
        lay_textviews.startAnimation(animSlide);
    }

    public void sickChecked() {
        tvTotal.setText(totalSick);
        tvUsed.setText(usedSick);
        tvRemaining.setText(remainingSick);
        int usedSick = DBFunctions.getSickUsed();
        int sickRemaining = 0;
        if (!_userObject.employee.sick_hour.equals("")) {
            sickRemaining = Integer.parseInt(_userObject.employee.sick_hour) - usedSick;
            // Same rule as vacation: the picker may go up to the record's current hours plus what
            // is left of the sick total.
            maxval = defaultVal + sickRemaining;
        }

        tvTotalVal.setText(_userObject.employee.sick_hour);
        tvRemainingVal.setText(sickRemaining + "");
        tvUsedVal.setText(usedSick + "");

        Animation animSlide = AnimationUtils.loadAnimation(UpdatevacationandsickhoursActivity.this, R.anim.view_slide_in_from_right);
        lay_textviews.startAnimation(animSlide);
    }

    public void setListeners() {
    }

    public void setActionBar() {
        toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // The title lives in a custom TextView on the toolbar, so the default title is hidden.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView txtvw = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        txtvw.setText(getResources().getString(R.string.txt_title_update_vacation_sick));
    }

    public void init() {
        lay_textviews = (LinearLayout) findViewById(R.id.lay_textviews);
        tvTotal = (TextView) findViewById(R.id.tvTotal);
        tvTotalVal = (TextView) findViewById(R.id.tvTotalVal);
        tvUsed = (TextView) findViewById(R.id.tvUsed);
        tvUsedVal = (TextView) findViewById(R.id.tvUsedVal);
        tvRemaining = (TextView) findViewById(R.id.tvRemaining);
        tvRemainingVal = (TextView) findViewById(R.id.tvRemainingVal);

        edStartdate = (EditText) findViewById(R.id.edStartdate);
        edEnddate = (EditText) findViewById(R.id.edEnddate);
        edTime = (EditText) findViewById(R.id.edTime);

        tvStartdate = (TextView) findViewById(R.id.tvStartdate);
        tvEnddate = (TextView) findViewById(R.id.tvEnddate);
        tvTime = (TextView) findViewById(R.id.tvTime);

        // Starting values only; fillData overwrites them with the figures for the record's actual
        // type.
        tvTotalVal.setText(_userObject.employee.vacation_hour);
        tvRemainingVal.setText(_userObject.employee.vacation_left);

        // Each edit field is tied to its matching label TextView through Global.setTextWatcher.
        Global.setTextWatcher(UpdatevacationandsickhoursActivity.this, edStartdate, tvStartdate);
        Global.setTextWatcher(UpdatevacationandsickhoursActivity.this, edEnddate, tvEnddate);
        Global.setTextWatcher(UpdatevacationandsickhoursActivity.this, edTime, tvTime);

        edTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showTimePickerDialog();
            }
        });
        // Flag 1 edits the start date and flag 2 the end date; the same flag later picks which
        // field the OK button writes.
        edStartdate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(1);
            }
        });
        edEnddate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showDatePickerDialog(2);
            }
        });
    }

    public void showDatePickerDialog(final int flag) {
        final Dialog dialog = new Dialog(UpdatevacationandsickhoursActivity.this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_date_picker);

        final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
        Button btn = (Button) dialog.findViewById(R.id.btnOkPicker);
        // First init starts the picker on its own current date, which is kept when the field is
        // empty or cannot be parsed.
        dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
            @Override
            public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
            }
        });

        if (flag == 1) {
            if (edStartdate.getText().toString().trim().length() > 0) {
                try {
                    // The text is parsed with the default locale's month abbreviations; on
                    // ParseException the stack trace is printed and the picker keeps its starting
                    // date.
                    Date d = new SimpleDateFormat("yyyy-MMM-dd").parse(edStartdate.getText().toString());
                    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                    cal.setTime(d);
                    // init is needed again to move the already-initialised picker to the stored
                    // date; the listener does nothing because only the value read on OK matters.
                    dp.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        }
                    });
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        } else if (flag == 2) {
            if (edEnddate.getText().toString().trim().length() > 0) {
                try {
                    Date d = new SimpleDateFormat("yyyy-MMM-dd").parse(edEnddate.getText().toString());
                    Calendar cal = Calendar.getInstance(TimeZone.getDefault());
                    cal.setTime(d);
                    dp.init(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH), cal.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
                        }
                    });
                } catch (ParseException e) {
                    e.printStackTrace();
                }
            }
        }
        btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (flag == 1) {
                    // The picker value is written back as text through DU.getDatePickerVal, and
                    // that text is what checkDateValidation and the database update receive.
                    edStartdate.setText(DU.getDatePickerVal(dp));
                } else {
                    edEnddate.setText(DU.getDatePickerVal(dp));
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    public void showTimePickerDialog() {
        final Dialog dialog = new Dialog(UpdatevacationandsickhoursActivity.this);
        dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
        dialog.setContentView(R.layout.custom_hours_picker);
        final NumberPicker hournp = (NumberPicker) dialog.findViewById(R.id.hournp);
        // Range is 1 to maxval, so zero hours cannot be chosen. Wrapping means scrolling past
        // maxval comes back to 1.
        hournp.setMaxValue(maxval);
        hournp.setMinValue(1);
        hournp.setWrapSelectorWheel(true);
        Button btnok = (Button) dialog.findViewById(R.id.btnok);
        Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
        btnok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                hournp.getValue();
                dialog.dismiss();
                // Written as plain digits, which fillData later reads back with Integer.parseInt.
                edTime.setText(hournp.getValue() + "");
            }
        });
        btncancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_add_items, menu);
        // Items are taken by position, so the first two entries of menu_add_items must stay
        // download then internet.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        /**
         * download icon is visible only when updates are available
         */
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
            case R.id.check_internet:
                Global.showAlertDialog(UpdatevacationandsickhoursActivity.this, getResources().getString(R.string.txt_network_error));
                break;
            case R.id.menu_download:
                // Starts a manual download; its result comes back through updateDownloaded.
                new ManualServerToServerAsync1(UpdatevacationandsickhoursActivity.this, UpdatevacationandsickhoursActivity.this).execute();
                break;
            case R.id.menu_save:
                // All three fields must be filled before the date order is checked.
                if (edEnddate.getText().toString().equals("") || edStartdate.getText().toString().equals("") || edTime.getText().toString().equals("")) {
                    Global.showAlertDialog(UpdatevacationandsickhoursActivity.this, getResources().getString(R.string.txt_please_fill_all_detail));
                    break;
                }
                // Also fails when either date cannot be parsed, so an unreadable date gets the
                // same start-after-end message.
                if (!checkDateValidation(edStartdate.getText().toString(), edEnddate.getText().toString())) {
                    Global.showAlertDialog(UpdatevacationandsickhoursActivity.this, getResources().getString(R.string.txt_start_date_cannot_be_higher_than_end_date));
                    break;
                }

                try {
                    // The empty-string prefixes turn the field text into String values. The
                    // returned id decides the upload message below, where a value above 0 counts
                    // as success.
                    long id = DBConnect.updateVacationSick(tObj.guid, _userObject.employee.emp_id, "" + edStartdate.getText().toString(), "" + edEnddate.getText().toString(), edTime.getText().toString(), tObj.type, tObj.isAdded, tObj.flag);

                    // Offline, the row is saved locally only, and the dialog's OK button leaves
                    // the screen.
                    if (!CheckInternet.isInternetConnected(UpdatevacationandsickhoursActivity.this)) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(UpdatevacationandsickhoursActivity.this);
                        builder.setMessage(getResources().getString(R.string.txt_success_update));
                        builder.setTitle(getResources().getString(R.string.txt_title));
                        builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                onBackPressed();
                                dialog.dismiss();
                            }
                        });
                        AlertDialog alert = builder.create();
                        alert.show();
                    }
                    Log.e("updated:", "" + id + "------------------------------");

                    // Online, no dialog is shown here; the upload task receives the id and the
                    // message that matches the update result.
                    if (CheckInternet.isInternetConnected(UpdatevacationandsickhoursActivity.this)) {
                        if (id > 0) {
                            new UploadtoServerAsync(UpdatevacationandsickhoursActivity.this, id, getResources().getString(R.string.txt_success_update)).execute();
                        } else {
                            new UploadtoServerAsync(UpdatevacationandsickhoursActivity.this, id, getResources().getString(R.string.txt_error)).execute();
                        }
                    }
                    break;
                } catch (Exception exc) {
                    Log.e("update", "save failed", exc);
                    Global.showAlertDialog(UpdatevacationandsickhoursActivity.this, getResources().getString(R.string.txt_error));
                    break;
                }
        }
        // Every branch breaks out of the switch, so the superclass handler always runs last.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Returns true when date2 is the same as or later than date1.
     */
    public boolean checkDateValidation(String date1, String date2) {
        // Example: start and end on the same day give d2.equals(d1) true, while an end one day
        // earlier makes after return false.
        try {
            Date d1 = new SimpleDateFormat("yyyy-MMM-dd").parse(date1);
            Date d2 = new SimpleDateFormat("yyyy-MMM-dd").parse(date2);
            if (d2.equals(d1)) {
                return true;
            }
            return d2.after(d1);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The callback's argument is ignored and connectivity is checked again; when online, a
        // manual server-to-server sync starts.
        boolean isInternetConnected = ConnectivityReceiver.isConnected(UpdatevacationandsickhoursActivity.this);
        Log.v("internet", ":" + isInternetConnected);
        if (isInternetConnected) {
            new ManualServerToServerAsync1(UpdatevacationandsickhoursActivity.this, UpdatevacationandsickhoursActivity.this).execute();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Once an update is known to be available, no new check starts until updateDownloaded
        // clears the flag.
        if (!Global.isUpdatesAvailable) {
            new CheckForUpdate(UpdatevacationandsickhoursActivity.this, UpdatevacationandsickhoursActivity.this).execute();
        }
        // downloadItem is null until the options menu has been created, so this refresh only
        // happens after that.
        if (this.downloadItem != null) {
            this.downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    /**
     * Check Internet Connection!
     */
    public boolean isInternetConnected(Context context) {
        final ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(android.content.Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
        // A connecting network counts as connected here; no active network returns false.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }

    @Override
    public void isUpdated(boolean isAvailable) {
        // A false result does not clear the global flag, so a known update stays flagged until it
        // is downloaded.
        if (isAvailable) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                this.downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean isUploaded) {
        if (isUploaded) {
            // Clearing the flag and calling onStart starts a fresh update check and hides the
            // download icon.
            Global.isUpdatesAvailable = false;
            this.downloadItem.setVisible(false);
            this.onStart();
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
