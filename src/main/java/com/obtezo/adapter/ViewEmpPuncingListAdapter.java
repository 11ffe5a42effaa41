/*
 * Lists punch records as day, month and year columns, formatting each record's timestamp with DU
 * in the timezone stored in Pref. When ViewPunchInFragment's static overtimeArrayList is
 * non-empty, the last position is shown as a totals row using the fragment's static overtime hours
 * and earnings, and that element's own timestamp is not displayed. Otherwise every position, the
 * last included, is a date row.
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
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class ViewEmpPuncingListAdapter extends BaseAdapter {
    private Context context;
    ArrayList<Emp_Puncing_data> emp_puncing_dataArrayList;
    public ViewEmpPuncingListAdapter(Context context,ArrayList<Emp_Puncing_data> emp_puncing_dataArrayList) {
        this.context=context;
        this.emp_puncing_dataArrayList=emp_puncing_dataArrayList;


    }
    @Override
    public int getCount() {
        return emp_puncing_dataArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the record itself, unlike the leave adapters that return null.
        return emp_puncing_dataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A new row is inflated on every call and convertView is ignored.
        View view = inflater.inflate(R.layout.custom_report_dates_layout, null);
        TextView tvDate = (TextView)view.findViewById(R.id.tvDate);
        TextView tvMonth = (TextView)view.findViewById(R.id.tvMonth);
        TextView tvYear = (TextView)view.findViewById(R.id.tvYear);

        // Only a non-empty overtime list turns the last row into a totals row.
        if(ViewPunchInFragment.overtimeArrayList.size()>0){

            if(position!=emp_puncing_dataArrayList.size()-1){
                // The stored timestamp string is parsed to a long; if DU returns "", the three
                // texts keep their layout defaults.
                String val= DU.getDateFromTimestamp_other(Long.parseLong(emp_puncing_dataArrayList.get(position).getTimestamp()), Pref.getValue(context,"timezone",""));

                if(!val.equals("")){
                    tvDate.setText(DU.getDateVal(val));
                    tvMonth.setText(DU.getMonthVal(val));
                    tvYear.setText(DU.getYearVal(val));
                }
            }
            else {
                // last row shows the overtime totals
                String total=String.format("%.2f", ViewPunchInFragment.o_ot_hours);
                // Two decimals in the default locale: 7.5 hours shows as "7.50 hr"; the date
                // column stays at its layout default.
                tvMonth.setText(total+" hr");

                // Earnings are turned into a string before Global.getAmount formats them.
                String amt_val=""+ ViewPunchInFragment.o_earning;
                tvYear.setText(Global.getAmount(amt_val));
            }

        }else {
            // Without overtime data every row, including the last, is a date row.
            String val= DU.getDateFromTimestamp_other(Long.parseLong(emp_puncing_dataArrayList.get(position).getTimestamp()), Pref.getValue(context,"timezone",""));

            if(!val.equals("")){
                tvDate.setText(DU.getDateVal(val));
                tvMonth.setText(DU.getMonthVal(val));
                tvYear.setText(DU.getYearVal(val));
            }
        }

        return view;
    }

}
