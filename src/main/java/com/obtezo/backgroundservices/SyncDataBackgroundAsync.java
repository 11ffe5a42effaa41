/*
 * Uploads pending app data with GPS coordinates to the server's sync call and applies the reply
 * locally. The request carries a last-sync marker and asks for the full data set until the first
 * success. processResponse runs first, and its status gates everything after it. It stores the
 * trust flag and LAST_SYNC, writes every non-employee table of syncData into DBConnect, and merges
 * the first employee and company records into the stored userObject. doInBackground then copies
 * company and employee flags into preferences. onPostExecute reschedules the next sync through
 * HomeActivity.setsynctimer.
 */
package com.obtezo.backgroundservices;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.database.DBConnect;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.ItimepunchApplication;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("rawtypes")
public class SyncDataBackgroundAsync extends AsyncTask<Void, Void, Void> {

	/**
	 * message, status and responseCode are written by processResponse; status gates both the local
	 * writes and the preference updates in doInBackground.
	 */
	String message = "";
	boolean status = false;
	String responseString = "";
	int responseCode = 0;
	/**
	 * The caller's payload, sent unchanged as the data field.
	 */
	String jsonStr ="";
	String userJson ="";
	private Map<String, String> responseMap;
	UserInfo _userInfo = null;
	double latitude = 0.0, longitude = 0.0;
	Context context;

	public SyncDataBackgroundAsync(String data,Context context,
			double latitude, double longitude) {
		this.latitude = latitude;
		this.longitude = longitude;
		// If no user is stored, _userInfo stays null and the emp_id lookup in doInBackground
		// throws. The generic catch turns that into message "Err" before any request is made.
		userJson = Global.getPreference("userObject", "");
		jsonStr = data;
		this.context = context;
		if (!userJson.equals("")) {
			Gson gson = new Gson();
			_userInfo = gson.fromJson(userJson, UserInfo.class);
		}
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
		Log.d("Sync started", "true");
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			Log.d("==sync=", "--back");
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>();

			nameValuePairs.add(new BasicNameValuePair("emp_id",_userInfo.employee.emp_id));
			nameValuePairs.add(new BasicNameValuePair("data", jsonStr));
			// Coordinates are sent as text; 12.5 becomes "12.5", and the defaults give "0.0".
			nameValuePairs.add(new BasicNameValuePair("gpslat", "" + latitude));
			nameValuePairs.add(new BasicNameValuePair("gpslong", ""+ longitude));
			// isLogout is fixed at "0" for this task.
			nameValuePairs.add(new BasicNameValuePair("isLogout", "0"));

			// Until a successful sync stores the server's last_sync, the literal "0000000" is
			// sent.
			String last_sync = Global.getPreference("LAST_SYNC","0000000");
			nameValuePairs.add(new BasicNameValuePair("last_sync", last_sync));

			// Request the full data set until the first sync has succeeded
			if (Pref.getValue(context, "is_first_sync", "")
					.equals("")) {
				nameValuePairs.add(new BasicNameValuePair("allData", "1"));

			} else {
				nameValuePairs.add(new BasicNameValuePair("allData", "0"));
			}
			// PREF_DEVICE_UID is written by SupportAsync.doInBackground; until it is stored, an
			// empty string is sent.
			nameValuePairs.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
			Log.e("SyncData", "0000  " + nameValuePairs.toString());
			responseMap = ApiFunctions.getResponseString("sync",
					nameValuePairs, true);
			responseString = responseMap.get("ResponseString");
			Log.e("responsestring", responseString + "----");
			if (responseMap != null) {
				processResponse(responseString);
				// processResponse has already stored LAST_SYNC and the tables; this second pass
				// only copies flags from syncData into preferences.
				if (status) {
					JSONObject mainresJson = new JSONObject(responseString);
					JSONObject companyJsonObj;
					JSONObject syncData = mainresJson.getJSONObject("data")
							.getJSONObject("syncData");
					// optJSONArray yields null for an absent key, skipping the loop. Each company
					// record overwrites the previous one, so the last record's value is kept.
					JSONArray companyJsonArray = syncData.optJSONArray("company");
					if (companyJsonArray != null) {
						for (int j = 0; j < companyJsonArray.length(); j++) {
							companyJsonObj = companyJsonArray.getJSONObject(j);
							// optString returns "" rather than null for a missing key, so this
							// check always passes and a missing value is stored as an empty
							// string.
							String soundNotification = companyJsonObj.optString("sound_notification");
							if (soundNotification != null) {
								Pref.setValue(context, "sound_notification", soundNotification);
								Log.v("responseString", soundNotification+"-----");
							}
						}
					}
					JSONObject employeeObj;
					JSONArray employeeJsonArray = syncData.optJSONArray("employee");
					if (employeeJsonArray != null) {
						for (int j = 0; j < employeeJsonArray.length(); j++) {
							employeeObj = employeeJsonArray.getJSONObject(j);

							String isDateWiseReportEnable = employeeObj.optString("is_report_enable");
							if (isDateWiseReportEnable != null) {
								Pref.setValue(context, "is_report_enable", isDateWiseReportEnable);
							}
							// getString throws when is_log_enabled is missing, which skips the
							// remaining records and lands in the generic catch.
							String isLogEnable = employeeObj.getString("is_log_enabled");
							if (isLogEnable.equalsIgnoreCase("1")) {
								Pref.setValue(context, "PREF_IS_LOG_ENABLED_MP", "1");
								// When logging is on, the whole response object is tracked under
								// the event "Sync".
								ItimepunchApplication.mixpanel.track("Sync", mainresJson);
							} else {
								Pref.setValue(context, "PREF_IS_LOG_ENABLED_MP", "0");
							}
						}
					}
				}
			}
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
		// The next sync is scheduled whether or not this one succeeded, since nothing here checks
		// status.
		HomeActivity.setsynctimer(context);
		Log.d("==sync=", "--post");
	}

	public void processResponse(String responseString) throws JSONException {
		JSONObject response_json = new JSONObject(responseString);

		JSONObject data_obj = response_json.getJSONObject("data");
		status = data_obj.optBoolean("status");
		message = data_obj.getString("message");
		// responseCode is read with getInt, unlike in SupportAsync, so a reply without it throws
		// after status is already set. The caller's catch then skips its status block.
		responseCode = data_obj.getInt("responseCode");
		Log.e("SyncData", "ress    "+ data_obj.toString());
		if (status) {
			// istrustable is required on success. It is merged into the userObject re-read from
			// preferences, not into the _userInfo field, and saved before the tables are written.
			String istrustable = data_obj.getString("istrustable");
			Gson gson = new Gson();
			UserInfo _userInfo = gson
					.fromJson(
							Global.getPreference("userObject",
									""), UserInfo.class);
			_userInfo.istrustable = istrustable;
			Global.storePreference("userObject",
					gson.toJson(_userInfo));

			Global.storePreference("LAST_SYNC",
					data_obj.getString("last_sync"));
			JSONObject syncobj = data_obj.getJSONObject("syncData");

			// Every synced table except "employee" is written to the local database
			Iterator<?> syncKeys = syncobj.keys();
			while (syncKeys.hasNext()) {
				String key = (String) syncKeys.next();
				if (key.equals("employee"))
					continue;
				JSONArray jarray;
				try {
					jarray = syncobj.getJSONArray(key);
					for (int i = 0; i < jarray.length(); i++)
						DBConnect.updateJSON(key,
								jarray.getJSONObject(i));
				} catch (JSONException je) {
				}
			}


		}

		if (status) {
			try {
				// The first-sync marker is set before the merge, so the next request sends allData
				// 0 even if the merge below fails.
				Pref.setValue(context, "is_first_sync", "fill");
				JSONArray emplist = data_obj.getJSONObject("syncData")
						.getJSONArray("employee");
				JSONArray cmplist = data_obj.getJSONObject("syncData")
						.getJSONArray("company");
				// Only the first employee and first company records are used; an empty array
				// throws here and nothing is merged.
				JSONObject emp_data = emplist.getJSONObject(0);
				JSONObject cmp_data = cmplist.getJSONObject(0);
				// Starts from the userObject just saved with istrustable, so that value carries
				// over.
				JSONObject storeJson = new JSONObject(
						Global.getPreference("userObject", ""));
				storeJson.getJSONObject("employee").put("emp_id",
						emp_data.getString("emp_id"));
				storeJson.getJSONObject("employee").put("email",
						emp_data.getString("email"));
				storeJson.getJSONObject("employee").put("cmp_id",
						emp_data.getString("cmp_id"));
				storeJson.getJSONObject("employee").put("boss_id",
						emp_data.getString("boss_id"));
				storeJson.getJSONObject("employee").put("job_id",
						emp_data.getString("job_id"));
				storeJson.getJSONObject("employee").put("firstname",
						emp_data.getString("firstname"));
				storeJson.getJSONObject("employee").put("lastname",
						emp_data.getString("lastname"));
				storeJson.getJSONObject("employee").put("number",
						emp_data.getString("number"));
				storeJson.getJSONObject("employee").put("city",
						emp_data.getString("city"));
				storeJson.getJSONObject("employee").put("zipcode",
						emp_data.getString("zipcode"));
				storeJson.getJSONObject("employee").put("birthdate",
						emp_data.getString("birthdate"));
				storeJson.getJSONObject("employee").put("role",
						emp_data.getString("role"));
				storeJson.getJSONObject("employee").put("status",
						emp_data.getString("status"));
				storeJson.getJSONObject("employee").put("pay_rate",
						emp_data.getString("pay_rate"));
				storeJson.getJSONObject("employee").put("vacation_hour",
						emp_data.getString("vacation_hour"));
				storeJson.getJSONObject("employee").put("sick_hour",
						emp_data.getString("sick_hour"));
				storeJson.getJSONObject("employee").put("emp_earning",
						emp_data.getString("emp_earning"));
				storeJson.getJSONObject("employee").put("vacation_left",
						emp_data.getString("vacation_left"));
				storeJson.getJSONObject("employee").put("sick_left",
						emp_data.getString("sick_left"));
				storeJson.getJSONObject("employee").put("timezone",
						emp_data.getString("timezone"));
				storeJson.getJSONObject("employee").put("isRate",
						emp_data.getString("isRate"));
				storeJson.getJSONObject("employee").put("isGps",
						emp_data.getString("isGps"));
				storeJson.getJSONObject("employee").put("currency",
						emp_data.getString("currency"));
				storeJson.getJSONObject("employee").put("overtime",
						emp_data.getString("overtime"));
				storeJson.getJSONObject("employee").put(
						"is_autolunch_enable",
						emp_data.getString("is_autolunch_enable"));
				storeJson.getJSONObject("employee").put("autolunch_after",
						emp_data.getString("autolunch_after"));

				storeJson.getJSONObject("employee").put("is_today_work_hours_show",
						emp_data.getString("is_today_work_hours_show"));

				// lunch_hour and mile_rate come from the company record; every other merged field
				// comes from the employee record.
				storeJson.getJSONObject("employee").put("lunch_hour",
						cmp_data.getString("lunch_hour"));
				storeJson.getJSONObject("employee").put("mile_rate",
						cmp_data.getString("mile_rate"));

				storeJson.getJSONObject("employee").put("android_gps_tracking",
						emp_data.getString("android_gps_tracking"));
				// Saved only after every field is copied; any missing field throws before this
				// line, and the stored userObject keeps its earlier content.
				Global.storePreference("userObject",
						storeJson.toString());

			} catch (Exception e) {
				e.printStackTrace();
			}
		}

	}
}
