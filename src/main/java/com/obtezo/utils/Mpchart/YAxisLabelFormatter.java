package com.obtezo.utils.Mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

/**
 * Custom Y-Axis label formatter to turn the float into a Size string (e.g. 10k)
 */
public class YAxisLabelFormatter implements IAxisValueFormatter {

	@Override
	public String getFormattedValue(float value, AxisBase axis) {

		int valueInt = (int) value;

		String suffix = "k";
		int divideBy = 1000;

		// Values from 1000 up are shown in truncated thousands: 1999 gives "1k", 999 gives "999".
		if (valueInt >= 1000) {
			return valueInt / divideBy + suffix;
		} else {
			return "" + valueInt;
		}
	}
}
