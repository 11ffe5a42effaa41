/*
 * Shows comp time entries, one row per ComptimetrackObject, with the note as the title, the extra
 * hours followed by the hours label, and the amount passed through Global.getAmount. Elements
 * arrive as Object and are cast when drawn, so the list must hold only ComptimetrackObject items.
 * Rows are built from the custom_rpt_cash_advances layout, whose tvTitle, tvDesc and tvExpense
 * views it fills.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.ComptimetrackObject;

import java.util.ArrayList;

public class ReportComptimetrackingListAdapter extends BaseAdapter {

    private ArrayList<Object> dataItems;
    private Context context;

    public ReportComptimetrackingListAdapter(Context context2,
                                             ArrayList<Object> data) {
        context = context2;
        dataItems = data;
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
        final ComptimetrackObject t = (ComptimetrackObject) dataItems
                .get(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = mInflater.inflate(R.layout.custom_rpt_cash_advances, null);

        TextView title = (TextView) vi.findViewById(R.id.tvTitle);

        TextView desc = (TextView) vi.findViewById(R.id.tvDesc);

        TextView expense = (TextView) vi.findViewById(R.id.tvExpense);

        title.setText(t.note);
        // Extra hours are shown as stored; for example, "3" is followed by a space and the
        // txt_hours label.
        desc.setText(t.extra_hours + " "
                + context.getResources().getString(R.string.txt_hours));
        expense.setText(Global.getAmount(t.amount));

        return vi;
    }

}
