/*
 * Supplies ListView rows for the history of managed push notifications: employee name, message,
 * timestamp, a schedule-type label and a checkbox. Each item keeps its selection as the string
 * "true" or "false". Toggling the checkbox writes that string back, tells the listener set with
 * onClickCheckedListener, and refreshes the list. Binding the last row drives paging: when the
 * pref "call_next_api" is "1", the current list size is stored as "offset" and the activity's
 * call_api is invoked. New pages can be appended with addalldata. The list is static, so every
 * instance of this adapter reads the same one.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.obtezo.ManagePush.HistoryManagePushNotificationListActivity;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowManagePushListHistoryBinding;
import com.obtezo.model.ManagePushNotificationList;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class HistoryManagePushNotificationListAdapter extends BaseAdapter {

    /**
     * Static, and each constructor call overwrites it, so all instances read the list passed most
     * recently.
     */
    public static ArrayList<ManagePushNotificationList> datalist;
    Context context;
    LayoutInflater mInflater;
    OnClickDeleteListener onClickDeleteListener;
    OnClickCheckedListener onClickCheckedListener;
    HistoryManagePushNotificationListActivity activity;

    public HistoryManagePushNotificationListAdapter(Context context, ArrayList<ManagePushNotificationList> datalist, HistoryManagePushNotificationListActivity activity) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist = datalist;
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final RowManagePushListHistoryBinding binding = DataBindingUtil.inflate(mInflater, R.layout.row_manage_push_list_history, viewGroup, false);
        final View v = binding.getRoot();


        binding.txtEmpName.setText(datalist.get(position).getEmployee_name());
        // getMessage must not be null, because length() is called on it. An empty message leaves
        // txtMsg with the text it was inflated with.
        if (datalist.get(position).getMessage().length() > 0) {
            binding.txtMsg.setText(datalist.get(position).getMessage());
        }
        // An empty timestamp is shown as "-" instead of a blank field.
        if (datalist.get(position).getTimestamp().length() > 0) {
            binding.txtLastSeenOn.setText(datalist.get(position).getTimestamp());
        } else {
            binding.txtLastSeenOn.setText("-");
        }

        // For example, with 20 items, binding position 19 while the flag is "1" stores offset 20
        // and calls call_api. The request repeats every time the last row is bound while the flag
        // remains "1".
        if (position == datalist.size() - 1) {
            if (Pref.getValue(context, "call_next_api", "").equals("1")) {
                Pref.setValue(context, "offset", datalist.size());

                if (activity != null) {
                    activity.call_api();
                }
            }
        }



        //0 Once ,1 Hourly ,2 Daily, 3 Weekly ,4 Monthly, 5 Yearly
        if (datalist.get(position).getSchedule_type().equals("0")) {
            // A schedule_type outside "0" to "5" matches no branch, so txtType keeps its inflated
            // text.
            binding.txtType.setText( "One time Notification");
        } else if (datalist.get(position).getSchedule_type().equals("1")) {
            binding.txtType.setText("Hourly Notification");
        } else if (datalist.get(position).getSchedule_type().equals("2")) {
            binding.txtType.setText( "Daily Notification");
        } else if (datalist.get(position).getSchedule_type().equals("3")) {
            binding.txtType.setText( "Weekly Notification");
        } else if (datalist.get(position).getSchedule_type().equals("4")) {
            binding.txtType.setText( "Monthly Notification");
        } else if (datalist.get(position).getSchedule_type().equals("5")) {
            binding.txtType.setText( "Yearly Notification");
        }

        // The checked state is set before the change listener is attached, so restoring it here
        // does not fire onCheckedChanged.
        if (datalist.get(position).getIs_selected().equals("true")){
            binding.chPush.setChecked(true);
        }else {
            binding.chPush.setChecked(false);
        }

        binding.chPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    datalist.get(position).setIs_selected("true");
                }else {
                    datalist.get(position).setIs_selected("false");
                }

                // onClickCheckedListener must be set before the first toggle. notifyDataSetChanged
                // then rebinds the visible rows from the updated flags.
                onClickCheckedListener.onClickCheckedListener();
                notifyDataSetChanged();

            }
        });


        return v;

    }




    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public void onClickCheckedListener(OnClickCheckedListener onClickCheckedListener) {
        this.onClickCheckedListener = onClickCheckedListener;
    }

    /**
     * Appends to the shared static list. The caller must call notifyDataSetChanged for the new
     * rows to appear.
     */
    public void addalldata(ArrayList<ManagePushNotificationList> items) {
        datalist.addAll(items);
    }


}
