/*
 * Shows one employee's profile and settings screen, filling text and on/off switches from Pref and
 * letting the user change those settings on the server. onResume runs init, which binds views,
 * fills them, syncs each Switch from Pref under the refreshing flag and attaches listeners.
 * onResume then picks the title and the visible sections from the stored email, employee_type and
 * the boss email in the saved user object. Each setting can be flipped by its Switch (with a
 * sound) or by its label: both write the new value to Pref first, then call call_api, whose
 * EmployeeAsync posts to changestatus and either re-syncs the switch or rolls the Pref value back.
 * The tablet PIN goes through input_passcode and EmployeeTabletPinNoAsync on changepasscode
 * instead. The password entry either opens ChangepasswordActivity or has GenerateTempPassAsync
 * request a new password and hand its text to an email or SMS app.
 */
package com.obtezo.DashBoard;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Switch;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obtezo.DashBoard.CompTimeTracking.EmpComptimetrackingFragment;
import com.obtezo.DashBoard.CreateNewSubJob.SubEmpJobtimetrackingFragmentList;
import com.obtezo.DashBoard.Expences_Advances.EmpExpence_AdvanceFragment;
import com.obtezo.DashBoard.Leaves.ViewLeavesFragment;
import com.obtezo.DashBoard.MIlageExpence.EmpMilageExpenceFragment;
import com.obtezo.DashBoard.ViewSubJobPunching.ViewSubJobPunchingFragment;
import com.obtezo.apifunctions.ApiFunctions;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ChangepasswordActivity;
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

/**
 * The fragment reads no arguments: everything shown comes from Pref and the userObject preference.
 * Its inner AsyncTask classes read and write the fragment's fields (loginkey, _userInfo,
 * refreshing, the passcode state) and call back into its set_ methods when they finish. Those
 * fields are therefore shared between the tasks and the UI-thread code.
 */
public class Employee_Detail_Fragment extends Fragment {

	JSONObject json;
	/**
	 * Login key sent with every request. Each task's doInBackground refreshes it from the saved
	 * user object when IS_LOGIN is set and the saved key is non-empty; otherwise the previous
	 * value is sent.
	 */
	public String loginkey;
	Context context;
	ImageView imgArrow;
	LinearLayout profile_layout;
	TextView txttimezone, txtcurrency, tvname, tvemail, tvedit, tvGeneratePwd, tvempid, txtemp_id, txtFirstname,
			txtLastname, txtemail, txtPayrate, txtphone, txt_unused_vacation, txt_unused_sick, txt_trustable,
			txt_auto_lunch_punch, txt_auto_lunch_punch_after, txt_overtime_after, txt_tot_vacation_hours,
			txt_total_sick_hours, txt_hide_earning_summary, txt_status_enable, txt_gps_enable, txt_app_report_on,
			txt_photo_capture_off, txt_tablet_pin_off, txt_hourly_notification_enable, txt_push_enable,
			txt_iphone_enable, txt_status;
	Switch switch_trustable, switch_auto_lunch_punch, switch_show_earning_salary, switch_status_enable,
			switch_hourly_notification, switch_tablet_pin, switch_app_report_on, switch_push_enable,
			switch_photo_capture, switch_gps_enable, switch_iphone_enable;
	/**
	 * Panel state for imgArrow: 1 while profile_layout is hidden, 0 while it is shown.
	 */
	int profile_view = 0;
	/**
	 * passcode holds the PIN typed in input_passcode. status_value, key and emp_id hold the
	 * arguments of the latest call_api, which each EmployeeAsync copies when it is constructed.
	 */
	String passcode, status_value, key, emp_id;
	/**
	 * Last values read from Pref by the set_ methods, where "1" means the matching switch is on.
	 */
	public String trustablel, auto_lunch_punch, status_enable, is_report_enable, photo_capture_off, push_enabled,
			android_gps_tracking, ios_gps_tracking, is_passcode_enable, is_today_work_hours_show, hourly_notification;
	LinearLayout layout_edit_company_profile, layout_view_notification, layout_create_new_sub_job,
			layout_view_sub_job, layout_leave, layout_comp_time, layout_view_expenses, layout_view_milage, layout_status;
	MenuItem menu_edit, menu_setting;
	Toolbar toolbar;
	/**
	 * Emails from the saved user object. init fills both and onResume refreshes boss_email; they
	 * decide generatePwd in init and the title and visible sections in onResume.
	 */
	String boss_email = "", user_email = "";
	/**
	 * Parsed user object, replaced by init, by onResume and by each task's doInBackground, the
	 * last on a background thread.
	 */
	UserInfo _userInfo = null;
	String emailid;
	String empid;
	String employeeEmail;
	String employeePhoneNumber;
	/**
	 * Password text taken from the generatenewpassword reply and used as the body of the email or
	 * SMS.
	 */
	String textMessage;
	/**
	 * Value posted as is_passcode_enable: call_api_disable_passcode sets it to "1", and it is "0"
	 * before input_passcode. On success it is read again to decide what Pref stores.
	 */
	String passcode_enable_status;
	/**
	 * When tvGeneratePwd is tapped, 1 opens ChangepasswordActivity and 0 starts the temporary
	 * password dialog.
	 */
	int generatePwd = 0;
	/**
	 * True while code moves switches only to match Pref; every switch listener returns at once
	 * while it is set.
	 */
	boolean refreshing;
	private static final int REQUEST_CODE_SEND_SMS = 102;
	/**
	 * Root of the inflated layout. init finds every view under it, so init must run after
	 * onCreateView.
	 */
	View rootView;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
		// context is the host activity and is used by every later Pref call, dialog and task; it
		// is set here, before onResume runs init.
		rootView = inflater.inflate(R.layout.employee_detail_new, container, false);
		context = getActivity();
		return rootView;
	}

	/**
	 * Binds every view, fills the profile text from Pref, decides what tvGeneratePwd does, syncs
	 * the switches and attaches all listeners. onResume calls it each time, so views are found
	 * again and listeners replaced on every resume.
	 */
	public void init() {

		txtFirstname = (TextView) rootView.findViewById(R.id.txtFirstname);
		txtLastname = (TextView) rootView.findViewById(R.id.txtLastname);
		txtemail = (TextView) rootView.findViewById(R.id.txtemail);
		txtemp_id = (TextView) rootView.findViewById(R.id.txtemp_id);
		txtPayrate = (TextView) rootView.findViewById(R.id.txtPayrate);
		txt_unused_vacation = (TextView) rootView.findViewById(R.id.txt_unused_vacation);
		txt_unused_sick = (TextView) rootView.findViewById(R.id.txt_unused_sick);
		txt_trustable = (TextView) rootView.findViewById(R.id.txt_trustable);
		txt_auto_lunch_punch = (TextView) rootView.findViewById(R.id.txt_auto_lunch_punch);
		txt_tablet_pin_off = (TextView) rootView.findViewById(R.id.txt_tablet_pin_off);
		txt_status_enable = (TextView) rootView.findViewById(R.id.txt_status_enable);
		txt_photo_capture_off = (TextView) rootView.findViewById(R.id.txt_photo_capture_off);
		txt_app_report_on = (TextView) rootView.findViewById(R.id.txt_app_report_on);
		txt_hourly_notification_enable = (TextView) rootView.findViewById(R.id.txt_hourly_notification_enable);
		txt_push_enable = (TextView) rootView.findViewById(R.id.txt_push_enable);
		txt_gps_enable = (TextView) rootView.findViewById(R.id.txt_gps_enable);
		txt_iphone_enable = (TextView) rootView.findViewById(R.id.txt_iphone_enable);
		tvGeneratePwd = (TextView) rootView.findViewById(R.id.tvGeneratePwd);
		imgArrow = (ImageView) rootView.findViewById(R.id.imgArrow);
		profile_layout = (LinearLayout) rootView.findViewById(R.id.profile_layout);
		tvname = (TextView) rootView.findViewById(R.id.tvname);
		tvemail = (TextView) rootView.findViewById(R.id.tvemail);
		tvedit = (TextView) rootView.findViewById(R.id.tvedit);
		tvempid = (TextView) rootView.findViewById(R.id.tvempid);
		txtphone = (TextView) rootView.findViewById(R.id.txtphone);
		txttimezone = (TextView) rootView.findViewById(R.id.txttimezone);
		txtcurrency = (TextView) rootView.findViewById(R.id.txtcurrency);
		txt_tot_vacation_hours = (TextView) rootView.findViewById(R.id.txt_tot_vacation_hours);
		txt_total_sick_hours = (TextView) rootView.findViewById(R.id.txt_total_sick_hours);
		txt_auto_lunch_punch_after = (TextView) rootView.findViewById(R.id.txt_auto_lunch_punch_after);
		txt_overtime_after = (TextView) rootView.findViewById(R.id.txt_overtime_after);
		txt_hide_earning_summary = (TextView) rootView.findViewById(R.id.txt_hide_earning_summary);
		// The details panel starts hidden on every init, with profile_view and the arrow to match.
		profile_layout.setVisibility(View.GONE);
		profile_view = 1;
		imgArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_swipe_arrow_down));
		switch_trustable = (Switch) rootView.findViewById(R.id.switch_trustable);
		switch_auto_lunch_punch = (Switch) rootView.findViewById(R.id.switch_auto_lunch_punch);
		switch_status_enable = (Switch) rootView.findViewById(R.id.switch_status_enable);
		switch_app_report_on = (Switch) rootView.findViewById(R.id.switch_app_report_on);
		switch_show_earning_salary = (Switch) rootView.findViewById(R.id.switch_show_earning_salary);
		switch_tablet_pin = (Switch) rootView.findViewById(R.id.switch_tablet_pin);
		switch_photo_capture = (Switch) rootView.findViewById(R.id.switch_photo_capture);
		switch_push_enable = (Switch) rootView.findViewById(R.id.switch_push_enable);
		switch_hourly_notification = (Switch) rootView.findViewById(R.id.switch_hourly_notification);
		switch_gps_enable = (Switch) rootView.findViewById(R.id.switch_gps_enable);
		switch_iphone_enable = (Switch) rootView.findViewById(R.id.switch_iphone_enable);

		layout_create_new_sub_job = (LinearLayout) rootView.findViewById(R.id.layout_create_new_sub_job);
		layout_view_sub_job = (LinearLayout) rootView.findViewById(R.id.layout_view_sub_job);
		txt_status = (TextView) rootView.findViewById(R.id.txt_status);
		layout_status = (LinearLayout) rootView.findViewById(R.id.layout_status);

		layout_edit_company_profile = (LinearLayout) rootView.findViewById(R.id.layout_edit_company_profile);
		layout_view_notification = (LinearLayout) rootView.findViewById(R.id.layout_view_notification);
		layout_leave = (LinearLayout) rootView.findViewById(R.id.layout_leave);
		layout_comp_time = (LinearLayout) rootView.findViewById(R.id.layout_comp_time);
		layout_view_expenses = (LinearLayout) rootView.findViewById(R.id.layout_view_expenses);
		layout_view_milage = (LinearLayout) rootView.findViewById(R.id.layout_view_milage);

		// Profile fields come straight from Pref with "" as the default, so a key that was never
		// stored shows as blank text.
		txtFirstname.setText(Pref.getValue(context, "first_name", ""));
		txtLastname.setText(Pref.getValue(context, "last_name", ""));
		txtemail.setText(Pref.getValue(context, "email", ""));
		txtemp_id.setText(Pref.getValue(context, "emp_id", ""));
		txtPayrate.setText(Pref.getValue(context, "pay_rate", ""));
		txt_unused_vacation.setText(Pref.getValue(context, "unused_vacation", ""));
		txt_unused_sick.setText(Pref.getValue(context, "unused_sick", ""));
		txtphone.setText(Pref.getValue(context, "phone_number", ""));
		txttimezone.setText(Pref.getValue(context, "timezone", ""));
		txtcurrency.setText(Pref.getValue(context, "currency", ""));
		txt_tot_vacation_hours.setText(Pref.getValue(context, "vacation_hour", ""));
		txt_total_sick_hours.setText(Pref.getValue(context, "sick_hour", ""));
		txt_auto_lunch_punch_after.setText(Pref.getValue(context, "autolunch_after", ""));
		txt_overtime_after.setText(Pref.getValue(context, "overtime", ""));

		// Header line: first and last name joined by one space, and the emp id wrapped as (Emp
		// Id:42) for a stored emp_id of 42.
		tvname.setText(Pref.getValue(context, "first_name", "") + " " + Pref.getValue(context, "last_name", ""));
		tvemail.setText(Pref.getValue(context, "email", ""));
		tvempid.setText("(Emp Id:" + Pref.getValue(context, "emp_id", "") + ")");

		Gson gson = new Gson();
		// The saved user object supplies boss_email and user_email; when the preference is empty,
		// both keep their earlier values.
		if (!Global.getPreference("userObject", "").equals("")) {
			_userInfo = null;
			_userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
			boss_email = _userInfo.employee.boss_email;

			user_email = _userInfo.employee.email;
		}

		// The stored email matching boss_email (ignoring case), or matching user_email with
		// employee_type "1", gets Change Password and generatePwd 1. Every other case gets
		// generatePwd 0, which leads to the temporary password dialog, and tvGeneratePwd keeps
		// whatever text it already has.
		if (Pref.getValue(context, "email", "").equalsIgnoreCase(boss_email)) {
			generatePwd = 1;
			tvGeneratePwd.setText("Change Password");

		} else if (Pref.getValue(context, "email", "").equalsIgnoreCase(user_email)
				&& Pref.getValue(context, "employee_type", "").equalsIgnoreCase("1")) {
			generatePwd = 1;
			tvGeneratePwd.setText("Change Password");

		} else if (Pref.getValue(context, "employee_type", "").equalsIgnoreCase("1")) {
			generatePwd = 0;
			tvGeneratePwd.setVisibility(View.VISIBLE);
		} else {
			generatePwd = 0;
			tvGeneratePwd.setVisibility(View.VISIBLE);
		}

		// refreshing keeps any listeners attached by an earlier pass from acting, so setChecked
		// only syncs the switches with Pref. init runs on every onResume, and each run attaches a
		// fresh set of listeners.
		refreshing = true;
		// These calls only call setChecked and, for photo capture, set a label colour. With
		// refreshing set, no request starts during this sync.
		set_trustable();
		set_auto_lunch_punch();
		set_status_enable();
		set_is_passcode_enable();
		set_photo_capture_on_off();
		set_hourly_notification();
		set_push_notification_enable();
		set_gps_android_notification();
		set_gps_ios_notification();
		set_show_earning_summary();
		set_is_report_enable();
		refreshing = false;

		// Profile editing and the notification list open as separate activities;
		// OnOneOffClickListener delivers the tap through onSingleClick.
		layout_edit_company_profile.setOnClickListener(new OnOneOffClickListener() {
			@Override public void onSingleClick(View v) {

				Intent in = new Intent(context, EditProfessionalDetailActivity.class);
				startActivity(in);
			}
		});


		layout_view_notification.setOnClickListener(new OnOneOffClickListener() {
			@Override public void onSingleClick(View view) {
				Intent in = new Intent(context, PushNotificationListActivity.class);
				startActivity(in);
			}
		});

		// The section links below replace the frame_main_container content with another fragment
		// and add the transaction to the back stack. Back then returns to this screen, and
		// onResume runs init again.
		layout_create_new_sub_job.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Stores a sub_job_offset of "0" before the sub-job list fragment is created.
				Pref.setValue(context, "sub_job_offset", "0");
				SubEmpJobtimetrackingFragmentList subempfragment = new SubEmpJobtimetrackingFragmentList();
				androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame_main_container, subempfragment).addToBackStack(null).commit();
			}
		});

		layout_view_sub_job.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Sets from_archive to false and empties the four date keys before the list
				// fragment is created. The leave, comp time, expense and mileage links below reset
				// the same five keys.
				Pref.setValue(context, "from_archive", "false");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");
				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				ViewSubJobPunchingFragment viewsubjobpunch = new ViewSubJobPunchingFragment();
				androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame_main_container, viewsubjobpunch).addToBackStack(null).commit();
			}
		});


		layout_leave.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Pref.setValue(context, "from_archive", "false");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");
				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				ViewLeavesFragment vl = new ViewLeavesFragment();
				androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame_main_container, vl).addToBackStack(null).commit();


			}
		});

		layout_comp_time.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Pref.setValue(context, "from_archive", "false");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");
				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				EmpComptimetrackingFragment comp_time = new EmpComptimetrackingFragment();
				androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame_main_container, comp_time).addToBackStack(null).commit();
			}
		});

		layout_view_expenses.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Pref.setValue(context, "from_archive", "false");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");
				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				EmpExpence_AdvanceFragment expense_advance = new EmpExpence_AdvanceFragment();
				androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame_main_container, expense_advance).addToBackStack(null)
						.commit();
			}
		});

		layout_view_milage.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				Pref.setValue(context, "from_archive", "false");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");
				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				EmpMilageExpenceFragment milage_expense = new EmpMilageExpenceFragment();
				androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame_main_container, milage_expense).addToBackStack(null)
						.commit();
			}
		});

		tvedit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// Opens the edit form in place of this screen, with no stored values reset first.
				EditEmployeeFragment empfragment = new EditEmployeeFragment();
				androidx.fragment.app.FragmentManager fragmentManager = getActivity().getSupportFragmentManager();
				fragmentManager.beginTransaction().replace(R.id.frame_main_container, empfragment).addToBackStack(null)
						.commit();
			}
		});

		// Each switch listener works from the stored value, not from isChecked: a stored "1"
		// becomes "0" and any other value becomes "1". It then calls call_api with the new value
		// and plays the off or on sound. Example: stored trustable "1" becomes "0", and call_api
		// posts status "1" for key istrustable.
		switch_trustable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				// A setChecked from init, from a re-sync after a reply or from a rollback lands
				// here with refreshing true and changes nothing.
				if (refreshing) return;

				if (Pref.getValue(context, "trustable", "").equals("1")) {
					Pref.setValue(context, "trustable", "0");
					// call_api runs after Pref already holds the new value, so a failure reply has
					// a changed value to roll back.
					call_api("0", "istrustable", Pref.getValue(context, "emp_id", ""));
					Global.playSound(getActivity(), R.raw.beep_short_off);
				} else {

					Global.playSound(getActivity(), R.raw.chime_bell_ding);
					Pref.setValue(context, "trustable", "1");
					call_api("1", "istrustable", Pref.getValue(context, "emp_id", ""));
				}
			}
		});
		// Same toggle as the switch above, without the sound. The switch is not moved here; it
		// changes only when a 200 response makes set_trustable re-read Pref, and refreshing keeps
		// the switch listener from acting on that setChecked.
		txt_trustable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "trustable", "").equals("1")) {
					Pref.setValue(context, "trustable", "0");
					call_api("0", "istrustable", Pref.getValue(context, "emp_id", ""));
				} else {
					Pref.setValue(context, "trustable", "1");
					call_api("1", "istrustable", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		// The key sent to the server is is_autolunch_enable, while the local value lives in
		// auto_lunch_punch; rollback maps between the two.
		switch_auto_lunch_punch.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;

				if (Pref.getValue(context, "auto_lunch_punch", "").equals("1")) {
					Pref.setValue(context, "auto_lunch_punch", "0");
					call_api("0", "is_autolunch_enable", Pref.getValue(context, "emp_id", ""));
					Global.playSound(getActivity(), R.raw.beep_short_off);
				} else {

					Global.playSound(getActivity(), R.raw.chime_bell_ding);
					Pref.setValue(context, "auto_lunch_punch", "1");
					call_api("1", "is_autolunch_enable", Pref.getValue(context, "emp_id", ""));

				}
			}
		});
		txt_auto_lunch_punch.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "auto_lunch_punch", "").equals("1")) {
					Pref.setValue(context, "auto_lunch_punch", "0");
					call_api("0", "is_autolunch_enable", Pref.getValue(context, "emp_id", ""));
				} else {
					Pref.setValue(context, "auto_lunch_punch", "1");
					call_api("1", "is_autolunch_enable", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		// isEnabled is the one changestatus key whose failure path uses set_status_opp instead of
		// rollback.
		switch_status_enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;

				if (Pref.getValue(context, "status_enable", "").equals("1")) {
					Pref.setValue(context, "status_enable", "0");
					call_api("0", "isEnabled", Pref.getValue(context, "emp_id", ""));
					Global.playSound(getActivity(), R.raw.beep_short_off);
				} else {

					Global.playSound(getActivity(), R.raw.chime_bell_ding);
					Pref.setValue(context, "status_enable", "1");
					call_api("1", "isEnabled", Pref.getValue(context, "emp_id", ""));
				}
			}
		});
		txt_status_enable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "status_enable", "").equals("1")) {
					Pref.setValue(context, "status_enable", "0");
					call_api("0", "isEnabled", Pref.getValue(context, "emp_id", ""));
				} else {
					Pref.setValue(context, "status_enable", "1");
					call_api("1", "isEnabled", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		// The switch and its label both drive is_today_work_hours_show, which is also the key sent
		// to the server.
		switch_show_earning_salary.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;

				if (Pref.getValue(context, "is_today_work_hours_show", "").equals("1")) {
					Pref.setValue(context, "is_today_work_hours_show", "0");
					call_api("0", "is_today_work_hours_show", Pref.getValue(context, "emp_id", ""));
					Global.playSound(getActivity(), R.raw.beep_short_off);
				} else {

					Global.playSound(getActivity(), R.raw.chime_bell_ding);
					Pref.setValue(context, "is_today_work_hours_show", "1");
					call_api("1", "is_today_work_hours_show", Pref.getValue(context, "emp_id", ""));
				}

			}
		});
		txt_hide_earning_summary.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "is_today_work_hours_show", "").equals("1")) {
					Pref.setValue(context, "is_today_work_hours_show", "0");
					call_api("0", "is_today_work_hours_show", Pref.getValue(context, "emp_id", ""));
				} else {
					Pref.setValue(context, "is_today_work_hours_show", "1");
					call_api("1", "is_today_work_hours_show", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		switch_app_report_on.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;
				if (Pref.getValue(context, "is_report_enable", "").equals("1")) {
					Pref.setValue(context, "is_report_enable", "0");
					call_api("0", "is_report_enable", Pref.getValue(context, "emp_id", ""));
					Global.playSound(getActivity(), R.raw.beep_short_off);
				} else {
					Global.playSound(getActivity(), R.raw.chime_bell_ding);
					Pref.setValue(context, "is_report_enable", "1");
					call_api("1", "is_report_enable", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		txt_app_report_on.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "is_report_enable", "").equals("1")) {
					Pref.setValue(context, "is_report_enable", "0");
					call_api("0", "is_report_enable", Pref.getValue(context, "emp_id", ""));
				} else {
					Pref.setValue(context, "is_report_enable", "1");
					call_api("1", "is_report_enable", Pref.getValue(context, "emp_id", ""));
				}
			}
		});
		switch_push_enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;
				if (Pref.getValue(context, "push_enabled", "").equals("1")) {
					Pref.setValue(context, "push_enabled", "0");
					call_api("0", "push_enabled", Pref.getValue(context, "emp_id", ""));
					Global.playSound(getActivity(), R.raw.beep_short_off);
				} else {
					Global.playSound(getActivity(), R.raw.chime_bell_ding);
					Pref.setValue(context, "push_enabled", "1");
					call_api("1", "push_enabled", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		txt_push_enable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "push_enabled", "").equals("1")) {
					Pref.setValue(context, "push_enabled", "0");
					call_api("0", "push_enabled", Pref.getValue(context, "emp_id", ""));
				} else {
					Pref.setValue(context, "push_enabled", "1");
					call_api("1", "push_enabled", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		switch_hourly_notification.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;

				if (Pref.getValue(context, "hourly_notification", "").equals("1")) {
					Pref.setValue(context, "hourly_notification", "0");
					call_api("0", "hourly_notification", Pref.getValue(context, "emp_id", ""));
					Global.playSound(getActivity(), R.raw.beep_short_off);
				} else {

					Global.playSound(getActivity(), R.raw.chime_bell_ding);
					Pref.setValue(context, "hourly_notification", "1");
					call_api("1", "hourly_notification", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		txt_hourly_notification_enable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "hourly_notification", "").equals("1")) {
					Pref.setValue(context, "hourly_notification", "0");
					call_api("0", "hourly_notification", Pref.getValue(context, "emp_id", ""));
				} else {
					Pref.setValue(context, "hourly_notification", "1");
					call_api("1", "hourly_notification", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		// android_gps_tracking and ios_gps_tracking are separate settings with their own switches
		// and labels, and each is posted under its own key.
		switch_gps_enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;
				if (Pref.getValue(context, "android_gps_tracking", "").equals("1")) {
					Pref.setValue(context, "android_gps_tracking", "0");
					call_api("0", "android_gps_tracking", Pref.getValue(context, "emp_id", ""));
					Global.playSound(getActivity(), R.raw.beep_short_off);
				} else {

					Global.playSound(getActivity(), R.raw.chime_bell_ding);
					Pref.setValue(context, "android_gps_tracking", "1");
					call_api("1", "android_gps_tracking", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		txt_gps_enable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "android_gps_tracking", "").equals("1")) {
					Pref.setValue(context, "android_gps_tracking", "0");
					call_api("0", "android_gps_tracking", Pref.getValue(context, "emp_id", ""));
				} else {
					Pref.setValue(context, "android_gps_tracking", "1");
					call_api("1", "android_gps_tracking", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		switch_iphone_enable.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;
				if (Pref.getValue(context, "ios_gps_tracking", "").equals("1")) {
					Pref.setValue(context, "ios_gps_tracking", "0");
					call_api("0", "ios_gps_tracking", Pref.getValue(context, "emp_id", ""));
					Global.playSound(getActivity(), R.raw.beep_short_off);
				} else {

					Global.playSound(getActivity(), R.raw.chime_bell_ding);
					Pref.setValue(context, "ios_gps_tracking", "1");
					call_api("1", "ios_gps_tracking", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		txt_iphone_enable.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "ios_gps_tracking", "").equals("1")) {
					Pref.setValue(context, "ios_gps_tracking", "0");
					call_api("0", "ios_gps_tracking", Pref.getValue(context, "emp_id", ""));
				} else {
					Pref.setValue(context, "ios_gps_tracking", "1");
					call_api("1", "ios_gps_tracking", Pref.getValue(context, "emp_id", ""));
				}
			}
		});

		// Photo capture toggles only when is_photo_capt_subscribe is not "0"; with it "0", the
		// listener leaves Pref and the server untouched. The local key photo_capture_off is sent
		// to the server as is_photo_capt_enable.
		switch_photo_capture.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;

				if (!(Pref.getValue(context, "is_photo_capt_subscribe", "").equals("0"))) {
					if (Pref.getValue(context, "photo_capture_off", "").equals("1")) {
						Pref.setValue(context, "photo_capture_off", "0");
						call_api("0", "is_photo_capt_enable", Pref.getValue(context, "emp_id", ""));
						Global.playSound(getActivity(), R.raw.beep_short_off);
					} else {

						Global.playSound(getActivity(), R.raw.chime_bell_ding);
						Pref.setValue(context, "photo_capture_off", "1");
						call_api("1", "is_photo_capt_enable", Pref.getValue(context, "emp_id", ""));
					}
				}
			}
		});

		txt_photo_capture_off.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (!(Pref.getValue(context, "is_photo_capt_subscribe", "").equals("0"))) {
					if (Pref.getValue(context, "photo_capture_off", "").equals("1")) {
						Pref.setValue(context, "photo_capture_off", "0");
						call_api("0", "is_photo_capt_enable", Pref.getValue(context, "emp_id", ""));
					} else {
						Pref.setValue(context, "photo_capture_off", "1");
						call_api("1", "is_photo_capt_enable", Pref.getValue(context, "emp_id", ""));
					}
				}
			}
		});

		// The tablet PIN has three stored cases here. "1" is stored as "0" at once and a disable
		// request goes out. "0" opens the PIN dialog, and Pref changes only after a 200 reply. Any
		// other value, such as the "2" that the dialog's Cancel writes, is reset to "0" with no
		// request.
		switch_tablet_pin.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
			@Override
			public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
				if (refreshing) return;
				if (Pref.getValue(context, "is_passcode_enable", "").equals("1")) {
					Pref.setValue(context, "is_passcode_enable", "0");
					Global.playSound(getActivity(), R.raw.beep_short_off);
					call_api_disable_passcode();
				} else if (Pref.getValue(context, "is_passcode_enable", "").equals("0")) {
					passcode_enable_status = "0";
					input_passcode();
				} else {
					Pref.setValue(context, "is_passcode_enable", "0");
				}
			}
		});

		// Label tap for the PIN: any value other than "1" opens the PIN dialog, including the "2"
		// that the switch treats as a reset.
		txt_tablet_pin_off.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				if (Pref.getValue(context, "is_passcode_enable", "").equals("1")) {
					Pref.setValue(context, "is_passcode_enable", "0");
					call_api_disable_passcode();
				} else {
					passcode_enable_status = "0";
					input_passcode();
				}
			}
		});

		imgArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				// profile_view 0 means the next tap hides the panel. init hides it and sets
				// profile_view to 1, so the first tap shows it; after that the taps alternate.
				if (profile_view == 0) {
					profile_layout.setVisibility(View.GONE);
					profile_view = 1;
					imgArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_swipe_arrow_down));
				} else {
					profile_view = 0;
					profile_layout.setVisibility(View.VISIBLE);
					imgArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_swipe_arrow_up));

				}
			}
		});

		// Action chosen by generatePwd in init. 0 asks how to deliver a new password for the
		// stored emp_id and email; 1 opens the password change screen with the app's enter
		// animation.
		tvGeneratePwd.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (generatePwd == 0) {
					generate_temp_pass(Pref.getValue(getActivity(), "emp_id", ""),
                            Pref.getValue(getActivity(), "email", ""));
				} else {
					Intent myIntent = new Intent(getActivity(), ChangepasswordActivity.class);
                    startActivity(myIntent);
					Global.activityenterAnim(getActivity());
				}
			}
		});

	}

	/**
	 * The set_ methods below sync one way, from Pref to a switch: "1" checks it, and any other
	 * value, including "" for a key never stored, unchecks it. Their callers in this class set
	 * refreshing around them, so the resulting change event is ignored.
	 */
	public void set_trustable() {
		trustablel = Pref.getValue(context, "trustable", "");

		if (trustablel.equals("1")) {
			switch_trustable.setChecked(true);
		} else {
			switch_trustable.setChecked(false);
		}
	}

	public void set_auto_lunch_punch() {
		auto_lunch_punch = Pref.getValue(context, "auto_lunch_punch", "");
		if (auto_lunch_punch.equals("1")) {
			switch_auto_lunch_punch.setChecked(true);
		} else {
			switch_auto_lunch_punch.setChecked(false);
		}
	}

	/**
	 * Only "1" checks the PIN switch; "0", "2" and "" all leave it off.
	 */
	public void set_is_passcode_enable() {

		is_passcode_enable = Pref.getValue(context, "is_passcode_enable", "");

		if (is_passcode_enable.equals("1")) {
			switch_tablet_pin.setChecked(true);
		} else {
			switch_tablet_pin.setChecked(false);
		}
	}

	public void set_status_enable() {
		status_enable = Pref.getValue(context, "status_enable", "");

		if (status_enable.equals("1")) {
			switch_status_enable.setChecked(true);
		} else {
			switch_status_enable.setChecked(false);
		}
	}

	/**
	 * Opposite of set_status_enable: a stored "1" becomes "0" and the switch is unchecked, and
	 * anything else becomes "1" and the switch is checked.
	 */
	public void set_status_opp() {
		status_enable = Pref.getValue(context, "status_enable", "");
		if (status_enable.equals("1")) {
			Pref.setValue(context, "status_enable", "0");
			switch_status_enable.setChecked(false);
		} else {
			Pref.setValue(context, "status_enable", "1");
			switch_status_enable.setChecked(true);
		}
	}

	/**
	 * Without the subscription (is_photo_capt_subscribe "0"), the switch is forced off whatever
	 * photo_capture_off holds, and the label gets the first colour. Otherwise the label gets the
	 * second colour and the switch follows photo_capture_off.
	 */
	public void set_photo_capture_on_off() {
		if (Pref.getValue(context, "is_photo_capt_subscribe", "").equals("0")) {
			txt_photo_capture_off.setTextColor(Color.parseColor("#1C5CB0"));
			switch_photo_capture.setChecked(false);
		} else {
			txt_photo_capture_off.setTextColor(Color.parseColor("#ffffff"));

			photo_capture_off = Pref.getValue(context, "photo_capture_off", "");
			if (photo_capture_off.equals("1")) {
				switch_photo_capture.setChecked(true);
			} else {
				switch_photo_capture.setChecked(false);
			}
		}
	}

	public void set_hourly_notification() {
		hourly_notification = Pref.getValue(context, "hourly_notification", "");
		if (hourly_notification.equals("1")) {
			switch_hourly_notification.setChecked(true);
		} else {
			switch_hourly_notification.setChecked(false);
		}
	}

	public void set_push_notification_enable() {
		push_enabled = Pref.getValue(context, "push_enabled", "");
		if (push_enabled.equals("1")) {
			switch_push_enable.setChecked(true);
		} else {
			switch_push_enable.setChecked(false);
		}
	}

	public void set_gps_android_notification() {
		android_gps_tracking = Pref.getValue(context, "android_gps_tracking", "");
		if (android_gps_tracking.equals("1")) {
			switch_gps_enable.setChecked(true);
		} else {
			switch_gps_enable.setChecked(false);
		}
	}

	public void set_gps_ios_notification() {
		ios_gps_tracking = Pref.getValue(context, "ios_gps_tracking", "");
		if (ios_gps_tracking.equals("1")) {
			switch_iphone_enable.setChecked(true);
		} else {
			switch_iphone_enable.setChecked(false);
		}
	}

	public void set_show_earning_summary() {
		is_today_work_hours_show = Pref.getValue(context, "is_today_work_hours_show", "");
		if (is_today_work_hours_show.equals("1")) {
			switch_show_earning_salary.setChecked(true);
		} else {
			switch_show_earning_salary.setChecked(false);
		}
	}

	public void set_is_report_enable() {
		is_report_enable = Pref.getValue(context, "is_report_enable", "");
		if (is_report_enable.equals("1")) {
			switch_app_report_on.setChecked(true);
		} else {
			switch_app_report_on.setChecked(false);
		}
	}

	/**
	 * Stores the emp id and email in fields, then asks whether the new password should come by
	 * email (type 1) or by text (type 2). Without a connection, either choice shows the offline
	 * toast and the dialog stays open.
	 */
	public void generate_temp_pass(String strempid, String stremail) {

		empid = strempid;
		emailid = stremail;

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setMessage("How you want to receive generated password?");
		// Cancel only closes the dialog; nothing is stored or sent.
		builder.setNeutralButton("Cancel", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});
		builder.setPositiveButton("Send Email", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (CheckInternet.isInternetConnected(context)) {

					if (CheckInternet.isInternetConnected(context))
						new GenerateTempPassAsync(1).execute();
					dialog.cancel();
				} else {
					CheckInternet.make_toast(context);
				}
			}
		});
		builder.setNegativeButton("Send Text", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {

				if (CheckInternet.isInternetConnected(context)) {

					if (CheckInternet.isInternetConnected(context))
						new GenerateTempPassAsync(2).execute();
					dialog.cancel();
				} else {
					CheckInternet.make_toast(context);
				}
			}
		});
		builder.create().show();
	}

	/**
	 * Asks the server for a new password for empid and, on success, hands the returned
	 * text_message to an email or SMS app. typeEMail is "1" for email and "2" for text, as chosen
	 * in generate_temp_pass.
	 */
	class GenerateTempPassAsync extends AsyncTask<Void, Void, Void> {

		String message = "";
		String status = "false";
		String responseString = "";
		String stroldPassword = "";
		String strnewPassword = "";
		String typeEMail = "";
		JSONObject json;
		private Map<String, String> responseMap;

		/**
		 * Stores the delivery type as a string, so 1 becomes "1".
		 */
		public GenerateTempPassAsync(int i) {
			typeEMail ="" +i;
		}

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// The progress dialog shown here is dismissed in onPostExecute on every path.
			Global.showProgressDialog(context);
		}

		@SuppressWarnings("unchecked")
        @Override
		protected Void doInBackground(Void... params) {
			// Any exception here, including a JSON error in processResponse, sets message to Err
			// and leaves status as it was, normally "false", so onPostExecute takes the false
			// branch.
			try {
				Gson gson = new Gson();
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					_userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
					// login_key is refreshed only while IS_LOGIN is set and the saved key is
					// non-empty.
					if (Global.getPreference("IS_LOGIN", false)) {
						if (_userInfo.employee.login_key.length() != 0) {
							loginkey = _userInfo.employee.login_key;
						}
					}
				}
				// For type 1 the list ends as login_key, emp_id, is_mail "1", is_mail "1", is_sms
				// "0". For type 2 it ends as is_mail "2", is_mail "0", is_sms "1".
				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
				nameValuePair.add(new BasicNameValuePair("emp_id", empid));
                nameValuePair.add(new BasicNameValuePair("is_mail", typeEMail));
				String is_mail = "0";
				String is_sms = "0";
				if (typeEMail.equalsIgnoreCase("1")) {
					is_mail = "1";
				}else{
					is_mail = "0";
				}
				if (typeEMail.equalsIgnoreCase("2")) {
					is_sms = "1";
				}else{
					is_sms = "0";
				}

				nameValuePair.add(new BasicNameValuePair("is_mail", is_mail));
				nameValuePair.add(new BasicNameValuePair("is_sms", is_sms));

				// ApiFunctions.getResponseString posts to generatenewpassword, and the reply body
				// is read from the ResponseString entry.
				responseMap = ApiFunctions.getResponseString("generatenewpassword", nameValuePair, true);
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
			// On status true, the data object must itself hold a data entry, or getString throws
			// and no app opens; text_message falls back to "" when absent. The recipient comes
			// from Pref email or phone_number, not from the emailid field.
			if (status.equals("true")) {

				try {
					json.getString("data");
					textMessage = json.optString("text_message");
					if (typeEMail.equalsIgnoreCase("1")) {
						employeeEmail = Pref.getValue(getActivity(), "email", "");
						composeEmail(employeeEmail, textMessage);
					} else if (typeEMail.equalsIgnoreCase("2")) {
						employeePhoneNumber = Pref.getValue(getActivity(), "phone_number", "");
						sendSMS();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (status.equals("false")) {

				// json is null when this task parsed no response. 403 shows the upgrade
				// dialog, 603 the account-disabled dialog, and any other code a toast of message.
				String strresponsecode = json != null ? json.optString("responseCode") : "";
				// An empty or missing responseCode skips the dialogs and only shows message in a
				// toast.
				if (strresponsecode.length() > 0) {
					// Check if API response code is 303 then show force logout dialog
					if (strresponsecode.equals("303")) {
						DashboardFragment.logout_dialog(context, R.string.login_key_expired);

					} else if (strresponsecode.equals("403")) {

						DashboardFragment.showDialogUpgrade(message, context);

					} else if (strresponsecode.equals("603")) {

						DashboardFragment.showDialogForSubOverlogout(context.getString(R.string.account_disable), context);

					} else
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();

				} else
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			} else {
				// A status other than "true" or "false" also ends as a toast of message.
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}

		}
		/**
		 * Response Parsing
		 *
		 * @throws JSONException
		 */
		public void processResponse(String response) throws JSONException {
			// json is this task's own field, so onPostExecute reads only this task's response.
			// status and message must be present inside data or this throws, and the task then
			// ends in its catch.
			json = new JSONObject(response).getJSONObject("data");
			status = json.getString("status");
			message = json.getString("message");
		}

	}

	/**
	 * Opens a messaging app with the phone number and text filled in, for the user to send there.
	 * If no app handles the intent, a toast reports it.
	 */
	private void sendSMS() {

		Intent sendIntent = new Intent(Intent.ACTION_VIEW);
		sendIntent.setType("vnd.android-dir/mms-sms");
		sendIntent.putExtra("address", "" + employeePhoneNumber);
		sendIntent.putExtra("sms_body", "" + textMessage);
		try {
			startActivity(sendIntent);
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(getActivity(), "There is no messaging app installed.", Toast.LENGTH_SHORT).show();
		}
	}

	private void composeEmail(String email, String htmlText) {
		// The mailto URI carries no address, so the recipient comes from EXTRA_EMAIL.
		// ACTION_SENDTO with mailto limits the choice to email apps. If none resolves, the toast
		// below is shown. Html.fromHtml renders the server's
		// text_message markup as styled text.
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:"));
		intent.putExtra(Intent.EXTRA_EMAIL, new String[] { email });
		intent.putExtra(Intent.EXTRA_SUBJECT, "Your iTimePunchPlus Password");
		intent.putExtra(Intent.EXTRA_TEXT, Html.fromHtml(htmlText));
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		try {
			if (intent.resolveActivity(getActivity().getPackageManager()) != null) {
				startActivity(intent);
			} else {
				Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
			}
		} catch (ActivityNotFoundException anfe) {
			Toast.makeText(getActivity(), "There are no email clients installed.", Toast.LENGTH_SHORT).show();
		}
	}

	/**
	 * Shows the given password and the email it is for in a dialog that has only a Close button.
	 */
	public void my_temp_pass(String strpasswd, String email) {

		AlertDialog.Builder builder = new AlertDialog.Builder(context);
		builder.setTitle("Generate temporary password");
		builder.setMessage("Temporary generated password for " + email + " is : " + strpasswd);
		builder.setNegativeButton("Close", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				dialog.cancel();
			}
		});

		builder.create().show();

	}

	/**
	 * Starts the PIN disable request: "1" is posted as is_passcode_enable, and a 200 reply stores
	 * is_passcode_enable "0". passcode still holds whatever input_passcode last stored.
	 */
	public void call_api_disable_passcode() {
		passcode_enable_status = "1";
		if (CheckInternet.isInternetConnected(context)) {
			new EmployeeTabletPinNoAsync().execute();
		} else {
			CheckInternet.make_toast(context);
		}
	}

	/**
	 * Sends the opposite of the status passed in. call_api("0", ...) posts status "1", and
	 * call_api("1", ...) posts status "0". Callers pass the value they just stored in Pref, so the
	 * request carries the inverse of the new local value. key, emp_id and status_value are kept in
	 * fields that each EmployeeAsync copies when it is created, so a second call before the first
	 * task finishes does not change what the first task sees.
	 */
	public void call_api(String status, String key, String emp_id) {
		Log.v("status_new", status + "---");
		// Example: call_api("1", "push_enabled", "42") stores status_value "0", key push_enabled
		// and emp_id 42, then starts one EmployeeAsync. Offline, only the toast shows, and Pref
		// keeps the new value the caller stored.
		if (status.equals("0")) {
			status_value = "1";
		} else {
			status_value = "0";
		}
		this.key = key;
		this.emp_id = emp_id;
		if (CheckInternet.isInternetConnected(context)) {
			new EmployeeAsync().execute();
		} else {
			CheckInternet.make_toast(context);
		}
	}

	/**
	 * Posts one changestatus request with the key, employee and status captured at construction.
	 * On the UI thread it then re-syncs or rolls back the matching switch.
	 */
	class EmployeeAsync extends AsyncTask<Void, Void, Void> {

		String message = "";
		String status = "false";
		String responseString = "";
		String stroldPassword = "";
		String strnewPassword = "";
		String key = Employee_Detail_Fragment.this.key;
		String emp_id = Employee_Detail_Fragment.this.emp_id;
		String status_value = Employee_Detail_Fragment.this.status_value;
		JSONObject json;
		private Map<String, String> responseMap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			// Each changestatus call shows the shared progress dialog, and onPostExecute dismisses
			// it on every path.
			Global.showProgressDialog(context);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Gson gson = new Gson();
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					_userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)) {
						if (_userInfo.employee.login_key.length() != 0) {
							loginkey = _userInfo.employee.login_key;
						}
					}
				}
				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
				nameValuePair.add(new BasicNameValuePair("emp_id", emp_id));

				// status carries the inverse of the new local value, as computed by call_api.
				nameValuePair.add(new BasicNameValuePair("status", status_value));

				nameValuePair.add(new BasicNameValuePair("key", key));

				responseMap = ApiFunctions.getResponseString("changestatus", nameValuePair, true);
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
			// Success toasts the server message. Only a 200 responseCode re-reads the switch from
			// Pref, which the listener already changed. A missing responseCode throws and skips
			// the re-sync.
			if (status.equals("true")) {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				try {
					if (json.getString("responseCode").equals("200")) {
						refreshing = true;
						// Each server key maps to the set_ method for its switch. isEnabled goes
						// through set_status_enable here, while its failure path uses
						// set_status_opp.
						if (key.equals("istrustable")) {
							set_trustable();
						} else if (key.equals("is_autolunch_enable")) {
							set_auto_lunch_punch();
						} else if (key.equals("isEnabled")) {
							set_status_enable();
						} else if (key.equals("is_today_work_hours_show")) {
							set_show_earning_summary();
						} else if (key.equals("is_report_enable")) {
							set_is_report_enable();
						} else if (key.equals("push_enabled")) {
							set_push_notification_enable();
						} else if (key.equals("hourly_notification")) {
							set_hourly_notification();
						} else if (key.equals("android_gps_tracking")) {
							set_gps_android_notification();
						} else if (key.equals("ios_gps_tracking")) {
							set_gps_ios_notification();
						} else if (key.equals("is_photo_capt_enable")) {
							set_photo_capture_on_off();
						}
						refreshing = false;
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (status.equals("false")) {
				// json is null when parsing never reached the data object; only a toast shows
				// then, but the rollback below still runs.
				String strresponsecode = json != null ? json.optString("responseCode") : "";
				if (strresponsecode.length() > 0) {
					// Check if API response code is 303 then show force logout dialog
					if (strresponsecode.equals("303")) {
						DashboardFragment.logout_dialog(context, R.string.login_key_expired);

					} else if (strresponsecode.equals("403")) {

						DashboardFragment.showDialogUpgrade(message, context);

					} else if (strresponsecode.equals("603")) {

						DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
					} else
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}

				// Every key is rolled back on a "false" status. set_status_opp flips the stored
				// value and the switch back to what they were before the listener changed them,
				// and rollback does the same for the other keys.
				refreshing = true;
				if (key.equals("isEnabled")) {
					set_status_opp();
				} else {
					rollback(key);
				}
				refreshing = false;
			} else {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}
		}

		/**
		 * Response Parsing
		 *
		 * @throws JSONException
		 */
		public void processResponse(String response) throws JSONException {
			Log.e("responseString", response + "-------");
			// The reply's data object becomes json, which onPostExecute later reads for
			// responseCode.
			json = new JSONObject(response).getJSONObject("data");
			status = json.getString("status");
			message = json.getString("message");
		}

	}

	/**
	 * Posts the tablet PIN state to changepasscode, with is_passcode_enable from
	 * passcode_enable_status and the typed passcode. Unlike EmployeeAsync, it reads those fields
	 * when doInBackground runs, and a failure reply leaves Pref and the switch as they are.
	 */
	class EmployeeTabletPinNoAsync extends AsyncTask<Void, Void, Void> {

		String message = "";
		String status = "false";
		String responseString = "";
		JSONObject json;
		private Map<String, String> responseMap;

		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			Global.showProgressDialog(context);
		}

		@SuppressWarnings("unchecked")
		@Override
		protected Void doInBackground(Void... params) {
			try {
				Gson gson = new Gson();
				if (!Global.getPreference("userObject", "").equals("")) {
					_userInfo = null;
					_userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
					if (Global.getPreference("IS_LOGIN", false)) {
						if (_userInfo.employee.login_key.length() != 0) {
							loginkey = _userInfo.employee.login_key;
						}
					}
				}
				List<NameValuePair> nameValuePair = new ArrayList<NameValuePair>();
				nameValuePair.add(new BasicNameValuePair("login_key", loginkey));
				// emp_id is read from Pref at this point, not captured when the task was created.
				nameValuePair.add(new BasicNameValuePair("emp_id", Pref.getValue(context, "emp_id", "")));
				nameValuePair.add(new BasicNameValuePair("is_passcode_enable", passcode_enable_status));
				nameValuePair.add(new BasicNameValuePair("passcode", passcode));

				responseMap = ApiFunctions.getResponseString("changepasscode", nameValuePair, true);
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
			// A true status without responseCode 200 closes the progress dialog and shows nothing
			// else.
			if (status.equals("true")) {
				try {
					// On 200, the stored value is the inverse of what was posted: posted "1"
					// stores "0", and posted "0" stores "1". The switch is then re-synced under
					// refreshing, and the toast shows the message from the reply.
					if (json.getString("responseCode").equals("200")) {
						if (passcode_enable_status.equals("1")) {
							Pref.setValue(context, "is_passcode_enable", "0");
						} else {
							Pref.setValue(context, "is_passcode_enable", "1");
						}
						refreshing = true;
						set_is_passcode_enable();
						refreshing = false;
						Toast.makeText(context, "" + json.getString("message"), Toast.LENGTH_LONG).show();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			} else if (status.equals("false")) {
				String strresponsecode = json != null ? json.optString("responseCode") : "";
				if (strresponsecode.length() > 0) {
					// Check if API response code is 303 then show force logout dialog
					if (strresponsecode.equals("303")) {
						DashboardFragment.logout_dialog(context, R.string.login_key_expired);

					} else if (strresponsecode.equals("403")) {

						DashboardFragment.showDialogUpgrade(message, context);

					} else if (strresponsecode.equals("603")) {

						DashboardFragment.showDialogForSubOverlogout(getString(R.string.account_disable), context);
					} else
						Toast.makeText(context, message, Toast.LENGTH_LONG).show();

				} else {
					Toast.makeText(context, message, Toast.LENGTH_LONG).show();
				}

			} else {
				Toast.makeText(context, message, Toast.LENGTH_LONG).show();
			}

		}

		/**
		 * Response Parsing
		 *
		 * @throws JSONException
		 */
		public void processResponse(String response) throws JSONException {
			Log.e("responseString", response + "-------");
			json = new JSONObject(response).getJSONObject("data");
			status = json.getString("status");
			message = json.getString("message");

		}
	}

	/**
	 * Rebuilds the whole screen on every resume. boss_email is read again, the dashboard
	 * activity's static visibledrawer and txtsave_invisible run, then init runs, and finally the
	 * title and visible sections are chosen.
	 */
	@Override
	public void onResume() {
		super.onResume();
		Gson gson = new Gson();
		if (!Global.getPreference("userObject", "").equals("")) {
			_userInfo = null;
			_userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);
			boss_email = _userInfo.employee.boss_email;
		}
		EmployeeDashBoardActivity.visibledrawer();
		EmployeeDashBoardActivity.txtsave_invisible();
		init();
		// Here the email match uses equals, which is case-sensitive, while the password check in
		// init ignores case.
		if (Pref.getValue(getActivity(), "employee_type", "").equalsIgnoreCase("1") || (Pref.getValue(getActivity(), "email", "").equals(boss_email))) {
            /**
             * Boss Details
             */
            EmployeeDashBoardActivity.txt_title.setText("Boss Details");
        } else {
            /**
             * Employee Details
             */
            EmployeeDashBoardActivity.txt_title.setText("Employee Details");
        }
        Log.e("employee_type", "" + Pref.getValue(getActivity(), "employee_type", ""));

        // The boss email gets Boss Details with layout_status hidden. employee_type "1" gets Boss
        // Details with layout_status shown only when is_add_on_boss is "true". Anyone else gets
        // Employee Details with layout_status shown. In every branch txt_status is shown and the
        // company profile link is hidden.
        if ((Pref.getValue(getActivity(), "email", "").equals(boss_email))) {
            EmployeeDashBoardActivity.txt_title.setText("Boss Details");
            txt_status.setVisibility(View.VISIBLE);
            layout_status.setVisibility(View.GONE);
            layout_edit_company_profile.setVisibility(View.GONE);
        } else if (Pref.getValue(getActivity(), "employee_type", "").equalsIgnoreCase("1")) {
            boolean is_add_on_boss = false;
            if (Pref.getValue(context, "is_add_on_boss", "").equals("true")) {
                is_add_on_boss = true;
            }

            if (is_add_on_boss) {
                EmployeeDashBoardActivity.txt_title.setText("Boss Details");
                txt_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.VISIBLE);
                layout_edit_company_profile.setVisibility(View.GONE);

            } else {
                EmployeeDashBoardActivity.txt_title.setText("Boss Details");
                txt_status.setVisibility(View.VISIBLE);
                layout_status.setVisibility(View.GONE);
                layout_edit_company_profile.setVisibility(View.GONE);
            }


        } else {
            /**
             * Employee Details
             */
            EmployeeDashBoardActivity.txt_title.setText("Employee Details");
            txt_status.setVisibility(View.VISIBLE);
            layout_status.setVisibility(View.VISIBLE);
            layout_edit_company_profile.setVisibility(View.GONE);
        }
	}

	/**
	 * PIN dialog that cannot be cancelled by Back or by touching outside. Update plays the chime,
	 * stores the typed text in passcode and starts EmployeeTabletPinNoAsync with the
	 * passcode_enable_status the caller set. It closes whether or not a connection was found, and
	 * an empty entry is sent as is.
	 */
	public void input_passcode() {
		final Dialog dialog = new Dialog(context);

		dialog.setContentView(R.layout.custom_alert);
		dialog.setCancelable(false);
		Button btncancel = (Button) dialog.findViewById(R.id.btncancel);
		Button btnupdate = (Button) dialog.findViewById(R.id.btnupdate);
		final EditText edtpasscode = (EditText) dialog.findViewById(R.id.edtpasscode);
		btnupdate.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				Global.playSound(getActivity(), R.raw.chime_bell_ding);
				passcode = edtpasscode.getText().toString();
				if (CheckInternet.isInternetConnected(context)) {
					new EmployeeTabletPinNoAsync().execute();
				} else {
					CheckInternet.make_toast(context);
				}
				dialog.dismiss();

			}
		});
		btncancel.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {
				// Order matters: storing "2" before setChecked(false) makes the switch listener,
				// which acts because refreshing is false, take its reset branch instead of opening
				// this dialog again. Pref ends at "0" either way.
				Pref.setValue(context, "is_passcode_enable", "2");
				switch_tablet_pin.setChecked(false);
				Pref.setValue(context, "is_passcode_enable", "0");
				dialog.dismiss();
			}
		});
		dialog.show();
	}

	/**
	 * Flips the stored value for a changestatus key other than isEnabled back and refreshes its
	 * switch.
	 */
	private void rollback(String key) {
		// Maps the server key back to its Pref key: istrustable to trustable, is_autolunch_enable
		// to auto_lunch_punch and is_photo_capt_enable to photo_capture_off. Every other key has
		// the same name in both.
		String prefKey = key.equals("istrustable") ? "trustable"
				: key.equals("is_autolunch_enable") ? "auto_lunch_punch"
				: key.equals("is_photo_capt_enable") ? "photo_capture_off" : key;
		// Example: key push_enabled with a stored "1" stores "0", and the push switch is then
		// unchecked. Any value other than "1" becomes "1".
		Pref.setValue(context, prefKey, Pref.getValue(context, prefKey, "").equals("1") ? "0" : "1");
		// Only the switch for the given key is re-synced; a key with no match here changes Pref
		// alone.
		if (key.equals("istrustable")) set_trustable();
		else if (key.equals("is_autolunch_enable")) set_auto_lunch_punch();
		else if (key.equals("is_today_work_hours_show")) set_show_earning_summary();
		else if (key.equals("is_report_enable")) set_is_report_enable();
		else if (key.equals("push_enabled")) set_push_notification_enable();
		else if (key.equals("hourly_notification")) set_hourly_notification();
		else if (key.equals("android_gps_tracking")) set_gps_android_notification();
		else if (key.equals("ios_gps_tracking")) set_gps_ios_notification();
		else if (key.equals("is_photo_capt_enable")) set_photo_capture_on_off();
	}

}
