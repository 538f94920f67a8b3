/*
 * Binds the profile fragment's RecyclerView field to the view with id rv_user_profile in the
 * inflated layout, and fails if that view is absent or is not a RecyclerView. unbind clears the
 * field again.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class UserProfileFragment_ViewBinding implements Unbinder {
  private UserProfileFragment target;

  @UiThread
  public UserProfileFragment_ViewBinding(UserProfileFragment target, View source) {
    this.target = target;

    target.mRvUserProfile = Utils.findRequiredViewAsType(source, R.id.rv_user_profile, "field 'mRvUserProfile'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UserProfileFragment target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRvUserProfile = null;
  }
}
