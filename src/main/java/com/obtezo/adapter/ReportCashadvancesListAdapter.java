/*
 * Shows cash advance entries, one inflated row per item, with the note as the title and the
 * amount, passed through Global.getAmount, in the expense field. Items arrive as a list of Object
 * and each is cast to CashadvancesObject when drawn, so the list may hold nothing else or getView
 * throws ClassCastException.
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
import com.obtezo.model.CashadvancesObject;

import java.util.ArrayList;

public class ReportCashadvancesListAdapter extends BaseAdapter {

    private ArrayList<Object> dataItems;
    private Context context;

    public ReportCashadvancesListAdapter(Context context2, ArrayList<Object> data) {
        context = context2;
        dataItems = data;
    }

    @Override
    public int getCount() {
        return dataItems.size();
    }

    @Override
    public Object getItem(int pos) {
        // Returns the raw list element, so callers cast it to CashadvancesObject just as getView
        // does.
        return dataItems.get(pos);
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    @Override
    public View getView(final int position, View v, ViewGroup parent) {
        final CashadvancesObject t = (CashadvancesObject) dataItems
                .get(position);

        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = mInflater.inflate(R.layout.custom_rpt_mileage_expense, null);

        TextView title = (TextView) vi.findViewById(R.id.tvTitle);
        TextView desc = (TextView) vi.findViewById(R.id.tvDesc);
        TextView expense = (TextView) vi.findViewById(R.id.tvExpense);
        // The description line is filled and then hidden, so only the title and the amount are
        // visible in this row.
        desc.setText(Global.getAmount(t.amount) + " "
                + context.getResources().getString(R.string.txt_miles));
        desc.setVisibility(View.GONE);
        title.setText(t.note);
        expense.setText(Global.getAmount(t.amount));

        return vi;
    }
}
