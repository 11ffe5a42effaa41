/*
 * Shows employees as checkable rows that can be searched by name prefix, and records each tick in
 * the row's is_selected string as "true" or "false". All three lists start as the same list.
 * datalist1 is what the rows show and is replaced by each search result, while datalist and
 * datalist_filter keep the full list for matching and for the selected-employee snapshot. Employee
 * ids found in GroupListSubJobReportActivity.emp_list_selected are locked on and cannot be
 * cleared. Each tick change ends in the registered OnClickCheckedListener, and each published
 * search sends the visible count to the OnClickSearchListener.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CompoundButton;
import android.widget.Filter;
import android.widget.Filterable;

import androidx.databinding.DataBindingUtil;

import com.obtezo.ManageSubJob.GroupListSubJobReportActivity;
import com.obtezo.global.Global;
import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickSearchListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowEmployeeFilterBinding;
import com.obtezo.model.FilterEmployee;

import java.util.ArrayList;

public class FilterEmployeeListSubJobAdapter extends BaseAdapter implements Filterable {

    /**
     * These are static, so all instances share these lists and building a new adapter replaces
     * them for every other instance.
     */
    public static ArrayList<FilterEmployee> datalist1;
    public static ArrayList<FilterEmployee> datalist;
    ValueFilter mFilter;
    Context context;
    OnClickCheckedListener onClickCheckedListener;
    OnClickSearchListener onClickSearchListener;
    ArrayList<FilterEmployee> datalist_filter;
    LayoutInflater mInflater;
    /**
     * Becomes 1 on the first non-empty search, and nothing in this class sets it back to 0. From
     * then on, positions index the filtered list, so writes to datalist by position are skipped.
     */
    int before_filter = 0;
    String from_push = "0";
    /**
     * Holds every employee in datalist that was ticked at the time of the latest non-empty search.
     * It is cleared before each such search and left untouched by an empty one.
     */
    public static ArrayList<FilterEmployee> old_selected_emp = new ArrayList<>();


    public FilterEmployeeListSubJobAdapter(Context context, ArrayList<FilterEmployee> datalist) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist1 = datalist;
        this.datalist_filter = datalist;
        this.datalist = datalist;

    }

    public FilterEmployeeListSubJobAdapter(Context context, ArrayList<FilterEmployee> datalist, String from_push) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist1 = datalist;
        this.datalist_filter = datalist;
        this.datalist = datalist;
        this.from_push = from_push;

    }

    public void onClickCheckedListener(OnClickCheckedListener onClickCheckedListener) {
        this.onClickCheckedListener = onClickCheckedListener;
    }

    public void onClickSearchListener(OnClickSearchListener onClickSearchListener) {
        this.onClickSearchListener = onClickSearchListener;
    }

    @Override
    public int getCount() {
        return datalist1.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the FilterEmployee; read datalist1 to get the item.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {

        // convertView is not reused, so each call inflates a new row whose listeners capture this
        // position in the current datalist1.
        RowEmployeeFilterBinding rowEmployeeFilterBinding = DataBindingUtil.inflate(mInflater, R.layout.row_employee_filter, parent, false);
        View v = rowEmployeeFilterBinding.getRoot();
        // Names must be non-null; an empty one is shown as it is.
        // Only the first letter changes, so "anna" shows as "Anna".
        String firstname=Global.capitalizeFirst(datalist1.get(position).getFirstname());
        String lastname=Global.capitalizeFirst(datalist1.get(position).getLastname());

        rowEmployeeFilterBinding.txtName.setText(firstname+" "+lastname);

        // The box is set before the listener below is attached, so showing the saved state fires
        // no callback. Any value other than "true" shows the box unticked, and a null is_selected
        // throws.
        if (datalist1.get(position).getIs_selected().equals("true")) {
            rowEmployeeFilterBinding.chName.setChecked(true);
        } else {
            rowEmployeeFilterBinding.chName.setChecked(false);
        }

        rowEmployeeFilterBinding.chName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Set to true when this employee's id is in the activity's locked list; a null
                // list means no employee is locked.
                boolean isSelected = false;

                if(GroupListSubJobReportActivity.emp_list_selected!=null){

                    for (int a = 0; a < GroupListSubJobReportActivity.emp_list_selected.size(); a++) {
                        if (GroupListSubJobReportActivity.emp_list_selected.get(a).equals(datalist1.get(position).getEmp_id())) {
                            Log.e("emp_id_value",GroupListSubJobReportActivity.emp_list_selected.get(a)+" "+datalist1.get(position).getEmp_id());
                            isSelected = true;
                            break;
                        }
                    }

                }

                if (isSelected==false){
                    if (b==true){
                        datalist1.get(position).setIs_selected("true");
                        // Before any search, datalist1 and datalist are the same list, so this
                        // writes the same item. Filter results hold the same objects as the full
                        // list, so after a search the datalist1 write already reaches the full
                        // list, while position would point at a different entry in datalist.
                        if (before_filter == 0) {
                            datalist.get(position).setIs_selected("true");
                        }

                    }else {
                        datalist1.get(position).setIs_selected("false");
                        if (before_filter == 0) {
                            datalist.get(position).setIs_selected("false");
                        }
                    }
                    // The listener must be registered before the user can tick a row, because it
                    // is called without a null check.
                    onClickCheckedListener.onClickCheckedListener();

                }else {
                    // For a locked employee, any change, even a tick, shows the alert and forces
                    // the box back on.
                    Global.showAlertDialog(context, context.getString(R.string.You_can_not_unselect_this_employe));
                    datalist1.get(position).setIs_selected("true");

                    if (before_filter == 0) {
                        datalist.get(position).setIs_selected("true");
                    }
                    // The listener is detached while the box is forced back on, so setChecked does
                    // not re-enter this method and loop. It is reattached afterwards so later taps
                    // still work.
                    compoundButton.setOnCheckedChangeListener(null);
                    rowEmployeeFilterBinding.chName.setChecked(true);
                    compoundButton.setOnCheckedChangeListener(this);
                    onClickCheckedListener.onClickCheckedListener();
                }


            }
        });


        rowEmployeeFilterBinding.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                boolean isSelected = false;

                if(GroupListSubJobReportActivity.emp_list_selected!=null){

                    for (int a = 0; a < GroupListSubJobReportActivity.emp_list_selected.size(); a++) {
                        if (GroupListSubJobReportActivity.emp_list_selected.get(a).equals(datalist1.get(position).getEmp_id())) {
                            isSelected = true;
                            break;
                        }
                    }

                }

                if (isSelected==false){

                    // For an unlocked employee, tapping the name toggles the box. setChecked fires
                    // the box listener above, which writes is_selected again and notifies
                    // onClickCheckedListener.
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

                }else {
                    // For a locked employee, a ticked box stays on and an unticked box is left as
                    // it is.
                    if (rowEmployeeFilterBinding.chName.isChecked()==true){
                        datalist1.get(position).setIs_selected("true");

                        if (before_filter == 0) {
                            datalist.get(position).setIs_selected("true");
                        }
                        rowEmployeeFilterBinding.chName.setChecked(true); }
                }

            }
        });


        return v;
    }

    @Override
    public Filter getFilter() {
        // The filter is created once and reused, so successive searches share one instance.
        if (mFilter == null) {
            mFilter = new ValueFilter();
        }

        return mFilter;
    }

    private class ValueFilter extends Filter {

        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // A null or empty constraint publishes datalist_filter, the full list, and leaves
            // old_selected_emp as it was.
            if(constraint != null && constraint.length() > 0){
                before_filter = 1;
                old_selected_emp.clear();
                ArrayList<FilterEmployee> filterList = new ArrayList<FilterEmployee>();
                for (int i = 0; i < datalist_filter.size(); i++) {
                    // The constraint must be a case-insensitive prefix of "first last". For Anna
                    // Lee, "an" and "anna l" both match, but "lee" does not.
                    if ((((datalist_filter.get(i).getFirstname().toUpperCase()+" "+datalist_filter.get(i).getLastname().toUpperCase())).startsWith(constraint.toString().toUpperCase()))) {
                        filterList.add(datalist_filter.get(i));
                    }
                }

                // The snapshot is taken from datalist, so ticks made before this search count even
                // when their rows are filtered out.
                for (int i = 0; i < datalist.size(); i++) {
                    if (datalist.get(i).getIs_selected().equals("true")) {
                        old_selected_emp.add(datalist.get(i));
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
            // This runs on the UI thread after performFiltering, and from here on getCount and
            // getView read the new list. onClickSearchListener must be registered, and it receives
            // 0 when nothing matches.
            datalist1 = (ArrayList<FilterEmployee>) results.values;
            Log.e("size_list",datalist1.size()+"");
            onClickSearchListener.onClickSearchListener(datalist1.size());
            notifyDataSetChanged();
        }



    }

}
