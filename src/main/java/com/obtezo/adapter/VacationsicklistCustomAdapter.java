/*
 * Shows locally stored vacation and sick entries as swipeable rows, each with a formatted date
 * range and labelled hours. Click handlers are created once per row in generateView and find their
 * record through button tags that fillValues re-sets on each bind. Edit and delete act only when
 * Global.checkRights grants the matching Operationtype. Confirming delete removes the entry
 * through DBConnect by its guid, drops it from the list, refreshes the rows, informs the
 * ItemRemovedListener and starts UploadtoServerAsync with a success or error message.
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
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdatevacationandsickhoursActivity;
import com.obtezo.model.VacationSickObject;

import java.util.ArrayList;

public class VacationsicklistCustomAdapter extends BaseSwipeAdapter {
    private Context mContext;
    /**
     * Typed as Object, but every element is cast to VacationSickObject, so any other element type
     * throws ClassCastException on bind or click.
     */
    ArrayList<Object> itemsData;
    ItemRemovedListener iListener;

    /**
     * Keeps the caller's list reference; a confirmed delete removes from this same list, so the
     * caller's list shrinks too.
     */
    public VacationsicklistCustomAdapter(Context c, ArrayList<Object> itemsData, ItemRemovedListener iListener) {
        this.mContext = c;
        this.itemsData = itemsData;
        this.iListener = iListener;

    }

    @Override
    public int getCount() {
        return itemsData.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Click handlers are wired here, when the row is created. fillValues sets the position tags
     * and the texts.
     */
    @Override
    public View generateView(final int position, ViewGroup parent) {
        LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View v = inflater.inflate(R.layout.custom_vacation_sick, null);

        final SwipeLayout swipeLayout = (SwipeLayout) v.findViewById(getSwipeLayoutResourceId(position));
        // Starts a newly built row with its action buttons hidden.
        swipeLayout.close(true);

        final LinearLayout btnDelete = (LinearLayout) v.findViewById(R.id.btnDelete);
        final LinearLayout btnSure = (LinearLayout) v.findViewById(R.id.btnSure);
        Button btnyes = (Button) v.findViewById(R.id.btnyes);
        Button btnno = (Button) v.findViewById(R.id.btnno);
       final LinearLayout btnEdit=(LinearLayout)v.findViewById(R.id.btnEdit);

        btnEdit.setTag(position);
        btnDelete.setTag(position);
        btnSure.setTag(position);

        btnyes.setTag(position);
        btnno.setTag(position);
        Log.e("posi",position+" ");

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Reads the tag rather than the captured position, because a reused row is
                // re-tagged by fillValues with the position it currently shows.
                final int pos = (int) view.getTag();
                VacationSickObject obj = (VacationSickObject) itemsData.get(pos);
                // Without the edit right nothing happens; with it, the whole object goes to the
                // update screen as the "OBJECT" extra.
                if (Global.checkRights(mContext, Operationtype.VACATION_SICK_EDIT)) {
                    Intent intent = new Intent(mContext, UpdatevacationandsickhoursActivity.class);
                    intent.putExtra("OBJECT", obj);
                    mContext.startActivity(intent);
                    Global.activityenterAnim(mContext);
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) view.getTag();
                // Without the delete right the confirmation panel never appears, so yes cannot be
                // reached through this row.
                if (Global.checkRights(mContext, Operationtype.VACATION_SICK_DELETE)) {
                    Animation slideUpInGone = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_gone);
                    Animation slideUpInVisible = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_visible);
                    btnDelete.startAnimation(slideUpInGone);
                    btnDelete.setVisibility(View.GONE);
                    btnSure.startAnimation(slideUpInVisible);
                    btnSure.setVisibility(View.VISIBLE);
                }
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
                final int pos = (int) view.getTag();

                VacationSickObject obj = (VacationSickObject) itemsData.get(pos);

                try {
                    // A result above zero counts as success; zero or less leaves the list
                    // unchanged.
                    long id = DBConnect.deleteVacationSick(obj.guid);

                    if (id > 0) {
                        // Removal comes before notifyDataSetChanged so the rebind re-tags rows:
                        // with 3 entries, deleting position 1 leaves two rows tagged 0 and 1.
                        itemsData.remove(pos);
                        swipeLayout.close(true);
                        notifyDataSetChanged();
                        iListener.itemRemoved(true);
                    }
                    // The upload task starts in both cases, with the returned id and either the
                    // success or the error message.
                    if (id > 0) {
                        new UploadtoServerAsync(mContext, id, mContext.getResources().getString(R.string.txt_success_delete), 1).execute();
                    } else {
                        new UploadtoServerAsync(mContext, id, mContext.getResources().getString(R.string.txt_error), 1).execute();
                    }
                } catch (Exception e) {

                }

            }
        });
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                final int pos = (int) view.getTag();
                Animation slideDownVisible  = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_down_visible);
                Animation slideDownGone = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_down_gone);

                //start your animations here
                btnDelete.startAnimation(slideDownVisible);
                btnDelete.setVisibility(View.VISIBLE);
                btnSure.startAnimation(slideDownGone);
                btnSure.setVisibility(View.GONE);

            }
        });

        return v;
    }


    @Override
    public void fillValues(final int position, View convertView)
    {
        // Runs on every bind, so tags and panel visibility are reset for the entry now shown.
        VacationSickObject obj = (VacationSickObject) itemsData.get(position);
        convertView.findViewById(R.id.btnEdit).setTag(position);
        convertView.findViewById(R.id.btnDelete).setTag(position);
        convertView.findViewById(R.id.btnSure).setTag(position);
        convertView.findViewById(R.id.btnyes).setTag(position);
        convertView.findViewById(R.id.btnno).setTag(position);
        // A reused row may still show the confirmation for a different entry, so delete is made
        // visible and the panel hidden.
        convertView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.btnSure).setVisibility(View.GONE);
        TextView tvDate = convertView.findViewById(R.id.tvDate);
        TextView tvTime = convertView.findViewById(R.id.tvTime);
        // Start and end are numeric timestamp strings; a non-numeric value throws
        // NumberFormatException here.
        long start_date = Long.parseLong(obj.date_start);
        long end_date = Long.parseLong(obj.date_end);
        String date = DU.getDateFromTimestamp(start_date)+" "+mContext.getResources().getString(R.string.txt_to)+" "+DU.getDateFromTimestamp(end_date);
        tvDate.setText(date);
        // Type "1" gets the vacation label; any other value gets the sick label.
        if(obj.type.equals("1"))
        {
            String sText=mContext.getResources().getString(R.string.txt_vacation)+" - "+obj.hours+" "+mContext.getResources().getString(R.string.txt_hours);
            tvTime.setText(sText);
        }
        else
        {
            String sText=mContext.getResources().getString(R.string.txt_sick)+" - "+obj.hours+" "+mContext.getResources().getString(R.string.txt_hours);
            tvTime.setText(sText);
        }

    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same SwipeLayout id regardless of position.
        return R.id.swipe;
    }

}
