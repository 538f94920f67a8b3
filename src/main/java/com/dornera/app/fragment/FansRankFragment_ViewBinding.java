/*
 * Binds the three FansRankFragment fields annotated with @BindView to their views by id, and
 * clears them on unbind. unbind may run only once, because a second call throws
 * IllegalStateException.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class FansRankFragment_ViewBinding implements Unbinder {
  public FansRankFragment target;

  @UiThread
  public FansRankFragment_ViewBinding(FansRankFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing from source or the view is not of the
    // given class. The quoted text names the field in that error.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.rank_refresh, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRankTop = Utils.findRequiredView(source, R.id.rank_top, "field 'mRankTop'");
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rank_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansRankFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a repeated unbind throw.
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRankTop = null;
    target.mRecyclerView = null;
  }
}
