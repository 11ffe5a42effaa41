/*
 * Maps chart axis positions to text labels by using the position as an index into a string array,
 * so position 0 shows the first label, 1 the second, and so on.
 */
package com.obtezo.utils.Mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.Collection;

public class LabelFormatter implements IAxisValueFormatter {

    private String[] mValues = new String[] {};
    private int mValueCount = 0;

    public LabelFormatter() {
        // default constructor for convenience
    }

    public LabelFormatter(Collection<String> values) {
        if (values != null)
            setValues(values.toArray(new String[values.size()]));
    }

    public LabelFormatter(String[] values) {
        if (values != null)
            setValues(values);
    }

    @Override
    public String getFormattedValue(float value, AxisBase axis) {
        int valueInt = Math.round(value);

        // Only whole, in-range positions get a label; 2.0 gives mValues[2], while 2.5 rounds to 3
        // but truncates to 2, so it returns an empty string.
        if (valueInt < 0 || valueInt >= mValueCount || valueInt != (int) value)
            return "";

        return mValues[valueInt];
    }

    public String[] getValues() {
        return mValues;
    }

    public void setValues(String[] values) {
        if (values == null)
            values = new String[]{};

        this.mValues = values;
        this.mValueCount = values.length;
    }

}
