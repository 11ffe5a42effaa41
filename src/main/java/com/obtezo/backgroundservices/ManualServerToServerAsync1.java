/*
 * Sends rows from seven local tables to the server's sync endpoint and writes the reply back into
 * the device. A constructor reads the tables through DBFunctions into one Gson JSON string.
 * doInBackground posts that string with the employee id, GPS position, last sync stamp and device
 * UID. processResponse then writes the returned rows to the database, refreshes the stored user
 * object and sets status, message, responseCode and isLogout, and company and employee flags are
 * copied into preferences. onPostExecute runs on the UI thread and chooses one dialog or listener
 * call from those fields; the context must be an Activity for the buttons that finish it.
 */
package com.obtezo.backgroundservices;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.database.DBConnect;
import com.obtezo.database.DBFunctions;
import com.obtezo.global.GPSTracker2;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.GetStartedActivity;
import com.obtezo.itimepunchplus.ItimepunchApplication;
import com.obtezo.itimepunchplus.LoginActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdateDownloadedListener;
import com.obtezo.model.CashadvancesObject;
import com.obtezo.model.ExpenseObject;
import com.obtezo.model.JobtimetrackingObject;
import com.obtezo.model.OvertimehourObject;
import com.obtezo.model.SubJobTimeTrackingObject;
import com.obtezo.model.TimeTrackingObject;
import com.obtezo.model.UserInfo;
import com.obtezo.model.VacationSickObject;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ManualServerToServerAsync1 extends AsyncTask<Void, Void, Void> {
	/**
	 * Holds the server's message, or Err after any exception in doInBackground; onPostExecute
	 * checks the Err prefix before it checks status.
	 */
	String message = "";
	boolean status = false;
	String responseString = "";
	Context context;
	String jsonStr = "";
	private Map<String, String> responseMap;
	String userJson = "";
	UserInfo _userInfo = null;
	/**
	 * Both stay 0.0 unless the two-argument constructor found GPS enabled and a location
	 * available; they are sent as text such as 0.0.
	 */
	double latitude = 0.0, longitude = 0.0;
	GPSTracker2 gpsCurrentLocation;
	int responseCode = 0;
	UpdateDownloadedListener udListener = null;
	/**
	 * Set by processResponse: 1 when a successful answer carries code 303, 2 when a failed one
	 * carries 402, otherwise 0; onPostExecute tests it before anything else.
	 */
	private int isLogout = 0;

	/**
	 * The table read happens here on the calling thread, so the upload holds the rows as they were
	 * at construction, not at execute; this form reads no GPS and sets no listener.
	 */
	public ManualServerToServerAsync1(Context context) {

		userJson = Global.getPreference("userObject", "");
		this.context = context;

		if (!userJson.equals("")) {
			_userInfo = new Gson().fromJson(userJson, UserInfo.class);
		}

		// here we create map and add all the modelobeject class with table name
		// as key
		Map<String, Object> tableMap = new HashMap<>();
		// Keys are the table names sent to the server and passed to DBFunctions, each paired with
		// a model instance of that table's type.
		tableMap.put("jobs", new JobtimetrackingObject());
		tableMap.put("advances", new CashadvancesObject());
		tableMap.put("expenses", new ExpenseObject());

		tableMap.put("job_time_tracking", new SubJobTimeTrackingObject());

	
		tableMap.put("leaves", new VacationSickObject());
		tableMap.put("overtime", new OvertimehourObject());
		tableMap.put("time_tracking", new TimeTrackingObject());

		Map<String, Map<String, ArrayList<Object>>> dataMap = new HashMap<>();
		// dataMap contains tablename as a key and hash map as a data value
		Map<String, ArrayList<Object>> SyncDataMap;

		// here we check for all the modelOnject related tableName and return
		// the related data
		for (Map.Entry<String, Object> tableName : tableMap.entrySet()) {
			SyncDataMap = new HashMap<>();
			// Each table's result is a map of lists; Gson turns dataMap into one JSON object keyed
			// by table name, in HashMap order.
			HashMap<String, ArrayList<Object>> arr = DBFunctions.GetSyncBlockDataGUID(tableName.getKey(), tableName.getValue());
			dataMap.put(tableName.getKey(), arr);
		}

		jsonStr = (new Gson()).toJson(dataMap);

	}

	/**
	 * Same table read as the one-argument form, plus a single GPS reading and the listener that is
	 * told after a good sync.
	 */
	public ManualServerToServerAsync1(Context context, UpdateDownloadedListener udListener) {

		gpsCurrentLocation = new GPSTracker2(context);

		// Latitude and longitude are taken only when GPS is enabled and a fix can be had;
		// otherwise both stay 0.0.
		if (gpsCurrentLocation.isGPSEnable()) {
			if (gpsCurrentLocation.canGetLocation()) {
				latitude = gpsCurrentLocation.getLatitude();
				longitude = gpsCurrentLocation.getLongitude();
			}
		}

		userJson = Global.getPreference("userObject", "");
		this.udListener = udListener;
		this.context = context;

		if (!userJson.equals("")) {
			_userInfo = new Gson().fromJson(userJson, UserInfo.class);
		}

		// here we create map and add all the modelobeject class with table name
		// as key
		Map<String, Object> tableMap = new HashMap<>();
		tableMap.put("jobs", new JobtimetrackingObject());
		tableMap.put("advances", new CashadvancesObject());
		tableMap.put("expenses", new ExpenseObject());

		tableMap.put("job_time_tracking", new SubJobTimeTrackingObject());
		tableMap.put("leaves", new VacationSickObject());
		tableMap.put("overtime", new OvertimehourObject());
		tableMap.put("time_tracking", new TimeTrackingObject());

		Map<String, Map<String, ArrayList<Object>>> dataMap = new HashMap<>();
		// dataMap contains tablename as a key and hash map as a data value
		Map<String, ArrayList<Object>> SyncDataMap;

		// here we check for all the modelOnject related tableName and return
		// the related data
		for (Map.Entry<String, Object> tableName : tableMap.entrySet()) {
			SyncDataMap = new HashMap<>();
			HashMap<String, ArrayList<Object>> arr = DBFunctions.GetSyncBlockDataGUID(tableName.getKey(), tableName.getValue());
			dataMap.put(tableName.getKey(), arr);
		}

		jsonStr = (new Gson()).toJson(dataMap);

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		isLogout = 0;
		Log.d("Sync started", "true");
		// The progress dialog opened here is closed first thing in onPostExecute, whatever the
		// outcome.
		Global.showProgressDialog(context);
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
			// With no stored user, _userInfo is null, this dereference throws, and the generic
			// catch sets message to Err.
			nameValuePair.add(new BasicNameValuePair("emp_id", _userInfo.employee.emp_id));

			// add parameter json_string data here
			nameValuePair.add(new BasicNameValuePair("data", jsonStr));
			nameValuePair.add(new BasicNameValuePair("gpslat", "" + latitude));
			nameValuePair.add(new BasicNameValuePair("gpslong", "" + longitude));
			// Always sent as 0 here, independent of the isLogout field.
			nameValuePair.add(new BasicNameValuePair("isLogout", "0"));

			// The stamp processResponse saved from the previous successful answer; before any, the
			// default 0000000 is sent.
			String last_sync = Global.getPreference("LAST_SYNC", "0000000");
			nameValuePair.add(new BasicNameValuePair("last_sync", last_sync));
			nameValuePair.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
			responseMap = ApiFunctions.getResponseString("sync", nameValuePair, true);
			responseString = responseMap.get("ResponseString");
			// processResponse must run first because it sets status; the block below parses the
			// same response again only when status is true.
			if (responseMap != null)
				processResponse(responseString);
			String sound_notification = null;
			String is_report_enable = null;
			String is_log_enabled=null;
			if (this.status) {
				JSONObject mainObject = new JSONObject(responseString);
				JSONObject datanNode = mainObject.getJSONObject("data");
				JSONObject syncdata = datanNode.getJSONObject("syncData");

				JSONArray company = syncdata.optJSONArray("company");
				if (company != null) {
					for (int i = 0; i < company.length(); i++) {
						JSONObject c = company.getJSONObject(i);
						// optString gives an empty string for a missing key, so the preference is
						// written for each company entry and the last entry wins.
						sound_notification = c.optString("sound_notification");
						if (sound_notification != null) {
							Pref.setValue(context, "sound_notification", sound_notification);
							Log.v("responseString", "" + sound_notification + "-----");
						}
					}
				}

				JSONArray userdetails = syncdata.optJSONArray("employee");
				if (userdetails != null) {
					for (int i = 0; i < userdetails.length(); i++) {
						JSONObject c = userdetails.getJSONObject(i);
						is_report_enable = c.optString("is_report_enable");
						if (is_report_enable != null) {
							Pref.setValue(context, "is_report_enable", is_report_enable);
						}
						 // getString throws when is_log_enabled is missing; the outer catch then
						 // sets message to Err, and unless isLogout was set, onPostExecute shows
						 // the error dialog although processResponse has already stored the rows.
						 is_log_enabled=c.getString("is_log_enabled");
						if((is_log_enabled).equalsIgnoreCase("1")){
							Pref.setValue(context, "PREF_IS_LOG_ENABLED_MP","1");
							// With logging on, the whole sync answer is sent as a Mixpanel Sync
							// event.
							ItimepunchApplication.mixpanel.track("Sync", mainObject);
						}else{
							Pref.setValue(context, "PREF_IS_LOG_ENABLED_MP","0");
						}
					}
				}
			}

		} catch (InterruptedException e) {
			// An interruption is reported like any other failure, only without a stack trace.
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

		// Branch order matters: logout states 1 and 2 win over an Err message, and Err wins over
		// status, so an answer that set status true and then failed later in doInBackground still
		// shows the error dialog.
		if (isLogout == 1) {
			try {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setMessage(R.string.txt_you_are_currently_logged_into_another_device);
				builder.setTitle(context.getResources().getString(R.string.txt_title));
				builder.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {

					@Override
					public void onClick(DialogInterface dialog, final int which) {
						Intent myIntent = new Intent(context, GetStartedActivity.class);
						context.startActivity(myIntent);
						((Activity) context).finish();
						Global.activityenterAnim(context);
						dialog.dismiss();
					}
				});
				AlertDialog alert = builder.create();
				// Not cancelable, so OK is the only way out: it opens GetStartedActivity and
				// finishes the current Activity.
				alert.setCancelable(false);
				alert.show();
			} catch (Exception ex) {
				ex.printStackTrace();
			}

		} else if (isLogout == 2) {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);

			// Setting Dialog Message
			alertDialog.setMessage(message);
			alertDialog.setTitle(context.getResources().getString(R.string.txt_title));
			// Setting Positive "Yes" Button
			alertDialog.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, final int which) {
					Intent myIntent = new Intent(context, GetStartedActivity.class);
					context.startActivity(myIntent);
					((Activity) context).finish();
					Global.activityenterAnim(context);
					dialog.dismiss();
				}
			});

			AlertDialog alert = alertDialog.create();
			alert.setCancelable(false);
			alert.show();


		} else if (message.startsWith("Err")) {

			AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
			alertDialog.setTitle(context.getResources().getString(R.string.txt_title));
			// Generic error text; this dialog is cancelable and its button only closes it.
			alertDialog.setMessage(context.getResources().getString(R.string.txt_error));
			alertDialog.setPositiveButton(context.getResources().getString(R.string.txt_ok), new DialogInterface.OnClickListener() {

				public void onClick(DialogInterface dialog, final int which) {
					dialog.dismiss();
				}
			});

			AlertDialog alert = alertDialog.create();

			alert.show();

		} else if (status) {

			// This test stands apart from the 603/else pair below, so a 401 shows the logout
			// dialog and also runs the else branch that clears the update flag and calls the
			// listener.
			if (responseCode == 401) {
				AlertDialog.Builder builder = new AlertDialog.Builder(context);
				builder.setTitle(context.getResources().getString(R.string.txt_title));
				builder.setMessage(message);
				builder.setPositiveButton(context.getResources().getString(R.string.txt_logout), new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, final int which) {
						dialog.dismiss();

						// Logging out here clears only the IS_LOGIN flag and starts LoginActivity
						// on a fresh task.
						Global.storePreference("IS_LOGIN", false);
						Intent intent = new Intent(context, LoginActivity.class);
						intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
						context.startActivity(intent);
						((Activity) context).finish();
					}
				});
				builder.create().show();
			}

			if (responseCode == 603) {

				HomeActivity.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);

			} else {

				// Any successful code other than 603 clears the pending-updates flag and tells the
				// listener, if one was given, true.
				Global.isUpdatesAvailable = false;
				if (this.udListener != null) {
					this.udListener.updateDownloaded(true);
				}
			}

		} else {

			// Reached when status is false with no logout state and no Err, for example a failure
			// code other than 402.
			Log.d("Sync completed", "" + status);
		}

	}

	/**
	 * Writes each row of each table of a sync answer's syncData into the local database
	 * (DBConnect.updateJSON); the employee entry is left out.
	 */
	public static void storeRows(JSONObject orderObj) {
		JSONArray jsonArray = null;
		// Tables are handled in the object's key order; a JSONException on one row ends that table
		// at that row, with earlier rows already written, while later tables still run.
		Iterator<String> iter = orderObj.keys();

		// here we iterate for all the table
		while (iter.hasNext()) {
			String key = iter.next();

			// we exclude employee table here
			if (key.equals("employee")) {
				continue;
			}
			try {
				jsonArray = orderObj.getJSONArray(key);

				// here we iterate for all the and update the server data to
				// local database
				for (int k = 0; k < jsonArray.length(); k++) {
					JSONObject singleLocation = jsonArray.getJSONObject(k);
					DBConnect.updateJSON(key, singleLocation);
				}
			} catch (JSONException e) {
				// keys whose value is not an array are skipped
			}

		}
	}

	public void processResponse(String responseString) throws JSONException {

		// status, message and responseCode are read first; getString and getInt throw when message
		// or responseCode is absent, which turns into Err in doInBackground.
		JSONObject response = new JSONObject(responseString);
		JSONObject data = response.getJSONObject("data");
		this.status = data.optBoolean("status");
		message = data.getString("message");
		responseCode = data.getInt("responseCode");

		if (status) {
			// istrustable is saved into the stored user object before the 200 branch reloads that
			// object, so the later merge keeps it.
			String istrustable = data.getString("istrustable");
			UserInfo _userInfo = new Gson().fromJson(Global.getPreference("userObject", ""), UserInfo.class);
			_userInfo.istrustable = istrustable;

			Global.storePreference("userObject", new Gson().toJson(_userInfo));

			// This stamp is what the next sync sends as last_sync.
			Global.storePreference("LAST_SYNC", data.getString("last_sync"));

			// Runs for every successful answer, before the code-specific branches; the employee
			// entry is merged into the user object below, and only for code 200.
			storeRows(data.getJSONObject("syncData"));

		}
		if (status && responseCode == 200) {
			try {
				JSONObject syncdata = data.getJSONObject("syncData");
				JSONArray jArray = syncdata.getJSONArray("employee");
				// Only the first employee and first company entries are used; a missing field
				// makes getString throw, and the catch leaves the user object as it was after the
				// istrustable update, because the store comes last.
				JSONObject employee = jArray.getJSONObject(0);

				JSONArray jArray1 = syncdata.getJSONArray("company");
				JSONObject company = jArray1.getJSONObject(0);

				String userdata = Global.getPreference("userObject", "");
				JSONObject myobj = new JSONObject(userdata);
				myobj.getJSONObject("employee").put("emp_id", employee.getString("emp_id"));
				myobj.getJSONObject("employee").put("email", employee.getString("email"));
				myobj.getJSONObject("employee").put("cmp_id", employee.getString("cmp_id"));
				myobj.getJSONObject("employee").put("boss_id", employee.getString("boss_id"));
				myobj.getJSONObject("employee").put("job_id", employee.getString("job_id"));
				myobj.getJSONObject("employee").put("firstname", employee.getString("firstname"));
				myobj.getJSONObject("employee").put("lastname", employee.getString("lastname"));
				myobj.getJSONObject("employee").put("number", employee.getString("number"));
				myobj.getJSONObject("employee").put("city", employee.getString("city"));
				myobj.getJSONObject("employee").put("zipcode", employee.getString("zipcode"));
				myobj.getJSONObject("employee").put("birthdate", employee.getString("birthdate"));
				myobj.getJSONObject("employee").put("role", employee.getString("role"));
				myobj.getJSONObject("employee").put("status", employee.getString("status"));
				myobj.getJSONObject("employee").put("pay_rate", employee.getString("pay_rate"));
				myobj.getJSONObject("employee").put("vacation_hour", employee.getString("vacation_hour"));
				myobj.getJSONObject("employee").put("sick_hour", employee.getString("sick_hour"));
				myobj.getJSONObject("employee").put("emp_earning", employee.getString("emp_earning"));
				myobj.getJSONObject("employee").put("vacation_left", employee.getString("vacation_left"));
				myobj.getJSONObject("employee").put("sick_left", employee.getString("sick_left"));
				myobj.getJSONObject("employee").put("timezone", employee.getString("timezone"));
				myobj.getJSONObject("employee").put("isRate", employee.getString("isRate"));
				myobj.getJSONObject("employee").put("isGps", employee.getString("isGps"));
				myobj.getJSONObject("employee").put("currency", employee.getString("currency"));
				myobj.getJSONObject("employee").put("overtime", employee.getString("overtime"));
				myobj.getJSONObject("employee").put("is_autolunch_enable", employee.getString("is_autolunch_enable"));
				myobj.getJSONObject("employee").put("autolunch_after", employee.getString("autolunch_after"));
				myobj.getJSONObject("employee").put("is_today_work_hours_show", employee.getString("is_today_work_hours_show"));

				// lunch_hour and mile_rate come from the company entry but are stored under
				// employee.
				myobj.getJSONObject("employee").put("lunch_hour", company.getString("lunch_hour"));
				myobj.getJSONObject("employee").put("mile_rate", company.getString("mile_rate"));
				myobj.getJSONObject("employee").put("android_gps_tracking", employee.getString("android_gps_tracking"));
				Global.storePreference("userObject", myobj.toString());
			} catch (Exception e) {
				e.printStackTrace();
			}
		} else if (status && responseCode == 303) {
			// A 303 on a successful answer logs the user out: the stored user and login flag are
			// cleared, and onPostExecute shows the other-device dialog.
			isLogout = 1;

			_userInfo = null;
			Global.storePreference("userObject", "");
			Global.storePreference("IS_LOGIN", false);

			try {
				Intent intent = new Intent(context, AlarmReceiver.class);
				// FLAG_NO_CREATE returns null when no matching broadcast PendingIntent exists, so
				// the alarm intent with request code 0 is fetched and cancelled only when one was
				// set.
				boolean isWorking = (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE) != null);
				if (isWorking == true) {

					PendingIntent recurringAlarmRemove = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					recurringAlarmRemove.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

		else if (!status && responseCode == 402) {

			// A 402 on a failed answer clears the same state as 303 but sets 2, so onPostExecute
			// shows the server's message instead.
			isLogout = 2;

			_userInfo = null;
			Global.storePreference("userObject", "");
			Global.storePreference("IS_LOGIN", false);

			try {
				Intent intent = new Intent(context, AlarmReceiver.class);
				boolean isWorking = (PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_NO_CREATE) != null);
				if (isWorking == true) {

					PendingIntent recurringAlarmRemove = PendingIntent.getBroadcast(context, 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);
					recurringAlarmRemove.cancel();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}

		}

	}

}
