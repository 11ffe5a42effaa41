package com.obtezo;

import static com.obtezo.TestSupport.post;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import org.junit.Test;

import java.util.UUID;

/** The rules of stubs/server's sub-job, report and invoice endpoints that the boss's screens rest on. */
public class SubJobsServerTest {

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

    static JsonObject punch(String key, String empId, JsonObject job, String in, String out) {
        return post("createsubjobpunching", "login_key", key, "emp_id", empId, "job_guid", job.get("guid").getAsString(),
                "punch_in_time", "2024-Jan-05 " + in, "punch_out_time", "2024-Jan-05 " + out, "emp_notes", "", "guid", UUID.randomUUID().toString());
    }

    static JsonArray report(String key, String empIds, String jobIds, String selected) {
        return post("getsubjobreportcalender", "login_key", key, "from_date", "2024-Jan-01", "to_date", "2024-Jan-31", "limit", "10",
                "offset", "0", "emp_ids", empIds, "job_ids", jobIds, "selected_ids", selected).getAsJsonArray("data");
    }

    /** An employee's login_key, as his own device holds it after he logs in. */
    static String employeeKey(String email) {
        return post("login", "email", email, "password", EmployeesServerTest.mailedPassword(email))
                .getAsJsonObject("userInfo").getAsJsonObject("employee").get("login_key").getAsString();
    }

    @Test
    public void punchesCountQuarterHoursAndEarnAtTheSubJobsRate() {
        String key = EmployeesServerTest.boss();
        String emp = EmployeesServerTest.employee(key, "q-" + UUID.randomUUID() + "@example.com");
        JsonObject paint = job(key, emp, "Paint", "20");
        // 7 minutes round down, 8 up to a quarter, 53 to the next hour, as the employee's app rounds
        punch(key, emp, paint, "09:00:00 AM", "09:07:00 AM");
        punch(key, emp, paint, "10:00:00 AM", "10:08:00 AM");
        punch(key, emp, paint, "11:00:00 AM", "12:53:00 PM");
        assertEquals(400, punch(key, emp, paint, "03:00:00 PM", "02:00:00 PM").get("responseCode").getAsInt());
        JsonObject d = post("getsubjobpunching", "login_key", key, "emp_id", emp, "from_date", "2024-Jan-05", "to_date", "2024-Jan-05");
        JsonArray rows = d.getAsJsonArray("subjob_punching");
        assertEquals("0.0", rows.get(0).getAsJsonObject().get("hours").getAsString());
        assertEquals("0.25", rows.get(1).getAsJsonObject().get("hours").getAsString());
        assertEquals("2.0", rows.get(2).getAsJsonObject().get("hours").getAsString());
        JsonObject total = d.getAsJsonArray("subjob_summary").get(0).getAsJsonObject();
        assertEquals("2.25", total.get("hours").getAsString());
        assertEquals("45.00", total.get("earning").getAsString());

        // a new rate prices the report's rows
        post("updatesubjob", "login_key", key, "emp_id", emp, "job_id", paint.get("job_id").getAsString(), "job_title", "Paint",
                "job_rate", "30", "job_desc", "d", "show_in_app", "1");
        assertEquals("60.00", report(key, emp, "", "").get(2).getAsJsonObject().get("earning").getAsString());
    }

    @Test
    public void reportKeepsToTheChosenEmployeesSubJobsAndRowsNotYetAdded() {
        String key = EmployeesServerTest.boss();
        String ann = EmployeesServerTest.employee(key, "a-" + UUID.randomUUID() + "@example.com");
        String bob = EmployeesServerTest.employee(key, "b-" + UUID.randomUUID() + "@example.com");
        JsonObject paint = job(key, ann, "Paint", "20"), clean = job(key, ann + "," + bob, "Clean", "10");
        JsonObject bobsClean = jobs(key, bob).get(0).getAsJsonObject();
        punch(key, ann, paint, "08:00:00 AM", "09:00:00 AM");
        punch(key, ann, clean, "10:00:00 AM", "11:00:00 AM");
        punch(key, bob, bobsClean, "09:30:00 AM", "10:30:00 AM");

        JsonArray all = report(key, "", "", "");
        assertEquals(3, all.size());
        // in time order, with the names and the rate
        assertEquals(bob, all.get(1).getAsJsonObject().get("emp_id").getAsString());
        assertEquals("Worker", all.get(1).getAsJsonObject().get("lastname").getAsString());
        assertEquals("10", all.get(1).getAsJsonObject().get("pay_rate").getAsString());
        assertEquals(2, report(key, ann, "", "").size());
        assertEquals(1, report(key, "", paint.get("job_id").getAsString(), "").size());
        assertEquals(2, report(key, "", "", all.get(0).getAsJsonObject().get("track_id").getAsString()).size());
        // the filter lists every sub-job of the company, each employee's own
        assertEquals(3, post("getlistofsubjobdata", "login_key", key).getAsJsonArray("data").size());
    }

    @Test
    public void groupEditsMoveTheSubJobBetweenEmployeesAndMarkThoseWhoPunchedOnIt() {
        String key = EmployeesServerTest.boss();
        String ann = EmployeesServerTest.employee(key, "a-" + UUID.randomUUID() + "@example.com");
        String bob = EmployeesServerTest.employee(key, "b-" + UUID.randomUUID() + "@example.com");
        String cy = EmployeesServerTest.employee(key, "c-" + UUID.randomUUID() + "@example.com");
        assertEquals(400, post("createsubjob", "login_key", key, "emp_id", "", "job_title", "Paint", "job_rate", "20").get("responseCode").getAsInt());
        JsonObject paint = job(key, ann + "," + bob, "Paint", "20");
        punch(key, ann, paint, "08:00:00 AM", "09:00:00 AM");

        JsonObject group = post("getgroupsubjoblist", "login_key", key, "limit", "10", "offset", "0", "emp_id", "").getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("2", group.get("employee_count").getAsString());
        assertEquals("1", group.getAsJsonArray("employee").get(0).getAsJsonObject().get("is_disabled").getAsString());
        assertEquals("0", group.getAsJsonArray("employee").get(1).getAsJsonObject().get("is_disabled").getAsString());

        post("updategroupsubjob", "login_key", key, "group_id", group.get("group_id").getAsString(), "emp_ids", ann + "," + cy,
                "job_title", "Paint walls", "job_rate", "25", "job_desc", "d", "show_in_app", "0");
        assertEquals(0, jobs(key, bob).size());
        JsonObject cys = jobs(key, cy).get(0).getAsJsonObject();
        assertEquals("Paint walls", cys.get("job_title").getAsString());
        assertEquals("0", cys.get("show_in_app").getAsString());
        assertEquals(0, post("getgroupsubjoblist", "login_key", key, "limit", "10", "offset", "0", "emp_id", bob).getAsJsonArray("data").size());

        post("deletegroupsubjob", "login_key", key, "group_id", group.get("group_id").getAsString());
        assertEquals(0, jobs(key, ann).size() + jobs(key, cy).size());
    }

    @Test
    public void subJobsReachTheEmployeesDeviceAndHisPunchesReachTheBoss() {
        String key = EmployeesServerTest.boss();
        String email = "s-" + UUID.randomUUID() + "@example.com";
        String emp = EmployeesServerTest.employee(key, email);
        JsonObject paint = job(key, emp, "Paint", "20");
        String device = employeeKey(email);

        JsonObject synced = post("sync", "login_key", device, "allData", "1").getAsJsonObject("syncData").getAsJsonArray("jobs").get(0).getAsJsonObject();
        assertEquals(paint.get("guid").getAsString(), synced.get("guid").getAsString());
        assertEquals("1", synced.get("show_in_app").getAsString());

        // a punch made on his device, sent by its sync, as the app's job_time_tracking row
        String row = "{\"job_time_tracking\":{\"add\":[{\"track_id\":\"0\",\"job_id\":\"" + paint.get("job_id").getAsString()
                + "\",\"job_guid\":\"" + paint.get("guid").getAsString() + "\",\"emp_inTime\":\"1704445200\",\"emp_outTime\":\"1704452400\","
                + "\"hours\":\"2.0\",\"earning\":\"40.0\",\"emp_notes\":\"\",\"is_deleted\":\"0\",\"guid\":\"" + UUID.randomUUID() + "\"}]}}";
        long since = post("sync", "login_key", device, "data", row, "last_sync", "0").get("last_sync").getAsLong();
        JsonObject seen = post("getsubjobpunching", "login_key", key, "emp_id", emp, "from_date", "2024-Jan-01", "to_date", "2024-Jan-31")
                .getAsJsonArray("subjob_punching").get(0).getAsJsonObject();
        assertEquals("Paint", seen.get("job_title").getAsString());
        assertEquals("40.00", seen.get("earning").getAsString());

        // the boss's edits come back by the next sync: hidden, then deleted
        post("enablesubjob", "login_key", key, "emp_id", emp, "job_id", paint.get("job_id").getAsString(), "show_in_app", "0");
        post("deletesubjobpunching", "login_key", key, "emp_id", emp, "track_id", seen.get("track_id").getAsString());
        JsonObject next = post("sync", "login_key", device, "last_sync", String.valueOf(since)).getAsJsonObject("syncData");
        assertEquals("0", next.getAsJsonArray("jobs").get(0).getAsJsonObject().get("show_in_app").getAsString());
        assertEquals("1", next.getAsJsonArray("job_time_tracking").get(0).getAsJsonObject().get("is_deleted").getAsString());
    }

    @Test
    public void clientsAndInvoicesBelongToTheBosssCompany() {
        String key = EmployeesServerTest.boss(), other = EmployeesServerTest.boss();
        String emp = EmployeesServerTest.employee(key, "i-" + UUID.randomUUID() + "@example.com");
        assertEquals(400, post("createclient", "login_key", key, "company_name", " ").get("responseCode").getAsInt());
        post("createclient", "login_key", key, "company_name", "Acme", "email", "acme@example.com");
        String client = post("getclientlist", "login_key", key).getAsJsonArray("data").get(0).getAsJsonObject().get("client_id").getAsString();
        assertEquals(0, post("getclientlist", "login_key", other).getAsJsonArray("data").size());
        assertEquals(400, post("generateinvoice", "login_key", key, "client_id", client, "job_ids", "").get("responseCode").getAsInt());

        JsonObject paint = job(key, emp, "Paint", "20");
        punch(key, emp, paint, "08:00:00 AM", "09:30:00 AM");
        String track = report(key, emp, "", "").get(0).getAsJsonObject().get("track_id").getAsString();
        // another company can neither invoice this boss's punches nor use his client
        assertEquals(404, post("generateinvoice", "login_key", other, "client_id", client, "job_ids", track).get("responseCode").getAsInt());
        post("generateinvoice", "login_key", key, "client_id", client, "job_ids", track);
        JsonObject invoice = post("getlistofinvoicehistory", "login_key", key).getAsJsonArray("data").get(0).getAsJsonObject();
        assertEquals("30.00", invoice.get("total_amount").getAsString());
        assertEquals("Acme", invoice.get("company_name").getAsString());
        assertEquals(0, post("getlistofinvoicehistory", "login_key", other).getAsJsonArray("data").size());
        assertEquals(404, post("deleteclientinvoicehistory", "login_key", other, "invoice_id", invoice.get("invoice_id").getAsString())
                .get("responseCode").getAsInt());
        assertTrue(post("deleteclient", "login_key", key, "client_id", client).get("status").getAsBoolean());
        assertEquals(404, post("deleteclient", "login_key", key, "client_id", client).get("responseCode").getAsInt());
    }
}
