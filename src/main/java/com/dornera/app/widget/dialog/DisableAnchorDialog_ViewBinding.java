/*
 * Looks up DisableAnchorDialog's title and edit views in a view tree and sends clicks on its ok
 * and close views to onViewClicked. The ok and close views get no fields in the dialog; they are
 * kept here only so unbind can remove their listeners. unbind clears the two fields and the
 * listeners and may run only once.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class DisableAnchorDialog_ViewBinding implements Unbinder {
  private DisableAnchorDialog target;

  private View okView;

  private View closeView;

  @UiThread
  public DisableAnchorDialog_ViewBinding(DisableAnchorDialog target) {
    // With no source given, the dialog window's decor view is searched.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DisableAnchorDialog_ViewBinding(final DisableAnchorDialog target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.dialog_disable_tv_title, "field 'mTvTitle'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_disable_edit, "field 'mEditText'", EditText.class);
    View view;
    // Only a listener is attached here; onViewClicked tells the two views apart by id.
    view = Utils.findRequiredView(source, R.id.dialog_disable_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_disable_close, "method 'onViewClicked'");
    closeView = view;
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
    DisableAnchorDialog target = this.target;
    // Target is nulled on the first call, so a repeated unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEditText = null;

    // Listeners are removed so later clicks no longer reach the dialog's cleared fields.
    okView.setOnClickListener(null);
    okView = null;
    closeView.setOnClickListener(null);
    closeView = null;
  }
}
