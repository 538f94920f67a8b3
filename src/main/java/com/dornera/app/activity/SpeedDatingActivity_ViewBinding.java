/*
 * Connects SpeedDatingActivity to its layout. The constructor looks up each required view by id
 * and assigns it to the activity's fields. It also attaches debouncing click listeners: the filter
 * and back views forward to onClickListener, and the match view forwards to matching(). unbind
 * reverses this by clearing the fields and removing the listeners, and it may run only once.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import butterknife.Unbinder;

import com.dornera.app.widget.CustomViewSwitcher;
import com.dornera.app.widget.rolling.BallViewGroup;
import com.wangcheng.olive.R;

public class SpeedDatingActivity_ViewBinding implements Unbinder {
  public SpeedDatingActivity target;

  /**
   * Kept so unbind can detach the listeners. The back view is held only here, not on the activity.
   */
  public View viewFilter;

  public View viewMatching;

  public View viewBack;

  @UiThread
  public SpeedDatingActivity_ViewBinding(final SpeedDatingActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if an id is missing from the layout, so layout ids and fields
    // must stay in step. The description strings name the field or method in that error.
    target.mCustomViewSwitcher = Utils.findRequiredViewAsType(source, R.id.friend_second_switcher, "field 'mCustomViewSwitcher'", CustomViewSwitcher.class);
    // One lookup serves both the field cast and the click listener.
    view = Utils.findRequiredView(source, R.id.friend_second_filter, "field 'mSecondFilterlView' and method 'onClickListener'");
    target.mSecondFilterlView = Utils.castView(view, R.id.friend_second_filter, "field 'mSecondFilterlView'", TextView.class);
    viewFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
    target.mBallViewGroup = Utils.findRequiredViewAsType(source, R.id.friend_second_ball, "field 'mBallViewGroup'", BallViewGroup.class);
    view = Utils.findRequiredView(source, R.id.friend_second_matching, "field 'mMatching' and method 'matching'");
    target.mMatching = Utils.castView(view, R.id.friend_second_matching, "field 'mMatching'", TextView.class);
    viewMatching = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.matching();
      }
    });
    target.mResultView = Utils.findRequiredView(source, R.id.match_result_view, "field 'mResultView'");
    target.mCover = Utils.findRequiredViewAsType(source, R.id.match_cover, "field 'mCover'", ImageView.class);
    target.mResultAvatar1 = Utils.findRequiredViewAsType(source, R.id.match_result_1, "field 'mResultAvatar1'", ImageView.class);
    target.mResultAvatar2 = Utils.findRequiredViewAsType(source, R.id.match_result_2, "field 'mResultAvatar2'", ImageView.class);
    // The back view is bound only as a click target, not as a field.
    view = Utils.findRequiredView(source, R.id.user_back, "method 'onClickListener'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickListener(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SpeedDatingActivity target = this.target;
    // A second call throws, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCustomViewSwitcher = null;
    target.mSecondFilterlView = null;
    target.mBallViewGroup = null;
    target.mMatching = null;
    target.mResultView = null;
    target.mCover = null;
    target.mResultAvatar1 = null;
    target.mResultAvatar2 = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    viewFilter.setOnClickListener(null);
    viewFilter = null;
    viewMatching.setOnClickListener(null);
    viewMatching = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
