/*
 * Wires ChangePhoneNumTwoActivity to its layout by finding the two edit fields, the commit button
 * and the send-code text in a source view, assigning them to the activity's fields, and routing
 * clicks on the button and the text to onViewClick. unbind clears those fields, detaches both
 * listeners and may run only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatEditText;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChangePhoneNumTwoActivity_ViewBinding implements Unbinder {
  public ChangePhoneNumTwoActivity target;

  /**
   * The commit view is kept here so unbind can detach its listener after the target's fields are
   * cleared.
   */
  public View viewCommit;

  public View viewSendCode;

  @UiThread
  public ChangePhoneNumTwoActivity_ViewBinding(final ChangePhoneNumTwoActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception if the id is absent from the layout or the view is not of the
    // requested type.
    target.mEdtPhoneNum = Utils.findRequiredViewAsType(source, R.id.edt_new_phone_num, "field 'mEdtPhoneNum'", AppCompatEditText.class);
    target.mEdtCode = Utils.findRequiredViewAsType(source, R.id.edt_veiry_code, "field 'mEdtCode'", AppCompatEditText.class);
    view = Utils.findRequiredView(source, R.id.btn_commit, "field 'mBtnCommit' and method 'onViewClick'");
    target.mBtnCommit = Utils.castView(view, R.id.btn_commit, "field 'mBtnCommit'", Button.class);
    viewCommit = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks, so a double tap does not send
    // two requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_send_phone_num, "field 'mTvSendPhoneNum' and method 'onViewClick'");
    target.mTvSendPhoneNum = Utils.castView(view, R.id.tv_send_phone_num, "field 'mTvSendPhoneNum'", TextView.class);
    viewSendCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ChangePhoneNumTwoActivity target = this.target;
    // A second unbind call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEdtPhoneNum = null;
    target.mEdtCode = null;
    target.mBtnCommit = null;
    target.mTvSendPhoneNum = null;

    // Listeners are removed through the saved views because the target's own fields were nulled
    // just above.
    viewCommit.setOnClickListener(null);
    viewCommit = null;
    viewSendCode.setOnClickListener(null);
    viewSendCode = null;
  }
}
