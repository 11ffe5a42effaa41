/*
 * Builds the rows of the employee list on the dashboard and carries out the per-employee actions
 * offered on each row. getView fills a recycled row from the static employee list: the name with a
 * role tag, the timezone, and punch date and times. It also asks DashboardFragment for the next
 * page once the last row is drawn. Row taps copy the employee's fields into Pref keys and open
 * EmployeeDashBoardActivity or GoogleMapActivity. Delete, logout and temporary-password actions
 * first ask for confirmation, storing the target in shared fields, then run an AsyncTask that
 * posts to the API and handles the reply on the UI thread.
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
import com.obtezo.DashBoard.DashboardFragment;
import com.obtezo.DashBoard.EmployeeDashBoardActivity;
import com.obtezo.DashBoard.GoogleMapActivity;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.HomeActivity;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.EmployeeList;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.CheckInternet;
import com.obtezo.utils.Pref;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Per-action state is held in instance fields, not passed as parameters. The dialog methods write
 * empid, emailid and login_key_emp before starting a task, and the task reads them in
 * doInBackground. Only one such action should be in flight at a time per adapter.
 */
public class EmployeeListAdapter extends BaseAdapter {
	/**
	 * Used to inflate rows, read and write Pref values, build AlertDialogs, show Toasts and start
	 * activities, so it must be a Context able to do all of these.
	 */
	private Context context;
	/**
	 * Static, so every adapter instance shares one list. The constructor replaces it, and
	 * addalldata appends to it.
	 */
	public static ArrayList<EmployeeList> employeeListArrayList;
	/**
	 * Re-parsed from the stored "userObject" JSON on every getView call and in every background
	 * task, never cached between calls.
	 */
	UserInfo _userInfo = null;
	/**
	 * Reassigned on every getView call. The click listeners read data through the captured
	 * position, not through this field.
	 */
	ViewHolder holder;
	/**
	 * loginkey is the signed-in user's key, sent to generatepassword and deleteemployee.
	 * login_key_emp is the selected employee's key, sent to clearlogin. emailid is only shown in
	 * the temporary-password dialog.
	 */
	String loginkey, emailid,login_key_emp;
	String empid;
	/**
	 * Shared by all three tasks: processResponse replaces it with the inner "data" object, and
	 * onPostExecute reads responseCode or the password from it. It stays null until a response has
	 * been parsed.
	 */
	JSONObject json;
	/**
	 * Both stay null while the "userObject" preference is empty. String.equals(null) returns
	 * false, so then no row is tagged as boss or as the current user.
	 */
	String boss_email, user_email;
	public static boolean isscrolling = true;
	/**
	 * Paging guard: getView requests another page only while this is 0 and sets it to 1 when it
	 * does.
	 */
	public static int temp;

	/**
	 * Caches the row's child views in the row's tag so findViewById runs only when a row is first
	 * inflated.
	 */
	public class ViewHolder {
		TextView tvname, tvdate, txtview, txtmap, tv_in_time, tv_out_time,
				txtpass, txtlogout, txt_delete, txt_report,tvtimezone;
		LinearLayout option_layout, layout_no_punch_in, layout_logout,
				layout_pass, layout_map, layout_view, report_layout;
		LinearLayout layout_date, layout_delete;
		ImageView img_logout, img_pass, img_punch_in, img_punch_out,
				img_delete;
		RelativeLayout main_layout;
		View view_line;
		LinearLayout ln_main_custom_boss;
	}

	/**
	 * Because the list field is static, constructing a second adapter also changes the data seen
	 * by any existing one.
	 */
	public EmployeeListAdapter(Context context, ArrayList<EmployeeList> list) {
		this.context = context;
		employeeListArrayList = list;
	}

	@Override
	public int getCount() {
		if (employeeListArrayList != null) {
			return employeeListArrayList.size();
		} else {
			return 0;
		}
	}

	@Override
	public Object getItem(int position) {
		if (employeeListArrayList != null) {
			return employeeListArrayList.get(position);
		} else {
			return null;
		}

	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A null convertView means no recycled row is available, so a new one is inflated and its
		// child views are looked up once.
		if (convertView == null) {
			// Inflated with a null parent, so layout parameters from the XML root are not applied
			// against the ListView.
			convertView = inflater.inflate(R.layout.custom_dashboard, null);
			holder = new ViewHolder();
			
			holder.ln_main_custom_boss = (LinearLayout) convertView.findViewById(R.id.ln_main_custom_boss);
			holder.txtview = (TextView) convertView.findViewById(R.id.txtview);
			holder.tvname = (TextView) convertView.findViewById(R.id.tvname);
			holder.option_layout = (LinearLayout) convertView
					.findViewById(R.id.option_layout);
			holder.layout_view = (LinearLayout) convertView
					.findViewById(R.id.layout_view);
			holder.layout_map = (LinearLayout) convertView
					.findViewById(R.id.layout_map);
			holder.txtmap = (TextView) convertView.findViewById(R.id.txtmap);
			holder.tvdate = (TextView) convertView.findViewById(R.id.tvdate);
			holder.tv_in_time = (TextView) convertView
					.findViewById(R.id.tv_in_time);
			holder.tv_out_time = (TextView) convertView
					.findViewById(R.id.tv_out_time);
			holder.img_punch_out = (ImageView) convertView
					.findViewById(R.id.img_punch_out);
			holder.img_punch_in = (ImageView) convertView
					.findViewById(R.id.img_punch_in);
			holder.layout_date = (LinearLayout) convertView
					.findViewById(R.id.layout_date);
			holder.layout_no_punch_in = (LinearLayout) convertView
					.findViewById(R.id.layout_no_punch_in);
			holder.layout_logout = (LinearLayout) convertView
					.findViewById(R.id.layout_logout);
			holder.layout_pass = (LinearLayout) convertView
					.findViewById(R.id.layout_pass);
			holder.img_pass = (ImageView) convertView
					.findViewById(R.id.img_pass);
			holder.img_logout = (ImageView) convertView
					.findViewById(R.id.img_logout);
			holder.txtpass = (TextView) convertView.findViewById(R.id.txtpass);
			holder.txtlogout = (TextView) convertView
					.findViewById(R.id.txtlogout);
			holder.layout_delete = (LinearLayout) convertView
					.findViewById(R.id.layout_delete);
			holder.img_delete = (ImageView) convertView
					.findViewById(R.id.img_delete);
			holder.txt_delete = (TextView) convertView
					.findViewById(R.id.txt_delete);
			holder.txt_report = (TextView) convertView
					.findViewById(R.id.txt_report);
			holder.main_layout = (RelativeLayout) convertView
					.findViewById(R.id.main_layout);
			holder.report_layout = (LinearLayout) convertView
					.findViewById(R.id.report_layout);
			holder.tvtimezone = (TextView) convertView
					.findViewById(R.id.tvtimezone);
			holder.view_line = convertView.findViewById(R.id.view_line);

			// Storing the holder in the tag lets the else branch skip all the lookups when the row
			// is reused.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Filled in every branch below from the punch-in timestamp and the row's own timezone.
		// Long.parseLong throws NumberFormatException for an empty or non-numeric punch_in, which
		// ends this getView call with an exception.
		String newdate = "";
		Log.e("getPunch_in", employeeListArrayList.get(position).getPunch_in()
				+ "");
		if (Pref.getValue(context, "boss_timezone", "").length() > 0) {
			if (Pref.getValue(context, "boss_timezone", "").equals(
					employeeListArrayList.get(position).getTimezone())) {
				newdate = DU
						.getDateFromTimestamp_other(
								Long.parseLong(employeeListArrayList.get(
										position).getPunch_in()),
								employeeListArrayList.get(position)
										.getTimezone());
			} else {
				newdate = DU.getDateFromTimestamp_other(
						Long.parseLong(employeeListArrayList.get(position)
								.getPunch_in()), employeeListArrayList.get(
								position).getTimezone());
			}
		} else {
			newdate = DU.getDateFromTimestamp_other(
					Long.parseLong(employeeListArrayList.get(position)
							.getPunch_in()), employeeListArrayList.get(position)
							.getTimezone());
		}
		// Parsing the stored user on each row supplies boss_email and user_email for the role
		// checks that follow.
		Gson gson = new Gson();
		if (!Global.getPreference("userObject", "").equals("")) {
			_userInfo = null;
			_userInfo = gson.fromJson(Global.getPreference("userObject", ""),
					UserInfo.class);
			boss_email = _userInfo.employee.boss_email;// get boss mail-id
			user_email = _userInfo.employee.email;
		}

		// The role tag is chosen by email and employee type. Example: a row whose email equals
		// boss_email gets an orange name with "(BOSS)", whatever its type. Rendering that row also
		// saves its timezone as "boss_timezone", which the date display below requires.
		if (employeeListArrayList.get(position).getEmail().equals(boss_email)) {
			holder.tvname.setTextColor(Color.parseColor("#FF5534"));
			holder.tvname.setText(employeeListArrayList.get(position)
					.getFirstname()
					+ " "
					+ employeeListArrayList.get(position).getLastname()
					+ "(BOSS)");
			// The boss branch does not change layout_delete's enabled state. The delete click
			// handler separately refuses rows whose email equals boss_email.
			holder.img_delete.setImageResource(R.drawable.delete_grey_new);
			holder.txt_delete.setTextColor(Color.parseColor("#ffffff"));
			Pref.setValue(context, "boss_timezone", employeeListArrayList.get(position).getTimezone());		
		} else {
			
			// The signed-in user's own row, when its type is "1", is tagged "(ADD ON BOSS)" and
			// cannot be deleted from the list.
			if (employeeListArrayList.get(position).getEmail().equals(user_email)
					&& employeeListArrayList.get(position).getEmployee_type().equals("1")) {
				holder.tvname.setTextColor(Color.parseColor("#FF5534"));
				holder.tvname.setText(employeeListArrayList.get(position)
						.getFirstname()
						+ " "
						+ employeeListArrayList.get(position).getLastname()
						+ "(ADD ON BOSS)");
				holder.img_delete.setImageResource(R.drawable.delete_grey_new);
				holder.txt_delete.setTextColor(Color.parseColor("#ffffff"));
				holder.layout_delete.setEnabled(false);
			} else if(employeeListArrayList.get(position).getEmployee_type().equals("1")){
				holder.tvname.setTextColor(Color.parseColor("#FF5534"));
				holder.tvname.setText(employeeListArrayList.get(position)
						.getFirstname()
						+ " "
						+ employeeListArrayList.get(position).getLastname()
						+ "(ADD ON BOSS)");
				holder.img_delete.setImageResource(R.drawable.delete_white);
				holder.txt_delete.setTextColor(Color.parseColor("#ffffff"));
				holder.layout_delete.setEnabled(true);
			}else{
				// Plain employees keep the blue name with no tag and a deletable row.
				holder.tvname.setTextColor(Color.parseColor("#1C5CB0"));
				holder.tvname.setText(employeeListArrayList.get(position)
						.getFirstname()
						+ " "
						+ employeeListArrayList.get(position).getLastname());
				
				holder.img_delete.setImageResource(R.drawable.delete_white);
				holder.txt_delete.setTextColor(Color.parseColor("#ffffff"));
				holder.layout_delete.setEnabled(true);
			}
			
			Log.v("delete", "*****");
		}
		// Set before the visibility block, which may hide it again in the no-punch case.
		holder.tvtimezone.setText(employeeListArrayList.get(position).getTimezone());

		// A non-empty login key means the employee has a session that can be cleared. The boss row
		// and rows with an empty key get the grey icon and a disabled logout layout, so that
		// layout's click listener never fires for them.
		if (employeeListArrayList.get(position).getLogin_key().length() > 0) {

			// unclickable boss layout logout
			if (employeeListArrayList.get(position).getEmail()
					.equals(boss_email)) {
				holder.img_logout.setImageResource(R.drawable.logout_grey_new);
				holder.img_logout.setClickable(false);
				holder.txtlogout.setTextColor(Color.parseColor("#ffffff"));
				holder.layout_logout.setEnabled(false);
			} else {
				holder.img_logout.setImageResource(R.drawable.logout_white);
				holder.img_logout.setClickable(true);
				holder.txtlogout.setTextColor(Color.parseColor("#ffffff"));
				holder.layout_logout.setEnabled(true);
			}
			// end: unclickable boss layout logout
		} else {
			holder.img_logout.setImageResource(R.drawable.logout_grey_new);
			holder.img_logout.setClickable(false);
			holder.txtlogout.setTextColor(Color.parseColor("#ffffff"));
			holder.layout_logout.setEnabled(false);
		}

		// Punch details are shown only when newdate is non-empty and a boss timezone has been
		// stored. Both inner branches produce the same display, with the date as the three DU
		// parts joined by hyphens and in/out times in the row's own timezone.
		if (!newdate.equals("") && Pref.getValue(context, "boss_timezone", "").length() > 0) {

			if (Pref.getValue(context, "boss_timezone", "").length() > 0) {
				Log.e("boss_timezone",
						Pref.getValue(context, "boss_timezone", "") + "");
				if (Pref.getValue(context, "boss_timezone", "").equals(
						employeeListArrayList.get(position).getTimezone())) {

					holder.tvdate.setText(DU.getDateVal(newdate) + "-"
							+ DU.getMonthVal(newdate) + "-"
							+ DU.getYearVal(newdate));

					holder.tvdate.setVisibility(View.VISIBLE);
					holder.tv_in_time.setVisibility(View.VISIBLE);
					holder.tv_out_time.setVisibility(View.VISIBLE);
					holder.img_punch_in.setVisibility(View.VISIBLE);
					holder.img_punch_out.setVisibility(View.VISIBLE);
					holder.layout_date.setVisibility(View.VISIBLE);
					holder.layout_no_punch_in.setVisibility(View.GONE);
					holder.tvtimezone.setVisibility(View.VISIBLE);
					holder.view_line.setVisibility(View.VISIBLE);

					// punch_out is parsed the same way as punch_in, so a non-numeric punch_out
					// also throws here.
					holder.tv_in_time
							.setText(" In : "
									+ DU.getEdittimefromTimestamp1_other(
											Long.parseLong(employeeListArrayList
													.get(position)
													.getPunch_in()),
											employeeListArrayList.get(position)
													.getTimezone()));

					// The " In : " and " Out : " prefixes are added here; the DU call supplies
					// only the time text.
					holder.tv_out_time.setText(" Out : "
							+ DU.getEdittimefromTimestamp1_other(Long
									.parseLong(employeeListArrayList.get(
											position).getPunch_out()),
									employeeListArrayList.get(position)
											.getTimezone()));
				} else {

					holder.tvdate.setText(DU.getDateVal(newdate) + "-"
							+ DU.getMonthVal(newdate) + "-"
							+ DU.getYearVal(newdate));

					holder.tv_in_time
							.setText(" In : "
									+ DU.getEdittimefromTimestamp1_other(
											Long.parseLong(employeeListArrayList
													.get(position)
													.getPunch_in()),
											employeeListArrayList.get(position)
													.getTimezone()));

					holder.tv_out_time.setText(" Out : "
							+ DU.getEdittimefromTimestamp1_other(Long
									.parseLong(employeeListArrayList.get(
											position).getPunch_out()),
									employeeListArrayList.get(position)
											.getTimezone()));

					holder.tvdate.setVisibility(View.VISIBLE);
					holder.tv_in_time.setVisibility(View.VISIBLE);
					holder.tv_out_time.setVisibility(View.VISIBLE);
					holder.img_punch_in.setVisibility(View.VISIBLE);
					holder.img_punch_out.setVisibility(View.VISIBLE);
					holder.layout_date.setVisibility(View.VISIBLE);
					holder.layout_no_punch_in.setVisibility(View.GONE);
					holder.tvtimezone.setVisibility(View.VISIBLE);
					holder.view_line.setVisibility(View.VISIBLE);
				}
			}
		} else {
			// Reached when newdate is empty or no "boss_timezone" is stored yet, for example
			// before any boss row has been drawn. All punch views are hidden and the no-punch
			// layout is shown instead.
			holder.tvdate.setVisibility(View.GONE);
			holder.tv_in_time.setVisibility(View.GONE);
			holder.tv_out_time.setVisibility(View.GONE);
			holder.img_punch_in.setVisibility(View.GONE);
			holder.img_punch_out.setVisibility(View.GONE);
			holder.layout_date.setVisibility(View.GONE);
			holder.tvtimezone.setVisibility(View.GONE);
			holder.view_line.setVisibility(View.GONE);
			holder.layout_no_punch_in.setVisibility(View.VISIBLE);
		}
		// Paging is measured against HomeActivity.employeeListArrayList, not this adapter's static
		// list, so the two must hold the same rows for the last-row test to match.
		Log.v("position:", position+" "+HomeActivity.employeeListArrayList.size());
		// last row reached: load the next page of employees
		if (HomeActivity.employeeListArrayList.size() == position + 1) {
			Log.v("call_next_emp",Pref.getValue(context, "call_next_emp", "")+"");
			// Example: with 20 rows loaded and "call_next_emp" set to "yes", drawing position 19
			// stores 20 as "emp_offset", sets temp to 1 and calls getemplist. Redrawing row 19
			// later does not fetch again while temp stays 1. Lists under 10 rows never page.
			if (HomeActivity.employeeListArrayList.size() >= 10) {
				if(Pref.getValue(context, "call_next_emp", "").equals("yes")){
					if(temp == 0){
						temp = 1;
						int count = HomeActivity.employeeListArrayList.size();
						Pref.setValue(context, "emp_offset", count);
						DashboardFragment.getemplist();
					}	
				}
			}
		}

		// Re-applied on every row draw, so changing shadow_visible and calling call_shadow
		// switches the list between the translucent dark overlay and white.
		if (DashboardFragment.shadow_visible == 1) {
			DashboardFragment.lvItems.setBackgroundColor(Color
					.parseColor("#90575453"));
		} else {
			DashboardFragment.lvItems.setBackgroundColor(Color
					.parseColor("#ffffff"));
		}

		// Tapping the row body copies the employee's settings into Pref keys for the next screen
		// to read. The activity opens only if Global.checkRights allows VACATION_SICK_EDIT;
		// otherwise the keys are written but nothing opens. A getter that returns null makes
		// toString throw.
		holder.ln_main_custom_boss.setOnClickListener(new View.OnClickListener() {

			@Override	
			public void onClick(View v) {
				DashboardFragment.shadow_visible = 0;
				Pref.setValue(
						context,
						"first_name",
						employeeListArrayList.get(position).getFirstname()
								.toString());
				Pref.setValue(context, "last_name",
						employeeListArrayList.get(position).getLastname()
								.toString());
				Pref.setValue(context, "email",
						employeeListArrayList.get(position).getEmail()
								.toString());
				Pref.setValue(context, "emp_id",
						employeeListArrayList.get(position).getEmp_id()
								.toString());
				Pref.setValue(
						context,
						"employee_type",
						employeeListArrayList.get(position).getEmployee_type()
								.toString());
				Pref.setValue(context, "pay_rate",
						employeeListArrayList.get(position).getPay_rate()
								.toString());
				Pref.setValue(context, "unused_vacation",
						employeeListArrayList.get(position).getVacation_left()
								.toString());
				Pref.setValue(context, "unused_sick",
						employeeListArrayList.get(position).getSick_left()
								.toString());
				Pref.setValue(context, "trustable",
						employeeListArrayList.get(position).getIstrustable()
								.toString());
				Pref.setValue(
						context,
						"auto_lunch_punch",
						employeeListArrayList.get(position)
								.getIs_autolunch_enable().toString());
				Pref.setValue(context, "status_enable", employeeListArrayList
						.get(position).getIsEnabled().toString());
				Pref.setValue(
						context,
						"photo_capture_off",
						employeeListArrayList.get(position)
								.getIs_photo_capt_enable().toString());
				Pref.setValue(context, "push_enabled", employeeListArrayList
						.get(position).getPush_enabled().toString());
				Pref.setValue(context, "is_passcode_enable",
						employeeListArrayList.get(position)
								.getIs_passcode_enable());
				Pref.setValue(context, "is_report_enable", employeeListArrayList
						.get(position).getIs_report_enable());
				Pref.setValue(context, "hourly_notification", employeeListArrayList
						.get(position).getHourly_notification());

				Pref.setValue(context, "android_gps_tracking", employeeListArrayList
						.get(position).getAndroid_gps_tracking());

				Pref.setValue(context, "ios_gps_tracking", employeeListArrayList
						.get(position).getIos_gps_tracking());

				Pref.setValue(
						context,
						"phone_number",
						employeeListArrayList.get(position)
								.getPhone_number());
				Pref.setValue(context, "timezone", employeeListArrayList
						.get(position).getTimezone());
				Pref.setValue(context, "currency", employeeListArrayList
						.get(position).getCurrency());
				Pref.setValue(context, "vacation_hour", employeeListArrayList
						.get(position).getVacation_hour());
				Pref.setValue(context, "sick_hour", employeeListArrayList
						.get(position).getSick_hour());
				Pref.setValue(context, "overtime", employeeListArrayList
						.get(position).getOvertime());
				Pref.setValue(
						context,
						"autolunch_after",
						employeeListArrayList.get(position)
								.getAutolunch_after());
				Pref.setValue(
						context,
						"is_photo_capt_subscribe",
						employeeListArrayList.get(position)
								.getIs_photo_capt_subscribe());
				Pref.setValue(context, "is_today_work_hours_show",
						employeeListArrayList.get(position)
								.getIs_today_work_hours_show());
				Pref.setValue(context, "login_key_emp",
						employeeListArrayList.get(position)
								.getLogin_key());

				// "display_report" set to "no" together with "is_view_punching" set to "1" selects
				// the punch-view mode of EmployeeDashBoardActivity, in contrast to the report and
				// add-punch taps.
				Pref.setValue(context, "display_report", "no");
				Pref.setValue(context, "is_view_punching", "1");// 1 for view
																// punching

				if (Global.checkRights(context, Operationtype.VACATION_SICK_EDIT)) {
					Intent intent = new Intent(context,
							EmployeeDashBoardActivity.class);
					context.startActivity(intent);
					Global.activityenterAnim(context);
				}

			}
		});

		// Does the same as tapping the row body: same Pref keys, same mode values and the same
		// rights check before opening the activity.
		holder.layout_view.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DashboardFragment.shadow_visible = 0;

				Pref.setValue(
						context,
						"first_name",
						employeeListArrayList.get(position).getFirstname()
								.toString());
				Pref.setValue(context, "last_name",
						employeeListArrayList.get(position).getLastname()
								.toString());
				Pref.setValue(context, "email",
						employeeListArrayList.get(position).getEmail()
								.toString());
				Pref.setValue(context, "emp_id",
						employeeListArrayList.get(position).getEmp_id()
								.toString());
				Pref.setValue(
						context,
						"employee_type",
						employeeListArrayList.get(position).getEmployee_type()
								.toString());
				Pref.setValue(context, "pay_rate",
						employeeListArrayList.get(position).getPay_rate()
								.toString());
				Pref.setValue(context, "unused_vacation",
						employeeListArrayList.get(position).getVacation_left()
								.toString());
				Pref.setValue(context, "unused_sick",
						employeeListArrayList.get(position).getSick_left()
								.toString());
				Pref.setValue(context, "trustable",
						employeeListArrayList.get(position).getIstrustable()
								.toString());
				Pref.setValue(
						context,
						"auto_lunch_punch",
						employeeListArrayList.get(position)
								.getIs_autolunch_enable().toString());
				Pref.setValue(context, "status_enable", employeeListArrayList
						.get(position).getIsEnabled().toString());
				Pref.setValue(
						context,
						"photo_capture_off",
						employeeListArrayList.get(position)
								.getIs_photo_capt_enable().toString());
				Pref.setValue(context, "push_enabled", employeeListArrayList
						.get(position).getPush_enabled().toString());
				Pref.setValue(context, "is_passcode_enable",
						employeeListArrayList.get(position)
								.getIs_passcode_enable());
				Pref.setValue(context, "is_report_enable", employeeListArrayList
						.get(position).getIs_report_enable());
				Pref.setValue(context, "hourly_notification", employeeListArrayList
						.get(position).getHourly_notification());

				Pref.setValue(context, "android_gps_tracking", employeeListArrayList
						.get(position).getAndroid_gps_tracking());

				Pref.setValue(context, "ios_gps_tracking", employeeListArrayList
						.get(position).getIos_gps_tracking());
				
				Pref.setValue(
						context,
						"phone_number",
						employeeListArrayList.get(position)
								.getPhone_number());
				Pref.setValue(context, "timezone", employeeListArrayList
						.get(position).getTimezone());
				Pref.setValue(context, "currency", employeeListArrayList
						.get(position).getCurrency());
				Pref.setValue(context, "vacation_hour", employeeListArrayList
						.get(position).getVacation_hour());
				Pref.setValue(context, "sick_hour", employeeListArrayList
						.get(position).getSick_hour());
				Pref.setValue(context, "overtime", employeeListArrayList
						.get(position).getOvertime());
				Pref.setValue(
						context,
						"autolunch_after",
						employeeListArrayList.get(position)
								.getAutolunch_after());
				Pref.setValue(context, "is_photo_capt_subscribe",
						employeeListArrayList.get(position)
								.getIs_photo_capt_subscribe());
				Pref.setValue(context, "is_today_work_hours_show",
						employeeListArrayList.get(position)
								.getIs_today_work_hours_show());
				Pref.setValue(context, "login_key_emp",
						employeeListArrayList.get(position)
								.getLogin_key());

				Pref.setValue(context, "display_report", "no");
				Pref.setValue(context, "is_view_punching", "1");// 1 for view
																// punching

				if (Global.checkRights(context, Operationtype.VACATION_SICK_EDIT)) {
					Intent intent = new Intent(context,
							EmployeeDashBoardActivity.class);
					context.startActivity(intent);
					Global.activityenterAnim(context);
				}

			}
		});
		// Sets "display_report" to "yes" and opens the activity without any rights check. It does
		// not write "is_view_punching", which keeps whatever an earlier tap stored.
		holder.report_layout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				DashboardFragment.shadow_visible = 0;
				Pref.setValue(
						context,
						"first_name",
						employeeListArrayList.get(position).getFirstname()
								.toString());
				Pref.setValue(context, "last_name",
						employeeListArrayList.get(position).getLastname()
								.toString());
				Pref.setValue(context, "email",
						employeeListArrayList.get(position).getEmail()
								.toString());
				Pref.setValue(context, "emp_id",
						employeeListArrayList.get(position).getEmp_id()
								.toString());
				Pref.setValue(
						context,
						"employee_type",
						employeeListArrayList.get(position).getEmployee_type()
								.toString());
				Pref.setValue(context, "pay_rate",
						employeeListArrayList.get(position).getPay_rate()
								.toString());
				Pref.setValue(context, "unused_vacation",
						employeeListArrayList.get(position).getVacation_left()
								.toString());
				Pref.setValue(context, "unused_sick",
						employeeListArrayList.get(position).getSick_left()
								.toString());
				Pref.setValue(context, "trustable",
						employeeListArrayList.get(position).getIstrustable()
								.toString());
				Pref.setValue(
						context,
						"auto_lunch_punch",
						employeeListArrayList.get(position)
								.getIs_autolunch_enable().toString());
				Pref.setValue(context, "status_enable", employeeListArrayList
						.get(position).getIsEnabled().toString());
				Pref.setValue(
						context,
						"photo_capture_off",
						employeeListArrayList.get(position)
								.getIs_photo_capt_enable().toString());
				Pref.setValue(context, "push_enabled", employeeListArrayList
						.get(position).getPush_enabled().toString());
				Pref.setValue(context, "is_passcode_enable",
						employeeListArrayList.get(position)
								.getIs_passcode_enable());
				Pref.setValue(context, "is_report_enable", employeeListArrayList
						.get(position).getIs_report_enable());
				Pref.setValue(context, "hourly_notification", employeeListArrayList
						.get(position).getHourly_notification());
				
				Pref.setValue(context, "android_gps_tracking", employeeListArrayList
						.get(position).getAndroid_gps_tracking());

				Pref.setValue(context, "ios_gps_tracking", employeeListArrayList
						.get(position).getIos_gps_tracking());
				
				Pref.setValue(
						context,
						"phone_number",
						employeeListArrayList.get(position)
								.getPhone_number());
				Pref.setValue(context, "timezone", employeeListArrayList
						.get(position).getTimezone());
				Pref.setValue(context, "currency", employeeListArrayList
						.get(position).getCurrency());
				Pref.setValue(context, "vacation_hour", employeeListArrayList
						.get(position).getVacation_hour());
				Pref.setValue(context, "sick_hour", employeeListArrayList
						.get(position).getSick_hour());
				Pref.setValue(context, "overtime", employeeListArrayList
						.get(position).getOvertime());
				Pref.setValue(
						context,
						"autolunch_after",
						employeeListArrayList.get(position)
								.getAutolunch_after());
				Pref.setValue(context, "is_photo_capt_subscribe",
						employeeListArrayList.get(position)
								.getIs_photo_capt_subscribe());
				Pref.setValue(context, "is_today_work_hours_show",
						employeeListArrayList.get(position)
								.getIs_today_work_hours_show());
				Pref.setValue(context, "login_key_emp",
						employeeListArrayList.get(position)
								.getLogin_key());

				// "yes" marks the report mode for EmployeeDashBoardActivity.
				Pref.setValue(context, "display_report", "yes");

				Intent intent = new Intent(context,
						EmployeeDashBoardActivity.class);
				context.startActivity(intent);
				Global.activityenterAnim(context);
			}
		});
		
		// Runs only while layout_logout is enabled, that is for non-boss rows with a login key. It
		// hands the employee id and that employee's own login key to the confirmation dialog.
		holder.layout_logout.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Log.v("logout_emp", "-----------");
				logout_emp(employeeListArrayList.get(position).getEmp_id().toString(),employeeListArrayList.get(position).getLogin_key());
			}

		});

		// Copies the same fields as the other taps but leaves shadow_visible unchanged. It does
		// not call generate_temp_pass.
		holder.layout_pass.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				Pref.setValue(
						context,
						"first_name",
						employeeListArrayList.get(position).getFirstname()
								.toString());
				Pref.setValue(context, "last_name",
						employeeListArrayList.get(position).getLastname()
								.toString());
				Pref.setValue(context, "email",
						employeeListArrayList.get(position).getEmail()
								.toString());
				Pref.setValue(context, "emp_id",
						employeeListArrayList.get(position).getEmp_id()
								.toString());
				Pref.setValue(
						context,
						"employee_type",
						employeeListArrayList.get(position).getEmployee_type()
								.toString());
				Pref.setValue(context, "pay_rate",
						employeeListArrayList.get(position).getPay_rate()
								.toString());
				Pref.setValue(context, "unused_vacation",
						employeeListArrayList.get(position).getVacation_left()
								.toString());
				Pref.setValue(context, "unused_sick",
						employeeListArrayList.get(position).getSick_left()
								.toString());
				Pref.setValue(context, "trustable",
						employeeListArrayList.get(position).getIstrustable()
								.toString());
				Pref.setValue(
						context,
						"auto_lunch_punch",
						employeeListArrayList.get(position)
								.getIs_autolunch_enable().toString());
				Pref.setValue(context, "status_enable", employeeListArrayList
						.get(position).getIsEnabled().toString());
				Pref.setValue(
						context,
						"photo_capture_off",
						employeeListArrayList.get(position)
								.getIs_photo_capt_enable().toString());
				Pref.setValue(context, "push_enabled", employeeListArrayList
						.get(position).getPush_enabled().toString());
				Pref.setValue(context, "is_passcode_enable",
						employeeListArrayList.get(position)
								.getIs_passcode_enable());
				Pref.setValue(context, "is_report_enable", employeeListArrayList
						.get(position).getIs_report_enable());
				Pref.setValue(context, "hourly_notification", employeeListArrayList
						.get(position).getHourly_notification());
				

				Pref.setValue(context, "android_gps_tracking", employeeListArrayList
						.get(position).getAndroid_gps_tracking());

				Pref.setValue(context, "ios_gps_tracking", employeeListArrayList
						.get(position).getIos_gps_tracking());
				Pref.setValue(
						context,
						"phone_number",
						employeeListArrayList.get(position)
								.getPhone_number());
				Pref.setValue(context, "timezone", employeeListArrayList
						.get(position).getTimezone());
				Pref.setValue(context, "currency", employeeListArrayList
						.get(position).getCurrency());
				Pref.setValue(context, "vacation_hour", employeeListArrayList
						.get(position).getVacation_hour());
				Pref.setValue(context, "sick_hour", employeeListArrayList
						.get(position).getSick_hour());
				Pref.setValue(context, "overtime", employeeListArrayList
						.get(position).getOvertime());
				Pref.setValue(
						context,
						"autolunch_after",
						employeeListArrayList.get(position)
								.getAutolunch_after());
				Pref.setValue(context, "is_photo_capt_subscribe",
						employeeListArrayList.get(position)
								.getIs_photo_capt_subscribe());
				Pref.setValue(context, "is_today_work_hours_show",
						employeeListArrayList.get(position)
								.getIs_today_work_hours_show());
				Pref.setValue(context, "login_key_emp",
						employeeListArrayList.get(position)
								.getLogin_key());

				Pref.setValue(context, "display_report", "yes");
				// Overwrites the "yes" written just before, so the stored mode is always
				// "add_punch_inout".
				Pref.setValue(context, "display_report", "add_punch_inout");

				Intent intent = new Intent(context,
						EmployeeDashBoardActivity.class);
				context.startActivity(intent);
				Global.activityenterAnim(context);

			}
		});

		holder.layout_delete.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// the boss cannot be deleted
				if(!employeeListArrayList.get(position).getEmail().equals(boss_email)){
					Log.v("layout_delete", "call--");
					// The employee type is passed so the confirmation text can distinguish an
					// add-on boss, type "1", from a plain employee.
					delete_emp(employeeListArrayList.get(position).getEmp_id()
							.toString(),employeeListArrayList.get(position).getEmail()
							.toString(),employeeListArrayList.get(position).getEmployee_type().toString());
				}

			}
		});

		// Only "emp_id" is stored for the map screen; none of the other employee fields are
		// copied.
		holder.layout_map.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				DashboardFragment.shadow_visible = 0;
				Pref.setValue(context, "emp_id",
						employeeListArrayList.get(position).getEmp_id()
								.toString());
				Intent intent = new Intent(context, GoogleMapActivity.class);
				context.startActivity(intent);
				Global.activityenterAnim(context);

			}
		});
		return convertView;
	}

	/**
	 * Redraws every visible row, which makes getView re-apply the list background from
	 * DashboardFragment.shadow_visible.
	 */
	public void call_shadow() {
		notifyDataSetChanged();

	}

	/**
	 * getActiveNetworkInfo returns null when no network is active, so the method then returns
	 * false instead of throwing.
	 */
	public boolean isInternetConnected(Context context) {
		ConnectivityManager connectivityManager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo activeNetInfo = connectivityManager
				.getActiveNetworkInfo();
		return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
	}
	
	/**
	 * Stores the target employee in the shared fields first, because GenerateTempPassAsync reads
	 * them later. On "Ok" the request starts only if both connectivity checks pass. When
	 * CheckInternet reports offline a toast appears and the dialog stays open.
	 */
	public void generate_temp_pass(String empid, String emailid) {
		this.empid = empid;
		this.emailid = emailid;
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage("Are you sure you want to generate temporary password?");
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (CheckInternet.isInternetConnected(context)) {
					// Without braces this if guards only the task start; dialog.cancel on the next
					// line runs whenever the outer check passes.
					if(isInternetConnected(context))
					new GenerateTempPassAsync().execute();
					dialog.cancel();
				} else {
					CheckInternet.make_toast(context);
				}

			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		alert.create().show();
	}

	/**
	 * Same confirm-then-run flow for deletion. emp_type "1", compared ignoring case, selects the
	 * add-on boss wording.
	 */
	public void delete_emp(String empid, String emailid,String emp_type) {
		this.empid = empid;
		this.emailid = emailid;
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		if(emp_type.equalsIgnoreCase("1")){
			alert.setMessage("Are you sure you want to delete add on boss?");
		}else{
			alert.setMessage("Are you sure you want to delete employee?");
		}
		
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (CheckInternet.isInternetConnected(context)) {
					
					if(isInternetConnected(context))
					new DeleteEmpAsync().execute();
					dialog.cancel();
				} else {
					CheckInternet.make_toast(context);
				}

			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		alert.create().show();
	}
	
	/**
	 * Stores the employee id and that employee's login key for LogoutEmpAsync. The request then
	 * clears that employee's session, not the signed-in user's.
	 */
	public void logout_emp(String empid, String key) {
		this.empid = empid;
		this.login_key_emp = key;
		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setMessage("Are you sure you want to logout?");
		alert.setPositiveButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				if (CheckInternet.isInternetConnected(context)) {					
					if(isInternetConnected(context))
					new LogoutEmpAsync().execute();
					dialog.cancel();
				} else {
					CheckInternet.make_toast(context);
				}

			}
		});

		alert.setNegativeButton("Cancel",
				new DialogInterface.OnClickListener() {
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.cancel();
					}
				});
		alert.create().show();
	}
	

	/**
	 * Appends to the shared static list without refreshing the view; the caller must call
	 * notifyDataSetChanged for the new rows to appear.
	 */
	public void addalldata(ArrayList<EmployeeList> list) {
		EmployeeListAdapter.employeeListArrayList.addAll(list);
	}

	/**
	 * onPreExecute shows the progress dialog on the UI thread. doInBackground posts the signed-in
	 * user's login key and empid to "generatepassword". onPostExecute dismisses the progress
	 * dialog and either shows the password or reports the failure.
	 */
	class GenerateTempPassAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Global.showProgressDialog(context);
		}

		String message = "";
		/**
		 * Starts as "false", so a request that fails before a status is parsed takes the failure
		 * branch and shows message.
		 */
		String status = "false";
		String responseString = "";
		String stroldPassword = "", strnewPassword = "";

		private Map<String, String> responseMap;

		/**
		 * Expects a body shaped like {"data":{"status":...,"message":...}}. A missing key makes
		 * getString throw JSONException, which doInBackground catches and turns into message
		 * "Err".
		 */
		public void processResponse(String responseString) throws JSONException {

			Log.e("responseString", "-------");
			json = new JSONObject(responseString);
			json = json.getJSONObject("data");
			status = json.getString("status");
			message = json.getString("message");
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Gson gson = new Gson();
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					_userInfo = gson.fromJson(
							Global.getPreference("userObject", ""),
							UserInfo.class);
					// loginkey is updated only when "IS_LOGIN" is true and the stored key is
					// non-empty. Otherwise the earlier value, null at first, is sent.
					if (Global.getPreference("IS_LOGIN", false)
							&& _userInfo.employee.login_key.length() != 0) {
						loginkey = _userInfo.employee.login_key;
					}
				}
				List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
				nameValuePair.add(new BasicNameValuePair("emp_id", empid));

				Log.v("responseString", "emp_id:" + empid
						+ "--");

				// The reply text is read from the "ResponseString" entry of the returned map.
				responseMap = ApiFunctions.getResponseString("generatepassword",
						nameValuePair, true);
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
			// Status is compared as text: exactly "true" succeeds and "false" checks responseCode.
			// Any other text only shows message.
			if (status.equals("true")) {
				String tempPassword;
				try {

					// The password is the "data" member inside the inner object, i.e.
					// response.data.data. If it is absent, the JSONException is only printed and
					// no dialog appears.
					tempPassword = json.getString("data");

					my_temp_pass(tempPassword, emailid);
				} catch (JSONException e) {
					e.printStackTrace();
				}

			} else if (status.equals("false")) {
				// Codes are matched as strings: "303" shows the expired-login dialog, "403" the
				// upgrade dialog with the server message, "603" the account-disabled dialog. Any
				// other code, or none, shows the message as a toast.
				String code = json != null ? json.optString("responseCode") : "";
				if (code.length() > 0) {
					if (code.equals("303")) {
						DashboardFragment.logout_dialog(context,R.string.login_key_expired);
					} else if (code.equals("403")) {
						DashboardFragment.showDialogUpgrade(message, context);
					} else if (code.equals("603")) {
						DashboardFragment
								.showDialogForSubOverlogout(
										context.getString(R.string.account_disable),
										context);
					} else {
						Toast.makeText(context, message, Toast.LENGTH_LONG)
								.show();
					}
				}

				else {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}
			}

			else {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		}
	}

	/**
	 * Shows the password next to the email in a dialog with only a Close button; the password is
	 * not stored anywhere.
	 */
	public void my_temp_pass(String tempornarypass, String email) {

		AlertDialog.Builder alert = new AlertDialog.Builder(context);
		alert.setTitle("Generate temporary password");
		alert.setMessage("Temporary generated password for " + email + " is : "
				+ tempornarypass);
		alert.setNegativeButton("Close", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int whichButton) {
				dialog.cancel();
			}
		});
		alert.create().show();
	}
	
	/**
	 * Same request-and-reply flow as GenerateTempPassAsync, but it posts empid to
	 * "deleteemployee", and success reloads the list instead of showing a dialog.
	 */
	class DeleteEmpAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Global.showProgressDialog(context);
		}

		String message = "";
		String status = "false";
		String responseString = "";
		String stroldPassword = "", strnewPassword = "";
		private Map<String, String> responseMap;

		public void processResponse(String responseString) throws JSONException {

			Log.e("responseString", responseString + "-------");
			json = new JSONObject(responseString);
			json = json.getJSONObject("data");
			status = json.getString("status");
			message = json.getString("message");
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Gson gson = new Gson();
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					_userInfo = gson.fromJson(
							Global.getPreference("userObject", ""),
							UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)
							&& _userInfo.employee.login_key.length() != 0) {
						loginkey = _userInfo.employee.login_key;
					}
				}
				List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
				nameValuePair.add(new BasicNameValuePair("emp_id", empid));

				Log.v("responseString", "emp_id:" + empid
						+ "--");

				responseMap = ApiFunctions.getResponseString("deleteemployee",
						nameValuePair, true);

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
			// On success the offset is reset to 0 and the shared list cleared before getemplist
			// runs, so the list reloads from the first page without the deleted employee.
			if (status.equals("true")) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				Pref.setValue(context, "emp_offset", 0);
				HomeActivity.employeeListArrayList.clear();
				DashboardFragment.getemplist();
				DashboardFragment.shadow_visible = 0;

			} else if (status.equals("false")) {
				String code = json != null ? json.optString("responseCode") : "";
				if (code.length() > 0) {
					if (code.equals("303")) {
						DashboardFragment.logout_dialog(context,R.string.login_key_expired);
					} else if (code.equals("403")) {
						DashboardFragment.showDialogUpgrade(message, context);
					} else if (code.equals("603")) {
						DashboardFragment
								.showDialogForSubOverlogout(
										context.getString(R.string.account_disable),
										context);
					} else {
						Toast.makeText(context, message, Toast.LENGTH_LONG)
								.show();
					}
				}

				else {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}
			} else {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		}
	}
	
	/**
	 * Clears the selected employee's session through "clearlogin", then reloads the list like the
	 * delete task.
	 */
	class LogoutEmpAsync extends AsyncTask<Void, Void, Void> {

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Global.showProgressDialog(context);
		}

		String message = "";
		/**
		 * A boolean here, unlike the string status in the other two tasks, so every result that is
		 * not true goes to the response-code handling.
		 */
		boolean status = false;
		String responseString = "";
		String stroldPassword = "", strnewPassword = "";
		private Map<String, String> responseMap;

		public void processResponse(String responseString) throws JSONException {
			Log.e("responseString", responseString + "-------");
			json = new JSONObject(responseString);
			json = json.getJSONObject("data");
			// optBoolean returns false instead of throwing when status is missing, so an absent
			// status counts as failure rather than as a parse error.
			status = json.optBoolean("status");
			message = json.getString("message");
		}

		@Override
		protected Void doInBackground(Void... arg0) {
			try {
				Gson gson = new Gson();
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					_userInfo = gson.fromJson(
							Global.getPreference("userObject", ""),
							UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)
							&& _userInfo.employee.login_key.length() != 0) {
						loginkey = _userInfo.employee.login_key;
					}
				}

				List<BasicNameValuePair> nameValuePair = new ArrayList<BasicNameValuePair>();
				// Sends the selected employee's key, not loginkey. The loginkey computed just
				// above is not included in this request.
				nameValuePair.add(new BasicNameValuePair("login_key", login_key_emp)); // emp loginkey
				nameValuePair.add(new BasicNameValuePair("emp_id", empid));
				Log.v("responseString", "emp_id:" + empid
						+ "--");

				responseMap = ApiFunctions.getResponseString("clearlogin",
						nameValuePair, true);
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
			if (status) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				// Resetting "emp_offset" to 0 before clearing the list makes getemplist fetch from
				// the first page, so the row's logout state is redrawn from fresh data.
				Pref.setValue(context, "emp_offset", 0);
				HomeActivity.employeeListArrayList.clear();
				DashboardFragment.getemplist();
				DashboardFragment.shadow_visible = 0;

			} 
			else {
				String code = json != null ? json.optString("responseCode") : "";
				if (code.length() > 0) {
					if (code.equals("303")) {
						DashboardFragment.logout_dialog(context,R.string.login_key_expired);
					} else if (code.equals("403")) {
						DashboardFragment.showDialogUpgrade(message, context);
					} else if (code.equals("603")) {
						DashboardFragment
								.showDialogForSubOverlogout(
										context.getString(R.string.account_disable),
										context);
					} else {
						Toast.makeText(context, message, Toast.LENGTH_LONG)
								.show();
					}
				}

				else {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}
			}
		}
	}

}
