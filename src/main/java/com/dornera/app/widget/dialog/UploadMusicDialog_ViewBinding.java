/*
 * Connects UploadMusicDialog's title field and acknowledge button to views in a source layout, and
 * undoes both on unbind. The acknowledge click is debounced and forwarded to onViewClicked, so
 * this listener is the path by which taps reach dismiss.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class UploadMusicDialog_ViewBinding implements Unbinder {
  private UploadMusicDialog target;

  /**
   * Kept so that unbind can detach the click listener attached here.
   */
  private View introKnowView;

  @UiThread
  public UploadMusicDialog_ViewBinding(UploadMusicDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadMusicDialog_ViewBinding(final UploadMusicDialog target, View source) {
    this.target = target;

    View view;
    // Throws if intro_title is missing or is not a TextView, so a wrong layout fails at bind time.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.intro_title, "field 'mTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.intro_know, "method 'onViewClicked'");
    introKnowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadMusicDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;

    // Clearing the listener stops later clicks from calling into the released dialog.
    introKnowView.setOnClickListener(null);
    introKnowView = null;
  }
}
