/*
 * Reads the signed-in user from "userObject", takes the range from the extras and runs
 * GetOvertimeAsync. That task builds the overtime rows off the UI thread and hands them to a
 * ReportOvertimeListAdapterNew in onPostExecute. For any overtime type other than "8or40", one
 * query covers the whole range. For "8or40", each week's worked hours are summed, with auto lunch
 * hours taken off when that is on, and the whole-hour total is passed to that week's overtime
 * query.
 */
package com.obtezo.itimepunchplus;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.adapter.ReportOvertimeListAdapterNew;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.AutopunchhourObject;
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.UserInfo;

import java.util.ArrayList;

/**
 * Shows the overtime rows of the report's range, from the "fromDateTimestamp" and "toDateTimestamp"
 * extras (seconds), worked out as the report's overtime item is: over the whole range, or week by
 * week for the "8or40" overtime type.
 */
public class ReportOvertimeMoreDetailActivity extends AppCompatActivity {
    ArrayList<Object> data = new ArrayList<Object>();
    /**
     * Stays null when no user is stored; GetOvertimeAsync reads this employee's overtime type and
     * auto lunch flag.
     */
    UserInfo _userObject = null;
    long fromDateTimestamp, toDateTimestamp;
    ListView lvItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String objectData = Global.getPreference("userObject", "");
        if (!objectData.equals("")) {
            _userObject = new Gson().fromJson(objectData, UserInfo.class);
        }
        setContentView(R.layout.activity_report_more_detail);
        // The timestamps arrive as strings, so Long.parseLong throws if either extra is missing or
        // not a number.
        fromDateTimestamp = Long.parseLong(getIntent().getStringExtra("fromDateTimestamp"));
        toDateTimestamp = Long.parseLong(getIntent().getStringExtra("toDateTimestamp"));

        Toolbar toolbar = (Toolbar) findViewById(R.id.app_bar);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        ((TextView) toolbar.findViewById(R.id.tvtitle)).setText(getResources().getString(R.string.txt_overtime_hours) + "("
                + DU.getDateFromTimestamp(fromDateTimestamp) + " - " + DU.getDateFromTimestamp(toDateTimestamp) + ")");
        lvItems = (ListView) findViewById(R.id.lvItems);
        new GetOvertimeAsync().execute();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        Global.activityexitAnim(this);
    }

    public class GetOvertimeAsync extends AsyncTask<Void, Void, Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // A fresh list on each run, so rows from an earlier run are not kept.
            data = new ArrayList<Object>();
            if (!_userObject.employee.overtime.equals("8or40")) {
                data = DBFunctions.getCSVOverTimeHoursReports("" + fromDateTimestamp, "" + toDateTimestamp);
                return null;
            }
            // Whole weeks of seven days from the start date; days after the last whole week count in none.
            // Half a day of slack keeps a week whose end moved by a daylight saving hour.
            for (long start = fromDateTimestamp; start + 6 * 86400 <= toDateTimestamp + 43200; start += 7 * 86400) {
                String weekStart = "" + start, weekEnd = "" + (start + 6 * 86400);
                double totalhours = 0;
                for (Object o : DBFunctions.getCSVTimeTrackingReport(weekStart, weekEnd)) {
                    // Each row's hours are text, parsed as a float and summed in a double.
                    totalhours += Float.parseFloat(((TimeTrackingObject) o).hours);
                }
                // Auto lunch hours are taken off only when the employee's flag is exactly "1".
                if (_userObject.employee.is_autolunch_enable.equals("1")) {
                    for (Object o : DBFunctions.getCSVAutopunchReport(weekStart, weekEnd)) {
                        totalhours -= Double.parseDouble(((AutopunchhourObject) o).alpHours);
                    }
                }
                // A week with no hours left after the lunch deduction adds no rows.
                if (totalhours > 0) {
                    // The cast truncates the total: 41.9 hours is passed as 41.
                    data.addAll(DBFunctions.getCSVOverTimeHoursReports(weekStart, weekEnd, (int) totalhours));
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result) {
            // Runs on the UI thread once doInBackground has filled data.
            lvItems.setAdapter(new ReportOvertimeListAdapterNew(ReportOvertimeMoreDetailActivity.this, data));
        }
    }
}
