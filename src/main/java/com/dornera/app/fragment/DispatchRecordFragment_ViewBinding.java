/*
 * Finds the fragment's recycler view and refresh layout in the inflated layout and assigns them to
 * its fields; unbind clears both and may run only once.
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

public class DispatchRecordFragment_ViewBinding implements Unbinder {
  public DispatchRecordFragment target;

  @UiThread
  public DispatchRecordFragment_ViewBinding(DispatchRecordFragment target, View source) {
    this.target = target;

    // A missing id throws here. The recycler view id comes from x.lib.R and the refresh layout id
    // from the app's R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.fragment_near_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    DispatchRecordFragment target = this.target;
    // A second unbind throws because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
