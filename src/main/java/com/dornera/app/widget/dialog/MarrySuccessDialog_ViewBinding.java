/*
 * Binds MarrySuccessDialog's views: the constructor finds two avatar images and a time label in
 * the source view and stores them on the dialog. It also sends clicks on tv_go_couple to
 * onViewClicListener through a debouncing listener. unbind reverses this once, clearing the fields
 * and detaching the click listener.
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

public class MarrySuccessDialog_ViewBinding implements Unbinder {
  private MarrySuccessDialog target;

  private View viewGoCouple;

  @UiThread
  public MarrySuccessDialog_ViewBinding(MarrySuccessDialog target) {
    // Uses the dialog window's decor view as the lookup root, so the dialog's content must already
    // be set and its window must exist.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MarrySuccessDialog_ViewBinding(final MarrySuccessDialog target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type, so the
    // layout must hold every view bound here.
    target.mIvStartAvatar = Utils.findRequiredViewAsType(source, R.id.iv_start_avatar, "field 'mIvStartAvatar'", ImageView.class);
    target.mIvEndAvarat = Utils.findRequiredViewAsType(source, R.id.iv_end_avatar, "field 'mIvEndAvarat'", ImageView.class);
    target.mTvMarryTime = Utils.findRequiredViewAsType(source, R.id.tv_marry_time, "field 'mTvMarryTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_go_couple, "method 'onViewClicListener'");
    // Kept in a field so unbind can remove the click listener later.
    viewGoCouple = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MarrySuccessDialog target = this.target;
    // target also serves as the bound flag: the first unbind sets it to null, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvStartAvatar = null;
    target.mIvEndAvarat = null;
    target.mTvMarryTime = null;

    viewGoCouple.setOnClickListener(null);
    viewGoCouple = null;
  }
}
