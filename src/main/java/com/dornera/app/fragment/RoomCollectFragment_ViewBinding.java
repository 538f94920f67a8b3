/*
 * Binds RoomCollectFragment's refresh layout and RecyclerView from the inflated layout and clears
 * both in unbind.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

public class RoomCollectFragment_ViewBinding implements Unbinder {
  public RoomCollectFragment target;

  @UiThread
  public RoomCollectFragment_ViewBinding(RoomCollectFragment target, View source) {
    this.target = target;

    // Each lookup throws IllegalStateException naming the field if the view is missing or of
    // another type.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomCollectFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
