/*
 * Connects PkFloatView's fields and click handlers to its layout. The constructor looks up each
 * required view by id, stores it in the target's field and wires four clickable views to onZoom or
 * toRoom, keeping those four so unbind can remove their listeners. unbind clears every field and
 * listener and works once; a second call throws. The layout has a large and a small form, so most
 * fields exist in a plain and a Small version.
 */
package com.dornera.app.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.dornera.app.widget.animation.LottieAnimation;

/**
 * Binds the views and clicks that PkFloatView declares with @BindView and @OnClick (what ButterKnife's
 * annotation processor writes for it).
 */
public class PkFloatView_ViewBinding implements Unbinder {
  /**
   * Null after unbind, and it also serves as the already-cleared flag.
   */
  private PkFloatView target;

  /**
   * The click views are kept only so unbind can detach their listeners.
   */
  private View viewPkFloatZoom;

  private View viewPkFloatLayoutZoom;

  private View viewPkFloatRightRoom;

  private View viewPkFloatVoiceStatus;

  @UiThread
  public PkFloatView_ViewBinding(PkFloatView target) {
    // Uses the target view itself as the root to search for children.
    this(target, target);
  }

  @UiThread
  public PkFloatView_ViewBinding(final PkFloatView target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with an IllegalStateException naming the field when the id is missing
    // from the layout. A layout change therefore fails at bind time instead of leaving a null.
    target.dragView = Utils.findRequiredView(source, R.id.pk_float_draw, "field 'dragView'");
    target.mContentView = Utils.findRequiredView(source, R.id.pk_float_layout, "field 'mContentView'");
    target.mContentViewSmall = Utils.findRequiredView(source, R.id.pk_float_layout_small, "field 'mContentViewSmall'");
    // The AsType variant also casts to the given class and fails the same way if the view is of
    // another type.
    target.mLeftName = Utils.findRequiredViewAsType(source, R.id.pk_float_left_room_name, "field 'mLeftName'", TextView.class);
    target.mLeftAvatar = Utils.findRequiredViewAsType(source, R.id.pk_float_left_room_avatar, "field 'mLeftAvatar'", ImageView.class);
    target.mLeftHome = Utils.findRequiredViewAsType(source, R.id.pk_float_left_home, "field 'mLeftHome'", TextView.class);
    target.mPkTitle = Utils.findRequiredViewAsType(source, R.id.pk_float_pk, "field 'mPkTitle'", TextView.class);
    target.mVoiceRight = Utils.findRequiredViewAsType(source, R.id.pk_float_right_room_voice, "field 'mVoiceRight'", ImageView.class);
    target.mRightName = Utils.findRequiredViewAsType(source, R.id.pk_float_right_room_name, "field 'mRightName'", TextView.class);
    target.mRightAvatar = Utils.findRequiredViewAsType(source, R.id.pk_float_right_room_avatar, "field 'mRightAvatar'", ImageView.class);
    target.mRightHome = Utils.findRequiredViewAsType(source, R.id.pk_float_right_home, "field 'mRightHome'", TextView.class);
    target.mScoreLeft = Utils.findRequiredViewAsType(source, R.id.pk_float_score_left, "field 'mScoreLeft'", TextView.class);
    target.mScoreRight = Utils.findRequiredViewAsType(source, R.id.pk_float_score_right, "field 'mScoreRight'", TextView.class);
    target.mProgressBg = Utils.findRequiredView(source, R.id.pk_float_progress_bg, "field 'mProgressBg'");
    target.mProgressLeft = Utils.findRequiredView(source, R.id.pk_float_progress_left, "field 'mProgressLeft'");
    target.mTimeState = Utils.findRequiredViewAsType(source, R.id.pk_float_time_in, "field 'mTimeState'", TextView.class);
    target.mTime = Utils.findRequiredViewAsType(source, R.id.pk_float_time, "field 'mTime'", TextView.class);
    target.mScoreLeftSmall = Utils.findRequiredViewAsType(source, R.id.pk_float_score_left_small, "field 'mScoreLeftSmall'", TextView.class);
    target.mScoreRightSmall = Utils.findRequiredViewAsType(source, R.id.pk_float_score_right_small, "field 'mScoreRightSmall'", TextView.class);
    // This field is bound to space_progress rather than an id named after the field, so renaming
    // that layout id means changing this line.
    target.mProgressBgSmall = Utils.findRequiredView(source, R.id.space_progress, "field 'mProgressBgSmall'");
    target.mProgressLeftSmall = Utils.findRequiredView(source, R.id.pk_float_progress_left_small, "field 'mProgressLeftSmall'");
    target.mLeftNameSmall = Utils.findRequiredViewAsType(source, R.id.pk_float_left_room_name_small, "field 'mLeftNameSmall'", TextView.class);
    target.mLeftAvatarSmall = Utils.findRequiredViewAsType(source, R.id.pk_float_left_room_avatar_small, "field 'mLeftAvatarSmall'", ImageView.class);
    target.mRightNameSmall = Utils.findRequiredViewAsType(source, R.id.pk_float_right_room_name_small, "field 'mRightNameSmall'", TextView.class);
    target.mRightAvatarSmall = Utils.findRequiredViewAsType(source, R.id.pk_float_right_room_avatar_small, "field 'mRightAvatarSmall'", ImageView.class);
    target.mVoiceRightSmall = Utils.findRequiredViewAsType(source, R.id.pk_float_right_room_voice_small, "field 'mVoiceRightSmall'", ImageView.class);
    target.mTimeSmall = Utils.findRequiredViewAsType(source, R.id.pk_float_time_small, "field 'mTimeSmall'", TextView.class);
    target.mRecyclerUsersLeft = Utils.findRequiredViewAsType(source, R.id.pk_float_users_left, "field 'mRecyclerUsersLeft'", RecyclerView.class);
    target.mRecyclerUsersRight = Utils.findRequiredViewAsType(source, R.id.pk_float_users_right, "field 'mRecyclerUsersRight'", RecyclerView.class);
    // Three LottieAnimation views hold the PK result: left, middle and right.
    target.mResultLottieLeft = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_result_left, "field 'mResultLottieLeft'", LottieAnimation.class);
    target.mResultLottieMiddle = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_result_middle, "field 'mResultLottieMiddle'", LottieAnimation.class);
    target.mResultLottieRight = Utils.findRequiredViewAsType(source, R.id.item_seat_pk_result_right, "field 'mResultLottieRight'", LottieAnimation.class);
    // The description names the handler method and is used in the error if the view is missing.
    view = Utils.findRequiredView(source, R.id.pk_float_zoom, "method 'onZoom'");
    viewPkFloatZoom = view;
    // DebouncingOnClickListener drops a click that arrives before the main thread has handled the
    // previous one. ButterKnife shares that gate across all its listeners, so quick taps on
    // different bound views count once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so onZoom can tell the zoom button from the layout's own
        // zoom area.
        target.onZoom(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_float_layout_zoom, "method 'onZoom'");
    viewPkFloatLayoutZoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onZoom(p0);
      }
    });
    // The right-room view and the voice-status view both lead to toRoom, which takes no argument.
    view = Utils.findRequiredView(source, R.id.pk_float_right_room, "method 'toRoom'");
    viewPkFloatRightRoom = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRoom();
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_float_voice_status, "method 'toRoom'");
    viewPkFloatVoiceStatus = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toRoom();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkFloatView target = this.target;
    // A second unbind throws here, so callers that may unbind twice must catch
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding counts as cleared even if a later line fails.
    this.target = null;

    // Nulling the fields drops the target's references to the bound views.
    target.dragView = null;
    target.mContentView = null;
    target.mContentViewSmall = null;
    target.mLeftName = null;
    target.mLeftAvatar = null;
    target.mLeftHome = null;
    target.mPkTitle = null;
    target.mVoiceRight = null;
    target.mRightName = null;
    target.mRightAvatar = null;
    target.mRightHome = null;
    target.mScoreLeft = null;
    target.mScoreRight = null;
    target.mProgressBg = null;
    target.mProgressLeft = null;
    target.mTimeState = null;
    target.mTime = null;
    target.mScoreLeftSmall = null;
    target.mScoreRightSmall = null;
    target.mProgressBgSmall = null;
    target.mProgressLeftSmall = null;
    target.mLeftNameSmall = null;
    target.mLeftAvatarSmall = null;
    target.mRightNameSmall = null;
    target.mRightAvatarSmall = null;
    target.mVoiceRightSmall = null;
    target.mTimeSmall = null;
    target.mRecyclerUsersLeft = null;
    target.mRecyclerUsersRight = null;
    target.mResultLottieLeft = null;
    target.mResultLottieMiddle = null;
    target.mResultLottieRight = null;
    // Removing the listeners drops the references the anonymous listeners hold to the target.
    viewPkFloatZoom.setOnClickListener(null);
    viewPkFloatZoom = null;
    viewPkFloatLayoutZoom.setOnClickListener(null);
    viewPkFloatLayoutZoom = null;
    viewPkFloatRightRoom.setOnClickListener(null);
    viewPkFloatRightRoom = null;
    viewPkFloatVoiceStatus.setOnClickListener(null);
    viewPkFloatVoiceStatus = null;
  }
}
