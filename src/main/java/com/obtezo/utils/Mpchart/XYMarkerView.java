/*
 * Draws the chart popup for a highlighted bar. The entry's x value becomes a label through the
 * formatter handed in, and its y value becomes a whole-dollar earning line under it. The offset
 * centres the popup above the bar.
 */
package com.obtezo.utils.Mpchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obtezo.itimepunchplus.R;

/**
 * Marker of the daily earning chart: the employee's name and the day's earning, in the layout of
 * XYMarkerView_hours.
 */
@SuppressLint("ViewConstructor")
public class XYMarkerView extends MarkerView {

    private IAxisValueFormatter xAxisValueFormatter;
    private TextView tvContent;
    private TextView tvContent_new;
    LinearLayout layout;

    /**
     * Inflates custom_marker_view_hours once; the three views found here are reused for every
     * highlight.
     */
    public XYMarkerView(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view_hours);
        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent_new = (TextView) findViewById(R.id.tvContent_new);
        layout = (LinearLayout) findViewById(R.id.layout);
    }

    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        // Passes null for the axis, so this relies on the formatter not using that argument.
        tvContent.setText(xAxisValueFormatter.getFormattedValue(e.getX(), null));
        tvContent.setVisibility(View.VISIBLE);
        // The int cast drops the fraction, so a y of 79.9 shows as "Earning: $79".
        tvContent_new.setText("Earning: $" + (int) e.getY());
        tvContent_new.setVisibility(View.VISIBLE);
        layout.setVisibility(View.VISIBLE);
        // Runs after the texts are set, because the base call measures and lays out the marker
        // around its new content.
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // A 200 by 80 marker gets the offset (-100, -80), which puts its bottom centre on the
        // point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
