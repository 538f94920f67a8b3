/*
 * Connects `CommentDialogFragment`'s annotated fields and click handler to views in its inflated
 * layout, and clears them again on unbind. The keyboard bar, the filter background and the dismiss
 * icon each get a debouncing click listener that calls `onViewClicked`. Their views are kept so
 * that `unbind` can detach those listeners.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

public class CommentDialogFragment_ViewBinding implements Unbinder {
  private CommentDialogFragment target;

  private View keyboardRlView;

  private View filterBgView;

  private View dismissIvView;

  @UiThread
  public CommentDialogFragment_ViewBinding(CommentDialogFragment target, View source) {
    this.target = target;

    View view;
    // `findRequiredViewAsType` throws if the id is missing from the layout or the view has a
    // different type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.comment_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.comment_refresh, "field 'mRefresh'", RefreshLayout.class);
    // The keyboard bar fills the `commentKeyboardRl` field and also receives a click handler.
    view = Utils.findRequiredView(source, R.id.comment_keyboard_rl, "field 'commentKeyboardRl' and method 'onViewClicked'");
    target.commentKeyboardRl = Utils.castView(view, R.id.comment_keyboard_rl, "field 'commentKeyboardRl'", RelativeLayout.class);
    keyboardRlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.commentEdit = Utils.findRequiredViewAsType(source, R.id.comment_edit, "field 'commentEdit'", EditText.class);
    target.commentSum = Utils.findRequiredViewAsType(source, R.id.comment_sum_tv, "field 'commentSum'", TextView.class);
    // The filter background and the dismiss icon only receive click handlers; no field is set for
    // them.
    view = Utils.findRequiredView(source, R.id.filter_bg, "method 'onViewClicked'");
    filterBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_dismiss_iv, "method 'onViewClicked'");
    dismissIvView = view;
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
    CommentDialogFragment target = this.target;
    // A second `unbind` call throws, because the target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mRefresh = null;
    target.commentKeyboardRl = null;
    target.commentEdit = null;
    target.commentSum = null;

    keyboardRlView.setOnClickListener(null);
    keyboardRlView = null;
    filterBgView.setOnClickListener(null);
    filterBgView = null;
    dismissIvView.setOnClickListener(null);
    dismissIvView = null;
  }
}
