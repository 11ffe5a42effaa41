package com.obtezo;

import static com.obtezo.TestSupport.post;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obtezo.stub.StubServer;

import java.util.UUID;

/** Steps the boss's tests take on stubs/server directly: an employee, his password and key, sub-jobs, synced rows. */
public class ServerSteps {

    /** Adds an employee and returns his emp_id. */
    static String employee(String key, String email) {
        JsonObject d = post("createemployee", "login_key", key, "email", email, "firstname", "Eve", "lastname", "Worker",
                "phone_number", "5551234567", "employee_type", "0", "timezone", "America/New_York");
        assertEquals(d.toString(), 200, d.get("responseCode").getAsInt());
        JsonArray list = post("employeelist", "login_key", key, "limit", "100", "offset", "0").getAsJsonArray("data");
        for (int i = 0; i < list.size(); i++) {
            JsonObject e = list.get(i).getAsJsonObject();
            if (e.get("email").getAsString().equals(email)) return e.get("emp_id").getAsString();
        }
        throw new AssertionError("not listed: " + email);
    }

    static String mailedPassword(String email) {
        StubServer s = TestSupport.server();
        synchronized (s) {
            for (int i = s.outbox.size() - 1; i >= 0; i--) {
                JsonObject m = s.outbox.get(i);
                if (m.get("to").getAsString().equals(email)) {
                    String text = m.get("text").getAsString();
                    return text.substring(text.lastIndexOf(' ') + 1);
                }
            }
        }
        throw new AssertionError("nothing sent to " + email);
    }

    /** An employee's login_key, as his own device holds it after he logs in. */
    static String employeeKey(String email) {
        return post("login", "email", email, "password", mailedPassword(email))
                .getAsJsonObject("userInfo").getAsJsonObject("employee").get("login_key").getAsString();
    }

    /** The employee's sub-jobs as the list screen loads them. */
    static JsonArray jobs(String key, String empId) {
        return post("getsubjoblist", "login_key", key, "emp_id", empId, "limit", "10", "offset", "0").getAsJsonArray("data");
    }

    /** Gives the employees (comma list) a sub-job and returns the first one's row. */
    static JsonObject job(String key, String empIds, String title, String rate) {
        JsonObject d = post("createsubjob", "login_key", key, "emp_id", empIds, "job_title", title, "job_rate", rate, "job_desc", "d", "show_in_app", "1");
        assertEquals(d.toString(), 200, d.get("responseCode").getAsInt());
        JsonArray list = jobs(key, empIds.split(",")[0]);
        return list.get(list.size() - 1).getAsJsonObject();
    }

    /** Puts one row into a table as the employee's device syncs it (dates as Unix seconds); returns the answer. */
    public static JsonObject synced(String key, String table, String... fields) {
        JsonObject row = new JsonObject();
        row.addProperty("guid", UUID.randomUUID().toString());
        row.addProperty("is_deleted", "0");
        for (int i = 0; i < fields.length; i += 2) row.addProperty(fields[i], fields[i + 1]);
        JsonObject blocks = new JsonObject(), data = new JsonObject();
        JsonArray add = new JsonArray();
        add.add(row);
        blocks.add("add", add);
        data.add(table, blocks);
        return post("sync", "login_key", key, "data", data.toString());
    }

    /** "yyyy-MMM-dd" as the seconds of its midnight, as the device keeps a date. */
    public static String day(String date) {
        try {
            return String.valueOf(new java.text.SimpleDateFormat("yyyy-MMM-dd", java.util.Locale.US).parse(date).getTime() / 1000);
        } catch (java.text.ParseException x) {
            throw new AssertionError(x);
        }
    }
}
