/*
 * Uploads the GPS points queued in the store_gps_location_list preference to the server's
 * addmultiplelocation endpoint and, on code 200, removes the sent points from that queue.
 * doInBackground reads the user and login key from stored preferences, records the queued text and
 * point count it sends, posts them, and lets processResponse keep the answer's data object, status
 * and message. onPostExecute compares the current queue with what was sent and reports other codes
 * through toasts or dashboard dialogs.
 */
package com.obtezo.backgroundservices;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SendGpsLocationAsync extends AsyncTask<Void, Void, Void> {
	/**
	 * status holds the server's status as text, so onPostExecute tells true, false and any other
	 * value apart; it stays false when no answer was processed.
	 */
	String message = "", status = "false", responseString = "", login_key;
	Context context;
	JSONObject json;
	private Map<String, String> responseMap;
	String stroldPassword = "", strnewPassword = "";
	UserInfo _userInfo = null;
	/**
	 * Snapshot of the queue at send time, so points added while the request runs survive the
	 * clean-up.
	 */
	String sentGpsList = "";
	int sentGpsCount = 0;

	public SendGpsLocationAsync(Context context) {

		this.context = context;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			Gson gson = new Gson();
			if (!Global.getPreference("userObject", "").equals("")) {
				this._userInfo = null;
				this._userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);

				if (Global.getPreference("IS_LOGIN", false)) {

					// login_key stays null unless the user is logged in and has a non-empty key.
					if (_userInfo.employee.login_key.length() != 0) {
						login_key = _userInfo.employee.login_key;
					}
				}
			}
			
			String store_gps_location_list = (Pref.getValue(context,"store_gps_location_list", ""));
			// An empty queue makes this parse throw, so nothing is sent, message becomes Err, json
			// stays null and onPostExecute shows nothing.
			JSONObject gps_json_object = new JSONObject(store_gps_location_list);
			JSONArray gps_json_array = gps_json_object.getJSONArray("location_value");
			sentGpsList = store_gps_location_list;
			sentGpsCount = gps_json_array.length();
			
			
			List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();

			nameValuePair.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
			nameValuePair.add(new BasicNameValuePair("emp_id", _userInfo.employee.emp_id));
			nameValuePair.add(new BasicNameValuePair("login_key", login_key));
			nameValuePair.add(new BasicNameValuePair("gpsstring", ""+gps_json_array));
			Log.e("TestTimer", " gpsstring  " + gps_json_array);

			Log.v("responseString", "gpsstring:" + gps_json_array + "--");
			responseMap = ApiFunctions.getResponseString("addmultiplelocation", nameValuePair, true);

			responseString = responseMap.get("ResponseString");

			if (responseMap != null)
				processResponse(responseString);

		}

		catch (InterruptedException e) {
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
		
		if (status.equals("true")) {
			
			try {
			String responseCode = json.getString("responseCode");
			
			if (responseCode.equals("200")) {
				// stored locations were sent, clear them and keep any added since they were read
				String current_list = Pref.getValue(context,"store_gps_location_list", "");
				// An unchanged queue is simply cleared; otherwise the newer points are taken to
				// follow the sent ones in the array.
				if (current_list.equals(sentGpsList)) {
					Pref.setValue(context,"store_gps_location_list", "");
				} else {
					JSONObject current_object = new JSONObject(current_list);
					JSONArray current_array = current_object.getJSONArray("location_value");
					JSONArray remaining = new JSONArray();
					// Example: 3 points were sent and the queue now holds 5, so the loop starts at
					// index 3 and keeps the 2 newer points.
					for (int i = sentGpsCount; i < current_array.length(); i++) {
						remaining.put(current_array.get(i));
					}
					current_object.put("location_value", remaining);
					Pref.setValue(context,"store_gps_location_list", current_object.toString());
				}
				
			}else if(responseCode.equals("303")) {
				// The queue is kept when the key has expired.
				Toast.makeText(context, R.string.login_key_expired, Toast.LENGTH_LONG).show();
			}
			
			
		} catch (JSONException e) {
			e.printStackTrace();
		}
			
		
		} else if (status.equals("false")) {

			try {
				// json is null when the failure came before processResponse, and then nothing is
				// shown.
				if (json != null) {
					String responseCode = json.getString("responseCode");
					if (responseCode.length() > 0) {
						if (responseCode.equals("303")) {
							
							Toast.makeText(context, R.string.login_key_expired, Toast.LENGTH_LONG).show();

						} else if (responseCode.equals("403")) {
							DashboardFragment.showDialogUpgrade(message, context);
							
						} else if (responseCode.equals("603")) {
							DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);
							

						}else {
							Toast.makeText(context, message, Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					}
				}
			} catch (JSONException e) {
				e.printStackTrace();
			}
		} else {

			// Reached for a status value other than true or false.
			Toast.makeText(context, message, Toast.LENGTH_LONG).show();

		}
	}

	public void processResponse(String responseString) throws JSONException {

		JSONObject response = new JSONObject(responseString);
		json = response.getJSONObject("data");
		status = json.getString("status");
		message = json.getString("message");
		
		Log.e("responseString", "" + json + " "+status);
	}

}
