/*
 * Wires the wallet withdrawal result screen to its activity. The constructor copies the icon,
 * status, money and coin views into the activity's fields and routes the result button's click to
 * onViewClicked. unbind undoes all of this, and it may run only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WalletOutResultActivity_ViewBinding implements Unbinder {
  public WalletOutResultActivity target;

  public View completeView;

  @UiThread
  public WalletOutResultActivity_ViewBinding(final WalletOutResultActivity target, View source) {
    this.target = target;

    View view;
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.result_icon, "field 'mIcon'", ImageView.class);
    target.mStatus = Utils.findRequiredViewAsType(source, R.id.result_status, "field 'mStatus'", TextView.class);
    target.mMoney = Utils.findRequiredViewAsType(source, R.id.result_money, "field 'mMoney'", TextView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.result_coin, "field 'mCoin'", TextView.class);
    // The button view is kept in completeView so that unbind can detach its listener later.
    view = Utils.findRequiredView(source, R.id.result_btn, "method 'onViewClicked'");
    completeView = view;
    // The debouncing listener suppresses rapid repeat taps, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked();}
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletOutResultActivity target = this.target;
    // Nulling target first makes a second unbind call fail here instead of running the cleanup
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mStatus = null;
    target.mMoney = null;
    target.mCoin = null;

    // Clearing the listener drops the anonymous class that holds a reference to the old target.
    completeView.setOnClickListener(null);
    completeView = null;
  }
}
