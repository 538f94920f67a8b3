/*
 * Connects StarCoinFragment to its layout. The constructor assigns the guideline and the count
 * text view, and routes taps on the intro and recharge views to onViewClicked, which tells them
 * apart by view id. unbind reverses all of this.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class StarCoinFragment_ViewBinding implements Unbinder {
  public StarCoinFragment target;

  /**
   * introView and rechargeView are kept so that unbind can remove their click listeners.
   */
  public View introView;

  public View rechargeView;

  @UiThread
  public StarCoinFragment_ViewBinding(final StarCoinFragment target, View source) {
    this.target = target;

    target.mGuidelineToolbar = Utils.findRequiredViewAsType(source, R.id.guideline_toolbar, "field 'mGuidelineToolbar'", Guideline.class);
    target.mTvStarCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_star_coin_count, "field 'mTvStarCoinCount'", AppCompatTextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_star_coin_intro, "method 'onViewClicked'");
    introView = view;
    // Each tap reaches onViewClicked through a debouncing listener, on top of the fragment's own
    // double-click check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_recharge, "method 'onViewClicked'");
    rechargeView = view;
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
    StarCoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuidelineToolbar = null;
    target.mTvStarCoinCount = null;

    // The listeners are removed before the view references are cleared, so the views no longer
    // point back at the fragment.
    introView.setOnClickListener(null);
    introView = null;
    rechargeView.setOnClickListener(null);
    rechargeView = null;
  }
}
