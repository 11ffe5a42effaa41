/*
 * Lists other expense entries, each with a description, an amount passed through Global.getAmount
 * and an Edit button. Each button carries its row position as a tag. On click the listener reads
 * the tag back and fetches the ExpenseObject at that position from the same live list. It then
 * starts UpdateOtherExpenseActivity with that object under the extra key "OBJECT" and calls
 * Global.activityenterAnim.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.TextView;

import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdateOtherExpenseActivity;
import com.obtezo.model.ExpenseObject;

import java.util.ArrayList;

public class ReportOtherExpenseListAdapter extends BaseAdapter {
    private ArrayList<Object> dataItems;
    private Context _context;

    public ReportOtherExpenseListAdapter(Context context, ArrayList<Object> data) {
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
        ExpenseObject mExpenseObject = (ExpenseObject) dataItems.get(position);
        LayoutInflater mInflater = (LayoutInflater) _context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = mInflater.inflate(R.layout.custom_rpt_other_expense, null);

        TextView tvDesc = (TextView) v.findViewById(R.id.tvDesc);
        TextView tvExpense = (TextView) v.findViewById(R.id.tvExpense);
        Button btnEdit = (Button) v.findViewById(R.id.btnEdit);

        // The position is stored on the button, so the click looks up the item in the list at
        // click time. If the list has shrunk since the row was drawn, get throws
        // IndexOutOfBoundsException.
        btnEdit.setTag(position);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The tag is an autoboxed Integer, so the cast back to int works only because
                // setTag above stored a position.
                int posBtn = (int) v.getTag();
                ExpenseObject mExpenseObject = (ExpenseObject) dataItems.get(posBtn);

                Intent mIntent = new Intent(_context, UpdateOtherExpenseActivity.class);
                // This putExtra overload only compiles if ExpenseObject is Serializable or
                // Parcelable. The started activity must read the object back under the same
                // "OBJECT" key.
                mIntent.putExtra("OBJECT", mExpenseObject);
                // Starting an activity from a context that is not an Activity needs
                // FLAG_ACTIVITY_NEW_TASK, so _context is expected to be an Activity here.
                _context.startActivity(mIntent);
                Global.activityenterAnim(_context);
            }
        });

        tvDesc.setText(mExpenseObject.exp_desc);
        tvExpense.setText(Global.getAmount(mExpenseObject.exp_amount));

        return v;
    }
}
