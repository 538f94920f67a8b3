/*
 * Binds MatchReminderDialog's room name, heat marquee and background image fields from the source
 * view. Clicks on tv_go_onlookers are debounced and forwarded to onViewClickListener, which then
 * calls goLookers. unbind clears those fields and detaches the listener, and it may run only once.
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

import com.dornera.app.widget.MarqueeTextView;
import com.wangcheng.olive.R;

public class MatchReminderDialog_ViewBinding implements Unbinder {
  private MatchReminderDialog target;

  private View viewGoOnlookers;

  @UiThread
  public MatchReminderDialog_ViewBinding(MatchReminderDialog target) {
    // The decor view is the lookup root, so this must run after the dialog's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MatchReminderDialog_ViewBinding(final MatchReminderDialog target, View source) {
    this.target = target;

    View view;
    target.mTvRoomName = Utils.findRequiredViewAsType(source, R.id.tv_room_name, "field 'mTvRoomName'", TextView.class);
    target.mTvRoomHeat = Utils.findRequiredViewAsType(source, R.id.tv_room_heat, "field 'mTvRoomHeat'", MarqueeTextView.class);
    target.mIvRoomBg = Utils.findRequiredViewAsType(source, R.id.iv_room_bg, "field 'mIvRoomBg'", ImageView.class);
    // Stored so unbind can clear this view's click listener.
    view = Utils.findRequiredView(source, R.id.tv_go_onlookers, "method 'onViewClickListener'");
    viewGoOnlookers = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchReminderDialog target = this.target;
    // A null target means unbind already ran, so a repeat call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvRoomName = null;
    target.mTvRoomHeat = null;
    target.mIvRoomBg = null;

    viewGoOnlookers.setOnClickListener(null);
    viewGoOnlookers = null;
  }
}
