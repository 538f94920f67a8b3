/*
 * Wires BankCardNextActivity's view fields to views found under the given root and sends clicks on
 * the code view and next button to its onViewClicked. The constructor finds each view by id and
 * fails if one is missing or of the wrong type. It keeps the two clickable views so unbind can
 * later remove their listeners. unbind clears the target's fields and those listeners, and a
 * second call throws IllegalStateException.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class BankCardNextActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null target is how a repeated unbind is detected.
   */
  public BankCardNextActivity target;

  public View verifySecondView;

  public View bankNextView;

  @UiThread
  public BankCardNextActivity_ViewBinding(final BankCardNextActivity target, View source) {
    this.target = target;

    View view;
    target.mBankNo = Utils.findRequiredViewAsType(source, R.id.bank_no, "field 'mBankNo'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.bank_name_tv, "field 'mName'", TextView.class);
    target.mIdNo = Utils.findRequiredViewAsType(source, R.id.bank_id_no_tv, "field 'mIdNo'", TextView.class);
    // Found untyped first so the same view can be cast for the field and also kept to receive the
    // click listener.
    view = Utils.findRequiredView(source, R.id.verify_tv_second, "field 'mTvSecond' and method 'onViewClicked'");
    target.mTvSecond = Utils.castView(view, R.id.verify_tv_second, "field 'mTvSecond'", TextView.class);
    verifySecondView = view;
    // Butter Knife's debouncing listener suppresses rapid repeat clicks, so one tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.bankPhoneEdit = Utils.findRequiredViewAsType(source, R.id.bank_phone_edit, "field 'bankPhoneEdit'", EditText.class);
    target.mBankType = Utils.findRequiredViewAsType(source, R.id.bank_type_tv, "field 'mBankType'", TextView.class);
    view = Utils.findRequiredView(source, R.id.bank_next, "field 'bankNext' and method 'onViewClicked'");
    target.bankNext = Utils.castView(view, R.id.bank_next, "field 'bankNext'", Button.class);
    bankNextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BankCardNextActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBankNo = null;
    target.mName = null;
    target.mIdNo = null;
    target.mTvSecond = null;
    target.bankPhoneEdit = null;
    target.mBankType = null;
    target.bankNext = null;

    // Listeners are removed so the views no longer call into the activity once bindings are
    // cleared.
    verifySecondView.setOnClickListener(null);
    verifySecondView = null;
    bankNextView.setOnClickListener(null);
    bankNextView = null;
  }
}
