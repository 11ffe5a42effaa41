/*
 * Shows employees as checkable rows and narrows them by name prefix. All three lists start as the
 * same object: datalist_filter keeps the full list the filter searches, and datalist1 is what the
 * rows draw. Ticking a row writes is_selected to the shown entry and then notifies the checked
 * listener. Search results are new lists that hold the same employee objects, so a selection made
 * while filtered is also set on the full list. A published search replaces datalist1 and reports
 * its size to the search listener, so both listeners must be set before the user interacts.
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

import com.obtezo.interfaces.OnClickCheckedListener;
import com.obtezo.interfaces.OnClickSearchListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowEmployeeFilterBinding;
import com.obtezo.model.FilterEmployee;
import com.obtezo.global.Global;

import java.util.ArrayList;

public class FilterEmployeeListAdapter extends BaseAdapter implements Filterable {
    Context context;
    LayoutInflater mInflater;
    OnClickCheckedListener onClickCheckedListener;
    OnClickSearchListener onClickSearchListener;
    /**
     * Static, so every instance of this class shares it and each construction replaces it. The
     * empty initial list is discarded as soon as a constructor runs.
     */
    public static ArrayList<FilterEmployee> datalist = new ArrayList<>();
    /**
     * The full list. Searches always scan this one, never the subset currently shown.
     */
    ArrayList<FilterEmployee> datalist_filter;
    /**
     * Static list the rows are drawn from. It starts as the full list and is replaced by each
     * published search result.
     */
    public static ArrayList<FilterEmployee> datalist1;
    ValueFilter valueFilter;
    String from_push = "0";
    /**
     * Set to 1 by the first non-empty search and never reset in this class. After that, row
     * toggles stop writing to datalist by index.
     */
    int before_filter = 0;

    /**
     * All three list fields get the same object, so until a search publishes a new list, a change
     * made through any of them is seen by all.
     */
    public FilterEmployeeListAdapter(Context mcontext, ArrayList<FilterEmployee> mdatalist) {
        context = mcontext;
        mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist1 = mdatalist;
        this.datalist = mdatalist;
        this.datalist_filter = mdatalist;
    }

    public FilterEmployeeListAdapter(Context mcontext, ArrayList<FilterEmployee> mdatalist, String s) {
        context = mcontext;
        mInflater = (LayoutInflater)
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist1 = mdatalist;
        this.datalist = mdatalist;
        this.datalist_filter = mdatalist;
        this.from_push = s;
    }

    public void onClickCheckedListener(OnClickCheckedListener listener) {
        onClickCheckedListener = listener;
    }

    public void onClickSearchListener(OnClickSearchListener listener) {
        onClickSearchListener = listener;
    }

    @Override
    public int getCount() {
        // The count follows the shown list, so it shrinks to the matches after a search.
        return datalist1.size();
    }

    @Override
    public Object getItem(int arg0) {
        // Returns the position itself, not the employee.
        return arg0;
    }

    @Override
    public long getItemId(int arg0) {
        return arg0;
    }

    @Override
    public View getView(final int position, View view, ViewGroup parent) {
        RowEmployeeFilterBinding binding = DataBindingUtil.inflate(mInflater,
                R.layout.row_employee_filter, parent, false);
        View vi = binding.getRoot();
        // An empty first or last name is shown as it is.
        // For example, "jane" is shown as "Jane".
        String firstName = Global.capitalizeFirst(datalist1.get(position).getFirstname());
        String lastName = Global.capitalizeFirst(datalist1.get(position).getLastname());
        binding.txtName.setText(firstName + " " + lastName);

        // The checked state is set before the listener is attached, so drawing a row does not fire
        // onClickCheckedListener.
        if (datalist1.get(position).getIs_selected().equals("true")) {
            binding.chName.setChecked(true);
        } else {
            binding.chName.setChecked(false);
        }
        binding.chName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean ischecked) {

                if (ischecked) {
                    datalist1.get(position).setIs_selected("true");
                    // Before any search, datalist and datalist1 are the same list, so the same
                    // index names the same entry. After a search, positions refer to the filtered
                    // list, so datalist is not written by index.
                    if (before_filter == 0)
                        datalist.get(position).setIs_selected("true");
                } else {
                    datalist1.get(position).setIs_selected("false");
                    if (before_filter == 0)
                        datalist.get(position).setIs_selected("false");
                }
                // Called after every toggle, including the ones set off by tapping the name below.
                onClickCheckedListener.onClickCheckedListener();
            }
        });

        binding.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the name flips the box. The model is written here, and setChecked then
                // fires onCheckedChanged, which writes the same value again and notifies the
                // checked listener.
                if (binding.chName.isChecked()) {
                    datalist1.get(position).setIs_selected("false");
                    if (before_filter == 0)
                        datalist.get(position).setIs_selected("false");
                    binding.chName.setChecked(false);
                } else {
                    datalist1.get(position).setIs_selected("true");
                    if (before_filter == 0)
                        datalist.get(position).setIs_selected("true");
                    binding.chName.setChecked(true);
                }
            }
        });
        return vi;
    }

    @Override
    public Filter getFilter() {
        // The filter is created on first use and reused after that.
        if (valueFilter == null) {
            valueFilter = new ValueFilter();
        }
        return valueFilter;
    }

    private class ValueFilter extends Filter {

        //Invoked in a worker thread to filter the data according to the constraint.
        @Override
        protected FilterResults performFiltering(CharSequence constraint) {
            FilterResults results = new FilterResults();
            // Null or empty text restores the full list and leaves before_filter unchanged.
            if (constraint != null && constraint.length() > 0) {
                before_filter = 1;
                ArrayList<FilterEmployee> filterList = new ArrayList<FilterEmployee>();
                for (int i = 0; i < datalist_filter.size(); i++) {
                    // The search key is "FIRST LAST" in upper case, and only a prefix matches. For
                    // "Jane Doe", "ja" and "jane d" match, but "doe" does not.
                    String name = datalist_filter.get(i).getFirstname().toUpperCase() + " " + datalist_filter.get(i).getLastname().toUpperCase();
                    if ((name).startsWith(constraint.toString().toUpperCase())) {
                        filterList.add(datalist_filter.get(i));
                    }
                }
                results.count = filterList.size();
                results.values = filterList;
            } else {
                results.count = datalist_filter.size();
                results.values = datalist_filter;
            }
            return results;
        }

        //Invoked in the UI thread to publish the filtering results in the user interface.
        @Override
        protected void publishResults(CharSequence constraint,
                                      FilterResults results) {
            // Runs on the UI thread and swaps the shown list. The search listener receives the
            // match count, which is 0 when nothing matches.
            datalist1 = (ArrayList<FilterEmployee>) results.values;
            Log.e("size_list", datalist1.size() + "");
            onClickSearchListener.onClickSearchListener(datalist1.size());
            notifyDataSetChanged();
        }

    }
}
