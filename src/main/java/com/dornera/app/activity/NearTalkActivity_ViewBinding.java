/*
 * Fills NearTalkActivity's container field and sends clicks on the toolbar_image view to
 * onViewClickListener, which switches on the view id. unbind nulls the field, detaches that
 * listener and throws if called a second time.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NearTalkActivity_ViewBinding implements Unbinder {
  public NearTalkActivity target;

  public View toolbarImageView;

  @UiThread
  public NearTalkActivity_ViewBinding(final NearTalkActivity target, View source) {
    this.target = target;

    View view;
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFrameLayout'", FrameLayout.class);
    // Required lookup, so binding fails at once if the layout lacks toolbar_image.
    view = Utils.findRequiredView(source, R.id.toolbar_image, "method 'onViewClickListener'");
    toolbarImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NearTalkActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first so a repeated unbind hits the check above.
    this.target = null;

    target.mFrameLayout = null;

    toolbarImageView.setOnClickListener(null);
    toolbarImageView = null;
  }
}
