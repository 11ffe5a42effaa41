/*
 * Screen for adding a job with a title, rate and description, plus toolbar items for pending
 * updates and manual sync. On start it runs CheckForUpdate unless Global.isUpdatesAvailable is
 * already set. The result returns through isUpdated, which sets that shared flag and shows the
 * download item. A finished download returns through updateDownloaded, which clears the flag and
 * reruns onStart. Saving writes the job to the local database. Offline, the result is then shown
 * in an alert; online, the row id goes to UploadtoServerAsync. The flag is static and also read by
 * other screens, so its value at menu creation decides the download item's first visibility.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;

public class AddSubJobtimetrackingActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener{

	Toolbar toolbar;
	EditText edJobtitle, edJobrate, edJobdesc;
	TextView tvJobtitle, tvJobrate, tvJobdesc;
	MenuItem downloadItem;
	MenuItem internetItem;
	UserInfo _userObject = null;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes first in
		// onCreate.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);

		// An empty preference leaves _userObject null, which makes a later save throw inside its
		// try block and show the error alert.
		String response = Global.getPreference("userObject", "");
		if (!response.equals("")) {
			Gson gson = new Gson();
			_userObject = gson.fromJson(response, UserInfo.class);
		}
		setContentView(R.layout.activity_addsubjobtimetracking);
		setActionBar();
		// init looks views up by id, so it must follow setContentView.
		init();

	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		Global.activityexitAnim(this);
	}

	public void setActionBar() {
		toolbar = findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView tv = (TextView) toolbar.findViewById(R.id.tvtitle);
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		tv.setText(getResources().getString(R.string.txt_title_add_new_job));
	}

	public void init()
	{
		edJobtitle = findViewById(R.id.edJobtitle);
		edJobrate = findViewById(R.id.edJobrate);
		edJobdesc = findViewById(R.id.edJobdesc);

		tvJobtitle = findViewById(R.id.tvJobtitle);
		tvJobrate = findViewById(R.id.tvJobrate);
		tvJobdesc = findViewById(R.id.tvJobdesc);

		Global.setTextWatcher(this,edJobtitle,tvJobtitle);
		Global.setTextWatcher(this,edJobrate,tvJobrate);
		Global.setTextWatcher(this,edJobdesc,tvJobdesc);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_add_items, menu);
		// Items are taken by position, with index 0 kept as the download item and index 1 as the
		// internet item, so menu_add_items must keep that order.
		downloadItem = menu.getItem(0);
		internetItem = menu.getItem(1);
		// Item 0 shows only while the shared update flag is set; later changes go through
		// downloadItem in isUpdated, updateDownloaded and onStart.
		if (Global.isUpdatesAvailable) {
			menu.getItem(0).setVisible(true);

		} else {
			menu.getItem(0).setVisible(false);
		}
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		switch (item.getItemId()) {
			case android.R.id.home:
				onBackPressed();
				break;
			case R.id.check_internet:
				// This item only shows a network error alert and runs no connectivity test.
				Global.showAlertDialog(this, getResources().getString(R.string.txt_network_error));
				break;
			case R.id.menu_download:
				new ManualServerToServerAsync1(this, this).execute();
				break;
			case R.id.menu_save:
				// Each field must be non-empty and must not start with a space: a title of "
				// Driver" is rejected, while "Driver " with a trailing space is accepted.
				if (!edJobrate.getText().toString().equals("") && !edJobtitle.getText().toString().equals("") && !edJobdesc.getText().toString().equals("")
						&& !edJobtitle.getText().toString().startsWith(" ") && !edJobdesc.getText().toString().startsWith(" ") && !edJobrate.getText().toString().startsWith(" ")) {
					try {
						// Arguments go in the order description, rate, title, employee id; a null
						// _userObject throws here and lands in the catch below.
						long id = DBConnect.insertJobs(edJobdesc.getText().toString(), edJobrate.getText().toString(), edJobtitle.getText().toString(), _userObject.employee.emp_id);

						// When offline, the local save result is reported, and OK leaves the screen.
						if (!CheckInternet.isInternetConnected(this)) {
							AlertDialog.Builder builder = new AlertDialog.Builder(this);
							builder.setMessage(getResources().getString(id > 0 ? R.string.txt_success_insert : R.string.txt_error));
							builder.setTitle(getResources().getString(R.string.txt_title));

							builder.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									onBackPressed();
									dialog.dismiss();
								}
							});
							AlertDialog dialog = builder.create();
							dialog.show();
						} else {
							// The row id and a message chosen by its sign go to the upload task: a
							// positive id sends the success text, and zero or less sends the error
							// text.
							if (id > 0)
								new UploadtoServerAsync(this, id, getResources().getString(R.string.txt_success_insert)).execute();
							else
								new UploadtoServerAsync(this, id, getResources().getString(R.string.txt_error)).execute();
						}
					} catch (Exception e) {
						// The throwable is logged so that its stack trace reaches logcat before
						// the generic alert.
						Log.e("AddSubJob", "save failed", e);
						Global.showAlertDialog(this, getResources().getString(R.string.txt_error));
					}

				} else {
					Global.showAlertDialog(this, getResources().getString(R.string.txt_please_fill_all_detail));
				}
				break;

		}
		// Every case, including home after onBackPressed, falls through to the superclass handler.
		return super.onOptionsItemSelected(item);
	}
	/**
	 * Returns true when an active network exists and is connected or connecting; with no active
	 * network it returns false.
	 */
	public boolean isInternetConnected(Context ctx){
		ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
									.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
		if (networkInfo == null || !networkInfo.isConnectedOrConnecting()) {//not connected
			return false;
		}
		else{
			return true;
		}
	}




	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		// The isConnected argument is not read; the state is queried again through
		// ConnectivityReceiver, and only a live connection starts the manual sync task.
		boolean connected = ConnectivityReceiver.isConnected(this);
		Log.v("internet", ":" + connected);
		if (connected)
			new ManualServerToServerAsync1(this, this).execute();

	}

	private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			// A received broadcast reruns onStart, which repeats the update check and refreshes
			// the download item.
			onStart();
		}
	};

	@Override
	public void isUpdated(boolean b) {
		// Only true is acted on, so false leaves the global flag unchanged. Before the menu is
		// created, downloadItem is null and onCreateOptionsMenu shows the item from the flag.
		if (b) {
			Global.isUpdatesAvailable = true;
			if (downloadItem != null)
				downloadItem.setVisible(true);
		}
	}

	@Override
	public void updateDownloaded(boolean b) {
		if (b) {
			// Clearing the flag before onStart makes onStart launch a fresh update check and hide
			// the download item.
			Global.isUpdatesAvailable = false;
			downloadItem.setVisible(false);
			onStart();
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onStart() {
		super.onStart();

		// While an update is already flagged, no new check runs; a check's result arrives later
		// through isUpdated.
		if (!Global.isUpdatesAvailable) {
			new CheckForUpdate(this, this).execute();
		}
		// downloadItem is null until onCreateOptionsMenu has run, which can happen after the first
		// onStart.
		if (downloadItem != null) {
			downloadItem.setVisible(Global.isUpdatesAvailable);
		}
	}
}
