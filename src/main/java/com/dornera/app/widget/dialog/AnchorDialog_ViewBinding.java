package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import binding.ClickListener;
import binding.ViewFinder;

/**
 * Binds fifteen fields and six click targets. All clicks go to onViewClicked, which switches on
 * the view id.
 */
public class AnchorDialog_ViewBinding implements Unbinder {
  private AnchorDialog target;

  private View view7f0901d8;

  private View view7f0901d2;

  private View view7f0901da;

  private View view7f090268;

  private View view7f090267;

  private View view7f090269;

  @UiThread
  public AnchorDialog_ViewBinding(AnchorDialog target) {
    // AnchorDialog binds through the two-argument form with its own mView. This form searches the
    // whole window instead.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AnchorDialog_ViewBinding(final AnchorDialog target, View source) {
    this.target = target;

    View view;
    target.mIvAvatar = ViewFinder.findRequiredViewAsType(source, R.id.dialog_anchor_avatar, "field 'mIvAvatar'", ImageView.class);
    target.mTvName = ViewFinder.findRequiredViewAsType(source, R.id.dialog_anchor_tv_name, "field 'mTvName'", TextView.class);
    target.mTvInfo = ViewFinder.findRequiredViewAsType(source, R.id.dialog_anchor_tv_info, "field 'mTvInfo'", TextView.class);
    target.mTvIntro = ViewFinder.findRequiredViewAsType(source, R.id.dialog_anchor_tv_intro, "field 'mTvIntro'", TextView.class);
    // Plain View fields are assigned without a cast.
    target.mInfoView = ViewFinder.findRequiredView(source, R.id.dialog_anchor_ll_num, "field 'mInfoView'");
    target.mTvFocus = ViewFinder.findRequiredViewAsType(source, R.id.dialog_anchor_tv_focus, "field 'mTvFocus'", TextView.class);
    target.mTvFans = ViewFinder.findRequiredViewAsType(source, R.id.dialog_anchor_tv_fans, "field 'mTvFans'", TextView.class);
    target.mTvCharm = ViewFinder.findRequiredViewAsType(source, R.id.dialog_anchor_tv_charm, "field 'mTvCharm'", TextView.class);
    // A view that is both a field and a click target is found once and cast. The field and the
    // listener then share one instance.
    view = ViewFinder.findRequiredView(source, R.id.dialog_anchor_tv_manager, "field 'mTvMaster' and method 'onViewClicked'");
    target.mTvMaster = ViewFinder.castView(view, R.id.dialog_anchor_tv_manager, "field 'mTvMaster'", TextView.class);
    view7f0901d8 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.dialog_anchor_tv_banned, "field 'mTvBanned' and method 'onViewClicked'");
    target.mTvBanned = ViewFinder.castView(view, R.id.dialog_anchor_tv_banned, "field 'mTvBanned'", TextView.class);
    view7f0901d2 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.dialog_anchor_tv_report, "field 'mTvReport' and method 'onViewClicked'");
    target.mTvReport = ViewFinder.castView(view, R.id.dialog_anchor_tv_report, "field 'mTvReport'", TextView.class);
    view7f0901da = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mBannedLine = ViewFinder.findRequiredView(source, R.id.dialog_anchor_line, "field 'mBannedLine'");
    target.mBottomView = ViewFinder.findRequiredView(source, R.id.dialog_ll_bottom, "field 'mBottomView'");
    view = ViewFinder.findRequiredView(source, R.id.dialog_tv_focus, "field 'mTvAddFocus' and method 'onViewClicked'");
    target.mTvAddFocus = ViewFinder.castView(view, R.id.dialog_tv_focus, "field 'mTvAddFocus'", TextView.class);
    view7f090268 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = ViewFinder.findRequiredView(source, R.id.dialog_tv_at, "field 'mTvAt' and method 'onViewClicked'");
    target.mTvAt = ViewFinder.castView(view, R.id.dialog_tv_at, "field 'mTvAt'", TextView.class);
    view7f090267 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The home entry has no field. It is held only so unbind can detach its listener.
    view = ViewFinder.findRequiredView(source, R.id.dialog_tv_home, "method 'onViewClicked'");
    view7f090269 = view;
    view.setOnClickListener(new ClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Throws on a second call. Fields are nulled, then all six listeners are cleared so the views
   * stop referencing the dialog.
   */
  @Override
  @CallSuper
  public void unbind() {
    AnchorDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
