/*
 * Binds BigTurntableActivity's recycler view from the layout and clears it on unbind. The
 * constructor fails if the view is absent or of the wrong type. A second unbind throws
 * IllegalStateException.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import x.lib.R;

public class BigTurntableActivity_ViewBinding implements Unbinder {
  public BigTurntableActivity target;

  @UiThread
  public BigTurntableActivity_ViewBinding(BigTurntableActivity target, View source) {
    this.target = target;

    // The id comes from the x.lib R class rather than the app's, matching the activity's @BindView
    // annotation.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BigTurntableActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
