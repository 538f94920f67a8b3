/*
 * Attaches a debounced click listener from the delete view in a source layout to
 * VideoOptionDialog.onViewClicked, and removes it on unbind. No fields are bound, only the click
 * handler.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class VideoOptionDialog_ViewBinding implements Unbinder {
  private VideoOptionDialog target;

  private View videoOptionDelView;

  @UiThread
  public VideoOptionDialog_ViewBinding(VideoOptionDialog target) {
    // When no source is given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoOptionDialog_ViewBinding(final VideoOptionDialog target, View source) {
    this.target = target;

    View view;
    // Throws at bind time if the layout lacks video_option_del.
    view = Utils.findRequiredView(source, R.id.video_option_del, "method 'onViewClicked'");
    videoOptionDelView = view;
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
    VideoOptionDialog target = this.target;
    // unbind may run only once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    videoOptionDelView.setOnClickListener(null);
    videoOptionDelView = null;
  }
}
