/*
 * Lists map locations with one row per ViewOnMapemp, showing its label and a pin icon. The icon is
 * green when the label contains "In" and red otherwise. The list lives in a static field, so each
 * constructor call replaces the list used by every instance of this adapter.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.ViewOnMapemp;

import java.util.List;

public class ViewOnMapAdapter extends BaseAdapter {
    private Context context;

    public static List<ViewOnMapemp> viewOnMapempArrayList;

    public ViewOnMapAdapter(Context context, List<ViewOnMapemp> viewOnMapempArrayList) {
        this.context = context;
        this.viewOnMapempArrayList = viewOnMapempArrayList;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows, so getView is never asked for a position.
        if (viewOnMapempArrayList != null) {
            return viewOnMapempArrayList.size();
        }
        return 0;
    }

    @Override
    public String getItem(int position) {
        if (viewOnMapempArrayList != null) {
            // This returns the label string rather than the model object, so callers of getItem
            // get text only.
            return viewOnMapempArrayList.get(position).getLabel();
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View view = inflater.inflate(R.layout.row_list_location, null);
        TextView label = view.findViewById(R.id.txtname);
        ImageView imageView = view.findViewById(R.id.img_loc);
        label.setText(viewOnMapempArrayList.get(position).getLabel());
        Log.e("PUNCH_DATA", "" + viewOnMapempArrayList.get(position).getLabel());
        // This is a case-sensitive substring test. For example, "Punch In" gets the green pin and
        // "Punch Out" gets the red one, and any label containing "In" anywhere also counts as
        // green.
        if (viewOnMapempArrayList.get(position).getLabel().contains("In")) {
            imageView.setImageResource(R.drawable.loc_green);
        } else {
            imageView.setImageResource(R.drawable.loc_red);
        }
        return view;
    }
}
