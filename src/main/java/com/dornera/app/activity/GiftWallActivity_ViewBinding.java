/*
 * Binds GiftWallActivity's grid RecyclerView to the layout view with id gift_wall_recycle, failing
 * if that view is missing or is not a RecyclerView, and clears the field on unbind.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class GiftWallActivity_ViewBinding implements Unbinder {
  public GiftWallActivity target;

  @UiThread
  public GiftWallActivity_ViewBinding(GiftWallActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.gift_wall_recycle, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftWallActivity target = this.target;
    // Throws on a second unbind because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
