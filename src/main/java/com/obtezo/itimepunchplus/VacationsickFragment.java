/*
 * Lists the stored vacation and sick entries, and its floating button opens
 * AddvacationandsickhoursActivity when Global.checkRights allows it. Each refresh rereads
 * DBFunctions.getVacationSick, reverses the result and binds a fresh adapter. A refresh comes from
 * onStart, the "Simple_notification" local broadcast, an item removal or a finished update
 * download. It runs through VacationsicklistAsyncTask when online, or through get_list on the main
 * thread when offline. The item list and initComplete are shared by these paths, and init must run
 * only after rootView is inflated. The download menu item follows Global.isUpdatesAvailable, which
 * isUpdated sets and updateDownloaded clears.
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
import com.obtezo.adapter.VacationsicklistCustomAdapter;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;

public class VacationsickFragment extends Fragment implements ItemRemovedListener, CheckForUpdateListener,UpdateDownloadedListener,
        ConnectivityReceiver.ConnectivityReceiverListener
{
    View rootView;
    /**
     * Replaced, not mutated, on each reload, so an adapter already set keeps the list it was built
     * with until a new adapter replaces it.
     */
    ArrayList<Object> item=new ArrayList<Object>();
    ListView lvItems;
    FloatingActionButton fab;
    /**
     * Set to 1 at the end of init; onStart calls init itself only while this is still 0.
     */
    int initComplete=0;
    /**
     * Taken in onCreateOptionsMenu as menu items 0 and 1, and null until the menu is built, so
     * callers check before use.
     */
    private MenuItem downloadItem,internetItem;
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Without this call onCreateOptionsMenu below would not run for this fragment.
        setHasOptionsMenu(true);
        rootView = inflater.inflate(R.layout.frag_vacationsick, container, false);
        // BaseActivity.tvtitle is a static view shared across screens, so onResume sets the title
        // again when returning here.
        BaseActivity.tvtitle.setText("Vacation/Sick");

        init();
        return rootView;
    }

    @Override
    public void onStart() {
        super.onStart();

        Log.e("call_update","------------------onstart:"+Global.isUpdatesAvailable+" "+ Pref.getValue(getActivity(),"call_checkforupdate_api",""));
        // Both branches reload the list and may start an update check; the else branch first runs
        // init when onCreateView has not.
        if(initComplete==1)
        {
            if(CheckInternet.isInternetConnected(getActivity()))
            {
                new VacationsicklistAsyncTask().execute();
            }
            else
            {
                get_list();
            }

            // The update check runs only when the "call_checkforupdate_api" preference is exactly
            // "true" and no update is flagged yet, so a known update is not checked again.
            if(Pref.getValue(getActivity(),"call_checkforupdate_api","").equals("true"))
            {
                if(!Global.isUpdatesAvailable) {
                    CheckForUpdate task = new CheckForUpdate(getActivity(), this);
                    task.execute();
                }
            }
        }
        else
        {
            init();

            if(CheckInternet.isInternetConnected(getActivity()))
            {
                new VacationsicklistAsyncTask().execute();
            }
            else
            {
                get_list();
            }
            if(Pref.getValue(getActivity(),"call_checkforupdate_api","").equals("true"))
            {
                if(!Global.isUpdatesAvailable) {
                    CheckForUpdate task = new CheckForUpdate(getActivity(), this);
                    task.execute();
                }
            }
        }

        // Keeps the menu in step with the global flag on return, since isUpdated or
        // updateDownloaded may have changed it meanwhile.
        if(downloadItem!=null)
        {
            downloadItem.setVisible(Global.isUpdatesAvailable? true: false);
        }
    }
    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Clearing first drops items the host added, so getItem(0) and getItem(1) index into
        // menu_fragments alone.
        menu.clear();
        inflater.inflate(R.menu.menu_fragments, menu);
        downloadItem = menu.getItem(0);
        internetItem=menu.getItem(1);
        if(Global.isUpdatesAvailable)
        {
            menu.getItem(0).setVisible(true);
        }else{
            menu.getItem(0).setVisible(false);
        }
        super.onCreateOptionsMenu(menu, inflater);
    }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // The call to super after the switch runs for every item, handled here or not.
        switch (item.getItemId()){
            case R.id.check_internet:
               // This item only shows the network error dialog; it does not test connectivity.
               Global.showAlertDialog(getActivity(), getActivity().getResources().getString(R.string.txt_network_error));
                break;
            case R.id.menu_download:
                ManualServerToServerAsync1 asyncTask=new ManualServerToServerAsync1(getActivity(),VacationsickFragment.this);
                asyncTask.execute();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onNetworkConnectionChanged(boolean isConnected) {
        // The passed flag is not used; connectivity is read again and, when connected, a manual
        // sync starts with this fragment passed as its listener.
        boolean val=ConnectivityReceiver.isConnected(getActivity());
        Log.v("internet",":"+val);
        if(val)
        {
            ManualServerToServerAsync1 asyncTask=new ManualServerToServerAsync1(getActivity(),VacationsickFragment.this);
            asyncTask.execute();
        }
    }
    /**
     * A network that is still connecting counts as connected; no active network gives false.
     */
    public boolean isInternetConnected(Context context) {
        ConnectivityManager connMgr = (ConnectivityManager)
                context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connMgr.getActiveNetworkInfo();
        return (networkInfo != null && networkInfo.isConnectedOrConnecting());
    }

    @Override
    public void onResume() {
        super.onResume();
        BaseActivity.tvtitle.setText("Vacation/Sick") ;
        // Registered here and removed in onPause, so reloads from "Simple_notification" happen
        // only while the fragment is resumed.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver2, new IntentFilter("Simple_notification"));
    }
    @Override
    public void onPause() {
        super.onPause();
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver2);
    }
    private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onStart();
        }
    };
    private BroadcastReceiver mMessageReceiver2 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only the extra value "1" triggers a reload; other values are ignored.
            if(intent.getStringExtra("simple_notify").equals("1"))
            {
                if (CheckInternet.isInternetConnected(getActivity())) {
                    new VacationsicklistAsyncTask().execute();
                }
                else
                {
                    get_list();
                }
            }
        }
    };
    public void init(){
        lvItems=(ListView)rootView.findViewById(R.id.lvItems);
        fab=(FloatingActionButton) rootView.findViewById(R.id.fab);

        // The adapter gets this fragment so it can report deletions back through itemRemoved.
        VacationsicklistCustomAdapter adapter=new VacationsicklistCustomAdapter(getActivity(),item,VacationsickFragment.this);
        lvItems.setAdapter(adapter);
        fab.attachToListView(lvItems);

        fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(Global.checkRights(getActivity(), Operationtype.VACATION_SICK_ADD)){
                    Intent intent=new Intent(getActivity(), AddvacationandsickhoursActivity.class);
                    startActivity(intent);
                    Global.activityenterAnim(getActivity());
                }
            }
        });
        initComplete=1;
    }
    @Override
    public void itemRemoved(boolean removed) {
        // Online the list reloads without a message; offline a "Deleted." dialog appears before
        // the local reload.
        if(removed)
        {
            if(CheckInternet.isInternetConnected(getActivity())){
                new VacationsicklistAsyncTask().execute();
            }
            else{
                Global.showAlertDialog(getActivity(),"Deleted.");
                get_list();
            }
        }
    }

    @Override
    public void isUpdated(boolean isUpdated) {
        if(isUpdated)
        {
            // Stored globally so onCreateOptionsMenu and later onStart calls see the update even
            // if the menu did not exist yet.
            Global.isUpdatesAvailable=true;
            if (downloadItem != null) {
                downloadItem.setVisible(true);
            }
        }
    }

    @Override
    public void updateDownloaded(boolean isUpdated) {
        if(isUpdated)
        {
            Global.isUpdatesAvailable=false;
            downloadItem.setVisible(false);
            // Rerunning onStart reloads the list and, with the flag now false, may start a fresh
            // update check.
            onStart();
        }
    }

    public void get_list(){
        item=new ArrayList<Object>();
        //=======View Vacationsick========
        item= DBFunctions.getVacationSick();

        Log.e("item_SIZE","fun:"+item.size()+"----");
        // Reverses the database order in place, so rows A, B, C are shown as C, B, A.
        Collections.reverse(item);
        // An empty result still gets a new adapter so old rows disappear, and tvEmptyText becomes
        // the list's empty view.
        if(item.size()==0)
        {
            VacationsicklistCustomAdapter adapter=new VacationsicklistCustomAdapter(getActivity(),item,VacationsickFragment.this);
            lvItems.setAdapter(adapter);
            TextView tvEmptyText = (TextView) rootView.findViewById(R.id.tvEmptyText);
            tvEmptyText.setVisibility(View.VISIBLE);
            lvItems.setEmptyView(tvEmptyText);
        }
        else
        {
            VacationsicklistCustomAdapter adapter=new VacationsicklistCustomAdapter(getActivity(),item,VacationsickFragment.this);
            lvItems.setAdapter(adapter);
            fab.attachToListView(lvItems);
        }
    }
    /**
     * Same read and binding as get_list, split across threads: the database read runs in
     * doInBackground and the adapter is bound in onPostExecute on the main thread.
     */
    public class VacationsicklistAsyncTask extends AsyncTask<Void, Void, Void> {
        protected VacationsicklistAsyncTask() {
        }

        protected void onPreExecute() {
            super.onPreExecute();
        }

        @Override
        protected Void doInBackground(Void... params) {
            try
            {
                // The field is emptied before the read, so if getVacationSick throws,
                // onPostExecute sees an empty list and shows the empty text.
                item=new ArrayList<Object>();
                //=======View Vacationsick========
                item= DBFunctions.getVacationSick();
                Log.e("item_SIZE",item.size()+"----");
                Collections.reverse(item);
            }

            catch (Exception e) {

            }
            return null;
        }

        @Override
        protected void onPostExecute(Void result1) {
            super.onPostExecute(result1);

            if(item.size()==0)
            {
                VacationsicklistCustomAdapter adapter=new VacationsicklistCustomAdapter(getActivity(),item,VacationsickFragment.this);
                lvItems.setAdapter(adapter);
                TextView tvEmptyText = (TextView) rootView.findViewById(R.id.tvEmptyText);
                tvEmptyText.setVisibility(View.VISIBLE);
                lvItems.setEmptyView(tvEmptyText);
            }
            else
            {
                VacationsicklistCustomAdapter adapter=new VacationsicklistCustomAdapter(getActivity(),item,VacationsickFragment.this);
                lvItems.setAdapter(adapter);
                fab.attachToListView(lvItems);
            }
        }
    }
}
