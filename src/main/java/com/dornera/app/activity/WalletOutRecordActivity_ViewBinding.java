/*
 * Generated ButterKnife binder that fills WalletOutRecordActivity's refresh layout and list fields
 * from the layout, throwing if either id is missing, and clears them again in unbind(). No click
 * listeners are bound here.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class WalletOutRecordActivity_ViewBinding implements Unbinder {
  public WalletOutRecordActivity target;

  @UiThread
  public WalletOutRecordActivity_ViewBinding(WalletOutRecordActivity target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.out_record_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_record_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletOutRecordActivity target = this.target;
    // A second unbind() throws, since target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
