/*
 * Binds the cover, heat tag, heat number, name and border frame into IncludeRoomHot's public
 * fields and clears them on unbind. The border view is cast to FrameLayout, the type
 * IncludeRoomHot uses to show, hide and repaint it.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class IncludeRoomHot_ViewBinding implements Unbinder {
  private IncludeRoomHot target;

  @UiThread
  public IncludeRoomHot_ViewBinding(IncludeRoomHot target, View source) {
    this.target = target;

    // Any missing id or wrong view type makes the lookup throw with the quoted field name.
    target.mCover = Utils.findRequiredViewAsType(source, R.id.item_room_cover, "field 'mCover'", ImageView.class);
    target.mHotTag = Utils.findRequiredViewAsType(source, R.id.item_room_hot, "field 'mHotTag'", TextView.class);
    target.mHotNumber = Utils.findRequiredViewAsType(source, R.id.item_room_hot_number, "field 'mHotNumber'", TextView.class);
    target.mName = Utils.findRequiredViewAsType(source, R.id.item_room_name, "field 'mName'", TextView.class);
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.fl_room_border, "field 'mFrameLayout'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    IncludeRoomHot target = this.target;
    // A second unbind throws here because target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, setRoomInfo and showRankTag would throw on the null views.
    target.mCover = null;
    target.mHotTag = null;
    target.mHotNumber = null;
    target.mName = null;
    target.mFrameLayout = null;
  }
}
