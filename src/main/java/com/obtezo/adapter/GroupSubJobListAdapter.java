/*
 * Lists group sub-jobs with their title, rate, employee count, app-visibility flag and
 * description, and fetches further pages when the list is scrolled to its end. When the last row
 * is shown and the "call_next_api" preference is "1", it stores the current size as the "offset"
 * preference and asks GroupListSubJobReportActivity to call its API. addalldata then appends the
 * returned page. Delete taps go to the registered OnClickDeleteListener, while edit and employee
 * taps open their screens with the position and the whole list. datalist is static and shared by
 * every instance.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import com.obtezo.ManageSubJob.EditSubJobEmployeeListActivity;
import com.obtezo.ManageSubJob.EditSubJobForEmployeeFragment;
import com.obtezo.ManageSubJob.GroupListSubJobReportActivity;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickDeleteListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowGroupSubJobListBinding;
import com.obtezo.model.GroupSubJob;
import com.obtezo.utils.OnOneOffClickListener;
import com.obtezo.utils.Pref;

import java.util.ArrayList;

public class GroupSubJobListAdapter extends BaseAdapter {

    public static ArrayList<GroupSubJob> datalist;
    public static ArrayList<String>  emp_list = new ArrayList<>();

    Context context;
    OnClickDeleteListener onClickDeleteListener;
    OnClickCheckedListener onClickCheckedListener;
    LayoutInflater mInflater;
    GroupListSubJobReportActivity activity;


    public GroupSubJobListAdapter(Context context, ArrayList<GroupSubJob> datalist, GroupListSubJobReportActivity activity) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist = datalist;
        this.activity = activity;

    }

    @Override
    public int getCount() {
        return datalist.size();
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so every row is inflated fresh and its click listeners
        // capture this position.
        RowGroupSubJobListBinding rowGroupSubJobListBinding = DataBindingUtil.inflate(mInflater, R.layout.row_group_sub_job_list, parent, false);
        View v = rowGroupSubJobListBinding.getRoot();

        rowGroupSubJobListBinding.txtJobName.setText(datalist.get(position).getJob_title());
        rowGroupSubJobListBinding.txtJobRate.setText(datalist.get(position).getJob_rate());
        rowGroupSubJobListBinding.txtEmpCount.setText(datalist.get(position).getEmployee_count());
        // Only "1" shows Yes. Any other value, including "0", shows No, and a null flag throws.
        if (datalist.get(position).getShow_in_app().equals("1")){
            rowGroupSubJobListBinding.txtShowInApp.setText("Yes");
        }else {
            rowGroupSubJobListBinding.txtShowInApp.setText("No");
        }
        rowGroupSubJobListBinding.txtJobDesc.setText(datalist.get(position).getJob_desc());


        // Last row reached: load the next page
        if (position == datalist.size() - 1 && Pref.getValue(context, "call_next_api","").equals("1")) {
            // The offset is the number of rows already loaded: with 20 rows, showing position 19
            // stores 20. The activity passed in is used first, and the context is used only when
            // it is that activity; with neither, no page is requested.
            Pref.setValue(context, "offset", datalist.size());
            if (activity != null) {
                activity.call_api();
            } else if (context instanceof GroupListSubJobReportActivity) {
                ((GroupListSubJobReportActivity) context).call_api();

            }
        }


        rowGroupSubJobListBinding.imgDelete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sends the row position. The listener must be registered before a delete icon is
                // tapped.
                onClickDeleteListener.onClickDeleteListener(position);
            }
        });

        rowGroupSubJobListBinding.imgEdit.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                // The tapped position and the whole list go along as extras, so the opened screen
                // picks its item by index. This requires GroupSubJob to be Parcelable.
                context.startActivity(new Intent(context, EditSubJobForEmployeeFragment.class).putExtra("position",position).putParcelableArrayListExtra("SubJob",datalist));
            }
        });

        rowGroupSubJobListBinding.imgEmp.setOnClickListener(new OnOneOffClickListener() {
            @Override
            public void onSingleClick(View v) {
                context.startActivity(new Intent(context, EditSubJobEmployeeListActivity.class).putExtra("position",position).putParcelableArrayListExtra("SubJob",datalist));
            }
        });

        return v;
    }


    public void onClickDeleteListener(OnClickDeleteListener onClickDeleteListener) {
        this.onClickDeleteListener = onClickDeleteListener;
    }

    public void onClickCheckedListener(OnClickCheckedListener onClickCheckedListener) {
        this.onClickCheckedListener = onClickCheckedListener;
    }


    public void addalldata(ArrayList<GroupSubJob> datalist) {
        // Appends to the shared static list without calling notifyDataSetChanged, so the new rows
        // show only once the adapter is notified.
        this.datalist.addAll(datalist);
    }




}
