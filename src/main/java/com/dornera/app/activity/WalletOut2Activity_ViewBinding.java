/*
 * Generated ButterKnife binder for WalletOut2Activity that fills six of its view fields from the
 * inflated layout and sends clicks on six views to the activity's single onViewClicked(View)
 * handler. The constructor does all lookups and listener wiring at once and must run on the UI
 * thread after the layout exists, since each required lookup throws when its id is missing.
 * unbind() reverses this: it clears the activity's fields, detaches every listener and drops the
 * views this binder keeps, and it may be called only once.
 */
package com.dornera.app.activity;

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

public class WalletOut2Activity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields this binder writes; set to null by unbind(), which is how a second
   * unbind() call is detected.
   */
  public WalletOut2Activity target;

  /**
   * Views that carry a click listener are kept here so unbind() can detach the listener even after
   * the activity's own fields are cleared.
   */
  public View viewBank;

  public View viewCommit;

  public View viewDetail1;

  public View viewDetail2;

  public View viewExchange1;

  public View viewExchange2;

  @UiThread
  public WalletOut2Activity_ViewBinding(final WalletOut2Activity target, View source) {
    this.target = target;

    View view;
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.out_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mBalance1 = Utils.findRequiredViewAsType(source, R.id.out_balance_1, "field 'mBalance1'", TextView.class);
    target.mBalance2 = Utils.findRequiredViewAsType(source, R.id.out_balance_2, "field 'mBalance2'", TextView.class);
    // mBank is both a bound field and a click source, so it is looked up once as a plain View and
    // then cast, and the same instance gets the listener.
    view = Utils.findRequiredView(source, R.id.out_bank, "field 'mBank' and method 'onViewClicked'");
    target.mBank = Utils.castView(view, R.id.out_bank, "field 'mBank'", TextView.class);
    viewBank = view;
    // DebouncingOnClickListener ignores a click that comes right after another one, then forwards
    // the tapped view so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.out_options, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.out_commit, "field 'mCommit' and method 'onViewClicked'");
    target.mCommit = Utils.castView(view, R.id.out_commit, "field 'mCommit'", TextView.class);
    viewCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Detail and exchange views have no field in the activity, so they exist only as click sources
    // and are held solely by this binder.
    view = Utils.findRequiredView(source, R.id.out_detail_1, "method 'onViewClicked'");
    viewDetail1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_detail_2, "method 'onViewClicked'");
    viewDetail2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_exchange_1, "method 'onViewClicked'");
    viewExchange1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.out_exchange_2, "method 'onViewClicked'");
    viewExchange2 = view;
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
    WalletOut2Activity target = this.target;
    // Calling unbind() twice throws rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mBalance1 = null;
    target.mBalance2 = null;
    target.mBank = null;
    target.mRecyclerView = null;
    target.mCommit = null;

    // Detaching listeners stops the anonymous listeners, which capture target, from reaching the
    // activity after unbind.
    viewBank.setOnClickListener(null);
    viewBank = null;
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewDetail1.setOnClickListener(null);
    viewDetail1 = null;
    viewDetail2.setOnClickListener(null);
    viewDetail2 = null;
    viewExchange1.setOnClickListener(null);
    viewExchange1 = null;
    viewExchange2.setOnClickListener(null);
    viewExchange2 = null;
  }
}
