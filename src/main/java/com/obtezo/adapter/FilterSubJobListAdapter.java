/*
 * Shows sub-jobs as checkable rows that can be searched by job title prefix, and keeps each
 * sub-job's is_selected string in step with its box. datalist1 is the list shown and is replaced
 * by each search result, while datalist and datalist_filter keep the full list for writes and
 * matching. The lists are static, so a new adapter replaces them for every instance. Box changes
 * call the registered OnClickCheckedListener, and each published search sends the visible count to
 * the OnClickSearchListener.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickSearchListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowEmployeeFilterBinding;
import com.obtezo.model.FilterSubJob;

import java.util.ArrayList;

public class FilterSubJobListAdapter extends BaseAdapter implements Filterable {

    public static ArrayList<FilterSubJob> datalist1;
    public static ArrayList<FilterSubJob> datalist = new ArrayList<>();
    ValueFilter mFilter;
    Context context;
    OnClickCheckedListener onClickCheckedListener;
    OnClickSearchListener onClickSearchListener;
    ArrayList<FilterSubJob> datalist_filter;
    LayoutInflater mInflater;
    /**
     * Set to 1 by the first non-empty search and never reset in this class. After that, datalist1
     * positions no longer line up with datalist, so writes by position to the full list stop.
     */
    int before_filter=0;


    public FilterSubJobListAdapter(Context context, ArrayList<FilterSubJob> datalist) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist1 = datalist;
        this.datalist =  datalist;
        this.datalist_filter =  datalist;
    }

    public void onClickSearchListener(OnClickSearchListener onClickSearchListener) {
        this.onClickSearchListener = onClickSearchListener;
    }

    public void onClickCheckedListener(OnClickCheckedListener onClickCheckedListener) {
        this.onClickCheckedListener = onClickCheckedListener;
    }

    @Override
    public int getCount() {
        return datalist1.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the FilterSubJob.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each row is inflated fresh with listeners bound to this
        // position in the current datalist1.
        RowEmployeeFilterBinding rowEmployeeFilterBinding = DataBindingUtil.inflate(mInflater, R.layout.row_employee_filter, parent, false);
        View v = rowEmployeeFilterBinding.getRoot();

        // Only the first character is upper-cased, so "painting" shows as "Painting". The title
        // must be non-null and non-empty, since substring(0, 1) throws on "".
        String job_title=datalist1.get(position).getJob_title().substring(0, 1).toUpperCase() + datalist1.get(position).getJob_title().substring(1);
        rowEmployeeFilterBinding.txtName.setText(job_title);

        // Only "true" ticks the box. The state is set before the listener is attached, so no
        // callback fires here.
        if (datalist1.get(position).getIs_selected().equals("true")) {
            rowEmployeeFilterBinding.chName.setChecked(true);
        } else {
            rowEmployeeFilterBinding.chName.setChecked(false);
        }

        rowEmployeeFilterBinding.chName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {

                if (b==true){
                    datalist1.get(position).setIs_selected("true");
                    // Before any search, both names hold the same list, so this writes the same
                    // item. Filtered rows are the same objects as those in the full list, so the
                    // datalist1 write already reaches them.
                    if (before_filter == 0) {
                        datalist.get(position).setIs_selected("true");
                    }
                }else {
                    datalist1.get(position).setIs_selected("false");
                    if (before_filter == 0) {
                        datalist.get(position).setIs_selected("false");
                    }
                }
                // The listener must be registered before the user ticks a box, because it is
                // called without a null check.
                onClickCheckedListener.onClickCheckedListener();
            }
        });


        rowEmployeeFilterBinding.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The setChecked calls fire the box listener above, which writes is_selected again
                // and notifies onClickCheckedListener.
                if (rowEmployeeFilterBinding.chName.isChecked()==true){
                    datalist1.get(position).setIs_selected("false");
                    if (before_filter == 0) {
                        datalist.get(position).setIs_selected("false");
                    }
                    rowEmployeeFilterBinding.chName.setChecked(false);
                }else {
                    datalist1.get(position).setIs_selected("true");
                    if (before_filter == 0) {
                        datalist.get(position).setIs_selected("true");
                    }
                    rowEmployeeFilterBinding.chName.setChecked(true);
                }
            }
        });


        return v;
    }

    @Override
    public Filter getFilter() {
        if (mFilter == null) {
            mFilter = new ValueFilter();
        }

        return mFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Matches the job title as a case-insensitive prefix: "pa" keeps "Painting" and
            // "paving" but not "Repair". A null or empty constraint returns the full
            // datalist_filter.
            if(constraint != null && constraint.length() > 0){
                before_filter=1;
                ArrayList<FilterSubJob> filterList = new ArrayList<FilterSubJob>();
                for (int i = 0; i < datalist_filter.size(); i++) {
                    if ((datalist_filter.get(i).getJob_title().toUpperCase()).startsWith(constraint.toString().toUpperCase())) {
                        filterList.add(datalist_filter.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            }else{

                results.count = datalist_filter.size();
                results.values = datalist_filter;

            }
            return results;
        }


        @Override protected void publishResults(CharSequence constraint, FilterResults results) {
            // This runs on the UI thread, and from here on getCount and getView read the new list.
            // The count sent may be 0, and onClickSearchListener must be registered.
            datalist1 = (ArrayList<FilterSubJob>) results.values;
            onClickSearchListener.onClickSearchListener(datalist1.size());
            notifyDataSetChanged();
        }



    }

}
