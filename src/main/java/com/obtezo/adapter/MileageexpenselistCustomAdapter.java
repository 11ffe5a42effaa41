/*
 * Shows mileage expense records as swipeable rows, each with an edit button and a two-step delete.
 * generateView builds a row view once and wires its buttons, and fillValues binds that view to
 * whichever position it currently shows, so each handler reads its position from the button's tag
 * rather than from the closure. Confirming a delete removes the record from the local database,
 * then from itemsData, then notifies the listener, and when a connection is present it starts an
 * upload task. Edit and delete act only when Global.checkRights allows the matching operation.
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
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdatemileageActivity;
import com.obtezo.model.ExpenseObject;
import com.obtezo.utils.CheckInternet;

import java.util.ArrayList;

public class MileageexpenselistCustomAdapter extends BaseSwipeAdapter {


    /**
     * Holds ExpenseObject entries, cast at each use; it is the caller's own list, so removals here
     * change it for the caller too.
     */
    ArrayList<Object> itemsData;
    ItemRemovedListener iListener;


    private Context mContext;

    public MileageexpenselistCustomAdapter(Context context,ArrayList<Object> objects, ItemRemovedListener l) {
        this.mContext = context;
        this.itemsData=objects;
        iListener = l;
    }

    @Override
    public int getSwipeLayoutResourceId(int i) {
        // Every row uses the same swipe container id, so the position argument plays no part.
        return R.id.swipe;
    }

    @Override
    public View generateView(int position, ViewGroup viewGroup) {
        View v = LayoutInflater.from(mContext).inflate(R.layout.custom_mileage, null);
        // position here is only the first one this view is built for; the view is later rebound to
        // other positions, which is why the handlers re-read the tags.
        final SwipeLayout swipeLayout = (SwipeLayout)v.findViewById(getSwipeLayoutResourceId(position));
        swipeLayout.close(true);
        final LinearLayout btnDelete = (LinearLayout)v.findViewById(R.id.btnDelete);
        LinearLayout btnSure = (LinearLayout)v.findViewById(R.id.btnSure);
        Button btnyes = (Button)v.findViewById(R.id.btnyes);
        Button btnno = (Button)v.findViewById(R.id.btnno);
        LinearLayout btnEdit = (LinearLayout)v.findViewById(R.id.btnEdit);

        // Initial tags only; fillValues overwrites them on every bind.
        btnEdit.setTag(position);
        btnDelete.setTag(position);
        btnSure.setTag(position);
        btnyes.setTag(position);
        btnno.setTag(position);

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // The tag holds an Integer, which is turned into text and parsed back into an int.
                int clickedPosition = Integer.parseInt(view.getTag() + "");

                ExpenseObject exp = (ExpenseObject) itemsData.get(clickedPosition);

                // Without the MILEAGE_EDIT right the click does nothing.
                if (Global.checkRights(mContext, Operationtype.MILEAGE_EDIT)) {

                    Intent intent = new Intent(mContext, UpdatemileageActivity.class);
                    // The whole record travels as the "OBJECT" extra, which requires ExpenseObject
                    // to be Serializable or Parcelable.
                    intent.putExtra("OBJECT", exp);
                    mContext.startActivity(intent);
                    Global.activityenterAnim(mContext);
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int clickedPosition = Integer.parseInt(v.getTag() + "");

                // Without the MILEAGE_DELETE right the delete button stays and no confirmation
                // appears.
                if (Global.checkRights(mContext, Operationtype.MILEAGE_DELETE)) {

                    // swap the delete button for the yes/no confirmation
                    Animation slideUpGone = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_gone);
                    Animation slideUpVisible = AnimationUtils.loadAnimation(mContext, R.anim.view_slide_up_visible);
                    btnDelete.startAnimation(slideUpGone);
                    btnDelete.setVisibility(View.GONE);

                    btnSure.startAnimation(slideUpVisible);
                    btnSure.setVisibility(View.VISIBLE);
                }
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

                ExpenseObject exp = (ExpenseObject) itemsData.get(clickedPosition);

                try {

                    // Only a positive result is treated as a successful delete.
                    long result = DBConnect.deleteExpenses(exp.guid);

                    if (result > 0) {
                        // Trace: with three rows, confirming at position 1 removes that record and
                        // the former position 2 becomes 1; notifyDataSetChanged makes fillValues
                        // re-tag the rows so later clicks reach the right record.
                        itemsData.remove(clickedPosition);
                        // swipeLayout is the one found in generateView for this same view,
                        // captured by the closure.
                        swipeLayout.close(true);
                        MileageexpenselistCustomAdapter.this.notifyDataSetChanged();

                        iListener.itemRemoved(true);

                    }


                    // When offline nothing is uploaded, while the local delete above still stands.
                    if (CheckInternet.isInternetConnected(mContext)) {

                        if (result > 0) {

                            // The upload task receives the delete result and a message: the
                            // success text when the delete succeeded, the error text otherwise.
                            UploadtoServerAsync upload = new UploadtoServerAsync(mContext, result, mContext.getResources().getString(R.string.txt_success_delete), 1);
                            upload.execute();
                        } else {

                            UploadtoServerAsync upload = new UploadtoServerAsync(mContext, result, mContext.getResources().getString(R.string.txt_error), 1);
                            upload.execute();
                        }
                    }
                } catch (Exception e) {
                }


            }
        });

        // Cancel reverses the swap with the slide-down animations, bringing btnDelete back and
        // hiding the confirmation.
        btnno.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int pos = Integer.parseInt(view.getTag() + "");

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
        ExpenseObject exp = (ExpenseObject) itemsData.get(position);
        TextView dateView = (TextView) convertView.findViewById(R.id.tvDate);
        TextView amountView = (TextView) convertView.findViewById(R.id.tvAmount);

        // Rows are recycled, so the buttons take the current position on every bind.
        convertView.findViewById(R.id.btnEdit).setTag(position);
        convertView.findViewById(R.id.btnDelete).setTag(position);
        convertView.findViewById(R.id.btnSure).setTag(position);
        convertView.findViewById(R.id.btnyes).setTag(position);
        convertView.findViewById(R.id.btnno).setTag(position);
        // Each bind resets the row to its closed delete state, so a confirmation left open on a
        // recycled view does not show for another record.
        convertView.findViewById(R.id.btnDelete).setVisibility(View.VISIBLE);
        convertView.findViewById(R.id.btnSure).setVisibility(View.GONE);

        // exp_date holds a numeric timestamp string. An empty string means no date, and the date
        // view is cleared.
        if (!exp.exp_date.equals("")) {

            String dateStr = DU.getDateFromTimestamp(Long.parseLong(exp.exp_date));
            dateView.setText(dateStr);
        } else {
            dateView.setText("");
        }


        // The amount text comes from Global.getAmount, not from the raw field.
        amountView.setText(Global.getAmount(exp.exp_amount));

    }

    @Override
    public int getCount() {
        // The count follows itemsData, which shrinks by one after each successful delete.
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
