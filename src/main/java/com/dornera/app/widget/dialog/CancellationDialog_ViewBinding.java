/*
 * Connects a CancellationDialog to its layout. It fills the dialog's title and content fields and
 * routes clicks on the know button to onViewClicked. unbind undoes both and throws if called a
 * second time.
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

/**
 * The type Cancellation dialog view binding.
 */
public class CancellationDialog_ViewBinding implements Unbinder {
  private CancellationDialog target;

  private View knowView;

  @UiThread
  public CancellationDialog_ViewBinding(CancellationDialog target) {
    // The one-argument form searches the dialog window's decor view, so the content view must
    // already be set; the dialog's constructor calls setContentView before binding.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CancellationDialog_ViewBinding(final CancellationDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'mTitle'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.intro_content, "field 'mContent'", TextView.class);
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
    CancellationDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mContent = null;

    // Clearing the listener releases the captured target from the button, so the view no longer
    // holds the dialog.
    knowView.setOnClickListener(null);
    knowView = null;
  }
}
