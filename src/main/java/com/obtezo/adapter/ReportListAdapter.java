/*
 * Builds the date list of the reports screen. Each ReportObject item becomes a date row, and a
 * null item becomes an overtime summary row. getView chooses the layout by whether the item is
 * null. It then fills either date, month and year from the item's header timestamp, or totals read
 * from the static fields ReportsFragment.o_ot_hours and o_earning. The summary row shows whatever
 * those statics hold at the moment it is drawn, so they must be set before the list is shown or
 * refreshed.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.ReportsFragment;
import com.obtezo.model.ReportObject;

import java.util.ArrayList;

public class ReportListAdapter extends BaseAdapter {
    private Context _context;
    private ArrayList<Object> listItemArray;

    public ReportListAdapter(Context context, ArrayList<Object> arrayItem) {
        this._context = context;
        this.listItemArray = arrayItem;
    }

    @Override
    public int getCount() {
        return listItemArray.size();
    }

    @Override
    public Object getItem(int position) {
        return listItemArray.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = null;
        // a null item stands for the overtime summary row
        if (listItemArray.get(position) == null) {
            v = mInflater.inflate(R.layout.custom_report_overtime_dates_layout, null);
        } else {
            v = mInflater.inflate(R.layout.custom_report_dates_layout, null);
        }

        // Both layouts are searched with the same ids. The summary branch only writes tvMonth and
        // tvYear, so its layout must contain those two views.
        TextView tvDate = (TextView) v.findViewById(R.id.tvDate);
        TextView tvMonth = (TextView) v.findViewById(R.id.tvMonth);
        TextView tvYear = (TextView) v.findViewById(R.id.tvYear);

        if (listItemArray.get(position) != null) {
            ReportObject repObject = (ReportObject) listItemArray.get(position);
            Log.v("rpt", repObject.header.toString() + "  " + listItemArray.size());
            // header must be a numeric string; Long.parseLong throws NumberFormatException on an
            // empty or non-numeric header.
            String dateNew = DU.getDateFromTimestamp(Long.parseLong(repObject.header));
            Log.v("rpt", "" + dateNew);
            // An empty result from DU.getDateFromTimestamp leaves all three date fields at their
            // layout defaults.
            if (!dateNew.equals("")) {
                tvDate.setText(DU.getDateVal(dateNew));
                tvMonth.setText(DU.getMonthVal(dateNew));
                tvYear.setText(DU.getYearVal(dateNew));
            }
        } else {
            // Hours use two decimals, for example 3.456 gives "3.46 hr". String.format uses the
            // default locale, so the separator may be a comma.
            tvMonth.setText(String.format("%.2f", ReportsFragment.o_ot_hours) + " hr");
            tvYear.setText(Global.getAmount("" + ReportsFragment.o_earning));
        }
        return v;
    }
}
