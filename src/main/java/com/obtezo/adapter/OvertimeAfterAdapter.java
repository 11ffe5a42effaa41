/*
 * Adapts a list of Overtime_after options in which each row displays the option's value while
 * getItem returns its key. A null list is treated as empty, and each row is freshly inflated.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Overtime_after;

import java.util.List;

public class OvertimeAfterAdapter extends BaseAdapter {
    private Context context;
    /**
     * Being static, the list is shared by every instance, and each constructor call replaces it
     * for all of them.
     */
    public static List<Overtime_after> overtimeArrayList;

    public OvertimeAfterAdapter(Context context, List<Overtime_after> overtimeAfterList) {

        this.context = context;
        this.overtimeArrayList = overtimeAfterList;
    }


    @Override
    public int getCount() {
     // A null list reports zero rows, and getItem then gives null.
     if (overtimeArrayList != null)
     {
        return overtimeArrayList.size() ;
     }
     return 0;
    }

    @Override
    public String getItem(int position) {
        if (overtimeArrayList != null)
       {
          return   overtimeArrayList.get(position).getOvertime_key();
       }
       return null;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater m_Inflator = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call; the recycled view passed in is discarded.
        convertView = m_Inflator.inflate(R.layout.row_list, null);
        TextView tv_nametype = (TextView) convertView.findViewById(R.id.txtname);
        tv_nametype.setText(overtimeArrayList.get(position).getOvertime_value());
        return convertView;
    }
}
