/*
 * Lets the user edit one saved mileage expense and send the change to the server. onCreate binds
 * the layout and reads the signed-in user from the "userObject" preference as JSON. It then calls
 * init, which wires the inputs and buttons and ends in fillData, which prefills the fields from
 * the "exp_amt", "exp_desc" and "exp_date" preferences. Saving requires all three inputs, a mile
 * rate other than "0" and a connection, and then runs UpdateMilageAsync against the
 * "updateexpence" call. That task stores the parsed "data" object in the activity's json field,
 * and onPostExecute reads it to choose a toast, a dialog or closing the screen.
 */
package com.obtezo.DashBoard.MIlageExpence;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.ColorDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.FragUpdatemileageBinding;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.text.DecimalFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Runs as an Activity, so finish() here closes the whole screen and returns to whatever started
 * it.
 */
public class EditMilageExpencesFragment extends Activity {
	TextView tvDate,tvMiles,tvNote,tvAmount;
	EditText edDate,edMiles,edNote;
	UserInfo _userObject = null;
	UserInfo _userInfo;
Context context;
	/**
	 * amt, notes and date hold the preference values read in init, and fillData consumes them.
	 * loginkey is filled only inside the background task.
	 */
	String loginkey,amt,date,notes,miles;
	/**
	 * Set by processResponse on the worker thread and read in onPostExecute for the response code;
	 * it stays null when the request fails before a "data" object is parsed.
	 */
	JSONObject json;
	View rootView;
	FragUpdatemileageBinding mBinding;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// mBinding is what gives access to the back arrow and the save text that init wires up.
		mBinding = DataBindingUtil.setContentView(EditMilageExpencesFragment.this, R.layout.frag_updatemileage);
		context = EditMilageExpencesFragment.this;
		String userObjectStr = Global.getPreference("userObject", "");
		// An empty preference means no stored user, so _userObject stays null.
		if(!(userObjectStr.equals(""))) {
			Gson gson = new Gson();
			_userObject = gson.fromJson(userObjectStr, UserInfo.class);
		}
		init();
	}






	public void init(){
		edDate = (EditText)findViewById(R.id.edDate);
		edMiles = (EditText)findViewById(R.id.edMiles);
		edNote = (EditText)findViewById(R.id.edNote);
		tvDate = (TextView)findViewById(R.id.tvDate);
		tvMiles = (TextView)findViewById(R.id.tvMiles);
		tvNote = (TextView)findViewById(R.id.tvNote);
		tvAmount = (TextView)findViewById(R.id.tvAmount);

		Global.setTextWatcher(context, edDate, tvDate);
		Global.setTextWatcher(context, edMiles, tvMiles);
		Global.setTextWatcher(context, edNote, tvNote);

		String userObjectStr = Global.getPreference("userObject", "");

		if(!(userObjectStr.equals(""))) {
			Gson gson = new Gson();
			_userObject = gson.fromJson(userObjectStr, UserInfo.class);
		}
		// Each value defaults to "" when absent; when the rate is non-zero, fillData parses amt as
		// a number, so it must hold one.
		amt = Pref.getValue(EditMilageExpencesFragment.this, "exp_amt", "");
		notes = Pref.getValue(EditMilageExpencesFragment.this, "exp_desc", "");
		date = Pref.getValue(EditMilageExpencesFragment.this, "exp_date", "");

		edDate.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDatePickerDialog();
			}
		});

		// The back arrow closes the screen without sending anything.
		mBinding.imgLeft.setOnClickListener(new OnOneOffClickListener () {
			@Override
			public void onSingleClick(View v) {
				finish();
			}
		});
		mBinding.txtSave.setOnClickListener(new View.OnClickListener() {
			 
			 @Override
			 public void onClick(View v) {
				 // Nothing is trimmed, so a field holding only spaces counts as filled.
				 if(!(edDate.getText().toString().equals("")) && !(edMiles.getText().toString().equals("")) && !(edNote.getText().toString().equals(""))){

						 // The rate is compared as text, so only the exact string "0" shows this
						 // alert.
						 if(_userObject.employee.mile_rate.equals("0")){
							 AlertDialog.Builder dialog = new AlertDialog.Builder(EditMilageExpencesFragment.this);
							 dialog.setMessage("We cannot add mileage expenses as mileage rate has been set as 0 in company profile.");
							 dialog.setTitle(getResources().getString(R.string.app_name));
							 dialog.setPositiveButton(getResources().getString(R.string.txt_ok),
									 new DialogInterface.OnClickListener() {
										 public void onClick(DialogInterface dialog, int which) {
											 dialog.dismiss();
										 }
									 });
							 dialog.create().show();
						 }else{
							 // The request starts only with a connection; otherwise CheckInternet
							 // shows its toast and nothing is sent.
							 if (CheckInternet.isInternetConnected(context)){
								 new UpdateMilageAsync().execute();
							 }else {
								 CheckInternet.make_toast(context);
							 }
						 }
					 }else {
					 Global.showAlertDialog(context, getResources().getString(R.string.txt_please_fill_all_detail));
				 }
			 }
		 });

		// Runs after the listeners are set, so the prefilled values are in place before the user
		// can save.
		fillData();
	 }
	
	 public void fillData(){
		
		// An empty stored date leaves the field blank, so the date picker later opens on today.
		if (!(date.equals(""))) {
			edDate.setText(date);
		}
	  // tvAmount shows the per-mile rate, not a total.
	  double	  rate = Double.parseDouble(_userObject.employee.mile_rate);
		tvAmount.setText(_userObject.employee.mile_rate+" "+getResources().getString(R.string.txt_usd));

		// the stored amount is converted back to miles using the employee's mileage rate
		if(rate != 0){
			  double newamt = Double.parseDouble(amt) / rate;
			  // "##.##" keeps at most two decimals and drops trailing zeros, using DecimalFormat's
			  // default half-even rounding.
			  DecimalFormat round = new DecimalFormat("##.##");
			  edMiles.setText(""+ round.format(newamt));
		} else {
			edMiles.setText("0");
		}
		edNote.setText(notes);


	}

	 @Override
	public void onResume() {
		super.onResume();

		 // onCreate already calls init, so it runs here only if the fields were never set up.
		 // A resume keeps whatever was typed.
		 if (edDate == null) {
			 init();
		 }

		 
	}
	 
	 


	/**
	 * Builds a borderless custom dialog around a DatePicker and writes the chosen date back to
	 * edDate only when OK is pressed.
	 */
	public void showDatePickerDialog() {
		final Dialog dialog_date = new Dialog(EditMilageExpencesFragment.this);
	    	dialog_date.getWindow().getAttributes().windowAnimations = R.style.DialogAnimation;
	    	dialog_date.requestWindowFeature(Window.FEATURE_NO_TITLE);
	    	dialog_date.getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));
	    	dialog_date.setContentView(R.layout.custom_date_picker);
	    	final DatePicker dp = (DatePicker) dialog_date.findViewById(R.id.datePicker1);
			Button btnOk = (Button)dialog_date.findViewById(R.id.btnOkPicker);
    	// A new DatePicker starts on the current date; re-initialising it with an empty listener
    	// keeps that date when the field is blank.
    	int year = dp.getYear(), month = dp.getMonth(), day = dp.getDayOfMonth();

    	dp.init(year, month, day, new DatePicker.OnDateChangedListener() {
    		@Override
    		public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    		}
    	});
    	if (edDate.getText().toString().trim().length() > 0) {
    		try {
    			// The field must hold year, abbreviated month name and day joined by dashes. Other
    			// text throws ParseException, which is logged, and the picker stays on today.
    			SimpleDateFormat df = new SimpleDateFormat("yyyy-MMM-dd");
    			Date date = df.parse(edDate.getText().toString());
    			Calendar c = Calendar.getInstance(TimeZone.getDefault());
    			c.setTime(date);
    			// Calendar.MONTH is zero-based like DatePicker's month, so it passes straight
    			// through.
    			int years = c.get(Calendar.YEAR), months = c.get(Calendar.MONTH), days = c.get(Calendar.DAY_OF_MONTH);
    			dp.init(years, months, days, new DatePicker.OnDateChangedListener() {
    				@Override
    				public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
    				}
    			});
    		} catch (ParseException e) {
    			e.printStackTrace();
    		}
    	}

    	btnOk.setOnClickListener(new View.OnClickListener() {

    		@Override
    		public void onClick(View v) {
    			// Dismissing the dialog any other way leaves the old date in the field.
    			edDate.setText(DU.getDatePickerVal(dp));
    			dialog_date.dismiss();
    		}
    	});
    	dialog_date.show();
	}
	
	/**
	 * onPreExecute shows the progress dialog on the UI thread, doInBackground sends the request,
	 * and onPostExecute hides the dialog and reacts. status starts as "false", so a failure before
	 * parsing ends in the "false" branch.
	 */
	class UpdateMilageAsync extends AsyncTask<Void, Void, Void> {
		 String message = "";

		 String status ="false";
		 String responseString = "";
		 private Map<String, String> responseMap;
		 protected void onPreExecute() {

			 super.onPreExecute();
			 Global.showProgressDialog(EditMilageExpencesFragment.this);
		 }

		 @Override
		 protected Void doInBackground(Void... voids) {
			 try {
				 Gson gson = new Gson();


				 // loginkey is refreshed only when IS_LOGIN is true and the stored key is
				 // non-empty; otherwise it keeps its earlier value, which starts as null.
				 if (!(Global.getPreference("userObject", "").equals("")))
				 {_userInfo = null;
					 _userInfo = gson.fromJson(Global.getPreference("userObject", "") ,UserInfo.class);
					 if(Global.getPreference("IS_LOGIN", false) && _userInfo.employee.login_key.length() != 0){
						 loginkey = _userInfo.employee.login_key;

					 }
				 }

				 // Dates, notes and miles are read from the inputs at send time. emp_id and exp_id
				 // come from preferences, so they must already identify the expense being edited.
				 List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				 nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
				 nameValuePair.add(new BasicNameValuePair("emp_id",
						 Pref.getValue(EditMilageExpencesFragment.this, "emp_id", "")));
				 nameValuePair.add(new BasicNameValuePair("exp_date", edDate.getText().toString()));
				 nameValuePair.add(new BasicNameValuePair("exp_desc", edNote.getText().toString()));
				 nameValuePair.add(new BasicNameValuePair("miles", edMiles.getText().toString()));
				 nameValuePair.add(new BasicNameValuePair("exp_id",
						 Pref.getValue(EditMilageExpencesFragment.this, "exp_id", "")));

				 // the login key (first entry) is left out of the log
				 Log.v("responseString","nameValuePair:"+nameValuePair.subList(1, nameValuePair.size())+"--");

				 responseMap = ApiFunctions.getResponseString("updateexpence",nameValuePair, true);
				 // The server body sits under the "ResponseString" key of the returned map.
				 responseString = responseMap.get("ResponseString");
				 if (responseMap != null) {
					  processResponse(responseString);
					
				 }
				 return null;
			 } catch (InterruptedException e) {
				 message = "Err";
				 return null;
			 } catch (Exception e) {
				 message = "Err";
				 e.printStackTrace();
				 return null;
			 }
		 }

		 @Override
		 protected void onPostExecute(Void result) {
			 super.onPostExecute(result);
			 Global.dismissProgressDialog();
			
			 // On success the server message is shown, "milage_report" is set to "1" and the
			 // screen closes.
			 if (status.equals("true")) {
				 Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				Pref.setValue(EditMilageExpencesFragment.this, "milage_report", "1");
				 EditMilageExpencesFragment.this.finish();
			 } else if (status.equals("false")) {
					// A json object survives if parsing reached "data" before failing. Code 303
					// shows the expired-login dialog, 403 the upgrade dialog, 603 the
					// account-disabled dialog, and any other code just the message.
					String responseCode = json != null ? json.optString("responseCode") : "";
					if (responseCode.length() > 0) {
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
		  * Expects {"data":{"status":…,"message":…}}. A missing key throws JSONException, which
		  * doInBackground turns into "Err", although json may already hold the data object by
		  * then.
		  */
		 public void processResponse(String responseString) throws JSONException {
			 Log.e("responseString", responseString + "-------");
			 JSONObject jsonObject = new JSONObject(responseString);
			 json = jsonObject.getJSONObject("data");
			 status = json.getString("status");
			 message = json.getString("message");
		

		 }
	 }

	
	
}
