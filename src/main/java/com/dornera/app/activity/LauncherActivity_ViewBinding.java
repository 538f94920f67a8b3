/*
 * Fills three of LauncherActivity's fields from the layout. The activity_launcher_time view is
 * both a field and a click target, and unbind detaches its listener and nulls everything set here.
 */
package com.dornera.app.activity;

import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class LauncherActivity_ViewBinding implements Unbinder {
  public LauncherActivity target;

  /**
   * The clickable time view, kept so that unbind can remove its listener.
   */
  public View viewTime;

  @UiThread
  public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
    this.target = target;

    View view;
    target.mSurfaceView = Utils.findRequiredViewAsType(source, R.id.activity_launcher_surface, "field 'mSurfaceView'", SurfaceView.class);
    target.mLauncher = Utils.findRequiredViewAsType(source, R.id.activity_launcher_bg, "field 'mLauncher'", ImageView.class);
    // A single lookup feeds both the mTime field and the click listener, so both point to the same
    // TextView.
    view = Utils.findRequiredView(source, R.id.activity_launcher_time, "field 'mTime' and method 'onViewClicked'");
    target.mTime = Utils.castView(view, R.id.activity_launcher_time, "field 'mTime'", TextView.class);
    viewTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Unlike the other bindings, the handler takes no view argument, because this is the only
        // view it is bound to.
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LauncherActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSurfaceView = null;
    target.mLauncher = null;
    target.mTime = null;

    viewTime.setOnClickListener(null);
    viewTime = null;
  }
}
