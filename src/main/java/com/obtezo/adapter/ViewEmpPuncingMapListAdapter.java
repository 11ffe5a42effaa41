/*
 * Fills a list with one row per punch record, splitting each record's timestamp into separate day,
 * month and year text. When the static ViewPunchInFragment.overtimeArrayList is non-empty, the
 * last row becomes a totals row instead. That row shows ViewPunchInFragment.o_ot_hours as hours
 * and o_earning as an amount. Every call inflates a fresh row, and convertView is never reused, so
 * no per-row state carries over between binds.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.DashBoard.ViewPunching.ViewPunchInFragment;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Emp_Puncing_data;

import java.util.ArrayList;

public class ViewEmpPuncingMapListAdapter extends BaseAdapter {
    private Context context;
    ArrayList<Emp_Puncing_data> emp_puncing_dataArrayList;

    public ViewEmpPuncingMapListAdapter(Context context, ArrayList<Emp_Puncing_data> emp_puncing_dataArrayList) {
        this.context = context;
        this.emp_puncing_dataArrayList = emp_puncing_dataArrayList;
    }

    @Override
    public int getCount() {
        return emp_puncing_dataArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return emp_puncing_dataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.custom_report_dates_layout, null);
        TextView tvDate = view.findViewById(R.id.tvDate);
        TextView tvMonth = view.findViewById(R.id.tvMonth);
        TextView tvYear = view.findViewById(R.id.tvYear);
        // The overtime list only decides the layout mode. Its contents are not read here, and in
        // totals mode the last record's timestamp is never parsed.
        if (ViewPunchInFragment.overtimeArrayList.size() > 0) {
            if (position != emp_puncing_dataArrayList.size() - 1) {
                // getTimestamp() must hold a numeric string, because Long.parseLong throws
                // NumberFormatException on anything else, including an empty string.
                String dateString = DU.getDateFromTimestamp(Long.parseLong(emp_puncing_dataArrayList.get(position).getTimestamp()));
                // An empty date string leaves all three views with whatever text the layout
                // defines.
                if (!dateString.equals("")) {
                    tvDate.setText(DU.getDateVal(dateString));
                    tvMonth.setText(DU.getMonthVal(dateString));
                    tvYear.setText(DU.getYearVal(dateString));
                }
            } else {
                // The day view stays untouched here. Hours are formatted to two decimals in the
                // default locale, so 3.456 shows as "3.46 hr".
                tvMonth.setText(String.format("%.2f", ViewPunchInFragment.o_ot_hours) + " hr");
                tvYear.setText(Global.getAmount(ViewPunchInFragment.o_earning+""));
            }
        } else {
            String dateString = DU.getDateFromTimestamp(Long.parseLong(emp_puncing_dataArrayList.get(position).getTimestamp()));
            if (!dateString.equals("")) {
                tvDate.setText(DU.getDateVal(dateString));
                tvMonth.setText(DU.getMonthVal(dateString));
                tvYear.setText(DU.getYearVal(dateString));
            }
        }
        return view;
    }
}
