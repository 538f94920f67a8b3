/*
 * Binds MyGuardFragment's list and refresh views from the inflated layout, and clears them again
 * when unbind is called.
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

public class MyGuardFragment_ViewBinding implements Unbinder {
  /**
   * Set until unbind; the null value is what marks the bindings as already cleared.
   */
  public MyGuardFragment target;

  @UiThread
  public MyGuardFragment_ViewBinding(MyGuardFragment target, View source) {
    this.target = target;

    // The lookup fails with an exception if the view is missing or has another type, and the
    // quoted field name is used in that message.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuardFragment target = this.target;
    // A second unbind is rejected rather than silently ignored.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
