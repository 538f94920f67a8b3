/*
 * Wires the views of FeedDetailActivity's layout into the activity's fields and routes taps on
 * seven of them to its single onViewClicked method, using ButterKnife's lookup helpers. The
 * constructor runs on the UI thread once the layout exists under source. It fills the target's
 * fields and keeps its own reference to each view it gives a click listener. unbind undoes both
 * steps and may be called only once per binding.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.dornera.app.widget.BarrageView;
import com.dornera.app.widget.animation.LottieAnimation;
import com.wangcheng.olive.R;

import x.lib.view.image.round.RoundedImageView;

public class FeedDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here to detect and reject a second
   * call.
   */
  public FeedDetailActivity target;

  /**
   * Each view* field holds a view that got a click listener, so unbind can still detach it after
   * the activity's own fields are cleared.
   */
  public View viewAvatarLiving;

  public View viewAvatar;

  public View viewLottieFocus;

  public View viewLike;

  public View viewGift;

  public View viewPlay;

  public View viewBack;

  @UiThread
  public FeedDetailActivity_ViewBinding(final FeedDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.feed_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.feed_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.feed_content, "field 'mContent'", ExpandableTextView.class);
    // This view is both stored on the activity and clickable, so it is found once, then cast to
    // its field type, then given a listener.
    view = Utils.findRequiredView(source, R.id.feed_avatar_playing, "field 'mAvatarLiving' and method 'onViewClicked'");
    target.mAvatarLiving = Utils.castView(view, R.id.feed_avatar_playing, "field 'mAvatarLiving'", ImageView.class);
    viewAvatarLiving = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mLiving = Utils.findRequiredViewAsType(source, R.id.feed_living, "field 'mLiving'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.feed_avatar, "field 'mAvatar' and method 'onViewClicked'");
    target.mAvatar = Utils.castView(view, R.id.feed_avatar, "field 'mAvatar'", RoundedImageView.class);
    viewAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_focus, "field 'mLottieFocus' and method 'onViewClicked'");
    target.mLottieFocus = Utils.castView(view, R.id.feed_focus, "field 'mLottieFocus'", LottieAnimation.class);
    viewLottieFocus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_like, "field 'mLike' and method 'onViewClicked'");
    target.mLike = Utils.castView(view, R.id.feed_like, "field 'mLike'", CheckedTextView.class);
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_gift, "field 'mGift' and method 'onViewClicked'");
    target.mGift = Utils.castView(view, R.id.feed_gift, "field 'mGift'", CheckedTextView.class);
    viewGift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.feed_play, "field 'mPlay' and method 'onViewClicked'");
    target.mPlay = Utils.castView(view, R.id.feed_play, "field 'mPlay'", ImageView.class);
    viewPlay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // mFrameView and mToolbar are kept as plain View, so no type check is made for them.
    target.mFrameView = Utils.findRequiredView(source, R.id.feed_frame, "field 'mFrameView'");
    target.mCursorLinear = Utils.findRequiredViewAsType(source, R.id.feed_cursor, "field 'mCursorLinear'", LinearLayout.class);
    target.mCursorWord = Utils.findRequiredViewAsType(source, R.id.feed_cursor_word, "field 'mCursorWord'", TextView.class);
    target.mBarrageView = Utils.findRequiredViewAsType(source, R.id.feed_barrage, "field 'mBarrageView'", BarrageView.class);
    target.mToolbar = Utils.findRequiredView(source, R.id.feed_toolbar, "field 'mToolbar'");
    // The back view only gets a listener and has no field on the activity, so viewBack is the sole
    // reference used later to detach it.
    view = Utils.findRequiredView(source, R.id.feed_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FeedDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mTitle = null;
    target.mContent = null;
    target.mAvatarLiving = null;
    target.mLiving = null;
    target.mAvatar = null;
    target.mLottieFocus = null;
    target.mLike = null;
    target.mGift = null;
    target.mPlay = null;
    target.mFrameView = null;
    target.mCursorLinear = null;
    target.mCursorWord = null;
    target.mBarrageView = null;
    target.mToolbar = null;

    // Removing the listeners drops the anonymous callbacks that capture the activity; after that
    // the view references themselves are released.
    viewAvatarLiving.setOnClickListener(null);
    viewAvatarLiving = null;
    viewAvatar.setOnClickListener(null);
    viewAvatar = null;
    viewLottieFocus.setOnClickListener(null);
    viewLottieFocus = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
    viewGift.setOnClickListener(null);
    viewGift = null;
    viewPlay.setOnClickListener(null);
    viewPlay = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
