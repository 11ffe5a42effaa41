/*
 * Supplies timezone entries to a list, showing each entry's label in one of two text views chosen
 * by its status. The list is held in a static field, so all instances share it and each new
 * adapter replaces it.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Timezone_value;

import java.util.List;

/**
 * 
 * Timezone Adapter to display the timezone
 * 
 */
public class TimezoneAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Because this field is static, constructing any TimezoneAdapter replaces the list that every
	 * instance reads, and other classes can reach it directly.
	 */
	public static List<Timezone_value> timezoneArrayList;

	public TimezoneAdapter(Context context, List<Timezone_value> list) {
		this.context = context;
		timezoneArrayList = list;
	}

	/**
	 * 
	 * get the count of timezoneArrayList list
	 * 
	 */
	@Override
	public int getCount() {
		if (timezoneArrayList != null) {
			return timezoneArrayList.size();
		} else {
			return 0;
		}
	}

	/**
	 * 
	 * get the String value of timezone string at position
	 * 
	 */
	@Override
	public String getItem(int position) {
		if (timezoneArrayList != null) {
			return timezoneArrayList.get(position).getLable();
		} else {
			return null;
		}
	}

	/**
	 * 
	 * get the itemId of timezone string at position
	 * 
	 */
	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 
	 * uses for display view for row_list_timezone.xml element
	 * 
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A row is inflated without a parent on every call, so no row view is reused.
		convertView = inflater.inflate(R.layout.row_list_timezone, null);

		TextView txtname = (TextView) convertView.findViewById(R.id.txtname);

		TextView txtname_time = (TextView) convertView
				.findViewById(R.id.txtname_time);
		LinearLayout timeLayout = (LinearLayout) convertView
				.findViewById(R.id.timezone_layout);
		// Status "0" puts the label in txtname, and any other status puts it in txtname_time. The
		// view not used is hidden in both cases.
		if (timezoneArrayList.get(position).getStatus().equals("0")) {
			txtname.setText(timezoneArrayList.get(position).getLable());
			txtname.setVisibility(View.VISIBLE);
			txtname_time.setVisibility(View.GONE);
		} else {
			txtname_time.setText(timezoneArrayList.get(position).getLable());
			txtname_time.setVisibility(View.VISIBLE);
			txtname.setVisibility(View.GONE);
		}
		return convertView;
	}

}
