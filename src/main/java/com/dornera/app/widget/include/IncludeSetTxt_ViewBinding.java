/*
 * Assigns the title, content and divider views of an IncludeSetTxt from the source tree, throwing
 * if any is missing or has the wrong type. unbind nulls those fields. It throws
 * IllegalStateException when called a second time, since target is already cleared.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class IncludeSetTxt_ViewBinding implements Unbinder {
  private IncludeSetTxt target;

  @UiThread
  public IncludeSetTxt_ViewBinding(IncludeSetTxt target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.set_txt_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.set_txt_content, "field 'mTvContent'", TextView.class);
    // The divider is held as a plain View, so any view type is accepted.
    target.mLine = Utils.findRequiredView(source, R.id.set_txt_line, "field 'mLine'");
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeSetTxt target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mLine = null;
  }
}
