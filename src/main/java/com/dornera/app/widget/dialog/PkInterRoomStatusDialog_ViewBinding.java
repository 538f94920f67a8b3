/*
 * Connects a PkInterRoomStatusDialog to its layout: the constructor finds each required view,
 * assigns the dialog's six view fields, and sends clicks on the bottom status text and the toolbar
 * back view to onViewClickListener through debouncing listeners. The two clickable views are kept
 * in fields so that unbind can detach their listeners, and unbind clears every reference it set.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkInterRoomStatusDialog_ViewBinding implements Unbinder {
  private PkInterRoomStatusDialog target;

  private View view7f090cae;

  private View view7f090c69;

  @UiThread
  public PkInterRoomStatusDialog_ViewBinding(PkInterRoomStatusDialog target) {
    // With no explicit root, views are searched in the dialog window's decor view, so the dialog's
    // content must already be in place.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PkInterRoomStatusDialog_ViewBinding(final PkInterRoomStatusDialog target, View source) {
    this.target = target;

    View view;
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.pk_title, "field 'mTitle'", TextView.class);
    target.mTvRightRoomName = Utils.findRequiredViewAsType(source, R.id.tv_right_room_name, "field 'mTvRightRoomName'", TextView.class);
    target.mTvLeftRoomName = Utils.findRequiredViewAsType(source, R.id.tv_left_room_name, "field 'mTvLeftRoomName'", TextView.class);
    target.mIvLeftRoomBg = Utils.findRequiredViewAsType(source, R.id.iv_left_room_bg, "field 'mIvLeftRoomBg'", ImageView.class);
    target.mIvRightRoomBg = Utils.findRequiredViewAsType(source, R.id.iv_right_room_bg, "field 'mIvRightRoomBg'", ImageView.class);
    // The bottom status view is both a field and a click target, so it is found once and then
    // cast, which leaves one reference to clear in unbind.
    view = Utils.findRequiredView(source, R.id.tv_bottom_status, "field 'mTvBottomStatus' and method 'onViewClickListener'");
    target.mTvBottomStatus = Utils.castView(view, R.id.tv_bottom_status, "field 'mTvBottomStatus'", TextView.class);
    view7f090cae = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.toolbar_back, "method 'onViewClickListener'");
    view7f090c69 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkInterRoomStatusDialog target = this.target;
    // A second unbind throws, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mTvRightRoomName = null;
    target.mTvLeftRoomName = null;
    target.mIvLeftRoomBg = null;
    target.mIvRightRoomBg = null;
    target.mTvBottomStatus = null;

    view7f090cae.setOnClickListener(null);
    view7f090cae = null;
    view7f090c69.setOnClickListener(null);
    view7f090c69 = null;
  }
}
