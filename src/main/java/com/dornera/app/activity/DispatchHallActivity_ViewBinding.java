/*
 * Binds DispatchHallActivity's recycler view and refresh layout by looking them up in the source
 * view and assigning them to the activity's fields. unbind nulls both fields and throws if it is
 * called a second time.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;

import butterknife.internal.Utils;

import x.lib.R;

public class DispatchHallActivity_ViewBinding implements Unbinder {
  private DispatchHallActivity target;

  @UiThread
  public DispatchHallActivity_ViewBinding(DispatchHallActivity target, View source) {
    this.target = target;

    // R here is imported from x.lib, so the recycler view id comes from that library, while the
    // app's own refresh id needs the fully qualified R.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchHallActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
