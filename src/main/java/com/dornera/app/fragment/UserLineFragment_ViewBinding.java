/*
 * Butter Knife binding that finds the fragment's list and refresh layout in the given root view
 * and assigns them to its fields. findRequiredViewAsType fails if either id is missing or holds
 * another view type. unbind clears both fields and may run only once; a second call throws
 * IllegalStateException.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class UserLineFragment_ViewBinding implements Unbinder {
  public UserLineFragment target;

  @UiThread
  public UserLineFragment_ViewBinding(UserLineFragment target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.user_line_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.user_line_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserLineFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefreshLayout = null;
  }
}
