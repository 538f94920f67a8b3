/*
 * Connects MineLoveLtActivity's three view fields to views found by id in a source view, and
 * clears them again on unbind. Each lookup is required, so a missing view or wrong type fails
 * while constructing.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class MineLoveLtActivity_ViewBinding implements Unbinder {
  public MineLoveLtActivity target;

  @UiThread
  public MineLoveLtActivity_ViewBinding(MineLoveLtActivity target, View source) {
    this.target = target;

    target.mTvEmptyView = Utils.findRequiredViewAsType(source, R.id.tv_empty_view, "field 'mTvEmptyView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineLoveLtActivity target = this.target;
    // A second unbind throws here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields drops the activity's references to these views.
    target.mTvEmptyView = null;
    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
