/*
 * Connects a MusicPlayerController to views found in a source view. It looks up five required ids,
 * stores the play-mode and play/pause images in the target's fields, and gives each of the five a
 * debouncing click listener that calls onViewClicked. References to all five views are kept so
 * that unbind can detach the listeners and null the fields. unbind may run only once.
 */
package com.dornera.app.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class MusicPlayerController_ViewBinding implements Unbinder {
  private MusicPlayerController target;

  private View playModeView;

  private View playPauseView;

  private View playListView;

  private View preView;

  private View nextView;

  @UiThread
  public MusicPlayerController_ViewBinding(MusicPlayerController target) {
    // Uses the controller as its own source, since its layout is inflated into itself.
    this(target, target);
  }

  @UiThread
  public MusicPlayerController_ViewBinding(final MusicPlayerController target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, and the description string names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.iv_play_mode, "field 'mIvPlayMode' and method 'onViewClicked'");
    target.mIvPlayMode = Utils.castView(view, R.id.iv_play_mode, "field 'mIvPlayMode'", AppCompatImageView.class);
    playModeView = view;
    // Taps pass this debounce first and then the controller's own fast-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_play_pause, "field 'mIvPlayPause' and method 'onViewClicked'");
    target.mIvPlayPause = Utils.castView(view, R.id.iv_play_pause, "field 'mIvPlayPause'", AppCompatImageView.class);
    playPauseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The list, previous and next buttons have no field in the controller. They are bound only for
    // clicks, so they are kept here just to be detached later.
    view = Utils.findRequiredView(source, R.id.iv_play_list, "method 'onViewClicked'");
    playListView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_pre, "method 'onViewClicked'");
    preView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_next, "method 'onViewClicked'");
    nextView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPlayerController target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work, so a repeated call fails fast even if this call is
    // interrupted later.
    this.target = null;

    target.mIvPlayMode = null;
    target.mIvPlayPause = null;

    playModeView.setOnClickListener(null);
    playModeView = null;
    playPauseView.setOnClickListener(null);
    playPauseView = null;
    playListView.setOnClickListener(null);
    playListView = null;
    preView.setOnClickListener(null);
    preView = null;
    nextView.setOnClickListener(null);
    nextView = null;
  }
}
