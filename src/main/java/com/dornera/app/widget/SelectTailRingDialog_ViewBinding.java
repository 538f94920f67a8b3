/*
 * Connects SelectTailRingDialog's recycler view and wear-button fields to its layout, and routes
 * clicks on the wear and shop buttons to onViewClickListener. Both listeners are
 * DebouncingOnClickListener, which drops rapid repeat taps. The two clicked views are kept so
 * unbind can detach their listeners. A second unbind throws IllegalStateException.
 */
package com.dornera.app.widget;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.R;

public class SelectTailRingDialog_ViewBinding implements Unbinder {
  private SelectTailRingDialog target;

  private View viewProposal;

  private View viewGoShop;

  @UiThread
  public SelectTailRingDialog_ViewBinding(SelectTailRingDialog target) {
    // Searches from the window's decor view, so the dialog's content must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SelectTailRingDialog_ViewBinding(final SelectTailRingDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click handler, and castView then checks that the
    // view is a TextView.
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_proposal, "field 'mTvWear' and method 'onViewClickListener'");
    target.mTvWear = Utils.castView(view, com.wangcheng.olive.R.id.tv_proposal, "field 'mTvWear'", TextView.class);
    viewProposal = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_go_shop, "method 'onViewClickListener'");
    viewGoShop = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectTailRingDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvWear = null;

    viewProposal.setOnClickListener(null);
    viewProposal = null;
    viewGoShop.setOnClickListener(null);
    viewGoShop = null;
  }
}
