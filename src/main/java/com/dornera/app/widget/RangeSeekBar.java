/*
 * Draws a track with the chosen range highlighted between two circular thumbs, and turns touches
 * into whole marks. Marks map linearly to x between one thumb radius in from each edge; the radius
 * is a third of the view height. markAt inverts xOf, then rounds and clamps the result. The two
 * CircleIndicator objects are created once, so the listener always gets the same objects and reads
 * their current marks. setPos and dragging both keep low at or below high.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * A two-thumb range bar over the marks MIN_MARK..MAX_MARK (ages). Each thumb (CircleIndicator)
 * sits on a mark; dragging moves the nearer thumb, and the listener hears both thumbs when a
 * drag ends.
 */
public class RangeSeekBar extends View {

    /**
     * The bar spans 42 steps, from 18 to 60 inclusive.
     */
    public static final int MIN_MARK = 18;
    public static final int MAX_MARK = 60;

    public interface OnSeekFinishListener {
        void seekPos(CircleIndicator low, CircleIndicator high);
    }

    /**
     * A place on the bar: its mark.
     */
    public static class Point {
        /**
         * Not final: RangeSeekBar writes this field directly in setPos and while dragging.
         */
        private int mark;

        Point(int mark) {
            this.mark = mark;
        }

        public int getMark() {
            return mark;
        }
    }

    /**
     * One thumb of the bar and the point it stands on.
     */
    public static class CircleIndicator {
        private final Point point;

        CircleIndicator(int mark) {
            point = new Point(mark);
        }

        public Point getPoint() {
            return point;
        }
    }

    /**
     * The thumbs start at the full range, 18 to 60.
     */
    private final CircleIndicator low = new CircleIndicator(MIN_MARK);
    private final CircleIndicator high = new CircleIndicator(MAX_MARK);
    private final Paint trackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint rangePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint thumbPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnSeekFinishListener listener;
    /**
     * The thumb moved by the current gesture; null between gestures, and while the thumbs share a
     * mark and the drag direction is not yet known.
     */
    private CircleIndicator dragging;

    public RangeSeekBar(Context context) {
        this(context, null);
    }

    public RangeSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = getResources().getDisplayMetrics().density;
        trackPaint.setColor(0xffe4e7ed);
        trackPaint.setStrokeWidth(4 * density);
        trackPaint.setStrokeCap(Paint.Cap.ROUND);
        rangePaint.setColor(0xffff4d79);
        rangePaint.setStrokeWidth(4 * density);
        rangePaint.setStrokeCap(Paint.Cap.ROUND);
        thumbPaint.setColor(Color.WHITE);
        thumbPaint.setShadowLayer(2 * density, 0, density, 0x33000000);
        // Many Android versions draw a paint's shadow layer on shapes only in software rendering,
        // so the thumb shadows need this software layer.
        setLayerType(LAYER_TYPE_SOFTWARE, null);
    }

    public void setListener(OnSeekFinishListener listener) {
        this.listener = listener;
    }

    /**
     * Puts the thumbs on the given marks (clamped to the bar, low never above high).
     */
    public void setPos(int lowMark, int highMark) {
        // setPos(10, 70) gives 18 and 60. setPos(30, 20) gives 30 and 30, because high is raised
        // to match low.
        low.point.mark = clamp(lowMark);
        high.point.mark = Math.max(low.point.mark, clamp(highMark));
        invalidate();
    }

    private static int clamp(int mark) {
        return Math.max(MIN_MARK, Math.min(MAX_MARK, mark));
    }

    private float radius() {
        return getHeight() / 3f;
    }

    private float xOf(int mark) {
        float left = radius();
        float width = getWidth() - 2 * radius();
        // Mark 39 is (39-18)/42 = 0.5 of the way, so its x is the radius plus half of the usable
        // width.
        return left + width * (mark - MIN_MARK) / (float) (MAX_MARK - MIN_MARK);
    }

    private int markAt(float x) {
        float width = getWidth() - 2 * radius();
        // x equal to the radius gives 18, and x equal to getWidth() minus the radius gives 60. A
        // touch beyond either end clamps to that end.
        return clamp(Math.round(MIN_MARK + (x - radius()) / width * (MAX_MARK - MIN_MARK)));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cy = getHeight() / 2f;
        canvas.drawLine(xOf(MIN_MARK), cy, xOf(MAX_MARK), cy, trackPaint);
        canvas.drawLine(xOf(low.point.mark), cy, xOf(high.point.mark), cy, rangePaint);
        canvas.drawCircle(xOf(low.point.mark), cy, radius(), thumbPaint);
        canvas.drawCircle(xOf(high.point.mark), cy, radius(), thumbPaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int mark = markAt(event.getX());
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The nearer thumb is picked, and ties go to low. With low 25 and high 40, a touch
                // at 32 is 7 from low and 8 from high, so low moves. When both thumbs share a
                // mark, the choice waits for the move branch.
                dragging = low.point.mark == high.point.mark ? null
                        : Math.abs(mark - low.point.mark) <= Math.abs(mark - high.point.mark) ? low : high;
                // Keeps the parent from taking over the gesture, for example a scrolling container
                // on a sideways drag.
                getParent().requestDisallowInterceptTouchEvent(true);
                // fall through
            case MotionEvent.ACTION_MOVE:
                // While the thumbs coincide, the side decides: left of them moves low, right moves
                // high, and on the mark itself nothing moves yet.
                if (dragging == null && low.point.mark == high.point.mark) {
                    dragging = mark < low.point.mark ? low : mark > high.point.mark ? high : null;
                }
                // Each thumb stops at the other one, which keeps low at or below high during a
                // drag.
                if (dragging == low) {
                    low.point.mark = Math.min(mark, high.point.mark);
                } else if (dragging == high) {
                    high.point.mark = Math.max(mark, low.point.mark);
                }
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // The listener hears both thumbs on every lift or cancel, even when nothing moved.
                dragging = null;
                if (listener != null) {
                    listener.seekPos(low, high);
                }
                return true;
            default:
                // Other actions, such as a second pointer, go to View's default handling.
                return super.onTouchEvent(event);
        }
    }
}
