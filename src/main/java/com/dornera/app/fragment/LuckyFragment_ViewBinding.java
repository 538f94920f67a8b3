/*
 * Binds LuckyFragment's turntable view: the id is looked up in the source view and cast to
 * LuckySurfaceView, which fails if it is missing. unbind nulls the field again.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.lucky.LuckySurfaceView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class LuckyFragment_ViewBinding implements Unbinder {
  public LuckyFragment target;

  @UiThread
  public LuckyFragment_ViewBinding(LuckyFragment target, View source) {
    this.target = target;

    target.mLuckySurfaceView = Utils.findRequiredViewAsType(source, R.id.fragment_lucky, "field 'mLuckySurfaceView'", LuckySurfaceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LuckyFragment target = this.target;
    // target is cleared on the first call, so a second unbind throws instead of clearing fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLuckySurfaceView = null;
  }
}
