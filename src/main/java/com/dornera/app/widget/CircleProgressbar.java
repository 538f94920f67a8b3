/*
 * Draws a progress ring behind the view's text and can animate it as a timed countdown. A single
 * Runnable advances progress by one step per tick, notifies the listener, repaints and reposts
 * itself until progress leaves 0..100. start, reStart and stop control that chain. setProgressType
 * decides the direction and the starting value, and onDraw turns progress into a sweep angle.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A ring around the view's text that shows a progress from 0 to 100. Set directly with
 * setProgress, or run as a countdown over setTimeMillis: COUNT fills the ring, COUNT_BACK
 * empties it, and the listener hears every step (with the "what" it was registered with).
 */
public class CircleProgressbar extends AppCompatTextView {

    public enum ProgressType {
        COUNT, COUNT_BACK
    }

    public interface OnCountdownProgressListener {
        void onProgress(int what, int progress);
    }

    /**
     * Steps per run: progress moves by one per tick, so a full run has 100 ticks.
     */
    private static final int STEP_COUNT = 100;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();

    private int outLineColor = Color.parseColor("#33000000");
    private int outLineWidth = 2;
    private int progressColor = Color.parseColor("#FFE44A");
    private int progressLineWidth = 6;
    private int progress = 0;
    /**
     * Length of a full run. Each tick waits timeMillis / 100, so 3000 ms gives 30 ms per tick.
     */
    private long timeMillis = 3000;
    private ProgressType progressType = ProgressType.COUNT_BACK;

    private OnCountdownProgressListener listener;
    private int listenerWhat;

    private final Runnable progressChangeTask = new Runnable() {
        @Override
        public void run() {
            // Clearing queued copies first keeps a single tick chain alive.
            removeCallbacks(this);
            progress += progressType == ProgressType.COUNT ? 1 : -1;
            // In COUNT_BACK, going from 1 to 0 reports 0, repaints and posts once more. The next
            // tick gives -1, which falls to the else branch, is clamped back to 0 and does not
            // repost, ending the run.
            if (progress >= 0 && progress <= STEP_COUNT) {
                if (listener != null) {
                    listener.onProgress(listenerWhat, progress);
                }
                invalidate();
                postDelayed(this, timeMillis / STEP_COUNT);
            } else {
                progress = validate(progress);
            }
        }
    };

    public CircleProgressbar(Context context) {
        this(context, null);
    }

    public CircleProgressbar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
    }

    public void setProgress(int progress) {
        // Values are clamped to 0..100. A running countdown continues from the new value.
        this.progress = validate(progress);
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    public void setProgressColor(int color) {
        this.progressColor = color;
        invalidate();
    }

    public void setProgressLineWidth(int width) {
        this.progressLineWidth = width;
        invalidate();
    }

    public void setOutLineColor(int color) {
        this.outLineColor = color;
        invalidate();
    }

    public void setOutLineWidth(int width) {
        this.outLineWidth = width;
        invalidate();
    }

    public void setTimeMillis(long timeMillis) {
        // Read on each tick, so a change applies from the next tick.
        this.timeMillis = timeMillis;
    }

    public void setProgressType(ProgressType type) {
        this.progressType = type;
        // Switching type resets progress to that type's start: 0 for COUNT, 100 for COUNT_BACK.
        resetProgress();
        invalidate();
    }

    public void setCountdownProgressListener(int what, OnCountdownProgressListener listener) {
        this.listenerWhat = what;
        this.listener = listener;
    }

    /**
     * Starts the countdown from where the progress stands.
     */
    public void start() {
        // start keeps the current value, so a COUNT_BACK run already at 0 ticks to -1 and ends at
        // once. reStart resets the value first.
        stop();
        post(progressChangeTask);
    }

    /**
     * Starts the countdown again from its beginning (0 for COUNT, 100 for COUNT_BACK).
     */
    public void reStart() {
        resetProgress();
        start();
    }

    public void stop() {
        removeCallbacks(progressChangeTask);
    }

    private void resetProgress() {
        progress = progressType == ProgressType.COUNT ? 0 : STEP_COUNT;
    }

    private static int validate(int value) {
        return Math.max(0, Math.min(STEP_COUNT, value));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the smaller side and is centred, so a non-square view still gets a circle.
        int size = Math.min(getWidth(), getHeight());
        float half = size / 2f;
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        if (outLineWidth > 0) {
            paint.setColor(outLineColor);
            paint.setStrokeWidth(outLineWidth);
            // A radius less half the stroke keeps the outline inside the view's bounds.
            canvas.drawCircle(cx, cy, half - outLineWidth / 2f, paint);
        }
        float inset = Math.max(outLineWidth, progressLineWidth) / 2f + outLineWidth;
        arcRect.set(cx - half + inset, cy - half + inset, cx + half - inset, cy + half - inset);
        paint.setColor(progressColor);
        paint.setStrokeWidth(progressLineWidth);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Starting at -90 degrees puts 0 at the top, and the sweep grows clockwise: 50 gives 180
        // degrees.
        canvas.drawArc(arcRect, -90, 360f * progress / STEP_COUNT, false, paint);
        // The text is drawn last, on top of the ring.
        super.onDraw(canvas);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stopping on detach drops queued ticks, so the view stops ticking once it leaves the
        // window.
        stop();
        super.onDetachedFromWindow();
    }
}
