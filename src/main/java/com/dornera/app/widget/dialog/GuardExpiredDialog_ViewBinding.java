/*
 * Binds the dialog's mRecyclerView to the required RecyclerView with the library's recycler_view
 * id. The view is searched under the dialog window's decor view unless another source view is
 * passed, and unbind nulls the field.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import x.lib.R;

public class GuardExpiredDialog_ViewBinding implements Unbinder {
  private GuardExpiredDialog target;

  @UiThread
  public GuardExpiredDialog_ViewBinding(GuardExpiredDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardExpiredDialog_ViewBinding(GuardExpiredDialog target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardExpiredDialog target = this.target;
    // A second unbind fails here because the first one already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
