// Stand-in for MPAndroidChart 3.0.x, written from the project's callers: the legend's settings.
package com.github.mikephil.charting.components;

public class Legend {

    /**
     * These enums hold only the values the callers use, while the library's enums have more.
     */
    public enum LegendHorizontalAlignment { CENTER }

    public enum LegendVerticalAlignment { BOTTOM }

    public enum LegendOrientation { HORIZONTAL }

    private LegendHorizontalAlignment horizontalAlignment;
    private LegendVerticalAlignment verticalAlignment;
    private LegendOrientation orientation;
    private float formSize = 8f;

    public void setHorizontalAlignment(LegendHorizontalAlignment alignment) {
        horizontalAlignment = alignment;
    }

    public void setVerticalAlignment(LegendVerticalAlignment alignment) {
        verticalAlignment = alignment;
    }

    public void setOrientation(LegendOrientation orientation) {
        this.orientation = orientation;
    }

    public void setFormSize(float size) {
        formSize = size;
    }
}
