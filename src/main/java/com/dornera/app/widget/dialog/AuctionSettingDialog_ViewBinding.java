/*
 * Binds AuctionSettingDialog to its views. The constructor looks up the three RecyclerViews by id
 * into the dialog's public fields and sends debounced clicks on the confirm button to onConfirm,
 * passing the clicked view. The one-argument constructor searches the dialog window's decor view.
 * unbind clears the fields and the listener once, and a second call throws IllegalStateException.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AuctionSettingDialog_ViewBinding implements Unbinder {
  private AuctionSettingDialog target;

  /**
   * The confirm button has no field in the dialog, so it is held here only so unbind can remove
   * its listener.
   */
  private View confirmView;

  @UiThread
  public AuctionSettingDialog_ViewBinding(AuctionSettingDialog target) {
    // Searches the whole window, so the bound ids must be inside the dialog's own content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AuctionSettingDialog_ViewBinding(AuctionSettingDialog target, View source) {
    this.target = target;

    target.mGoodsRecycler = Utils.findRequiredViewAsType(source, R.id.setting_goods_recycler, "field 'mGoodsRecycler'", RecyclerView.class);
    target.mTimeRecycler = Utils.findRequiredViewAsType(source, R.id.setting_duration_recycler, "field 'mTimeRecycler'", RecyclerView.class);
    target.mGiftRecycler = Utils.findRequiredViewAsType(source, R.id.setting_gift_recycler, "field 'mGiftRecycler'", RecyclerView.class);
    View view;
    // Required lookup: a layout without setting_confirm fails when binding.
    view = Utils.findRequiredView(source, R.id.setting_confirm, "method 'onConfirm'");
    confirmView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AuctionSettingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGoodsRecycler = null;
    target.mTimeRecycler = null;
    target.mGiftRecycler = null;

    confirmView.setOnClickListener(null);
    confirmView = null;
  }
}
