/*
 * A punch-clock screen that shows a ticking clock, a punch in/out toggle and image, and a
 * date-sectioned list of punches read from the local database. A punch writes a row through
 * DBConnect. When online it then starts an upload and a push; when offline it shows a confirmation
 * dialog. After that it reloads the list through GetClockInOutAsyncTask or get_list. Both reload
 * paths reverse the rows from DBFunctions.getClockInOut, group them by date in processResponse
 * into sectionNames and sectionData, bind a new ClockInOutCustomAdapter, and recompute the
 * pay-period total and, with flag 1, today's hours and earnings. The view fields, allData,
 * tempTimeTrack and _userObject (re-parsed from the "userObject" preference before most uses) are
 * shared by these methods, and init must run first because it looks up every view the other
 * methods touch.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.applidium.headerlistview.HeaderListView;
import com.google.gson.Gson;
import com.obtezo.adapter.ClockInOutCustomAdapter;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.backgroundservices.SendGpsLocationAsync;
import com.obtezo.backgroundservices.SendPush;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Constants;
import com.obtezo.global.DU;
import com.obtezo.global.GPSTracker2;
import com.obtezo.global.Global;
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * ClockinoutFragment is used to punch in & punch out employee.
 */

public class ClockinoutFragment extends Fragment implements ClockInOutOperations, CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Checked means punched in, since each setChecked(true) here is paired with setIn. The punch
     * handlers disable it until a dialog's OK, an error path, the "notification_for_enable_button"
     * broadcast or onResume enables it again.
     */
    ToggleButton tbInOut;
    TextView tvPunchedval, tvEarnedtoday, tvEarnedpayperiod, tvWorkedHours, tvWorkedEarned;
    ClockInOutCustomAdapter adapter;
    /**
     * Both maps use the same Integer section index as key: sectionNames holds the date key for a
     * section and sectionData holds that section's records. Both are replaced with new maps before
     * each regrouping, and the adapter receives these instances.
     */
    LinkedHashMap<Object, Object> sectionNames = new LinkedHashMap<>();
    LinkedHashMap<Object, ArrayList<Object>> sectionData = new LinkedHashMap<>();
    /**
     * Rows from the last reload in reversed database order. setTvEarnedtoday reads this field, so
     * today's totals reflect whatever reload finished last.
     */
    ArrayList<Object> allData = new ArrayList<>();
    HeaderListView lvItems;
    RecyclerView rvPunchInout;
    String punch_in_txt, punch_out_txt;
    Context context;
    TextView tvCurrentTime, tvCurrentDay, tvCurrentDateMonth, tvLastPunchTime, tvPunchCurrentStatus, tvLastStatus, tvAMPM;
    RelativeLayout rlLeftStatus;
    LinearLayout lnEarnWork;
    /**
     * Filled by getLastRecord from DBFunctions.getLastInsertedInRecord; it is overwritten on every
     * call.
     */
    ArrayList<Object> lastINData;
    /**
     * First record of lastINData. When that list is empty it keeps its previous value, so setIn
     * and insertClockOut can see an older record or null.
     */
    TimeTrackingObject tempTimeTrack = null;
    /**
     * Created anew in onResume and stopped in onStop and onDestroy. insertClockIn and
     * insertClockOut create one only when it is still null.
     */
    GPSTracker2 gpsCurrentLocation;

    /**
     * Parsed with Gson from the "userObject" preference. It stays null when that preference is
     * empty, which the try blocks around its fields absorb.
     */
    UserInfo _userObject = null, _userInfo = null;

    /**
     * Localized pieces cached by init and joined into the format strings for the today and
     * pay-period lines.
     */
    String txt_you_have_worked = "", txt_hours_and_earned = "", txt_today = "", txt_earnedToday = "", txt_you_have_earned = "", txt_this_pay_period = "", txt_earnedPayPeriod = "";

    JSONObject json;

    private MenuItem downloadItem, internetItem;

    String login_key;
    ImageView imgClockInOut;
    public PendingIntent pendingIntent_gps;
    public AlarmManager alarmManager_gps;
    public Intent alarmIntent_gps;
    View rootView;
    /** Runs the clock that init starts; onDestroyView stops it with the views it updates. */
    Handler someHandler;

    /**
     * Set to 1 as the last step of init, so it stays 0 only if init did not run to the end.
     */
    int isInit = 0;

    /**
     * A "Simple_notification" local broadcast triggers a full refresh through start().
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            start();
        }
    };

    /**
     * Re-enables the toggle when the broadcast's "simple_notify" extra is "1". This is how the
     * online punch paths get the button back.
     */
    private BroadcastReceiver mMessageReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getStringExtra("simple_notify").equals("1")) {
                tbInOut.setEnabled(true);
            }
        }
    };

    /**
     * Records this fragment's name in the "FRAGMENT_NAME" preference when it attaches.
     */
    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        Global.storePreference("FRAGMENT_NAME", "ClockinoutFragment");
    }

    /**
     * Builds the view, syncs the toggle with the database and loads the list. The order matters:
     * the user object is parsed and init looks up the views before any visibility or text is set.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.frag_clockinout, container, false);

        // The user is parsed here and again after init, so init's own reads see the first parse.
        String userObject = Global.getPreference("userObject", "");

        if (!userObject.equals("")) {
            _userObject = new Gson().fromJson(userObject, UserInfo.class);
        }

        context = getActivity();

        init();

        String strUserObject = Global.getPreference("userObject", "");
        if (!strUserObject.equals("")) {
            _userObject = new Gson().fromJson(strUserObject, UserInfo.class);
        }
        // "1" in is_today_work_hours_show makes the worked-hours row visible; any other value
        // makes it invisible but keeps its space. Both branches hide tvEarnedtoday. A missing user
        // or field throws, is printed, and leaves the layout's defaults in place.
        try {
            if (_userObject.employee.is_today_work_hours_show.equalsIgnoreCase("1")) {
                tvEarnedtoday.setVisibility(View.GONE);
                lnEarnWork.setVisibility(View.VISIBLE);
            } else {
                tvEarnedtoday.setVisibility(View.GONE);
                lnEarnWork.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        if (isInit == 0) {
            init();

            // When DBFunctions.checkLastInsertedInRecord returns true, the screen is shown as
            // punched out, otherwise as punched in. setIn and setOut also reset the image tag that
            // the image click reads.
            if (DBFunctions.checkLastInsertedInRecord()) {
                tbInOut.setChecked(false);
                setOut();
            } else {
                tbInOut.setChecked(true);
                setIn();
            }
            if (CheckInternet.isInternetConnected(context)) {
                // Flag 1 makes onPostExecute recompute today's totals once the list is bound.
                new GetClockInOutAsyncTask(1).execute();
            } else {
                // Offline, a progress dialog shows for 1000 ms and then get_list(1) reads the
                // database synchronously on the main thread.
                Global.showProgressDialog(context);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Global.dismissProgressDialog();
                        get_list(1);
                    }
                }, 1000);

            }

        } else {
            if (DBFunctions.checkLastInsertedInRecord()) {
                tbInOut.setChecked(false);
                setOut();
            } else {
                tbInOut.setChecked(true);
                setIn();
            }
            if (CheckInternet.isInternetConnected(context)) {
                new GetClockInOutAsyncTask(1).execute();
            } else {
                Global.showProgressDialog(context);
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Global.dismissProgressDialog();
                        get_list(1);
                    }
                }, 1000);

            }

        }

        return rootView;
    }

    /**
     * Asks for an update check only when the "call_checkforupdate_api" preference is "true" and no
     * update is already flagged. CheckForUpdate answers through isUpdated.
     */
    @Override
    public void onStart() {
        super.onStart();

        if (Pref.getValue(getActivity(), "call_checkforupdate_api", "").equals("true") && !Global.isUpdatesAvailable){
            new CheckForUpdate(getActivity(), this).execute();
        }
        // downloadItem is null until onCreateOptionsMenu has run, hence the guard.
        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    /**
     * Same refresh as onCreateView but without the offline branch: it starts
     * GetClockInOutAsyncTask(1) in both branches, then repeats the update check from onStart. It
     * is called by the "Simple_notification" receiver and after an update download.
     */
    public void start() {
        String strUserObject = Global.getPreference("userObject", "");
        if (!strUserObject.equals("")) {
            _userObject = new Gson().fromJson(strUserObject, UserInfo.class);
        }
        try {
            if (_userObject.employee.is_today_work_hours_show.equalsIgnoreCase("1")) {
                tvEarnedtoday.setVisibility(View.GONE);
                lnEarnWork.setVisibility(View.VISIBLE);
            } else {
                tvEarnedtoday.setVisibility(View.GONE);
                lnEarnWork.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (isInit == 0) {
            init();

            if (DBFunctions.checkLastInsertedInRecord()) {
                tbInOut.setChecked(false);
                setOut();
            } else {
                tbInOut.setChecked(true);
                setIn();
            }
            new GetClockInOutAsyncTask(1).execute();
        } else {
            if (DBFunctions.checkLastInsertedInRecord()) {
                tbInOut.setChecked(false);
                setOut();
            } else {
                tbInOut.setChecked(true);
                setIn();
            }
            new GetClockInOutAsyncTask(1).execute();
        }

        if (Pref.getValue(getActivity(), "call_checkforupdate_api", "").equals("true") && !Global.isUpdatesAvailable){
            new CheckForUpdate(getActivity(), this).execute();
        }

        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    /**
     * Runs after a successful punch-out. Online, it parses the "store_gps_location_list"
     * preference and starts SendGpsLocationAsync only when its "location_value" array is
     * non-empty.
     */
    public void stopgetgpslocation_after_punchout() {
        Log.e("store_gps_location_list", Pref.getValue(getActivity(), "store_gps_location_list", "") + "-----------");

        if (CheckInternet.isInternetConnected(getActivity())) {

            try {
                // A stored value that does not parse as JSON, or lacks "location_value", raises
                // JSONException. That is printed and nothing is sent.
                JSONObject json_gps = new JSONObject(Pref.getValue(getActivity(), "store_gps_location_list", ""));
                JSONArray json_array = json_gps.getJSONArray("location_value");
                if (json_array.length() > 0) {
                    new SendGpsLocationAsync(getActivity()).execute();
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

        }

    }

    /**
     * Each resume creates a new GPS tracker, enables the toggle and re-reads the user. It
     * registers the two local receivers that onPause removes, and runs the full refresh when
     * returning with the "from_note" flag set.
     */
    @Override
    public void onResume() {
        super.onResume();

        gpsCurrentLocation = new GPSTracker2(getActivity());

        // check if GPS enabled
        if (!gpsCurrentLocation.isGPSEnable()) {

            // Only prompts the user to turn GPS on; resuming continues either way.
            gpsCurrentLocation.showSettingsAlert();

        }

        tbInOut.setEnabled(true);

        BaseActivity.tvtitle.setText("Clock In/Out");

        String strUserObject = Global.getPreference("userObject", "");
        if (!strUserObject.equals("")) {
            _userObject = new Gson().fromJson(strUserObject, UserInfo.class);
        }

        // The "emp_frag" preference is set to "1" when boss_email differs from email and
        // employee_type is not "1". Nothing here ever clears it.
        if (!_userObject.employee.boss_email.equals(_userObject.employee.email) && !_userObject.employee.employee_type.equals("1")) {
            Pref.setValue(context, "emp_frag", "1");
        }

        // Registered here and unregistered in onPause, so broadcasts reach this fragment only
        // while it is resumed. onNetworkConnectionChanged also registers and unregisters
        // mMessageReceiver1.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver1, new IntentFilter("Simple_notification"));
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver2, new IntentFilter("notification_for_enable_button"));

        // The flag is reset to "no" before refreshing, so one "yes" causes one refresh.
        if (Pref.getValue(getActivity(), "from_note", "").equals("yes")) {
            Pref.setValue(getActivity(), "from_note", "no");
            String strUserObject1 = Global.getPreference("userObject", "");
            if (!strUserObject1.equals("")) {
                _userObject = new Gson().fromJson(strUserObject1, UserInfo.class);
            }
            try {
                if (_userObject.employee.is_today_work_hours_show.equalsIgnoreCase("1")) {
                    tvEarnedtoday.setVisibility(View.GONE);
                    lnEarnWork.setVisibility(View.VISIBLE);
                } else {
                    tvEarnedtoday.setVisibility(View.GONE);
                    lnEarnWork.setVisibility(View.INVISIBLE);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (isInit == 0) {
                init();

                if (DBFunctions.checkLastInsertedInRecord()) {
                    tbInOut.setChecked(false);
                    setOut();
                } else {
                    tbInOut.setChecked(true);
                    setIn();
                }
                if (CheckInternet.isInternetConnected(context)) {
                    new GetClockInOutAsyncTask(1).execute();
                } else {
                    Global.showProgressDialog(context);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Global.dismissProgressDialog();
                            get_list(1);
                        }
                    }, 1000);

                }

            } else {
                if (DBFunctions.checkLastInsertedInRecord()) {
                    tbInOut.setChecked(false);
                    setOut();
                } else {
                    tbInOut.setChecked(true);
                    setIn();
                }
                if (CheckInternet.isInternetConnected(context)) {
                    new GetClockInOutAsyncTask(1).execute();
                } else {
                    Global.showProgressDialog(context);
                    Handler handler = new Handler();
                    handler.postDelayed(new Runnable() {
                        public void run() {
                            Global.dismissProgressDialog();
                            get_list(1);
                        }
                    }, 1000);

                }
            }

        }

    }

    /**
     * Paired with the registrations in onResume, so the receivers do not call into a paused
     * fragment.
     */
    @Override
    public void onPause() {
        super.onPause();
        // unregister receiver (local broadcast)
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver1);
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver2);
    }

    /**
     * @methodname : init()
     * @description : initilize controls
     */
    public void init() {
        // Caches strings, builds zeroed totals, finds views, syncs the image with the last
        // in-record, starts the clock, sets the date labels and wires both punch controls. It
        // needs rootView already inflated.
        txt_you_have_worked = getActivity().getResources().getString(R.string.txt_you_have_worked);
        txt_hours_and_earned = getActivity().getResources().getString(R.string.txt_hrs_and_earned);
        txt_today = getActivity().getResources().getString(R.string.txt_today);
        // With "0.0" twice, this yields the worked-text, " 0.0 ", a line break, the
        // hours-and-earned text, " $ 0.0 " and the today text. The later rebuilds use the same
        // pattern without the line break.
        txt_earnedToday = String.format(txt_you_have_worked + " %s \n" + txt_hours_and_earned + " $ %s " + txt_today, "0.0", "0.0");

        txt_you_have_earned = getActivity().getResources().getString(R.string.txt_you_have_earned);
        txt_this_pay_period = getActivity().getResources().getString(R.string.txt_this_pay_period);
        txt_earnedPayPeriod = String.format(txt_you_have_earned + " $ %s " + txt_this_pay_period, "0.0");

        punch_in_txt = getActivity().getResources().getString(R.string.txt_im_punch_in);
        punch_out_txt = getActivity().getResources().getString(R.string.txt_im_punch_out);

        tbInOut = (ToggleButton) rootView.findViewById(R.id.tbInOut);
        tvPunchedval = (TextView) rootView.findViewById(R.id.tvPunchedval);
        lnEarnWork = (LinearLayout) rootView.findViewById(R.id.lnEarnWork);
        rlLeftStatus = (RelativeLayout) rootView.findViewById(R.id.rlLeftStatus);
        tvEarnedtoday = (TextView) rootView.findViewById(R.id.tvEarnedtoday);
        tvEarnedpayperiod = (TextView) rootView.findViewById(R.id.tvEarnedpayperiod);
        lvItems = (HeaderListView) rootView.findViewById(R.id.lvItems);
        rvPunchInout = (RecyclerView) rootView.findViewById(R.id.rvPunchInout);
        tvCurrentTime = (TextView) rootView.findViewById(R.id.tvCurrentTime);
        tvAMPM = (TextView) rootView.findViewById(R.id.tvAMPM);
        tvCurrentDay = (TextView) rootView.findViewById(R.id.tvCurrentDay);
        tvCurrentDateMonth = (TextView) rootView.findViewById(R.id.tvCurrentDateMonth);
        tvPunchCurrentStatus = (TextView) rootView.findViewById(R.id.tvPunchCurrentStatus);
        tvLastStatus = (TextView) rootView.findViewById(R.id.tvLastStatus);
        tvLastPunchTime = (TextView) rootView.findViewById(R.id.tvLastPunchTime);
        tvWorkedHours = (TextView) rootView.findViewById(R.id.tvWorkedHours);
        tvWorkedEarned = (TextView) rootView.findViewById(R.id.tvWorkedEarned);

        imgClockInOut = (ImageView) rootView.findViewById(R.id.imgClockInOut);

        tvWorkedHours.setText("0.0 hrs");
        tvWorkedEarned.setText("$ " + "0.0");


        tvEarnedtoday.setText(txt_earnedToday);
        tvEarnedpayperiod.setText(txt_earnedPayPeriod);

        tbInOut.setEnabled(true);

        try {
            // An in-record whose emp_outTime is "0" checks the toggle and sets the image tag to
            // "out". onCreateView's following setIn or setOut call then sets the tag again from
            // the database check.
            getLastRecord();
            if (tempTimeTrack != null && tempTimeTrack.emp_outTime.equals("0")) {

                tbInOut.setChecked(true);
                setImgOfClockInout("out");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        // clock always runs and shows the time in the user's time zone
        someHandler = new Handler(Looper.getMainLooper());
        // Runs on the main looper, first after 10 ms and then every second, so the time and AM/PM
        // labels stay current. The runnable reposts itself until onDestroyView removes it.
        someHandler.postDelayed(new Runnable() {
            @Override
            public void run() {

                // "hh:mm " is 12-hour time with a trailing space. The AM/PM marker goes to its own
                // view, and both are formatted in the zone from Global.setUserTimeZone; new
                // formatters are built on every tick.
                SimpleDateFormat dfDate = new SimpleDateFormat("hh:mm ", Locale.getDefault());
                dfDate.setTimeZone(Global.setUserTimeZone());
                tvCurrentTime.setText("" + dfDate.format(new Date()));

                SimpleDateFormat dfDate2 = new SimpleDateFormat("a", Locale.getDefault());
                dfDate2.setTimeZone(Global.setUserTimeZone());
                tvAMPM.setText("" + dfDate2.format(new Date()));


                // Reposts itself every 1000 ms; onDestroyView removes it.
                someHandler.postDelayed(this, 1000);
            }
        }, 10);


        // Full weekday name in the default locale, in the user's time zone.
        SimpleDateFormat dfDate2 = new SimpleDateFormat("EEEE", Locale.getDefault());
        dfDate2.setTimeZone(Global.setUserTimeZone());
        tvCurrentDay.setText("" + dfDate2.format(new Date()));

        tvCurrentDateMonth.setText("" + DU.getCurrentDateInSpecificFormat(Calendar.getInstance()));

        // The image punches by its tag: "out" punches in and any other tag punches out. The
        // PUNCH_IN_OUT right is checked first, and the toggle is disabled before the insert so a
        // second tap cannot start another punch while this one finishes.
        imgClockInOut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (Global.checkRights(getActivity(), Operationtype.PUNCH_IN_OUT)) {


                    try {
                        getLastRecord();
                        // Calling size() turns a null result into an exception here, which is
                        // printed, and the punch still goes ahead.
                        lastINData.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    //checking tag when it is out then punch in.
                    if (imgClockInOut.getTag().equals("out")) {
                        tbInOut.setEnabled(false);
                        setIn();
                        insertClockIn();
                        Log.e("TestValid", "0000  in");
                        if (CheckInternet.isInternetConnected(context)) {
                            // Flag 0 skips today's totals in onPostExecute. setTvEarnedtoday below
                            // runs right after the task starts, so online it reads allData from
                            // the previous reload; offline get_list(0) has already replaced
                            // allData.
                            new GetClockInOutAsyncTask(0).execute();
                        } else {
                            get_list(0);
                        }

                        setTvEarnedtoday();
                    } else {//tag is in then out now.
                        tbInOut.setEnabled(false);

                        setOut();
                        insertClockOut();
                        Log.e("TestValid", "111 out");
                        if (CheckInternet.isInternetConnected(context)) {
                            new GetClockInOutAsyncTask(1).execute();
                        } else {
                            get_list(1);
                        }

                        setTvEarnedtoday();
                    }

                }

            }
        });

        // isChecked already reflects the state after the user's tap, so checked means punch in and
        // unchecked means punch out. The flow matches the image click.
        tbInOut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                if (Global.checkRights(getActivity(), Operationtype.PUNCH_IN_OUT)) {

                    try {
                        getLastRecord();
                        lastINData.size();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    if (tbInOut.isChecked()) {
                        tbInOut.setEnabled(false);
                        setIn();
                        insertClockIn();
                        Log.e("TestValid", "222 in");

                        if (CheckInternet.isInternetConnected(context)) {
                            new GetClockInOutAsyncTask(0).execute();
                        } else {
                            get_list(0);
                        }

                        setTvEarnedtoday();
                    } else {
                        tbInOut.setEnabled(false);

                        setOut();
                        insertClockOut();
                        Log.e("TestValid", "333 out");

                        if (CheckInternet.isInternetConnected(context)) {
                            new GetClockInOutAsyncTask(1).execute();
                        } else {
                            get_list(1);
                        }

                        setTvEarnedtoday();
                    }
                }
            }
        });

        // Reached only when every step above completed without throwing.
        isInit = 1;
    }

    public void setEarnedPayPeriod() {
        //Earned Pay Period
        Calendar myCalendar = Calendar.getInstance();
        // Week, month and year come from the device's default calendar at the time of the call.
        int weekNo = myCalendar.get(Calendar.WEEK_OF_YEAR);
        int monthNo = myCalendar.get(Calendar.MONTH) + 1;
        int yearNo = myCalendar.get(Calendar.YEAR);

        // Local list, separate from the allData field. A pay_period other than "1" to "5" leaves
        // it empty and the total shows 0.0.
        ArrayList<Object> allData = new ArrayList<>();

        /**Check pay period value */
        Log.d("Pay Period Val ", _userObject.pay_period);
        if (_userObject.pay_period.equals("1")) {
            // "1" selects DBFunctions.getWeeklyEarned for the current week, month and year.
            allData = DBFunctions.getWeeklyEarned("" + weekNo, "" + monthNo, "" + yearNo);
        } else if (_userObject.pay_period.equals("2")) {
            // "2" passes the previous and current week numbers. In week 1 the previous week is
            // passed as 0.
            allData = DBFunctions.getBiWeeklyEarned("" + (weekNo - 1), "" + weekNo, "" + monthNo, "" + yearNo);
        } else if (_userObject.pay_period.equals("3")) {
            allData = DBFunctions.getMonthlyEarned("" + monthNo, "" + yearNo);
        } else if (_userObject.pay_period.equals("4")) {
            // "4" passes the previous and current month. In January the previous month is passed
            // as 0.
            allData = DBFunctions.getBiMonthlyEarned("" + (monthNo - 1), "" + monthNo, "" + yearNo);
        } else if (_userObject.pay_period.equals("5")) {
            allData = DBFunctions.getYearlyEarned("" + yearNo);
        }


        /*Earned + Current Record */
        float earnedVal = 0f;
        // Sums the earning of every returned row, with "" counting as 0. For example, "12.5", ""
        // and "7.5" give 20.0. Unlike setTvEarnedtoday, no is_deleted filter applies here.
        for (int i = 0; i < allData.size(); i++) {
            TimeTrackingObject obj = (TimeTrackingObject) allData.get(i);

            //earning

            if (obj.earning.equals("")) {
                earnedVal = earnedVal + 0f;
            } else {
                earnedVal = earnedVal + (Float.parseFloat(obj.earning));
            }
        }

        txt_earnedPayPeriod = String.format(txt_you_have_earned + " $ %s " + txt_this_pay_period, "" + earnedVal);
        tvEarnedpayperiod.setText(txt_earnedPayPeriod);

    }

    /**
     * Totals today's hours and earnings from allData by matching each record's in-time against the
     * current day, month and year in the device's default calendar. It then writes the sentence
     * and the two short labels.
     */
    public void setTvEarnedtoday() {
        /*Earned + Current Record */
        float earnedVal2 = 0f;

        float hhValue2 = 0.0f;

        // Get current day, month & year
        Calendar myCalendar2 = Calendar.getInstance();
        myCalendar2.setTimeInMillis(new Date().getTime());
        int dayNo2 = myCalendar2.get(Calendar.DAY_OF_MONTH);
        int monthNo2 = myCalendar2.get(Calendar.MONTH) + 1;
        int yearNo2 = myCalendar2.get(Calendar.YEAR);

        String dayNo = "" + dayNo2;
        String monthNo = "" + monthNo2;
        String yearNo = "" + yearNo2;

        Log.d("dayNo ", dayNo);
        Log.d("monthNo ", monthNo);
        Log.d("yearNo ", yearNo);

        for (int i = 0; i < allData.size(); i++) {

            TimeTrackingObject tempObj = (TimeTrackingObject) allData.get(i);

            Log.d("TimeStamp", tempObj.emp_inTime);

            // Get record day, month & year
            Calendar myCalendar3 = Calendar.getInstance();
            // emp_inTime is in seconds, hence the multiplication by 1000 for Calendar.
            myCalendar3.setTimeInMillis(Long.parseLong(tempObj.emp_inTime) * 1000);
            int dayNo3 = myCalendar3.get(Calendar.DAY_OF_MONTH);
            int monthNo3 = myCalendar3.get(Calendar.MONTH) + 1;
            int yearNo3 = myCalendar3.get(Calendar.YEAR);

            String tempDayNo = "" + dayNo3;
            String tempMonthNo = "" + monthNo3;
            String tempYearNo = "" + yearNo3;

            Log.d("tdayNo ", tempDayNo);
            Log.d("tmonthNo ", tempMonthNo);
            Log.d("tyearNo ", tempYearNo);

            // If both day are same
            if (dayNo.equals(tempDayNo) && monthNo.equals(tempMonthNo) && yearNo.equals(tempYearNo)) {

                Log.d("Same : ", "true");

                Log.d("Hours worked : ", "" + hhValue2);
                Log.d("Earned Value : ", "" + earnedVal2);

                //hr
                if (tempObj.hours.equals("")) {
                    hhValue2 = hhValue2 + 0f;
                } else {
                    if (tempObj.is_deleted.equals("0")) {
                        hhValue2 = hhValue2 + (Float.parseFloat(tempObj.hours));
                    }


                }

                //earning
                if (tempObj.earning.equals("")) {
                    earnedVal2 = earnedVal2 + 0f;
                } else {

                    if (tempObj.is_deleted.equals("0")) {
                        // Earnings use the rate stored for the record's date when one exists: rate
                        // 10 with hours "2.50" adds 25.0. Otherwise, or if the query or parsing
                        // throws, the stored earning string is added instead.
                        try {
                            // use the pay rate stored for the record's date, if any
                            String query = "select pay_rate from employee_pay_rate where created_date=date(" + Long.parseLong(tempObj.header) + ",'unixepoch','localtime')";
                            Cursor cursor = DBConnect.execQuery(query);
                            if (cursor != null && cursor.getCount() > 0) {
                                cursor.moveToFirst();
                                float pay_rate = cursor.getFloat(cursor.getColumnIndex("pay_rate"));
                                float pay_rate_earnings = pay_rate * Float.parseFloat(tempObj.hours);
                                earnedVal2 = earnedVal2 + pay_rate_earnings;
                            } else {
                                earnedVal2 = earnedVal2 + (Float.parseFloat(tempObj.earning));
                            }
                        } catch (Exception e) {
                            earnedVal2 = earnedVal2 + (Float.parseFloat(tempObj.earning));
                            e.printStackTrace();
                        }
                    }
                }

            }
        }

        // For example, 2.5 hours and 25.0 earned give the worked-text " 2.5 " followed by the
        // hours-and-earned text " $ 25.0 " and the today text.
        txt_earnedToday = String.format(txt_you_have_worked + " %s " + txt_hours_and_earned + " $ %s " + txt_today, "" + hhValue2, "" + earnedVal2);
        tvEarnedtoday.setText(txt_earnedToday);
        tvWorkedHours.setText(hhValue2 + " hrs");
        tvWorkedEarned.setText("$ " + earnedVal2);
    }

    /**
     * @methodname : setIn
     * @description : It is used to set In values and sets it on views.
     */
    public void setIn() {
        // Records the "total_punch_ins" analytics entry on every call, including when onCreateView
        // or start only restore the display.
        Constants.firebaseAnalyticsEntry("total_punch_ins");
        Animation animSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.view_slide_in_from_left);
        tvPunchedval.startAnimation(animSlideIn);

        tvPunchedval.setText(punch_in_txt);

        setImgOfClockInout("in");

        rlLeftStatus.setVisibility(View.VISIBLE);
        // The last-in time comes from tempTimeTrack, so getLastRecord must already have loaded it.
        // init and the click handlers call it before setIn.
        if (DBFunctions.getLastInsertedInRecord().size() > 0) {
            tvPunchCurrentStatus.setText(Html.fromHtml(getString(R.string.punch_in_status)));
            tvLastStatus.setText("" + getString(R.string.last_in_time_desc));
            tvLastPunchTime.setText(DU.getOnlyTime(Long.parseLong(tempTimeTrack.emp_inTime)));

        } else {
            rlLeftStatus.setVisibility(View.GONE);
        }
    }

    /**
     * @methodname : setOut
     * @description : It is used to set out values & sets it on views.
     */
    public void setOut() {
        // Records the "total_punch_outs" analytics entry on every call, including display-only
        // syncs.
        Constants.firebaseAnalyticsEntry("total_punch_outs");
        Animation animSlideIn = AnimationUtils.loadAnimation(getActivity(), R.anim.view_slide_in_from_right);
        tvPunchedval.startAnimation(animSlideIn);

        tvPunchedval.setText(punch_out_txt);

        setImgOfClockInout("out");

        rlLeftStatus.setVisibility(View.VISIBLE);
        if (DBFunctions.getLastInsertedOutRecord().size() > 0) {
            tvPunchCurrentStatus.setText(Html.fromHtml(getString(R.string.punch_out_status)));
            tvLastStatus.setText("" + getString(R.string.last_out_time_desc));
            if (DBFunctions.getLastInsertedOutRecord().size() > 0) {
                TimeTrackingObject timeobj = (TimeTrackingObject) DBFunctions.getLastInsertedOutRecord().get(0);
                tvLastPunchTime.setText(DU.getOnlyTime(Long.parseLong(timeobj.emp_outTime)));
                // The status row stays visible only when the last punch-out's
                // DU.getDateFromTimestamp value matches the one for the current time. An empty
                // emp_outTime leaves punchOutDate as "" and hides the row.
                String currentDate = DU.getDateFromTimestamp(System.currentTimeMillis() / 1000);
                String punchOutDate = "";
                if (!TextUtils.isEmpty(timeobj.emp_outTime)) {
                    punchOutDate = DU.getDateFromTimestamp(Long.parseLong(timeobj.emp_outTime));
                }
                boolean isTodayDate = punchOutDate.equals("" + currentDate);
                if (!TextUtils.isEmpty(timeobj.emp_outTime) && isTodayDate) {
                    rlLeftStatus.setVisibility(View.VISIBLE);
                } else {
                    rlLeftStatus.setVisibility(View.GONE);
                }
            }
        } else {
            rlLeftStatus.setVisibility(View.GONE);
        }
    }

    /**
     * @param status: in/out
     * @methodname : setImgOfClockInout
     * @description : It is used to set image of punch in & punch out.
     */
    private void setImgOfClockInout(String status) {
        // The tag written here is what the image click reads, so it must always match the
        // displayed state. "out" shows the green clock-in image; any other status shows the red
        // clock-out image.
        imgClockInOut.setTag(status);
        Drawable d;
        if (status.equals("out")) {
            d = ContextCompat.getDrawable(context, R.drawable.clock_in_green);
        } else {
            d = ContextCompat.getDrawable(context, R.drawable.clock_out_red);
        }
        imgClockInOut.setImageDrawable(d);
    }

    /**
     * @methodname : insertClockIn
     * @description : It is used to update clock in time.
     */
    public void insertClockIn() {
        try {
            // Timestamps here are seconds since the epoch; the calendar takes them times 1000 to
            // get the week, month and year stored with the row.
            long gettimestamp = DU.getCurrentDateTimeTimeStamp();

            long actual_date_timestamp = DU.getCurrentDateTimestamp();

            // Get week,month & year number
            Calendar myCalendar = Calendar.getInstance();
            myCalendar.setTimeInMillis(gettimestamp * 1000);

            int weekNo = myCalendar.get(Calendar.WEEK_OF_YEAR);
            int monthNo = myCalendar.get(Calendar.MONTH) + 1;
            int yearNo = myCalendar.get(Calendar.YEAR);

            // Coordinates default to 0,0. A tracker created here is read only when GPS is enabled
            // and it can get a location; an existing tracker is read directly.
            double latitude = 0, longitude = 0;
            if (gpsCurrentLocation == null) {
                gpsCurrentLocation = new GPSTracker2(getActivity());

                // check if GPS enabled
                if (gpsCurrentLocation.isGPSEnable()) {

                    if (gpsCurrentLocation.canGetLocation()) {
                        latitude = gpsCurrentLocation.getLatitude();
                        longitude = gpsCurrentLocation.getLongitude();
                    }
                } else {
                    // GPS or Network is not enabled
                    // Ask user to enable GPS/network in settings
                    gpsCurrentLocation.showSettingsAlert();
                }
            } else {
                latitude = gpsCurrentLocation.getLatitude();
                longitude = gpsCurrentLocation.getLongitude();
            }

            // Stored as "latitude,longitude", for example "0.0,0.0" when no fix was taken.
            String latLong = "" + latitude + "," + longitude;
            Log.e("GPSTracker2", " latLong: " + latLong);

            String strUserObject = Global.getPreference("userObject", "");
            if (!strUserObject.equals("")) {
                _userObject = new Gson().fromJson(strUserObject, UserInfo.class);
            }
            long last_inserted = 0;

            // Success is treated as a result greater than 0, which is also passed as the row id to
            // UploadtoServerAsync below.
            last_inserted = DBConnect.insertClockInVal(_userObject.employee.emp_id, "" + gettimestamp, "0", "0", "0", "", latLong, "0,0", "0", "0", _userObject.employee.timezone, "" + actual_date_timestamp, "" + weekNo, "" + monthNo, "" + yearNo);

            // play sound
            if (last_inserted > 0) {
                // Reloads tempTimeTrack and lastINData so they refer to the row just inserted.
                // Sound failures are ignored.
                getLastRecord();
                try {
                    Global.playSound(getActivity(), R.raw.inout_sound);
                } catch (Exception e) {

                }
            }

            if (last_inserted > 0) {
                // "from_punch_in" is "true" after a punch-in and set to "false" by insertClockOut.
                Pref.setValue(getActivity(), "from_punch_in", "true");
                Log.e("android_gps_tracking", "" + _userObject.employee.android_gps_tracking);
                if (_userObject.employee.android_gps_tracking.equals("1")) {
                    gpsCurrentLocation.isGPSEnable();
                }
            }


            rlLeftStatus.setVisibility(View.VISIBLE);
            if (last_inserted > 0) {
                tvPunchCurrentStatus.setText(Html.fromHtml(getString(R.string.punch_in_status)));
                tvLastStatus.setText("" + getString(R.string.last_in_time_desc));
                tvLastPunchTime.setText(DU.getOnlyTime(gettimestamp));
            }
            // Offline, a non-cancelable dialog confirms the punch and its OK button re-enables the
            // toggle. Online, this method leaves the toggle disabled; in this file the enable
            // broadcast or onResume turns it back on.
            if (!CheckInternet.isInternetConnected(getActivity())) {
                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setMessage(getActivity().getResources().getString(R.string.txt_punch_in_successfull) + " " + DU.getDatetimefromTimestamp(gettimestamp));
                builder.setCancelable(false);
                builder.setTitle(context.getResources().getString(R.string.txt_title));
                builder.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tbInOut.setEnabled(true);
                    }
                });
                AlertDialog al = builder.create();
                al.show();
            } else {
                //Upload record to server for using async task
                if (last_inserted > 0) {
                    Log.e("inside_in", "-----------");

                    UploadtoServerAsync upload = new UploadtoServerAsync(getActivity(), last_inserted, getResources().getString(R.string.txt_punch_in_successfull) + " " + DU.getDatetimefromTimestamp(gettimestamp), 1);
                    upload.execute();

                    SendPush send = new SendPush(getActivity(), "in");
                    send.execute();
                    Log.e("is_gps_enable", _userObject.employee.android_gps_tracking + "----" + _userObject.employee.isGps);


                } else {
                    // A failed insert still starts an upload, passing 0 and the error text as its
                    // message.
                    UploadtoServerAsync upload = new UploadtoServerAsync(getActivity(), last_inserted, getResources().getString(R.string.txt_error), 1);
                    upload.execute();
                }
            }
        } catch (Exception e) {
            // Any exception rolls the screen back to punched out, re-enables the toggle and shows
            // the error text.
            Log.e("insertClockIn", "failed", e);
            tbInOut.setChecked(false);
            setOut();
            tbInOut.setEnabled(true);
            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_error));
        }
    }

    /**
     * @methodname : getLastRecord
     * @description : It is used to get last record and set it temptime
     */
    public void getLastRecord() {
        // An empty result leaves tempTimeTrack unchanged rather than clearing it.
        lastINData = new ArrayList<>();
        lastINData = DBFunctions.getLastInsertedInRecord();
        if (lastINData.size() > 0) {
            tempTimeTrack = (TimeTrackingObject) lastINData.get(0);
        }
    }

    /**
     * @methodname : insertClockOut
     * @description : It is used to update clock out time.
     */
    public void insertClockOut() {
        // Closes the last in-record: it takes the duration since its in-time, rounds the minutes
        // into quarter-hour digits, prices the result with the user's pay rate, and writes the out
        // row keyed by the record's guid.
        try {
            getLastRecord();

            long current_in = Long.parseLong(tempTimeTrack.emp_inTime);

            long current_out = DU.getCurrentDateTimeTimeStamp();

            long timeDuration = current_out - current_in;

            String end_hrs = "";


            // timeDuration is in seconds. For example, 2 h 30 min is 9000 s, which gives 150
            // minutes, so min is 30 and hour is 2.
            long durationInMinutes = timeDuration / 60;
            long min = durationInMinutes % 60;
            long hour = (durationInMinutes / 60);

            // round minutes: 0-7 = 0, 8-22 = 25, 23-37 = 50, 38-52 = 75, 53-59 = next hour
            if (min > 0 & min <= 7) {
                min = 0;
            } else if (min >= 8 & min <= 22) {
                min = 25;
            } else if (min >= 23 & min <= 37) {
                min = 50;
            } else if (min >= 38 & min <= 52) {
                min = 75;
            } else if (min >= 53 & min <= 59) {
                hour = hour + 1;
                min = 0;
            }

            // For a non-negative hour count, hour % 24 plus the days times 24 equals hour again;
            // for example, 27 h splits into 3 and 1 and rejoins as 27.
            int hours = (int) (hour % 24);
            int days = (int) (hour / 24);

            if (days != 0 && days > 0) {
                hours = hours + (days * 24);
            }

            end_hrs = hours + "." + min;

            // Example: "2.50" at pay_rate "12" earns 30.0. This reads _userObject as it stood
            // before the re-parse below.
            float earned_today = Float.parseFloat(end_hrs) * Float.parseFloat(_userObject.employee.pay_rate);

            double latitude = 0, longitude = 0;
            if (gpsCurrentLocation == null) {
                gpsCurrentLocation = new GPSTracker2(getActivity());

                // check if GPS enabled
                if (gpsCurrentLocation.isGPSEnable()) {

                    if (gpsCurrentLocation.canGetLocation()) {
                        latitude = gpsCurrentLocation.getLatitude();
                        longitude = gpsCurrentLocation.getLongitude();
                    }
                } else {
                    // GPS or Network is not enabled
                    // Ask user to enable GPS/network in settings
                    gpsCurrentLocation.showSettingsAlert();
                }
            } else {
                latitude = gpsCurrentLocation.getLatitude();
                longitude = gpsCurrentLocation.getLongitude();
            }

            String latLong = "" + latitude + "," + longitude;


            Log.e("GPSTracker2", " latLong: " + latLong);

            String strUserObject = Global.getPreference("userObject", "");
            if (!strUserObject.equals("")) {
                _userObject = new Gson().fromJson(strUserObject, UserInfo.class);
            }

            long last_inserted = 0;
            // The out row is tied to the open record through tempTimeTrack.guid, so getLastRecord
            // above must have found it.
            last_inserted = DBConnect.insertClockOutVal(tempTimeTrack.guid, _userObject.employee.emp_id, "" + current_out, end_hrs, "" + earned_today, latLong, "0", "0");

            if (last_inserted > 0) {
                try {
                    Global.playSound(getActivity(), R.raw.inout_sound);
                } catch (Exception e) {

                }
            }

            if (last_inserted > 0) {
                // Clears the punch-in preference and sends any stored GPS locations.
                Pref.setValue(getActivity(), "from_punch_in", "false");

                stopgetgpslocation_after_punchout();
            }



            rlLeftStatus.setVisibility(View.VISIBLE);
            if (last_inserted > 0) {
                tvPunchCurrentStatus.setText(Html.fromHtml(getString(R.string.punch_out_status)));
                tvLastStatus.setText("" + getString(R.string.last_out_time_desc));
                tvLastPunchTime.setText(DU.getOnlyTime(current_out));
            }

            // Offline confirmation: OK re-enables the toggle, and the note button opens
            // NoteclockinoutActivity with the last out-record as the "OBJECT" extra.
            if (!CheckInternet.isInternetConnected(getActivity())) {
                final AlertDialog.Builder siginoutbuilder = new AlertDialog.Builder(getActivity());
                siginoutbuilder.setCancelable(false);
                siginoutbuilder.setMessage(getResources().getString(R.string.txt_punch_out_successfull) + " " + DU.getDatetimefromTimestamp(current_out));
                siginoutbuilder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tbInOut.setEnabled(true);
                        dialog.dismiss();
                    }

                });
                siginoutbuilder.setNegativeButton(getResources().getString(R.string.txt_note_tips), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        tbInOut.setEnabled(true);

                        try {
                            if (DBFunctions.getLastInsertedOutRecord().size() > 0) {
                                final Intent in = new Intent(getActivity(), NoteclockinoutActivity.class);
                                TimeTrackingObject time_obj = (TimeTrackingObject) DBFunctions.getLastInsertedOutRecord().get(0);
                                in.putExtra("OBJECT", time_obj);
                                startActivity(in);
                                Global.activityenterAnim(getActivity());
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                });
                AlertDialog al = siginoutbuilder.create();
                al.show();
            } else {
                //Upload record to server for using async task    
                if (last_inserted > 0) {
                    UploadtoServerAsync upload = new UploadtoServerAsync(getActivity(), last_inserted, getResources().getString(R.string.txt_punch_out_successfull) + " " + DU.getDatetimefromTimestamp(current_out), 1);
                    upload.execute();
                    SendPush send = new SendPush(getActivity(), "out");
                    send.execute();
                } else {
                    UploadtoServerAsync upload = new UploadtoServerAsync(getActivity(), last_inserted, getResources().getString(R.string.txt_error), 1);
                    upload.execute();
                }
            }
        } catch (Exception e) {
            // Any exception rolls the screen back to punched in, re-enables the toggle and shows
            // the error text.
            Log.e("insertClockOut", "failed", e);
            tbInOut.setChecked(true);
            setIn();
            tbInOut.setEnabled(true);
            Global.showAlertDialog(getActivity(), getResources().getString(R.string.txt_error));
        }
    }

    @Override
    public void onStop() {
        // Releases location updates while the screen is hidden; onResume creates a fresh tracker.
        if (gpsCurrentLocation != null) {
            gpsCurrentLocation.stopUsingGPS();
        }
        super.onStop();
    }

    @Override
    public void recordUpdatedSuccessfully(boolean isupdated) {

    }

    @Override
    public void recordDeletedSuccessfully(boolean isdeleted) {

        // Reloads after a delete. Offline, it waits 1000 ms, shows "Deleted." and reads the list
        // synchronously.
        if (isdeleted) {
            if (CheckInternet.isInternetConnected(context)) {
                new GetClockInOutAsyncTask(1).execute();
            } else {
                Handler handler = new Handler();
                handler.postDelayed(new Runnable() {
                    public void run() {
                        Global.showAlertDialog(context, "Deleted.");
                        get_list(1);
                    }
                }, 1000);
            }
        }
    }

    @Override
    public void isUpdated(boolean isUpdated) {

        // Called by CheckForUpdate. A positive result sets the global flag and shows the download
        // item if the menu exists.
        if (isUpdated) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean isDownloaded) {

        // After a download it clears the flag, hides the item and runs start() to refresh
        // everything.
        if (isDownloaded) {
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            start();
        }
    }

    /**
     * Reloads the punch list. doInBackground reads the punches off the main thread, and
     * onPostExecute rebuilds the section maps and allData and binds them to the list. Flag 1 also
     * recomputes today's totals.
     */
    public class GetClockInOutAsyncTask extends AsyncTask<Void, Void, Void> {
        /**
         * 1 makes onPostExecute recompute today's totals; other values skip that step.
         */
        int flag = 0;
        /**
         * Stays null when the query throws, because that exception is swallowed. onPostExecute
         * then keeps the previous maps and allData.
         */
        ArrayList<Object> loadedData;

        protected GetClockInOutAsyncTask(int flag) {
            this.flag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                ArrayList<Object> data = DBFunctions.getClockInOut();

                // Reversed so the list shows rows in the opposite of DBFunctions.getClockInOut's
                // order.
                Collections.reverse(data);
                loadedData = data;
            } catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);

            if (loadedData != null) {
                try {
                    // Fresh maps are needed because processResponse appends into whatever maps
                    // exist. allData is replaced only together with them.
                    sectionNames = new LinkedHashMap<Object, Object>();
                    sectionData = new LinkedHashMap<Object, ArrayList<Object>>();
                    allData = loadedData;
                    processResponse();
                } catch (Exception e) {
                }
            }

            Log.e("RESULT_DATA", "" + result + " " + allData);
            // With no rows, the list is hidden and the totals are reset to 0.0, but the old
            // adapter is left attached.
            if (allData.size() == 0) {
                rvPunchInout.setVisibility(View.INVISIBLE);

                txt_earnedToday = txt_you_have_worked + " %s " + txt_hours_and_earned + " $ %s " + txt_today;
                String sentence = String.format(txt_earnedToday, "0.0", "0.0");
                tvEarnedtoday.setText(sentence);

                tvWorkedHours.setText("0.0 hrs");
                tvWorkedEarned.setText("$ " + "0.0");
            } else {
                rvPunchInout.setVisibility(View.VISIBLE);
                // A new adapter is built on each reload over the maps just filled, with this
                // fragment passed in as its operations callback.
                adapter = new ClockInOutCustomAdapter(getActivity(), sectionNames, sectionData, ClockinoutFragment.this);
                LinearLayoutManager linearLayoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
                rvPunchInout.setLayoutManager(linearLayoutManager);
                rvPunchInout.setItemAnimator(new DefaultItemAnimator());
                rvPunchInout.setNestedScrollingEnabled(false);
                rvPunchInout.setAdapter(adapter);


                // Runs on every non-empty reload, independent of the flag.
                setEarnedPayPeriod();

                if (flag == 1) {
                    setTvEarnedtoday();

                }
            }
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears the menu first so this fragment's menu replaces what is already there.
        menu.clear();
        inflater.inflate(R.menu.menu_fragments, menu);
        // Items are taken by position, so the download item must be first and the internet item
        // second in menu_fragments.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);

        // default menu item that are present when activity is created
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();
        switch (id) {
            // Starts a manual sync, passing this fragment, which implements
            // UpdateDownloadedListener.
            case R.id.menu_download:
                ManualServerToServerAsync1 manualServerToServerAsync = new ManualServerToServerAsync1(getActivity(), ClockinoutFragment.this);
                manualServerToServerAsync.execute();
                break;
            case R.id.check_internet:
                // Shows the network error text.
                Global.showAlertDialog(getActivity(), getActivity().getResources().getString(R.string.txt_network_error));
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
        // The isConnected argument is ignored and the state is queried again. Connected starts a
        // sync and registers mMessageReceiver1; disconnected unregisters it.
        boolean isInternetConnected = ConnectivityReceiver.isConnected(getActivity());
        Log.v("internet", ":" + isInternetConnected);
        if (isInternetConnected) {
            ManualServerToServerAsync1 manualServerToServerAsync = new ManualServerToServerAsync1(getActivity(), ClockinoutFragment.this);
            manualServerToServerAsync.execute();

            // register receiver (local broadcast)
            LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver1, new IntentFilter("Simple_notification"));
        } else {
            LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver1);
        }


    }

    /**
     * Method for check internet connectivity
     *
     * @param context
     * @return
     */
    public boolean isInternetConnected(Context context) {
        // getActiveNetworkInfo returns null when no network is active, which gives false. A
        // connecting network counts as connected.
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
    }

    public void processResponse() {

        // Groups allData by the DU.getDateFromTimestamp value of each header. Headers on days A, A
        // and B give sectionNames {0: A, 1: B} and sectionData {0: [r1, r2], 1: [r3]}. Callers
        // must pass empty maps, because sectionCnt restarts at 0.
        int sectionCnt = 0;
        ArrayList<Object> sectionList = new ArrayList<Object>();

        for (int i = 0; i < allData.size(); i++) {
            TimeTrackingObject obj = (TimeTrackingObject) allData.get(i);
            String date = DU.getDateFromTimestamp(Long.parseLong(obj.header));

            if (sectionNames.containsValue(date)) {
                // Finds the existing section's index and appends to its list. The int is boxed to
                // an Integer, which matches the keys stored from sectionCnt.
                int rowNo = getKeyName(sectionNames, date);
                if (rowNo != -1) {
                    sectionList = new ArrayList<Object>();
                    sectionList = sectionData.get(rowNo);
                    sectionList.add(obj);
                    sectionData.put(rowNo, sectionList);
                }

            } else {
                // A new date opens a section with its own list, and sectionCnt then moves to the
                // next index.
                sectionList.add(obj);
                sectionNames.put(sectionCnt, date);
                sectionData.put(sectionCnt, sectionList);
                sectionCnt++;
            }
            // A new list for the next record, so a new section never shares a list with an earlier
            // one.
            sectionList = new ArrayList<Object>();

        }
    }

    /**
     * The synchronous, main-thread form of GetClockInOutAsyncTask used when offline. It rebuilds
     * allData and the maps and binds the list the same way, but a query exception here reaches the
     * caller.
     */
    public void get_list(int flag) {
        sectionNames = new LinkedHashMap<Object, Object>();
        sectionData = new LinkedHashMap<Object, ArrayList<Object>>();
        allData = new ArrayList<Object>();
        allData = DBFunctions.getClockInOut();

        Collections.reverse(allData);
        processResponse();


        if (allData.size() == 0) {
            rvPunchInout.setVisibility(View.INVISIBLE);

            txt_earnedToday = txt_you_have_worked + " %s " + txt_hours_and_earned + " $ %s " + txt_today;
            String sentence = String.format(txt_earnedToday, "0.0", "0.0");
            tvEarnedtoday.setText(sentence);

            tvWorkedHours.setText("0.0 hrs");
            tvWorkedEarned.setText("$ " + "0.0");
        } else {
            rvPunchInout.setVisibility(View.VISIBLE);
            adapter = new ClockInOutCustomAdapter(getActivity(), sectionNames, sectionData, ClockinoutFragment.this);
            LinearLayoutManager linearLayoutManager2 = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
            rvPunchInout.setLayoutManager(linearLayoutManager2);
            rvPunchInout.setItemAnimator(new DefaultItemAnimator());
            rvPunchInout.setNestedScrollingEnabled(false);
            rvPunchInout.setAdapter(adapter);

            setEarnedPayPeriod();

            if (flag == 1) {
                setTvEarnedtoday();
            }
        }

    }

    /**
     * Returns the key of the first entry whose value equals the given string, or -1 when none
     * does. Keys must be Integer and values String, or the casts throw. With a LinkedHashMap,
     * entries are checked in insertion order.
     */
    public int getKeyName(HashMap<Object, Object> hMap, String value) {
        int key = -1;
        int keyNameToReturn = -1;
        for (Map.Entry<Object, Object> entry : hMap.entrySet()) {
            key = (Integer) entry.getKey();
            String val = (String) entry.getValue();
            if (val.equals(value)) {
                keyNameToReturn = key;
                break;
            }
        }
        return keyNameToReturn;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the clock runnable before its views go away. someHandler is set by init, which
        // onCreateView always calls first.
        someHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // Stops location use here as well as in onStop.
        if (gpsCurrentLocation != null) {
            gpsCurrentLocation.stopUsingGPS();
        }
    }

}
