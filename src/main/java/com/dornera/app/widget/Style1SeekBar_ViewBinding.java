/*
 * Binds a Style1SeekBar's seek bar and circle view from a source view, and clears them again. Both
 * are looked up by id with ButterKnife's required lookups, which fail when an id is absent. unbind
 * works once.
 */
package com.dornera.app.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatSeekBar;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class Style1SeekBar_ViewBinding implements Unbinder {
  private Style1SeekBar target;

  @UiThread
  public Style1SeekBar_ViewBinding(Style1SeekBar target) {
    // With no separate source, the target itself is the view searched for both ids.
    this(target, target);
  }

  @UiThread
  public Style1SeekBar_ViewBinding(Style1SeekBar target, View source) {
    this.target = target;

    target.mSeekBar = Utils.findRequiredViewAsType(source, R.id.seek_bar, "field 'mSeekBar'", AppCompatSeekBar.class);
    target.mViewCircle = Utils.findRequiredView(source, R.id.view_circle, "field 'mViewCircle'");
  }

  @Override
  @CallSuper
  public void unbind() {
    Style1SeekBar target = this.target;
    // The first unbind nulls target, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSeekBar = null;
    target.mViewCircle = null;
  }
}
