/*
 * Robolectric tests that drive the employee dashboard against a stub server, checking how a boss
 * sees and changes one employee's punches. Each test's setUp registers a fresh boss, stores him as
 * the signed-in user, creates an employee paid 10 an hour, logs that employee in for his own key,
 * and writes the preferences the report reads. Punches reach the server through the employee's
 * device sync (devicePunch) or the boss's createpunchin call. open() then builds the activity and
 * presses Go, grid() waits for the asynchronous answer, and click() and row() walk into the day
 * and its punches. Some tests skip the screens and post straight to the server to check the JSON
 * totals.
 */
package com.obtezo;

import static com.obtezo.TestSupport.text;
import static com.obtezo.TestSupport.post;
import static com.obtezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.view.View;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ListView;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.DashBoard.ViewPunching.AddclockinoutFragmentEmp;
import com.obtezo.DashBoard.ViewPunching.CalculateclockinoutFragmentEmp;
import com.obtezo.DashBoard.ViewPunching.UpdateclockinoutFragmentEmp;
import com.obtezo.DashBoard.ViewPunching.ViewPunchInDateDetailFragment;
import com.obtezo.DashBoard.ViewPunching.ViewpunchINOvertimeHoursFRagment;
import com.obtezo.global.DU;
import com.obtezo.itimepunchplus.LoginActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.stub.StubServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;
import com.obtezo.utils.Pref;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.UUID;

/** The boss's view of an employee's punches: range, add, edit, delete, calculation and print. */
@RunWith(RobolectricTestRunner.class)
public class PunchesTest {
    /**
     * Started once for the class; tests compare server.calls before and after an action to prove
     * that no request went out.
     */
    static StubServer server;
    Context app;
    EmployeeDashBoardActivity activity;
    String bossKey, empId, empKey, day;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    /** A boss signed in on this device, his employee (paid 10 an hour, 8 hours a day before overtime) chosen for his report. */
    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // A random address makes every test register a new boss, so no earlier run's account can
        // clash.
        String email = "pb-" + UUID.randomUUID() + "@example.com";
        JsonObject info = post("profile", "type", "register", "email", email, "firstname", "Bea", "lastname", "Boss",
                "password", "secret1").getAsJsonObject("userInfo");
        LoginActivity.storeUser(app, new JSONObject(info.toString()), email, "secret1");
        bossKey = info.getAsJsonObject("employee").get("login_key").getAsString();
        String empEmail = "pe-" + UUID.randomUUID() + "@example.com";
        empId = ServerSteps.employee(bossKey, empEmail);
        // The employee's timezone is set to the JVM's default zone, the same zone at() and date()
        // compute in, so server-side days line up with the test's days.
        post("updateemployee", "login_key", bossKey, "emp_id", empId, "pay_rate", "10", "timezone", TimeZone.getDefault().getID());
        // The key comes from logging in with the password the stub server mailed him, so device
        // syncs are made as the employee, not the boss.
        empKey = ServerSteps.employeeKey(empEmail);
        // as the employee list's report action leaves them
        Pref.setValue(app, "emp_id", empId);
        Pref.setValue(app, "timezone", TimeZone.getDefault().getID());
        Pref.setValue(app, "overtime", "8hpd");
        // Three days back keeps the test day in the past and inside every range the tests open.
        day = date(at(3, 0, 0));
    }

    /** Seconds of a time of day, days back from today. */
    static long at(int daysBack, int hour, int minute) {
        // Calendar.add rolls across month and year ends, and a negative daysBack moves forward:
        // at(-1, 0, 0) is tomorrow's midnight.
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysBack);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        // Milliseconds are never cleared, but dividing by 1000 truncates them away, so equal
        // arguments give equal seconds within a second's drift.
        return c.getTimeInMillis() / 1000;
    }

    static String date(long seconds) {
        // The US locale keeps month abbreviations in English whatever the JVM locale is; the
        // seconds are scaled back to milliseconds for format.
        return new SimpleDateFormat("yyyy-MMM-dd", Locale.US).format(seconds * 1000);
    }

    /** The employee's own punch, made on his device and sent by its sync; returns the sync's last_sync. */
    String devicePunch(long in, long out, String hours, String tips) {
        // Earning is hours times the pay rate of 10: "6.0" is sent as "60.0". The returned
        // last_sync lets a later sync ask only for rows changed after this one.
        return ServerSteps.synced(empKey, "time_tracking", "emp_inTime", "" + in, "emp_outTime", "" + out, "hours", hours,
                "earning", "" + Double.parseDouble(hours) * 10, "emp_tips", tips, "timezone", TimeZone.getDefault().getID())
                .get("last_sync").getAsString();
    }

    /** The employee dashboard opened on his punches, with the range asked for by Go. */
    View open(String from, String to) {
        Pref.setValue(app, "display_report", "yes");
        // setup() runs the activity through its start-up, so the preferences above must already be
        // stored.
        activity = Robolectric.buildActivity(EmployeeDashBoardActivity.class).setup().get();
        View v = screen().getView();
        ((EditText) v.findViewById(R.id.txtfromdate)).setText(from);
        ((EditText) v.findViewById(R.id.txttodate)).setText(to);
        // Go starts the range request (getpunchingdata); the answer arrives later, which is why
        // callers go through grid() before reading totals.
        v.findViewById(R.id.btnGo).performClick();
        return v;
    }

    Fragment screen() {
        // Idling the main looper runs pending posts and fragment commits, so the fragment found is
        // the one the last click navigated to.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        return activity.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }

    static GridView grid(View v) {
        GridView g = v.findViewById(R.id.gvItems);
        // The adapter stays null until the range answer is bound, so its presence marks the data
        // as loaded.
        waitFor("the punch days", () -> g.getAdapter() != null);
        return g;
    }

    /** Opens the grid's cell (a day, or the overtime row last). */
    void click(GridView g, int position) {
        // performItemClick needs a child view, so one is built from the adapter; the position
        // doubles as the row id.
        g.performItemClick(g.getAdapter().getView(position, null, g), position, position);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    View row(int position) {
        // lvItems is a static field, so this reads whichever day-detail list was created last.
        ListView list = ViewPunchInDateDetailFragment.lvItems;
        return list.getAdapter().getView(position, null, list);
    }

    @Test
    public void rangeShowsTheBossesAndTheDevicesPunches() {
        // A 6-hour device punch with 5 in tips falls on the test day; the 20-day-old punch lies
        // outside the range.
        devicePunch(at(3, 9, 0), at(3, 15, 0), "6.0", "5");
        devicePunch(at(20, 9, 0), at(20, 10, 0), "1.0", "0");
        post("createpunchin", "login_key", bossKey, "emp_id", empId, "punch_in_time", day + " 06:00:00 PM",
                "punch_out_time", day + " 07:00:00 PM", "tips", "", "notes", "Stock");

        // The boss's 6 to 7 PM punch adds 1 hour, so the day totals 6 + 1 = 7 hours, 7 × 10 = $70,
        // and only the device punch's $5 in tips.
        View v = open(day, day);
        GridView g = grid(v);
        // Both punches share one day, so the grid holds a single cell.
        assertEquals(1, g.getAdapter().getCount());
        // In "yyyy-MMM-dd", "yyyy-" and "MMM-" take 9 characters, so substring(9) is the two-digit
        // day of month.
        assertEquals(day.substring(9), text(g.getAdapter().getView(0, null, g), R.id.tvDate));
        assertEquals("7.00", text(v, R.id.tv_total_hours));
        assertEquals("$70.00", text(v, R.id.tv_total_earnings));
        assertEquals("$5.00", text(v, R.id.tv_total_tips));

        click(g, 0);
        assertTrue(screen() instanceof ViewPunchInDateDetailFragment);
        assertEquals(2, ViewPunchInDateDetailFragment.lvItems.getAdapter().getCount());
        assertEquals("In 09:00 AM", text(row(0), R.id.tvInTime));
        assertEquals("hours 6.0", text(row(0), R.id.tvHours));
        assertEquals("Out 07:00 PM", text(row(1), R.id.tvOutTime));
        // The boss's punch was sent with empty tips, which the row shows as $0.00.
        assertEquals(" tips $0.00", text(row(1), R.id.tvTips));
    }

    @Test
    public void addsAPunchButNotOneThatEndsBeforeItStarts() {
        String today = date(at(0, 0, 0)), yesterday = date(at(1, 0, 0));
        View v = open(yesterday, today);
        // An empty range ends in the "No record found!" toast; the add button is pressed only
        // after it.
        waitFor("an empty range", () -> "No record found!".equals(ShadowToast.getTextOfLatestToast()));
        v.findViewById(R.id.fab).performClick();
        View add = screen().getView();
        assertTrue(screen() instanceof AddclockinoutFragmentEmp);
        assertEquals(today, text(add, R.id.edPunchInDate));

        ((EditText) add.findViewById(R.id.edPunchInTime)).setText(DU.getTime(9, 0));
        ((EditText) add.findViewById(R.id.edPunchOutTime)).setText(DU.getTime(8, 0));
        // Out at 8:00 before in at 9:00 on the same date is refused by a dialog, and the unchanged
        // call count shows that nothing was posted.
        int calls = server.calls.size();
        EmployeeDashBoardActivity.txt_save.performClick();
        AlertDialog refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.txt_date_validation), shadowOf(refused).getMessage().toString());
        assertEquals(calls, server.calls.size());

        refused.dismiss();
        // nor one that ends in the future
        ((EditText) add.findViewById(R.id.edPunchOutDate)).setText(date(at(-1, 0, 0)));
        EmployeeDashBoardActivity.txt_save.performClick();
        refused = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(app.getString(R.string.txt_date_validation_), shadowOf(refused).getMessage().toString());
        assertEquals(calls, server.calls.size());

        refused.dismiss();
        ((EditText) add.findViewById(R.id.edPunchInDate)).setText(yesterday);
        ((EditText) add.findViewById(R.id.edPunchOutDate)).setText(yesterday);
        ((EditText) add.findViewById(R.id.edPunchOutTime)).setText(DU.getTime(11, 30));
        ((EditText) add.findViewById(R.id.edTips)).setText("4");
        // From 9:00 to 11:30 yesterday is 2.5 hours, 2.5 × 10 = $25, with $4 in tips, all inside
        // the open yesterday-to-today range.
        EmployeeDashBoardActivity.txt_save.performClick();
        waitFor("the added punch", () -> "Punch added successfully.".equals(ShadowToast.getTextOfLatestToast()));
        View back = screen().getView();
        grid(back);
        assertEquals("2.50", text(back, R.id.tv_total_hours));
        assertEquals("$25.00", text(back, R.id.tv_total_earnings));
        assertEquals("$4.00", text(back, R.id.tv_total_tips));
    }

    @Test
    public void editsAndDeletesPunchesAndTheEmployeesDeviceGetsTheChanges() {
        // The first punch runs 9 to 13 (4 hours); its sync marker is kept so the employee's later
        // sync returns only the boss's changes.
        String synced = devicePunch(at(3, 9, 0), at(3, 13, 0), "4.0", "0");
        devicePunch(at(3, 14, 0), at(3, 15, 0), "1.0", "0");
        click(grid(open(day, day)), 0);

        row(0).findViewById(R.id.imgEdit).performClick();
        View edit = screen().getView();
        assertTrue(screen() instanceof UpdateclockinoutFragmentEmp);
        assertEquals(DU.getTime(13, 0), text(edit, R.id.edPunchOutTime));
        ((EditText) edit.findViewById(R.id.edPunchOutTime)).setText(DU.getTime(12, 0));
        EmployeeDashBoardActivity.txt_save.performClick();
        waitFor("the edited punch", () -> screen() instanceof ViewPunchInDateDetailFragment);
        assertEquals("hours 3.0", text(row(0), R.id.tvHours));

        row(1).findViewById(R.id.imgDelete).performClick();
        // Deleting asks for confirmation; only the positive button sends the delete.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        waitFor("the deleted punch", () -> ViewPunchInDateDetailFragment.lvItems.getAdapter().getCount() == 1);

        // the employee's device gets both changes by its next sync
        JsonArray changed = post("sync", "login_key", empKey, "last_sync", synced).getAsJsonObject("syncData").getAsJsonArray("time_tracking");
        // The edited row comes first, with its new out time in Unix seconds and 3.0 hours, and the
        // deleted row comes back flagged is_deleted "1", not missing.
        assertEquals(2, changed.size());
        assertEquals(String.valueOf(at(3, 12, 0)), changed.get(0).getAsJsonObject().get("emp_outTime").getAsString());
        assertEquals("3.0", changed.get(0).getAsJsonObject().get("hours").getAsString());
        assertEquals("1", changed.get(1).getAsJsonObject().get("is_deleted").getAsString());
    }

    @Test
    public void calculationFollowsThePunchesTheThresholdAndThePayRate() {
        // From 8 to 18 is 10 hours against the 8-hour daily threshold: 8 × 10 = $80, plus 2 × 15 =
        // $30 overtime at half again the rate, $110 in all.
        devicePunch(at(3, 8, 0), at(3, 18, 0), "10.0", "6");
        View v = open(day, day);
        GridView g = grid(v);
        // the day, then the overtime row: 2 hours past 8, at half again the rate
        assertEquals(2, g.getAdapter().getCount());
        assertEquals("2.00 hr", text(g.getAdapter().getView(1, null, g), R.id.tvMonth));
        assertEquals("$110.00", text(v, R.id.tv_total_earnings));
        click(g, 1);
        assertTrue(screen() instanceof ViewpunchINOvertimeHoursFRagment);
        ListView overtime = screen().getView().findViewById(R.id.lvItems);
        assertEquals("$30.00", text(overtime.getAdapter().getView(0, null, overtime), R.id.txtEarning));

        // Popping the back stack returns to the grid, whose first cell is the day itself.
        activity.getSupportFragmentManager().popBackStackImmediate();
        click(grid(screen().getView()), 0);
        View detail = screen().getView();
        waitFor("the day's calculation", () -> text(detail, R.id.txt_total_earning).length() > 1);
        assertEquals("10.00", text(detail, R.id.txttotal_hours));
        assertEquals("2.00", text(detail, R.id.txt_overtime_hours));
        assertEquals("8.00", text(detail, R.id.txt_remaning_hours));
        assertEquals("$80.00", text(detail, R.id.txtearning));
        assertEquals("$15.00", text(detail, R.id.txt_overtime_rate));
        assertEquals("$110.00", text(detail, R.id.txt_total_earning));
        assertEquals("$6.00", text(detail, R.id.tvtips));

        // 10 hours a day before overtime: the row's calculator shows none
        post("updateemployee", "login_key", bossKey, "emp_id", empId, "overtime", "10hpd");
        row(0).findViewById(R.id.btncalcuator).performClick();
        assertTrue(screen() instanceof CalculateclockinoutFragmentEmp);
        View calc = screen().getView();
        waitFor("the punch's calculation", () -> text(calc, R.id.txt_total_earning).length() > 1);
        assertEquals("0.00", text(calc, R.id.txt_overtime_hours));
        assertEquals("$100.00", text(calc, R.id.txt_total_earning));
    }

    @Test
    public void printOpensTheReport() throws Exception {
        devicePunch(at(3, 9, 0), at(3, 15, 0), "6.0", "0");
        grid(open(day, day));
        // On this screen the save button is visible and acts as print.
        assertEquals(View.VISIBLE, EmployeeDashBoardActivity.txt_save.getVisibility());
        EmployeeDashBoardActivity.txt_save.performClick();
        android.webkit.WebView web = screen().getView().findViewById(R.id.myWebViewPrint);
        waitFor("the printout", () -> shadowOf(web).getLastLoadedUrl() != null);
        // The printout is fetched from the URL the WebView loaded and must hold the employee's
        // name and the 6-hour, 60 earning totals.
        String html = new String(new URL(shadowOf(web).getLastLoadedUrl()).openStream().readAllBytes(), StandardCharsets.UTF_8);
        assertTrue(html, html.contains("Eve Worker") && html.contains("Total hours: 6.00") && html.contains("Total earnings: 60.00"));
    }

    @Test
    public void weeklyRuleCountsOvertimePerWeekAndAutoLunchIsUnpaid() {
        post("updateemployee", "login_key", bossKey, "emp_id", empId, "overtime", "40hpw", "autolunch_after", "8");
        post("changestatus", "login_key", bossKey, "emp_id", empId, "key", "is_autolunch_enable", "status", "0");
        post("editcompany", "login_key", bossKey, "company_name", "Bea Co", "lunch_hour", "1");
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, so today's Sunday lies DAY_OF_WEEK − 1
        // days back, and 21 more reaches three weeks earlier. On a Wednesday (4) that gives 24.
        int back = 20 + Calendar.getInstance().get(Calendar.DAY_OF_WEEK); // the Sunday three weeks back
        // Monday to Friday, 9 hours a day; then 10 hours on the next Monday
        for (int d = 1; d <= 5; d++) devicePunch(at(back - d, 8, 0), at(back - d, 17, 0), "9.0", "0");
        devicePunch(at(back - 8, 8, 0), at(back - 8, 18, 0), "10.0", "0");
        // back − 13 is the following Saturday, so the range covers two whole Sunday-to-Saturday
        // weeks.
        String from = date(at(back, 12, 0)), to = date(at(back - 13, 12, 0));

        JsonObject d = post("getpunchingdata", "login_key", bossKey, "emp_id", empId, "from_date", from, "to_date", to);
        JsonArray overtime = d.getAsJsonArray("overtime");
        assertEquals(1, overtime.size());
        assertEquals(from, overtime.get(0).getAsJsonObject().get("overtime_date").getAsString());
        // Only the first week passes 40, by 45 − 40 = 5 hours, and its overtime is dated on the
        // week's Sunday.
        assertEquals("5.00", overtime.get(0).getAsJsonObject().get("overtime_hours").getAsString());
        assertEquals(6, d.getAsJsonArray("autolunch").size());
        assertEquals("55.00", d.get("total_hours").getAsString());
        // All six punches run past 8 hours, so each loses a 1-hour unpaid lunch: 6 hours.
        assertEquals("6.00", d.get("total_lunch_hours").getAsString());
        // 55 hours less 6 unpaid, 5 of them at half again
        assertEquals("515.00", d.get("total_earning").getAsString());
        // 55 − 6 = 49 paid hours; 5 at 15 = 75 and 44 at 10 = 440, which gives 515.
        assertEquals("75.00", d.get("total_overtime_earning").getAsString());
        assertEquals("515.00", post("getemployessreport", "login_key", bossKey, "from_date", from, "to_date", to, "emp_type", "weekly")
                .get("totalearnings").getAsString());

        // a punch's calculation covers its week
        String wednesday = d.getAsJsonArray("punching").get(2).getAsJsonObject().get("track_id").getAsString();
        JsonObject c = post("punchingcalculation", "login_key", bossKey, "emp_id", empId, "track_id", wednesday).getAsJsonObject("data");
        assertEquals("45.00", c.get("hours").getAsString());
        assertEquals("5.00", c.get("auto_lunch_punch_hours").getAsString());
        // 45 hours less 5 lunch hours leaves 40 paid; less 5 overtime leaves 35 at the base rate,
        // 350, plus 75 makes 425.
        assertEquals("35.00", c.get("remaining_hours").getAsString());
        assertEquals("350.00", c.get("earning_without_overtime").getAsString());
        assertEquals("425.00", c.get("total_earning").getAsString());
    }

    @Test
    public void rangeRunsForwardAtMost90DaysAndFromSundayToSaturdayUnderAWeeklyRule() {
        devicePunch(at(3, 9, 0), at(3, 10, 0), "1.0", "0");
        int calls = server.calls.size();
        // A from date after the to date is refused before any request is made.
        open(day, date(at(5, 0, 0)));
        assertEquals(app.getString(R.string.txt_from_date_less), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        // From 95 to 3 days back spans 92 days, over the limit; the call check below covers both
        // refusals.
        open(date(at(95, 0, 0)), day);
        assertEquals(app.getString(R.string.txt_from_date_less_of_six_month1), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertFalse(server.calls.subList(calls, server.calls.size()).contains("getpunchingdata"));
        // 90 days are asked for
        View v = open(date(at(92, 0, 0)), date(at(2, 0, 0)));
        grid(v);

        // under a weekly rule the range is picked in whole weeks: a Sunday to a Saturday
        Pref.setValue(app, "overtime", "40hpw");
        for (int i = 0; i < 2; i++) {
            EditText field = v.findViewById(i == 0 ? R.id.txtfromdate : R.id.txttodate);
            field.performClick();
            shadowOf(android.os.Looper.getMainLooper()).idle();
            // The picker is shown through the activity's platform fragment manager, not the
            // support one, under this tag.
            DatePickerDialog dpd = (DatePickerDialog) activity.getFragmentManager().findFragmentByTag("Datepickerdialog");
            for (Calendar c : dpd.getSelectableDays()) assertEquals(i == 0 ? Calendar.SUNDAY : Calendar.SATURDAY, c.get(Calendar.DAY_OF_WEEK));
            Calendar week = dpd.getSelectableDays()[88 + i];
            dpd.onDayOfMonthSelected(week.get(Calendar.YEAR), week.get(Calendar.MONTH), week.get(Calendar.DAY_OF_MONTH));
            dpd.getDialog().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_ok).performClick();
            // Confirming a picked day writes it into the field in the same "yyyy-MMM-dd" form
            // date() produces.
            assertEquals(date(week.getTimeInMillis() / 1000), field.getText().toString());
        }
    }
}
