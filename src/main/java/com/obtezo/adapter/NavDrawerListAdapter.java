/*
 * Builds the navigation drawer rows from NavigationItem entries. Header items use their own layout
 * with click handling removed. Other rows show the item's icon and title and are then adjusted by
 * the user profile stored as JSON under the "userObject" preference. Those adjustments hide some
 * rows by employee_type and boss_email, retitle the Reports row with the user's first name, and,
 * for employee_type "0", let My Subscription open into three entries that start subscription
 * activities. Each call inflates a new view, so convertView is never reused.
 */
package com.obtezo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.Gson;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.AddBossSubscriptionActivity;
import com.obtezo.itimepunchplus.AddPremiumSubscriptionActivity;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.SubscriptionActivity;
import com.obtezo.model.NavigationItem;
import com.obtezo.model.UserInfo;

import java.util.ArrayList;

/*
 * Custom Drawer Adapter
 * */
@SuppressLint("InflateParams")
public class NavDrawerListAdapter extends BaseAdapter {

	private Context context;
	private ArrayList<NavigationItem> navDrawerItems;

	/**
	 * The parsed profile is kept between getView calls; when the preference is empty it is not
	 * reparsed and keeps what an earlier call left, which is null until the first parse.
	 */
	private UserInfo _userInfo = null;


	public NavDrawerListAdapter(Context context,
			ArrayList<NavigationItem> navDrawerItems) {
		this.context = context;
		this.navDrawerItems = navDrawerItems;
	}

	@Override
	public int getCount() {
		return navDrawerItems.size();
	}

	@Override
	public Object getItem(int position) {
		return navDrawerItems.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View convertView2 = null;

		final LayoutInflater mInflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// Header rows get no icon, title or profile handling.
		if (navDrawerItems.get(position).isHeader) {
			convertView2 = mInflater.inflate(R.layout.drawer_list_header_item,
					null);
			convertView2.setOnClickListener(null);
			convertView2.setOnLongClickListener(null);
			convertView2.setLongClickable(false);
		}

        else {

			convertView2 = mInflater.inflate(R.layout.drawer_list_item, null);
			ImageView imgIcon = (ImageView) convertView2
					.findViewById(R.id.icon);
			final TextView txtTitle = (TextView) convertView2
					.findViewById(R.id.title);

			final ImageView mDownArrrowImg = (ImageView) convertView2
					.findViewById(R.id.img_down_arrow);
			final LinearLayout sub_layout = (LinearLayout) convertView2
					.findViewById(R.id.sub_layout);

			final LinearLayout bossLayout = (LinearLayout) convertView2
					.findViewById(R.id.boss_layout);
			final LinearLayout empLayout = (LinearLayout) convertView2
					.findViewById(R.id.emp_layout);
			final LinearLayout premLayout = (LinearLayout) convertView2
					.findViewById(R.id.prem_layout);

			final LinearLayout mainLayout = (LinearLayout) convertView2
					.findViewById(R.id.main_layout);

			final View v1 = convertView2
					.findViewById(R.id.v1);

			imgIcon.setImageResource(navDrawerItems.get(position).mIcon);
			txtTitle.setText(navDrawerItems.get(position).mTitle);

			Gson gson = new Gson();
			// The profile-based changes run only when a profile has been saved; otherwise the row
			// keeps its layout defaults.
			if(!Global.getPreference("userObject", "").equals("")) {
				_userInfo = null;
				_userInfo = gson.fromJson(Global.getPreference("userObject", ""), UserInfo.class);

				// employee_type "1" hides My Subscription, and employee_type "0" with a boss_email
				// different from the user's own email hides Company Employee Report (matched
				// ignoring case). Any other row is made visible. The titles are compared with
				// fixed English text.
				if(_userInfo.employee.employee_type.equals("1") && navDrawerItems.get(position).mTitle.equals("My Subscription")){
					mainLayout.setVisibility(View.GONE);
					sub_layout.setVisibility(View.GONE);
					v1.setVisibility(View.GONE);
				}else if(!_userInfo.employee.boss_email.equals(_userInfo.employee.email) && _userInfo.employee.employee_type.equals("0") && navDrawerItems.get(position).mTitle.equalsIgnoreCase("Company Employee Report")){
					mainLayout.setVisibility(View.GONE);
					sub_layout.setVisibility(View.GONE);
					v1.setVisibility(View.GONE);
				}else{
					// The sub_layout and v1 values set here are overridden further down for every
					// row, so only mainLayout's visibility from this block lasts.
					mainLayout.setVisibility(View.VISIBLE);
					sub_layout.setVisibility(View.VISIBLE);
					v1.setVisibility(View.VISIBLE);
				}
				// Trace: a firstname of 12 characters such as "abcdefghijkl" is cut to its first
				// 10 with the first one capitalised, giving "Abcdefghij's Report"; "ab" gives
				// "Ab's Report".
				if(navDrawerItems.get(position).mTitle.equals("Reports")){
					if(_userInfo.employee.firstname.length() > 10){
						String str_firstname = _userInfo.employee.firstname.substring(0, 1).toUpperCase() + _userInfo.employee.firstname.substring(1, 10);
						txtTitle.setText(str_firstname + "'s Report");
					}else{
						String str_firstname = _userInfo.employee.firstname.substring(0, 1).toUpperCase() + _userInfo.employee.firstname.substring(1);
						txtTitle.setText(str_firstname + "'s Report");
					}
				}

			}

			// Each of the three sub-entries starts an activity from the adapter's context; they
			// can be tapped only while sub_layout is shown.
			bossLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context,AddBossSubscriptionActivity.class);
					context.startActivity(i);
				}
			});

			empLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context,SubscriptionActivity.class);
					context.startActivity(i);
				}
			});

			premLayout.setOnClickListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Intent i = new Intent(context,AddPremiumSubscriptionActivity.class);
					context.startActivity(i);
				}
			});



			// boss users get an expandable subscription entry
			if (_userInfo != null && _userInfo.employee.employee_type.equals("0") && navDrawerItems.get(position).mTitle.equals("My Subscription")) {
				txtTitle.setTextColor(Color.parseColor("#1C5CB0"));
				sub_layout.setVisibility(View.VISIBLE);
				mDownArrrowImg.setVisibility(View.VISIBLE);
				v1.setVisibility(View.VISIBLE);
				mainLayout.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						// The arrow shows down after collapsing and up after expanding; before the
						// first tap its image comes from the layout.
						if (sub_layout.getVisibility() == View.VISIBLE) {
							sub_layout.setVisibility(View.GONE);
							mDownArrrowImg.setImageDrawable(context.getResources().getDrawable(R.drawable.down_arrow_img));
							v1.setVisibility(View.GONE);
						} else{
							sub_layout.setVisibility(View.VISIBLE);
							mDownArrrowImg.setImageDrawable(context.getResources().getDrawable(R.drawable.up_arrow_img));
							v1.setVisibility(View.VISIBLE);
						}
					}
				});

			} else {
				sub_layout.setVisibility(View.GONE);
				mDownArrrowImg.setVisibility(View.GONE);
				v1.setVisibility(View.GONE);
			}



			// Gives the lock row's title the same blue as the subscription row.
			if(navDrawerItems.get(position).mTitle.equals("Fingerprint/Passcode Lock")){
				txtTitle.setTextColor(Color.parseColor("#1C5CB0"));
			}


		}
		return convertView2;
	}

}
