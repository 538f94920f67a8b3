/*
 * Shows a full-screen panel that lists hourly rank entries and slides in and out with animations.
 * The constructor inflates the layout, binds the views through ButterKnife, pushes the title below
 * the status bar and wires item taps. show() and dismiss() play the in and out animations and keep
 * the isShown flag in step with them. The owner supplies a Callback that receives item picks,
 * current-rank taps and the final dismissal, and supplies the rows through setData.
 */
package com.dornera.app.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dornera.app.adapter.RankHoursAdapter;
import com.dornera.app.entity.HourRankEntity;
import com.wangcheng.olive.R;

import app.common.MainDialogUtils;
import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.List;

import x.lib.utils.XAppUtils;
import x.lib.view.recycler.CustomLinearLayoutManager;

public class RankHoursLayout extends ConstraintLayout {
    /**
     * Events reported to the owner. Every call site checks for a null callback first, so none of
     * these fire until setCallback has been called.
     */
    public interface Callback {
        void onCurRankClick();

        void onItemClick(HourRankEntity entity);

        void dismiss();
    }

    private RankHoursAdapter mRankHoursAdapter;

    @BindView(R.id.rank_hours_title)
    public TextView mTitle;
    @BindView(R.id.rank_hours_cur)
    public TextView mCurRank;
    @BindView(R.id.rank_hours_recycler)
    public RecyclerView mRecyclerView;

    /**
     * Each animation is loaded once, on the first show() or dismiss() call, and is reused with its
     * listener after that.
     */
    private Animation mInAnimation;
    private Animation mOutAnimation;

    private Callback mCallback;

    /**
     * Tracks visibility by animation, not by View visibility. It becomes true when the
     * in-animation starts and false when the out-animation ends, and the isShown() override
     * returns it.
     */
    private boolean isShown = false;

    public RankHoursLayout(@NonNull Context context) {
        this(context, null);
    }

    public RankHoursLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RankHoursLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inflate(context, R.layout.room_rank_hours, this);
        // Binding must happen before the next lines, which read mTitle and mRecyclerView; without
        // it those fields are still null.
        ButterKnife.bind(this);
        // keep the title below the status bar
        ConstraintLayout.LayoutParams ps = (LayoutParams) mTitle.getLayoutParams();
        ps.topMargin = XAppUtils.getStatusBarHeight(context);
        mTitle.setLayoutParams(ps);

        mRecyclerView.setLayoutManager(new CustomLinearLayoutManager(context));
        mRankHoursAdapter = new RankHoursAdapter();
        mRecyclerView.setAdapter(mRankHoursAdapter);
        mRankHoursAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                // The out-animation starts before the callback runs, so the owner gets the picked
                // entity while the panel is still sliding away. The owner's dismiss() comes later,
                // when that animation ends.
                dismiss();
                if (mCallback != null) {
                    mCallback.onItemClick((HourRankEntity) adapter.getItem(position));
                }
            }
        });
    }

    /**
     * Nothing in this class hides or removes the view itself. It only plays the out-animation, and
     * Callback.dismiss() runs from that animation's end.
     */
    public void dismiss() {
        if (mOutAnimation == null) {
            mOutAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rank_out);
            mOutAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    isShown = false;
                    if (mCallback != null) mCallback.dismiss();
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(mOutAnimation);
    }

    @Override
    public boolean isShown() {
        return isShown;
    }

    @OnClick({R.id.rank_hours_view, R.id.rank_hours_h, R.id.rank_hours_cur})
    public void onViewClick(View v) {
        if (v.getId() == R.id.rank_hours_view) {
            dismiss();
        } else if (v.getId() == R.id.rank_hours_h) {
            // The info button opens a dialog whose title, body and button text all come from
            // string resources.
            MainDialogUtils.showConfirmDialog(getContext(),
                    ResourceUtils.getString(R.string.rank_intro_title),
                    ResourceUtils.getString(R.string.rank_intro_content),
                    ResourceUtils.getString(R.string.i_know),
                    true, null);
        } else if (v.getId() == R.id.rank_hours_cur) {
            if (mCallback != null) {
                mCallback.onCurRankClick();
                // This path calls the owner's dismiss() at once and skips the out-animation, so
                // isShown is not reset here.
                mCallback.dismiss();
            }
        }
    }

    public RankHoursLayout setCallback(Callback callback) {
        mCallback = callback;
        return this;
    }

    public void setData(List<HourRankEntity> list) {
        // setNewInstance hands the list to the adapter and replaces whatever it showed before.
        mRankHoursAdapter.setNewInstance(list);
    }

    public RankHoursLayout setTitle(String title) {
        // A null title is shown as empty text instead of being passed through.
        mTitle.setText(title == null ? "" : title);
        return this;
    }

    /**
     * Plays the in-animation. isShown turns true when the animation starts, not when it ends.
     */
    public void show() {
        if (mInAnimation == null) {
            mInAnimation = AnimationUtils.loadAnimation(getContext(), R.anim.rank_in);
            mInAnimation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    isShown = true;
                }

                @Override
                public void onAnimationEnd(Animation animation) {

                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
        }
        startAnimation(mInAnimation);
    }

    public void showCurRank(boolean show) {
        // Uses GONE rather than INVISIBLE, so the hidden label gives up its space in the
        // constraint layout.
        mCurRank.setVisibility(show ? VISIBLE : GONE);
    }
}
