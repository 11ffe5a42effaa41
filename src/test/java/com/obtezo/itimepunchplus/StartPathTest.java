/*
 * Follows the app's first screens from launch. It covers the splash screen registering a new
 * device and opening the tutorial, and the tutorial and wizard tiles leading to sign-up. It also
 * covers a logged-in boss going home and a boss whose session was replaced on another device being
 * logged out. Each test starts from an empty local database, and server state is checked through
 * the StubServer's store and its list of calls.
 */
package com.obtezo.itimepunchplus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.obtezo.TestSupport;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.stub.StubServer;

import org.apache.http.message.BasicNameValuePair;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class StartPathTest {
    final StubServer server = TestSupport.server();

    @Before
    public void setUp() {
        // Clears the local database before every test, so each test starts as a new install.
        TestSupport.forgetDatabase();
    }

    @Test
    public void newDeviceIsRegisteredAndSeesTheTutorial() {
        Application app = RuntimeEnvironment.getApplication();
        // The launcher intent must resolve to SplashActivity, which the test then starts with that
        // same intent.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashActivity.class, launch).setup();

        Activity tutorial = TestSupport.nextActivity("the tutorial");
        assertTrue(tutorial instanceof TutorialActivity);
        // Splash registers the device on the server under the UDID that the application holds.
        assertNotNull(server.store.find("device", "deviceuid", ItimepunchApplication.deviceInfo.deviceUDID));
        assertEquals(app.getString(R.string.txt_existing_boss), ((TextView) tutorial.findViewById(R.id.tvExistingBoss)).getText().toString());
        // the links the registration answered with are kept for the terms screen
        assertEquals(server.root() + StubServer.FILES + "terms.html", DBFunctions.getTermsandConditionObject().keyValue);
    }

    @Test
    public void newUserTilesLeadToSignUp() {
        // The tutorial is built directly; nextActivity and nextStarted pick up what each tap
        // starts.
        Activity tutorial = Robolectric.buildActivity(TutorialActivity.class).setup().get();
        tutorial.findViewById(R.id.tvNewUser).performClick();
        Activity welcome = TestSupport.nextActivity("the onboarding slides");
        assertTrue(welcome instanceof WelcomeActivity);
        welcome.findViewById(R.id.tvTitle).performClick();
        // Both paths, through the onboarding slides and through the wizard, must end at
        // SignupPersonalDetailActivity.
        assertEquals(SignupPersonalDetailActivity.class.getName(), TestSupport.nextStarted("sign-up").getComponent().getClassName());

        tutorial.findViewById(R.id.txt_tutorial1).performClick();
        Activity getStarted = TestSupport.nextActivity("get started");
        getStarted.findViewById(R.id.img_itimepunchplush).performClick();
        Activity wizard = TestSupport.nextActivity("the wizard");
        assertTrue(wizard instanceof WizardActivity);
        wizard.findViewById(R.id.btnnewuser).performClick();
        assertEquals(SignupPersonalDetailActivity.class.getName(), TestSupport.nextStarted("sign-up").getComponent().getClassName());
    }

    @Test
    public void loggedInBossGoesHome() throws Exception {
        TestSupport.logInBoss();
        Robolectric.buildActivity(SplashActivity.class).setup();
        assertEquals(HomeActivity.class.getName(), TestSupport.nextStarted("home").getComponent().getClassName());
        // For a logged-in boss, splash's last two server calls before home are sticklogout and
        // then deviceregister.
        assertEquals(Arrays.asList("sticklogout", "deviceregister"), server.calls.subList(server.calls.size() - 2, server.calls.size()));
    }

    @Test
    public void sessionLoggedInOnAnotherDeviceIsEnded() throws Exception {
        UserInfo boss = TestSupport.logInBoss();
        // the same boss logs in elsewhere, which gives him a new login key
        ApiFunctions.getResponseString("login", Arrays.asList(new BasicNameValuePair("email", boss.employee.email),
                new BasicNameValuePair("password", "secret1")), true);

        // Splash checks the stored session, which the later login has replaced, and sends him back
        // to the tutorial.
        Robolectric.buildActivity(SplashActivity.class).setup();

        assertEquals(TutorialActivity.class.getName(), TestSupport.nextStarted("the tutorial").getComponent().getClassName());
        // The login flag and the saved user object are both cleared.
        assertFalse(Global.getPreference("IS_LOGIN", true));
        assertEquals("", Global.getPreference("userObject", ""));
    }
}
