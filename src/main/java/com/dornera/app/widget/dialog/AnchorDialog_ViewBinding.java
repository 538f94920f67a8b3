/*
 * Connects AnchorDialog's fifteen view fields to the layout and sends taps on six views to
 * onViewClicked: the manager, ban, report, follow, @ and home-page buttons. Five of the clickable
 * views are also fields, so each is looked up once and then cast; home page is click-only. The six
 * clickable views are held privately so that unbind can remove their listeners after clearing
 * every field. A second unbind throws IllegalStateException.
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

public class AnchorDialog_ViewBinding implements Unbinder {
  /**
   * Cleared first in unbind, which is how a repeated unbind is detected.
   */
  private AnchorDialog target;

  private View view7f0901d8;

  private View view7f0901d2;

  private View view7f0901da;

  private View view7f090268;

  private View view7f090267;

  private View view7f090269;

  @UiThread
  public AnchorDialog_ViewBinding(AnchorDialog target) {
    // Searches the window's decor view. AnchorDialog itself binds with bind(this, mView), which
    // reaches the two-argument constructor with mView as the root.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorDialog_ViewBinding(final AnchorDialog target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType throws if its id is absent from the root or the view has another
    // type; the quoted description names the field in that error.
    target.mIvAvatar = Utils.findRequiredViewAsType(source, R.id.dialog_anchor_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = Utils.findRequiredViewAsType(source, R.id.dialog_anchor_tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = Utils.findRequiredViewAsType(source, R.id.dialog_anchor_tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvIntro = Utils.findRequiredViewAsType(source, R.id.dialog_anchor_tv_intro, "field 'mTvIntro'", TextView.class);
    // mInfoView, mBannedLine and mBottomView are only shown or hidden, so they stay plain Views
    // and are not cast.
    target.mInfoView = Utils.findRequiredView(source, R.id.dialog_anchor_ll_num, "field 'mInfoView'");
    target.mTvFocus = Utils.findRequiredViewAsType(source, R.id.dialog_anchor_tv_focus, "field 'mTvFocus'", TextView.class);
    target.mTvFans = Utils.findRequiredViewAsType(source, R.id.dialog_anchor_tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvCharm = Utils.findRequiredViewAsType(source, R.id.dialog_anchor_tv_charm, "field 'mTvCharm'", TextView.class);
    // Calling findRequiredView and then castView does one lookup that serves both the field and
    // the click binding.
    view = Utils.findRequiredView(source, R.id.dialog_anchor_tv_manager, "field 'mTvMaster' and method 'onViewClicked'");
    target.mTvMaster = Utils.castView(view, R.id.dialog_anchor_tv_manager, "field 'mTvMaster'", TextView.class);
    view7f0901d8 = view;
    // Every click passes through DebouncingOnClickListener, which ignores clicks that arrive
    // before it re-enables itself on the next main-thread pass. Follow and home page are filtered
    // a second time by isFastDoubleClick in the dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_anchor_tv_banned, "field 'mTvBanned' and method 'onViewClicked'");
    target.mTvBanned = Utils.castView(view, R.id.dialog_anchor_tv_banned, "field 'mTvBanned'", TextView.class);
    view7f0901d2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_anchor_tv_report, "field 'mTvReport' and method 'onViewClicked'");
    target.mTvReport = Utils.castView(view, R.id.dialog_anchor_tv_report, "field 'mTvReport'", TextView.class);
    view7f0901da = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBannedLine = Utils.findRequiredView(source, R.id.dialog_anchor_line, "field 'mBannedLine'");
    target.mBottomView = Utils.findRequiredView(source, R.id.dialog_ll_bottom, "field 'mBottomView'");
    view = Utils.findRequiredView(source, R.id.dialog_tv_focus, "field 'mTvAddFocus' and method 'onViewClicked'");
    target.mTvAddFocus = Utils.castView(view, R.id.dialog_tv_focus, "field 'mTvAddFocus'", TextView.class);
    view7f090268 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_tv_at, "field 'mTvAt' and method 'onViewClicked'");
    target.mTvAt = Utils.castView(view, R.id.dialog_tv_at, "field 'mTvAt'", TextView.class);
    view7f090267 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // dialog_tv_home has no field, so this private reference is the only way unbind can reach it.
    view = Utils.findRequiredView(source, R.id.dialog_tv_home, "method 'onViewClicked'");
    view7f090269 = view;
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
    AnchorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields means the dialog keeps no view references after unbind, and any later
    // use of them meets null.
    target.mIvAvatar = null;
    target.mTvName = null;
    target.mTvInfo = null;
    target.mTvIntro = null;
    target.mInfoView = null;
    target.mTvFocus = null;
    target.mTvFans = null;
    target.mTvCharm = null;
    target.mTvMaster = null;
    target.mTvBanned = null;
    target.mTvReport = null;
    target.mBannedLine = null;
    target.mBottomView = null;
    target.mTvAddFocus = null;
    target.mTvAt = null;

    // Listeners are removed from the views themselves, because those views may outlive the binding
    // and would otherwise still call onViewClicked.
    view7f0901d8.setOnClickListener(null);
    view7f0901d8 = null;
    view7f0901d2.setOnClickListener(null);
    view7f0901d2 = null;
    view7f0901da.setOnClickListener(null);
    view7f0901da = null;
    view7f090268.setOnClickListener(null);
    view7f090268 = null;
    view7f090267.setOnClickListener(null);
    view7f090267 = null;
    view7f090269.setOnClickListener(null);
    view7f090269 = null;
  }
}
