/*
 * Binds PreviewFragment's photo view and video player from its inflated layout by id, requiring
 * each to exist with the expected type, and clears both fields on unbind.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.JzvdStdView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import x.lib.view.image.photo.PhotoView;

public class PreviewFragment_ViewBinding implements Unbinder {
  public PreviewFragment target;

  @UiThread
  public PreviewFragment_ViewBinding(PreviewFragment target, View source) {
    this.target = target;

    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.preview_photo, "field 'mPhotoView'", PhotoView.class);
    target.mJzvdStdView = Utils.findRequiredViewAsType(source, R.id.preview_jzvd, "field 'mJzvdStdView'", JzvdStdView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewFragment target = this.target;
    // Clearing target first makes any later unbind throw, so the fields are released only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;
    target.mJzvdStdView = null;
  }
}
