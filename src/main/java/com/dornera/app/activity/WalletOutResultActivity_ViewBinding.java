package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import d.ClickListener;
import d.ViewFinder;

public class WalletOutResultActivity_ViewBinding implements Unbinder {
  public WalletOutResultActivity target;

  public View completeView;

  @UiThread
  public WalletOutResultActivity_ViewBinding(final WalletOutResultActivity target, View source) {
    this.target = target;

    View view;
    target.mIcon = ViewFinder.findViewAsType(source, R.id.result_icon, "field 'mIcon'", ImageView.class);
    target.mStatus = ViewFinder.findViewAsType(source, R.id.result_status, "field 'mStatus'", TextView.class);
    target.mMoney = ViewFinder.findViewAsType(source, R.id.result_money, "field 'mMoney'", TextView.class);
    target.mCoin = ViewFinder.findViewAsType(source, R.id.result_coin, "field 'mCoin'", TextView.class);
    view = ViewFinder.findView(source, R.id.result_complete, "method 'onViewClicked'");
    completeView = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {target.onViewClicked();}
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WalletOutResultActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIcon = null;
    target.mStatus = null;
    target.mMoney = null;
    target.mCoin = null;

    completeView.setOnClickListener(null);
    completeView = null;
  }
}
