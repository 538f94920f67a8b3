/*
 * Binds the single edit field of InputDataActivity from a root view; unbind clears it, and a
 * second unbind throws.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class InputDataActivity_ViewBinding implements Unbinder {
  public InputDataActivity target;

  @UiThread
  public InputDataActivity_ViewBinding(InputDataActivity target, View source) {
    this.target = target;

    target.mEditText = Utils.findRequiredViewAsType(source, R.id.edit_text, "field 'mEditText'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InputDataActivity target = this.target;
    // A null target means bindings were already cleared, so repeat calls fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
  }
}
