/*
 * Binds the wallet record fragment's two filter labels, its refresh layout and its list, and sends
 * taps on both labels to target.onViewClicked through debouncing listeners. The two clickable
 * views are kept here so unbind can remove their listeners after nulling the fragment's fields;
 * unbind throws if called a second time.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MineWalletRecordFragment_ViewBinding implements Unbinder {
  public MineWalletRecordFragment target;

  public View viewTvSelectCalendar;

  public View viewTvSelectType;

  @UiThread
  public MineWalletRecordFragment_ViewBinding(final MineWalletRecordFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from source, so the layout must contain every
    // id bound here.
    view = Utils.findRequiredView(source, R.id.tv_select_calendar, "field 'mTvSelectCalendar' and method 'onViewClicked'");
    target.mTvSelectCalendar = Utils.castView(view, R.id.tv_select_calendar, "field 'mTvSelectCalendar'", AppCompatTextView.class);
    viewTvSelectCalendar = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_type, "field 'mTvSelectType' and method 'onViewClicked'");
    target.mTvSelectType = Utils.castView(view, R.id.tv_select_type, "field 'mTvSelectType'", AppCompatTextView.class);
    viewTvSelectType = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These views are only bound, not made clickable, so no view field is kept for them.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWalletRecordFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSelectCalendar = null;
    target.mTvSelectType = null;
    target.mRefreshLayout = null;
    target.mRvList = null;

    viewTvSelectCalendar.setOnClickListener(null);
    viewTvSelectCalendar = null;
    viewTvSelectType.setOnClickListener(null);
    viewTvSelectType = null;
  }
}
