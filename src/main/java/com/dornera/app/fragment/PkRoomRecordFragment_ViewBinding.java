/*
 * Looks up a fragment's list view and refresh layout by id in the inflated layout and later
 * releases them. Each lookup is required: a missing view or a view of another type fails with an
 * error naming the field. unbind nulls both fields once.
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

public class PkRoomRecordFragment_ViewBinding implements Unbinder {
  public PkRoomRecordFragment target;

  @UiThread
  public PkRoomRecordFragment_ViewBinding(PkRoomRecordFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkRoomRecordFragment target = this.target;
    // A null target means unbind already ran, so a second call throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
