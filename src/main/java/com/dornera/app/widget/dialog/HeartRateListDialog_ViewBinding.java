/*
 * Wires HeartRateListDialog's toolbar, search field, list and delete-icon fields to required
 * views. Debounced clicks from the delete icon, the close button and the one-click-clear button go
 * to onViewClickListener. Those three clickable views are kept in fields so unbind can detach
 * their listeners before nulling everything, and unbind may run only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class HeartRateListDialog_ViewBinding implements Unbinder {
  private HeartRateListDialog target;

  private View viewSearchIvDelete;

  private View viewIvClose;

  private View viewTvOneClickClear;

  @UiThread
  public HeartRateListDialog_ViewBinding(HeartRateListDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeartRateListDialog_ViewBinding(final HeartRateListDialog target, View source) {
    this.target = target;

    // The toolbar is held as a plain View, so no cast is needed.
    target.mToolBar = Utils.findRequiredView(source, R.id.search_toolbar, "field 'mToolBar'");
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'mEditText'", EditText.class);
    // The list uses the library's recycler_view id, not the app's.
    target.mRvHeartRate = Utils.findRequiredViewAsType(source, x.lib.R.id.recycler_view, "field 'mRvHeartRate'", RecyclerView.class);
    View view;
    // The delete icon is found once, cast for the field, and reused as a click source.
    view = Utils.findRequiredView(source, R.id.search_iv_delete, "field 'mIvDelete' and method 'onViewClickListener'");
    target.mIvDelete = Utils.castView(view, R.id.search_iv_delete, "field 'mIvDelete'", ImageView.class);
    viewSearchIvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    // Close and one-click-clear are click targets only, with no field in the dialog.
    view = Utils.findRequiredView(source, R.id.iv_close, "method 'onViewClickListener'");
    viewIvClose = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_one_click_clear, "method 'onViewClickListener'");
    viewTvOneClickClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClickListener(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HeartRateListDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mToolBar = null;
    target.mEditText = null;
    target.mRvHeartRate = null;
    target.mIvDelete = null;

    // Detaching the listeners keeps later taps from reaching a dialog whose fields are now null.
    viewSearchIvDelete.setOnClickListener(null);
    viewSearchIvDelete = null;
    viewIvClose.setOnClickListener(null);
    viewIvClose = null;
    viewTvOneClickClear.setOnClickListener(null);
    viewTvOneClickClear = null;
  }
}
