/*
 * Shows clock in and out entries grouped into sections for a SectionAdapter-based header list.
 * Section titles come from sectionNames and each section's rows from dataWithSections, both keyed
 * by section index. Every row shows its in and out times. Finished entries also show Note, Edit
 * and Delete buttons, and each button gets the row's TimeTrackingObject as its tag. Edit and
 * Delete first check rights through Global.checkRights. A confirmed delete removes the record
 * through DBConnect, reports the result through ClockInOutOperations, and then starts an
 * UploadtoServerAsync task.
 */
package com.obtezo.adapter;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.TextView;

import com.applidium.headerlistview.SectionAdapter;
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
import java.util.HashMap;

public class ClockInOutCustomAdapter1 extends SectionAdapter {

    Context context;
    /**
     * Static and shared by all instances; the constructor replaces it with the caller's map.
     */
    public static HashMap<Object, ArrayList<Object>> dataWithSections = new HashMap<>();
    HashMap<Object, Object> sectionNames = new HashMap<>();
    ClockInOutOperations operations;

    public ClockInOutCustomAdapter1(Context ctx, HashMap<Object, Object> sectionNames, HashMap<Object, ArrayList<Object>> dataWithSections, ClockInOutOperations operations) {
        this.context = ctx;
        this.sectionNames = sectionNames;
        this.dataWithSections = dataWithSections;
        this.operations = operations;
    }

    /**
     * The section count comes from the data map, while header titles come from sectionNames, so
     * both maps need the same Integer keys.
     */
    public int numberOfSections() {
        return dataWithSections.size();
    }

    public int numberOfRows(int section) {
        // The int section is autoboxed to an Integer key. The method returns that list's size,
        // which is 0 for an empty list.
        ArrayList<Object> rows = dataWithSections.get(section);
        if (rows.size() > 0) {
            return rows.size();
        } else
            return 0;


    }

    public Object getRowItem(int section, int row) {
        return dataWithSections.get(section).get(row);
    }

    public boolean hasSectionHeaderView(int section) {
        return true;
    }

    @Override
    public int getSectionHeaderViewTypeCount() {
        return 2;
    }


    @Override
    public int getSectionHeaderItemViewType(int section) {
        // Alternates between the two types: section 0 gives 0, section 1 gives 1, section 2 gives
        // 0 again.
        return section % 2;
    }

    @Override
    public View getSectionHeaderView(int section, View convertView, ViewGroup parent) {

        // The cast requires the values in sectionNames to be Strings.
        String sectionName = (String) sectionNames.get(section);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The header is always inflated fresh, and any convertView passed in is replaced.
        convertView = inflater.inflate(R.layout.custom_clock_in_out_header, parent, false);

        TextView mTextView = (TextView) convertView.findViewById(R.id.tvHeader);
        mTextView.setText(sectionName);

        return convertView;
    }

    @Override
    public View getRowView(int section, int row, View convertView, ViewGroup parent) {

        // Every row object must be a TimeTrackingObject, or the cast throws.
        final TimeTrackingObject item = (TimeTrackingObject) getRowItem(section, row);

        final LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Each row view is newly inflated, so buttons start visible and only need hiding for open
        // entries.
        convertView = inflater.inflate(R.layout.custom_clock_in_out_new, parent, false);

        TextView tvInTime = convertView.findViewById(R.id.tvInTime);
        TextView tvOuttime = convertView.findViewById(R.id.tvOuttime);


        Button btnNote = convertView.findViewById(R.id.btnNote);
        Button btnEdit = convertView.findViewById(R.id.btnEdit);
        Button btnDelete = convertView.findViewById(R.id.btnDelete);

        // The item goes into each button's tag, so the listeners read it back from the clicked
        // view.
        btnNote.setTag(item);
        btnEdit.setTag(item);
        btnDelete.setTag(item);

        // An out time of "", "0" or "false" marks an entry that has not been clocked out, and such
        // rows get no action buttons.
        if (item.emp_outTime.equals("") || item.emp_outTime.equals("0") || item.emp_outTime.equals("false")) {

            btnNote.setVisibility(View.GONE);
            btnEdit.setVisibility(View.GONE);
            btnDelete.setVisibility(View.GONE);
        }

        // Opening the note screen has no rights check, unlike Edit and Delete.
        btnNote.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeTrackingObject ttObject = (TimeTrackingObject) v.getTag();

                Intent intent = new Intent(context, NoteclockinoutActivity.class);
                intent.putExtra("OBJECT", ttObject);
                context.startActivity(intent);
                Global.activityenterAnim(context);

            }
        });

        btnEdit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                TimeTrackingObject ttObject = (TimeTrackingObject) v.getTag();

                // The edit screen opens only when the current user holds PUNCH_IN_OUT_EDIT rights.
                if (Global.checkRights(context, Operationtype.PUNCH_IN_OUT_EDIT)) {
                    Intent intent = new Intent(context, UpdateclockinoutActivity.class);
                    intent.putExtra("OBJECT", ttObject);
                    context.startActivity(intent);
                    Global.activityenterAnim(context);
                }
            }
        });

        btnDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                final TimeTrackingObject tObj = (TimeTrackingObject) v.getTag();


                // Without PUNCH_IN_OUT_DELETE rights nothing happens and no dialog appears.
                if (Global.checkRights(context, Operationtype.PUNCH_IN_OUT_DELETE)) {

                    AlertDialog.Builder ad = new AlertDialog.Builder(context);
                    ad.setTitle(context.getResources().getString(R.string.txt_title));
                    ad.setMessage(context.getResources().getString(R.string.txt_are_you_sure));
                    ad.setPositiveButton(context.getResources().getString(R.string.txt_yes), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface arg0, int arg1) {
                            arg0.dismiss();
                            try {

                                // Deletes by the entry's guid, and the returned count decides
                                // which outcome is reported.
                                long affectedRows = DBConnect.deleteClockInout(tObj.guid);

                                if (affectedRows > 0) {
                                    operations.recordDeletedSuccessfully(true);

                                    // Called only after a successful delete, to redraw the list.
                                    notifyDataSetChanged();

                                } else {
                                    operations.recordDeletedSuccessfully(false);
                                }


                                // The upload task starts on both paths. It gets the success
                                // message when at least one row was removed and the error message
                                // when none was.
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








        // An empty in time is shown as blank; any other value must parse as a long.
        if (!item.emp_inTime.equals("")) {
            // The value is parsed as a number before it is passed to DU.getDatetimefromTimestamp.
            long inTime = Long.parseLong(item.emp_inTime);

            tvInTime.setText(DU.getDatetimefromTimestamp(inTime));

        } else {
            tvInTime.setText("");
        }

        // Uses the same three "not clocked out" values as the button check above, so an open entry
        // shows a blank out time.
        if (!item.emp_outTime.equals("") && !item.emp_outTime.equals("0") && !item.emp_outTime.equals("false")) {


            long ouTime = Long.parseLong(item.emp_outTime);

            tvOuttime.setText(DU.getDatetimefromTimestamp(ouTime));

        } else {
            tvOuttime.setText("");
        }

        return convertView;

    }


    public void onRowItemClick(AdapterView<?> parent, View view, int section, int row, long id) {
        // The library's default handling runs first; the item is then looked up for the clicked
        // section and row.
        super.onRowItemClick(parent, view, section, row, id);
        getRowItem(section, row);
    }
}
