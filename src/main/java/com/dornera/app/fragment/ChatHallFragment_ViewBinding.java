/*
 * Binds ChatHallFragment's view fields and click handler to the inflated layout, and tears them
 * down again. The constructor looks up each required view by id, casts it into the fragment's
 * public fields, and routes clicks on the widget, rank, first-recharge and search views to
 * onViewClicked through debouncing listeners. The clickable views are kept in this object so
 * unbind can detach their listeners after it has nulled the fragment's fields.
 */
package com.dornera.app.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ChatHallFragment_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind, which uses the null to detect a second call.
   */
  public ChatHallFragment target;

  /**
   * Kept only so unbind can remove the click listener. It is separate from the fragment field,
   * which unbind nulls first.
   */
  public View homeWidgetView;

  public View homeRankView;

  public View firstRechargeView;

  public View homeSearchView;

  @UiThread
  public ChatHallFragment_ViewBinding(ChatHallFragment target, View source) {
    this.target = target;

    // A required lookup fails when the id is absent or the view has another type, so a layout
    // change breaks binding here rather than later.
    target.mVpContent = Utils.findRequiredViewAsType(source, R.id.vp_content, "field 'mVpContent'", ViewPager.class);
    target.mHomeRecommend = Utils.findRequiredViewAsType(source, R.id.home_recommend, "field 'mHomeRecommend'", ImageView.class);
    target.mHomeAudio = Utils.findRequiredViewAsType(source, R.id.home_audio, "field 'mHomeAudio'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_home_widget, "field 'mIvHomeWidget' and method 'onViewClicked'");
    target.mIvHomeWidget = Utils.castView(view, R.id.iv_home_widget, "field 'mIvHomeWidget'", ImageView.class);
    homeWidgetView = view;
    // The debouncing listener drops rapid repeat clicks before forwarding to onViewClicked, which
    // switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.home_rank, "field 'mIvHomeRank' and method 'onViewClicked'");
    target.mIvHomeRank = Utils.castView(view, R.id.home_rank, "field 'mIvHomeRank'", ImageView.class);
    homeRankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_first_recharge, "field 'mTvFirstRecharge' and method 'onViewClicked'");
    target.mTvFirstRecharge = Utils.castView(view, R.id.tv_first_recharge, "field 'mTvFirstRecharge'", TextView.class);
    firstRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The search view is bound only for its click, with no field on the fragment, so only this
    // object refers to it.
    view = Utils.findRequiredView(source, R.id.home_search, "method 'onViewClicked'");
    homeSearchView = view;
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
    ChatHallFragment target = this.target;
    // A second unbind throws instead of silently running again on views that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVpContent = null;
    target.mHomeRecommend = null;
    target.mHomeAudio = null;
    target.mIvHomeWidget = null;
    target.mIvHomeRank = null;
    target.mTvFirstRecharge = null;

    // Clearing the listeners drops their references to the fragment, which they captured when the
    // binding was built.
    homeWidgetView.setOnClickListener(null);
    homeWidgetView = null;
    homeRankView.setOnClickListener(null);
    homeRankView = null;
    firstRechargeView.setOnClickListener(null);
    firstRechargeView = null;
    homeSearchView.setOnClickListener(null);
    homeSearchView = null;
  }
}
