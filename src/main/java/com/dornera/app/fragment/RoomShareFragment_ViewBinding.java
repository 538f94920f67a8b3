/*
 * Connects RoomShareFragment's search box, delete button, refresh layout and list to the views
 * under a given root, failing through Utils when a required view is missing. Clicks on the delete
 * button are routed to onViewClicked. unbind clears those fields and the click listener, and it
 * may run only once.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.noober.background.view.BLEditText;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RoomShareFragment_ViewBinding implements Unbinder {
  public RoomShareFragment target;

  public View searchDeleteView;

  @UiThread
  public RoomShareFragment_ViewBinding(final RoomShareFragment target, View source) {
    this.target = target;

    View view;
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", BLEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvDelete'", AppCompatImageView.class);
    searchDeleteView = view;
    // DebouncingOnClickListener drops a click that follows another too closely. onViewClicked also
    // runs its own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomShareFragment target = this.target;
    // A second unbind throws, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtSearch = null;
    target.mIvDelete = null;
    target.mRefreshLayout = null;
    target.mRvList = null;

    // Removing the listener drops the button's link back to the fragment.
    searchDeleteView.setOnClickListener(null);
    searchDeleteView = null;
  }
}
