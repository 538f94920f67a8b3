/*
 * Connects TextActivity's views and its click handler to a view hierarchy, and later disconnects
 * them. The constructor fills the activity's fields and attaches a click listener; unbind clears
 * both and may run only once.
 */
package com.dornera.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class TextActivity_ViewBinding implements Unbinder {
  public TextActivity target;

  /**
   * Kept so that unbind can remove the click listener it attached.
   */
  public View buttonView;

  @UiThread
  public TextActivity_ViewBinding(final TextActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView = Utils.findRequiredViewAsType(source, R.id.textview, "field 'mTextView'", TextView.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, x.lib.R.id.linear, "field 'mLinearLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.button, "method 'onViewClicked'");
    buttonView = view;
    // The debouncing listener drops repeated clicks that arrive in quick succession before
    // forwarding to onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    TextActivity target = this.target;
    // A second call to unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mLinearLayout = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
