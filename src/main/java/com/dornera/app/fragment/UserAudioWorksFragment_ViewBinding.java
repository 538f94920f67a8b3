/*
 * Binds the refresh layout and the list of UserAudioWorksFragment from its inflated layout and
 * clears them on unbind. findRequiredViewAsType fails when an id is missing or the view has the
 * wrong type. unbind nulls the target, so a second call throws.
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

public class UserAudioWorksFragment_ViewBinding implements Unbinder {
  public UserAudioWorksFragment target;

  @UiThread
  public UserAudioWorksFragment_ViewBinding(UserAudioWorksFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserAudioWorksFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvList = null;
  }
}
