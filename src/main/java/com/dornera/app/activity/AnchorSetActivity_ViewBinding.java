/*
 * Fills AnchorSetActivity's avatar image field and routes debounced taps on four rows (avatar,
 * nickname, number, room) to onViewClicked(View). The row views are kept in fields so unbind() can
 * detach their listeners and clear the image field. unbind() throws if it runs twice.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AnchorSetActivity_ViewBinding implements Unbinder {
  public AnchorSetActivity target;

  public View viewSetAvatar;

  public View viewSetNick;

  public View viewSetNo;

  public View viewSetRoom;

  @UiThread
  public AnchorSetActivity_ViewBinding(final AnchorSetActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if set_iv_avatar is missing or is not an ImageView.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.set_iv_avatar, "field 'mIvAvatar'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.set_avatar, "method 'onViewClicked'");
    viewSetAvatar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped row so the activity's switch on the view id can choose the action.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_nick, "method 'onViewClicked'");
    viewSetNick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_no, "method 'onViewClicked'");
    viewSetNo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.set_room, "method 'onViewClicked'");
    viewSetRoom = view;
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
    // Local copy, because this.target is nulled before mIvAvatar is cleared through it.
    AnchorSetActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;

    // Detaching the listeners drops the anonymous instances that captured the activity.
    viewSetAvatar.setOnClickListener(null);
    viewSetAvatar = null;
    viewSetNick.setOnClickListener(null);
    viewSetNick = null;
    viewSetNo.setOnClickListener(null);
    viewSetNo = null;
    viewSetRoom.setOnClickListener(null);
    viewSetRoom = null;
  }
}
