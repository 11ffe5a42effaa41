/*
 * Feeds a simple drawer list from two parallel lists, titles and icon resource ids, read at the
 * same position. Row 0 is drawn as a header with a blue background, white upper-case text and no
 * icon. Every other row gets a white background, blue text and its icon. Views are recycled, so
 * both branches set every property either of them touches.
 */
package com.obtezo.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;

import java.util.ArrayList;

@SuppressLint("InflateParams")
public class NavDrawerListAdapter_emp extends BaseAdapter {

    private Context context;
    public static ImageView image;

    private ArrayList<String> navDrawerItems;
    String activity_name,user,image_url;
    ArrayList<Integer> navMenuIcons;
    Bitmap bmp;


    public NavDrawerListAdapter_emp(Context context,
                                ArrayList<String> navDrawerItems,ArrayList<Integer> m_Imageitem) {
        this.context = context;
        this.navDrawerItems = navDrawerItems;
        // navMenuIcons needs an entry at each non-zero position that navDrawerItems has; index 0
        // is never read.
        this.navMenuIcons = m_Imageitem;
        Log.v("activity_name",""+activity_name);
    }

    @Override
    public int getCount() {
        return navDrawerItems.size();
    }

    @Override
    public Object getItem(int position) {
        return navDrawerItems.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // A new row is inflated only when no recycled view is supplied.
        if (convertView == null) {
            LayoutInflater mInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = mInflater.inflate(R.layout.drawer_list, null);
        }
        TextView txtTitle = (TextView) convertView.findViewById(R.id.title);
        ImageView icon = (ImageView) convertView.findViewById(R.id.img_icon);

        // first row is styled as a header without an icon
        if(position==0){
            // Each of these is undone in the else branch, since a view used for the header may
            // come back for an ordinary row.
            txtTitle.setBackgroundColor(Color.parseColor("#1C5CB0"));
            txtTitle.setTextColor(Color.parseColor("#ffffff"));
            txtTitle.setAllCaps(true);
            icon.setVisibility(View.GONE);
        }else{
            txtTitle.setBackgroundColor(Color.parseColor("#ffffff"));
            txtTitle.setTextColor(Color.parseColor("#1C5CB0"));
            txtTitle.setAllCaps(false);
            // The icon resource is set as the view's background, not as its image source.
            icon.setBackgroundResource(navMenuIcons.get(position));
            icon.setVisibility(View.VISIBLE);
        }
        txtTitle.setText(navDrawerItems.get(position));


        return convertView;
    }

}
