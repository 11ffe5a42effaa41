/*
 * Collects a sub job's title, rate, description, show-in-app flag and selected employees, then
 * posts them through the "createsubjob" API call. The selected employee IDs sit in the shared
 * static emp_list, which this screen clears on create, counts on resume and joins on save. Saving
 * validates the form, checks connectivity and runs AddSubjobAsync, which reads the login key from
 * the stored user object, sends the request and parses the "data" object into status and message.
 * On success it sets the "manage_sub_job" preference to "1" and closes; on failure the reply's
 * responseCode picks a dialog or a toast.
 */
package com.obtezo.ManageSubJob;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.adapter.FilterEmployeeListSubJobAdapter;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class AddSubJobForEmployeeFragment extends Activity {
	Context context;
	TextView tvJobtitle, tvJobrate, tvJobdesc, tvemp,txt_title,txt_save;
	ImageView img_left;
	TextView edtemp;
	EditText edJobtitle, edJobrate, edJobdesc;
	JSONObject json;
	String loginkey,show_in_app;
	UserInfo _userObject = null,  _userInfo = null;
	String selected_emp="";
	/**
	 * Static, so it outlives this Activity and is shared with other classes; onCreate clears it so
	 * a new screen does not start with an earlier selection.
	 */
	public static ArrayList<String> emp_list = new ArrayList<>();
	CheckBox ch_show_in_app;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_addsubjobtimetracking_emp);
		context = AddSubJobForEmployeeFragment.this;
		// Both the selection list and the adapter's static datalist are emptied so the form opens
		// with no employees chosen.
		emp_list.clear();
		if(FilterEmployeeListSubJobAdapter.datalist!=null){
			FilterEmployeeListSubJobAdapter.datalist.clear();
		}

		String userObject = Global.getPreference("userObject", "");
		if (!userObject.equals("")) {
			_userObject = new Gson().fromJson(userObject, UserInfo.class);
		}
		// init must run before the listeners below are attached, because it assigns txt_save,
		// edtemp and img_left, which would otherwise still be null.
		init();

		txt_save.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Reset on every tap so a second save does not append to the previous join; for
				// example, emp_list ["4","9"] yields "4,9".
				selected_emp="";
				if(emp_list.size()>0){
					for(int i=0;i<emp_list.size();i++){
						if(selected_emp.length()==0){
							selected_emp = emp_list.get(i);
						}
						else {
							selected_emp = selected_emp+ ","+emp_list.get(i);
						}
					}
				}else {
					Toast.makeText(context, R.string.First_select_employee, Toast.LENGTH_LONG).show();
					return;
				}
				// Each of the three fields must be non-blank after trimming; otherwise an alert
				// asks for all details and nothing is sent.
				if (!edJobrate.getText().toString().trim().equals("") && !edJobtitle.getText().toString().trim().equals("") && !edJobdesc.getText().toString().trim().equals("") && !edJobtitle.getText().toString().trim().startsWith(" ") && !edJobdesc.getText().toString().trim().startsWith(" ") && !edJobrate.getText().toString().trim().startsWith(" ")) {
					if(ch_show_in_app.isChecked()){
						show_in_app="1";
					}else {
						show_in_app="0";
					}
					Log.e("selected_emp",selected_emp+"=============");
					if (CheckInternet.isInternetConnected(context)) {
						new AddSubjobAsync().execute();
					}
					else{
						CheckInternet.make_toast(context);
					}
				} else {
					Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
				}
			}
		});

		edtemp.setOnClickListener(new OnOneOffClickListener() {
			@Override
			public void onSingleClick(View view) {
				// Stores "no" under "from_edit_sub_job" before opening the employee list from this
				// add screen.
				Pref.setValue(AddSubJobForEmployeeFragment.this,"from_edit_sub_job","no");
				Intent intent = new Intent(context, EmployeeListForSubJobActivity.class);
				intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
				startActivity(intent);
			}
		});

		img_left.setOnClickListener(new OnOneOffClickListener() {
			@Override
			public void onSingleClick(View view) {
				finish();
			}
		});
	}

	public void init() {
		edtemp = (TextView) findViewById(R.id.edtemp);

		edJobtitle = (EditText) findViewById(R.id.edJobtitle);
		edJobrate = (EditText) findViewById(R.id.edJobrate);
		edJobdesc = (EditText) findViewById(R.id.edJobdesc);

		tvJobtitle = (TextView) findViewById(R.id.tvJobtitle);
		tvJobrate = (TextView) findViewById(R.id.tvJobrate);
		tvJobdesc = (TextView) findViewById(R.id.tvJobdesc);
		txt_save = (TextView) findViewById(R.id.txt_save);
		tvemp = (TextView) findViewById(R.id.tvemp);
		img_left=(ImageView) findViewById(R.id.img_left);
		txt_title=(TextView) findViewById(R.id.txt_title);
		ch_show_in_app=(CheckBox) findViewById(R.id.ch_show_in_app);

		Global.setTextWatcher(context, edJobtitle, tvJobtitle);
		Global.setTextWatcher(context, edJobrate, tvJobrate);
		Global.setTextWatcher(context, edJobdesc, tvJobdesc);
		txt_title.setText("Add Sub Jobs");
		// The checkbox starts checked, so show_in_app defaults to "1" until save reads the box
		// again.
		ch_show_in_app.setChecked(true);
		show_in_app="1";
	}

	class AddSubjobAsync extends AsyncTask<Void, Void, Void> {

		/**
		 * status starts as "false" so any exception before parsing sends onPostExecute to the
		 * failure branch, where message reads "Err".
		 */
		String message = "", status = "false";
		String responseString = "";
		String stroldPassword = "";
		String strnewPassword = "";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Cleared before each run so onPostExecute cannot read a responseCode left over from
			// an earlier request.
			json = null;
			Global.showProgressDialog(context);
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Gson gson = new Gson();
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					_userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
					// loginkey is updated only when IS_LOGIN is true and the stored key is
					// non-empty; otherwise it keeps whatever value the field already holds.
					if (Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0) {
						loginkey = _userInfo.employee.login_key;
					}
				}
				List<NameValuePair> nameValuePair = new ArrayList<>();

				nameValuePair.add(new BasicNameValuePair("login_key",loginkey));
				nameValuePair.add(new BasicNameValuePair("emp_id",selected_emp));
				// Field values are sent as typed, untrimmed, even though validation trimmed them.
				nameValuePair.add(new BasicNameValuePair("job_title",edJobtitle.getText().toString()));
				nameValuePair.add(new BasicNameValuePair("job_rate",edJobrate.getText().toString()));
				nameValuePair.add(new BasicNameValuePair("job_desc",edJobdesc.getText().toString()));
				nameValuePair.add(new BasicNameValuePair("show_in_app",show_in_app));
				// the login key (first entry) is left out of the log
				Log.v("responseString", "nameValuePair:" + nameValuePair.subList(1, nameValuePair.size())+ "--");

				Map<String, String> responseMap = ApiFunctions.getResponseString("createsubjob", nameValuePair, true);
				responseString = responseMap.get("ResponseString");

				if (responseMap != null) {
					// processResponse runs on the background thread and sets json, status and
					// message, which onPostExecute reads afterwards on the UI thread.
					processResponse(responseString);
				}

			} catch (InterruptedException e) {
				message = "Err";
			} catch (Exception e) {
				e.printStackTrace();
				message = "Err";
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void unused) {
			super.onPostExecute(unused);
			Global.dismissProgressDialog();
			if (status.equals("true")) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				Pref.setValue(context,"manage_sub_job","1");
				finish();
			}  else if (status.equals("false")) {

				// With no parsed json the code is empty, so the message is simply toasted.
				String responseCode = json != null ? json.optString("responseCode") : "";
				if (responseCode.length() > 0) {
					// "303" opens the logout dialog with the login-key-expired text, "403" opens
					// the upgrade dialog with the server message, and "603" opens the
					// account-disabled dialog; any other code shows a toast.
					if (responseCode.equals("303")) {
						DashboardFragment.logout_dialog(context, R.string.login_key_expired);
					} else if (responseCode.equals("403")) {
						DashboardFragment.showDialogUpgrade(message, context);
					} else if (responseCode.equals("603")) {
						DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
					} else {
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();
					}

				} else {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();

			}
		}

		/**
		 * Throws JSONException when "data", "status" or "message" is missing; doInBackground
		 * catches it and sets message to "Err", though a status read before the failure stays set.
		 */
		public void processResponse(String responseString) throws JSONException {
			Log.e("responseString",responseString+"-------");
			json = new JSONObject(responseString).getJSONObject("data");
			status = json.getString("status");
			message = json.getString("message");
		}
	}

	/**
	 * Returns false when there is no active network, and true when one is connected or connecting.
	 */
	public boolean isInternetConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnectedOrConnecting());
	}
	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume so the count reflects a selection made in the employee list
		// screen; three entries show "3 Employee selected".
		edtemp.setText(emp_list.size()+" Employee selected");
	}
}
