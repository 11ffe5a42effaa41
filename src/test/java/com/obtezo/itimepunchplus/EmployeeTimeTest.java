package com.obtezo.itimepunchplus;


import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.view.View;

import com.google.gson.JsonObject;
import com.obtezo.TestSupport;
import com.obtezo.database.DBConnect;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.stub.Account;
import com.obtezo.stub.StubServer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.Calendar;
import java.util.TimeZone;
import java.util.UUID;

/**
 * What the tests of the employee's time share: the stand-in server, a logged-in employee and his
 * database, and a device time zone where it is about noon.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class EmployeeTimeTest {
    static StubServer server;
    TimeZone zone;
    UserInfo user;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    /** The device zone puts now at about noon, so a punch a few hours back is still today. */
    @Before
    public void setUp() throws Exception {
        zone = TimeZone.getDefault();
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        TimeZone.setDefault(TimeZone.getTimeZone(String.format("GMT%+03d:00", 12 - hour)));
        // the punch sound plays as any media does on the host
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo());
        TestSupport.forgetDatabase();
        Global.dbHelper = new DBConnect(RuntimeEnvironment.getApplication(), "itimepunchdb.sqlite");
        user = logInEmployee("1");
    }

    @After
    public void tearDown() {
        TimeZone.setDefault(zone);
    }

    /**
     * A new employee of the stand-in server (pay rate 12, weekly pay period, istrustable as
     * given), logged in on this device as LoginActivity keeps him.
     */
    static UserInfo logInEmployee(String trusted) throws Exception {
        JsonObject u = Account.newEmployee();
        String email = "emp-" + UUID.randomUUID() + "@example.com";
        u.addProperty("emp_id", server.store.nextId());
        u.addProperty("email", email);
        u.addProperty("boss_email", "boss@example.com");
        u.addProperty("employee_type", "0");
        u.addProperty("firstname", "Eve");
        u.addProperty("lastname", "Worker");
        u.addProperty("password", "secret1");
        u.addProperty("pay_rate", "12");
        u.addProperty("pay_period", "1");
        u.addProperty("is_today_work_hours_show", "1");
        u.addProperty("istrustable", trusted);
        server.store.insert("employee", "emp_id", u);
        JsonObject info = TestSupport.post("login", "email", email, "password", "secret1").getAsJsonObject("userInfo");
        return LoginActivity.storeUser(RuntimeEnvironment.getApplication(), new JSONObject(info.toString()), email, "secret1");
    }

    /** BaseActivity hosting a fragment, as HomeActivity opens it. */
    static Activity host(String fragment) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BaseActivity.class).putExtra("fragment", fragment);
        return Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
    }

    /** Lays out the screen so that the punch list shows its rows. */
    static void layout(Activity a) {
        View root = a.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
    }

    /** The guid of the table's newest row, as the device stored it. */
    static String lastGuid(String table) {
        Cursor c = DBConnect.execQuery("select guid from " + table + " order by rowid desc limit 1");
        c.moveToFirst();
        return c.getString(0);
    }

    /** Seconds of today at the given local time (a day earlier for days = -1). */
    static long today(int days, int hour, int minute) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, days);
        c.set(Calendar.HOUR_OF_DAY, hour);
        c.set(Calendar.MINUTE, minute);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c.getTimeInMillis() / 1000;
    }
}
