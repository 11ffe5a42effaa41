/*
 * Draws one dot per page of a ViewPager, centred in this view, with a filled dark dot for the
 * current page and outlined light dots for the others. setViewPager registers this view as the
 * pager's page listener. onPageSelected updates current and redraws. Until a pager with an adapter
 * is set, onDraw draws nothing.
 */
package com.obtezo.pagerfiles;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

/**
 * A row of dots under a ViewPager, one per page; the current page's dot is filled.
 */
public class CirclePageIndicator extends View implements ViewPager.OnPageChangeListener {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private ViewPager viewPager;
    private int current;

    public CirclePageIndicator(Context context) {
        super(context);
    }

    public CirclePageIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setViewPager(ViewPager view) {
        // Detaches from the previous pager first so a page change on the old pager can no longer
        // move the dot.
        if (viewPager != null) viewPager.removeOnPageChangeListener(this);
        viewPager = view;
        // view must not be null, since the listener is added to it right away.
        viewPager.addOnPageChangeListener(this);
        // Starts from the pager's current page, because no selection event arrives for a page that
        // was already shown.
        current = viewPager.getCurrentItem();
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (viewPager == null || viewPager.getAdapter() == null) return;
        int count = viewPager.getAdapter().getCount();
        // The radius is 4dp and the spacing 12dp from centre to centre; at density 2 that is 8px
        // and 24px.
        float radius = getResources().getDisplayMetrics().density * 4;
        float spacing = radius * 3;
        // Centres the row: with 3 pages, a 24px spacing and a width of 200, startX is 100 - 2*24/2
        // = 76, so the dots sit at 76, 100 and 124.
        float startX = getWidth() / 2f - (count - 1) * spacing / 2f;
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == current ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(i == current ? Color.DKGRAY : Color.LTGRAY);
            canvas.drawCircle(startX + i * spacing, getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // Only the selection is tracked; onPageScrolled ignores partial swipes, so the dot jumps
        // when the page settles.
        current = position;
        invalidate();
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
