/*
 * Binds the sign dialog's edit field and word counter to its fields. Clicks on its close and ok
 * views go to onViewClicked, and those two views are kept so that unbind can detach their
 * listeners. The one-argument constructor searches the dialog window's decor view. unbind clears
 * everything once and throws if it is called again.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SignFamilyDialog_ViewBinding implements Unbinder {
  private SignFamilyDialog target;

  private View view7f090256;

  private View view7f090258;

  @UiThread
  public SignFamilyDialog_ViewBinding(SignFamilyDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SignFamilyDialog_ViewBinding(final SignFamilyDialog target, View source) {
    this.target = target;

    View view;
    // Both fields are required and cast to their declared types; a missing id or a wrong view type
    // makes the lookup throw.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_sign_family_edit, "field 'mEditText'", EditText.class);
    target.mTvWords = Utils.findRequiredViewAsType(source, R.id.dialog_sign_family_words, "field 'mTvWords'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_sign_family_close, "method 'onViewClicked'");
    view7f090256 = view;
    // This listener adds its own debouncing on top of the fast-double-click check inside
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_sign_family_ok, "method 'onViewClicked'");
    view7f090258 = view;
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
    SignFamilyDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mTvWords = null;

    // Each listener is removed before its view reference is dropped, so the views stop calling
    // into the dialog.
    view7f090256.setOnClickListener(null);
    view7f090256 = null;
    view7f090258.setOnClickListener(null);
    view7f090258 = null;
  }
}
