/*
 * Binds OnlineDisTabFragment's view pager and tab indicator from the given root view and sends
 * clicks on the close icon to onViewClickListener. unbind clears these fields and removes the
 * click listener.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class OnlineDisTabFragment_ViewBinding implements Unbinder {
  public OnlineDisTabFragment target;

  public View closeView;

  @UiThread
  public OnlineDisTabFragment_ViewBinding(final OnlineDisTabFragment target, View source) {
    this.target = target;

    View view;
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.main_tab, "field 'mMagicIndicator'", MagicIndicator.class);
    // The close view is kept so that unbind can remove its click listener later.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClickListener'");
    closeView = view;
    // The debouncing listener filters repeated taps before calling onViewClickListener.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    OnlineDisTabFragment target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mMagicIndicator = null;

    closeView.setOnClickListener(null);
    closeView = null;
  }
}
