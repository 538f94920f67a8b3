/*
 * Butter Knife binder for `BraodCasWallFragment`. The constructor finds the refresh layout and the
 * recycler view by id in the shared `common_recycler` layout and assigns them to the fragment's
 * fields. `unbind` clears those fields and its own target.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

public class BraodCasWallFragment_ViewBinding implements Unbinder {
  public BraodCasWallFragment target;

  @UiThread
  public BraodCasWallFragment_ViewBinding(BraodCasWallFragment target, View source) {
    this.target = target;

    // Both ids are required; a missing id or a view of another type makes `findRequiredViewAsType`
    // throw.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BraodCasWallFragment target = this.target;
    // Calling `unbind` twice throws; `BaseFragment.onDestroy` catches that exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
