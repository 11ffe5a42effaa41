// Stand-in for MPAndroidChart 3.0.x, written from the project's callers: a set of bars as the
// chart data holds it.
package com.github.mikephil.charting.interfaces.datasets;

import com.github.mikephil.charting.data.BarEntry;

public interface IBarDataSet {
    int getEntryCount();

    BarEntry getEntryForIndex(int index);
}
