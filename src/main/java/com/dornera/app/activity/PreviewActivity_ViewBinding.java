/*
 * Binds PreviewActivity's pager and back icon from the root view and makes clicks on the back icon
 * call the activity's back method. unbind may run only once; it clears both fields and removes the
 * click listener held in backView.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PreviewActivity_ViewBinding implements Unbinder {
  public PreviewActivity target;

  public View backView;

  @UiThread
  public PreviewActivity_ViewBinding(PreviewActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.preview_pager, "field 'mViewPager'", MViewPager.class);
    View view;
    target.mBackIcon = Utils.castView(view = Utils.findRequiredView(source, R.id.preview_back, "field 'mBackIcon' and method 'back'"), R.id.preview_back, "field 'mBackIcon'", ImageView.class);
    // Kept here so unbind can detach the listener after mBackIcon on the activity has been nulled.
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.back();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PreviewActivity target = this.target;
    // Stops a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    target.mViewPager = null;
    target.mBackIcon = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
