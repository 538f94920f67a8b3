/*
 * Binds five FinanceRecordFragment fields to views by id, and routes clicks on finance_record_data
 * to the fragment's onViewClicked. unbind clears those fields and removes the click listener. It
 * may run only once, because a second call throws IllegalStateException.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class FinanceRecordFragment_ViewBinding implements Unbinder {
  public FinanceRecordFragment target;

  /**
   * Keeps the clicked view so that unbind can remove its listener. The fragment has no field for
   * this view.
   */
  public View dataView;

  @UiThread
  public FinanceRecordFragment_ViewBinding(final FinanceRecordFragment target, View source) {
    this.target = target;

    // Each lookup throws if its id is missing from source or the view has the wrong class. The
    // quoted text names the field or method in that error.
    target.mTvTotal = Utils.findRequiredViewAsType(source, R.id.finance_record_tv_total, "field 'mTvTotal'", TextView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.finance_record_tv_date, "field 'mTvDate'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.finance_record_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.finance_record_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mCoinName = Utils.findRequiredViewAsType(source, R.id.tv_coin_name, "field 'mCoinName'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.finance_record_data, "method 'onViewClicked'");
    dataView = view;
    // DebouncingOnClickListener drops a click that arrives before the previous one has been
    // handled. This adds to the fragment's own fast-double-click check.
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
    FinanceRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.mTvTotal = null;
    target.mTvDate = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
    target.mCoinName = null;

    // Removing the listener drops its reference to target, and then the view reference itself is
    // released.
    dataView.setOnClickListener(null);
    dataView = null;
  }
}
