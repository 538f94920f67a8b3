/*
 * Generated ButterKnife binder for PackageAuthActivity. It assigns the four photo views and the
 * three clickable views to the activity, and routes clicks on the commit button and both photo
 * frames to onViewClicked through debouncing listeners. It keeps its own references to those three
 * views so that unbind can detach their listeners after clearing the activity's fields.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PackageAuthActivity_ViewBinding implements Unbinder {
  public PackageAuthActivity target;

  /**
   * Held only so that unbind can remove the click listener installed below; the activity's own
   * field is cleared separately.
   */
  public View authCommitView;

  public View authPositiveView;

  public View authNegativeView;

  @UiThread
  public PackageAuthActivity_ViewBinding(final PackageAuthActivity target, View source) {
    this.target = target;

    target.mIvPositivePhoto = Utils.findRequiredViewAsType(source, R.id.auth_iv_positive, "field 'mIvPositivePhoto'", ImageView.class);
    target.mTvPositivePhoto = Utils.findRequiredViewAsType(source, R.id.auth_tv_positive, "field 'mTvPositivePhoto'", TextView.class);
    target.mIvNegativePhoto = Utils.findRequiredViewAsType(source, R.id.auth_iv_negative, "field 'mIvNegativePhoto'", ImageView.class);
    target.mTvNegativePhoto = Utils.findRequiredViewAsType(source, R.id.auth_tv_negative, "field 'mTvNegativePhoto'", TextView.class);
    // @formatter:off
    View view = view = Utils.findRequiredView(source, R.id.auth_commit, "field 'authCommit' and method 'onViewClicked'");
    target.authCommit = Utils.castView(view, R.id.auth_commit, "field 'authCommit'", Button.class);
    authCommitView = view;
    // DebouncingOnClickListener ignores further clicks until a re-enable posted to the main thread
    // has run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = view = Utils.findRequiredView(source, R.id.auth_positive, "field 'authPositive' and method 'onViewClicked'");
    target.authPositive = Utils.castView(view, R.id.auth_positive, "field 'authPositive'", FrameLayout.class);
    authPositiveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = view = Utils.findRequiredView(source, R.id.auth_negative, "field 'authNegative' and method 'onViewClicked'");
    target.authNegative = Utils.castView(view, R.id.auth_negative, "field 'authNegative'", FrameLayout.class);
    authNegativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // @formatter:on
  }

  @Override
  @CallSuper
  public void unbind() {
    PackageAuthActivity target = this.target;
    // Calling unbind twice throws, because target is nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvPositivePhoto = null;
    target.mTvPositivePhoto = null;
    target.mIvNegativePhoto = null;
    target.mTvNegativePhoto = null;
    target.authCommit = null;
    target.authPositive = null;
    target.authNegative = null;

    // Listeners are removed before the references are dropped, so the views no longer reach the
    // activity through the click callbacks, which capture target.
    authCommitView.setOnClickListener(null);
    authCommitView = null;
    authPositiveView.setOnClickListener(null);
    authPositiveView = null;
    authNegativeView.setOnClickListener(null);
    authNegativeView = null;
  }
}
