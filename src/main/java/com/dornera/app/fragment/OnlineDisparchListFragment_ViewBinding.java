/*
 * Binds OnlineDisparchListFragment's recycler view and refresh layout from the given root view,
 * failing if either view is missing, and clears both fields again in unbind.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;

import butterknife.internal.Utils;

import x.lib.R;

public class OnlineDisparchListFragment_ViewBinding implements Unbinder {
  public OnlineDisparchListFragment target;

  @UiThread
  public OnlineDisparchListFragment_ViewBinding(OnlineDisparchListFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The refresh layout id comes from the app's R class, while the recycler view id comes from
    // the library's R.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.fragment_near_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineDisparchListFragment target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
