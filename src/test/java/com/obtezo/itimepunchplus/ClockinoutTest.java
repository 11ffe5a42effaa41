/*
 * Robolectric tests that drive the employee's clock screen through taps and dialogs, then check
 * the rows that reached the server store and the local database. storePunch writes punches
 * straight into the local time_tracking table with DBConnect.insertClockInVal and returns the new
 * row's guid. clockWithList then hosts the clock fragment and waits until a row is laid out, so
 * the row buttons can be clicked. The shared user and server come from EmployeeTimeTest. Tests
 * that change the user's settings rewrite the "userObject" preference before opening a fresh
 * screen, because the screen reads those settings when it opens.
 */
package com.obtezo.itimepunchplus;

import static com.obtezo.TestSupport.dialog;
import static com.obtezo.TestSupport.ok;
import static com.obtezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.TimePicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obtezo.TestSupport;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.TimeTrackingObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;
import java.util.Calendar;

/** The employee's clock: punching in and out, notes and tips, editing and deleting a punch. */
public class ClockinoutTest extends EmployeeTimeTest {
    /** The stand-in server's copy of the employee's punch. */
    JsonObject serverPunch(String guid) {
        // Returns null until the punch has been uploaded, which is why the note test checks for
        // null before reading a field.
        return server.store.find("time_tracking", "guid", guid);
    }

    /**
     * A punch from 09:00 to the given hour of a day (0 today, -1 yesterday), stored as the clock
     * stores one, in the given week, month and year; its guid.
     */
    String storePunch(int day, int outHour, String hours, String earning, int week, int month, int year) {
        // Arguments in order: employee, punch-in at 09:00 of the day, punch-out at outHour, hours,
        // earning, then the day's midnight and the week, month and year that the period totals
        // group by. Times and numbers are passed as decimal strings.
        DBConnect.insertClockInVal(user.employee.emp_id, "" + today(day, 9, 0), "" + today(day, outHour, 0), hours,
                earning, "", "0,0", "0,0", "0", "0", "", "" + today(day, 0, 0), "" + week, "" + month, "" + year);
        // Relies on the insert above being the last row written to time_tracking.
        return lastGuid("time_tracking");
    }

    /** Today's punch from 09:00 to 11:00 at 12 an hour. */
    String storePunch() {
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH counts from 0, hence the +1. The stored values are 2.0 hours and 24.0,
        // that is 2 × 12, so the punch counts in every current pay period.
        return storePunch(0, 11, "2.0", "24.0", now.get(Calendar.WEEK_OF_YEAR),
                now.get(Calendar.MONTH) + 1, now.get(Calendar.YEAR));
    }

    /** The clock screen once its punch list shows a row. */
    static Activity clockWithList() {
        Activity clock = host("com.obtezo.itimepunchplus.ClockinoutFragment");
        waitFor("the punch list", () -> {
            // Forces measure and layout on each poll so the list creates its rows. imgNote exists
            // only inside a row, so finding it means a row is shown.
            layout(clock);
            return clock.findViewById(R.id.imgNote) != null;
        });
        return clock;
    }

    @Test
    public void punchesInAndOutFromHomeAndSeesTheHours() {
        // HomeActivity's clock-in tile opens the clock screen as a new activity, which
        // nextActivity picks up.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.layout_clockin).performClick();
        Activity clock = TestSupport.nextActivity("the clock screen");

        clock.findViewById(R.id.imgClockInOut).performClick();
        ok(clock.getString(R.string.txt_punch_in_successfull));
        // the punch in was 2 h 40 min ago: 2.75 hours at 12 an hour
        long in = System.currentTimeMillis() / 1000 - 160 * 60;
        // The update has no where clause and so moves every punch's in time. Only the punch just
        // made exists here.
        DBConnect.execNonQuery("update time_tracking set emp_inTime='" + in + "'");

        clock.findViewById(R.id.imgClockInOut).performClick();
        dialog(clock.getString(R.string.txt_punch_out_successfull));
        // The totals refresh after the punch-out, so the text is polled rather than read once.
        waitFor("today's hours", () -> ((TextView) clock.findViewById(R.id.tvWorkedHours)).getText().toString().equals("2.75 hrs"));
        assertEquals("$ 33.0", ((TextView) clock.findViewById(R.id.tvWorkedEarned)).getText().toString());

        // get(0) assumes this employee has exactly one punch on the server.
        JsonObject punch = server.store.where("time_tracking", r -> r.get("emp_id").getAsString().equals(user.employee.emp_id)).get(0);
        assertEquals("" + in, punch.get("emp_inTime").getAsString());
        assertEquals("2.75", punch.get("hours").getAsString());
        assertEquals("33.0", punch.get("earning").getAsString());
    }

    /** A punch-out is kept and told as such even where the punch sound cannot play. */
    @Test
    public void punchOutStandsWhenTheSoundCannotPlay() {
        Activity clock = host("com.obtezo.itimepunchplus.ClockinoutFragment");
        clock.findViewById(R.id.imgClockInOut).performClick();
        ok(clock.getString(R.string.txt_punch_in_successfull));
        // Gives the media player no media info for any source, so the punch-out sound cannot be
        // loaded.
        ShadowMediaPlayer.setMediaInfoProvider(source -> null);

        clock.findViewById(R.id.imgClockInOut).performClick();
        // The button's tag reads "out" after the second click, so the punch-out took effect
        // despite the sound.
        assertEquals("out", clock.findViewById(R.id.imgClockInOut).getTag());
        dialog(clock.getString(R.string.txt_punch_out_successfull));
    }

    /** Offline, a punch shows in the list that an empty list had hidden. */
    @Test
    public void offlinePunchShowsInTheList() {
        Activity clock = host("com.obtezo.itimepunchplus.ClockinoutFragment");
        View list = clock.findViewById(R.id.rvPunchInout);
        // The empty list is INVISIBLE rather than GONE. The wait covers the list's first load.
        waitFor("the empty list hidden", () -> list.getVisibility() == View.INVISIBLE);
        // With no active network the punch takes the offline path.
        shadowOf((ConnectivityManager) clock.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);

        clock.findViewById(R.id.imgClockInOut).performClick();
        ok(clock.getString(R.string.txt_punch_in_successfull));
        // Read right after the dialog with no wait: an offline punch must show the list at once.
        assertEquals(View.VISIBLE, list.getVisibility());
    }

    /** The clock stops ticking when its screen is closed. */
    @Test
    public void theClockStopsWithItsScreen() {
        // BaseActivity hosts the fragment named in the "fragment" extra, the same way host() does.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class)
                .putExtra("fragment", "com.obtezo.itimepunchplus.ClockinoutFragment");
        ActivityController<BaseActivity> clock = Robolectric.buildActivity(BaseActivity.class, intent).setup();
        TextView time = clock.get().findViewById(R.id.tvCurrentTime);
        clock.pause().stop().destroy();
        // Clearing the text after destroy and advancing the main looper two seconds would let any
        // tick still scheduled write the time again, so the text stays empty only if ticking
        // stopped.
        time.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals("", time.getText().toString());
    }

    @Test
    public void addsANoteAndTipsToAPunch() {
        String guid = storePunch();
        Activity clock = clockWithList();
        clock.findViewById(R.id.imgNote).performClick();
        Activity note = TestSupport.nextActivity("the note screen");

        ((EditText) note.findViewById(R.id.edAmount)).setText("7.50");
        note.findViewById(R.id.btnSaveTip).performClick();
        ok(note.getString(R.string.txt_success_insert));
        ((EditText) note.findViewById(R.id.edNote)).setText("Fixed the fence");
        note.findViewById(R.id.btnSaveNote).performClick();
        dialog(note.getString(R.string.txt_success_insert));
        // The upload is asynchronous: wait until the server row exists and carries the note, then
        // check that the tip is kept exactly as typed.
        waitFor("the note on the server", () -> serverPunch(guid) != null
                && serverPunch(guid).get("emp_notes").getAsString().equals("Fixed the fence"));
        assertEquals("7.50", serverPunch(guid).get("emp_tips").getAsString());
    }

    @Test
    public void editsAndDeletesAPunch() {
        String guid = storePunch();
        Activity clock = clockWithList();
        clock.findViewById(R.id.imgEdit).performClick();
        Activity edit = TestSupport.nextActivity("the punch editor");
        // The stored 11:00 punch-out is shown in 12-hour form with seconds.
        assertEquals("11:00:00 AM", ((EditText) edit.findViewById(R.id.edPunchOutTime)).getText().toString());
        edit.findViewById(R.id.edPunchOutTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((TimePicker) picker.findViewById(R.id.timePicker)).setHour(11);
        ((TimePicker) picker.findViewById(R.id.timePicker)).setMinute(40);
        // 09:00 to 11:40 is 2 h 40 min, which rounds to 2.75 hours. At 12 an hour that earns 33,
        // which the server keeps as "2.750" and "33.00".
        picker.findViewById(R.id.btnOkPicker).performClick();
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        ok(edit.getString(R.string.txt_success_update));
        assertEquals("2.750", serverPunch(guid).get("hours").getAsString());
        assertEquals("33.00", serverPunch(guid).get("earning").getAsString());

        clock.findViewById(R.id.imgDelete).performClick();
        // Deleting asks for confirmation first, then reports success in a second dialog.
        ok(clock.getString(R.string.txt_are_you_sure));
        dialog(clock.getString(R.string.txt_success_delete));
        // The server row is kept and flagged, while the local list drops it.
        assertEquals("1", serverPunch(guid).get("is_deleted").getAsString());
        assertEquals(0, DBFunctions.getClockInOut().size());
    }

    /** The punch editor pays at the rate it shows, the day's when there is one, and refuses a punch-out later than now. */
    @Test
    public void editedPunchIsPaidAtTheDaysRateAndMayNotEndLaterThanNow() {
        String guid = storePunch();
        // Stores a rate of 15 for today's local date. date(..., 'unixepoch', 'localtime') turns
        // the timestamp of today's midnight into that date.
        DBConnect.execNonQuery("insert into employee_pay_rate (pay_rate, created_date) values ('15', date("
                + today(0, 0, 0) + ",'unixepoch','localtime'))");
        clockWithList().findViewById(R.id.imgEdit).performClick();
        Activity edit = TestSupport.nextActivity("the punch editor");
        // One hour from now, so the edited punch-out lies in the future.
        long later = System.currentTimeMillis() / 1000 + 3600;
        ((EditText) edit.findViewById(R.id.edPunchOutDate)).setText(DU.getEditDateTimestamp(later));
        ((EditText) edit.findViewById(R.id.edPunchOutTime)).setText(DU.getEdittimefromTimestamp(later));
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        // The save is refused: the local punch keeps its stored 2.0 hours.
        dialog(edit.getString(R.string.txt_date_validation_)).dismiss();
        assertEquals("2.0", ((TimeTrackingObject) DBFunctions.getClockInOut().get(0)).hours);

        ((EditText) edit.findViewById(R.id.edPunchOutDate)).setText(DU.getEditDateTimestamp(today(0, 11, 40)));
        ((EditText) edit.findViewById(R.id.edPunchOutTime)).setText("11:40:00 AM");
        shadowOf(edit).clickMenuItem(R.id.menu_save);
        ok(edit.getString(R.string.txt_success_update));
        // 09:00 to 11:40 rounds to 2.75 hours. At the day's rate of 15 rather than 12, that is
        // 2.75 × 15 = 41.250.
        assertEquals("41.250", serverPunch(guid).get("earning").getAsString());
    }

    /** Punch in and out are open to every employee; editing and deleting a punch to trusted ones. */
    @Test
    public void untrustedEmployeeMayNotEditOrDeleteAPunch() throws Exception {
        // Logs in again and replaces user, so the punch below belongs to that employee.
        user = logInEmployee("0");
        storePunch();
        Activity clock = clockWithList();
        for (int button : new int[]{R.id.imgEdit, R.id.imgDelete}) {
            // Each button gets its own no-rights dialog. It is dismissed so the next click reaches
            // the screen.
            clock.findViewById(button).performClick();
            dialog(clock.getString(R.string.txt_no_rights)).dismiss();
        }
        // Neither refusal started the editor or any other activity.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertEquals(1, DBFunctions.getClockInOut().size());
    }

    /** Today's totals: only today's punches, paid at the rate kept for the day when there is one. */
    @Test
    public void todaysTotalsCountTodaysPunchesAtTheDaysPayRate() {
        storePunch();
        // Yesterday's punch, filed in week 1 of 2000, must not count toward today's totals.
        storePunch(-1, 12, "3.0", "36.0", 1, 1, 2000);
        Activity first = clockWithList();
        // Only today's punch counts: 2.0 hours and 24.0 at 12 an hour.
        waitFor("today's hours", () -> ((TextView) first.findViewById(R.id.tvWorkedHours)).getText().toString().equals("2.0 hrs"));
        assertEquals("$ 24.0", ((TextView) first.findViewById(R.id.tvWorkedEarned)).getText().toString());

        DBConnect.execNonQuery("insert into employee_pay_rate (pay_rate, created_date) values ('15', date("
                + today(0, 0, 0) + ",'unixepoch','localtime'))");
        // A new clock screen reads the rate just stored: 2.0 × 15 = 30.0, computed from the hours
        // rather than the stored earning of 24.0.
        TextView earned = clockWithList().findViewById(R.id.tvWorkedEarned);
        waitFor("today's earnings at 15 an hour", () -> earned.getText().toString().equals("$ 30.0"));
    }

    /** The pay period's earnings: the sum over this week, two weeks, month, two months or year. */
    @Test
    public void payPeriodEarningsFollowThePayPeriod() {
        Calendar now = Calendar.getInstance();
        int week = now.get(Calendar.WEEK_OF_YEAR), month = now.get(Calendar.MONTH) + 1, year = now.get(Calendar.YEAR);
        // Today 24.0; last week this month 10.0; last week last month 5.0; this week last year
        // 100.0.
        storePunch(0, 11, "2.0", "24.0", week, month, year);
        storePunch(-1, 10, "1.0", "10.0", week - 1, month, year);
        storePunch(-1, 10, "1.0", "5.0", week - 1, month - 1, year);
        storePunch(-1, 10, "1.0", "100.0", week, month, year - 1);
        // Expected sums: period 1 gives 24.0, 2 and 3 give 24 + 10 = 34.0, 4 and 5 add the 5.0 for
        // 39.0. The 100.0 of last year never counts, and period "0" shows 0.0.
        String[][] periods = {{"1", "24.0"}, {"2", "34.0"}, {"3", "34.0"}, {"4", "39.0"}, {"5", "39.0"}, {"0", "0.0"}};
        for (String[] period : periods) {
            user.pay_period = period[0];
            // The clock reads pay_period from the stored user, so each period is saved first and
            // then gets a fresh screen.
            Global.storePreference("userObject", new Gson().toJson(user));
            Activity clock = clockWithList();
            TextView earned = clock.findViewById(R.id.tvEarnedpayperiod);
            // The trailing space makes the match end at the amount, so "24.0" cannot match a
            // longer number.
            waitFor("pay period " + period[0] + " earning " + period[1], () -> earned.getText().toString().contains("$ " + period[1] + " "));
        }
    }

    /** An edited punch's hours round the minutes to quarter hours, and whole days count too. */
    @Test
    public void editedHoursRoundToQuarterHours() {
        // yesterday's, so that a punch-out a day later is not in the future
        storePunch(-1, 11, "2.0", "24.0", 1, 1, 2000);
        // Each case gives a punch-out time, a day offset (-1 yesterday, 0 today) and the expected
        // hours. From 09:00, 7 minutes round to 0.00 and 8 to 0.250; 37 minutes round to 0.500 and
        // 38 to 0.750; 53 round to 1.00. Today at 11:10 is 26 h 10 min after yesterday's 09:00,
        // giving 26.250.
        String[][] cases = {{"09:07:00 AM", "-1", "0.00"}, {"09:08:00 AM", "-1", "0.250"}, {"09:37:00 AM", "-1", "0.500"},
                {"09:38:00 AM", "-1", "0.750"}, {"09:53:00 AM", "-1", "1.00"}, {"11:10:00 AM", "0", "26.250"}};
        for (String[] c : cases) {
            // The editor is rebuilt from the stored punch for each case, since the previous save
            // changed it.
            Intent intent = new Intent().putExtra("OBJECT", (TimeTrackingObject) DBFunctions.getClockInOut().get(0));
            Activity edit = Robolectric.buildActivity(UpdateclockinoutActivity.class, intent).setup().get();
            ((EditText) edit.findViewById(R.id.edPunchInTime)).setText("09:00:00 AM");
            ((EditText) edit.findViewById(R.id.edPunchOutDate)).setText(DU.getEditDateTimestamp(today(Integer.parseInt(c[1]), 12, 0)));
            ((EditText) edit.findViewById(R.id.edPunchOutTime)).setText(c[0]);
            shadowOf(edit).clickMenuItem(R.id.menu_save);
            ok(edit.getString(R.string.txt_success_update));
            // The out time is the assertion message, so a failing case names itself.
            assertEquals(c[0], c[2], ((TimeTrackingObject) DBFunctions.getClockInOut().get(0)).hours);
        }
    }
}
