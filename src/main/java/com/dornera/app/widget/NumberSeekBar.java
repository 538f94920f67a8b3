/*
 * Shows a seek bar with a label that reads current and total duration and slides sideways to
 * follow the progress point. update pushes durations into the bar and the text. Each resulting
 * progress change goes to the optional callback and repositions the label. The label is also
 * realigned when a drag ends.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.util2.AudioUtils;
import app.util2.ResourceUtils;

import x.lib.R;

public class NumberSeekBar extends ConstraintLayout implements SeekBar.OnSeekBarChangeListener {

    @BindView(R.id.seekbar)
    public AppCompatSeekBar mSeekBar;
    @BindView(com.wangcheng.olive.R.id.tv_duration)
    public AppCompatTextView mTvDuration;
    private Callback mCallback;

    public NumberSeekBar(@NonNull Context context) {
        this(context, null);
    }

    public NumberSeekBar(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public NumberSeekBar(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, com.wangcheng.olive.R.layout.number_seek_bar_layout, this);
        // Binding must come after inflate, because the views it looks up exist only once the
        // layout is added; the listener and text setup below rely on the bound fields.
        ButterKnife.bind(this);
        mSeekBar.setOnSeekBarChangeListener(this);
        mTvDuration.setText(ResourceUtils.formatString(com.wangcheng.olive.R.string.playing_duration,
                "00:00", "00:00"));
    }

    /**
     * Centres the label on the point progress/max along the bar, then clamps it inside the bar.
     * Example with max 200, bar 400px and label 100px: progress 50 gives 0.25*400-50 = 50;
     * progress 0 gives -50, clamped to 0; progress 200 gives 350, clamped to 300.
     */
    private void updatePosition(int progress) {
        float percent = progress * 1.0f / mSeekBar.getMax();
        int x = (int) (percent * mSeekBar.getWidth() - mTvDuration.getWidth() * 0.5f);
        if (x <= 0) {
            x = 0;
        } else if (x > mSeekBar.getWidth() - mTvDuration.getWidth()) {
            x = mSeekBar.getWidth() - mTvDuration.getWidth();
        }
        ConstraintLayout.LayoutParams lp =
                (ConstraintLayout.LayoutParams) mTvDuration.getLayoutParams();
        // Both the start and left margins are set so the offset holds whichever one the layout
        // resolves.
        lp.setMarginStart(x);
        lp.leftMargin = x;
        mTvDuration.setLayoutParams(lp);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (mCallback != null) {
            mCallback.onProgressChanged(seekBar, progress, fromUser);
        }
        updatePosition(progress);
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        updatePosition(mSeekBar.getProgress());
    }

    public void reset() {
        mSeekBar.setProgress(0);
        mTvDuration.setText(ResourceUtils.formatString(com.wangcheng.olive.R.string.playing_duration,
                "00:00", "00:00"));
    }

    public void setCallback(Callback callback) {
        this.mCallback = callback;
    }

    /**
     * Negative values are ignored. Max is set before progress because SeekBar clamps progress to
     * the current max, so the reverse order could cut off the new position.
     */
    public void update(int currentDuration, int totalDuration) {
        if (mSeekBar == null) {
            return;
        }
        if (totalDuration < 0 || currentDuration < 0) {
            return;
        }
        mSeekBar.setMax(totalDuration);
        mSeekBar.setProgress(currentDuration);

        String nowTime = AudioUtils.formatDuration(currentDuration);
        String totalTime = AudioUtils.formatDuration(totalDuration);
        mTvDuration.setText(ResourceUtils.formatString(com.wangcheng.olive.R.string.playing_duration,
                nowTime, totalTime));
    }

    public interface Callback {

        void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser);
    }

}
