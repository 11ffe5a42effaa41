/*
 * Shows a read-only profile of an archived employee and links to that employee's sub-job punches,
 * leaves, comp time, expenses and mileage screens, with every value read from Pref. onCreateView
 * only inflates the layout and keeps the context. onResume does the setup each time the fragment
 * comes to the front: it decodes the stored user object to get the boss email, sets the host
 * activity's title and toolbar state, then calls init to bind views and attach listeners. Each
 * navigation listener writes the same Pref flags before replacing the main container, so the
 * opened screen reads archive mode and starts with no date filter.
 */
package com.obtezo.DashBoard.ArchivedEmployee;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;

import com.google.gson.Gson;
import com.obtezo.DashBoard.CompTimeTracking.EmpComptimetrackingFragment;
import com.obtezo.DashBoard.Expences_Advances.EmpExpence_AdvanceFragment;
import com.obtezo.DashBoard.Leaves.ViewLeavesFragment;
import com.obtezo.DashBoard.MIlageExpence.EmpMilageExpenceFragment;
import com.obtezo.DashBoard.ViewSubJobPunching.ViewSubJobPunchingFragment;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.UserInfo;
import com.obtezo.utils.Pref;

import org.json.JSONObject;

public class ArchivedEmployee_Detail_Fragment extends Fragment {

	View rootView;
	String emp_id;
	String key;
	TextView txtFirstname, txtLastname, txtemail, txtemp_id, txtPayrate,
			txt_unused_vacation, txt_unused_sick, txt_trustable,
			txt_auto_lunch_punch, txt_tablet_pin_off, txt_status_enable,
			txt_photo_capture_off, txt_app_report_on, txt_hourly_notification_enable,
			txt_push_enable, txt_gps_enable, txt_iphone_enable;
	JSONObject json;

	TextView tvname, tvemail, tvempid, txtphone, txttimezone, txtcurrency,
			txt_tot_vacation_hours, txt_total_sick_hours, txt_auto_lunch_punch_after,
			txt_overtime_after, txt_hide_earning_summary;
	public String android_gps_tracking, auto_lunch_punch, hourly_notification,
			ios_gps_tracking, is_passcode_enable, is_report_enable,
			is_today_work_hours_show, photo_capture_off,
			push_enabled, status_enable, trustablel, loginkey;
	LinearLayout profile_layout, layout_view_sub_job, layout_leave, layout_comp_time,
					layout_view_expenses, layout_view_milage;
	ImageView imgArrow;
	/* Login Empoyyes variable */
	UserInfo _userInfo = null;
	/**
	 * Collapse state of the profile section: 0 means shown with the up arrow, 1 means hidden with
	 * the down arrow. init resets it to 0, so a collapsed section opens again after every resume.
	 */
	int profile_view = 0;
	Context context;

	String passcode_enable_status;
	String passcode;
	MenuItem menu_setting, menu_edit;
	String status_value;

	Toolbar toolbar;
	/**
	 * Stays empty until onResume finds a stored user object. When none is stored, the email
	 * comparison in onResume matches only a stored email that is also empty.
	 */
	String boss_email = "";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container,
			Bundle savedInstanceState) {
		
		// attachToRoot is false because the fragment manager adds the returned view to the
		// container itself.
		rootView = inflater.inflate(R.layout.archived_employee_detail_new,
				container, false);
		// Kept here because init and every listener read and write Pref through this context, so
		// init only works after onCreateView has run.
		context = getActivity();
		return rootView;
	}

	/**
	 * Looks up every view in rootView and fills it from Pref with an empty-string default, so a
	 * missing key shows as blank text rather than failing. Because onResume calls it, views are
	 * looked up again and listeners are replaced on each resume.
	 */
	public void init() {

		txtFirstname = (TextView) rootView.findViewById(R.id.txtFirstname);
		txtLastname = (TextView) rootView.findViewById(R.id.txtLastname);
		txtemail = (TextView) rootView.findViewById(R.id.txtemail);
		txtemp_id = (TextView) rootView.findViewById(R.id.txtemp_id);
		txtPayrate = (TextView) rootView.findViewById(R.id.txtPayrate);
		txt_unused_vacation = (TextView) rootView
				.findViewById(R.id.txt_unused_vacation);
		txt_unused_sick = (TextView) rootView.findViewById(R.id.txt_unused_sick);
		txt_trustable = (TextView) rootView.findViewById(R.id.txt_trustable);
		txt_auto_lunch_punch = (TextView) rootView
				.findViewById(R.id.txt_auto_lunch_punch);
		txt_tablet_pin_off = (TextView) rootView
				.findViewById(R.id.txt_tablet_pin_off);
		txt_status_enable = (TextView) rootView
				.findViewById(R.id.txt_status_enable);
		txt_photo_capture_off=(TextView) rootView
				.findViewById(R.id.txt_photo_capture_off);
		txt_app_report_on = (TextView) rootView
				.findViewById(R.id.txt_app_report_on);
		txt_hourly_notification_enable = (TextView) rootView
				.findViewById(R.id.txt_hourly_notification_enable);
		txt_push_enable = (TextView) rootView
				.findViewById(R.id.txt_push_enable);
		txt_gps_enable = (TextView) rootView.findViewById(R.id.txt_gps_enable);
		txt_iphone_enable = (TextView) rootView
				.findViewById(R.id.txt_iphone_enable);
		imgArrow = (ImageView) rootView.findViewById(R.id.imgArrow);
		profile_layout=(LinearLayout) rootView.findViewById(R.id.profile_layout);
		tvname=(TextView) rootView.findViewById(R.id.tvname);
		tvemail=(TextView) rootView.findViewById(R.id.tvemail);
		tvempid=(TextView) rootView.findViewById(R.id.tvempid);
		txtphone=(TextView)rootView.findViewById(R.id.txtphone);
		txttimezone=(TextView)rootView.findViewById(R.id.txttimezone);
		txtcurrency=(TextView)rootView.findViewById(R.id.txtcurrency);
		txt_tot_vacation_hours=(TextView)rootView.findViewById(R.id.txt_tot_vacation_hours);
		txt_total_sick_hours=(TextView)rootView.findViewById(R.id.txt_total_sick_hours);
		txt_auto_lunch_punch_after=(TextView)rootView.findViewById(R.id.txt_auto_lunch_punch_after);
		txt_overtime_after=(TextView)rootView.findViewById(R.id.txt_overtime_after);
		txt_hide_earning_summary=(TextView)rootView.findViewById(R.id.txt_hide_earning_summary);

		layout_view_sub_job = (LinearLayout) rootView.findViewById(R.id.layout_view_sub_job);
		layout_leave = (LinearLayout) rootView.findViewById(R.id.layout_leave);
		layout_comp_time = (LinearLayout) rootView.findViewById(R.id.layout_comp_time);
		layout_view_expenses = (LinearLayout) rootView.findViewById(R.id.layout_view_expenses);
		layout_view_milage = (LinearLayout) rootView.findViewById(R.id.layout_view_milage);

		// Starts every pass expanded, matching profile_view 0 and the up arrow, so the flag, the
		// visibility and the icon stay in step.
		profile_layout.setVisibility(View.VISIBLE);
		profile_view = 0;
		imgArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_swipe_arrow_up));
		txtFirstname.setText(Pref.getValue(context, "first_name", ""));
		txtLastname.setText(Pref.getValue(context, "last_name", ""));
		txtemail.setText(Pref.getValue(context, "email", ""));
		txtemp_id.setText(Pref.getValue(context, "emp_id", ""));
		txtPayrate.setText(Pref.getValue(context, "pay_rate", ""));
		txt_unused_vacation.setText(Pref.getValue(context, "unused_vacation",
				""));
		txt_unused_sick.setText(Pref.getValue(context, "unused_sick", ""));
		txtphone.setText(Pref.getValue(context, "phone_number",""));
		txttimezone.setText(Pref.getValue(context, "timezone",""));
		txtcurrency.setText(Pref.getValue(context, "currency",""));
		txt_tot_vacation_hours.setText(Pref.getValue(context, "vacation_hour",""));
		txt_total_sick_hours.setText(Pref.getValue(context, "sick_hour",""));
		txt_auto_lunch_punch_after.setText(Pref.getValue(context, "autolunch_after",""));
		txt_overtime_after.setText(Pref.getValue(context, "overtime",""));

		// Joins first and last name with a space, so when both keys are missing the header shows a
		// single space.
		tvname.setText(Pref.getValue(context, "first_name", "")+ " " + Pref.getValue(context, "last_name", ""));
		tvemail.setText(Pref.getValue(context, "email", ""));
		// For a stored emp_id of 42 this shows "(Emp Id:42)". A missing id gives "(Emp Id:)".
		tvempid.setText("(Emp Id:" + Pref.getValue(context, "emp_id", "") + ")");

		// The trailing dashes keep an empty sub_status visible in the log output.
		Log.v("sub_status",Pref.getValue(context,"sub_status","")+"------");

		imgArrow.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				// Flips between the two states. The visibility, the flag and the arrow icon all
				// change together, so the next tap reverses this one.
				if (profile_view == 0) {
					profile_layout.setVisibility(View.GONE);
					profile_view = 1;
					imgArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_swipe_arrow_down));
				} else {
					profile_layout.setVisibility(View.VISIBLE);
					profile_view = 0;
					imgArrow.setBackgroundDrawable(getResources().getDrawable(R.drawable.ic_swipe_arrow_up));
				}

			}
		});

		layout_view_sub_job.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				// Marks the next screen as opened from the archive and clears both pairs of date
				// keys, so any date range left over from an earlier screen is dropped. The other
				// four listeners write the same five values.
				Pref.setValue(context, "from_archive", "true");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");

				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				ViewSubJobPunchingFragment fragment = new ViewSubJobPunchingFragment();
				// addToBackStack lets Back return to this fragment. When it comes back, onResume
				// runs again and rebuilds the title and the views.
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, fragment).addToBackStack(null).commit();
			}
		});

		layout_leave.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Pref.setValue(context, "from_archive", "true");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");

				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				ViewLeavesFragment fragment = new ViewLeavesFragment();
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, fragment).addToBackStack(null).commit();
			}
		});

		layout_comp_time.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Pref.setValue(context, "from_archive", "true");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");

				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				EmpComptimetrackingFragment fragment = new EmpComptimetrackingFragment();
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, fragment).addToBackStack(null).commit();
			}
		});

		layout_view_expenses.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Pref.setValue(context, "from_archive", "true");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");


				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				EmpExpence_AdvanceFragment fragment = new EmpExpence_AdvanceFragment();
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, fragment).addToBackStack(null).commit();
			}
		});

		layout_view_milage.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				Pref.setValue(context, "from_archive", "true");
				Pref.setValue(context, "from_date_value", "");
				Pref.setValue(context, "to_date_value", "");

				Pref.setValue(context, "from_date", "");
				Pref.setValue(context, "to_date", "");

				EmpMilageExpenceFragment fragment = new EmpMilageExpenceFragment();
				getActivity().getSupportFragmentManager().beginTransaction().replace(R.id.frame_main_container, fragment).addToBackStack(null).commit();
			}
		});



	}

	/**
	 * Returns true only when an active network exists and is connected or connecting. It returns
	 * false when there is no active network at all.
	 */
	public boolean isInternetConnected(Context ctx) {
		ConnectivityManager connectivityMgr = (ConnectivityManager) ctx
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo netInfo = connectivityMgr.getActiveNetworkInfo();
		// Check for network connections
		if (netInfo != null && netInfo.isConnectedOrConnecting()) {
			return true;
		}
		else {
			return false;
		}
	}

	@Override
	public void onResume() {
		super.onResume();
		Gson gson=new Gson();
		// Decodes only when a user object string is stored. Otherwise _userInfo and boss_email
		// keep whatever values they already had.
		if (!Global.getPreference("userObject", "").equals("")) {
			_userInfo = null;
			_userInfo = gson.fromJson(Global.getPreference("userObject", ""),UserInfo.class);
			// Takes the boss email from the nested employee object of the decoded user. This
			// assumes the stored JSON contains that object.
			boss_email = _userInfo.employee.boss_email;
		}

		// The title becomes "Boss Details" when employee_type is "1" (compared ignoring case) or
		// when the stored email equals the boss email. For example, employee_type "0" with a
		// different email gives "Employee Details".
		if (Pref.getValue(getActivity(), "employee_type", "").equalsIgnoreCase("1") || Pref.getValue(getActivity(), "email", "").equals(boss_email)) {
			ArchivedEmployeeDashBoardActivity.txt_title.setText("Boss Details");
		} else {
			ArchivedEmployeeDashBoardActivity.txt_title.setText("Employee Details");
		}
		// These are static members of the host activity, so they update its drawer and its save
		// button without holding a reference to the activity instance.
		ArchivedEmployeeDashBoardActivity.visibledrawer();
		ArchivedEmployeeDashBoardActivity.txtsave_invisible();
		// Runs after the title is set and on every resume, so the fields always show the current
		// Pref values.
		init();
		// Records "1" under last_open once the screen has been built.
		Pref.setValue(context, "last_open", "1");
	}

}
