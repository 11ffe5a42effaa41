// Stand-in for MPAndroidChart 3.0.x, written from the project's callers: a marker is a view
// inflated from a layout, refreshed with the entry it marks; subclasses give its offset.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

public class MarkerView extends RelativeLayout {

    private BarChart chart;

    public MarkerView(Context context, int layoutResource) {
        super(context);
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    public void setChartView(BarChart chart) {
        this.chart = chart;
    }

    public MPPointF getOffset() {
        return new MPPointF(0, 0);
    }

    /** Lays the marker out again for the content its subclass has just set. */
    public void refreshContent(Entry e, Highlight highlight) {
        int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        measure(unspecified, unspecified);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
