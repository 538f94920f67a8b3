/*
 * Wires ImageDialog's image_photo view into the dialog: it finds the view under a source view,
 * stores it as mPhotoView, and routes its clicks to onViewClicked. unbind reverses both steps. The
 * one-argument constructor uses the dialog window's decor view as the source.
 */
package com.dornera.app.widget.dialog;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

import x.lib.view.image.photo.PhotoView;

public class ImageDialog_ViewBinding implements Unbinder {
  private ImageDialog target;

  private View imagePhotoView;

  @UiThread
  public ImageDialog_ViewBinding(ImageDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageDialog_ViewBinding(final ImageDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws, using the quoted description, when the id is absent, so a layout
    // without image_photo fails at bind time rather than later.
    view = Utils.findRequiredView(source, R.id.image_photo, "field 'mPhotoView' and method 'onViewClicked'");
    target.mPhotoView = Utils.castView(view, R.id.image_photo, "field 'mPhotoView'", PhotoView.class);
    // The view is kept here so unbind can detach its click listener after mPhotoView is nulled.
    imagePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageDialog target = this.target;
    // target is cleared on the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mPhotoView = null;

    imagePhotoView.setOnClickListener(null);
    imagePhotoView = null;
  }
}
