/*
 * Connects RoomVipFragment to its inflated layout. The constructor looks up four required views by
 * id, casts them to the field types and stores them in the target, and it routes clicks on the
 * operate button and the VIP intro view to onViewClicked through debouncing listeners. unbind
 * reverses this by clearing the target's view fields and both click listeners. A second unbind
 * throws, because target is already null.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomVipFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a repeated unbind.
   */
  public RoomVipFragment target;

  /**
   * Kept only so unbind can remove the click listener this view was given.
   */
  public View viewOperateButton;

  public View viewRoomVipIntro;

  @UiThread
  public RoomVipFragment_ViewBinding(final RoomVipFragment target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // Looked up as a plain View first because the same view both fills mTvOperateButton and
    // receives the click listener; the description string goes into the error raised when the id
    // is missing.
    view = Utils.findRequiredView(source, R.id.tv_operate_button, "field 'mTvOperateButton' and method 'onViewClicked'");
    target.mTvOperateButton = Utils.castView(view, R.id.tv_operate_button, "field 'mTvOperateButton'", AppCompatTextView.class);
    viewOperateButton = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mGroupVipOperate = Utils.findRequiredViewAsType(source, R.id.group_vip_operate, "field 'mGroupVipOperate'", Group.class);
    // The intro view only gets a listener and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.tv_room_vip_intro, "method 'onViewClicked'");
    viewRoomVipIntro = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomVipFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that any later unbind call fails fast.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvList = null;
    target.mTvOperateButton = null;
    target.mGroupVipOperate = null;

    // Removing the listeners drops their references to the fragment held through the captured
    // target.
    viewOperateButton.setOnClickListener(null);
    viewOperateButton = null;
    viewRoomVipIntro.setOnClickListener(null);
    viewRoomVipIntro = null;
  }
}
