/*
 * Shows clock-in and clock-out records as swipeable rows that reveal edit and delete actions, and
 * works out each row's earnings from that day's pay rate when one is stored. The swipe library
 * calls generateView to build a row and wire its buttons, then fillValues to bind a record to it.
 * Because rows are reused, the buttons find their record through view tags, which fillValues
 * resets on every bind. Deleting takes two steps: the delete button swaps in a Yes/No
 * confirmation, and Yes removes the record from the database and from dataItems, refreshes the
 * list and informs the ItemRemovedListener.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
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
import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ItemRemovedListener;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdateclockinoutActivity;
import com.obtezo.model.TimeTrackingObject;

import java.util.ArrayList;

public class ReportClockinoutListAdapterNew extends BaseSwipeAdapter {

    /**
     * The list is held by reference and shrunk in place when a delete succeeds, so the caller's
     * list changes too; every element must be a TimeTrackingObject.
     */
    private ArrayList<Object> dataItems;

    private Context context;
    /**
     * Receives itemRemoved(true) after each successful delete.
     */
    ItemRemovedListener iListener;

    public ReportClockinoutListAdapterNew(Context context,
                                          ArrayList<Object> dataItems, ItemRemovedListener iListener) {
        this.context = context;
        this.dataItems = dataItems;
        this.iListener = iListener;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getCount() {
        return dataItems.size();
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same swipe container id, whatever its position.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup parent) {
        LayoutInflater mInflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View vi = mInflater.inflate(R.layout.custom_rpt_clock_in_out_new, null);

        SwipeLayout sl = (SwipeLayout) vi.findViewById(getSwipeLayoutResourceId(position));
        // Each new row starts closed, so it never appears already swiped open.
        sl.close(true);
        final LinearLayout btnDelete = (LinearLayout) vi.findViewById(R.id.btnDelete);
        final LinearLayout btnSure = (LinearLayout) vi.findViewById(R.id.btnSure);
        Button btnYes = (Button) vi.findViewById(R.id.btnyes);
        Button btnNo = (Button) vi.findViewById(R.id.btnno);

        final LinearLayout btnEdit = (LinearLayout) vi.findViewById(R.id.btnEdit);

        // Tags carry the row index to the click handlers, because the handlers created here stay
        // with the view when it is reused for another position.
        btnEdit.setTag(position);
        btnDelete.setTag(position);
        btnSure.setTag(position);
        btnYes.setTag(position);
        btnNo.setTag(position);
        btnEdit.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {

                int index = (int) v.getTag();
                TimeTrackingObject t = (TimeTrackingObject) dataItems.get(index);

                // Editing needs the PUNCH_IN_OUT_EDIT right, and without it the tap does nothing.
                // The record goes to UpdateclockinoutActivity as the OBJECT extra, which compiles
                // only because TimeTrackingObject is accepted by putExtra as Serializable or
                // Parcelable.
                if (Global.checkRights(context, Operationtype.PUNCH_IN_OUT_EDIT)) {
                    Intent intent = new Intent(context, UpdateclockinoutActivity.class);
                    intent.putExtra("OBJECT", t);
                    context.startActivity(intent);
                    Global.activityenterAnim(context);
                }
            }
        });
        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                // Without the delete right the tap is ignored. With it, the delete button slides
                // out and the confirmation panel slides in, and nothing is removed yet.
                if (Global.checkRights(context, Operationtype.PUNCH_IN_OUT_DELETE)) {
                    Animation animFadeout = AnimationUtils.loadAnimation(
                            context, R.anim.view_slide_up_gone);
                    Animation animFadein = AnimationUtils.loadAnimation(
                            context, R.anim.view_slide_up_visible);

                    btnDelete.startAnimation(animFadeout);
                    btnDelete.setVisibility(View.GONE);
                    btnSure.startAnimation(animFadein);
                    btnSure.setVisibility(View.VISIBLE);
                }

            }
        });

        btnSure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
            }
        });

        btnYes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The index comes from the tag, so after earlier deletions it matches the current
                // list rather than the position this row was first built for.
                final int index = (int) v.getTag();
                Log.e("index", "" + index);
                Log.e("position", "" + position);
                TimeTrackingObject t = (TimeTrackingObject) dataItems.get(index);

                try {

                    // Only a positive return counts as success, and only then are the list, the
                    // swipe state and the listener updated.
                    long ret = DBConnect.deleteClockInout(t.guid);

                    if (ret > 0) {
                        // Passing the int index calls remove(int), which drops the element at that
                        // position rather than searching for an equal object.
                        dataItems.remove(index);
                        sl.close(true);
                        // notifyDataSetChanged makes the list call fillValues again, which resets
                        // the tags so later taps point at the shifted indexes.
                        notifyDataSetChanged();
                        iListener.itemRemoved(true);
                    }

                   // UploadtoServerAsync runs for both outcomes and is given the delete result
                   // with a success or an error message.
                   if (ret > 0) {
                        new UploadtoServerAsync(context, ret, context.getResources().getString(R.string.txt_success_delete), 1).execute();
                    } else {
                        new UploadtoServerAsync(context, ret, context.getResources().getString(R.string.txt_error), 1).execute();
                    }

                } catch (Exception e) {
                }

            }
        });

        btnNo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int index = (int) v.getTag();
                Animation animFadein = AnimationUtils.loadAnimation(
                        context, R.anim.view_slide_down_visible);
                Animation animFadeout = AnimationUtils.loadAnimation(
                        context, R.anim.view_slide_down_gone);

                // No reverses the confirmation: the delete button slides back in and the panel
                // slides away, leaving the record untouched.
                btnDelete.startAnimation(animFadein);
                btnDelete.setVisibility(View.VISIBLE);
                btnSure.startAnimation(animFadeout);
                btnSure.setVisibility(View.GONE);

            }
        });
        return vi;
    }

    @Override
    public void fillValues(int position, View vi) {

        // Recycled rows keep the tags from generateView, so point the buttons at the current row
        for (int id : new int[]{R.id.btnEdit, R.id.btnDelete, R.id.btnSure, R.id.btnyes, R.id.btnno}) {
            vi.findViewById(id).setTag(position);
        }
        // A reused row may still show the confirmation panel from an earlier record, so the delete
        // button is restored here.
        vi.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
        vi.findViewById(R.id.btnSure).setVisibility(View.GONE);

        TimeTrackingObject t = (TimeTrackingObject) dataItems.get(position);
        SwipeLayout sl = (SwipeLayout) vi.findViewById(getSwipeLayoutResourceId(position));
        ImageView ivArrow = (ImageView) vi.findViewById(R.id.arrowImage);
        TextView tvInTime = (TextView) vi.findViewById(R.id.tvInTime);

        TextView tvOutTime = (TextView) vi.findViewById(R.id.tvOutTime);

        TextView tvHours = (TextView) vi.findViewById(R.id.tvHours);

        TextView tvEarned = (TextView) vi.findViewById(R.id.tvEarned);

        TextView tvTips = (TextView) vi.findViewById(R.id.tvTips);

        // An out time that is empty, "0" or "false" marks a punch that is still open; its row
        // can't be swiped and hides the arrow, so edit and delete can't be reached for it.
        if (t.emp_outTime.equals("") || t.emp_outTime.equals("0") || t.emp_outTime.equals("false")) {
            sl.setEnabled(false);
            ivArrow.setVisibility(View.INVISIBLE);
        } else {
            ivArrow.setVisibility(View.VISIBLE);
            sl.setEnabled(true);
        }

        if (!t.emp_inTime.equals("")) {
            long in_timestamp = Long.parseLong(t.emp_inTime);
            String intime = DU.getDatetimefromTimestamp(in_timestamp);
            tvInTime.setText(context.getResources().getString(
                    R.string.txt_in)
                    + " " + intime);
        } else {
            tvInTime.setText("");
        }

        // Here an empty or "false" out time is skipped; "0" and any other value must parse as a long.
        if (!t.emp_outTime.equals("") && !t.emp_outTime.equals("false")) {
            long out_timestamp = Long.parseLong(t.emp_outTime);
            String outtime = DU.getDatetimefromTimestamp(out_timestamp);
            tvOutTime.setText(context.getResources().getString(
                    R.string.txt_out)
                    + " " + outtime);
        } else {
            tvOutTime.setText("");
        }

        tvHours.setText(t.hours
                + " "
                + context.getResources().getString(
                R.string.txt_hours));
        Cursor cur = null;
        try {

            // SQLite reads t.header as Unix seconds and turns it into a local YYYY-MM-DD date, so
            // a pay rate matches only if created_date is stored in that same form for that local
            // day.
            cur = DBConnect.execQuery("select pay_rate from employee_pay_rate where created_date=date(" + t.header + ",'unixepoch','localtime')");

            if (cur != null && cur.getCount() > 0) {

                cur.moveToFirst();

                // The pay rate from the first matching row is multiplied by the parsed hours; for
                // example, rate 12.5 and hours "8" give 100.0, passed to Global.getAmount as
                // "100.0". If hours isn't a number, the catch below falls back to the stored
                // earning.
                float earned = cur.getFloat(cur.getColumnIndex("pay_rate")) * Float.parseFloat(t.hours);
                tvEarned.setText(Global.getAmount("" + earned) + " "
                        + context.getResources().getString(
                        R.string.txt_earning));

            } else {

                // When that day has no pay rate, the earning stored with the record is shown
                // instead.
                tvEarned.setText(Global.getAmount(t.earning)
                        + " "
                        + context.getResources().getString(
                        R.string.txt_earning));

            }
        } catch (Exception e) {
            e.printStackTrace();

            tvEarned.setText(Global.getAmount(t.earning)
                    + " "
                    + context.getResources().getString(
                    R.string.txt_earning));

        } finally {
            // The cursor is closed on every path, including both fallbacks.
            if (cur != null) {
                cur.close();
            }
        }

        // Tips go through Global.getAmount like the earnings and are followed by the txt_tips
        // label.
        tvTips.setText(Global.getAmount(t.emp_tips)
                + " "
                + context.getResources().getString(
                R.string.txt_tips));

    }

}
