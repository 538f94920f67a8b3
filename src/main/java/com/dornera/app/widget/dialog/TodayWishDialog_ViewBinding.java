/*
 * Wires TodayWishDialog's three view fields from a source view and clears them again on unbind.
 * ButterKnife.bind(this, mView) in the dialog finds this class by name and runs the two-argument
 * constructor.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import butterknife.internal.Utils;

import x.lib.R;

public class TodayWishDialog_ViewBinding implements Unbinder {
  private TodayWishDialog target;

  @UiThread
  public TodayWishDialog_ViewBinding(TodayWishDialog target) {
    // When no source is given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TodayWishDialog_ViewBinding(TodayWishDialog target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvTopTips = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_top_tips, "field 'mTvTopTips'", TextView.class);
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, com.wangcheng.olive.R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TodayWishDialog target = this.target;
    // A second unbind fails here, because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mTvTopTips = null;
    target.mTvBottomTips = null;
  }
}
