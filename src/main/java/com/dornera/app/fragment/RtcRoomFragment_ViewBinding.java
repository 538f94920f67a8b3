package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import d.c_2;

/**
 * Binds the chat list and its refresh layout into the fragment's fields; unbind must be called at
 * most once.
 */
public class RtcRoomFragment_ViewBinding implements Unbinder {
  public RtcRoomFragment target;

  @UiThread
  public RtcRoomFragment_ViewBinding(RtcRoomFragment target, View source) {
    this.target = target;

    target.mRecyclerView = c_2.c(source, R.id.room_chat_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = c_2.c(source, R.id.room_chat_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind throw instead of silently nulling the fields
    // again.
    RtcRoomFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
