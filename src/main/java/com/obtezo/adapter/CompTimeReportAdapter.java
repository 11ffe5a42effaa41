/*
 * Backs the comp time report list in CompTimeReportActivity, and each row shows a record's date,
 * hours and employee name. getView builds every row from a fresh data binding. When the last row
 * is bound and the "call_next_api" preference is "1", it stores the row count as "offset" and asks
 * the activity for the next page, which arrives through addalldata. Edit copies the record into
 * preferences and opens EditCompTimeTrackingFragment. Delete asks for confirmation, then passes
 * the row position to the OnClickDeleteListener registered through onClickDeleteListener(), so
 * that listener must be set before the user confirms.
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

import com.obtezo.DashBoard.CompTimeTracking.CompTimeReportActivity;
import com.obtezo.DashBoard.CompTimeTracking.EditCompTimeTrackingFragment;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowVacationSickBinding;
import com.obtezo.model.CompTimeTrack;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class CompTimeReportAdapter extends BaseAdapter {
    private Context context;
    /**
     * Static, so every instance of this adapter shares one list; each constructor call points it
     * at the caller's list object.
     */
    public static ArrayList<CompTimeTrack> itemsData;
    /**
     * Activity that loads the next page; when it is null, getView falls back to the context if
     * that is a CompTimeReportActivity.
     */
    CompTimeReportActivity fragment;
    /**
     * Receives the confirmed position from deleteDialog; this adapter never removes rows itself.
     */
    OnClickDeleteListener onClickDeleteListener;
    LayoutInflater mInflater;


    public CompTimeReportAdapter(Context context, ArrayList<CompTimeTrack> items, CompTimeReportActivity fragment) {
        this.context = context;
        itemsData = items;
        this.fragment = fragment;
        // Fetched once here so getView can reuse it for every row.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

    }

    public int getCount() {
        return itemsData.size();
    }
    /**
     * Appends a page to the shared list and refreshes the activity reference; it does not notify
     * observers, so the caller has to trigger the list refresh.
     */
    public void addalldata(ArrayList<CompTimeTrack> items,CompTimeReportActivity fragment)
    {
        itemsData.addAll(items);
        this.fragment=fragment;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids move when rows before it are removed.
        return position;
    }

    public View getView(final int position, View convertView, ViewGroup parent) {


        // A new binding is inflated on every call and convertView is not reused, so no row state
        // carries over between positions.
        RowVacationSickBinding rowVacationSickBinding = DataBindingUtil.inflate(mInflater, R.layout.row_vacation_sick, parent, false);
        View view = rowVacationSickBinding.getRoot();
        // Reaching the last row loads the next page
        if (position == itemsData.size() - 1) {
            // Paging only runs while "call_next_api" is "1". With 20 rows loaded, binding position
            // 19 stores offset 20, so the next request starts after the rows already shown.
            if (Pref.getValue(context, "call_next_api", "").equals("1")) {
                Pref.setValue(context, "offset", itemsData.size());
                if (fragment != null) {
                    fragment.call_api();
                } else if (context instanceof CompTimeReportActivity) {
                    ((CompTimeReportActivity) context).call_api();
                }
            }
        }
        // An empty date shows as blank text.
        if (!itemsData.get(position).getAdv_date().equals("")) {
            rowVacationSickBinding.tvDate.setText((itemsData.get(position).getAdv_date()));
        } else {
            rowVacationSickBinding.tvDate.setText("");
        }
        // Hours are followed by a space and the localized txt_hours string.
        rowVacationSickBinding.tvTime.setText(itemsData.get(position).getExtra_hours() + " " + context.getResources().getString(R.string.txt_hours));
        rowVacationSickBinding.txtEmpName.setText(itemsData.get(position).getEmployee_name());
        // The final position is captured when the row is bound, and the delete dialog reports that
        // position.
        rowVacationSickBinding.imgDelete.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                deleteDialog(context, position);
            }
        });
        rowVacationSickBinding.imgEdit.setOnClickListener(new OnOneOffClickListener() {
            public void onSingleClick(View view) {
                // The edit screen reads its inputs from these preference keys, so the keys must
                // match what it expects; "comp_report" is written as "0" on this path.
                Pref.setValue(context, "comp_date", itemsData.get(position).getAdv_date());
                Pref.setValue(context, "comp_hours", itemsData.get(position).getExtra_hours());
                Pref.setValue(context, "comp_note", itemsData.get(position).getNotes());
                Pref.setValue(context, "adv_id", itemsData.get(position).getAdvance_id());
                Pref.setValue(context, "comp_report", "0");
                Pref.setValue(context, "emp_id", itemsData.get(position).getEmp_id());
                context.startActivity(new Intent(context, EditCompTimeTrackingFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));

            }
        });

        return view;
    }


    /**
     * Registers the callback that deleteDialog invokes; until it is called the field stays null.
     */
    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    /**
     * The dialog cannot be cancelled, so the user must press yes or no. Yes hands pos to the
     * registered listener, and no only dismisses.
     */
    private void deleteDialog(Context ctx, final int pos) {
        AlertDialog.Builder builder = new AlertDialog.Builder(ctx);
        builder.setTitle(ctx.getResources().getString(R.string.txt_title));
        builder.setCancelable(false);
        builder.setMessage(ctx.getResources().getString(R.string.txt_do_you_want_to_delete_comp));
        builder.setPositiveButton(ctx.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                onClickDeleteListener.onClickDeleteListener(pos);

            }

        });
        builder.setNegativeButton(ctx.getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }

        });

        AlertDialog alert = builder.create();
        alert.show();
    }
}
