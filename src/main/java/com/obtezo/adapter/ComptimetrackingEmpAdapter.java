/*
 * Shows an employee's own comp time records with swipe rows from the SwipeLayout library's
 * BaseSwipeAdapter. generateView inflates a row and closes its swipe layout, and fillValues binds
 * the data and rewires every button on each bind. Deletion takes two steps inside the row:
 * btnDelete slides away to reveal btnSure, whose yes button passes the position to the registered
 * OnClickDeleteListener and whose no button slides it back. Positions travel as view tags read in
 * the click handlers. Reaching the last row stores the row count as "offset" and calls the
 * fragment's call_api when "call_next_api" is "1".
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.obtezo.DashBoard.CompTimeTracking.EditCompTimeTrackingFragment;
import com.obtezo.DashBoard.CompTimeTracking.EmpComptimetrackingFragment;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.CompTimeTrack;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class ComptimetrackingEmpAdapter extends BaseSwipeAdapter {
    private Context mContext;
    /**
     * Static, so all instances share one list, and each constructor call points it at the caller's
     * list.
     */
    public static ArrayList<CompTimeTrack> itemsData;
    EmpComptimetrackingFragment fragment;
    ItemRemovedListener iListener;
    OnClickDeleteListener onClickDeleteListener;

    public ComptimetrackingEmpAdapter(Context context, ArrayList<CompTimeTrack> array_list, EmpComptimetrackingFragment fragment) {
        mContext = context;
        itemsData = array_list;
        this.fragment = fragment;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        // Every row uses the same swipe layout id inside custom_comp_time_tracking.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_comp_time_tracking, null);
        SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));

        // Each newly inflated row starts with its swipe layout closed.
        swipeLayout.close(true);
        return v;
    }

    @Override
    public void fillValues(final int position, View convertView) {
        TextView tvDate = (TextView)convertView.findViewById(R.id.tvDate);
        TextView tvTime = (TextView)convertView.findViewById(R.id.tvTime);
        final LinearLayout btnDelete = (LinearLayout)convertView.findViewById(R.id.btnDelete);
        final LinearLayout btnSure = (LinearLayout)convertView.findViewById(R.id.btnSure);
        final Button btnyes = (Button)convertView.findViewById(R.id.btnyes);
        final Button btnno = (Button)convertView.findViewById(R.id.btnno);
        LinearLayout btnEdit=(LinearLayout)convertView.findViewById(R.id.btnEdit);
        // Reaching the last row loads the next page
        if (position== itemsData.size()-1)
        {
            // Unlike CompTimeReportAdapter, there is no fallback to the context here: a null
            // fragment means no next page is requested. With 15 rows, binding position 14 stores
            // offset 15.
            if(Pref.getValue(mContext, "call_next_api", "").equals("1")) {
                Pref.setValue(mContext,"offset",itemsData.size());
                if(fragment!=null) {
                    fragment.call_api();
                }
            }
        }
        Log.e("pos", position + "------");
        // Storing the position in each button's tag lets the handlers read the row from the
        // clicked view, which stays correct after the view is rebound to another position.
        btnDelete.setTag(position);
        btnSure.setTag(position);
        btnyes.setTag(position);
        btnno.setTag(position);
        btnEdit.setTag(position);
        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // This edit path writes only date, hours, note and advance id; it does not set
                // "emp_id" or "comp_report" as CompTimeReportAdapter does.
                int pos = (int) view.getTag();
                Log.e("pos", "click:" + view.getTag() + "------");
                Pref.setValue(mContext,"comp_date",itemsData.get(pos).getAdv_date());
                Pref.setValue(mContext,"comp_hours", itemsData.get(pos).getExtra_hours());
                Pref.setValue(mContext,"comp_note", itemsData.get(pos).getNotes());
                Pref.setValue(mContext, "adv_id",  itemsData.get(pos).getAdvance_id());
                mContext.startActivity(new Intent(mContext, EditCompTimeTrackingFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));
            }
        });


        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();

                // The animations are loaded on each tap, then btnDelete slides up out of view
                // while the confirm panel slides in.
                Animation slide_upGone = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_gone);
                final Animation slide_upvisible = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_visible);

                btnDelete.startAnimation(slide_upGone);
                btnDelete.setVisibility(View.GONE);
                btnSure.startAnimation(slide_upvisible);
                btnSure.setVisibility(View.VISIBLE);
            }
        });
        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();


            }
        });
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // The delete itself is left to the listener, which must be registered through
                // onClickDeleteListener() before yes is pressed.
                onClickDeleteListener.onClickDeleteListener(pos);

            }
        });
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // Reverses the delete swap with slide-down animations, bringing btnDelete back and
                // hiding the confirm panel.
                Animation slide_downVisible = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_down_visible);
                Animation slide_downGone = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_down_gone);

                btnDelete.startAnimation(slide_downVisible);
                btnDelete.setVisibility(View.VISIBLE);
                btnSure.startAnimation(slide_downGone);
                btnSure.setVisibility(View.GONE);
            }
        });
        if(!itemsData.get(position).getAdv_date().equals(""))
        {
            tvDate.setText((itemsData.get(position).getAdv_date()));
        }
        else
        {
            tvDate.setText("");
        }
        tvTime.setText(itemsData.get(position).getExtra_hours() + " " + mContext.getResources().getString(R.string.txt_hours));
    }

    @Override
    public int getCount() {
        return itemsData.size();
    }

    /**
     * Appends a loaded page to the shared list and updates the fragment reference; it does not
     * notify observers itself.
     */
    public void addalldata(ArrayList<CompTimeTrack> items,EmpComptimetrackingFragment fragment)
    {
        itemsData.addAll(items);
        this.fragment=fragment;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever earlier rows are removed.
        return position;
    }

    /**
     * Stores the callback that the yes button invokes with the tagged position.
     */
    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }
}
