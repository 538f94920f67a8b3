package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

import androidx.viewpager.widget.ViewPager;

/**
 * Binds the views and clicks that PlaylistDialog declares with @BindView and @OnClick (what ButterKnife's
 * annotation processor writes for it).
 */
public class PlaylistDialog_ViewBinding implements Unbinder {
  private PlaylistDialog target;

  @UiThread
  public PlaylistDialog_ViewBinding(final PlaylistDialog target, View source) {
    this.target = target;

    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PlaylistDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
  }
}
