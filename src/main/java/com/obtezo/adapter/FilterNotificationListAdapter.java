/*
 * Shows notification-status entries as checkable rows by name, with no search, and keeps each
 * entry's is_selected string in step with its box. datalist1 is static, so a new adapter replaces
 * the list for every instance, and each box change calls the registered OnClickCheckedListener.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;

import androidx.databinding.DataBindingUtil;

import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowEmployeeFilterBinding;
import com.obtezo.model.NotificationStatus;

import java.util.ArrayList;

public class FilterNotificationListAdapter extends BaseAdapter {

    public static ArrayList<NotificationStatus> datalist1;
    public static ArrayList<NotificationStatus> datalist = new ArrayList<>();
    Context context;
    OnClickCheckedListener onClickCheckedListener;
    LayoutInflater mInflater;


    public FilterNotificationListAdapter(Context context, ArrayList<NotificationStatus> datalist) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist1 = datalist;

    }

    public void onClickCheckedListener(OnClickCheckedListener onClickCheckedListener) {
        this.onClickCheckedListener = onClickCheckedListener;
    }

    @Override
    public int getCount() {
        return datalist1.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the position, not the NotificationStatus.
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so every row is inflated fresh and its listeners are bound to
        // this position.
        RowEmployeeFilterBinding rowEmployeeFilterBinding = DataBindingUtil.inflate(mInflater, R.layout.row_employee_filter, parent, false);
        View v = rowEmployeeFilterBinding.getRoot();


        rowEmployeeFilterBinding.txtName.setText(datalist1.get(position).getName());

        // The box is set before the listener below is attached, so showing the saved state fires
        // no callback. Only "true" ticks the box, and a null value throws.
        if (datalist1.get(position).getIs_selected().equals("true")) {
            rowEmployeeFilterBinding.chName.setChecked(true);
        } else {
            rowEmployeeFilterBinding.chName.setChecked(false);
        }

        rowEmployeeFilterBinding.chName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b == true) {
                    datalist1.get(position).setIs_selected("true");
                } else {
                    datalist1.get(position).setIs_selected("false");
                }
                // The listener must be registered before the first tick, because it is called
                // without a null check.
                onClickCheckedListener.onClickCheckedListener();
            }
        });


        rowEmployeeFilterBinding.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name toggles the box. setChecked fires the box listener above, which
                // writes is_selected again and calls onClickCheckedListener, so that callback also
                // runs for name taps.
                if (rowEmployeeFilterBinding.chName.isChecked() == true) {
                    datalist1.get(position).setIs_selected("false");
                    rowEmployeeFilterBinding.chName.setChecked(false);
                } else {
                    datalist1.get(position).setIs_selected("true");
                    rowEmployeeFilterBinding.chName.setChecked(true);
                }
            }
        });

        return v;
    }


}
