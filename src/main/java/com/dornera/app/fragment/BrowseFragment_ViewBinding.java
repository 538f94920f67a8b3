/*
 * Wires four view fields of a BrowseFragment from its inflated layout and clears them on unbind.
 * The constructor looks up each required view by id and expected type and stores it on the target;
 * the lookup throws if a view is missing. Unbind nulls the target reference before the fields, so
 * a second call finds no target and throws.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.JzvdStdView;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

import x.lib.view.image.photo.PhotoView;

public class BrowseFragment_ViewBinding implements Unbinder
{
  public BrowseFragment target;

  @UiThread
  public BrowseFragment_ViewBinding(BrowseFragment target, View source)
  {
    this.target = target;
    // The quoted field name only labels the view in the error raised when the lookup fails.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.browse_photo, "field 'mPhotoView'", PhotoView.class);
    target.mJzvdStdView = Utils.findRequiredViewAsType(source, R.id.browse_jzvd, "field 'mJzvdStdView'", JzvdStdView.class);
    target.mContent = Utils.findRequiredViewAsType(source, R.id.browse_content, "field 'mContent'", TextView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    BrowseFragment target = this.target;
    if(target != null)
    {
      this.target = null;
      target.mPhotoView = null;
      target.mJzvdStdView = null;
      target.mContent = null;
      target.mTvStatus = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
