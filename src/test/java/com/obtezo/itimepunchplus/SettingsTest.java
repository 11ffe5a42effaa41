/*
 * Drives a signed-in boss of a free company through the settings, backup and restore, passcode
 * lock, support, FAQ and subscription screens under Robolectric. Each test checks what the screen
 * shows, what it stores in preferences or the local database, and what reaches the shared
 * StubServer. Most tests begin with open, which logs a fresh boss in, sets the boss field and then
 * opens a home tile. Later steps go through click, which idles the main looper after each press so
 * that queued fragment changes and callbacks run before the next step. Outgoing mail is found by
 * recording the outbox size before an action and reading the entry at that index afterwards.
 */
package com.obtezo.itimepunchplus;

import static com.obtezo.TestSupport.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.DatabaseUtils;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.Switch;
import android.widget.TextView;

import com.obtezo.DashBoard.Support.Select3.SupportDetailStep1_Select_3Fragment_Free_user;
import com.obtezo.TestSupport;
import com.obtezo.database.DBConnect;
import com.obtezo.model.UserInfo;
import com.obtezo.stub.Store;
import com.obtezo.stub.StubServer;
import com.obtezo.utils.Pref;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings, backup, the passcode lock, support, the FAQ and the subscription screens of a free company. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * One server serves the whole class, so tests compare against the outbox size taken before
     * their action instead of expecting an empty outbox.
     */
    static final StubServer server = TestSupport.server();
    final Context app = RuntimeEnvironment.getApplication();
    /**
     * Set by open and used by the backup test for the boss's employee id and e-mail; it stays null
     * until open has run.
     */
    UserInfo boss;

    @After
    public void noLock() {
        // Empties the passcode preference after each test, so a lock switched on in one test does
        // not carry into the next.
        Pref.setValue(app, "app_passcode", "");
    }

    /** Signs a new boss in and opens the home screen's item, waiting for the screen it starts. */
    Activity open(int item) throws Exception {
        boss = TestSupport.logInBoss();
        return TestSupport.fromHome(item);
    }

    /** Support from the home, as the user type (boss or employee), its second choice and the topic. */
    Activity supportTopic(int type, int topic) throws Exception {
        Activity support = open(R.id.layout_support);
        // Each press goes through click, so the fragment for the next step is in place before its
        // view id is looked up; for example, supportTopic(R.id.txtboss, R.id.option6) picks Boss,
        // then the second choice, then topic option6.
        for (int id : new int[]{type, R.id.txt_next, R.id.option2, R.id.txt_next, topic, R.id.txt_next}) click(support, id);
        return support;
    }

    static void click(Activity a, int id) {
        a.findViewById(id).performClick();
        // Runs everything posted to the main looper, such as fragment transactions and UI
        // callbacks, so that assertions made after click see the finished result.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void pin(Dialog pin, int... buttons) {
        // Digits are pressed in the order given and then submitted once; pin(pin, R.id.button1,
        // R.id.button2, R.id.button3) submits a three-digit entry.
        for (int id : buttons) pin.findViewById(id).performClick();
        pin.findViewById(R.id.buttonSubmit).performClick();
    }

    static String toast(String what) {
        // Waits until some toast has been shown, then returns the text of the most recent one.
        TestSupport.waitFor(what, () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    /** Backup now sends his rows; Restore with his e-mail, and only with it, brings them back to a device that lost them. */
    @Test
    public void backupSendsTheUnsentRecordsBySyncAndRestoreBringsThemBack() throws Exception {
        // Starts from an empty local database, so the jobs table holds only the row inserted
        // below.
        TestSupport.forgetDatabase();
        Activity settings = open(R.id.layout_settings);
        // Constructing DBConnect prepares the static db handle that insertJobs and the later
        // queries use.
        new DBConnect(settings, "itimepunchdb.sqlite");
        // The arguments are description, rate, title and employee id; the server row is later
        // checked for job_title "Painting".
        DBConnect.insertJobs("Walls and doors", "15", "Painting", boss.employee.emp_id);
        click(settings, R.id.layBackupsetting);
        Activity backup = TestSupport.nextActivity("backup");

        click(backup, R.id.btnBackupnow);
        TestSupport.dialog("Data synced successfully.");
        // and shows when it ran
        assertFalse(((TextView) backup.findViewById(R.id.tvLastbackupval)).getText().toString().isEmpty());
        // Holds the store's monitor while reading it, so the lookup does not overlap other code
        // synchronized on the same store.
        synchronized (server.store) {
            assertEquals("Painting", Store.text(server.store.find("jobs", "emp_id", boss.employee.emp_id), "job_title"));
        }

        // Wipes the local jobs, so only a restore can bring "Painting" back.
        DBConnect.db.delete("jobs", null, null);
        EditText restoreId = backup.findViewById(R.id.edRestoreID);
        // Each pair is the restore id typed and the message expected: an empty id and an e-mail
        // with no backup must both be refused and leave the jobs table empty.
        for (String[] tried : new String[][]{{"", app.getString(R.string.txt_please_fill_all_detail)},
                {"someone@example.com", "No backup was found for this restore ID."}}) {
            restoreId.setText(tried[0]);
            click(backup, R.id.btnRestore);
            TestSupport.ok(tried[1]);
            assertEquals(0, DatabaseUtils.queryNumEntries(DBConnect.db, "jobs"));
        }
        // The boss's own e-mail is the restore id that finds his backup.
        restoreId.setText(boss.employee.email);
        click(backup, R.id.btnRestore);
        TestSupport.ok("Your data has been restored.");
        assertEquals("Painting", DatabaseUtils.stringForQuery(DBConnect.db, "select job_title from jobs", null));
    }

    @Test
    public void passcodeIsSetOnlyWithFourDigitsAndSwitchedOffClears() throws Exception {
        Activity lock = open(R.id.layout_finger_print);
        Switch on = lock.findViewById(R.id.switch_finger_enable);
        // Turning the switch on opens the numeric PIN dialog with no further click.
        on.setChecked(true);
        Dialog pin = ShadowDialog.getLatestDialog();

        // Three digits are refused: the error line shows and no passcode is saved.
        pin(pin, R.id.button1, R.id.button2, R.id.button3);
        assertEquals(View.VISIBLE, pin.findViewById(R.id.txterror).getVisibility());
        assertEquals("", Pref.getValue(app, "app_passcode", ""));
        // Only button4 is pressed now, yet "1234" is expected, so the pad keeps the three digits
        // entered before the refused submit.
        pin(pin, R.id.button4);
        assertFalse(pin.isShowing());
        assertEquals("1234", Pref.getValue(app, "app_passcode", ""));

        // Switching the lock off clears the saved passcode.
        on.setChecked(false);
        assertEquals("", Pref.getValue(app, "app_passcode", ""));
    }

    @Test
    public void passcodeAsksTheAccountPasswordFirstWhenNoneIsStored() throws Exception {
        Activity lock = open(R.id.layout_finger_print);
        // With no stored account password, turning the lock on asks for that password in an alert
        // first.
        Pref.setValue(app, "user_pass", "");
        ((Switch) lock.findViewById(R.id.switch_finger_enable)).setChecked(true);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ask.findViewById(R.id.pass)).setText("wrong");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        assertEquals("The password is not correct.", toast("the refusal"));

        ((Switch) lock.findViewById(R.id.switch_finger_enable)).setChecked(false);
        ((Switch) lock.findViewById(R.id.switch_finger_enable)).setChecked(true);
        ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) ask.findViewById(R.id.pass)).setText("secret1");
        ask.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // The right password leads on to the passcode pad and is kept as user_pass.
        TestSupport.waitFor("the passcode pad", () -> ShadowDialog.getLatestDialog().findViewById(R.id.numericPad) != null);
        assertEquals("secret1", Pref.getValue(app, "user_pass", ""));
    }

    @Test
    public void supportRequestGoesThroughEachStepAndIsSent() throws Exception {
        Activity support = supportTopic(R.id.txtboss, R.id.option6);

        // The outbox size before submitting is the index that the new mail will have.
        int sent = server.outbox.size();
        // Submitting with an empty suggestion sets an error on the field instead of sending;
        // String.valueOf makes a missing error compare as the text null.
        click(support, R.id.txtsubmit);
        assertEquals("Please provide your suggestion!", String.valueOf(((EditText) support.findViewById(R.id.edt_suggest)).getError()));
        type(support, R.id.edt_suggest, "A dark theme, please");
        click(support, R.id.txtsubmit);
        TestSupport.waitFor("the confirmation", () -> ShadowDialog.getLatestDialog() != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnok) != null);
        assertTrue(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.text)).getText().toString()
                .startsWith("Your support request has been received"));
        // The mail body is HTML with bold labels, and it is checked for the chosen user type and
        // the typed suggestion.
        String mail = server.outbox.get(sent).get("text").getAsString();
        assertTrue(mail, mail.contains("<b>Type: </b>Boss") && mail.contains("<b>Suggestion: </b>A dark theme, please"));
    }

    @Test
    public void supportMailNamesTheChosenTopic() throws Exception {
        // Employee user type with the first topic; only the e-mail field is filled before
        // submitting.
        Activity support = supportTopic(R.id.txt_emp, R.id.option1);

        int sent = server.outbox.size();
        type(support, R.id.edtemail, "bob@example.com");
        click(support, R.id.txtsubmit);
        // The mail itself is what gets checked, so the test polls the outbox size rather than a
        // dialog.
        TestSupport.waitFor("the mail", () -> server.outbox.size() > sent);
        String mail = server.outbox.get(sent).get("text").getAsString();
        assertTrue(mail, mail.contains("<b>Please select 1 of 7 options: </b>An employee is having an issue<br>"));
    }

    @Test
    public void supportOnTheFreePlanOffersNoSubscriptionToCancel() throws Exception {
        // Clears the stored plan, so the value seen below has to come from the plan request made
        // on leaving the first step.
        Pref.setValue(app, "subscripId_val", "");
        Activity support = open(R.id.layout_support);
        click(support, R.id.txt_next);
        // Option3 is chosen only after the plan reads "1", the value this test expects on the free
        // plan, so the free-user fragment is the one shown.
        TestSupport.waitFor("the plan", () -> Pref.getValue(app, "subscripId_val", "").equals("1"));
        click(support, R.id.option3);
        click(support, R.id.txt_next);
        assertTrue(support.getFragmentManager().findFragmentById(R.id.Containter)
                instanceof SupportDetailStep1_Select_3Fragment_Free_user);
    }

    /** Back from support's first step before its plan request fails still shows the network error. */
    @Test
    public void leavingSupportBeforeItsPlanRequestFailsShowsTheNetworkError() throws Exception {
        // The checksubscription handler blocks on this latch, which keeps the plan request open
        // until the user has already gone back.
        java.util.concurrent.CountDownLatch left = new java.util.concurrent.CountDownLatch(1);
        TestSupport.answering("checksubscription", r -> {
            left.await();
            return null; // a reply without its data
        }, () -> {
            Activity support = open(R.id.layout_support);
            click(support, R.id.txt_next);
            click(support, R.id.txt_back);
            // Completes the back navigation before the reply is released, so the reply arrives
            // after the first step is gone.
            support.getFragmentManager().executePendingTransactions();
            // Releases the held handler, which then answers with no data.
            left.countDown();
            TestSupport.dialog(app.getString(R.string.txt_network_error));
        });
    }

    @Test
    public void faqListsAndSearchesTheServersQuestions() throws Exception {
        Activity support = open(R.id.layout_support);
        click(support, R.id.txt_faq);
        Activity faq = TestSupport.nextActivity("the FAQ");
        ListView list = faq.findViewById(R.id.lstfaq);
        // The server supplies five questions; the adapter is polled because it is set only after
        // the reply arrives.
        TestSupport.waitFor("the questions", () -> list.getAdapter() != null && list.getAdapter().getCount() == 5);

        // The search word need not appear in the question text: "passcode" matches the one
        // question about locking the app.
        type(faq, R.id.edt_search, "passcode");
        click(faq, R.id.btnsearch);
        TestSupport.waitFor("the search", () -> list.getAdapter().getCount() == 1);
        assertEquals("How do I lock the app?", list.getAdapter().getItem(0));

        // Reset brings back all five questions.
        click(faq, R.id.btnreset);
        TestSupport.waitFor("all questions again", () -> list.getAdapter().getCount() == 5);
    }

    @Test
    public void subscriptionScreensShowTheFreePlanAndNoPurchaseIsPaid() throws Exception {
        Activity plans = open(R.id.layout_main_subscription);
        TextView plan = plans.findViewById(R.id.tvPlan);
        // The plan line fills in asynchronously, so the test waits for any text before comparing.
        TestSupport.waitFor("the plan", () -> plan.getText().length() > 0);
        assertEquals(plans.getString(R.string.txt_current_plan, plans.getString(R.string.txt_free_plan)), plan.getText().toString());
        ListView forSale = plans.findViewById(R.id.lvItems);
        // Clicking the first plan for sale tries a purchase, which fails with no store;
        // AccountTest.alertMessage reads the alert that is shown.
        forSale.performItemClick(null, 0, 0);
        assertEquals("The purchase was not completed: no store is available.", AccountTest.alertMessage());

        // Each further screen is reached from a newly built HomeActivity.
        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.layout_add_on_boss_sub).performClick();
        Activity addons = TestSupport.nextActivity("the add-on boss plans");
        ListView rows = addons.findViewById(R.id.lvItems);
        TestSupport.waitFor("the plans", () -> rows.getAdapter() != null && rows.getAdapter().getCount() == 4);
        // The ListView is never laid out, so the first row is built straight from the adapter to
        // reach its subscribe button.
        View row = rows.getAdapter().getView(0, null, rows);
        row.findViewById(R.id.btn_boss_subscribe).performClick();
        // Without a main monthly subscription, the add-on boss purchase is refused with a toast.
        assertEquals("You must have a main monthly subscription to add an additional boss account.", toast("the refusal"));

        Robolectric.buildActivity(HomeActivity.class).setup().get().findViewById(R.id.layout_add_punch_email_report).performClick();
        Activity premium = TestSupport.nextActivity("the premium report");
        TestSupport.waitFor("the subscribe button", () -> premium.findViewById(R.id.btn_premium_start_subscribe).getVisibility() == View.VISIBLE);
        click(premium, R.id.btn_premium_start_subscribe);
        assertEquals("You must have a main monthly subscription to purchase premium weekly punch report subscription.", toast("the refusal"));
    }

    @Test
    public void premiumRecipientCannotBeAddedOnTheFreePlan() throws Exception {
        Activity premium = open(R.id.layout_add_punch_email_report);
        // In this dialog btnreset adds the recipient: an invalid address gets an alert and a valid
        // one gets a refusal toast.
        click(premium, R.id.btn_add_recipient);
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edemail)).setText("not an address");
        add.findViewById(R.id.btnreset).performClick();
        assertEquals(premium.getString(R.string.txt_please_enter_valid_email), AccountTest.alertMessage());

        ((EditText) add.findViewById(R.id.edemail)).setText("payroll@example.com");
        add.findViewById(R.id.btnreset).performClick();
        assertEquals("You must have a premium weekly punch report subscription to add a recipient.", toast("the refusal"));
        // Neither attempt adds a row to the recipient list.
        assertEquals(0, ((ListView) premium.findViewById(R.id.lv_add_email_recipient)).getAdapter().getCount());
    }

    @Test
    public void freeReportsRunOut() throws Exception {
        Activity premium = open(R.id.layout_add_punch_email_report);
        View sendNow = premium.findViewById(R.id.ln_sent_report_main);
        // The send-now row appears only once the free reports are known, so the test waits for it.
        TestSupport.waitFor("the free reports", () -> sendNow.getVisibility() == View.VISIBLE);
        int sent = server.outbox.size();
        // Each press sends one report and lowers the count shown from 2 down to 0, so three free
        // reports are expected in all.
        for (int left = 2; left >= 0; left--) {
            click(premium, R.id.btn_sent_report);
            String text = "Free reports left: " + left;
            TestSupport.waitFor(text, () -> ((TextView) premium.findViewById(R.id.tv_trial_left)).getText().toString().equals(text));
        }
        // After the last report, the send-now row is hidden and exactly three mails have gone out.
        assertEquals(View.GONE, sendNow.getVisibility());
        assertEquals(3, server.outbox.size() - sent);
    }
}
