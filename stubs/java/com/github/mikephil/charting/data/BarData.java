// Stand-in for MPAndroidChart 3.0.x, written from the project's callers: the data sets a bar
// chart shows, with the bar width and value text size.
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

public class BarData {

    private final List<IBarDataSet> dataSets;
    private float barWidth = 0.85f, valueTextSize;

    public BarData(List<IBarDataSet> dataSets) {
        this.dataSets = dataSets;
    }

    public int getDataSetCount() {
        return dataSets.size();
    }

    public IBarDataSet getDataSetByIndex(int index) {
        return dataSets.get(index);
    }

    /** Nothing is computed from the entries ahead of time, so there is nothing to recompute. */
    public void notifyDataChanged() {
    }

    public void setBarWidth(float width) {
        barWidth = width;
    }

    public void setValueTextSize(float size) {
        valueTextSize = size;
    }
}
