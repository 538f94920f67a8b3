/*
 * Connects UserInfoFragment to its layout. The constructor finds each required view, stores six
 * view fields on the fragment, and sets a debouncing click listener on five views that forwards
 * clicks to onViewClicked. The two tab views are both a field and a click target, so each is
 * looked up once and then cast. unbind sets the fragment's fields to null, removes every listener
 * it added and drops the stored views; a second call throws.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UserInfoFragment_ViewBinding implements Unbinder {
  public UserInfoFragment target;

  /**
   * The five clickable views are kept only so that unbind can remove their listeners.
   */
  public View tabMountView;

  public View tabHeadView;

  public View fansView;

  public View goShopView;

  public View wallView;

  @UiThread
  public UserInfoFragment_ViewBinding(UserInfoFragment target, View source) {
    this.target = target;

    target.mFansRecycler = Utils.findRequiredViewAsType(source, R.id.info_fans_recycler, "field 'mFansRecycler'", RecyclerView.class);
    // The description names both the field and the method, and appears in the failure message if
    // the layout lacks this id.
    View view = Utils.findRequiredView(source, R.id.info_tab_mount, "field 'mTabMount' and method 'onViewClicked'");
    target.mTabMount = Utils.castView(view, R.id.info_tab_mount, "field 'mTabMount'", TextView.class);
    tabMountView = view;
    // Forwards the click to onViewClicked, which switches on the view id to choose the action.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_tab_head, "field 'mTabHead' and method 'onViewClicked'");
    target.mTabHead = Utils.castView(view, R.id.info_tab_head, "field 'mTabHead'", TextView.class);
    tabHeadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mMountRecycler = Utils.findRequiredViewAsType(source, R.id.info_mount_recycler, "field 'mMountRecycler'", RecyclerView.class);
    target.mGiftCount = Utils.findRequiredViewAsType(source, R.id.info_gift_nums, "field 'mGiftCount'", TextView.class);
    target.mWallRecycler = Utils.findRequiredViewAsType(source, R.id.info_gift_wall, "field 'mWallRecycler'", RecyclerView.class);
    // info_fans, info_go_shop and info_wall are click targets only, with no field on the fragment.
    view = Utils.findRequiredView(source, R.id.info_fans, "method 'onViewClicked'");
    fansView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_go_shop, "method 'onViewClicked'");
    goShopView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.info_wall, "method 'onViewClicked'");
    wallView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UserInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above instead of touching
    // fields that were already cleared.
    this.target = null;

    target.mFansRecycler = null;
    target.mTabMount = null;
    target.mTabHead = null;
    target.mMountRecycler = null;
    target.mGiftCount = null;
    target.mWallRecycler = null;

    // Removing the listeners drops their hold on the fragment through the captured target.
    tabMountView.setOnClickListener(null);
    tabMountView = null;
    tabHeadView.setOnClickListener(null);
    tabHeadView = null;
    fansView.setOnClickListener(null);
    fansView = null;
    goShopView.setOnClickListener(null);
    goShopView = null;
    wallView.setOnClickListener(null);
    wallView = null;
  }
}
