/*
 * Generated ButterKnife binder for WalletOutActivity that fills its amount field and balance text
 * and routes clicks on four views to its onViewClicked(View). The routed ids are the Alipay/bank
 * row, "all", commit and record views, which the handler switches on by id. The constructor must
 * run after the layout is inflated, since every required lookup throws when its id is missing, and
 * unbind() may run only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletOutActivity_ViewBinding implements Unbinder {
  public WalletOutActivity target;

  /**
   * Click views are held here, not in the activity, so unbind() can detach their listeners.
   */
  public View viewAlipay;

  public View viewAll;

  public View viewCommit;

  public View viewRecord;

  @UiThread
  public WalletOutActivity_ViewBinding(final WalletOutActivity target, View source) {
    this.target = target;

    View view;
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.out_edit, "field 'mEditText'", EditText.class);
    target.mTvCoinNum = Utils.findRequiredViewAsType(source, R.id.out_num, "field 'mTvCoinNum'", TextView.class);
    // The account row serves both wallet types: the handler opens the Alipay binder or the bank
    // chooser by walletType.
    view = Utils.findRequiredView(source, R.id.out_alipay, "method 'onViewClicked'");
    viewAlipay = view;
    // The debouncing listener drops a click that comes right after another; the activity applies
    // its own fast double click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_all, "method 'onViewClicked'");
    viewAll = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_commit, "method 'onViewClicked'");
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_record, "method 'onViewClicked'");
    viewRecord = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletOutActivity target = this.target;
    // A second unbind() throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTvCoinNum = null;

    // Removing listeners stops them, since each captures target, from calling into the activity
    // after unbind.
    viewAlipay.setOnClickListener(null);
    viewAlipay = null;
    viewAll.setOnClickListener(null);
    viewAll = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewRecord.setOnClickListener(null);
    viewRecord = null;
  }
}
