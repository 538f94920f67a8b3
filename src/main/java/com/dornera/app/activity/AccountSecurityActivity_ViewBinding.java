/*
 * Connects the six rows of the account security screen (phone, WeChat, Weibo, QQ, login password,
 * cancellation) to the activity's single onViewClicked(View) handler. Each tap goes through
 * ButterKnife's debouncing listener. The constructor finds each view in the source hierarchy and
 * keeps a reference to it, so that unbind() can later detach the listeners and drop the views.
 * unbind() may succeed only once, because it nulls target and a second call then throws.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AccountSecurityActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity that receives clicks; unbind() nulls it and treats null as the
   * already-cleared marker.
   */
  public AccountSecurityActivity target;

  public View viewSecurityCancellation;

  public View viewSecurityWx;

  public View viewSecurityWeibo;

  public View viewSecurityQq;

  public View viewSecurityLoginPwd;

  public View viewSecurityPhone;

  @UiThread
  public AccountSecurityActivity_ViewBinding(final AccountSecurityActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description in its message if the id is absent from the
    // layout, so every one of the six ids must exist or binding fails.
    view = Utils.findRequiredView(source, R.id.security_phone, "method 'onViewClicked'");
    viewSecurityPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The tapped view is passed through so the activity can tell the six rows apart by id,
        // since they all share this handler.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_wx, "method 'onViewClicked'");
    viewSecurityWx = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_weibo, "method 'onViewClicked'");
    viewSecurityWeibo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_qq, "method 'onViewClicked'");
    viewSecurityQq = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_login_pwd, "method 'onViewClicked'");
    viewSecurityLoginPwd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.security_cancellation, "method 'onViewClicked'");
    viewSecurityCancellation = view;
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
    // Guards against a second unbind, which would otherwise dereference the view fields after they
    // were nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the anonymous instance that captured the activity, so the views
    // no longer keep it reachable.
    viewSecurityPhone.setOnClickListener(null);
    viewSecurityPhone = null;
    viewSecurityWx.setOnClickListener(null);
    viewSecurityWx = null;
    viewSecurityWeibo.setOnClickListener(null);
    viewSecurityWeibo = null;
    viewSecurityQq.setOnClickListener(null);
    viewSecurityQq = null;
    viewSecurityLoginPwd.setOnClickListener(null);
    viewSecurityLoginPwd = null;
    viewSecurityCancellation.setOnClickListener(null);
    viewSecurityCancellation = null;
  }
}
