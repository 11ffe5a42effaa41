/*
 * Shows the employer's employee list with an active tab and an archived tab, loading ten rows per
 * request from the "employeelist" and "employeearchive" endpoints in AsyncTasks, and checks the
 * subscription through "checksubscription" before opening the add-employee screen. Most state is
 * static so that the static tasks can reach it: the list views, the adapters, the per-page temp
 * lists, the last parsed json and the host context. Paging is kept in the Pref keys "emp_offset",
 * "archived_emp_offset" and "call_next_emp", and HomeActivity.employeeListArrayList collects every
 * active row loaded so far. On each resume the fragment clears that list and runs a chain:
 * CheckSubscriptionAsync1, then stickLogoutAsync on code 200, then EmployeeListAsync on code 200.
 * Server codes 303, 402, 403 and 603 end in logout, upgrade or account-disabled dialogs.
 */
package com.obtezo.DashBoard;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Fragment;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.FragmentActivity;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.facebook.FacebookSdk;
import com.google.gson.Gson;
import com.melnykov.fab.FloatingActionButton;
import com.obtezo.adapter.ArchivedEmployeeListAdapter;
import com.obtezo.adapter.EmployeeListAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.backgroundservices.AlarmReceiver;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.BaseActivity;
import com.obtezo.itimepunchplus.CheckForUpdateListener;
import com.obtezo.itimepunchplus.FAQActivity;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.ItimepunchApplication;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.SubscriptionActivity;
import com.obtezo.itimepunchplus.TutorialActivity;
import com.obtezo.itimepunchplus.UpdateDownloadedListener;
import com.obtezo.itimepunchplus.WatchQuickStartVideoActivity;
import com.obtezo.model.ArchivedEmployee;
import com.obtezo.model.EmployeeList;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import outlander.showcaseview.ShowcaseViewBuilder;

/**
 * Implements three listener callbacks: isUpdated and updateDownloaded show and hide the download
 * menu item through Global.isUpdatesAvailable, and onNetworkConnectionChanged only logs.
 */
public class DashboardFragment extends Fragment implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {

    /**
     * First item of the options menu; stays null until onCreateOptionsMenu runs, which is why
     * isUpdated checks it before use.
     */
    private MenuItem downloadItem;

    View rootView;
    /**
     * Static so that the static tasks and getemplist can reach it; init reassigns it each time the
     * view is inflated, so it points at the most recent view.
     */
    public static ListView lvItems;
    public static ListView lvItems_archived;
    ArrayList<Object> item = new ArrayList<Object>();

    /**
     * The "data" object from whichever of EmployeeListAsync or ArchivedEmployeeListAsync parsed a
     * response last; their onPostExecute reads "responseCode" from it. The subscription tasks each
     * declare their own json field, which hides this one inside them.
     */
    public static JSONObject json;
    /**
     * Reset to 0 in onResume and by the list touch handlers, at the same moment as every row's
     * visible status is set back to "0".
     */
    public static int shadow_visible;
    /**
     * The host activity, set in onCreateView; the static tasks use it for prefs, progress dialogs,
     * toasts and alert dialogs.
     */
    public static Context context;

    public static FloatingActionButton fab;

    private ShowcaseViewBuilder showcaseViewBuilder;

    public static EmployeeListAdapter adapter;
    public static ArchivedEmployeeListAdapter adapter_archived;
    /**
     * Holds only the rows of the latest active page: processResponse replaces it on each success,
     * and onPostExecute either builds a new adapter over it (offset 0) or appends it to the
     * existing adapter.
     */
    public static ArrayList<EmployeeList> employeeListArrayList_temp;
    /**
     * Both archived lists are recreated on each archived-tab click.
     */
    public static ArrayList<ArchivedEmployee> archivedEmployeeArrayList;
    public static ArrayList<ArchivedEmployee> archivedEmployeeArrayList_temp;

    SwipeRefreshLayout swiperefresh;

    FrameLayout archived_layout, active_layout;
    static TextView txt_archived;
    static TextView txt_active;

    /**
     * Copied from the stored user only when IS_LOGIN is true and the key is non-empty; otherwise
     * it keeps its previous value (null before the first copy), and that value is sent as
     * "login_key".
     */
    public static String loginkey;
    boolean isScrolling;

    LinearLayout mWatchQuickStartLn;
    private MenuItem faqItem;
    private MenuItem internetItem;

    // Restarts the fragment when a broadcast arrives
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            DashboardFragment.this.onStart();
        }
    };

    /**
     * Order matters here: init binds lvItems and fab, so it must run before the scroll listener is
     * attached and before fab becomes the showcase target.
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle b) {

        // Without this call the framework would not invoke onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);

        rootView = inflater.inflate(R.layout.frag_dashboard_employee_child, container, false);
        showcaseViewBuilder = ShowcaseViewBuilder.init(getActivity());
        init();

        context = getActivity();
        // "userObject" holds the signed-in UserInfo as JSON; an empty string means none is stored,
        // which leaves _userObject null for the subscription tasks.
        String obj = Global.getPreference("userObject","");
        if(!obj.equals("")){
            _userObject = new Gson().fromJson(obj,UserInfo.class);
        }

        // Loads here only when "call_checkforupdate_api" is "true" and "frag" is neither
        // "dashboard" nor "dash1". Both list tasks set "frag" to "dashboard" once they parse a
        // response, so for example a first launch with "frag" empty loads here, and later
        // creations skip this and rely on onResume.
        if (!(Pref.getValue(getActivity(),"frag","").equals("dashboard"))&&!(Pref.getValue(getActivity(),"frag","").equals("dash1"))&&Pref.getValue(getActivity(), "call_checkforupdate_api", "").equals("true")) {
            if (CheckInternet.isInternetConnected(getActivity())) {
                // The offset is set to 0 before clearing the shared list so that
                // EmployeeListAsync.onPostExecute builds a fresh adapter instead of appending.
                Pref.setValue(context, "emp_offset", 0);
                HomeActivity.employeeListArrayList.clear();
                Log.e("APIFIRST", "oncreate");
                new EmployeeListAsync().execute();
            } else {
                CheckInternet.make_toast(context);
            }
        }

        lvItems.setFastScrollEnabled(true);
        // While the list moves, EmployeeListAdapter.isscrolling is true; when it settles to idle
        // the flag goes false and notifyDataSetChanged redraws the visible rows with the flag off.
        lvItems.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int i) {
                if (i != SCROLL_STATE_IDLE) {
                    EmployeeListAdapter.isscrolling = true;
                } else {
                    EmployeeListAdapter.isscrolling = false;
                    adapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onScroll(AbsListView absListView, int i, int i2, int i3) {

            }
        });



        // Highlights the fab with two custom layouts over an overlay; each margin or offset is
        // given in dp and converted to pixels for the current display by
        // TypedValue.applyDimension, so it scales with screen density.
        showcaseViewBuilder.setTargetView(fab).setBackgroundOverlayColor(0xcc000000)
                .setHideOnTouchOutside(false)
                .setShowcaseMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()))
                .setDrawableLeftMargin(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()))
                .addCustomView(R.layout.show_temp_two).addCustomView(R.layout.showcase_two, Gravity.TOP, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 100, getResources().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 0, getResources().getDisplayMetrics()), TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 27, getResources().getDisplayMetrics()));

        // Shown only while the "second_showcaseview" pref equals "2"; the fabtemp click below
        // clears that pref, so later creations do not show it again.
        if (Pref.getValue(FacebookSdk.getApplicationContext(),"second_showcaseview","").equals("2")){
            showcaseViewBuilder.show();
        }

        // The button inside the showcase acts like the real fab: it hides the overlay, clears the
        // showcase flag and runs the same subscription check that leads to the add-employee screen
        // or a limit dialog.
        showcaseViewBuilder.setClickListenerOnView(R.id.fabtemp, new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                showcaseViewBuilder.hide();
                Pref.setValue(FacebookSdk.getApplicationContext(),"second_showcaseview","");
                if (CheckInternet.isInternetConnected(getActivity())) {
                    new DashboardFragment.CheckSubscriptionAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Reports whether the rows run past the bottom edge of the list. getChildAt counts only the
     * children currently laid out, so n is the index of the last visible row; for example, with
     * positions 3 to 9 visible, n = 6 and child 6 is the seventh visible row. Call it only after
     * at least one row has been laid out.
     */
    public static boolean willMyListScroll() {
        int n = lvItems.getLastVisiblePosition() - lvItems.getFirstVisiblePosition();
        return lvItems.getChildAt(n).getBottom() > lvItems.getHeight();
    }

    /**
     * Fetches the active page at whatever "emp_offset" currently holds; it does not reset the
     * offset or the shared list, so callers set those first.
     */
    public static void getemplist() {
        if (CheckInternet.isInternetConnected(context)) {
            new DashboardFragment.EmployeeListAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }

    /**
     * menu.clear drops items added by the activity or other fragments before this menu is
     * inflated. Items are then taken by position, so menu_fragments must keep download, internet
     * and FAQ as items 0, 1 and 2.
     */
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {

        menu.clear();
        inflater.inflate(R.menu.menu_fragments, menu);

        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        faqItem = menu.getItem(2);
        faqItem.setVisible(true);
        if (Global.isUpdatesAvailable)
            menu.getItem(0).setVisible(true);
        else
            menu.getItem(0).setVisible(false);
        super.onCreateOptionsMenu(menu, inflater);
    }


    /**
     * The download action passes this fragment as the listener, so the download's outcome comes
     * back through updateDownloaded. The FAQ path sets "from_dashboard_faq" before starting
     * FAQActivity, and the cast to FragmentActivity requires the host to be one.
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {
            case R.id.menu_download:
                new ManualServerToServerAsync1(getActivity(), this).execute();
                break;

            case R.id.check_internet:
                Global.showAlertDialog(getActivity(), getActivity().getResources().getString(R.string.txt_network_error));
                break;

            case R.id.faq:
                Pref.setValue(context, "from_dashboard_faq", "yes");
                Intent i = new Intent(context, FAQActivity.class);
                startActivity(i);
                ((FragmentActivity)context).overridePendingTransition(0, 0);
                break;
        }
        return super.onOptionsItemSelected(item);
    }


    /**
     * Only logs the current connectivity; nothing in the fragment reacts to the change.
     */
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        Log.v("internet", ":" + ConnectivityReceiver.isConnected(getActivity()));
    }

    /**
     * Every resume reloads from scratch: offset 0, shared list cleared, shadow reset, then
     * CheckSubscriptionAsync1 starts the chain that ends in EmployeeListAsync. The toolbar title
     * is set whether or not the device is online.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("on_resume_dash_call","------------");

        lvItems.setBackgroundColor(Color.parseColor("#ffffff"));
        Pref.setValue(context, "emp_offset", 0);
        HomeActivity.employeeListArrayList.clear();
        shadow_visible = 0;
        Log.e("APIFIRST", "resume " + Pref.getValue(getActivity(), "call_checkforupdate_api", "") + " " + Pref.getValue(getActivity(), "frag", "") + "--");
        if (CheckInternet.isInternetConnected(getActivity())) {
            Pref.setValue(context, "emp_offset", 0);
            new DashboardFragment.CheckSubscriptionAsync1().execute();
        } else {
            CheckInternet.make_toast(context);
        }
        BaseActivity.tvtitle.setText("Employees");
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Binds the views and wires every click and refresh handler; it is called from onCreateView
     * right after inflation, so rootView is set.
     */
    public void init() {

        archived_layout = (FrameLayout) rootView.findViewById(R.id.archived_layout);
        active_layout = (FrameLayout) rootView.findViewById(R.id.active_layout);
        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        lvItems_archived = (ListView) rootView.findViewById(R.id.lvItems_archived);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        txt_archived = (TextView) rootView.findViewById(R.id.txt_archived);
        txt_active = (TextView) rootView.findViewById(R.id.txt_active);
        swiperefresh = (SwipeRefreshLayout) rootView.findViewById(R.id.swiperefresh);
        mWatchQuickStartLn = (LinearLayout)rootView.findViewById(R.id.ln_watch_quick_start_video);

        // Lets the fab react to the list's scrolling; EmployeeListAsync attaches it again whenever
        // it installs a new adapter.
        fab.attachToListView(this.lvItems);
        employeeListArrayList_temp = new ArrayList<EmployeeList>();
        // The archived tab stays disabled until EmployeeListAsync.onPostExecute re-enables it, so
        // it cannot be opened before the first active load returns.
        txt_archived.setEnabled(false);

        Gson gson = new Gson();
        // Fills the static _userInfo here too; stickLogoutAsync sends its emp_id, or "0" when it
        // is null.
        if (!Global.getPreference("userObject", "").equals("")) {
            _userInfo = null;
            _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);

        }

        // Switching to active swaps the two tabs' highlight colours, clears the "from_date" and
        // "to_date" prefs, shows the active layout and reloads from offset 0 with both active
        // lists emptied, so the result builds a new adapter.
        txt_active.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {


                txt_archived.setBackgroundColor(Color.parseColor("#D6D6D6"));
                txt_archived.setTextColor(Color.parseColor("#1C5CB0"));
                txt_active.setBackgroundColor(Color.parseColor("#1C5CB0"));
                txt_active.setTextColor(Color.parseColor("#ffffff"));
                Pref.setValue(context, "from_date", "");
                Pref.setValue(context, "to_date", "");
                archived_layout.setVisibility(View.GONE);
                active_layout.setVisibility(View.VISIBLE);
                if (CheckInternet.isInternetConnected(getActivity())) {
                    Pref.setValue(context, "emp_offset", 0);
                    employeeListArrayList_temp.clear();
                    HomeActivity.employeeListArrayList.clear();
                    Log.e("APIFIRST", "oncreate");
                    new DashboardFragment.EmployeeListAsync().execute();
                } else {
                    CheckInternet.make_toast(context);
                }

            }
        });

        // Switching to archived mirrors the active tab: new list objects, "archived_emp_offset"
        // set to 0, then getemplist_archived, whose offset-0 result installs a new archived
        // adapter.
        txt_archived.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                txt_active.setBackgroundColor(Color.parseColor("#D6D6D6"));
                txt_active.setTextColor(Color.parseColor("#1C5CB0"));
                txt_archived.setBackgroundColor(Color.parseColor("#1C5CB0"));
                txt_archived.setTextColor(Color.parseColor("#ffffff"));
                Pref.setValue(context, "from_date", "");
                Pref.setValue(context, "to_date", "");
                archived_layout.setVisibility(View.VISIBLE);
                active_layout.setVisibility(View.GONE);
                archivedEmployeeArrayList_temp = new ArrayList<>();
                archivedEmployeeArrayList = new ArrayList<>();
                if (CheckInternet.isInternetConnected(getActivity())) {
                    Pref.setValue(context, "archived_emp_offset", 0);
                    archivedEmployeeArrayList.clear();
                    archivedEmployeeArrayList_temp.clear();
                    DashboardFragment.getemplist_archived();
                } else {
                    CheckInternet.make_toast(context);
                }

            }
        });


        // The spinner is stopped before the load starts, so during a pull-to-refresh only
        // EmployeeListAsync's progress dialog shows the reload; offline, the spinner is stopped
        // and a toast is shown instead.
        swiperefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (CheckInternet.isInternetConnected(getActivity())) {
                    Pref.setValue(context, "emp_offset", 0);
                    HomeActivity.employeeListArrayList.clear();
                    Log.e("APIFIRST","oncreate");
                    swiperefresh.setRefreshing(false);
                    new EmployeeListAsync().execute();

                } else {
                    if (swiperefresh.isRefreshing())
                        swiperefresh.setRefreshing(false);
                    CheckInternet.make_toast(context);
                }
                Log.e("refresh","--");

            }
        });

        mWatchQuickStartLn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (CheckInternet.isInternetConnected(getActivity())) {
                Intent intent = new Intent(getActivity(), WatchQuickStartVideoActivity.class);
                startActivity(intent);
                Global.activityenterAnim(getActivity());
                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });

        // Wrapped in OnOneOffClickListener so a double tap cannot start two subscription checks;
        // CheckSubscriptionAsync decides between AddEmployeeActivity and a limit or upgrade
        // dialog.
        fab.setOnClickListener(new OnOneOffClickListener() {

            @Override
            public void onSingleClick(View v) {
                if (CheckInternet.isInternetConnected(getActivity())) {
                    new DashboardFragment.CheckSubscriptionAsync().execute();

                } else {
                    CheckInternet.make_toast(context);
                }
            }
        });
        initComplete = 1;

    }

    /**
     * A false result leaves Global.isUpdatesAvailable unchanged; a true one sets it, so the
     * download item is also shown the next time the menu is built.
     */
    @Override
    public void isUpdated(boolean isUpdated) {
        if (isUpdated) {
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    /**
     * Clears the update flag so that a rebuilt menu hides the download item as well, then calls
     * onStart.
     */
    @Override
    public void updateDownloaded(boolean isDownloaded) {
        if (isDownloaded) {
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }


    // Ignores repeated clicks within 600 ms of each other
    public abstract class OnOneOffClickListener implements View.OnClickListener {
        /**
         * Two guards act together. The first drops a click that comes within 600 ms of the
         * previous click. The second, isViewClicked, blocks until a handler clears it 600 ms after
         * an accepted click. For example, with clicks at uptimes 1000, 1500 and 2200, the first
         * passes, the second is dropped (500 ms gap), and the third passes (700 ms gap).
         * mLastClickTime is updated even for dropped clicks, so taps arriving every 500 ms are
         * dropped after the first one.
         */
        private static final long MIN_CLICK_INTERVAL = 600;
        private long mLastClickTime;
        public boolean isViewClicked = false;

        public abstract void onSingleClick(View v);

        @Override
        public final void onClick(View v) {
            // uptimeMillis is used because it is not moved by wall-clock changes; on the first
            // click mLastClickTime is 0, so the elapsed time is the whole uptime and the click
            // passes.
            long currentClickTime = SystemClock.uptimeMillis();
            long elapsedTime = currentClickTime - mLastClickTime;
            mLastClickTime = currentClickTime;
            if (elapsedTime <= MIN_CLICK_INTERVAL)
                return;
            if (!isViewClicked) {
                isViewClicked = true;
                startTimer();
                onSingleClick(v);
            }
        }

        /**
         * The Handler is bound to the looper of the thread that calls onClick, which is the main
         * thread, so the reset runs there.
         */
        private void startTimer() {

            Handler handler = new Handler();

            Runnable run = new Runnable() {
                @Override
                public void run() {
                    isViewClicked = false;
                }
            };

            handler.postDelayed(run, MIN_CLICK_INTERVAL);

        }
    }

    /**
     * Archived counterpart of getemplist; it uses the stored "archived_emp_offset" without
     * resetting it.
     */
    public static void getemplist_archived() {
        if (CheckInternet.isInternetConnected(context)) {
            new ArchivedEmployeeListAsync().execute();
        } else {
            CheckInternet.make_toast(context);
        }
    }


    /**
     * A non-cancelable dialog whose only button opens TutorialActivity and calls finishAffinity,
     * which closes every activity of the task below it. context must be an Activity because of the
     * cast.
     */
    public static void logout_dialog(final Context context, int msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage(msg);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context, TutorialActivity.class);
                context.startActivity(i);
                ((Activity) context).finishAffinity();
                Global.activityenterAnim(context);
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();
    }

    /**
     * Static so that the static getemplist_archived can start it. The request is sent and parsed
     * in doInBackground; onPostExecute then runs on the main thread and either fills
     * lvItems_archived or shows a dialog or toast for the response code.
     */
    public static class ArchivedEmployeeListAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        String message = "";
        /**
         * Begins as "false", becomes the server's status once parsed, or "Err" on any exception;
         * onPostExecute branches on these three cases.
         */
        String status = "false";
        String responseString = "";
        String stroldPassword = "", strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {

                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;

                        }
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                // Pages are ten rows long; processResponse compares the row count with the same
                // number to decide whether more pages may follow.
                nameValuePair.add(new BasicNameValuePair("limit","10"));
                int emp_offset = Pref.getValue(context, "archived_emp_offset", 0);
                nameValuePair.add(new BasicNameValuePair("offset",emp_offset+""));

                // The raw response body is the "ResponseString" entry of the map that ApiFunctions
                // returns.
                responseString = (responseMap = ApiFunctions.getResponseString("employeearchive", nameValuePair, true)).get("ResponseString");
                if (responseMap != null) {

                    processResponse(responseString);
                }
            } catch (InterruptedException e1) {
                // Both catch branches set "Err", which sends onPostExecute to its last branch, a
                // network-error toast.
                status = "Err";
                message = context.getString(R.string.txt_network_error);
            } catch (Exception e) {
                status = "Err";
                message = context.getString(R.string.txt_network_error);
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            Global.dismissProgressDialog();
            // Re-enables the active tab whatever the outcome, since EmployeeListAsync may have
            // left it disabled.
            txt_active.setEnabled(true);
            if (status.equals("true")) {

                // Offset 0 means a first page, so a new adapter replaces the old rows; any other
                // offset appends this page. This class itself only ever resets
                // "archived_emp_offset" to 0.
                if(Pref.getValue(context,"archived_emp_offset",0)==0){
                    adapter_archived = new ArchivedEmployeeListAdapter(context, archivedEmployeeArrayList_temp);
                    lvItems_archived.setAdapter(adapter_archived);

                } else {
                    adapter_archived.addalldata(archivedEmployeeArrayList_temp);
                    adapter_archived.notifyDataSetChanged();
                }

            } else if (status.equals("false")) {
                // On a server "false", paging stops and the code from json decides the result: 303
                // opens the expired-login dialog, 403 the upgrade dialog, 603 the disabled-account
                // dialog, and any other non-empty code a toast.
                Pref.setValue(context,"call_next_emp","no");
                String responseCode = json.optString("responseCode");

               if (responseCode.length()>0){
                    if (responseCode.equals("303")) {
                        logout_dialog(context, R.string.login_key_expired);
                    }else if (responseCode.equals("403")) {

                        showDialogUpgrade(message,context);
                    } else if (responseCode.equals("603")) {
                        showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
                    }else{
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                } else {
                   // With no responseCode, the archived list is rebuilt from
                   // archivedEmployeeArrayList_temp, which is empty right after an archived-tab
                   // click, and the server message is shown.
                   adapter_archived = new ArchivedEmployeeListAdapter(context, archivedEmployeeArrayList_temp);
                   lvItems_archived.setAdapter(adapter_archived);
                   Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
               }
            }
            else {
                Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
            }
        }

        /**
         * Runs on the background thread. Every getString key is required: a missing field throws
         * JSONException, which doInBackground turns into status "Err". Setting "frag" to
         * "dashboard" is what stops onCreateView from loading again.
         */
        public void processResponse(String response) throws JSONException {
            JSONObject jsonObject = new JSONObject(response);
            json = jsonObject.getJSONObject("data");
            status = json.getString("status");
            message = json.getString("message");

            Pref.setValue(context, "frag", "dashboard");
            if (status.equals("true")) {

                JSONArray jsonArray = json.getJSONArray("data");
                int len = jsonArray.length();
                ArchivedEmployee[] results = new ArchivedEmployee[len];
                // this page's rows alone, as in EmployeeListAsync: onPostExecute appends them
                // to the adapter's rows after page 0
                archivedEmployeeArrayList_temp = new ArrayList<ArchivedEmployee>();
                // Each row is inserted at index 0, so a page is stored in reverse: server rows A,
                // B, C end up as C, B, A.
                for (int i = 0; i < len; i++) {
                    results[i] = new ArchivedEmployee();
                    results[i].setEmail(jsonArray.getJSONObject(i).getString("email"));
                    results[i].setEmp_id(jsonArray.getJSONObject(i).getString("emp_id"));
                    results[i].setEmployee_type(jsonArray.getJSONObject(i).getString("employee_type"));
                    results[i].setFirstname(jsonArray.getJSONObject(i).getString("firstname"));
                    results[i].setLastname(jsonArray.getJSONObject(i).getString("lastname"));
                    results[i].setPay_rate(jsonArray.getJSONObject(i).getString("pay_rate"));
                    results[i].setVacation_left(jsonArray.getJSONObject(i).getString("vacation_left"));
                    results[i].setSick_left(jsonArray.getJSONObject(i).getString("sick_left"));
                    results[i].setIstrustable(jsonArray.getJSONObject(i).getString("istrustable"));
                    results[i].setOvertime(jsonArray.getJSONObject(i).getString("overtime"));
                    results[i].setIsEnabled(jsonArray.getJSONObject(i).getString("isEnabled"));
                    results[i].setPush_enabled(jsonArray.getJSONObject(i).getString("push_enabled"));
                    results[i].setIos_gps_tracking(jsonArray.getJSONObject(i).getString("ios_gps_tracking"));
                    results[i].setAndroid_gps_tracking(jsonArray.getJSONObject(i).getString("android_gps_tracking"));
                    results[i].setHourly_notification(jsonArray.getJSONObject(i).getString("hourly_notification"));
                    results[i].setIs_autolunch_enable(jsonArray.getJSONObject(i).getString("is_autolunch_enable"));
                    results[i].setAutolunch_after(jsonArray.getJSONObject(i).getString("autolunch_after"));
                    results[i].setIs_passcode_enable(jsonArray.getJSONObject(i).getString("is_passcode_enable"));
                    results[i].setIs_photo_capt_enable(jsonArray.getJSONObject(i).getString("is_photo_capt_enable"));
                    results[i].setIs_report_enable(jsonArray.getJSONObject(i).getString("is_report_enable"));
                    results[i].setPhone_number(jsonArray.getJSONObject(i).getString("phone_number"));
                    results[i].setCurrency(jsonArray.getJSONObject(i).getString("currency"));
                    results[i].setTimezone(jsonArray.getJSONObject(i).getString("timezone"));
                    results[i].setVacation_hour(jsonArray.getJSONObject(i).getString("vacation_hour"));
                    results[i].setSick_hour(jsonArray.getJSONObject(i).getString("sick_hour"));
                    results[i].setIs_today_work_hours_show(jsonArray.getJSONObject(i).getString("is_today_work_hours_show"));
                    results[i].setLogin_key(jsonArray.getJSONObject(i).getString("login_key"));
                    results[i].setVisible_status("0");
                    // archivedEmployeeArrayList keeps accumulating until the archived tab is
                    // selected again.
                    archivedEmployeeArrayList.add(0, results[i]);
                    archivedEmployeeArrayList_temp.add(0, results[i]);
                }

                // A full page of 10 means more rows may follow, so "call_next_emp" becomes "yes"
                // and EmployeeListAdapter.temp is reset; 7 rows, for example, give "no". With
                // exactly 10 archived employees, the next request returns the empty final page.
                if (jsonArray.length() == 10) {
                    Pref.setValue(context, "call_next_emp", "yes");
                    EmployeeListAdapter.temp = 0;

                } else {
                    Pref.setValue(context, "call_next_emp", "no");
                }
            } else {
                Pref.setValue(context, "call_next_emp", "no");
            }
        }
    }


    ///////////////////////////////////////SHOW DIALOG FOR UPGRADE SUBSCRIPTION PACKAGE////////////////////////////////////
    public static UserInfo _userInfo;

    /**
     * Reloads _userInfo from the stored user before building the dialog. The Upgrade button
     * appears only when the user's email equals boss_email; Logout is always present. Upgrade sets
     * "PREF_CHECKED_DATE" to "0" and "frag" to "dashboard" before opening SubscriptionActivity.
     */
    public static void showDialogUpgrade(String alert_msg, final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setCancelable(false);
        builder.setMessage(alert_msg);

        Gson gson = new Gson();
        if(!Global.getPreference("userObject","").equals("")) {
            _userInfo = null;
            _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
        }
        if (_userInfo != null) {
            if (_userInfo.employee.boss_email.equals(_userInfo.employee.email)) {
                builder.setPositiveButton(context.getResources().getString(R.string.txt_upgrade), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        Global.storePreference("PREF_CHECKED_DATE", "0");
                        Pref.setValue(context, "frag", "dashboard");

                        Intent i = new Intent(context, SubscriptionActivity.class);
                        context.startActivity(i);
                        Global.activityenterAnim(context);

                    }
                });
            }
        }
        builder.setNegativeButton(context.getResources().getString(R.string.txt_logout), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context, TutorialActivity.class);
                context.startActivity(i);
                ((Activity) context).finishAffinity();
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Offers only Logout and cannot be cancelled, so the user must leave through TutorialActivity.
     */
    public static void showDialogForSubOverlogout(String alert_msg, final Context context) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setCancelable(false);
        builder.setMessage(alert_msg);

        builder.setNegativeButton(context.getResources().getString(R.string.txt_logout), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context, TutorialActivity.class);
                context.startActivity(i);
                ((Activity) context).finishAffinity();
                dialog.dismiss();
            }
        });

        builder.create().show();
    }

    /**
     * Unlike the two-argument overload, this one uses the static context and the _userInfo already
     * held without reloading it, so _userInfo must be non-null when it is called.
     */
    public static void showDialogUpgrade(String alert_msg) {

        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setCancelable(false);
        builder.setMessage(alert_msg);

        if (_userInfo.employee.boss_email.equals(_userInfo.employee.email)) {
            builder.setPositiveButton(context.getResources().getString(R.string.txt_upgrade), new DialogInterface.OnClickListener() {
                public void onClick(DialogInterface dialog, int which) {
                    dialog.dismiss();

                    Global.storePreference("PREF_CHECKED_DATE", "0");
                    Pref.setValue(context, "frag", "dashboard");


                    Intent i = new Intent(context, SubscriptionActivity.class);
                    context.startActivity(i);
                    Global.activityenterAnim(context);

                }
            });
        }
        builder.setNegativeButton(context.getResources().getString(R.string.txt_logout), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                Intent i = new Intent(context, TutorialActivity.class);
                context.startActivity(i);
                ((Activity) context).finishAffinity();
                dialog.dismiss();

            }
        });

        builder.create().show();
    }


    /**
     * The only route to AddEmployeeActivity in this class; it runs after a subscription check has
     * passed.
     */
    public void createempcall() {
        startActivity(new Intent(getActivity(), AddEmployeeActivity.class));
        Global.activityenterAnim(getActivity());
    }

    /**
     * Both subscription tasks write these two fields. Neither field is reset before a request, so
     * after a failed request onPostExecute branches on the values left by the previous response
     * (an empty code and 0 before any response).
     */
    int subscripId;
    String check_sub_responsecode = "";
    /**
     * Posts boss_id and the device UID; onPostExecute turns the response code and subscripId into
     * one outcome: logout, upgrade, disabled account, a limit alert or the add-employee screen.
     */
    public class CheckSubscriptionAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "";
        JSONObject json;
        boolean status = false;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {

                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                // _userObject comes from the stored user in onCreateView; if it is null, the
                // resulting exception is caught here and reported as "Err".
                nameValuePairs.add(new BasicNameValuePair("boss_id", _userObject.employee.boss_id));
                nameValuePairs.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
                responseString = (responseMap = ApiFunctions.getResponseString("checksubscription", nameValuePairs, true)).get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);

            Global.dismissProgressDialog();
            // After the error alert, branching continues on whatever check_sub_responsecode and
            // subscripId already hold.
            if (message.startsWith("Err")) {
                Global.showAlertDialog(context, getResources().getString(R.string.txt_network_error));
            }
            // Code 303 clears the stored user and login flag, cancels any pending AlarmReceiver
            // broadcast, and forces a dialog that returns to TutorialActivity.
            if (check_sub_responsecode.equals("303")) {
                Log.v("check_sub_responsecode", check_sub_responsecode + "**********");
                Global.storePreference("userObject", "");
                Global.storePreference("IS_LOGIN", false);
                try {
                    // FLAG_NO_CREATE only looks the PendingIntent up and returns null when none
                    // exists; request code 0 with the same intent identifies the same alarm, which
                    // is then cancelled.
                    boolean alarmUp = (PendingIntent.getBroadcast(context, 0,
                            new Intent(context, AlarmReceiver.class),
                            PendingIntent.FLAG_NO_CREATE) != null);
                    if (alarmUp) {
                        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        pIntent.cancel();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.txt_you_are_currently_logged_into_another_device);
                    builder.setTitle(getResources().getString(R.string.txt_title));
                    builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            Intent i = new Intent(context, TutorialActivity.class);
                            startActivity(i);
                            ((Activity) context).finishAffinity();
                            Global.activityenterAnim(context);
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (check_sub_responsecode.equals("403")) {
                // Under 403, a subscripId above 1 opens the upgrade dialog; otherwise the
                // add-employee screen still opens.
                if (json.optInt("subscripId") > 1) {
                    showDialogUpgrade(message);
                }else{
                    createempcall();
                }
            } else if (check_sub_responsecode.equals("603")) {
                showDialogForSubOverlogout(getString(R.string.account_disable), context);
            }else if (subscripId==1){
                createempcall();
            }else if (subscripId==2) {
                if (HomeActivity.employeeListArrayList.size() >= 5) {
                    showalert_sub("5");
                }else{
                    createempcall();
                }
            }else if (subscripId==3) {
                if (HomeActivity.employeeListArrayList.size() >= 10) {
                    showalert_sub("10");
                }else{
                    createempcall();
                }
            }else if (subscripId==4) {
                if (HomeActivity.employeeListArrayList.size() >= 15) {
                    showalert_sub("15");
                }else{
                    createempcall();
                }
            }else if (subscripId==5) {
                if (HomeActivity.employeeListArrayList.size() >= 100) {
                    showalert_sub("100");
                }else{
                    createempcall();
                }
            }else if(subscripId==6){
                if (HomeActivity.employeeListArrayList.size()>= 500) {
                    showalert_sub("500");
                }else{
                    createempcall();
                }
            }else if(subscripId==8 || subscripId==9){
                if (HomeActivity.employeeListArrayList.size() >= 10) {
                    showalert_sub("10");
                }else{
                    createempcall();
                }
            }else if(subscripId==10 || subscripId==11){

                if (HomeActivity.employeeListArrayList.size() >= 50) {
                    showalert_sub("50");
                }else{
                    createempcall();
                }
            }else if (subscripId==12 || subscripId==13) {
                createempcall();
            }
        }


        /**
         * Parsed on the background thread. status and responseCode are optional reads, but
         * "message" is required. A missing subscripId becomes 0, which falls through every branch
         * in onPostExecute.
         */
        public void processResponse(String response) throws JSONException {
            JSONObject jsonObject = new JSONObject(response);
            json = jsonObject.getJSONObject("data");
            status = json.optBoolean("status");
            check_sub_responsecode = json.optString("responseCode");
            message = json.getString("message");
            if (json.has("subscripId")) {
                subscripId = json.getInt("subscripId");
            } else {
                subscripId = 0;
            }

        }
    }

    /**
     * msg is placed into fixed English text; "10" gives "Your package user limit is 10 Please
     * upgrade your subscription package."
     */
    public void showalert_sub(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setMessage("Your package user limit is " + msg + " Please upgrade your subscription package.");
        builder.setTitle(getResources().getString(R.string.txt_title));
        builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog dialog = builder.create();
        dialog.setCancelable(false);
        dialog.show();

    }

    /**
     * Sends the same request as CheckSubscriptionAsync but is the first link of the resume chain.
     * Only code 200 continues to stickLogoutAsync; any code without a branch here leaves the list
     * unloaded.
     */
    class CheckSubscriptionAsync1 extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String message = "";
        JSONObject json;
        boolean status = false;
        String responseString = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
                nameValuePairs.add(new BasicNameValuePair("boss_id", _userObject.employee.boss_id));
                nameValuePairs.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
                responseString = (responseMap = ApiFunctions.getResponseString("checksubscription", nameValuePairs, true)).get("ResponseString");
                if (responseMap != null) {
                    processResponse(responseString);
                }
            } catch (InterruptedException e) {
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);

            Global.dismissProgressDialog();
            if (message.startsWith("Err")) {
                Global.showAlertDialog(context, getResources().getString(R.string.txt_network_error));
            }
            if (check_sub_responsecode.equals("200")) {
                // getActivity is checked because the fragment may have been detached by the time
                // the response arrives.
                if (getActivity() != null && CheckInternet.isInternetConnected(getActivity())) {
                    Log.e("APIFIRST", "CALL--1");
                    new stickLogoutAsync().execute();

                } else {
                    CheckInternet.make_toast(context);
                }
            } else if (check_sub_responsecode.equals("303")) {
                // Same logout handling as in CheckSubscriptionAsync, except that the OK button
                // finishes the task through getActivity() rather than a cast of context.
                Log.v("check_sub_responsecode", check_sub_responsecode + "**********");
                Global.storePreference("userObject", "");
                Global.storePreference("IS_LOGIN", false);
                try {
                    boolean alarmUp = (PendingIntent.getBroadcast(context, 0,
                            new Intent(context, AlarmReceiver.class),
                            PendingIntent.FLAG_NO_CREATE) != null);
                    if (alarmUp) {
                        PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                                PendingIntent.FLAG_UPDATE_CURRENT);
                        pIntent.cancel();
                    }
                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.txt_you_are_currently_logged_into_another_device);
                    builder.setTitle(getResources().getString(R.string.txt_title));
                    builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            Intent i = new Intent(context, TutorialActivity.class);
                            startActivity(i);
                            getActivity().finishAffinity();
                            Global.activityenterAnim(context);
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else if (check_sub_responsecode.equals("403")) {
                // A 403 response with subscripId 1 or lower shows nothing and does not load the
                // list.
                if (json.optInt("subscripId") > 1) {
                    showDialogUpgrade(message);

                }
            } else if (check_sub_responsecode.equals("603")) {
                showDialogForSubOverlogout(getString(R.string.account_disable), context);
            }

        }


        public void processResponse(String response) throws JSONException {

            JSONObject jsonObject = new JSONObject(response);
            json = jsonObject.getJSONObject("data");
            status = json.optBoolean("status");
            check_sub_responsecode = json.optString("responseCode");
            message = json.getString("message");
            if (json.has("subscripId")) {
                subscripId = json.getInt("subscripId");
                // Also saves the device type and the raw subscripId string in prefs, for use
                // outside this fragment.
                Pref.setValue(context, "pay_device_type", json.optString("deviceType"));
                Pref.setValue(context, "subscripId_val", json.optString("subscripId"));
            } else {
                subscripId = 0;
            }
            Log.v("subscripId", "subscripId:::::::::::::;" + subscripId + " " + json.optString("deviceType"));
        }
    }

    int initComplete = 0;
    /**
     * Instance copy of the stored user, used only for boss_id by the subscription tasks; the
     * static _userInfo is kept separately.
     */
    UserInfo _userObject = null;

    /**
     * The active-tab loader: the same flow as ArchivedEmployeeListAsync, but against
     * "employeelist" with "emp_offset", collecting rows into HomeActivity.employeeListArrayList.
     */
    public static class EmployeeListAsync extends AsyncTask<Void, Void, Void> {

        private Map<String, String> responseMap;
        String message = "";
        String status = "false";
        String responseString = "";
        String stroldPassword = "", strnewPassword = "";

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Gson gson = new Gson();
                if (!Global.getPreference("userObject", "").equals("")) {

                    _userInfo = null;
                    _userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
                    if (Global.getPreference("IS_LOGIN", false)) {
                        if (_userInfo.employee.login_key.length() != 0) {
                            loginkey = _userInfo.employee.login_key;

                        }
                    }
                }
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
                nameValuePair.add(new BasicNameValuePair("limit","10"));
                String emp_offset = String.valueOf(Pref.getValue(context, "emp_offset", 0));
                nameValuePair.add(new BasicNameValuePair("offset",emp_offset));

                responseString = (responseMap = ApiFunctions.getResponseString("employeelist", nameValuePair, true)).get("ResponseString");
                if (responseMap != null) {

                    processResponse(responseString);
                }
            } catch (InterruptedException e1) {
                // Here only message becomes "Err"; status keeps "false" unless parsing had already
                // set it, so a failed request usually takes the "false" branch in onPostExecute.
                message = "Err";
            } catch (Exception e) {
                message = "Err";
                e.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            Global.dismissProgressDialog();
            // Both tabs are re-enabled after any outcome, which releases the archived tab that
            // init disabled.
            txt_archived.setEnabled(true);
            txt_active.setEnabled(true);
            if (status.equals("true")) {
                Log.e("APIFIRST", "CALL--3");
                // A first page replaces the adapter, and fab is attached again so that it follows
                // the list.
                if (Pref.getValue(context, "emp_offset", 0) == 0) {
                    adapter = new EmployeeListAdapter(context, employeeListArrayList_temp);
                    lvItems.setAdapter(adapter);
                    fab.attachToListView(lvItems);
                } else {
                    adapter.addalldata(employeeListArrayList_temp);
                    adapter.notifyDataSetChanged();
                }
            } else if (status.equals("false")) {
                Pref.setValue(context, "call_next_emp", "no");
                // In the "false" branch, json is the static field, which may still hold an earlier
                // response when this request failed before parsing; if it is null, nothing is
                // shown.
                if (json != null) {
                    String responseCode = json.optString("responseCode");
                    if (responseCode.length() > 0) {
                        if (responseCode.equals("303")) {
                            logout_dialog(context, R.string.login_key_expired);
                        } else if (responseCode.equals("403")) {
                            // A 403 response with subscripId 1 or lower shows nothing at all.
                            if (json.optInt("subscripId") > 1) {
                                showDialogUpgrade(message,context);
                            }
                        } else if (responseCode.equals("603")) {
                            showDialogForSubOverlogout(context.getString(R.string.account_disable),context);
                        }else{
                            Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
                    }
                }
            } else {
                Toast.makeText(context,message, Toast.LENGTH_SHORT).show();
            }

            // The listener removes itself on its first layout pass, so it runs once for each load.
            // With 10 or more loaded rows, tapping an item clears every row's visible status. With
            // 1 to 9, any touch does the same and returns false so the list still handles the
            // touch.
            if (HomeActivity.employeeListArrayList.size() > 0) {
                lvItems.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        lvItems.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                        if (HomeActivity.employeeListArrayList.size() >= 10) {
                            lvItems.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                                @Override
                                public void onItemClick(final AdapterView<?> parent, View view, int position, long id) {

                                    for (int i = 0; i < HomeActivity.employeeListArrayList.size(); i++) {
                                        HomeActivity.employeeListArrayList.get(i).setVisible_status("0");
                                    }
                                    shadow_visible = 0;
                                    adapter.notifyDataSetChanged();

                                }
                            });
                        } else if (HomeActivity.employeeListArrayList.size() > 0 && HomeActivity.employeeListArrayList.size() < 10) {
                            Log.v("list_size_value", "" + HomeActivity.employeeListArrayList.size());
                            lvItems.setOnTouchListener(new View.OnTouchListener() {
                                @Override
                                public boolean onTouch(View v, MotionEvent event) {

                                    for (int i = 0; i < HomeActivity.employeeListArrayList.size(); i++) {
                                        HomeActivity.employeeListArrayList.get(i).setVisible_status("0");
                                    }
                                    shadow_visible = 0;
                                    adapter.notifyDataSetChanged();
                                    return false;

                                }
                            });
                        }

                    }
                });

            }
        }

        /**
         * Runs on the background thread; status is read with optString, so a missing status leaves
         * "" and onPostExecute shows a toast, while a missing "message" or row field throws.
         */
        public void processResponse(String response) throws JSONException {
            JSONObject jsonObject = new JSONObject(response);
            json = jsonObject.getJSONObject("data");
            status = json.optString("status");
            message = json.getString("message");

            Pref.setValue(context, "frag", "dashboard");
            if (status.equals("true")) {
                JSONArray jsonArray = json.getJSONArray("data");
                int len = jsonArray.length();
                EmployeeList[] results = new EmployeeList[len];
                employeeListArrayList_temp = new ArrayList<EmployeeList>();
                employeeListArrayList_temp.clear();
                // A page of exactly 4 rows stores "give_rating" = "3" in the application-wide
                // prefs.
                if (len==4){
                    Pref.setValue(FacebookSdk.getApplicationContext(),"give_rating","3");
                }
                for (int i = 0; i < len; i++) {
                    results[i] = new EmployeeList();
                    results[i].setEmail(jsonArray.getJSONObject(i).getString("email"));
                    results[i].setEmployee_type(jsonArray.getJSONObject(i).getString("employee_type"));
                    results[i].setEmp_id(jsonArray.getJSONObject(i).getString("emp_id"));
                    results[i].setFirstname(jsonArray.getJSONObject(i).getString("firstname"));
                    results[i].setLastname(jsonArray.getJSONObject(i).getString("lastname"));
                    results[i].setPay_rate(jsonArray.getJSONObject(i).getString("pay_rate"));
                    results[i].setVacation_left(jsonArray.getJSONObject(i).getString("vacation_left"));
                    results[i].setSick_left(jsonArray.getJSONObject(i).getString("sick_left"));
                    results[i].setIstrustable(jsonArray.getJSONObject(i).getString("istrustable"));
                    results[i].setOvertime(jsonArray.getJSONObject(i).getString("overtime"));
                    results[i].setIsEnabled(jsonArray.getJSONObject(i).getString("isEnabled"));
                    results[i].setPush_enabled(jsonArray.getJSONObject(i).getString("push_enabled"));
                    results[i].setIos_gps_tracking(jsonArray.getJSONObject(i).getString("ios_gps_tracking"));
                    results[i].setAndroid_gps_tracking(jsonArray.getJSONObject(i).getString("android_gps_tracking"));
                    results[i].setHourly_notification(jsonArray.getJSONObject(i).getString("hourly_notification"));
                    results[i].setIs_autolunch_enable(jsonArray.getJSONObject(i).getString("is_autolunch_enable"));
                    results[i].setAutolunch_after(jsonArray.getJSONObject(i).getString("autolunch_after"));
                    results[i].setIs_passcode_enable(jsonArray.getJSONObject(i).getString("is_passcode_enable"));
                    results[i].setIs_photo_capt_enable(jsonArray.getJSONObject(i).getString("is_photo_capt_enable"));
                    results[i].setIs_report_enable(jsonArray.getJSONObject(i).getString("is_report_enable"));
                    results[i].setPunch_in(jsonArray.getJSONObject(i).getString("punch_in"));
                    results[i].setPunch_out(jsonArray.getJSONObject(i).getString("punch_out"));
                    results[i].setPhone_number(jsonArray.getJSONObject(i).getString("phone_number"));
                    results[i].setCurrency(jsonArray.getJSONObject(i).getString("currency"));
                    results[i].setTimezone(jsonArray.getJSONObject(i).getString("timezone"));
                    results[i].setVacation_hour(jsonArray.getJSONObject(i).getString("vacation_hour"));
                    results[i].setSick_hour(jsonArray.getJSONObject(i).getString("sick_hour"));
                    results[i].setIs_photo_capt_subscribe(jsonArray.getJSONObject(i).getString("is_photo_capt_subscribe"));
                    results[i].setIs_today_work_hours_show(jsonArray.getJSONObject(i).getString("is_today_work_hours_show"));
                    results[i].setLogin_key(jsonArray.getJSONObject(i).getString("login_key"));
                    results[i].setVisible_status("0");
                    // Prepending reverses the page order in both lists, as in the archived parser;
                    // the shared list keeps growing across pages until a reset clears it.
                    HomeActivity.employeeListArrayList.add(0, results[i]);
                    employeeListArrayList_temp.add(0, results[i]);
                }

                // A full page of 10 sets "call_next_emp" to "yes"; a shorter page marks the end of
                // the list.
                if (jsonArray.length() == 10) {
                    Pref.setValue(context, "call_next_emp", "yes");
                    EmployeeListAdapter.temp = 0;

                } else {
                    Pref.setValue(context, "call_next_emp", "no");
                }
            } else {
                Pref.setValue(context, "call_next_emp", "no");
            }
        }
    }


    /**
     * Posts the device UDID and emp_id to "sticklogout". Code 200 loads the first employee page,
     * 303 and 402 clear the login and force a return to TutorialActivity, and any other code does
     * nothing.
     */
    class stickLogoutAsync extends AsyncTask<Void, Void, Void> {
        private Map<String, String> responseMap;
        String responseString = "";
        boolean requestFailed = false;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            Global.showProgressDialog(context);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
                nameValuePair.add(new BasicNameValuePair("deviceuid", ItimepunchApplication.deviceInfo.deviceUDID));
                if (_userInfo != null)
                    nameValuePair.add(new BasicNameValuePair("emp_id", _userInfo.employee.emp_id));
                else
                    nameValuePair.add(new BasicNameValuePair("emp_id", "0"));
                responseMap = ApiFunctions.getResponseString("sticklogout", nameValuePair, true);

                // If the map is null, this line throws; the exception is caught below and counted
                // as a failed request.
                responseString = responseMap.get("ResponseString");


            } catch (Exception e1) {
                requestFailed = true;
                e1.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void args) {
            super.onPostExecute(args);
            Global.dismissProgressDialog();
            // A missing body is treated like an exception: one network-error alert, and no further
            // steps.
            if (requestFailed || responseString == null) {
                Global.showAlertDialog(context, context.getResources().getString(R.string.txt_network_error));
                return;
            }
            try {
                JSONObject jsonObject = new JSONObject(responseString);
                final JSONObject dataobject = jsonObject.getJSONObject("data");
                // 200 is the only result that continues the resume chain; the offset is reset and
                // the shared list cleared first so the page builds a fresh adapter.
                if (dataobject.getString("responseCode").equals("200")) {
                    if (CheckInternet.isInternetConnected(getActivity())) {
                        Log.e("APIFIRST","CALL--2");
                        Pref.setValue(context, "emp_offset", 0);
                        HomeActivity.employeeListArrayList.clear();
                        new EmployeeListAsync().execute();
                    } else {
                        CheckInternet.make_toast(context);
                    }
                } else if (dataobject.getString("responseCode").equals("303")) {
                    // Code 303 clears the static user, the stored user and the login flag, and
                    // cancels the alarm before the dialog. Because the dialog cannot be cancelled,
                    // the user must go back to TutorialActivity.
                    _userInfo = null;
                    Global.storePreference("userObject", "");
                    Global.storePreference("IS_LOGIN", false);

                    try {
                        boolean alarmUp = (PendingIntent.getBroadcast(context, 0,
                                new Intent(context, AlarmReceiver.class),
                                PendingIntent.FLAG_NO_CREATE) != null);
                        if (alarmUp) {
                            PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            pIntent.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(R.string.txt_you_are_currently_logged_into_another_device);
                    builder.setTitle(context.getResources().getString(R.string.txt_title));
                    builder.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            Intent i = new Intent(context, TutorialActivity.class);
                            startActivity(i);
                            getActivity().finishAffinity();
                            Global.activityenterAnim(context);
                            dialog.dismiss();
                        }
                    });
                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                } else if (dataobject.getString("responseCode").equals("402")) {
                    _userInfo = null;
                    Global.storePreference("userObject", "");
                    Global.storePreference("IS_LOGIN", false);
                    try {
                        boolean alarmUp = (PendingIntent.getBroadcast(context, 0,
                                new Intent(context, AlarmReceiver.class),
                                PendingIntent.FLAG_NO_CREATE) != null);
                        if (alarmUp) {
                            PendingIntent pIntent = PendingIntent.getBroadcast(context, 0, new Intent(context, AlarmReceiver.class),
                                    PendingIntent.FLAG_UPDATE_CURRENT);
                            pIntent.cancel();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    AlertDialog.Builder builder = new AlertDialog.Builder(context);
                    builder.setMessage(dataobject.getString("message"));
                    builder.setTitle(context.getResources().getString(R.string.txt_title));
                    builder.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
                        public void onClick(DialogInterface dialog, int which) {

                            Intent i = new Intent(context, TutorialActivity.class);
                            startActivity(i);
                            getActivity().finish();

                            Global.activityenterAnim(context);
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.setCancelable(false);
                    dialog.show();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
