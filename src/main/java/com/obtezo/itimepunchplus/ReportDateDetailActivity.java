/*
 * Shows one report date as a list of summary rows (clock in/out, job time tracking, comp time,
 * mileage, an optional auto-lunch deduction, other expense, cash advances, vacation and sick),
 * each read from DBFunctions using the report object's header as the key. onCreate loads the
 * stored user JSON and the "OBJECT" extra, sets the toolbar title and wires the listeners. Every
 * onResume starts GetDatesDetailListAsync, which builds the rows on a worker thread and swaps them
 * into the list in onPostExecute. Tapping a row opens a detail screen, and the two buttons open
 * add screens for the same report. onStart checks for updates, the menu's download item follows
 * Global.isUpdatesAvailable, and both a regained connection and that item start
 * ManualServerToServerAsync1.
 */
package com.obtezo.itimepunchplus;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.adapter.ReportDatesDetailListAdapter;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.ReportDetailObject;
import com.obtezo.model.ReportObject;
import com.obtezo.model.UserInfo;

import java.util.ArrayList;

/**
 * Suppresses deprecation warnings for the AsyncTask and NetworkInfo APIs used below.
 */
@SuppressWarnings("deprecation")
public class ReportDateDetailActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * Parsed from the "userObject" preference in onCreate and left null when that preference is
     * empty; the worker reads its employee auto-lunch settings.
     */
    UserInfo _userObject = null;
    /**
     * Becomes 1 at the end of init(); onResume reads it to decide whether to repeat the setup
     * before loading rows.
     */
    int isInit = 0;

    /**
     * Rows currently bound to the list view, replaced as a whole in onPostExecute; the row click
     * handler indexes it by position, so it must stay the same list the adapter holds.
     */
    ArrayList<Object> data;

    /* UI */
    private MenuItem downloadItem, internetItem;
    ListView lvItems;
    Button btnAddExpense, btnAddOtherExpense;
    /**
     * Report for the selected date, taken from the "OBJECT" extra; its header is parsed as a long
     * for the title and passed as the key to every DBFunctions query, so the extra is required.
     */
    ReportObject rp = null;
    Toolbar toolbar;

    String selectedDate = "";
    /**
     * On any broadcast it receives, reruns onStart, which repeats the update check and refreshes
     * the download item's visibility.
     */
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();
        }
    };

    protected void onCreate(Bundle savedInstanceState) {
        // Window features must be requested before any content is set, so this comes ahead of
        // setContentView.
        getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
        super.onCreate(savedInstanceState);
        // An empty string, the default, means no stored user, and Gson parsing is skipped.
        String userObjectStr = Global.getPreference("userObject", "");
        if (!userObjectStr.equals("")) {
            Gson gson = new Gson();
            _userObject = gson.fromJson(userObjectStr, UserInfo.class);
        }
        setContentView(R.layout.activity_report_date_detail);
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            rp = (ReportObject) bundle.get("OBJECT");
        }
        setActionBar();
        init();
    }

    protected void onResume() {
        super.onResume();
        // Both branches reload the rows on every resume, so entries added in
        // AddcashadvancesActivity or AddOtherExpenseActivity show up on return.
        if (isInit == 0) {
            Bundle bundle = getIntent().getExtras();
            if (bundle != null) {
                rp = (ReportObject) bundle.get("OBJECT");
            }
            setActionBar();
            init();
            // Each resume starts a fresh task; a task that finishes later replaces whatever list
            // an earlier one set.
            new GetDatesDetailListAsync().execute();
        } else {
            new GetDatesDetailListAsync().execute();
        }
    }

    protected void onPause() {
        super.onPause();
    }

    public void setActionBar() {
        toolbar = findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        // getSupportActionBar is non-null here because the toolbar was installed on the line
        // above.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        TextView tvTitle = (TextView) toolbar.findViewById(R.id.tvtitle);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        // A header that is not a decimal number throws NumberFormatException here, before init()
        // runs.
        tvTitle.setText(DU.getDateFromTimestamp(Long.parseLong(rp.header)));
    }

    public void init() {
        // Starts empty, so rows are not clickable until the first load finishes.
        data = new ArrayList<Object>();
        lvItems = (ListView) findViewById(R.id.lvItems);
        btnAddExpense = (Button) findViewById(R.id.btnAddExpense);
        btnAddOtherExpense = (Button) findViewById(R.id.btnAddOtherExpense);

        lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, final View view, int position, long id) {
                try {

                    // Rows whose title equals the overtime-hours or auto-lunch-deduction string,
                    // compared without case, open nothing; every other row is passed to
                    // ReportMoreDetailActivity, so the titles the worker assigns decide which rows
                    // can be opened.
                    ReportDetailObject vo = (ReportDetailObject) data.get(position);
                    if (!vo.title.equalsIgnoreCase(getResources().getString(R.string.txt_overtime_hours)) && !vo.title.equalsIgnoreCase(getResources().getString(R.string.txt_auto_lunch_punch_deduction))) {
                        Intent intent = new Intent(ReportDateDetailActivity.this, ReportMoreDetailActivity.class);
                        intent.putExtra("OBJECT", vo);
                        startActivity(intent);
                        Global.activityenterAnim(ReportDateDetailActivity.this);
                    }
                } catch (Exception ex) {
                    // Any failure, such as a position past the end of data, is printed and the tap
                    // is ignored.
                    ex.printStackTrace();
                }
            }
        });
        btnAddExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    Intent intent = new Intent(ReportDateDetailActivity.this, AddcashadvancesActivity.class);
                    // The same report is forwarded so the add screen works on this date; the rows
                    // reload in onResume on return.
                    intent.putExtra("OBJECT", rp);
                    startActivity(intent);
                    Global.activityenterAnim(ReportDateDetailActivity.this);
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        });
        btnAddOtherExpense.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(ReportDateDetailActivity.this, AddOtherExpenseActivity.class);
                intent.putExtra("OBJECT", rp);
                startActivity(intent);
                Global.activityenterAnim(ReportDateDetailActivity.this);
            }
        });
        isInit = 1;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Clearing first keeps repeated calls from adding the inflated items twice.
        menu.clear();
        getMenuInflater().inflate(R.menu.menu_fragments, menu);
        // Relies on menu_fragments listing the download item first and the internet item second.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        if (Global.isUpdatesAvailable) {
            menu.getItem(0).setVisible(true);
        } else {
            menu.getItem(0).setVisible(false);
        }
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                onBackPressed();
                break;
            case R.id.check_internet:
                // Only shows a network error alert and starts no sync.
                Global.showAlertDialog(ReportDateDetailActivity.this, getResources().getString(R.string.txt_network_error));
                break;
            case R.id.menu_download:
                // Starts a manual sync from the download item, with this activity as both of the
                // constructor arguments.
                ManualServerToServerAsync1 obj = new ManualServerToServerAsync1(ReportDateDetailActivity.this, ReportDateDetailActivity.this);
                obj.execute();
                break;
        }
        // Returns the superclass result even for items handled above.
        return super.onOptionsItemSelected(item);
    }

    /**
     * Check Internet Connection
     **/
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network, getActiveNetworkInfo returns null and the method returns false;
        // otherwise it is true while the network is connected or still connecting.
        NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnectedOrConnecting()) {
            return true;
        } else {
            return false;
        }
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The incoming flag is overwritten by a fresh check, so only the current state decides;
        // each reported connection starts a new sync.
        isConnected = ConnectivityReceiver.isConnected(ReportDateDetailActivity.this);
        Log.v("internet", ":" + isConnected);
        if (isConnected) {
            ManualServerToServerAsync1 obj = new ManualServerToServerAsync1(ReportDateDetailActivity.this, ReportDateDetailActivity.this);
            obj.execute();
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // The exit animation runs after the superclass has begun finishing the activity.
        Global.activityexitAnim(this);
    }

    @Override
    public void isUpdated(boolean isUpdate) {
        // Only a true result changes anything: it sets the shared flag and shows the item, while a
        // false result leaves an earlier true flag as it is.
        if (isUpdate) {
            Global.isUpdatesAvailable = true;
            // downloadItem is null until onCreateOptionsMenu runs, which then reads the flag
            // itself.
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean isDownloaded) {
        if (isDownloaded) {
            // Clearing the flag before calling onStart makes onStart run a new update check.
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Skips the check while an update is already known to be pending, so one found update is
        // not looked up again on each start.
        if (!Global.isUpdatesAvailable) {
            CheckForUpdate checkForUpdate = new CheckForUpdate(ReportDateDetailActivity.this, ReportDateDetailActivity.this);
            checkForUpdate.execute();
        }
        if (downloadItem != null) {
            downloadItem.setVisible(Global.isUpdatesAvailable);
        }
    }

    /**
     * Non-static inner task that reads the activity's rp and _userObject and writes the activity's
     * data and list view when it finishes.
     */
    public class GetDatesDetailListAsync extends AsyncTask<Void, Void, Void> {
        /**
         * Shadows the activity's data field; the outer field is set only in onPostExecute.
         */
        ArrayList<Object> data = new ArrayList<Object>();

        protected GetDatesDetailListAsync() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // The rows are collected in this task's own list on the worker thread and handed to
                // the activity and a new adapter only in onPostExecute, so the view never sees it
                // while it is being filled.
                data = new ArrayList<Object>();

                // Each block follows the same rule: a null result adds no row, and a non-null
                // result gets a title and icon and is added only when detail or detail1 is
                // non-empty; the rows appear in the order of these blocks.
                ReportDetailObject tracking_vo = DBFunctions.getTimeTrackingTotalEarning(rp.header);
                if (tracking_vo != null) {
                    tracking_vo.title = getResources().getString(R.string.txt_clock_in_out);
                    tracking_vo.icon = R.drawable.ic_clock_in_out_selected;
                    if (!tracking_vo.detail.equals("") || !tracking_vo.detail1.equals("")) {
                        data.add(tracking_vo);
                    }
                }

                ReportDetailObject jobTracking_vo = DBFunctions.getJobTimeTrackingTotalEarning(rp.header);
                if (jobTracking_vo != null) {
                    jobTracking_vo.title = getResources().getString(R.string.txt_sub_job_time_tracking);
                    jobTracking_vo.icon = R.drawable.ic_job_time_tracking_selected;
                    if (!jobTracking_vo.detail.equals("") || !jobTracking_vo.detail1.equals("")) {
                        data.add(jobTracking_vo);
                    }
                }

                ReportDetailObject timetracking_vo = DBFunctions.getComptimetrackingHours(rp.header);
                if (timetracking_vo != null) {
                    timetracking_vo.title = getResources().getString(R.string.txt_comp_time_tracking);
                    timetracking_vo.icon = R.drawable.ic_overtime_hours_selected;
                    if (!timetracking_vo.detail.equals("") || !timetracking_vo.detail1.equals("")) {
                        data.add(timetracking_vo);
                    }
                }

                ReportDetailObject mileageVO = DBFunctions.getMileageExpense(rp.header);
                if (mileageVO != null) {
                    mileageVO.title = getResources().getString(R.string.txt_mileage_expense);
                    mileageVO.icon = R.drawable.ic_mileage_selected;
                    if (!mileageVO.detail.equals("") || !mileageVO.detail1.equals("")) {
                        data.add(mileageVO);
                    }
                }

                // The deduction row is queried only when auto-lunch is "1" and lunch_hour is not
                // "0", for example enable "1" with lunch_hour "30" is queried, but lunch_hour "0"
                // is skipped.
                if (_userObject.employee.is_autolunch_enable.equals("1") && !_userObject.employee.lunch_hour.equals("0")) {
                    ReportDetailObject autolunchpunchdeductionVO = DBFunctions.getAutolunchpunchdeduction(rp.header);
                    if (autolunchpunchdeductionVO != null) {
                        autolunchpunchdeductionVO.title = getResources().getString(R.string.txt_auto_lunch_punch_deduction);
                        autolunchpunchdeductionVO.icon = R.drawable.ic_mileage_selected;
                        if (!autolunchpunchdeductionVO.detail.equals("") || !autolunchpunchdeductionVO.detail1.equals("")) {
                            data.add(autolunchpunchdeductionVO);
                        }
                    }
                }


                ReportDetailObject otherVO = DBFunctions.getOtherExpense(rp.header);
                if (otherVO != null) {
                    otherVO.title = getResources().getString(R.string.txt_other_expense);
                    otherVO.icon = R.drawable.ic_cash_advance_selected;
                    if (!otherVO.detail.equals("") || !otherVO.detail1.equals("")) {
                        data.add(otherVO);
                    }
                }

                ReportDetailObject cashadvancesVO = DBFunctions.getCashAdvances(rp.header);
                if (cashadvancesVO != null) {
                    cashadvancesVO.title = getResources().getString(R.string.txt_cash_advance);
                    cashadvancesVO.icon = R.drawable.ic_overtime_hours_selected;
                    if (!cashadvancesVO.detail.equals("") || !cashadvancesVO.detail1.equals("")) {
                        data.add(cashadvancesVO);
                    }
                }

                ReportDetailObject vacationVO = DBFunctions.getVacation(rp.header);
                if (vacationVO != null) {
                    vacationVO.title = getResources().getString(R.string.txt_vacation_sick);
                    vacationVO.icon = R.drawable.ic_vacation_selected;
                    if (!vacationVO.detail.equals("") || !vacationVO.detail1.equals("")) {
                        data.add(vacationVO);
                    }
                }

                ReportDetailObject sickVO = DBFunctions.getSick(rp.header);
                if (sickVO != null) {
                    sickVO.title = getResources().getString(R.string.txt_sickval);
                    sickVO.icon = R.drawable.ic_sick_selected;
                    if (!sickVO.detail.equals("") || !sickVO.detail1.equals("")) {
                        data.add(sickVO);
                    }
                }
            } catch (Exception ex) {

            }
            // Exceptions from the queries are swallowed, and rows gathered before the failure
            // still reach onPostExecute.
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            // Pointing the activity's field at the same list the adapter gets keeps click
            // positions aligned with the visible rows.
            ReportDateDetailActivity.this.data = data;
            // An empty result clears the list view.
            if (data.size() != 0) {
                ReportDatesDetailListAdapter adapter = new ReportDatesDetailListAdapter(ReportDateDetailActivity.this, data);
                lvItems.setAdapter(adapter);
            } else {
                lvItems.setAdapter(null);
            }
        }
    }
}
