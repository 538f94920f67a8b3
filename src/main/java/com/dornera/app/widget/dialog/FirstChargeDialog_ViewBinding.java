/*
 * Binds FirstChargeDialog's two RecyclerViews and its tip text view. It sends taps on the dismiss
 * and recharge icons to the dialog's onViewClickListener, each through a debouncing listener.
 * unbind nulls the three view fields and both listeners, and throws IllegalStateException if
 * called twice.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.R;

public class FirstChargeDialog_ViewBinding implements Unbinder {
  private FirstChargeDialog target;

  private View dismissView;

  private View rechargeView;

  @UiThread
  public FirstChargeDialog_ViewBinding(FirstChargeDialog target) {
    // The search root is the decor view of the dialog's window, so setContentView must already
    // have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FirstChargeDialog_ViewBinding(final FirstChargeDialog target, View source) {
    this.target = target;

    // The bare R here is the one imported from x.lib, so the reward list id comes from that
    // library. The other ids use the app's fully qualified R.
    target.mRvReward = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRvReward'", RecyclerView.class);
    target.mRvPrice = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.recycler_view_price, "field 'mRvPrice'", RecyclerView.class);
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_botom_tips, "field 'mTvBottomTips'", TextView.class);
    dismissView = Utils.findRequiredView(source, com.wangcheng.olive.R.id.iv_dismiss, "method 'onViewClickListener'");
    // Both icons forward to the same handler, which picks its action by view id.
    dismissView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickListener(clicked);
      }
    });
    rechargeView = Utils.findRequiredView(source, com.wangcheng.olive.R.id.iv_recharge, "method 'onViewClickListener'");
    rechargeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    FirstChargeDialog target = this.target;
    // Because target is nulled on the first call, a second unbind reaches this check and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvReward = null;
    target.mRvPrice = null;
    target.mTvBottomTips = null;

    dismissView.setOnClickListener(null);
    dismissView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
