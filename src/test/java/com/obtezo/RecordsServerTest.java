package com.obtezo;

import static com.obtezo.TestSupport.post;
import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.obtezo.stub.Account;
import com.obtezo.stub.StubServer;

import org.junit.Test;

import java.util.UUID;

/** The rules of stubs/server's leave, advance, comp time and mileage endpoints the boss's screens rest on. */
public class RecordsServerTest {

    /** A new employee of the boss's company, signed in with the login_key "key-" + his emp_id. */
    static JsonObject employee(String bossKey, String first) {
        StubServer s = TestSupport.server();
        synchronized (s.store) {
            JsonObject e = Account.newEmployee();
            e.addProperty("emp_id", s.store.nextId());
            e.addProperty("login_key", "key-" + e.get("emp_id").getAsString());
            e.addProperty("cmp_id", s.store.find("employee", "login_key", bossKey).get("cmp_id").getAsString());
            e.addProperty("firstname", first);
            e.addProperty("lastname", "Worker");
            e.addProperty("vacation_hour", "40");
            e.addProperty("sick_hour", "16");
            e.addProperty("pay_rate", "20");
            e.addProperty("mile_rate", "0.5");
            return s.store.insert("employee", "emp_id", e);
        }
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

    static String remaining(String key, String empId, String kind) {
        return post("defaultremainleave", "login_key", key, "emp_id", empId).getAsJsonObject("remainHours")
                .getAsJsonObject(kind).get("remaining").getAsString();
    }

    @Test
    public void balancesFollowTheEmployeesOwnLeavesAndRefuseMoreThanRemain() {
        String key = EmployeesServerTest.boss();
        JsonObject e = employee(key, "Eve"), other = employee(key, "Olga");
        String ek = e.get("login_key").getAsString(), ok = other.get("login_key").getAsString();
        String id = e.get("emp_id").getAsString();
        synced(ek, "leaves", "leave_id", "0", "date_start", day("2024-Jan-02"), "date_end", day("2024-Jan-02"), "hours", "8", "type", "1");
        synced(ok, "leaves", "leave_id", "0", "date_start", day("2024-Jan-02"), "date_end", day("2024-Jan-02"), "hours", "4", "type", "1");
        assertEquals("32", remaining(key, id, "vacation"));
        assertEquals("16", remaining(key, id, "sick"));

        // more vacation than remains is refused; sick hours are counted apart
        assertEquals(400, post("addleave", "login_key", key, "emp_id", id, "date_start", "2024-Feb-01", "date_end", "2024-Feb-02",
                "hours", "33", "type", "1").get("responseCode").getAsInt());
        post("addleave", "login_key", key, "emp_id", id, "date_start", "2024-Feb-01", "date_end", "2024-Feb-01", "hours", "16", "type", "2");
        assertEquals("0", remaining(key, id, "sick"));
        assertEquals("32", remaining(key, id, "vacation"));

        // an edit may book the leave's own hours again, not more
        String leave = post("listleave", "login_key", key, "emp_id", id, "limit", "10", "offset", "0")
                .getAsJsonArray("data").get(1).getAsJsonObject().get("leave_id").getAsString();
        assertEquals(400, post("updateleave", "login_key", key, "emp_id", id, "leave_id", leave, "date_start", "2024-Feb-01",
                "date_end", "2024-Feb-01", "hours", "17", "type", "2").get("responseCode").getAsInt());
        assertEquals(200, post("updateleave", "login_key", key, "emp_id", id, "leave_id", leave, "date_start", "2024-Feb-01",
                "date_end", "2024-Feb-01", "hours", "10", "type", "2").get("responseCode").getAsInt());
        assertEquals("6", remaining(key, id, "sick"));

        // a deleted leave gives its hours back
        post("deleteleave", "login_key", key, "leave_id", leave);
        assertEquals("16", remaining(key, id, "sick"));
    }

    @Test
    public void listsKeepToTheRangeTheEmployeesAndTheBossesCompany() {
        String key = EmployeesServerTest.boss();
        JsonObject e = employee(key, "Eve"), other = employee(key, "Olga");
        String ek = e.get("login_key").getAsString(), ok = other.get("login_key").getAsString();
        String id = e.get("emp_id").getAsString(), otherId = other.get("emp_id").getAsString();
        // a leave from Jan 30 to Feb 2 overlaps February; one in March does not
        synced(ek, "leaves", "leave_id", "0", "date_start", day("2024-Jan-30"), "date_end", day("2024-Feb-02"), "hours", "8", "type", "1");
        synced(ek, "leaves", "leave_id", "0", "date_start", day("2024-Mar-05"), "date_end", day("2024-Mar-05"), "hours", "8", "type", "1");
        JsonArray feb = post("listleave", "login_key", key, "emp_id", id, "from_date", "2024-Feb-01", "to_date", "2024-Feb-29",
                "limit", "10", "offset", "0").getAsJsonArray("data");
        assertEquals(1, feb.size());
        assertEquals("2024-Jan-30", feb.get(0).getAsJsonObject().get("date_start").getAsString());

        // advances and comp time share a table; total_count sums the whole range, not the page
        for (int i = 1; i <= 11; i++)
            synced(ek, "advances", "advance_id", "0", "adv_date", day("2024-Feb-" + (10 + i)), "amount", "10", "type", "1");
        synced(ok, "advances", "advance_id", "0", "adv_date", day("2024-Feb-11"), "amount", "5", "type", "1");
        synced(ek, "advances", "advance_id", "0", "adv_date", day("2024-Feb-11"), "amount", "99", "extra_hours", "5", "type", "2");
        synced(ek, "advances", "advance_id", "0", "adv_date", day("2024-Mar-11"), "amount", "7", "type", "1");
        JsonObject page2 = post("listadvance", "login_key", key, "emp_id", id, "from_date", "2024-Feb-01", "to_date", "2024-Feb-29",
                "type", "1", "limit", "10", "offset", "10");
        assertEquals(1, page2.getAsJsonArray("data").size());
        assertEquals("110.00", page2.get("total_count").getAsString());
        // the report names several employees, or none for all
        assertEquals("115.00", post("listadvance", "login_key", key, "emp_id", id + "," + otherId, "from_date", "2024-Feb-01",
                "to_date", "2024-Feb-29", "type", "1", "limit", "10", "offset", "0").get("total_count").getAsString());
        assertEquals("99.00", post("listadvance", "login_key", key, "emp_id", "", "from_date", "2024-Feb-01",
                "to_date", "2024-Feb-29", "type", "2", "limit", "10", "offset", "0").get("total_count").getAsString());

        // another company's boss neither sees nor changes them
        String stranger = EmployeesServerTest.boss();
        String adv = page2.getAsJsonArray("data").get(0).getAsJsonObject().get("advance_id").getAsString();
        assertEquals(0, post("listadvance", "login_key", stranger, "emp_id", "", "type", "1", "limit", "10", "offset", "0")
                .getAsJsonArray("data").size());
        assertEquals(404, post("deleteadvance", "login_key", stranger, "adv_id", adv).get("responseCode").getAsInt());
        assertEquals(404, post("defaultremainleave", "login_key", stranger, "emp_id", id).get("responseCode").getAsInt());
    }
}
