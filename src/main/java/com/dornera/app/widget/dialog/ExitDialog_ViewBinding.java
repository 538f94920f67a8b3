/*
 * Binds ExitDialog's title view and sends both the confirm and the cancel button to its single
 * onViewClicked handler. Each button gets its own debouncing listener. unbind clears the title
 * field and both listeners, and throws IllegalStateException on a repeat call.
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

public class ExitDialog_ViewBinding implements Unbinder {
  private ExitDialog target;

  private View okView;

  private View cancelView;

  @UiThread
  public ExitDialog_ViewBinding(ExitDialog target) {
    // The decor view of the dialog's window is the root in which every id below must be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ExitDialog_ViewBinding(final ExitDialog target, View source) {
    this.target = target;

    target.dialogExitTitle = Utils.findRequiredViewAsType(source, R.id.dialog_exit_title, "field 'dialogExitTitle'", TextView.class);
    // Both buttons report to the same method, which tells them apart by view id.
    okView = Utils.findRequiredView(source, R.id.dialog_exit_ok, "method 'onViewClicked'");
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    cancelView = Utils.findRequiredView(source, R.id.dialog_exit_cancel, "method 'onViewClicked'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ExitDialog target = this.target;
    // target is cleared on the first unbind, so any later call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dialogExitTitle = null;

    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
