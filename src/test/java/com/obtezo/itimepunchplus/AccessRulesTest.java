/*
 * Checks the access rules of the app through its screens, driven by Robolectric against the stub
 * server. Several tests start from bossWithPasscode(), which signs up a boss, turns on the lock
 * from the home screen and sets the passcode through SettingsTest.pin. The lock is then met again
 * when the app returns from the background and after a log-out, where the passcode or an enrolled
 * fingerprint must lead to the home screen. Other tests check Global.checkRights for an untrusted
 * employee, and where an employee's log-in and a boss's log-in with no company lead.
 */
package com.obtezo.itimepunchplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.Switch;

import com.google.gson.JsonObject;
import com.obtezo.TestSupport;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.stub.StubServer;
import com.obtezo.utils.Pref;
import com.obtezo.utils.ShowAppLockActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowFingerprintManager;
import org.robolectric.shadow.api.Shadow;

import java.time.Duration;

/** The rules the account jobs rest on: the app lock, employee rights, and where a log-in leads. */
@RunWith(RobolectricTestRunner.class)
public class AccessRulesTest {
    /**
     * An instance field here, so server() runs once for each test instance.
     */
    final StubServer server = TestSupport.server();

    /** A new boss sets the passcode 3690 on the home's lock item; returns that item's screen. */
    static ActivityController<Activity> bossWithPasscode() throws Exception {
        TestSupport.logInBoss();
        // Opens the home screen's lock item; nextController picks up the screen it starts, still
        // running, so the caller can pause and resume it.
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.layout_finger_print).performClick();
        ActivityController<Activity> screen = TestSupport.nextController("the lock item's screen");
        ((Switch) screen.get().findViewById(R.id.switch_finger_enable)).setChecked(true);
        SettingsTest.pin(ShadowDialog.getLatestDialog(), R.id.button3, R.id.button6, R.id.button9, R.id.button0);
        return screen;
    }

    @Test
    public void appLockShowsOnReturnToTheAppAndLetsInOnlyOnTheRightPasscode() throws Exception {
        ActivityController<Activity> screen = bossWithPasscode();
        // Sends the screen to the background, then moves the looper clock on a second before
        // bringing it back, which is meant to show the lock screen.
        screen.pause().stop();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        screen.restart().resume();
        Activity lock = TestSupport.nextActivity("the app lock");
        assertTrue(lock instanceof ShowAppLockActivity);
        // The passcode dialog that the lock screen opened.
        Dialog pin = ShadowDialog.getLatestDialog();

        // A wrong code keeps the lock screen open, shows the error text and clears the field for
        // another try.
        SettingsTest.pin(pin, R.id.button1, R.id.button2, R.id.button3, R.id.button4);
        assertFalse(lock.isFinishing());
        assertEquals(View.VISIBLE, pin.findViewById(R.id.txterror).getVisibility());
        assertEquals("", ((EditText) pin.findViewById(R.id.editText)).getText().toString());

        // Back must not get round the lock.
        lock.onBackPressed();
        assertFalse(lock.isFinishing());

        SettingsTest.pin(pin, R.id.button3, R.id.button6, R.id.button9, R.id.button0);
        assertTrue(lock.isFinishing());
        // The right code finishes the lock screen and records is_passcode_dialog_display as "1".
        assertEquals("1", Pref.getValue(lock, "is_passcode_dialog_display", ""));
    }

    @Test
    public void afterLogoutThePasscodeOrTheFingerprintLogsInAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        bossWithPasscode();
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.layout_logout).performClick();
        // Confirms the log-out alert by its text, which the logout item opens.
        TestSupport.ok(app.getString(R.string.txt_logout_confirm));
        assertTrue(TestSupport.nextActivity("the tutorial") instanceof TutorialActivity);
        shadowOf(app).clearNextStartedActivities(); // the tutorial's permission request
        // With the passcode still set, the login screen opens the passcode dialog instead of
        // asking for e-mail and password.
        Robolectric.buildActivity(LoginActivity.class).setup();
        Dialog pin = ShadowDialog.getLatestDialog();

        SettingsTest.pin(pin, R.id.button1, R.id.button2, R.id.button3, R.id.button4);
        assertEquals(View.VISIBLE, pin.findViewById(R.id.txterror).getVisibility());
        SettingsTest.pin(pin, R.id.button3, R.id.button6, R.id.button9, R.id.button0);
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted("home").getComponent().getClassName());

        // where a fingerprint is enrolled, it logs in too
        shadowOf(app).grantPermissions(Manifest.permission.USE_FINGERPRINT);
        // Hardware, the permission and one enrolled fingerprint are all set up before a new login
        // screen is built, so that screen offers fingerprint log-in.
        ShadowFingerprintManager fingerprints = Shadow.extract(app.getSystemService(FingerprintManager.class));
        fingerprints.setIsHardwareDetected(true);
        fingerprints.setDefaultFingerprints(1);
        Robolectric.buildActivity(LoginActivity.class).setup();
        // A successful scan must open home just as the passcode does.
        fingerprints.authenticationSucceeds();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted("home").getComponent().getClassName());
    }

    @Test
    public void untrustedEmployeeMayPunchButNotEditPunches() {
        // A bare activity serves as the context that checkRights needs to show its alert.
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        // employee_type "0" with istrustable "0": punching is allowed, while editing punches is
        // refused with the no-rights alert.
        Global.storePreference("userObject", "{\"employee\":{\"employee_type\":\"0\"},\"istrustable\":\"0\"}");
        assertTrue(Global.checkRights(screen, Operationtype.PUNCH_IN_OUT));
        assertFalse(Global.checkRights(screen, Operationtype.PUNCH_IN_OUT_EDIT));
        assertEquals(screen.getString(R.string.txt_no_rights), AccountTest.alertMessage());

        // The same employee made trustable may edit punches.
        Global.storePreference("userObject", "{\"employee\":{\"employee_type\":\"0\"},\"istrustable\":\"1\"}");
        assertTrue(Global.checkRights(screen, Operationtype.PUNCH_IN_OUT_EDIT));
    }

    @Test
    public void employeeLoginGoesThroughTheWelcomeMessages() throws Exception {
        UserInfo boss = TestSupport.logInBoss();
        JsonObject employee = com.obtezo.stub.Account.newEmployee();
        // The employee row is written straight into the store, tied to the boss's company and boss
        // ids, so log-in finds him with the password emp12345.
        employee.addProperty("emp_id", server.store.nextId());
        employee.addProperty("email", "emp" + employee.get("emp_id").getAsString() + "@example.com");
        employee.addProperty("employee_type", "0");
        employee.addProperty("boss_id", boss.employee.emp_id);
        employee.addProperty("boss_email", boss.employee.email);
        employee.addProperty("cmp_id", boss.employee.cmp_id);
        employee.addProperty("password", "emp12345");
        server.store.insert("employee", "emp_id", employee);

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(login, R.id.edemail, employee.get("email").getAsString());
        TestSupport.type(login, R.id.edpassword, "emp12345");
        login.findViewById(R.id.btnlogin).performClick();

        Activity welcome = TestSupport.nextActivity("the welcome messages");
        assertTrue(welcome instanceof WizardMessagesActivity);
        // The continue button appears only after a delay, so the test polls for it before tapping.
        TestSupport.waitFor("the continue button", () -> welcome.findViewById(R.id.btnlogin).getVisibility() == View.VISIBLE);
        welcome.findViewById(R.id.btnlogin).performClick();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted("home").getComponent().getClassName());
        // Finishing the welcome messages records set_emp_menu as "1".
        assertEquals("1", Pref.getValue(welcome, "set_emp_menu", ""));
    }

    @Test
    public void bossWithoutCompanyIsSentToTheCompanyStepOnLogin() throws Exception {
        TestSupport.server();
        // A raw register call with no company step, so this boss has no company.
        JsonObject data = TestSupport.post("profile", "type", "register", "email", "late@example.com",
                "firstname", "Lee", "lastname", "Late", "password", "secret1");
        assertTrue(data.get("status").getAsBoolean());

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        TestSupport.type(login, R.id.edemail, "late@example.com");
        TestSupport.type(login, R.id.edpassword, "secret1");
        login.findViewById(R.id.btnlogin).performClick();

        assertEquals(SignupProfessionalDetailActivity.class.getName(), TestSupport.nextStarted("the company step").getComponent().getClassName());
        // The app records is_profile_complete as "0" and sends the boss to the company step.
        assertEquals("0", Pref.getValue(login, "is_profile_complete", ""));
    }
}
