/*
 * Runs a sub-job time-tracking screen: the user picks a job, toggles punch in or out, and sees
 * stored clock records grouped by day with today's hours and earnings. resetView and
 * resetView(int) rebuild the screen: they clear the collections, bind widgets and listeners in
 * init, and set the toggle from the last stored record. They then load jobs and reload records
 * through GetClockInOutAsyncTask or get_list, which group them with processResponse and hand the
 * maps to the adapter. Punches write through DBConnect, upload through UploadtoServerAsync when
 * online, and then call resetView again. init must run before any widget field is read, and
 * insertClockOut needs jobData and jobGUID filled in the same order.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.applidium.headerlistview.HeaderListView;
import com.google.gson.Gson;
import com.obtezo.Invoice.HistoryInvoiceListActivity;
import com.obtezo.Invoice.SubJobReportFRagment;
import com.obtezo.ManageSubJob.ListSubJobReportFRagment;
import com.obtezo.adapter.SubJobTimetrackingCustomAdapter;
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
import com.obtezo.model.TempSubJob;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * CheckForUpdate is built with this fragment and reports back through isUpdated.
 * ManualServerToServerAsync1 is also built with this fragment and reports back through
 * updateDownloaded. The network callback is onNetworkConnectionChanged.
 */
public class SubjobtimetrackingFragment extends Fragment implements
        ClockInOutOperations, CheckForUpdateListener,
        UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Inflated layout; init looks up every widget inside it, so onCreateView must set it before
     * init or either resetView runs.
     */
    View rootView;

    /**
     * Status texts loaded in init from resources; setIn and setOut put them on tvPunchedval.
     */
    String punch_in_txt, punch_out_txt;
    Button btnSelectJob, btninvoicelist, btnaddinvoice;
    ToggleButton tbInOut;
    TextView tvPunchedval, tvEarnedtoday;
    /**
     * jobName_without_filter and jobGUID are filled in the same loop, so index i pairs a title
     * with its guid. items is made the same list object as jobName before the picker sorts it, so
     * that sort reorders jobName too, while jobName_without_filter keeps the pairing.
     */
    ArrayList<String> items, jobName, jobName_without_filter, jobGUID;
    /**
     * Parsed from the "userObject" preference in resetView; both insert methods read the employee
     * id from it, and a null value there ends in their catch block.
     */
    UserInfo _userObject = null;
    /**
     * Record loaded by getLastRecord; it keeps its previous value when no record is found, so
     * callers check getLastRecord's return before reading it.
     */
    SubJobTimeTrackingObject tempTimeTrack = null;

    SubJobTimetrackingCustomAdapter adapter;

    /**
     * Both maps are keyed by the same Integer section index: sectionNames holds the day string and
     * sectionData the records of that day, in insertion order.
     */
    LinkedHashMap<Object, Object> sectionNames = new LinkedHashMap<Object, Object>();
    LinkedHashMap<Object, ArrayList<Object>> sectionData = new LinkedHashMap<Object, ArrayList<Object>>();
    /**
     * allData holds clock records reversed from DBFunctions order and feeds both processResponse
     * and setTvEarnedtoday; jobData holds jobs, also reversed.
     */
    ArrayList<Object> allData, jobData, lastINData;

    /**
     * One entry per job with name, id and guid; the picker uses it to turn a chosen title and guid
     * into select_job_id.
     */
    ArrayList<TempSubJob> jobId;
    HeaderListView lvItems;
    Button btnJobreport;


    /**
     * Job title to guid, rebuilt each time the picker opens; if two jobs share a title, the later
     * guid wins.
     */
    HashMap<String, String> job_info = new HashMap<String, String>();
    GPSTracker2 gpsCurrentLocation;
    /**
     * Empty means no job chosen; the toggle listener refuses both punch in and punch out while it
     * is empty.
     */
    String selectedJobGUID = "";

    /**
     * Restored from the last record by both resetView methods; insertClockIn passes select_job_id,
     * not this field, to the database.
     */
    String selectedJobID = "";
    String selectedJobname = "";
    /**
     * Set only when a job is tapped in the picker, and written into the clock-in row by
     * insertClockIn.
     */
    String select_job_id = "";

    MenuItem internetItem;
    /**
     * Menu item at index 0, shown only while Global.isUpdatesAvailable is true; stays null until
     * the options menu is created, so most writers check it first.
     */
    private MenuItem downloadItem;

    /**
     * Sentence fragments loaded in init and joined into the today summary by init and
     * setTvEarnedtoday.
     */
    String txt_you_have_worked = "";
    String txt_hours_and_earned = "";
    String txt_today = "";
    String txt_earnedToday = "";

    /**
     * Mirrors the punch state set by setIn and setOut; the select-job button shows a message
     * instead of the picker while it is true.
     */
    boolean isIn = false;

    /**
     * Starts at 0 and is set to 1 at the end of init.
     */
    int isInit = 0;

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);
        // Stores this fragment's name in the global preference as soon as it attaches.
        Global.storePreference("FRAGMENT_NAME",
                "SubjobtimetrackingFragment");
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.frag_subjobtimetracking,
                container, false);
        // A fresh tracker per view; onStop and onDestroy stop it and onResume creates one only if
        // the field is null.
        gpsCurrentLocation = new GPSTracker2(getActivity());

        Log.e("during_back_stack", "------------------------");

        // A one-shot flag: "yes" skips the full reset for this view and is immediately set back to
        // "no", so the next creation resets again.
        if (Pref.getValue(getActivity(), "back_stack", "").equals("yes")) {
            Pref.setValue(getActivity(), "back_stack", "no");
        } else {
            resetView(1);
        }

        return rootView;
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        if (gpsCurrentLocation != null) {
            gpsCurrentLocation.stopUsingGPS();
        }
    }

    @Override
    public void onStop() {
        if (gpsCurrentLocation != null) {
            gpsCurrentLocation.stopUsingGPS();
        }
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();

        // The update check runs only when the preference is "true", no update is known yet and the
        // device is online; its answer arrives in isUpdated.
        if (Pref.getValue(getActivity(), "call_checkforupdate_api", "")
                .equals("true")) {
            if (!Global.isUpdatesAvailable) {
                if (CheckInternet.isInternetConnected(getActivity())) {
                    new CheckForUpdate(getActivity(),
                            SubjobtimetrackingFragment.this).execute();
                }
            }
        }

        // The menu may not exist yet on first start, hence the null check.
        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        if (gpsCurrentLocation == null) {
            gpsCurrentLocation = new GPSTracker2(getActivity());

        }

        BaseActivity.tvtitle.setText("Sub Job Time Tracking");
        // register the sync notification
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mMessageReceiver2, new IntentFilter("Simple_notification"));

        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                mMessageReceiver3,
                new IntentFilter("notification_for_enable_button"));

        // Another one-shot flag: "yes" forces a full resetView(1) and is cleared so it fires once.
        if (Pref.getValue(getActivity(), "from_note_subjob", "").equals(
                "yes")) {
            Pref.setValue(getActivity(), "from_note_subjob", "no");
            resetView(1);
        }

    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                mMessageReceiver2);

        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(
                mMessageReceiver3);
    }

    private BroadcastReceiver mMessageReceiver3 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // Only the value "1" re-enables the punch toggle that the toggle listener disabled
            // while a punch was running.
            String notify = intent.getStringExtra("simple_notify");
            if (notify.equals("1")) {
                tbInOut.setEnabled(true);
            }
        }
    };

    private BroadcastReceiver mMessageReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            // The value "1" makes the fragment reload jobs, punch state and records through
            // resetView.
            String notify = intent.getStringExtra("simple_notify");
            if (notify.equals("1")) {
                resetView();
            }
        }
    };

    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Reloads the screen and repeats the update check through start.
            start();
        }
    };

    /**
     * Replaces each collection with a new empty one rather than clearing it, so an adapter built
     * earlier keeps its own maps while the fragment fills fresh ones.
     */
    public void intiArrayList() {

        sectionNames = new LinkedHashMap<Object, Object>();
        sectionData = new LinkedHashMap<Object, ArrayList<Object>>();
        items = new ArrayList<String>();
        jobName = new ArrayList<String>();
        jobName_without_filter = new ArrayList<String>();
        jobGUID = new ArrayList<String>();
        jobData = new ArrayList<Object>();
        lastINData = new ArrayList<Object>();
        allData = new ArrayList<Object>();
    }

    /**
     * Reload used after a punch, after a "Simple_notification" broadcast and by the select-job
     * button. Unlike resetView(int), it keeps selectedJobID and loads jobs on a background task.
     * When offline it builds the record list at once, with no delay. It starts the update check
     * without testing the connection.
     */
    public void resetView() {
        intiArrayList();

        init();

        selectedJobGUID = "";
        btnSelectJob.setText("Select Job");
        // Default label; the job loaders replace it with the title whose guid matches
        // selectedJobGUID.
        selectedJobname = this.getActivity().getResources()
                .getString(R.string.txt_select_job);

        String jsonStr = Global.getPreference("userObject", "");
        if (!jsonStr.equals("")) {
            _userObject = new Gson().fromJson(jsonStr, UserInfo.class);
        }

        // Both branches do the same work apart from one extra init call in the first.
        if (isInit == 0) {

            init();
            // The toggle and status text follow the database, not the previous screen state.
            boolean isLastPunchOut = DBFunctions
                    .checkLastInsertedSubJobInRecord();
            if (isLastPunchOut) {
                tbInOut.setChecked(false);
                setOut();
            } else {
                tbInOut.setChecked(true);
                setIn();
            }

            // tempTimeTrack is read only after getLastRecord reports a record, so a stale or null
            // value is not used here.
            if (getLastRecord() != 0) {
                selectedJobGUID = tempTimeTrack.job_guid;

                selectedJobID = tempTimeTrack.job_id;

            }

            // From Honeycomb on, plain execute runs tasks one after another, so the job load uses
            // the thread pool to run beside the record load.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new JoblistAsyncTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                // Both paths end in the same list; online it is read on a background thread and
                // offline it is read on the UI thread at once.
                if (CheckInternet.isInternetConnected(getActivity())) {

                    new GetClockInOutAsyncTask(1).execute();


                } else {
                    get_list(1);
                }
            } else {
                new JoblistAsyncTask().execute();
                if (CheckInternet.isInternetConnected(getActivity())) {
                    new GetClockInOutAsyncTask(1).execute();

                } else {
                    get_list(1);
                }
            }

        } else {
            // Else of init

            boolean isLastPunchOut = DBFunctions
                    .checkLastInsertedSubJobInRecord();
            if (isLastPunchOut) {
                tbInOut.setChecked(false);
                setOut();
            } else {
                tbInOut.setChecked(true);
                setIn();
            }
            if (getLastRecord() != 0) {
                selectedJobGUID = tempTimeTrack.job_guid;
                selectedJobID = tempTimeTrack.job_id;

            }

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                new JoblistAsyncTask().executeOnExecutor(
                        AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                if (CheckInternet.isInternetConnected(getActivity())) {
                    new GetClockInOutAsyncTask(1).execute();
                } else {
                    get_list(1);
                }
            } else {
                new JoblistAsyncTask().execute();

                if (CheckInternet.isInternetConnected(getActivity())) {
                    new GetClockInOutAsyncTask(1).execute();
                } else {
                    get_list(1);
                }
            }

        }


        // No connection test here, unlike onStart and resetView(int).
        if (!Global.isUpdatesAvailable) {
            new CheckForUpdate(getActivity(),
                    SubjobtimetrackingFragment.this).execute();
        }

        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }


    /**
     * The fuller reset used at creation, from onResume's flag, from start and after a download.
     * type is not read. It clears selectedJobID too and loads jobs synchronously with
     * get_job_list, so the job lists are ready when it returns.
     */
    public void resetView(int type) {
        intiArrayList();
        init();

        selectedJobGUID = "";
        selectedJobID = "";
        btnSelectJob.setText("Select Job");
        selectedJobname = this.getActivity().getResources()
                .getString(R.string.txt_select_job);

        String jsonStr = Global.getPreference("userObject", "");
        if (!jsonStr.equals("")) {
            _userObject = new Gson().fromJson(jsonStr, UserInfo.class);
        }

        if (isInit == 0) {

            init();
            boolean isLastPunchOut = DBFunctions
                    .checkLastInsertedSubJobInRecord();
            if (isLastPunchOut) {
                tbInOut.setChecked(false);
                setOut();
            } else {
                tbInOut.setChecked(true);
                setIn();
            }

            if (getLastRecord() != 0) {
                selectedJobGUID = tempTimeTrack.job_guid;

                selectedJobID = tempTimeTrack.job_id;

            }

            // Jobs are loaded before the records so the button label and job lists match the
            // restored guid.
            get_job_list();
            if (CheckInternet.isInternetConnected(getActivity())) {
                new GetClockInOutAsyncTask(1).execute();
            } else {
                // Offline, the list is built after a one-second delay behind a progress dialog
                // instead of at once.
                Global.showProgressDialog(getActivity());
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Global.dismissProgressDialog();
                        get_list(1);
                    }
                }, 1 * 1000); // wait for 1 second
            }

        } else {
            // Else of init

            boolean isLastPunchOut = DBFunctions
                    .checkLastInsertedSubJobInRecord();
            if (isLastPunchOut) {
                tbInOut.setChecked(false);
                setOut();
            } else {
                tbInOut.setChecked(true);
                setIn();
            }
            if (getLastRecord() != 0) {
                selectedJobGUID = tempTimeTrack.job_guid;
                selectedJobID = tempTimeTrack.job_id;
            }

            get_job_list();

            if (CheckInternet.isInternetConnected(getActivity())) {
                new GetClockInOutAsyncTask(1).execute();
            } else {
                Global.showProgressDialog(getActivity());
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {
                        Global.dismissProgressDialog();
                        get_list(1);
                    }
                }, 1 * 1000); // wait for 1 second
            }

        }

        // Update check only when online and no update is already known.
        if (CheckInternet.isInternetConnected(getActivity())) {
            if (!Global.isUpdatesAvailable) {
                new CheckForUpdate(getActivity(),
                        SubjobtimetrackingFragment.this).execute();
            }
        }

        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    /**
     * Loads strings, binds the widgets and attaches every listener. It runs on each reset, and
     * setOnClickListener replaces the previous listener rather than adding one. With the zero
     * defaults the summary reads the worked text, "0.0", a line break, the earned text, "$ 0.0"
     * and the today text.
     */
    public void init() {
        txt_you_have_worked = this.getActivity().getResources()
                .getString(R.string.txt_you_have_worked);
        txt_hours_and_earned = this.getActivity().getResources()
                .getString(R.string.txt_hours_and_earned);
        txt_today = this.getActivity().getResources()
                .getString(R.string.txt_today);
        txt_earnedToday = String.format(txt_you_have_worked + " %s \n"
                        + txt_hours_and_earned + " $ %s " + txt_today, "0.0",
                "0.0");

        // punch in punch out button values
        punch_in_txt = this.getActivity().getResources()
                .getString(R.string.txt_im_punch_in);
        punch_out_txt = this.getActivity().getResources()
                .getString(R.string.txt_im_punch_out);

        // Widget fields are looked up from rootView on every call.
        btnSelectJob = (Button) rootView.findViewById(R.id.btnSelectJob);
        btninvoicelist = (Button) rootView.findViewById(R.id.btninvoicelist);
        btnaddinvoice = (Button) rootView.findViewById(R.id.btnaddinvoice);
        tbInOut = (ToggleButton) rootView.findViewById(R.id.tbInOut);
        tvPunchedval = (TextView) rootView.findViewById(R.id.tvPunchedval);
        tvEarnedtoday = (TextView) rootView.findViewById(R.id.tvEarnedtoday);
        lvItems = (HeaderListView) rootView.findViewById(R.id.lvItems);

        btnJobreport = (Button) rootView.findViewById(R.id.btnJobreport);

        tvEarnedtoday.setText(txt_earnedToday);

        btnJobreport.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Each report button empties the from_date and to_date preferences before opening
                // its screen.
                Pref.setValue(getActivity(), "from_date", "");
                Pref.setValue(getActivity(), "to_date", "");
                Intent intent = new Intent(getActivity(),
                        ListSubJobReportFRagment.class);
                intent
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }

        });

        btnaddinvoice.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Pref.setValue(getActivity(), "from_date", "");
                Pref.setValue(getActivity(), "to_date", "");
                Intent intent = new Intent(getActivity(),
                        SubJobReportFRagment.class);
                intent
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }

        });

        btninvoicelist.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Pref.setValue(getActivity(), "from_date", "");
                Pref.setValue(getActivity(), "to_date", "");
                Intent intent = new Intent(getActivity(),
                        HistoryInvoiceListActivity.class);
                intent
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
                startActivity(intent);
            }

        });

        btnSelectJob.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Reloads first so isIn and the job lists reflect the database before deciding
                // what to show.
                resetView();

                tbInOut.setEnabled(true);

                // While punched in, the job cannot change; an OK-only message is shown instead.
                if (isIn) {
                    AlertDialog.Builder dialog = new AlertDialog.Builder(
                            getActivity());
                    dialog.setTitle(getResources().getString(R.string.txt_title));
                    dialog.setMessage(getResources()
                            .getString(R.string.txt_you_are_currently_punch_in_with_this_job));
                    dialog.setPositiveButton(getResources().getString(R.string.txt_ok),
                            new DialogInterface.OnClickListener() {

                                @Override
                                public void onClick(DialogInterface dialog,
                                                    int which) {
                                    dialog.dismiss();
                                }
                            });
                    dialog.create().show();
                } else {


                    // Synchronous reload so jobName is filled before the check below.
                    get_job_list();
                    if (jobName != null && jobName.size() > 0) {

                        // From here items and jobName are one list, so the picker's sort reorders
                        // both.
                        items = jobName;

                        showJobSelectDialog();


                    } else {
                        // No jobs: offer to open AddSubJobtimetrackingActivity.
                        AlertDialog.Builder dialog = new AlertDialog.Builder(
                                getActivity());
                        dialog.setTitle(getResources().getString(R.string.txt_title));
                        dialog.setMessage(getResources().getString(R.string.txt_add_job));
                        dialog.setNegativeButton(getResources().getString(R.string.txt_cancel),
                                new DialogInterface.OnClickListener() {

                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        dialog.dismiss();
                                    }
                                });
                        dialog.setPositiveButton(
                                getResources().getString(R.string.txt_add_new),
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {
                                        Intent intent = new Intent(
                                                getActivity(),
                                                AddSubJobtimetrackingActivity.class);
                                        startActivity(intent);
                                        Global.activityenterAnim(getActivity());

                                    }
                                });
                        dialog.create().show();
                    }
                }

            }
        });

        // isChecked already holds the state the click moved the toggle to, so checked means a
        // punch-in request and unchecked a punch-out request.
        tbInOut.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                // Without punch rights the click does nothing further.
                if (!Global.checkRights(getActivity(),
                        Operationtype.PUNCH_IN_OUT)) {
                    // disabled
                } else {
                    // enabled
                    boolean isLastPunchOut = DBFunctions
                            .checkLastInsertedSubJobInRecord();

                    // Already punched in according to the database, with a job selected: the click
                    // changes nothing.
                    if (!isLastPunchOut && tbInOut.isChecked()
                            && !selectedJobGUID.equals("")) {
                        // already punched in with a selected job: nothing to do
                    } else {

                        if (tbInOut.isChecked()) {

                            // No job chosen: the dialog cannot be cancelled, and OK puts the
                            // toggle back to out.
                            if (selectedJobGUID.equals("")) {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(
                                        getActivity());
                                dialog.setTitle(getResources()
                                        .getString(R.string.txt_title));
                                dialog.setCancelable(false);
                                dialog.setMessage(getResources()
                                        .getString(R.string.txt_please_select_job));
                                dialog.setPositiveButton(getResources()
                                                .getString(R.string.txt_ok),
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                                tbInOut.setChecked(false);
                                            }
                                        });
                                dialog.create().show();
                            } else {

                                // Stays disabled until the punch completes. It is re-enabled by
                                // the offline dialog's buttons, by a failed punch, by a
                                // "notification_for_enable_button" broadcast carrying "1", or by
                                // choosing a job.
                                tbInOut.setEnabled(false);

                                // The status text changes before the insert; insertClockIn's catch
                                // puts it back if the insert throws.
                                setIn();

                                insertClockIn();
                                // Flag 0 rebuilds the list without the total; setTvEarnedtoday
                                // below recomputes it from allData as it stands, and the flag-1
                                // reload started inside resetView computes it again when it
                                // finishes.
                                new GetClockInOutAsyncTask(0)
                                        .execute();

                                setTvEarnedtoday();
                            }

                        } else {
                            // Same guard for punch out, with OK putting the toggle back to in.
                            if (selectedJobGUID.equals("")) {
                                AlertDialog.Builder dialog = new AlertDialog.Builder(
                                        getActivity());
                                dialog.setTitle(getResources()
                                        .getString(R.string.txt_title));
                                dialog.setMessage(getResources()
                                        .getString(R.string.txt_please_select_job));
                                dialog.setPositiveButton(getResources()
                                                .getString(R.string.txt_ok),
                                        new DialogInterface.OnClickListener() {

                                            @Override
                                            public void onClick(
                                                    DialogInterface dialog,
                                                    int which) {
                                                dialog.dismiss();
                                                tbInOut.setChecked(true);
                                            }
                                        });
                                dialog.create().show();
                            } else {

                                // Disabled for the duration of the punch, as for punch in.
                                tbInOut.setEnabled(false);

                                setOut();
                                insertClockOut();
                                new GetClockInOutAsyncTask(1)
                                        .execute();

                                setTvEarnedtoday();
                            }
                        }
                    }
                }

            }
        });

        isInit = 1;

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request code 1 carries a picker index into jobName; a negative index leaves the
        // selection as it was.
        if (requestCode == 1) {
            int selectedIndex = (Integer) data.getExtras().get("selectedIndex");
            if (selectedIndex > -1) {
                // The guid comes from job_info by title, so job_info must already be built by
                // showJobSelectDialog.
                selectedJobGUID = job_info.get(jobName.get(selectedIndex));
                btnSelectJob.setText(items.get(selectedIndex));
            }
        }
    }

    /**
     * Builds and shows the job picker. Example: titles [beta, Alpha] with guids [g1, g2] give
     * job_info beta→g1 and Alpha→g2. The picker then lists Alpha, beta, and tapping row 0 selects
     * g2.
     */
    public void showJobSelectDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(getResources().getString(R.string.txt_select_job));

        Log.e("data_size", "aa:" + jobName_without_filter.size());

        // Built from the unsorted pair of lists so each title maps to its own guid before items is
        // sorted.
        job_info.clear();
        for (int i = 0; i < jobName_without_filter.size(); i++) {
            job_info.put(jobName_without_filter.get(i), jobGUID.get(i));
            Log.v("trace1", "list::::::::::::::;;"
                    + jobName_without_filter.get(i) + "--" + jobGUID.get(i));
        }
        Collections.sort(items, String.CASE_INSENSITIVE_ORDER);
        ArrayAdapter<String> areasAdapter = new ArrayAdapter<String>(
                getActivity(), android.R.layout.simple_list_item_1, items);

        builder.setAdapter(areasAdapter,
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        // Guards against a tap index outside the current list.
                        if (items.size() > 0 && items.size() > which) {
                            selectedJobGUID = job_info.get(items.get(which));
                            btnSelectJob.setText(items.get(which));

                            // Matches on both name and guid, so a shared title still resolves to
                            // the row of the chosen guid.
                            for (int i = 0; i < jobId.size(); i++) {
                                if (jobId.get(i).getJob_name()
                                        .equals(items.get(which))
                                        && jobId.get(i).getJob_guid()
                                        .equals(selectedJobGUID)) {

                                    select_job_id = jobId.get(i).getJob_id();

                                    break;
                                }
                            }
                        }
                    }
                });

        // Offers to open AddSubJobtimetrackingActivity to create a job from the picker.
        builder.setPositiveButton(getResources().getString(R.string.txt_add_new),
                new DialogInterface.OnClickListener() {

                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(
                                getActivity(),
                                AddSubJobtimetrackingActivity.class);
                        startActivity(intent);
                        Global.activityenterAnim(getActivity());
                    }
                });

        builder.show();
    }

    /**
     * Sums hours and earnings of the records in allData whose clock-in falls on today's calendar
     * date in the device time zone. Example: today's records with hours "2.25" and "1.5" and
     * earnings "45" and "30" show 3.75 hours and $ 75.0. An empty string counts as 0; other text
     * that does not parse as a float throws.
     */
    public void setTvEarnedtoday() {
        Calendar cal = Calendar.getInstance();
        long timeStamp = new Date().getTime();
        cal.setTimeInMillis(timeStamp);
        int dayNo = cal.get(Calendar.DAY_OF_MONTH);
        int monthNo = cal.get(Calendar.MONTH) + 1;
        int yearNo = cal.get(Calendar.YEAR);

        Log.d("dayNo ", "" + dayNo);
        Log.d("monthNo ", "" + monthNo);
        Log.d("yearNo ", "" + yearNo);
        float hoursToday = 0, amountToday = 0;
        for (int i = 0; i < allData.size(); i++) {

            SubJobTimeTrackingObject temp = (SubJobTimeTrackingObject) allData
                    .get(i);

            Calendar cal1 = Calendar.getInstance();

            // emp_inTime is stored in seconds, so it is multiplied by 1000 for Calendar.
            cal1.setTimeInMillis(Long.parseLong(temp.emp_inTime) * 1000);

            int tempdayNo = cal1.get(Calendar.DAY_OF_MONTH);
            int tempmonthNo = cal1.get(Calendar.MONTH) + 1;
            int tempyearNo = cal1.get(Calendar.YEAR);

            // Day, month and year must all match, so the same day of another month is excluded.
            if (dayNo == tempdayNo && monthNo == tempmonthNo
                    && yearNo == tempyearNo) {
                if (temp.hours.equals("")) {
                    hoursToday += 0;
                } else {
                    hoursToday += Float.parseFloat(temp.hours);
                }

                if (temp.earning.equals("")) {
                    amountToday += 0;
                } else {
                    amountToday += Float.parseFloat(temp.earning);
                }

            }
        }

        // Rebuilt without the line break that init's zero version has.
        txt_earnedToday = txt_you_have_worked + " %s "
                + txt_hours_and_earned + " $ %s " + txt_today;

        tvEarnedtoday.setText(String.format(txt_earnedToday, ""
                + hoursToday, "" + amountToday));
    }

    /**
     * Animates the status in from the left and marks the screen as punched in; setOut is its
     * mirror.
     */
    public void setIn() {

        Animation var = AnimationUtils.loadAnimation(getActivity(),
                R.anim.view_slide_in_from_left);
        tvPunchedval.startAnimation(var);

        tvPunchedval.setText(punch_in_txt);
        isIn = true;

    }

    public void setOut() {
        Animation var = AnimationUtils.loadAnimation(getActivity(),
                R.anim.view_slide_in_from_right);
        tvPunchedval.startAnimation(var);

        tvPunchedval.setText(punch_out_txt);
        isIn = false;

    }

    /**
     * Records a clock-in row for the selected job at the current time. Online, the new row goes to
     * UploadtoServerAsync; offline, it stays local and a confirmation dialog is shown. Any
     * exception, including one from the database call, ends the method with an error message and
     * puts the toggle back to out.
     */
    public void insertClockIn() {
        try {
            // Both timestamps are in seconds, hence the multiplication by 1000; Calendar.MONTH is
            // zero-based, so 1 is added to get 1 to 12.
            long timestamp = DU.getCurrentDateTimeTimeStamp();
            long datets = DU.getCurrentDateTimestamp();
            Calendar cal = Calendar.getInstance();
            cal.setTimeInMillis(timestamp * 1000);
            int weekNo = cal.get(Calendar.WEEK_OF_YEAR);
            int monthNo = cal.get(Calendar.MONTH) + 1;
            int yearNo = cal.get(Calendar.YEAR);

            // Coordinates stay 0.0 when GPS is off or has no fix, giving "0.0,0.0". With GPS off a
            // settings prompt appears, but the punch still goes ahead.
            double latitude = 0.0d;
            double longtitude = 0.0d;

            String lat_long = "";

            boolean isGPSEnabled = gpsCurrentLocation.isGPSEnable();

            // getting GPS status

            if (isGPSEnabled) {
                if (gpsCurrentLocation.canGetLocation()) {
                    latitude = gpsCurrentLocation.getLatitude();
                    longtitude = gpsCurrentLocation.getLongitude();
                }
            } else {
                gpsCurrentLocation.showSettingsAlert();
            }

            lat_long = latitude + "," + longtitude;

            Log.v("trace1", selectedJobGUID + "*****************"
                    + selectedJobID);

            // The row takes the job id chosen in the picker, the employee id and timezone from
            // _userObject, and the week, month and year computed above. The returned row id is
            // positive on success.
            long newRowId = DBConnect.insertSubJobClockInVal(select_job_id,
                    _userObject.employee.emp_id, "" + timestamp, "0", "0", "0",
                    "", lat_long, "0,0", selectedJobGUID, "0",
                    _userObject.employee.timezone, "" + datets, "" + weekNo,
                    "" + monthNo, "" + yearNo);

            if (newRowId > 0) {
                // Refreshes tempTimeTrack from the database after a successful insert.
                getLastRecord();

                // A sound failure is swallowed so it cannot fail the punch.
                try {
                    Global.playSound(getActivity(), R.raw.inout_sound);
                } catch (Exception e) {

                }
            }

            // Offline, only the dialog's OK re-enables the toggle. Online, the row id goes to
            // UploadtoServerAsync with a success or error message.
            if (!CheckInternet.isInternetConnected(getActivity())) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(
                        getActivity());
                dialog.setMessage(getActivity().getResources().getString(
                        R.string.txt_punch_in_successfull)
                        + " "
                        + DU.getDatetimefromTimestamp(timestamp));
                dialog.setCancelable(false);
                dialog.setTitle(getActivity().getResources().getString(
                        R.string.txt_title));
                dialog.setPositiveButton(
                        getActivity().getResources().getString(
                                R.string.txt_ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                tbInOut.setEnabled(true);

                                dialog.dismiss();
                            }
                        });
                dialog.create().show();
            } else {
                if (newRowId > 0) {

                    new UploadtoServerAsync(
                            getActivity(),
                            newRowId,
                            getResources().getString(
                                    R.string.txt_punch_in_successfull)
                                    + " "
                                    + DU.getDatetimefromTimestamp(timestamp),
                            1).execute();

                } else {

                    new UploadtoServerAsync(getActivity(), newRowId,
                            getResources().getString(R.string.txt_error), 1)
                            .execute();

                }
            }

            // Rebuilds punch state, jobs and the record list from the database.
            resetView();
        } catch (Exception e) {
            Log.e("insertClockIn", "clock-in failed", e);
            tbInOut.setChecked(false);
            setOut();
            tbInOut.setEnabled(true);
            Global.showAlertDialog(getActivity(),
                    getResources().getString(R.string.txt_error));
        }
    }

    /**
     * Returns 1 and sets tempTimeTrack when DBFunctions returns at least one row, otherwise 0 with
     * tempTimeTrack unchanged.
     */
    public int getLastRecord() {
        lastINData = new ArrayList<Object>();

        lastINData = DBFunctions.getLastInsertedSubJobInRecord();

        if (lastINData.size() > 0) {

            tempTimeTrack = (SubJobTimeTrackingObject) lastINData.get(0);
            return 1;
        }
        return 0;
    }

    /**
     * Closes the open clock-in. It computes the rounded duration, multiplies it by the selected
     * job's rate and stores both on the open record. Any exception ends the method with an error
     * message and puts the toggle back to in.
     */
    public void insertClockOut() {
        try {

            // Reloads tempTimeTrack so the duration starts from the stored clock-in time, in
            // seconds.
            getLastRecord();

            long temp_start = Long.parseLong(tempTimeTrack.emp_inTime);
            long temp_end = DU.getCurrentDateTimeTimeStamp();
            // Splits the elapsed seconds into whole days, hour of the day and minute of the hour.
            // Example: 27 h 55 m gives daysTotal 1, hoursRemaining 3 and minutesRemaining 55.
            long difference = temp_end - temp_start;
            long diffMinutes = difference / 60;

            long minutesRemaining = diffMinutes % 60;
            long hoursTotal = diffMinutes / 60;
            long hoursRemaining = hoursTotal % 24;
            long daysTotal = hoursTotal / 24;

            // round the minutes to quarter hours
            if (minutesRemaining > 0 & minutesRemaining <= 7) {
                minutesRemaining = 0;
            } else if (minutesRemaining >= 8 & minutesRemaining <= 22) {
                minutesRemaining = 25;
            } else if (minutesRemaining >= 23 & minutesRemaining <= 37) {
                minutesRemaining = 50;
            } else if (minutesRemaining >= 38 & minutesRemaining <= 52) {
                minutesRemaining = 75;
            } else if (minutesRemaining >= 53 & minutesRemaining <= 59) {
                hoursRemaining += 1;
                minutesRemaining = 0;
            }

            // Adds whole days back as hours. Continuing the example: 55 minutes carry 3 to 4, and
            // 24 is added, giving "28.0".
            if (daysTotal != 0) {
                if (daysTotal > 0) {
                    long temp_days = daysTotal * 24;
                    hoursRemaining = hoursRemaining + temp_days;
                }
            }

            // The guid's index in jobGUID picks the job from jobData, which holds because both
            // lists come from the same loop over jobData. A guid missing from jobGUID gives -1,
            // and get throws into the catch below.
            JobtimetrackingObject temp = (JobtimetrackingObject) jobData
                    .get(jobGUID.indexOf(selectedJobGUID));

            String temp_diff = hoursRemaining + "." + minutesRemaining;

            // Earnings are the decimal hours times the job rate. Example: "2.75" × rate "20" =
            // 55.0.
            float final_diff = Float.parseFloat(temp_diff)
                    * Float.parseFloat(temp.job_rate);

            double latitude = 0.0d;
            double longitude = 0.0d;

            String lat_long = "";

            boolean isGPSEnabled = gpsCurrentLocation.isGPSEnable();

            // getting GPS status

            if (isGPSEnabled) {
                if (gpsCurrentLocation.canGetLocation()) {
                    latitude = gpsCurrentLocation.getLatitude();
                    longitude = gpsCurrentLocation.getLongitude();
                }
            } else {
                gpsCurrentLocation.showSettingsAlert();
            }

            lat_long = latitude + "," + longitude;

            Log.v("tempTimeTrack.guid", tempTimeTrack.guid + "--");

            // Closes the record identified by tempTimeTrack.guid with the end time, duration
            // string, earnings and location.
            long newRowId = DBConnect.insertSubjobClockOutVal(
                    tempTimeTrack.guid, _userObject.employee.emp_id, ""
                            + temp_end, "" + temp_diff, ""
                            + final_diff, lat_long, "0");

            // Keeps the guid of the record just closed in the guid_news preference.
            Pref.setValue(getActivity(), "guid_news", tempTimeTrack.guid);

            if (newRowId > 0) {
                try {
                    Global.playSound(getActivity(), R.raw.inout_sound);
                } catch (Exception e) {

                }
            }

            // Offline, OK re-enables the toggle, and "Note" also does so before opening the notes
            // screen. Online, the row id is handed to UploadtoServerAsync as in insertClockIn.
            if (!CheckInternet.isInternetConnected(getActivity())) {
                AlertDialog.Builder dialog = new AlertDialog.Builder(
                        getActivity());
                dialog.setMessage(getActivity().getResources().getString(
                        R.string.txt_punch_out_successfull)
                        + " "
                        + DU.getDatetimefromTimestamp(temp_end));
                dialog.setCancelable(false);
                dialog.setTitle(getActivity().getResources().getString(
                        R.string.txt_title));
                dialog.setPositiveButton(
                        getActivity().getResources().getString(
                                R.string.txt_ok),
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                tbInOut.setEnabled(true);
                                dialog.dismiss();
                            }
                        });

                dialog.setNegativeButton("Note",
                        new DialogInterface.OnClickListener() {

                            @Override
                            public void onClick(DialogInterface dialog,
                                                int which) {

                                tbInOut.setEnabled(true);

                                // The notes screen opens only when DBFunctions returns a last
                                // punch-out record, which is passed as the "OBJECT" extra.
                                if (DBFunctions
                                        .getLastInsertedOutRecordSunJob()
                                        .size() > 0) {
                                    Log.e("last_inserted", DBFunctions
                                            .getLastInsertedOutRecordSunJob()
                                            + "-------"
                                            + tempTimeTrack.guid
                                            + " "
                                            + DBFunctions
                                            .getLastInsertedOutRecordSunJob()
                                            .get(0));

                                    Intent intent = new Intent(
                                            getActivity(),
                                            NoteclockinoutActivity_New.class);
                                    intent.putExtra(
                                            "OBJECT",
                                            (SubJobTimeTrackingObject) DBFunctions
                                                    .getLastInsertedOutRecordSunJob()
                                                    .get(0));
                                    getActivity().startActivity(intent);
                                    Global.activityenterAnim(getActivity());
                                }

                                dialog.dismiss();
                            }
                        });
                dialog.create().show();
            } else {
                if (newRowId > 0) {

                    new UploadtoServerAsync(
                            getActivity(),
                            newRowId,
                            getResources().getString(
                                    R.string.txt_punch_out_successfull)
                                    + " "
                                    + DU.getDatetimefromTimestamp(temp_end),
                            1).execute();

                } else {

                    new UploadtoServerAsync(getActivity(), newRowId,
                            getResources().getString(R.string.txt_error), 1)
                            .execute();

                }
            }

            // Rebuilds punch state, jobs and the record list from the database, as after a
            // clock-in.
            resetView();
        } catch (Exception e) {
            Log.e("insertClockOut", "clock-out failed", e);
            tbInOut.setChecked(true);
            setIn();
            tbInOut.setEnabled(true);
            Global.showAlertDialog(getActivity(),
                    getResources().getString(R.string.txt_error));
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items added by the activity, then inflates this fragment's menu.
        menu.clear();

        inflater.inflate(R.menu.menu_subjobtimetracking, menu);
        // The code relies on menu positions: index 0 is the download item and index 2 the internet
        // item.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(2);
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }

        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            // Starts the manual sync; its result comes back in updateDownloaded.
            case R.id.menu_download:
                new ManualServerToServerAsync1(getActivity(),
                        SubjobtimetrackingFragment.this).execute();
                break;

            case R.id.menu_joblist:
                Intent intent = new Intent(getActivity(),
                        SubJobtimetrackinglistActivity.class);
                startActivity(intent);
                Global.activityenterAnim(getActivity());
                break;
            // This item always shows the network error message, whatever the current connection.
            case R.id.check_internet:

                Global.showAlertDialog(getActivity(),
                        getActivity().getResources().getString(R.string.txt_network_error));
                break;

            default:
                break;

        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Callback will be triggered when there is change in network connection
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {

        // The isConnected argument is not used; the state is read again and a sync starts only
        // when connected.
        boolean connected = ConnectivityReceiver.isConnected(getActivity());
        Log.v("internet", ":" + connected);
        if (connected) {
            new ManualServerToServerAsync1(getActivity(),
                    SubjobtimetrackingFragment.this).execute();
        }
    }

    /**
     * Returns whether there is an active or connecting network.
     *
     * @param context
     * @return
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager connectivity = (ConnectivityManager) context
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetwork = connectivity.getActiveNetworkInfo();
        // A network that is still connecting counts as connected; no active network returns false.
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void recordUpdatedSuccessfully(boolean isMakingNew) {

    }

    @Override
    public void recordDeletedSuccessfully(boolean isDeleted) {

        // After a delete the list is rebuilt; offline, the "Deleted." alert and the list come
        // after a one-second delay.
        if (isDeleted) {

            if (CheckInternet.isInternetConnected(getActivity())) {
                new GetClockInOutAsyncTask(1).execute();
            } else {
                Global.showProgressDialog(getActivity());
                new Handler().postDelayed(new Runnable() {

                    @Override
                    public void run() {

                        Global.showAlertDialog(getActivity(), "Deleted.");

                        Global.dismissProgressDialog();
                        get_list(1);
                    }
                }, 1 * 1000); // wait for 1 second
            }

        }
    }

    /**
     * CallBack method of CheckForUpdate class Called after check API call.
     */
    @Override
    public void isUpdated(boolean update) {
        // Only a positive answer changes state; false leaves the flag and the menu item as they
        // were.
        if (update) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }

        }
    }

    /**
     * CallBack method of ManualServerToServerAsync1 class Called after app
     * update downloaded.
     */
    @Override
    public void updateDownloaded(boolean isDownloaded) {
        // Calls downloadItem without a null check, so the menu must already exist when this
        // callback arrives.
        if (isDownloaded) {
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            start();
        }
    }

    /**
     * Full reset, then the same conditional update check and menu update as onStart.
     */
    public void start() {
        resetView(1);
        if (Pref.getValue(getActivity(), "call_checkforupdate_api", "")
                .equals("true")) {

            if (!Global.isUpdatesAvailable) {

                if (CheckInternet.isInternetConnected(getActivity())) {
                    new CheckForUpdate(getActivity(),
                            SubjobtimetrackingFragment.this).execute();
                }
            }
        }

        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    /**
     * Groups allData into day sections in the order the records appear. Example: records on days
     * A, A and B give sectionNames {0:A, 1:B} and sectionData {0:[r1, r2], 1:[r3]}. A later record
     * on day A still joins section 0, because the lookup is by value rather than by neighbour.
     */
    public void processResponse() {

        ArrayList<Object> temp_to_add = new ArrayList<Object>();
        int sectionCounter = 0;

        for (int i = 0; i < allData.size(); i++) {

            SubJobTimeTrackingObject temp_attendence_object = (SubJobTimeTrackingObject) allData
                    .get(i);

            Log.v("trace", "job_title:"
                    + ((SubJobTimeTrackingObject) allData.get(i)).job_title + " ");

            // header must hold a numeric timestamp string; other text throws out of this method.
            long timestamp = Long.parseLong(temp_attendence_object.header);

            String datetime = DU.getDateFromTimestamp(timestamp);

            if (sectionNames.containsValue(datetime)) {

                int k = getKeyName(sectionNames, datetime);

                if (k != -1) {

                    temp_to_add = new ArrayList<Object>();

                    // The int key is boxed to Integer, which matches the Integer keys put below.
                    temp_to_add = sectionData.get(k);

                    temp_to_add.add(temp_attendence_object);

                    sectionData.put(k, temp_to_add);
                }

            } else {
                temp_to_add.add(temp_attendence_object);
                sectionNames.put(sectionCounter, datetime);
                sectionData.put(sectionCounter, temp_to_add);
                sectionCounter++;
            }
            // A new list each pass, so the next new section never shares a list with this one.
            temp_to_add = new ArrayList<Object>();

        }

    }

    /**
     * Returns the first key whose value equals the text, or -1. Every key must be an Integer and
     * every value a String, or the casts throw; with a LinkedHashMap the scan follows insertion
     * order.
     */
    public int getKeyName(HashMap<Object, Object> map, String value) {
        for (Map.Entry<Object, Object> entry : map.entrySet()) {
            int key = (int) entry.getKey();

            if (((String) entry.getValue()).equals(value)) {
                return key;
            }
        }
        return -1;
    }

    /**
     * UI-thread version of the record reload, used offline and after delays. An empty result hides
     * the list but keeps its space, and it skips the total, so the summary keeps its last text.
     */
    public void get_list(int type) {

        sectionNames = new LinkedHashMap<Object, Object>();
        sectionData = new LinkedHashMap<Object, ArrayList<Object>>();

        allData = new ArrayList<Object>();

        allData = DBFunctions.getSubJobClockInOut();

        Collections.reverse(allData);

        processResponse();

        if (allData.size() == 0) {
            lvItems.setVisibility(View.INVISIBLE);

        } else {
            lvItems.setVisibility(View.VISIBLE);

            // Maps each job guid to its title for the adapter; a record whose guid is absent has
            // no entry here.
            HashMap<String, String> job_data = new HashMap<String, String>();

            ArrayList<Object> temp_job_data = new ArrayList<>();

            temp_job_data = DBFunctions.getallJobs();

            for (int i = 0; i < temp_job_data.size(); i++) {

                JobtimetrackingObject temp = (JobtimetrackingObject) temp_job_data
                        .get(i);

                job_data.put(temp.guid, temp.job_title);

                Log.v("datamy", temp.guid + "--" + temp.job_title);

            }

            adapter = new SubJobTimetrackingCustomAdapter(getActivity(),
                    sectionNames, sectionData, job_data,
                    SubjobtimetrackingFragment.this);

            lvItems.setAdapter(adapter);

            // Only type 1 recomputes today's total.
            if (type == 1) {
                setTvEarnedtoday();
            }
        }

    }

    /**
     * Synchronous job reload used when the lists must be ready immediately. An empty result keeps
     * the previous job lists. Otherwise the title, guid and TempSubJob lists are rebuilt together
     * in jobData order, and the title for the selected guid goes on the button.
     */
    public void get_job_list() {

        jobData = new ArrayList<Object>();

        jobData = DBFunctions.getJobs();

        Collections.reverse(jobData);

        if (jobData.size() != 0) {
            jobName = new ArrayList<String>();
            jobGUID = new ArrayList<String>();
            jobId = new ArrayList<TempSubJob>();
            jobName_without_filter = new ArrayList<String>();

            for (int i = 0; i < jobData.size(); i++) {
                JobtimetrackingObject temp = (JobtimetrackingObject) jobData
                        .get(i);
                jobName_without_filter.add(temp.job_title);
                jobName.add(temp.job_title);

                TempSubJob[] temp_to_add = {new TempSubJob()};

                temp_to_add[0].setJob_name(temp.job_title);
                temp_to_add[0].setJob_id(temp.job_id);
                temp_to_add[0].setJob_guid(temp.guid);
                jobId.add(temp_to_add[0]);

                jobGUID.add(temp.guid);

                Log.e("data_JOB_ID", temp.job_title + " " + temp.job_id);

                if (temp.guid.equals(selectedJobGUID)) {
                    selectedJobname = temp.job_title;
                }
            }

            btnSelectJob.setText(selectedJobname);

        }

    }

    /**
     * Reloads the clock records on a background thread, then regroups them and builds the adapter
     * on the UI thread. Exceptions are swallowed; a failed load leaves allData as it was. flag 1
     * also refreshes today's total.
     */
    public class GetClockInOutAsyncTask extends AsyncTask<Void, Void, Void> {

        /**
         * 1 recomputes today's total after the list is rebuilt; 0 does not.
         */
        int flag = 0;
        /**
         * Filled on the background thread and read only in onPostExecute, so the shared fields
         * change only on the UI thread.
         */
        ArrayList<Object> loadedData;

        protected GetClockInOutAsyncTask(int flag) {
            super();
            this.flag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("show_progress", "1111111");

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                ArrayList<Object> data = DBFunctions.getSubJobClockInOut();

                Collections.reverse(data);

                loadedData = data;

            } catch (Exception e) {
            }

            return null;
        }

        @SuppressWarnings("deprecation")
        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // A null here means the read failed, and allData keeps its previous contents.
            if (loadedData != null) {
                try {
                    sectionNames = new LinkedHashMap<Object, Object>();
                    sectionData = new LinkedHashMap<Object, ArrayList<Object>>();

                    allData = loadedData;

                    processResponse();
                } catch (Exception e) {
                }
            }

            // Empty results hide the list but keep its space.
            if (allData.size() == 0) {
                lvItems.setVisibility(View.INVISIBLE);

            } else {
                lvItems.setVisibility(View.VISIBLE);
                HashMap<String, String> job_data = new HashMap<String, String>();

                ArrayList<Object> temp_job_data = new ArrayList<>();

                temp_job_data = DBFunctions.getallJobs();

                for (int i = 0; i < temp_job_data.size(); i++) {

                    JobtimetrackingObject temp = (JobtimetrackingObject) temp_job_data
                            .get(i);

                    job_data.put(temp.guid, temp.job_title);

                    Log.v("datamy", temp.guid + "--" + temp.job_title);

                }

                adapter = new SubJobTimetrackingCustomAdapter(getActivity(),
                        sectionNames, sectionData, job_data,
                        SubjobtimetrackingFragment.this);

                lvItems.setAdapter(adapter);

                if (flag == 1) {
                    setTvEarnedtoday();
                }

            }
        }
    }

    /**
     * Unlike GetClockInOutAsyncTask, it replaces allData and the section maps and runs
     * processResponse on the background thread. The UI thread should therefore not read them
     * before onPostExecute, which also closes the progress dialog.
     */
    public class GetClockInOutAsyncTask1 extends AsyncTask<Void, Void, Void> {

        int flag = 0;

        protected GetClockInOutAsyncTask1(int flag) {
            super();
            this.flag = flag;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Log.e("show_progress", "1111111");
            Global.showProgressDialog(getActivity());
        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                sectionNames = new LinkedHashMap<Object, Object>();
                sectionData = new LinkedHashMap<Object, ArrayList<Object>>();

                allData = new ArrayList<Object>();

                allData = DBFunctions.getSubJobClockInOut();

                Collections.reverse(allData);

                processResponse();

            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            Global.dismissProgressDialog();
            if (allData.size() == 0) {
                lvItems.setVisibility(View.INVISIBLE);

            } else {
                lvItems.setVisibility(View.VISIBLE);
                HashMap<String, String> job_data = new HashMap<String, String>();

                ArrayList<Object> temp_job_data = new ArrayList<>();

                temp_job_data = DBFunctions.getallJobs();

                for (int i = 0; i < temp_job_data.size(); i++) {

                    JobtimetrackingObject temp = (JobtimetrackingObject) temp_job_data
                            .get(i);

                    job_data.put(temp.guid, temp.job_title);

                    Log.v("datamy", temp.guid + "--" + temp.job_title);

                }

                adapter = new SubJobTimetrackingCustomAdapter(getActivity(),
                        sectionNames, sectionData, job_data,
                        SubjobtimetrackingFragment.this);

                lvItems.setAdapter(adapter);

                if (flag == 1) {
                    setTvEarnedtoday();
                }

            }
        }
    }

    /**
     * Background version of get_job_list: the database read happens off the UI thread, and the
     * lists are rebuilt in onPostExecute. Until it finishes, jobData and jobGUID hold whatever
     * intiArrayList or an earlier load left.
     */
    public class JoblistAsyncTask extends AsyncTask<Void, Void, Void> {
        ArrayList<Object> loadedJobs;

        protected JoblistAsyncTask() {
            super();
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }

        @Override
        protected Void doInBackground(Void... params) {

            try {
                ArrayList<Object> jobs = DBFunctions.getJobs();

                Collections.reverse(jobs);

                loadedJobs = jobs;

            } catch (Exception e) {
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void result) {

            super.onPostExecute(result);

            // A failed read keeps the previous jobData.
            if (loadedJobs != null) {
                jobData = loadedJobs;
            }

            // Same rebuild as get_job_list, keeping the title, guid and TempSubJob lists in
            // jobData order.
            if (jobData.size() != 0) {
                jobName = new ArrayList<String>();
                jobGUID = new ArrayList<String>();
                jobId = new ArrayList<TempSubJob>();
                jobName_without_filter = new ArrayList<String>();

                for (int i = 0; i < jobData.size(); i++) {
                    JobtimetrackingObject temp = (JobtimetrackingObject) jobData
                            .get(i);
                    jobName_without_filter.add(temp.job_title);
                    jobName.add(temp.job_title);
                    jobGUID.add(temp.guid);

                    TempSubJob[] temp_to_add = {new TempSubJob()};

                    temp_to_add[0].setJob_name(temp.job_title);
                    temp_to_add[0].setJob_id(temp.job_id);
                    temp_to_add[0].setJob_guid(temp.guid);
                    jobId.add(temp_to_add[0]);

                    Log.e("data_JOB_ID", temp.job_title + " " + temp.job_id);

                    if (temp.guid.equals(selectedJobGUID)) {
                        selectedJobname = temp.job_title;
                    }
                }

                btnSelectJob.setText(selectedJobname);

            }

        }
    }

}
