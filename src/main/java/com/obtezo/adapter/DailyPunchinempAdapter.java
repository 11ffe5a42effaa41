/*
 * Shows one row per employee punching record: name and ID, last punch-in date and time, timezone
 * and total hours. A null list counts as zero rows. Each getView call inflates a new row rather
 * than reusing convertView.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Employees_Punching_Data;

import java.util.ArrayList;

public class DailyPunchinempAdapter extends BaseAdapter {

	private Context context;
	ArrayList<Employees_Punching_Data> employeeListArrayList;

	public DailyPunchinempAdapter(Context context,
			ArrayList<Employees_Punching_Data> employeeListArrayList) {
		this.context = context;
		this.employeeListArrayList = employeeListArrayList;
	}

	@Override
	public int getCount() {
		// Because a null list gives 0 rows, getView is never asked for a row in that case, so it
		// can index the list without its own null check.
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
	public View getView(int position, View convertView, ViewGroup parent) {

		View gridView;

		LayoutInflater inflater = (LayoutInflater) context
				.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		gridView = inflater.inflate(R.layout.list_dashboard_daily_punch_in,
				null);

		TextView txtempname = (TextView) gridView
				.findViewById(R.id.txt_emp_name);
		TextView txtDate = (TextView) gridView.findViewById(R.id.txt_date);
		TextView txtTimezone = (TextView) gridView
				.findViewById(R.id.txt_timezone);
		TextView txtHours = (TextView) gridView.findViewById(R.id.txt_hours);

		// set value into TextView
		txtempname.setText(""
				+ employeeListArrayList.get(position).getEmployee_name().toUpperCase()
				+ " (Emp ID: " + employeeListArrayList.get(position).getEmp_id() + ")");
		// The date, timezone and hours are shown exactly as the model returns them, with no
		// formatting here.
		txtDate.setText(employeeListArrayList.get(position)
				.getLastPunchInDateTime());
		txtTimezone.setText(employeeListArrayList.get(position)
				.getEmpTimezone());
		txtHours.setText(employeeListArrayList.get(position)
				.getTotalHours());

		return gridView;
	}

}
