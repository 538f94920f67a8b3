/*
 * Places every child's centre on an ellipse around the view's centre and turns the ellipse on each
 * frame while auto-scroll is on, driven by Choreographer frame callbacks. doFrame advances the
 * shared angle by elapsed time at the slow or fast rate and calls placeChildren, which onLayout
 * also calls. Children lower on the ellipse are drawn bigger, more opaque and raised in Z.
 */
package com.dornera.app.widget.rolling;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Choreographer;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The floating avatar balls of the match screen: the children sit on an ellipse that turns
 * slowly (the front ones larger and on top); setSpeed(true) turns it fast while a match is being
 * searched. Auto-scroll starts and stops the turning.
 */
public class BallViewGroup extends FrameLayout implements Choreographer.FrameCallback {

    private static final float SLOW_DEGREES_PER_SECOND = 12f;
    private static final float FAST_DEGREES_PER_SECOND = 120f;

    private float angle;
    private boolean autoScroll;
    private boolean fast;
    private long lastFrameNanos;

    public BallViewGroup(Context context) {
        this(context, null);
    }

    public BallViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        setClipChildren(false);
    }

    public void setAutoScroll(boolean autoScroll) {
        if (this.autoScroll == autoScroll) {
            return;
        }
        this.autoScroll = autoScroll;
        // Removing first keeps at most one callback queued; turning off just stops the repost.
        Choreographer.getInstance().removeFrameCallback(this);
        if (autoScroll) {
            // Zero marks the first frame, which only records its time, so time spent paused
            // doesn't jump the angle.
            lastFrameNanos = 0;
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    public void setSpeed(boolean fast) {
        this.fast = fast;
    }

    @Override
    public void doFrame(long frameTimeNanos) {
        if (lastFrameNanos != 0) {
            // At 60 fps each frame adds about 0.2 degrees slowly or 2 degrees fast; the modulo
            // keeps the angle below 360.
            float seconds = (frameTimeNanos - lastFrameNanos) / 1e9f;
            angle = (angle + seconds * (fast ? FAST_DEGREES_PER_SECOND : SLOW_DEGREES_PER_SECOND)) % 360f;
        }
        lastFrameNanos = frameTimeNanos;
        placeChildren();
        if (autoScroll) {
            Choreographer.getInstance().postFrameCallback(this);
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        placeChildren();
    }

    private void placeChildren() {
        int count = getChildCount();
        if (count == 0 || getWidth() == 0) {
            return;
        }
        float radiusX = getWidth() / 2f * 0.7f;
        float radiusY = getHeight() / 2f * 0.35f;
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            double rad = Math.toRadians(angle + 360f * i / count);
            // Depth goes from 0 at the top of the ellipse to 1 at the bottom, since sin is
            // positive downward in view coordinates; scale runs from 0.6 to 1 and alpha from 0.5
            // to 1 with it.
            float depth = (float) ((Math.sin(rad) + 1) / 2);
            float scale = 0.6f + 0.4f * depth;
            // Subtracting the child's laid-out left and top turns the target centre into a
            // translation, whatever gravity placed the child.
            child.setTranslationX((float) (getWidth() / 2f + radiusX * Math.cos(rad) - child.getWidth() / 2f - child.getLeft()));
            child.setTranslationY((float) (getHeight() / 2f + radiusY * Math.sin(rad) - child.getHeight() / 2f - child.getTop()));
            child.setScaleX(scale);
            child.setScaleY(scale);
            child.setTranslationZ(depth * 10f);
            child.setAlpha(0.5f + 0.5f * depth);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        Choreographer.getInstance().removeFrameCallback(this);
        super.onDetachedFromWindow();
    }
}
