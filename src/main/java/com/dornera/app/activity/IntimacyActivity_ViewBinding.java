/*
 * Connects an activity to the views of its layout and sends their clicks to that activity. The
 * constructor looks up each view by ID and writes it into the activity's fields, then attaches a
 * click listener to each of the six clickable views. Those views are also kept in this object's
 * own fields so that unbind can detach the listeners. unbind must run at most once, after the
 * constructor, and it clears everything the constructor set.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.HeadwearLayout;
import com.dornera.app.widget.RefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.R;
import x.lib.view.image.round.RoundedImageView;

/**
 * One instance belongs to one target; target stays non-null until unbind runs.
 */
public class IntimacyActivity_ViewBinding implements Unbinder {
    public IntimacyActivity target;

    /**
     * Each of these six fields holds a view that got a click listener, so that unbind can remove
     * that listener.
     */
    public View viewGuardNum;

    public View viewBuyGuard;

    public View viewToolbarImage;

    public View viewGoToAuction;

    public View viewPromote;

    public View viewEndCouple;

    @UiThread
    public IntimacyActivity_ViewBinding(final IntimacyActivity target, View source) {
        this.target = target;

        // Reused for each clickable view: it is looked up once, cast into the field where there is
        // one, stored in the matching field here, and then given its listener.
        View view;
        target.mRVGuard = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRVGuard'", RecyclerView.class);
        target.mRVCompainon = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.recycler_view_companion, "field 'mRVCompainon'", RecyclerView.class);
        target.mViewGotoAuction = Utils.findRequiredView(source, com.wangcheng.olive.R.id.rl_go_to_auction, "field 'mViewGotoAuction'");
        // One lookup serves both the mTvGuardNum field and the click handler, so both refer to the
        // same view object.
        view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_guard_num, "field 'mTvGuardNum' and method 'onViewClickListener'");
        target.mTvGuardNum = Utils.castView(view, com.wangcheng.olive.R.id.tv_guard_num, "field 'mTvGuardNum'", TextView.class);
        viewGuardNum = view;
        // ButterKnife's debouncing listener drops further clicks until it re-enables itself on the
        // main thread, so a fast double tap calls the handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // All six listeners call the same onViewClickListener, which gets the clicked view
                // and must tell the views apart by it.
                target.onViewClickListener(v);
            }
        });
        target.mRlMineNotOn = Utils.findRequiredView(source, com.wangcheng.olive.R.id.rl_mine_not_on, "field 'mRlMineNotOn'");
        target.mIvAvatar = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.iv_avatar, "field 'mIvAvatar'", ImageView.class);
        target.mTvSex = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_tag_sex, "field 'mTvSex'", TextView.class);
        target.mTvIntimacy = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_intimacy, "field 'mTvIntimacy'", TextView.class);
        view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.iv_buy_guad, "field 'mIvBuyGuard' and method 'onViewClickListener'");
        target.mIvBuyGuard = Utils.castView(view, com.wangcheng.olive.R.id.iv_buy_guad, "field 'mIvBuyGuard'", ImageView.class);
        viewBuyGuard = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        target.mTvNotOnName = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_name, "field 'mTvNotOnName'", TextView.class);
        target.mTvMineNum = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_num, "field 'mTvMineNum'", TextView.class);
        target.mViewCouple = Utils.findRequiredView(source, com.wangcheng.olive.R.id.cl_couple, "field 'mViewCouple'");
        target.mIvMeAvatar = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.iv_me_avatar, "field 'mIvMeAvatar'", ImageView.class);
        target.mTvMeName = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_me_name, "field 'mTvMeName'", TextView.class);
        target.mIvCoupleAvatar = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.iv_couple_avatar, "field 'mIvCoupleAvatar'", RoundedImageView.class);
        target.mTvCoupleName = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_couple_name, "field 'mTvCoupleName'", TextView.class);
        target.mTvRelationTips = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_relation_tips, "field 'mTvRelationTips'", TextView.class);
        target.mEndHeadAvatar = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.end_avatar_svga, "field 'mEndHeadAvatar'", HeadwearLayout.class);
        target.mStartHeadAvatar = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.me_avatar_svga, "field 'mStartHeadAvatar'", HeadwearLayout.class);
        target.mFlStartAvatar = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.fl_start_avatar, "field 'mFlStartAvatar'", FrameLayout.class);
        target.mFlEndAvatar = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.fl_end_avatar, "field 'mFlEndAvatar'", FrameLayout.class);
        target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
        // Bound only for its click, with no field in the activity, so only viewToolbarImage keeps
        // a reference to it.
        view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.toolbar_image, "method 'onViewClickListener'");
        viewToolbarImage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_go_to_auction, "method 'onViewClickListener'");
        viewGoToAuction = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_promote, "method 'onViewClickListener'");
        viewPromote = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
        view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.ll_end_couple, "method 'onViewClickListener'");
        viewEndCouple = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClickListener(v);
            }
        });
    }

    /**
     * Throws IllegalStateException when called a second time. Otherwise it nulls every view field
     * it set in the activity and detaches every listener.
     */
    @Override
    @CallSuper
    public void unbind() {
        IntimacyActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before anything else, so a repeated call reaches the check above and throws
        // instead of working on views that were already released.
        this.target = null;

        target.mRVGuard = null;
        target.mRVCompainon = null;
        target.mViewGotoAuction = null;
        target.mTvGuardNum = null;
        target.mRlMineNotOn = null;
        target.mIvAvatar = null;
        target.mTvSex = null;
        target.mTvIntimacy = null;
        target.mIvBuyGuard = null;
        target.mTvNotOnName = null;
        target.mTvMineNum = null;
        target.mViewCouple = null;
        target.mIvMeAvatar = null;
        target.mTvMeName = null;
        target.mIvCoupleAvatar = null;
        target.mTvCoupleName = null;
        target.mTvRelationTips = null;
        target.mEndHeadAvatar = null;
        target.mStartHeadAvatar = null;
        target.mFlStartAvatar = null;
        target.mFlEndAvatar = null;
        target.mRefreshLayout = null;

        // Removing each listener drops the anonymous class, which holds the activity, from a view
        // that might outlive it.
        viewGuardNum.setOnClickListener(null);
        viewGuardNum = null;
        viewBuyGuard.setOnClickListener(null);
        viewBuyGuard = null;
        viewToolbarImage.setOnClickListener(null);
        viewToolbarImage = null;
        viewGoToAuction.setOnClickListener(null);
        viewGoToAuction = null;
        viewPromote.setOnClickListener(null);
        viewPromote = null;
        viewEndCouple.setOnClickListener(null);
        viewEndCouple = null;
    }
}
