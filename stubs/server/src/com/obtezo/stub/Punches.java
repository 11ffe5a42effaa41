/*
 * Part of the stand-in backend (see StubServer): the boss's view of an employee's punches - the
 * punches of a date range with their overtime and auto-lunch days and totals, adding, editing and
 * deleting a punch, the calculation of a punch's day (or week, under a weekly overtime rule) and
 * the printable report.
 *
 * A punch is a row of Sync's table "time_tracking" (the app's columns, emp_id the employee's): the
 * employee's own punches come here by sync, and every change made here goes through Sync.changed,
 * so that his device gets it by its next sync. Hours are rounded to quarter hours and paid at the
 * employee's pay_rate (SubJobs.punch); overtime, auto-lunch and earnings are Employees.figures, as
 * the company report counts them, taken per day, or per week (from Sunday) under a weekly rule.
 */
package com.obtezo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Punches {

    static void register(StubServer s) {
        Store db = s.store;

        s.on("getpunchingdata", r -> punching(db, r));

        s.on("createpunchin", r -> {
            JsonObject e = Employees.employee(db, r);
            JsonObject p = newPunch(e);
            p.addProperty("type", "0");
            p.addProperty("app_type", "plus");
            punch(p, r, e);
            db.insert("time_tracking", "track_id", p);
            return StubServer.ok("Punch added successfully.");
        });

        s.on("editpunchin", r -> {
            JsonObject p = SubJobs.punchOf(db, r, "time_tracking");
            punch(p, r, Employees.employee(db, r));
            p.addProperty("updatedtimestamp", SubJobs.now());
            return StubServer.ok("Punch updated successfully.");
        });

        s.on("deletepunching", r -> {
            SubJobs.delete(SubJobs.punchOf(db, r, "time_tracking"));
            return StubServer.ok("Punch deleted successfully.");
        });

        s.on("punchingcalculation", r -> {
            JsonObject e = Employees.employee(db, r), p = SubJobs.punchOf(db, r, "time_tracking");
            boolean weekly = weekly(e);
            List<JsonObject> period = groups(Employees.punches(db, "time_tracking", Store.text(e, "emp_id"), 0, Long.MAX_VALUE), weekly)
                    .get(period(Employees.stamp(p, "emp_inTime"), weekly));
            double[] f = Employees.figures(db, e, period, true);
            double rate = Employees.num(Store.text(e, "pay_rate")), otPay = f[1] * rate * 1.5;
            JsonObject c = new JsonObject();
            c.addProperty("hours", Employees.money(f[0]));
            c.addProperty("auto_lunch_punch_hours", Employees.money(f[2]));
            c.addProperty("overtime_hours", Employees.money(f[1]));
            c.addProperty("remaining_hours", Employees.money(f[0] - f[2] - f[1]));
            c.addProperty("pay_rate", Employees.money(rate));
            c.addProperty("earning_without_overtime", Employees.money(f[3] - otPay));
            c.addProperty("overtime_rate", Employees.money(rate * 1.5));
            c.addProperty("overtime_earning", Employees.money(otPay));
            c.addProperty("total_earning", Employees.money(f[3]));
            c.addProperty("tips", Employees.money(f[4]));
            JsonObject d = StubServer.ok("");
            d.add("data", c);
            return d;
        });

        s.on("printemployeereport", r -> {
            JsonObject e = Employees.employee(db, r), d = punching(db, r);
            StringBuilder html = new StringBuilder("<html><body><h1>" + Store.text(e, "firstname") + " " + Store.text(e, "lastname")
                    + " - Punch Report</h1><p>" + r.str("from_date") + " to " + r.str("to_date") + "</p><table border=\"1\">"
                    + "<tr><th>Date</th><th>In</th><th>Out</th><th>Hours</th><th>Earning</th><th>Tips</th><th>Notes</th></tr>");
            for (JsonElement x : d.getAsJsonArray("punching")) {
                JsonObject p = x.getAsJsonObject();
                html.append("<tr>");
                for (String k : new String[]{"punch_in_date", "punch_in_time", "punch_out_time", "hours", "earning", "tips", "emp_notes"})
                    html.append("<td>").append(Store.text(p, k)).append("</td>");
                html.append("</tr>");
            }
            html.append("</table><p>Total hours: ").append(Store.text(d, "total_hours"))
                    .append("<br>Auto lunch hours: ").append(Store.text(d, "total_lunch_hours"))
                    .append("<br>Overtime hours: ").append(Store.text(d, "total_overtime_hours"))
                    .append("<br>Overtime earnings: ").append(Store.text(d, "total_overtime_earning"))
                    .append("<br>Total earnings: ").append(Store.text(d, "total_earning"))
                    .append("<br>Total tips: ").append(Store.text(d, "total_tips")).append("</p></body></html>");
            String name = "employee-report-" + Store.text(e, "emp_id") + "-" + db.nextId() + ".html";
            JsonObject o = StubServer.ok("");
            o.addProperty("print_url", s.putFile(name, html.toString().getBytes(StandardCharsets.UTF_8)));
            return o;
        });
    }

    /** The employee's punches of the date range, the days (or weeks) with overtime or auto-lunch, and the totals. */
    static JsonObject punching(Store db, Req r) {
        JsonObject e = Employees.employee(db, r);
        long[] range = Employees.range(r);
        String empId = Store.text(e, "emp_id");
        double rate = Employees.num(Store.text(e, "pay_rate"));
        List<JsonObject> all = Employees.punches(db, "time_tracking", empId, range[0], range[1]);
        all.sort(Comparator.comparingLong(p -> Employees.stamp(p, "emp_inTime")));
        JsonArray punching = new JsonArray(), overtime = new JsonArray(), lunch = new JsonArray();
        for (JsonObject p : all) {
            long in = Employees.stamp(p, "emp_inTime"), out = Employees.stamp(p, "emp_outTime");
            String zone = Store.text(p, "timezone").isEmpty() ? Store.text(e, "timezone") : Store.text(p, "timezone");
            JsonObject o = new JsonObject();
            o.addProperty("track_id", Store.text(p, "track_id"));
            o.addProperty("punch_in_timestamp", String.valueOf(in));
            o.addProperty("punch_in_date", Employees.format("dd-MMM-yyyy", in, zone));
            o.addProperty("punch_in_time", Employees.format("hh:mm a", in, zone));
            o.addProperty("punch_in_timezone", zone);
            // an open punch is marked as the app's lists expect it
            o.addProperty("punch_out_timestamp", out == 0 ? "Punched In" : String.valueOf(out));
            o.addProperty("punch_out_date", out == 0 ? "" : Employees.format("dd-MMM-yyyy", out, zone));
            o.addProperty("punch_out_time", out == 0 ? "" : Employees.format("hh:mm a", out, zone));
            o.addProperty("punch_out_timezone", zone);
            o.addProperty("hours", Store.text(p, "hours"));
            o.addProperty("pay_rate", Employees.money(rate));
            o.addProperty("earning", Employees.money(Employees.num(Store.text(p, "earning"))));
            o.addProperty("tips", Employees.money(Employees.num(Store.text(p, "emp_tips"))));
            o.addProperty("emp_notes", Store.text(p, "emp_notes"));
            punching.add(o);
        }
        double[] total = new double[5];
        for (Map.Entry<Long, List<JsonObject>> g : groups(all, weekly(e)).entrySet()) {
            double[] f = Employees.figures(db, e, g.getValue(), true);
            for (int i = 0; i < total.length; i++) total[i] += f[i];
            if (f[1] == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("overtime_date_time", Store.text(g.getValue().get(0), "emp_inTime"));
            o.addProperty("overtime_date", Employees.format("yyyy-MMM-dd", g.getKey(), ""));
            o.addProperty("overtime_hours", Employees.money(f[1]));
            o.addProperty("overtime_rate", Employees.money(rate * 1.5));
            o.addProperty("earning", Employees.money(f[1] * rate * 1.5));
            o.addProperty("overtime_type", Store.text(e, "overtime"));
            overtime.add(o);
        }
        for (Map.Entry<Long, List<JsonObject>> g : groups(all, false).entrySet()) {
            double hours = Employees.lunch(db, e, g.getValue());
            if (hours == 0) continue;
            JsonObject o = new JsonObject();
            o.addProperty("date_time", Store.text(g.getValue().get(0), "emp_inTime"));
            o.addProperty("date", Employees.format("yyyy-MMM-dd", g.getKey(), ""));
            o.addProperty("lunch_hour", Employees.money(hours));
            lunch.add(o);
        }
        List<JsonObject> jobs = Employees.punches(db, "job_time_tracking", empId, range[0], range[1]);
        JsonObject d = StubServer.ok(punching.size() == 0 ? "No record found!" : "");
        d.add("punching", punching);
        d.add("overtime", overtime);
        d.add("autolunch", lunch);
        d.addProperty("total_hours", Employees.money(total[0]));
        d.addProperty("total_overtime_hours", Employees.money(total[1]));
        d.addProperty("total_lunch_hours", Employees.money(total[2]));
        d.addProperty("total_earning", Employees.money(total[3]));
        d.addProperty("total_tips", Employees.money(total[4]));
        d.addProperty("total_overtime_earning", Employees.money(total[1] * rate * 1.5));
        d.addProperty("total_subjob_hours", Employees.money(Employees.sum(jobs, "hours")));
        d.addProperty("total_subjob_earnings", Employees.money(Employees.sum(jobs, "earning")));
        return d;
    }

    /** A new punch row for the employee (Records.newRow), in his time zone, with no GPS. */
    static JsonObject newPunch(JsonObject e) {
        JsonObject p = Records.newRow(e);
        p.addProperty("timezone", Store.text(e, "timezone"));
        p.addProperty("emp_inTimeGPS", "0,0");
        p.addProperty("emp_outTimeGPS", "0,0");
        return p;
    }

    /** Sets a punch's times, hours and pay at the employee's rate (SubJobs.punch), its notes and tips. */
    static void punch(JsonObject p, Req r, JsonObject e) {
        SubJobs.punch(p, r, Employees.num(Store.text(e, "pay_rate")));
        p.addProperty("emp_notes", r.str("notes"));
        p.addProperty("emp_tips", r.has("tips") ? r.str("tips") : "0");
    }

    /** Whether the employee's overtime rule counts hours per week. */
    static boolean weekly(JsonObject e) {
        String rule = Store.text(e, "overtime");
        return rule.endsWith("hpw") || rule.equals("8or40");
    }

    /** The punches by the start of their day, or of their week (Sunday). */
    static Map<Long, List<JsonObject>> groups(List<JsonObject> punches, boolean weekly) {
        Map<Long, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject p : punches) groups.computeIfAbsent(period(Employees.stamp(p, "emp_inTime"), weekly), k -> new ArrayList<>()).add(p);
        return groups;
    }

    static long period(long seconds, boolean weekly) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(Employees.startOfDay(seconds) * 1000);
        if (weekly) c.set(Calendar.DAY_OF_WEEK, Calendar.SUNDAY);
        return c.getTimeInMillis() / 1000;
    }
}
