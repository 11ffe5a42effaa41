package com.obtezo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.database.DBConnect;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.LoginActivity;
import com.obtezo.model.UserInfo;
import com.obtezo.stub.StubServer;

import org.json.JSONObject;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.Calendar;
import java.util.function.BooleanSupplier;

/** What the tests share: stubs/server with the app's base-URL setting pointed at it, waiting, and steps on the app's screens. */
public final class TestSupport {
    private TestSupport() {
    }

    /** Starts stubs/server once per JVM and points the base-URL setting (itp.api.url) at it. */
    public static StubServer server() {
        try {
            StubServer s = StubServer.start(0);
            System.setProperty("itp.api.url", s.baseUrl());
            return s;
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Runs the main looper (and so the AsyncTasks' results) until the condition holds, up to 60 s. */
    public static void waitFor(String what, BooleanSupplier condition) {
        long end = System.currentTimeMillis() + 60000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            if (System.currentTimeMillis() > end) throw new AssertionError("timed out waiting for " + what);
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** POSTs a url-encoded form (name, value, name, value...) to a stubs/server endpoint; returns "data". */
    public static JsonObject post(String endpoint, String... fields) {
        try {
            StringBuilder form = new StringBuilder();
            for (int i = 0; i < fields.length; i += 2) {
                if (i > 0) form.append('&');
                form.append(URLEncoder.encode(fields[i], StandardCharsets.UTF_8)).append('=')
                        .append(URLEncoder.encode(fields[i + 1], StandardCharsets.UTF_8));
            }
            HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + endpoint).openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream os = c.getOutputStream()) {
                os.write(form.toString().getBytes(StandardCharsets.UTF_8));
            }
            String body = new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
            return JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Forgets the database handle that an earlier test's app left in DBConnect's static field. */
    public static void forgetDatabase() {
        DBConnect.db = null;
    }

    private static int users;

    /**
     * A new owner boss with his company, signed up through "profile" (type=register, then the
     * company step) and stored as LoginActivity stores a logged-in user (pref userObject,
     * login_key, IS_LOGIN, login_user, user_pass). E-mail bossN@example.com, password "secret1".
     */
    public static UserInfo logInBoss() throws Exception {
        server();
        String email = "boss" + (++users) + "@example.com";
        JSONObject data = new JSONObject(ApiFunctions.CreateProfile("profile", "register", email, "Bob", "Boss",
                "secret1", "", "").get("ResponseString")).getJSONObject("data");
        LoginActivity.storeUser(RuntimeEnvironment.getApplication(), data.getJSONObject("userInfo"), email, "secret1");
        data = new JSONObject(ApiFunctions.UpdateProfile("profile", "update", "", "Bob", "Boss", "Acme", email, "10",
                "0.5", "40", "40", "0", "1", "1", "1", "", "5551234", "+1").get("ResponseString")).getJSONObject("data");
        return LoginActivity.storeUser(RuntimeEnvironment.getApplication(), data.getJSONObject("userInfo"), email, "secret1");
    }

    /** Waits for the app to start an activity of its own and returns its intent (system screens, such as the permission request, are passed over). */
    public static Intent nextStarted(String what) {
        Intent[] next = new Intent[1];
        waitFor(what, () -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null
                && next[0].getComponent() != null);
        return next[0];
    }

    /** Waits for the app to start an activity, then creates, starts and resumes it. */
    public static <T extends Activity> T nextActivity(String what) {
        return TestSupport.<T>nextController(what).get();
    }

    /** As nextActivity, with the controller that pauses and resumes the activity. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> nextController(String what) {
        Intent next = nextStarted(what);
        try {
            return Robolectric.buildActivity((Class<T>) Class.forName(next.getComponent().getClassName()), next).setup();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Opens an item of the home screen and returns the screen it starts. */
    public static Activity fromHome(int item) {
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(item).performClick();
        return nextActivity("the home item's screen");
    }

    /** Taps a view guarded against double taps (OnOneOffClickListener: at least 600 ms of uptime between taps). */
    public static void tap(View v) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        v.performClick();
    }

    /** Waits for an alert (not a progress dialog) whose message contains text, and returns it. */
    public static AlertDialog dialog(String text) {
        waitFor("a dialog saying " + text, () -> {
            AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
            return d != null && d.isShowing() && !(d instanceof ProgressDialog)
                    && String.valueOf(shadowOf(d).getMessage()).contains(text);
        });
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    /** Taps the positive button of the alert saying text, and runs what it posts. */
    public static void ok(String text) {
        dialog(text).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    public static String text(Activity a, int id) {
        return text(a.getWindow().getDecorView(), id);
    }

    public static void type(View root, int id, String text) {
        ((EditText) root.findViewById(id)).setText(text);
    }

    public static void type(Activity a, int id, String text) {
        type(a.getWindow().getDecorView(), id, text);
    }

    /** The list's row view at the position, laid out. */
    public static View row(ListView list, int position) {
        shadowOf(list).populateItems();
        return list.getChildAt(position - list.getFirstVisiblePosition());
    }

    /** Picks today in the material date picker that the field opens. */
    public static void pickToday(Activity a, View field) {
        pick(a, field, Calendar.getInstance());
    }

    /** Picks the day in the material date picker that the field opens. */
    public static void pick(Activity a, View field, Calendar day) {
        field.performClick();
        a.getFragmentManager().executePendingTransactions();
        com.wdullaer.materialdatetimepicker.date.DatePickerDialog d = (com.wdullaer.materialdatetimepicker.date.DatePickerDialog)
                a.getFragmentManager().findFragmentByTag("Datepickerdialog");
        d.getOnDateSetListener().onDateSet(d, day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        d.dismiss();
    }

    public interface Step {
        void run() throws Exception;
    }

    /** Runs step while the server gives endpoint's requests this answer, then puts its real one back. */
    @SuppressWarnings("unchecked")
    public static void answering(String endpoint, StubServer.Endpoint answer, Step step) throws Exception {
        java.lang.reflect.Field endpoints = StubServer.class.getDeclaredField("endpoints");
        endpoints.setAccessible(true);
        StubServer.Endpoint real = ((java.util.Map<String, StubServer.Endpoint>) endpoints.get(server())).get(endpoint);
        server().on(endpoint, answer);
        try {
            step.run();
        } finally {
            server().on(endpoint, real);
        }
    }
}
