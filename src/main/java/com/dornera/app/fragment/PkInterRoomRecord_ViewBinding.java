/*
 * Binds the refresh layout and recycler view of PkInterRoomRecord from the inflated layout, and
 * Utils throws when either is missing or of the wrong type. unbind clears both fields again. The
 * recycler id comes from the library's R and the refresh id from the app's R.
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

public class PkInterRoomRecord_ViewBinding implements Unbinder {
  public PkInterRoomRecord target;

  @UiThread
  public PkInterRoomRecord_ViewBinding(PkInterRoomRecord target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PkInterRoomRecord target = this.target;
    // Unbinding twice throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
