/*
 * Connects YouthModeActivity to its layout for ButterKnife. The constructor fills the four view
 * fields and sends clicks on tv_open_youth_mode, through a debouncing listener, to
 * onViewClickListener; unbind clears them.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class YouthModeActivity_ViewBinding implements Unbinder {
  public YouthModeActivity target;

  public View viewOpenYouthMode;

  @UiThread
  public YouthModeActivity_ViewBinding(final YouthModeActivity target, View source) {
    this.target = target;

    View view;
    // This view is both the mTvYouthMode field and the click source, so it is also kept in
    // viewOpenYouthMode for unbind.
    view = Utils.findRequiredView(source, R.id.tv_open_youth_mode, "field 'mTvYouthMode' and method 'onViewClickListener'");
    target.mTvYouthMode = Utils.castView(view, R.id.tv_open_youth_mode, "field 'mTvYouthMode'", TextView.class);
    viewOpenYouthMode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClickListener(view);
      }
    });
    target.mIvYouthStatus = Utils.findRequiredViewAsType(source, R.id.iv_youth_status, "field 'mIvYouthStatus'", ImageView.class);
    target.mTvBottomTips = Utils.findRequiredViewAsType(source, R.id.tv_bottom_tips, "field 'mTvBottomTips'", TextView.class);
    target.mTvYouthStatus = Utils.findRequiredViewAsType(source, R.id.tv_youth_status, "field 'mTvYouthStatus'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YouthModeActivity target = this.target;
    // A second unbind throws because target is already null. Removing the listener releases the
    // activity held by the anonymous class.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvYouthMode = null;
    target.mIvYouthStatus = null;
    target.mTvBottomTips = null;
    target.mTvYouthStatus = null;

    viewOpenYouthMode.setOnClickListener(null);
    viewOpenYouthMode = null;
  }
}
