/*
 * Supplies a filterable employee list with one checkbox per row that behaves as a single choice.
 * Checking a row marks it "true" and every other visible row "false", unchecking clears every
 * visible row, and then the listener receives the row position. datalist_filter keeps the full
 * list given to the constructor. datalist1 holds the rows shown and is replaced by filter results.
 * The static datalist is an alias set at construction. ValueFilter keeps employees whose
 * upper-cased "FIRST LAST" starts with the upper-cased constraint, so positions sent to the
 * listener index the filtered list, not the full one.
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

import com.obtezo.interfaces.OnClickCheckedListenerNew;
import com.obtezo.interfaces.OnClickSearchListener;
import com.obtezo.itimepunchplus.R;
import com.obtezo.itimepunchplus.databinding.RowEmployeeFilterBinding;
import com.obtezo.model.FilterEmployee;
import com.obtezo.global.Global;

import java.util.ArrayList;

public class LeaveEmployeeListAdapter extends BaseAdapter implements Filterable {

    /**
     * Static, and reassigned by each constructor, so it points at the list given to the latest
     * instance. Filtering never changes it.
     */
    public static ArrayList<FilterEmployee> datalist = new ArrayList<>();
    public static ArrayList<FilterEmployee> datalist1;
    /**
     * Created on the first getFilter call and reused afterwards.
     */
    ValueFilter valueFilter;
    /**
     * This class only ever sets it to 1, when a non-empty constraint is filtered.
     */
    int before_filter = 0;
    Context context;
    String from_push = "0";
    LayoutInflater mInflater;
    OnClickCheckedListenerNew onClickCheckedListener;
    OnClickSearchListener onClickSearchListener;
    ArrayList<FilterEmployee> datalist_filter;


    public LeaveEmployeeListAdapter(Context context, ArrayList<FilterEmployee> datalist) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // All three list fields start as the same object. A filtered list holds these same item
        // objects, so selection flags set while filtered remain after the filter is cleared.
        this.datalist1 = datalist;
        this.datalist = datalist1;
        datalist_filter = datalist1;

    }

    public LeaveEmployeeListAdapter(Context context, ArrayList<FilterEmployee> datalist, String from_push) {
        this.context = context;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        this.datalist1 = datalist;
        this.datalist = datalist1;
        datalist_filter = datalist1;
        this.from_push = from_push;
    }


    public void onClickCheckedListener(OnClickCheckedListenerNew onClickCheckedListener) {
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
    public Object getItem(int i) {
        return i;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {

        final RowEmployeeFilterBinding binding = (RowEmployeeFilterBinding) DataBindingUtil.inflate(mInflater, R.layout.row_employee_filter, viewGroup, false);
        final View v = binding.getRoot();

        // An empty first or last name is shown as it is.
        String first_capital = Global.capitalizeFirst(datalist1.get(position).getFirstname());
        String last_capital = Global.capitalizeFirst(datalist1.get(position).getLastname());
        binding.txtName.setText(first_capital + " " + last_capital);

        // The checked state is restored before the listener is attached, so it does not trigger
        // the selection logic.
        if (datalist1.get(position).getIs_selected().equals("true")) {
            binding.chName.setChecked(true);
        } else {
            binding.chName.setChecked(false);
        }


        binding.chName.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                Log.e("after_filter", "1");

                // The loops cover only datalist1, so while a filter is active, entries outside the
                // filtered list keep their flags.
                if (b) {
                    for (int j = 0; j < datalist1.size(); j++) {

                        if (j == position) {
                            datalist1.get(j).setIs_selected("true");
                        } else {
                            datalist1.get(j).setIs_selected("false");
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    for (int j = 0; j < datalist1.size(); j++) {
                        datalist1.get(j).setIs_selected("false");
                    }
                    notifyDataSetChanged();
                }

                // The position indexes datalist1, which may be filtered. The listener must be set
                // before any row is toggled.
                onClickCheckedListener.onClickCheckedListener(position);


            }
        });


        // Tapping the name reads the checkbox state without toggling it. Tapping a checked name
        // makes that row the only selection, and tapping an unchecked name clears every visible
        // selection.
        binding.txtName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("after_filter", "1");

                if (binding.chName.isChecked()) {
                    for (int j = 0; j < datalist1.size(); j++) {

                        if (j == position) {
                            datalist1.get(j).setIs_selected("true");
                        } else {
                            datalist1.get(j).setIs_selected("false");
                        }
                    }
                    notifyDataSetChanged();
                } else {
                    for (int j = 0; j < datalist1.size(); j++) {
                        datalist1.get(j).setIs_selected("false");
                    }
                    notifyDataSetChanged();
                }

                onClickCheckedListener.onClickCheckedListener(position);

            }
        });


        return v;
    }

    @Override
    public Filter getFilter() {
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
            // A null or empty constraint returns the full datalist_filter, which restores the
            // unfiltered list.
            if (constraint != null && constraint.length() > 0) {

                before_filter = 1;

                ArrayList<FilterEmployee> filterList = new ArrayList<>();

                for (int i = 0; i < datalist_filter.size(); i++) {

                    // For example, "Ann Lee" becomes "ANN LEE", which matches "ann l" but not
                    // "lee", since only prefixes count. A null first or last name would throw
                    // here.
                    String comban_name = datalist_filter.get(i).getFirstname().toUpperCase() + " " + datalist_filter.get(i).getLastname().toUpperCase();
                    String filter = constraint.toString().toUpperCase();

                    if (comban_name.startsWith(filter)) {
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
        protected void publishResults(CharSequence constraint, FilterResults results) {
            // getCount and getView read datalist1, so replacing it changes the visible rows after
            // the refresh. datalist_filter still holds the full list for the next filter.
            datalist1 = (ArrayList<FilterEmployee>) results.values;
            Log.e("size_list", datalist1.size() + "");

            notifyDataSetChanged();


        }
    }


}
