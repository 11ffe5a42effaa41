/*
 * Binds the clock entries of one section inside a nested RecyclerView; ClockInOutCustomAdapter
 * creates one per outer row. Each row shows the in and out times. Finished entries also get note,
 * edit and delete icons that act on the TimeTrackingObject captured when the row is bound. The
 * operations field has no constructor parameter and must be set by the creator, because a
 * confirmed delete reports its result through it. The delete flow is the same as in
 * ClockInOutCustomAdapter1: a rights check, a confirmation dialog, a database delete, a result
 * callback and an upload task.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.backgroundservices.UploadtoServerAsync;
import com.obtezo.database.DBConnect;
import com.obtezo.global.DU;
import com.obtezo.global.Global;
import com.obtezo.itimepunchplus.ClockInOutOperations;
import com.obtezo.itimepunchplus.NoteclockinoutActivity;
import com.obtezo.itimepunchplus.Operationtype;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.UpdateclockinoutActivity;
import com.obtezo.model.TimeTrackingObject;

import java.util.ArrayList;

public class ClockInOutCustomChildAdapter extends RecyclerView.Adapter<ClockInOutCustomChildAdapter.ProductViewHolder> {


    Context context;

    /**
     * Holds the list passed to the constructor, not a copy; every position is read from it and
     * cast to TimeTrackingObject.
     */
    ArrayList<Object> dataWithSections = new ArrayList<>();
    /**
     * Not set by the constructor; the parent adapter assigns it right after creating this adapter.
     */
    ClockInOutOperations operations;

    public ClockInOutCustomChildAdapter(Context ctx, ArrayList<Object> dataWithSections) {
        this.context = ctx;
        this.dataWithSections = dataWithSections;

    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.custom_clock_in_out_new, null);
        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(ProductViewHolder holder, int position) {
        // Captured as final so the click listeners below act on the entry bound at this position.
        final TimeTrackingObject ttObject = (TimeTrackingObject) dataWithSections.get(position);


        // Hides the bottom divider only on the last entry. With 3 entries, position 2 hides it and
        // positions 0 and 1 show it.
        holder.viewBtm.setVisibility(position == (dataWithSections.size() - 1) ? View.GONE : View.VISIBLE);


        // An out time of "", "0" or "false" means the entry has not been clocked out, so its
        // action icons are hidden.
        if (ttObject.emp_outTime.equals("") || ttObject.emp_outTime.equals("0") || ttObject.emp_outTime.equals("false")) {

            holder.imgNote.setVisibility(View.GONE);
            holder.imgEdit.setVisibility(View.GONE);
            holder.imgDelete.setVisibility(View.GONE);
        } else {
            // Holders are recycled, so the icons must be made visible again. Otherwise a holder
            // that was last bound to an open entry would keep them hidden.
            holder.imgNote.setVisibility(View.VISIBLE);
            holder.imgEdit.setVisibility(View.VISIBLE);
            holder.imgDelete.setVisibility(View.VISIBLE);
        }

        // Opening the note screen has no rights check, unlike edit and delete.
        holder.imgNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, NoteclockinoutActivity.class);
                intent.putExtra("OBJECT", ttObject);
                context.startActivity(intent);
                Global.activityenterAnim(context);

            }
        });

        holder.imgEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The edit screen opens only for users with PUNCH_IN_OUT_EDIT rights.
                if (Global.checkRights(context, Operationtype.PUNCH_IN_OUT_EDIT)) {
                    Intent intent = new Intent(context, UpdateclockinoutActivity.class);
                    intent.putExtra("OBJECT", ttObject);
                    context.startActivity(intent);
                    Global.activityenterAnim(context);
                }

            }
        });

        holder.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Without PUNCH_IN_OUT_DELETE rights the tap does nothing.
                if (Global.checkRights(context, Operationtype.PUNCH_IN_OUT_DELETE)) {

                    AlertDialog.Builder ad = new AlertDialog.Builder(context);
                    ad.setTitle(context.getResources().getString(R.string.txt_title));
                    ad.setMessage(context.getResources().getString(R.string.txt_are_you_sure));
                    ad.setPositiveButton(context.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                            try {

                                // Deletes the record by the captured entry's guid, and the
                                // returned count decides which outcome follows.
                                long affectedRows = DBConnect.deleteClockInout(ttObject.guid);

                                if (affectedRows > 0) {
                                    operations.recordDeletedSuccessfully(true);

                                    // Called only after a successful delete, to redraw this
                                    // section's list.
                                    notifyDataSetChanged();

                                } else {
                                    operations.recordDeletedSuccessfully(false);
                                }


                                // The upload task starts either way, with the success message when
                                // rows were removed and the error message when none were.
                                if (affectedRows > 0) {
                                    new UploadtoServerAsync(context, affectedRows, context.getResources().getString(R.string.txt_success_delete), 1).execute();
                                } else {
                                    new UploadtoServerAsync(context, affectedRows, context.getResources().getString(R.string.txt_error), 1).execute();
                                }
                            } catch (Exception err) {
                            }
                        }
                    });
                    ad.setNegativeButton(context.getResources().getString(R.string.txt_no), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                        }
                    });
                    ad.create().show();

                }

            }
        });


        // An empty in time shows as blank. Other values are parsed as a long and passed to
        // DU.getOnlyTime.
        if (!ttObject.emp_inTime.equals("")) {
            long inTime = Long.parseLong(ttObject.emp_inTime);

            holder.tvInTime.setText(DU.getOnlyTime(inTime));

        } else {
            holder.tvInTime.setText("");
        }

        // Uses the same three "not clocked out" values as the icon check, so an open entry shows a
        // blank out time.
        if (!ttObject.emp_outTime.equals("") && !ttObject.emp_outTime.equals("0") && !ttObject.emp_outTime.equals("false")) {


            long ouTime = Long.parseLong(ttObject.emp_outTime);

            holder.tvOuttime.setText(DU.getOnlyTime(ouTime));

        } else {
            holder.tvOuttime.setText("");
        }


    }

    @Override
    public int getItemCount() {
        // The row count equals the size of this section's list.
        return dataWithSections.size();
    }

    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView tvInTime, tvOuttime;
        ImageView imgNote, imgEdit, imgDelete;

        View viewBtm;

        public ProductViewHolder(View itemView) {
            super(itemView);

            tvInTime = itemView.findViewById(R.id.tvInTime);
            tvOuttime = itemView.findViewById(R.id.tvOuttime);
            imgNote = itemView.findViewById(R.id.imgNote);
            imgEdit = itemView.findViewById(R.id.imgEdit);
            imgDelete = itemView.findViewById(R.id.imgDelete);
            viewBtm = itemView.findViewById(R.id.viewBtm);


        }
    }
}
