/*
 * Shows a list of strings, one row per string, each inflated from row_list with the string put in
 * its txtname TextView. The constructor stores the list it is given in a public field, so
 * getCount, getItem and getView read that same list on every call.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;

import java.util.List;

public class PasscodeAdapter extends BaseAdapter {
    private Context context;
    public List<String> passcodeArrayList;

    public PasscodeAdapter(Context context, List<String> passcodeArrayList) {
        this.context = context;
        this.passcodeArrayList = passcodeArrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the widget draws no rows instead of failing.
        return passcodeArrayList != null ? passcodeArrayList.size() : 0;
    }

    @Override
    public String getItem(int position) {
        return passcodeArrayList != null ? passcodeArrayList.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        convertView = inflater.inflate(R.layout.row_list, null);
        TextView txtPasscode = (TextView) convertView.findViewById(R.id.txtname);
          // Unlike getCount and getItem, this reads the list without a null check; it runs only
          // for positions below getCount, which is zero for a null list.
          txtPasscode.setText(passcodeArrayList.get(position));

        return convertView;
    }
}
