/*
 * Connects the refresh layout and the list of the activity_polymerization layout to
 * PolymerizationActivity's fields by id. The constructor fails if a required view is missing.
 * unbind nulls both fields and can run only once per binding.
 */
package com.dornera.app.fragment.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class PolymerizationActivity_ViewBinding implements Unbinder {

  /**
   * Activity whose fields are filled. unbind sets it to null to mark the binding as cleared.
   */
  public PolymerizationActivity target;

  @UiThread
  public PolymerizationActivity_ViewBinding(PolymerizationActivity target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PolymerizationActivity target = this.target;
    // A second unbind fails here instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvList = null;
  }
}
