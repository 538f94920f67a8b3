/*
 * Connects MusicEffectActivity's single RecyclerView field to its layout view and clears that
 * field again in unbind.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class MusicEffectActivity_ViewBinding implements Unbinder {
  public MusicEffectActivity target;

  @UiThread
  public MusicEffectActivity_ViewBinding(MusicEffectActivity target, View source) {
    this.target = target;

    // Fails at bind time if the id is missing from the layout or the view has a different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.music_effect_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicEffectActivity target = this.target;
    // Clearing target on the first call makes a repeated unbind throw here instead of running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
  }
}
