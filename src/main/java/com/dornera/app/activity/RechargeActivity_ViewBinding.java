package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.wangcheng.olive.R;

import d.b_2;
import d.c_2;

import x.lib.view.image.round.RoundedImageView;

/**
 * Looks up the activity's views by id into its fields and routes the four click targets to
 * onViewClicked. unbind reverses both.
 */
public class RechargeActivity_ViewBinding implements Unbinder{

  public RechargeActivity target;

  public View agreementView;
  public View payView;
  public View backView;
  public View protocolView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    target.mClContent=c_2.b(source, R.id.cl_content, "field 'mClContent'");
    target.mBanner = c_2.c(source, R.id.recharge_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mIvHead = c_2.c(source, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    target.mTvName = c_2.c(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    target.mTvCoinBalance = c_2.c(source, R.id.tv_coin_balance, "field 'mTvCoinBalance'", AppCompatTextView.class);
    target.mRvChoseQuantity = c_2.c(source, R.id.rv_chose_quantity, "field 'mRvChoseQuantity'", RecyclerView.class);
    target.mRvPayWay = c_2.c(source, R.id.rv_pay_way, "field 'mRvPayWay'", RecyclerView.class);
    // Agreement and pay are both fields and click targets, so each view is looked up once and then
    // cast.
    View viewSource = c_2.b(source, R.id.tv_recharge_agreement, "field 'mTvRechargeAgreement' and method 'onViewClicked'");
    target.mTvRechargeAgreement = c_2.a(viewSource, R.id.tv_recharge_agreement, "field 'mTvRechargeAgreement'", AppCompatTextView.class);
    agreementView = viewSource;
    viewSource.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewSource = c_2.b(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = c_2.a(viewSource, R.id.tv_pay, "field 'mTvPay'", AppCompatTextView.class);
    payView = viewSource;
    viewSource.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Back and protocol have no field, so only their click listener is kept.
    viewSource=c_2.b(source,R.id.iv_back,"method 'onViewClicked'");
    backView = viewSource;
    backView.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewSource=c_2.b(source,R.id.tv_tv_recharge_agreement_protocol,"method 'onViewClicked'");
    protocolView = viewSource;
    protocolView.setOnClickListener(new b_2() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RechargeActivity t=target;
    // A second unbind throws, because target is cleared on the first call.
    if (t==null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    target=null;

    t.mClContent=null;
    t.mBanner=null;
    t.mIvHead=null;
    t.mTvName=null;
    t.mTvCoinBalance=null;
    t.mRvChoseQuantity=null;
    t.mRvPayWay=null;
    t.mTvRechargeAgreement=null;
    t.mTvPay=null;
    // Listeners are removed so that the views no longer hold the activity through the click
    // callbacks.
    agreementView.setOnClickListener(null);
    agreementView=null;
    payView.setOnClickListener(null);
    payView=null;
    backView.setOnClickListener(null);
    backView=null;
    protocolView.setOnClickListener(null);
    protocolView=null;
  }
}
