/*
 * Asks the server's sendpush endpoint, in the background, to send a push of the given type for
 * this device, which is identified by the stored device UID. The reply is only logged:
 * processResponse writes it to the log, and onPostExecute logs status unless an exception set
 * message to Err.
 */
package com.obtezo.backgroundservices;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.google.gson.Gson;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.model.UserInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;

public class SendPush extends AsyncTask<Void, Void, Void> {
	Context context;
	String message = "";
	boolean status = false;
	String responseString = "", type;
	private Map<String, String> responseMap;
	UserInfo _userInfo = null;

	public SendPush(Context context, String type) {

		String userObject = Global.getPreference("userObject", "");
		this.context = context;
		this.type = type;

		if (!userObject.equals("")) {
			_userInfo = new Gson().fromJson(userObject, UserInfo.class);
		}

	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();
	}

	@Override
	protected Void doInBackground(Void... params) {

		try {

			List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
			nameValuePair.add(new BasicNameValuePair("deviceuid", Global.getPreference("PREF_DEVICE_UID", "")));
			nameValuePair.add(new BasicNameValuePair("type", type));

			responseMap = ApiFunctions.getResponseString("sendpush", nameValuePair, true);
			responseString = responseMap.get("ResponseString");

			// processResponse only logs, so the answer changes no state here.
			if (responseMap != null)
				processResponse(responseString);

		}

		catch (InterruptedException e) {
			// Any failure, including an interruption, sets message to Err and suppresses the
			// status log line.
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

		if (!message.startsWith("Err")) {
			Log.d("status", "" + status);

		}

	}

	public void processResponse(String responseString) throws JSONException {

		Log.d("Response string : ", responseString);

	}

}
