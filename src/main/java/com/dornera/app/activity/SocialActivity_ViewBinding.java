/*
 * Connects a SocialActivity to its layout. The constructor assigns the required tab strip and
 * pager views to the activity's fields, and it gives the back view a debounced listener that calls
 * onViewClicked. unbind reverses this, and it may run only once per binding.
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

public class SocialActivity_ViewBinding implements Unbinder {
  public SocialActivity target;

  public View socialBackView;

  @UiThread
  public SocialActivity_ViewBinding(final SocialActivity target, View source) {
    this.target = target;

    View view;
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.social_tab, "field 'mMagicIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.social_pager, "field 'mViewPager'", ViewPager.class);
    // The back view is kept in a field so that unbind can later detach its listener.
    view = Utils.findRequiredView(source, R.id.social_back, "method 'onViewClicked'");
    socialBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SocialActivity target = this.target;
    // A second unbind call throws, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;

    // Clearing the listener drops the anonymous listener, which holds a reference to the activity.
    socialBackView.setOnClickListener(null);
    socialBackView = null;
  }
}
