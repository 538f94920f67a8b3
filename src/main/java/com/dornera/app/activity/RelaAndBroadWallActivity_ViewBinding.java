/*
 * Looks up the toolbar, two tab labels and the view pager in the given root view and stores them
 * in the activity's fields. Clicks on the back and tips icons both go to the activity's
 * onViewClickListener, which gets the clicked view so it can tell them apart. unbind undoes this
 * once by clearing the fields and the listeners and dropping the activity reference, so a second
 * call throws.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class RelaAndBroadWallActivity_ViewBinding implements Unbinder {
  public RelaAndBroadWallActivity activity;

  /**
   * These are kept so unbind can detach their listeners after the activity fields have been
   * cleared.
   */
  public View backView;
  public View tipsView;

  @UiThread
  public RelaAndBroadWallActivity_ViewBinding(final RelaAndBroadWallActivity activity, View
      source) {
    this.activity = activity;
    // Views
    activity.mWallToolbar = Utils.findRequiredView(source, R.id.fl_top, "field 'mWallToolbar'");
    activity.mWallTab1 = Utils.findRequiredViewAsType(source, R.id.wall_tab_1, "field 'mWallTab1'", TextView.class);
    activity.mWallTab2 = Utils.findRequiredViewAsType(source, R.id.wall_tab_2, "field 'mWallTab2'", TextView.class);
    activity.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager
        .class);

    // OnClick
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClickListener'");
    // The debouncing listener drops a click that arrives right after another one, so a double tap
    // calls the handler once.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClickListener(view);
      }
    });

    tipsView = Utils.findRequiredView(source, R.id.iv_tips, "method 'onViewClickListener'");
    tipsView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        activity.onViewClickListener(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RelaAndBroadWallActivity activity = this.activity;
    if (activity == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    // The reference is cleared before the fields so that a repeated unbind fails at the check
    // above.
    this.activity = null;

    activity.mWallToolbar = null;
    activity.mWallTab1 = null;
    activity.mWallTab2 = null;
    activity.mViewPager = null;

    backView.setOnClickListener(null);
    backView = null;

    tipsView.setOnClickListener(null);
    tipsView = null;
  }
}
