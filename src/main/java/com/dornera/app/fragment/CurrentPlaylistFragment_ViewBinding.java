/*
 * Looks up the fragment's five views in the inflated layout, routes four clickable views to
 * onViewClicked, and undoes both in unbind. The constructor must run after inflation and before
 * the fragment touches its view fields, and unbind may run only once.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

/**
 * Keeps the fragment and each clickable view so that unbind can reach them later.
 */
public class CurrentPlaylistFragment_ViewBinding implements Unbinder {
  public CurrentPlaylistFragment target;

  public View viewPlayMode;

  public View viewCancel;

  public View viewDragSort;

  public View viewDragSortComplete;

  /**
   * Every lookup is required: ButterKnife's Utils throws if an id is missing from source, so a
   * layout without one of these views fails here rather than later with a null field.
   */
  @UiThread
  public CurrentPlaylistFragment_ViewBinding(final CurrentPlaylistFragment target, View source) {
    this.target = target;

    View view;
    target.mTvAudioCount = Utils.findRequiredViewAsType(source, R.id.tv_audio_count, "field 'mTvAudioCount'", AppCompatTextView.class);
    // tv_play_mode is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.tv_play_mode, "field 'mTvPlayMode' and method 'onViewClicked'");
    target.mTvPlayMode = Utils.castView(view, R.id.tv_play_mode, "field 'mTvPlayMode'", AppCompatTextView.class);
    viewPlayMode = view;
    // DebouncingOnClickListener ignores clicks that follow too closely. This adds to the
    // fragment's own fast-double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    target.mGroup0 = Utils.findRequiredViewAsType(source, R.id.group_0, "field 'mGroup0'", Group.class);
    target.mGroup1 = Utils.findRequiredViewAsType(source, R.id.group_1, "field 'mGroup1'", Group.class);
    view = Utils.findRequiredView(source, R.id.iv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_drag_sort, "method 'onViewClicked'");
    viewDragSort = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_drag_sort_complete, "method 'onViewClicked'");
    viewDragSortComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    CurrentPlaylistFragment target = this.target;
    // A second call throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvAudioCount = null;
    target.mTvPlayMode = null;
    target.mRvList = null;
    target.mGroup0 = null;
    target.mGroup1 = null;

    // Listeners are removed because each anonymous listener holds the fragment, so a view that
    // outlives the binding would keep it reachable.
    viewPlayMode.setOnClickListener(null);
    viewPlayMode = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewDragSort.setOnClickListener(null);
    viewDragSort = null;
    viewDragSortComplete.setOnClickListener(null);
    viewDragSortComplete = null;
  }
}
