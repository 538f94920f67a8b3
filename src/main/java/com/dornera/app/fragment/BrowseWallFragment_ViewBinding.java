/*
 * Binds the photo and status views of a BrowseWallFragment by id and type when it is constructed,
 * and nulls them on unbind. Unbind clears the target first, so a second call finds no target and
 * throws IllegalStateException.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class BrowseWallFragment_ViewBinding implements Unbinder
{
  public BrowseWallFragment target;

  @UiThread
  public BrowseWallFragment_ViewBinding(BrowseWallFragment target, View source)
  {
    this.target = target;
    // The quoted field name names the view in the error raised if it is absent from source.
    target.mPhotoView = Utils.findRequiredViewAsType(source, R.id.browse_photo, "field 'mPhotoView'", ImageView.class);
    target.mTvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'mTvStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind()
  {
    BrowseWallFragment target = this.target;
    if(target != null)
    {
      this.target = null;
      target.mPhotoView = null;
      target.mTvStatus = null;
    } else {
      throw new IllegalStateException("Bindings already cleared.");
    }
  }
}
