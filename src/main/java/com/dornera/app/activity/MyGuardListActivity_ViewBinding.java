/*
 * Fills MyGuardListActivity's indicator and pager fields from the source view and forwards clicks
 * on order_back to onBackClick. unbind nulls those fields, detaches the listener and marks the
 * binding cleared, so a second unbind throws.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MyGuardListActivity_ViewBinding implements Unbinder {
  public MyGuardListActivity target;

  public View backView;

  @UiThread
  public MyGuardListActivity_ViewBinding(final MyGuardListActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.order_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.order_pager, "field 'mViewPager'", ViewPager.class);
    // The back control is required even though the activity keeps no field for it, so a layout
    // without order_back fails at bind time.
    view = Utils.findRequiredView(source, R.id.order_back, "method 'onBackClick'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // onBackClick takes no arguments, so the clicked view is not passed on.
        target.onBackClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyGuardListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes any later unbind throw at the check above.
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
