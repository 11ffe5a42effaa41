/*
 * Robolectric tests of the employee's own records: vacation and sick leave, cash advances,
 * mileage, other expenses, comp time and overtime, each added, edited and deleted through its
 * screens. Before each test, allowances sets the employee's allowances and rates on the server and
 * logs in again, so user carries them. Most tests open a list from the home screen and add through
 * its fab, saving via the menu and confirming the message. They then edit or delete the first row
 * of the list and compare the employee's rows in the server store or the local lists from
 * DBFunctions. listFromHome and back keep one list activity alive across its child screens,
 * replaying a return to it so it reloads.
 */
package com.obtezo.itimepunchplus;

import static com.obtezo.TestSupport.dialog;
import static com.obtezo.TestSupport.fromHome;
import static com.obtezo.TestSupport.ok;
import static com.obtezo.TestSupport.row;
import static com.obtezo.TestSupport.text;
import static com.obtezo.TestSupport.type;
import static com.obtezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.widget.ListView;
import android.widget.NumberPicker;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obtezo.TestSupport;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.List;

/** The employee's own records: leaves, advances, mileage, other expenses, comp time, overtime. */
public class EmployeeRecordsTest extends EmployeeTimeTest {

    /** The employee is allowed 40 vacation and 16 sick hours, paid 0.5 a mile and overtime past 8 hours a day. */
    @Before
    public void allowances() throws Exception {
        // Vacation 40, sick 16, mileage 0.5 and overtime "8hpd". The later tests' remaining hours,
        // amounts and overtime values rest on these.
        user = withSettings(user, "vacation_hour", "40", "sick_hour", "16", "mile_rate", "0.5", "overtime", "8hpd");
    }

    /** Sets the employee's fields (name, value, ...) on the server; he logs in again and has them. */
    static UserInfo withSettings(UserInfo user, String... fields) throws Exception {
        // Fields are set on the server's employee row in place. A fresh login then returns them,
        // and storeUser keeps them on the device.
        JsonObject e = server.store.find("employee", "emp_id", user.employee.emp_id);
        // Fields come in name, value pairs.
        for (int i = 0; i < fields.length; i += 2) e.addProperty(fields[i], fields[i + 1]);
        JsonObject info = TestSupport.post("login", "email", user.employee.email, "password", "secret1").getAsJsonObject("userInfo");
        return LoginActivity.storeUser(RuntimeEnvironment.getApplication(), new JSONObject(info.toString()), user.employee.email, "secret1");
    }

    /** The server's copy of the table's only row of this employee. */
    JsonObject onServer(String table) {
        // get(0) takes the employee's first row and fails if there is none.
        return server.store.where(table, r -> r.get("emp_id").getAsString().equals(user.employee.emp_id)).get(0);
    }

    /** Opens the hours picker of the field, picks the hours and returns the picker's highest value. */
    static int pickHours(Activity a, int field, int hours) {
        a.findViewById(field).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker dialog is the latest one shown. Its maximum is what the tests read as the
        // hours on offer.
        NumberPicker np = picker.findViewById(R.id.hournp);
        np.setValue(hours);
        picker.findViewById(R.id.btnok).performClick();
        return np.getMaxValue();
    }

    /** Saves the form and confirms the upload's message. */
    static void save(Activity a, int message) {
        // The upload's message comes in a dialog that ok confirms, so the server holds the row
        // once this returns.
        shadowOf(a).clickMenuItem(R.id.menu_save);
        ok(a.getString(message));
    }

    /** Clicks the button of the list's first row once the list shows it. */
    static void clickInList(Activity list, int button) {
        waitFor("a row in the list", () -> {
            // Layout is forced on each poll so the list creates its rows. The first button found
            // belongs to the top row.
            layout(list);
            return list.findViewById(button) != null;
        });
        list.findViewById(button).performClick();
    }

    @Test
    public void addsEditsAndDeletesVacationHours() {
        Activity leaves = fromHome(R.id.layout_vacation);
        leaves.findViewById(R.id.fab).performClick();
        Activity add = TestSupport.nextActivity("the leave screen");
        // Nothing taken yet: all 40 vacation hours remain.
        assertEquals("40", text(add, R.id.tvRemainingVal));
        type(add, R.id.edStartdate, "2024-Jan-02");
        type(add, R.id.edEnddate, "2024-Jan-03");
        assertEquals(40, pickHours(add, R.id.edTime, 12));
        save(add, R.string.txt_success_insert);
        assertEquals("12", onServer("leaves").get("hours").getAsString());
        // Type "1" is vacation.
        assertEquals("1", onServer("leaves").get("type").getAsString());

        leaves = fromHome(R.id.layout_vacation);
        clickInList(leaves, R.id.btnEdit);
        Activity edit = TestSupport.nextActivity("the leave editor");
        // 40 − 12 = 28 hours remain while this leave is being edited.
        assertEquals("28", text(edit, R.id.tvRemainingVal));
        // his own 12 hours and the 28 left
        assertEquals(40, pickHours(edit, R.id.edTime, 20));
        save(edit, R.string.txt_success_update);
        assertEquals("20", onServer("leaves").get("hours").getAsString());

        leaves = fromHome(R.id.layout_vacation);
        clickInList(leaves, R.id.btnDelete);
        // The delete confirmation's yes button is in the list activity itself.
        leaves.findViewById(R.id.btnyes).performClick();
        dialog(leaves.getString(R.string.txt_success_delete));
        assertEquals("1", onServer("leaves").get("is_deleted").getAsString());
        // The server keeps the row flagged as deleted, while the local list has none.
        assertEquals(0, DBFunctions.getVacationSick().size());
    }

    /** The hours picker offers no more than remain; with none left it is refused, as is an end before the start. */
    @Test
    public void leaveHoursAreLimitedToWhatRemains() {
        Activity add = Robolectric.buildActivity(AddvacationandsickhoursActivity.class).setup().get();
        // Switching to sick shows the sick allowance of 16.
        add.findViewById(R.id.radSick).performClick();
        assertEquals("16", text(add, R.id.tvRemainingVal));
        type(add, R.id.edStartdate, "2024-Jan-03");
        type(add, R.id.edEnddate, "2024-Jan-02");
        // All 16 are picked, so the second screen below finds none left.
        assertEquals(16, pickHours(add, R.id.edTime, 16));
        shadowOf(add).clickMenuItem(R.id.menu_save);
        // The end date before the start is refused by a dialog. Dismissing it leaves the form as
        // typed.
        dialog(add.getString(R.string.txt_start_date_cannot_be_higher_than_end_date)).dismiss();
        type(add, R.id.edEnddate, "2024-Jan-04");
        save(add, R.string.txt_success_insert);

        Activity again = Robolectric.buildActivity(AddvacationandsickhoursActivity.class).setup().get();
        again.findViewById(R.id.radSick).performClick();
        // A new screen counts the 16 just taken: 16 − 16 = 0.
        assertEquals("0", text(again, R.id.tvRemainingVal));
        again.findViewById(R.id.edTime).performClick();
        // With no sick hours left, the picker is replaced by a refusal dialog.
        dialog(again.getString(R.string.txt_you_have_no_sick));
        // vacation keeps its own 40 hours
        again.findViewById(R.id.radVacation).performClick();
        assertEquals("40", text(again, R.id.tvRemainingVal));
    }

    @Test
    public void addsEditsAndDeletesACashAdvance() {
        Activity advances = fromHome(R.id.layout_expenses);
        advances.findViewById(R.id.fab).performClick();
        Activity add = TestSupport.nextActivity("the advance screen");
        type(add, R.id.edDate, "2024-Jan-02");
        type(add, R.id.edAmount, "50");
        type(add, R.id.edNote, "Fuel");
        save(add, R.string.txt_success_insert);
        assertEquals("50", onServer("advances").get("amount").getAsString());
        // Type "1" here is a cash advance; comp time uses "2" in the same table.
        assertEquals("1", onServer("advances").get("type").getAsString());

        advances = fromHome(R.id.layout_expenses);
        clickInList(advances, R.id.btnEdit);
        Activity edit = TestSupport.nextActivity("the advance editor");
        // The editor opens with the stored note filled in.
        assertEquals("Fuel", text(edit, R.id.edNote));
        type(edit, R.id.edAmount, "75");
        save(edit, R.string.txt_success_update);
        assertEquals("75", onServer("advances").get("amount").getAsString());

        advances = fromHome(R.id.layout_expenses);
        clickInList(advances, R.id.btnDelete);
        advances.findViewById(R.id.btnyes).performClick();
        dialog(advances.getString(R.string.txt_success_delete));
        assertEquals("1", onServer("advances").get("is_deleted").getAsString());
    }

    /** A row scrolled into view reuses another row's view and still opens its own advance. */
    @Test
    public void theAdvanceOfARowScrolledToIsTheOneEdited() {
        for (int day = 1; day <= 30; day++)
            DBConnect.insertCashAdvances(user.employee.emp_id, String.format("2024-Jan-%02d", day), "" + day, "Day " + day, "", "0", "0", "1");
        Activity advances = fromHome(R.id.layout_expenses);
        ListView list = advances.findViewById(R.id.lvItems);
        // Waits until the adapter holds all thirty rows.
        waitFor("the advances", () -> list.getAdapter() != null && list.getAdapter().getCount() == 30);
        layout(advances);
        // scrolled in two steps, so the rows coming in take the views that left at the top
        list.setSelection(5);
        layout(advances);
        list.setSelection(10);
        layout(advances);
        // The row clicked is the last one visible. Its child index is its position minus the first
        // visible position, since children cover only the rows on screen.
        int last = list.getLastVisiblePosition();
        list.getChildAt(last - list.getFirstVisiblePosition()).findViewById(R.id.btnEdit).performClick();
        // newest first: the row at position p shows day 30 - p
        assertEquals("Day " + (30 - last), text(TestSupport.nextActivity("the advance editor"), R.id.edNote));
    }

    @Test
    public void addsEditsAndDeletesMileageAtTheCompanyRate() {
        Activity mileage = fromHome(R.id.layout_milage_expenses);
        mileage.findViewById(R.id.fab).performClick();
        Activity add = TestSupport.nextActivity("the mileage screen");
        // The company rate of 0.5 from the settings, shown with the currency label.
        assertEquals("0.5 " + add.getString(R.string.txt_usd), text(add, R.id.tvAmount));
        type(add, R.id.edDate, "2024-Jan-02");
        type(add, R.id.edMiles, "120");
        type(add, R.id.edNote, "Site visit");
        save(add, R.string.txt_success_insert);
        // The amount is miles × rate: 120 × 0.5 = 60.0. The miles are kept as typed.
        assertEquals("60.0", onServer("expenses").get("exp_amount").getAsString());
        assertEquals("120", onServer("expenses").get("miles").getAsString());

        mileage = fromHome(R.id.layout_milage_expenses);
        clickInList(mileage, R.id.btnEdit);
        Activity edit = TestSupport.nextActivity("the mileage editor");
        type(edit, R.id.edMiles, "30");
        save(edit, R.string.txt_success_update);
        // 30 × 0.5 = 15.0, recomputed on edit.
        assertEquals("15.0", onServer("expenses").get("exp_amount").getAsString());

        mileage = fromHome(R.id.layout_milage_expenses);
        clickInList(mileage, R.id.btnDelete);
        mileage.findViewById(R.id.btnyes).performClick();
        dialog(mileage.getString(R.string.txt_success_delete));
        assertEquals("1", onServer("expenses").get("is_deleted").getAsString());
    }

    /** With a company mileage rate of 0 no mileage is stored. */
    @Test
    public void mileageIsRefusedAtARateOfZero() {
        // The rate is changed only in the stored user that the screen reads, not on the server.
        user.employee.mile_rate = "0";
        Global.storePreference("userObject", new Gson().toJson(user));
        Activity add = Robolectric.buildActivity(AddmileageActivity.class).setup().get();
        type(add, R.id.edDate, "2024-Jan-02");
        type(add, R.id.edMiles, "120");
        type(add, R.id.edNote, "Site visit");
        shadowOf(add).clickMenuItem(R.id.menu_save);
        // The refusal text is a literal rather than a string resource.
        dialog("mileage rate has been set as 0");
        assertEquals(0, DBFunctions.getMileageExpenses().size());
    }

    /** Another expense is added from a day of his report, shows in that day's detail and is edited there. */
    @Test
    public void addsAnotherExpenseFromAReportDay() {
        // An advance on 2024-Jan-02 puts that day in the week's report, so the grid has a day to
        // open.
        DBConnect.insertCashAdvances(user.employee.emp_id, "2024-Jan-02", "50", "Fuel", "", "0", "0", "1");
        ReportsTest.grid(ReportsTest.reportOfTheWeek(), 1).performItemClick(null, 0, 0);
        ActivityController<Activity> day = TestSupport.nextController("the report's day");
        day.get().findViewById(R.id.btnAddOtherExpense).performClick();
        Activity add = TestSupport.nextActivity("the other expense screen");
        // The expense screen takes its date from the report day it was opened from.
        assertEquals("2024-Jan-02", text(add, R.id.edDate));
        type(add, R.id.edAmount, "12.50");
        type(add, R.id.edNote, "Gloves");
        save(add, R.string.txt_success_insert);
        assertEquals("12.50", onServer("expenses").get("exp_amount").getAsString());
        // Type "2" in the expenses table is another expense, as against mileage.
        assertEquals("2", onServer("expenses").get("type").getAsString());

        // Pausing and resuming the day screen reloads it. It then holds two rows, and the other
        // expense is first.
        day.pause().resume();
        ListView rows = day.get().findViewById(R.id.lvItems);
        waitFor("the day's other expense", () -> rows.getCount() == 2);
        assertEquals(add.getString(R.string.txt_other_expense), text(row(rows, 0), R.id.tvTitle));
        rows.performItemClick(null, 0, 0);
        Activity detail = TestSupport.nextActivity("the day's other expenses");
        clickInList(detail, R.id.btnEdit);
        Activity edit = TestSupport.nextActivity("the expense editor");
        type(edit, R.id.edAmount, "20");
        save(edit, R.string.txt_success_update);
        assertEquals("20", onServer("expenses").get("exp_amount").getAsString());
    }

    /** Opens a list of the home screen, with its controller. */
    static ActivityController<Activity> listFromHome(int item) {
        // A new home screen is built for each call, and the list it opens is returned as a
        // controller.
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(item).performClick();
        return TestSupport.nextController("the home item's list");
    }

    /** The list once the user is back on it from the screen it opened. */
    static ListView back(ActivityController<Activity> list) {
        // Replays returning to the list from a screen it opened, which reloads the list. Its
        // ListView is then read.
        list.pause().stop().restart().resume();
        return list.get().findViewById(R.id.lvItems);
    }

    /** The employee's rows of the table on the server: live ("0") or deleted ("1"). */
    List<JsonObject> onServer(String table, String deleted) {
        // Only rows whose is_deleted equals the given string. Comp time uses the advances table.
        return server.store.where(table, r -> r.get("emp_id").getAsString().equals(user.employee.emp_id)
                && r.get("is_deleted").getAsString().equals(deleted));
    }

    /** Comp time in the home item's list, paid at his rate: two added, one edited, one deleted. */
    @Test
    public void addsEditsAndDeletesCompTime() {
        ActivityController<Activity> list = listFromHome(R.id.layout_com_time_track);
        for (int hours = 1; hours <= 2; hours++) {
            list.get().findViewById(R.id.fab).performClick();
            Activity add = TestSupport.nextActivity("the comp time screen");
            // Dates 2024-Jan-01 and 2024-Jan-02, one per pass.
            type(add, R.id.edDate, "2024-Jan-0" + hours);
            type(add, R.id.edNote, "Weekend call");
            // 1 h 40 and 2 h 40, which round to 1.75 and 2.75 hours.
            pickTime(add, hours, 40);
            save(add, R.string.txt_success_insert);
            assertEquals(hours, back(list).getCount());
        }
        assertEquals(2, onServer("advances", "0").size());
        // get(1) is the second one added: 2.75 hours × 12 = 33.0, type "2" for comp time.
        assertEquals("2.75", onServer("advances", "0").get(1).get("extra_hours").getAsString());
        assertEquals("33.0", onServer("advances", "0").get(1).get("amount").getAsString());
        assertEquals("2", onServer("advances", "0").get(1).get("type").getAsString());

        // the newest first
        clickInList(list.get(), R.id.btnEdit);
        Activity edit = TestSupport.nextActivity("the comp time editor");
        // The newest entry, 2.75 hours, becomes 3 h 0 min. At 12 an hour that is 36.0, and the
        // list shows it as "3.0" hours.
        pickTime(edit, 3, 0);
        save(edit, R.string.txt_success_update);
        assertEquals("3.0 " + edit.getString(R.string.txt_hours), text(row(back(list), 0), R.id.tvTime));
        assertEquals("36.0", onServer("advances", "0").get(1).get("amount").getAsString());

        clickInList(list.get(), R.id.btnDelete);
        list.get().findViewById(R.id.btnyes).performClick();
        dialog(list.get().getString(R.string.txt_success_delete));
        assertEquals(1, ((ListView) list.get().findViewById(R.id.lvItems)).getCount());
        // The newest, the 3.0 hours, was deleted; the 1.75 hours of the first entry stays live.
        assertEquals("3.0", onServer("advances", "1").get(0).get("extra_hours").getAsString());
        assertEquals("1.75", onServer("advances", "0").get(0).get("extra_hours").getAsString());
    }

    /** Comp time edited in its note alone keeps the amount of its hours. */
    @Test
    public void compTimeEditedInItsNoteAloneKeepsItsAmount() {
        // A comp-time row (type "2") of 1.75 hours stored with an amount of 21.0.
        DBConnect.insertCashAdvances(user.employee.emp_id, "2024-Jan-04", "21.0", "Weekend call", "1.75", "0", "0", "2");
        ActivityController<Activity> list = listFromHome(R.id.layout_com_time_track);
        clickInList(list.get(), R.id.btnEdit);
        Activity edit = TestSupport.nextActivity("the comp time editor");
        type(edit, R.id.edNote, "Weekend call, two sites");
        save(edit, R.string.txt_success_update);
        // Only the note changed, and the stored 21.0 is kept.
        assertEquals("21.0", onServer("advances").get("amount").getAsString());
    }

    /** Comp time of under eight minutes rounds to none and is refused. */
    @Test
    public void compTimeOfNoHoursIsRefused() {
        Activity add = Robolectric.buildActivity(AddcomptimetrackingActivity.class).setup().get();
        type(add, R.id.edDate, "2024-Jan-02");
        type(add, R.id.edNote, "Call");
        // 0 h 7 min rounds to 0 hours, which the save refuses.
        pickTime(add, 0, 7);
        shadowOf(add).clickMenuItem(R.id.menu_save);
        dialog(add.getString(R.string.txt_enter_valid_time));
        assertEquals(0, DBFunctions.getComptimetracking().size());
    }

    /** The time picked before the screen turns is the one saved. */
    @Test
    public void compTimePickedBeforeTheScreenTurnsIsSaved() {
        ActivityController<AddcomptimetrackingActivity> add = Robolectric.buildActivity(AddcomptimetrackingActivity.class).setup();
        type(add.get(), R.id.edDate, "2024-Jan-02");
        type(add.get(), R.id.edNote, "Weekend call");
        pickTime(add.get(), 2, 40);
        // Recreating the activity rebuilds the screen. The picked 2 h 40 must survive as 2.75.
        add.recreate();
        assertEquals("2.75", text(add.get(), R.id.edTime));
        save(add.get(), R.string.txt_success_insert);
        assertEquals("2.75", onServer("advances").get("extra_hours").getAsString());
        // 2.75 hours × 12 = 33.0, the same as a time picked without the turn.
        assertEquals("33.0", onServer("advances").get("amount").getAsString());
    }

    static void pickTime(Activity a, int hours, int minutes) {
        a.findViewById(R.id.edTime).performClick();
        Dialog picker = ShadowDialog.getLatestDialog();
        ((NumberPicker) picker.findViewById(R.id.hournp)).setValue(hours);
        ((NumberPicker) picker.findViewById(R.id.minutenp)).setValue(minutes);
        // The time field is filled from the two pickers only once the dialog's ok button is
        // clicked.
        picker.findViewById(R.id.btnok).performClick();
    }

    /** Overtime hours in the list beside comp time: two added, one edited, one deleted. */
    @Test
    public void addsEditsAndDeletesOvertimeHours() {
        ActivityController<Activity> list = listFromHome(R.id.layout_overtime_hours);
        for (int day = 1; day <= 2; day++) {
            list.get().findViewById(R.id.fab).performClick();
            Activity add = TestSupport.nextActivity("the overtime screen");
            type(add, R.id.edDate, "2024-Jan-0" + day);
            // Rates "11" and "12", with the second choice of the overtime-after picker.
            type(add, R.id.edRate, "1" + day);
            AccountTest.pick(add, R.id.edOvertimeafter, 1);
            save(add, R.string.txt_success_insert);
            assertEquals(day, back(list).getCount());
        }
        assertEquals(2, onServer("overtime", "0").size());
        assertEquals("12", onServer("overtime", "0").get(1).get("ot_rate").getAsString());
        // The overtime setting "8hpd" from the allowances is stored with each entry.
        assertEquals("8hpd", onServer("overtime", "0").get(1).get("ot").getAsString());

        // the newest first
        clickInList(list.get(), R.id.btnEdit);
        Activity edit = TestSupport.nextActivity("the overtime editor");
        assertEquals("12", text(edit, R.id.edRate));
        type(edit, R.id.edRate, "12.5");
        // A rate of 12.5 is answered with the error message, not an update.
        save(edit, R.string.txt_error);
        type(edit, R.id.edRate, "20");
        // The fourth choice; its stored value is the fourth entry of overtime_after_values.
        AccountTest.pick(edit, R.id.edOvertimeafter, 3);
        save(edit, R.string.txt_success_update);
        // Returning to the list lets it reload before the rows are read.
        back(list);
        assertEquals("20", onServer("overtime", "0").get(1).get("ot_rate").getAsString());
        assertEquals(edit.getResources().getStringArray(R.array.overtime_after_values)[3],
                onServer("overtime", "0").get(1).get("extraHours").getAsString());
        // the earning kept is twice the rate entered
        assertEquals("40", onServer("overtime", "0").get(1).get("extraEarn").getAsString());

        clickInList(list.get(), R.id.btnDelete);
        list.get().findViewById(R.id.btnyes).performClick();
        dialog(list.get().getString(R.string.txt_success_delete));
        assertEquals(1, ((ListView) list.get().findViewById(R.id.lvItems)).getCount());
        // The newest entry, now at rate 20, is the one deleted.
        assertEquals("20", onServer("overtime", "1").get(0).get("ot_rate").getAsString());
    }
}
