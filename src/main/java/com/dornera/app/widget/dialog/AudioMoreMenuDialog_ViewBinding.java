/*
 * Connects AudioMoreMenuDialog's two view fields and its four menu buttons to a given root view
 * through ButterKnife, and undoes that in unbind. The constructor looks up each id as a required
 * view, and fails if a view is missing or has the wrong type. It routes each button's click
 * through a DebouncingOnClickListener into onViewClicked. Each button is kept in a field so unbind
 * can later detach its listener. unbind may run only once: a second call throws
 * IllegalStateException.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AudioMoreMenuDialog_ViewBinding implements Unbinder {
  private AudioMoreMenuDialog target;

  /**
   * These fields hold each clickable view only so that unbind can remove its listener and drop the
   * reference.
   */
  private View shareMoreView;

  private View promptMoreView;

  private View zoomMoreView;

  private View quitMoreView;

  @UiThread
  public AudioMoreMenuDialog_ViewBinding(AudioMoreMenuDialog target, View source) {
    this.target = target;

    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mClMoreMenu = Utils.findRequiredViewAsType(source, R.id.cl_more_menu, "field 'mClMoreMenu'", ConstraintLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.view_share_more, "method 'onViewClicked'");
    shareMoreView = view;
    // ButterKnife's debouncing listener filters repeated clicks before onViewClicked runs, and
    // onViewClicked applies its own fast-click check as well.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_prompt_more, "method 'onViewClicked'");
    promptMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_zoom_more, "method 'onViewClicked'");
    zoomMoreView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.view_quit_more, "method 'onViewClicked'");
    quitMoreView = view;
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
    AudioMoreMenuDialog target = this.target;
    // A null target means unbind already ran, so calling it twice is an error rather than a no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The dialog's fields are nulled so the dialog no longer holds views from the released layout.
    target.mFlContainer = null;
    target.mClMoreMenu = null;

    shareMoreView.setOnClickListener(null);
    shareMoreView = null;
    promptMoreView.setOnClickListener(null);
    promptMoreView = null;
    zoomMoreView.setOnClickListener(null);
    zoomMoreView = null;
    quitMoreView.setOnClickListener(null);
    quitMoreView = null;
  }
}
