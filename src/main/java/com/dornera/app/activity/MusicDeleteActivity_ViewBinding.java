/*
 * Connects MusicDeleteActivity's single RecyclerView field to its layout view and clears that
 * field again in unbind.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class MusicDeleteActivity_ViewBinding implements Unbinder {
  public MusicDeleteActivity target;

  @UiThread
  public MusicDeleteActivity_ViewBinding(MusicDeleteActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.music_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicDeleteActivity target = this.target;
    // A second unbind call fails here, because target was already set to null on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
