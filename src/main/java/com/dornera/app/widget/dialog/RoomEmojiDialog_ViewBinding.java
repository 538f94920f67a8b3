/*
 * Assigns RoomEmojiDialog's pager and dot container from the given view and clears them on unbind.
 * It binds no click handlers. Its only constructor takes a source view, so the caller supplies the
 * fragment's root view.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class RoomEmojiDialog_ViewBinding implements Unbinder {
  private RoomEmojiDialog target;

  @UiThread
  public RoomEmojiDialog_ViewBinding(RoomEmojiDialog target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has the wrong type, so the fields are
    // never left silently null here.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.dialog_live_emoji_pager, "field 'mViewPager'", ViewPager.class);
    target.mEmojiPoints = Utils.findRequiredViewAsType(source, R.id.dialog_live_emoji_points, "field 'mEmojiPoints'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RoomEmojiDialog target = this.target;
    // The first call nulls target, so a second call to unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewPager = null;
    target.mEmojiPoints = null;
  }
}
