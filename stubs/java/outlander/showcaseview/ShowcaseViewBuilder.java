// Stand-in for ShowcaseView's ShowcaseViewBuilder, written from the project's callers: an overlay
// over the whole activity in the given colour, with a hole around the target view (shape 0 a
// circle, any other a rectangle) and the custom views (the tour's text and buttons) on top. It
// takes every touch; hide() takes it away, as does a touch outside its views when set so.
package outlander.showcaseview;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class ShowcaseViewBuilder extends FrameLayout {

    private final Activity activity;
    private final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private View targetView;
    private int overlayColor = 0xB2000000;
    private int shape;
    private float showcaseMargin, drawableLeftMargin;
    private boolean hideOnTouchOutside;

    private ShowcaseViewBuilder(Activity activity) {
        super(activity);
        this.activity = activity;
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    public static ShowcaseViewBuilder init(Activity activity) {
        return new ShowcaseViewBuilder(activity);
    }

    public ShowcaseViewBuilder setTargetView(View view) {
        targetView = view;
        return this;
    }

    public ShowcaseViewBuilder setBackgroundOverlayColor(int color) {
        overlayColor = color;
        return this;
    }

    public ShowcaseViewBuilder setShowcaseShape(int shape) {
        this.shape = shape;
        return this;
    }

    public ShowcaseViewBuilder setHideOnTouchOutside(boolean hide) {
        hideOnTouchOutside = hide;
        return this;
    }

    /** Space between the target and the edge of its hole, in pixels. */
    public ShowcaseViewBuilder setShowcaseMargin(float margin) {
        showcaseMargin = margin;
        return this;
    }

    /** Margin of the showcase's drawable; no caller gives a drawable, so it places nothing. */
    public ShowcaseViewBuilder setDrawableLeftMargin(float margin) {
        drawableLeftMargin = margin;
        return this;
    }

    /** Adds the layout over the whole overlay. */
    public ShowcaseViewBuilder addCustomView(int layoutId) {
        addView(LayoutInflater.from(activity).inflate(layoutId, this, false),
                new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        return this;
    }

    /** Adds the layout at its natural size, placed by gravity and margins in pixels. */
    public ShowcaseViewBuilder addCustomView(int layoutId, int gravity, float leftMargin, float topMargin, float rightMargin, float bottomMargin) {
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, gravity);
        params.setMargins((int) leftMargin, (int) topMargin, (int) rightMargin, (int) bottomMargin);
        addView(LayoutInflater.from(activity).inflate(layoutId, this, false), params);
        return this;
    }

    /** The listener for a view in the custom views. */
    public void setClickListenerOnView(int id, View.OnClickListener listener) {
        findViewById(id).setOnClickListener(listener);
    }

    public void show() {
        if (getParent() == null)
            ((ViewGroup) activity.getWindow().getDecorView()).addView(this,
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void hide() {
        if (getParent() != null)
            ((ViewGroup) getParent()).removeView(this);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (hideOnTouchOutside && event.getActionMasked() == MotionEvent.ACTION_UP)
            hide();
        return true;
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        int layer = canvas.saveLayer(0, 0, getWidth(), getHeight(), null);
        canvas.drawColor(overlayColor);
        if (targetView != null) {
            int[] target = new int[2], self = new int[2];
            targetView.getLocationInWindow(target);
            getLocationInWindow(self);
            float left = target[0] - self[0] - showcaseMargin, top = target[1] - self[1] - showcaseMargin;
            float right = left + targetView.getWidth() + 2 * showcaseMargin;
            float bottom = top + targetView.getHeight() + 2 * showcaseMargin;
            if (shape == 0)
                canvas.drawCircle((left + right) / 2, (top + bottom) / 2, Math.max(right - left, bottom - top) / 2, clearPaint);
            else
                canvas.drawRect(left, top, right, bottom, clearPaint);
        }
        canvas.restoreToCount(layer);
        super.dispatchDraw(canvas);
    }
}
