/*
 * Shows vacation and sick leave entries, one VacationSickObject per row. Each row is a single
 * line: the localized leave label, a dash, the hours and the localized hours word. The layout's
 * earned field is hidden on every row.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.VacationSickObject;

import java.util.ArrayList;

public class ReportVacationsickListAdapter extends BaseAdapter {
    private ArrayList<Object> dataItems;
    private Context _context;

    public ReportVacationsickListAdapter(Context context, ArrayList<Object> data) {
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
        // Every item must be a VacationSickObject, or the cast throws before the row is built.
        VacationSickObject mVacationSickObject = (VacationSickObject) dataItems.get(position);
        LayoutInflater mInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.custom_rpt_vacation_sick, null);

        TextView tvHours = (TextView) v.findViewById(R.id.tvHours);
        TextView tvEarned = (TextView) v.findViewById(R.id.tvEarned);


        // type "1" is vacation, anything else is sick leave
        if (mVacationSickObject.type.equals("1")) {
            // Example: type "1" and hours "8" give the txt_vacation text, then " - 8 ", then the
            // txt_hours text. type must be non-null because equals is called on it.
            tvHours.setText(_context.getResources().getString(R.string.txt_vacation) + " - " + mVacationSickObject.hours + " " + _context.getResources().getString(R.string.txt_hours));
        } else {
            tvHours.setText(_context.getResources().getString(R.string.txt_sick) + " - " + mVacationSickObject.hours + " " + _context.getResources().getString(R.string.txt_hours));
        }
        // Hidden on every row, so this list shows hours only and never an earned amount.
        tvEarned.setVisibility(View.GONE);

        return v;
    }
}
