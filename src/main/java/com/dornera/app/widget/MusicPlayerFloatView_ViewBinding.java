/*
 * Looks up the float view's cover image, close button and progress ring by id in the source view
 * and assigns them to the target's fields. The lookup fails if any is missing or of the wrong
 * type. unbind nulls those three fields, and a second call throws.
 */
package com.dornera.app.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class MusicPlayerFloatView_ViewBinding implements Unbinder {
  private MusicPlayerFloatView target;

  @UiThread
  public MusicPlayerFloatView_ViewBinding(MusicPlayerFloatView target) {
    // The float view inflates its own layout, so it serves as its own source.
    this(target, target);
  }

  @UiThread
  public MusicPlayerFloatView_ViewBinding(MusicPlayerFloatView target, View source) {
    this.target = target;

    target.mIvImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'mIvImg'", AppCompatImageView.class);
    target.mIvClose = Utils.findRequiredViewAsType(source, R.id.iv_close, "field 'mIvClose'", AppCompatImageView.class);
    target.mCircleProgressbar = Utils.findRequiredViewAsType(source, R.id.pb, "field 'mCircleProgressbar'", CircleProgressbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MusicPlayerFloatView target = this.target;
    // A second unbind finds target null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvImg = null;
    target.mIvClose = null;
    target.mCircleProgressbar = null;
  }
}
