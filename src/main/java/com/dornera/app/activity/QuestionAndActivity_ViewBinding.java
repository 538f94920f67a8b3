/*
 * Binds the activity's recycler view field to the layout when constructed and nulls it again on
 * unbind, which throws if called a second time.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import x.lib.R;

public class QuestionAndActivity_ViewBinding implements Unbinder {
  public QuestionAndActivity target;

  @UiThread
  public QuestionAndActivity_ViewBinding(QuestionAndActivity target, View source) {
    this.target = target;

    // Throws if the layout has no recycler_view, because this lookup is required.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionAndActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
