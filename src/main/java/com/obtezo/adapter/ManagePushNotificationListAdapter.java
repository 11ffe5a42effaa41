/*
 * Shows each scheduled push-notification group as a list row with its message, next run date,
 * schedule type, employee count and a selection checkbox. Rows come from the static datalist,
 * which every instance shares and which addalldata grows by appending. Drawing the last row while
 * the "call_next_api" preference is "1" saves the row count as "offset" and calls the activity's
 * call_api to fetch the next page. Row buttons pass the position to the delete callback or open
 * the employee editor, and checkbox changes write back into the item before the checked callback
 * runs. Both callbacks must be registered before a user can tap.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.obtezo.ManagePush.EditEmployeeListActivity;
import com.obtezo.ManagePush.ManagePushNotificationListActivity;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowManagePushListBinding;
import com.obtezo.model.ManagePushNotificationList;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class ManagePushNotificationListAdapter extends BaseAdapter {
    Context context;
    LayoutInflater mInflater;
    /**
     * Static, so every adapter instance and any other class reading it sees the same list; each
     * constructor replaces it with the list passed in.
     */
    public static ArrayList<ManagePushNotificationList> datalist;
    /**
     * Filled on an employee-icon tap with the employee ids of the tapped group, just before
     * EditEmployeeListActivity starts.
     */
    public static ArrayList<String> emp_list = new ArrayList<>();

    OnClickDeleteListener onClickDeleteListener;
    OnClickCheckedListener onClickCheckedListener;
    ManagePushNotificationListActivity activity;

    /**
     * Without the activity, reaching the last row still stores the offset, but no further page is
     * requested.
     */
    public ManagePushNotificationListAdapter(Context context, ArrayList<ManagePushNotificationList> newdatalist) {
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        datalist = newdatalist;


    }

    public ManagePushNotificationListAdapter(Context context, ArrayList<ManagePushNotificationList> newdatalist, ManagePushNotificationListActivity activity) {
        this.context = context;
        mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        datalist = newdatalist;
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
    public View getView(int position, View convertView, ViewGroup parent) {

        // A new binding is inflated on every call and convertView is ignored, so each row gets
        // fresh listeners bound to its own position.
        RowManagePushListBinding binding = DataBindingUtil.inflate(mInflater, R.layout.row_manage_push_list, parent, false);
        View row = binding.getRoot();

        // An empty message leaves whatever text the layout was inflated with.
        if (datalist.get(position).getMessage().length() > 0) {
            binding.txtMsg.setText(datalist.get(position).getMessage());
        }
        if (datalist.get(position).getNext_scheduled_date().length() > 0) {
            binding.txtNextScheduleOn.setText(datalist.get(position).getNext_scheduled_date());
        } else {
            binding.txtNextScheduleOn.setText("-");
        }

        // Schedule codes "0" to "5" map to labels; any other code leaves txtType as the layout set
        // it.
        if (datalist.get(position).getSchedule_type().equals("0")) {
            binding.txtType.setText("One time Notification");
        } else if (datalist.get(position).getSchedule_type().equals("1")) {
            binding.txtType.setText("Hourly Notification");
        } else if (datalist.get(position).getSchedule_type().equals("2")) {
            binding.txtType.setText("Daily Notification");
        } else if (datalist.get(position).getSchedule_type().equals("3")) {
            binding.txtType.setText("Weekly Notification");
        } else if (datalist.get(position).getSchedule_type().equals("4")) {
            binding.txtType.setText("Monthly Notification");
        } else if (datalist.get(position).getSchedule_type().equals("5")) {
            binding.txtType.setText("Yearly Notification");
        }

        binding.txtEmpName.setText(datalist.get(position).getEmployee_count());


        // The checked state is set before the change listener is attached below, so binding does
        // not fire onCheckedChanged or the checked callback.
        if (datalist.get(position).getIs_selected().equals("true")) {
            binding.chPush.setChecked(true);
        } else {
            binding.chPush.setChecked(false);

        }
        // Example: with 20 items loaded, drawing position 19 stores offset 20 for the next
        // request. The check runs on every draw of the last row, so while the preference stays
        // "1", scrolling that row back into view calls call_api again.
        if ((position == datalist.size() - 1) && Pref.getValue(context, "call_next_api", "").equals("1")) {

            Pref.setValue(context, "offset", datalist.size());
            if (activity != null) {
                activity.call_api();
            }
        }

        binding.imgEmp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                emp_list.clear();
                // Reads the first employee_count entries of the group's employee list; the count
                // string must parse as an integer and must not exceed that list's size.
                int count = Integer.parseInt(datalist.get(position).getEmployee_count());
                for (int i = 0; i < count; i++) {
                    emp_list.add(datalist.get(position).getEmployee().get(i).getEmp_id());
                }
                Intent i = new Intent(context, EditEmployeeListActivity.class);
                i.putExtra("group_id", datalist.get(position).getGroup_id());
                context.startActivity(i);

            }
        });


        binding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onClickDeleteListener.onClickDeleteListener(position);

            }
        });

        binding.chPush.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                if (isChecked) {
                    // Stored as the strings "true" and "false", matching the equals("true") test
                    // used when binding.
                    datalist.get(position).setIs_selected("true");

                } else {
                    datalist.get(position).setIs_selected("false");
                }

                onClickCheckedListener.onClickCheckedListener();
                // Redraws all rows from the updated list after the callback has run.
                notifyDataSetChanged();
            }
        });


        return row;
    }

    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;

    }

    public void onClickCheckedListener(OnClickCheckedListener onClickCheckedListener) {
        this.onClickCheckedListener = onClickCheckedListener;

    }

    /**
     * Appends to the shared static list rather than replacing it, so earlier pages stay in place
     * and positions keep their meaning.
     */
    public void addalldata(ArrayList<ManagePushNotificationList> datalist) {
        ManagePushNotificationListAdapter.datalist.addAll(datalist);
    }

}
