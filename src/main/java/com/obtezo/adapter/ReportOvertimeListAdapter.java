/*
 * Lists overtime entries, one OvertimehourObject per row. Each row shows the date derived from
 * ot_start, the extra hours with the localized hours word, and the extra earnings passed through
 * Global.getAmount. A new view is inflated on every getView call.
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
import com.obtezo.model.OvertimehourObject;

import java.util.ArrayList;

public class ReportOvertimeListAdapter extends BaseAdapter {
    private ArrayList<Object> dataItems;
    private Context _context;

    public ReportOvertimeListAdapter(Context context, ArrayList<Object> data) {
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
        // Every item must be an OvertimehourObject whose ot_start is non-null, or the cast or the
        // equals call below throws.
        OvertimehourObject mOvertimehourObject = (OvertimehourObject) dataItems.get(position);
        LayoutInflater mInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.custom_rpt_overtime, null);

        TextView tvDate = (TextView) v.findViewById(R.id.tvDate);
        TextView tvHours = (TextView) v.findViewById(R.id.tvHours);
        TextView tvEarned = (TextView) v.findViewById(R.id.tvEarned);


        // An empty ot_start leaves the date at its layout default. A non-empty value that is not
        // numeric makes Long.parseLong throw NumberFormatException.
        if (!mOvertimehourObject.ot_start.equals("")) {
            tvDate.setText(DU.getDateFromTimestamp(Long.parseLong(mOvertimehourObject.ot_start)));
        }
        // extraHours is printed exactly as stored, without rounding, followed by a space and the
        // txt_hours text.
        tvHours.setText(mOvertimehourObject.extraHours + " " + _context.getResources().getString(R.string.txt_hours));
        tvEarned.setText(Global.getAmount(mOvertimehourObject.extraEarn));

        return v;
    }
}
