// Stand-in for AndroidSwipeLayout's SwipeLayout, written from the project's callers. As in the
// library's layouts, the last child is the surface and the children before it are the bottom
// views (the row's buttons) behind its right edge. A swipe to the left slides the surface aside
// to show them, a swipe to the right or close() covers them again.
package com.daimajia.swipe;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SwipeLayout extends FrameLayout {

    private final int touchSlop;
    private boolean swipeEnabled = true;
    private boolean dragging;
    private float downX, downY;

    public SwipeLayout(Context context) {
        this(context, null);
    }

    public SwipeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setSwipeEnabled(boolean enabled) {
        swipeEnabled = enabled;
    }

    /** Slides the surface left by the widest bottom view's width. */
    public void open(boolean smooth) {
        int width = 0;
        for (int i = 0; i < getChildCount() - 1; i++)
            width = Math.max(width, getChildAt(i).getWidth());
        slide(-width, smooth);
    }

    public void close(boolean smooth) {
        slide(0, smooth);
    }

    private void slide(float x, boolean smooth) {
        if (getChildCount() == 0)
            return;
        View surface = getChildAt(getChildCount() - 1);
        if (smooth)
            surface.animate().translationX(x);
        else
            surface.setTranslationX(x);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return swipeEnabled;
    }

    /** Follows a gesture; once it moves sideways past the touch slop it is a swipe. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                if (swipeEnabled && !dragging && Math.abs(dx) > touchSlop && Math.abs(dx) > Math.abs(ev.getY() - downY)) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    if (ev.getX() < downX)
                        open(true);
                    else
                        close(true);
                }
                dragging = false;
                break;
        }
        return dragging;
    }
}
