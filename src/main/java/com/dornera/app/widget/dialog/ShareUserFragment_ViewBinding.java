/*
 * Fills the fragment's refresh layout and recycler view from a given view tree and clears them
 * again on unbind; a second unbind throws because target is already null.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class ShareUserFragment_ViewBinding implements Unbinder {
  private ShareUserFragment target;

  /**
   * There is only a two-argument constructor, so the caller supplies the root view, and no click
   * listeners are attached.
   */
  @UiThread
  public ShareUserFragment_ViewBinding(ShareUserFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.dialog_user_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_user_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareUserFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
