/*
 * Connects MusicManagerActivity's annotated fields and click method to views in the given layout,
 * and undoes that on unbind. The constructor assigns mMusicAdd and mRecyclerView and keeps the add
 * view so unbind can detach its listener.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MusicManagerActivity_ViewBinding implements Unbinder {
  public MusicManagerActivity target;

  public View viewMusicManagerAdd;

  @UiThread
  public MusicManagerActivity_ViewBinding(final MusicManagerActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the id is absent from source, and the quoted text names the field and method in
    // that error.
    view = Utils.findRequiredView(source, R.id.music_manager_add, "field 'mMusicAdd' and method 'onViewClicked'");
    target.mMusicAdd = Utils.castView(view, R.id.music_manager_add, "field 'mMusicAdd'", TextView.class);
    viewMusicManagerAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.music_manager_recycler, "field 'mRecyclerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicManagerActivity target = this.target;
    // Because target is cleared first, a second unbind fails here instead of touching
    // already-nulled views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMusicAdd = null;
    target.mRecyclerView = null;

    viewMusicManagerAdd.setOnClickListener(null);
    viewMusicManagerAdd = null;
  }
}
