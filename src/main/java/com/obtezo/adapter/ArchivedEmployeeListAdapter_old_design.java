/*
 * Shows archived employees as list rows, each with name, email and ID and a hidden options panel
 * offering view, map, logout and delete. Each row compares the employee's email with the boss
 * email parsed from the stored "userObject" JSON, and greys out delete, and also logout, for the
 * boss. Tapping a row's arrow sets a per-item visible_status flag so that at most one panel is
 * open, sets the fragment's static shadow_visible flag, and re-renders the list. Logout and delete
 * each ask for confirmation, then run an AsyncTask that posts to the server. On success the task
 * clears the fragment's list, resets the stored offset to 0 and reloads.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeDashBoardActivity;
import com.obtezo.DashBoard.ArchivedEmployee.ArchivedEmployeeFragment;
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.GoogleMapActivity;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.ArchivedEmployee;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ArchivedEmployeeListAdapter_old_design extends BaseAdapter {
	/**
	 * empid, emailid and login_key_emp hold the target of the last confirmed dialog, because the
	 * async tasks read them from these fields and take no parameters. loginkey comes from the
	 * stored user, and boss_email is refreshed in getView.
	 */
	String  empid, emailid, loginkey, login_key_emp,boss_email;
	/**
	 * Holds the "data" object of the last parsed server response, shared by both tasks;
	 * onPostExecute reads responseCode from it.
	 */
	JSONObject json;
	UserInfo _userInfo;
	private Context context;
	/**
	 * Static, so every instance shares whichever list was passed to the most recent constructor
	 * call.
	 */
	public static ArrayList<ArchivedEmployee> employeeListArrayList;

	/**
	 * Stores the caller's list reference in the static field rather than a copy, so later appends
	 * through addalldata also change the caller's list.
	 */
	public ArchivedEmployeeListAdapter_old_design(Context context,ArrayList<ArchivedEmployee> employeeListArrayList) {
		this.context = context;
		_userInfo = null;
		this.employeeListArrayList = employeeListArrayList;
	}

	@Override
	public int getCount() {
		// Returns 0 for a null list so the ListView renders nothing instead of failing.
		if (employeeListArrayList != null)
			return employeeListArrayList.size();
		else
			return 0;
	}

	@Override
	public Object getItem(int position) {
		if (employeeListArrayList != null)
			return employeeListArrayList.get(position);
		else
			return null;
	}

	@Override
	public long getItemId(int position) {
		// Uses the position as the ID, so IDs name slots rather than employees and change when the
		// list is reloaded.
		return position;
	}

	@Override
	public android.view.View getView(final int position, View convertView,ViewGroup parent) {
		LayoutInflater layout = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		android.view.View vieww = layout.inflate(R.layout.custom_archived_employee, null);
		final TextView txtview = (TextView) vieww.findViewById(R.id.txtview);
		final TextView tvname = (TextView) vieww.findViewById(R.id.tvname);
		TextView tvemailid = (TextView) vieww.findViewById(R.id.tvemailid);
		TextView tvemp_id = (TextView) vieww.findViewById(R.id.tvemp_id);
		ImageView img_arrow = (ImageView) vieww.findViewById(R.id.img_arrow);
		final LinearLayout option_layout = (LinearLayout) vieww.findViewById(R.id.option_layout);
		LinearLayout layout_view = (LinearLayout) vieww.findViewById(R.id.layout_view);
		LinearLayout layout_map = (LinearLayout) vieww.findViewById(R.id.layout_map);
		TextView txtmap = (TextView) vieww.findViewById(R.id.txtmap);
		TextView tvdate = (TextView) vieww.findViewById(R.id.tvdate);
		TextView tv_in_time = (TextView) vieww.findViewById(R.id.tv_in_time);
		TextView tv_out_time = (TextView) vieww.findViewById(R.id.tv_out_time);
		ImageView img_punch_out = (ImageView) vieww.findViewById(R.id.img_punch_out);
		ImageView img_punch_in = (ImageView) vieww.findViewById(R.id.img_punch_in);
		LinearLayout layout_date = (LinearLayout) vieww.findViewById(R.id.layout_date);
		final TextView img_notice = (TextView) vieww.findViewById(R.id.img_notice);
		LinearLayout layout_logout = (LinearLayout) vieww.findViewById(R.id.layout_logout);
		ImageView img_logout = (ImageView) vieww.findViewById(R.id.img_logout);
		TextView txtlogout = (TextView) vieww.findViewById(R.id.txtlogout);
		LinearLayout layout_delete = (LinearLayout) vieww.findViewById(R.id.layout_delete);
		ImageView img_delete = (ImageView) vieww.findViewById(R.id.img_delete);
		TextView txt_delete = (TextView) vieww.findViewById(R.id.txt_delete);
		RelativeLayout main_layout = (RelativeLayout) vieww.findViewById(R.id.main_layout);
		tvemailid.setText(employeeListArrayList.get(position).getEmail());
		tvemp_id.setText("Emp ID:"+employeeListArrayList.get(position).getEmp_id());
		Gson gson = new Gson();

		// boss_email is only refreshed when the "userObject" preference is non-empty. Otherwise it
		// keeps its earlier value, which starts as null, and equals(null) is false, so every row
		// is then treated as a non-boss.
		if (!Global.getPreference("userObject", "").equals("")) {
			_userInfo = null;
			_userInfo = gson.fromJson(
					Global.getPreference("userObject", ""), UserInfo.class);
			 boss_email =_userInfo.employee.boss_email;
			 Log.v("boss_email",boss_email+"------------");
		}
		
		// Boss row: the name is shown in orange with a "(BOSS)" suffix, and the delete control is
		// greyed and disabled so the boss cannot be deleted from this list.
		if (employeeListArrayList.get(position).getEmail().equals(boss_email)) 
		{
			tvname.setTextColor(Color.parseColor("#FF5534"));
			tvname.setText(employeeListArrayList.get(position).getFirstname()+" "+employeeListArrayList.get(position).getLastname()+"(BOSS)");
			img_delete.setImageResource(R.drawable.delete_grey);
			txt_delete.setTextColor(Color.parseColor(("#4B4B4B")));
			layout_delete.setClickable(false);
			img_delete.setClickable(false);
			layout_delete.setEnabled(false);
		}
		else 
		{	
			tvname.setTextColor(Color.parseColor(("#1C5CB0")));
			tvname.setText(employeeListArrayList.get(position).getFirstname()+" "+employeeListArrayList.get(position).getLastname());
			img_delete.setImageResource(R.drawable.delete_img);
			txt_delete.setTextColor(Color.parseColor(("#1C5CB0")));
			layout_delete.setClickable(true);
			img_delete.setClickable(true);
			layout_delete.setEnabled(true);
		}
		
		// Logout is enabled only when the employee has a non-empty login key and is not the boss;
		// every other case shows the grey icon and disables the layout.
		if(employeeListArrayList.get(position).getLogin_key().length() > 0)
		{
			if (employeeListArrayList.get(position).getEmail().equals(boss_email))								
			
			 {
					img_logout.setImageResource(R.drawable.logout_grey);
					img_logout.setClickable(false);
					txtlogout.setTextColor(Color.parseColor(("#4B4B4B")));
					layout_logout.setEnabled(false);
			} 
			else 
			{
					img_logout.setImageResource(R.drawable.logout_img);
					img_logout.setClickable(true);
					txtlogout.setTextColor(Color.parseColor(("#1C5CB0")));
					layout_logout.setEnabled(true);
			}
			
		}
		else
		{
			img_logout.setImageResource(R.drawable.logout_grey);
			img_logout.setClickable(false);
			txtlogout.setTextColor(Color.parseColor(("#4B4B4B")));
			layout_logout.setEnabled(false);
		
		}
		
		// Last row of a full page reached: load the next page from the current offset
		if(ArchivedEmployeeFragment.archivedEmployeeArrayList.size() == position+1  && ArchivedEmployeeFragment.archivedEmployeeArrayList.size() >= 10 ) {
			// Example: with 25 employees loaded, rendering position 24 stores offset 25 and
			// requests the next page. With 7 loaded nothing happens, because a list shorter than
			// 10 is taken to be complete.
			int employeeTotalCount = ArchivedEmployeeFragment.archivedEmployeeArrayList.size();
			Pref.setValue(context,"archived_emp_offset",employeeTotalCount);
			ArchivedEmployeeFragment.getemplist_archived();
		}
		
		// The arrow toggles this row's options panel; the decision is based on the item's stored
		// flag, not on the view's current visibility.
		img_arrow.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (employeeListArrayList.size() > 0) {
					// Opening marks this item "1" and every other item "0", so any previously open
					// panel closes on the next render. It then sets shadow_visible to 1 to dim the
					// list.
					if (employeeListArrayList.get(position).getVisible_status().equals("0")) {

						option_layout.setVisibility(android.view.View.VISIBLE);

						for (int i = 0; i < employeeListArrayList.size(); i++) {
							if (i == position) {

								employeeListArrayList.get(position)
										.setVisible_status("1");

							} else {
								employeeListArrayList.get(i).setVisible_status(
										"0");

							}
						}
						ArchivedEmployeeFragment.shadow_visible = 1;
						// call_shadow triggers notifyDataSetChanged, so each visible row is
						// rebuilt and reapplies both the panel flag and the background below.
						call_shadow();
					} else {

						// Closing resets every item to "0" and clears the shadow flag, so after
						// the refresh no row shows its panel.
						option_layout.setVisibility(android.view.View.GONE);

						for (int i = 0; i < employeeListArrayList.size(); i++) {
							if (i == position) {

								employeeListArrayList.get(position)
										.setVisible_status("0");

							} else {
								employeeListArrayList.get(i).setVisible_status(
										"0");

							}
						}

						ArchivedEmployeeFragment.shadow_visible = 0;

						call_shadow();

					}

				}

			}
		});

		// Runs on every row render. The fragment's list gets a translucent dark background while
		// any panel is open and white otherwise.
		if (ArchivedEmployeeFragment.shadow_visible == 1) {
			ArchivedEmployeeFragment.lvItems.setBackgroundColor(Color
					.parseColor("#90575453"));
		} else {
			ArchivedEmployeeFragment.lvItems.setBackgroundColor(Color
					.parseColor("#ffffff"));
		}

		// Restores the panel state from the item's flag, since views are recreated on every
		// getView call and keep nothing from earlier renders.
		if (employeeListArrayList.get(position).getVisible_status()
				.equals("1")) {
			option_layout.setVisibility(android.view.View.VISIBLE);
		} else {
			option_layout.setVisibility(android.view.View.GONE);
		}

		// Copies the selected employee's fields into Pref under fixed keys before navigating. The
		// toString calls throw if any of those getters returns null.
		layout_view.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				ArchivedEmployeeFragment.shadow_visible = 0;
				Pref.setValue(context, "first_name", employeeListArrayList.get(position).getFirstname().toString());
				Pref.setValue(context, "last_name", employeeListArrayList.get(position).getLastname()
						.toString());
				Pref.setValue(context, "email", employeeListArrayList.get(position).getEmail().toString());
				Pref.setValue(context, "emp_id", employeeListArrayList.get(position).getEmp_id().toString());
				Pref.setValue(context, "pay_rate", employeeListArrayList.get(position).getPay_rate().toString());
				Pref.setValue(context, "unused_vacation", employeeListArrayList.get(position).getVacation_left().toString());
				Pref.setValue(context, "unused_sick", employeeListArrayList.get(position).getSick_left().toString());
				Pref.setValue(context, "trustable", employeeListArrayList.get(position).getIstrustable().toString());
				Pref.setValue(context, "auto_lunch_punch", employeeListArrayList.get(position).getIs_autolunch_enable().toString());
				Pref.setValue(context, "status_enable", employeeListArrayList.get(position).getIsEnabled()
						.toString());
				Pref.setValue(context, "photo_capture_off", employeeListArrayList.get(position).getIs_photo_capt_enable().toString());
				Pref.setValue(context, "push_enabled", employeeListArrayList.get(position).getPush_enabled()
						.toString());
				Pref.setValue(context, "is_passcode_enable", employeeListArrayList.get(position).getIs_passcode_enable());
				Pref.setValue(context, "is_report_enable", employeeListArrayList.get(position).getIs_report_enable());
				Pref.setValue(context, "hourly_notification", employeeListArrayList.get(position).getHourly_notification());
				Pref.setValue(context, "android_gps_tracking", employeeListArrayList.get(position).getAndroid_gps_tracking());
				Pref.setValue(context, "ios_gps_tracking", employeeListArrayList.get(position).getIos_gps_tracking());
				Pref.setValue(context, "phone_number", employeeListArrayList.get(position).getPhone_number());
				Pref.setValue(context, "timezone", employeeListArrayList.get(position).getTimezone());
				Pref.setValue(context, "currency", employeeListArrayList.get(position).getCurrency());
				Pref.setValue(context, "vacation_hour", employeeListArrayList.get(position).getVacation_hour());
				Pref.setValue(context, "sick_hour", employeeListArrayList.get(position).getSick_hour());
				Pref.setValue(context, "overtime", employeeListArrayList.get(position).getOvertime());	
				Pref.setValue(context, "autolunch_after", employeeListArrayList.get(position).getAutolunch_after());
				Pref.setValue(context, "is_today_work_hours_show", employeeListArrayList.get(position).getIs_today_work_hours_show());	
				Pref.setValue(context, "login_key_emp", employeeListArrayList.get(position).getLogin_key());
				// The dashboard activity opens only with VACATION_SICK_EDIT rights; without them
				// the preferences are still written but nothing visible happens.
				if(Global.checkRights(context, Operationtype.VACATION_SICK_EDIT)) {
					Intent intent = new Intent(context, ArchivedEmployeeDashBoardActivity.class);
					context.startActivity(intent);
					Global.activityenterAnim(context);
				}
			}
		});

		layout_logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sends the selected employee's own login key, which LogoutEmpAsync posts as
				// login_key.
				logout_emp(employeeListArrayList.get(position).getEmp_id()
						.toString(),employeeListArrayList.get(position).getLogin_key());
			}
		});
		layout_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Passes the employee's ID and email. Only the ID reaches the request, since
				// DeleteEmpAsync sends the stored user's login key with it.
				delete_emp(employeeListArrayList.get(position).getEmp_id()
						.toString(),employeeListArrayList.get(position).getEmail()
						.toString());
			}
		});

		layout_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Only emp_id is written before opening the map activity, and the shadow flag is
				// cleared so the list is not dimmed on return.
				ArchivedEmployeeFragment.shadow_visible = 0;
				Pref.setValue(context, "emp_id", employeeListArrayList
						.get(position).getEmp_id().toString());
				Intent intent = new Intent(context, GoogleMapActivity.class);
				context.startActivity(intent);
				Global.activityenterAnim(context);
			}
		});

		return vieww;
	}

	/**
	 * Refreshes every visible row through getView so that flag changes on the items take effect.
	 */
	public void call_shadow() {

		this.notifyDataSetChanged();
	}

	/**
	 * Returns true when an active network exists and is connected or connecting, and false when
	 * there is no active network.
	 */
	public boolean isInternetConnected(Context ctx) {
		ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityMgr.getActiveNetworkInfo();
		return (activeNetwork != null && activeNetwork.isConnectedOrConnecting());
	}

	/**
	 * Stores the target in fields because DeleteEmpAsync reads empid from this instance when it
	 * runs.
	 */
	public void delete_emp(String empid1, String emailid1) {
		this.empid = empid1;
		this.emailid = emailid1;
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage("Are you sure you want to delete employee?");
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				// When offline the Ok tap sends no request and shows no message.
				if (isInternetConnected(context)) 
				{

					if (isInternetConnected(context))
					{
						new DeleteEmpAsync().execute();
					}
					dialog.cancel();

				}
				
			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	/**
	 * Stores the employee's ID and login key for LogoutEmpAsync to read when it runs.
	 */
	public void logout_emp(String empid1, String login_key_emp1) {
		this.empid = empid1;
		this.login_key_emp = login_key_emp1;
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage("Are you sure you want to logout?");
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {

				if (isInternetConnected(context)) 
				{

					if (isInternetConnected(context))
					{
						new LogoutEmpAsync().execute();
					}
					dialog.cancel();

				}
				
			}
		});
		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		AlertDialog alertDialog = alert.create();
		alertDialog.show();
	}
	
	/**
	 * Appends to the shared static list without notifying the ListView; the caller must refresh
	 * the list for new rows to appear.
	 */
	public  void addalldata(ArrayList<ArchivedEmployee> archivedEmployeeArrayList)
	{
	
		employeeListArrayList.addAll(archivedEmployeeArrayList);
	}
	
	
	/**
	 * Posts "clearlogin" with the selected employee's login key and ID, then reports the outcome.
	 * status stays "false" unless processResponse parses a value.
	 */
	class LogoutEmpAsync extends AsyncTask<Void, Void, Void> {
		private Map<String, String> responseMap;
		String message = "",responseString = "", stroldPassword = "", strnewPassword = "";
		String status = "false";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog shown here is dismissed in onPostExecute whether or not the
			// request succeeded.
			Global.showProgressDialog(context);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Gson gson = new Gson();
				// Fills loginkey from the stored user only when logged in with a non-empty key.
				// The request below sends login_key_emp instead.
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					_userInfo = gson.fromJson(
							Global.getPreference("userObject", ""),
							UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)) {
						if (_userInfo.employee.login_key.length() != 0) {
							loginkey = _userInfo.employee.login_key;
						}

					}
				}

				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key",
						login_key_emp));
				nameValuePair.add(new BasicNameValuePair("emp_id", empid));
				Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
				responseMap = ApiFunctions.getResponseString("clearlogin", nameValuePair,
						true);
				responseString = responseMap.get("ResponseString");
				// A parse failure in processResponse is caught below and sets message to "Err".
				// status keeps whatever was assigned before the failure, "false" by default.
				if (responseMap != null) {
					processResponse(responseString);
				}
			} catch (InterruptedException e) {
				message = "Err";
			}

			catch (Exception e) {
				message = "Err";
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Global.dismissProgressDialog();
			// On success: toast the server message, clear the fragment's list, reset the offset to
			// 0 and reload from the first page.
			if (status.equals("true")) {
				Toast.makeText(context, message,
						Toast.LENGTH_LONG).show();
				ArchivedEmployeeFragment.archivedEmployeeArrayList.clear();
				Pref.setValue(context, "archived_emp_offset",0);
				ArchivedEmployeeFragment.getemplist_archived();
			} else if (status.equals("false")) {
				// optString returns "" for a missing code, so the toast fallback is used. 303
				// opens the login-expired dialog, 403 the upgrade dialog with the server message,
				// and 603 the account-disabled dialog.
				String responsecode = json != null ? json.optString("responseCode") : "";
				if (responsecode.length() > 0) {
					if (responsecode.equals("303")) {
						DashboardFragment.logout_dialog(context,
								R.string.login_key_expired);
					} else if (responsecode.equals("403")) {
						DashboardFragment.showDialogUpgrade(
								message, context);
					} else if (responsecode.equals("603")) {
						DashboardFragment
								.showDialogForSubOverlogout(
										context
												.getString(R.string.account_disable),
										context);
					} else {
						Toast.makeText(context, message,
								Toast.LENGTH_LONG).show();
					}
				} else {
					Toast.makeText(context, message,
							Toast.LENGTH_LONG).show();
				}
			} else {
				// Reached for any status other than "true" or "false", and shows the server
				// message as is.
				Toast.makeText(context, message, Toast.LENGTH_LONG)
						.show();
			}
		}

		/**
		 * Expects {"data":{"status":...,"message":...}} and throws JSONException if a key is
		 * missing. json is assigned first, so responseCode is readable even when a later field
		 * fails.
		 */
		public void processResponse(String response) throws JSONException {
			Log.e("responseString", response + "-------");
			JSONObject rootObj = new JSONObject(response);
			json = rootObj.getJSONObject("data");
			status = json.getString("status");
			message = json.getString("message");

		}
	}
	
	/**
	 * Mirrors LogoutEmpAsync, but posts "deletearchiveemployee" with the logged-in user's login
	 * key rather than the employee's.
	 */
	class DeleteEmpAsync extends AsyncTask<Void, Void, Void> {
		private Map<String, String> responseMap;
		String message = "",responseString = "", stroldPassword = "", strnewPassword = "";
		String status = "false";

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Global.showProgressDialog(context);
		}

		@Override
		protected Void doInBackground(Void... params) {
			try {
				Gson gson = new Gson();
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					_userInfo = gson.fromJson(
							Global.getPreference("userObject", ""),
							UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)) {
						if (_userInfo.employee.login_key.length() != 0) {
							// loginkey is set only when IS_LOGIN is true and the stored key is
							// non-empty; otherwise it keeps its previous value, which may be null.
							loginkey = _userInfo.employee.login_key;
						}

					}
				}

				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key",
						loginkey));
				nameValuePair.add(new BasicNameValuePair("emp_id", empid));
				Log.v("responseString", "nameValuePair:" + nameValuePair + "--");
				responseMap = ApiFunctions.getResponseString("deletearchiveemployee", nameValuePair,
						true);
				responseString = responseMap.get("ResponseString");
				if (responseMap != null) {
					processResponse(responseString);
				}
			} catch (InterruptedException e) {
				message = "Err";
			}

			catch (Exception e) {
				message = "Err";
				e.printStackTrace();
			}
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			super.onPostExecute(result);
			Global.dismissProgressDialog();
			if (status.equals("true")) {
				Toast.makeText(context, message,
						Toast.LENGTH_LONG).show();
				// The shadow flag is cleared before the list is cleared and again after the reload
				// call, so the list is not left dimmed for the rows that load.
				ArchivedEmployeeFragment.shadow_visible = 0;
				ArchivedEmployeeFragment.archivedEmployeeArrayList.clear();
				// Resets paging so the reload after a delete starts from the first page, as
				// logout's reload also does.
				Pref.setValue(context, "archived_emp_offset",0);
				ArchivedEmployeeFragment.getemplist_archived();
				ArchivedEmployeeFragment.shadow_visible = 0;
			} else if (status.equals("false")) {
				String responsecode;
				try {
					// getString throws when responseCode is absent. The catch then shows a toast
					// of the message.
					responsecode = json != null ? json.getString("responseCode") : "";
					if (responsecode.length() > 0) {
						if (responsecode.equals("303")) {
							DashboardFragment.logout_dialog(context,
									R.string.login_key_expired);
						} else if (responsecode.equals("403")) {
							DashboardFragment.showDialogUpgrade(
									message, context);
						} else if (responsecode.equals("603")) {
							DashboardFragment
									.showDialogForSubOverlogout(
											context
													.getString(R.string.account_disable),
											context);
						} else {
							Toast.makeText(context, message,
									Toast.LENGTH_LONG).show();
						}
					} else {
						Toast.makeText(context, message,
								Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
					Toast.makeText(context, message,
							Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(context, message, Toast.LENGTH_LONG)
						.show();
			}
		}

		/**
		 * Same parsing as the logout task: status and message come from the "data" object, and
		 * json stays set for the responseCode lookup.
		 */
		public void processResponse(String response) throws JSONException {
			Log.e("responseString", response + "-------");
			JSONObject rootObj = new JSONObject(response);
			json = rootObj.getJSONObject("data");
			status = json.getString("status");
			message = json.getString("message");

		}
	}

}
