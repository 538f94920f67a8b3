/*
 * Binds the five view fields of OnlineFragment to views found by id under the given root view. It
 * fails straight away when a required view is missing or has the wrong type, and clears the fields
 * again on unbind.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.Button;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class OnlineFragment_ViewBinding implements Unbinder {
  public OnlineFragment target;

  @UiThread
  public OnlineFragment_ViewBinding(OnlineFragment target, View source) {
    this.target = target;

    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.fragment_rank_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.fragment_rank_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mBottomLayout = Utils.findRequiredView(source, R.id.fragment_rank_bottom, "field 'mBottomLayout'");
    target.mOpenVip = Utils.findRequiredView(source, R.id.fragment_rank_vip, "field 'mOpenVip'");
    target.mOpenVipBtn = Utils.findRequiredViewAsType(source, R.id.fragment_rank_btn_open_vip, "field 'mOpenVipBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulls every bound field so the fragment no longer holds the views; a second call throws
    // because the first one cleared target.
    OnlineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mBottomLayout = null;
    target.mOpenVip = null;
    target.mOpenVipBtn = null;
  }
}
