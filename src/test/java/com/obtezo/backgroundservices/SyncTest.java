/*
 * Exercises the app's background tasks against the in-process stub server. Before each test, a
 * company and an employee are put straight into the server's store, that employee is saved as the
 * logged-in user, and a fresh local SQLite database is opened. Each test then starts an async task
 * and polls until its effect shows up on the server, in the local database or in preferences.
 * sync() waits on the shared answers list, and otherDevice() empties the database and resets
 * LAST_SYNC so the next sync acts as a first sync. Reads and writes of server.store hold its lock
 * so they do not overlap the server's handling of the app's requests.
 */
package com.obtezo.backgroundservices;

import static com.obtezo.TestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.obtezo.ServerSteps;
import com.obtezo.TestSupport;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.GPSTracker2;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.LoginActivity;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.stub.Account;
import com.obtezo.stub.StubServer;
import com.obtezo.stub.Store;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

/** The employee's records reach stubs/server by sync and come back to his other device. */
@RunWith(RobolectricTestRunner.class)
public class SyncTest {
    /**
     * Static, so every test in the class talks to one stub server, whose base URL server() has
     * written into itp.api.url; its store therefore keeps rows from earlier tests.
     */
    static final StubServer server = TestSupport.server();
    Activity activity;
    JsonObject employee;
    String empId;
    /**
     * Collects the booleans that ManualServerToServerAsync1 and CheckForUpdate pass to their
     * callbacks; the tests wait on its size rather than its values.
     */
    final List<Boolean> answers = new ArrayList<>();

    /** A signed-in employee (as log-in leaves him) with a fresh local database. */
    @Before
    public void signIn() {
        // insert fills in cmp_id on the company object, which is why company.get("cmp_id") can be
        // read back a few lines later.
        synchronized (server.store) {
            JsonObject company = new JsonObject();
            company.addProperty("lunch_hour", "1");
            company.addProperty("mile_rate", "0.5");
            company.addProperty("sound_notification", "1");
            server.store.insert("company", "cmp_id", company);
            employee = Account.newEmployee();
            employee.addProperty("emp_id", server.store.nextId());
            employee.addProperty("cmp_id", company.get("cmp_id").getAsString());
            // A random key per test; theUpdateCheckAnswersWhetherTheServerHasNewerRecords passes
            // it to ServerSteps.synced to act as this employee's other device.
            employee.addProperty("login_key", UUID.randomUUID().toString());
            employee.addProperty("pay_rate", "20");
            server.store.insert("employee", "emp_id", employee);
        }
        empId = employee.get("emp_id").getAsString();
        logIn();
        // The same value otherDevice() uses for a device that has never synced.
        Global.storePreference("LAST_SYNC", "0000000");
        // A static flag, so it is cleared here to keep an earlier test's value from carrying over.
        Global.isUpdatesAvailable = false;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Must run before new DBConnect, so that the static handle left by an earlier test's app
        // is dropped and a database is opened for this test's application.
        TestSupport.forgetDatabase();
        new DBConnect(activity, "itimepunchdb.sqlite");
    }

    /**
     * Called again by the GPS tests after they change the employee object, so the stored user
     * picks up the new properties; the Gson object is turned into an org.json object by
     * round-tripping its text.
     */
    void logIn() {
        try {
            LoginActivity.storeUser(RuntimeEnvironment.getApplication(),
                    new JSONObject(Account.userInfo(server.store, employee).toString()), "e" + empId + "@example.com", "pw");
        } catch (JSONException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the manual sync (the screens' download item) and waits for its answer. */
    void sync() {
        // The count is taken first so the wait ends on this sync's own answer. For example, with
        // one earlier answer, before is 1 and the wait needs a size of 2.
        int before = answers.size();
        new ManualServerToServerAsync1(activity, answers::add).execute();
        waitFor("sync", () -> answers.size() > before);
    }

    /** A second device of the employee: empty database, never synced. */
    void otherDevice() {
        DBConnect.clearDatabase();
        Global.storePreference("LAST_SYNC", "0000000");
    }

    /**
     * Filters by emp_id because the static server's store also holds the jobs of employees from
     * other tests.
     */
    List<JsonObject> serverJobs() {
        synchronized (server.store) {
            return server.store.where("jobs", r -> Store.text(r, "emp_id").equals(empId));
        }
    }

    /**
     * getallJobs also returns rows marked deleted (anEditIsMerged... reads is_deleted "1" from it
     * while getJobs is empty), so this works after a delete too.
     */
    JobtimetrackingObject localJob() {
        return (JobtimetrackingObject) DBFunctions.getallJobs().get(0);
    }

    @Test
    public void aChangeReachesTheServerBySync() {
        DBConnect.insertJobs("Walls and doors", "15", "Painting", empId);
        // Uploads through UploadtoServerAsync directly, not through the manual sync.
        new UploadtoServerAsync(activity, 1, "Job added", 1).execute();
        waitFor("the job on the server", () -> serverJobs().size() == 1);
        assertEquals("Painting", Store.text(serverJobs().get(0), "job_title"));
        // the server's id comes back, so the row is no longer sent as new
        waitFor("the server id", () -> !localJob().job_id.equals("0"));
        // The row now carries the same job_id as the server's row.
        assertEquals(Store.text(serverJobs().get(0), "job_id"), localJob().job_id);
    }

    @Test
    public void aSecondDeviceGetsTheRecordsByItsSync() {
        DBConnect.insertJobs("Walls and doors", "15", "Painting", empId);
        sync();
        otherDevice();
        // Shows that otherDevice() really emptied the local table before the second sync fills it
        // from the server.
        assertEquals(0, DBFunctions.getJobs().size());
        sync();
        assertEquals(1, DBFunctions.getJobs().size());
        assertEquals("Painting", localJob().job_title);
    }

    @Test
    public void theSyncAlarmRunsASync() {
        DBConnect.insertJobs("Walls and doors", "15", "Painting", empId);
        // Calls the receiver directly, the way the alarm would deliver its intent.
        new AlarmReceiver().onReceive(activity, new Intent(activity, AlarmReceiver.class));
        waitFor("the job on the server", () -> serverJobs().size() == 1);
    }

    @Test
    public void theUpdateCheckAnswersWhetherTheServerHasNewerRecords() {
        // The first answer comes from this sync, so the checks below land at indexes 1 and 3:
        // answers ends as [sync, true, sync, false].
        sync();
        // the employee's other device adds a job
        ServerSteps.synced(employee.get("login_key").getAsString(), "jobs", "job_id", "0", "job_title", "Roofing");
        // After another device's change, the check must report newer records on the server.
        new CheckForUpdate(activity, answers::add).execute();
        waitFor("the check", () -> answers.size() == 2);
        assertTrue(answers.get(1));
        sync();
        // Once the second sync has pulled the Roofing job, the same check must answer false.
        new CheckForUpdate(activity, answers::add).execute();
        waitFor("the check", () -> answers.size() == 4);
        assertFalse(answers.get(3));
        assertEquals("Roofing", localJob().job_title);
    }

    @Test
    public void aPunchAsksForItsPush() {
        // The outbox is shared across tests, so only entries added after this count are looked at.
        int sent = server.outbox.size();
        new SendPush(activity, "in").execute();
        waitFor("the push", () -> server.outbox.size() > sent);
        assertEquals("Punched in.", server.outbox.get(server.outbox.size() - 1).get("text").getAsString());
    }

    @Test
    public void thePointsOfAShiftAreUploadedAfterPunchOut() {
        employee.addProperty("android_gps_tracking", "1");
        logIn();
        Global.storePreference("from_punch_in", "true");
        // Granted before the tracker is created, so it is allowed to ask the location manager for
        // fixes.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        GPSTracker2 gps = new GPSTracker2(activity);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.5);
        fix.setLongitude(-73.6);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix goes to registered listeners, and idling the main looper runs anything
        // they posted.
        shadowOf((LocationManager) activity.getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        gps.stopUsingGPS();

        new SendGpsLocationAsync(activity).execute();
        // The default "x" keeps a missing preference from looking like an already emptied list.
        waitFor("the points sent", () -> Global.getPreference("store_gps_location_list", "x").isEmpty());
        JsonObject point;
        synchronized (server.store) {
            point = server.store.find("gpslocation", "emp_id", empId);
        }
        assertEquals("45.5", Store.text(point, "latitude"));
    }

    @Test
    public void aPointTakenWhileThePointsGoUpIsKeptForTheNextUpload() throws Exception {
        employee.addProperty("android_gps_tracking", "1");
        logIn();
        Global.storePreference("from_punch_in", "true");
        GPSTracker2 gps = new GPSTracker2(activity);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(45.5);
        fix.setLongitude(-73.6);
        fix.setTime(System.currentTimeMillis());
        // No permission is granted in this test; the fix is handed to the tracker directly
        // instead.
        gps.onLocationChanged(fix);

        new SendGpsLocationAsync(activity).execute();
        // the points reach the server; its answer is handled on the main thread, not run yet
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            synchronized (server.store) {
                if (server.store.find("gpslocation", "emp_id", empId) != null) break;
            }
            assertTrue("timed out waiting for the points on the server", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
        Location next = new Location(LocationManager.GPS_PROVIDER);
        next.setLatitude(46.5);
        next.setLongitude(-73.6);
        next.setTime(System.currentTimeMillis());
        // This point arrives after the server has stored the first batch but before the app has
        // handled the answer.
        gps.onLocationChanged(next);
        // waitFor now runs the looper, so the answer's handler removes the uploaded 45.5 point;
        // the 46.5 point taken meanwhile must still be in the list.
        waitFor("the answer", () -> !Global.getPreference("store_gps_location_list", "").contains("45.5"));
        assertTrue(Global.getPreference("store_gps_location_list", "").contains("46.5"));
        gps.stopUsingGPS();
    }

    @Test
    public void anEditIsMergedByGuidAndADeleteReachesTheOtherDevice() {
        DBConnect.insertJobs("Walls and doors", "15", "Painting", empId);
        sync();
        String guid = localJob().guid, id = localJob().job_id;
        // Edits are addressed by guid, which stays the same across devices, unlike the local row
        // id.
        DBConnect.updateJobs(guid, "Walls only", "18", "Painting");
        sync();
        // One server row with the unchanged job_id shows the edit was merged into the existing row
        // rather than sent as a new job.
        assertEquals(1, serverJobs().size());
        assertEquals("18", Store.text(serverJobs().get(0), "job_rate"));
        assertEquals(id, Store.text(serverJobs().get(0), "job_id"));
        assertEquals(1, DBFunctions.getallJobs().size());
        // is_updated returns to "0" once the edit has been uploaded.
        assertEquals("0", localJob().is_updated);

        // The delete only marks the row, and that mark reaches the server and then the second
        // device.
        DBConnect.deleteJobs(guid);
        sync();
        assertEquals("1", Store.text(serverJobs().get(0), "is_deleted"));
        otherDevice();
        sync();
        // getJobs leaves out the deleted row, but the row itself is kept with is_deleted "1".
        assertEquals(0, DBFunctions.getJobs().size());
        assertEquals("1", localJob().is_deleted);
    }

    @Test
    public void aSyncBringsOnlyWhatChangedSinceTheLastOne() {
        DBConnect.insertJobs("Walls and doors", "15", "Painting", empId);
        sync();
        // LAST_SYNC is kept, unlike otherDevice(), so the next sync asks only for changes since
        // then and the unchanged job does not come back.
        DBConnect.clearDatabase();
        sync();
        assertEquals(0, DBFunctions.getallJobs().size());
    }

    @Test
    public void aSyncWithAnOutdatedLoginKeyLogsOut() {
        // A key that no longer matches the server's row; the sync must clear IS_LOGIN and the
        // stored userObject.
        Global.storePreference("login_key", "from-a-former-log-in");
        new ManualServerToServerAsync1(activity, answers::add).execute();
        waitFor("the log-out", () -> !Global.getPreference("IS_LOGIN", true));
        assertEquals("", Global.getPreference("userObject", ""));
    }
}
