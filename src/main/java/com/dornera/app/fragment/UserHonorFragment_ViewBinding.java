/*
 * Connects UserHonorFragment to its inflated layout. The constructor finds the required recycler
 * view and writes it into the fragment's field; unbind clears that field and the target, and
 * throws if it is called a second time.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class UserHonorFragment_ViewBinding implements Unbinder {
  public UserHonorFragment target;

  @UiThread
  public UserHonorFragment_ViewBinding(UserHonorFragment target, View source) {
    this.target = target;

    target.mRvUserHonor = Utils.findRequiredViewAsType(source, R.id.rv_user_honor, "field 'mRvUserHonor'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserHonorFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUserHonor = null;
  }
}
