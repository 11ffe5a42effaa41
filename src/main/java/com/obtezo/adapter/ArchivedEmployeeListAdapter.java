/*
 * Backs a list of archived employees: each row shows the employee's name and role marker and
 * carries actions to open their dashboard or report, show a map, restore, delete or clear their
 * login. The row data lives in a static list shared with the rest of the app, and row taps pass
 * the chosen employee to the next screen by writing their fields into preferences before starting
 * the next activity. Restore, delete and logout each first store the target in adapter fields, ask
 * for confirmation, and then run a background task that posts to the server and parses the reply.
 * On success the shared archived list is cleared, the paging offset is reset to 0 and the first
 * page is requested again through DashboardFragment.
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
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.ArchivedEmployee;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

public class ArchivedEmployeeListAdapter extends BaseAdapter {

	/**
	 * Used for inflating rows, reading and writing preferences, building dialogs and starting
	 * activities; the inner tasks also use it for the progress dialog and toasts.
	 */
	private Context context;

	/**
	 * Static, so every instance and every caller of addalldata share one list; each new adapter
	 * replaces it with the list passed to the constructor.
	 */
	public static ArrayList<ArchivedEmployee> employeeListArrayList = null;

	/**
	 * loginkey, empid, login_key_emp and emailid are written by restore_emp, delete_emp or
	 * logout_emp just before a task starts, and the task reads them in doInBackground.
	 */
	String loginkey;
	String empid;
	String login_key_emp;
	String emailid;
	public ArchivedEmployeeListAdapter(Context context,ArrayList<ArchivedEmployee> employeeList) {
		this.context = context;
		employeeListArrayList = employeeList;
	}
	/**
	 * Rebuilt from the "userObject" preference in getView and again at the start of each task's
	 * background work.
	 */
	UserInfo _userInfo = null;

	/**
	 * Kept between getView calls: if "userObject" is empty, the value from the last parse stays,
	 * and while it is null no row matches as the boss.
	 */
	String boss_email;
	/**
	 * Set by processResponse in whichever task parsed a reply most recently; onPostExecute reads
	 * its "responseCode" when the status is "false".
	 */
	JSONObject json;
	/**
	 * Returns 0 while the shared list is null, so the list view shows no rows before data arrives.
	 */
	public int getCount() {
		if(employeeListArrayList != null)
			return employeeListArrayList.size();

		else
			return 0;
	}
	/**
	 * Returns null while the shared list is null; otherwise the ArchivedEmployee at that index.
	 */
	public Object getItem(int position) {
		if(employeeListArrayList != null)
			return employeeListArrayList.get(position);
		else
			return null;
	}
	/**
	 * The position doubles as the row id, so ids follow row order, not employee identity.
	 */
	public long getItemId(int position) {
		return position;
	}
	/**
	 * Builds one row: picks the name label and icon styles from the employee's role and login
	 * state, may trigger the next page load, and wires every action to the employee at this
	 * position.
	 */
	@Override
	public View getView(final int position, View convertView, final ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row view is inflated on every call, so the passed convertView is not reused and no
		// state from an earlier row carries over.
		convertView = inflater.inflate(R.layout.custom_archived_employee, null);
		TextView txtView = (TextView) convertView.findViewById(R.id.txtview);
		TextView tv_name = (TextView) convertView.findViewById(R.id.tvname);
		LinearLayout option_layout = (LinearLayout) convertView.findViewById(R.id.option_layout);
		LinearLayout layout_view = (LinearLayout) convertView.findViewById(R.id.layout_view);
		LinearLayout layout_map =(LinearLayout) convertView.findViewById(R.id.layout_map);
		TextView txt_map =(TextView) convertView.findViewById(R.id.txtmap);
		TextView tv_date = (TextView) convertView.findViewById(R.id.tvdate);
		TextView tv_in_time = (TextView) convertView.findViewById(R.id.tv_in_time);
		TextView tv_out_time = (TextView) convertView.findViewById(R.id.tv_out_time);
		ImageView img_punch_out = (ImageView) convertView.findViewById(R.id.img_punch_out);
		ImageView img_punch_in = (ImageView) convertView.findViewById(R.id.img_punch_in);
		LinearLayout layout_date = (LinearLayout) convertView.findViewById(R.id.layout_date); 
		TextView img_notice = (TextView) convertView.findViewById(R.id.img_notice); 
		LinearLayout layout_logout = (LinearLayout) convertView.findViewById(R.id.layout_logout); 
		LinearLayout layout_restore = (LinearLayout) convertView.findViewById(R.id.layout_restore); 
		ImageView img_logout = (ImageView) convertView.findViewById(R.id.img_logout); 
		TextView txt_logout = (TextView) convertView.findViewById(R.id.txtlogout); 
		LinearLayout layout_delete = (LinearLayout) convertView.findViewById(R.id.layout_delete); 
		ImageView img_delete = (ImageView) convertView.findViewById(R.id.img_delete); 
		TextView txt_delete = (TextView) convertView.findViewById(R.id.txt_delete); 
		RelativeLayout main_layout = (RelativeLayout) convertView.findViewById(R.id.main_layout); 
		LinearLayout layout_report = (LinearLayout) convertView.findViewById(R.id.layout_report); 

		Gson gson = new Gson();
		// The signed-in user's record is stored as JSON under "userObject"; Gson turns it back
		// into UserInfo to read the boss email that the role check below compares against.
		if (!Global.getPreference("userObject", "").equals("")) {

			_userInfo = null;
			_userInfo = gson.fromJson(
					Global.getPreference("userObject", ""), UserInfo.class);
			boss_email = _userInfo.employee.boss_email;
			Log.v("boss_email", boss_email + "------------");
		}
		Log.e("Archived", "%% "+employeeListArrayList.get(position).getEmployee_type());
		// A row whose email equals the stored boss email gets "(BOSS)" and the grey delete icon;
		// for example, with boss_email "a@x" only the row with email "a@x" takes this branch.
		if(employeeListArrayList.get(position).getEmail().equals(boss_email)){
			tv_name.setTextColor(Color.parseColor("#FF5534"));
			tv_name.setText(employeeListArrayList.get(position).getFirstname() + " "
					+ employeeListArrayList.get(position).getLastname()+"(BOSS)");
			img_delete.setImageResource(R.drawable.delete_grey_new);
			txt_delete.setTextColor(Color.parseColor("#ffffff"));
		}
		else if(employeeListArrayList.get(position).getEmployee_type().equals("1")){
			tv_name.setTextColor(Color.parseColor("#FF5534"));
			tv_name.setText(employeeListArrayList.get(position).getFirstname() + " "
					+ employeeListArrayList.get(position).getLastname()+"(ADD ON BOSS)");
			img_delete.setImageResource(R.drawable.delete_white);
			txt_delete.setTextColor(Color.parseColor("#ffffff"));
		}
		else{
			tv_name.setTextColor(Color.parseColor("#1C5CB0"));
			tv_name.setText(employeeListArrayList.get(position).getFirstname() + " "
					+ employeeListArrayList.get(position).getLastname());
			img_delete.setImageResource(R.drawable.delete_white);
			txt_delete.setTextColor(Color.parseColor("#ffffff"));
		}

		// An empty login key gives the grey logout icon; a non-empty key gives the white icon
		// unless the row is the boss, whose icon stays grey.
		if(employeeListArrayList.get(position).getLogin_key().length()>0){
			if(employeeListArrayList.get(position).getEmail().equals(boss_email)){
				img_logout.setImageResource(R.drawable.logout_grey_new);

				img_logout.setClickable(false);
				txt_logout.setTextColor(Color.parseColor("#ffffff"));
			}else{
				img_logout.setImageResource(R.drawable.logout_white);
				img_logout.setClickable(true);
				txt_logout.setTextColor(Color.parseColor("#ffffff"));
			}
		}else{
			img_logout.setImageResource(R.drawable.logout_grey_new);
			img_logout.setClickable(false);
			txt_logout.setTextColor(Color.parseColor("#ffffff"));
		}


		// last row shown: load the next page of archived employees
		if (DashboardFragment.archivedEmployeeArrayList.size() == position + 1) {
			// Paging starts only once at least 10 rows are loaded and "call_next_emp" is "yes";
			// for example, with 10 rows, rendering position 9 stores offset 10 and requests the
			// next page.
			if(DashboardFragment.archivedEmployeeArrayList.size()>=10){
				if(Pref.getValue(context,"call_next_emp","").equals("yes")){
					int employeeTotalCount = DashboardFragment.archivedEmployeeArrayList.size();

					// The current count becomes the server offset for the next page, so the next
					// request starts after the rows already held.
					Pref.setValue(context, "archived_emp_offset", employeeTotalCount);


					DashboardFragment.getemplist_archived();
				}
			}
		} 

		// shadow_visible set to 1 gives the list a translucent background color (parseColor reads
		// it as ARGB); any other value gives plain white.
		if(ArchivedEmployeeFragment.shadow_visible == 1){
			DashboardFragment.lvItems_archived.setBackgroundColor(Color.parseColor("#90575453"));
		}else{
			DashboardFragment.lvItems_archived.setBackgroundColor(Color.parseColor("#ffffff"));
		}

		// Copies every field of the tapped employee into preferences and then opens
		// ArchivedEmployeeDashBoardActivity, which reads those keys.
		tv_name.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Reset before leaving so that the list is drawn with a white background the next
				// time getView runs.
				ArchivedEmployeeFragment.shadow_visible = 0;
				Pref.setValue(context, "first_name",
						employeeListArrayList.get(position).getFirstname().toString());
				Pref.setValue(context, "last_name",
						employeeListArrayList.get(position).getLastname().toString());
				Pref.setValue(context, "email",
						employeeListArrayList.get(position).getEmail().toString());
				Pref.setValue(context, "emp_id",
						employeeListArrayList.get(position).getEmp_id().toString());
				Pref.setValue(context, "employee_type",
						employeeListArrayList.get(position).getEmployee_type().toString());

				Pref.setValue(context, "pay_rate",
						employeeListArrayList.get(position).getPay_rate().toString());
				Pref.setValue(context, "unused_vacation",
						employeeListArrayList.get(position).getVacation_left().toString());
				Pref.setValue(context, "unused_sick",
						employeeListArrayList.get(position).getSick_left().toString());

				Pref.setValue(context, "trustable",
						employeeListArrayList.get(position).getIstrustable().toString());
				Pref.setValue(context, "auto_lunch_punch",
						employeeListArrayList.get(position).getIs_autolunch_enable().toString());
				Pref.setValue(context, "status_enable",
						employeeListArrayList.get(position).getIsEnabled().toString());
				Pref.setValue(context, "photo_capture_off",
						employeeListArrayList.get(position).getIs_photo_capt_enable().toString());
				Pref.setValue(context, "push_enabled",
						employeeListArrayList.get(position).getPush_enabled().toString());
				Pref.setValue(context, "is_passcode_enable",
						employeeListArrayList.get(position).getIs_passcode_enable());
				
				Pref.setValue(context, "is_report_enable",
						employeeListArrayList.get(position).getIs_report_enable());

				Pref.setValue(context, "hourly_notification",
						employeeListArrayList.get(position).getHourly_notification());
				Pref.setValue(context, "android_gps_tracking",
						employeeListArrayList.get(position).getAndroid_gps_tracking());
				Pref.setValue(context, "ios_gps_tracking",
						employeeListArrayList.get(position).getIos_gps_tracking());
				Pref.setValue(context, "phone_number",
						employeeListArrayList.get(position).getPhone_number());
				Pref.setValue(context, "timezone",
						employeeListArrayList.get(position).getTimezone());
				Pref.setValue(context, "currency",
						employeeListArrayList.get(position).getCurrency());

				Pref.setValue(context, "vacation_hour",
						employeeListArrayList.get(position).getVacation_hour());


				Pref.setValue(context, "sick_hour",
						employeeListArrayList.get(position).getSick_hour());

				Pref.setValue(context, "overtime",
						employeeListArrayList.get(position).getOvertime());

				Pref.setValue(context, "autolunch_after",
						employeeListArrayList.get(position).getAutolunch_after());
				Pref.setValue(context, "is_today_work_hours_show",
						employeeListArrayList.get(position).getIs_today_work_hours_show());
				// The row's own login key is stored separately from the signed-in user's key under
				// "login_key_emp".
				Pref.setValue(context, "login_key_emp",
						employeeListArrayList.get(position).getLogin_key());
				// The activity starts only after all preference writes above, so the next screen
				// sees this employee's values and not those of the previously opened one.
				Intent intent = new Intent(context, ArchivedEmployeeDashBoardActivity.class);
				context.startActivity(intent);
				Global.activityenterAnim(context);
			}
		});

		// Does the same as tapping the name: the same preference keys are written and the same
		// activity is opened.
		layout_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ArchivedEmployeeFragment.shadow_visible = 0;
				Pref.setValue(context, "first_name",
						employeeListArrayList.get(position).getFirstname().toString());
				Pref.setValue(context, "last_name",
						employeeListArrayList.get(position).getLastname().toString());
				Pref.setValue(context, "email",
						employeeListArrayList.get(position).getEmail().toString());
				Pref.setValue(context, "emp_id",
						employeeListArrayList.get(position).getEmp_id().toString());
				Pref.setValue(context, "employee_type",
						employeeListArrayList.get(position).getEmployee_type().toString());

				Pref.setValue(context, "pay_rate",
						employeeListArrayList.get(position).getPay_rate().toString());
				Pref.setValue(context, "unused_vacation",
						employeeListArrayList.get(position).getVacation_left().toString());
				Pref.setValue(context, "unused_sick",
						employeeListArrayList.get(position).getSick_left().toString());

				Pref.setValue(context, "trustable",
						employeeListArrayList.get(position).getIstrustable().toString());
				Pref.setValue(context, "auto_lunch_punch",
						employeeListArrayList.get(position).getIs_autolunch_enable().toString());
				Pref.setValue(context, "status_enable",
						employeeListArrayList.get(position).getIsEnabled().toString());
				Pref.setValue(context, "photo_capture_off",
						employeeListArrayList.get(position).getIs_photo_capt_enable().toString());
				Pref.setValue(context, "push_enabled",
						employeeListArrayList.get(position).getPush_enabled().toString());
				Pref.setValue(context, "is_passcode_enable",
						employeeListArrayList.get(position).getIs_passcode_enable());
				
				Pref.setValue(context, "is_report_enable",
						employeeListArrayList.get(position).getIs_report_enable());

				Pref.setValue(context, "hourly_notification",
						employeeListArrayList.get(position).getHourly_notification());
				Pref.setValue(context, "android_gps_tracking",
						employeeListArrayList.get(position).getAndroid_gps_tracking());
				Pref.setValue(context, "ios_gps_tracking",
						employeeListArrayList.get(position).getIos_gps_tracking());
				Pref.setValue(context, "phone_number",
						employeeListArrayList.get(position).getPhone_number());
				Pref.setValue(context, "timezone",
						employeeListArrayList.get(position).getTimezone());
				Pref.setValue(context, "currency",
						employeeListArrayList.get(position).getCurrency());

				Pref.setValue(context, "vacation_hour",
						employeeListArrayList.get(position).getVacation_hour());


				Pref.setValue(context, "sick_hour",
						employeeListArrayList.get(position).getSick_hour());

				Pref.setValue(context, "overtime",
						employeeListArrayList.get(position).getOvertime());

				Pref.setValue(context, "autolunch_after",
						employeeListArrayList.get(position).getAutolunch_after());
				Pref.setValue(context, "is_today_work_hours_show",
						employeeListArrayList.get(position).getIs_today_work_hours_show());
				Pref.setValue(context, "login_key_emp",
						employeeListArrayList.get(position).getLogin_key());
				Intent intent = new Intent(context, ArchivedEmployeeDashBoardActivity.class);
				context.startActivity(intent);
				Global.activityenterAnim(context);
			}
		});
		// Passes the row's id, email and type; the type only picks the wording of the confirmation
		// message.
		layout_restore.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				restore_emp(employeeListArrayList.get(position).getEmp_id().toString(),employeeListArrayList.get(position).getEmail().toString(),employeeListArrayList.get(position).getEmployee_type().toString());

			} 
		});

		// Passes the row's own login key, which LogoutEmpAsync sends in place of the signed-in
		// user's key.
		layout_logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				logout_emp(employeeListArrayList.get(position).getEmp_id().toString(),employeeListArrayList.get(position).getLogin_key());

			}
		});

		// Writes the same preference keys as the view action but leaves shadow_visible unchanged,
		// then adds the "display_report" flag before opening the same activity.
		layout_report.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Pref.setValue(context, "first_name",
						employeeListArrayList.get(position).getFirstname().toString());
				Pref.setValue(context, "last_name",
						employeeListArrayList.get(position).getLastname().toString());
				Pref.setValue(context, "email",
						employeeListArrayList.get(position).getEmail().toString());
				Pref.setValue(context, "emp_id",
						employeeListArrayList.get(position).getEmp_id().toString());
				Pref.setValue(context, "employee_type",
						employeeListArrayList.get(position).getEmployee_type().toString());
				
				Pref.setValue(context, "pay_rate",
						employeeListArrayList.get(position).getPay_rate().toString());
				Pref.setValue(context, "unused_vacation",
						employeeListArrayList.get(position).getVacation_left().toString());
				Pref.setValue(context, "unused_sick",
						employeeListArrayList.get(position).getSick_left().toString());
				
				Pref.setValue(context, "trustable",
						employeeListArrayList.get(position).getIstrustable().toString());
				Pref.setValue(context, "auto_lunch_punch",
						employeeListArrayList.get(position).getIs_autolunch_enable().toString());
				Pref.setValue(context, "status_enable",
						employeeListArrayList.get(position).getIsEnabled().toString());
				Pref.setValue(context, "photo_capture_off",
						employeeListArrayList.get(position).getIs_photo_capt_enable().toString());
				Pref.setValue(context, "push_enabled",
						employeeListArrayList.get(position).getPush_enabled().toString());	
				
				Pref.setValue(context, "is_passcode_enable",
						employeeListArrayList.get(position).getIs_passcode_enable());
				
				Pref.setValue(context, "is_report_enable",
						employeeListArrayList.get(position).getIs_report_enable());
				
				Pref.setValue(context, "hourly_notification",
						employeeListArrayList.get(position).getHourly_notification());
				
				Pref.setValue(context, "android_gps_tracking",
						employeeListArrayList.get(position).getAndroid_gps_tracking());
				Pref.setValue(context, "ios_gps_tracking",
						employeeListArrayList.get(position).getIos_gps_tracking());
				
				Pref.setValue(context, "phone_number",
						employeeListArrayList.get(position).getPhone_number());
				Pref.setValue(context, "timezone",
						employeeListArrayList.get(position).getTimezone());
				Pref.setValue(context, "currency",
						employeeListArrayList.get(position).getCurrency());
				
				Pref.setValue(context, "vacation_hour",
						employeeListArrayList.get(position).getVacation_hour());
				
				
				Pref.setValue(context, "sick_hour",
						employeeListArrayList.get(position).getSick_hour());	
				
				Pref.setValue(context, "overtime",
						employeeListArrayList.get(position).getOvertime());
				
				Pref.setValue(context, "autolunch_after",
						employeeListArrayList.get(position).getAutolunch_after());
				Pref.setValue(context, "is_today_work_hours_show",
						employeeListArrayList.get(position).getIs_today_work_hours_show());
				Pref.setValue(context, "login_key_emp",
						employeeListArrayList.get(position).getLogin_key());
				// Set to "yes" only on this path, so the opened activity can tell a report request
				// from a plain view.
				Pref.setValue(context, "display_report","yes");
				Intent intent = new Intent(context, ArchivedEmployeeDashBoardActivity.class);
				context.startActivity(intent);
				Global.activityenterAnim(context);


			}
		});

		// Passes the row's id, email and type; the type only picks the wording of the confirmation
		// message.
		layout_delete.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				delete_emp(employeeListArrayList.get(position).getEmp_id().toString(),employeeListArrayList.get(position).getEmail().toString(),employeeListArrayList.get(position).getEmployee_type().toString());

			}
		});

		// Only "emp_id" is written here, so the map screen reads this employee's id and none of
		// the other fields.
		layout_map.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				ArchivedEmployeeFragment.shadow_visible = 0;
				Pref.setValue(context, "emp_id",
						employeeListArrayList.get(position).getEmp_id().toString());
				Intent intent = new Intent(context, GoogleMapActivity.class);
				context.startActivity(intent);
				Global.activityenterAnim(context);
			}
		});
		return convertView;
	}
	/**
	 * Re-runs getView for the visible rows, which reapplies the background chosen from the current
	 * shadow_visible value.
	 */
	public void call_shadow(){
		notifyDataSetChanged();

	}

	/**
	 * True when the ConnectivityManager reports an active network that is connected or connecting;
	 * getActiveNetworkInfo returns null when there is no active network, which gives false.
	 */
	public  boolean isInternetConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetwork = connectivityManager.getActiveNetworkInfo();
		return activeNetwork != null && activeNetwork.isConnectedOrConnecting();
	}

	/**
	 * empid and emailid are stored on the adapter before the dialog opens, because RestoreEmpAsync
	 * takes no arguments and reads them from these fields.
	 */
	public void restore_emp(String emp_id, final String emailid,String emp_type){
		this.empid = emp_id;
		this.emailid = emailid;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		// Type "1" is compared ignoring case and only changes the wording; the request is the same
		// for both cases.
		if(emp_type.equalsIgnoreCase("1"))
			alertDialogBuilder.setMessage("Are you sure you want to restore add on boss?");
		else
		alertDialogBuilder.setMessage("Are you sure you want to restore employee?");
		alertDialogBuilder
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {

								// The task starts only when both CheckInternet and this adapter's
								// own check report a connection; dialog.cancel runs whenever the
								// first check passes, and if it fails only a toast is shown.
								if (CheckInternet.isInternetConnected(context)) {

									if (isInternetConnected(context)) {
										new RestoreEmpAsync().execute();
									}
									dialog.cancel();

								} else {
									CheckInternet.make_toast(context);
								}
							}
						});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		// create dialog box
		AlertDialog alert = alertDialogBuilder.create();
		// show alert
		alert.show();

	}

	/**
	 * Posts the stored emp_id with the signed-in user's login key to "restorearchiveemployee" and,
	 * on success, reloads the archived list from offset 0.
	 */
	class RestoreEmpAsync extends AsyncTask<Void, Void, Void> {

		private Map<String, String> responseMap;
		String message = "";

		/**
		 * Starts as "false", so when no reply is parsed onPostExecute takes the "false" branch,
		 * and with json still null it shows only the message toast.
		 */
		String status = "false";
		String responseString = "";
		String stroldPassword = "", strnewPassword = "";

		@Override
		protected void onPreExecute() {

			super.onPreExecute();
			// Shown here and dismissed at the start of onPostExecute, so it stays up for the whole
			// request.
			Global.showProgressDialog(context);

		}

		@Override
		protected Void doInBackground(Void... params) {
			try {

				Gson gson = new Gson();
				// loginkey is replaced only when the user is marked as logged in and the stored
				// key is not empty; otherwise the value from an earlier run, or null, is sent.
				if (!Global.getPreference("userObject", "").equals("")) {

					_userInfo = null;
					_userInfo = gson.fromJson(
							Global.getPreference("userObject", ""), UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)) {
						if (_userInfo.employee.login_key.length() != 0) {
							loginkey = _userInfo.employee.login_key;
						}
					}
				}

				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key",loginkey));
				nameValuePair.add(new BasicNameValuePair("emp_id",empid));
				Log.v("responseString", "emp_id:" + empid + "--");

				// The reply map's "ResponseString" entry holds the body that processResponse
				// parses.
				responseMap =ApiFunctions.getResponseString("restorearchiveemployee", nameValuePair, true);
				responseString = responseMap.get("ResponseString");
				if (responseMap != null) {

					processResponse(responseString);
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
			Global.dismissProgressDialog();
			// Both the adapter's list and DashboardFragment's list are cleared and the offset set
			// to 0, so getemplist_archived loads the first page again, without the restored
			// employee.
			if (status.equals("true")) {
				Toast.makeText(context, message , Toast.LENGTH_LONG).show();
				ArchivedEmployeeFragment.shadow_visible = 0;
				employeeListArrayList.clear();
				DashboardFragment.archivedEmployeeArrayList.clear();
				Pref.setValue(context, "archived_emp_offset", 0);
				DashboardFragment.getemplist_archived();
				ArchivedEmployeeFragment.shadow_visible = 0;
			} else if (status.equals("false")) {

				// optString returns an empty string when the key is absent, so a reply without
				// "responseCode" falls through to the plain toast.
				String responseCode = json != null ? json.optString("responseCode") : "";
				if(responseCode.length()>0){
					// Code 303 opens the logout dialog with the expired-key string, 403 shows the
					// upgrade dialog with the server message, 603 shows the account-disabled
					// dialog, and any other code shows the message as a toast.
					if (responseCode.equals("303")) {

						DashboardFragment.logout_dialog(context,R.string.login_key_expired);

					}else if(responseCode.equals("403")){

						DashboardFragment.showDialogUpgrade(message,context);

					}	else if(responseCode.equals("603")){


						DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable),context);


					}else{
						Toast.makeText(context, message , Toast.LENGTH_LONG).show();	
					}
				}else{
					Toast.makeText(context, message , Toast.LENGTH_LONG).show();	
				}

			} else {
				// Reached when the server status is neither "true" nor "false"; the server message
				// is shown as is.
				Toast.makeText(context, message , Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Expects a top-level object with a "data" object holding "status" and "message";
		 * getString throws JSONException if either is missing, and status is set before message is
		 * read, so it can already be "true" when message ends as "Err".
		 */
		public void processResponse(String responseString) throws JSONException {
			Log.e("responseString", responseString + "-------");
			json = new JSONObject(responseString).getJSONObject("data");
			status  = json.getString("status");
			message = json.getString("message");

		}
	}



	/**
	 * Works like restore_emp: stores the target on the adapter, asks to confirm with type-specific
	 * wording, and then runs DeleteEmpAsync.
	 */
	public void delete_emp(String emp_id, String emailid,String emp_type){
		this.empid = emp_id;
		this.emailid = emailid;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		if(emp_type.equalsIgnoreCase("1"))
			alertDialogBuilder.setMessage("Are you sure you want to delete add on boss?");
		else
			alertDialogBuilder.setMessage("Are you sure you want to delete employee?");
		
		alertDialogBuilder
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {

								// The same two connectivity checks as in restore_emp guard
								// starting the delete task.
								if (CheckInternet.isInternetConnected(context)) {

									if (isInternetConnected(context)) {
										new DeleteEmpAsync().execute();
									}
									dialog.cancel();

								} else {
									CheckInternet.make_toast(context);
								}
							}
						});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		// create dialog box
		AlertDialog alert = alertDialogBuilder.create();
		// show alert
		alert.show();

	}
	/**
	 * Posts to "deletearchiveemployee" with the same parameters as restore, and also reloads from
	 * offset 0 on success.
	 */
	class DeleteEmpAsync extends AsyncTask<Void, Void, Void> {

		private Map<String, String> responseMap;
		String message = "";

		String status = "false";
		String responseString = "";
		String stroldPassword = "", strnewPassword = "";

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
							Global.getPreference("userObject", ""), UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)) {
						if (_userInfo.employee.login_key.length() != 0) {
							loginkey = _userInfo.employee.login_key;
						}
					}
				}

				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key",loginkey));
				nameValuePair.add(new BasicNameValuePair("emp_id",empid));
				Log.v("responseString", "emp_id:" + empid + "--");

				// Only the endpoint name differs from the restore request.
				responseMap =ApiFunctions.getResponseString("deletearchiveemployee", nameValuePair, true);
				responseString = responseMap.get("ResponseString");
				if (responseMap != null) {

					processResponse(responseString);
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
			Global.dismissProgressDialog();
			if (status.equals("true")) {
				Toast.makeText(context, message , Toast.LENGTH_LONG).show();
				ArchivedEmployeeFragment.shadow_visible = 0;
				// Unlike restore, only DashboardFragment's list is cleared here; the adapter's
				// static list is left as it was.
				DashboardFragment.archivedEmployeeArrayList.clear();
				Pref.setValue(context, "archived_emp_offset", 0);
				DashboardFragment.getemplist_archived();
				ArchivedEmployeeFragment.shadow_visible = 0;
			} else if (status.equals("false")) {

				// json is null when no response was parsed; the message is then shown as a toast.
				// The try catches any other failure in this block and only prints the stack trace.
				try {
					String responseCode = json != null ? json.optString("responseCode") : "";
				if(responseCode.length()>0){
					if (responseCode.equals("303")) {

						DashboardFragment.logout_dialog(context,R.string.login_key_expired);

					}else if(responseCode.equals("403")){

						DashboardFragment.showDialogUpgrade(message,context);

					}	
					else if(responseCode.equals("603")){


						DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable),context);


					}else{
						Toast.makeText(context, message , Toast.LENGTH_LONG).show();	
					}
				}else{
					Toast.makeText(context, message , Toast.LENGTH_LONG).show();	
				}
				} catch (Exception e) {
					e.printStackTrace();
				}

			} else {
				Toast.makeText(context, message , Toast.LENGTH_LONG).show();
			}
		}

		public void processResponse(String responseString) throws JSONException {
			Log.e("responseString", responseString + "-------");
			json = new JSONObject(responseString).getJSONObject("data");
			status  = json.getString("status");
			message = json.getString("message");

		}
	}

	/**
	 * The row's login key is saved in login_key_emp, and LogoutEmpAsync sends it in place of the
	 * signed-in user's key.
	 */
	public void logout_emp(String emp_id,String login_key){
		this.empid = emp_id;
		this.login_key_emp = login_key;
		AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context);
		// The wording is the same for every employee type, since no type is passed in.
		alertDialogBuilder.setMessage("Are you sure you want to logout?");
		alertDialogBuilder
				.setPositiveButton("Ok",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int id) {

								if (CheckInternet.isInternetConnected(context)) {

									// The same two connectivity checks as in restore_emp guard
									// starting the logout task.
									if (isInternetConnected(context)) {
										new LogoutEmpAsync().execute();
									}
									dialog.cancel();

								} else {
									CheckInternet.make_toast(context);
								}
							}
						});

		alertDialogBuilder.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int id) {
						dialog.cancel();
					}
				});

		// create dialog box
		AlertDialog alert = alertDialogBuilder.create();
		// show alert
		alert.show();

	}
	/**
	 * Posts to "clearlogin" with the row's own login key; the signed-in user's key is still read
	 * into loginkey but is not sent.
	 */
	class LogoutEmpAsync extends AsyncTask<Void, Void, Void> {

		private Map<String, String> responseMap;
		String message = "";

		String status = "false";
		String responseString = "";
		String stroldPassword = "", strnewPassword = "";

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
							Global.getPreference("userObject", ""), UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)) {
						if (_userInfo.employee.login_key.length() != 0) {
							loginkey = _userInfo.employee.login_key;
						}
					}
				}

				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				// login_key_emp comes from logout_emp, so the key that is cleared is the one shown
				// on the tapped row.
				nameValuePair.add(new BasicNameValuePair("login_key",login_key_emp));
				nameValuePair.add(new BasicNameValuePair("emp_id",empid));
				Log.v("responseString", "emp_id:" + empid + "--");

				// The reply is handled like the restore and delete replies: "data" must hold
				// "status" and "message".
				responseMap =ApiFunctions.getResponseString("clearlogin", nameValuePair, true);
				responseString = responseMap.get("ResponseString");
				if (responseMap != null) {

					processResponse(responseString);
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
			Global.dismissProgressDialog();
			// On success, the list is cleared, "archived_emp_offset" is reset to 0 and the first
			// page is reloaded, as in restore and delete.
			if (status.equals("true")) {
				Toast.makeText(context, message , Toast.LENGTH_LONG).show();
				DashboardFragment.archivedEmployeeArrayList.clear();
				Pref.setValue(context, "archived_emp_offset", 0);
				DashboardFragment.getemplist_archived();

			} else if (status.equals("false")) {

				// The same response-code dispatch as in restore: 303, 403 and 603 open their
				// dialogs, and anything else shows a toast.
				String responseCode = json != null ? json.optString("responseCode") : "";
				if(responseCode.length()>0){
					if (responseCode.equals("303")) {

						DashboardFragment.logout_dialog(context,R.string.login_key_expired);

					}else if(responseCode.equals("403")){

						DashboardFragment.showDialogUpgrade(message,context);

					}	else if(responseCode.equals("603")){


						DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable),context);


					}else{
						Toast.makeText(context, message , Toast.LENGTH_LONG).show();	
					}
				}else{
					Toast.makeText(context, message , Toast.LENGTH_LONG).show();	
				}

			} else {
				Toast.makeText(context, message , Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Same parsing as the other tasks; it writes the shared adapter field json, which
		 * onPostExecute reads afterwards.
		 */
		public void processResponse(String responseString) throws JSONException {
			Log.e("responseString", responseString + "-------");
			json = new JSONObject(responseString).getJSONObject("data");
			status  = json.getString("status");
			message = json.getString("message");

		}
	}

	/**
	 * Appends to the shared static list without calling notifyDataSetChanged, so the rows appear
	 * only when that is called elsewhere; the caller's list must not be null or addAll throws.
	 */
	public void addalldata(ArrayList<ArchivedEmployee> employeeAllList) {


		ArchivedEmployeeListAdapter.employeeListArrayList.addAll(employeeAllList);
	}

}
