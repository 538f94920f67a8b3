/*
 * Binds WithdrawActivity's views and click handlers for ButterKnife. The constructor looks up each
 * required view in source, assigns it to the activity's fields and routes clicks on four views to
 * onViewClicked. unbind reverses all of this, and the clickable views are kept in fields so that
 * unbind can remove their listeners.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class WithdrawActivity_ViewBinding implements Unbinder {
  public WithdrawActivity target;

  public View viewChoseBankCard;

  public View viewDetail1;

  public View viewDetail2;

  public View viewWithdraw;

  @UiThread
  public WithdrawActivity_ViewBinding(final WithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when an id is missing from source, naming the field or method given
    // in the description string. A layout mismatch therefore fails at bind time rather than later
    // as a null field.
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mTvCount1 = Utils.findRequiredViewAsType(source, R.id.tv_count_1, "field 'mTvCount1'", AppCompatTextView.class);
    target.mTvCount2 = Utils.findRequiredViewAsType(source, R.id.tv_count_2, "field 'mTvCount2'", AppCompatTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_chose_bank_card, "field 'mTvChoseBankCard' and method 'onViewClicked'");
    target.mTvChoseBankCard = Utils.castView(view, R.id.tv_chose_bank_card, "field 'mTvChoseBankCard'", AppCompatTextView.class);
    viewChoseBankCard = view;
    // ButterKnife's debouncing listener ignores clicks arriving in quick succession, then passes
    // the view on; onViewClicked switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_detail_1, "method 'onViewClicked'");
    viewDetail1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_detail_2, "method 'onViewClicked'");
    viewDetail2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_withdraw, "method 'onViewClicked'");
    viewWithdraw = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.onViewClicked(view);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WithdrawActivity target = this.target;
    // unbind may run only once: a second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRefreshLayout = null;
    target.mTvCount1 = null;
    target.mTvCount2 = null;
    target.mTvChoseBankCard = null;
    target.mRvList = null;

    // Removing the listeners releases the activity, which each anonymous listener captured as
    // target.
    viewChoseBankCard.setOnClickListener(null);
    viewChoseBankCard = null;
    viewDetail1.setOnClickListener(null);
    viewDetail1 = null;
    viewDetail2.setOnClickListener(null);
    viewDetail2 = null;
    viewWithdraw.setOnClickListener(null);
    viewWithdraw = null;
  }
}
