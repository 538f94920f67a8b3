package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.FrameLayout;

/**
 * The combo button of a room: a round button with a countdown ring. While the ring runs the
 * last gift can be sent again with one tap; the caller hides the button when the countdown
 * reaches 0. comboChanged shows the combo count the server settled.
 */
public class ComboLayout extends FrameLayout {

    private static final long COMBO_TIME_MILLIS = 5000L;

    public CircleProgressbar mProgressbar;

    public ComboLayout(Context context) {
        this(context, null);
    }

    public ComboLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        mProgressbar = new CircleProgressbar(context);
        mProgressbar.setGravity(Gravity.CENTER);
        mProgressbar.setTextColor(Color.WHITE);
        mProgressbar.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mProgressbar.setText("x1");
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.OVAL);
        background.setColor(Color.parseColor("#FF4D79"));
        mProgressbar.setBackground(background);
        mProgressbar.setProgressLineWidth((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 3, getResources().getDisplayMetrics()));
        mProgressbar.setOutLineWidth(0);
        mProgressbar.setTimeMillis(COMBO_TIME_MILLIS);
        mProgressbar.setProgressType(CircleProgressbar.ProgressType.COUNT_BACK);
        addView(mProgressbar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setCountdownProgressListener(int what, CircleProgressbar.OnCountdownProgressListener listener) {
        mProgressbar.setCountdownProgressListener(what, listener);
    }

    /**
     * Runs the countdown again from full.
     */
    public void reStart() {
        mProgressbar.reStart();
    }

    public void stop() {
        mProgressbar.stop();
    }

    /**
     * Stops the countdown and clears the combo count.
     */
    public void reset() {
        mProgressbar.stop();
        mProgressbar.setProgress(0);
        mProgressbar.setText("x1");
    }

    public void comboChanged(int combo) {
        mProgressbar.setText("x" + Math.max(1, combo));
    }
}
