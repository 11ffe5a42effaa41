/*
 * Backs a list of auto lunch options in which each row shows an option's value text while getItem
 * returns its key, so a choice is displayed by value and looked up by key. Every method here reads
 * the instance list, and a public static copy of the same reference is overwritten by each new
 * adapter.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Auto_lunch_punch;

import java.util.List;

public class AutoLunchPunchAdapter extends BaseAdapter {
    public static List<Auto_lunch_punch> auto_lunch_punchcurrencyArrayList;
    private Context context;
    /**
     * The list all methods here read; a null list gives zero rows.
     */
    private List<Auto_lunch_punch> items;

    public AutoLunchPunchAdapter(
            Context applicationContext, List<Auto_lunch_punch> auto_lunch_punchcurrencyArrayList) {
        this.context = applicationContext;
        AutoLunchPunchAdapter.auto_lunch_punchcurrencyArrayList = auto_lunch_punchcurrencyArrayList;
        this.items = auto_lunch_punchcurrencyArrayList;
    }

    @Override
    public int getCount() {
        if (items != null)
            return items.size();
        else
            return 0;
    }

    /**
     * Returns the option's key, not the option itself or its display text.
     */
    @Override
    public String getItem(int arg0) {
        if (items != null)
            return items.get(arg0).getAuto_lunch_key();
        else
            return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // A fresh row is inflated on every call, and the recycled view is ignored.
        convertView = inflater.inflate(R.layout.row_list, null);
        TextView txt_country = (TextView) convertView.findViewById(R.id.txtname);
        txt_country.setText(items.get(position).getAuto_lunch_value());

        return convertView;
    }

}
