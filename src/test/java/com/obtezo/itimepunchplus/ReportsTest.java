/*
 * Checks the employee report against a set week of data. Each test starts from EmployeeTimeTest's
 * logged-in employee, and hisWeek sets his overtime to past 8 hours a day and writes his punches
 * and entries straight into the device database. A report is reached either from the home item or
 * by hosting ReportsFragment. It runs when the from and to fields are filled and Go is clicked,
 * and it is read only once its grid holds the expected number of items. From the grid the tests
 * open the day and overtime details, the CSV viewer and the print path, and compare each figure
 * with the totals the data gives.
 */
package com.obtezo.itimepunchplus;

import static com.obtezo.TestSupport.dialog;
import static com.obtezo.TestSupport.fromHome;
import static com.obtezo.TestSupport.text;
import static com.obtezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.IInterface;
import android.print.IPrintManager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.obtezo.TestSupport;
import com.obtezo.database.DBConnect;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.stub.Store;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowServiceManager;

import java.io.File;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.TimeZone;

/**
 * The employee's report for 2024-Jan-01 to 2024-Jan-07, from two punches (10 hours on Jan 2, 2 on
 * Jan 3, at 12 an hour, overtime past 8 hours a day) and his entries of the week.
 */
public class ReportsTest extends EmployeeTimeTest {

    /**
     * DU.getTimestampFromDate turns the date text into seconds; %02d pads 2 to "2024-Jan-02".
     */
    static long day(int d) {
        return DU.getTimestampFromDate(String.format("2024-Jan-%02d", d));
    }

    /** A punch from 09:00 on the day of January, in the given week of the year, at 12 an hour. */
    void punch(int d, int hours, int week) {
        // For punch(2, 10, 1): in at day(2) + 32400, out at day(2) + 68400, hours "10.0", earnings
        // "120.0", then day(2), week "1" and year "2024". Earnings are always hours × 12, whatever
        // the overtime.
        DBConnect.insertClockInVal(user.employee.emp_id, "" + (day(d) + 9 * 3600), "" + (day(d) + (9 + hours) * 3600), hours + ".0",
                hours * 12 + ".0", "", "0,0", "0,0", "0", "0", "", "" + day(d), "" + week, "1", "2024");
    }

    @Before
    public void hisWeek() throws Exception {
        // No automatic lunch, so every punched hour counts as worked, and each day's hours past 8
        // are overtime.
        user = EmployeeRecordsTest.withSettings(user, "overtime", "8hpd", "is_autolunch_enable", "0", "autolunch_after", "8");

        String id = user.employee.emp_id;
        // Jan 2 has 10 hours, 2 of them overtime; Jan 3 has 2 hours and none.
        punch(2, 10, 1);
        punch(3, 2, 1);
        DBConnect.insertExpenses(id, "2024-Jan-02", "Site visit", "10.0", "0", "20", "1");
        DBConnect.insertOtherExpenses(id, "2024-Jan-03", "Gloves", "12.50", "0");
        // This advance gives Total Cash Advance, $50.00. The next row's 1.75 is the only such
        // figure in the data, and it is what the CSV shows as comp time hours.
        DBConnect.insertCashAdvances(id, "2024-Jan-03", "50", "Fuel", "", "0", "0", "1");
        DBConnect.insertCashAdvances(id, "2024-Jan-04", "21.0", "Weekend call", "1.75", "0", "0", "2");
        // 8 hours of vacation and, on the next line, 4 of sick leave. At 12 an hour they give
        // $96.00 and $48.00.
        DBConnect.insertVacationSick(id, "2024-Jan-04", "2024-Jan-05", "8", "1", "0", "0");
        DBConnect.insertVacationSick(id, "2024-Jan-05", "2024-Jan-05", "4", "2", "0", "0");
    }

    /** The report screen from the home item, run for the week. */
    static Activity reportOfTheWeek() {
        // Opened through the home screen's report item, so the path from the menu is checked as
        // well.
        Activity report = fromHome(R.id.layout_report);
        run(report, "2024-Jan-01", "2024-Jan-07");
        return report;
    }

    static void run(Activity report, String from, String to) {
        ((EditText) report.findViewById(R.id.edFrom)).setText(from);
        ((EditText) report.findViewById(R.id.edTo)).setText(to);
        // Go runs the report with whatever the fields hold; reportRangeIsCheckedBeforeItRuns shows
        // which ranges it refuses.
        report.findViewById(R.id.btnGo).performClick();
    }

    /** The report's grid once it shows the days and the overtime item (five of them for the week). */
    static AdapterView<?> grid(Activity report) {
        // Jan 2, 3, 4 and 5, the days with punches or entries, and then the overtime item.
        return grid(report, 5);
    }

    static AdapterView<?> grid(Activity report, int items) {
        AdapterView<?> grid = report.findViewById(R.id.gvItems);
        // The adapter may still be null when polling starts, so the null check comes before the
        // count.
        waitFor("the report's days", () -> grid.getAdapter() != null && grid.getAdapter().getCount() == items);
        return grid;
    }

    @Test
    public void reportTotalsHisPunchesAndEntries() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // The sync sends the device's punches; the wait ends when the server holds both of this
        // employee's rows.
        home.findViewById(R.id.layout_sync).performClick();
        waitFor("his punches on the server", () -> server.store.where("time_tracking",
                r -> r.get("emp_id").getAsString().equals(user.employee.emp_id)).size() == 2);

        Activity report = reportOfTheWeek();
        // 12 hours are punched. The screen's earnings are 10 regular hours × 12 = 120 plus 2
        // overtime hours × 18 = 36, which makes $156.00.
        waitFor("the summary", () -> text(report, R.id.tv_total_hours).equals("12.00"));
        assertEquals("$156.00", text(report, R.id.tv_total_earnings));
        assertEquals("$36.00", text(report, R.id.tv_overtime_earing));
        // Jan 2 to 5 and, last, the overtime
        AdapterView<?> grid = grid(report);
        // Position 4 is the fifth item, the overtime: 2 hours at 12 × 1.5 = 18 make $36.00.
        View overtime = grid.getAdapter().getView(4, null, grid);
        assertEquals("2.00 hr", text(overtime, R.id.tvMonth));
        assertEquals("$36.00", text(overtime, R.id.tvYear));
    }

    @Test
    public void reportDetailShowsTheSameFigures() {
        AdapterView<?> grid = grid(reportOfTheWeek());
        // Position 0 is Jan 2, whose detail lists its punch and its mileage row.
        grid.performItemClick(null, 0, 0);
        Activity jan2 = TestSupport.nextActivity("Jan 2 of the report");
        AdapterView<?> rows = jan2.findViewById(R.id.lvItems);
        waitFor("the day's punches and mileage", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 2);
        View punches = rows.getAdapter().getView(0, null, rows), mileage = rows.getAdapter().getView(1, null, rows);
        // The punch's stored earnings: 10 hours × 12, with no overtime premium.
        assertEquals("Earned : $120.00", text(punches, R.id.tvDetail1));
        assertEquals("Miles : 20", text(mileage, R.id.tvDetail));
        assertEquals("Expense : $10.00", text(mileage, R.id.tvDetail1));

        grid.performItemClick(null, 4, 4);
        Activity overtime = TestSupport.nextActivity("the report's overtime");
        AdapterView<?> list = overtime.findViewById(R.id.lvItems);
        waitFor("the overtime days", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("2.00 hr", text(row, R.id.txtOverTime));
        assertEquals("$36.00", text(row, R.id.txtEarning));
        // The overtime rate shown is the pay rate of 12 times 1.5.
        assertEquals("$18.00", text(row, R.id.txtPayRate));
    }

    /** What the report's "view report" opens: the report viewer with the report's CSV file. */
    static Intent viewer(Activity report) {
        // Waiting for the grid means the report has run, since the view report item works only
        // after a run.
        grid(report);
        shadowOf(report).clickMenuItem(R.id.menu_view_report);
        Intent viewer = TestSupport.nextStarted("the report viewer");
        assertEquals(ViewReportCsvActivity.class.getName(), viewer.getComponent().getClassName());
        return viewer;
    }

    /** The CSV file of the report of the week. */
    static String csv() throws Exception {
        return csv(viewer(reportOfTheWeek()));
    }

    static String csv(Intent viewer) throws Exception {
        // CSV_URI holds a URI whose path names a local file, read whole with the platform's
        // default charset.
        return new String(Files.readAllBytes(new File(Uri.parse(viewer.getStringExtra("CSV_URI")).getPath()).toPath()));
    }

    /** A second export totals its own range alone; a note's quotes stay inside its cell. */
    @Test
    public void aSecondExportTotalsItsOwnRange() throws Exception {
        // A CSV cell with quotes in it is wrapped in quotes, and each inner quote is doubled,
        // which gives the form the assert looks for.
        DBConnect.execNonQuery("update time_tracking set emp_notes='Said \"done\"'");
        Activity report = reportOfTheWeek();
        String first = csv(viewer(report));
        assertTrue(first, first.contains(",\"Said \"\"done\"\"\""));

        // Jan 4 and 5 hold only the leave and the second cash advance, so the grid has 2 items and
        // no overtime.
        run(report, "2024-Jan-04", "2024-Jan-05");
        grid(report, 2);
        shadowOf(report).clickMenuItem(R.id.menu_view_report);
        String second = csv(TestSupport.nextStarted("the report viewer"));
        // 96 of vacation and 48 of sick leave, none of the first range's punches or overtime
        assertTrue(second, second.contains("\nTotal Earning,$144.00"));
    }

    @Test
    public void csvShowsTheSameFigures() throws Exception {
        String csv = csv();
        // The CSV counts all 12 punched hours at 12 ($144.00), while the screen counts only 10 at
        // base. Vacation earned is 8 × 12.
        for (String line : new String[]{"\"Total Punched In Hours\",\"12.00\"", "\"Total Punched In Earnings*\",\"$144.00\"",
                "\"Total Overtime Hours\",\"2.00\"", "\"Total Overtime Earnings\",\"$36.00\"", "\"Total Comp Time Hours\",\"1.75\"",
                "\"Total Cash Advance\",\"$50.00\"", "\"Total Mileage Expense\",\"$10.00\"", "\"Total Expense\",\"$12.50\"",
                "\"Total Vacation Hours\",\"8.00\"", "\"Total Vacation Earned\",\"$96.00\"", "\"Total Sick Hours\",\"4.00\"",
                // 144 punched + 36 overtime + 144 leaves - 24, the overtime hours' base pay
                "Total Earning,$300.00"}) {
            assertTrue(line, csv.contains("\n" + line));
        }
    }

    /** His sync sends his leaves and brings back his allowances less his leaves unused. */
    @Test
    public void csvShowsTheLeaveHoursLeft() throws Exception {
        // Changes to this server row are what the next sync brings back to the device.
        JsonObject e = server.store.find("employee", "emp_id", user.employee.emp_id), company = new JsonObject();
        // his company, whose row the sync also brings
        company.addProperty("lunch_hour", "0");
        company.addProperty("mile_rate", "0");
        // The company row's generated cmp_id links the employee to it.
        e.addProperty("cmp_id", Store.text(server.store.insert("company", "cmp_id", company), "cmp_id"));
        // Allowances of 40 and 16 hours, less the 8 and 4 used, leave the 32 and 12 the CSV must
        // show.
        e.addProperty("vacation_hour", "40");
        e.addProperty("sick_hour", "16");
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.layout_sync).performClick();
        // The wait ends on the stored user holding sick_left 12, once the sync has written the
        // returned balances.
        waitFor("his balances from the sync", () -> Global.getPreference("userObject", "").contains("\"sick_left\":\"12\""));
        String csv = csv();
        assertTrue(csv, csv.contains("\n\"Total Unused Vacation Hours\",\"32.00\""));
        assertTrue(csv, csv.contains("\n\"Total Unused Sick Hours\",\"12.00\""));
    }

    @Test
    public void printHandsTheCsvOnToThePrintFramework() throws Exception {
        Intent csv = viewer(reportOfTheWeek());
        Activity viewer = Robolectric.buildActivity(ViewReportCsvActivity.class, csv).setup().get();
        shadowOf(viewer).clickMenuItem(R.id.menu_print);
        Intent print = TestSupport.nextStarted("the print screen");
        // The print intent carries the same CSV URI, with the text/csv type.
        assertEquals(Uri.parse(csv.getStringExtra("CSV_URI")), print.getData());
        assertEquals("text/csv", print.getType());

        // the device's print service, which takes the print job
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setSystemFeature(PackageManager.FEATURE_PRINTING, true);
        List<String> jobs = new ArrayList<>();
        // A dynamic proxy serves as the print manager service: it records the first argument of
        // each print call, which is the job name, and returns null for every method.
        ShadowServiceManager.addBinderService(Context.PRINT_SERVICE, IPrintManager.class, (IInterface) Proxy.newProxyInstance(
                IPrintManager.class.getClassLoader(), new Class<?>[]{IPrintManager.class}, (proxy, method, args) -> {
                    if (method.getName().equals("print")) jobs.add((String) args[0]);
                    return null;
                }));
        ActivityController<PrintDialogActivity> printing = Robolectric.buildActivity(PrintDialogActivity.class, print);
        // the print framework takes the job from the activity's context, which the host does not lead back to it
        Method outer = printing.get().getBaseContext().getClass().getDeclaredMethod("setOuterContext", Context.class);
        outer.setAccessible(true);
        outer.invoke(printing.get().getBaseContext(), printing.get());
        printing.setup();
        // Exactly one job, with this name.
        assertEquals(List.of("Android print demo"), jobs);
    }

    /** The range must be given, in order and within six months; the report is viewed only once run. */
    @Test
    public void reportRangeIsCheckedBeforeItRuns() {
        // Hosted directly, with no run yet, so view report must refuse.
        Activity report = host("com.obtezo.itimepunchplus.ReportsFragment");
        shadowOf(report).clickMenuItem(R.id.menu_view_report);
        dialog(report.getString(R.string.txt_generate_report_first)).dismiss();
        // Each row gives the from date, the to date and the name of the string resource that is
        // expected: an empty from, a from after the to, and a range just past six months.
        String[][] refused = {{"", "2024-Jan-07", "txt_please_fill_all_detail"}, {"2024-Jan-07", "2024-Jan-01", "txt_from_date_less"},
                {"2024-Jan-01", "2024-Jul-02", "txt_from_date_less_of_six_month"}};
        for (String[] r : refused) {
            run(report, r[0], r[1]);
            dialog(report.getString(report.getResources().getIdentifier(r[2], "string", report.getPackageName()))).dismiss();
        }
        // Jan 1 to Jul 1 is accepted; the data still makes five items.
        run(report, "2024-Jan-01", "2024-Jul-01");
        grid(report);
    }

    /** Under "8or40" the week in which the clocks go forward, an hour short, is still a whole week. */
    @Test
    public void overtimeOf8or40CountsTheWeekTheClocksGoForward() {
        // Report dates are turned into seconds in this zone, whose week here is an hour short.
        TimeZone.setDefault(TimeZone.getTimeZone("America/New_York"));
        user.employee.overtime = "8or40";
        Global.storePreference("userObject", new Gson().toJson(user));
        // Five 9-hour punches make 45 hours, past 40, so the week has 5 hours of overtime.
        for (int d = 11; d <= 15; d++) {
            long day = DU.getTimestampFromDate("2024-Mar-" + d);
            DBConnect.insertClockInVal(user.employee.emp_id, "" + (day + 9 * 3600), "" + (day + 18 * 3600), "9.0", "108.0",
                    "", "0,0", "0,0", "0", "0", "", "" + day, "11", "3", "2024");
        }
        Activity report = host("com.obtezo.itimepunchplus.ReportsFragment");
        run(report, "2024-Mar-10", "2024-Mar-16");
        // Five days and the overtime item.
        AdapterView<?> grid = grid(report, 6);
        assertEquals("5.00 hr", text(grid.getAdapter().getView(5, null, grid), R.id.tvMonth));

        grid.performItemClick(null, 5, 5);
        AdapterView<?> list = TestSupport.nextActivity("the report's overtime").findViewById(R.id.lvItems);
        // One row for the week as a whole.
        waitFor("the week's overtime", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        assertEquals("5.00 hr", text(list.getAdapter().getView(0, null, list), R.id.txtOverTime));
    }

    /**
     * Under "8or40" overtime goes by whole weeks from the start date: past 40 hours in a week of
     * more, else past 8 hours a day; days after the last whole week count in none.
     */
    @Test
    public void overtimeOf8or40GoesByWholeWeeks() {
        user.employee.overtime = "8or40";
        Global.storePreference("userObject", new Gson().toJson(user));
        // Week 2 has 45 hours over five days; week 3 has 36 hours over four days, under 40, so it
        // goes by day.
        for (int d = 8; d <= 12; d++) punch(d, 9, 2);
        for (int d = 15; d <= 18; d++) punch(d, 9, 3);
        // The 21st falls after the last whole week from the 7th, so its 10 hours count in no
        // overtime.
        punch(21, 10, 4);
        Activity report = host("com.obtezo.itimepunchplus.ReportsFragment");
        run(report, "2024-Jan-07", "2024-Jan-21");
        // Ten punched days and the overtime item.
        AdapterView<?> grid = grid(report, 11);
        View overtime = grid.getAdapter().getView(10, null, grid);
        // 45 - 40 in the first week, 4 x (9 - 8) in the second
        assertEquals("9.00 hr", text(overtime, R.id.tvMonth));
        // 9 hours × 18.
        assertEquals("$162.00", text(overtime, R.id.tvYear));

        grid.performItemClick(null, 10, 10);
        Activity detail = TestSupport.nextActivity("the report's overtime");
        AdapterView<?> list = detail.findViewById(R.id.lvItems);
        waitFor("the overtime rows", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);
        List<String> hours = new ArrayList<>();
        for (int i = 0; i < 5; i++) hours.add(text(list.getAdapter().getView(i, null, list), R.id.txtOverTime));
        // One row for the first week's 5 hours, then one for each day of the second week.
        assertEquals(List.of("5.00 hr", "1.00 hr", "1.00 hr", "1.00 hr", "1.00 hr"), hours);
    }
}
