/*
 * Shows leave-report rows with employee name, date range and vacation or sick hours, in a plain
 * BaseAdapter. getView builds a new data-binding row for each call, wires delete to a confirmation
 * dialog and edit to a Pref hand-off that starts EditLeaveFragment. Confirming delete passes the
 * position to the listener set through onClickDeleteListener; the adapter removes nothing itself.
 * Binding the last row triggers loading the next page through the fragment when the
 * "call_next_api" pref is "1".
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

import com.obtezo.DashBoard.Leaves.EditLeaveFragment;
import com.obtezo.DashBoard.Leaves.ListLeaveReportFragment;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowVacationSickBinding;
import com.obtezo.model.Leaves;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class Vacation_sickReportAdapter extends BaseAdapter {
    private Context context;
    /**
     * Static, so all instances share one list; each constructor call replaces it with the caller's
     * list, which addalldata then grows in place.
     */
    public static ArrayList<Leaves> itemsData;
    ListLeaveReportFragment fragment;
    OnClickDeleteListener onClickDeleteListener;
    LayoutInflater mInflater;

    public Vacation_sickReportAdapter(Context context, ArrayList<Leaves> itemsData, ListLeaveReportFragment fragment) {
        this.context = context;
        this.itemsData = itemsData;
        this.fragment = fragment;
        // Fetched once and reused by every getView call.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final RowVacationSickBinding binding;
        // A new binding is inflated on every call and convertView is ignored; passing the parent
        // with attachToRoot false lets the row's layout params apply.
        binding = DataBindingUtil.inflate(mInflater, R.layout.row_vacation_sick, parent, false);
        final View view = binding.getRoot();

        // Paging trigger: with 15 records, binding position 14 stores offset 15 and calls
        // fragment.call_api(). The adapter never changes "call_next_api", so whether further pages
        // load depends on who sets it.
        if (position == itemsData.size() - 1) {
            if (Pref.getValue(context, "call_next_api", "").equals("1")) {
                Pref.setValue(context, "offset", itemsData.size());
                if (fragment != null) {
                    fragment.call_api();
                }
            }
        }
        binding.tvDate.setText(itemsData.get(position).getDate_start() + " " + context.getResources().getString(R.string.txt_to) + " " + itemsData.get(position).getDate_end());
        // Type "1" gets the vacation label; any other value gets the sick label.
        if (itemsData.get(position).getType().equals("1")) {
            String sText = context.getResources().getString(R.string.txt_vacation) + " - " + itemsData.get(position).getHours() + " " + context.getResources().getString(R.string.txt_hours);
            binding.tvTime.setText(sText);
        } else {
            String sText = context.getResources().getString(R.string.txt_sick) + " - " + itemsData.get(position).getHours() + " " + context.getResources().getString(R.string.txt_hours);
            binding.tvTime.setText(sText);
        }
        binding.txtEmpName.setText(itemsData.get(position).getEmployee_name());
        binding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // position is final, so the dialog deletes the record this row was built for.
                deleteDialog(context, position);

            }
        });
        binding.imgEdit.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View view) {
                // Same Pref keys as the employee list's edit, plus "leave_report" set to "0" and
                // the record's employee id for the edit screen.
                Pref.setValue(context, "leave_start_date", itemsData.get(position).getDate_start());
                Pref.setValue(context, "leave_end_date", itemsData.get(position).getDate_end());
                Pref.setValue(context, "leave_type", itemsData.get(position).getType());
                Pref.setValue(context, "leave_hours", itemsData.get(position).getHours());
                Pref.setValue(context, "leave_id", itemsData.get(position).getLeave_id());
                Pref.setValue(context, "leave_report", "0");
                Pref.setValue(context, "emp_id", itemsData.get(position).getEmp_id());
                context.startActivity(new Intent(context, EditLeaveFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));


            }
        });
        return view;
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

    /**
     * Appends the next page after existing records; it does not notify the list view itself.
     */
    public void addalldata(ArrayList<Leaves> itemsData, ListLeaveReportFragment fragment) {
        this.itemsData.addAll(itemsData);
        this.fragment = fragment;
    }


    /**
     * Registers the receiver of delete confirmations; deleteDialog's yes calls it with no null
     * check, so it must be set before a delete is confirmed.
     */
    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    /**
     * Builds and shows the confirmation; yes forwards pos to the listener, no just dismisses.
     */
    private void deleteDialog(final Context context, final int pos) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(context.getResources().getString(R.string.txt_title));
        // Not cancelable, so back or an outside touch cannot close it; the user must pick yes or
        // no.
        alertDialog.setCancelable(false);

        alertDialog.setMessage(context.getResources().getString(R.string.txt_do_you_want_to_delete_leave));
        alertDialog.setPositiveButton(context.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                onClickDeleteListener.onClickDeleteListener(pos);
            }
        });

        alertDialog.setNegativeButton(context.getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        });
        AlertDialog alert = alertDialog.create();
        alert.show();
    }
}
