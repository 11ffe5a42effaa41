/*
 * Shows the locally stored mileage entries in a list with a floating add button, and refreshes
 * that list after deletes, syncs and local notifications. onCreateView inflates the layout and
 * calls init, which binds an adapter to the shared item list. onStart then reloads the list:
 * through MileageExpenselistAsyncTask when CheckInternet reports a connection, otherwise
 * synchronously through get_list. It may also start an update check. The "Simple_notification"
 * local broadcast (registered in onResume, removed in onPause) and a finished download both
 * re-enter onStart. The static Global.isUpdatesAvailable flag decides whether the download menu
 * item is visible.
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
import com.obtezo.adapter.MileageexpenselistCustomAdapter;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.Global;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Collections;

public class MileageexpenseFragment extends Fragment implements ItemRemovedListener,CheckForUpdateListener,UpdateDownloadedListener,ConnectivityReceiver.ConnectivityReceiverListener
{

	View rootView;

	ListView lvItems;

	FloatingActionButton fab;

	/**
	 * Both loaders assign a new list to this field instead of filling the old one, so each load
	 * must also set a new adapter.
	 */
	ArrayList<Object> item=new ArrayList<>();
	private MenuItem downloadItem;
	private MenuItem internetItem;


	public MileageexpenseFragment() {
		// Required empty public constructor
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
							 Bundle savedInstanceState) {

		setHasOptionsMenu(true);
		rootView = inflater.inflate(R.layout.frag_mileageexpense, container, false);
		init();
		return rootView;
	}

	@Override
	public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
		menu.clear();
		inflater.inflate(R.menu.menu_fragments, menu);
		// Items are taken by position, not id: index 0 is the download action and index 1 the
		// connection indicator, so reordering menu_fragments changes which item is toggled.
		downloadItem=menu.getItem(0);
		internetItem=menu.getItem(1);
		if(Global.isUpdatesAvailable){
			menu.getItem(0).setVisible(true);
		}else{
			menu.getItem(0).setVisible(false);
		}

		super.onCreateOptionsMenu(menu, inflater);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId())
		{
			case R.id.check_internet:
				Global.showAlertDialog(getActivity(), getActivity().getResources().getString(R.string.txt_network_error));
			break;
			case R.id.menu_download:
				new ManualServerToServerAsync1(getActivity(), MileageexpenseFragment.this).execute();
			break;
		}
		// Returns the superclass result, so these clicks are not reported as consumed here.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onResume() {
		super.onResume();

		BaseActivity.tvtitle.setText("Mileage Tracking");
		// The receiver stays registered only while resumed, matching the unregister in onPause.
		LocalBroadcastManager.getInstance(getActivity()).registerReceiver(mMessageReceiver2,
				new IntentFilter("Simple_notification"));
	}

	@Override
	public void onStart() {

		super.onStart();
		// Both branches load the same way; the else branch first runs init, which needs rootView
		// from onCreateView.
		if(initComplete==1)
		{

			if(CheckInternet.isInternetConnected(getActivity()))
			{
				new MileageExpenselistAsyncTask().execute();
			}
			else
			{
				get_list();
			}

			// The update check runs only when the stored preference is exactly "true" and no
			// update is already flagged, so a known update is not checked again.
			if(Pref.getValue(getActivity(),"call_checkforupdate_api","").equals("true") && !Global.isUpdatesAvailable) {
				new CheckForUpdate(getActivity(),this).execute();
			}

		}
		else
		{
			init();
			if(CheckInternet.isInternetConnected(getActivity()))
			{
				new MileageExpenselistAsyncTask().execute();
			}
			else
			{
				get_list();
			}

			if(Pref.getValue(getActivity(),"call_checkforupdate_api","").equals("true") && !Global.isUpdatesAvailable) {
				new CheckForUpdate(getActivity(),this).execute();
			}

		}

		// downloadItem stays null until the options menu is created, so this can be skipped on the
		// first start; onCreateOptionsMenu applies the same flag itself.
		if(downloadItem!=null){
			downloadItem.setVisible(Global.isUpdatesAvailable);
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(mMessageReceiver2);
	}


	/**
	 * 0 until init has bound the views, then 1.
	 */
	int initComplete=0;
	public void init()
	{
		lvItems=(ListView)rootView.findViewById(R.id.lvItems);
		fab = (FloatingActionButton) rootView.findViewById(R.id.fab);

		// This first adapter wraps the current item list; later loads replace both the list and
		// the adapter.
		MileageexpenselistCustomAdapter adapter=new MileageexpenselistCustomAdapter(getActivity(), item, this);
		lvItems.setAdapter(adapter);
		fab.attachToListView(lvItems);
		fab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
				// The add screen opens only when Global.checkRights allows MILEAGE_ADD.
				if(Global.checkRights(getActivity(), Operationtype.MILEAGE_ADD)) {
					Intent intent = new Intent(getActivity(), AddmileageActivity.class);
					startActivity(intent);
					Global.activityenterAnim(getActivity());
				}
            }
        });
		initComplete=1;

	}


	@Override
	public void itemRemoved(boolean isDeleted) {
		if(isDeleted) {
			// Online, the list reloads in the background; offline, the user sees "Deleted." and
			// the list reloads on the calling thread.
			if(CheckInternet.isInternetConnected(getActivity()))
			{
				new MileageExpenselistAsyncTask().execute();
			}
			else
			{
				Global.showAlertDialog(getActivity(), "Deleted.");
				get_list();
			}
		}
	}

	@Override
	public void isUpdated(boolean isdownload) {
		if(isdownload){
			Global.isUpdatesAvailable=true;
			if (downloadItem != null)
				downloadItem.setVisible(true);
		}
	}

	@Override
	public void updateDownloaded(boolean isdownload) {
		if(isdownload){
			Global.isUpdatesAvailable=false;
			downloadItem.setVisible(false);
			// With the flag now false, onStart reloads the list and may start another update
			// check.
			onStart();
		}
	}


	public class MileageExpenselistAsyncTask extends AsyncTask<Void, Void, Void>
	{

		protected MileageExpenselistAsyncTask() {
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();

		}

		@Override
		protected Void doInBackground(Void... params) {
			try{
				// The empty list is replaced at once by the database result.
				item =new ArrayList<Object>();
				item =DBFunctions.getMileageExpenses();
				// Reverses the order DBFunctions returns before display.
				Collections.reverse(item);

			}
			catch (Exception e)
			{
				Log.e("MileageexpenseFragment", "Could not load mileage expenses", e);
				// On any failure the list becomes empty, so onPostExecute shows the empty view.
				item =new ArrayList<Object>();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);

			// An empty result shows tvEmptyText and registers it as the list's empty view. A
			// non-empty result re-attaches the fab to the list after the new adapter is set.
			if(item.size()==0){
				MileageexpenselistCustomAdapter adapter=new MileageexpenselistCustomAdapter(getActivity(), item, MileageexpenseFragment.this);
				lvItems.setAdapter(adapter);
				TextView tvEmptyText=(TextView)rootView.findViewById(R.id.tvEmptyText);
				tvEmptyText.setVisibility(View.VISIBLE);
				lvItems.setEmptyView(tvEmptyText);
			}
			else {
				MileageexpenselistCustomAdapter adapter=new MileageexpenselistCustomAdapter(getActivity(), item, MileageexpenseFragment.this);
				lvItems.setAdapter(adapter);
				fab.attachToListView(lvItems);

			}
		}

	}

	/**
	 * Same load and display as MileageExpenselistAsyncTask, but the database query runs on the
	 * calling thread.
	 */
	public void get_list()
	{
		item =new ArrayList<Object>();
		item =DBFunctions.getMileageExpenses();
		Collections.reverse(item);

		if(item.size()==0){
			MileageexpenselistCustomAdapter adapter=new MileageexpenselistCustomAdapter(getActivity(), item, this);
			lvItems.setAdapter(adapter);
			TextView tvEmptyText=(TextView)rootView.findViewById(R.id.tvEmptyText);
			tvEmptyText.setVisibility(View.VISIBLE);
			lvItems.setEmptyView(tvEmptyText);
		}
		else {
			MileageexpenselistCustomAdapter adapter=new MileageexpenselistCustomAdapter(getActivity(), item, this);
			lvItems.setAdapter(adapter);
			fab.attachToListView(lvItems);
		}

	}

	private BroadcastReceiver mMessageReceiver2 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			String message = intent.getStringExtra("simple_notify");
			// Only a "simple_notify" extra equal to "1" triggers a reload.
			if(message.equals("1"))
			{
				onStart();
			}
		}
	};

	private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onStart();
		}
	};

	public boolean isInternetConnected(Context ctx) {
		ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
		// True only when an active network exists and is connected or connecting; with no active
		// network the result is false.
		if (activeNetwork != null
				&& activeNetwork.isConnectedOrConnecting())
			return true;
		else
			return false;
	}

	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		// The passed isConnected value is ignored; connectivity is queried again, and a manual
		// sync starts when it is up.
		boolean isConnect=ConnectivityReceiver.isConnected(getActivity());
		Log.v("internet",":"+isConnect);
		if(isConnect){
			new ManualServerToServerAsync1(getActivity(), MileageexpenseFragment.this).execute();
		}
	}
}
