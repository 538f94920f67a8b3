/*
 * Fills the three bound fields of VowCenterActivity from the layout and clears them in unbind. No
 * listeners are attached, so only the fields need releasing.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class VowCenterActivity_ViewBinding implements Unbinder {
  public VowCenterActivity target;

  @UiThread
  public VowCenterActivity_ViewBinding(VowCenterActivity target, View source) {
    this.target = target;

    // Each lookup throws if source has no view with the id, naming the field in the message.
    target.mVowIntro = Utils.findRequiredViewAsType(source, R.id.vow_intro, "field 'mVowIntro'", TextView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.vow_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.vow_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VowCenterActivity target = this.target;
    // A cleared target means unbind already ran, so a second call throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVowIntro = null;
    target.mRefreshLayout = null;
    target.mRecyclerView = null;
  }
}
