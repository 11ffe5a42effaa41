/*
 * Runs one request off the main thread to the check-for-updates endpoint, sending the employee id
 * and the stored last-sync value, and reports a yes or no to the listener on the main thread.
 * doInBackground fills isUpdate and message, and onPostExecute reads them. Any failure sets
 * message to "Err", and then the listener is not called at all.
 */
package com.obtezo.backgroundservices;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.obtezo.apifunctions.Api;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.CheckForUpdateListener;
import com.obtezo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONObject;

/**
 * Asks the server whether it holds records changed since the last sync (by another device of the
 * employee or by the boss), and tells the listener, which then offers the download (manual sync).
 */
public class CheckForUpdate extends AsyncTask<Void, Void, Void> {
	Context context;
	CheckForUpdateListener listener;
	/**
	 * Stays false unless every condition in the response check holds.
	 */
	boolean isUpdate = false;
	String message = "";

	public CheckForUpdate(Context context, CheckForUpdateListener listener) {
		this.context = context;
		this.listener = listener;
	}

	@Override
	protected Void doInBackground(Void... params) {
		try {
			UserInfo _userInfo = new Gson().fromJson(Global.getPreference("userObject", ""), UserInfo.class);
			List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
			nameValuePair.add(new BasicNameValuePair("emp_id", _userInfo.employee.emp_id));
			// When no sync has been stored, the fixed default string is sent instead.
			nameValuePair.add(new BasicNameValuePair("last_sync", Global.getPreference("LAST_SYNC", "0000000")));
			Map<String, String> responseMap = ApiFunctions.getResponseString(Api.CheckForUpdates, nameValuePair, true);
			JSONObject data = new JSONObject(responseMap.get("ResponseString")).getJSONObject("data");
			message = data.getString("message");
			// True only when status is true, responseCode is 200 and is_update is the string "1".
			// A false status or any other code reports no update. A missing responseCode or
			// is_update key throws and is handled as an error.
			isUpdate = data.optBoolean("status") && data.getInt("responseCode") == 200
					&& data.getString("is_update").equals("1");
		} catch (Exception e) {
			message = "Err";
			e.printStackTrace();
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		super.onPostExecute(result);
		Log.d("CheckForUpdate", message);
		// On an error the result is only logged, so a failed check leaves the caller with no
		// answer.
		if (!message.startsWith("Err")) {
			listener.isUpdated(isUpdate);
		}
	}
}
