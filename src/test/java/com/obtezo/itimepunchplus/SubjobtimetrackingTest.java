/*
 * Tests the employee's sub-job time tracking: adding jobs, choosing one, and punching in and out
 * on it. It also covers annotating, editing and deleting punches and jobs, with each change
 * checked in the local database and in the server store. It builds on EmployeeTimeTest for the
 * signed-in user, the server and helpers such as host, layout, today and lastGuid. storeJob and
 * storePunch insert rows straight into the database, so tests can start from a known job and a
 * 09:00 to 11:00 punch without going through the screens.
 */
package com.obtezo.itimepunchplus;

import static com.obtezo.TestSupport.dialog;
import static com.obtezo.TestSupport.ok;
import static com.obtezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.ToggleButton;

import com.google.gson.JsonObject;
import com.obtezo.TestSupport;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.model.JobtimetrackingObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;

/** The employee's sub-job time: his jobs, and punching in and out on one. */
public class SubjobtimetrackingTest extends EmployeeTimeTest {

    /**
     * Class name passed to host to show the sub-job fragment on its own.
     */
    static final String FRAGMENT = "com.obtezo.itimepunchplus.SubjobtimetrackingFragment";

    /** The stand-in server's row of the table with the given guid. */
    JsonObject onServer(String table, String guid) {
        return server.store.find(table, "guid", guid);
    }

    @Test
    public void addsAJobAndPunchesInAndOutOnIt() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_sub_job_time).performClick();
        Activity subJobs = TestSupport.nextActivity("the sub-job screen");

        // The menu opens the job list, whose floating button opens the new-job form.
        shadowOf(subJobs).clickMenuItem(R.id.menu_joblist);
        Activity jobs = TestSupport.nextActivity("the job list");
        jobs.findViewById(R.id.fab).performClick();
        Activity add = TestSupport.nextActivity("the new job screen");
        ((EditText) add.findViewById(R.id.edJobtitle)).setText("Fence");
        ((EditText) add.findViewById(R.id.edJobrate)).setText("20");
        ((EditText) add.findViewById(R.id.edJobdesc)).setText("Paint the fence");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        ok(add.getString(R.string.txt_success_insert));
        // The saved job's guid links its local row, its server row and the later punch.
        String jobGuid = ((JobtimetrackingObject) DBFunctions.getJobs().get(0)).guid;
        // Saving syncs the job, so the server already holds rate "20".
        assertEquals("20", onServer("jobs", jobGuid).get("job_rate").getAsString());

        subJobs.findViewById(R.id.btnSelectJob).performClick();
        AlertDialog chooser = ShadowAlertDialog.getLatestAlertDialog();
        // Picks the first job in the chooser, the Fence job just added.
        shadowOf(chooser).clickOnItem(0);
        ToggleButton inOut = subJobs.findViewById(R.id.tbInOut);
        inOut.performClick();
        ok(subJobs.getString(R.string.txt_punch_in_successfull));
        // the punch in was 2 h 40 min ago: 2.75 hours at the job's 20 an hour
        DBConnect.execNonQuery("update job_time_tracking set emp_inTime='" + (System.currentTimeMillis() / 1000 - 160 * 60) + "'");

        // The update above moves the in time back by 160 × 60 = 9600 seconds on every punch row,
        // and punching out then computes from that time.
        inOut.performClick();
        dialog(subJobs.getString(R.string.txt_punch_out_successfull));
        // The server's punch row is found by its job guid; hours and earning are the values the
        // app sent.
        JsonObject punch = server.store.where("job_time_tracking", r -> r.get("job_guid").getAsString().equals(jobGuid)).get(0);
        assertEquals("2.75", punch.get("hours").getAsString());
        // 55.0 is 2.75 hours × the rate of 20.
        assertEquals("55.0", punch.get("earning").getAsString());
        assertFalse(inOut.isChecked());
        TextView today = subJobs.findViewById(R.id.tvEarnedtoday);
        // Today's summary updates after the punch out, so it is polled.
        waitFor("today's hours and earnings", () -> today.getText().toString().equals("You have worked 2.75 hours and earned $ 55.0 today"));
    }

    @Test
    public void punchingInWithNoJobChosenIsRefused() {
        Activity subJobs = host(FRAGMENT);
        ToggleButton inOut = subJobs.findViewById(R.id.tbInOut);
        inOut.performClick();
        // With no job chosen the toggle is refused, stays off, and no punch is stored.
        ok(subJobs.getString(R.string.txt_please_select_job));
        assertFalse(inOut.isChecked());
        assertTrue(DBFunctions.getSubJobClockInOut().isEmpty());
    }

    @Test
    public void choosingAJobWhenHeHasNoneOffersToAddOne() {
        Activity subJobs = host(FRAGMENT);
        // When he has no jobs, choosing one offers to add a job instead.
        subJobs.findViewById(R.id.btnSelectJob).performClick();
        dialog(subJobs.getString(R.string.txt_add_job));
    }

    /** A job of the employee's, stored as the job screen stores one; its guid. */
    String storeJob(String title, String rate) {
        // The title goes third and the rate second.
        DBConnect.insertJobs("Outdoor work", rate, title, user.employee.emp_id);
        // lastGuid reads the guid of the row just inserted.
        return lastGuid("jobs");
    }

    /** Today's punch on the job from 09:00 to 11:00; its guid. */
    String storePunch(String jobGuid) {
        // Hours 2.0 and earning 40.0 match two hours at the Fence rate of 20; the remaining fields
        // are fixed values.
        DBConnect.insertSubJobClockInVal("0", user.employee.emp_id, "" + today(0, 9, 0), "" + today(0, 11, 0), "2.0",
                "40.0", "", "0,0", "0,0", jobGuid, "0", "", "" + today(0, 0, 0), "1", "1", "2024");
        return lastGuid("job_time_tracking");
    }

    @Test
    public void annotatesEditsAndDeletesASubJobPunch() {
        String fence = storeJob("Fence", "20");
        String guid = storePunch(fence);
        // A second job, Garden at 15, sits beside Fence.
        storeJob("Garden", "15");
        Activity subJobs = host(FRAGMENT);
        waitFor("the punch list", () -> {
            // The list is laid out on each poll, because its row buttons exist only once the rows
            // are built.
            layout(subJobs);
            return subJobs.findViewById(R.id.btnNote) != null;
        });

        subJobs.findViewById(R.id.btnNote).performClick();
        Activity note = TestSupport.nextActivity("the note screen");
        ((EditText) note.findViewById(R.id.edNote)).setText("Second coat");
        note.findViewById(R.id.btnSaveNote).performClick();
        dialog(note.getString(R.string.txt_success_insert));
        // The note reaches the server row for the same punch guid.
        assertEquals("Second coat", onServer("job_time_tracking", guid).get("emp_notes").getAsString());

        // a punch whose job was meanwhile hidden from the app is still edited, at the rate the editor shows
        DBConnect.execNonQuery("update jobs set show_in_app='0' where guid='" + fence + "'");
        subJobs.findViewById(R.id.btnEdit).performClick();
        UpdatesubjobclockinoutActivity edit = (UpdatesubjobclockinoutActivity) TestSupport.nextActivity("the punch editor");
        // Editing waits until the editor has picked up a job guid.
        waitFor("the jobs", () -> !edit.jobGUID.isEmpty());
        ((EditText) edit.findViewById(R.id.edPunchOutTime)).setText("11:40:00 AM");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        ok(edit.getString(R.string.txt_success_update));
        assertEquals("2.75", onServer("job_time_tracking", guid).get("hours").getAsString());
        assertEquals("55.0", onServer("job_time_tracking", guid).get("earning").getAsString());

        subJobs.findViewById(R.id.btnDelete).performClick();
        // Deleting asks for confirmation first; ok accepts it, and the success dialog follows.
        ok(subJobs.getString(R.string.txt_are_you_sure));
        dialog(subJobs.getString(R.string.txt_success_delete));
        // Deletion marks the server row with is_deleted "1" instead of removing it.
        assertEquals("1", onServer("job_time_tracking", guid).get("is_deleted").getAsString());
    }

    /** A job is edited from the job list; it is deleted only while no punch uses it. */
    @Test
    public void editsAJobAndDeletesItOnlyWhenUnused() {
        // Fence gets a punch and Garden none, so only Garden may be deleted.
        storePunch(storeJob("Fence", "20"));
        String garden = storeJob("Garden", "15");
        Activity jobs = Robolectric.buildActivity(SubJobtimetrackinglistActivity.class).setup().get();
        ListView list = jobs.findViewById(R.id.lvItems);
        waitFor("both jobs", () -> {
            layout(jobs);
            return list.getChildCount() == 2;
        });

        // The row at index 1 is Garden, as the rate check on its guid shows.
        list.getChildAt(1).findViewById(R.id.btnEdit).performClick();
        Activity edit = TestSupport.nextActivity("the job editor");
        ((EditText) edit.findViewById(R.id.edJobrate)).setText("25");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        ok(edit.getString(R.string.txt_success_update));
        assertEquals("25", onServer("jobs", garden).get("job_rate").getAsString());

        list.getChildAt(0).findViewById(R.id.btnDelete).performClick();
        // Fence is in use, so deleting it shows the job-in-use dialog, which is then dismissed.
        dialog(jobs.getString(R.string.txt_job_is_used)).dismiss();
        list.getChildAt(1).findViewById(R.id.btnDelete).performClick();
        // Garden's row carries its own yes button for the confirmation.
        list.getChildAt(1).findViewById(R.id.btnyes).performClick();
        dialog(jobs.getString(R.string.txt_success_delete));
        assertEquals("1", onServer("jobs", garden).get("is_deleted").getAsString());
        // Only Fence remains in the local jobs.
        assertEquals(1, DBFunctions.getJobs().size());
    }
}
