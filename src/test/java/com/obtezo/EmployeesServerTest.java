package com.obtezo;

import static com.obtezo.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obtezo.stub.StubServer;

import org.junit.Test;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;
import java.util.UUID;

/** The rules of stubs/server's employee endpoints that the boss's screens rest on. */
public class EmployeesServerTest {

    /** Signs a new boss up and returns his login_key. */
    static String boss() {
        String email = "boss-" + UUID.randomUUID() + "@example.com";
        post("profile", "type", "register", "email", email, "password", "secret", "firstname", "Bea", "lastname", "Boss");
        return post("login", "email", email, "password", "secret").getAsJsonObject("userInfo").getAsJsonObject("employee").get("login_key").getAsString();
    }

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

    @Test
    public void listPagesActiveEmployeesAndArchiveHoldsTheOthers() {
        String key = boss();
        String first = null;
        for (int i = 0; i < 11; i++) {
            String id = employee(key, "p" + i + "-" + UUID.randomUUID() + "@example.com");
            if (first == null) first = id;
        }
        // the boss and 11 employees: a full page of 10, then 2
        assertEquals(10, post("employeelist", "login_key", key, "limit", "10", "offset", "0").getAsJsonArray("data").size());
        assertEquals(2, post("employeelist", "login_key", key, "limit", "10", "offset", "10").getAsJsonArray("data").size());

        post("deleteemployee", "login_key", key, "emp_id", first);
        assertEquals(1, post("employeelist", "login_key", key, "limit", "10", "offset", "10").getAsJsonArray("data").size());
        JsonArray archived = post("employeearchive", "login_key", key, "limit", "10", "offset", "0").getAsJsonArray("data");
        assertEquals(1, archived.size());
        assertEquals(first, archived.get(0).getAsJsonObject().get("emp_id").getAsString());

        // only an archived employee can be deleted for good; restoring brings him back
        post("restorearchiveemployee", "login_key", key, "emp_id", first);
        assertEquals(400, post("deletearchiveemployee", "login_key", key, "emp_id", first).get("responseCode").getAsInt());
        assertEquals(0, post("employeearchive", "login_key", key, "limit", "10", "offset", "0").getAsJsonArray("data").size());
    }

    @Test
    public void addingRefusesATakenEmailAndABossWithoutTheAddOn() {
        String key = boss();
        String email = "dup-" + UUID.randomUUID() + "@example.com";
        employee(key, email);
        assertEquals(409, post("createemployee", "login_key", key, "email", email, "firstname", "Eve", "lastname", "W",
                "phone_number", "1", "employee_type", "0", "timezone", "UTC").get("responseCode").getAsInt());
        assertEquals(403, post("createemployee", "login_key", key, "email", "b-" + email, "firstname", "Al", "lastname", "B",
                "phone_number", "1", "employee_type", "1", "timezone", "UTC").get("responseCode").getAsInt());
    }

    @Test
    public void switchesStoreTheOppositeOfTheValueSentAndDisablingEndsTheSession() {
        String key = boss();
        String email = "sw-" + UUID.randomUUID() + "@example.com";
        String id = employee(key, email);
        String empKey = post("login", "email", email, "password", mailedPassword(email))
                .getAsJsonObject("userInfo").getAsJsonObject("employee").get("login_key").getAsString();

        // the app sends the value before the change
        post("changestatus", "login_key", key, "emp_id", id, "key", "istrustable", "status", "0");
        post("changestatus", "login_key", key, "emp_id", id, "key", "isEnabled", "status", "1");
        JsonObject row = post("employeelist", "login_key", key, "limit", "10", "offset", "0").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("1", row.get("istrustable").getAsString());
        assertEquals("0", row.get("isEnabled").getAsString());
        assertEquals(603, post("sticklogout", "login_key", empKey, "emp_id", id).get("responseCode").getAsInt());

        // PIN: "0" asks to turn it on (with 4 digits), "1" to turn it off
        assertEquals(400, post("changepasscode", "login_key", key, "emp_id", id, "is_passcode_enable", "0", "passcode", "12").get("responseCode").getAsInt());
        post("changepasscode", "login_key", key, "emp_id", id, "is_passcode_enable", "0", "passcode", "1234");
        row = post("employeelist", "login_key", key, "limit", "10", "offset", "0").getAsJsonArray("data").get(1).getAsJsonObject();
        assertEquals("1", row.get("is_passcode_enable").getAsString());
        assertEquals("1234", row.get("passcode").getAsString());
    }

    @Test
    public void reportCountsOvertimePastTheEmployeesRule() {
        String key = boss();
        String email = "ot-" + UUID.randomUUID() + "@example.com";
        String id = employee(key, email);
        post("updateemployee", "login_key", key, "emp_id", id, "pay_rate", "10");
        String empKey = post("login", "email", email, "password", mailedPassword(email))
                .getAsJsonObject("userInfo").getAsJsonObject("employee").get("login_key").getAsString();
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 7);
        long in = day.getTimeInMillis() / 1000;
        post("sync", "login_key", empKey, "data", "{\"time_tracking\":{\"add\":[{\"guid\":\"" + UUID.randomUUID()
                + "\",\"emp_inTime\":\"" + in + "\",\"emp_outTime\":\"" + (in + 10 * 3600)
                + "\",\"hours\":\"10.0\",\"earning\":\"100\",\"is_deleted\":\"0\"}]}}");
        String date = new SimpleDateFormat("yyyy-MMM-dd", Locale.US).format(day.getTime());

        // the rule is 8 hours a day by default: 2 overtime hours, paid half again on top
        JsonObject report = post("getemployessreport", "login_key", key, "from_date", date, "to_date", date, "emp_type", "hourly");
        assertEquals("10.00", report.get("total_hours").getAsString());
        assertEquals("2.00", report.get("total_overtime_hours").getAsString());
        assertEquals("110.00", report.get("totalearnings").getAsString());

        // the boss moves him to 10 hours a day: no overtime left
        JsonObject edit = post("updateemployee", "login_key", key, "emp_id", id, "overtime", "10hpd");
        assertEquals("10hpd", edit.getAsJsonObject("data").get("overtime").getAsString());
        report = post("getemployessreport", "login_key", key, "from_date", date, "to_date", date, "emp_type", "hourly");
        assertEquals("0.00", report.get("total_overtime_hours").getAsString());
        assertTrue(post("printcompanyreport", "login_key", key, "from_date", date, "to_date", date).get("print_url").getAsString().endsWith(".html"));
    }
}
