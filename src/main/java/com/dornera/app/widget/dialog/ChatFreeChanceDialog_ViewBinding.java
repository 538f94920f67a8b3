/*
 * Wires the close and line buttons of a ChatFreeChanceDialog to its onViewClicked through
 * debounced listeners. It keeps both views so unbind can detach them, and unbind may run only
 * once.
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
 * The type Chat free chance dialog view binding.
 */
public class ChatFreeChanceDialog_ViewBinding implements Unbinder {
  private ChatFreeChanceDialog target;

  private View closeView;
  private View lineView;

  @UiThread
  public ChatFreeChanceDialog_ViewBinding(ChatFreeChanceDialog target) {
    // Binding against the decor view searches the whole dialog window, which works only once the
    // content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatFreeChanceDialog_ViewBinding(final ChatFreeChanceDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.dialog_free_chance_close, "method 'onViewClicked'");
    closeView = view;
    // Each listener captures the final target, so the dialog stays reachable from the view until
    // unbind clears the listener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_free_chance_line, "method 'onViewClicked'");
    lineView = view;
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
    ChatFreeChanceDialog target = this.target;
    // target also serves as the bound flag: null means already cleared, and a repeat call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    closeView.setOnClickListener(null);
    closeView = null;
    lineView.setOnClickListener(null);
    lineView = null;
  }
}
