/*
 * Connects a LiveGameDialog to its grid RecyclerView and clears that field on unbind. It has only
 * the constructor that takes a root view, so the caller must supply the fragment's view.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class LiveGameDialog_ViewBinding implements Unbinder {
  private LiveGameDialog target;

  @UiThread
  public LiveGameDialog_ViewBinding(LiveGameDialog target, View source) {
    this.target = target;

    // Throws if the id is missing or the view is not a RecyclerView.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.dialog_live_game_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveGameDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
