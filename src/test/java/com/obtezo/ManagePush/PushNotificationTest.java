/*
 * Exercises push notifications through Robolectric against one stub server started for the whole
 * class. It covers the boss's send-and-schedule screen, the list of scheduled groups, the history
 * of sent messages, an employee's own list, and the messaging service that shows a delivered
 * message. Before each test the push table is emptied, a boss is logged in, and three employees
 * Bo, Cy and Di are inserted straight into the server's store under his company. Messages are set
 * up either by tapping the screens or by posting through the push helper. Results are read from
 * the screens, server.calls, the store's push table and server.outbox.
 */
package com.obtezo.ManagePush;

import static com.obtezo.TestSupport.ok;
import static com.obtezo.TestSupport.row;
import static com.obtezo.TestSupport.text;
import static com.obtezo.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.google.firebase.messaging.RemoteMessage;
import com.google.gson.JsonObject;
import com.obtezo.DashBoard.PushNotificationListActivity;
import com.obtezo.Notification.MyFirebaseMessagingService;
import com.obtezo.TestSupport;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.SplashActivity;
import com.obtezo.model.UserInfo;
import com.obtezo.stub.Account;
import com.obtezo.stub.Store;
import com.obtezo.stub.StubServer;
import com.obtezo.utils.Pref;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {
    /**
     * Shared by all tests; its calls, store and outbox are read for assertions.
     */
    static StubServer server;
    /**
     * The boss's company id, which each new employee gets as cmp_id, and his login_key for direct
     * posts.
     */
    String company, loginKey;
    /**
     * The three employees' stored records, read for their emp_id.
     */
    JsonObject bo, cy, di;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    /** A boss signed in, with three employees in his company. */
    @Before
    public void company() throws Exception {
        // Only the push table is cleared between tests.
        server.store.table("push").clear();
        UserInfo boss = TestSupport.logInBoss();
        loginKey = boss.employee.login_key;
        company = boss.employee.cmp_id;
        bo = person("Bo");
        cy = person("Cy");
        di = person("Di");
    }

    @Test
    public void bossSendsAMessageNowToTwoEmployeesAndSchedulesAnother() {
        ActivityController<PushNotificationFragment> c = Robolectric.buildActivity(PushNotificationFragment.class).setup();
        PushNotificationFragment push = c.get();
        type(push, R.id.edt_msg, "Staff meeting at noon");
        // The call count is noted, so a refused send can be shown to reach the server not at all.
        int calls = server.calls.size();
        push.findViewById(R.id.btnsetnoti).performClick();
        assertTrue(ShadowToast.showedToast(push.getString(R.string.First_select_employee)));
        assertEquals(calls, server.calls.size());

        pick(c, "Bo", "Cy");
        // The chooser's result shows on the push screen as a count.
        assertEquals("2 Employee selected", text(push, R.id.txtemp));
        // no schedule type: the screen says so and sends nothing
        calls = server.calls.size();
        push.findViewById(R.id.btnsetnoti).performClick();
        assertEquals("Please select a schedule type.", ShadowToast.getTextOfLatestToast());
        assertEquals(calls, server.calls.size());
        assertTrue(server.store.table("push").isEmpty());

        // A one-time send goes out at once: one more server call, and one outbox push to each
        // chosen employee, Bo then Cy.
        push.findViewById(R.id.rb_one_time).performClick();
        push.findViewById(R.id.btnsetnoti).performClick();
        TestSupport.waitFor("the send", push::isFinishing);
        assertEquals("Push notification sent successfully.", ShadowToast.getTextOfLatestToast());
        assertEquals(calls + 1, server.calls.size());
        assertEquals(List.of(Store.text(bo, "emp_id"), Store.text(cy, "emp_id")), sentTo("Staff meeting at noon"));

        // A fresh screen for the scheduled message.
        c = Robolectric.buildActivity(PushNotificationFragment.class).setup();
        push = c.get();
        pick(c, "Di");
        type(push, R.id.edt_msg, "Timesheets are due");
        push.findViewById(R.id.rb_weekly).performClick();
        push.findViewById(R.id.btnsetnoti).performClick();
        TestSupport.waitFor("the schedule", push::isFinishing);
        JsonObject scheduled = server.store.find("push", "message", "Timesheets are due");
        assertEquals(Store.text(di, "emp_id"), Store.text(scheduled, "emp_id"));
        // The weekly choice is stored as schedule_type 3.
        assertEquals("3", Store.text(scheduled, "schedule_type"));
        // The date is stored to the minute, so its parsed time can lie up to a minute before now;
        // hence the 60000 ms margin.
        assertTrue(date(Store.text(scheduled, "next_scheduled_date")) > System.currentTimeMillis() - 60000);
        // A scheduled message sends nothing yet.
        assertTrue(sentTo("Timesheets are due").isEmpty());
    }

    @Test
    public void scheduledGroupIsListedItsEmployeesChangeAndItIsDeleted() {
        // Type 2, which the list shows as Daily Notification, for Bo alone.
        push("Lock up at six", "2", bo);
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.layout_push_noti).performClick();
        // The manage screen is built from the intent that the home item started.
        ActivityController<ManagePushNotificationListActivity> c = Robolectric.buildActivity(ManagePushNotificationListActivity.class,
                TestSupport.nextStarted("the push notifications")).setup();
        ManagePushNotificationListActivity manage = c.get();
        manage.findViewById(R.id.btnGo).performClick();
        ListView list = manage.findViewById(R.id.lst_emp);
        TestSupport.waitFor("the groups", () -> list.getAdapter() != null && list.getAdapter().getCount() == 1);
        View group = row(list, 0);
        assertEquals("Lock up at six", text(group, R.id.txt_msg));
        assertEquals("Daily Notification", text(group, R.id.txt_type));
        // txt_emp_name holds the group's employee count, 1 for Bo alone.
        assertEquals("1", text(group, R.id.txt_emp_name));

        group.findViewById(R.id.img_emp).performClick();
        Intent edit = shadowOf(manage).getNextStartedActivity();
        Activity picker = Robolectric.buildActivity(EditEmployeeListActivity.class, edit).setup().get();
        ListView employees = picker.findViewById(R.id.lst_emp);
        // The picker has 4 rows once its answer arrives.
        TestSupport.waitFor("the employees", () -> employees.getAdapter() != null && employees.getAdapter().getCount() == 4);
        // Tapping Cy's name adds him to the group, making its count 2.
        named(employees, "Cy").findViewById(R.id.txt_name).performClick();
        picker.findViewById(R.id.txt_done).performClick();
        TestSupport.waitFor("the change", picker::isFinishing);

        c.pause().resume();
        // the list reloads on resume: no row until its answer comes
        TestSupport.waitFor("the group again", () -> row(list, 0) != null && "2".equals(text(row(list, 0), R.id.txt_emp_name)));
        row(list, 0).findViewById(R.id.img_delete).performClick();
        ok("");
        // With the only group gone, the reload reports no data and hides the list.
        TestSupport.waitFor("the delete", () -> "No data found!".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.GONE, list.getVisibility());
        assertTrue(server.store.table("push").isEmpty());
    }

    @Test
    public void historyListsWhatWasSent() {
        // Payday is sent at once to Bo and Cy, while Not sent yet is scheduled as type 3 and must
        // stay out of the history.
        push("Payday is Friday", "0", bo, cy);
        push("Not sent yet", "3", bo);
        HistoryManagePushNotificationListActivity history = Robolectric.buildActivity(HistoryManagePushNotificationListActivity.class).setup().get();
        history.findViewById(R.id.btnGo).performClick();
        ListView list = history.findViewById(R.id.lst_emp);
        TestSupport.waitFor("the history", () -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // History has one row per employee a message reached, with Cy's above Bo's.
        assertEquals("Cy Cy", text(row(list, 0), R.id.txt_emp_name));
        assertEquals("Bo Bo", text(row(list, 1), R.id.txt_emp_name));
        assertEquals("One time Notification", text(row(list, 1), R.id.txt_type));

        // a ticked row can be deleted
        row(list, 0).findViewById(R.id.ch_push).performClick();
        // The delete icon shows once a row is ticked.
        assertEquals(View.VISIBLE, history.findViewById(R.id.img_delete).getVisibility());
        history.findViewById(R.id.img_delete).performClick();
        ok("");
        // Only Cy's ticked row goes, leaving Bo's.
        TestSupport.waitFor("the history again", () -> list.getAdapter().getCount() == 1);
        assertEquals("Bo Bo", text(row(list, 0), R.id.txt_emp_name));
    }

    @Test
    public void employeesNotificationListShowsHis() {
        // Bo gets a one-time message and Cy a type 4 one. With Pref emp_id set to Bo, his list
        // holds only his own.
        push("Welcome aboard", "0", bo);
        push("For Cy only", "4", cy);
        Pref.setValue(RuntimeEnvironment.getApplication(), "emp_id", Store.text(bo, "emp_id"));
        Activity screen = Robolectric.buildActivity(PushNotificationListActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.lst_emp);
        TestSupport.waitFor("his notifications", () -> list.getAdapter() != null);
        assertEquals(1, list.getAdapter().getCount());
        assertEquals("Welcome aboard", text(row(list, 0), R.id.txt_msg));
        assertEquals("Notification Mode : One time", text(row(list, 0), R.id.txt_type));
        // A one-time message has no next schedule, shown as a dash.
        assertEquals("-", text(row(list, 0), R.id.txt_next_schedule_on));
    }

    @Test
    public void deliveredMessageShowsANotificationThatOpensTheApp() throws Exception {
        // A data message carrying only the message text, from which the service builds a
        // notification.
        Bundle data = new Bundle();
        data.putString("message", "Please clock out");
        Robolectric.buildService(MyFirebaseMessagingService.class).create().get().onMessageReceived(new RemoteMessage(data));

        Application app = RuntimeEnvironment.getApplication();
        List<Notification> shown = shadowOf((NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE)).getAllNotifications();
        assertEquals(1, shown.size());
        assertEquals("Please clock out", shown.get(0).extras.getString(Notification.EXTRA_TEXT));
        // Sending the notification's content intent starts SplashActivity.
        shown.get(0).contentIntent.send();
        assertEquals(SplashActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void defaultPushTimeIsTheTimeOfDayInTheAfternoon() {
        // The default zone is saved here and restored in finally.
        TimeZone zone = TimeZone.getDefault();
        try {
            // a zone where it is now 3 pm
            int hours = 15 - Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
            // 15 minus the UTC hour lies between -8 and 15. At UTC hour 0 it is 15, beyond GMT+14,
            // so it wraps to -9: hour 0 minus 9 is 15 on the day before. For example, UTC hour 20
            // gives GMT-05:00, because %+03d writes a sign and two digits.
            TimeZone.setDefault(TimeZone.getTimeZone(String.format(Locale.US, "GMT%+03d:00", hours < -12 ? hours + 24 : hours > 14 ? hours - 24 : hours)));
            String before = new SimpleDateFormat("hh:mm a").format(new Date());
            PushNotificationFragment push = Robolectric.buildActivity(PushNotificationFragment.class).setup().get();
            String shown = text(push, R.id.txttime);
            // The time is read both before and after the screen builds, so a minute rolling over
            // in between still matches.
            assertTrue(shown, shown.equals(before) || shown.equals(new SimpleDateFormat("hh:mm a").format(new Date())));
            assertTrue(shown.endsWith("PM"));
        } finally {
            TimeZone.setDefault(zone);
        }
    }

    @Test
    public void deletingAGroupOfALaterPageDeletesThatGroup() {
        // 11 groups for Bo, with Reminder 0 made first; the list shows 10 per page.
        for (int i = 0; i < 11; i++) push("Reminder " + i, "1", bo);
        ManagePushNotificationListActivity manage = Robolectric.buildActivity(ManagePushNotificationListActivity.class).setup().get();
        manage.findViewById(R.id.btnGo).performClick();
        ListView list = manage.findViewById(R.id.lst_emp);
        TestSupport.waitFor("the first page", () -> list.getAdapter() != null && list.getAdapter().getCount() == 10);
        // showing the last row asks for the next page
        list.getAdapter().getView(9, null, list);
        TestSupport.waitFor("the next page", () -> list.getAdapter().getCount() == 11);
        // Row 10, on the second page, is Reminder 0, the oldest, because the list shows newest
        // first.
        View oldest = list.getAdapter().getView(10, null, list);
        assertEquals("Reminder 0", text(oldest, R.id.txt_msg));
        oldest.findViewById(R.id.img_delete).performClick();
        ok("");
        TestSupport.waitFor("the delete", () -> server.calls.contains("deletegrouppushnotification") && list.getAdapter().getCount() == 10);
        // The deleted group is the tapped one: Reminder 0 is gone, and the other 10 remain.
        assertNull(server.store.find("push", "message", "Reminder 0"));
        assertEquals(10, server.store.table("push").size());
    }

    // ---- helpers

    JsonObject person(String name) {
        // Built from Account's template and inserted straight into the store rather than through
        // the app. First and last name are both the given name, so rows read, for example, Bo Bo.
        JsonObject e = Account.newEmployee();
        e.addProperty("emp_id", server.store.nextId());
        e.addProperty("firstname", name);
        e.addProperty("lastname", name);
        // The company id in the email keeps addresses distinct across tests that each add a Bo.
        e.addProperty("email", name + company + "@example.com");
        e.addProperty("cmp_id", company);
        return server.store.insert("employee", "emp_id", e);
    }

    /** Sends (schedule type "0") or schedules a message through stubs/server. */
    void push(String message, String type, JsonObject... to) {
        StringBuilder ids = new StringBuilder();
        // Ids are joined by commas with none in front, so Bo and Cy give their two ids as id1,id2.
        for (JsonObject e : to) ids.append(ids.length() == 0 ? "" : ",").append(Store.text(e, "emp_id"));
        // The push time is now, in the same US yyyy-MMM-dd hh:mm a form that date parses.
        JsonObject d = TestSupport.post("addpushnotification", "login_key", loginKey, "employee_id", ids.toString(),
                "message", message, "schedule_type", type, "time_to_push_notification",
                new SimpleDateFormat("yyyy-MMM-dd hh:mm a", Locale.US).format(new Date()));
        // Fails the test at once if the server refuses the message.
        assertEquals(200, d.get("responseCode").getAsInt());
    }

    /** Opens the employee picker from the push screen, ticks the named employees and comes back. */
    void pick(ActivityController<PushNotificationFragment> c, String... names) {
        c.get().findViewById(R.id.txtemp).performClick();
        // The chooser is built from the intent that tapping txtemp started.
        Activity picker = Robolectric.buildActivity(PushEmployeeListActivity.class, shadowOf(c.get()).getNextStartedActivity()).setup().get();
        ListView list = picker.findViewById(R.id.lst_emp);
        TestSupport.waitFor("the employees", () -> list.getAdapter() != null);
        for (String name : names) named(list, name).findViewById(R.id.txt_name).performClick();
        picker.findViewById(R.id.txt_done).performClick();
        // Pausing and resuming lets the push screen read the choice, as coming back from the
        // chooser would.
        c.pause().resume();
    }

    List<String> sentTo(String message) {
        List<String> to = new java.util.ArrayList<>();
        for (JsonObject o : server.outbox) {
            // Keeps outbox entries on the push channel with exactly this text, collecting their to
            // values in outbox order.
            if (Store.text(o, "channel").equals("push") && Store.text(o, "text").equals(message)) to.add(Store.text(o, "to"));
        }
        return to;
    }

    static View named(ListView list, String name) {
        // populateItems lays out the rows as child views, so they can be searched and clicked.
        shadowOf(list).populateItems();
        for (int i = 0; i < list.getChildCount(); i++) {
            // The name must be followed by a space, so Bo matches the row Bo Bo but not a longer
            // first name that starts with Bo.
            if (text(list.getChildAt(i), R.id.txt_name).startsWith(name + " ")) return list.getChildAt(i);
        }
        throw new AssertionError("no row " + name);
    }

    static long date(String text) {
        try {
            // The US locale keeps the month abbreviation English whatever the default locale is.
            return new SimpleDateFormat("yyyy-MMM-dd hh:mm a", Locale.US).parse(text).getTime();
        } catch (java.text.ParseException e) {
            // A parse failure fails the test instead of being declared by the method.
            throw new AssertionError(e);
        }
    }
}
