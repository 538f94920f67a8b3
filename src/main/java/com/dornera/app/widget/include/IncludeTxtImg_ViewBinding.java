/*
 * Assigns the title, content and image views of IncludeTxtImg from a source view, and unbind
 * clears them. Required lookups throw if an id is missing or points to a view of the wrong type.
 * unbind can run once; it nulls target first, so a second call throws.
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

public class IncludeTxtImg_ViewBinding implements Unbinder {
  private IncludeTxtImg target;

  @UiThread
  public IncludeTxtImg_ViewBinding(IncludeTxtImg target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.txt_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.txt_content, "field 'mTvContent'", TextView.class);
    target.mImg = Utils.findRequiredViewAsType(source, R.id.txt_img, "field 'mImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeTxtImg target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvContent = null;
    target.mImg = null;
  }
}
