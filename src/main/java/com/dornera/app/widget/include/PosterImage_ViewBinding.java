/*
 * Binds PosterImage's three views from a source view and clears them again on unbind.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class PosterImage_ViewBinding implements Unbinder {
  private PosterImage target;

  @UiThread
  public PosterImage_ViewBinding(PosterImage target, View source) {
    this.target = target;

    target.mImage = Utils.findRequiredViewAsType(source, R.id.poster_image, "field 'mImage'", ImageView.class);
    target.mCode = Utils.findRequiredViewAsType(source, R.id.poster_code, "field 'mCode'", ImageView.class);
    target.mInviteCode = Utils.findRequiredViewAsType(source, R.id.poster_invite_code, "field 'mInviteCode'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PosterImage target = this.target;
    // Unbinding twice throws here, before any field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImage = null;
    target.mCode = null;
    target.mInviteCode = null;
  }
}
