/*
 * Butter Knife binder for `AudioCollectFragment`. The constructor finds the refresh layout and the
 * recycler view by id in the inflated layout and assigns them to the fragment's fields. `unbind`
 * clears those fields and its own target.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

public class AudioCollectFragment_ViewBinding implements Unbinder {
  public AudioCollectFragment target;

  @UiThread
  public AudioCollectFragment_ViewBinding(AudioCollectFragment target, View source) {
    this.target = target;

    // `findRequiredViewAsType` throws if the id is missing or the view has another type, so the
    // layout must contain both views.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AudioCollectFragment target = this.target;
    // A second `unbind` throws here; `BaseFragment.onDestroy` catches that exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mRvList = null;
  }
}
