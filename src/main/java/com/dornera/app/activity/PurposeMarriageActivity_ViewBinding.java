/*
 * Connects the activity to its layout. The constructor looks up the recycler view and refresh
 * layout into the activity's fields and routes taps on the shop button to onViewClicklistener
 * through a debouncing listener. unbind releases all of these again.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.R;

public class PurposeMarriageActivity_ViewBinding implements Unbinder {
  public PurposeMarriageActivity target;

  /**
   * Kept so that unbind can detach the click listener set in the constructor.
   */
  public View viewGoShop;

  @UiThread
  public PurposeMarriageActivity_ViewBinding(final PurposeMarriageActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.ll_go_shop, "method 'onViewClicklistener'");
    viewGoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicklistener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PurposeMarriageActivity target = this.target;
    // A second unbind call throws instead of clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;

    viewGoShop.setOnClickListener(null);
    viewGoShop = null;
  }
}
