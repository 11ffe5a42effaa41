/*
 * Records a mileage expense. The user picks a date and types miles and a note, and the save step
 * stores the miles with an amount of miles times the employee's mileage rate through
 * DBConnect.insertExpenses. onCreate reads the logged-in user from the stored JSON preference
 * before init, which needs it to show the rate. After the insert the row goes to
 * UploadtoServerAsync when online, or a success dialog is shown when offline. The options menu,
 * onStart and the update callbacks share Global.isUpdatesAvailable to show or hide the download
 * item.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.DatePicker.OnDateChangedListener;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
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
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;

public class AddmileageActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener,
		ConnectivityReceiver.ConnectivityReceiverListener {

	// Variable
	Toolbar toolbar;

	EditText edDate;
	EditText edMiles;
	EditText edNote;

	TextView tvDate;
	TextView tvMiles;
	TextView tvNote;
	TextView tvLable;
	/**
	 * Shows the employee's mileage rate followed by the txt_usd string; it is set once in init.
	 */
	TextView tvAmount;

	/**
	 * Left null when the userObject preference is empty; init and the save step both read employee
	 * fields from it.
	 */
	UserInfo _userObject = null;
	/**
	 * Taken from menu positions 0 and 1 in onCreateOptionsMenu and null until then, hence the null
	 * checks in the update paths.
	 */
	private MenuItem downloadItem, internetItem;

	// Re-runs the start logic (update check) when a broadcast arrives
	private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onStart();
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		// Must be requested before any content is set, so it comes ahead of super.onCreate and
		// setContentView.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

		super.onCreate(savedInstanceState);

		// Loaded before init, because init reads the mileage rate from it.
		String userStore = Global.getPreference("userObject", "");
		if (!userStore.equals("")) {
			Gson gson = new Gson();
			_userObject = gson.fromJson(userStore, UserInfo.class);
		}

		setContentView(R.layout.activity_addmileage);

		setActionBar();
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

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		TextView tvtitle = toolbar.findViewById(R.id.tvtitle);
		// Hides the default title so the custom tvtitle view shows the screen name.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		tvtitle.setText(getResources().getString(R.string.txt_title_add_mileage));

	}

	public void init() {
		tvLable = findViewById(R.id.tvLable);
		tvAmount = findViewById(R.id.tvAmount);

		edDate = findViewById(R.id.edDate);
		edMiles = findViewById(R.id.edMiles);
		edNote = findViewById(R.id.edNote);

		tvDate = findViewById(R.id.tvDate);
		tvMiles = findViewById(R.id.tvMiles);
		tvNote = findViewById(R.id.tvNote);

		tvAmount.setText(_userObject.employee.mile_rate + " " + getResources().getString(R.string.txt_usd));

		// Each input is registered with its label view; only the date field opens a picker, and
		// miles and note are typed in.
		Global.setTextWatcher(this, edDate, tvDate);
		Global.setTextWatcher(this, edMiles, tvMiles);
		Global.setTextWatcher(this, edNote, tvNote);

		edDate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDatePickerDialog();
			}
		});

	}

	public void showDatePickerDialog() {
		final Dialog dialog = new Dialog(this);
		// FEATURE_NO_TITLE must be requested before setContentView; the background colour 0 is
		// transparent, so only the custom layout shows.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.custom_date_picker);

		final DatePicker dp = dialog.findViewById(R.id.datePicker1);
		Button btnOK = dialog.findViewById(R.id.btnOkPicker);

		// The picker opens on its own current date each time; any date already in edDate is not
		// used to preset it.
		dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
			}
		});

		btnOK.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// The text written here is the date string later passed to insertExpenses.
				edDate.setText(DU.getDatePickerVal(dp));

				dialog.dismiss();
			}
		});

		dialog.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		MenuInflater menuInflater = getMenuInflater();
		menuInflater.inflate(R.menu.menu_add_items, menu);

		// Items are taken by position, so menu_add_items must keep the download item first and the
		// internet item second.
		downloadItem = menu.getItem(0);
		internetItem = menu.getItem(1);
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

			case R.id.menu_download: {
				new ManualServerToServerAsync1(AddmileageActivity.this, this).execute();
			}
			break;

			case R.id.check_internet:
				Global.showAlertDialog(this, getResources().getString(R.string.txt_network_error));
				break;

			case R.id.menu_save:

				// Date, miles and note must all be non-empty; the miles text is only parsed later,
				// inside the try.
				if (edDate.getText().toString().equals("") || edMiles.getText().toString().equals("") || edNote.getText().toString().equals("")) {
					Global.showAlertDialog(this, getResources().getString(R.string.txt_please_fill_all_detail));
				} else {
					// save

					if (_userObject.employee.mile_rate.equals("0")) {
						AlertDialog.Builder alert = new AlertDialog.Builder(this);
						alert.setMessage("We cannot add mileage expenses as mileage rate has been set as 0 in company profile.");
						alert.setTitle(getResources().getString(R.string.app_name));

						alert.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {

							@Override
							public void onClick(DialogInterface dialog, int which) {
								dialog.dismiss();
							}
						});

						alert.create().show();
					} else {

						try {

							// A rate of 0.5 and 120 miles give 60.0. Non-numeric miles or rate
							// throw NumberFormatException and reach the catch, so no row is
							// written.
							float amt = Float.parseFloat(_userObject.employee.mile_rate)
									* Float.parseFloat(edMiles.getText().toString());

							// The amount is stored in float's toString form and the miles as
							// typed.
							long rowId = DBConnect.insertExpenses(_userObject.employee.emp_id, edDate.getText().toString(), edNote.getText().toString(), amt + "", "0",
									edMiles.getText().toString(), "1");
							// Offline: a success dialog is shown whose OK button leaves the screen
							// through onBackPressed.
							if (!CheckInternet.isInternetConnected(AddmileageActivity.this)) {
								AlertDialog.Builder alert = new AlertDialog.Builder(this);
								alert.setMessage(getResources().getString(R.string.txt_success_insert));
								alert.setTitle(getResources().getString(R.string.txt_title));

								alert.setPositiveButton(getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog, int which) {
										onBackPressed();
										dialog.dismiss();
									}
								});

								alert.create().show();
							}

							// Online: UploadtoServerAsync gets the success text for a positive row
							// id and the error text otherwise.
							if (CheckInternet.isInternetConnected(this)) {
								if (rowId > 0) {
									new UploadtoServerAsync(this, rowId, getResources().getString(R.string.txt_success_insert)).execute();
								} else {
									new UploadtoServerAsync(this, rowId, getResources().getString(R.string.txt_error)).execute();
								}
							}

						} catch (Exception e) {
							// Logs the failure with its stack trace before telling the user.
							Log.e("AddmileageActivity", "Could not save mileage", e);
							Global.showAlertDialog(this, getResources().getString(R.string.txt_error));
						}
					}
				}

				break;

			case android.R.id.home:
				onBackPressed();
				break;

			default:
				break;
		}
		// Every handled case still reaches super, and its result is returned.
		return super.onOptionsItemSelected(item);
	}

	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		// Connectivity is read again rather than taken from the argument; when it is up, the
		// manual server sync starts.
		boolean inter = ConnectivityReceiver.isConnected(this);
		Log.v("internet", ":" + inter);
		if (inter)
			new ManualServerToServerAsync1(AddmileageActivity.this, this).execute();
	}

	/**
	 * True for an active network that is connected or connecting; false when no network is active.
	 */
	public boolean isInternetConnected(Context ctx) {
		ConnectivityManager connectivityMgr = (ConnectivityManager) ctx.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityMgr.getActiveNetworkInfo();
		return networkInfo != null && networkInfo.isConnectedOrConnecting();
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
	public void isUpdated(boolean isUpdateAvailable) {
		if (isUpdateAvailable) {
			Global.isUpdatesAvailable = true;
			if (downloadItem != null)
				downloadItem.setVisible(true);
		}
	}

	@Override
	public void updateDownloaded(boolean isUpdateDownload) {
		if (isUpdateDownload) {
			Global.isUpdatesAvailable = false;
			downloadItem.setVisible(false);
			onStart();
		}
	}

	@Override
	protected void onStart() {
		super.onStart();
		// Skips the check while an update is already known, then matches the download item's
		// visibility to the shared flag.
		if (!Global.isUpdatesAvailable) {
			new CheckForUpdate(this, this).execute();
		}
		if (downloadItem != null)
			downloadItem.setVisible(Global.isUpdatesAvailable);
	}

}
