/*
 * Fills LiveRecordActivity's refresh-layout and recycler fields from views found in the given
 * source, and clears them again on unbind. The constructor throws if either view is missing or has
 * the wrong type.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class LiveRecordActivity_ViewBinding implements Unbinder {
  public LiveRecordActivity target;

  @UiThread
  public LiveRecordActivity_ViewBinding(LiveRecordActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.room_record_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.room_record_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LiveRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the fields, so a second unbind call fails the null check above.
    this.target = null;

    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
