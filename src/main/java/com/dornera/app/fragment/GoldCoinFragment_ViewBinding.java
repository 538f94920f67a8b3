/*
 * Binds GoldCoinFragment to its layout. The constructor stores the toolbar guideline and the coin
 * count view in the fragment, and routes clicks on the intro and shop views to onViewClicked
 * through debouncing listeners. unbind is allowed once: it nulls the fragment's view fields and
 * detaches both click listeners.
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

public class GoldCoinFragment_ViewBinding implements Unbinder {
  public GoldCoinFragment target;

  public View introView;

  public View mallRedemptionView;

  @UiThread
  public GoldCoinFragment_ViewBinding(final GoldCoinFragment target, View source) {
    this.target = target;

    target.mGuidelineToolbar = Utils.findRequiredViewAsType(source, R.id.guideline_toolbar, "field 'mGuidelineToolbar'", Guideline.class);
    target.mTvGoldCoinCount = Utils.findRequiredViewAsType(source, R.id.tv_gold_coin_count, "field 'mTvGoldCoinCount'", AppCompatTextView.class);
    // The description names the handler method. It appears in the exception thrown when the view
    // is missing from the layout.
    introView = Utils.findRequiredView(source, R.id.tv_gold_coin_intro, "method 'onViewClicked'");
    introView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    mallRedemptionView = Utils.findRequiredView(source, R.id.tv_mall_redemption, "method 'onViewClicked'");
    mallRedemptionView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GoldCoinFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuidelineToolbar = null;
    target.mTvGoldCoinCount = null;

    // Listeners are removed before the view references are dropped, so taps on a view that is
    // still attached no longer reach the fragment.
    introView.setOnClickListener(null);
    introView = null;
    mallRedemptionView.setOnClickListener(null);
    mallRedemptionView = null;
  }
}
