/*
 * Connects Wallet2Activity to its layout: the constructor finds each needed view in the source
 * view, checks its type, stores it in the activity's fields, and gives every clickable view a
 * listener that calls the activity's onViewClicked with the tapped view. ButterKnife.bind finds
 * this class from the activity's class name. The ten clickable views are also kept in this
 * object's own fields, so that unbind can remove their listeners later. unbind clears the
 * activity's fields and these views in turn and works only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class Wallet2Activity_ViewBinding implements Unbinder {
  /**
   * The bound activity; null after unbind, which is how a second unbind is detected.
   */
  public Wallet2Activity target;

  public View coinIntroView;

  public View chenIntroView;

  public View chenWithdrawView;

  public View walletDetailView;

  public View rechargeView;

  public View chenDetailView;

  public View exchangeView;

  public View goldRechargeView;

  public View goldTipsView;

  public View goldDetailView;

  @UiThread
  public Wallet2Activity_ViewBinding(Wallet2Activity target, View source) {
    this.target = target;

    View view;
    // The quoted description names the field or method in the error thrown when the id is missing
    // or the view has the wrong type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.wallet_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mTvBalance = Utils.findRequiredViewAsType(source, R.id.wallet_tv_balance, "field 'mTvBalance'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_tv_coin_intro, "field 'mCoinIntro' and method 'onViewClicked'");
    target.mCoinIntro = Utils.castView(view, R.id.wallet_tv_coin_intro, "field 'mCoinIntro'", TextView.class);
    coinIntroView = view;
    // Each click goes through ButterKnife's DebouncingOnClickListener before reaching
    // onViewClicked, which then applies its own fast double click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Stored without a listener, because this view has no click binding.
    target.mChenView = Utils.findRequiredView(source, R.id.wallet_anchor_view_chen, "field 'mChenView'");
    view = Utils.findRequiredView(source, R.id.wallet_tv_chen_intro, "field 'mChenIntro' and method 'onViewClicked'");
    target.mChenIntro = Utils.castView(view, R.id.wallet_tv_chen_intro, "field 'mChenIntro'", TextView.class);
    chenIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvBalanceChen = Utils.findRequiredViewAsType(source, R.id.wallet_tv_balance_anchor_chen, "field 'mTvBalanceChen'", TextView.class);
    view = Utils.findRequiredView(source, R.id.wallet_btn_recharge_anchor_chen, "field 'mTvChenWithdraw' and method 'onViewClicked'");
    target.mTvChenWithdraw = Utils.castView(view, R.id.wallet_btn_recharge_anchor_chen, "field 'mTvChenWithdraw'", TextView.class);
    chenWithdrawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvGoldBalance = Utils.findRequiredViewAsType(source, R.id.gold_tv_balance, "field 'mTvGoldBalance'", TextView.class);
    // Views bound only to the click method are stored here, not in any activity field.
    view = Utils.findRequiredView(source, R.id.wallet_tv_detail, "method 'onViewClicked'");
    walletDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btn_recharge, "method 'onViewClicked'");
    rechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_tv_detail_anchor_chen, "method 'onViewClicked'");
    chenDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.wallet_btn_recharge_anchor_exchange, "method 'onViewClicked'");
    exchangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_btn_recharge, "method 'onViewClicked'");
    goldRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gold_tips, "method 'onViewClicked'");
    goldTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.gold_tv_detail, "method 'onViewClicked'");
    goldDetailView = view;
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
    Wallet2Activity target = this.target;
    // A second call throws, because the first call has already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields releases its references to the views once the bindings are
    // dropped.
    target.mSmartRefreshLayout = null;
    target.mTvBalance = null;
    target.mCoinIntro = null;
    target.mChenView = null;
    target.mChenIntro = null;
    target.mTvBalanceChen = null;
    target.mTvChenWithdraw = null;
    target.mTvGoldBalance = null;

    // Each listener is removed before the view reference is dropped, so the view no longer holds a
    // listener that refers to the activity.
    coinIntroView.setOnClickListener(null);
    coinIntroView = null;
    chenIntroView.setOnClickListener(null);
    chenIntroView = null;
    chenWithdrawView.setOnClickListener(null);
    chenWithdrawView = null;
    walletDetailView.setOnClickListener(null);
    walletDetailView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
    chenDetailView.setOnClickListener(null);
    chenDetailView = null;
    exchangeView.setOnClickListener(null);
    exchangeView = null;
    goldRechargeView.setOnClickListener(null);
    goldRechargeView = null;
    goldTipsView.setOnClickListener(null);
    goldTipsView = null;
    goldDetailView.setOnClickListener(null);
    goldDetailView = null;
  }
}
