/*
 * Part of the stand-in backend (see StubServer): the boss's side of his employees' leaves,
 * advances, comp time and mileage expenses, per employee and in the reports.
 *
 * The rows are Sync's: tables leaves, advances (type "1" an advance, "2" comp time) and expenses
 * (type "1" mileage), one row per record with the app's column names and emp_id, so that what the
 * employee entered on his device shows here and what the boss changes reaches the device by its
 * next sync (Sync.changed). A delete sets is_deleted "1", as the device does. The device keeps a
 * date as the Unix seconds of its midnight; the boss's screens send and read "yyyy-MMM-dd", so the
 * endpoints convert both ways. Amounts the boss's screens do not send are worked out as the device
 * does: mileage = miles x the employee's mile_rate, comp time = hours x his pay_rate.
 */
package com.obtezo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.Arrays;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Records {

    static void register(StubServer s) {
        Store db = s.store;

        s.on("listleave", r -> {
            Map<String, JsonObject> staff = staff(db, r);
            JsonObject d = page(r, rows(db, r, staff, "leaves", null, "date_start", "date_end"), staff, "date_start", "date_end");
            // the balances of one employee; the report, which names several or none, reads none
            d.add("remainHours", staff.size() == 1 && r.has("emp_id") ? remain(db, staff.values().iterator().next()) : new JsonObject());
            return d;
        });

        s.on("defaultremainleave", r -> {
            JsonObject d = StubServer.ok("");
            d.add("remainHours", remain(db, employee(db, r)));
            return d;
        });

        s.on("addleave", r -> {
            JsonObject e = employee(db, r);
            JsonObject row = newRow(e);
            row.addProperty("isAdded", "0");
            leave(db, r, e, row, 0);
            return added(db, "leaves", "leave_id", row, "Leave added successfully.");
        });

        s.on("updateleave", r -> {
            JsonObject row = record(db, r, "leaves", "leave_id", "leave_id");
            JsonObject e = db.find("employee", "emp_id", Store.text(row, "emp_id"));
            // the hours of the leave being changed can be booked again, as the edit screen allows
            leave(db, r, e, row, Store.text(row, "type").equals(r.str("type")) ? hours(row) : 0);
            return updated(row, "Leave updated successfully.");
        });

        s.on("deleteleave", r -> delete(record(db, r, "leaves", "leave_id", "leave_id"), "Leave deleted successfully."));

        s.on("listexpence", r -> {
            Map<String, JsonObject> staff = staff(db, r);
            List<JsonObject> rows = rows(db, r, staff, "expenses", "1", "exp_date", "exp_date");
            JsonObject d = page(r, rows, staff, "exp_date");
            d.addProperty("total_count", Employees.money(Employees.sum(rows, "exp_amount")));
            return d;
        });

        s.on("updateexpence", r -> {
            JsonObject row = record(db, r, "expenses", "exp_id", "exp_id");
            JsonObject e = db.find("employee", "emp_id", Store.text(row, "emp_id"));
            String miles = r.need("miles", "Please enter the miles.");
            dated(row, "exp_date", r.str("exp_date"));
            row.addProperty("exp_desc", r.str("exp_desc"));
            row.addProperty("miles", miles);
            row.addProperty("exp_amount", Employees.money(Employees.num(miles) * Employees.num(Store.text(e, "mile_rate"))));
            return updated(row, "Mileage expense updated successfully.");
        });

        s.on("deleteexpence", r -> delete(record(db, r, "expenses", "exp_id", "exp_id"), "Mileage expense deleted successfully."));

        s.on("listadvance", r -> {
            Map<String, JsonObject> staff = staff(db, r);
            List<JsonObject> rows = rows(db, r, staff, "advances", r.str("type", "1"), "adv_date", "adv_date");
            JsonObject d = page(r, rows, staff, "adv_date");
            d.addProperty("total_count", Employees.money(Employees.sum(rows, "amount")));
            return d;
        });

        s.on("updateexpadvance", r -> {
            JsonObject row = record(db, r, "advances", "advance_id", "adv_id");
            dated(row, "adv_date", r.str("adv_date"));
            row.addProperty("amount", Employees.money(Employees.num(r.need("amount", "Please enter the amount."))));
            row.addProperty("note", r.str("note"));
            return updated(row, "Advance updated successfully.");
        });

        s.on("deleteadvance", r -> delete(record(db, r, "advances", "advance_id", "adv_id"), "Deleted successfully."));

        s.on("addcomptime", r -> {
            JsonObject e = employee(db, r);
            JsonObject row = newRow(e);
            row.addProperty("type", "2");
            row.addProperty("job_id", "0");
            compTime(r, e, row);
            return added(db, "advances", "advance_id", row, "Comp time added successfully.");
        });

        s.on("updatecomptime", r -> {
            JsonObject row = record(db, r, "advances", "advance_id", "adv_id");
            compTime(r, db.find("employee", "emp_id", Store.text(row, "emp_id")), row);
            return updated(row, "Comp time updated successfully.");
        });
    }

    /** Sets a leave's fields from the request, refusing more hours than remain (plus those given back). */
    private static void leave(Store db, Req r, JsonObject e, JsonObject row, double givenBack) {
        String type = r.str("type").equals("2") ? "2" : "1";
        double hours = Employees.num(r.need("hours", "Please select the hours."));
        JsonObject balance = remain(db, e).getAsJsonObject(type.equals("1") ? "vacation" : "sick");
        double left = Employees.num(Store.text(balance, "remaining")) + givenBack;
        if (hours <= 0 || hours > left)
            throw new StubServer.Answer(400, "Only " + whole(left) + (type.equals("1") ? " vacation" : " sick") + " hours remain.");
        long start = day(r.str("date_start")), end = day(r.str("date_end"));
        if (end < start) throw new StubServer.Answer(400, "The start date can't be after the end date.");
        row.addProperty("date_start", String.valueOf(start));
        row.addProperty("date_end", String.valueOf(end));
        row.addProperty("header", String.valueOf(start));
        row.addProperty("hours", whole(hours));
        row.addProperty("type", type);
    }

    private static void compTime(Req r, JsonObject e, JsonObject row) {
        String hours = r.need("extra_hours", "Please select the hours.");
        dated(row, "adv_date", r.str("adv_date"));
        row.addProperty("extra_hours", hours);
        row.addProperty("amount", Employees.money(Employees.num(hours) * Employees.num(Store.text(e, "pay_rate"))));
        row.addProperty("note", r.str("note"));
    }

    /** The vacation and sick balances: the employee's allowance, the hours of his leaves, what is left (of the boss's figure, once set). */
    static JsonObject remain(Store db, JsonObject e) {
        JsonObject o = new JsonObject();
        String empId = Store.text(e, "emp_id");
        for (String[] t : new String[][]{{"vacation", "vacation_hour", "1"}, {"sick", "sick_hour", "2"}}) {
            double used = 0;
            for (JsonObject l : db.where("leaves", x -> live(x) && Store.text(x, "emp_id").equals(empId) && Store.text(x, "type").equals(t[2])))
                used += hours(l);
            double available = Employees.num(Store.text(e, t[1]));
            // the boss's hours left, once he set them, less the leave hours taken since
            double left = e.has(t[0] + "_balance") ? Employees.num(Store.text(e, t[0] + "_balance"))
                    - used + Employees.num(Store.text(e, t[0] + "_balance_used")) : available - used;
            JsonObject b = new JsonObject();
            b.addProperty("available", whole(available));
            b.addProperty("used", whole(used));
            b.addProperty("remaining", whole(left));
            o.add(t[0], b);
        }
        return o;
    }

    /** Makes the boss's hours left of the type ("vacation" or "sick") the balance, which later leaves move from. */
    static void setLeft(Store db, JsonObject e, String type, String hours) {
        e.addProperty(type + "_balance_used", Store.text(remain(db, e).getAsJsonObject(type), "used"));
        e.addProperty(type + "_balance", hours);
    }

    /** Sets vacation_left and sick_left of the copy o of employee e: the hours remain gives. */
    static void left(Store db, JsonObject e, JsonObject o) {
        JsonObject remain = remain(db, e);
        o.addProperty("vacation_left", Store.text(remain.getAsJsonObject("vacation"), "remaining"));
        o.addProperty("sick_left", Store.text(remain.getAsJsonObject("sick"), "remaining"));
    }

    /** The boss's employees named by emp_id (one id or several, comma-separated; none: all of them). */
    static Map<String, JsonObject> staff(Store db, Req r) {
        String company = Store.text(r.user(), "cmp_id");
        List<String> ids = Arrays.asList(r.str("emp_id").split(","));
        Map<String, JsonObject> staff = new LinkedHashMap<>();
        for (JsonObject e : db.where("employee", x -> Store.text(x, "cmp_id").equals(company)))
            if (!r.has("emp_id") || ids.contains(Store.text(e, "emp_id"))) staff.put(Store.text(e, "emp_id"), e);
        return staff;
    }

    /** The one employee emp_id of the boss's company, or an answer saying so. */
    static JsonObject employee(Store db, Req r) {
        r.need("emp_id", "Please select an employee.");
        Map<String, JsonObject> staff = staff(db, r);
        if (staff.size() != 1) throw new StubServer.Answer(404, "No such employee.");
        return staff.values().iterator().next();
    }

    /** The record whose idKey is the request's field, of an employee of the boss's company. */
    static JsonObject record(Store db, Req r, String table, String idKey, String field) {
        String company = Store.text(r.user(), "cmp_id");
        JsonObject row = db.find(table, idKey, r.str(field));
        JsonObject e = row == null ? null : db.find("employee", "emp_id", Store.text(row, "emp_id"));
        if (!live(row) || e == null || !Store.text(e, "cmp_id").equals(company))
            throw new StubServer.Answer(404, "This record no longer exists.");
        return row;
    }

    /** The live rows of the employees, of the type (null: any), in from_date..to_date when given, by date. */
    static List<JsonObject> rows(Store db, Req r, Map<String, JsonObject> staff, String table, String type, String startKey, String endKey) {
        long from = r.has("from_date") ? day(r.str("from_date")) : Long.MIN_VALUE;
        long to = r.has("to_date") ? day(r.str("to_date")) : Long.MAX_VALUE;
        List<JsonObject> rows = db.where(table, x -> live(x) && staff.containsKey(Store.text(x, "emp_id"))
                && (type == null || Store.text(x, "type").equals(type))
                && Employees.stamp(x, startKey) <= to && Employees.stamp(x, endKey) >= from);
        rows.sort(Comparator.comparingLong(x -> Employees.stamp(x, startKey)));
        return rows;
    }

    /** One page (limit, offset) of the rows as the screens read them: dates as text, the employee's name. */
    static JsonObject page(Req r, List<JsonObject> rows, Map<String, JsonObject> staff, String... dateKeys) {
        JsonArray list = new JsonArray();
        for (JsonElement x : Push.page(r, rows)) {
            JsonObject o = x.getAsJsonObject().deepCopy();
            for (String k : dateKeys) o.addProperty(k, Employees.format("yyyy-MMM-dd", Employees.stamp(o, k), ""));
            JsonObject e = staff.get(Store.text(o, "emp_id"));
            o.addProperty("employee_name", (Store.text(e, "firstname") + " " + Store.text(e, "lastname")).trim());
            list.add(o);
        }
        JsonObject d = StubServer.ok(rows.isEmpty() ? "No record found." : "");
        d.add("data", list);
        return d;
    }

    /** A new row for the employee, as the device's insert fills it. */
    static JsonObject newRow(JsonObject e) {
        JsonObject row = new JsonObject();
        row.addProperty("emp_id", Store.text(e, "emp_id"));
        row.addProperty("flag", "0");
        row.addProperty("is_deleted", "0");
        row.addProperty("createdtimestamp", SubJobs.now());
        row.addProperty("updatedtimestamp", "00000000");
        row.addProperty("deletedtimestamp", "00000000");
        return row;
    }

    /** Stores the new row (with a new id) for the employee's devices to fetch. */
    private static JsonObject added(Store db, String table, String idKey, JsonObject row, String message) {
        Sync.changed(db.insert(table, idKey, row));
        return StubServer.ok(message);
    }

    private static JsonObject updated(JsonObject row, String message) {
        row.addProperty("updatedtimestamp", SubJobs.now());
        Sync.changed(row);
        return StubServer.ok(message);
    }

    private static JsonObject delete(JsonObject row, String message) {
        SubJobs.delete(row);
        return StubServer.ok(message);
    }

    private static void dated(JsonObject row, String key, String date) {
        long seconds = day(date);
        row.addProperty(key, String.valueOf(seconds));
        row.addProperty("header", String.valueOf(seconds));
    }

    static boolean live(JsonObject row) {
        return row != null && !Store.text(row, "is_deleted").equals("1");
    }

    /** "yyyy-MMM-dd" as the seconds of its midnight, as the device's DU.getTimestampFromDate gives. */
    static long day(String date) {
        return Employees.parse("yyyy-MMM-dd", date, "Please select a valid date.");
    }

    static double hours(JsonObject leave) {
        return Employees.num(Store.text(leave, "hours"));
    }

    /** Hours as the leave screens parse them (Integer.parseInt): whole numbers. */
    static String whole(double hours) {
        return String.valueOf((long) Math.floor(hours));
    }
}
