/*
 * Binds HistoryPlaylistFragment to its layout. The constructor stores the required list view in
 * the fragment and wires the cancel view to onViewClicked through a debouncing listener. unbind
 * works once: it clears the fragment's list reference, detaches the cancel listener and drops the
 * view. A second call throws IllegalStateException.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class HistoryPlaylistFragment_ViewBinding implements Unbinder {
  public HistoryPlaylistFragment target;

  public View cancelView;

  @UiThread
  public HistoryPlaylistFragment_ViewBinding(final HistoryPlaylistFragment target, View source) {
    this.target = target;

    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    cancelView = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    cancelView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HistoryPlaylistFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvList = null;

    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
