/*
 * Binds the two views of BlindWheatChildFragment. The constructor looks each id up in the inflated
 * root with a required lookup, which fails when the view is absent or of another type. unbind sets
 * both fields back to null.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

public class BlindWheatChildFragment_ViewBinding implements Unbinder {
  private BlindWheatChildFragment target;

  @UiThread
  public BlindWheatChildFragment_ViewBinding(BlindWheatChildFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_wheat_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshView = Utils.findRequiredViewAsType(source, R.id.dialog_wheat_refresh, "field 'mRefreshView'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BlindWheatChildFragment target = this.target;
    // A second unbind throws, because the first one cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshView = null;
  }
}
