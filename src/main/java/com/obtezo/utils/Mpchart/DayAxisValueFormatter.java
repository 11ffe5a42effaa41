package com.obtezo.utils.Mpchart;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Names a bar of the chart by its x index: the employee at that index of the page, "" outside
 * it.
 */
public class DayAxisValueFormatter implements IAxisValueFormatter {
    private final String[] names;

    public DayAxisValueFormatter(BarChart chart, String[] names) {
        this.names = names;
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int index = Math.round(value);
        return index >= 0 && index < names.length ? names[index] : "";
    }
}
