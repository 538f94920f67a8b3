/*
 * ButterKnife view binding for IncludeStep, built when the constructor calls ButterKnife.bind. It
 * fills the six text-view fields, attaches no listeners, and unbind clears them once.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeStep_ViewBinding implements Unbinder {
  private IncludeStep target;

  @UiThread
  public IncludeStep_ViewBinding(IncludeStep target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view is not a TextView.
    target.mStep1Icon = Utils.findRequiredViewAsType(source, R.id.step_1, "field 'mStep1Icon'", TextView.class);
    target.mStep2Icon = Utils.findRequiredViewAsType(source, R.id.step_2, "field 'mStep2Icon'", TextView.class);
    target.mStep3Icon = Utils.findRequiredViewAsType(source, R.id.step_3, "field 'mStep3Icon'", TextView.class);
    target.mStep1Txt = Utils.findRequiredViewAsType(source, R.id.step_1_t, "field 'mStep1Txt'", TextView.class);
    target.mStep2Txt = Utils.findRequiredViewAsType(source, R.id.step_2_t, "field 'mStep2Txt'", TextView.class);
    target.mStep3Txt = Utils.findRequiredViewAsType(source, R.id.step_3_t, "field 'mStep3Txt'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeStep target = this.target;
    // A second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStep1Icon = null;
    target.mStep2Icon = null;
    target.mStep3Icon = null;
    target.mStep1Txt = null;
    target.mStep2Txt = null;
    target.mStep3Txt = null;
  }
}
