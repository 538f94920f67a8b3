/*
 * Renders a rounded download-status button in four states: queued, downloading, paused and
 * complete. The constructor inflates the child layout into this view and binds the four child
 * views through ButterKnife. Each public state method makes the view visible, then sets the label
 * text and builds a fresh background drawable. It then shows or hides the progress view and line,
 * and for the two progress states moves the guideline to the given fraction. The methods share no
 * state beyond these child views, so they can be called in any order and the last call wins.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.noober.background.drawable.DrawableCreator;
import com.noober.background.view.BLConstraintLayout;
import com.noober.background.view.BLView;
import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;

public class DownloadTextView extends BLConstraintLayout {
    @BindView(R.id.view_progress)
    public BLView mViewProgress;
    @BindView(R.id.guideline)
    public Guideline mGuideline;
    @BindView(R.id.view_line)
    public View      mViewLine;
    @BindView(R.id.tv_download_text)
    public AppCompatTextView mTvDownloadText;

    public DownloadTextView(@NonNull Context context) {
        this(context, null);
    }

    public DownloadTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Binding has to follow inflation, because the bound ids exist only once the layout has been
     * inflated into this view; calling bind first would fail to find the required views.
     */
    public DownloadTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        ViewGroup.inflate(context, R.layout.layout_download_textview, this);
        ButterKnife.bind(this);
    }

    public void downloadCompleted() {
        // Any state call also reveals a view left GONE or INVISIBLE, so callers never have to show
        // it separately.
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        mTvDownloadText.setText(R.string.download_complete);
        // A new drawable is built on every call; only the fill colour distinguishes this completed
        // look from the queued one.
        Drawable background = new DrawableCreator.Builder()
                .setCornersRadius(XDpUtil.dp2px(12.0F))
                .setSolidColor(Color.parseColor("#AF41FF"))
                .setStrokeColor(Color.parseColor("#D7BEFD"))
                .setStrokeWidth(XDpUtil.dp2px(1.0F))
                .build();
        setBackground(background);

        // Hiding with INVISIBLE rather than GONE keeps these children's space, so the constraint
        // layout does not shift between states.
        mViewProgress.setVisibility(INVISIBLE);
        mViewLine.setVisibility(INVISIBLE);
    }

    public void downloading(float progress) {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        // Clamping keeps the guideline inside the view, e.g. 1.7 becomes 1 and -0.2 becomes 0.
        if (progress < 0) {
            progress = 0;
        }
        if (progress > 1) {
            progress = 1;
        }
        mTvDownloadText.setText(R.string.downloading_1);
        // Shares its fill and stroke with the paused state; only the label tells the two apart.
        Drawable background = new DrawableCreator.Builder()
                .setCornersRadius(XDpUtil.dp2px(12.0F))
                .setSolidColor(Color.parseColor("#5CD7BEFD"))
                .setStrokeColor(Color.parseColor("#D7BEFD"))
                .setStrokeWidth(XDpUtil.dp2px(1.0F))
                .build();
        setBackground(background);

        mViewProgress.setVisibility(VISIBLE);
        mViewLine.setVisibility(VISIBLE);
        // A progress of 0.35 places the guideline at 35% of this layout's extent.
        mGuideline.setGuidelinePercent(progress);
    }

    public void downloadingQueueState() {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        mTvDownloadText.setText(R.string.in_queue);
        // The queued state is the only one whose stroke colour differs from the others.
        Drawable background = new DrawableCreator.Builder()
                .setCornersRadius(XDpUtil.dp2px(12.0F))
                .setSolidColor(Color.parseColor("#8194D9"))
                .setStrokeColor(Color.parseColor("#BEDFFD"))
                .setStrokeWidth(XDpUtil.dp2px(1.0F))
                .build();
        setBackground(background);

        mViewProgress.setVisibility(INVISIBLE);
        mViewLine.setVisibility(INVISIBLE);
    }

    public void pauseState(float progress) {
        if (getVisibility() != VISIBLE) {
            setVisibility(VISIBLE);
        }
        mTvDownloadText.setText(R.string.pause_download);
        Drawable background = new DrawableCreator.Builder()
                .setCornersRadius(XDpUtil.dp2px(12.0F))
                .setSolidColor(Color.parseColor("#5CD7BEFD"))
                .setStrokeColor(Color.parseColor("#D7BEFD"))
                .setStrokeWidth(XDpUtil.dp2px(1.0F))
                .build();
        setBackground(background);

        mViewProgress.setVisibility(VISIBLE);
        mViewLine.setVisibility(VISIBLE);
        // This value is passed on without clamping, so callers must keep it within 0 to 1
        // themselves.
        mGuideline.setGuidelinePercent(progress);
    }
}
