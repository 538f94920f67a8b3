/*
 * Rotates a set of texts in a TextSwitcher. bindData stores parallel arrays of texts, colours and
 * sizes and shows the first text at once. startSwitch then schedules this view as a Runnable on
 * its Handler, and each run styles the hidden child with the next entry and swaps it in.
 * stopSwitch, a new bindData call and detaching from the window all remove the pending run.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

/**
 * Cycles through the bound texts, one each interval, until stopSwitch is called. Each text may
 * have its own colour and size (sp); a missing colour is white, a missing size 12 sp.
 */
public class CustomTextSwitcher extends TextSwitcher implements ViewSwitcher.ViewFactory, Runnable {

    private static final long DEFAULT_TIME_SWITCH_INTERVAL = 2000;

    private final Context mContext;
    /**
     * Created without a looper, so it posts to the looper of the thread that built the view.
     */
    private final Handler mHandler = new Handler();
    private long mTimeInterval = DEFAULT_TIME_SWITCH_INTERVAL;
    private int mCurrentIndex = 0;

    /**
     * Parallel arrays indexed alike. colours and sizes may be null or shorter than texts.
     */
    private String[] mTexts;
    private int[] mColors;
    private int[] mSizes;

    public CustomTextSwitcher(Context context) {
        this(context, null);
    }

    public CustomTextSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        // setFactory makes the switcher ask makeView for the two child views that run alternates
        // between.
        setFactory(this);
    }

    /**
     * @param texts  the texts, shown in turn
     * @param colors colour of each text, or null
     * @param sizes  size in sp of each text, or null
     */
    public CustomTextSwitcher bindData(String[] texts, int[] colors, int[] sizes) {
        // Stopping first drops a queued switch that would otherwise read the new arrays with an
        // old index.
        stopSwitch();
        mTexts = texts;
        mColors = colors;
        mSizes = sizes;
        mCurrentIndex = 0;
        // The first text goes straight into the visible child, without animation.
        if (texts != null && texts.length > 0) {
            apply((TextView) getCurrentView(), 0);
        }
        return this;
    }

    @Override
    public View makeView() {
        TextView view = new TextView(mContext);
        view.setSingleLine();
        view.setEllipsize(TextUtils.TruncateAt.END);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setTextColor(Color.WHITE);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.MATCH_PARENT));
        return view;
    }

    private void apply(TextView view, int index) {
        view.setText(mTexts[index]);
        view.setTextColor(mColors != null && index < mColors.length ? mColors[index] : Color.WHITE);
        int size = 12;
        if (mSizes != null && mSizes.length > 0) {
            // A short size array repeats its last entry: sizes {14} with three texts gives 14 sp
            // for all. A short colour array falls back to white instead.
            size = index < mSizes.length ? mSizes[index] : mSizes[mSizes.length - 1];
        }
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    @Override
    public void run() {
        // The index wraps after the last text: with three texts it runs 0, 1, 2, 0.
        mCurrentIndex = (mCurrentIndex + 1) % mTexts.length;
        // The hidden child gets the new text before showNext swaps it in with the in and out
        // animations.
        apply((TextView) getNextView(), mCurrentIndex);
        showNext();
        mHandler.postDelayed(this, mTimeInterval);
    }

    public CustomTextSwitcher setInAnimation(int resourceID) {
        setInAnimation(AnimationUtils.loadAnimation(mContext, resourceID));
        return this;
    }

    public CustomTextSwitcher setOutAnimation(int resourceID) {
        setOutAnimation(AnimationUtils.loadAnimation(mContext, resourceID));
        return this;
    }

    /**
     * Switches every interval (ms). A single text stays on screen without switching.
     */
    public void startSwitch(long interval) {
        stopSwitch();
        // Fewer than two texts leave nothing to switch, so no run is scheduled and the first text
        // stays.
        if (mTexts == null || mTexts.length < 2) {
            return;
        }
        mTimeInterval = interval;
        mHandler.postDelayed(this, mTimeInterval);
    }

    public void stopSwitch() {
        mHandler.removeCallbacks(this);
    }

    @Override
    protected void onDetachedFromWindow() {
        stopSwitch();
        super.onDetachedFromWindow();
    }
}
