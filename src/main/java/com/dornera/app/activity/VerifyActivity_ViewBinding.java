/*
 * Binds a VerifyActivity to its layout. The constructor fills the activity's seven view fields by
 * id and sends clicks on the back view, the countdown text and the submit button to onViewClicked,
 * which tells them apart by view id. The three clickable views are kept here so unbind can remove
 * their listeners after clearing the activity's fields.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.PasteEditText;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VerifyActivity_ViewBinding implements Unbinder {
  public VerifyActivity target;

  public View viewVerifyBack;

  public View viewVerifyTvSecond;

  public View viewLoginBtnOk;

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source, so a layout lacking any bound id fails
    // at bind time.
    view = Utils.findRequiredView(source, R.id.verify_back, "field 'mBackView' and method 'onViewClicked'");
    target.mBackView = Utils.castView(view, R.id.verify_back, "field 'mBackView'", TextView.class);
    viewVerifyBack = view;
    // The listener passes the clicked view on, and onViewClicked applies its own fast-click check
    // as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    target.mTvPhone = Utils.findRequiredViewAsType(source, R.id.verify_tv_phone, "field 'mTvPhone'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.verify_edit, "field 'mEditText'", EditText.class);
    view = Utils.findRequiredView(source, R.id.verify_tv_second, "field 'mTvSecond' and method 'onViewClicked'");
    target.mTvSecond = Utils.castView(view, R.id.verify_tv_second, "field 'mTvSecond'", TextView.class);
    viewVerifyTvSecond = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    view = Utils.findRequiredView(source, R.id.login_btn_ok, "field 'mBtnOk' and method 'onViewClicked'");
    target.mBtnOk = Utils.castView(view, R.id.login_btn_ok, "field 'mBtnOk'", TextView.class);
    viewLoginBtnOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View objectView) {
        target.onViewClicked(objectView);
      }
    });
    // Bound as a plain View because the activity only changes its visibility.
    target.mInvitationView = Utils.findRequiredView(source, R.id.invitation_view, "field 'mInvitationView'");
    target.mInvitationEdit = Utils.findRequiredViewAsType(source, R.id.invitation_edit, "field 'mInvitationEdit'", PasteEditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VerifyActivity target = this.target;
    // Once target is cleared a second unbind throws, so each binding is released at most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBackView = null;
    target.mTvPhone = null;
    target.mEditText = null;
    target.mTvSecond = null;
    target.mBtnOk = null;
    target.mInvitationView = null;
    target.mInvitationEdit = null;

    viewVerifyBack.setOnClickListener(null);
    viewVerifyBack = null;
    viewVerifyTvSecond.setOnClickListener(null);
    viewVerifyTvSecond = null;
    viewLoginBtnOk.setOnClickListener(null);
    viewLoginBtnOk = null;
  }
}
