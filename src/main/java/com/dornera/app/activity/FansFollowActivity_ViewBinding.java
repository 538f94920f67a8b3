/*
 * Binds FansFollowActivity's pager and tab strip into its fields and sends taps on the back view
 * to onBackClick. unbind nulls both fields, removes the back listener, and throws if called twice.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class FansFollowActivity_ViewBinding implements Unbinder {
  public FansFollowActivity target;

  /**
   * Kept so unbind can detach the listener; the back view has no field in the activity.
   */
  public View backView;

  @UiThread
  public FansFollowActivity_ViewBinding(final FansFollowActivity target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.order_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    // Looked up only for its click, so no cast is done.
    view = Utils.findRequiredView(source, R.id.order_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Nulling the target first makes a repeat unbind fail at the check.
    FansFollowActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
