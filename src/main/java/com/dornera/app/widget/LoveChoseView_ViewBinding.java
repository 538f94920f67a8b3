/*
 * Fills LoveChoseView's three view fields from a source view by id and clears them again on
 * unbind.
 */
package com.dornera.app.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import x.lib.view.image.round.RoundedImageView;

public class LoveChoseView_ViewBinding implements Unbinder {
  private LoveChoseView target;

  @UiThread
  public LoveChoseView_ViewBinding(LoveChoseView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or its view has another type, and names
    // the field in the message.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.love_chose_iv, "field 'mIvAvatar'", RoundedImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.love_chose_name, "field 'mTvName'", TextView.class);
    target.mSelect = Utils.findRequiredViewAsType(source, R.id.love_chose_select, "field 'mSelect'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LoveChoseView target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvAvatar = null;
    target.mTvName = null;
    target.mSelect = null;
  }
}
