/*
 * Supplies a plain list of sub-job titles, one TextView per row, from a static list shared by all
 * instances. Binding the last row drives paging: when the pref "call_next" is "yes", the pref
 * "sub_job_offset" is advanced by 10 and the static AddSubJobPunching.call_api is invoked. New
 * pages are appended with addalldata.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.obtezo.DashBoard.ViewSubJobPunching.AddSubJobPunching;
import com.obtezo.itimepunchplus.R;
import com.obtezo.model.SubJobLIst;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class JobListAdapter extends BaseAdapter {
    private Context context;
    public static ArrayList<SubJobLIst> subJobLIstArrayList;

    public JobListAdapter(Context context, ArrayList<SubJobLIst> subJobLIstArrayList) {
        this.context = context;
        this.subJobLIstArrayList = subJobLIstArrayList;
    }

    @Override
    public int getCount() {
        // A null list counts as empty here, and getItem returns null for it. Otherwise getItem
        // returns the job title rather than the model object.
        if (subJobLIstArrayList != null) {
            return subJobLIstArrayList.size();
        } else {
            return 0;
        }
    }

    @Override
    public String getItem(int i) {
        if (subJobLIstArrayList != null) {
            return subJobLIstArrayList.get(i).getJob_title();
        } else {
            return null;
        }
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {

        LayoutInflater inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Inflates a new row with no parent on every call and ignores the recycled view.
        View rowView = inflater.inflate(R.layout.row_list, null);
        TextView txtname = rowView.findViewById(R.id.txtname);
        txtname.setText(subJobLIstArrayList.get(i).getJob_title());

        if (subJobLIstArrayList.size() == i+1) {
            if (Pref.getValue(context, "call_next", "").equals("yes")) {
                // For example, "20" becomes "30". The pref must already hold a number, because the
                // "" default would make parseInt throw.
                int offset = Integer.parseInt(Pref.getValue(context, "sub_job_offset", "")) + 10;
                Pref.setValue(context, "sub_job_offset", "" + offset);
                AddSubJobPunching.call_api();
            }
        }

        return rowView;
    }

    public void addalldata(ArrayList<SubJobLIst> items) {
        subJobLIstArrayList.addAll(items);
    }
}
