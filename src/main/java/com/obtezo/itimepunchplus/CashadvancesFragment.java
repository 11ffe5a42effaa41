/*
 * Lists the cash advance records read from local storage through DBFunctions.getCashAdvances,
 * reversed, and opens AddcashadvancesActivity from a floating button. onCreateView inflates the
 * layout and calls init, which binds an adapter over the item list. onStart reloads the list,
 * through OvertimehourslistAsyncTask when CheckInternet reports a connection or through get_list
 * otherwise, and may start CheckForUpdate. The update callbacks share the static
 * Global.isUpdatesAvailable flag and toggle the download menu item. A "Simple_notification" local
 * broadcast, received only between onResume and onPause, reruns onStart.
 */
package com.obtezo.itimepunchplus;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melnykov.fab.FloatingActionButton;
import com.obtezo.adapter.CashAdvanceslistCustomAdapter;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;

/**
 * Passed as the listener to CashAdvanceslistCustomAdapter, CheckForUpdate and
 * ManualServerToServerAsync1; which callback each of them fires is decided in those classes.
 */
public class CashadvancesFragment extends Fragment implements ItemRemovedListener, CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {
    View rootView;
    /**
     * Both get_list and the async task replace this reference with a new list, so an adapter built
     * earlier still holds the old list; that is why every reload builds a new adapter.
     */
    ArrayList<Object> item = new ArrayList<Object>();
    /**
     * Set to 1 by init; onStart calls init itself while this is still 0.
     */
    int initComplete = 0;
    ListView lvItems;
    FloatingActionButton fab;
    /**
     * Stays null until onCreateOptionsMenu runs, which is why onStart and isUpdated check it
     * before use.
     */
    private MenuItem downloadItem;
    private MenuItem internetItem;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call the host does not call onCreateOptionsMenu for this fragment.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.frag_cashadvances, container, false);
        init();
        return rootView;
    }
    @Override
    public void onStart() {
        super.onStart();
        // Both branches run the same reload and update check; the else branch only binds the views
        // first through init.
        if(initComplete == 1){
            if(CheckInternet.isInternetConnected(getActivity()))
                new OvertimehourslistAsyncTask().execute();
            else
                get_list();
            // The preference is compared with the string "true", so with the default "" no update
            // check runs; it is also skipped once an update is already flagged.
            if(Pref.getValue(getActivity(), "call_checkforupdate_api", "").equals("true") && !Global.isUpdatesAvailable)
                new CheckForUpdate(getActivity(), this).execute();
        }
        else {
            init();
            if(CheckInternet.isInternetConnected(getActivity()))
                new OvertimehourslistAsyncTask().execute();
            else
                get_list();
            if(Pref.getValue(getActivity(), "call_checkforupdate_api", "").equals("true") && !Global.isUpdatesAvailable)
                new CheckForUpdate(getActivity(), this).execute();
        }
        // onStart can run before the menu exists, so the item is only synced to the global flag
        // when it is set.
        if (downloadItem != null)
            downloadItem.setVisible(Global.isUpdatesAvailable);
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clears items already in the menu so that only the menu_fragments items appear.
        menu.clear();
        inflater.inflate(R.menu.menu_fragments, menu);
        // The items are taken by position, index 0 for download and 1 for the internet check, so
        // reordering menu_fragments changes what these fields hold.
        downloadItem = menu.getItem(0);
        internetItem = menu.getItem(1);
        if(Global.isUpdatesAvailable){
            menu.getItem(0).setVisible(true);
        }
        else{
            menu.getItem(0).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);

    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle item selection
        switch (item.getItemId()) {
            case R.id.check_internet:
                Global.showAlertDialog(getActivity(),getActivity().getResources().getString(R.string.txt_network_error));
                break;
            // Starts a manual sync with this fragment as its listener.
            case R.id.menu_download:
                new ManualServerToServerAsync1( getActivity(),this).execute();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The isConnected argument is not used; connectivity is asked again, and a connection
        // starts a manual sync.
        boolean connected = ConnectivityReceiver.isConnected(getActivity());
        Log.v("internet", ":" + connected);
        if(connected)
            new ManualServerToServerAsync1( getActivity(),this).execute();

    }
    /**
     * A null active network, meaning no network, gives false; a network that is still connecting
     * already counts as connected.
     */
    public boolean isInternetConnected(Context ctx) {
        ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo mobileInfo = connectivityMgr.getActiveNetworkInfo();
        return (mobileInfo != null && mobileInfo.isConnectedOrConnecting());
    }
    @Override
    public void onResume() {
        super.onResume();
        // BaseActivity.tvtitle is a static view shared by all screens, so each screen sets its own
        // title on resume.
        BaseActivity.tvtitle.setText("Expenses/Advances");
        // Registered here and unregistered in onPause, so notifications reload the list only while
        // the fragment is in the foreground.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver2, new IntentFilter("Simple_notification"));
    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver2);

    }
    //Simple push notifications
    private BroadcastReceiver mMessageReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Extract data included in the Intent
            String type=intent.getStringExtra("simple_notify");
            // Only the value "1" in the "simple_notify" extra triggers a reload; any other value
            // is ignored.
            if(type.equals("1"))
                onStart();
        }
    };
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();
        }
    };
    /**
     * Called from onCreateView and, when initComplete is 0, from onStart.
     */
    public void init(){
        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        CashAdvanceslistCustomAdapter adapter = new CashAdvanceslistCustomAdapter(
                getActivity(), item, this);
        lvItems.setAdapter(adapter);
        // Ties the floating button to the list's scroll events.
        fab.attachToListView(lvItems);
        initComplete = 1;
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The add screen opens only when Global.checkRights grants CASH_ADVANCES_ADD.
                if (Global.checkRights(getActivity(), Operationtype.CASH_ADVANCES_ADD)) {
                    Intent i = new Intent(getActivity(), AddcashadvancesActivity.class);
                    startActivity(i);
                    Global.activityenterAnim(getActivity());
                }
            }
        });

    }
    @Override
    public void itemRemoved(boolean isRefresh) {
        if(isRefresh){
            if(CheckInternet.isInternetConnected(getActivity()))
                new OvertimehourslistAsyncTask().execute();
            else{
                Global.showAlertDialog(getActivity(),"Deleted.");
                get_list();
            }

        }
    }
    @Override
    public void isUpdated(boolean isUpdated) {
        if(isUpdated){
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }
    @Override
    public void updateDownloaded(boolean isUpdated) {
        if(isUpdated){
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }
    /**
     * Reads the database on the calling thread, the UI thread when called from onStart or
     * itemRemoved, and rebinds a new adapter.
     */
    public void get_list(){
        item = new ArrayList<Object>();
        item = DBFunctions.getCashAdvances();
        // Reverses in place, so a result of [A, B, C] is shown as C, B, A.
        Collections.reverse(item);
        // With no records, tvEmptyText is made visible and set as the list's empty view; otherwise
        // the button is reattached to the new list.
        if(item.size() == 0){
            CashAdvanceslistCustomAdapter adapter = new CashAdvanceslistCustomAdapter(
                    getActivity(), item, this);
            lvItems.setAdapter(adapter);
            TextView tvEmptyteutView = (TextView) rootView.findViewById(R.id.tvEmptyText);
            tvEmptyteutView.setVisibility(View.VISIBLE);
            lvItems.setEmptyView(tvEmptyteutView);
        }
        else{
            CashAdvanceslistCustomAdapter adapter = new CashAdvanceslistCustomAdapter(
                    getActivity(), item, this);
            lvItems.setAdapter(adapter);
            fab.attachToListView(lvItems);
        }
    }
    /**
     * Does the same work as get_list, but the database read runs on a worker thread and the views
     * are only touched in onPostExecute on the UI thread.
     */
    public class OvertimehourslistAsyncTask extends
            AsyncTask<Void, Void, Void> {
        protected OvertimehourslistAsyncTask() {
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();

        }
        @Override
        protected Void doInBackground(Void... args) {
            try {
                // Writes the fragment's item field from the worker thread; onPostExecute reads it
                // afterwards. If the read throws, item stays the new empty list, so the empty text
                // is shown.
                item = new ArrayList<Object>();
                item = DBFunctions.getCashAdvances();
                Collections.reverse(item);

            }
            catch (Exception e) {

            }

            return null;
        }
        @Override
        protected void onPostExecute(Void unused) {

            super.onPostExecute(unused);
            if(item.size() == 0){
                CashAdvanceslistCustomAdapter adapter = new CashAdvanceslistCustomAdapter(
                        getActivity(), item, CashadvancesFragment.this);
                lvItems.setAdapter(adapter);
                TextView tvEmptyteutView = (TextView) rootView.findViewById(R.id.tvEmptyText);
                tvEmptyteutView.setVisibility(View.VISIBLE);
                lvItems.setEmptyView(tvEmptyteutView);
            }
            else{
                CashAdvanceslistCustomAdapter adapter = new CashAdvanceslistCustomAdapter(
                        getActivity(), item, CashadvancesFragment.this);
                lvItems.setAdapter(adapter);
                fab.attachToListView(lvItems);
            }

        }
    }
}
