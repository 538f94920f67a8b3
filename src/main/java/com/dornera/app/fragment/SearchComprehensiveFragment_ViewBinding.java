/*
 * Connects SearchComprehensiveFragment to its inflated layout. The constructor fills the two
 * recycler fields and the refresh layout by id and routes clicks on the two "more" views to
 * onViewClickListener. A missing or mistyped view makes the lookup fail at bind time. unbind
 * clears the fields, detaches both click listeners and can run only once.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SearchComprehensiveFragment_ViewBinding implements Unbinder {
  public SearchComprehensiveFragment target;

  /**
   * Both views are kept so that unbind can remove the listeners installed here.
   */
  public View userMoreView;
  public View roomMoreView;

  @UiThread
  public SearchComprehensiveFragment_ViewBinding(final SearchComprehensiveFragment target,
      View source) {
    this.target = target;

    target.mRecyclerViewRoom = Utils.findRequiredViewAsType(source, R.id.recycler_view_room, "field 'mRecyclerViewRoom'", RecyclerView.class);
    target.mRecyclerViewUser = Utils.findRequiredViewAsType(source, R.id.recycler_view_user, "field 'mRecyclerViewUser'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.search_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_more_user, "method 'onViewClickListener'");
    userMoreView = view;
    // DebouncingOnClickListener drops rapid repeat taps before it calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_more_room, "method 'onViewClickListener'");
    roomMoreView = view;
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
    SearchComprehensiveFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerViewRoom = null;
    target.mRecyclerViewUser = null;
    target.mRefreshLayout = null;

    // Listeners are removed so the views no longer reach the fragment through the anonymous
    // listener classes.
    userMoreView.setOnClickListener(null);
    userMoreView = null;
    roomMoreView.setOnClickListener(null);
    roomMoreView = null;
  }
}
