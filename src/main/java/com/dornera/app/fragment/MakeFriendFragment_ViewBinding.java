/*
 * Connects MakeFriendFragment's three view fields and its headline click handler to the views
 * under a given root, and undoes this in unbind. Each lookup is a required one, which throws if
 * the id is missing or has the wrong type. The click goes through a debouncing listener that
 * forwards to onViewClick. The clicked view is kept so that unbind can detach its listener.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.ViewFlipper;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class MakeFriendFragment_ViewBinding implements Unbinder {
  public MakeFriendFragment target;

  /**
   * Kept only so unbind can remove the listener set in the constructor.
   */
  public View viewPlayHeadLine;

  @UiThread
  public MakeFriendFragment_ViewBinding(final MakeFriendFragment target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.friend_indicator, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.friend_pager, "field 'mViewPager'", ViewPager.class);
    target.mViewFlipper = Utils.findRequiredViewAsType(source, R.id.view_flipper, "field 'mViewFlipper'", ViewFlipper.class);
    view = Utils.findRequiredView(source, R.id.rl_play_head_line, "method 'onViewClick'");
    viewPlayHeadLine = view;
    // Debouncing ignores a second click that arrives before the first has been handled, so one
    // fast double tap opens the headline screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClick(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MakeFriendFragment target = this.target;
    // Clearing target right after this check makes a second unbind throw instead of clearing
    // things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mViewFlipper = null;

    // Removing the listener drops its reference to the fragment, so the view no longer keeps the
    // fragment alive.
    viewPlayHeadLine.setOnClickListener(null);
    viewPlayHeadLine = null;
  }
}
