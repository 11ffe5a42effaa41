/*
 * Part of the stand-in backend (see StubServer): the boss's push notifications to his employees.
 * There is no push service here: a message sent now goes to outbox (channel "push", addressed by
 * emp_id) and into the history. A scheduled one (schedule_type 1 hourly, 2 daily, 3 weekly,
 * 4 monthly, 5 yearly) is kept with its next scheduled date; nothing here sends it later.
 *
 * Table "push": one row per employee per notification: id, group_id (shared by the rows of one
 * send), cmp_id, emp_id, employee_name, message, schedule_type, next_scheduled_date (scheduled
 * ones), last_sent_on and timestamp (when sent; "" while only scheduled). Dates are written as the
 * app writes time_to_push_notification: "yyyy-MMM-dd hh:mm a".
 */
package com.obtezo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Push {
    static final String DATE = "yyyy-MMM-dd hh:mm a";
    /** The Calendar step of each repeating schedule_type (index = code). */
    static final int[] STEP = {0, Calendar.HOUR_OF_DAY, Calendar.DAY_OF_MONTH, Calendar.WEEK_OF_YEAR, Calendar.MONTH,
            Calendar.YEAR};

    static void register(StubServer s) {
        Store db = s.store;

        s.on("addpushnotification", r -> {
            String company = Store.text(r.user(), "cmp_id");
            List<String> ids = ids(r.need("employee_id", "Please select an employee first."));
            String message = r.need("message", "Message cannot be blank!");
            String type = r.str("schedule_type");
            if (!type.matches("[0-5]")) throw new StubServer.Answer(400, "Please select a schedule type.");
            String next = "", sent = "";
            if (type.equals("0")) {
                sent = Employees.format(DATE, System.currentTimeMillis() / 1000, "");
            } else {
                Calendar c = Calendar.getInstance();
                c.setTimeInMillis(Employees.parse(DATE, r.str("time_to_push_notification"),
                        "Please select the date and time to push the notification.") * 1000);
                while (c.getTimeInMillis() < System.currentTimeMillis()) c.add(STEP[Integer.parseInt(type)], 1);
                next = Employees.format(DATE, c.getTimeInMillis() / 1000, "");
            }
            List<JsonObject> staff = new ArrayList<>();
            for (String id : ids) staff.add(staff(db, company, id));
            String group = db.nextId();
            for (JsonObject e : staff) {
                String id = Store.text(e, "emp_id");
                JsonObject row = new JsonObject();
                row.addProperty("group_id", group);
                row.addProperty("cmp_id", company);
                row.addProperty("emp_id", id);
                row.addProperty("employee_name", Store.text(e, "firstname") + " " + Store.text(e, "lastname"));
                row.addProperty("message", message);
                row.addProperty("schedule_type", type);
                row.addProperty("next_scheduled_date", next);
                row.addProperty("last_sent_on", sent);
                row.addProperty("timestamp", sent);
                db.insert("push", "id", row);
                if (type.equals("0")) s.send("push", id, message);
            }
            return StubServer.ok(type.equals("0") ? "Push notification sent successfully."
                    : "Push notification scheduled successfully.");
        });

        s.on("getpushnotificationlist", r -> {
            String company = Store.text(r.user(), "cmp_id");
            JsonArray list = new JsonArray();
            if (!r.fields.containsKey("type")) {
                // one employee's notifications (his dashboard)
                for (JsonObject row : db.where("push", x -> Store.text(x, "cmp_id").equals(company)
                        && Store.text(x, "emp_id").equals(r.str("emp_id")))) {
                    list.add(copy(row, "id", "message", "schedule_type", "last_sent_on", "next_scheduled_date"));
                }
            } else {
                // the scheduled groups, newest first, those of the chosen employees when type is 1
                List<String> chosen = ids(r.str("emp_id"));
                Map<String, List<JsonObject>> groups = groups(db, company);
                List<JsonObject> rows = new ArrayList<>();
                for (List<JsonObject> g : groups.values()) {
                    boolean match = r.str("type").equals("0") || g.stream().anyMatch(x -> chosen.contains(Store.text(x, "emp_id")));
                    if (!Store.text(g.get(0), "schedule_type").equals("0") && match) rows.add(0, group(db, g));
                }
                list = page(r, rows);
            }
            JsonObject d = StubServer.ok(list.size() == 0 ? "No push notifications found." : "");
            d.add("data", list);
            return d;
        });

        s.on("getpushnotificationhistory", r -> {
            String company = Store.text(r.user(), "cmp_id");
            List<String> chosen = ids(r.str("emp_id"));
            List<JsonObject> rows = new ArrayList<>();
            for (JsonObject x : db.where("push", x -> Store.text(x, "cmp_id").equals(company)
                    && !Store.text(x, "last_sent_on").isEmpty())) {
                if (r.str("type").equals("1") && !chosen.contains(Store.text(x, "emp_id"))) continue;
                rows.add(0, copy(x, "id", "group_id", "employee_name", "message", "schedule_type", "timestamp"));
            }
            JsonArray list = page(r, rows);
            JsonObject d = StubServer.ok(list.size() == 0 ? "No push notifications found." : "");
            d.add("data", list);
            return d;
        });

        s.on("deletepushnotification", r -> {
            String company = Store.text(r.user(), "cmp_id");
            List<String> ids = ids(r.need("notification_id", "Please select a push notification."));
            db.table("push").removeIf(x -> Store.text(x, "cmp_id").equals(company) && ids.contains(Store.text(x, "id")));
            return StubServer.ok("Push notification deleted successfully.");
        });

        s.on("deletegrouppushnotification", r -> {
            String company = Store.text(r.user(), "cmp_id");
            if (!groups(db, company).containsKey(r.str("group_id")))
                throw new StubServer.Answer(404, "This push notification no longer exists.");
            db.table("push").removeIf(x -> Store.text(x, "group_id").equals(r.str("group_id")));
            return StubServer.ok("Push notification deleted successfully.");
        });

        s.on("manageemployeefrompushgroup", r -> {
            String company = Store.text(r.user(), "cmp_id");
            List<JsonObject> g = groups(db, company).get(r.str("group_id"));
            if (g == null) throw new StubServer.Answer(404, "This push notification no longer exists.");
            List<String> ids = ids(r.need("emp_ids", "Please select an employee."));
            for (String id : ids) staff(db, company, id);
            JsonObject first = g.get(0);
            for (String id : ids) {
                if (g.stream().anyMatch(x -> Store.text(x, "emp_id").equals(id))) continue;
                JsonObject e = db.find("employee", "emp_id", id);
                JsonObject row = copy(first, "group_id", "cmp_id", "message", "schedule_type", "next_scheduled_date",
                        "last_sent_on", "timestamp");
                row.addProperty("emp_id", id);
                row.addProperty("employee_name", Store.text(e, "firstname") + " " + Store.text(e, "lastname"));
                db.insert("push", "id", row);
            }
            db.table("push").removeIf(x -> g.contains(x) && !ids.contains(Store.text(x, "emp_id")));
            return StubServer.ok("Employees updated successfully.");
        });
    }

    /** The rows of the company's notifications by group_id, in the order they were sent. */
    static Map<String, List<JsonObject>> groups(Store db, String company) {
        Map<String, List<JsonObject>> groups = new LinkedHashMap<>();
        for (JsonObject x : db.where("push", x -> Store.text(x, "cmp_id").equals(company))) {
            groups.computeIfAbsent(Store.text(x, "group_id"), k -> new ArrayList<>()).add(x);
        }
        return groups;
    }

    /** A group as the manage screen reads it, with its employees. */
    static JsonObject group(Store db, List<JsonObject> rows) {
        JsonObject o = copy(rows.get(0), "group_id", "message", "schedule_type", "next_scheduled_date", "timestamp");
        o.addProperty("id", Store.text(rows.get(0), "group_id"));
        JsonArray employees = new JsonArray();
        List<String> names = new ArrayList<>();
        for (JsonObject x : rows) {
            JsonObject e = db.find("employee", "emp_id", Store.text(x, "emp_id"));
            JsonObject p = copy(e, "emp_id", "firstname", "lastname");
            p.addProperty("is_selected", "true");
            employees.add(p);
            names.add(Store.text(x, "employee_name"));
        }
        o.addProperty("employee_count", String.valueOf(rows.size()));
        o.addProperty("employee_name", String.join(", ", names));
        o.add("employee", employees);
        return o;
    }

    /** The employee emp_id of the company, or answer 404. */
    static JsonObject staff(Store db, String company, String id) {
        JsonObject e = db.find("employee", "emp_id", id);
        if (e == null || !Store.text(e, "cmp_id").equals(company))
            throw new StubServer.Answer(404, "This employee no longer exists.");
        return e;
    }

    /** One page (limit, offset) of the rows; with no limit, every row from offset on. */
    static JsonArray page(Req r, List<JsonObject> rows) {
        int offset = (int) r.num("offset"), limit = r.has("limit") ? (int) r.num("limit") : rows.size();
        JsonArray list = new JsonArray();
        for (int i = offset; i < Math.min(rows.size(), offset + limit); i++) list.add(rows.get(i));
        return list;
    }

    static JsonObject copy(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.addProperty(k, Store.text(row, k));
        return o;
    }

    /** "12,15" as a list; "" as none. */
    static List<String> ids(String list) {
        return list.isEmpty() ? new ArrayList<>() : Arrays.asList(list.split(","));
    }
}
