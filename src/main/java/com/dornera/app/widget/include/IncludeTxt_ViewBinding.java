/*
 * Fills the two text fields of IncludeTxt from a source view using required lookups that throw on
 * a missing or mistyped view.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeTxt_ViewBinding implements Unbinder {
  private IncludeTxt target;

  @UiThread
  public IncludeTxt_ViewBinding(IncludeTxt target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTvContent'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Taking target into a local and nulling the field first makes a repeated unbind throw instead
    // of clearing the fields twice.
    IncludeTxt target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
  }
}
