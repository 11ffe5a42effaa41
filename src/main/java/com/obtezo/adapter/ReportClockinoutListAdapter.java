/*
 * Shows clock-in and clock-out records, one row per TimeTrackingObject, with the in and out times,
 * the worked hours and the earnings. Items are stored as Object and cast when drawn, so every
 * element must be a TimeTrackingObject. Times are stored as numeric strings; each non-empty one is
 * parsed and passed to DU.getDatetimefromTimestamp, and the result follows the localized in or out
 * label.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.TimeTrackingObject;

import java.util.ArrayList;

public class ReportClockinoutListAdapter extends BaseAdapter {
    private ArrayList<Object> dataItems;
    private Context context;

    public ReportClockinoutListAdapter(Context context, ArrayList<Object> data) {
        this.context = context;
        this.dataItems = data;
    }

    @Override
    public int getCount() {
        return dataItems.size();
    }

    @Override
    public Object getItem(int pos) {
        return dataItems.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = mInflater.inflate(R.layout.custom_rpt_clock_in_out, null);

        TimeTrackingObject t = (TimeTrackingObject) dataItems.get(position);

        TextView tvInTime = (TextView) vi.findViewById(R.id.tvInTime);

        TextView tvOutTime = (TextView) vi.findViewById(R.id.tvOutTime);

        TextView tvHours = (TextView) vi.findViewById(R.id.tvHours);

        TextView tvEarned = (TextView) vi.findViewById(R.id.tvEarned);

        // An empty in time gives a blank line; any other value must parse as a long, so text such
        // as "false" throws NumberFormatException here.
        if (!t.emp_inTime.equals("")) {
            long in_timestamp = Long.parseLong(t.emp_inTime);
            String intime = DU.getDatetimefromTimestamp(in_timestamp);
            tvInTime.setText(context.getResources().getString(R.string.txt_in)
                    + " " + intime);
        } else {
            tvInTime.setText("");
        }

        // The same rule holds for the out time, so a punch whose out time is empty shows no out
        // line.
        if (!t.emp_outTime.equals("")) {
            long out_timestamp = Long.parseLong(t.emp_outTime);
            String outtime = DU.getDatetimefromTimestamp(out_timestamp);
            tvOutTime.setText(context.getResources()
                    .getString(R.string.txt_out) + " " + outtime);
        } else {
            tvOutTime.setText("");
        }

        // Hours are shown exactly as stored; for example, "7.5" is followed by a space and the
        // txt_hours label.
        tvHours.setText(t.hours + " "
                + context.getResources().getString(R.string.txt_hours));
        tvEarned.setText(Global.getAmount(t.earning));
        return vi;
    }

}
