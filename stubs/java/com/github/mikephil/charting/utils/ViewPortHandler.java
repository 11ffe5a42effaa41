// Stand-in for MPAndroidChart 3.0.x, written from the project's callers: the chart's drawing
// area, which value formatters are handed; the callers don't use it.
package com.github.mikephil.charting.utils;

public class ViewPortHandler {
}
