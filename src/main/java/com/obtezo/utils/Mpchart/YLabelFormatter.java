package com.obtezo.utils.Mpchart;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

/**
 * Custom value label formatter that shows the plain float value.
 */
public class YLabelFormatter implements IValueFormatter {

	@Override
	public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {

		// Uses Float's default text form, so 5 shows as "5.0" and very large values use exponent
		// notation.
		return "" + value;
	}
}
