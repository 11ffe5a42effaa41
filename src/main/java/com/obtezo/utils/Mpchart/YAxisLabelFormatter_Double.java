package com.obtezo.utils.Mpchart;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.text.DecimalFormat;

/**
 * Custom Y-Axis label formatter that shows the float with one decimal place.
 */
public class YAxisLabelFormatter_Double implements IAxisValueFormatter {
	private DecimalFormat format;

	@Override
	public String getFormattedValue(float value, AxisBase axis) {
		format=new DecimalFormat("###.0");
		// Rounds to one decimal place, e.g. 3.14159 gives "3.1"; the separator follows the default
		// locale.
		return String.format("%.1f", value);
	}
}
