/*
 * Shows a pageable list of leave records as swipeable rows, each with the date range and the hours
 * labelled as vacation or sick. Each bind in fillValues re-tags the row's buttons with the
 * position and re-wires their listeners; the listeners read that tag to find the record. Edit
 * copies the record's fields into Pref and starts EditLeaveFragment. Delete swaps in a yes/no
 * panel, and yes hands the position to the listener set through onClickDeleteListener. Binding the
 * last row asks the fragment for the next page when the "call_next_api" pref is "1", and the
 * "from_archive" pref decides whether rows can swipe.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.adapters.BaseSwipeAdapter;
import com.obtezo.DashBoard.Leaves.EditLeaveFragment;
import com.obtezo.DashBoard.Leaves.ViewLeavesFragment;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Leaves;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class Vacation_sickEmplistAdapter extends BaseSwipeAdapter {
    private Context context;
    /**
     * Static, so all instances share one list and each constructor call replaces it; the
     * constructor stores the caller's reference, so addalldata also grows the caller's list.
     */
    public static ArrayList<Leaves> itemsData;
    ViewLeavesFragment fragment;
    OnClickDeleteListener onClickDeleteListener;

    public Vacation_sickEmplistAdapter(Context context, ArrayList<Leaves> itemsData, ViewLeavesFragment fragment) {
        this.context = context;
        this.itemsData = itemsData;
        this.fragment = fragment;

    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflated with no parent; SwipeLayout is looked up by the id that
        // getSwipeLayoutResourceId returns.
        View view = inflater.inflate(R.layout.custom_vacation_sick, null);
        SwipeLayout swipeLayout = (SwipeLayout) view.findViewById(getSwipeLayoutResourceId(position));
        // Closes the swipe so a newly built row starts with its action buttons hidden.
        swipeLayout.close(true);
        swipeLayout.setSwipeEnabled(true);
        return view;
    }

    /**
     * True only when an active network exists and is connected or connecting; with no active
     * network it returns false.
     */
    public boolean isInternetConnected(Context mContext) {
        ConnectivityManager connectivityManager = (ConnectivityManager)
                mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        return activeNetInfo != null && activeNetInfo.isConnectedOrConnecting();
    }

    @Override
    public void fillValues(final int position, View convertView) {
        // Runs on every bind, including rebinds of reused rows, so all tags, listeners, visibility
        // and texts are set again here rather than in generateView.
        final SwipeLayout swipeLayout = (SwipeLayout) convertView.findViewById(getSwipeLayoutResourceId(position));
        TextView tvDate = (TextView) convertView.findViewById(R.id.tvDate);
        TextView tvTime = (TextView) convertView.findViewById(R.id.tvTime);

        ImageView img_arrow = convertView.findViewById(R.id.img_arrow);

        final LinearLayout btnDelete = (LinearLayout) convertView.findViewById(R.id.btnDelete);
        final LinearLayout btnSure = (LinearLayout) convertView.findViewById(R.id.btnSure);
        // Resets the confirm panel, since a reused row may have been left showing yes/no for
        // another record.
        btnDelete.setVisibility(View.VISIBLE);
        btnSure.setVisibility(View.GONE);

        Button btnyes = (Button) convertView.findViewById(R.id.btnyes);
        Button btnno = (Button) convertView.findViewById(R.id.btnno);
        LinearLayout btnEdit = (LinearLayout) convertView.findViewById(R.id.btnEdit);
        // Handlers read the position from these tags, so they act on whichever record the row was
        // last bound to.
        btnEdit.setTag(position);
        btnDelete.setTag(position);
        btnSure.setTag(position);

        btnyes.setTag(position);
        btnno.setTag(position);

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) view.getTag();

                // The edit screen gets its data through these five Pref keys; each edit overwrites
                // the values from the previous one.
                Pref.setValue(context, "leave_start_date", itemsData.get(pos).getDate_start());
                Pref.setValue(context, "leave_end_date", itemsData.get(pos).getDate_end());
                Pref.setValue(context, "leave_type", itemsData.get(pos).getType());
                Pref.setValue(context, "leave_hours", itemsData.get(pos).getHours());
                Pref.setValue(context, "leave_id", itemsData.get(pos).getLeave_id());
                context.startActivity(new Intent(context, EditLeaveFragment.class).addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION));


            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Animation slideUpInGone = AnimationUtils.loadAnimation(context, R.anim.view_slide_up_gone);
                Animation slideUpInVisible = AnimationUtils.loadAnimation(context, R.anim.view_slide_up_visible);
                // Replaces the delete button with the yes/no confirmation panel, without
                // animation.
                btnSure.setVisibility(View.VISIBLE);
                btnDelete.setVisibility(View.GONE);
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) view.getTag();

            }
        });

        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = (int) view.getTag();
                // Only forwards the position; removing the record and refreshing the list is left
                // to the registered listener.
                onClickDeleteListener.onClickDeleteListener(pos);

            }
        });
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) view.getTag();
                Animation slideDownVisible = AnimationUtils.loadAnimation(context, R.anim.view_slide_down_visible);
                Animation slideDownGone = AnimationUtils.loadAnimation(context, R.anim.view_slide_down_gone);
                // Undoes the confirmation: delete slides back in and the yes/no panel slides out.
                btnDelete.startAnimation(slideDownVisible);
                btnDelete.setVisibility(View.VISIBLE);
                btnSure.startAnimation(slideDownGone);
                btnSure.setVisibility(View.GONE);

            }
        });
        Log.e("pos", position + " " + itemsData.size());

        // Paging trigger: with 20 records, binding position 19 stores offset 20 and calls
        // fragment.call_api(). The adapter never changes "call_next_api", so further loads depend
        // on whoever sets it.
        if (position == itemsData.size() - 1) {
            if (Pref.getValue(context, "call_next_api", "").equals("1")) {
                Pref.setValue(context, "offset", itemsData.size());
                if (fragment != null) {
                    fragment.call_api();
                }
            }
        }

        tvDate.setText(itemsData.get(position).getDate_start() + " " + context.getResources().getString(R.string.txt_to) + " " + itemsData.get(position).getDate_end());
        // Type "1" gets the vacation label; every other value, including null-free unknown codes,
        // gets the sick label.
        if (itemsData.get(position).getType().equals("1")) {
            String sText = context.getResources().getString(R.string.txt_vacation) + " - " + itemsData.get(position).getHours() + " " + context.getResources().getString(R.string.txt_hours);
            tvTime.setText(sText);
        } else {
            String sText = context.getResources().getString(R.string.txt_sick) + " - " + itemsData.get(position).getHours() + " " + context.getResources().getString(R.string.txt_hours);
            tvTime.setText(sText);
        }
        // Only the exact string "false" enables swiping; a missing pref reads as "" and so
        // disables swiping and hides the arrow.
        if (Pref.getValue(context, "from_archive", "").equals("false")) {
            swipeLayout.setSwipeEnabled(true);
        } else {
            swipeLayout.setSwipeEnabled(false);
            img_arrow.setVisibility(View.GONE);
        }
    }

    @Override
    public int getCount() {
        return itemsData.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns null; rows read itemsData directly by position.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Appends the next page after the existing records, so earlier positions keep their meaning;
     * nothing here notifies the list view of the new rows.
     */
    public void addalldata(ArrayList<Leaves> itemsData, ViewLeavesFragment fragment) {
        this.itemsData.addAll(itemsData);
        this.fragment = fragment;
    }


    /**
     * Registers the receiver of delete confirmations; yes calls it with no null check, so it must
     * be set before rows are shown.
     */
    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same SwipeLayout id regardless of position.
        return R.id.swipe;
    }
}
