/*
 * Binds LoginPwdActivity's phone title, resend label, two text fields and submit button to its
 * fields, and sends clicks on the resend label and submit button to onViewClicked through
 * debounced listeners. The constructor looks each view up in source and throws if one is missing
 * or of the wrong type; only the two clickable views are kept here so unbind can detach their
 * listeners. unbind nulls the target's fields, removes both listeners, and throws if called again
 * once the bindings are cleared.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class LoginPwdActivity_ViewBinding implements Unbinder {
  public LoginPwdActivity target;

  /**
   * Kept only for unbind; the two text fields get no listener here, so no view is stored for them.
   */
  public View viewTvSecond;

  public View viewSubmit;

  @UiThread
  public LoginPwdActivity_ViewBinding(final LoginPwdActivity target, View source) {
    this.target = target;

    View view;
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.login_pwd_title, "field 'mTvPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.verify_tv_second, "field 'mTvSecond' and method 'onViewClicked'");
    target.mTvSecond = Utils.castView(view, R.id.verify_tv_second, "field 'mTvSecond'", TextView.class);
    viewTvSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.verifyEdit = Utils.findRequiredViewAsType(source, R.id.verify_edit, "field 'verifyEdit'", EditText.class);
    target.pwdEdit = Utils.findRequiredViewAsType(source, R.id.pwd_edit, "field 'pwdEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.login_pwd_submit, "field 'mSubmit' and method 'onViewClicked'");
    target.mSubmit = Utils.castView(view, R.id.login_pwd_submit, "field 'mSubmit'", TextView.class);
    viewSubmit = view;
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
    LoginPwdActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvPhone = null;
    target.mTvSecond = null;
    target.verifyEdit = null;
    target.pwdEdit = null;
    target.mSubmit = null;

    viewTvSecond.setOnClickListener(null);
    viewTvSecond = null;
    viewSubmit.setOnClickListener(null);
    viewSubmit = null;
  }
}
