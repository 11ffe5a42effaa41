/*
 * Drives the home screen and the account screens under Robolectric against a server started once
 * for the class. Each test first calls logIn, which registers a boss through the server's profile
 * call, edits the returned employee object to make an employee or an add-on boss, and stores that
 * user as the login does. Each test then builds the activity it checks, which reads that stored
 * user. The checks cover which menu shows, logout back to TutorialActivity with the alarm gone,
 * the upgrade dialog, a changed login key ending a hosted screen's session, and password and
 * profile changes.
 */
package com.obtezo.itimepunchplus;

import static com.obtezo.TestSupport.dialog;
import static com.obtezo.TestSupport.nextStarted;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.obtezo.TestSupport;
import com.obtezo.backgroundservices.AlarmReceiver;
import com.obtezo.global.Global;
import com.obtezo.stub.Store;
import com.obtezo.stub.StubServer;
import com.obtezo.utils.Pref;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home screen by user type, logout, the session check of hosted screens, password and profile. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * Set once in startServer before any test of the class runs, and shared by all of them.
     */
    static StubServer server;
    /**
     * Static, so it keeps counting across the test instances JUnit creates, and each logIn gets an
     * address no earlier call used.
     */
    static int users;
    Context app;

    @BeforeClass
    public static void startServer() {
        server = TestSupport.server();
    }

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Empties set_emp_menu before each test, so no value an earlier test stored reaches the
        // next home screen.
        Pref.setValue(app, "set_emp_menu", "");
    }

    /** Signs a new boss up on stubs/server and stores him as the login does; the changes turn him into another user type. */
    JsonObject logIn(String... changes) throws Exception {
        // The pre-increment makes the first address home1 and the next home2, so every call
        // registers a new account.
        String email = "home" + (++users) + "@example.com";
        JsonObject info = TestSupport.post("profile", "type", "register", "email", email, "firstname", "Ann",
                "lastname", "Lee", "password", "secret1").getAsJsonObject("userInfo");
        // changes is read in name and value pairs: ("employee_type", "1") sets
        // employee.employee_type to "1". It must hold an even number of strings, or changes[i + 1]
        // runs past the end.
        for (int i = 0; i < changes.length; i += 2)
            info.getAsJsonObject("employee").addProperty(changes[i], changes[i + 1]);
        // Only this edited copy is stored on the device; the server's row keeps the values it
        // registered.
        LoginActivity.storeUser(app, new JSONObject(info.toString()), email, "secret1");
        return info;
    }

    HomeActivity home() {
        // setup() runs create, start and resume, so the menus are set as on a real start. Each
        // call builds a new activity that reads the stored state again.
        return Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    static boolean shown(Activity a, int id) {
        // Only VISIBLE counts, so INVISIBLE and GONE both read as not shown.
        return a.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** The boss menu or the employee menu shows, never both. */
    static void assertMenu(Activity home, boolean boss) {
        assertEquals(boss, shown(home, R.id.layout_boss));
        assertEquals(!boss, shown(home, R.id.layout_employee));
    }

    @Test
    public void bossReachesTheBossMenu() throws Exception {
        // With no changes the stored user stays the registered boss.
        logIn();
        HomeActivity home = home();
        assertMenu(home, true);
        assertTrue(shown(home, R.id.layout_sub));
        // The name is the registered firstname and lastname, joined by one space.
        assertEquals("Ann Lee", ((TextView) home.findViewById(R.id.tvUsername)).getText().toString());
    }

    @Test
    public void employeeReachesTheEmployeeMenu() throws Exception {
        // employee_type "0" makes the stored user an employee instead of a boss.
        logIn("email", "worker@example.com", "employee_type", "0");
        HomeActivity home = home();
        assertMenu(home, false);
        assertFalse(shown(home, R.id.lay_boss));
        // the drawer's rows open what the menu's items open: its last row is Logout
        ListView drawer = home.findViewById(R.id.list_slidermenu);
        // getCount() - 1 is the position of the last row. The view argument can be null because
        // the click goes straight to the list's item listener.
        drawer.performItemClick(null, drawer.getCount() - 1, 0);
        assertEquals(app.getString(R.string.txt_logout_confirm), message(dialog("")));
    }

    @Test
    public void addOnBossHasNoSubscriptionsAndSwitchesToHisEmployeeMenu() throws Exception {
        // employee_type "1" with a second address gives the add-on boss, who has no subscriptions
        // row.
        logIn("email", "second@example.com", "employee_type", "1");
        HomeActivity home = home();
        assertMenu(home, true);
        assertFalse(shown(home, R.id.layout_sub));
        home.findViewById(R.id.lay_emp).performClick();
        assertMenu(home, false);
        // the choice stays for the next start
        assertMenu(home(), false);
    }

    @Test
    public void logoutAfterConfirmingReturnsToTheTutorial() throws Exception {
        logIn();
        HomeActivity home = home();
        Intent alarm = new Intent(app, AlarmReceiver.class);
        // FLAG_NO_CREATE returns an existing PendingIntent and never makes one, so a non-null
        // result shows that starting the home screen set up the alarm's broadcast.
        assertNotNull(PendingIntent.getBroadcast(app, 0, alarm, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));

        home.findViewById(R.id.layout_logout).performClick();
        dialog("").getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(TutorialActivity.class.getName(), nextStarted("a screen to open").getComponent().getClassName());
        // Each default is the opposite of the expected value, so a key that was removed instead of
        // overwritten fails the check. The last two asserts show that both the broadcast and the
        // scheduled alarm are gone.
        assertFalse(Global.getPreference("IS_LOGIN", true));
        assertEquals("", Global.getPreference("userObject", "x"));
        assertNull(PendingIntent.getBroadcast(app, 0, alarm, PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE));
        assertNull(shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).getNextScheduledAlarm());
    }

    @Test
    public void upgradeIsOfferedToTheOwnerBossOnly() throws Exception {
        logIn();
        Activity home = home();
        HomeActivity.showDialogUpgrade("Upgrade your plan.", home);
        dialog("").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(SubscriptionActivity.class.getName(), nextStarted("a screen to open").getComponent().getClassName());

        // The second logIn replaces the stored user, so the next home screen is the add-on boss's.
        logIn("email", "second@example.com", "employee_type", "1");
        home = home();
        HomeActivity.showDialogUpgrade("Upgrade your plan.", home);
        AlertDialog upgrade = dialog("");
        // The add-on boss gets no upgrade button, and the negative button logs him out.
        assertEquals(View.GONE, upgrade.getButton(DialogInterface.BUTTON_POSITIVE).getVisibility());
        upgrade.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(TutorialActivity.class.getName(), nextStarted("a screen to open").getComponent().getClassName());
        assertFalse(Global.getPreference("IS_LOGIN", true));
    }

    @Test
    public void aSessionEndedElsewhereLogsOutOfAHostedScreen() throws Exception {
        logIn();
        // A login_key other than the one logIn stored makes the check BaseActivity runs on start
        // find the session ended. That check is what shows the dialog confirmed below.
        Global.storePreference("login_key", "an-older-key");
        // The plain framework Fragment is named, so only the host's session check acts.
        Intent intent = new Intent(app, BaseActivity.class).putExtra("fragment", "android.app.Fragment");
        BaseActivity base = Robolectric.buildActivity(BaseActivity.class, intent).setup().get();
        dialog("").getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(TutorialActivity.class.getName(), nextStarted("a screen to open").getComponent().getClassName());
        assertFalse(Global.getPreference("IS_LOGIN", true));
    }

    ChangepasswordActivity changePassword(String oldPassword, String newPassword) {
        // The same text goes into the new and confirm fields, so only the old password can make
        // the change fail.
        ChangepasswordActivity a = Robolectric.buildActivity(ChangepasswordActivity.class).setup().get();
        ((EditText) a.findViewById(R.id.edoldpassword)).setText(oldPassword);
        ((EditText) a.findViewById(R.id.ednewpassword)).setText(newPassword);
        ((EditText) a.findViewById(R.id.edconfirmnewpassword)).setText(newPassword);
        a.findViewById(R.id.btnchangepassword).performClick();
        return a;
    }

    static String message(AlertDialog d) {
        return ((TextView) d.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void bossChangesHisPasswordOnlyWithTheRightOldOne() throws Exception {
        JsonObject info = logIn();
        // The server's employee row for this boss, whose password field the asserts read after
        // each attempt.
        JsonObject row = server.store.find("employee", "emp_id", info.getAsJsonObject("employee").get("emp_id").getAsString());
        changePassword("not-mine", "secret22");
        assertEquals("Your old password is not correct.", message(dialog("")));
        dialog("").dismiss();
        // A wrong old password leaves the server's password as registered.
        assertEquals("secret1", Store.text(row, "password"));

        changePassword("secret1", "secret22");
        assertEquals("Your password has been changed.", message(dialog("")));
        assertEquals("secret22", Store.text(row, "password"));
    }

    @Test
    public void bossEditsHisProfileAndSeesItOnReturn() throws Exception {
        logIn();
        org.robolectric.android.controller.ActivityController<MyProfileActivity> profile =
                Robolectric.buildActivity(MyProfileActivity.class).setup();
        shadowOf(profile.get()).clickMenuItem(R.id.menu_edit);
        Intent edit = nextStarted("a screen to open");
        assertEquals(ProfileEditActivity.class.getName(), edit.getComponent().getClassName());

        // Built from the intent the profile screen started, so the editor gets whatever extras
        // that screen put in it.
        ProfileEditActivity editor = Robolectric.buildActivity(ProfileEditActivity.class, edit).setup().get();
        ((EditText) editor.findViewById(R.id.edFirstname)).setText("Anna");
        ((EditText) editor.findViewById(R.id.edPhone)).setText("5550100");
        editor.findViewById(R.id.btnupdate).performClick();
        // The editor finishes itself once the save is done, and only then is the stored user read
        // back.
        TestSupport.waitFor("the edit to be saved", editor::isFinishing);

        // Pausing and resuming makes the profile screen read the stored user again, as a return
        // from the editor would; the last name stays Lee.
        profile.pause().resume();
        assertEquals("Anna Lee", ((TextView) profile.get().findViewById(R.id.tvfullname)).getText().toString());
        assertEquals("5550100", ((TextView) profile.get().findViewById(R.id.tvPhoneno)).getText().toString());
    }
}
