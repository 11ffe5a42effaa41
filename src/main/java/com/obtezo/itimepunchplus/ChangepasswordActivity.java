/*
 * Lets the signed-in user change their password on the server. onCreate restores the user from the
 * "userObject" preference with Gson, sets up the toolbar and calls init. In init the button runs
 * local checks before starting ChangePasswordAsync, which posts the employee id, device id and
 * both passwords to the "changepassword" API. It reads data.status and data.message from the
 * reply. On success the new password is saved under "user_pass", and closing the dialog leaves the
 * screen. Update checks and the download menu item share Global.isUpdatesAvailable as in the other
 * screens.
 */
package com.obtezo.itimepunchplus;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import com.google.gson.Gson;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.backgroundservices.CheckForUpdate;
import com.obtezo.backgroundservices.ConnectivityReceiver;
import com.obtezo.backgroundservices.ManualServerToServerAsync1;
import com.obtezo.global.Global;
import com.obtezo.global.PasswordValidator;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ChangepasswordActivity extends AppCompatActivity implements CheckForUpdateListener, UpdateDownloadedListener, ConnectivityReceiver.ConnectivityReceiverListener {
	Toolbar toolbar;
	TextView tvoldpassword, tvnewpassword,tvconfirmnewpassword;
	EditText edoldpassword, ednewpassword,edconfirmnewpassword;
	Button btnchangepassword;
	/**
	 * Stays null when the "userObject" preference is empty; ChangePasswordAsync reads
	 * employee.emp_id from it.
	 */
	UserInfo _userObject = null;
	ImageView mInfoImg;
	PasswordValidator validator = new PasswordValidator();
	private MenuItem downloadItem;
	private MenuItem internetItem;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_change_password);
		String json = Global.getPreference("userObject", "");
		if (!json.equals("")) {
			_userObject = new Gson().fromJson(json, UserInfo.class);
		}
		setActionBar();
		init();
	}

	public void setActionBar() {
		toolbar = (Toolbar) findViewById(R.id.app_bar);
		setSupportActionBar(toolbar);
		getSupportActionBar().setDisplayHomeAsUpEnabled(true);
		TextView tvtitle = (TextView) toolbar.findViewById(R.id.tvtitle);
		// The built-in title is hidden so that only the custom tvtitle view in the toolbar shows
		// the screen title.
		getSupportActionBar().setDisplayShowTitleEnabled(false);
		tvtitle.setText(getResources().getString(R.string.txt_title_change_password));
	}

	@Override
	public void onBackPressed() {
		super.onBackPressed();
		// The exit animation is applied after the back navigation has started.
		Global.activityexitAnim(ChangepasswordActivity.this);
	}
	public void init(){
		tvoldpassword = (TextView) findViewById(R.id.tvoldpassword);
		edoldpassword = (EditText) findViewById(R.id.edoldpassword);
		tvnewpassword = (TextView) findViewById(R.id.tvnewpassword);
		ednewpassword = (EditText) findViewById(R.id.ednewpassword);
		tvconfirmnewpassword = (TextView) findViewById(R.id.tvconfirmnewpassword);
		edconfirmnewpassword = (EditText) findViewById(R.id.edconfirmnewpassword);
		btnchangepassword = (Button) findViewById(R.id.btnchangepassword);
		mInfoImg = (ImageView) findViewById(R.id.info_img);
		// Each input is paired with its label view through Global.setTextWatcher.
		Global.setTextWatcher(this,edoldpassword, tvoldpassword);
		Global.setTextWatcher(this,ednewpassword, tvnewpassword);
		Global.setTextWatcher(this,edconfirmnewpassword, tvconfirmnewpassword);

		btnchangepassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// The checks run in order and only the first failure is shown. For example, old
				// "abc", new "abc" and confirm "abd" report that old and new match, not the
				// mismatch. Comparisons are exact with no trimming, so a space counts as filled.
				if (edoldpassword.getText().toString().equals("") || ednewpassword.getText().toString().equals("")
					||	edconfirmnewpassword.getText().toString().equals("")) {

					Global.showAlertDialog(
							ChangepasswordActivity.this,
							getResources().getString(R.string.txt_please_fill_all_detail));
				} else if (edoldpassword.getText()
						.toString().equals(
								ednewpassword.getText()
										.toString())) {

					Global.showAlertDialog(
							ChangepasswordActivity.this,
							getResources().getString(R.string.txt_old_new_pass_not_match));

				} else if (!ednewpassword.getText().toString().equals(edconfirmnewpassword.getText().toString())) {

					Global.showAlertDialog(
							ChangepasswordActivity.this,
							getResources().getString(R.string.txt_password_not_match));

				}else{
					new ChangePasswordAsync().execute();
				}

			}
		});
		mInfoImg.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only shows the password rules text; OK just dismisses it.
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ChangepasswordActivity.this);
				builder.setMessage(R.string.password_must_be_lessthan_6_and_no_more_than_letter);
				builder.setTitle(getResources().getString(
						R.string.txt_title));
				builder.setPositiveButton(
						getResources().getString(R.string.txt_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(DialogInterface dialog,
												int which) {
								dialog.dismiss();
							}
						});
				builder.create().show();
			}
		});
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.clear();
		getMenuInflater().inflate(R.menu.menu_fragments, menu);
		// Items are taken by position, 0 for download and 1 for the internet check, as in the
		// fragment.
		downloadItem = menu.getItem(0);
		internetItem = menu.getItem(1);
		if(Global.isUpdatesAvailable){
			menu.getItem(0).setVisible(true);
		}
		else{
			menu.getItem(0).setVisible(false);
		}
		return true;
	}
	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// Handle item selection
		switch (item.getItemId()){
			case R.id.check_internet:
				Global.showAlertDialog(this,getResources().getString(R.string.txt_network_error));
				break;
			case R.id.menu_download:
				new ManualServerToServerAsync1( this,this).execute();
				break;
			// The toolbar's up arrow acts like back, including the exit animation.
			case android.R.id.home:
				onBackPressed();
				break;
			default:
				break;
		}

		return super.onOptionsItemSelected(item);
	}

	public boolean isInternetConnected(Context ctx) {
		ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo mobileInfo = connectivityMgr.getActiveNetworkInfo();
		return (mobileInfo != null && mobileInfo.isConnectedOrConnecting());
	}
	@Override
	public void onNetworkConnectionChanged(boolean isConnected) {
		// The argument is not used; connectivity is asked again, and a connection starts a manual
		// sync.
		boolean connected = ConnectivityReceiver.isConnected(this);
		Log.v("internet", ":" + connected);

		if(connected)
			new ManualServerToServerAsync1( this,this).execute();

	}

	@Override
	protected void onResume() {
		super.onResume();

	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	private BroadcastReceiver mMessageReceiver1 = new BroadcastReceiver() {
		@Override
		public void onReceive(Context context, Intent intent) {
			onStart();

		}
	};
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
	public void updateDownloaded(boolean flag) {
		// On a completed download the flag is cleared and onStart reruns, which starts a new
		// update check.
		if(flag){
			Global.isUpdatesAvailable = false;
			downloadItem.setVisible(false);
			onStart();
		}
	}
	@Override
	protected void onStart() {
		super.onStart();
		// Unlike the fragment, this does not check the "call_checkforupdate_api" preference; it
		// checks on every start while no update is flagged.
		if (!Global.isUpdatesAvailable)
			new CheckForUpdate(this, this).execute();
		if (downloadItem != null)
			downloadItem.setVisible(Global.isUpdatesAvailable);

	}
	/**
	 * message and status are filled by processResponse on the worker thread and read in
	 * onPostExecute; message doubles as the error marker "Err".
	 */
	class ChangePasswordAsync extends AsyncTask<Void, Void, Void> {
		String message = "";
		boolean status = false;
		private Map<String, String> responseMap;
		String responseString = "";
		String stroldPassword = "", strnewPassword = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The texts are read here on the UI thread because doInBackground runs on a worker
			// thread and must not touch views.
			stroldPassword = edoldpassword.getText().toString();
			strnewPassword = ednewpassword.getText().toString();
			// Shown until onPostExecute dismisses it, whatever the outcome.
			Global.showProgressDialog(ChangepasswordActivity.this);
		}

		@Override
		protected Void doInBackground(Void... arg0) {

			try {
				List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();
				nameValuePairs.add(new BasicNameValuePair("emp_id", _userObject.employee.emp_id));
				// The device id comes from the "PREF_DEVICE_UID" preference, sent as "" when it
				// was never stored.
				nameValuePairs.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
				nameValuePairs.add(new BasicNameValuePair("oldPassword", stroldPassword));
				nameValuePairs.add(new BasicNameValuePair("newPassword", strnewPassword));
				responseMap = ApiFunctions.getResponseString("changepassword", nameValuePairs, true);

				responseString = responseMap.get("ResponseString");
				if (responseMap != null)
					processResponse(responseString);
			} catch (InterruptedException e) {
				message = "Err";
			} catch (Exception e) {
				message = "Err";
				e.printStackTrace();
			}

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {

			super.onPostExecute(result);
			Global.dismissProgressDialog();

			// "Err" is checked first, so a failure shows the network error even if status was
			// already set true.
			if (message.startsWith("Err")) {
				Global.showAlertDialog(
						ChangepasswordActivity.this,
						getResources().getString(
								R.string.txt_network_error));

			} else if (status) {
				// The stored password is replaced only after the server reports success.
				Pref.setValue(ChangepasswordActivity.this, "user_pass", strnewPassword);
				AlertDialog.Builder builder = new AlertDialog.Builder(
						ChangepasswordActivity.this);
				builder.setTitle(getResources().getString(
						R.string.txt_title));
				builder.setMessage(message);
				builder.setPositiveButton(
						getResources().getString(
								R.string.txt_ok),
						new DialogInterface.OnClickListener() {
							@Override
							public void onClick(
									DialogInterface dialog,
									int which) {
								dialog.dismiss();
								// The screen closes only after the user dismisses the success
								// message.
								ChangepasswordActivity.this
										.onBackPressed();
							}
						});
				builder.create().show();


			} else {
				Global.showAlertDialog(ChangepasswordActivity.this,
						message);
			}

		}

		/**
		 * Expects a body like {"data":{"status":true,"message":"..."}}. optBoolean gives false
		 * when status is missing or not a boolean, while getString throws when message is missing;
		 * status is assigned first, but the thrown error makes message "Err", so the network error
		 * is shown.
		 */
		public void processResponse(String response) throws JSONException {
			JSONObject mainObject = new JSONObject(response);
			
			JSONObject dataObj = mainObject.getJSONObject("data");
			status = dataObj.optBoolean("status");
			message = dataObj.getString("message");

		}

	}
}
