/*
 * Screen for recording a cash advance with a date, amount and note. When launched with a
 * ReportObject under OBJECT, the date is fixed from that report's timestamp. Otherwise tapping the
 * date field opens a picker dialog that starts from the field's current text. Saving inserts into
 * the local database. Offline, the result is then shown in an alert; online, the new row id goes
 * to UploadtoServerAsync. In parallel, onStart, isUpdated and updateDownloaded keep the shared
 * Global.isUpdatesAvailable flag and the download menu item in step, and a network change starts a
 * manual sync.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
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
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.model.ReportObject;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AddcashadvancesActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {

	Toolbar toolbar;
	EditText edDate, edAmount, edNote;
	TextView tvDate, tvAmount, tvNote;
	ReportObject rp = null;
	UserInfo _userObject = null;
	private MenuItem downloadItem;
	private MenuItem internetItem;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Window features must be requested before any content is set, so this call comes first in
		// onCreate.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);
		super.onCreate(savedInstanceState);

		// An empty preference leaves _userObject null, and a later save then throws inside its try
		// block and shows the error alert.
		String response = Global.getPreference("userObject", "");
		if (!response.equals("")) {
			Gson gson = new Gson();
			_userObject = gson.fromJson(response, UserInfo.class);
		}
		Bundle b = getIntent().getExtras();

		if (b != null) {
			// Without extras rp stays null, which selects the date-picker mode in init.
			rp = (ReportObject) b.get("OBJECT");
		}
		setContentView(R.layout.activity_addcashadvances);
		setActionBar();
		// init depends on both the inflated layout and rp, so it runs after setContentView and
		// after the extras are read.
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
		tv.setText(getResources().getString(R.string.txt_title_add_cash_advances));
	}
	public void init()
	{
		edDate = findViewById(R.id.edDate);
		edAmount = findViewById(R.id.edAmount);
		edNote = findViewById(R.id.edNote);

		tvDate = findViewById(R.id.tvDate);
		tvAmount = findViewById(R.id.tvAmount);
		tvNote = findViewById(R.id.tvNote);

		Global.setTextWatcher(this,edDate,tvDate);
		Global.setTextWatcher(this,edAmount,tvAmount);
		Global.setTextWatcher(this,edNote,tvNote);

		// With no report, the picker supplies the date; the field keeps its key listener, so
		// typing into it also remains possible.
		if (rp == null) {
			edDate.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					showDatePickerDialog();
				}
			});
		}
		else {
			// rp.header must parse as a long timestamp, or this throws during onCreate.
			edDate.setText(DU.getDateFromTimestamp(Long.parseLong(rp.header)));
			// Removing the key listener stops keyboard input, and no click listener is set, so the
			// date stays as taken from the report.
			edDate.setKeyListener(null);
		}
	}

	public void showDatePickerDialog()
	{
		final Dialog dialog=new Dialog(this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		dialog.setContentView(R.layout.custom_date_picker);
		final DatePicker dp = (DatePicker) dialog.findViewById(R.id.datePicker1);
		Button btnOkPicker = (Button) dialog.findViewById(R.id.btnOkPicker);
		// The picker first starts at its own current values, which remain in place when the field
		// is empty or its text fails to parse.
		dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new DatePicker.OnDateChangedListener() {
			@Override
			public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
			}
		});

		if(edDate.getText().toString().trim().length()>0)
		{
			try {
				// The text is parsed with the pattern yyyy-MMM-dd and the default locale's short
				// month names, so text in another pattern or language raises ParseException and is
				// only logged.
				Date date1_ = new SimpleDateFormat("yyyy-MMM-dd").parse(edDate.getText().toString());
				Calendar calendar= Calendar.getInstance(TimeZone.getDefault());
				calendar.setTime(date1_);
				// Calendar.MONTH is zero-based, as DatePicker expects, so January passes as 0 with
				// no adjustment.
				dp.init(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
					}
				});
			} catch (ParseException e) {
				e.printStackTrace();
			}
		}
		btnOkPicker.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// OK replaces the field text with the value from DU.getDatePickerVal; closing the
				// dialog any other way leaves the text unchanged.
				edDate.setText(DU.getDatePickerVal(dp));
				dialog.dismiss();
			}
		});
		dialog.show();
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_add_items, menu);
		// Items are taken by position, with index 0 as the download item and index 1 as the
		// internet item, so menu_add_items must keep that order.
		downloadItem = menu.getItem(0);
		internetItem = menu.getItem(1);
		// Item 0 shows only while the shared update flag is set; later changes go through
		// downloadItem.
		if (Global.isUpdatesAvailable) {
			menu.getItem(0).setVisible(true);

		} else {
			menu.getItem(0).setVisible(false);
		}
		// Return true to display menu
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
				// The manual sync starts at once, whatever the current network state.
				new ManualServerToServerAsync1(this, this).execute();
				break;
			case R.id.menu_save:
				// All three fields must be non-empty; a field holding only spaces passes, because
				// nothing is trimmed here.
				if(!edDate.getText().toString().equals("") && !edAmount.getText().toString().equals("") && !edNote.getText().toString().equals(""))
				{
					try
					{
						// Arguments go as employee id, date, amount, note, an empty string, then
						// "0", "0" and "1"; a null _userObject throws here and ends in the catch.
						long id =DBConnect.insertCashAdvances(_userObject.employee.emp_id,edDate.getText().toString(),edAmount.getText().toString(),edNote.getText().toString(),"","0","0","1");
						// When offline, the local save result is reported, and OK leaves the screen.
						if(!CheckInternet.isInternetConnected(this)){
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
							if(id>0)
								new UploadtoServerAsync(this,id,getResources().getString(R.string.txt_success_insert)).execute();
							else
								new UploadtoServerAsync(this,id,getResources().getString(R.string.txt_error)).execute();

						}

					}
					catch (Exception e)
					{
						e.printStackTrace();
						// Any failure during the insert or dialog setup prints its stack trace and
						// then shows the generic error alert.
						Global.showAlertDialog(this,getResources().getString(R.string.txt_error));
					}

				}else {
					Global.showAlertDialog(this,getResources().getString(R.string.txt_please_fill_all_detail));
				}
				break;
		}
		// Every case, including home after onBackPressed, falls through to the superclass handler.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		// The isConnected argument is not read; the state is queried again, and only a live
		// connection starts the manual sync task.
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
	public void onResume() {
		super.onResume();
	}
	@Override
	protected void onPause() {
		super.onPause();
	}


	@Override
	public void isUpdated(boolean b) {
		// Only true is acted on. Before the menu is created, onCreateOptionsMenu shows the item from the flag.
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
