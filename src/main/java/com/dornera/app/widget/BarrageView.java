/*
 * Runs a looping feed of bullet comments over the view. A Runnable that reposts itself picks the
 * next text each interval. launch builds a rounded TextView for it in the next of three lanes and
 * slides it across with an ObjectAnimator, which removes the view at the end. start and stop keep
 * one launcher chain through the running flag and removeCallbacks, setBarrages swaps the list and
 * restarts, and detaching from the window stops new launches.
 */
package com.dornera.app.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Bullet comments: each text slides once from the right edge to the left over the view, in one
 * of three lanes, a new one every 1.2 s, and the list starts again when it runs out.
 */
public class BarrageView extends FrameLayout {

    private static final int LANES = 3;
    private static final long INTERVAL_MS = 1200L;
    private static final long DURATION_MS = 6000L;

    private final List<String> texts = new ArrayList<>();
    /**
     * Index of the next text to launch; it wraps to 0 after the last, so with three texts the
     * order is 0, 1, 2, 0.
     */
    private int next;
    /**
     * Lane for the next launch, cycling 0, 1, 2. setBarrages does not reset it, so a new list
     * carries on in the lane the old one reached.
     */
    private int lane;
    private boolean running;

    private final Runnable launcher = new Runnable() {
        @Override
        public void run() {
            // An empty list ends the chain without reposting. A run already queued when stop
            // cleared running does nothing.
            if (!running || texts.isEmpty()) {
                return;
            }
            launch(texts.get(next));
            next = (next + 1) % texts.size();
            // Reposting itself gives one launch every INTERVAL_MS while running.
            postDelayed(this, INTERVAL_MS);
        }
    };

    public BarrageView(Context context) {
        this(context, null);
    }

    public BarrageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Replaces the texts and starts them from the first.
     */
    public void setBarrages(List<String> barrages) {
        texts.clear();
        if (barrages != null) {
            texts.addAll(barrages);
        }
        next = 0;
        start();
    }

    public void start() {
        // Stopping first keeps a single launcher chain, so repeated start calls do not double the
        // launch rate.
        stop();
        running = true;
        // post runs the first launch on the next pass of the main loop, so the first text appears
        // without waiting one interval.
        post(launcher);
    }

    public void stop() {
        running = false;
        // Only future launches stop; items already sliding finish their animation and remove
        // themselves.
        removeCallbacks(launcher);
    }

    private void launch(String text) {
        TextView item = new TextView(getContext());
        item.setText(text);
        item.setSingleLine();
        item.setTextColor(Color.WHITE);
        item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 13);
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8, getResources().getDisplayMetrics());
        item.setPadding(padding, padding / 3, padding, padding / 3);
        GradientDrawable background = new GradientDrawable();
        background.setColor(0x66000000);
        background.setCornerRadius(padding * 2);
        item.setBackground(background);
        // The current height is split in three: at 300 px tall the lane tops are 0, 100 and 200.
        // Before layout getHeight is 0, and the max keeps laneHeight at 1.
        int laneHeight = Math.max(1, getHeight() / LANES);
        LayoutParams params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        params.topMargin = laneHeight * lane;
        lane = (lane + 1) % LANES;
        addView(item, params);
        // Measuring with unspecified specs gives the item its natural width, which the animator
        // needs to know how far the item must travel.
        item.measure(0, 0);
        // Starting at the view's width puts the item just past the right edge, and ending at minus
        // its own width carries it fully off the left edge.
        ObjectAnimator animator = ObjectAnimator.ofFloat(item, "translationX", getWidth(), -item.getMeasuredWidth());
        animator.setDuration(DURATION_MS);
        animator.setInterpolator(new LinearInterpolator());
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Removing each finished item keeps children from piling up in the layout.
                removeView(item);
            }
        });
        animator.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
