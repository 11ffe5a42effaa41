/*
 * Lists the employee's comp time or overtime entries from the local database, newest first, and
 * opens the matching add screen. The overtime flag is read once in onCreateView and picks the
 * query, the adapter, the title and the add screen. onStart reloads the list and may start an
 * update check. Its callbacks (isUpdated from CheckForUpdate, updateDownloaded from the manual
 * download, itemRemoved from the row adapters) share Global.isUpdatesAvailable and downloadItem.
 * The broadcast receiver is live only between onResume and onPause.
 */
package com.obtezo.itimepunchplus;

import android.app.Fragment;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.melnykov.fab.FloatingActionButton;
import com.obtezo.adapter.ComptimetrackinglistCustomAdapter;
import com.obtezo.adapter.OvertimelistCustomAdapter;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;

/**
 * The employee's comp time or, when the host's intent carries "overtime" true, his overtime hours:
 * his entries (rows edit and delete) and the add button. As the other record lists
 * (VacationsickFragment), it reloads on start, after a delete, on a "Simple_notification" broadcast
 * and after an update download.
 */
public class ComptimeovertimeFragment extends Fragment implements ItemRemovedListener, CheckForUpdateListener, UpdateDownloadedListener {
    View rootView;
    ListView lvItems;
    FloatingActionButton fab;
    boolean overtime;
    /**
     * Null until onCreateOptionsMenu runs, so onStart and isUpdated must check it before use.
     */
    private MenuItem downloadItem;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.frag_comptimeovertime, container, false);
        // A missing extra defaults to false, which gives the comp time list.
        overtime = getActivity().getIntent().getBooleanExtra("overtime", false);
        lvItems = (ListView) rootView.findViewById(R.id.lvItems);
        // The empty view shows in place of the list whenever the adapter has zero rows.
        lvItems.setEmptyView(rootView.findViewById(R.id.tvEmptyText));
        fab = (FloatingActionButton) rootView.findViewById(R.id.fab);
        fab.attachToListView(lvItems);
        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // overtime hours have no right of their own (their rows check none either)
                if (overtime || Global.checkRights(getActivity(), Operationtype.COMPT_TIME_TRACK_ADD)) {
                    startActivity(new Intent(getActivity(), overtime ? AddovertimehourActivity.class : AddcomptimetrackingActivity.class));
                    Global.activityenterAnim(getActivity());
                }
            }
        });
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();
        get_list();
        // The check runs only when the pref is the exact string "true" and no update is already
        // known; its answer comes back through isUpdated.
        if (Pref.getValue(getActivity(), "call_checkforupdate_api", "").equals("true") && !Global.isUpdatesAvailable)
            new CheckForUpdate(getActivity(), this).execute();
        if (downloadItem != null)
            downloadItem.setVisible(Global.isUpdatesAvailable);
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.tvtitle.setText(overtime ? R.string.txt_overtime_hours : R.string.txt_comp_time_tracking);
        // The receiver is registered here and removed in onPause, so broadcasts sent while paused
        // are not seen; the next onStart reloads anyway.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver, new IntentFilter("Simple_notification"));
    }

    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver);
    }

    private BroadcastReceiver mMessageReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Comparing from the literal side also handles a missing extra (null) without an
            // exception. Calling onStart reruns the whole routine: list reload, possible update
            // check and menu item visibility.
            if ("1".equals(intent.getStringExtra("simple_notify")))
                onStart();
        }
    };

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first keeps the host's menu items from being shown twice.
        menu.clear();
        inflater.inflate(R.menu.menu_fragments, menu);
        // The first item of menu_fragments is taken as the download item, so it must stay first in
        // that menu.
        downloadItem = menu.getItem(0);
        downloadItem.setVisible(Global.isUpdatesAvailable);
        super.onCreateOptionsMenu(menu, inflater);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_download)
            new ManualServerToServerAsync1(getActivity(), this).execute();
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void itemRemoved(boolean isRefresh) {
        // With false nothing is reloaded or shown.
        if (isRefresh) {
            // online, the upload that follows tells of the delete
            if (!CheckInternet.isInternetConnected(getActivity()))
                Global.showAlertDialog(getActivity(), "Deleted.");
            get_list();
        }
    }

    @Override
    public void isUpdated(boolean isUpdated) {
        if (isUpdated) {
            // The flag is static and shared, so other screens also see that an update is waiting.
            Global.isUpdatesAvailable = true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean isUpdated) {
        if (isUpdated) {
            // Clearing the flag before onStart lets onStart run CheckForUpdate again when the pref
            // allows it, and the reload shows the downloaded rows.
            Global.isUpdatesAvailable = false;
            downloadItem.setVisible(false);
            onStart();
        }
    }

    /** Shows the entries, the last stored first. */
    public void get_list() {
        ArrayList<Object> item = overtime ? DBFunctions.getOvertimehours() : DBFunctions.getComptimetracking();
        // The list is reversed in place: rows stored as [A, B, C] are shown as [C, B, A].
        Collections.reverse(item);
        // A new adapter is built on each reload, with this fragment as the listener for row
        // deletes.
        lvItems.setAdapter(overtime ? new OvertimelistCustomAdapter(getActivity(), item, this)
                : new ComptimetrackinglistCustomAdapter(getActivity(), item, this));
    }
}
