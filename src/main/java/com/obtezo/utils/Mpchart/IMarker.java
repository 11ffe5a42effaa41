package com.obtezo.utils.Mpchart;

import android.graphics.Canvas;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;

/**
 * Interface that allows custom drawings to be added to the graph (e.g. markers on line
 * chart). If you want to provide a custom view for your marker, derive from the
 * MarkerView class. If you want to provide a completely custom marker or one based on an
 * image please implement this interface.
 */
public interface IMarker {

    /**
     * @return The desired (general) offset you wish the IMarker to have on the x- and y-axis.
     * By returning x: -(width / 2) you will center the IMarker horizontally.
     * By returning y: -(height / 2) you will center the IMarker vertically.
     */
     MPPointF getOffset();

    /**
     * @return The custom offset depending on a specific position.
     * In case there is not enough space for the whole marker to be rendered on-chart, a custom offset can be provided for the specified position.
     */
     MPPointF getOffsetForDrawingAtPoint(float posX, float posY);

    /**
     * This method enables a specified custom IMarker to update it's content every time the IMarker is redrawn
     * according to the data entry that was selected.
     * @param e The data entry that is currently selected.
     * @param highlight The highlight object contains information about the highlighted value such as it's
     * dataset-index, the selected range or stack-index (only stacked bar entries).
     */
     void refreshContent(Entry e, Highlight highlight);

    /**
     * Draws the IMarker on the given position on the screen with the given Canvas object.
     * @param canvas
     * @param posX
     * @param posY
     */
     void draw(Canvas canvas, float posX, float posY);
}
