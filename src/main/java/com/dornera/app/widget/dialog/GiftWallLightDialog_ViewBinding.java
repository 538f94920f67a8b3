/*
 * ButterKnife binding for GiftWallLightDialog, which holds only a click binding. It routes
 * debounced taps on intro_know to onViewClickListener, and unbind removes that listener once,
 * throwing on a repeat call.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class GiftWallLightDialog_ViewBinding implements Unbinder {
  private GiftWallLightDialog target;

  private View viewIntroKnow;

  @UiThread
  public GiftWallLightDialog_ViewBinding(GiftWallLightDialog target) {
    // ButterKnife.bind(this) in GiftWallLightDialog reaches this form, so setContentView must
    // already have run.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftWallLightDialog_ViewBinding(final GiftWallLightDialog target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException if the layout has no intro_know view.
    view = Utils.findRequiredView(source, R.id.intro_know, "method 'onViewClickListener'");
    viewIntroKnow = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWallLightDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the listener drops the only reference from the view back to the dialog.
    viewIntroKnow.setOnClickListener(null);
    viewIntroKnow = null;
  }
}
