/*
 * Builds a two-level list of clock entries with RecyclerView. Each outer row is one section: its
 * title comes from sectionNames and its entries come from dataWithSections, both looked up by
 * section index. Each outer row gets a nested vertical RecyclerView driven by a new
 * ClockInOutCustomChildAdapter. The adapter hands the same ClockInOutOperations callback to every
 * child adapter, so deletions made in any section reach one receiver.
 */
package com.obtezo.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.obtezo.itimepunchplus.ClockInOutOperations;
import com.obtezo.itimepunchplus.R;

import java.util.ArrayList;
import java.util.HashMap;

public class ClockInOutCustomAdapter extends RecyclerView.Adapter<ClockInOutCustomAdapter.ProductViewHolder> {


    Context context;
    /**
     * Static, so every instance shares it, and each constructor call replaces it with the map it
     * was given.
     */
    public static HashMap<Object, ArrayList<Object>> dataWithSections = new HashMap<>();
    /**
     * Looked up with the autoboxed int position, so its keys must be Integer section indices 0, 1,
     * 2 and so on.
     */
    HashMap<Object, Object> sectionNames = new HashMap<>();
    ClockInOutCustomChildAdapter clockInOutCustomChildAdapter;
    ClockInOutOperations operations;

    public ClockInOutCustomAdapter(Context ctx, HashMap<Object, Object> sectionNames, HashMap<Object, ArrayList<Object>> dataWithSections, ClockInOutOperations operations) {
        this.context = ctx;
        this.sectionNames = sectionNames;
        this.dataWithSections = dataWithSections;
        this.operations = operations;
    }

    @NonNull
    @Override
    public ProductViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View view = LayoutInflater.from(context).inflate(R.layout.custom_clock_in_out_main_new, null);
        ProductViewHolder holder = new ProductViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ProductViewHolder holder, int position) {

        // Concatenating with "" turns the stored value into text whatever its type.
        holder.tvHeader.setText("" + sectionNames.get(position));
        // A new child adapter is built on every bind. The field keeps only the most recently bound
        // one.
        clockInOutCustomChildAdapter = new ClockInOutCustomChildAdapter(context, dataWithSections.get(position));
        // the child adapter reports deletions through the same callback
        clockInOutCustomChildAdapter.operations = operations;
        // Each inner RecyclerView needs its own layout manager, because one LayoutManager instance
        // cannot be attached to two RecyclerViews.
        holder.rvInnerData.setLayoutManager(new LinearLayoutManager(context, RecyclerView.VERTICAL, false));
        holder.rvInnerData.setItemAnimator(new DefaultItemAnimator());
        holder.rvInnerData.setAdapter(clockInOutCustomChildAdapter);

    }

    @Override
    public int getItemCount() {
        // The section count comes from sectionNames, so dataWithSections must hold an entry under
        // every index below this count.
        return sectionNames.size();
    }

    /**
     * Only tvHeader and rvInnerData are looked up from the inflated layout.
     */
    class ProductViewHolder extends RecyclerView.ViewHolder {
        TextView textViewRating, textViewPrice, tvOuttime, tvHeader;
        ImageView imageView;
        RecyclerView rvInnerData;

        public ProductViewHolder(View itemView) {
            super(itemView);

            tvHeader = itemView.findViewById(R.id.tvHeader);
            rvInnerData = itemView.findViewById(R.id.rvInnerData);


        }
    }
}
