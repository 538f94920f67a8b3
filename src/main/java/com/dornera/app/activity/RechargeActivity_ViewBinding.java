/*
 * Wires RechargeActivity's views to its fields and routes four clickable views to onViewClicked,
 * then undoes this in unbind. The constructor looks up each required view in source and casts it
 * where a typed field is needed. The agreement and pay views fill a field and get a listener,
 * while back and protocol only get listeners. unbind clears target first, so a second call throws.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

public class RechargeActivity_ViewBinding implements Unbinder{

  /**
   * Null after unbind, which is how unbind detects a repeat call.
   */
  public RechargeActivity target;

  /**
   * The four listener views are kept only so unbind can detach their listeners.
   */
  public View agreementView;
  public View payView;
  public View backView;
  public View protocolView;

  @UiThread
  public RechargeActivity_ViewBinding(RechargeActivity target, View source) {
    this.target = target;

    // A required lookup fails when the layout lacks the id, and the description string names the
    // field or method in that error.
    target.mClContent=Utils.findRequiredView(source, R.id.cl_content, "field 'mClContent'");
    target.mBanner = Utils.findRequiredViewAsType(source, R.id.recharge_banner, "field 'mBanner'", ConvenientBanner.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", AppCompatTextView.class);
    target.mTvCoinBalance = Utils.findRequiredViewAsType(source, R.id.tv_coin_balance, "field 'mTvCoinBalance'", AppCompatTextView.class);
    target.mRvChoseQuantity = Utils.findRequiredViewAsType(source, R.id.rv_chose_quantity, "field 'mRvChoseQuantity'", RecyclerView.class);
    target.mRvPayWay = Utils.findRequiredViewAsType(source, R.id.rv_pay_way, "field 'mRvPayWay'", RecyclerView.class);
    View viewSource = Utils.findRequiredView(source, R.id.tv_recharge_agreement, "field 'mTvRechargeAgreement' and method 'onViewClicked'");
    target.mTvRechargeAgreement = Utils.castView(viewSource, R.id.tv_recharge_agreement, "field 'mTvRechargeAgreement'", AppCompatTextView.class);
    agreementView = viewSource;
    // ButterKnife's debouncing listener filters rapid clicks before the activity's own fast-click
    // check runs.
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewSource = Utils.findRequiredView(source, R.id.tv_pay, "field 'mTvPay' and method 'onViewClicked'");
    target.mTvPay = Utils.castView(viewSource, R.id.tv_pay, "field 'mTvPay'", AppCompatTextView.class);
    payView = viewSource;
    viewSource.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back and protocol views are not stored on the activity, so they appear only in these
    // fields.
    viewSource=Utils.findRequiredView(source,R.id.iv_back,"method 'onViewClicked'");
    backView = viewSource;
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    viewSource=Utils.findRequiredView(source,R.id.tv_tv_recharge_agreement_protocol,"method 'onViewClicked'");
    protocolView = viewSource;
    protocolView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A local copy is kept because target is cleared before the activity's fields are nulled.
    RechargeActivity t=target;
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
    // Listeners are removed before each reference is dropped, so the views no longer call into the
    // activity.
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
