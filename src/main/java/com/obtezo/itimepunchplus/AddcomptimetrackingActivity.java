/*
 * Collects a date, a time amount and a note, turns the time into decimal hours and stores it
 * through DBConnect.insertCashAdvances with an amount of hours times the employee's pay rate.
 * onCreate loads the logged-in user from the stored JSON preference and wires the fields. The two
 * picker dialogs fill edDate and edTime, while the picked hour and minute are kept in hourVal and
 * minVal, which the save step reads instead of the edTime text. After the insert the row goes to
 * UploadtoServerAsync when online, or a success dialog is shown when offline. onStart, the options
 * menu and the update callbacks share Global.isUpdatesAvailable to show or hide the download item.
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
import android.widget.NumberPicker;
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

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

public class AddcomptimetrackingActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener,
		ConnectivityReceiver.ConnectivityReceiverListener {

	// Variable
	Toolbar toolbar;

	EditText edDate;
	EditText edTime;
	EditText edNote;

	TextView tvDate;
	TextView tvTime;
	TextView tvNote;

	/**
	 * Picked hour (0–23, or 24 after rounding up from 23) and minute code (0, 25, 50 or 75 once OK
	 * is pressed); they survive recreation through onSaveInstanceState and build the saved hours
	 * string.
	 */
	int hourVal = 0;
	int minVal = 0;

	/**
	 * Null until a non-empty userObject preference is parsed in onCreate; its employee emp_id and
	 * pay_rate are read at save time.
	 */
	UserInfo _userObject = null;
	/**
	 * Cached by onCreateOptionsMenu from menu positions 0 and 1; null before the menu exists,
	 * which is why the update paths check downloadItem.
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

		// Window features have to be requested before any content is set, so this comes ahead of
		// super.onCreate and setContentView.
		getWindow().requestFeature(Window.FEATURE_CONTENT_TRANSITIONS);

		super.onCreate(savedInstanceState);

		// Restoring these matters because the save step builds the hours from hourVal and minVal,
		// not from the text in edTime.
		if (savedInstanceState != null) {
			hourVal = savedInstanceState.getInt("hourVal", 0);
			minVal = savedInstanceState.getInt("minVal", 0);
		}

		// An empty preference leaves _userObject null; the save path then throws inside its try
		// block and shows the error alert.
		String userStore = Global.getPreference("userObject", "");
		if (!userStore.equals("")) {
			Gson gson = new Gson();
			_userObject = gson.fromJson(userStore, UserInfo.class);
		}

		setContentView(R.layout.activity_addcomptimetracking);

		setActionBar();
		init();
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
		Global.activityexitAnim(this);
	}

	public void setActionBar() {
		toolbar = findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);

		ActionBar actionBar = getSupportActionBar();
		actionBar.setDisplayHomeAsUpEnabled(true);

		TextView tvtitle = toolbar.findViewById(R.id.tvtitle);
		// The default title is hidden so the custom tvtitle view inside the toolbar carries the
		// screen name.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		tvtitle.setText(getResources().getString(R.string.txt_title_add_comp_time_tracking));

	}

	public void init() {

		edDate = findViewById(R.id.edDate);
		edTime = findViewById(R.id.edTime);
		edNote = findViewById(R.id.edNote);

		tvDate = findViewById(R.id.tvDate);
		tvTime = findViewById(R.id.tvTime);
		tvNote = findViewById(R.id.tvNote);

		// Each input is passed to Global.setTextWatcher together with its matching label view.
		Global.setTextWatcher(this, edDate, tvDate);
		Global.setTextWatcher(this, edTime, tvTime);
		Global.setTextWatcher(this, edNote, tvNote);

		// Clicking the date or time field opens the matching picker dialog, and the picked value
		// is written back into that field.
		edDate.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showDatePickerDialog();
			}
		});

		edTime.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				showTimePickerDialog();
			}
		});

	}

	public void showTimePickerDialog() {
		final Dialog dialog = new Dialog(this);
		// FEATURE_NO_TITLE has to be requested before setContentView; the background colour 0 is
		// fully transparent, so only the custom layout is visible.
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.custom_time_picker);

		// Hours run 0–23 and minutes 0–59, both wrapping around at their ends.
		final NumberPicker hournp = dialog.findViewById(R.id.hournp);
		hournp.setMaxValue(23);
		hournp.setMinValue(0);
		hournp.setWrapSelectorWheel(true);

		final NumberPicker minnp = dialog.findViewById(R.id.minutenp);
		minnp.setMaxValue(59);
		minnp.setMinValue(0);
		minnp.setWrapSelectorWheel(true);

		Button btnOK = dialog.findViewById(R.id.btnok);
		Button btnCancel = dialog.findViewById(R.id.btncancel);

		btnOK.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				hourVal = hournp.getValue();
				minVal = minnp.getValue();

				// Round minutes to quarter hours, written as decimal fractions
				if (minnp.getValue() > 0 & minnp.getValue() <=7) {
					minVal = 0;
				} else if (minnp.getValue() >= 8 & minnp.getValue() <= 22) {
					minVal = 25;
				} else if (minnp.getValue() >= 23 & minnp.getValue() <= 37) {
					minVal = 50;
				} else if (minnp.getValue() >= 38 & minnp.getValue() <= 52) {
					minVal = 75;
				} else if (minnp.getValue() >= 53 & minnp.getValue() <= 59) {
					hourVal = hourVal + 1;
					minVal = 0;
				}

				// The text is hour, dot, code, so 2 h 10 min shows as 2.25 and 3 h 0 min as 3.0.
				edTime.setText(hourVal + "." + minVal);
				dialog.dismiss();
			}
		});

		btnCancel.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				dialog.dismiss();
			}
		});

		dialog.show();
	}

	public void showDatePickerDialog() {
		final Dialog dialog = new Dialog(this);
		dialog.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.getWindow().setBackgroundDrawable(new ColorDrawable(0));
		dialog.setContentView(R.layout.custom_date_picker);

		final DatePicker dp = dialog.findViewById(R.id.datePicker1);
		Button btnOK = dialog.findViewById(R.id.btnOkPicker);

		// Starts the picker on its own current date with a no-op change listener; the chosen date
		// is read only when OK is pressed.
		dp.init(dp.getYear(), dp.getMonth(), dp.getDayOfMonth(), new OnDateChangedListener() {

			@Override
			public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
			}
		});

		// If edDate already holds text, it is parsed with the yyyy-MMM-dd pattern so the picker
		// reopens on that date. Text that does not parse is caught, and the picker keeps the date
		// set above.
		if (edDate.getText().toString().trim().length() > 0) {
			Date datespent;
			try {
				datespent = new SimpleDateFormat("yyyy-MMM-dd").parse(edDate.getText().toString());

				Calendar mCalendar = Calendar.getInstance(TimeZone.getDefault());
				mCalendar.setTime(datespent);

				dp.init(mCalendar.get(Calendar.YEAR), mCalendar.get(Calendar.MONTH), mCalendar.get(Calendar.DAY_OF_MONTH), new DatePicker.OnDateChangedListener() {
					@Override
					public void onDateChanged(DatePicker datePicker, int year, int monthOfYear, int dayOfMonth) {
					}
				});

			} catch (ParseException e) {
				e.printStackTrace();
			}
		}

		btnOK.setOnClickListener(new OnClickListener() {
			public void onClick(View v) {
				// Reopening the picker on this date later depends on the text written here parsing
				// with the pattern above.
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

		// Items are taken by position, so the download item must stay first and the internet item
		// second in menu_add_items. The download item shows only while Global.isUpdatesAvailable
		// is set.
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
				new ManualServerToServerAsync1(AddcomptimetrackingActivity.this, this).execute();
			}
			break;

			case R.id.check_internet:
				Global.showAlertDialog(this, getResources().getString(R.string.txt_network_error));
				break;

			case R.id.menu_save:

				// All three fields must be non-empty, though whitespace-only text counts as
				// filled.
				if (edDate.getText().toString().equals("") || edTime.getText().toString().equals("") || edNote.getText().toString().equals("")) {
					Global.showAlertDialog(this, getResources().getString(R.string.txt_please_fill_all_detail));
				} else {
					// save

					if (edTime.getText().toString().equals("0.0")) {
						Global.showAlertDialog(this, getResources().getString(R.string.txt_enter_valid_time));
					} else {

						try {

							// With hour 2 and code 25 this gives 2.25; with a pay rate of 20, the
							// amount below is 45.0.
							String getHHSS = hourVal + "." + minVal;

							// A null _userObject, or a pay_rate that is not a number, throws here
							// and lands in the catch below, so no row is inserted.
							float amt = Float.parseFloat(getHHSS) * Float.parseFloat(_userObject.employee.pay_rate);

							// Amount and hours are stored as strings, the amount in float's
							// toString form such as 45.0.
							long rowId = DBConnect.insertCashAdvances(_userObject.employee.emp_id, edDate.getText().toString(), amt + "",
									edNote.getText().toString(), getHHSS + "", "0", "0", "2");
							// Offline: a success dialog is shown whose OK button leaves the screen
							// through onBackPressed.
							if (!CheckInternet.isInternetConnected(AddcomptimetrackingActivity.this)) {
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

							// Online: the row is handed to UploadtoServerAsync, with the success
							// text when the insert returned a positive row id and the error text
							// otherwise.
							if (CheckInternet.isInternetConnected(this)) {
								if (rowId > 0) {
									new UploadtoServerAsync(this, rowId, getResources().getString(R.string.txt_success_insert)).execute();
								} else {
									new UploadtoServerAsync(this, rowId, getResources().getString(R.string.txt_error)).execute();
								}
							}
						} catch (Exception e) {
							e.printStackTrace();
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
		// Connectivity is read again from ConnectivityReceiver.isConnected; when it is up, the
		// manual server sync starts.
		boolean inter = ConnectivityReceiver.isConnected(this);
		Log.v("internet", ":" + inter);
		if (inter)
			new ManualServerToServerAsync1(AddcomptimetrackingActivity.this, this).execute();
	}

	/**
	 * True for an active network that is connected or still connecting; false when there is no
	 * active network.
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
	protected void onSaveInstanceState(Bundle outState) {
		super.onSaveInstanceState(outState);
		// These keys are the ones onCreate reads back, each defaulting to 0.
		outState.putInt("hourVal", hourVal);
		outState.putInt("minVal", minVal);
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
		// Checks for updates only while none is known to be pending, then matches the download
		// item's visibility to the shared flag.
		if (!Global.isUpdatesAvailable) {
			new CheckForUpdate(this, this).execute();
		}
		if (downloadItem != null)
			downloadItem.setVisible(Global.isUpdatesAvailable);
	}

}
