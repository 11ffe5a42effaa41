/*
 * Popup marker for a chart of hours: when an entry is selected it fills two text lines from that
 * entry, showing its attached data object as the last punch-in time and its y value as whole
 * hours, then sits centred above the touched point.
 */
package com.obtezo.utils.Mpchart;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.utils.MPPointF;
import com.obtezo.itimepunchplus.R;

import java.text.DecimalFormat;

/**
 * Custom implementation of the MarkerView.
 */
@SuppressLint("ViewConstructor")
public class XYMarkerView_hours extends MarkerView {

    private IAxisValueFormatter xAxisValueFormatter;

    private TextView tvContent;
    private TextView tvContent_new;
    LinearLayout layout;

    private DecimalFormat format;

    public XYMarkerView_hours(Context context, IAxisValueFormatter xAxisValueFormatter) {
        super(context, R.layout.custom_marker_view_hours);

        this.xAxisValueFormatter = xAxisValueFormatter;
        tvContent = (TextView) findViewById(R.id.tvContent);
        tvContent_new = (TextView) findViewById(R.id.tvContent_new);
        layout = (LinearLayout) findViewById(R.id.layout);
        format = new DecimalFormat("###.0");
    }

    // runs every time the MarkerView is redrawn, can be used to update the
    // content (user-interface)
    @Override
    public void refreshContent(Entry e, Highlight highlight) {
        float xValue = e.getX();

        // The entry must carry a data object, since its toString result is shown directly.
        tvContent.setText("Last Punched In Time: "+e.getData().toString());
        tvContent.setVisibility(View.VISIBLE);

        // The cast truncates, so a y of 7.9 is shown as "Hours: 7".
        tvContent_new.setText("Hours: "+(int)e.getY());
        tvContent_new.setVisibility(View.VISIBLE);

        layout.setVisibility(View.VISIBLE);

        // this will perform necessary layouting
        super.refreshContent(e, highlight);
    }

    @Override
    public MPPointF getOffset() {
        // Integer division of the view size; for a 200 by 80 marker this gives (-100, -80),
        // centring it horizontally with its bottom edge on the point.
        return new MPPointF(-(getWidth() / 2), -getHeight());
    }
}
