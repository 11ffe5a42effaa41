/*
 * Robolectric tests drive the boss's sub-job, group, report, client and invoice screens against
 * the test server, clicking through the app's activities and checking what the rows show and what
 * the server returns. Before each test, signIn registers a fresh boss, stores that user in the
 * app, adds the employee ann, makes ann the current emp_id and empties the static selection lists
 * the report and filter screens share. Most tests seed sub-jobs and punches with direct posts and
 * then open the screens. The day field is read by punch and punches, so a test that moves it must
 * do so before it seeds or queries punches.
 */
package com.obtezo;

import static com.obtezo.TestSupport.nextActivity;
import static com.obtezo.TestSupport.nextController;
import static com.obtezo.TestSupport.ok;
import static com.obtezo.TestSupport.pickToday;
import static com.obtezo.TestSupport.row;
import static com.obtezo.TestSupport.tap;
import static com.obtezo.TestSupport.text;
import static com.obtezo.TestSupport.type;
import static com.obtezo.ServerSteps.jobs;
import static com.obtezo.TestSupport.post;
import static com.obtezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obtezo.DashBoard.CreateNewSubJob.SubEmpJobtimetrackingFragmentList;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.DashBoard.ViewSubJobPunching.AddSubJobPunching;
import com.obtezo.DashBoard.ViewSubJobPunching.SubJobPunchingDetailFragment;
import com.obtezo.Invoice.ClientListActivity;
import com.obtezo.Invoice.SubJobReportFRagment;
import com.obtezo.ManageSubJob.GroupListSubJobReportActivity;
import com.obtezo.ManageSubJob.ListSubJobReportFRagment;
import com.obtezo.adapter.FilterEmployeeListAdapter;
import com.obtezo.adapter.FilterSubJobListAdapter;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.LoginActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.utils.Pref;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.UUID;

/** The boss's sub-job, report, client and invoice jobs, through the app's screens against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class SubJobsTest {
    /**
     * Application context, used to write Pref values and to read the string resources the tests
     * compare against.
     */
    Context app;
    /**
     * key is the boss's login_key and goes with every post; ann is the id returned for the added
     * employee and serves both as the stored emp_id and in server queries.
     */
    String key, ann;
    /** The day of the punches: today, unless a test moves it. */
    Calendar day = Calendar.getInstance();

    /**
     * Runs before every test, so each test starts with a newly registered boss, the employee ann
     * and empty static selections.
     */
    @Before
    public void signIn() throws Exception {
        TestSupport.server();
        app = RuntimeEnvironment.getApplication();
        // A random email gives every test its own account, so counts such as the three employees
        // listed later include only this test's staff.
        String email = "boss-" + UUID.randomUUID() + "@example.com";
        post("profile", "type", "register", "email", email, "password", "secret", "firstname", "Bea", "lastname", "Boss");
        JsonObject userInfo = post("login", "email", email, "password", "secret").getAsJsonObject("userInfo");
        // The login reply's userInfo is stored with the email and password, so the screens built
        // later run as this boss.
        LoginActivity.storeUser(app, new JSONObject(userInfo.toString()), email, "secret");
        // The login_key sits inside the employee object of userInfo; the helpers below pass it on
        // each request.
        key = userInfo.getAsJsonObject("employee").get("login_key").getAsString();
        ann = ServerSteps.employee(key, "ann-" + UUID.randomUUID() + "@example.com");
        // The dashboard screens work on the stored emp_id, so they open on ann's sub-jobs; tests
        // that want every employee set it to an empty string instead.
        Pref.setValue(app, "emp_id", ann);
        Pref.setValue(app, "display_report", "no");
        // the report and filter screens keep their selection in static lists
        SubJobReportFRagment.selected_track_id.clear();
        SubJobReportFRagment.subJobReportArrayList_selected.clear();
        FilterEmployeeListAdapter.datalist = new ArrayList<>(); // a report's Back leaves it null
        // Given a fresh empty list for the same reason as the employee filter, so a sub-job picked
        // in one test is not carried into the next.
        FilterSubJobListAdapter.datalist = new ArrayList<>();
    }

    /**
     * Clicks the field, takes the latest dialog as the one that click opened, sets its TimePicker
     * to a 24-hour hour and minute (5, 15 is 5:15) and presses OK.
     */
    static void pickTime(View field, int hour, int minute) {
        field.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        TimePicker picker = d.findViewById(R.id.timePicker);
        picker.setHour(hour);
        picker.setMinute(minute);
        d.findViewById(R.id.btnOkPicker).performClick();
    }

    /** A closed punch of the day on the employee's sub-job, as the boss adds it. */
    void punch(JsonObject job, String in, String out) {
        // The pattern gives the year, the short month name and the day; in and out are appended
        // after a space, as in "<date> 01:00:00 AM".
        String today = new SimpleDateFormat("yyyy-MMM-dd").format(day.getTime());
        // emp_id and guid come from the job object ServerSteps.job returned; each punch gets its
        // own random guid and empty notes.
        post("createsubjobpunching", "login_key", key, "emp_id", job.get("emp_id").getAsString(), "job_guid", job.get("guid").getAsString(),
                "punch_in_time", today + " " + in, "punch_out_time", today + " " + out, "emp_notes", "", "guid", UUID.randomUUID().toString());
    }

    @Test
    public void bossCreatesEditsDisablesAndDeletesAnEmployeesSubJobs() {
        // The full activity lifecycle is run through setup, so the dashboard has its views before
        // any click.
        EmployeeDashBoardActivity a = Robolectric.buildActivity(EmployeeDashBoardActivity.class).setup().get();
        // Opens the list of the current employee's sub-jobs.
        a.findViewById(R.id.layout_create_new_sub_job).performClick();
        // Each pass adds one sub-job; the pass ends only when the list's count equals the server's
        // count, so the next pass starts from a reloaded list.
        for (String[] job : new String[][]{{"Paint", "20"}, {"Clean", "15"}}) {
            // The add form must be closed and the list back before the add button is pressed
            // again.
            waitFor("the sub-job list", () -> a.findViewById(R.id.fab) != null && a.findViewById(R.id.edJobtitle) == null);
            a.findViewById(R.id.fab).performClick();
            waitFor("the add form", () -> a.findViewById(R.id.edJobtitle) != null);
            type(a.getWindow().getDecorView(), R.id.edJobtitle, job[0]);
            type(a.getWindow().getDecorView(), R.id.edJobrate, job[1]);
            type(a.getWindow().getDecorView(), R.id.edJobdesc, "Walls");
            // txt_save is a static view on the dashboard, used to save the add and edit forms
            // alike.
            EmployeeDashBoardActivity.txt_save.performClick();
            waitFor("the new sub-job listed", () -> a.findViewById(R.id.edJobtitle) == null && SubEmpJobtimetrackingFragmentList.lvItems.getAdapter() != null
                    && SubEmpJobtimetrackingFragmentList.lvItems.getAdapter().getCount() == jobs(key, ann).size());
        }
        assertEquals(2, jobs(key, ann).size());

        // Row 0 is edited and the server's first job is then checked, so the list and the server
        // are expected to give the jobs in the same order.
        row(SubEmpJobtimetrackingFragmentList.lvItems, 0).findViewById(R.id.btnEdit).performClick();
        waitFor("the edit form", () -> a.findViewById(R.id.edJobrate) != null);
        type(a.getWindow().getDecorView(), R.id.edJobrate, "25");
        EmployeeDashBoardActivity.txt_save.performClick();
        // The server keeps the rate as the string "25".
        waitFor("the new rate", () -> jobs(key, ann).get(0).getAsJsonObject().get("job_rate").getAsString().equals("25"));

        // Waits for the form to close and the list to be rebuilt with both jobs before row 0 is
        // looked up again.
        waitFor("the list again", () -> a.findViewById(R.id.edJobrate) == null && SubEmpJobtimetrackingFragmentList.lvItems.getAdapter() != null
                && SubEmpJobtimetrackingFragmentList.lvItems.getAdapter().getCount() == 2);
        // Tapping the label turns the first sub-job's show_in_app off on the server ("0") and
        // changes the row's text.
        row(SubEmpJobtimetrackingFragmentList.lvItems, 0).findViewById(R.id.txt_show_in_app).performClick();
        waitFor("hidden in the app", () -> jobs(key, ann).get(0).getAsJsonObject().get("show_in_app").getAsString().equals("0"));
        waitFor("shown as disabled", () -> ((TextView) row(SubEmpJobtimetrackingFragmentList.lvItems, 0).findViewById(R.id.txt_show_in_app))
                .getText().toString().equals("Show in app disabled"));

        // The row is held because its Yes button is looked up in the same row view after Delete is
        // pressed.
        View second = row(SubEmpJobtimetrackingFragmentList.lvItems, 1);
        second.findViewById(R.id.btnDelete).performClick();
        second.findViewById(R.id.btnyes).performClick();
        waitFor("one sub-job left", () -> jobs(key, ann).size() == 1 && SubEmpJobtimetrackingFragmentList.lvItems.getAdapter().getCount() == 1);
        // The second row, Clean, was deleted, so Paint is the one left.
        assertEquals("Paint", jobs(key, ann).get(0).getAsJsonObject().get("job_title").getAsString());
    }

    @Test
    public void subJobListLoadsItsNextPageAtTheLastRow() {
        // Eleven sub-jobs, one more than the ten the first page holds.
        for (int i = 0; i < 11; i++) ServerSteps.job(key, ann, "Job " + i, "10");
        EmployeeDashBoardActivity a = Robolectric.buildActivity(EmployeeDashBoardActivity.class).setup().get();
        a.findViewById(R.id.layout_create_new_sub_job).performClick();
        waitFor("the first page", () -> SubEmpJobtimetrackingFragmentList.lvItems.getAdapter() != null
                && SubEmpJobtimetrackingFragmentList.lvItems.getAdapter().getCount() == 10);
        // Only the tenth row's view is built here; the returned view is unused, and the next wait
        // expects the eleventh job to arrive after it.
        row(SubEmpJobtimetrackingFragmentList.lvItems, 9);
        waitFor("the second page", () -> SubEmpJobtimetrackingFragmentList.lvItems.getAdapter().getCount() == 11);
        // The row shows the title after the "Job Title : " prefix.
        assertEquals("Job Title : Job 10", ((TextView) row(SubEmpJobtimetrackingFragmentList.lvItems, 10).findViewById(R.id.txt_job_title)).getText().toString());
    }

    @Test
    public void bossAddsEditsAndDeletesASubJobPunchAndSeesTheEmployees() {
        day.add(Calendar.DAY_OF_MONTH, -1); // the punches added below must not end in the future
        // The same date as text, for the punch-in and punch-out date fields of the add form.
        String date = new SimpleDateFormat("yyyy-MMM-dd").format(day.getTime());
        JsonObject paint = ServerSteps.job(key, ann, "Paint", "20");
        // A one-hour punch that exists before the screen opens.
        punch(paint, "01:00:00 AM", "02:00:00 AM");
        EmployeeDashBoardActivity a = Robolectric.buildActivity(EmployeeDashBoardActivity.class).setup().get();
        a.findViewById(R.id.layout_view_sub_job).performClick();
        waitFor("the punching screen", () -> a.findViewById(R.id.btnGo) != null);
        // From and to are both set to day through their date pickers; each pass waits for the
        // field to show the picked date.
        for (int field : new int[]{R.id.txtfromdate, R.id.txttodate}) {
            a.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the picked date", () -> ((TextView) a.findViewById(field)).length() > 0);
        }
        a.findViewById(R.id.btnGo).performClick();
        ListView list = a.findViewById(R.id.lvItems);
        waitFor("the punch already there", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // 01:00 to 02:00 is one hour, shown as ": 1.00".
        assertEquals(": 1.00", ((TextView) row(list, 0).findViewById(R.id.txt_hours)).getText().toString());

        a.findViewById(R.id.fab).performClick();
        // The spinner's adapter holds the sub-jobs from the server, so the form is ready only once
        // it is set.
        waitFor("the add form with the sub-jobs", () -> a.findViewById(R.id.sp_job_title) != null && AddSubJobPunching.sp_job_title.getAdapter() != null);
        // The spinner's listener is called directly with position 0, so the form takes the first
        // sub-job, Paint, as chosen.
        shadowOf(AddSubJobPunching.sp_job_title).getItemSelectedListener().onItemSelected(AddSubJobPunching.sp_job_title, null, 0, 0);
        ((TextView) a.findViewById(R.id.edPunchInDate)).setText(date);
        ((TextView) a.findViewById(R.id.edPunchOutDate)).setText(date);
        // In at 3:00 and out at 5:15 is 2.25 hours.
        pickTime(a.findViewById(R.id.edPunchInTime), 3, 0);
        pickTime(a.findViewById(R.id.edPunchOutTime), 5, 15);
        EmployeeDashBoardActivity.txt_save.performClick();
        // The summary sums the sub-job's punches: 1.00 + 2.25 = 3.25 hours at a rate of 20 is
        // $65.00.
        waitFor("both punches summed", () -> a.findViewById(R.id.sp_job_title) == null && a.findViewById(R.id.lvItems) != null
                && ((ListView) a.findViewById(R.id.lvItems)).getAdapter() != null
                && ": $65.00".equals(((TextView) row(a.findViewById(R.id.lvItems), 0).findViewById(R.id.txt_earning)).getText().toString()));

        // The list is looked up again because the summary view that now shows is not the one held
        // before the add form.
        ListView summary = a.findViewById(R.id.lvItems);
        // Clicking the summary row opens the detail list of that sub-job's punches.
        summary.performItemClick(row(summary, 0), 0, 0);
        waitFor("the sub-job's punches", () -> SubJobPunchingDetailFragment.lvItems.getAdapter() != null
                && SubJobPunchingDetailFragment.lvItems.getAdapter().getCount() == 2);
        // Row 1 is the punch added through the form (in at 3:00); the server's second punch is
        // checked next, so both orders are expected to match.
        row(SubJobPunchingDetailFragment.lvItems, 1).findViewById(R.id.btnEdit).performClick();
        waitFor("the edit form", () -> a.findViewById(R.id.edPunchOutTime) != null);
        // The out time moves to 6:00, so 3:00 to 6:00 is three hours, which the server reports as
        // "3.0".
        pickTime(a.findViewById(R.id.edPunchOutTime), 6, 0);
        EmployeeDashBoardActivity.txt_save.performClick();
        waitFor("three hours", () -> "3.0".equals(punches().get(1).getAsJsonObject().get("hours").getAsString()));

        // The edit form must close before row 1 is taken from the detail list again.
        waitFor("the punches again", () -> a.findViewById(R.id.edPunchOutTime) == null);
        View second = row(SubJobPunchingDetailFragment.lvItems, 1);
        second.findViewById(R.id.btnDelete).performClick();
        second.findViewById(R.id.btnyes).performClick();
        // Deleting the edited punch leaves only the one-hour punch seeded at the start.
        waitFor("the employee's punch left", () -> punches().size() == 1);
        assertEquals("1.0", punches().get(0).getAsJsonObject().get("hours").getAsString());
    }

    /** The message of the alert on screen. */
    static String alert() {
        // Casts the latest dialog to AlertDialog, so it fails if the latest dialog is of another
        // kind.
        return shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).getMessage().toString();
    }

    @Test
    public void punchScreensRefuseARangeOverNinetyDaysAndAnOutBeforeIn() {
        ServerSteps.job(key, ann, "Paint", "20");
        EmployeeDashBoardActivity a = Robolectric.buildActivity(EmployeeDashBoardActivity.class).setup().get();
        a.findViewById(R.id.layout_view_sub_job).performClick();
        waitFor("the punching screen", () -> a.findViewById(R.id.btnGo) != null);
        // Counts the requests so far, so the last assertion looks only at the requests this screen
        // makes from here on.
        int calls = TestSupport.server().calls.size();
        Calendar from = Calendar.getInstance();
        // 91 days back, one more than the ninety the test's name gives as the limit.
        from.add(Calendar.DAY_OF_MONTH, -91);
        for (int field : new int[]{R.id.txtfromdate, R.id.txttodate}) {
            a.findViewById(field).performClick();
            DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
            // This local day shadows the field: the from date gets the day 91 days back, the to
            // date today.
            Calendar day = field == R.id.txtfromdate ? from : Calendar.getInstance();
            picker.updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
            picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
            waitFor("the picked date", () -> ((TextView) a.findViewById(field)).length() > 0);
        }
        a.findViewById(R.id.btnGo).performClick();
        // Go shows an alert with the txt_from_date_less_of_six_month1 text instead of asking for
        // punches.
        assertEquals(app.getString(R.string.txt_from_date_less_of_six_month1), alert());

        a.findViewById(R.id.fab).performClick();
        waitFor("the add form", () -> a.findViewById(R.id.sp_job_title) != null && AddSubJobPunching.sp_job_title.getAdapter() != null);
        // In at 5:00 and out at 3:00 on the same date puts the out before the in.
        pickTime(a.findViewById(R.id.edPunchInTime), 5, 0);
        pickTime(a.findViewById(R.id.edPunchOutTime), 3, 0);
        EmployeeDashBoardActivity.txt_save.performClick();
        // Save shows the txt_date_validation alert instead of sending the punch.
        assertEquals(app.getString(R.string.txt_date_validation), alert());
        // neither punching was asked for or sent: only the sub-jobs, for the add button and the form
        assertEquals(java.util.List.of("getsubjoblist", "getsubjoblist"), TestSupport.server().calls.subList(calls, TestSupport.server().calls.size()));
    }

    /**
     * Asks the server for ann's sub-job punches with from and to both set to day, so the tests
     * read the hours as the server stores them.
     */
    JsonArray punches() {
        String today = new SimpleDateFormat("yyyy-MMM-dd").format(day.getTime());
        return post("getsubjobpunching", "login_key", key, "emp_id", ann, "from_date", today, "to_date", today).getAsJsonArray("subjob_punching");
    }

    @Test
    public void bossGroupsASubJobForTwoEmployeesEditsAndDeletesIt() {
        // A second employee; with ann and the boss's own entry the employee picker lists three.
        String bob = ServerSteps.employee(key, "bob-" + UUID.randomUUID() + "@example.com");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_sub_job_report).performClick();
        // The controller of the activity the tap started is kept so the test can pause and resume
        // that screen later.
        ActivityController<GroupListSubJobReportActivity> group = nextController("the screen tapped");
        GroupListSubJobReportActivity groups = group.get();
        groups.findViewById(R.id.fab).performClick();
        ActivityController<Activity> adding = nextController("the screen tapped");
        Activity add = adding.get();
        add.findViewById(R.id.edtemp).performClick();
        Activity pick = nextActivity("the screen tapped");
        ListView staff = pick.findViewById(R.id.lst_emp);
        waitFor("the employees", () -> staff.getAdapter() != null && staff.getAdapter().getCount() == 3);
        // Rows 1 and 2 are ticked and row 0 is left, so two employees are chosen.
        for (int i = 1; i <= 2; i++) row(staff, i).findViewById(R.id.ch_name).performClick();
        pick.findViewById(R.id.txt_done).performClick();
        // Pausing and resuming the add screen makes it show the choice made on the picker, here "2
        // Employee selected".
        adding.pause().resume();
        assertEquals("2 Employee selected", ((TextView) add.findViewById(R.id.edtemp)).getText().toString());
        type(add.getWindow().getDecorView(), R.id.edJobtitle, "Paint");
        type(add.getWindow().getDecorView(), R.id.edJobrate, "20");
        type(add.getWindow().getDecorView(), R.id.edJobdesc, "Walls");
        add.findViewById(R.id.txt_save).performClick();
        // The add screen finishes after the save has gone through.
        waitFor("both employees given it", () -> add.isFinishing());
        // The grouped sub-job was given to bob too, not only to ann.
        assertEquals(1, jobs(key, bob).size());

        // Resuming the group screen makes it load the group created above.
        group.pause().resume();
        ListView list = groups.findViewById(R.id.gvItems);
        waitFor("the group", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // The group row counts the two employees who share the sub-job.
        assertEquals("2", ((TextView) row(list, 0).findViewById(R.id.txt_emp_count)).getText().toString());
        row(list, 0).findViewById(R.id.img_edit).performClick();
        Activity edit = nextActivity("the screen tapped");
        type(edit.getWindow().getDecorView(), R.id.edJobtitle, "Paint walls");
        edit.findViewById(R.id.txt_save).performClick();
        waitFor("renamed for both", () -> edit.isFinishing());
        // The rename reached bob's copy of the sub-job as well.
        assertEquals("Paint walls", jobs(key, bob).get(0).getAsJsonObject().get("job_title").getAsString());

        // Resumed again so the row shows the new title before the delete.
        group.pause().resume();
        waitFor("the renamed group", () -> "Paint walls".equals(((TextView) row(list, 0).findViewById(R.id.txt_job_name)).getText().toString()));
        row(list, 0).findViewById(R.id.img_delete).performClick();
        // ok is given an empty string after the delete tap, and the wait below then expects the
        // sub-job gone from both employees.
        ok("");
        // Both employees lose the sub-job, and the empty list is hidden.
        waitFor("no group left", () -> jobs(key, ann).size() + jobs(key, bob).size() == 0 && list.getVisibility() == View.GONE);
    }

    @Test
    public void groupListKeepsToTheSubJobPickedInItsFilter() {
        String bob = ServerSteps.employee(key, "bob-" + UUID.randomUUID() + "@example.com");
        // Ids joined with a comma give the one sub-job to both employees.
        ServerSteps.job(key, ann + "," + bob, "Chimney sweep", "20");
        ServerSteps.job(key, ann + "," + bob, "Skylight fit", "25");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_sub_job_report).performClick();
        ActivityController<GroupListSubJobReportActivity> group = nextController("the screen tapped");
        GroupListSubJobReportActivity groups = group.get();
        groups.findViewById(R.id.ln_select_subjob).performClick();
        Activity pick = nextActivity("the screen tapped");
        ListView subJobs = pick.findViewById(R.id.lst_sub_jobs);
        // Two sub-jobs for two employees each make four rows; the third row is expected to be
        // Skylight fit.
        waitFor("the sub-jobs", () -> subJobs.getAdapter() != null && subJobs.getAdapter().getCount() == 4);
        assertEquals("Skylight fit", text(row(subJobs, 2), R.id.txt_name));
        row(subJobs, 2).findViewById(R.id.ch_name).performClick();
        pick.findViewById(R.id.txt_done).performClick();
        // Resuming lets the group screen pick up the sub-job chosen in the filter.
        group.pause().resume();
        tap(groups.findViewById(R.id.btnGo));
        ListView list = groups.findViewById(R.id.gvItems);
        waitFor("the groups", () -> list.getAdapter() != null && list.getAdapter().getCount() > 0);
        // Two groups exist on the server, yet only the filtered one is listed.
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Skylight fit", text(row(list, 0), R.id.txt_job_name));
    }

    /** Picks today as the report's range, presses Go and waits for the rows. */
    static ListView today(Activity report, int rows) {
        // Picks today for both ends of the range, presses Go, then waits for exactly the given
        // number of rows and returns the list.
        pickToday(report, report.findViewById(R.id.txtfromdate));
        pickToday(report, report.findViewById(R.id.txttodate));
        report.findViewById(R.id.btnGo).performClick();
        ListView list = report.findViewById(R.id.gvItems);
        waitFor("the report rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == rows);
        return list;
    }

    @Test
    public void subJobReportShowsHoursAndEarningsAtEachSubJobsRate() {
        // Two sub-jobs of ann at different rates, 20 and 12.
        JsonObject paint = ServerSteps.job(key, ann, "Paint", "20"), clean = ServerSteps.job(key, ann, "Clean", "12");
        // 01:00 to 03:30 is 2.50 hours at 20, or $50.00.
        punch(paint, "01:00:00 AM", "03:30:00 AM");
        // 04:00 to 04:45 is 0.75 hours at 12, or $9.00.
        punch(clean, "04:00:00 AM", "04:45:00 AM");
        ListView list = today(subJobReport(), 2);
        String[][] expected = {{"Paint", "2.50", "$50.00"}, {"Clean", "0.75", "$9.00"}};
        for (int i = 0; i < 2; i++) {
            View r = row(list, i);
            assertEquals(expected[i][0], ((TextView) r.findViewById(R.id.txt_sub_job)).getText().toString());
            assertEquals(expected[i][1], ((TextView) r.findViewById(R.id.txt_hour)).getText().toString());
            assertEquals(expected[i][2], ((TextView) r.findViewById(R.id.txtEarning)).getText().toString());
        }
    }

    /** Opens the sub-job report from the report icon of the sub-job groups. */
    static Activity subJobReport() {
        // From the home screen to the sub-job groups, whose report icon then opens the report.
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.layout_sub_job_report).performClick();
        TestSupport.<Activity>nextActivity("the screen tapped").findViewById(R.id.img_report).performClick();
        return nextActivity("the screen tapped");
    }

    @Test
    public void subJobReportOpensAgainOnTheRangeItLastRan() {
        Activity report = subJobReport();
        // Moves day back one day, so the range runs from yesterday to today.
        day.add(Calendar.DAY_OF_MONTH, -1);
        TestSupport.pick(report, report.findViewById(R.id.txtfromdate), day);
        pickToday(report, report.findViewById(R.id.txttodate));
        report.findViewById(R.id.btnGo).performClick();
        // No punches exist, so the run ends with the "No data found!" toast.
        waitFor("the empty report", () -> "No data found!".equals(ShadowToast.getTextOfLatestToast()));
        // the screen made anew, as after the app was closed, starts from the stored range
        Activity again = Robolectric.buildActivity(ListSubJobReportFRagment.class).setup().get();
        // The new screen's from date is yesterday in the yyyy-MMM-dd pattern.
        assertEquals(new SimpleDateFormat("yyyy-MMM-dd").format(day.getTime()), text(again, R.id.txtfromdate));
    }

    @Test
    public void subJobReportTellsOfAFailedRequestRatherThanCrashingOrShowingTheLastRows() throws Exception {
        // One punch, so a good reply gives exactly one row.
        punch(ServerSteps.job(key, ann, "Paint", "20"), "01:00:00 AM", "02:00:00 AM");
        Activity report = subJobReport();
        String error = app.getString(R.string.txt_network_error);
        // Inside this block the report request gets a null reply, and the screen must show the
        // network-error toast.
        TestSupport.answering("getsubjobreportcalender", r -> null, () -> { // a reply without its data
            pickToday(report, report.findViewById(R.id.txtfromdate));
            pickToday(report, report.findViewById(R.id.txttodate));
            report.findViewById(R.id.btnGo).performClick();
            waitFor("the error", () -> error.equals(ShadowToast.getTextOfLatestToast()));
        });
        // Outside the block the server answers normally, so Go now brings the single row.
        tap(report.findViewById(R.id.btnGo));
        ListView list = report.findViewById(R.id.gvItems);
        waitFor("the report row", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        // A second failed reply while a row is already shown must raise a second toast, which
        // makes the shown-toast count two.
        TestSupport.answering("getsubjobreportcalender", r -> null, () -> { // a reply without its data
            tap(report.findViewById(R.id.btnGo));
            waitFor("the error again", () -> ShadowToast.shownToastCount() == 2);
        });
    }

    @Test
    public void reportKeepsToTheEmployeeAndSubJobPickedInItsFilters() {
        String bob = ServerSteps.employee(key, "bob-" + UUID.randomUUID() + "@example.com");
        punch(ServerSteps.job(key, ann, "Paint", "20"), "01:00:00 AM", "02:00:00 AM");
        punch(ServerSteps.job(key, ann, "Clean", "10"), "02:00:00 AM", "03:00:00 AM");
        punch(ServerSteps.job(key, bob, "Paint", "20"), "01:00:00 AM", "02:00:00 AM");
        // An empty emp_id makes the invoice report cover every employee.
        Pref.setValue(app, "emp_id", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_create_invoice).performClick();
        ActivityController<SubJobReportFRagment> controller = nextController("the screen tapped");
        SubJobReportFRagment report = controller.get();
        // Three rows: ann's Paint, ann's Clean and bob's Paint.
        ListView rows = today(report, 3);

        report.findViewById(R.id.ln_select_employees).performClick();
        Activity pick = nextActivity("the screen tapped");
        ListView staff = pick.findViewById(R.id.lst_emp);
        waitFor("the employees", () -> staff.getAdapter() != null && staff.getAdapter().getCount() == 3);
        // Ticking row 1 selects one employee; the wait that follows expects ann's two rows to be
        // left.
        row(staff, 1).findViewById(R.id.ch_name).performClick();
        pick.findViewById(R.id.txt_done).performClick();
        // Resuming the report applies the employee filter and updates the "1 Selected" label.
        controller.pause().resume();
        waitFor("Ann's rows", () -> rows.getAdapter().getCount() == 2);
        assertEquals("1 Selected", ((TextView) report.findViewById(R.id.txt_emp_selected)).getText().toString());

        report.findViewById(R.id.ln_select_subjob).performClick();
        pick = nextActivity("the screen tapped");
        ListView subJobs = pick.findViewById(R.id.lst_sub_jobs);
        // Three sub-jobs are listed, one for each created above.
        waitFor("the sub-jobs", () -> subJobs.getAdapter() != null && subJobs.getAdapter().getCount() == 3);
        // Row 1 is expected to be Clean, leaving one of ann's rows.
        row(subJobs, 1).findViewById(R.id.ch_name).performClick();
        pick.findViewById(R.id.txt_done).performClick();
        controller.pause().resume();
        waitFor("Ann's cleaning", () -> rows.getAdapter().getCount() == 1);
        assertEquals("Clean", ((TextView) row(rows, 0).findViewById(R.id.txt_sub_job)).getText().toString());
    }

    @Test
    public void anEmployeeWithoutALastNameIsListedInTheReportsEmployeeFilter() {
        // An employee with an empty last name, created directly on the server.
        post("createemployee", "login_key", key, "email", "cy-" + UUID.randomUUID() + "@example.com", "firstname", "cy", "lastname", "",
                "phone_number", "5551234567", "employee_type", "0", "timezone", "America/New_York");
        Pref.setValue(app, "emp_id", "");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_create_invoice).performClick();
        SubJobReportFRagment report = nextActivity("the screen tapped");
        pickToday(report, report.findViewById(R.id.txtfromdate));
        pickToday(report, report.findViewById(R.id.txttodate));
        report.findViewById(R.id.ln_select_employees).performClick();
        ListView staff = nextActivity("the screen tapped").findViewById(R.id.lst_emp);
        waitFor("the employees", () -> staff.getAdapter() != null && staff.getAdapter().getCount() == 3);
        // The first name is shown capitalised, followed by a space where the empty last name would
        // go.
        assertEquals("Cy ", text(row(staff, 2), R.id.txt_name));
    }

    @Test
    public void bossAddsAClientButNotWithoutAName() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_manage_client).performClick();
        ClientListActivity clients = nextActivity("the screen tapped");
        clients.findViewById(R.id.txt_add).performClick();
        Activity add = nextActivity("the screen tapped");
        View form = add.getWindow().getDecorView();
        // Every field but the company name gets the same text.
        int[] fields = {R.id.edt_comapny_address, R.id.edt_city, R.id.edt_state, R.id.edt_zipcode, R.id.edt_country, R.id.edt_email};
        for (int f : fields) type(form, f, "acme@example.com");
        add.findViewById(R.id.txt_done).performClick();
        // A dialog is showing after Done, and the server still has no clients.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(0, post("getclientlist", "login_key", key).getAsJsonArray("data").size());

        type(form, R.id.edt_company_name, "Acme");
        add.findViewById(R.id.txt_done).performClick();
        waitFor("the client added", () -> add.isFinishing());
        // The result of the add screen the list started is handed back as RESULT_OK, so the client
        // list loads again and shows the new client.
        shadowOf(clients).receiveResult(shadowOf(clients).getNextStartedActivityForResult().intent, Activity.RESULT_OK, null);
        ListView list = clients.findViewById(R.id.lst_emp);
        waitFor("the client listed", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("Acme", ((TextView) row(list, 0).findViewById(R.id.txtname)).getText().toString());
    }

    @Test
    public void bossInvoicesAClientFromTheReportOpensFindsAndDeletesIt() throws Exception {
        // A client for the invoice to be made out to.
        post("createclient", "login_key", key, "company_name", "Acme", "email", "acme@example.com");
        JsonObject paint = ServerSteps.job(key, ann, "Paint", "20");
        // Two hours at a rate of 20, so the invoice totals 40.00.
        punch(paint, "01:00:00 AM", "03:00:00 AM");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_create_invoice).performClick();
        SubJobReportFRagment report = nextActivity("the screen tapped");
        // The plus on the only report row marks it for the invoice.
        row(today(report, 1), 0).findViewById(R.id.img_plus_blue).performClick();
        report.findViewById(R.id.btngenerateinvoice).performClick();
        Activity invoiceList = nextActivity("the screen tapped");
        invoiceList.findViewById(R.id.btngenerateinvoice).performClick();
        ClientListActivity clients = nextActivity("the screen tapped");
        ListView list = clients.findViewById(R.id.lst_emp);
        waitFor("the clients", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        list.performItemClick(row(list, 0), 0, 0);
        // The invoice is made once the client list starts the next activity.
        waitFor("the invoice made", () -> shadowOf(clients).peekNextStartedActivity() != null);

        Activity history = nextActivity("the screen tapped");
        ListView invoices = history.findViewById(R.id.gvItems);
        waitFor("the invoice in the history", () -> invoices.getAdapter() != null && invoices.getAdapter().getCount() == 1);
        // Two hours at 20 give 40.00 on the history row.
        assertEquals("40.00", ((TextView) row(invoices, 0).findViewById(R.id.txt_amt)).getText().toString());
        row(invoices, 0).findViewById(R.id.layout_view).performClick();
        Activity pdf = nextActivity("the screen tapped");
        String url = post("getlistofinvoicehistory", "login_key", key).getAsJsonArray("data").get(0).getAsJsonObject().get("invoice_url").getAsString();
        // The web view's last URL ends with "url=" followed by the invoice_url the server lists.
        assertTrue(shadowOf((android.webkit.WebView) pdf.findViewById(R.id.webView)).getLastLoadedUrl().endsWith("url=" + url));
        // ISO_8859_1 maps every byte to one character, so the binary PDF is read as text without
        // decoding errors.
        String document = new String(new java.net.URL(url).openStream().readAllBytes(), StandardCharsets.ISO_8859_1);
        // The file starts with the PDF header and holds the total text.
        assertTrue(document.startsWith("%PDF") && document.contains("Total: $40.00"));

        row(invoices, 0).findViewById(R.id.layout_delete).performClick();
        ok("");
        // The emptied history list is hidden.
        waitFor("the history emptied", () -> invoices.getVisibility() == View.GONE);
        assertEquals(0, post("getlistofinvoicehistory", "login_key", key).getAsJsonArray("data").size());
        // The reload after the delete finds no invoice and shows the "No data found!" toast.
        assertEquals("No data found!", ShadowToast.getTextOfLatestToast());
    }
}
