/*
 * Connects the share dialog's views to its fields and its click handler, and later removes those
 * connections. The one-argument constructor searches the dialog window's decor view. The
 * two-argument constructor finds each required view by id, stores four of them and the frame in
 * the dialog's fields, and sends clicks on six views to the dialog's onViewClicked. unbind can run
 * only once: a second call finds target already null and throws.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ShareDialog_ViewBinding implements Unbinder {
  /**
   * The dialog being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private ShareDialog target;

  /**
   * The clickable views are kept here only so that unbind can remove their listeners.
   */
  private View view7f090254;

  private View view7f090255;

  private View view7f090253;

  private View view7f090251;

  private View view7f090252;

  private View view7f090250;

  @UiThread
  public ShareDialog_ViewBinding(ShareDialog target) {
    // Uses the window's decor view as the search root, so the dialog's layout must already contain
    // every required id when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareDialog_ViewBinding(final ShareDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is not under source; the description string is used only
    // in that error message.
    view = Utils.findRequiredView(source, R.id.dialog_share_wx, "field 'mWx' and method 'onViewClicked'");
    target.mWx = view;
    view7f090254 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_wx_line, "field 'mWxLine' and method 'onViewClicked'");
    target.mWxLine = view;
    view7f090255 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_weibo, "field 'mWeibo' and method 'onViewClicked'");
    target.mWeibo = view;
    view7f090253 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_qq, "field 'mQq' and method 'onViewClicked'");
    target.mQq = view;
    view7f090251 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // shareFrame is stored as a FrameLayout and gets no click listener.
    target.shareFrame = Utils.findRequiredViewAsType(source, R.id.share_frame, "field 'shareFrame'", FrameLayout.class);
    // The url and olive views get listeners but are not stored on the dialog, so only this binding
    // holds them.
    view = Utils.findRequiredView(source, R.id.dialog_share_url, "method 'onViewClicked'");
    view7f090252 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_share_olive, "method 'onViewClicked'");
    view7f090250 = view;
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
    ShareDialog target = this.target;
    // A second unbind throws instead of doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWx = null;
    target.mWxLine = null;
    target.mWeibo = null;
    target.mQq = null;
    target.shareFrame = null;

    // Listeners are cleared as well as the references dropped, so the views no longer call back
    // into the dialog after unbinding.
    view7f090254.setOnClickListener(null);
    view7f090254 = null;
    view7f090255.setOnClickListener(null);
    view7f090255 = null;
    view7f090253.setOnClickListener(null);
    view7f090253 = null;
    view7f090251.setOnClickListener(null);
    view7f090251 = null;
    view7f090252.setOnClickListener(null);
    view7f090252 = null;
    view7f090250.setOnClickListener(null);
    view7f090250 = null;
  }
}
