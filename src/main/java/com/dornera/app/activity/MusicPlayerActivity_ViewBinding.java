/*
 * Looks up MusicPlayerActivity's views by id, stores them in the activity's fields and routes the
 * clicks of thirteen views to its single onViewClicked(View) handler. The constructor must run
 * after a layout holding every id is inflated, since each lookup is required. Views that only
 * carry a click handler are referenced by this class alone. unbind clears the activity's fields,
 * removes each stored listener and can be called only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.MusicPlayerController;
import com.dornera.app.widget.NumberSeekBar;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

public class MusicPlayerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and a null value marks the bindings as cleared.
   */
  public MusicPlayerActivity target;

  /**
   * Each of these fields keeps a click source so unbind can remove its listener. For the last
   * seven ids it is the only reference held.
   */
  public View viewIvBack;

  public View viewTvCollect;

  public View viewIvLikeIcon;

  public View viewIvHead;

  public View viewIvMore;

  public View viewIvCardInfoButton;

  public View viewTvTiming;

  public View viewIvChangeBatch;

  public View viewCloseLiveHint;

  public View viewTvDownload;

  public View viewIvCardInfo;

  public View viewTvReward;

  public View viewTvShare;

  @UiThread
  public MusicPlayerActivity_ViewBinding(final MusicPlayerActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing and uses the quoted text to name what needed
    // it. castView then checks that the view is an AppCompatImageView.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. p0 is passed on so the activity can tell the sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views without a click binding are fetched and type-checked in one step.
    target.mTvPageTitle = Utils.findRequiredViewAsType(source, R.id.tv_page_title, "field 'mTvPageTitle'", AppCompatTextView.class);
    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.number_seek_bar, "field 'mSeekBar'", NumberSeekBar.class);
    // This id is taken from io.rong.imkit.R rather than the app's R, so the layout has to contain
    // that library's tv_title id.
    target.mTvTitle = Utils.findRequiredViewAsType(source, io.rong.imkit.R.id.tv_title, "field 'mTvTitle'", AppCompatTextView.class);
    target.mTvPlayCount = Utils.findRequiredViewAsType(source, R.id.tv_play_count, "field 'mTvPlayCount'", AppCompatTextView.class);
    target.mTvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_like_count, "field 'mTvLikeCount'", AppCompatTextView.class);
    // The collect, like and head views follow the same pattern as back: each is stored in the
    // activity field and in a local field for unbinding.
    view = Utils.findRequiredView(source, R.id.tv_collect, "field 'mTvCollect' and method 'onViewClicked'");
    target.mTvCollect = Utils.castView(view, R.id.tv_collect, "field 'mTvCollect'", AppCompatTextView.class);
    viewTvCollect = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_like_icon, "field 'mIvLikeIcon' and method 'onViewClicked'");
    target.mIvLikeIcon = Utils.castView(view, R.id.iv_like_icon, "field 'mIvLikeIcon'", AppCompatImageView.class);
    viewIvLikeIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_head, "field 'mIvHead' and method 'onViewClicked'");
    target.mIvHead = Utils.castView(view, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    viewIvHead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The two head circles are plain View fields, so no cast is done.
    target.mHeadCircle1 = Utils.findRequiredView(source, R.id.view_head_circle_1, "field 'mHeadCircle1'");
    target.mHeadCircle2 = Utils.findRequiredView(source, R.id.view_head_circle_2, "field 'mHeadCircle2'");
    target.mIvLiveHint = Utils.findRequiredViewAsType(source, R.id.iv_live_hint, "field 'mIvLiveHint'", AppCompatImageView.class);
    target.mIvBigCover = Utils.findRequiredViewAsType(source, R.id.iv_big_cover, "field 'mIvBigCover'", AppCompatImageView.class);
    target.mIvCover = Utils.findRequiredViewAsType(source, R.id.iv_cover, "field 'mIvCover'", AppCompatImageView.class);
    target.mLlContainer = Utils.findRequiredViewAsType(source, R.id.ll_container, "field 'mLlContainer'", LinearLayout.class);
    target.mTvRewardAmount = Utils.findRequiredViewAsType(source, R.id.tv_reward_amount, "field 'mTvRewardAmount'", AppCompatTextView.class);
    // iv_card_img and iv_head are RoundedImageView from the x.lib image package, not AppCompat
    // views.
    target.mIvCardImg = Utils.findRequiredViewAsType(source, R.id.iv_card_img, "field 'mIvCardImg'", RoundedImageView.class);
    target.mTvCardInfoTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_info_title, "field 'mTvCardInfoTitle'", AppCompatTextView.class);
    target.mTvCardInfoDesc = Utils.findRequiredViewAsType(source, R.id.tv_card_info_desc, "field 'mTvCardInfoDesc'", AppCompatTextView.class);
    // The card info button image gets a click handler, while the tv_card_info_button text beside
    // it is bound without one.
    view = Utils.findRequiredView(source, R.id.iv_card_info_button, "field 'mIvCardInfoButton' and method 'onViewClicked'");
    target.mIvCardInfoButton = Utils.castView(view, R.id.iv_card_info_button, "field 'mIvCardInfoButton'", AppCompatImageView.class);
    viewIvCardInfoButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mTvCardInfoButton = Utils.findRequiredViewAsType(source, R.id.tv_card_info_button, "field 'mTvCardInfoButton'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_timing, "field 'mTvTiming' and method 'onViewClicked'");
    target.mTvTiming = Utils.castView(view, R.id.tv_timing, "field 'mTvTiming'", AppCompatTextView.class);
    viewTvTiming = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // mRvList and mMusicPlayerController have no click handlers, and the controller is the
    // project's own widget type.
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mMusicPlayerController = Utils.findRequiredViewAsType(source, R.id.music_player_controller, "field 'mMusicPlayerController'", MusicPlayerController.class);
    // From here on the ids have no activity field, only a click handler. The description therefore
    // names the method alone, and the view is kept only in this class.
    view = Utils.findRequiredView(source, R.id.iv_change_batch, "method 'onViewClicked'");
    viewIvChangeBatch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_more, "method 'onViewClicked'");
    viewIvMore = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_close_live_hint, "method 'onViewClicked'");
    viewCloseLiveHint = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_download, "method 'onViewClicked'");
    viewTvDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_card_info, "method 'onViewClicked'");
    viewIvCardInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reward, "method 'onViewClicked'");
    viewTvReward = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    viewTvShare = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Annotated CallSuper, so a subclass that overrides unbind has to call this one.
   */
  @Override
  @CallSuper
  public void unbind() {
    MusicPlayerActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call fails at the check above instead of
    // nulling the fields twice.
    this.target = null;

    // Nulls every view field the constructor assigned on the activity, twenty-four in all.
    target.mIvBack = null;
    target.mTvPageTitle = null;
    target.mSeekBar = null;
    target.mTvTitle = null;
    target.mTvPlayCount = null;
    target.mTvLikeCount = null;
    target.mTvCollect = null;
    target.mIvLikeIcon = null;
    target.mIvHead = null;
    target.mHeadCircle1 = null;
    target.mHeadCircle2 = null;
    target.mIvLiveHint = null;
    target.mIvBigCover = null;
    target.mIvCover = null;
    target.mLlContainer = null;
    target.mTvRewardAmount = null;
    target.mIvCardImg = null;
    target.mTvCardInfoTitle = null;
    target.mTvCardInfoDesc = null;
    target.mIvCardInfoButton = null;
    target.mTvCardInfoButton = null;
    target.mTvTiming = null;
    target.mRvList = null;
    target.mMusicPlayerController = null;

    // Detaching the listeners breaks the link from each view back to target through the anonymous
    // listeners, and the local references are then dropped.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvCollect.setOnClickListener(null);
    viewTvCollect = null;
    viewIvLikeIcon.setOnClickListener(null);
    viewIvLikeIcon = null;
    viewIvHead.setOnClickListener(null);
    viewIvHead = null;
    viewIvCardInfoButton.setOnClickListener(null);
    viewIvCardInfoButton = null;
    viewTvTiming.setOnClickListener(null);
    viewTvTiming = null;
    viewIvChangeBatch.setOnClickListener(null);
    viewIvChangeBatch = null;
    viewIvMore.setOnClickListener(null);
    viewIvMore = null;
    viewCloseLiveHint.setOnClickListener(null);
    viewCloseLiveHint = null;
    viewTvDownload.setOnClickListener(null);
    viewTvDownload = null;
    viewIvCardInfo.setOnClickListener(null);
    viewIvCardInfo = null;
    viewTvReward.setOnClickListener(null);
    viewTvReward = null;
    viewTvShare.setOnClickListener(null);
    viewTvShare = null;
  }
}
