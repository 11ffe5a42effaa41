/*
 * Shows one date's punch entries as grid cells with punch-in and punch-out date and time. Tapping
 * a cell checks the entry's GPS coordinates and either shows a "Location not available!" alert or
 * starts GoogleMapDetailActivityNew with both punches' labels, coordinates and time zones as
 * string extras. Coordinates are held as strings and are parsed with Double.parseDouble only after
 * their null checks.
 */
package com.obtezo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.obtezo.DashBoard.GoogleMapDetailActivityNew;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.ViewPuncingEmployeeMap;

import java.util.ArrayList;

public class MapViewPunchDataDetailAdapter extends BaseAdapter {
    private Context context;
    ArrayList<ViewPuncingEmployeeMap> viewPunchDataArrayList;

    public MapViewPunchDataDetailAdapter(Context context, ArrayList<ViewPuncingEmployeeMap> viewPunchDataArrayList) {

        this.context = context;
        this.viewPunchDataArrayList = viewPunchDataArrayList;
    }

    @Override
    public int getCount() {
        return viewPunchDataArrayList.size();
    }

    @Override
    public Object getItem(int position) {
        return viewPunchDataArrayList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view;
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated fresh on every call with no parent; convertView is not reused.
        view = inflater.inflate(R.layout.custom_grid_view_punch_in_map, null);

        TextView txt_in, txt_out;
        LinearLayout layout;

        txt_in = (TextView) view.findViewById(R.id.txt_in);
        txt_out = (TextView) view.findViewById(R.id.txt_out);
        layout = (LinearLayout) view.findViewById(R.id.layout);

        // Date and time are joined with a single space.
        txt_in.setText(viewPunchDataArrayList.get(position).getPunch_in_date()+" "+viewPunchDataArrayList.get(position).getPunch_in_time());
        // Punch-out text is set only when both the out date and the out time are non-null;
        // otherwise the cell keeps the layout's text.
        if (viewPunchDataArrayList.get(position).getPunch_out_date() != null && viewPunchDataArrayList.get(position).getPunch_out_time() != null) {
            txt_out.setText(viewPunchDataArrayList.get(position).getPunch_out_date()+" "+viewPunchDataArrayList.get(position).getPunch_out_time());
        }

        layout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Case one: both latitudes are present. The alert shows only when both latitudes
                // parse to 0; if either is non-zero the map opens, and longitudes are not checked
                // in this branch.
                if (viewPunchDataArrayList.get(position).getGpsLat_punch_in() != null && viewPunchDataArrayList.get(position).getGpsLat_punch_out() != null) {
                    if (Double.parseDouble(viewPunchDataArrayList.get(position).getGpsLat_punch_in()) == 0 && Double.parseDouble(viewPunchDataArrayList.get(position).getGpsLat_punch_out()) == 0) {
                        Global.showAlertDialog(context, "Location not available!");
                    } else {
                        // The context is cast to Activity for startActivity, so this adapter must
                        // be built with an Activity context.
                        Intent i = new Intent(context, GoogleMapDetailActivityNew.class);
                        i.putExtra("punch_in_data", viewPunchDataArrayList.get(position).getLabel_punch_in());
                        i.putExtra("punch_out_data", viewPunchDataArrayList.get(position).getLabel_punch_out());
                        i.putExtra("punch_in_lat", viewPunchDataArrayList.get(position).getGpsLat_punch_in());
                        i.putExtra("punch_out_lat", viewPunchDataArrayList.get(position).getGpsLat_punch_out());
                        i.putExtra("punch_in_long", viewPunchDataArrayList.get(position).getGpsLong_punch_in());
                        i.putExtra("punch_out_long", viewPunchDataArrayList.get(position).getGpsLong_punch_out());

                        i.putExtra("punch_in_timezone", viewPunchDataArrayList.get(position).getPunch_in_timezone());
                        i.putExtra("punch_out_timezone", viewPunchDataArrayList.get(position).getPunch_out_timezone());
                        ((Activity) context).startActivity(i);

                    }
                } else if (viewPunchDataArrayList.get(position).getGpsLat_punch_out() == null) {

                    // Case two: there is no punch-out latitude. The alert shows when the punch-in
                    // latitude is null or both punch-in latitude and longitude are 0. An entry
                    // whose punch-in latitude is null while its punch-out latitude is set matches
                    // neither case, so tapping it does nothing.
                    if (viewPunchDataArrayList.get(position).getGpsLat_punch_in() == null || (Double.parseDouble(viewPunchDataArrayList.get(position).getGpsLat_punch_in()) == 0 && Double.parseDouble(viewPunchDataArrayList.get(position).getGpsLong_punch_in()) == 0)) {
                        Global.showAlertDialog(context, "Location not available!");
                    } else {
                      // The punch-out extras are still added here and carry whatever the getters
                      // return, which is null for the punch-out latitude.
                      Intent  i = new Intent(context, GoogleMapDetailActivityNew.class);
                        i.putExtra("punch_in_data", viewPunchDataArrayList.get(position).getLabel_punch_in());
                        i.putExtra("punch_out_data", viewPunchDataArrayList.get(position).getLabel_punch_out());
                        i.putExtra("punch_in_lat", viewPunchDataArrayList.get(position).getGpsLat_punch_in());
                        i.putExtra("punch_out_lat", viewPunchDataArrayList.get(position).getGpsLat_punch_out());
                        i.putExtra("punch_in_long", viewPunchDataArrayList.get(position).getGpsLong_punch_in());
                        i.putExtra("punch_out_long", viewPunchDataArrayList.get(position).getGpsLong_punch_out());
                        i.putExtra("punch_in_timezone", viewPunchDataArrayList.get(position).getPunch_in_timezone());
                        i.putExtra("punch_out_timezone", viewPunchDataArrayList.get(position).getPunch_out_timezone());
                        ((Activity) context).startActivity(i);

                    }
                }
            }
        });
        return view;
    }
}
