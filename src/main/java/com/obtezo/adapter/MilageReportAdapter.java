/*
 * Lists mileage expense entries with date, amount and employee name, each with delete and edit
 * buttons. Rows come from the static itemsData shared by all instances. Drawing the last row while
 * "call_next_api" is "1" stores the row count as "offset" and asks the MilageReportActivity to
 * load more, and addalldata appends the returned page. Delete goes through a Yes/No dialog before
 * the position reaches the registered delete callback. Edit copies the row's fields into Pref
 * before opening EditMilageExpencesFragment.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.obtezo.DashBoard.MIlageExpence.EditMilageExpencesFragment;
import com.obtezo.DashBoard.MIlageExpence.MilageReportActivity;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowExpensesAdvancesBinding;
import com.obtezo.model.MilageExpances;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class MilageReportAdapter extends BaseAdapter {

    private Context context;

    /**
     * Static: the constructor replaces it for every instance, and addalldata appends to it.
     */
    public static ArrayList<MilageExpances> itemsData;

    /**
     * Holds the activity despite its name; when null, reaching the last row stores the offset but
     * requests no further page.
     */
    MilageReportActivity fragment;
    OnClickDeleteListener onClickDeleteListener;
    LayoutInflater mInflater;

    public MilageReportAdapter(Context context, ArrayList<MilageExpances> itemsData, MilageReportActivity fragment) {
        this.context = context;
        MilageReportAdapter.itemsData = itemsData;
        this.fragment = fragment;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {

        return itemsData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row;


        // Inflated anew on each call, so each row's listeners capture their own position.
        RowExpensesAdvancesBinding binding = DataBindingUtil.inflate(mInflater, R.layout.row_expenses_advances, parent, false);
        row = binding.getRoot();

        // Example: with 15 entries, drawing position 14 stores offset 15. This runs on every draw
        // of the last row while the preference is "1".
        if ((position == itemsData.size() - 1) && Pref.getValue(context, "call_next_api", "").equals("1")) {
            Pref.setValue(context, "offset", itemsData.size());
            if (fragment != null) {
                fragment.call_api();
            }
        }
        // An empty date is written as "" explicitly, which clears any text the layout carries.
        if (!itemsData.get(position).getExp_date().equals("")) {
            binding.tvDate.setText(itemsData.get(position).getExp_date());

        } else {
            binding.tvDate.setText("");

        }
        binding.tvAmount.setText(itemsData.get(position).getExp_amount());
        binding.txtEmpName.setText(itemsData.get(position).getEmployee_name());


        binding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                deleteDialog(context, position);

            }
        });
        binding.imgEdit.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                // The row's values are written to Pref before startActivity, so they are already
                // stored when the edit screen starts; "milage_report" is set to "0" alongside
                // them.
                Pref.setValue(context, "exp_date", itemsData.get(position).getExp_date());
                Pref.setValue(context, "exp_amt", itemsData.get(position).getExp_amount());
                Pref.setValue(context, "exp_desc", itemsData.get(position).getExp_desc());
                Pref.setValue(context, "exp_id", itemsData.get(position).getExp_id());
                Pref.setValue(context, "emp_id", itemsData.get(position).getEmp_id());
                Pref.setValue(context, "milage_report", "0");
                Pref.setValue(context, "emp_id", itemsData.get(position).getEmp_id());
                context.startActivity(new Intent(context, EditMilageExpencesFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));


            }
        });

        return row;
    }

    /**
     * Also swaps in the given activity, so later last-row loads call it.
     */
    public void addalldata(ArrayList<MilageExpances> datalist, MilageReportActivity fragment) {
        itemsData.addAll(datalist);
        this.fragment = fragment;
    }

    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;

    }

    /**
     * The dialog is not cancelable, so back presses and outside taps do not dismiss it and only
     * Yes or No closes it. Yes passes the captured position to onClickDeleteListener, which must
     * have been registered first.
     */
    private void deleteDialog(Context context, final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(context.getResources().getString(R.string.txt_title));
        builder.setCancelable(false);
        builder.setMessage(context.getResources().getString(R.string.txt_do_you_want_to_delete_milage));
        builder.setPositiveButton(context.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onClickDeleteListener.onClickDeleteListener(pos);
            }
        });
        builder.setNegativeButton(context.getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = builder.create();
        alert.show();
    }
}
