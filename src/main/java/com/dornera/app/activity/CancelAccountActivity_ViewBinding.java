/*
 * Binds the checkbox and the cancel button of a CancelAccountActivity, and routes button clicks to
 * its onViewClicked through a debouncing listener. Unbind nulls the fields and removes the
 * listener, and a second unbind throws.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class CancelAccountActivity_ViewBinding implements Unbinder {
  public CancelAccountActivity target;

  public View cancelButtonView;

  @UiThread
  public CancelAccountActivity_ViewBinding(final CancelAccountActivity target, View source) {
    this.target = target;

    View view;
    target.mCheck = Utils.findRequiredViewAsType(source, R.id.cancel_check, "field 'mCheck'", CheckBox.class);
    // One lookup serves both the field and the click handler, so the view is fetched once and then
    // cast to Button.
    view = Utils.findRequiredView(source, R.id.btn_cancellation, "field 'mBtnCancel' and method 'onViewClicked'");
    target.mBtnCancel = Utils.castView(view, R.id.btn_cancellation, "field 'mBtnCancel'", Button.class);
    // The view is kept so unbind can detach its listener.
    cancelButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CancelAccountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheck = null;
    target.mBtnCancel = null;

    // Detaching the listener stops later clicks from reaching a target whose fields are now null.
    cancelButtonView.setOnClickListener(null);
    cancelButtonView = null;
  }
}
