/*
 * Drives the boss's side of the app under Robolectric against a server started once for the class.
 * Before each test the local database is cleared and the boss logs in afresh. Tests seed data
 * straight on the server through hire, devicePunch and post, then work the real screens. They
 * check both what the screens show and what the server stored. Helpers open the employee list from
 * home, find a row by binding the adapter's views, open an employee's details and fill the
 * add-employee form. waitFor polls until the app's requests have come back.
 */
package com.obtezo;

import static com.obtezo.TestSupport.fromHome;
import static com.obtezo.TestSupport.ok;
import static com.obtezo.TestSupport.tap;
import static com.obtezo.TestSupport.text;
import static com.obtezo.TestSupport.pickToday;
import static com.obtezo.TestSupport.post;
import static com.obtezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Application;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Spinner;

import androidx.fragment.app.FragmentActivity;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarDataSet;
import com.google.gson.JsonObject;
import com.karumi.dexter.DexterActivity;
import com.obtezo.DashBoard.AddEmployeeActivity;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.DashBoard.GoogleMapActivity;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.FirstEmplSmilyActivity;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.LoginActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.TutorialActivity;
import com.obtezo.model.UserInfo;
import com.obtezo.stub.Store;
import com.obtezo.stub.StubServer;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.nio.file.Files;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/** The boss's employees, dashboard, company report, map and company profile, through the app's screens against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class BossEmployeesTest {
    /**
     * Read directly by the tests: store holds the rows, calls lists the request names in order,
     * and file returns uploaded bytes by file name.
     */
    static StubServer server;
    Context app;
    UserInfo boss;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        TestSupport.forgetDatabase();
        boss = TestSupport.logInBoss();
        // Granted in advance, so the add-employee screen can find the phone permission already
        // granted; addScreen still handles the Dexter screen if it opens anyway.
        shadowOf((Application) app).grantPermissions(Manifest.permission.READ_PHONE_NUMBERS);
        // the settings' switches play a sound
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
    }

    /** An employee of the boss (New York time), added on the server; returns his e-mail. */
    String hire(String firstname) {
        // A random UUID keeps each address unique, so hiring the same first name twice never
        // collides in the server's store.
        String email = firstname.toLowerCase() + "-" + UUID.randomUUID() + "@example.com";
        // Posted with the boss's login key, so the hire joins the boss's company. The time zone
        // matches the one devicePunch sends.
        post("createemployee", "login_key", boss.employee.login_key, "email", email, "firstname", firstname, "lastname", "Worker",
                "phone_number", "5551234567", "employee_type", "0", "timezone", "America/New_York");
        return email;
    }

    JsonObject row(String email) {
        // Null once no employee row has that e-mail; bossDeletesAnArchivedEmployee waits for
        // exactly that.
        return server.store.find("employee", "email", email);
    }

    /** A punch made on the employee's device and sent by its sync: today, from the hour for the hours, at 10 an hour. */
    static void devicePunch(String email, int from, int hours, String gps) {
        // Today in the JVM's default zone at the given hour and minute 0. Seconds and milliseconds
        // keep their current values.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, from);
        day.set(Calendar.MINUTE, 0);
        // Whole seconds since the epoch, the unit of the in and out time fields sent with the
        // punch.
        long in = day.getTimeInMillis() / 1000;
        // The out time is in plus hours × 3600, and the earning is hours × 10. For example, 8
        // hours from 1 gives an out time of in + 28800 and an earning of 80.
        ServerSteps.synced(ServerSteps.employeeKey(email), "time_tracking", "emp_inTime", "" + in, "emp_outTime", "" + (in + hours * 3600L),
                "hours", "" + hours, "earning", "" + hours * 10, "emp_inTimeGPS", gps, "emp_outTimeGPS", gps, "timezone", "America/New_York");
    }

    /** The employee list once it shows a row for each name. */
    Activity employees(String... names) {
        Activity list = fromHome(R.id.layout_emp);
        // Waits for each name in turn. With no names it only opens the list and returns.
        for (String name : names) waitFor("the row of " + name, () -> find(DashboardFragment.lvItems, name) != null);
        return list;
    }

    /** The row whose name starts with name, bound afresh; null while there is none. */
    static View find(ListView list, String name) {
        // The adapter stays null until the first page arrives; that counts as no row.
        for (int i = 0; list.getAdapter() != null && i < list.getAdapter().getCount(); i++) {
            // A null convertView makes the adapter build a new row, so its texts are current even
            // for rows never scrolled into view.
            View v = list.getAdapter().getView(i, null, list);
            // Prefix match: the first row whose name begins with the text wins, so "Al" would also
            // match "Alan".
            if (text(v, R.id.tvname).startsWith(name)) return v;
        }
        return null;
    }

    /** An employee's details, opened from his row of the list. */
    EmployeeDashBoardActivity details(String name) {
        employees(name);
        // The row is a fresh binding, not a child of the ListView, so its own click listener is
        // fired directly.
        find(DashboardFragment.lvItems, name).findViewById(R.id.ln_main_custom_boss).performClick();
        return (EmployeeDashBoardActivity) TestSupport.nextActivity("the employee's details");
    }

    static View screen(FragmentActivity a) {
        // Idles the main looper so pending fragment transactions finish first. The details and the
        // edit form replace each other in frame_main_container, so callers ask again after every
        // switch instead of keeping a view.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_main_container).getView();
    }

    /** The add-employee screen from the list's button, with its time zones and the phone permission's check done. */
    static AddEmployeeActivity addScreen() {
        tap(DashboardFragment.fab);
        AddEmployeeActivity add = (AddEmployeeActivity) TestSupport.nextActivity("the add-employee screen");
        // the phone permission's check runs in Dexter's screen unless the permission was seen granted already
        Intent check = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
        // peekNextStartedActivity leaves the intent queued, so it is consumed here only when it is
        // Dexter's screen; otherwise the next launch is left for the caller.
        if (check != null && check.getComponent().getClassName().equals(DexterActivity.class.getName()))
            TestSupport.nextActivity("the permission check");
        Spinner zones = add.findViewById(R.id.sp_timezone);
        // The spinner gets its adapter once the time zones have loaded, and add() reads it.
        waitFor("the time zones", () -> zones.getAdapter() != null);
        return add;
    }

    static void add(AddEmployeeActivity add, String first, String email) {
        ((EditText) add.findViewById(R.id.edFirstname)).setText(first);
        ((EditText) add.findViewById(R.id.edLastname)).setText("Worker");
        ((EditText) add.findViewById(R.id.edPhone)).setText("5551234567");
        ((EditText) add.findViewById(R.id.edEmail)).setText(email);
        Spinner zones = add.findViewById(R.id.sp_timezone);
        for (int i = 0; i < zones.getAdapter().getCount(); i++) {
            // Eastern Time is the label that bossAddsTwoEmployees… later finds stored as
            // America/New_York.
            if (zones.getAdapter().getItem(i).equals("Eastern Time")) {
                zones.setSelection(i);
                // setSelection alone does not run the listener at once, so onItemSelected is
                // called by hand so the screen records the zone before saving.
                zones.getOnItemSelectedListener().onItemSelected(zones, null, i, i);
            }
        }
        // Save is an options-menu item, so it is clicked through the activity's shadow.
        shadowOf(add).clickMenuItem(R.id.menu_save);
    }

    @Test
    public void bossAddsTwoEmployeesAndAnEmptyNameOrABadEmailIsRefused() {
        // addresses of their own: the stand-in server lives as long as the test run
        String ann = "ann-" + UUID.randomUUID() + "@example.com", ben = "ben-" + UUID.randomUUID() + "@example.com";
        // Opening the list first puts DashboardFragment.fab in place for addScreen.
        employees("Bob");
        AddEmployeeActivity add = addScreen();
        // The same screen takes three saves. An empty first name is refused, then an address whose
        // '@' became '.', and only the third save goes through.
        add(add, "", ann);
        ok(add.getString(R.string.txt_please_fill_all_detail));
        add(add, "Ann", ann.replace('@', '.'));
        ok(add.getString(R.string.txt_invalid_email));
        add(add, "Ann", ann);
        // the first employee is celebrated
        assertEquals(FirstEmplSmilyActivity.class.getName(), TestSupport.nextStarted("the first employee's screen").getComponent().getClassName());

        // For the second hire the test waits for the add screen to finish instead of a celebration
        // screen.
        add = addScreen();
        add(add, "Ben", ben);
        waitFor("the screen to close", add::isFinishing);
        assertEquals("Ben", Store.text(row(ben), "firstname"));
        // The label picked in the spinner is stored as the zone id.
        assertEquals("America/New_York", Store.text(row(ann), "timezone"));
        assertEquals(boss.employee.cmp_id, Store.text(row(ben), "cmp_id"));
    }

    @Test
    public void anAddedEmployeeLogsInAndReachesTheEmployeeHome() {
        String email = hire("Cat");
        // Clears the logged-in flag left by the boss's login, so the login screen starts as it
        // would for a new user.
        Global.storePreference("IS_LOGIN", false);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edemail)).setText(email);
        ((EditText) login.findViewById(R.id.edpassword)).setText(ServerSteps.mailedPassword(email));
        login.findViewById(R.id.btnlogin).performClick();
        // The screen after login has its own btnlogin, which moves on to the home screen.
        TestSupport.nextActivity("the welcome steps").findViewById(R.id.btnlogin).performClick();
        Activity home = TestSupport.nextActivity("the employee home");
        assertTrue(home instanceof HomeActivity);
        // An employee home shows the employee layout and hides the boss's.
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_employee).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.lay_boss).getVisibility());
    }

    @Test
    public void bossEditsAnEmployee() {
        String email = hire("Dan");
        EmployeeDashBoardActivity a = details("Dan");
        // Edit swaps the fragment, so screen(a) is read again to get the form.
        screen(a).findViewById(R.id.tvedit).performClick();
        View edit = screen(a);
        Spinner zones = edit.findViewById(R.id.sp_timezone);
        waitFor("the time zones", () -> zones.getAdapter() != null);
        ((EditText) edit.findViewById(R.id.edtpay_rate)).setText("15");
        ((EditText) edit.findViewById(R.id.edLastname)).setText("Baker");
        // The vacation total and hours left get 32 and 20; the sick total and hours left get 12
        // and 7.
        int[] fields = {R.id.edt_total_vacation_hours, R.id.edt_vacation_hours_left, R.id.edt_total_sick_hours, R.id.edt_sick_hours_left};
        String[] hours = {"32", "20", "12", "7"};
        for (int i = 0; i < 4; i++) ((EditText) edit.findViewById(fields[i])).setText(hours[i]);
        // The save button is a static field of the activity, reached without a view lookup.
        EmployeeDashBoardActivity.txt_save.performClick();
        // The details are back once tvedit exists in the current fragment again.
        waitFor("the details again", () -> screen(a).findViewById(R.id.tvedit) != null);
        assertEquals("15", text(screen(a), R.id.txtPayrate));
        assertEquals("15", Store.text(row(email), "pay_rate"));
        assertEquals("Baker", Store.text(row(email), "lastname"));
        // the hours left he typed stand, and come back in the form
        screen(a).findViewById(R.id.tvedit).performClick();
        // Reopening the form shows the four typed values as they were saved.
        for (int i = 0; i < 4; i++) assertEquals(hours[i], text(screen(a), fields[i]));

        // then Dan takes 4 hours of vacation on his device
        ServerSteps.synced(ServerSteps.employeeKey(email), "leaves", "date_start", "1739059200", "date_end", "1739059200", "hours", "4", "type", "1");
        // Four vacation hours taken from the 20 left gives 16. details() reopens the list and the
        // employee, so the figure is loaded afresh.
        assertEquals("16", text(screen(details("Dan")), R.id.txt_unused_vacation));
    }

    @Test
    public void bossSwitchesASetting() {
        String email = hire("Eve");
        EmployeeDashBoardActivity a = details("Eve");
        // A new hire starts with istrustable 0.
        assertEquals("0", Store.text(row(email), "istrustable"));
        screen(a).findViewById(R.id.switch_trustable).performClick();
        // The switch sends its request in the background, so the stored flag is polled.
        waitFor("the employee to be trusted", () -> Store.text(row(email), "istrustable").equals("1"));
    }

    @Test
    public void bossSetsATabletPin() {
        String email = hire("Fay");
        EmployeeDashBoardActivity a = details("Fay");
        screen(a).findViewById(R.id.switch_tablet_pin).performClick();
        // The PIN prompt is the latest dialog shown.
        Dialog pin = ShadowAlertDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.edtpasscode)).setText("4321");
        pin.findViewById(R.id.btnupdate).performClick();
        waitFor("the PIN", () -> Store.text(row(email), "passcode").equals("4321"));
        // Saving a PIN also sets is_passcode_enable to 1.
        assertEquals("1", Store.text(row(email), "is_passcode_enable"));
    }

    /** No request is under way: no progress dialog is up. */
    static boolean settled() {
        // Only the latest dialog is checked: a progress dialog still showing means a request has
        // not come back.
        Dialog d = ShadowDialog.getLatestDialog();
        return !(d instanceof ProgressDialog && d.isShowing());
    }

    @Test
    public void bossTurnsSettingsOnThroughTheirLabels() {
        String email = hire("Lee");
        EmployeeDashBoardActivity a = details("Lee");
        // The call log is counted from here, so one label click can be shown to send changestatus
        // exactly once.
        int calls = server.calls.size();
        screen(a).findViewById(R.id.txt_trustable).performClick();
        // settled() makes sure no second request is still under way before the calls are counted.
        waitFor("the employee to be trusted", () -> Store.text(row(email), "istrustable").equals("1") && settled());
        assertEquals(1, Collections.frequency(server.calls.subList(calls, server.calls.size()), "changestatus"));

        // The off label opens the same PIN dialog as the switch.
        screen(a).findViewById(R.id.txt_tablet_pin_off).performClick();
        Dialog pin = ShadowAlertDialog.getLatestDialog();
        ((EditText) pin.findViewById(R.id.edtpasscode)).setText("4321");
        pin.findViewById(R.id.btnupdate).performClick();
        waitFor("the PIN", () -> Store.text(row(email), "passcode").equals("4321") && settled());
        assertEquals("1", Store.text(row(email), "is_passcode_enable"));
    }

    @Test
    public void bossSendsANewPasswordByMail() {
        String email = hire("Gil");
        EmployeeDashBoardActivity a = details("Gil");
        String old = ServerSteps.mailedPassword(email);
        screen(a).findViewById(R.id.tvGeneratePwd).performClick();
        // Confirms the dialog that asks how the generated password should be received.
        ok("How you want to receive generated password?");
        waitFor("the new password", () -> !ServerSteps.mailedPassword(email).equals(old));
        // The newly mailed password logs in with responseCode 200.
        assertEquals(200, post("login", "email", email, "password", ServerSteps.mailedPassword(email)).get("responseCode").getAsInt());
    }

    @Test
    public void bossArchivesAnEmployeeAndRestoresHim() {
        String email = hire("Hal");
        employees("Hal");
        // Delete on the active list archives the employee; the row stays on the server with
        // archived set to 1.
        find(DashboardFragment.lvItems, "Hal").findViewById(R.id.layout_delete).performClick();
        ok("Are you sure you want to delete employee?");
        // A count of 1 leaves only the boss's row.
        waitFor("the archived employee to leave the list", () -> DashboardFragment.lvItems.getAdapter().getCount() == 1);
        assertEquals("1", Store.text(row(email), "archived"));

        // Switches the fragment to the archived list.
        tap(DashboardFragment.lvItems.getRootView().findViewById(R.id.txt_archived));
        waitFor("the archive", () -> find(DashboardFragment.lvItems_archived, "Hal") != null);
        // his details can still be seen
        find(DashboardFragment.lvItems_archived, "Hal").findViewById(R.id.tvname).performClick();
        // An archived employee's details still open, showing his e-mail.
        assertEquals(email, text(screen((FragmentActivity) TestSupport.nextActivity("his details")), R.id.txtemail));
        find(DashboardFragment.lvItems_archived, "Hal").findViewById(R.id.layout_restore).performClick();
        ok("Are you sure you want to restore employee?");
        // Restoring empties the archive and sets archived back to 0.
        waitFor("the archive to empty", () -> DashboardFragment.lvItems_archived.getAdapter().getCount() == 0);
        assertEquals("0", Store.text(row(email), "archived"));
    }

    @Test
    public void bossDeletesAnArchivedEmployee() {
        String email = hire("Ida");
        // Deleted on the server first, so the employee starts out archived. Deleting from the
        // archive then removes the row entirely.
        post("deleteemployee", "login_key", boss.employee.login_key, "emp_id", Store.text(row(email), "emp_id"));
        employees("Bob");
        tap(DashboardFragment.lvItems.getRootView().findViewById(R.id.txt_archived));
        waitFor("the archive", () -> find(DashboardFragment.lvItems_archived, "Ida") != null);
        find(DashboardFragment.lvItems_archived, "Ida").findViewById(R.id.layout_delete).performClick();
        ok("Are you sure you want to delete employee?");
        waitFor("the employee to be gone", () -> row(email) == null);
        waitFor("the archive to empty", () -> DashboardFragment.lvItems_archived.getAdapter().getCount() == 0);
    }

    @Test
    public void bossLogsAnEmployeeOutRemotely() {
        String email = hire("Jon");
        // Gives the employee a login key, so there is a session to end.
        ServerSteps.employeeKey(email);
        employees("Jon");
        find(DashboardFragment.lvItems, "Jon").findViewById(R.id.layout_logout).performClick();
        ok("Are you sure you want to logout?");
        // A remote logout leaves the stored login_key empty.
        waitFor("the employee's session to end", () -> Store.text(row(email), "login_key").isEmpty());
    }

    @Test
    public void dailySummaryShowsTodaysFiguresFromThePunches() {
        String ann = hire("Ann");
        hire("Ben");
        // Only the first hire punches: 8 hours starting at 1.
        devicePunch(ann, 1, 8, "0,0");
        View v = fromHome(R.id.layout_daily_summary).findViewById(R.id.activity_main);
        // Three employees in all: the boss and the two hires.
        waitFor("the totals", () -> text(v, R.id.txt_tot_emp).equals("3"));
        assertEquals("1", text(v, R.id.txt_tot_punch_in_emp));
        v.findViewById(R.id.btn_punch_in_emp).performClick();
        ListView punchedIn = v.findViewById(R.id.emp_list);
        assertEquals(View.VISIBLE, punchedIn.getVisibility());
        View annRow = punchedIn.getAdapter().getView(0, null, punchedIn);
        assertTrue(text(annRow, R.id.txt_emp_name).startsWith("ANN WORKER"));
        // 8 hours show with two decimals.
        assertEquals("8.00", text(annRow, R.id.txt_hours));
        // the day's earnings chart has a bar for her
        v.findViewById(R.id.btn_daily_earning).performClick();
        BarChart earned = v.findViewById(R.id.daily_earn).findViewById(R.id.m_chart);
        // 8 hours at 10 an hour makes her bar 80.
        assertEquals(80f, ((BarDataSet) earned.getData().getDataSetByIndex(0)).getEntryForIndex(0).getY(), 0);
    }

    @Test
    public void companyReportShowsEachEmployeesFiguresAndPrints() throws Exception {
        String ann = hire("Ann");
        String ben = hire("Ben");
        devicePunch(ann, 1, 8, "0,0");
        devicePunch(ben, 1, 10, "0,0");
        View base = fromHome(R.id.layout_company_report).findViewById(android.R.id.content);
        // The date fields take this pattern in US month names, and both are set to today for a
        // one-day report.
        String today = new java.text.SimpleDateFormat("yyyy-MMM-dd", java.util.Locale.US).format(new java.util.Date());
        ((EditText) base.findViewById(R.id.txtfromdate)).setText(today);
        ((EditText) base.findViewById(R.id.txttodate)).setText(today);
        base.findViewById(R.id.btnGo).performClick();
        // 8 + 10 hours make 18.00.
        waitFor("the totals", () -> text(base, R.id.tv_total_hours).equals("18.00"));
        // Ben's 2 hours past 8 a day are paid half again on top
        assertEquals("2.00", text(base, R.id.tv_total_overrime_hours));
        // The 18 hours at 10 give 180. The 2 overtime hours at half of 10 add 2 × 5 = 10, for
        // 190.00. His row alone is 100 + 10 = 110.
        assertEquals("190.00", text(base, R.id.tv_total_earnings));
        ListView rows = base.findViewById(R.id.gvItems);
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            View r = rows.getAdapter().getView(i, null, rows);
            // Only his row's earnings are checked; the row is found by full name.
            if (text(r, R.id.tv_fullname_user).equals("Ben Worker")) assertEquals("$110.00", text(r, R.id.tv_earnings));
        }

        // Printing uploads a page to the server and loads its URL into the WebView; the file name
        // is the URL's last path segment.
        base.findViewById(R.id.txt_save).performClick();
        WebView print = base.findViewById(R.id.myWebViewPrint);
        waitFor("the printout", () -> shadowOf(print).getLastLoadedUrl() != null);
        String url = shadowOf(print).getLastLoadedUrl();
        String page = new String(server.file(url.substring(url.lastIndexOf('/') + 1)), "UTF-8");
        // The page's table row for him holds hours, overtime and earnings in that order.
        assertTrue(page, page.contains("Ben Worker</td><td>10.00</td><td>2.00</td><td>110.00"));
    }

    @Test
    public void mapScreenListsAnEmployeesPunchPoints() {
        String email = hire("Kim");
        devicePunch(email, 1, 3, "40.7,-74.0");
        // Two punches on the same day at different GPS points.
        devicePunch(email, 6, 2, "40.8,-73.9");
        employees("Kim");
        find(DashboardFragment.lvItems, "Kim").findViewById(R.id.layout_map).performClick();
        GoogleMapActivity map = (GoogleMapActivity) TestSupport.nextActivity("the map screen");
        pickToday(map, map.findViewById(R.id.txtfromdate));
        pickToday(map, map.findViewById(R.id.txttodate));
        ListView days = map.findViewById(R.id.gvItems);
        waitFor("the punch days", () -> days.getAdapter() != null);
        // Both punches fall on today, so there is one day row with two points.
        assertEquals(1, days.getAdapter().getCount());
        AdapterView<?> points = days.getAdapter().getView(0, null, days).findViewById(R.id.grid_punch_data);
        assertEquals(2, points.getAdapter().getCount());
        // a point opens the map of its punch
        points.getAdapter().getView(0, null, points).findViewById(R.id.layout).performClick();
        // The first point's map gets the punch's latitude as an extra.
        assertEquals("40.7", TestSupport.nextStarted("the punch's map").getStringExtra("punch_in_lat"));
    }

    @Test
    public void bossEditsTheCompanyProfileWithItsLogo() throws Exception {
        Activity a = fromHome(R.id.layout_company_profile);
        EditText name = a.findViewById(R.id.edCompanyname);
        // The form is filled from the server, so the stored name shows up once it loads.
        waitFor("the company", () -> name.getText().toString().equals("Acme"));
        name.setText("Acme Bakery");
        ((EditText) a.findViewById(R.id.edPayrate)).setText("12");
        File logo = new File(app.getCacheDir(), "logo.png");
        // A four-byte file serves as the logo; after upload only its length, 4, is checked.
        Files.write(logo.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        a.findViewById(R.id.ivlogo).performClick();
        AlertDialog pick = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the picker dialog starts an activity for a result.
        shadowOf(pick).clickOnItem(1);
        // The result is fed back as if that activity had returned the file's URI.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(logo)));
        // btnSignup sends the profile together with the picked logo.
        a.findViewById(R.id.btnSignup).performClick();
        ok("Company details updated successfully.");
        JsonObject company = server.store.find("company", "cmp_id", boss.employee.cmp_id);
        assertEquals("Acme Bakery", Store.text(company, "company_name"));
        assertEquals("12", Store.text(company, "pay_rate"));
        String pic = Store.text(company, "profilepic");
        assertEquals(4, server.file(pic.substring(pic.lastIndexOf('/') + 1)).length);
    }

    /** Waits for the first page of 10 rows, shows the last one and waits for the rest: total rows, each once. */
    static void assertPages(ListView list, int total) {
        // Pages are 10 rows, and binding row 9, the last, asks for the next page.
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        list.getAdapter().getView(9, null, list);
        waitFor("the second page", () -> list.getAdapter().getCount() >= total);
        Set<String> names = new HashSet<>();
        for (int i = 0; i < list.getAdapter().getCount(); i++) names.add(text(list.getAdapter().getView(i, null, list), R.id.tvname));
        // Both the row count and the number of distinct names must equal total, so no row came
        // twice.
        assertEquals(total, list.getAdapter().getCount());
        assertEquals(total, names.size());
    }

    @Test
    public void bothListsLoadTheirNextPageAtTheLastRowAndTheFreePlanAddsPastAnyCap() {
        // Each round hires one employee to keep and one that is deleted at once, giving 11 active
        // and 11 archived.
        for (int i = 0; i < 11; i++) {
            hire("P" + (char) ('a' + i));
            String gone = hire("Q" + (char) ('a' + i));
            post("deleteemployee", "login_key", boss.employee.login_key, "emp_id", Store.text(row(gone), "emp_id"));
        }
        employees();
        // the boss and 11 employees
        assertPages(DashboardFragment.lvItems, 12);
        // subscripId 1 (the free plan) puts no limit on the employees
        tap(DashboardFragment.fab);
        // Past 11 employees the button still opens the add screen.
        assertEquals(AddEmployeeActivity.class.getName(), TestSupport.nextStarted("the add-employee screen").getComponent().getClassName());

        tap(DashboardFragment.lvItems.getRootView().findViewById(R.id.txt_archived));
        assertPages(DashboardFragment.lvItems_archived, 11);
    }

    @Test
    public void aBossLoggedInElsewhereIsSentOutOfTheList() {
        // Changing the stored key makes the app's key stale, as if the boss had logged in on
        // another device.
        server.store.find("employee", "emp_id", boss.employee.emp_id).addProperty("login_key", "another-device");
        fromHome(R.id.layout_emp);
        ok(app.getString(R.string.txt_you_are_currently_logged_into_another_device));
        // The default of true means reading false proves the flag was really stored as false.
        assertFalse(Global.getPreference("IS_LOGIN", true));
        assertEquals(TutorialActivity.class.getName(), TestSupport.nextStarted("the tutorial").getComponent().getClassName());
    }
}
