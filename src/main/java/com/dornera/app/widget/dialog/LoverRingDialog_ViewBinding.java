/*
 * Connects the ring dialog's avatar, name, value and recycler views to its fields, and routes the
 * send, more and shop views to the single onViewClick handler. Each of these views gets its own
 * debouncing listener, and the handler tells them apart by view id. The one-argument constructor
 * looks views up in the window's decor view. unbind clears the fields and detaches all three
 * listeners, and it throws if called twice.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoverRingDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value marks the bindings as cleared.
   */
  private LoverRingDialog target;

  /**
   * Each clickable view is kept so that unbind can remove its listener.
   */
  private View ringSendView;

  private View ringShopView;

  private View ringMoreView;

  @UiThread
  public LoverRingDialog_ViewBinding(LoverRingDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoverRingDialog_ViewBinding(final LoverRingDialog target, View source) {
    this.target = target;

    // A missing id or a wrong view type fails here rather than later when the field is used.
    target.mRingAvatar = Utils.findRequiredViewAsType(source, R.id.lover_ring_avatar, "field 'mRingAvatar'", ImageView.class);
    target.mRingName = Utils.findRequiredViewAsType(source, R.id.lover_ring_name, "field 'mRingName'", TextView.class);
    target.mRingValue = Utils.findRequiredViewAsType(source, R.id.lover_ring_value, "field 'mRingValue'", TextView.class);
    target.mRingRecycler = Utils.findRequiredViewAsType(source, R.id.lover_ring_recycler, "field 'mRingRecycler'", RecyclerView.class);
    // All three buttons call the same method, so adding another button to the layout also needs a
    // branch in onViewClick.
    ringSendView = Utils.findRequiredView(source, R.id.lover_ring_send, "method 'onViewClick'");
    ringSendView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ringMoreView = Utils.findRequiredView(source, R.id.lover_ring_more, "method 'onViewClick'");
    ringMoreView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    ringShopView = Utils.findRequiredView(source, R.id.lover_ring_shop, "method 'onViewClick'");
    ringShopView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoverRingDialog target = this.target;
    // Guards against a second unbind, which would otherwise call methods on already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mRingAvatar = null;
    target.mRingName = null;
    target.mRingValue = null;
    target.mRingRecycler = null;
    // Detaching the listeners stops the views from keeping a reference to the dialog.
    ringSendView.setOnClickListener(null);
    ringSendView = null;
    ringMoreView.setOnClickListener(null);
    ringMoreView = null;
    ringShopView.setOnClickListener(null);
    ringShopView = null;
  }
}
