/*
 * Part of the stand-in backend (see StubServer): the employee's records that the app keeps in
 * SQLite and syncs, their restore, the batch of GPS points, the punch push and the update check.
 *
 * Tables time_tracking, job_time_tracking, jobs, leaves, advances, expenses, overtime: one row per
 * record, with the app's column names as the app sends them (guid, emp_id, the table's id column,
 * ...) plus sync_stamp, the sync clock value of its last change. A row is never removed: a delete
 * sets is_deleted "1". An endpoint that changes such a row for the employee calls Sync.changed(row)
 * so that the employee's devices get it by their next sync. Table "gpslocation": one row per GPS
 * point sent by addmultiplelocation, with emp_id.
 */
package com.obtezo.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Sync {
    /** The synced tables and their id columns, as the app names them. */
    public static final Map<String, String> TABLES = new LinkedHashMap<>();

    static {
        TABLES.put("time_tracking", "track_id");
        TABLES.put("job_time_tracking", "track_id");
        TABLES.put("jobs", "job_id");
        TABLES.put("leaves", "leave_id");
        TABLES.put("advances", "advance_id");
        TABLES.put("expenses", "exp_id");
        TABLES.put("overtime", "ot_id");
    }

    private static long clock;

    /** The next sync clock value: a timestamp in seconds that never repeats. */
    static synchronized long tick() {
        clock = Math.max(clock + 1, System.currentTimeMillis() / 1000);
        return clock;
    }

    /** Marks a synced row as changed now (giving it a guid if it has none). */
    public static void changed(JsonObject row) {
        if (Store.text(row, "guid").isEmpty()) row.addProperty("guid", java.util.UUID.randomUUID().toString());
        row.addProperty("is_updated", "0");
        row.addProperty("sync_stamp", tick());
    }

    static void register(StubServer s) {
        Store db = s.store;

        s.on("sync", r -> {
            // the sync callers act on 303 and 603 only in an answer with status true and the sync keys
            JsonObject u = r.has("login_key") ? db.find("employee", "login_key", r.str("login_key")) : null;
            if (u == null) {
                u = db.find("employee", "emp_id", r.str("emp_id"));
                if (u == null) throw new StubServer.Answer(402, "Your account has been removed. Please contact your boss.");
                return refused(u, r, 303, "You are currently logged in on another device.");
            }
            if (Store.text(u, "isEnabled").equals("0"))
                return refused(u, r, 603, "Your account has been disabled by your boss.");
            String empId = Store.text(u, "emp_id");
            if (r.has("data")) {
                JsonObject data = JsonParser.parseString(r.str("data")).getAsJsonObject();
                for (Map.Entry<String, String> t : TABLES.entrySet()) {
                    JsonObject blocks = data.has(t.getKey()) ? data.getAsJsonObject(t.getKey()) : new JsonObject();
                    for (String block : new String[]{"add", "update", "delete"}) {
                        JsonArray rows = blocks.has(block) ? blocks.getAsJsonArray(block) : new JsonArray();
                        for (JsonElement e : rows) store(db, t.getKey(), t.getValue(), empId, block, e.getAsJsonObject());
                    }
                }
            }
            long since = r.str("allData").equals("1") ? 0 : (long) r.num("last_sync");
            JsonObject syncData = syncData(db, empId, since);
            JsonObject employee = u.deepCopy();
            employee.remove("password");
            Records.left(db, u, employee);
            if (!employee.has("is_report_enable")) employee.addProperty("is_report_enable", "1");
            if (!employee.has("is_log_enabled")) employee.addProperty("is_log_enabled", "0");
            JsonArray employees = new JsonArray();
            employees.add(employee);
            syncData.add("employee", employees);
            JsonArray companies = new JsonArray();
            JsonObject company = db.find("company", "cmp_id", Store.text(u, "cmp_id"));
            if (company != null) companies.add(company);
            syncData.add("company", companies);

            JsonObject d = StubServer.ok("Data synced successfully.");
            d.addProperty("istrustable", Store.text(u, "istrustable"));
            d.addProperty("last_sync", String.valueOf(tick()));
            d.add("syncData", syncData);
            return d;
        });

        // the restore ID is the account's e-mail: the backup is the rows his syncs stored
        s.on("restore", r -> {
            JsonObject u = r.user();
            if (!r.str("restore_id").trim().equalsIgnoreCase(Store.text(u, "email")))
                throw new StubServer.Answer(404, "No backup was found for this restore ID.");
            JsonObject d = StubServer.ok("Your data has been restored.");
            d.add("syncData", syncData(db, Store.text(u, "emp_id"), 0));
            return d;
        });

        StubServer.Endpoint check = r -> {
            String empId = Store.text(r.user(), "emp_id");
            long since = (long) r.num("last_sync");
            boolean newer = false;
            for (String table : TABLES.keySet()) {
                newer |= !changedSince(db, table, empId, since).isEmpty();
            }
            JsonObject d = StubServer.ok(newer ? "New data is available." : "Your data is up to date.");
            d.addProperty("is_update", newer ? "1" : "0");
            return d;
        };
        s.on("checkForUpdate", check);
        s.on("checkupdate", check);

        s.on("addmultiplelocation", r -> {
            String empId = Store.text(r.user(), "emp_id");
            for (JsonElement e : JsonParser.parseString(r.need("gpsstring", "No location to add.")).getAsJsonArray()) {
                JsonObject point = e.getAsJsonObject();
                point.addProperty("emp_id", empId);
                db.insert("gpslocation", "gpsid", point);
            }
            return StubServer.ok("Locations added successfully.");
        });

        s.on("sendpush", r -> {
            JsonObject device = db.find("device", "deviceuid", r.str("deviceuid"));
            s.send("push", Store.text(device, "devicetoken"), "Punched " + r.str("type") + ".");
            return StubServer.ok("Push sent.");
        });
    }

    /** A sync answer that changes nothing, with this responseCode. */
    private static JsonObject refused(JsonObject u, Req r, int code, String message) {
        JsonObject d = StubServer.ok(message);
        d.addProperty("responseCode", code);
        d.addProperty("istrustable", Store.text(u, "istrustable"));
        d.addProperty("last_sync", r.str("last_sync"));
        d.add("syncData", new JsonObject());
        return d;
    }

    /** The employee's rows of each synced table changed after the given sync clock value. */
    private static JsonObject syncData(Store db, String empId, long since) {
        JsonObject syncData = new JsonObject();
        for (String table : TABLES.keySet()) {
            JsonArray rows = new JsonArray();
            for (JsonObject row : changedSince(db, table, empId, since)) rows.add(row);
            syncData.add(table, rows);
        }
        return syncData;
    }

    /** The employee's rows of the table changed after the given sync clock value. */
    private static List<JsonObject> changedSince(Store db, String table, String empId, long since) {
        return db.where(table, x -> Store.text(x, "emp_id").equals(empId)
                && Long.parseLong("0" + Store.text(x, "sync_stamp")) > since);
    }

    /** Applies one row of the app's add, update or delete block to the employee's table. */
    private static void store(Store db, String table, String idKey, String empId, String block, JsonObject sent) {
        String guid = Store.text(sent, "guid");
        JsonObject row = db.find(table, "guid", guid);
        if (guid.isEmpty() || row != null && !Store.text(row, "emp_id").equals(empId)) return;
        if (block.equals("delete")) {
            if (Records.live(row)) {
                row.addProperty("is_deleted", "1");
                row.addProperty("deletedtimestamp", Store.text(sent, "deletedtimestamp"));
                changed(row);
            }
            return;
        }
        if (row == null) row = db.insert(table, null, new JsonObject());
        String id = Store.text(row, idKey);
        for (Map.Entry<String, JsonElement> f : sent.entrySet()) row.add(f.getKey(), f.getValue());
        row.addProperty(idKey, id.isEmpty() || id.equals("0") ? db.nextId() : id);
        row.addProperty("emp_id", empId);
        changed(row);
    }
}
