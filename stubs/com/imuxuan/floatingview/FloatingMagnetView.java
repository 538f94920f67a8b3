// Stand-in for FloatingView (com.imuxuan.floatingview.FloatingMagnetView), which the registry does
// not serve: a frame the user can drag around its parent; when let go it slides to the nearer side
// edge. A tap without dragging still reaches the children's click listeners.
package com.imuxuan.floatingview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class FloatingMagnetView extends FrameLayout {
    private float mDownRawX;
    private float mDownRawY;
    private float mStartX;
    private float mStartY;
    private boolean mDragging;
    private final int mTouchSlop;

    public FloatingMagnetView(Context context) {
        this(context, null);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FloatingMagnetView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        track(ev);
        return mDragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    private void track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                mDownRawX = ev.getRawX();
                mDownRawY = ev.getRawY();
                mStartX = getX();
                mStartY = getY();
                mDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getRawX() - mDownRawX;
                float dy = ev.getRawY() - mDownRawY;
                if (!mDragging && Math.hypot(dx, dy) > mTouchSlop) {
                    mDragging = true;
                }
                if (mDragging) {
                    setX(clamp(mStartX + dx, 0, parentWidth() - getWidth()));
                    setY(clamp(mStartY + dy, 0, parentHeight() - getHeight()));
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (mDragging) {
                    moveToEdge();
                }
                mDragging = false;
                break;
            default:
                break;
        }
    }

    /** Slides to the left or right edge of the parent, whichever is nearer. */
    public void moveToEdge() {
        int parentWidth = parentWidth();
        if (parentWidth <= 0) {
            return;
        }
        float targetX = getX() + getWidth() / 2f < parentWidth / 2f ? 0 : parentWidth - getWidth();
        animate().x(targetX).setDuration(200).start();
    }

    private int parentWidth() {
        return getParent() instanceof View ? ((View) getParent()).getWidth() : 0;
    }

    private int parentHeight() {
        return getParent() instanceof View ? ((View) getParent()).getHeight() : 0;
    }

    private static float clamp(float value, float min, float max) {
        if (max < min) {
            return min;
        }
        return Math.max(min, Math.min(max, value));
    }
}
