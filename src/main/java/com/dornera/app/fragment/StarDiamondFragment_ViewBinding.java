/*
 * Binds a StarDiamondFragment to the views of its inflated layout. The constructor writes two
 * looked-up views into the fragment's fields. It also looks up four clickable views, keeps each in
 * a field of this binder, and routes their clicks through debouncing listeners to the fragment's
 * single onViewClicked handler. unbind undoes all of this: it clears the fragment's fields,
 * detaches the four listeners and drops the binder's own references. It works only once, because a
 * second call finds target null and throws.
 */
package com.dornera.app.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.Guideline;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class StarDiamondFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  public StarDiamondFragment target;

  /**
   * Kept, like the next three view fields, so that unbind can detach the click listener set on
   * this view in the constructor.
   */
  public View tvStarDiamondIntro;

  public View tvWithdraw;

  public View tvExchange;

  public View tvBankCardManagement;

  @UiThread
  public StarDiamondFragment_ViewBinding(final StarDiamondFragment target, View source) {
    this.target = target;

    target.mGuidelineToolbar = Utils.findRequiredViewAsType(source, R.id.guideline_toolbar, "field 'mGuidelineToolbar'", Guideline.class);
    target.mTvStarDiamondCount = Utils.findRequiredViewAsType(source, R.id.tv_star_diamond_count, "field 'mTvStarDiamondCount'", AppCompatTextView.class);
    // Reused for each of the four clickable lookups. Butterknife's required lookup throws when the
    // id is missing from source, and the description string names the bound method in that
    // message.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_star_diamond_intro, "method 'onViewClicked'");
    tvStarDiamondIntro = view;
    // DebouncingOnClickListener ignores further clicks until the current one has been handled, so
    // a rapid double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four views share this one handler, and the fragment tells them apart by the view
        // passed in.
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    tvWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange, "method 'onViewClicked'");
    tvExchange = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card_management, "method 'onViewClicked'");
    tvBankCardManagement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is read into a local and the field is nulled first, so a second call throws
    // rather than touching views that are already released.
    StarDiamondFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mGuidelineToolbar = null;
    target.mTvStarDiamondCount = null;

    // Removing the listener before dropping the reference keeps the view from holding an anonymous
    // listener that still points at the fragment.
    tvStarDiamondIntro.setOnClickListener(null);
    tvStarDiamondIntro = null;
    tvWithdraw.setOnClickListener(null);
    tvWithdraw = null;
    tvExchange.setOnClickListener(null);
    tvExchange = null;
    tvBankCardManagement.setOnClickListener(null);
    tvBankCardManagement = null;
  }
}
