/*
 * Connects IntroDialog's title, content and button views to its fields and sends button clicks to
 * onViewClicked. unbind nulls all three fields and detaches the listener. The one-argument
 * constructor searches the dialog window's decor view.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class IntroDialog_ViewBinding implements Unbinder {
  private IntroDialog target;

  private View knowView;

  @UiThread
  public IntroDialog_ViewBinding(IntroDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public IntroDialog_ViewBinding(final IntroDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.intro_content, "field 'mContent'", TextView.class);
    // intro_know serves as both a field and a click target. It is found once as a plain View, then
    // cast for mTvKnow and also kept in knowView.
    view = Utils.findRequiredView(source, R.id.intro_know, "field 'mTvKnow' and method 'onViewClicked'");
    target.mTvKnow = Utils.castView(view, R.id.intro_know, "field 'mTvKnow'", TextView.class);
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
    IntroDialog target = this.target;
    // The first unbind clears target, so any repeat call fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;
    target.mTvKnow = null;

    // The listener is removed through knowView because target.mTvKnow has already been nulled
    // above.
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
