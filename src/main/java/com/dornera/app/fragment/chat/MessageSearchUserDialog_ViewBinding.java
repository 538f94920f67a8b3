/*
 * Connects the views of the dialog_message_search_list layout to MessageSearchUserDialog's fields,
 * and routes clicks on the clear icon and the cancel button to its onViewClicked. The constructor
 * looks up each required view by id and assigns it to the target. unbind nulls those fields and
 * detaches the click listeners, and it can run only once per binding.
 */
package com.dornera.app.fragment.chat;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.noober.background.view.BLEditText;
import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class MessageSearchUserDialog_ViewBinding implements Unbinder {

  /**
   * Dialog whose fields are filled. unbind sets it to null, which also marks the binding as
   * cleared.
   */
  public MessageSearchUserDialog target;

  /**
   * Kept only so unbind can remove the clear icon's click listener.
   */
  public View viewIvSearchDelete;

  public View viewTvCancel;

  @UiThread
  public MessageSearchUserDialog_ViewBinding(MessageSearchUserDialog target, View source) {
    this.target = target;

    View view;
    target.mClParent = Utils.findRequiredViewAsType(source, R.id.cl_parent, "field 'mClParent'", ConstraintLayout.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", BLEditText.class);
    // One lookup feeds both the mIvDelete field and the click handler. castView checks the found
    // view's type.
    view = Utils.findRequiredView(source, R.id.iv_search_delete, "field 'mIvDelete' and method 'onViewClicked'");
    target.mIvDelete = Utils.castView(view, R.id.iv_search_delete, "field 'mIvDelete'", AppCompatImageView.class);
    viewIvSearchDelete = view;
    // ButterKnife's debouncing listener drops repeated clicks, on top of the fast-double-click
    // check in onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mRvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRvList'", RecyclerView.class);
    // The cancel button only gets a click handler and is not stored in a dialog field.
    view = Utils.findRequiredView(source, R.id.tv_cancel, "method 'onViewClicked'");
    viewTvCancel = view;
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
    MessageSearchUserDialog target = this.target;
    // A second unbind fails here instead of touching the cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mClParent = null;
    target.mEtSearch = null;
    target.mIvDelete = null;
    target.mRefreshLayout = null;
    target.mRvList = null;

    // Removing the listeners stops the views from calling back into a dialog whose fields are now
    // null.
    viewIvSearchDelete.setOnClickListener(null);
    viewIvSearchDelete = null;
    viewTvCancel.setOnClickListener(null);
    viewTvCancel = null;
  }
}
