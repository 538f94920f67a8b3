/*
 * Binds LineRecommendFragment's three view fields: each id is looked up in the source view and
 * cast to the field's type, which fails for a missing or mistyped view. unbind later nulls those
 * fields.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class LineRecommendFragment_ViewBinding implements Unbinder {
  public LineRecommendFragment target;

  @UiThread
  public LineRecommendFragment_ViewBinding(LineRecommendFragment target, View source) {
    this.target = target;

    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.line_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mConvenientBanner = Utils.findRequiredViewAsType(source, R.id.line_banner, "field 'mConvenientBanner'", ConvenientBanner.class);
    target.mLineRecycler = Utils.findRequiredViewAsType(source, R.id.line_recycler, "field 'mLineRecycler'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LineRecommendFragment target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mConvenientBanner = null;
    target.mLineRecycler = null;
  }
}
