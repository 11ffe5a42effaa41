/*
 * Builds the home screen and its drawer and routes every tap to a screen. onCreate sends the
 * clicks of all home and drawer views into one switch, openItem, and schedules the repeating sync
 * alarm. onResume parses the stored user; showMenu then picks the boss or employee layout and
 * fills the drawer adapter and drawerItemIds in the same order, so a row position maps to an item
 * id. openItem opens fragments hosted by BaseActivity, plain activities, the menu switch, a sync
 * or the logout. syncDatawithGUID posts the unsynced rows of each table; logout clears the session
 * and the alarm, and the static dialogs all lead to it.
 */
package com.obtezo.itimepunchplus;

import android.app.Activity;
import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.GravityCompat;
import androidx.databinding.DataBindingUtil;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.gson.Gson;
import com.obtezo.adapter.NavDrawerListAdapter;
import com.obtezo.adapter.NavDrawerListAdapter_emp;
import com.obtezo.backgroundservices.AlarmReceiver;
import com.obtezo.backgroundservices.SyncDataBackgroundAsync;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.databinding.ActivityHome1Binding;
import com.obtezo.model.CashadvancesObject;
import com.obtezo.model.EmployeeList;
import com.obtezo.model.ExpenseObject;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.model.NavigationItem;
import com.obtezo.model.OvertimehourObject;
import com.obtezo.model.SubJobTimeTrackingObject;
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.model.VacationSickObject;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

/**
 * The home screen (the callers' HomeActivity and HomeActivity_old are this one screen): the boss's
 * menu or the employee's, a drawer with the same items, and the logout, upgrade and sync helpers
 * the other screens call.
 */
public class HomeActivity extends AppCompatActivity implements View.OnClickListener {

    /** The employees DashboardFragment has loaded, page after page. */
    public static ArrayList<EmployeeList> employeeListArrayList = new ArrayList<>();

    ActivityHome1Binding binding;
    DrawerLayout drawer_layout;
    ListView list_slidermenu;
    /**
     * Refreshed on every onResume; it is null when the stored user JSON is empty, as it is after
     * logout.
     */
    UserInfo _userInfo;
    /** Home item id of each drawer row, in row order (the list's own header row not counted). */
    ArrayList<Integer> drawerItemIds = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the binding and the views below can be found.
        setContentView(R.layout.activity_home);
        // past the splash and the tutorial: from here on the app lock guards a return to the app
        Pref.setValue(this, "is_current_splash", "no");
        // The binding covers only the home_menu subtree; views outside it are found with
        // findViewById.
        binding = DataBindingUtil.bind(findViewById(R.id.home_menu));
        drawer_layout = (DrawerLayout) findViewById(R.id.drawer_layout);
        list_slidermenu = (ListView) findViewById(R.id.list_slidermenu);
        // The header is added as not selectable, but it still takes list position 0, which the
        // click handler subtracts.
        list_slidermenu.addHeaderView(getLayoutInflater().inflate(R.layout.drawer_list_item_header, list_slidermenu, false), null, false);
        list_slidermenu.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                drawer_layout.closeDrawers();
                // With one header row, position 1 maps to drawerItemIds index 0.
                int itemId = drawerItemIds.get(position - list_slidermenu.getHeaderViewsCount());
                // An id of 0, which resourceIds gives for an array entry that is not a resource,
                // makes the row open nothing.
                if (itemId != 0)
                    openItem(itemId);
            }
        });

        // Each view here is routed by its own id through openItem, so each needs a case there, or
        // a tap does nothing.
        View[] items = {binding.drawerListItemHeader.imageButton, binding.layBoss, binding.layEmp,
                binding.layoutEmp, binding.layoutDailySummary, binding.layoutPushNoti, binding.layoutPushNoti1,
                binding.layoutCompanyProfile, binding.layoutMainSubscription, binding.layoutAddOnBossSub,
                binding.layoutAddPunchEmailReport, binding.layoutReport, binding.layoutCompanyReport,
                binding.layoutSubJobReport, binding.layoutCreateInvoice, binding.layoutInvoiceHistory,
                binding.layoutManageClient, binding.layoutVacationReport, binding.layoutComTimeTrackReport,
                binding.layoutExpensesReport, binding.layoutMilageExpensesReport, binding.layoutQuickVideo,
                binding.layoutQuickVideo1, binding.layoutQuickVideo2, binding.layoutQuickVideo3,
                binding.layoutFingerPrint, binding.layoutFingerPrint1, binding.layoutFingerPrint3,
                binding.layoutSettings, binding.layoutSettings1, binding.layoutSettings2, binding.layoutClockin,
                binding.layoutSubJobTime, binding.layoutVacation, binding.layoutComTimeTrack,
                findViewById(R.id.layout_overtime_hours), binding.layoutExpenses,
                binding.layoutMilageExpenses, binding.layoutUserReport, binding.layoutSupport, binding.layoutSync,
                binding.layoutLogout};
        for (View item : items)
            item.setOnClickListener(this);

        // This runs on every onCreate. The PendingIntent has the same request code and intent each
        // time, so setRepeating replaces the earlier alarm rather than adding a second one.
        setsynctimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Gson gives null for an empty string, so the menu is only built when a user is stored.
        _userInfo = new Gson().fromJson(Global.getPreference("userObject", ""), UserInfo.class);
        if (_userInfo != null)
            showMenu();
    }

    /**
     * Owner boss (his email is the boss email) and add-on boss (employee_type "1") get the boss
     * menu and may switch to their own employee menu ("set_emp_menu" = "1"); a plain employee only
     * has the employee menu. My Subscription is the owner's alone.
     */
    void showMenu() {
        boolean owner = isOwnerBoss(_userInfo);
        // employee_type "1" marks an add-on boss; any other value with a non-owner email gives the
        // plain employee menu.
        boolean boss = owner || _userInfo.employee.employee_type.equals("1");
        // The default "" keeps a boss in boss mode. For example, an add-on boss with the pref ""
        // gets bossMode true; after tapping lay_emp the pref is "1" and the employee menu shows.
        boolean bossMode = boss && !Pref.getValue(this, "set_emp_menu", "").equals("1");

        binding.drawerListItemHeader.tvUsername.setText(_userInfo.employee.firstname + " " + _userInfo.employee.lastname);
        // Owner comes first, then add-on boss, then employee, so an owner never gets the add-on
        // label.
        binding.txtLoginType.setText(owner ? R.string.txt_login_type_boss
                : boss ? R.string.txt_login_type_addon_boss : R.string.txt_login_type_employee);
        binding.layBoss.setVisibility(boss ? View.VISIBLE : View.GONE);
        binding.layEmp.setVisibility(boss ? View.VISIBLE : View.GONE);
        binding.layBoss.setSelected(bossMode);
        binding.layEmp.setSelected(!bossMode);
        binding.layoutBoss.setVisibility(bossMode ? View.VISIBLE : View.GONE);
        binding.layoutEmployee.setVisibility(bossMode ? View.GONE : View.VISIBLE);
        binding.layoutSub.setVisibility(owner ? View.VISIBLE : View.GONE);

        // The list is cleared before it is refilled because showMenu runs on every resume and
        // every menu switch. Stale ids would shift the row-to-item mapping.
        drawerItemIds.clear();
        BaseAdapter drawerAdapter;
        if (bossMode) {
            ArrayList<NavigationItem> navItems = new ArrayList<>();
            String[] titles = getResources().getStringArray(R.array.nav_boss_titles);
            int[] ids = resourceIds(R.array.nav_boss_items);
            // The loop runs over the titles, so nav_boss_items needs at least as many entries as
            // nav_boss_titles, or ids[i] goes out of bounds.
            for (int i = 0; i < titles.length; i++) {
                // Boss rows carry no icon (0); an empty title is passed as the row's flag.
                navItems.add(new NavigationItem(titles[i], 0, titles[i].isEmpty()));
                drawerItemIds.add(ids[i]);
            }
            drawerAdapter = new NavDrawerListAdapter(this, navItems);
        } else {
            // The employee titles, icons and item ids come from three separate arrays, and their
            // entries must line up one to one for a tapped row to open its own item.
            ArrayList<String> titles = new ArrayList<>();
            ArrayList<Integer> icons = new ArrayList<>();
            for (String title : getResources().getStringArray(R.array.nav_emp_titles))
                titles.add(title);
            for (int icon : resourceIds(R.array.nav_emp_icons))
                icons.add(icon);
            for (int id : resourceIds(R.array.nav_emp_items))
                drawerItemIds.add(id);
            drawerAdapter = new NavDrawerListAdapter_emp(this, titles, icons);
        }
        list_slidermenu.setAdapter(drawerAdapter);
    }

    int[] resourceIds(int arrayId) {
        // Each entry's resource id is read as an int, 0 when the entry is not a resource. recycle
        // releases the TypedArray, so it must not be used afterwards.
        android.content.res.TypedArray array = getResources().obtainTypedArray(arrayId);
        int[] ids = new int[array.length()];
        for (int i = 0; i < ids.length; i++)
            ids[i] = array.getResourceId(i, 0);
        array.recycle();
        return ids;
    }

    static boolean isOwnerBoss(UserInfo userInfo) {
        // A null user gives false; a non-null user must carry an employee with a boss_email, or
        // the call throws.
        return userInfo != null && userInfo.employee.boss_email.equals(userInfo.employee.email);
    }

    @Override
    public void onClick(View view) {
        // Home tiles and drawer rows share one switch through their view ids.
        openItem(view.getId());
    }

    /** Opens the screen of a home or drawer item: one line per item. */
    void openItem(int id) {
        // An id with no case falls through and nothing happens.
        switch (id) {
            case R.id.imageButton: drawer_layout.openDrawer(GravityCompat.START); break;
            // The menu choice is stored first, and the menu is then rebuilt in place without
            // leaving the screen.
            case R.id.lay_boss: Pref.setValue(this, "set_emp_menu", "0"); showMenu(); break;
            case R.id.lay_emp: Pref.setValue(this, "set_emp_menu", "1"); showMenu(); break;
            // Fragment classes are named by strings, so renaming or moving one is not caught at
            // compile time.
            case R.id.layout_emp: fragment("com.obtezo.DashBoard.DashboardFragment"); break;
            case R.id.layout_daily_summary: fragment("com.obtezo.DashBoard.DashboardFragmentChart"); break;
            case R.id.layout_push_noti: open(com.obtezo.ManagePush.ManagePushNotificationListActivity.class); break;
            case R.id.layout_push_noti1: open(com.obtezo.ManagePush.PushNotificationFragment.class); break;
            case R.id.layout_company_profile: open(com.obtezo.DashBoard.EditProfessionalDetailActivity.class); break;
            case R.id.layout_main_subscription: open(SubscriptionActivity.class); break;
            case R.id.layout_add_on_boss_sub: open(AddBossSubscriptionActivity.class); break;
            case R.id.layout_add_punch_email_report: open(AddPremiumSubscriptionActivity.class); break;
            case R.id.layout_report: case R.id.layout_user_report: fragment("com.obtezo.itimepunchplus.ReportsFragment"); break;
            case R.id.layout_company_report: fragment("com.obtezo.itimepunchplus.CompanyAllEmployeesReportFragment"); break;
            case R.id.layout_sub_job_report: open(com.obtezo.ManageSubJob.GroupListSubJobReportActivity.class); break;
            case R.id.layout_create_invoice: Pref.setValue(this, "from_date", ""); Pref.setValue(this, "to_date", ""); Pref.setValue(this, "from_invoice", "1"); open(com.obtezo.Invoice.SubJobReportFRagment.class); break;
            case R.id.layout_invoice_history: open(com.obtezo.Invoice.HistoryInvoiceListActivity.class); break;
            case R.id.layout_manage_client: Pref.setValue(this, "from_home", "true"); open(com.obtezo.Invoice.ClientListActivity.class); break;
            case R.id.layout_quick_video: case R.id.layout_quick_video1: case R.id.layout_quick_video2: case R.id.layout_quick_video3: open(WatchQuickStartVideoActivity.class); break;
            case R.id.layout_vacation_report: Pref.setValue(this, "emp_id", ""); open(com.obtezo.DashBoard.Leaves.ListLeaveReportFragment.class); break;
            case R.id.layout_com_time_track_report: Pref.setValue(this, "emp_id", ""); open(com.obtezo.DashBoard.CompTimeTracking.CompTimeReportActivity.class); break;
            case R.id.layout_expenses_report: Pref.setValue(this, "emp_id", ""); open(com.obtezo.DashBoard.Expences_Advances.ExpensesAdvancesReportActivity.class); break;
            case R.id.layout_milage_expenses_report: Pref.setValue(this, "emp_id", ""); open(com.obtezo.DashBoard.MIlageExpence.MilageReportActivity.class); break;
            case R.id.layout_finger_print: case R.id.layout_finger_print1: case R.id.layout_finger_print3: fragment("com.obtezo.itimepunchplus.FingerPrintFragment"); break;
            case R.id.layout_settings: case R.id.layout_settings1: case R.id.layout_settings2: fragment("com.obtezo.itimepunchplus.SettingsFragment"); break;
            case R.id.layout_clockin: fragment("com.obtezo.itimepunchplus.ClockinoutFragment"); break;
            case R.id.layout_sub_job_time: fragment("com.obtezo.itimepunchplus.SubjobtimetrackingFragment"); break;
            case R.id.layout_vacation: fragment("com.obtezo.itimepunchplus.VacationsickFragment"); break;
            case R.id.layout_com_time_track: fragment("com.obtezo.itimepunchplus.ComptimeovertimeFragment"); break;
            // This is the only entry that passes overtime true, and it opens the same fragment as
            // the comp time entry.
            case R.id.layout_overtime_hours: fragment("com.obtezo.itimepunchplus.ComptimeovertimeFragment", true); break;
            case R.id.layout_expenses: fragment("com.obtezo.itimepunchplus.CashadvancesFragment"); break;
            case R.id.layout_milage_expenses: fragment("com.obtezo.itimepunchplus.MileageexpenseFragment"); break;
            case R.id.layout_support: fragment("com.obtezo.DashBoard.Support.SupportMainFragment"); break;
            // Type 1 syncs without logging out.
            case R.id.layout_sync: syncDatawithGUID(1); break;
            case R.id.layout_logout: confirmLogout(); break;
        }
    }

    /** Opens a top-level screen inside BaseActivity, which hosts the named android.app.Fragment. */
    void fragment(String fragmentClass) {
        fragment(fragmentClass, false);
    }

    /** As fragment(String); with overtime, ComptimeovertimeFragment lists the overtime hours rather than the comp time. */
    void fragment(String fragmentClass, boolean overtime) {
        Intent intent = new Intent(this, BaseActivity.class);
        intent.putExtra("fragment", fragmentClass);
        // The extra is always written, false by default, so a fragment opened through
        // fragment(String) shows comp time.
        intent.putExtra("overtime", overtime);
        startActivity(intent);
        Global.activityenterAnim(this);
    }

    void open(Class<? extends Activity> activity) {
        startActivity(new Intent(this, activity));
        Global.activityenterAnim(this);
    }

    void confirmLogout() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(getResources().getString(R.string.txt_title));
        builder.setMessage(R.string.txt_logout_confirm);
        builder.setPositiveButton(getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                // Type 0 logs the user out after the sync.
                syncDatawithGUID(0);
            }
        });
        // With a null listener, No only closes the dialog.
        builder.setNegativeButton(getResources().getString(R.string.txt_no), null);
        builder.create().show();
    }

    @Override
    public void onBackPressed() {
        // Back closes an open drawer first and leaves the screen only when the drawer is shut.
        if (drawer_layout.isDrawerOpen(GravityCompat.START))
            drawer_layout.closeDrawers();
        else
            super.onBackPressed();
    }

    /**
     * Sends the rows not yet on the server (as BackupandrestoreActivity collects them) to "sync".
     * With 0 the user is logged out once the sync has ended, whatever its outcome.
     */
    public void syncDatawithGUID(final int type) {
        // The keys name the tables sent to the server. Each is paired with a fresh model object
        // that is handed to GetSyncBlockDataGUID along with its name.
        Map<String, Object> tables = new HashMap<>();
        tables.put("jobs", new JobtimetrackingObject());
        tables.put("advances", new CashadvancesObject());
        tables.put("expenses", new ExpenseObject());
        tables.put("job_time_tracking", new SubJobTimeTrackingObject());
        tables.put("leaves", new VacationSickObject());
        tables.put("overtime", new OvertimehourObject());
        tables.put("time_tracking", new TimeTrackingObject());
        Map<String, Object> data = new HashMap<>();
        // HashMap gives no fixed key order, so the order of the tables in the JSON is not fixed
        // either.
        for (Map.Entry<String, Object> table : tables.entrySet())
            data.put(table.getKey(), DBFunctions.GetSyncBlockDataGUID(table.getKey(), table.getValue()));

        // The progress dialog stays up until onPostExecute dismisses it.
        Global.showProgressDialog(this);
        new SyncDataBackgroundAsync(new Gson().toJson(data), this, 0.0, 0.0) {
            @Override
            protected void onPostExecute(Void result) {
                super.onPostExecute(result);
                Global.dismissProgressDialog();
                if (type == 0)
                    logout(HomeActivity.this);
            }
        }.execute();
    }

    /** Schedules the repeating sync: AlarmReceiver every 15 minutes, request code 0. */
    public static void setsynctimer(Context context) {
        // The request code, target and flags match the lookup in logout, so logout finds this same
        // PendingIntent. FLAG_IMMUTABLE is required for PendingIntents on recent Android versions.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
        // Wall-clock time that can wake the device. The first run is 15 minutes from now, then
        // every 15 minutes; repeating alarms are inexact on modern Android.
        alarmManager.setRepeating(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + AlarmManager.INTERVAL_FIFTEEN_MINUTES,
                AlarmManager.INTERVAL_FIFTEEN_MINUTES, pendingIntent);
    }

    /**
     * Clears the session and cancels the sync alarm, as SplashActivity's LogoutUser does, then
     * opens TutorialActivity and closes this task's screens. context must be an Activity.
     */
    public static void logout(Context context) {
        // Only these two session prefs are cleared; the stored login e-mail, password and passcode
        // stay for the passcode login.
        Global.storePreference("userObject", "");
        Global.storePreference("IS_LOGIN", false);
        // With FLAG_NO_CREATE the call returns null when no matching PendingIntent exists, and
        // then there is no alarm to cancel.
        PendingIntent pendingIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                PendingIntent.FLAG_NO_CREATE | PendingIntent.FLAG_IMMUTABLE);
        if (pendingIntent != null) {
            ((AlarmManager) context.getSystemService(Context.ALARM_SERVICE)).cancel(pendingIntent);
            // The PendingIntent itself is also cancelled, so a later FLAG_NO_CREATE lookup returns
            // null.
            pendingIntent.cancel();
        }
        context.startActivity(new Intent(context, TutorialActivity.class));
        ((Activity) context).finishAffinity();
        Global.activityenterAnim(context);
    }

    /** The message, then OK logs out; it can't be cancelled. */
    public static void logout_dialog(final Context context, int msg) {
        // Same as the other helpers, but the single button reads OK.
        showLogoutDialog(context, context.getResources().getString(msg), R.string.txt_ok, false);
    }

    /** Logout is the only button, and the dialog can't be cancelled. */
    public static void showDialogForSubOverlogout(String alert_msg, final Context context) {
        showLogoutDialog(context, alert_msg, R.string.txt_logout, false);
    }

    /** The owner boss may upgrade (SubscriptionActivity); everyone may log out. */
    public static void showDialogUpgrade(String alert_msg, final Context context) {
        // The user is parsed fresh from prefs; with none stored, isOwnerBoss gives false and only
        // the logout button shows.
        showLogoutDialog(context, alert_msg, R.string.txt_logout,
                isOwnerBoss(new Gson().fromJson(Global.getPreference("userObject", ""), UserInfo.class)));
    }

    static void showLogoutDialog(final Context context, String message, int logoutButton, boolean upgrade) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setMessage(message);
        // Back and outside taps don't close the dialog, so only its buttons can close it.
        builder.setCancelable(false);
        if (upgrade) {
            builder.setPositiveButton(context.getResources().getString(R.string.txt_upgrade), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();
                    Global.storePreference("PREF_CHECKED_DATE", "0");
                    Pref.setValue(context, "frag", "dashboard");
                    context.startActivity(new Intent(context, SubscriptionActivity.class));
                    Global.activityenterAnim(context);
                }
            });
        }
        // The logout button is always present; logout casts context to Activity, so callers must
        // pass one.
        builder.setNegativeButton(context.getResources().getString(logoutButton), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                logout(context);
            }
        });
        builder.create().show();
    }
}
