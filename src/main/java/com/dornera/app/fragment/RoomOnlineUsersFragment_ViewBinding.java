/*
 * Binds RoomOnlineUsersFragment's five view fields by id. Each lookup is required, so a layout
 * missing one of these ids fails at bind time. No click listeners are set here, because the
 * fragment wires its own in initViews. unbind nulls the same fields; refreshAndScrollToTop relies
 * on that null mRefreshLayout to skip its work after unbinding. A second unbind throws.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class RoomOnlineUsersFragment_ViewBinding implements Unbinder {
  public RoomOnlineUsersFragment target;

  @UiThread
  public RoomOnlineUsersFragment_ViewBinding(RoomOnlineUsersFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mFlBottom = Utils.findRequiredViewAsType(source, R.id.fl_bottom, "field 'mFlBottom'", FrameLayout.class);
    target.mOpenVip = Utils.findRequiredView(source, R.id.fragment_rank_vip, "field 'mOpenVip'");
    target.mOpenVipBtn = Utils.findRequiredViewAsType(source, R.id.fragment_rank_btn_open_vip, "field 'mOpenVipBtn'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomOnlineUsersFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The target is cleared before the fields, so a repeated call fails at the check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvList = null;
    target.mFlBottom = null;
    target.mOpenVip = null;
    target.mOpenVipBtn = null;
  }
}
