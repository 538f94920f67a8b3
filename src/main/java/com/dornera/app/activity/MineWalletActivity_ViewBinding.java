/*
 * Connects MineWalletActivity's fields to the views in its layout and sends clicks on the back
 * button and the three tabs to onViewClicked. The constructor looks up and casts each view and
 * attaches a debouncing click listener to the four clickable ones, keeping those views in fields.
 * unbind clears the activity's view fields and removes those listeners.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Space;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import butterknife.Unbinder;

import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineWalletActivity_ViewBinding implements Unbinder {
  public MineWalletActivity target;

  /**
   * The four clickable views are kept here only so unbind can remove their click listeners.
   */
  public View ivBackView;
  public View tab1View;
  public View tab2View;
  public View tab3View;

  @UiThread
  public MineWalletActivity_ViewBinding(MineWalletActivity target, View source) {
    this.target = target;

    target.mIvMineWalletBg = Utils.findRequiredViewAsType(source, R.id.iv_mine_wallet_bg, "field 'mIvMineWalletBg'", AppCompatImageView.class);
    View view;
    // findRequiredView fails at bind time if the id is missing from the layout; the text names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(view, R.id.iv_back, "field 'mIvBack'", AppCompatImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before target.onViewClicked runs,
    // adding a second guard on top of the isFastDoubleClick check in the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_1, "field 'mTab1' and method 'onViewClicked'");
    target.mTab1 = Utils.castView(view, R.id.tab_1, "field 'mTab1'", AppCompatTextView.class);
    tab1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_2, "field 'mTab2' and method 'onViewClicked'");
    target.mTab2 = Utils.castView(view, R.id.tab_2, "field 'mTab2'", AppCompatTextView.class);
    tab2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tab_3, "field 'mTab3' and method 'onViewClicked'");
    target.mTab3 = Utils.castView(view, R.id.tab_3, "field 'mTab3'", AppCompatTextView.class);
    tab3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mToolbarSpace = Utils.findRequiredViewAsType(source, R.id.space_toolbar, "field 'mToolbarSpace'", Space.class);
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", MViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletActivity target = this.target;
    // target is nulled below, so a second unbind call fails here instead of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMineWalletBg = null;
    target.mIvBack = null;
    target.mTab1 = null;
    target.mTab2 = null;
    target.mTab3 = null;
    target.mToolbarSpace = null;
    target.mVpContent = null;

    // Removing the listeners stops them from keeping a reference to the activity through the views
    // after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tab1View.setOnClickListener(null);
    tab1View = null;
    tab2View.setOnClickListener(null);
    tab2View = null;
    tab3View.setOnClickListener(null);
    tab3View = null;
  }
}
