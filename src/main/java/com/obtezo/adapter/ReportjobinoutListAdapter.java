/*
 * Lists sub-job clock-in and clock-out records, one SubJobTimeTrackingObject per row, with in
 * time, out time, hours and earnings. Each time field holds a numeric timestamp as a string. An
 * empty string gives a blank line instead of being parsed.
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
import com.obtezo.model.SubJobTimeTrackingObject;

import java.util.ArrayList;

public class ReportjobinoutListAdapter extends BaseAdapter {
    private ArrayList<Object> dataItems;
    private Context _context;

    public ReportjobinoutListAdapter(Context context, ArrayList<Object> data) {
        this._context = context;
        this.dataItems = data;
    }

    @Override
    public int getCount() {
        return dataItems.size();
    }

    @Override
    public Object getItem(int position) {
        return dataItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Every item must be a SubJobTimeTrackingObject with non-null emp_inTime and emp_outTime,
        // since equals is called on both.
        SubJobTimeTrackingObject mSubJobTimeTrackingObject = (SubJobTimeTrackingObject) dataItems.get(position);
        LayoutInflater mInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.custom_rpt_job_in_out, null);

        TextView tvInTime = (TextView) v.findViewById(R.id.tvInTime);
        TextView tvOutTime = (TextView) v.findViewById(R.id.tvOutTime);
        TextView tvHours = (TextView) v.findViewById(R.id.tvHours);
        TextView tvEarned = (TextView) v.findViewById(R.id.tvEarned);

        // The in and out lines are handled the same way. The string is parsed to long, passed to
        // DU.getDatetimefromTimestamp, and prefixed with the localized in or out label and a
        // space.
        if (!mSubJobTimeTrackingObject.emp_inTime.equals("")) {
            long mInTime=Long.parseLong(mSubJobTimeTrackingObject.emp_inTime);
            tvInTime.setText(_context.getResources().getString(R.string.txt_in) + " " + DU.getDatetimefromTimestamp(mInTime));
        } else {
            // Set to empty on purpose so the line shows no text, rather than keeping whatever the
            // layout defines.
            tvInTime.setText("");
        }

        if (!mSubJobTimeTrackingObject.emp_outTime.equals("")) {
            long mOutTime=Long.parseLong(mSubJobTimeTrackingObject.emp_outTime);
            tvOutTime.setText(_context.getResources().getString(R.string.txt_out) + " " + DU.getDatetimefromTimestamp(mOutTime));
        } else {
            tvOutTime.setText("");
        }
        // hours is printed as stored, followed by a space and the localized hours word. earning
        // goes through Global.getAmount.
        tvHours.setText(mSubJobTimeTrackingObject.hours+" "+_context.getResources().getString(R.string.txt_hours));
        tvEarned.setText(Global.getAmount(mSubJobTimeTrackingObject.earning));

        return v;
    }
}
