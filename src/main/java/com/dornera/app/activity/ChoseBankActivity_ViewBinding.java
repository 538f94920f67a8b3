/*
 * Binds ChoseBankActivity's RecyclerView by id and type from a source view. unbind nulls it and
 * throws if the bindings were already cleared.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class ChoseBankActivity_ViewBinding implements Unbinder {
  public ChoseBankActivity target;

  @UiThread
  public ChoseBankActivity_ViewBinding(ChoseBankActivity target, View source) {
    this.target = target;

    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.my_bank_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChoseBankActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind hit the null check above.
    this.target = null;

    target.mRecyclerView = null;
  }
}
