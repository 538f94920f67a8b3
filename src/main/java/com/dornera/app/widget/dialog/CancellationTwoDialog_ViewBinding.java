/*
 * Attaches debounced click listeners to the cancel and know buttons of a CancellationTwoDialog,
 * both forwarding to onViewClicked. It keeps the two views so unbind can remove the listeners. No
 * dialog fields are assigned, as the dialog declares no bound views.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * The type Cancellation two dialog view binding.
 */
public class CancellationTwoDialog_ViewBinding implements Unbinder {
  private CancellationTwoDialog target;

  private View cancelView;
  private View knowView;

  @UiThread
  public CancellationTwoDialog_ViewBinding(CancellationTwoDialog target) {
    // Looks up the buttons inside the window's decor view, which holds the content only after
    // setContentView; the dialog constructor does that before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationTwoDialog_ViewBinding(final CancellationTwoDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.intro_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.intro_know, "method 'onViewClicked'");
    knowView = view;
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
    CancellationTwoDialog target = this.target;
    // A second unbind finds target already null and throws here before touching the cleared views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
