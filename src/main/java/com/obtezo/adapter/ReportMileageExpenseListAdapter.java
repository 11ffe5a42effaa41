/*
 * Shows mileage expense entries, one ExpenseObject per row. The description is the title, then the
 * miles followed by the localized miles word, then the amount passed through Global.getAmount. A
 * new row view is inflated on each getView call and convertView is not reused.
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
import com.obtezo.model.ExpenseObject;

import java.util.ArrayList;

public class ReportMileageExpenseListAdapter extends BaseAdapter {
    private ArrayList<Object> dataItems;
    private Context _context;

    public ReportMileageExpenseListAdapter(Context context,ArrayList<Object> data) {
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
        // The cast runs first, so an item that is not an ExpenseObject throws ClassCastException
        // before anything is inflated.
        ExpenseObject mExpenseObject = (ExpenseObject) dataItems.get(position);
        LayoutInflater mInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.custom_rpt_mileage_expense, null);

        TextView tvTitle = (TextView) v.findViewById(R.id.tvTitle);
        TextView tvDesc = (TextView) v.findViewById(R.id.tvDesc);
        TextView tvExpense = (TextView) v.findViewById(R.id.tvExpense);

        // miles is joined as is with a space and the txt_miles text; for example, miles 12 shows
        // "12 " followed by that word.
        tvDesc.setText(mExpenseObject.miles+" "+_context.getResources().getString(R.string.txt_miles));
        tvTitle.setText(mExpenseObject.exp_desc);
        tvExpense.setText(Global.getAmount(mExpenseObject.exp_amount));

        return v;
    }
}
