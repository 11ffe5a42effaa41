/*
 * Drives sign-up, log-in, forgotten-password and password-change flows through the app's screens
 * against the stub server, then checks both the server's store and the preferences the app leaves
 * behind. Most tests start from TestSupport.logInBoss() and then clear or change state to reach
 * the case under test. The helpers at the end feed screens their activity results by hand:
 * picture() answers an image request with a list of Image objects, and pick() runs the
 * SelectSingleItemActivity the field starts and passes its result back. alertMessage() reads the
 * latest showing alert and is also used by AccessRulesTest.
 */
package com.obtezo.itimepunchplus;

import static com.obtezo.TestSupport.text;
import static com.obtezo.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.darsh.multipleimageselect.models.Image;
import com.google.gson.JsonObject;
import com.obtezo.TestSupport;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.stub.Store;
import com.obtezo.stub.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

@RunWith(RobolectricTestRunner.class)
public class AccountTest {
    final StubServer server = TestSupport.server();

    @Before
    public void setUp() {
        // Drops the database handle that an earlier test's app left in a static field, so this
        // test's screens open their own.
        TestSupport.forgetDatabase();
    }

    @Test
    public void bossSignsUpCompletesTheCompanyStepAndReachesHome() throws Exception {
        Activity signup = Robolectric.buildActivity(SignupPersonalDetailActivity.class).setup().get();
        type(signup, R.id.edFirstname, "Ann");
        type(signup, R.id.edLastname, "Owner");
        type(signup, R.id.edEmail, "ann@example.com");
        type(signup, R.id.edpassword, "secret1");
        type(signup, R.id.edconfirmpassword, "secret1");
        signup.findViewById(R.id.btnSignup).performClick();

        Activity company = TestSupport.nextActivity("the company step");
        assertTrue(company instanceof SignupProfessionalDetailActivity);
        // The e-mail typed on the first step is carried over to the company step.
        assertEquals("ann@example.com", text(company, R.id.edBossemail));
        // The country code is filled in after the screen opens, so the test waits for it before
        // going on.
        TestSupport.waitFor("the country", () -> text(company, R.id.tvCountryCode).length() > 0);
        type(company, R.id.edCompanyname, "Ann's Bakery");
        type(company, R.id.edFirstname, "Ann");
        type(company, R.id.edLastname, "Owner");
        type(company, R.id.edPayrate, "12");
        type(company, R.id.edCostpermilege, "0.5");
        type(company, R.id.edVacationhours, "40");
        type(company, R.id.edSickhours, "24");
        // Chooses the second entry for auto punch and the first for the pay period.
        pick(company, R.id.edAutopunch, 1);
        pick(company, R.id.edPayPeriod, 0);
        picture(company, R.id.ivProfilepic, "me.png");
        Thread.sleep(5); // a person picks the second picture at least a moment after the first
        picture(company, R.id.ivlogo, "logo.png");
        // each picture is kept in a file of its own
        String photo = ((SignupProfessionalDetailActivity) company).profilePath, logo = ((SignupProfessionalDetailActivity) company).companyprofilePath;
        // The message shows both paths if the assertion fails.
        assertTrue(photo + " " + logo, new File(photo).exists() && new File(logo).exists() && !photo.equals(logo));
        company.findViewById(R.id.btnSignup).performClick();

        Activity popup = TestSupport.nextActivity("the free trial popup");
        assertTrue(popup instanceof StartFreeTrialPopupActivity);
        assertEquals("Ann Owner", text(popup, R.id.tvUserName));
        // Using the app from the free-trial popup leads to home, where the boss-only layout is
        // visible.
        popup.findViewById(R.id.btnUseApp).performClick();
        Activity home = TestSupport.nextActivity("home");
        assertTrue(home instanceof HomeActivity);
        assertEquals(View.VISIBLE, home.findViewById(R.id.layout_boss).getVisibility());

        // The sign-up must leave a company row with the typed name, linked to the boss by cmp_id,
        // and the device's login_key must match the server's.
        JsonObject boss = server.store.find("employee", "email", "ann@example.com");
        assertEquals("Ann's Bakery", Store.text(server.store.find("company", "cmp_id", Store.text(boss, "cmp_id")), "company_name"));
        assertTrue(Global.getPreference("IS_LOGIN", false));
        assertEquals(Store.text(boss, "login_key"), Global.getPreference("login_key", ""));
    }

    @Test
    public void bossLogsInAgain() throws Exception {
        UserInfo boss = TestSupport.logInBoss();
        // Clearing these two preferences makes the app see no logged-in user, while the saved
        // e-mail still fills the login form.
        Global.storePreference("IS_LOGIN", false);
        Global.storePreference("userObject", "");

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        assertEquals(boss.employee.email, text(login, R.id.edemail));
        type(login, R.id.edpassword, "secret1");
        login.findViewById(R.id.btnlogin).performClick();

        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted("home").getComponent().getClassName());
        assertTrue(Global.getPreference("IS_LOGIN", false));
        JsonObject row = server.store.find("employee", "emp_id", boss.employee.emp_id);
        // Each log-in gives a new login_key, so the old one from logInBoss must differ from the
        // row's current key.
        assertFalse(boss.employee.login_key.equals(Store.text(row, "login_key")));
        assertEquals(Store.text(row, "login_key"), Global.getPreference("login_key", ""));
    }

    @Test
    public void wrongPasswordAndEmptyFieldAreRefused() throws Exception {
        UserInfo boss = TestSupport.logInBoss();
        Global.storePreference("IS_LOGIN", false);
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();

        // Only the password is empty, since the e-mail field is filled from the saved log-in, and
        // the app refuses before asking the server.
        login.findViewById(R.id.btnlogin).performClick();
        assertEquals(login.getString(R.string.txt_please_fill_all_detail), alertMessage());

        type(login, R.id.edpassword, "wrong");
        login.findViewById(R.id.btnlogin).performClick();
        TestSupport.waitFor("the refusal", () -> "Invalid e-mail or password.".equals(alertMessage()));
        assertFalse(Global.getPreference("IS_LOGIN", false));
        // A refused log-in leaves the earlier login_key in place.
        assertEquals(boss.employee.login_key, Global.getPreference("login_key", ""));
    }

    @Test
    public void forgotPasswordSendsATemporaryPassword() throws Exception {
        UserInfo boss = TestSupport.logInBoss();
        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        login.findViewById(R.id.tvforgotpassword).performClick();
        android.app.AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        // The forgot-password dialog comes with the saved e-mail already filled in.
        assertEquals(boss.employee.email, ((EditText) shadowOf(ask).getView()).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        TestSupport.waitFor("the answer", () -> ("A temporary password has been sent to " + boss.employee.email + ".").equals(alertMessage()));
        // The newest outbox entry is the mail this request sent.
        JsonObject mail = server.outbox.get(server.outbox.size() - 1);
        assertEquals(boss.employee.email, Store.text(mail, "to"));
        assertEquals("1", Store.text(server.store.find("employee", "emp_id", boss.employee.emp_id), "is_temp_password"));
    }

    @Test
    public void temporaryPasswordLeadsToChangingIt() throws Exception {
        UserInfo boss = TestSupport.logInBoss();
        // row is the store's own object, which is why editing it sets up the temporary password,
        // and why the asserts at the end see the server's later changes.
        JsonObject row = server.store.find("employee", "emp_id", boss.employee.emp_id);
        row.addProperty("password", "temp1234");
        row.addProperty("is_temp_password", "1");

        Activity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(login, R.id.edpassword, "temp1234");
        login.findViewById(R.id.btnlogin).performClick();
        Activity change = TestSupport.nextActivity("the change-password screen");
        assertTrue(change instanceof ManualChangepasswordActivity);

        type(change, R.id.edoldpassword, "temp1234");
        type(change, R.id.ednewpassword, "mine5678");
        type(change, R.id.edconfirmnewpassword, "mine5678");
        change.findViewById(R.id.btnchangepassword).performClick();
        TestSupport.waitFor("the answer", () -> "Your password has been changed.".equals(alertMessage()));
        // Confirming the success alert is what moves on to home.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted("home").getComponent().getClassName());
        assertEquals("mine5678", Store.text(row, "password"));
        assertEquals("0", Store.text(row, "is_temp_password"));
    }

    /**
     * Gives null when no alert is showing, so a wait can compare against the expected text without
     * a null check.
     */
    static String alertMessage() {
        android.app.AlertDialog d = ShadowAlertDialog.getLatestAlertDialog();
        return d == null || !d.isShowing() ? null : String.valueOf(shadowOf(d).getMessage());
    }

    /** Picks a picture from the gallery for the image. */
    private static void picture(Activity screen, int image, String name) throws Exception {
        File file = new File(screen.getCacheDir(), name);
        // Writes a four-byte file in the screen's cache dir to be returned as the chosen picture.
        Files.write(file.toPath(), new byte[]{(byte) 0x89, 'P', 'N', 'G'});
        screen.findViewById(image).performClick();
        // Tapping the image opens a dialog; its second item asks for an image through an activity
        // for result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        Intent album = shadowOf(screen).getNextStartedActivityForResult().intent;
        // Also consumed from the started-activity queue, so later nextStarted calls do not return
        // the album request.
        TestSupport.nextStarted("the album"); // the app's record of it, not the next screen
        ArrayList<Image> picked = new ArrayList<>();
        picked.add(new Image(1, name, file.getPath()));
        // Hands back the list under "images", the extra the screen reads, as if the album had
        // returned it.
        shadowOf(screen).receiveResult(album, Activity.RESULT_OK, new Intent().putParcelableArrayListExtra("images", picked));
    }

    /** Opens the field's list picker, picks the item and hands the answer back to the screen. */
    static void pick(Activity screen, int field, int index) {
        screen.findViewById(field).performClick();
        Intent asked = TestSupport.nextStarted("the picker");
        // The picker is built from the very intent the field started, so it shows the same items.
        Activity picker = Robolectric.buildActivity(SelectSingleItemActivity.class, asked).setup().get();
        ListView list = picker.findViewById(R.id.lvItems);
        list.performItemClick(null, index, index);
        // The picker's result code and intent are passed back under the original request, as
        // returning from it would.
        shadowOf(screen).receiveResult(asked, shadowOf(picker).getResultCode(), shadowOf(picker).getResultIntent());
    }
}
