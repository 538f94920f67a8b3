/*
 * Sends taps on FlowerRoomRankDialog's dismiss icon to its click handler through a debouncing
 * listener. unbind removes that listener and rejects a second call.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FlowerRoomRankDialog_ViewBinding implements Unbinder {
  private FlowerRoomRankDialog target;

  private View dismissView;

  @UiThread
  public FlowerRoomRankDialog_ViewBinding(FlowerRoomRankDialog target) {
    // The decor view of the dialog's window is the root in which the dismiss icon is looked up.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FlowerRoomRankDialog_ViewBinding(final FlowerRoomRankDialog target, View source) {
    this.target = target;

    dismissView = Utils.findRequiredView(source, R.id.iv_dismiss, "method 'onViewClickListener'");
    // The debouncing listener drops rapid repeat taps before forwarding the tapped view.
    dismissView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Here the field itself is checked and cleared, so after the first unbind target is null and
    // any further call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
  }
}
