/*
 * Lists overtime records, one row per Overtime, showing the date, the hours with an hr suffix, and
 * the pay rate and earning, each with a dollar sign in front. Rows are read from the instance list
 * overtimeList. The constructor also stores the same list in a static field shared by every
 * instance, so the adapter built most recently decides what that field holds.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Overtime;

import java.util.List;

public class PunchInOvertimeAdapter extends BaseAdapter {
    private Context context;
    public static List<Overtime> OvertimeArrayList;
    private List<Overtime> overtimeList;

    public PunchInOvertimeAdapter(Context context, List<Overtime> OvertimeArrayList) {
        this.context = context;
        this.OvertimeArrayList = OvertimeArrayList;
        this.overtimeList = OvertimeArrayList;
    }

    @Override
    public int getCount() {
        return overtimeList != null ? overtimeList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        // Returns only the record's overtime hours string, not the Overtime itself; a null list
        // gives null.
        return overtimeList != null ? overtimeList.get(position).getOvertime_hours() : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.custom_overtime, null);

        TextView txtDate = (TextView) convertView.findViewById(R.id.txtDate);
        TextView txtOverTime = (TextView) convertView.findViewById(R.id.txtOverTime);

        TextView txtPayRate = (TextView) convertView.findViewById(R.id.txtPayRate);
        TextView txtEarning = (TextView) convertView.findViewById(R.id.txtEarning);

        txtDate.setText(overtimeList.get(position).getOvertime_date());
        // Values are shown as stored, with no rounding here; for example, hours "2.5" and rate
        // "15" display as "2.5 hr" and "$15".
        txtOverTime.setText(overtimeList.get(position).getOvertime_hours()+" hr");

        txtPayRate.setText("$"+overtimeList.get(position).getOvertime_rate());
        txtEarning.setText("$"+overtimeList.get(position).getEarning());

        return convertView;
    }
}
