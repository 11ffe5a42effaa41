/*
 * Shows overtime hour records as swipeable rows with edit and a two-step delete, built the same
 * way as the mileage list but with no rights checks. generateView builds each view once and
 * fillValues rebinds it, so handlers read their position from the button tags. Confirming a delete
 * removes the record through DBConnect. On success it also removes the record from the caller's
 * list and notifies the listener, and in every case it starts an upload task with a success or
 * error message.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdateovertimehourActivity;
import com.obtezo.model.OvertimehourObject;

import java.util.ArrayList;

public class OvertimelistCustomAdapter extends BaseSwipeAdapter {


    /**
     * Holds OvertimehourObject entries, cast at each use; removals also change the caller's list.
     */
    ArrayList<Object> itemsData;
    ItemRemovedListener iListener;


    private Context mContext;

    public OvertimelistCustomAdapter(Context context,ArrayList<Object> objects, ItemRemovedListener l) {
        this.mContext = context;
        this.itemsData=objects;
        iListener = l;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // One swipe container id serves every row.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_overtime_hours, null);
        final SwipeLayout swipeLayout = (SwipeLayout)v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.close(true);
        final LinearLayout btnDelete = (LinearLayout)v.findViewById(R.id.btnDelete);
        LinearLayout btnSure = (LinearLayout)v.findViewById(R.id.btnSure);
        Button btnyes = (Button)v.findViewById(R.id.btnyes);
        Button btnno = (Button)v.findViewById(R.id.btnno);
        LinearLayout btnEdit = (LinearLayout)v.findViewById(R.id.btnEdit);

        // Initial tags only; fillValues resets them on every bind, which keeps handlers on the
        // right record after a view is reused.
        btnEdit.setTag(position);
        btnDelete.setTag(position);
        btnSure.setTag(position);
        btnyes.setTag(position);
        btnno.setTag(position);

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The Integer tag is turned into text and parsed back into an int.
                int clickedPosition = Integer.parseInt(view.getTag() + "");

                OvertimehourObject exp = (OvertimehourObject) itemsData.get(clickedPosition);

                // Opens the update screen with the record as the "OBJECT" extra, so
                // OvertimehourObject must be Serializable or Parcelable.
                Intent intent = new Intent(mContext, UpdateovertimehourActivity.class);
                intent.putExtra("OBJECT", exp);
                mContext.startActivity(intent);
                Global.activityenterAnim(mContext);
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickedPosition = Integer.parseInt(v.getTag() + "");

                // swap the delete button for the yes/no confirmation
                Animation slideUpGone = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_gone);
                // The delete button swaps for the yes/no confirmation with no rights check.
                Animation slideUpVisible = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_visible);
                btnDelete.startAnimation(slideUpGone);
                btnDelete.setVisibility(View.GONE);

                btnSure.startAnimation(slideUpVisible);
                btnSure.setVisibility(View.VISIBLE);
            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.parseInt(view.getTag() + "");

            }
        });
        btnyes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int clickedPosition = Integer.parseInt(view.getTag() + "");

                OvertimehourObject exp = (OvertimehourObject) itemsData.get(clickedPosition);

                try {

                    // Only a positive result counts as a successful delete.
                    long result = DBConnect.deleteOvertimehours(exp.guid);

                    if (result > 0) {
                        // Trace: with records A, B and C, deleting B at position 1 leaves A and C;
                        // C moves to position 1, and the rebind after notifyDataSetChanged re-tags
                        // its row.
                        itemsData.remove(clickedPosition);
                        swipeLayout.close(true);
                        OvertimelistCustomAdapter.this.notifyDataSetChanged();

                        iListener.itemRemoved(true);

                    }



                        // The upload starts without a connectivity check; a failed delete still
                        // starts it, with the error text.
                        if (result > 0) {

                            UploadtoServerAsync upload = new UploadtoServerAsync(mContext, result, mContext.getResources().getString(R.string.txt_success_delete), 1);
                            upload.execute();
                        } else {

                            UploadtoServerAsync upload = new UploadtoServerAsync(mContext, result, mContext.getResources().getString(R.string.txt_error), 1);
                            upload.execute();
                        }

                } catch (Exception e) {
                }


            }
        });

        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.parseInt(view.getTag() + "");

                // Cancel reverses the swap with the slide-down animations, restoring btnDelete and
                // hiding the confirmation.
                Animation slideDownVisible = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_down_visible);
                Animation slideDownGone = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_down_gone);
                btnDelete.startAnimation(slideDownVisible);
                btnDelete.setVisibility(View.VISIBLE);

                btnSure.startAnimation(slideDownGone);
                btnSure.setVisibility(View.GONE);
            }
        });


        return v;
    }

    @Override
    public void fillValues(int position, View convertView) {
        OvertimehourObject ot = (OvertimehourObject) itemsData.get(position);
        TextView dateView = (TextView) convertView.findViewById(R.id.tvDate);
        TextView timeView = (TextView) convertView.findViewById(R.id.tvTime);

        // With an empty ot_start the date text is left as it was.
        if (!ot.ot_start.equals("")) {

            String dateStr = DU.getDateFromTimestamp(Long.parseLong(ot.ot_start));
            dateView.setText(dateStr);
        }


        // extraHours is formatted through Global.getAmount, the same helper the mileage list uses
        // for amounts.
        timeView.setText(Global.getAmount(ot.extraHours));

        convertView.findViewById(R.id.btnEdit).setTag(position);
        convertView.findViewById(R.id.btnDelete).setTag(position);
        convertView.findViewById(R.id.btnSure).setTag(position);
        convertView.findViewById(R.id.btnyes).setTag(position);
        convertView.findViewById(R.id.btnno).setTag(position);
        // Resetting the delete and confirmation pair on each bind hides a confirmation left open
        // on a recycled view.
        convertView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.btnSure).setVisibility(View.GONE);

    }

    @Override
    public int getCount() {
        // The count tracks itemsData, which shrinks by one after each successful delete.
        return itemsData.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


}
