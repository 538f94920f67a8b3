/*
 * Binds the seat layout's child views to SeatItemLayout's fields by resource ID, and clears them
 * again. The constructor looks up each ID under the source view. Utils.findRequiredView fails with
 * a message naming the field when an ID is missing, and findRequiredViewAsType also checks the
 * view's class. unbind nulls the target reference before clearing the fields, so a second call
 * throws IllegalStateException instead of clearing twice.
 */
package com.dornera.app.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.google.android.material.imageview.ShapeableImageView;
import com.opensource.svgaplayer.SVGAImageView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class SeatItemLayout_ViewBinding implements Unbinder {
  private SeatItemLayout target;

  /**
   * Uses the target itself as the source view, so the seat's child views must already be inflated
   * inside it.
   */
  @UiThread
  public SeatItemLayout_ViewBinding(SeatItemLayout target) {
    this(target, target);
  }

  /**
   * Every ID is searched under source, which can differ from target when the views are inflated
   * elsewhere.
   */
  @UiThread
  public SeatItemLayout_ViewBinding(SeatItemLayout target, View source) {
    this.target = target;

    // Fields bound with findRequiredView stay plain View. The others are checked against the class
    // given, so changing a view's type in the layout also needs the matching class here.
    target.mSeatView = Utils.findRequiredView(source, R.id.seat_view, "field 'mSeatView'");
    target.mVolumeFrame = Utils.findRequiredViewAsType(source, R.id.seat_volume, "field 'mVolumeFrame'", FrameLayout.class);
    target.mCheckBackground = Utils.findRequiredViewAsType(source, R.id.seat_background_check, "field 'mCheckBackground'", ImageView.class);
    target.mBackground = Utils.findRequiredViewAsType(source, R.id.seat_background, "field 'mBackground'", ImageView.class);
    target.mTopBackground = Utils.findRequiredViewAsType(source, R.id.seat_top_background, "field 'mTopBackground'", ImageView.class);
    target.mAvatarImage = Utils.findRequiredViewAsType(source, R.id.seat_avatar_default, "field 'mAvatarImage'", ShapeableImageView.class);
    target.mAvatarImageLayout = Utils.findRequiredView(source, R.id.seat_avatar_default_layout, "field 'mAvatarImageLayout'");
    target.mHeadwearLayout = Utils.findRequiredViewAsType(source, R.id.seat_headwear, "field 'mHeadwearLayout'", HeadwearLayout.class);
    target.mTimerView = Utils.findRequiredViewAsType(source, R.id.seat_timer, "field 'mTimerView'", TextView.class);
    target.mCapView = Utils.findRequiredViewAsType(source, R.id.seat_cap, "field 'mCapView'", ImageView.class);
    target.mLoveNameView = Utils.findRequiredViewAsType(source, R.id.seat_name, "field 'mLoveNameView'", TextView.class);
    target.mBossIconView = Utils.findRequiredViewAsType(source, R.id.seat_boss_icon, "field 'mBossIconView'", ImageView.class);
    target.mMacIconView = Utils.findRequiredViewAsType(source, R.id.seat_mac, "field 'mMacIconView'", ImageView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.seat_frame, "field 'mFrameLayout'", FrameLayout.class);
    target.mFaceSvga = Utils.findRequiredViewAsType(source, R.id.seat_face, "field 'mFaceSvga'", SVGAImageView.class);
    target.mContentLayout = Utils.findRequiredView(source, R.id.seat_content_view, "field 'mContentLayout'");
    target.mContentIcon = Utils.findRequiredViewAsType(source, R.id.seat_content_icon, "field 'mContentIcon'", ImageView.class);
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.seat_content, "field 'mContentView'", TextView.class);
    target.mValueViewLayout = Utils.findRequiredView(source, R.id.seat_value_view, "field 'mValueViewLayout'");
    target.mValueView = Utils.findRequiredViewAsType(source, R.id.seat_value, "field 'mValueView'", TextView.class);
    target.mSeatLeave = Utils.findRequiredViewAsType(source, R.id.seat_leave, "field 'mSeatLeave'", TextView.class);
    // The field name and ID differ here (seat_space_2 feeds mContentSpace), so search by ID when
    // editing the layout.
    target.mContentSpace = Utils.findRequiredViewAsType(source, R.id.seat_space_2, "field 'mContentSpace'", Space.class);
    // mPagView comes from seat_volume_pag, an ID separate from the seat_volume frame bound to
    // mVolumeFrame.
    target.mPagView = Utils.findRequiredViewAsType(source, R.id.seat_volume_pag, "field 'mPagView'", PagView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading into a local and nulling the field first makes a repeated unbind fail fast.
    SeatItemLayout target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field bound in the constructor is nulled here, so a field added there must also be
    // cleared here.
    target.mSeatView = null;
    target.mVolumeFrame = null;
    target.mCheckBackground = null;
    target.mBackground = null;
    target.mTopBackground = null;
    target.mAvatarImage = null;
    target.mAvatarImageLayout = null;
    target.mHeadwearLayout = null;
    target.mTimerView = null;
    target.mCapView = null;
    target.mLoveNameView = null;
    target.mBossIconView = null;
    target.mMacIconView = null;
    target.mFrameLayout = null;
    target.mFaceSvga = null;
    target.mContentLayout = null;
    target.mContentIcon = null;
    target.mContentView = null;
    target.mValueViewLayout = null;
    target.mValueView = null;
    target.mSeatLeave = null;
    target.mContentSpace = null;
    target.mPagView = null;
  }
}
