/*
 * Binds report detail rows to a list. Each call to getView inflates a fresh row, casts the item at
 * that position to ReportDetailObject, and shows its icon and title. Only a clock in/out row also
 * gets the green background, the hours-worked text and, when present, the formatted earned amount.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.ReportDetailObject;

import java.util.ArrayList;

public class EmpDatesDetailListAdapter extends BaseAdapter {

	private Context context;
	/**
	 * Each element is cast to ReportDetailObject in getView, so an element of any other type
	 * throws ClassCastException when its row is drawn.
	 */
	private ArrayList<Object> listItem;
	
	public EmpDatesDetailListAdapter(Context context,ArrayList<Object> listItem) 
	{
		this.context = context;
		this.listItem = listItem;
	}

	@Override
	public int getCount() {
		return listItem.size();
	}

	@Override
	public Object getItem(int position) {
		return listItem.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		LayoutInflater inflater = (LayoutInflater) 
				context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		// A new row is inflated on every call and the passed convertView is never reused; with a
		// null root the row is not attached to the parent here.
		convertView = inflater.inflate(R.layout.custom_report_detail_list_item, null);
		
		LinearLayout layRptList =(LinearLayout) convertView.findViewById(R.id.lay_rpt_list);
		ImageView imgIcon = (ImageView) convertView.findViewById(R.id.ivIcon);
		TextView txtTitle = (TextView) convertView.findViewById(R.id.tvTitle);
		TextView txtDetail = (TextView) convertView.findViewById(R.id.tvDetail);
		TextView txtDetail1 = (TextView) convertView.findViewById(R.id.tvDetail1);
		ImageView imgArrow = (ImageView) convertView.findViewById(R.id.imgArrow);
		

		ReportDetailObject reportlist = (ReportDetailObject) listItem.get(position);
		imgIcon.setImageResource(reportlist.icon);
		txtTitle.setText(reportlist.title);

		// The title is compared with the clock in/out string resource, ignoring case. Rows with
		// any other title keep the layout's defaults for the background and both detail fields.
		if (reportlist.title.equalsIgnoreCase(context.getResources().getString(R.string.txt_clock_in_out))) {
			layRptList.setBackgroundResource(R.drawable.custom_rounded_green);
			txtDetail.setText("Hours worked : " + reportlist.detail);
			// An empty earned value hides the second detail line instead of showing "Earned : "
			// with a blank amount.
			if(!reportlist.detail1.equals("")){
				txtDetail1.setText("Earned : " + Global.getAmount(reportlist.detail1));
			} else {
				txtDetail1.setVisibility(View.GONE);
			}
		}
		return convertView;
	}

}
