/*
 * Drives the boss's side of the app through Robolectric. Each test seeds a boss and his employee
 * Eve on the stub server and stores the boss as the signed-in user. It then opens Eve's dashboard
 * fragments or the home report screens, taps their controls and waits for the server-backed lists
 * and totals to change. Records that Eve enters on her own device are put in through
 * ServerSteps.synced, and a later sync with her key shows what her device gets back after the
 * boss's edits. The static helpers work the date and hours pickers, the February 2024 range, list
 * rows and the employee choosers.
 */
package com.obtezo;

import static com.obtezo.TestSupport.nextActivity;
import static com.obtezo.TestSupport.nextController;
import static com.obtezo.TestSupport.tap;
import static com.obtezo.TestSupport.text;
import static com.obtezo.ServerSteps.day;
import static com.obtezo.ServerSteps.synced;
import static com.obtezo.TestSupport.post;
import static com.obtezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Looper;
import android.view.View;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.NumberPicker;

import androidx.fragment.app.Fragment;

import com.google.gson.JsonObject;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/** The boss's leave, advance, mileage and comp time jobs and reports, through the app's screens against stubs/server. */
@RunWith(RobolectricTestRunner.class)
public class BossRecordsTest {
    /**
     * The Robolectric application, used as the Context for Pref values and for storing the
     * signed-in boss.
     */
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by bossAndEmployee before each test. key is the boss's login_key, empId is handed to the
     * dashboard through Pref, and empKey lets a test sync records as if from Eve's device.
     */
    String key, empId, empKey;

    /** A boss (company allowance 40 vacation and 16 sick hours, $20 an hour, $0.50 a mile) and his employee Eve. */
    @Before
    public void bossAndEmployee() throws Exception {
        // Readies the stub server through TestSupport before any request is posted.
        TestSupport.server();
        // A random address keeps each test's boss account distinct, so registering does not
        // collide with an account from another test.
        String email = "boss-" + UUID.randomUUID() + "@example.com";
        post("profile", "type", "register", "email", email, "password", "secret", "firstname", "Bea", "lastname", "Boss");
        // This first login only yields a key for the profile update below.
        String first = post("login", "email", email, "password", "secret").getAsJsonObject("userInfo").getAsJsonObject("employee").get("login_key").getAsString();
        post("profile", "type", "update", "login_key", first, "company_name", "Acme", "pay_rate", "20", "mile_rate", "0.5",
                "vacation_hour", "40", "sick_hour", "16");
        // The userInfo stored on the device and the key the tests use both come from this second
        // login, taken after the update.
        JsonObject userInfo = post("login", "email", email, "password", "secret").getAsJsonObject("userInfo");
        // Stores the boss as the signed-in user, so the screens built later act for him.
        LoginActivity.storeUser(app, new JSONObject(userInfo.toString()), email, "secret");
        key = userInfo.getAsJsonObject("employee").get("login_key").getAsString();
        String[] eve = employee("Eve");
        empId = eve[0];
        empKey = eve[1];
    }

    /** A new employee of the boss, signed in on his device: his emp_id and login_key. */
    String[] employee(String name) {
        // A unique address for each call, so a test may add further employees such as Olga.
        String email = name.toLowerCase() + "-" + UUID.randomUUID() + "@example.com";
        // The employee is created under the boss's key, and updateemployee then sets the first
        // name that the chooser and report rows are matched on.
        String id = ServerSteps.employee(key, email);
        post("updateemployee", "login_key", key, "emp_id", id, "firstname", name);
        // The second value is the employee's own login_key, found by email, for syncing records as
        // his device would.
        return new String[]{id, ServerSteps.employeeKey(email)};
    }

    /** Opens Eve's dashboard as her list row does and taps one of its items. */
    Fragment dashboard(int item) {
        // The dashboard reads whose records to show from Pref, so emp_id must be set before the
        // activity is built.
        Pref.setValue(app, "emp_id", empId);
        // display_report is also set before setup; every dashboard test runs with it at no.
        Pref.setValue(app, "display_report", "no");
        EmployeeDashBoardActivity a = Robolectric.buildActivity(EmployeeDashBoardActivity.class).setup().get();
        a.findViewById(item).performClick();
        // The item's click commits a fragment transaction. Idling the main looper runs it, so the
        // fragment and its view exist before the lookup below.
        shadowOf(Looper.getMainLooper()).idle();
        return a.getSupportFragmentManager().findFragmentById(R.id.frame_main_container);
    }

    /** Taps a date field and picks the day (month 0-11) in the picker it opens. */
    static void pick(View field, int year, int month, int day) {
        // The date field opens its picker dialog, which is then taken as the latest dialog shown.
        field.performClick();
        Dialog d = ShadowDialog.getLatestDialog();
        // Some fields open a platform DatePickerDialog, confirmed through its positive button;
        // others open a custom dialog with datePicker1 and btnOkPicker. In both, month is
        // zero-based, so 1 is February.
        if (d instanceof DatePickerDialog) {
            ((DatePickerDialog) d).updateDate(year, month, day);
            ((DatePickerDialog) d).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        } else {
            ((DatePicker) d.findViewById(R.id.datePicker1)).updateDate(year, month, day);
            d.findViewById(R.id.btnOkPicker).performClick();
        }
        // a dialog button's listener runs from the main looper
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the hours field; returns the picker it opens (its OK not yet tapped). */
    static Dialog hours(View field) {
        field.performClick();
        // Returned unconfirmed, so a test can read the hour wheel's maximum or set minutes before
        // setHours taps OK.
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Sets the hour wheel and confirms with the dialog's OK; the minute wheel keeps whatever value
     * the caller set before.
     */
    static void setHours(Dialog d, int hours) {
        ((NumberPicker) d.findViewById(R.id.hournp)).setValue(hours);
        d.findViewById(R.id.btnok).performClick();
    }

    /** Picks February 2024 on a list screen and taps Go. */
    static void february(View v) {
        // 2024 is a leap year, so Feb 1 to Feb 29 covers the whole month.
        pick(v.findViewById(R.id.txtfromdate), 2024, 1, 1);
        pick(v.findViewById(R.id.txttodate), 2024, 1, 29);
        // Go loads the list for the picked range; callers wait for the result, as it comes from
        // the server.
        v.findViewById(R.id.btnGo).performClick();
    }

    /** Row i of a list, as its adapter shows it. */
    static View row(View v, int list, int i) {
        ListView lv = v.findViewById(list);
        // A row view is built fresh from the adapter with nothing to recycle, so it carries the
        // adapter's click listeners although it is not attached to the list. Building a late row
        // can also make a paging adapter ask for its next page.
        return lv.getAdapter().getView(i, null, lv);
    }

    /** Deletes the first row of a swipe list, confirming. */
    static void delete(View v, int list) {
        // Both buttons are tapped on the same built row, because the yes button of the
        // confirmation is inside the row view.
        View r = row(v, list, 0);
        r.findViewById(R.id.btnDelete).performClick();
        r.findViewById(R.id.btnyes).performClick();
    }

    /** Ticks the named employee in a list of employees and taps Done. */
    static void choose(Activity list, String name) {
        // The chooser fills its list from the server, so its adapter is awaited first.
        waitFor("the employees", () -> ((ListView) list.findViewById(R.id.lst_emp)).getAdapter() != null);
        ListView names = list.findViewById(R.id.lst_emp);
        for (int i = 0; i < names.getAdapter().getCount(); i++) {
            View row = names.getAdapter().getView(i, null, names);
            // This is a prefix match, so every row whose name starts with the text gets ticked;
            // Eve and Olga share no prefix.
            if (text(row, R.id.txt_name).startsWith(name)) row.findViewById(R.id.ch_name).performClick();
        }
        // Done hands the choice back and finishes the chooser; the caller still pauses and resumes
        // its own screen so that screen reads the choice.
        list.findViewById(R.id.txt_done).performClick();
        assertTrue(list.isFinishing());
    }

    static void save(Activity a) {
        // The save is awaited through the screen finishing, so a test reloads its lists only after
        // that.
        tap(a.findViewById(R.id.txt_save));
        waitFor("saved", a::isFinishing);
    }

    @Test
    public void bossAddsEditsAndDeletesALeaveAndTheRemainingHoursFollow() throws Exception {
        View v = dashboard(R.id.layout_leave).getView();
        tap(v.findViewById(R.id.fab));
        Activity add = nextActivity("the screen tapped");
        // The add screen loads the remaining balance from the server, hence the wait for 40.
        waitFor("the balance", () -> text(add, R.id.tvRemainingVal).equals("40"));
        pick(add.findViewById(R.id.edStartdate), 2024, 1, 5);
        pick(add.findViewById(R.id.edEnddate), 2024, 1, 9);
        Dialog picker = hours(add.findViewById(R.id.edTime));
        // The hour wheel's maximum equals the remaining balance, 40 here.
        assertEquals(40, ((NumberPicker) picker.findViewById(R.id.hournp)).getMaxValue());
        setHours(picker, 40);
        save(add);

        // nothing remains: the hours field refuses to open its picker
        tap(v.findViewById(R.id.fab));
        Activity none = nextActivity("the screen tapped");
        waitFor("the balance", () -> text(none, R.id.tvRemainingVal).equals("0"));
        none.findViewById(R.id.edTime).performClick();
        assertEquals(none.getString(R.string.txt_you_have_no_vacation), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());

        // The February range covers the Feb 5 to 9 leave, so the summary shows the balance left
        // after it.
        february(v);
        waitFor("the summary", () -> text(v, R.id.tv_v_remaining).equals("Remaining : 0"));
        tap(v.findViewById(R.id.tv_details));
        // Dates show as year, English month abbreviation and day, from start to end.
        assertEquals("2024-Feb-05 to 2024-Feb-09", text(row(v, R.id.lvItems, 0), R.id.tvDate));

        // the edit may book the leave's own 40 hours again; it keeps 16
        row(v, R.id.lvItems, 0).findViewById(R.id.btnEdit).performClick();
        Activity edit = nextActivity("the screen tapped");
        // While editing, the balance line still reads 0; only the wheel's limit below counts the
        // leave's own hours.
        waitFor("the balance", () -> text(edit, R.id.tvRemainingVal).equals("0"));
        picker = hours(edit.findViewById(R.id.edTime));
        assertEquals(40, ((NumberPicker) picker.findViewById(R.id.hournp)).getMaxValue());
        setHours(picker, 16);
        save(edit);
        // Go reloads the summary after the edit: 40 - 16 = 24 remain.
        v.findViewById(R.id.btnGo).performClick();
        waitFor("the summary", () -> text(v, R.id.tv_v_remaining).equals("Remaining : 24"));

        // Deleting the only leave gives back the whole 40.
        delete(v, R.id.lvItems);
        waitFor("the summary", () -> text(v, R.id.tv_v_remaining).equals("Remaining : 40"));
    }

    @Test
    public void bossEditsAndDeletesTheAdvanceAndMileageEveEnteredOnHerDevice() throws Exception {
        // The last_sync of this first sync is kept, so the closing sync asks for what changed
        // after it.
        String since = synced(empKey, "advances", "advance_id", "0", "adv_date", day("2024-Feb-10"), "amount", "25", "note", "Fuel",
                "extra_hours", "", "job_id", "0", "type", "1").get("last_sync").getAsString();
        synced(empKey, "expenses", "exp_id", "0", "exp_date", day("2024-Feb-11"), "exp_desc", "Site visit", "exp_amount", "50.0",
                "miles", "100", "type", "1");

        // The advances total is the amount itself: 25.00, then 30.00 after the edit.
        editThenDelete(R.id.layout_view_expenses, "Total Expenses/Advances: $", "25.00", R.id.edAmount, "25", "30", "30.00");
        // The mileage total is miles times the boss's $0.50 rate: 100 × 0.5 = 50.00, then 120 ×
        // 0.5 = 60.00 after the edit.
        editThenDelete(R.id.layout_view_milage, "Total Miles Expenses: $", "50.00", R.id.edMiles, "100", "120", "60.00");

        // Eve's device gets both changes by its next sync
        JsonObject back = post("sync", "login_key", empKey, "last_sync", since).getAsJsonObject("syncData");
        JsonObject advance = back.getAsJsonArray("advances").get(0).getAsJsonObject();
        JsonObject mileage = back.getAsJsonArray("expenses").get(0).getAsJsonObject();
        // The advance comes back with the edited amount and is_deleted 1, since the delete came
        // after the edit.
        assertEquals("30.00 1", advance.get("amount").getAsString() + " " + advance.get("is_deleted").getAsString());
        // The mileage's exp_amount is the recomputed 60.00, not the 50.0 first synced.
        assertEquals("60.00 1", mileage.get("exp_amount").getAsString() + " " + mileage.get("is_deleted").getAsString());
    }

    /** On one of Eve's dashboard lists, sets a field of her one February entry, sees the total follow, deletes it. */
    void editThenDelete(int item, String total, String before, int field, String was, String value, String after) throws Exception {
        View v = dashboard(item).getView();
        february(v);
        // The total line reads label plus amount, for example Total Expenses/Advances: $25.00.
        waitFor("the entry", () -> text(v, R.id.tv_total_count).equals(total + before));
        row(v, R.id.lvItems, 0).findViewById(R.id.btnEdit).performClick();
        Activity edit = nextActivity("the screen tapped");
        // The edit screen opens showing the stored value, such as 100 miles.
        assertEquals(was, text(edit, field));
        ((EditText) edit.findViewById(field)).setText(value);
        save(edit);
        v.findViewById(R.id.btnGo).performClick();
        waitFor("the edit", () -> text(v, R.id.tv_total_count).equals(total + after));
        delete(v, R.id.lvItems);
        // With no entry left, the total line is hidden rather than showing zero.
        waitFor("the delete", () -> v.findViewById(R.id.tv_total_count).getVisibility() == View.GONE);
    }

    @Test
    public void bossAddsEditsAndDeletesCompTime() throws Exception {
        View v = dashboard(R.id.layout_comp_time).getView();
        tap(v.findViewById(R.id.fab));
        Activity add = nextActivity("the screen tapped");
        pick(add.findViewById(R.id.edDate), 2024, 1, 12);
        Dialog time = hours(add.findViewById(R.id.edTime));
        ((NumberPicker) time.findViewById(R.id.minutenp)).setValue(40);
        setHours(time, 2);
        assertEquals("2.75", text(add, R.id.edTime));
        // reopened and confirmed unchanged, the time stays
        hours(add.findViewById(R.id.edTime)).findViewById(R.id.btnok).performClick();
        assertEquals("2.75", text(add, R.id.edTime));
        ((EditText) add.findViewById(R.id.edNote)).setText("Inventory");
        save(add);

        february(v);
        // The comp time total is hours times the $20 pay rate: 2.75 × 20 = 55.00.
        waitFor("the comp time", () -> text(v, R.id.tv_total_count).equals("Total Work Advances: $55.00"));
        row(v, R.id.lvItems, 0).findViewById(R.id.btnEdit).performClick();
        Activity edit = nextActivity("the screen tapped");
        // Confirming the edit screen's picker unchanged keeps the saved 2.75, so the picker starts
        // from the stored time.
        hours(edit.findViewById(R.id.edTime)).findViewById(R.id.btnok).performClick();
        assertEquals("2.75", text(edit, R.id.edTime));
        time = hours(edit.findViewById(R.id.edTime));
        ((NumberPicker) time.findViewById(R.id.minutenp)).setValue(0);
        // 3 hours and 0 minutes give 3 × 20 = 60.00 after the reload.
        setHours(time, 3);
        save(edit);
        v.findViewById(R.id.btnGo).performClick();
        waitFor("the edit", () -> text(v, R.id.tv_total_count).equals("Total Work Advances: $60.00"));

        delete(v, R.id.lvItems);
        waitFor("the delete", () -> v.findViewById(R.id.tv_total_count).getVisibility() == View.GONE);
    }

    @Test
    public void eachReportListsTheChosenEmployeesRecordsOfTheRange() throws Exception {
        String olgaKey = employee("Olga")[1];
        // Eve has records on Feb 10 worth 8 and on Mar 10 worth 4, and Olga has a record on Feb 12
        // worth 2. Each date gets a leave, an advance, a type 2 advance with extra_hours and a
        // mileage entry, so all four reports have data.
        for (String[] d : new String[][]{{empKey, "2024-Feb-10", "8"}, {empKey, "2024-Mar-10", "4"}, {olgaKey, "2024-Feb-12", "2"}}) {
            synced(d[0], "leaves", "leave_id", "0", "date_start", day(d[1]), "date_end", day(d[1]), "hours", d[2], "type", "1");
            synced(d[0], "advances", "advance_id", "0", "adv_date", day(d[1]), "amount", d[2], "type", "1");
            synced(d[0], "advances", "advance_id", "0", "adv_date", day(d[1]), "amount", d[2], "extra_hours", d[2], "type", "2");
            synced(d[0], "expenses", "exp_id", "0", "exp_date", day(d[1]), "exp_amount", d[2], "miles", d[2], "type", "1");
        }
        // Each pair is a home report item and the row field that holds its value.
        int[][] reports = {{R.id.layout_vacation_report, R.id.tvTime}, {R.id.layout_expenses_report, R.id.tvAmount},
                {R.id.layout_milage_expenses_report, R.id.tvAmount}, {R.id.layout_com_time_track_report, R.id.tvTime}};
        for (int[] report : reports) {
            ActivityController<? extends Activity> c = evesFebruary(report[0]);
            Activity a = c.get();
            waitFor("the report", () -> ((ListView) a.findViewById(R.id.gvItems)).getAdapter() != null);
            ListView list = a.findViewById(R.id.gvItems);
            assertEquals(1, list.getAdapter().getCount());
            View only = list.getAdapter().getView(0, null, list);
            // The value must hold 8 as the whole text or as a space-separated token. Eve's 4 is
            // outside the range, and Olga's 2 belongs to another employee.
            assertTrue(text(only, report[1]), text(only, report[1]).matches("(.* )?8( .*)?"));
            assertEquals("Eve Worker", text(only, R.id.txt_emp_name));
            // Back leaves the report, so the next pass opens a fresh one from home.
            c.get().onBackPressed();
        }
    }

    /** The home's report item opened, for Eve alone, in February. */
    ActivityController<? extends Activity> evesFebruary(int item) throws Exception {
        // A fresh home screen is built for each report.
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(item));
        ActivityController<? extends Activity> c = nextController("the screen tapped");
        tap(c.get().findViewById(R.id.ln_select_employees));
        choose(nextActivity("the screen tapped"), "Eve");
        // Pausing and resuming lets the report read the chooser's result, as coming back from the
        // chooser would.
        c.pause().resume();
        // The list screen's fields are found under the activity's content view.
        february(c.get().findViewById(android.R.id.content));
        return c;
    }

    @Test
    public void theAdvancesReportDeletesTheTappedRowAfterItsSecondPage() throws Exception {
        // 11 advances, Feb 1 to 11 with amounts 1 to 11, one more than a page of 10. The distinct
        // amounts let the deleted one be identified.
        for (int d = 1; d <= 11; d++)
            synced(empKey, "advances", "advance_id", "0", "adv_date", day(String.format("2024-Feb-%02d", d)), "amount", "" + d, "type", "1");
        ActivityController<? extends Activity> c = evesFebruary(R.id.layout_expenses_report);
        Activity a = c.get();
        View v = a.findViewById(android.R.id.content);
        ListView list = a.findViewById(R.id.gvItems);
        waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // the last row asks for the second page
        row(v, R.id.gvItems, 9);
        waitFor("the second page", () -> list.getAdapter().getCount() == 11);

        // The tapped row's amount, later checked to be gone from the server.
        String first = text(row(v, R.id.gvItems, 0), R.id.tvAmount);
        row(v, R.id.gvItems, 0).findViewById(R.id.img_delete).performClick();
        // TestSupport.ok confirms the dialog that asks whether to delete the advances.
        TestSupport.ok(a.getString(R.string.txt_do_you_want_to_delete_advances));
        JsonObject[] left = new JsonObject[1];
        // The server's own list is polled with a limit of 100, so every remaining row comes back
        // at once, until 10 are left.
        waitFor("the delete", () -> (left[0] = post("listadvance", "login_key", key, "emp_id", empId, "from_date", "2024-Feb-01",
                "to_date", "2024-Feb-29", "limit", "100", "offset", "0", "type", "1")).getAsJsonArray("data").size() == 10);
        // None of the 10 left has the first row's amount, so the record deleted is the one on the
        // tapped row, even with the second page appended.
        for (int i = 0; i < 10; i++)
            assertFalse(first, left[0].getAsJsonArray("data").get(i).getAsJsonObject().get("amount").getAsString().equals(first));
        c.get().onBackPressed();
    }

    @Test
    public void onAFrenchDeviceTheVacationReportListsThePickedRange() throws Exception {
        synced(empKey, "leaves", "leave_id", "0", "date_start", day("2024-Feb-10"), "date_end", day("2024-Feb-10"), "hours", "8", "type", "1");
        // The default locale is saved here and restored in finally, so later tests keep it.
        Locale was = Locale.getDefault();
        Locale.setDefault(Locale.FRANCE);
        try {
            ActivityController<? extends Activity> c = evesFebruary(R.id.layout_vacation_report);
            Activity a = c.get();
            // Under a French default the from date still shows an English month abbreviation, the
            // same form the tests post to the server.
            assertEquals("2024-Feb-01", text(a, R.id.txtfromdate));
            waitFor("the report", () -> ((ListView) a.findViewById(R.id.gvItems)).getAdapter() != null);
            assertEquals(1, ((ListView) a.findViewById(R.id.gvItems)).getAdapter().getCount());
            c.get().onBackPressed();
        } finally {
            Locale.setDefault(was);
        }
    }

    @Test
    public void aReportOpenedFromHomeAfterAnEmployeesDetailsFiltersFromNoOne() throws Exception {
        String olgaKey = employee("Olga")[1];
        // Both employees get the same Feb 10 records, so only the chosen employee decides which
        // row appears.
        for (String k : new String[]{empKey, olgaKey}) {
            synced(k, "leaves", "leave_id", "0", "date_start", day("2024-Feb-10"), "date_end", day("2024-Feb-10"), "hours", "8", "type", "1");
            synced(k, "advances", "advance_id", "0", "adv_date", day("2024-Feb-10"), "amount", "8", "type", "1");
            synced(k, "advances", "advance_id", "0", "adv_date", day("2024-Feb-10"), "amount", "8", "extra_hours", "8", "type", "2");
            synced(k, "expenses", "exp_id", "0", "exp_date", day("2024-Feb-10"), "exp_amount", "8", "miles", "8", "type", "1");
        }
        for (int report : new int[]{R.id.layout_vacation_report, R.id.layout_expenses_report, R.id.layout_milage_expenses_report,
                R.id.layout_com_time_track_report}) {
            // Eve's details, from her row of the employee list
            TestSupport.fromHome(R.id.layout_emp);
            // The employee list's rows load from the server, so Eve's row is awaited before it is
            // tapped.
            waitFor("Eve's row", () -> BossEmployeesTest.find(DashboardFragment.lvItems, "Eve") != null);
            BossEmployeesTest.find(DashboardFragment.lvItems, "Eve").findViewById(R.id.ln_main_custom_boss).performClick();
            nextActivity("Eve's details");

            // A report is then opened from home, and its chooser must start with no one ticked.
            HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
            tap(home.findViewById(report));
            ActivityController<? extends Activity> c = nextController("the screen tapped");
            Activity a = c.get();
            tap(a.findViewById(R.id.ln_select_employees));
            Activity pick = nextActivity("the screen tapped");
            ListView names = pick.findViewById(R.id.lst_emp);
            waitFor("the employees", () -> names.getAdapter() != null);
            for (int i = 0; i < names.getAdapter().getCount(); i++)
                assertFalse(((CheckBox) names.getAdapter().getView(i, null, names).findViewById(R.id.ch_name)).isChecked());
            choose(pick, "Olga");
            c.pause().resume();
            february(a.findViewById(android.R.id.content));
            waitFor("the report", () -> ((ListView) a.findViewById(R.id.gvItems)).getAdapter() != null);
            ListView list = a.findViewById(R.id.gvItems);
            assertEquals(1, list.getAdapter().getCount());
            // Only Olga's row appears, so no filter for Eve is carried over from her details.
            assertEquals("Olga Worker", text(list.getAdapter().getView(0, null, list), R.id.txt_emp_name));
            c.get().onBackPressed();
        }
    }

    @Test
    public void fromTheVacationReportTheBossPicksTheEmployeeThenAddsHisLeave() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        tap(home.findViewById(R.id.layout_vacation_report));
        ActivityController<? extends Activity> report = nextController("the screen tapped");
        tap(report.get().findViewById(R.id.fab));
        ActivityController<? extends Activity> add = nextController("the screen tapped");
        Activity a = add.get();
        // Before an employee is chosen, the hours field shows a toast instead of its picker.
        a.findViewById(R.id.edTime).performClick();
        assertEquals(a.getString(R.string.Please_select_employee_first), ShadowToast.getTextOfLatestToast());
        tap(a.findViewById(R.id.edtemp));
        choose(nextActivity("the screen tapped"), "Eve");
        // Resuming lets the screen read the chosen employee and load his balance of 40.
        add.pause().resume();
        waitFor("Eve's balance", () -> text(a, R.id.tvRemainingVal).equals("40"));
        // The current date from the clock, used for both start and end of a one-day leave.
        Calendar today = Calendar.getInstance();
        pick(a.findViewById(R.id.edStartdate), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        pick(a.findViewById(R.id.edEnddate), today.get(Calendar.YEAR), today.get(Calendar.MONTH), today.get(Calendar.DAY_OF_MONTH));
        setHours(hours(a.findViewById(R.id.edTime)), 8);
        save(a);

        // back on the report, which shows today's leaves
        report.pause().resume();
        View v = report.get().findViewById(android.R.id.content);
        waitFor("the report", () -> ((ListView) v.findViewById(R.id.gvItems)).getAdapter() != null);
        // The first row is Eve's new 8 hour leave.
        assertEquals("Eve Worker", text(row(v, R.id.gvItems, 0), R.id.txt_emp_name));
        report.get().onBackPressed();
    }
}
