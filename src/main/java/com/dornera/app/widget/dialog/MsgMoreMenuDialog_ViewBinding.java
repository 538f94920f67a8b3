/*
 * Binds MsgMoreMenuDialog's container and menu fields from the given view. Clicks on view_all_read
 * and view_message_setting each get their own debouncing listener, and both go to the one
 * onViewClicked method, which tells them apart by view id. Both clicked views are kept so unbind
 * can detach their listeners; unbind also clears the two fields and can run only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class MsgMoreMenuDialog_ViewBinding implements Unbinder {
  private MsgMoreMenuDialog target;

  private View viewAllRead;

  private View viewMessageSetting;

  /**
   * Only a constructor that takes a source view exists, so the caller must pass the inflated
   * fragment view.
   */
  @UiThread
  public MsgMoreMenuDialog_ViewBinding(final MsgMoreMenuDialog target, View source) {
    this.target = target;

    View view;
    target.mFlContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'mFlContainer'", FrameLayout.class);
    target.mClMoreMenu = Utils.findRequiredViewAsType(source, R.id.cl_more_menu, "field 'mClMoreMenu'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.view_all_read, "method 'onViewClicked'");
    viewAllRead = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Reuses the same local for the second clickable view; each one keeps its own field for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.view_message_setting, "method 'onViewClicked'");
    viewMessageSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MsgMoreMenuDialog target = this.target;
    // Throws on a second call, because the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mFlContainer = null;
    target.mClMoreMenu = null;

    viewAllRead.setOnClickListener(null);
    viewAllRead = null;
    viewMessageSetting.setOnClickListener(null);
    viewMessageSetting = null;
  }
}
