// Stand-in for MPAndroidChart 3.0.x, written from the project's callers: a point, used for a
// marker's offset.
package com.github.mikephil.charting.utils;

public class MPPointF {

    public float x, y;

    public MPPointF(float x, float y) {
        this.x = x;
        this.y = y;
    }
}
