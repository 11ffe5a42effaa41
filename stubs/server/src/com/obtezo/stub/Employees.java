/*
 * Part of the stand-in backend (see StubServer): the boss's employees (list, archive, add, edit,
 * settings, PIN, passwords, remote logout), the company profile, and the figures the dashboard,
 * the company report and the map compute from the employees' synced punches (Sync's tables
 * time_tracking and job_time_tracking).
 *
 * Fields added to the "employee" rows (Account's table): the per-employee settings in SETTINGS,
 * passcode, number (the phone, as model Employee names it) and archived ("1" once the boss has
 * archived him). A new employee's password is sent to him (outbox) and never shown to the boss.
 * changestatus and changepasscode receive the setting's value before the change (that is what the
 * app sends) and store its opposite.
 */
package com.obtezo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.charset.StandardCharsets;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.UUID;

public class Employees {
    /** The per-employee settings with their starting values. */
    static final String[] SETTINGS = {"isEnabled", "1", "istrustable", "0", "push_enabled", "1", "ios_gps_tracking", "0",
            "android_gps_tracking", "0", "hourly_notification", "0", "is_autolunch_enable", "0", "autolunch_after", "8",
            "is_passcode_enable", "0", "passcode", "", "is_photo_capt_enable", "0", "is_report_enable", "1",
            "is_today_work_hours_show", "1", "overtime", "8hpd", "currency", "USD", "number", "", "archived", "0",
            // photo capture is an add-on that nothing here sells
            "is_photo_capt_subscribe", "0"};
    /** The keys changestatus may switch. */
    static final List<String> SWITCHES = List.of("istrustable", "is_autolunch_enable", "isEnabled", "is_today_work_hours_show",
            "is_report_enable", "push_enabled", "hourly_notification", "android_gps_tracking", "ios_gps_tracking",
            "is_photo_capt_enable");
    static final String[][] OVERTIME = {{"0hpd", "No Overtime"}, {"8hpd", "8 Hours per Day"}, {"10hpd", "10 Hours per Day"},
            {"40hpw", "40 Hours per Week"}, {"44hpw", "44 Hours per Week"}, {"46hpw", "46 Hours per Week"},
            {"48hpw", "48 Hours per Week"}, {"8or40", "8 Hours per Day or 40 Hours per Week"}};

    static void register(StubServer s) {
        Store db = s.store;

        s.on("employeelist", r -> page(r, staff(db, r), "0"));
        s.on("employeearchive", r -> page(r, staff(db, r), "1"));

        s.on("createemployee", r -> {
            JsonObject boss = r.user();
            String email = r.need("email", "Please enter the employee's e-mail.").trim();
            r.need("firstname", "Please enter the first name.");
            if (r.str("employee_type").equals("1"))
                throw new StubServer.Answer(403, "Adding a boss needs the add-on boss subscription.");
            if (Account.findByEmail(db, email) != null)
                throw new StubServer.Answer(409, "This e-mail is already registered.");
            JsonObject company = db.find("company", "cmp_id", Store.text(boss, "cmp_id"));
            JsonObject e = Account.newEmployee();
            defaults(e);
            e.addProperty("emp_id", db.nextId());
            for (String k : new String[]{"email", "firstname", "lastname", "timezone"}) e.addProperty(k, r.str(k).trim());
            e.addProperty("number", r.str("phone_number"));
            e.addProperty("country_code", r.str("country_code"));
            e.addProperty("employee_type", "0");
            for (String k : new String[]{"cmp_id", "boss_id", "boss_email", "company_name"}) e.addProperty(k, Store.text(boss, k));
            for (String k : new String[]{"pay_rate", "mile_rate", "vacation_hour", "sick_hour", "lunch_hour", "pay_period"})
                e.addProperty(k, Store.text(company, k).isEmpty() ? "0" : Store.text(company, k));
            e.addProperty("createdtimestamp", SubJobs.now());
            String password = newPassword();
            e.addProperty("password", password);
            db.insert("employee", "emp_id", e);
            s.send("mail", email, "Welcome to " + Store.text(boss, "company_name") + ". Log in with " + email
                    + " and the password " + password);
            return StubServer.ok("Employee added successfully. The password has been sent to " + email + ".");
        });

        s.on("updateemployee", r -> {
            JsonObject e = employee(db, r);
            for (String k : new String[]{"firstname", "lastname", "timezone", "currency", "pay_rate", "vacation_hour",
                    "sick_hour", "overtime", "autolunch_after", "passcode"}) {
                if (r.fields.containsKey(k)) e.addProperty(k, r.str(k));
            }
            if (r.fields.containsKey("phone_number")) e.addProperty("number", r.str("phone_number"));
            for (String t : new String[]{"vacation", "sick"})
                if (r.fields.containsKey(t + "_left")) Records.setLeft(db, e, t, r.str(t + "_left"));
            if (r.fields.containsKey("passcode_enable")) e.addProperty("is_passcode_enable", r.str("passcode_enable").equals("1") ? "1" : "0");
            JsonObject d = StubServer.ok("Employee updated successfully.");
            d.add("data", row(db, e));
            return d;
        });

        s.on("deleteemployee", r -> {
            JsonObject e = employee(db, r);
            if (Store.text(e, "email").equalsIgnoreCase(Store.text(e, "boss_email")))
                throw new StubServer.Answer(400, "The boss can't be deleted.");
            e.addProperty("archived", "1");
            e.addProperty("login_key", "");
            return StubServer.ok("Employee archived successfully.");
        });

        s.on("restorearchiveemployee", r -> {
            employee(db, r).addProperty("archived", "0");
            return StubServer.ok("Employee restored successfully.");
        });

        s.on("deletearchiveemployee", r -> {
            JsonObject e = employee(db, r);
            if (!Store.text(e, "archived").equals("1")) throw new StubServer.Answer(400, "Only an archived employee can be deleted.");
            db.table("employee").remove(e);
            return StubServer.ok("Employee deleted successfully.");
        });

        s.on("clearlogin", r -> {
            employee(db, r).addProperty("login_key", "");
            return StubServer.ok("The employee has been logged out.");
        });

        s.on("changestatus", r -> {
            JsonObject e = employee(db, r);
            String key = r.str("key");
            if (!SWITCHES.contains(key)) throw new StubServer.Answer(400, "Unknown setting " + key + ".");
            e.addProperty(key, r.str("status").equals("1") ? "0" : "1");
            return StubServer.ok("Setting changed successfully.");
        });

        s.on("changepasscode", r -> {
            JsonObject e = employee(db, r);
            boolean enable = !r.str("is_passcode_enable").equals("1");
            if (enable && !r.str("passcode").matches("\\d{4}"))
                throw new StubServer.Answer(400, "Please enter a 4-digit PIN.");
            e.addProperty("is_passcode_enable", enable ? "1" : "0");
            e.addProperty("passcode", enable ? r.str("passcode") : "");
            return StubServer.ok(enable ? "Tablet PIN set successfully." : "Tablet PIN removed.");
        });

        s.on("generatenewpassword", r -> {
            JsonObject e = employee(db, r);
            String password = newPassword();
            e.addProperty("password", password);
            String text = "Your password for " + Store.text(e, "email") + " is " + password;
            if (r.str("is_mail").equals("1")) s.send("mail", Store.text(e, "email"), text);
            if (r.str("is_sms").equals("1")) s.send("sms", Store.text(e, "number"), text);
            JsonObject d = StubServer.ok("A new password has been generated.");
            d.addProperty("data", password);
            d.addProperty("text_message", text);
            return d;
        });

        s.on("generatepassword", r -> {
            JsonObject e = employee(db, r);
            String password = newPassword();
            e.addProperty("password", password);
            e.addProperty("is_temp_password", "1");
            JsonObject d = StubServer.ok("A temporary password has been generated.");
            d.addProperty("data", password);
            return d;
        });

        s.on("defaultsetting", r -> {
            r.user();
            JsonObject data = new JsonObject();
            JsonObject currency = new JsonObject();
            for (String c : new String[]{"USD", "CAD", "EUR", "GBP", "AUD", "INR"}) currency.addProperty(c, c);
            data.add("currency", currency);
            JsonObject overtime = new JsonObject();
            for (String[] o : OVERTIME) overtime.addProperty(o[0], o[1]);
            data.add("overtime_after", overtime);
            JsonObject lunch = new JsonObject();
            for (int h = 4; h <= 10; h++) lunch.addProperty(String.valueOf(h), h + " Hours");
            data.add("autolunch_after", lunch);
            JsonObject d = StubServer.ok("");
            d.add("data", data);
            return d;
        });

        s.on("getlistofemployeesdata", r -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : active(staff(db, r))) {
                JsonObject o = Push.copy(e, "emp_id", "firstname", "lastname");
                o.addProperty("is_selected", "false");
                list.add(o);
            }
            return SubJobs.all(list);
        });

        s.on("employeescount", r -> {
            JsonObject d = StubServer.ok("");
            d.addProperty("data", String.valueOf(active(staff(db, r)).size()));
            return d;
        });

        s.on("getemployeemap", r -> {
            JsonObject e = employee(db, r);
            long[] range = range(r);
            JsonArray list = new JsonArray();
            for (JsonObject p : punches(db, "time_tracking", Store.text(e, "emp_id"), range[0], range[1])) {
                JsonObject o = new JsonObject();
                long in = stamp(p, "emp_inTime"), out = stamp(p, "emp_outTime");
                String zone = Store.text(p, "timezone");
                o.addProperty("track_id", Store.text(p, "track_id"));
                o.addProperty("punch_in_timestamp", String.valueOf(in));
                o.addProperty("punch_in_date", format("dd-MMM-yyyy", in, ""));
                o.addProperty("punch_in_time", format("hh:mm a", in, zone));
                o.addProperty("punch_in_timezone", zone);
                o.addProperty("label_punch_in", "Punch In " + format("hh:mm a", in, zone));
                String[] gps = (Store.text(p, "emp_inTimeGPS") + ",0,0").split(",");
                o.addProperty("gpsLat_punch_in", gps[0]);
                o.addProperty("gpsLong_punch_in", gps[1]);
                if (out > 0) {
                    o.addProperty("punch_out_date", format("dd-MMM-yyyy", out, ""));
                    o.addProperty("punch_out_time", format("hh:mm a", out, zone));
                    o.addProperty("punch_out_timezone", zone);
                    o.addProperty("label_punch_out", "Punch Out " + format("hh:mm a", out, zone));
                    gps = (Store.text(p, "emp_outTimeGPS") + ",0,0").split(",");
                    o.addProperty("gpsLat_punch_out", gps[0]);
                    o.addProperty("gpsLong_punch_out", gps[1]);
                }
                list.add(o);
            }
            JsonObject d = StubServer.ok("");
            d.add("data", list);
            return d;
        });

        s.on("dashboard", r -> {
            List<JsonObject> staff = active(staff(db, r));
            long from = startOfDay(System.currentTimeMillis() / 1000), to = from + 86400;
            JsonArray punching = new JsonArray(), earning = new JsonArray(), hours = new JsonArray();
            for (JsonObject e : staff) {
                List<JsonObject> today = punches(db, "time_tracking", Store.text(e, "emp_id"), from, to);
                if (today.isEmpty()) continue;
                double h = sum(today, "hours"), pay = sum(today, "earning");
                long lastIn = 0, last = 0;
                for (JsonObject p : today) {
                    lastIn = Math.max(lastIn, stamp(p, "emp_inTime"));
                    last = Math.max(last, Math.max(stamp(p, "emp_inTime"), stamp(p, "emp_outTime")));
                }
                String zone = Store.text(e, "timezone");
                JsonObject o = new JsonObject();
                o.addProperty("emp_id", Store.text(e, "emp_id"));
                o.addProperty("employee_name", (Store.text(e, "firstname") + " " + Store.text(e, "lastname")).trim());
                o.addProperty("totalHours", money(h));
                o.addProperty("earn_amount", money(pay));
                o.addProperty("empTimezone", zone);
                o.addProperty("lastPunchInDateTime", format("yyyy-MMM-dd hh:mm a", lastIn, zone));
                o.addProperty("lastPunchDateTime", format("yyyy-MMM-dd hh:mm a", last, zone));
                punching.add(o);
                earning.add(point(Store.text(e, "firstname"), Math.round(pay)));
                hours.add(point(Store.text(e, "firstname"), h));
            }
            JsonObject data = new JsonObject();
            data.addProperty("totalEmployee", String.valueOf(staff.size()));
            data.addProperty("todaysTotalPunchInEmployee", String.valueOf(punching.size()));
            data.add("employees_punching_data", punching);
            data.add("daily_earning_chart", earning);
            data.add("daily_punchin_hours_chart", hours);
            JsonObject d = StubServer.ok("");
            d.add("data", data);
            return d;
        });

        s.on("getemployessreport", r -> report(db, r, staff(db, r)));

        s.on("printcompanyreport", r -> {
            JsonObject boss = r.user();
            JsonObject report = report(db, r, staff(db, r));
            StringBuilder html = new StringBuilder("<html><body><h1>" + Store.text(boss, "company_name")
                    + " - Employee Report</h1><p>" + r.str("from_date") + " to " + r.str("to_date") + "</p><table border=\"1\">"
                    + "<tr><th>Employee</th><th>Hours</th><th>Overtime hours</th><th>Earnings</th><th>Tips</th></tr>");
            Map<String, JsonObject> figures = new LinkedHashMap<>();
            for (var f : report.getAsJsonArray("employees_punching_data")) figures.put(Store.text(f.getAsJsonObject(), "emp_id"), f.getAsJsonObject());
            Map<String, String> overtime = new LinkedHashMap<>();
            for (var o : report.getAsJsonArray("overtime_all_emp")) overtime.put(Store.text(o.getAsJsonObject(), "emp_id"), Store.text(o.getAsJsonObject(), "otHours"));
            for (var x : report.getAsJsonArray("all_employees")) {
                JsonObject e = x.getAsJsonObject();
                JsonObject f = figures.get(Store.text(e, "emp_id"));
                html.append("<tr><td>").append(Store.text(e, "firstname")).append(' ').append(Store.text(e, "lastname"))
                        .append("</td><td>").append(Store.text(f, "totalHours")).append("</td><td>")
                        .append(overtime.getOrDefault(Store.text(e, "emp_id"), "0.00")).append("</td><td>")
                        .append(Store.text(f, "totalEarnings")).append("</td><td>").append(Store.text(f, "totalTips")).append("</td></tr>");
            }
            html.append("</table><p>Total hours: ").append(Store.text(report, "total_hours")).append("<br>Total earnings: ")
                    .append(Store.text(report, "totalearnings")).append("</p></body></html>");
            String name = "company-report-" + Store.text(boss, "cmp_id") + "-" + db.nextId() + ".html";
            JsonObject d = StubServer.ok("");
            d.addProperty("print_url", s.putFile(name, html.toString().getBytes(StandardCharsets.UTF_8)));
            return d;
        });

        s.on("editcompany", r -> {
            JsonObject boss = r.user();
            JsonObject company = db.find("company", "cmp_id", Store.text(boss, "cmp_id"));
            if (company == null) throw new StubServer.Answer(404, "No company found.");
            if (r.str("company_name").trim().isEmpty()) throw new StubServer.Answer(400, "Please enter the company name.");
            for (String k : new String[]{"company_name", "pay_rate", "mile_rate", "vacation_hour", "sick_hour", "lunch_hour",
                    "email_notification", "sound_notification", "boss_mu_email"}) {
                if (r.fields.containsKey(k)) company.addProperty(k, r.str(k));
            }
            if (r.files.containsKey("companypic"))
                company.addProperty("profilepic", s.putFile("company" + Store.text(company, "cmp_id") + "-" + db.nextId() + ".jpg",
                        r.files.get("companypic")));
            for (JsonObject e : db.where("employee", x -> Store.text(x, "cmp_id").equals(Store.text(company, "cmp_id"))))
                e.addProperty("company_name", r.str("company_name"));
            return StubServer.ok("Company details updated successfully.");
        });
    }

    /** The company report: every active employee and his figures for the date range. */
    static JsonObject report(Store db, Req r, List<JsonObject> staff) {
        long[] range = range(r);
        boolean weekly = r.str("emp_type").equals("weekly");
        JsonArray all = new JsonArray(), figures = new JsonArray(), overtime = new JsonArray(), lunch = new JsonArray();
        double hours = 0, pay = 0, tips = 0, otHours = 0, otPay = 0, lunchHours = 0, jobHours = 0, jobPay = 0;
        for (JsonObject e : active(staff)) {
            String id = Store.text(e, "emp_id");
            List<JsonObject> punches = punches(db, "time_tracking", id, range[0], range[1]);
            List<JsonObject> jobs = punches(db, "job_time_tracking", id, range[0], range[1]);
            double rate = num(Store.text(e, "pay_rate"));
            double[] fig = figures(db, e, punches, weekly);
            double h = fig[0], ot = fig[1], lh = fig[2], earned = fig[3], tip = fig[4];
            all.add(row(db, e));
            JsonObject f = new JsonObject();
            f.addProperty("emp_id", id);
            f.addProperty("totalHours", money(h));
            f.addProperty("totalEarnings", money(earned));
            f.addProperty("totalTips", money(tip));
            figures.add(f);
            JsonObject o = new JsonObject();
            o.addProperty("emp_id", id);
            o.addProperty("otHours", money(ot));
            o.addProperty("overtime_type", Store.text(e, "overtime"));
            overtime.add(o);
            JsonObject l = new JsonObject();
            l.addProperty("emp_id", id);
            l.addProperty("auto_lunch_punch_hours", money(lh));
            lunch.add(l);
            hours += h;
            pay += earned;
            tips += tip;
            otHours += ot;
            otPay += ot * rate * 1.5;
            lunchHours += lh;
            jobHours += sum(jobs, "hours");
            jobPay += sum(jobs, "earning");
        }
        JsonObject d = StubServer.ok("");
        d.add("all_employees", all);
        d.add("employees_punching_data", figures);
        d.add("overtime_all_emp", overtime);
        d.add("autolunch_all_emp", lunch);
        d.addProperty("total_hours", money(hours));
        d.addProperty("totalearnings", money(pay));
        d.addProperty("totaltips", money(tips));
        d.addProperty("total_overtime_hours", money(otHours));
        d.addProperty("total_overtime_earning", money(otPay));
        d.addProperty("total_auto_lunch_punch_hours", money(lunchHours));
        d.addProperty("total_subjob_hours", money(jobHours));
        d.addProperty("total_subjob_earnings", money(jobPay));
        return d;
    }

    /**
     * An employee's figures for some of his punches: hours, overtime hours, auto-lunch hours,
     * earnings (the punches' pay less the unpaid lunch, overtime paid half again on top) and tips.
     */
    static double[] figures(Store db, JsonObject e, List<JsonObject> punches, boolean weekly) {
        double rate = num(Store.text(e, "pay_rate")), ot = overtime(Store.text(e, "overtime"), punches, weekly), lh = lunch(db, e, punches);
        return new double[]{sum(punches, "hours"), ot, lh, sum(punches, "earning") - lh * rate + ot * rate * 0.5, sum(punches, "emp_tips")};
    }

    /**
     * Overtime hours by the employee's rule: past N hours a day ("Nhpd"), past N hours a week
     * ("Nhpw", weekly reports only), or the larger of the two for "8or40".
     */
    static double overtime(String rule, List<JsonObject> punches, boolean weekly) {
        Map<Long, List<JsonObject>> days = Punches.groups(punches, false), weeks = Punches.groups(punches, true);
        double daily = rule.endsWith("hpd") ? past(days, num(rule.replace("hpd", ""))) : rule.equals("8or40") ? past(days, 8) : 0;
        double week = !weekly ? 0 : rule.endsWith("hpw") ? past(weeks, num(rule.replace("hpw", ""))) : rule.equals("8or40") ? past(weeks, 40) : 0;
        return rule.equals("0hpd") ? 0 : Math.max(daily, week);
    }

    /** The hours past the limit in each of the groups of punches (Punches.groups). */
    private static double past(Map<Long, List<JsonObject>> groups, double limit) {
        double over = 0;
        for (List<JsonObject> g : groups.values()) over += Math.max(0, sum(g, "hours") - limit);
        return over;
    }

    /** Auto-lunch hours: the company's lunch_hour on each day the employee worked autolunch_after hours or more. */
    static double lunch(Store db, JsonObject e, List<JsonObject> punches) {
        if (!Store.text(e, "is_autolunch_enable").equals("1")) return 0;
        JsonObject company = db.find("company", "cmp_id", Store.text(e, "cmp_id"));
        double limit = num(Store.text(e, "autolunch_after")), total = 0;
        for (List<JsonObject> day : Punches.groups(punches, false).values())
            if (sum(day, "hours") >= limit) total += num(Store.text(company, "lunch_hour"));
        return total;
    }

    /** One page (limit, offset) of the company's employees, active ("0") or archived ("1"). */
    static JsonObject page(Req r, List<JsonObject> staff, String archived) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject e : staff) if (Store.text(e, "archived").equals(archived)) rows.add(e);
        JsonArray list = new JsonArray();
        for (JsonElement e : Push.page(r, rows)) list.add(row(r.server.store, e.getAsJsonObject()));
        JsonObject d = StubServer.ok(list.size() == 0 ? "No employees found." : "");
        d.add("data", list);
        return d;
    }

    /** The employee as the app's lists read him: no password, his hours left, his phone and his last punch. */
    static JsonObject row(Store db, JsonObject e) {
        JsonObject o = e.deepCopy();
        o.remove("password");
        Records.left(db, e, o);
        o.addProperty("phone_number", Store.text(e, "number"));
        long in = 0, out = 0;
        for (JsonObject p : punches(db, "time_tracking", Store.text(e, "emp_id"), 0, Long.MAX_VALUE)) {
            if (stamp(p, "emp_inTime") > in) {
                in = stamp(p, "emp_inTime");
                out = stamp(p, "emp_outTime");
            }
        }
        o.addProperty("punch_in", String.valueOf(in));
        o.addProperty("punch_out", String.valueOf(out));
        return o;
    }

    /** Every employee of the signed-in boss's company (settings filled in), in the order added. */
    static List<JsonObject> staff(Store db, Req r) {
        String company = Store.text(r.user(), "cmp_id");
        List<JsonObject> list = db.where("employee", e -> Store.text(e, "cmp_id").equals(company));
        list.forEach(Employees::defaults);
        return list;
    }

    static List<JsonObject> active(List<JsonObject> staff) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject e : staff) if (!Store.text(e, "archived").equals("1")) list.add(e);
        return list;
    }

    /** The employee emp_id of the signed-in boss's company, or answer 404. */
    static JsonObject employee(Store db, Req r) {
        for (JsonObject e : staff(db, r)) if (Store.text(e, "emp_id").equals(r.str("emp_id"))) return e;
        throw new StubServer.Answer(404, "No such employee.");
    }

    /** Gives the settings their starting values where the row has none (the boss's own row, a new one). */
    static void defaults(JsonObject e) {
        for (int i = 0; i < SETTINGS.length; i += 2) {
            if (Store.text(e, SETTINGS[i]).isEmpty()) e.addProperty(SETTINGS[i], SETTINGS[i + 1]);
        }
    }

    /** The employee's rows of a synced punch table, not deleted, punched in within [from, to). */
    static List<JsonObject> punches(Store db, String table, String empId, long from, long to) {
        return db.where(table, p -> Store.text(p, "emp_id").equals(empId) && Records.live(p)
                && stamp(p, "emp_inTime") > 0 && stamp(p, "emp_inTime") >= from && stamp(p, "emp_inTime") < to);
    }

    /** from_date and to_date ("yyyy-MMM-dd") as [start of the first day, end of the last day) in seconds. */
    static long[] range(Req r) {
        String invalid = "Please select a valid date range.";
        return new long[]{parse("yyyy-MMM-dd", r.str("from_date"), invalid), parse("yyyy-MMM-dd", r.str("to_date"), invalid) + 86400};
    }

    static long startOfDay(long seconds) {
        Calendar c = Calendar.getInstance();
        c.setTimeInMillis(seconds * 1000);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }

    static String format(String pattern, long seconds, String zone) {
        SimpleDateFormat f = new SimpleDateFormat(pattern, Locale.US);
        if (!zone.isEmpty()) f.setTimeZone(TimeZone.getTimeZone(zone));
        return f.format(new Date(seconds * 1000));
    }

    /** The text in the pattern as Unix seconds, or an answer with the message when it is not. */
    static long parse(String pattern, String text, String message) {
        try {
            return new SimpleDateFormat(pattern, Locale.US).parse(text).getTime() / 1000;
        } catch (ParseException e) {
            throw new StubServer.Answer(400, message);
        }
    }

    static long stamp(JsonObject row, String key) {
        return (long) num(Store.text(row, key));
    }

    static double num(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    static double sum(List<JsonObject> rows, String key) {
        double total = 0;
        for (JsonObject row : rows) total += num(Store.text(row, key));
        return total;
    }

    static String money(double value) {
        return String.format(Locale.US, "%.2f", value);
    }

    static JsonObject point(String x, double y) {
        JsonObject o = new JsonObject();
        o.addProperty("x", x);
        o.addProperty("y", y);
        return o;
    }

    static String newPassword() {
        return UUID.randomUUID().toString().substring(0, 8);
    }
}
