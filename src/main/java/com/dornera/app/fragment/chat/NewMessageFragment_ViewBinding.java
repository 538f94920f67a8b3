/*
 * Connects the notification banner view to NewMessageFragment and routes clicks on the
 * open-notification button to its onViewClicked. unbind nulls the bound field and detaches the
 * listener, and it can run only once.
 */
package com.dornera.app.fragment.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class NewMessageFragment_ViewBinding implements Unbinder {

  public NewMessageFragment target;

  /**
   * Kept so unbind can remove the open-notification button's click listener.
   */
  public View viewOpenNotification;

  @UiThread
  public NewMessageFragment_ViewBinding(NewMessageFragment target, View source) {
    this.target = target;

    View view;
    target.mNotificationView = Utils.findRequiredView(source, R.id.rc_notification_status, "field 'mNotificationView'");
    // The button only gets a click handler and has no field in the fragment.
    view = Utils.findRequiredView(source, R.id.rc_open_notification, "method 'onViewClicked'");
    viewOpenNotification = view;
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
    NewMessageFragment target = this.target;
    // A second unbind fails here instead of touching the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNotificationView = null;

    viewOpenNotification.setOnClickListener(null);
    viewOpenNotification = null;
  }
}
