/*
 * Wires GuardActivity's list, refresh layout and open-guard button to the layout, and routes
 * clicks on the open-guard and tips views to onViewClicklListener. The list id comes from the
 * x.lib resource class imported here as R, while the other ids are the app's own resources named
 * in full. unbind clears the fields and listeners once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.R;

public class GuardActivity_ViewBinding implements Unbinder {
  public GuardActivity target;

  /**
   * Held only so unbind can remove the click listener; tipsView has no matching activity field.
   */
  public View openGuardView;

  public View tipsView;

  @UiThread
  public GuardActivity_ViewBinding(final GuardActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_open_guard, "field 'mTvOpenGuard' and method 'onViewClicklListener'");
    target.mTvOpenGuard = Utils.castView(view, com.wangcheng.olive.R.id.tv_open_guard, "field 'mTvOpenGuard'", TextView.class);
    openGuardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicklListener(p0);
      }
    });
    // The tips view is looked up only for its click listener and is not stored on the activity.
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_tips, "method 'onViewClicklListener'");
    tipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicklListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardActivity target = this.target;
    // A second unbind throws since target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
    target.mTvOpenGuard = null;

    openGuardView.setOnClickListener(null);
    openGuardView = null;
    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
