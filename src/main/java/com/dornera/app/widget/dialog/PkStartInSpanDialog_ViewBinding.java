/*
 * Binds PkStartInSpanDialog's views to its fields and handlers. The checkbox, refresh layout and
 * recycler are only assigned, the search box gets a text watcher that forwards to onTextChanged,
 * and the clear, close, random and search views get click listeners. Each view that received a
 * listener is kept so that unbind can detach exactly what was attached, after it clears the
 * dialog's fields.
 */
package com.dornera.app.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.dornera.app.widget.RefreshLayout;
import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class PkStartInSpanDialog_ViewBinding implements Unbinder {
  private PkStartInSpanDialog target;

  private View view7f0908f9;

  /**
   * Kept because removeTextChangedListener needs the same instance that was added.
   */
  private TextWatcher view7f0908f9TextWatcher;

  private View view7f0908f8;

  private View view7f0908c6;

  private View view7f0908f3;

  private View view7f0908f7;

  /**
   * This binding has only the constructor that takes an explicit source view, so the caller must
   * supply the root that holds these ids.
   */
  @UiThread
  public PkStartInSpanDialog_ViewBinding(PkStartInSpanDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or has the wrong type, so a layout
    // mismatch fails at bind time.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.pk_check, "field 'mCheckBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.pk_search_edit, "field 'mSearchEdit' and method 'onTextChanged'");
    target.mSearchEdit = Utils.castView(view, R.id.pk_search_edit, "field 'mSearchEdit'", EditText.class);
    view7f0908f9 = view;
    // Only onTextChanged is forwarded, which matches the TEXT_CHANGED callback chosen on the
    // dialog; the other two callbacks do nothing.
    view7f0908f9TextWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence s, int start, int before, int count) {
        target.onTextChanged(s, start, before, count);
      }

      @Override
      public void beforeTextChanged(CharSequence s, int start, int count, int after) {
      }

      @Override
      public void afterTextChanged(Editable s) {
      }
    };
    ((TextView) view).addTextChangedListener(view7f0908f9TextWatcher);
    view = Utils.findRequiredView(source, R.id.pk_search_clear, "field 'mSearchClear' and method 'onViewClick'");
    target.mSearchClear = Utils.castView(view, R.id.pk_search_clear, "field 'mSearchClear'", ImageView.class);
    view7f0908f8 = view;
    // The clear, random and search views all share onViewClick, which tells them apart by id; only
    // close goes to onClose.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.pk_refresh, "field 'mRefreshLayout'", RefreshLayout.class);
    target.mSearchRecycler = Utils.findRequiredViewAsType(source, R.id.pk_recycler, "field 'mSearchRecycler'", RecyclerView.class);
    // No dialog field holds pk_close; view7f0908c6 keeps it only so that unbind can detach its
    // listener.
    view = Utils.findRequiredView(source, R.id.pk_close, "method 'onClose'");
    view7f0908c6 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClose();
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_random, "method 'onViewClick'");
    view7f0908f3 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.pk_search, "method 'onViewClick'");
    view7f0908f7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PkStartInSpanDialog target = this.target;
    // A second unbind throws, because target was nulled on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every field the constructor set, including those bound without a listener.
    target.mCheckBox = null;
    target.mSearchEdit = null;
    target.mSearchClear = null;
    target.mRefreshLayout = null;
    target.mSearchRecycler = null;

    ((TextView) view7f0908f9).removeTextChangedListener(view7f0908f9TextWatcher);
    // The watcher is removed before it is dropped; otherwise later typing would still call
    // onTextChanged, which reads mSearchClear after it has been nulled above.
    view7f0908f9TextWatcher = null;
    view7f0908f9 = null;
    view7f0908f8.setOnClickListener(null);
    view7f0908f8 = null;
    view7f0908c6.setOnClickListener(null);
    view7f0908c6 = null;
    view7f0908f3.setOnClickListener(null);
    view7f0908f3 = null;
    // The search view is detached last, as the remaining view that still has a click listener.
    view7f0908f7.setOnClickListener(null);
    view7f0908f7 = null;
  }
}
