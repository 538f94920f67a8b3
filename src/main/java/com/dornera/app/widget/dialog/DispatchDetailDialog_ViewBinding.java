/*
 * Binds views for DispatchDetailDialog in the ButterKnife style. Construction looks up each
 * required text view by id under a source view and stores it in the dialog's public fields. It
 * also sends close-icon taps to the dialog's handler through a debouncing listener. unbind clears
 * these fields and the listener, and throws IllegalStateException if it is called again.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DispatchDetailDialog_ViewBinding implements Unbinder {
  private DispatchDetailDialog target;

  private View ivCloseView;

  @UiThread
  public DispatchDetailDialog_ViewBinding(DispatchDetailDialog target) {
    // Uses the dialog window's decor view as the search root, so the dialog's content must already
    // be in its window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DispatchDetailDialog_ViewBinding(final DispatchDetailDialog target, View source) {
    this.target = target;

    // Each description string is used only in the error raised when that required id is missing
    // from the source view.
    target.mTvSkillName = Utils.findRequiredViewAsType(source, R.id.tv_skill_name, "field 'mTvSkillName'", TextView.class);
    target.mTvSikllAmount = Utils.findRequiredViewAsType(source, R.id.tv_skill_num, "field 'mTvSikllAmount'", TextView.class);
    target.mTvFee = Utils.findRequiredViewAsType(source, R.id.tv_skill_fee, "field 'mTvFee'", TextView.class);
    target.mTvRoom = Utils.findRequiredViewAsType(source, R.id.tv_room, "field 'mTvRoom'", TextView.class);
    target.mTvServiceName = Utils.findRequiredViewAsType(source, R.id.tv_service_name, "field 'mTvServiceName'", TextView.class);
    target.mTvPlaceName = Utils.findRequiredViewAsType(source, R.id.tv_place_name, "field 'mTvPlaceName'", TextView.class);
    target.mTvDispatchName = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_name, "field 'mTvDispatchName'", TextView.class);
    target.mTvDisTime = Utils.findRequiredViewAsType(source, R.id.tv_dispatch_time, "field 'mTvDisTime'", TextView.class);
    ivCloseView = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClickListener'");
    // The debouncing listener drops rapid repeat taps before forwarding the tapped view to
    // onViewClickListener.
    ivCloseView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClickListener(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and nulling the field first makes a second unbind fail fast
    // instead of clearing views twice.
    DispatchDetailDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvSkillName = null;
    target.mTvSikllAmount = null;
    target.mTvFee = null;
    target.mTvRoom = null;
    target.mTvServiceName = null;
    target.mTvPlaceName = null;
    target.mTvDispatchName = null;
    target.mTvDisTime = null;

    // Removing the listener stops the close view from keeping a reference to the dialog after
    // unbinding.
    ivCloseView.setOnClickListener(null);
    ivCloseView = null;
  }
}
