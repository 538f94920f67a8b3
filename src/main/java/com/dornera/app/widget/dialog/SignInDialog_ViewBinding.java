/*
 * Binds the sign-in dialog's grid, day-count text and sign-in text to its fields, and sends clicks
 * on the sign-in and dismiss views to onViewClickListener. The one-argument constructor searches
 * the dialog window's decor view. The clickable views are kept privately so that unbind can remove
 * their listeners; unbind clears everything once and throws on a second call.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import x.lib.R;

public class SignInDialog_ViewBinding implements Unbinder {
  private SignInDialog target;

  private View view7f090dab;

  private View view7f09062d;

  @UiThread
  public SignInDialog_ViewBinding(SignInDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignInDialog_ViewBinding(final SignInDialog target, View source) {
    this.target = target;

    View view;
    // The grid id comes from the imported x.lib.R, while the others use the fully qualified olive
    // R; each must match an id in the dialog's layout.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvSignDay = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_sing_day, "field 'mTvSignDay'", TextView.class);
    // The sign-in view is looked up once and used twice: it is cast to TextView for the field and
    // given the click listener.
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.tv_sign_in, "field 'mTvSignIn' and method 'onViewClickListener'");
    target.mTvSignIn = Utils.castView(view, com.wangcheng.olive.R.id.tv_sign_in, "field 'mTvSignIn'", TextView.class);
    view7f090dab = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, com.wangcheng.olive.R.id.iv_dismiss, "method 'onViewClickListener'");
    view7f09062d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SignInDialog target = this.target;
    // A second unbind throws because target was already set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvSignDay = null;
    target.mTvSignIn = null;

    // Removing the listeners stops the views from calling into the dialog after its fields are
    // cleared.
    view7f090dab.setOnClickListener(null);
    view7f090dab = null;
    view7f09062d.setOnClickListener(null);
    view7f09062d = null;
  }
}
