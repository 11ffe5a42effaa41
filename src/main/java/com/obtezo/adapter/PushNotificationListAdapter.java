/*
 * Shows scheduled push notifications as data-bound rows giving the message, the last and next send
 * dates and a readable schedule mode, each row with a delete icon. Tapping the icon opens a
 * confirmation dialog, and only a Yes answer passes the row position to the OnClickDeleteListener
 * registered through onClickDeleteListener. The adapter itself never changes datalist, so the
 * removal and the refresh are left to that listener's owner.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowPushListBinding;
import com.obtezo.model.PushNotificationList;

import java.util.ArrayList;

public class PushNotificationListAdapter extends BaseAdapter {

    public ArrayList<PushNotificationList> datalist;
    Context context;
    LayoutInflater mInflater;
    /**
     * Receives confirmed delete positions; it has to be set before the user can answer Yes,
     * because deleteDialog calls it without a null check.
     */
    OnClickDeleteListener onClickDeleteListener;

    public PushNotificationListAdapter(Context context2,
                                       ArrayList<PushNotificationList> data) {
        context = context2;
        // The inflater is looked up once here and reused by every getView call.
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        datalist = data;
    }

    @Override
    public int getCount() {

        return datalist.size();
    }

    @Override
    public Object getItem(int pos) {
        return pos;
    }

    @Override
    public long getItemId(int pos) {
        return pos;
    }

    public View getView(final int position, View v, ViewGroup parent) {
        // Each call inflates a new binding and passes parent only for layout parameters, without
        // attaching to it, because the list adds the returned row itself.
        RowPushListBinding rowPushListBinding = DataBindingUtil.inflate(mInflater, R.layout.row_push_list, parent, false);
        View view = rowPushListBinding.getRoot();

        // Every getter below is dereferenced directly, so each PushNotificationList field must be
        // non-null; an empty message leaves txtMsg with whatever text the layout gives it.
        if (datalist.get(position).getMessage().length() > 0) {
            rowPushListBinding.txtMsg.setText(datalist.get(position).getMessage());
        }

        // An empty date is shown as a dash rather than left blank.
        if(datalist.get(position).getLast_sent_on().length()>0) {
            rowPushListBinding.txtLastSeenOn.setText(datalist.get(position).getLast_sent_on());
        } else {
            rowPushListBinding.txtLastSeenOn.setText("-");
        }

        if(datalist.get(position).getNext_scheduled_date().length()>0) {
            rowPushListBinding.txtNextScheduleOn.setText(datalist.get(position).getNext_scheduled_date());
        } else {
            rowPushListBinding.txtNextScheduleOn.setText("-");
        }

        // Schedule type codes "0" to "5" map to one time, hourly, daily, weekly, monthly and
        // yearly; any other code leaves txtType untouched, so "6", for example, shows the layout's
        // default text.
        if(datalist.get(position).getSchedule_type().equals("0")) {
            rowPushListBinding.txtType.setText("Notification Mode : One time");
        } else if(datalist.get(position).getSchedule_type().equals("1")) {
            rowPushListBinding.txtType.setText("Notification Mode : Hourly");
        } else if(datalist.get(position).getSchedule_type().equals("2")) {
            rowPushListBinding.txtType.setText("Notification Mode : Daily");
        } else if(datalist.get(position).getSchedule_type().equals("3")) {
            rowPushListBinding.txtType.setText("Notification Mode : Weekly");
        } else if(datalist.get(position).getSchedule_type().equals("4")) {
            rowPushListBinding.txtType.setText("Notification Mode : Monthly");
        } else if(datalist.get(position).getSchedule_type().equals("5")) {
            rowPushListBinding.txtType.setText("Notification Mode : Yearly");
        }

        rowPushListBinding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The position is captured for each row when it is drawn, and it is the index
                // handed to the delete listener after confirmation.
                deleteDialog(context, position);
            }
        });

        return view;
    }

    public void onClickDeleteListener(OnClickDeleteListener listener) {
        this.onClickDeleteListener = listener;
    }

    private void deleteDialog(final Context context, final int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setTitle(context.getResources().getString(R.string.txt_title));
        // The dialog is not cancelable, so neither the back key nor an outside tap dismisses it;
        // the user must pick Yes or No.
        alertDialog.setCancelable(false);
        alertDialog.setMessage(context.getResources().getString(R.string.txt_do_you_want_to_delete_push));
        alertDialog.setPositiveButton(context.getResources().getString(R.string.txt_yes),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The position still refers to datalist as it was when the row was drawn.
                        onClickDeleteListener.onClickDeleteListener(position);
                        dialog.dismiss();
                    }
                });

        alertDialog.setNegativeButton(context.getResources().getString(R.string.txt_no),
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });

        alertDialog.create().show();
    }
}
