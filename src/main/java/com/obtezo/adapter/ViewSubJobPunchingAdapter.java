/*
 * Shows sub-job punching totals, one row per SubJobPunchingList with its job title, hours and
 * earning. Each value is prefixed by ": ", and the earning also gets a "$". The list sits in a
 * static field that each constructor call replaces, and getItem hands back the earning string
 * rather than the record.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SubJobPunchingList;

import java.util.ArrayList;

public class ViewSubJobPunchingAdapter extends BaseAdapter {
    private Context context;

    public static ArrayList<SubJobPunchingList> subJobPunchingArrayList;

    public ViewSubJobPunchingAdapter(Context context, ArrayList<SubJobPunchingList> subJobPunchingArrayList) {
        this.context = context;
        this.subJobPunchingArrayList = subJobPunchingArrayList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView never reaches the list.
        if (subJobPunchingArrayList != null) {
            return subJobPunchingArrayList.size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        if (subJobPunchingArrayList != null) {
            return subJobPunchingArrayList.get(position).getEarning();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.view_sub_job_list, null);
        TextView txtTitle, txtHours, txtEarning;
        txtTitle = view.findViewById(R.id.txt_job_title);
        txtHours = view.findViewById(R.id.txt_hours);
        txtEarning = view.findViewById(R.id.txt_earning);

        txtTitle.setText(": " + subJobPunchingArrayList.get(position).getJobtitle());
        txtHours.setText(": " + subJobPunchingArrayList.get(position).getHours());
        // The earning is shown exactly as stored, with no rounding or formatting, so "12.5"
        // appears as ": $12.5".
        txtEarning.setText(": $" + subJobPunchingArrayList.get(position).getEarning());

        return view;
    }
}
