/*
 * Looks up the refresh layout and recycler view inside a source view and stores them in a
 * BlackActivity's fields, then nulls those fields on unbind. Both lookups are required, so a
 * layout without either id fails at bind time.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class BlackActivity_ViewBinding implements Unbinder {
  public BlackActivity target;

  @UiThread
  public BlackActivity_ViewBinding(BlackActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.common_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.common_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlackActivity target = this.target;
    // Clearing target right after this check makes unbind one-shot: a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
