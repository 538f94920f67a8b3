/*
 * Wires FinanceRecordActivity's fields and tab clicks to its layout when ButterKnife binds the
 * activity. The constructor looks up each view by id, casts it to the field type, and routes both
 * tabs' clicks to onViewClicked; unbind undoes this once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FinanceRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, so a second unbind fails.
   */
  public FinanceRecordActivity target;

  /**
   * Kept only so unbind can detach the click listener; rechargeView serves the same purpose.
   */
  public View expendView;

  public View rechargeView;

  @UiThread
  public FinanceRecordActivity_ViewBinding(final FinanceRecordActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.finance_record_tv_expend, "field 'mTvExpend' and method 'onViewClicked'");
    target.mTvExpend = Utils.castView(view, R.id.finance_record_tv_expend, "field 'mTvExpend'", TextView.class);
    expendView = view;
    // The debouncing listener drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.finance_record_tv_recharge, "field 'mTvRecharge' and method 'onViewClicked'");
    target.mTvRecharge = Utils.castView(view, R.id.finance_record_tv_recharge, "field 'mTvRecharge'", TextView.class);
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.finance_record_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FinanceRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvExpend = null;
    target.mTvRecharge = null;
    target.mViewPager = null;

    // Removing the listeners drops their references to the activity.
    expendView.setOnClickListener(null);
    expendView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
