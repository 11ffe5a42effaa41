/*
 * Lists punch records grouped by date: each row shows a header date and a GridView fed by a
 * MapViewPunchDataDetailAdapter holding that date's punch entries. The grid's height is fixed from
 * its entry count before its adapter is set.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.MapViewPunchData;

import java.util.ArrayList;

public class MapDataAdapter extends BaseAdapter {
    private Context context;
    ArrayList<MapViewPunchData> viewPunchDataArrayList;

    public MapDataAdapter(Context context, ArrayList<MapViewPunchData> viewPunchDataArrayList) {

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
        // A new view is inflated on every call with no parent; convertView is not reused.
        view = inflater.inflate(R.layout.custom_view_map_punch_in, null);

        TextView textView;
        textView = view.findViewById(R.id.txt_header_date);
        GridView gridview;
        gridview = view.findViewById(R.id.grid_punch_data);

        // getDimension returns pixels, which are truncated to int before multiplying. Example: if
        // height_3 resolves to 48 px and the date has 3 entries, the grid gets 144 px, growing by
        // one height_3 step per entry.
        int height = ((int) context.getResources().getDimension(R.dimen.height_3)) * viewPunchDataArrayList.get(position).getViewPuncingEmployeeArrayList().size();
        textView.setText(viewPunchDataArrayList.get(position).getHeader_date());
        ViewGroup.LayoutParams params = gridview.getLayoutParams();
        params.height = height;
        // Changes the height to the specified *pixels*
        gridview.setLayoutParams(params);
        MapViewPunchDataDetailAdapter gridAdapter = new MapViewPunchDataDetailAdapter(context, viewPunchDataArrayList.get(position).getViewPuncingEmployeeArrayList());
        gridview.setAdapter(gridAdapter);




        return view;
    }
}
