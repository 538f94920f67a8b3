/*
 * Connects AgreeMarryDialog's mTvTopName and its cancel and confirm buttons, looked up in the
 * dialog's decor view or in a given root. It routes both clicks to onClickListener, which switches
 * on the view id. unbind clears the field and detaches both listeners, and throws
 * IllegalStateException if it runs a second time.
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

public class AgreeMarryDialog_ViewBinding implements Unbinder {
  private AgreeMarryDialog target;

  private View view7f090224;

  private View view7f090225;

  @UiThread
  public AgreeMarryDialog_ViewBinding(AgreeMarryDialog target) {
    // The one-argument form searches the window's decor view, so it finds the views only after the
    // dialog's content has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AgreeMarryDialog_ViewBinding(final AgreeMarryDialog target, View source) {
    this.target = target;

    View view;
    target.mTvTopName = Utils.findRequiredViewAsType(source, R.id.tv_top_name, "field 'mTvTopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.dialog_main_cancel_button, "method 'onClickListener'");
    view7f090224 = view;
    // DebouncingOnClickListener ignores clicks that arrive before it re-enables itself on the next
    // main-thread pass, so a repeat tap in that window does not reach the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_main_confirm_button, "method 'onClickListener'");
    view7f090225 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AgreeMarryDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTopName = null;

    view7f090224.setOnClickListener(null);
    view7f090224 = null;
    view7f090225.setOnClickListener(null);
    view7f090225 = null;
  }
}
