/*
 * Binds ComplexSearchActivity's views by id and sends clicks on the delete icon, the cancel text
 * and the clear-history button to its onViewClicked; unbind reverses this. The constructor fills
 * the activity's fields, checking each one against its expected type. It keeps each clickable view
 * in its own field so unbind can detach that view's listener. Cancel and clear-history get
 * listeners only and have no activity field.
 */
package com.dornera.app.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Group;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.noober.background.view.BLEditText;
import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class ComplexSearchActivity_ViewBinding implements Unbinder {
  public ComplexSearchActivity target;

  public View viewSearchDelete;

  public View viewCancel;

  public View viewClearHistory;

  @UiThread
  public ComplexSearchActivity_ViewBinding(final ComplexSearchActivity target, View source) {
    this.target = target;

    View view;
    target.mClContent = Utils.findRequiredView(source, R.id.cl_content, "field 'mClContent'");
    // findRequiredViewAsType finds the view and checks its class in one step; a missing id or a
    // wrong type throws with the quoted field text.
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", BLEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvSearchDelete' and method 'onViewClicked'");
    target.mIvSearchDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvSearchDelete'", AppCompatImageView.class);
    viewSearchDelete = view;
    // DebouncingOnClickListener debounces repeated clicks, and onViewClicked adds its own
    // fast-double-click check on top.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRvHistorySearch = Utils.findRequiredViewAsType(source, R.id.rv_history_search, "field 'mRvHistorySearch'", RecyclerView.class);
    target.mGroupHistorySearch = Utils.findRequiredViewAsType(source, R.id.group_history_search, "field 'mGroupHistorySearch'", Group.class);
    target.mGroupSearchResult = Utils.findRequiredViewAsType(source, R.id.group_search_result, "field 'mGroupSearchResult'", Group.class);
    target.mTabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'mTabs'", MagicIndicator.class);
    target.mVpSearchResult = Utils.findRequiredViewAsType(source, R.id.vp_search_result, "field 'mVpSearchResult'", MViewPager.class);
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_clear_history_search, "method 'onViewClicked'");
    viewClearHistory = view;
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
    ComplexSearchActivity target = this.target;
    // Calling unbind twice throws here, because the first call clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared first; then its view fields are nulled, so the activity no longer
    // holds the views.
    this.target = null;

    target.mClContent = null;
    target.mEtSearch = null;
    target.mIvSearchDelete = null;
    target.mRvHistorySearch = null;
    target.mGroupHistorySearch = null;
    target.mGroupSearchResult = null;
    target.mTabs = null;
    target.mVpSearchResult = null;

    // Listeners are removed before the views are dropped, so a released view no longer calls into
    // the activity.
    viewSearchDelete.setOnClickListener(null);
    viewSearchDelete = null;
    viewCancel.setOnClickListener(null);
    viewCancel = null;
    viewClearHistory.setOnClickListener(null);
    viewClearHistory = null;
  }
}
