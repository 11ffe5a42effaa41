// Stand-in for MPAndroidChart 3.0.x, written from the project's callers: a y axis's settings.
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {

    public enum YAxisLabelPosition { OUTSIDE_CHART }

    private YAxisLabelPosition position;
    private boolean drawZeroLine, startAtZero;
    private float spaceTop = 10f;

    public void setPosition(YAxisLabelPosition position) {
        this.position = position;
    }

    public void setDrawZeroLine(boolean enabled) {
        drawZeroLine = enabled;
    }

    /** Space above the highest value, in percent of the range. */
    public void setSpaceTop(float percent) {
        spaceTop = percent;
    }

    public void setStartAtZero(boolean startAtZero) {
        this.startAtZero = startAtZero;
    }
}
