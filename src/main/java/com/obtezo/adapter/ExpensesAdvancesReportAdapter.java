/*
 * Shows advance records as list rows with date, amount and employee name, and loads the next page
 * when the last row is drawn while the stored "call_next_api" value is "1". Delete taps open a
 * Yes/No dialog, and Yes passes the row position to the listener set through
 * onClickDeleteListener. Edit taps copy the row's fields into Pref values and then start
 * EditExpences_AdvancesFragment. The record list is static, so each constructor call replaces it
 * for every instance, and addalldata appends a fetched page to it.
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

import com.obtezo.DashBoard.Expences_Advances.EditExpences_AdvancesFragment;
import com.obtezo.DashBoard.Expences_Advances.ExpensesAdvancesReportActivity;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowExpensesAdvancesBinding;
import com.obtezo.model.CompTimeTrack;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class ExpensesAdvancesReportAdapter extends BaseAdapter {


    /**
     * Static, so every instance shares one list, and the constructor replaces it. addalldata
     * appends into the same list object the caller passed in.
     */
    public static ArrayList<CompTimeTrack> itemsData;
    private Context context;
    OnClickDeleteListener onClickDeleteListener;
    LayoutInflater mInflater;
    /**
     * Screen whose call_api fetches the next page. It may be null, in which case the context is
     * tried instead.
     */
    ExpensesAdvancesReportActivity fragment;

    public ExpensesAdvancesReportAdapter(Context context, ArrayList<CompTimeTrack> itemsData,
                                         ExpensesAdvancesReportActivity fragment) {
        this.context = context;
        this.itemsData = itemsData;
        this.fragment = fragment;
        // The inflater is looked up once here and reused for every row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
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
        // The id is only the position, so a row's id changes when records are inserted or removed
        // before it.
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        // A new binding is inflated on every call and the recycled view is ignored, so each row's
        // listeners always capture the current position.
        RowExpensesAdvancesBinding binding = DataBindingUtil.inflate(mInflater,
                R.layout.row_expenses_advances, parent, false);
        View vi = binding.getRoot();


        // Reaching the last row loads the next page when more data is available
        if (position == itemsData.size() - 1 && (Pref.getValue(context, "call_next_api", "")).equals("1")) {
            // The offset saved is the number of rows already loaded. For example, with 20 rows the
            // last position is 19 and the offset becomes 20. This runs again each time the last
            // row is drawn while the flag is still "1".
            Pref.setValue(context, "offset", itemsData.size());
            // The screen passed in takes priority, then the context if it is that screen. If
            // neither holds, no page is requested.
            if(fragment != null){
                fragment.call_api();
            }else if (context instanceof ExpensesAdvancesReportActivity){
                ((ExpensesAdvancesReportActivity) context).call_api();
            }

        }

        if (!itemsData.get(position).getAdv_date().equals("")) {
            binding.tvDate.setText(itemsData.get(position).getAdv_date());
        } else {
            binding.tvDate.setText("");
        }
        binding.tvAmount.setText(itemsData.get(position).getAmount());


        binding.txtEmpName.setText(itemsData.get(position).getEmployee_name());
        // The listener captures the position, so Yes deletes whatever record sits at that index
        // when it is pressed.
        binding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                deleteDialog(context, position);
            }
        });
        // Edit hands the record to the next screen through Pref keys, not intent extras, so these
        // values must be written before startActivity.
        binding.imgEdit.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                Pref.setValue(context, "ad_date", itemsData.get(position).getAdv_date());
                Pref.setValue(context, "ad_amt", itemsData.get(position).getAmount());
                Pref.setValue(context, "ad_note", itemsData.get(position).getNotes());
                Pref.setValue(context, "adv_id", itemsData.get(position).getAdvance_id());
                Pref.setValue(context, "emp_id", itemsData.get(position).getEmp_id());
                Pref.setValue(context, "emp_id", itemsData.get(position).getEmp_id());
                Pref.setValue(context, "advances_report", "0");
                context.startActivity(new Intent(context, EditExpences_AdvancesFragment.class)
                        .addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });
        return vi;
    }

    /**
     * Appends a fetched page to the shared list and updates the screen reference. It does not call
     * notifyDataSetChanged, so the caller must do that before new rows appear.
     */
    public void addalldata(ArrayList<CompTimeTrack> datalist, ExpensesAdvancesReportActivity fragment) {
        this.itemsData.addAll(datalist);
        this.fragment = fragment;
    }

    /**
     * The Yes button calls this listener directly, so it must be set before any delete is
     * confirmed.
     */
    public void onClickDeleteListener(OnClickDeleteListener listener) {
        onClickDeleteListener = listener;
    }

    /**
     * Only Yes reaches the listener, with the row index. Removing the record and refreshing the
     * list are left to that listener.
     */
    private void deleteDialog(Context mcontext, final int pos) {

        final AlertDialog.Builder alertDialog = new AlertDialog.Builder(mcontext);

        alertDialog.setTitle(mcontext.getResources().getString(R.string.txt_title));
        // Back presses and taps outside do not dismiss the dialog, so the user must choose Yes or
        // No.
        alertDialog.setCancelable(false);
        // Setting Dialog Message
        alertDialog.setMessage(mcontext.getResources().getString(R.string.txt_do_you_want_to_delete_advances));

        // On pressing yes button
        alertDialog.setPositiveButton(mcontext.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                onClickDeleteListener.onClickDeleteListener(pos);

            }
        });

        // on pressing no button
        alertDialog.setNegativeButton(mcontext.getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });

        // Showing Alert Message
        AlertDialog ad = alertDialog.create();
        ad.show();
    }
}
