/*
 * Reads the app's local SQLite tables for clock-in time, job time, expenses, advances, leave and
 * overtime, and returns lists of rows, single totals or CSV report rows. Almost every read goes
 * through DBConnect.fetchAllRows, where a blank model object sets the type each row is filled
 * into, so callers cast the returned elements to that type. All methods are static, and all but
 * getDate are synchronized on the class, so they run one at a time. The overtime CSV queries rely
 * on helper tables being refilled first: employee_pay_rate by checkEmployeePayrate, temp_overTime
 * by getOverTimeHoursautolunch_after, and Overtime_temp by copyToOvertimeTempTable. Employee
 * settings such as pay rate, overtime rule and auto-lunch values come from a user object stored as
 * JSON in preferences and parsed with Gson on each call.
 */
package com.obtezo.database;

import android.content.ContentValues;
import android.database.Cursor;
import android.util.Log;

import com.google.gson.Gson;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.AutopunchhourObject;
import com.obtezo.model.CashadvancesObject;
import com.obtezo.model.ComptimetrackObject;
import com.obtezo.model.CsvOvertimehourObject;
import com.obtezo.model.ExpenseObject;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.model.LastJobObject;
import com.obtezo.model.OvertimehourObject;
import com.obtezo.model.ReportDetailObject;
import com.obtezo.model.ReportDetailTotalObject;
import com.obtezo.model.ReportObject;
import com.obtezo.model.SocialObject;
import com.obtezo.model.SubJobTimeTrackingObject;
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.TimeTrackingObjectTemp;
import com.obtezo.model.UserInfo;
import com.obtezo.model.VacationSickLeftObject;
import com.obtezo.model.VacationSickObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

/**
 * Holds only static query helpers and keeps no fields of its own. Soft deletion is marked by
 * is_deleted, and most reads keep only rows where that flag is '0'.
 */
public class DBFunctions {

    /**
     * Returns every overtime row whose is_deleted flag is '0', in whatever order SQLite yields
     * them. The OvertimehourObject is only a type template for fetchAllRows and is not filled
     * itself.
     */
    public static synchronized ArrayList<Object> getOvertimehours() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        OvertimehourObject Overtimehour = new OvertimehourObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM overtime WHERE is_deleted like '0'"), Overtimehour);
    }

    /**
     * Returns only the jobs shown in the app: not deleted and with show_in_app '1'. getallJobs
     * below drops both filters.
     */
    public static synchronized ArrayList<Object> getJobs() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        JobtimetrackingObject Jobs = new JobtimetrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM jobs WHERE is_deleted like '0' AND show_in_app like '1'"), Jobs);
    }

    /**
     * Returns every jobs row with no filter, so deleted and hidden jobs are included alongside
     * visible ones.
     */
    public static synchronized ArrayList<Object> getallJobs() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        JobtimetrackingObject Jobs = new JobtimetrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM jobs"), Jobs);
    }

    /**
     * Finds the highest job_id among visible jobs. max() without GROUP BY yields one row even when
     * no job matches, so the usual empty case is an empty maxval rather than an empty list.
     */
    public static synchronized LastJobObject getLastJobsID() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        LastJobObject lastjobObject = new LastJobObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT max(job_id) as maxval FROM jobs WHERE is_deleted like '0' AND show_in_app like '1'"), lastjobObject);
        LastJobObject Job = new LastJobObject();

        // If fetchAllRows returns no row at all, the freshly built LastJobObject is returned with
        // its default fields.
        if (newRow.size() != 0) {
            Job = (LastJobObject) newRow.get(0);
            // An empty maxval is rewritten to "0" so callers always get numeric text; with no
            // visible jobs the caller sees "0".
            if (Job.maxval.equals(""))
                Job.maxval = "0";
        }
        return Job;
    }

    /**
     * Mileage expenses are the expenses rows with type '1'; the same table holds other expenses
     * under type '2', told apart only by this column.
     */
    public static synchronized ArrayList<Object> getMileageExpenses() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ExpenseObject Expenses = new ExpenseObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM expenses WHERE is_deleted like '0' AND type like '1'"), Expenses);
    }

    /**
     * Other (non-mileage) expenses: the expenses rows with type '2', not deleted.
     */
    public static synchronized ArrayList<Object> getOtherExpenses() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ExpenseObject Expenses = new ExpenseObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM expenses WHERE is_deleted like '0' AND type like '2'"), Expenses);
    }

    /**
     * Cash advances are advances rows with type '1'. Comp time is stored in the same table with
     * type '2'.
     */
    public static synchronized ArrayList<Object> getCashAdvances() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        CashadvancesObject Advances = new CashadvancesObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM advances WHERE is_deleted like '0' AND type like '1'"), Advances);
    }

    /**
     * Comp-time rows come from the advances table with type '2' and are filled into
     * ComptimetrackObject instead of CashadvancesObject.
     */
    public static synchronized ArrayList<Object> getComptimetracking() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ComptimetrackObject Comptimetrack = new ComptimetrackObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM advances WHERE is_deleted like '0' AND type like '2'"), Comptimetrack);
    }

    /**
     * Returns all live leave rows, vacation (type '1') and sick (type '2') together, since type is
     * not filtered here.
     */
    public static synchronized ArrayList<Object> getVacationSick() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        VacationSickObject Vacation = new VacationSickObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM leaves WHERE is_deleted like '0'"), Vacation);
    }

    /**
     * Returns true as soon as any live job_time_tracking row refers to the given job guid. The
     * ORDER BY does not change the answer. The id is matched with LIKE, so '%' or '_' inside it
     * act as wildcards.
     */
    public static synchronized boolean isJobexist(String id) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SubJobTimeTrackingObject subjobtimetracking = new SubJobTimeTrackingObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT * FROM job_time_tracking  WHERE is_deleted like '0' and job_guid like '" + id + "' ORDER BY header ASC"), subjobtimetracking);
        if (newRow.size() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Totals vacation hours from live leave rows of type '1'. A sum over no rows still yields one
     * row with no value, so the empty-string check is what returns 0 when nothing is logged.
     */
    public static synchronized int getVacationUsed() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        VacationSickLeftObject Vacation = new VacationSickLeftObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(hours) as usedhours FROM leaves WHERE is_deleted like '0' and type like '1'"), Vacation);
        if (newRow.size() > 0) {
            Vacation = (VacationSickLeftObject) newRow.get(0);
            if (Vacation.usedhours.equals("")) return 0;
            // Integer.parseInt needs the sum as whole-number text; for example a stored sum of
            // "12" returns 12.
            return Integer.parseInt(Vacation.usedhours);
        }
        return 0;
    }

    /**
     * Same as getVacationUsed but for sick leave, type '2'; returns 0 when no sick hours are
     * logged.
     */
    public static synchronized int getSickUsed() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        VacationSickLeftObject Sick = new VacationSickLeftObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(hours) as usedhours FROM leaves WHERE is_deleted like '0' and type like '2'"), Sick);
        if (newRow.size() > 0) {
            Sick = (VacationSickLeftObject) newRow.get(0);
            if (Sick.usedhours.equals("")) return 0;
            return Integer.parseInt(Sick.usedhours);
        }
        return 0;
    }

    /**
     * An emp_outTime of '0' marks a clock-in with no clock-out yet. LIMIT 1 with no ORDER BY
     * returns one such open row, not a chosen one.
     */
    public static synchronized ArrayList<Object> getLastInsertedInRecord() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject timetracking = new TimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM time_tracking WHERE is_deleted like '0' AND emp_outTime like '0' LIMIT 1"), timetracking);
    }

    /**
     * Returns the single live time_tracking row with the largest emp_outTime, i.e. the row that
     * sorts first in descending order.
     */
    public static synchronized ArrayList<Object> getLastInsertedOutRecord() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject lastinsertedout = new TimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM time_tracking WHERE is_deleted like '0' ORDER BY emp_outTime DESC LIMIT 1"), lastinsertedout);
    }

    /**
     * Same as getLastInsertedOutRecord, but for job_time_tracking rows.
     */
    public static synchronized ArrayList<Object> getLastInsertedOutRecordSunJob() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SubJobTimeTrackingObject lastinsertedout = new SubJobTimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM job_time_tracking WHERE is_deleted like '0' ORDER BY emp_outTime DESC LIMIT 1"), lastinsertedout);
    }

    /**
     * Runs the same query as getLastInsertedInRecord but answers the reverse: true when no open
     * clock-in exists, false when one does.
     */
    public static synchronized boolean checkLastInsertedInRecord() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject timetracking = new TimeTrackingObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT * FROM time_tracking WHERE is_deleted like '0' AND emp_outTime like '0' LIMIT 1"), timetracking);
        if (newRow.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns every live time_tracking row, oldest header first.
     */
    public static synchronized ArrayList<Object> getClockInOut() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject timetracking = new TimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM time_tracking WHERE is_deleted like '0' ORDER BY header ASC"), timetracking);
    }

    /**
     * Collects the distinct header values that fall in [start, end] across six tables. UNION drops
     * duplicates, so a day with both a clock entry and an expense appears once. start and end are
     * spliced in unquoted, so they compare as numbers; header is read as seconds since the epoch
     * by the date() calls elsewhere in this class.
     */
    public static synchronized ArrayList<Object> getReportDates(String start, String end) {

        ArrayList<Object> reportsObject = new ArrayList<Object>();
        ReportObject reportobj = new ReportObject();
        reportsObject = DBConnect.fetchAllRows(String.format("SELECT header FROM time_tracking WHERE is_deleted like '0' AND header >= " + start + " AND  header <= " + end + " UNION SELECT header FROM job_time_tracking where is_deleted like '0' AND header >= " + start + " AND header <= " + end + " UNION SELECT header FROM expenses WHERE is_deleted like '0' AND header >= " + start + " AND header <= " + end + " UNION SELECT header FROM advances WHERE is_deleted like '0' AND header >= " + start + " AND header <= " + end + " UNION SELECT header FROM leaves WHERE is_deleted like '0' AND header >= " + start + " AND header <= " + end + " UNION SELECT header FROM overtime WHERE is_deleted like '0' AND header >= " + start + " AND header <= " + end), reportobj);
        return reportsObject;
    }

    /**
     * Rebuilds Overtime_temp as one row per day for the range. For each day it stores total hours,
     * total earning, hours beyond 8 and the week, month and year. For example, a day with entries
     * of 6 and 4 hours gives o_hours 10 and o_ot_hours 2, while a 5-hour day gives -3; negatives
     * are kept. The and/or overtime methods read this table, so this must run first for the same
     * range.
     */
    public static synchronized ArrayList<Object> copyToOvertimeTempTable(String start, String end) {

        ArrayList<Object> customObject = new ArrayList<Object>();
        TimeTrackingObjectTemp custom = new TimeTrackingObjectTemp();
        // The date range sits in HAVING, after grouping, so it tests each day's header value.
        customObject = DBConnect.fetchAllRows(String.format("SELECT header as o_header,sum(hours) as o_hours,sum(earning) as o_earning,(sum(hours)-8) as o_ot_hours,week as o_week,month as o_month,year as o_year  FROM time_tracking WHERE is_deleted like '0' group by header having header >= " + start + " AND  header <= " + end), custom);

        //Delete the data in the table before inerting
        DBConnect.deleteOvertimeTemp();
        // Each grouped day becomes one temp row. Week, month and year are carried over so the
        // later queries can group by week.
        for (int i = 0; i < customObject.size(); i++) {
            custom = (TimeTrackingObjectTemp) customObject.get(i);

            //Insert to Temp
            DBConnect.insertOvertimeTemp(custom.o_header,
                    custom.o_hours,
                    custom.o_earning,
                    custom.o_ot_hours,
                    custom.o_week, custom.o_month, custom.o_year);
        }

        // Returns the grouped day rows, which are the same rows just written to Overtime_temp.
        return customObject;
    }

    /**
     * Returns the day's total hours as detail, and as detail1 those hours times the pay rate
     * stored in employee_pay_rate for the header's local date. For example, 7.5 hours with a
     * stored rate of 20 gives 150. With no rate row for that date, the subquery yields NULL and so
     * does detail1.
     */
    public static synchronized ReportDetailObject getTimeTrackingTotalEarning(String header) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailObject detailobject = new ReportDetailObject();

        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(hours) as detail,( sum(hours) * (select pay_rate from employee_pay_rate where created_date=date(header,'unixepoch','localtime'))) as detail1, header FROM time_tracking WHERE is_deleted like '0' AND header like '" + header + "'"), detailobject);
        // An aggregate without GROUP BY returns one row even for a day with no entries, so null
        // comes back only if fetchAllRows returns nothing.
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Unlike the clock-in total, job earnings are summed from each row's stored earning column
     * rather than recomputed from a pay-rate lookup.
     */
    public static synchronized ReportDetailObject getJobTimeTrackingTotalEarning(String header) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailObject detailobject = new ReportDetailObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(hours) as detail,sum(earning) as detail1, header FROM job_time_tracking WHERE is_deleted like '0' AND header like '" + header + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Mileage for one day: detail holds the total miles and detail1 the total amount, both from
     * type '1' expenses.
     */
    public static synchronized ReportDetailObject getMileageExpense(String header) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailObject detailobject = new ReportDetailObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(miles) as detail ,sum(exp_amount) as detail1 , header FROM expenses WHERE is_deleted like '0' AND type like '1' AND header like '" + header + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Other expenses for one day: only detail is set, holding the summed amount of type '2'
     * expenses.
     */
    public static synchronized ReportDetailObject getOtherExpense(String header) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailObject detailobject = new ReportDetailObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(exp_amount) as detail , header FROM expenses WHERE is_deleted like '0' AND type like '2' AND header like '" + header + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Returns the SocialLinks row keyed 'Facebook' if one is stored. Otherwise it builds a default
     * in memory with an empty id; that default is not written to the table.
     */
    public static synchronized SocialObject getFacebookObject() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SocialObject Facebook = new SocialObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT * FROM SocialLinks WHERE keyName like 'Facebook'"), Facebook);
        if (newRow.size() > 0) {
            Facebook = (SocialObject) newRow.get(0);
            return Facebook;
        } else {
            SocialObject option = new SocialObject();
            option.id = "";
            option.keyId = "YOUR_FACEBOOK_PAGE_ID";
            option.keyName = "Facebook";
            option.keyValue = "https://m.facebook.com/examplepage?v=wall";
            return option;
        }
    }

    /**
     * Same lookup-or-default pattern as getFacebookObject, for the 'Twitter' key.
     */
    public static synchronized SocialObject getTwitterObject() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SocialObject Twitter = new SocialObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT * FROM SocialLinks WHERE keyName like 'Twitter'"), Twitter);
        if (newRow.size() > 0) {
            Twitter = (SocialObject) newRow.get(0);
            return Twitter;
        } else {
            SocialObject option = new SocialObject();
            option.id = "";
            option.keyId = "YOUR_TWITTER_ACCOUNT_ID";
            option.keyName = "Twitter";
            option.keyValue = "https://twitter.com/exampleaccount";
            return option;
        }
    }

    /**
     * Same lookup-or-default pattern for the 'ERT_android' key; the default here has an empty
     * keyId as well as an empty id.
     */
    public static synchronized SocialObject getVoimoObject() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SocialObject Voimo = new SocialObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT * FROM SocialLinks WHERE keyName like 'ERT_android'"), Voimo);
        if (newRow.size() > 0) {
            Voimo = (SocialObject) newRow.get(0);
            return Voimo;
        } else {
            SocialObject option = new SocialObject();
            option.id = "";
            option.keyId = "";
            option.keyName = "ERT_android";
            option.keyValue = "https://play.google.com/store/apps/details?id=com.example.app";
            return option;
        }
    }

    /**
     * Same lookup-or-default pattern for the 'Subscription_upgrade' key.
     */
    public static synchronized SocialObject getUpgradeObject() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SocialObject Upgrade = new SocialObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT * FROM SocialLinks WHERE keyName like 'Subscription_upgrade'"), Upgrade);
        if (newRow.size() > 0) {
            Upgrade = (SocialObject) newRow.get(0);
            return Upgrade;
        } else {
            SocialObject Upgradeobj = new SocialObject();
            Upgradeobj.id = "";
            Upgradeobj.keyId = "";
            Upgradeobj.keyName = "Subscription_upgrade";
            Upgradeobj.keyValue = "https://timeapp.example/";
            return Upgradeobj;
        }
    }

    /**
     * Same lookup-or-default pattern for the 'Tandc_link' key.
     */
    public static synchronized SocialObject getTermsandConditionObject() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SocialObject tnc = new SocialObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT * FROM SocialLinks WHERE keyName like 'Tandc_link'"), tnc);
        if (newRow.size() > 0) {
            tnc = (SocialObject) newRow.get(0);
            return tnc;
        } else {
            SocialObject tncobj = new SocialObject();
            tncobj.id = "";
            tncobj.keyId = "";
            tncobj.keyName = "Tandc_link";
            tncobj.keyValue = "https://timeapp.example/terms/tcnew.php";
            return tncobj;
        }
    }

    /**
     * Picks an overtime query by the employee's overtime rule, compared case-insensitively. Daily
     * rules (8hpd, 10hpd) group by header; weekly rules group by week, month and year. Overtime is
     * the hours above the threshold times 1.5 times the profile pay rate. For example, under 8hpd,
     * 10 hours at rate 20 gives detail 2 and detail1 2 × 1.5 × 20 = 60. There is no filter for
     * positive values, so a short day yields a negative detail.
     */
    public static synchronized ReportDetailObject getOverTimeHours(String header) {


        //--Get User Info----
        String obj = Global.getPreference("userObject", "");
        // userobject stays null when no user JSON is stored; the branches below read its employee
        // fields, so a stored user is required.
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailObject detailobject = new ReportDetailObject();
        String dataquery = "";

        // The overtime threshold is fixed per rule: 8 or 10 hours per day, or 40, 44, 46 or 48
        // hours per week.
        if (userobject.employee.overtime.equalsIgnoreCase("8hpd")) {
            dataquery = "SELECT (sum(hours)-8) as detail, header as header, ((sum(hours)-8)*1.5*'" + userobject.employee.pay_rate + "') as detail1 FROM time_tracking GROUP BY header HAVING is_deleted like '0' AND header >= '" + header + "' AND header <=  '" + header + "'";
        } else if (userobject.employee.overtime.equalsIgnoreCase("10hpd")) {
            dataquery = "SELECT sum(hours) as hours, (sum(hours)-10) as detail, header as header, ((sum(hours)-10)*1.5*'" + userobject.employee.pay_rate + "') as detail1 FROM time_tracking GROUP BY header HAVING is_deleted like '0' AND header >= '" + header + "' AND header <=  '" + header + "'";
        } else if (userobject.employee.overtime.equalsIgnoreCase("40hpw")) {
            // For weekly rules, HAVING keeps only the week group whose header value equals the
            // given header, so the caller passes a day from the week it wants.
            dataquery = "SELECT sum(hours) as hours, (sum(hours)-40) as detail, header as header, ((sum(hours)-40)*1.5*'" + userobject.employee.pay_rate + "') as detail1 FROM time_tracking GROUP BY week, month, year HAVING is_deleted like '0' AND header >= '" + header + "' AND header <=  '" + header + "'";
        } else if (userobject.employee.overtime.equalsIgnoreCase("44hpw")) {
            dataquery = "SELECT sum(hours) as hours, (sum(hours)-44) as detail, header as header, ((sum(hours)-44)*1.5*'" + userobject.employee.pay_rate + "') as detail1 FROM time_tracking GROUP BY week, month, year HAVING is_deleted like '0' AND header >= '" + header + "' AND header <=  '" + header + "'";
        } else if (userobject.employee.overtime.equalsIgnoreCase("46hpw")) {
            dataquery = "SELECT sum(hours) as hours, (sum(hours)-46) as detail, header as header, ((sum(hours)-46)*1.5*'" + userobject.employee.pay_rate + "') as detail1 FROM time_tracking GROUP BY week, month, year HAVING is_deleted like '0' AND header >= '" + header + "' AND header <=  '" + header + "'";
        } else if (userobject.employee.overtime.equalsIgnoreCase("48hpw")) {
            dataquery = "SELECT sum(hours) as hours, (sum(hours)-48) as detail, header as header, ((sum(hours)-48)*1.5*'" + userobject.employee.pay_rate + "') as detail1 FROM time_tracking GROUP BY week, month, year HAVING is_deleted like '0' AND header >= '" + header + "' AND header <=  '" + header + "'";
        } else if (userobject.employee.overtime.equalsIgnoreCase("8or40")) {

        } else if (userobject.employee.overtime.equalsIgnoreCase("8and40")) {

        }
        // Runs whichever query the rule selected and maps the result into ReportDetailObject
        // fields: detail holds the hours and detail1 the earnings.
        newRow = DBConnect.fetchAllRows(String.format(dataquery), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        // Unlike most single-day helpers here, this returns the blank ReportDetailObject rather
        // than null when no row comes back.
        return detailobject;
    }

    /**
     * Comp time for one day: detail holds the summed extra_hours and detail1 the summed amount,
     * from advances rows of type '2'.
     */
    public static synchronized ReportDetailObject getComptimetrackingHours(String header) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailObject detailobject = new ReportDetailObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(extra_hours) as detail,sum(amount) as detail1, header FROM advances WHERE is_deleted like '0' AND header like '" + header + "' AND type like '2'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Cash advances for one day: detail holds the summed amount of advances rows of type '1'.
     */
    public static synchronized ReportDetailObject getCashAdvances(String header) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailObject detailobject = new ReportDetailObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(amount) as detail, header FROM advances WHERE is_deleted like '0' AND header like '" + header + "' AND type like '1'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Returns the auto-lunch deduction for one day when that day's total hours reach
     * autolunch_after. detail is lunch_hour, and detail1 is lunch_hour times the day's rate from
     * employee_pay_rate. For example, with lunch 0.5, threshold 6 and a 7-hour day at rate 20,
     * detail is 0.5 and detail1 is 10. A day under the threshold gives no row and the blank
     * object.
     */
    public static synchronized ReportDetailObject getAutolunchpunchdeduction(String header) {

        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }
        ArrayList<Object> newRow = new ArrayList<Object>();

        // lunch_hour and pay_rate are parsed as doubles, so both profile fields must be numeric
        // text or parsing throws before any query runs.
        double hour = Double.parseDouble(userobject.employee.lunch_hour);
        double rate = Double.parseDouble(userobject.employee.pay_rate);
        ReportDetailObject detailobject = new ReportDetailObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT " + hour + " as detail, header as header, (" + hour + " * ( select pay_rate from employee_pay_rate where created_date=date(header,'unixepoch','localtime') )) as detail1 FROM time_tracking WHERE is_deleted like '0' GROUP BY header HAVING sum(hours) >= " + userobject.employee.autolunch_after + " AND header >= '" + header + "' AND header <=  '" + header + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        return detailobject;
    }

    /**
     * Vacation hours for one day, from leave rows of type '1'; returns null only if no row is
     * returned.
     */
    public static synchronized ReportDetailObject getVacation(String header) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailObject detailobject = new ReportDetailObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(hours) as detail, header FROM leaves WHERE is_deleted like '0' AND header like '" + header + "' AND type like '1'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Sick hours for one day, from leave rows of type '2'.
     */
    public static synchronized ReportDetailObject getSick(String header) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailObject detailobject = new ReportDetailObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT sum(hours) as detail  , header FROM leaves WHERE is_deleted like '0' AND header like '" + header + "' AND type like '2'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Range totals for CSV output. detail and detail1 are ready-made labelled text, and amount
     * keeps the raw earning sum so the caller can add it up. In SQLite, || with a NULL sum yields
     * NULL, so an empty range produces no label text.
     */
    public static synchronized ReportDetailTotalObject getCSVTimeTrackingTotalEarning(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailTotalObject detailobject = new ReportDetailTotalObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT 'Hours worked : ' || sum(hours) as detail,'Earned : ' || ' $ ' || sum(earning) as detail1,sum(earning) as amount, header FROM time_tracking WHERE is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailTotalObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Same range totals as the clock-in version, but for job_time_tracking, with the label "Hours
     * : " in place of "Hours worked : ".
     */
    public static synchronized ReportDetailTotalObject getCSVJobTimeTrackingTotalEarning(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailTotalObject detailobject = new ReportDetailTotalObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT 'Hours : ' || sum(hours) as detail,'Earned : ' || ' $ ' || sum(earning) as detail1,sum(earning) as amount,  header FROM job_time_tracking WHERE is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailTotalObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Builds per-day or per-week overtime rows for a CSV export. Three preparation steps run
     * first, in this order: purge soft-deleted time rows, fill missing daily pay rates, and refill
     * temp_overTime. The query then joins time_tracking to employee_pay_rate on the local date, so
     * days without a rate row drop out. otHours > 0 keeps only groups above the threshold.
     */
    public static synchronized ArrayList<Object> getCSVOverTimeHoursReports(String start, String end) {

        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }

        ArrayList<Object> newRow = new ArrayList<Object>();
        String dataquery = "";
        CsvOvertimehourObject Customexportobj = new CsvOvertimehourObject();
        // Soft-deleted time rows are removed for good here. checkEmployeePayrate runs next, and
        // its query has no is_deleted filter.
        DBConnect.execNonQuery("DELETE FROM time_tracking WHERE is_deleted like '1'");
        checkEmployeePayrate();
        // Refills temp_overTime for this range; the weekly auto-lunch queries count each week's
        // qualifying days from it.
        getOverTimeHoursautolunch_after(start, end);

        // When auto-lunch is enabled ("1"), lunch time is subtracted before the threshold is
        // applied.
        if (userobject.employee.is_autolunch_enable.equals("1")) {

            if (userobject.employee.overtime.equalsIgnoreCase("8hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");
                // Daily rule with lunch: for example, under 8hpd with lunch 0.5, a 10-hour day
                // gives 10 - 8 - 0.5 = 1.5 overtime hours, and at a stored rate of 20, 1.5 × 1.5 ×
                // 20 = 45. The rate comes from e_p, the day's employee_pay_rate row.
                dataquery = "SELECT sum(hours) as hours, (sum(hours)- 8 - " + userobject.employee.lunch_hour + " ) as otHours, emp_inTime as otDate, ((sum(hours)- 8 -" + userobject.employee.lunch_hour + ")*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";

            } else if (userobject.employee.overtime.equalsIgnoreCase("10hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");
                dataquery = "SELECT sum(hours) as hours, (sum(hours)- 10 - " + userobject.employee.lunch_hour + " ) as otHours, emp_inTime as otDate, ((sum(hours)- 10 -" + userobject.employee.lunch_hour + ")*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("40hpw")) {
                Log.e("tot_hours", "data:40hpw");

                float value = Float.parseFloat(userobject.employee.lunch_hour);
                // Weekly rule with lunch: one lunch_hour is subtracted for each day of that week
                // found in temp_overTime. For example, under 40hpw with lunch 0.5 and 5 qualifying
                // days, a 45-hour week gives 45 - 40 - 2.5 = 2.5 overtime hours. Groups are by
                // week and year only, so a week that spans two months stays one group.
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-40 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-40-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("44hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-44 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-44-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("46hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-46 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-46-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("48hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-48 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-48-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            }
        } else {
            // Without auto-lunch, overtime is simply total hours minus the rule's threshold.
            if (userobject.employee.overtime.equalsIgnoreCase("8hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-8) as otHours, emp_inTime as otDate, ((sum(hours)-8)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("10hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");

                dataquery = "SELECT sum(hours) as hours, (sum(hours)-10) as otHours, emp_inTime as otDate, ((sum(hours)-10)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("40hpw")) {
                Log.e("tot_hours", "data:40hpw");

                // For example, under 40hpw without lunch, a 46-hour week gives 6 overtime hours
                // paid at 1.5 times the rate joined for the group.
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-40) as otHours, emp_inTime as otDate, ((sum(hours)-40)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("44hpw")) {

                dataquery = "SELECT sum(hours) as hours, (sum(hours)-44) as otHours, emp_inTime as otDate, ((sum(hours)-44)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("46hpw")) {

                dataquery = "SELECT sum(hours) as hours, (sum(hours)-46) as otHours, emp_inTime as otDate, ((sum(hours)-46)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("48hpw")) {

                dataquery = "SELECT sum(hours) as hours, (sum(hours)-48) as otHours, emp_inTime as otDate, ((sum(hours)-48)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            }
        }
        // Each result row fills a CsvOvertimehourObject with hours, otHours, otDate, otEarning,
        // OtHeader and OtPayRate. otDate is the emp_inTime of one row in the group.
        newRow = DBConnect.fetchAllRows(String.format(dataquery), Customexportobj);

        return newRow;
    }


    /**
     * Same preparation and queries as the two-argument version, plus the 8or40 rule, which uses
     * the caller's tot_hours to choose between the daily 8-hour rule and the weekly 40-hour rule.
     */
    public static synchronized ArrayList<Object> getCSVOverTimeHoursReports(String start, String end, int tot_hours) {

        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }


        ArrayList<Object> newRow = new ArrayList<Object>();
        String dataquery = "";
        CsvOvertimehourObject Customexportobj = new CsvOvertimehourObject();
        // Purging soft-deleted rows and refilling the helper tables must come before the query
        // built below, because the query joins or counts from those tables.
        DBConnect.execNonQuery("DELETE FROM time_tracking WHERE is_deleted like '1'");
        checkEmployeePayrate();
        getOverTimeHoursautolunch_after(start, end);

        // The auto-lunch branch subtracts lunch; the else branch further down repeats the same
        // rules without it.
        if (userobject.employee.is_autolunch_enable.equals("1")) {

            if (userobject.employee.overtime.equalsIgnoreCase("8hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");
                dataquery = "SELECT sum(hours) as hours, (sum(hours)- 8 - " + userobject.employee.lunch_hour + " ) as otHours, emp_inTime as otDate, ((sum(hours)- 8 -" + userobject.employee.lunch_hour + ")*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";

            } else if (userobject.employee.overtime.equalsIgnoreCase("10hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");
                dataquery = "SELECT sum(hours) as hours, (sum(hours)- 10 - " + userobject.employee.lunch_hour + " ) as otHours, emp_inTime as otDate, ((sum(hours)- 10 -" + userobject.employee.lunch_hour + ")*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("8or40")) {
                Log.e("tot_hours", "auto_lunch:" + userobject.employee.lunch_hour);
                // Here tot_hours of 40 or less picks the daily 8-hour rule and more than 40 picks
                // the weekly rule: 40 goes daily and 41 goes weekly.
                if (tot_hours <= 40) {
                    Log.e("tot_hours", "inside 8");
                    dataquery = "SELECT sum(hours) as hours, (sum(hours)- 8 - " + userobject.employee.lunch_hour + " ) as otHours, emp_inTime as otDate, ((sum(hours)- 8 -" + userobject.employee.lunch_hour + ")*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
                } else if (tot_hours > 40) {
                    Log.e("tot_hours", "inside 40");
                    float value = Float.parseFloat(userobject.employee.lunch_hour);
                    // The weekly half of 8or40 with lunch matches the 40hpw query: lunch_hour is
                    // subtracted once per qualifying day counted in temp_overTime for that week.
                    dataquery = "SELECT sum(hours) as hours, (sum(hours)-40 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-40-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
                }

            } else if (userobject.employee.overtime.equalsIgnoreCase("40hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-40 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-40-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("44hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-44 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-44-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("46hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-46 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-46-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("48hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-48 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-48-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            }
        } else {

            // Without auto-lunch the rules subtract only the threshold. The 8or40 split on
            // tot_hours works as in the lunch branch.
            if (userobject.employee.overtime.equalsIgnoreCase("8hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");


                dataquery = "SELECT sum(hours) as hours, (sum(hours)-8) as otHours, emp_inTime as otDate, ((sum(hours)-8)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("10hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");

                dataquery = "SELECT sum(hours) as hours, (sum(hours)-10) as otHours, emp_inTime as otDate, ((sum(hours)-10)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("8or40")) {
                Log.e("tot_hours", "auto_lunch:" + userobject.employee.lunch_hour);
                // Same boundary as the lunch branch: 40 or fewer total hours use the daily rule.
                if (tot_hours <= 40) {
                    Log.e("tot_hours", "inside 8");
                    dataquery = "SELECT sum(hours) as hours, (sum(hours)-8) as otHours, emp_inTime as otDate, ((sum(hours)-8)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
                } else if (tot_hours > 40) {
                    Log.e("tot_hours", "inside 40");
                    // Weekly 40-hour rule without lunch; for example, a 43-hour week gives 3
                    // overtime hours.
                    dataquery = "SELECT sum(hours) as hours, (sum(hours)-40) as otHours, emp_inTime as otDate, ((sum(hours)-40)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";

                }

            } else if (userobject.employee.overtime.equalsIgnoreCase("40hpw")) {
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-40) as otHours, emp_inTime as otDate, ((sum(hours)-40)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("44hpw")) {
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-44) as otHours, emp_inTime as otDate, ((sum(hours)-44)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("46hpw")) {
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-46) as otHours, emp_inTime as otDate, ((sum(hours)-46)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("48hpw")) {
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-48) as otHours, emp_inTime as otDate, ((sum(hours)-48)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            }
        }
        // Returns the overtime rows that the selected query yields.
        newRow = DBConnect.fetchAllRows(String.format(dataquery), Customexportobj);
        return newRow;
    }

    /**
     * Identical to the three-argument overload except at the 8or40 boundary: here fewer than 40
     * hours picks the daily rule and 40 or more picks the weekly one, so exactly 40 hours goes
     * weekly here but daily there.
     */
    public static synchronized ArrayList<Object> getCSVOverTimeHoursReports_for_report(String start, String end, int tot_hours) {

        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }


        ArrayList<Object> newRow = new ArrayList<Object>();
        String dataquery = "";
        CsvOvertimehourObject Customexportobj = new CsvOvertimehourObject();
        // Same preparation order as the other overtime exports: purge, fill pay rates, refill
        // temp_overTime.
        DBConnect.execNonQuery("DELETE FROM time_tracking WHERE is_deleted like '1'");
        checkEmployeePayrate();
        getOverTimeHoursautolunch_after(start, end);

        // Auto-lunch branch; lunch_hour is spliced as text in the daily queries and parsed to a
        // float in the weekly ones, so it must be numeric.
        if (userobject.employee.is_autolunch_enable.equals("1")) {

            if (userobject.employee.overtime.equalsIgnoreCase("8hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");
                dataquery = "SELECT sum(hours) as hours, (sum(hours)- 8 - " + userobject.employee.lunch_hour + " ) as otHours, emp_inTime as otDate, ((sum(hours)- 8 -" + userobject.employee.lunch_hour + ")*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";

            } else if (userobject.employee.overtime.equalsIgnoreCase("10hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");
                dataquery = "SELECT sum(hours) as hours, (sum(hours)- 10 - " + userobject.employee.lunch_hour + " ) as otHours, emp_inTime as otDate, ((sum(hours)- 10 -" + userobject.employee.lunch_hour + ")*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("8or40")) {
                Log.e("tot_hours", "auto_lunch:" + userobject.employee.lunch_hour);
                // For example, tot_hours 39 takes the daily 8-hour query and 40 takes the weekly
                // 40-hour query.
                if (tot_hours < 40) {
                    Log.e("tot_hours", "inside 8");
                    dataquery = "SELECT sum(hours) as hours, (sum(hours)- 8 - " + userobject.employee.lunch_hour + " ) as otHours, emp_inTime as otDate, ((sum(hours)- 8 -" + userobject.employee.lunch_hour + ")*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
                } else if (tot_hours >= 40) {
                    Log.e("tot_hours", "inside 40");
                    float value = Float.parseFloat(userobject.employee.lunch_hour);
                    dataquery = "SELECT sum(hours) as hours, (sum(hours)-40 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-40-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
                }

            } else if (userobject.employee.overtime.equalsIgnoreCase("40hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-40 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-40-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("44hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-44 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-44-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("46hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-46 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-46-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("48hpw")) {
                float value = Float.parseFloat(userobject.employee.lunch_hour);
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-48 - " + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) as otHours, emp_inTime as otDate, ((sum(hours)-48-" + value + " * (select count(*) from temp_overTime as t_o where t_o.week = t_t.week) ) *1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            }
        } else {

            if (userobject.employee.overtime.equalsIgnoreCase("8hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");

                dataquery = "SELECT sum(hours) as hours, (sum(hours)-8) as otHours, emp_inTime as otDate, ((sum(hours)-8)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("10hpd")) {
                Log.e("date_vale", "" + DU.getDateFromTimestamp(Long.parseLong(start)) + " " + DU.getDateFromTimestamp(Long.parseLong(end)) + "-------");

                dataquery = "SELECT sum(hours) as hours, (sum(hours)-10) as otHours, emp_inTime as otDate, ((sum(hours)-10)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("8or40")) {
                Log.e("tot_hours", "auto_lunch:" + userobject.employee.lunch_hour);
                // Same < 40 / >= 40 split as the lunch branch, without any lunch subtraction.
                if (tot_hours < 40) {
                    Log.e("tot_hours", "inside 8");
                    dataquery = "SELECT sum(hours) as hours, (sum(hours)-8) as otHours, emp_inTime as otDate, ((sum(hours)-8)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY header HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
                } else if (tot_hours >= 40) {
                    Log.e("tot_hours", "inside 40");
                    // Weekly 40-hour rule without lunch, grouped by week and year.
                    dataquery = "SELECT sum(hours) as hours, (sum(hours)-40) as otHours, emp_inTime as otDate, ((sum(hours)-40)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";

                }

            } else if (userobject.employee.overtime.equalsIgnoreCase("40hpw")) {
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-40) as otHours, emp_inTime as otDate, ((sum(hours)-40)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("44hpw")) {
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-44) as otHours, emp_inTime as otDate, ((sum(hours)-44)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("46hpw")) {
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-46) as otHours, emp_inTime as otDate, ((sum(hours)-46)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            } else if (userobject.employee.overtime.equalsIgnoreCase("48hpw")) {
                dataquery = "SELECT sum(hours) as hours, (sum(hours)-48) as otHours, emp_inTime as otDate, ((sum(hours)-48)*1.5*e_p.pay_rate) as otEarning, date(header,'unixepoch','localtime') as OtHeader, e_p.pay_rate as OtPayRate FROM time_tracking as t_t, employee_pay_rate as e_p where OtHeader=e_p.created_date GROUP BY week, year HAVING t_t.is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND otHours > 0";
            }
        }
        // Returns the overtime rows that the selected query yields.
        newRow = DBConnect.fetchAllRows(String.format(dataquery), Customexportobj);
        return newRow;
    }

    // Adds a pay rate row for every tracked day that does not have one yet
    public static synchronized void checkEmployeePayrate() {
        // Derives each day's rate as earning divided by hours from one row of that day's group.
        // For example, earning 150 over 7.5 hours gives 20. In SQLite, division by zero hours
        // yields NULL. date() turns the header seconds into a local YYYY-MM-DD string, which
        // becomes created_date.
        Cursor c = DBConnect.execQuery("select date(header,'unixepoch','localtime') as formatHeader, (earning/hours) as pay_rate from time_tracking GROUP BY header");
        // An empty time_tracking table skips the loop; the outer cursor is still closed below.
        if (c.moveToFirst()) {
            do {
                // Looks up whether a rate row already exists for this date; existing rows are
                // never changed, so the first rate stored for a date stays.
                Cursor c1 = DBConnect.execQuery("select id, created_date, pay_rate from employee_pay_rate where created_date='" + c.getString(c.getColumnIndex("formatHeader")) + "'");
                if (c1 == null || c1.getCount() <= 0) {

                    try {
                        ContentValues cv = new ContentValues();
                        cv.put("created_date", c.getString(c.getColumnIndex("formatHeader")));
                        cv.put("pay_rate", c.getString(c.getColumnIndex("pay_rate")));
                        // insertOrThrow throws on a failed insert; the exception is printed and
                        // the loop moves on to the next day.
                        DBConnect.db.insertOrThrow("employee_pay_rate", null, cv);

                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                }
                // Each inner cursor is closed within its own iteration, so at most two cursors are
                // open at once.
                c1.close();
            } while (c.moveToNext());
        }
        if (c != null) {
            c.close();
        }
    }

    // Refills temp_overTime with the days whose hours reach the auto-lunch threshold and returns their count
    public static synchronized long getOverTimeHoursautolunch_after(String start, String end) {


        // Reads the stored user profile; autolunch_after is needed below to decide which days
        // qualify.
        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }
        long value = 0;
        // Sums live hours per day over the range, keeping week, month and year for the weekly
        // queries that count from temp_overTime.
        Cursor c = DBConnect.execQuery("SELECT sum(hours) as hours, header, week, month, year FROM time_tracking WHERE header >= '" + start + "' AND header <=  '" + end + "' AND is_deleted like '0' GROUP BY header");
        // The table is cleared before the loop, even when the range has no rows, so no days from
        // an earlier range remain.
        DBConnect.db.delete("temp_overTime", null, null);
        if (c.moveToFirst()) {
            do {
                // getInt truncates the summed hours: with autolunch_after 6, a 6.9-hour day counts
                // but a 5.9-hour day, read as 5, does not.
                if (c.getInt(c.getColumnIndex("hours")) >= Integer.parseInt(userobject.employee.autolunch_after)) {
                    try {
                        ContentValues cv = new ContentValues();
                        cv.put("hours", c.getString(c.getColumnIndex("hours")));
                        cv.put("header", c.getString(c.getColumnIndex("header")));
                        cv.put("week", c.getString(c.getColumnIndex("week")));
                        cv.put("month", c.getString(c.getColumnIndex("month")));
                        cv.put("year", c.getString(c.getColumnIndex("year")));
                        // The stored hours keep their text form, so fractional sums are not
                        // truncated in the table.
                        DBConnect.db.insertOrThrow("temp_overTime", null, cv);
                    } catch (Exception s) {
                        s.printStackTrace();
                    }
                    // The count rises for each qualifying day even when its insert threw.
                    value++;
                }

            } while (c.moveToNext());
        }
        c.close();
        return value;
    }

    /**
     * Formats milliseconds since the epoch as dd-MM-yyyy in the device's default time zone; for
     * example, 0 in a UTC zone gives 01-01-1970.
     */
    public static String getDate(long input) {

        SimpleDateFormat df = new SimpleDateFormat("dd-MM-yyyy");
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(input);
        String ret = df.format(cal.getTime());
        return ret;

    }

    /**
     * For each week in Overtime_temp, a total above 40 hours uses the whole-week calculation;
     * otherwise the day-by-day calculation gives one combined row. For example, five 9-hour days
     * (45) give 5 weekly overtime hours. Days of 9, 7 and 10 hours (26) instead give 1 + 2 = 3
     * daily hours, with the -1 day ignored. copyToOvertimeTempTable must have filled the table;
     * start and end are not used here.
     */
    public static synchronized ArrayList<Object> getCSVOverTimeHoursReportsForAndOrCondition(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ArrayList<Object> custom = new ArrayList<Object>();
        TimeTrackingObjectTemp custommer = new TimeTrackingObjectTemp();
        custom = DBConnect.fetchAllRows(String.format("select sum(o_hours) as o_hours,o_header as o_header,o_week,o_month,o_year from Overtime_temp group by o_week,o_month,o_year"), custommer);

        for (int i = 0; i < custom.size(); i++) {
            custommer = (TimeTrackingObjectTemp) custom.get(i);
            // Weeks whose summed hours come back empty are skipped without adding a row.
            if (!custommer.o_hours.equals("")) {
                if (Float.parseFloat(custommer.o_hours) > 40) {
                    newRow.addAll(getWholeWeekCalculationForAndOr(custommer.o_week, custommer.o_month, custommer.o_year));
                } else {
                    newRow.addAll(getdaybydayCalculationForAndOr(custommer.o_week, custommer.o_month, custommer.o_year, custommer.o_header));
                }
            }
        }
        return newRow;
    }

    /**
     * Weekly overtime from Overtime_temp is the hours above 40 times 1.5 times the profile pay
     * rate, not the per-day rates. For example, 44 hours at rate 20 gives 4 hours and 120.
     */
    public static synchronized ArrayList<Object> getWholeWeekCalculationForAndOr(String week, String month, String year) {
        ArrayList<Object> newRow = new ArrayList<Object>();

        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }

        String dataquery = "";
        CsvOvertimehourObject Customexportobj = new CsvOvertimehourObject();
        dataquery = "SELECT o_header as otDate, (sum(o_hours)-40) as otHours, ((sum(o_hours)-40)*1.5*'" + userobject.employee.pay_rate + "') as otEarning FROM Overtime_temp group by o_week,o_month,o_year having o_week like '" + week + "' AND o_month like  '" + month + "' AND o_year like  '" + year + "'";
        newRow = DBConnect.fetchAllRows(String.format(dataquery), Customexportobj);

        return newRow;
    }

    /**
     * Loads each day of the week with hours over 8, adds up only the positive overtime and its
     * earnings, and returns a single row labelled with the passed header. For example, at rate 20,
     * days of 9, 7 and 10 hours give 1, -1 and 2; the total is 3 hours and 90.
     */
    public static synchronized ArrayList<Object> getdaybydayCalculationForAndOr(String week, String month, String year, String header) {
        ArrayList<Object> newRow = new ArrayList<Object>();

        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }

        String dataquery = "";
        CsvOvertimehourObject Customexportobj = new CsvOvertimehourObject();
        dataquery = "SELECT o_header as otDate, (o_hours-8) as otHours, ((o_hours-8)*1.5*'" + userobject.employee.pay_rate + "') as otEarning FROM Overtime_temp where o_week like '" + week + "' AND o_month like  '" + month + "' AND o_year like  '" + year + "'";
        newRow = DBConnect.fetchAllRows(String.format(dataquery), Customexportobj);
        float getVal = 0;
        float getPay = 0;
        for (int i = 0; i < newRow.size(); i++) {
            Customexportobj = (CsvOvertimehourObject) newRow.get(i);
            if (!Customexportobj.otHours.equals("")) {
                float comvalue = Float.parseFloat(Customexportobj.otHours);
                // Only positive days are added, so a short day does not cancel overtime from a
                // long one.
                if (comvalue > 0) {
                    getVal += comvalue;
                    if (!Customexportobj.otEarning.equals("")) {
                        getPay += Float.parseFloat(Customexportobj.otEarning);
                    }
                }
            }
        }
        ArrayList<Object> customer = new ArrayList<Object>();
        // The single result row carries the header, the summed hours and the summed pay as text.
        customer.add(new CsvOvertimehourObject(header, "" + getVal, "" + getPay));
        return customer;
    }

    /**
     * Takes one row per week from Overtime_temp and tests that row's o_hours. Under 8 hours uses
     * the whole-week 40-hour calculation; otherwise every day of the week is returned with its own
     * over-8 figure. Overtime_temp must already be filled; start and end are not used.
     */
    public static synchronized ArrayList<Object> getCSVOverTimeHoursReportsForOrCondition(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ArrayList<Object> custom = new ArrayList<Object>();
        TimeTrackingObjectTemp custommer = new TimeTrackingObjectTemp();
        custom = DBConnect.fetchAllRows(String.format("select o_hours, o_header,o_week,o_month,o_year from Overtime_temp group by o_week,o_month,o_year having o_header like max(o_header)"), custommer);

        for (int i = 0; i < custom.size(); i++) {
            custommer = (TimeTrackingObjectTemp) custom.get(i);
            if (!custommer.o_hours.equals("")) {
                // For example, a tested row of 6 hours sends the week to the 40-hour rule; a row
                // of 9 hours sends it to the daily rule.
                if (Float.parseFloat(custommer.o_hours) < 8) {
                    newRow.addAll(getWholeWeekCalculationForOr(custommer.o_week, custommer.o_month, custommer.o_year));
                } else {
                    newRow.addAll(getdaybydayCalculationForOr(custommer.o_week, custommer.o_month, custommer.o_year));
                }
            }
        }
        return newRow;
    }

    /**
     * Same calculation as getWholeWeekCalculationForAndOr: the week's hours above 40 times 1.5
     * times the profile pay rate.
     */
    public static synchronized ArrayList<Object> getWholeWeekCalculationForOr(String week, String month, String year) {
        ArrayList<Object> newRow = new ArrayList<Object>();

        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }

        String dataquery = "";
        CsvOvertimehourObject Customexportobj = new CsvOvertimehourObject();
        dataquery = "SELECT o_header as otDate, (sum(o_hours)-40) as otHours, ((sum(o_hours)-40)*1.5*'" + userobject.employee.pay_rate + "') as otEarning FROM Overtime_temp group by o_week,o_month,o_year having o_week like '" + week + "' AND o_month like  '" + month + "' AND o_year like  '" + year + "'";
        newRow = DBConnect.fetchAllRows(String.format(dataquery), Customexportobj);

        return newRow;
    }

    /**
     * Returns one row per day of the week with o_hours - 8 and its earnings. Unlike the and/or
     * day-by-day helper, rows are not summed and negative days are kept.
     */
    public static synchronized ArrayList<Object> getdaybydayCalculationForOr(String week, String month, String year) {
        ArrayList<Object> newRow = new ArrayList<Object>();

        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }

        String dataquery = "";
        CsvOvertimehourObject Customexportobj = new CsvOvertimehourObject();
        dataquery = "SELECT o_header as otDate, (o_hours-8) as otHours, ((o_hours-8)*1.5*'" + userobject.employee.pay_rate + "') as otEarning FROM Overtime_temp where o_week like '" + week + "' AND o_month like  '" + month + "' AND o_year like  '" + year + "'";
        newRow = DBConnect.fetchAllRows(String.format(dataquery), Customexportobj);

        return newRow;
    }

    /**
     * Keeps only weeks above 40 hours in which every day reached 8 hours; such weeks return one
     * over-8 row per day, and other weeks add nothing. For example, five 9-hour days give five
     * rows of 1 hour each. Days of 10, 10, 10, 10 and 4 (44 hours) give none, because one day is
     * under 8.
     */
    public static synchronized ArrayList<Object> getCSVOverTimeHoursReportsForAndCondition(String start, String end) {
        ArrayList<Object> newRow = new ArrayList<Object>();
        ArrayList<Object> custom = new ArrayList<Object>();
        TimeTrackingObjectTemp custommer = new TimeTrackingObjectTemp();
        custom = DBConnect.fetchAllRows(String.format("select sum(o_hours) as o_hours,o_week,o_month,o_year from Overtime_temp group by o_week,o_month,o_year"), custommer);

        for (int i = 0; i < custom.size(); i++) {
            custommer = (TimeTrackingObjectTemp) custom.get(i);
            if (!custommer.o_hours.equals("")) {
                if (Float.parseFloat(custommer.o_hours) > 40) {
                    // The weekly total is checked first, so checkForWeeklyHours runs only for
                    // weeks above 40.
                    if (DBFunctions.checkForWeeklyHours(custommer.o_week, custommer.o_month, custommer.o_year)) {
                        newRow.addAll(getdaybydayCalculationForAnd(custommer.o_week, custommer.o_month, custommer.o_year));
                    }
                }
            }
        }
        return newRow;
    }

    /**
     * Returns false as soon as any day of the week has fewer than 8 hours. Days with empty hours
     * are skipped, and a week with no rows returns true.
     */
    public static synchronized boolean checkForWeeklyHours(String week, String month, String year) {
        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObjectTemp commerInfo = new TimeTrackingObjectTemp();
        newRow = DBConnect.fetchAllRows(String.format("select o_hours,o_week,o_month,o_year from Overtime_temp where o_week like '" + week + "' AND o_month like  '" + month + "' AND o_year like  '" + year + "'"), commerInfo);
        for (int i = 0; i < newRow.size(); i++) {
            commerInfo = (TimeTrackingObjectTemp) newRow.get(i);
            if (!commerInfo.o_hours.equals("")) {
                if (Float.parseFloat(commerInfo.o_hours) < 8) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Returns each day of the week with o_hours - 8 and that times 1.5 times the profile pay rate.
     */
    public static synchronized ArrayList<Object> getdaybydayCalculationForAnd(String week, String month, String year) {
        ArrayList<Object> newRow = new ArrayList<Object>();

        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }

        String dataquery = "";
        CsvOvertimehourObject Customexportobj = new CsvOvertimehourObject();
        dataquery = "SELECT o_header as otDate, (o_hours-8) as otHours, ((o_hours-8)*1.5*'" + userobject.employee.pay_rate + "') as otEarning FROM Overtime_temp where o_week like '" + week + "' AND o_month like  '" + month + "' AND o_year like  '" + year + "'";
        newRow = DBConnect.fetchAllRows(String.format(dataquery), Customexportobj);

        return newRow;
    }

    //---- CSV Autopunch Report ----
    public static synchronized ArrayList<Object> getCSVAutopunchReport(String start, String end) {

        // Lists one row per day whose total hours reach autolunch_after: alpHours is lunch_hour,
        // and alpWages is lunch_hour times that day's rate from employee_pay_rate. For example,
        // lunch 1 at a stored rate of 15 gives wages 15. Days without a rate row give NULL wages.
        String obj = Global.getPreference("userObject", "");
        UserInfo userobject = null;
        if (!obj.equals("")) {
            userobject = new Gson().fromJson(obj, UserInfo.class);
        }

        ArrayList<Object> newRow = new ArrayList<Object>();
        String dataquery = "";
        AutopunchhourObject Customexportobj = new AutopunchhourObject();
        // Both values are parsed before the query is built, so a non-numeric lunch_hour or
        // pay_rate throws here; only the hours value reaches the query.
        double hour = Double.parseDouble(userobject.employee.lunch_hour);
        double rate = Double.parseDouble(userobject.employee.pay_rate);
        dataquery = "SELECT header as alpDate, (" + hour + " * ( select pay_rate from employee_pay_rate where created_date=date(header,'unixepoch','localtime') )) as alpWages, " + hour + " as alpHours FROM time_tracking WHERE is_deleted like '0' GROUP BY header HAVING sum(hours) >= " + userobject.employee.autolunch_after + " AND header >= '" + start + "' AND header <=  '" + end + "'";
        newRow = DBConnect.fetchAllRows(String.format(dataquery), Customexportobj);

        return newRow;
    }

    /**
     * Cash-advance total for the range. detail holds the labelled text and amount the raw sum, so
     * the caller can add it to the other totals.
     */
    public static synchronized ReportDetailTotalObject getCSVCashAdvancesTotal(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailTotalObject detailobject = new ReportDetailTotalObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT 'Amount : ' || ' $ ' || sum(amount) as detail,sum(amount) as amount,  header FROM advances WHERE is_deleted like '0' AND type like '1' AND header >= '" + start + "' AND header <=  '" + end + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailTotalObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Comp-time totals for the range: labelled extra hours in detail, labelled amount in detail1,
     * and the raw amount sum in amount.
     */
    public static synchronized ReportDetailTotalObject getCSVComptimetrackingTotal(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailTotalObject detailobject = new ReportDetailTotalObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT 'Hours : ' || sum(extra_hours) as detail ,'Earned : ' || ' $ ' || sum(amount) as detail1 ,sum(amount) as amount, header FROM advances WHERE is_deleted like '0' AND type like '2' AND header >= '" + start + "' AND header <=  '" + end + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailTotalObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Mileage totals for the range: labelled miles, labelled expense and the raw amount sum.
     */
    public static synchronized ReportDetailTotalObject getCSVMileageExpense(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailTotalObject detailobject = new ReportDetailTotalObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT 'Miles : ' || sum(miles) as detail ,'Expense : ' || ' $ ' || sum(exp_amount) as detail1 ,sum(exp_amount) as amount, header FROM expenses WHERE is_deleted like '0' AND type like '1' AND header >= '" + start + "' AND header <=  '" + end + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailTotalObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Other-expense total for the range as labelled text plus the raw amount sum.
     */
    public static synchronized ReportDetailTotalObject getCSVOtherExpense(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailTotalObject detailobject = new ReportDetailTotalObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT 'Expense : ' || ' $ ' || sum(exp_amount) as detail ,sum(exp_amount) as amount, header FROM expenses WHERE is_deleted like '0' AND type like '2' AND header >= '" + start + "' AND header <=  '" + end + "'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailTotalObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Vacation hours for the range as labelled text only; no amount column is selected.
     */
    public static synchronized ReportDetailTotalObject getCSVVacation(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailTotalObject detailobject = new ReportDetailTotalObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT 'Hours : ' || sum(hours) as detail, header FROM leaves WHERE is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "'" + " AND type like '1'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailTotalObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Sick hours for the range as labelled text only.
     */
    public static synchronized ReportDetailTotalObject getCSVSick(String start, String end) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ReportDetailTotalObject detailobject = new ReportDetailTotalObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT 'Hours : ' || sum(hours) as detail , header FROM leaves WHERE is_deleted like '0' AND header >= '" + start + "' AND header <=  '" + end + "' AND type like '2'"), detailobject);
        if (newRow.size() > 0) {
            detailobject = (ReportDetailTotalObject) newRow.get(0);
            return detailobject;
        }
        return null;
    }

    /**
     * Matches week, month and year with LIKE, which acts as exact matching unless the values
     * contain '%' or '_'. The query is logged before it runs.
     */
    public static synchronized ArrayList<Object> getWeeklyEarned(String week, String month, String year) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject TimeTracking = new TimeTrackingObject();
        String queryString = "SELECT * FROM time_tracking WHERE is_deleted like '0' AND week like '" + week + "' AND month like '" + month + "' AND year like '" + year + "'";
        Log.d("Query ", queryString);
        return DBConnect.fetchAllRows(String.format(queryString), TimeTracking);
    }

    /**
     * Returns rows for either of two week numbers within the same month and year; the order of
     * week1 and week2 makes no difference.
     */
    public static synchronized ArrayList<Object> getBiWeeklyEarned(String week1, String week2, String month, String year) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject TimeTracking = new TimeTrackingObject();
        String queryString = "SELECT * FROM time_tracking WHERE is_deleted like '0' AND (week like '" + week2 + "' OR week like '" + week1 + "') AND month like '" + month + "' AND year like '" + year + "'";
        Log.d("Query ", queryString);
        return DBConnect.fetchAllRows(String.format(queryString), TimeTracking);
    }

    /**
     * Returns all live time rows of one month and year.
     */
    public static synchronized ArrayList<Object> getMonthlyEarned(String month, String year) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject TimeTracking = new TimeTrackingObject();
        String queryString = "SELECT * FROM time_tracking WHERE is_deleted like '0' AND month like '" + month + "' AND year like '" + year + "'";
        Log.d("Query ", queryString);
        return DBConnect.fetchAllRows(String.format(queryString), TimeTracking);
    }

    /**
     * Returns live rows from either of two months of the same year.
     */
    public static synchronized ArrayList<Object> getBiMonthlyEarned(String month1, String month2, String year) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject TimeTracking = new TimeTrackingObject();
        String queryString = "SELECT * FROM time_tracking WHERE is_deleted like '0' AND (month like '" + month1 + "' OR month like '" + month2 + "') AND year like '" + year + "'";
        Log.d("Query ", queryString);
        return DBConnect.fetchAllRows(String.format(queryString), TimeTracking);
    }

    /**
     * Returns all live time rows of one year.
     */
    public static synchronized ArrayList<Object> getYearlyEarned(String year) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject TimeTracking = new TimeTrackingObject();
        String queryString = "SELECT * FROM time_tracking WHERE is_deleted like '0' AND year like '" + year + "'";
        Log.d("Query ", queryString);
        return DBConnect.fetchAllRows(String.format(queryString), TimeTracking);
    }

    /**
     * Finds an open sub-job clock-in, meaning emp_outTime '0', but only for jobs that are not
     * deleted and are shown in the app. Open rows of hidden or deleted jobs are ignored.
     */
    public static synchronized ArrayList<Object> getLastInsertedSubJobInRecord() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SubJobTimeTrackingObject lastinserted = new SubJobTimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM job_time_tracking WHERE is_deleted like '0' AND emp_outTime like '0' AND job_guid in (SELECT guid FROM jobs WHERE is_deleted like '0' AND show_in_app like '1') LIMIT 1"), lastinserted);
    }

    /**
     * Same query as above, answered in reverse: true when no open sub-job clock-in exists for a
     * visible job.
     */
    public static synchronized boolean checkLastInsertedSubJobInRecord() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SubJobTimeTrackingObject lastinserted = new SubJobTimeTrackingObject();
        newRow = DBConnect.fetchAllRows(String.format("SELECT * FROM job_time_tracking WHERE is_deleted like '0' AND emp_outTime like '0' AND job_guid in (SELECT guid FROM jobs WHERE is_deleted like '0' AND show_in_app like '1') LIMIT 1"), lastinserted);
        if (newRow.size() > 0) {
            return false;
        }
        return true;
    }

    /**
     * Returns every live sub-job row of a visible job, oldest header first.
     */
    public static synchronized ArrayList<Object> getSubJobClockInOut() {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SubJobTimeTrackingObject subjobtimetracking = new SubJobTimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM job_time_tracking  WHERE is_deleted like '0' AND job_guid in (SELECT guid FROM jobs WHERE is_deleted like '0' AND show_in_app like '1') ORDER BY header ASC"), subjobtimetracking);
    }

    /**
     * Returns one day's live time rows; date is matched by LIKE against header, so it must be the
     * exact header value.
     */
    public static synchronized ArrayList<Object> getTimeTrackingReport(String date) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject timetracking = new TimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM time_tracking WHERE is_deleted like '0' AND header like '" + date + "'"), timetracking);
    }

    /**
     * Returns one day's live sub-job rows, matched by header.
     */
    public static synchronized ArrayList<Object> getSubJobTimeTrackingReport(String date) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SubJobTimeTrackingObject subjobtimetracking = new SubJobTimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM job_time_tracking  WHERE is_deleted like '0' AND header like '" + date + "'"), subjobtimetracking);
    }

    /**
     * Returns one day's live mileage expenses (type '1').
     */
    public static synchronized ArrayList<Object> getExpenseReport(String date) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ExpenseObject Expenses = new ExpenseObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM expenses  WHERE is_deleted like '0' AND type like '1' AND header like '" + date + "'"), Expenses);
    }

    /**
     * Returns one day's live other expenses (type '2').
     */
    public static synchronized ArrayList<Object> getOtherExpenseReport(String date) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ExpenseObject Expenses = new ExpenseObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM expenses  WHERE is_deleted like '0' AND type like '2'  AND header like '" + date + "'"), Expenses);
    }

    /**
     * Returns one day's live overtime rows.
     */
    public static synchronized ArrayList<Object> getOvertimeReports(String date) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        OvertimehourObject overtimehour = new OvertimehourObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM overtime  WHERE is_deleted like '0' AND header like '" + date + "'"), overtimehour);
    }

    /**
     * Returns one day's live comp-time rows (advances type '2').
     */
    public static synchronized ArrayList<Object> getComptimetrackingReports(String date) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ComptimetrackObject advanced = new ComptimetrackObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM advances  WHERE is_deleted like '0' AND type like '2' AND header like '" + date + "'"), advanced);
    }

    /**
     * Returns one day's live cash advances (advances type '1').
     */
    public static synchronized ArrayList<Object> getCashAdvancesReports(String date) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        CashadvancesObject advances = new CashadvancesObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM advances  WHERE is_deleted like '0' AND type like '1' AND header like '" + date + "'"), advances);
    }

    /**
     * Returns one day's live vacation rows (leave type '1').
     */
    public static synchronized ArrayList<Object> getVacationReports(String date) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        VacationSickObject leaves = new VacationSickObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM leaves  WHERE is_deleted like '0' AND type like '1' AND header like '" + date + "'"), leaves);
    }

    /**
     * Returns one day's live sick-leave rows (leave type '2').
     */
    public static synchronized ArrayList<Object> getSickReports(String date) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        VacationSickObject leaves_sick = new VacationSickObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM leaves  WHERE is_deleted like '0' AND type like '2' AND header like '" + date + "'"), leaves_sick);
    }

    /**
     * Splits a table's rows into three lists by timestamp: created after TimeStamp, updated after
     * it, and deleted after it. The update and delete lists skip rows whose id column is still
     * '0'. A row can land in more than one list, for example one created and then updated after
     * TimeStamp. TableName must be one of the ten keys below.
     */
    public static synchronized HashMap<String, ArrayList<Object>> GetBlockData(String TableName, String TimeStamp, Object obj) {
        // Maps each syncable table to its id column, which is used only in the update and delete
        // filters.
        HashMap<String, String> Table = new HashMap<String, String>();
        Table.put("advances", "advance_id");
        Table.put("company", "cmp_id");
        Table.put("expenses", "exp_id");
        Table.put("gpslocation", "gpsid");
        Table.put("jobs", "job_id");
        Table.put("leaves", "leave_id");
        Table.put("lunch", "lunch_id");
        Table.put("overtime", "ot_id");
        Table.put("job_time_tracking", "track_id");
        Table.put("time_tracking", "track_id");
        String Order = Table.get(TableName);

        HashMap<String, ArrayList<Object>> data = new HashMap<String, ArrayList<Object>>();

        ArrayList<Object> getAddData = null,
                getupdatedata = null,
                getDeletedata = null;

        // TimeStamp is spliced in unquoted, so it compares as a number. The add query ignores both
        // the id column and is_deleted.
        String addData = "SELECT * FROM " + TableName + " where createdtimestamp > " + TimeStamp,
                UpdateData = "SELECT * FROM " + TableName + " where updatedtimestamp > " + TimeStamp + " AND " + Order + " NOT LIKE '0'",
                DeleteData = "SELECT * FROM " + TableName + " where deletedtimestamp > " + TimeStamp + " AND " + Order + " NOT LIKE '0'";

        // All three lists are filled into the same model type passed in as obj.
        getAddData = DBConnect.fetchAllRows(String.format(addData), obj);
        getupdatedata = DBConnect.fetchAllRows(String.format(UpdateData), obj);
        getDeletedata = DBConnect.fetchAllRows(String.format(DeleteData), obj);

        // Callers read the lists under the keys "add", "update" and "delete".
        data.put("add", getAddData);
        data.put("update", getupdatedata);
        data.put("delete", getDeletedata);

        return data;
    }

    /**
     * Splits a table's rows by flags instead of timestamps. add holds live rows whose id is still
     * '0'; update holds live rows with is_updated '1' and a non-zero id; delete holds rows with
     * is_deleted '1' and a non-zero id. For example, a deleted row that still has id '0' appears
     * in no list. TableName must be one of the ten keys.
     */
    public static synchronized HashMap<String, ArrayList<Object>> GetSyncBlockDataGUID(String TableName, Object obj) {
        HashMap<String, String> Table = new HashMap<String, String>();
        Table.put("advances", "advance_id");
        Table.put("company", "cmp_id");
        Table.put("expenses", "exp_id");
        Table.put("gpslocation", "gpsid");
        Table.put("jobs", "job_id");
        Table.put("leaves", "leave_id");
        Table.put("lunch", "lunch_id");
        Table.put("overtime", "ot_id");
        Table.put("job_time_tracking", "track_id");
        Table.put("time_tracking", "track_id");
        String Order = Table.get(TableName);

        HashMap<String, ArrayList<Object>> data = new HashMap<String, ArrayList<Object>>();

        ArrayList<Object> getAddData = null,
                getupdatedata = null,
                getDeletedata = null;


        // The three filters keep a live row out of both add and update at once: add needs an id of
        // '0' and update needs a non-zero id.
        String addData = "SELECT * FROM " + TableName + " where " + Order + " LIKE '0' AND is_deleted LIKE '0'", //Create
                UpdateData = "SELECT * FROM " + TableName + " where is_updated LIKE '1' AND is_deleted LIKE '0' AND " + Order + " NOT LIKE '0'", //update
                DeleteData = "SELECT * FROM " + TableName + " where is_deleted LIKE '1' AND " + Order + " NOT LIKE '0'"; //delete

        // All three lists are filled into the same model type passed in as obj.
        getAddData = DBConnect.fetchAllRows(String.format(addData), obj);
        getupdatedata = DBConnect.fetchAllRows(String.format(UpdateData), obj);
        getDeletedata = DBConnect.fetchAllRows(String.format(DeleteData), obj);

        data.put("add", getAddData);
        data.put("update", getupdatedata);
        data.put("delete", getDeletedata);

        return data;
    }

    /**
     * Returns live time rows in the inclusive range, newest header first.
     */
    public static synchronized ArrayList<Object> getCSVTimeTrackingReport(String date, String date1) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        TimeTrackingObject timetracking = new TimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM time_tracking  WHERE is_deleted like '0' AND header >= '" + date + "' AND header <=  '" + date1 + "' ORDER BY header DESC"), timetracking);
    }

    /**
     * Joins each sub-job row to its job by guid to add job_title, listing the columns one by one
     * so they match SubJobTimeTrackingObject. Rows whose job_guid matches no job are left out.
     */
    public static synchronized ArrayList<Object> getCSVSubJobTimeTrackingReport(String date, String date1) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        SubJobTimeTrackingObject subjob = new SubJobTimeTrackingObject();
        return DBConnect.fetchAllRows(String.format("SELECT jobs.job_title as job_title,j.guid as guid,j.track_id as track_id,j.emp_id as emp_id,j.emp_inTime as emp_inTime,j.emp_outTime as emp_outTime,j.hours as hours,j.earning as earning,j.emp_notes as emp_notes,j.emp_inTimeGPS as emp_inTimeGPS,j.emp_outTimeGPS as emp_outTimeGPS,j.job_id as job_id,j.flag as flag,j.timezone as timezone,j.createdtimestamp as createdtimestamp,j.updatedtimestamp as updatedtimestamp,j.deletedtimestamp as deletedtimestamp,j.header as header,j.week as week,j.month as month,j.year as year,j.is_deleted as is_deleted FROM job_time_tracking j,jobs  WHERE j.is_deleted like '0' AND jobs.guid == j.job_guid AND header >= '" + date + "' AND header <=  '" + date1 + "' ORDER BY header DESC"), subjob);
    }

    /**
     * Returns comp-time rows in the range, newest first.
     */
    public static synchronized ArrayList<Object> getCSVCompTimetrackingReport(String date, String date1) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ComptimetrackObject advanced = new ComptimetrackObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM advances  WHERE is_deleted like '0' AND type like '2' AND header >= '" + date + "' AND header <=  '" + date1 + "' ORDER BY header DESC"), advanced);
    }

    /**
     * Returns cash-advance rows in the range, newest first.
     */
    public static synchronized ArrayList<Object> getCSVCashAdvancesReport(String date, String date1) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        CashadvancesObject advances = new CashadvancesObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM advances  WHERE is_deleted like '0' AND type like '1' AND header >= '" + date + "' AND header <=  '" + date1 + "' ORDER BY header DESC"), advances);
    }

    /**
     * Returns mileage expense rows in the range, newest first.
     */
    public static synchronized ArrayList<Object> getCSVExpenseReport(String date, String date1) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ExpenseObject Expenses = new ExpenseObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM expenses  WHERE is_deleted like '0' AND type like '1' AND header >= '" + date + "' AND header <=  '" + date1 + "' ORDER BY header DESC"), Expenses);
    }

    /**
     * Returns other-expense rows in the range, newest first.
     */
    public static synchronized ArrayList<Object> getCSVOtherExpenseReport(String date, String date1) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        ExpenseObject Expenses = new ExpenseObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM expenses  WHERE is_deleted like '0' AND type like '2'  AND header >= '" + date + "' AND header <=  '" + date1 + "' ORDER BY header DESC"), Expenses);
    }

    /**
     * Returns overtime rows in the range; unlike its neighbours, no ordering is applied.
     */
    public static synchronized ArrayList<Object> getCSVOvertimeReports(String date, String date1) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        OvertimehourObject overtimehour = new OvertimehourObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM overtime  WHERE is_deleted like '0' AND header >= '" + date + "' AND header <=  '" + date1 + "'"), overtimehour);
    }


    /**
     * Returns vacation rows in the range, newest first.
     */
    public static synchronized ArrayList<Object> getCSVVacationReports(String date, String date1) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        VacationSickObject leaves = new VacationSickObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM leaves  WHERE is_deleted like '0' AND type like '1' AND header >= '" + date + "' AND header <=  '" + date1 + "' ORDER BY header DESC"), leaves);
    }

    /**
     * Returns sick-leave rows in the range, newest first.
     */
    public static synchronized ArrayList<Object> getCSVSickReports(String date, String date1) {

        ArrayList<Object> newRow = new ArrayList<Object>();
        VacationSickObject leaves_sick = new VacationSickObject();
        return DBConnect.fetchAllRows(String.format("SELECT * FROM leaves  WHERE is_deleted like '0' AND type like '2' AND header >= '" + date + "' AND header <=  '" + date1 + "' ORDER BY header DESC"), leaves_sick);
    }

}
