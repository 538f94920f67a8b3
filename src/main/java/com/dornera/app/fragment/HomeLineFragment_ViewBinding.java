/*
 * Binds HomeLineFragment's views from the inflated layout and wires its add button, then releases
 * both in unbind. The constructor fills the fragment's public view fields, and Utils throws if any
 * id is missing or has the wrong type. It keeps the add button so that unbind can detach the
 * listener attached here.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeLineFragment_ViewBinding implements Unbinder {
  public HomeLineFragment target;

  /**
   * Held only so unbind can remove the click listener attached to it.
   */
  public View lineAddView;

  @UiThread
  public HomeLineFragment_ViewBinding(final HomeLineFragment target, View source) {
    this.target = target;

    View view;
    target.mLineToolbar = Utils.findRequiredView(source, R.id.line_toolbar, "field 'mLineToolbar'");
    target.mTabFocus = Utils.findRequiredViewAsType(source, R.id.line_focus, "field 'mTabFocus'", ImageView.class);
    target.mTabRecommend = Utils.findRequiredViewAsType(source, R.id.line_recommend, "field 'mTabRecommend'", ImageView.class);
    target.mTabNew = Utils.findRequiredViewAsType(source, R.id.line_new, "field 'mTabNew'", ImageView.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.line_pager, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.line_add, "method 'onPublishClick'");
    lineAddView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so one tap opens one dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onPublishClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeLineFragment target = this.target;
    // Nulling target before the fields means a second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLineToolbar = null;
    target.mTabFocus = null;
    target.mTabRecommend = null;
    target.mTabNew = null;
    target.mViewPager = null;

    lineAddView.setOnClickListener(null);
    lineAddView = null;
  }
}
