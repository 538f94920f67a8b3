package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import d.b_2;
import d.c_2;

/**
 * Binds the eight detail text views and the close click; unbind releases them once.
 */
public class DispatchDetailDialog_ViewBinding implements Unbinder {
  private DispatchDetailDialog target;

  private View ivCloseView;

  @UiThread
  public DispatchDetailDialog_ViewBinding(DispatchDetailDialog target) {
    // When no root is given, views are looked up under the dialog window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchDetailDialog_ViewBinding(final DispatchDetailDialog target, View source) {
    this.target = target;

    target.mTvSkillName = c_2.c(source, R.id.tv_skill_name, "field 'mTvSkillName'", TextView.class);
    target.mTvSikllAmount = c_2.c(source, R.id.tv_skill_num, "field 'mTvSikllAmount'", TextView.class);
    target.mTvFee = c_2.c(source, R.id.tv_skill_fee, "field 'mTvFee'", TextView.class);
    target.mTvRoom = c_2.c(source, R.id.tv_room, "field 'mTvRoom'", TextView.class);
    target.mTvServiceName = c_2.c(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvPlaceName = c_2.c(source, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
    target.mTvDispatchName = c_2.c(source, R.id.tv_dispatch_name, "field 'mTvDispatchName'", TextView.class);
    target.mTvDisTime = c_2.c(source, R.id.tv_dispatch_time, "field 'mTvDisTime'", TextView.class);
    // The close view is kept in a field so unbind can detach its listener later.
    ivCloseView = c_2.b(source, R.id.iv_close, "method 'onViewClickListener'");
    ivCloseView.setOnClickListener(new b_2() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    DispatchDetailDialog target = this.target;
    // A second unbind throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first, so any repeated call hits the check above.
    this.target = null;

    target.mTvSkillName = null;
    target.mTvSikllAmount = null;
    target.mTvFee = null;
    target.mTvRoom = null;
    target.mTvServiceName = null;
    target.mTvPlaceName = null;
    target.mTvDispatchName = null;
    target.mTvDisTime = null;

    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
