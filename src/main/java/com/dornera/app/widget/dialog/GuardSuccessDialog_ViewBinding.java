/*
 * Wires GuardSuccessDialog's five view fields to their required views, found under the window's
 * decor view or a given source. Debounced clicks on the keep-open view go to onViewClickListener.
 * Unbind nulls the fields, detaches that listener and may run only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class GuardSuccessDialog_ViewBinding implements Unbinder {
  private GuardSuccessDialog target;

  private View viewTvKeepOpen;

  @UiThread
  public GuardSuccessDialog_ViewBinding(GuardSuccessDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GuardSuccessDialog_ViewBinding(final GuardSuccessDialog target, View source) {
    this.target = target;

    target.mTvOpenContent = Utils.findRequiredViewAsType(source, R.id.tv_open_content, "field 'mTvOpenContent'", TextView.class);
    target.mIvEndAvatar = Utils.findRequiredViewAsType(source, R.id.iv_end_avatar, "field 'mIvEndAvatar'", ImageView.class);
    target.mIvStartAvatar = Utils.findRequiredViewAsType(source, R.id.iv_start_avatar, "field 'mIvStartAvatar'", ImageView.class);
    target.mIvTopStatus = Utils.findRequiredViewAsType(source, R.id.iv_top_status, "field 'mIvTopStatus'", ImageView.class);
    // The keep-open view is both a field and a click target, so it is looked up once and cast for
    // the field. It is kept here so unbind can detach its listener.
    viewTvKeepOpen = Utils.findRequiredView(source, R.id.tv_keep_open, "field 'mTvKeepOpen' and method 'onViewClickListener'");
    target.mTvKeepOpen = Utils.castView(viewTvKeepOpen, R.id.tv_keep_open, "field 'mTvKeepOpen'", TextView.class);
    // ButterKnife's debouncing listener drops clicks that arrive too soon after a previous one.
    viewTvKeepOpen.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GuardSuccessDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvOpenContent = null;
    target.mIvEndAvatar = null;
    target.mIvStartAvatar = null;
    target.mIvTopStatus = null;
    target.mTvKeepOpen = null;

    // Detaching the listener keeps a later click from calling into a target whose fields are now
    // null.
    viewTvKeepOpen.setOnClickListener(null);
    viewTvKeepOpen = null;
  }
}
