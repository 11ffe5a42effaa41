// Stand-in for MPAndroidChart 3.0.x, written from the project's callers: the chart's description text.
package com.github.mikephil.charting.components;

public class Description {

    private String text = "Description Label";

    public void setText(String text) {
        this.text = text;
    }
}
