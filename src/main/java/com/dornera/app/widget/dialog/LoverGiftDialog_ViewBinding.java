/*
 * Binds two avatar images and two recyclers from a view tree into the gift dialog's fields, and
 * sends taps on the send view to the dialog's onConfirm through a debouncing listener. The
 * one-argument constructor uses the dialog window's decor view as that tree. unbind clears the
 * fields and the listener, and it can run only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoverGiftDialog_ViewBinding implements Unbinder {
  /**
   * Holds the bound dialog until unbind; null means the bindings are already cleared.
   */
  private LoverGiftDialog target;

  /**
   * Kept so that unbind can remove the click listener it set.
   */
  private View sendView;

  @UiThread
  public LoverGiftDialog_ViewBinding(LoverGiftDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoverGiftDialog_ViewBinding(final LoverGiftDialog target, View source) {
    this.target = target;

    // Each lookup fails at once if the id is missing from the tree or the view has the wrong type,
    // so a layout change shows up when the dialog is built.
    target.mSenderAvatar = Utils.findRequiredViewAsType(source, R.id.lover_gift_avatar_female, "field 'mSenderAvatar'", ImageView.class);
    target.mReceiveAvatar = Utils.findRequiredViewAsType(source, R.id.lover_gift_avatar_male, "field 'mReceiveAvatar'", ImageView.class);
    target.mGiftRecycler = Utils.findRequiredViewAsType(source, R.id.lover_gift_recycler, "field 'mGiftRecycler'", RecyclerView.class);
    target.mGiftNumberRecycler = Utils.findRequiredViewAsType(source, R.id.lover_gift_number_recycler, "field 'mGiftNumberRecycler'", RecyclerView.class);
    sendView = Utils.findRequiredView(source, R.id.lover_gift_send, "method 'onConfirm'");
    sendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoverGiftDialog target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mSenderAvatar = null;
    target.mReceiveAvatar = null;
    target.mGiftRecycler = null;
    target.mGiftNumberRecycler = null;
    // Removing the listener stops the view from keeping a reference to the dialog after unbind.
    sendView.setOnClickListener(null);
    sendView = null;
  }
}
