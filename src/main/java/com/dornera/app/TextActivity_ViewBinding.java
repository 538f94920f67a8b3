package com.dornera.app;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import d.b_2;
import d.c_2;

/**
 * Wires TextActivity's fields and click handler from the source view; unbind undoes this once.
 */
public class TextActivity_ViewBinding implements Unbinder {
  public TextActivity target;

  public View buttonView;

  @UiThread
  public TextActivity_ViewBinding(final TextActivity target, View source) {
    this.target = target;

    View view;
    target.mTextView = c_2.c(source, R.id.textview, "field 'mTextView'", TextView.class);
    target.mLinearLayout = c_2.c(source, x.lib.R.id.linear, "field 'mLinearLayout'", LinearLayout.class);
    view = c_2.b(source, R.id.button, "method 'onViewClicked'");
    // The button is kept so unbind can remove its click listener.
    buttonView = view;
    view.setOnClickListener(new b_2() {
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
    // A second unbind throws, since target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextView = null;
    target.mLinearLayout = null;

    buttonView.setOnClickListener(null);
    buttonView = null;
  }
}
