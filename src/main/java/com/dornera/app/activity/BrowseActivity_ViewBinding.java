/*
 * Finds the required view pager in a source view and stores it in a BrowseActivity, then nulls it
 * on unbind. A second unbind throws, because target is already cleared.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class BrowseActivity_ViewBinding implements Unbinder {
  public BrowseActivity target;

  @UiThread
  public BrowseActivity_ViewBinding(BrowseActivity target, View source) {
    this.target = target;

    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.browse_pager, "field 'mViewPager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BrowseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
  }
}
