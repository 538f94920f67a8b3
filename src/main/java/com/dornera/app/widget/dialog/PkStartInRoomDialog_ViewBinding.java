/*
 * Binds PkStartInRoomDialog's pk_start view to mStartText and onViewClick, and pk_back to onBack,
 * keeping both views so that unbind can remove their listeners and clear the field.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkStartInRoomDialog_ViewBinding implements Unbinder {
  private PkStartInRoomDialog target;

  private View view7f090903;

  private View view7f0908c4;

  @UiThread
  public PkStartInRoomDialog_ViewBinding(PkStartInRoomDialog target) {
    // Looks the views up from the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkStartInRoomDialog_ViewBinding(final PkStartInRoomDialog target, View source) {
    this.target = target;

    View view;
    // Throws here if pk_start is missing or is not a TextView, so the dialog never runs with a
    // null mStartText.
    view = Utils.findRequiredView(source, R.id.pk_start, "field 'mStartText' and method 'onViewClick'");
    target.mStartText = Utils.castView(view, R.id.pk_start, "field 'mStartText'", TextView.class);
    view7f090903 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_back, "method 'onBack'");
    view7f0908c4 = view;
    // pk_back goes to onBack, so it only dismisses and never reaches the caller's listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkStartInRoomDialog target = this.target;
    // Calling unbind a second time throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mStartText = null;

    view7f090903.setOnClickListener(null);
    view7f090903 = null;
    view7f0908c4.setOnClickListener(null);
    view7f0908c4 = null;
  }
}
