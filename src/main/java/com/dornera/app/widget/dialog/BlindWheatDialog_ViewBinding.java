/*
 * Wires the views of a BlindWheatDialog. The constructor looks up each required view inside the
 * given source view and stores five of them on the dialog's fields. It also attaches debounced
 * click listeners to four views, all forwarding to the dialog's onViewClicked, which tells them
 * apart by the view passed in. The binder keeps its own references to the clicked views so that
 * unbind can detach those listeners later. unbind must run at most once after binding, since a
 * second call throws.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

/**
 * The type Blind wheat dialog view binding.
 */
public class BlindWheatDialog_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also marks the bindings as already cleared.
   */
  private BlindWheatDialog target;

  private View dialogWheatCancelView;
  private View dialogWheatCloseView;
  private View dialogWheatCancelAllView;
  private View dialogWheatQuickWheatView;

  @UiThread
  public BlindWheatDialog_ViewBinding(final BlindWheatDialog target, View source) {
    this.target = target;

    // Each required lookup throws an exception naming the field if the id is missing from source
    // or the view has another type, so a layout change shows up at bind time rather than as a null
    // later.
    target.mMagicIndicator = Utils.findRequiredViewAsType(source, R.id.wheat_tab, "field 'mMagicIndicator'",
        MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.wheat_pager, "field 'mViewPager'", ViewPager.class);
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_wheat_title, "field 'mTitle'",
        TextView.class);
    View view;
    // The cancel view is both a field and a click target, so it is found once untyped and then
    // cast, and the same instance serves both roles.
    view = Utils.findRequiredView(source, R.id.dialog_wheat_cancel, "field 'dialogWheatCancel' and method 'onViewClicked'");
    target.dialogWheatCancel = Utils.castView(view, R.id.dialog_wheat_cancel, "field " +
        "'dialogWheatCancel'", TextView.class);
    dialogWheatCancelView = view;
    // ButterKnife's debouncing listener drops a further click that arrives before handling of the
    // first has been posted back as finished, so rapid taps do not call onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.dialogWheatManagerRl = Utils.findRequiredViewAsType(source, R.id.dialog_wheat_manager_rl, "field " +
        "'dialogWheatManagerRl'", RelativeLayout.class);
    // The close, cancel-all and quick views have no field on the dialog; only this binder holds
    // them, so it can clear their listeners.
    view = Utils.findRequiredView(source, R.id.dialog_wheat_close, "method 'onViewClicked'");
    dialogWheatCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_wheat_cancel_all, "method 'onViewClicked'");
    dialogWheatCancelAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_wheat_quick_wheat, "method 'onViewClicked'");
    dialogWheatQuickWheatView = view;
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
    BlindWheatDialog target = this.target;
    // Reading and clearing target before anything else makes a repeated unbind fail here, instead
    // of dereferencing the already cleared view fields below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mMagicIndicator = null;
    target.mViewPager = null;
    target.mTitle = null;
    target.dialogWheatCancel = null;
    target.dialogWheatManagerRl = null;

    // Removing the listeners drops the anonymous classes that capture target, so the views no
    // longer keep the dialog reachable.
    dialogWheatCancelView.setOnClickListener(null);
    dialogWheatCancelView = null;
    dialogWheatCloseView.setOnClickListener(null);
    dialogWheatCloseView = null;
    dialogWheatCancelAllView.setOnClickListener(null);
    dialogWheatCancelAllView = null;
    dialogWheatQuickWheatView.setOnClickListener(null);
    dialogWheatQuickWheatView = null;
  }
}
