/*
 * Routes clicks on the cancel and open buttons of a ChatVipDialog to its onViewClicked through
 * debounced listeners. It keeps both views so unbind can take the listeners off. The dialog has no
 * bound fields to fill or clear.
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
 * The type Chat vip dialog view binding.
 */
public class ChatVipDialog_ViewBinding implements Unbinder {
  private ChatVipDialog target;

  private View cancelView;
  private View openView;

  @UiThread
  public ChatVipDialog_ViewBinding(ChatVipDialog target) {
    // Searching the decor view covers the whole window, which requires the content view to be set
    // first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatVipDialog_ViewBinding(final ChatVipDialog target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.vip_cancel, "method 'onViewClicked'");
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.vip_open, "method 'onViewClicked'");
    openView = view;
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
    ChatVipDialog target = this.target;
    // After one unbind, target is null, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
    openView.setOnClickListener(null);
    openView = null;
  }
}
