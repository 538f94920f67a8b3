/*
 * Fills AreaCodeActivity's recycler and search fields from the layout and routes debounced taps on
 * the search cancel view to onViewClicked(), which closes the picker. unbind() clears both fields
 * and the listener, and it throws if called a second time.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AreaCodeActivity_ViewBinding implements Unbinder {
  public AreaCodeActivity target;

  public View viewSearchCancel;

  @UiThread
  public AreaCodeActivity_ViewBinding(final AreaCodeActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws if its id is missing or the view has a different
    // type.
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.area_code_recycler, "field 'mRecyclerView'", RecyclerView.class);
    target.mSearchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mSearchEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.search_cancel, "method 'onViewClicked'");
    viewSearchCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Local copy, because this.target is nulled before the activity's fields are cleared through
    // it.
    AreaCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerView = null;
    target.mSearchEdit = null;

    // Removing the listener drops the anonymous instance that captured the activity.
    viewSearchCancel.setOnClickListener(null);
    viewSearchCancel = null;
  }
}
