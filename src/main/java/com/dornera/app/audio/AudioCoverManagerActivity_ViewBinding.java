/*
 * Binds the cover views of AudioCoverManagerActivity and sends clicks on three background views to
 * its onViewClicked. The constructor fills the target's fields and keeps each clicked view. unbind
 * later clears them, and it must run at most once.
 */
package com.dornera.app.audio;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

public class AudioCoverManagerActivity_ViewBinding implements Unbinder {
  public AudioCoverManagerActivity target;

  /**
   * Each click-bound view is kept here so unbind can detach the listener that holds a reference to
   * the target.
   */
  public View view632;

  public View view794;

  public View view472;

  @UiThread
  public AudioCoverManagerActivity_ViewBinding(final AudioCoverManagerActivity target,
      View source) {
    this.target = target;

    View view;
    // The description string names the field in the exception thrown when the id is absent or the
    // view has another type.
    target.mIvRoomCover = Utils.findRequiredViewAsType(source, R.id.iv_room_cover, "field 'mIvRoomCover'", RoundedImageView.class);
    target.mIvRoomHorizontalCover = Utils.findRequiredViewAsType(source, R.id.iv_room_horizontal_cover, "field 'mIvRoomHorizontalCover'", RoundedImageView.class);
    target.mIvRoomHomeCover = Utils.findRequiredViewAsType(source, R.id.iv_room_home_cover, "field 'mIvRoomHomeCover'", RoundedImageView.class);
    view = Utils.findRequiredView(source, R.id.view_room_cover_bg, "method 'onViewClicked'");
    view632 = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before doClick runs. All three
    // listeners call the same target method, which tells the views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_room_horizontal_cover_bg, "method 'onViewClicked'");
    view794 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_room_home_cover_bg, "method 'onViewClicked'");
    view472 = view;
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
    AudioCoverManagerActivity target = this.target;
    // A second unbind fails here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvRoomCover = null;
    target.mIvRoomHorizontalCover = null;
    target.mIvRoomHomeCover = null;

    // Clearing the listeners drops the anonymous classes' references to the activity.
    view632.setOnClickListener(null);
    view632 = null;
    view794.setOnClickListener(null);
    view794 = null;
    view472.setOnClickListener(null);
    view472 = null;
  }
}
