package com.obtezo.adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.obtezo.itimepunchplus.R;
import com.obtezo.model.Country;

import java.util.ArrayList;
import java.util.Locale;

/**
 * A custom {@link ArrayAdapter} used to populate the list of countries.
 */
public class CountryAdapter extends ArrayAdapter<Country> {

    /** Private LayoutInflater instance that is used to inflate the layout for 
     * each row. */
    private LayoutInflater mLayoutInflater;

    /**
     * countries is filled in getView and getDropDownView as rows are bound, and by filter with
     * all the rows while no search has narrowed them; filter searches this list. countries_temp
     * receives the matches, which the adapter then shows.
     */
    ArrayList<Country> countries = new ArrayList<>();
    ArrayList<Country> countries_temp = new ArrayList<>();

    /**
     * Only the exact value "gone" hides viewMain in the selected view. Any other string shows it.
     */
    String viewVisible="gone";

    /** 
     * Sole constructor. Creates a {@link LayoutInflater} instance for later 
     * usage during the lifetime of this {@link ArrayAdapter}.
     */
    public CountryAdapter(Context context,String view_visible) {
        // Resource id 0 because both views inflate their own layouts.
        super(context, 0);
        mLayoutInflater = LayoutInflater.from(context);

        viewVisible = view_visible;
    }
    
    /**
     * Drop-down rows use custom_country_item, which has no viewMain. The closed spinner uses
     * custom_country_item_selected.
     */
    @Override
    public View getDropDownView(final int position, View convertView,
            final ViewGroup parent) {
        
        ViewHolder holder = null;
        
        if (convertView == null) {
            final View view = mLayoutInflater.inflate(
                    R.layout.custom_country_item, parent, false);

            holder = new ViewHolder();
            holder.mNameView = (TextView) view.findViewById(R.id.country_name);
            holder.mCodeView = (TextView) view.findViewById(R.id.country_code);
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        
        final Country country = getItem(position);
        if (!countries.contains(country)) {
            countries.add(country);
        }
        // A null item leaves a recycled row showing its previous text.
        if (country != null) {
            holder.mNameView.setText(country.getName());
            holder.mCodeView.setText(country.getCountryCodeStr());
        }
        return (convertView);
    }


    @Override
    public View getView(final int position, View convertView,
            final ViewGroup parent) {

        ViewHolder holder = null;
        
        if (convertView == null) {
            final View view = mLayoutInflater.inflate(
                    R.layout.custom_country_item_selected, parent, false);

            holder = new ViewHolder();
            holder.viewMain = view.findViewById(R.id.viewMain);
            holder.mNameView = (TextView) view.findViewById(R.id.country_name);
            holder.mCodeView = (TextView) view.findViewById(R.id.country_code);
            // Visibility is set only when the view is first inflated. Recycled views keep what
            // they got then.
            if(viewVisible.equals("gone")){
                holder.viewMain.setVisibility(View.GONE);
            }else {
                holder.viewMain.setVisibility(View.VISIBLE);
            }
            view.setTag(holder);
            convertView = view;
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final Country country = getItem(position);
        if (!countries.contains(country)) {
            countries.add(country);
        }
        if (country != null) {
            holder.mNameView.setText(country.getName());
            holder.mCodeView.setText(country.getCountryCodeStr());
        }


        return (convertView);
    }
    
    private static class ViewHolder {
        public TextView mNameView;
        public TextView mCodeView;
        public View viewMain;
    }



    // Shows only the countries whose name contains the given text
    public void filter(String charText) {
        // Until a search has narrowed the rows, they are the whole list, in order.
        if (getCount() >= countries.size()) {
            countries.clear();
            for (int i = 0; i < getCount(); i++) {
                countries.add(getItem(i));
            }
        }
        // Both sides are lower-cased with the default locale, so "fra" matches "France".
        charText = charText.toLowerCase(Locale.getDefault());
        countries_temp.clear();
        Log.e("TestData", "0000  " + countries.size());
        // Empty text copies every collected country into countries_temp.
        if (charText.length() == 0) {
            countries_temp.addAll(countries);
        } else {
            for (Country wp : countries) {
                if (wp.getName().toLowerCase(Locale.getDefault()).contains(charText)) {
                    countries_temp.add(wp);
                }
            }
            Log.e("TestData", "111  " + countries_temp.size());


        }
        clear();
        addAll(countries_temp);
        notifyDataSetChanged();
    }

}
