/*
 * Wraps an inflated seek bar with a circle view that slides along above it. The constructor
 * inflates style1_seek_bar_layout into this layout, binds the two fields and registers this view
 * as the bar's listener. Each progress change is passed to the optional Callback and then moves
 * the circle. setMax, setProgress and getProgress forward to the inner bar.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

public class Style1SeekBar extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {
    /**
     * Both fields are filled by ButterKnife.bind in the constructor, so inflation must come first.
     */
    @BindView(R.id.zb)
    public AppCompatSeekBar mSeekBar;
    @BindView(R.id.view_circle)
    public View mViewCircle;

    private Callback mCallback;

    public Style1SeekBar(@NonNull Context context) {
        this(context, null);
    }

    public Style1SeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Style1SeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(context, R.layout.style1_seek_bar_layout, this);
        ButterKnife.bind(this);
        mSeekBar.setOnSeekBarChangeListener(this);
    }

    // Moves the circle so it follows the thumb, kept within the bar's width.
    private void updatePosition(int progress) {
        // For example, progress 50 with max 100 gives 0.5.
        float ratio = progress * 1.0f / mSeekBar.getMax();
        // Centres the circle on the thumb position: a 400 px bar and 40 px circle at ratio 0.5
        // give 200 - 20 = 180.
        int margin = (int) (mSeekBar.getWidth() * ratio - mViewCircle.getWidth() * 0.5f);
        // Progress 0 would give -20 with those sizes, so the circle is pinned to the start.
        if (margin <= 0) {
            margin = 0;
        } else if (margin > mSeekBar.getWidth() - mViewCircle.getWidth()) {
            // Progress 100 would give 380, beyond 400 - 40 = 360, so the circle stops flush with
            // the bar's end.
            margin = mSeekBar.getWidth() - mViewCircle.getWidth();
        }
        ConstraintLayout.LayoutParams lp = (LayoutParams) mViewCircle.getLayoutParams();
        // Both the start margin and the left margin are written.
        lp.setMarginStart(margin);
        lp.leftMargin = margin;
        mViewCircle.setLayoutParams(lp);
    }

    public int getProgress() {
        if (mSeekBar != null) {
            return mSeekBar.getProgress();
        }
        // 0 is returned when the bar is not bound.
        return 0;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mCallback != null) {
            // The callback runs before the circle is moved.
            mCallback.onProgressChanged(seekBar, progress, fromUser);
        }

        updatePosition(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // Repositions from the bar's current progress when a drag ends.
        updatePosition(mSeekBar.getProgress());
    }

    public void setCallback(Callback callback) {
        mCallback = callback;
    }

    public interface Callback {
        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

    public void setMax(int max) {
        if (mSeekBar != null) {
            mSeekBar.setMax(max);
        }
    }

    public void setProgress(int progress) {
        if (mSeekBar != null) {
            mSeekBar.setProgress(progress);
        }
    }
}
