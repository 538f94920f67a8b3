/*
 * Binds the explain dialog's icon, title, second-title and content views into its fields, and
 * sends taps on the confirm view to onViewClick through a debouncing listener. The one-argument
 * constructor searches the window's decor view. unbind clears the fields and the listener, and a
 * second call throws.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LoverRingExplainDialog_ViewBinding implements Unbinder {
  /**
   * Null after unbind, which is how a repeated unbind is detected.
   */
  private LoverRingExplainDialog target;

  private View explainSureView;

  @UiThread
  public LoverRingExplainDialog_ViewBinding(LoverRingExplainDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoverRingExplainDialog_ViewBinding(final LoverRingExplainDialog target, View source) {
    this.target = target;

    // Fails at construction if a view is missing or has the wrong type.
    target.mIcon = Utils.findRequiredViewAsType(source, R.id.dialog_lover_ring_explain_icon, "field 'mIcon'", ImageView.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_lover_ring_explain_title, "field 'mTitle'", TextView.class);
    target.mSecond = Utils.findRequiredViewAsType(source, R.id.dialog_lover_ring_explain_second, "field 'mSecond'", TextView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.dialog_lover_ring_explain_content, "field 'mContent'", TextView.class);
    explainSureView = Utils.findRequiredView(source, R.id.dialog_lover_ring_explain_sure, "method 'onViewClick'");
    explainSureView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoverRingExplainDialog target = this.target;
    // Throws on a second call instead of silently skipping.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mIcon = null;
    target.mTitle = null;
    target.mSecond = null;
    target.mContent = null;
    // Removing the listener releases the view's reference to the dialog.
    explainSureView.setOnClickListener(null);
    explainSureView = null;
  }
}
