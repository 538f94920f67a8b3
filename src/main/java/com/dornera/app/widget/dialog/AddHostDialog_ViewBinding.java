/*
 * Connects AddHostDialog's edit field and its cancel and confirm buttons, looked up in the
 * dialog's decor view or in a given root, and sends both clicks to onViewClicked, which tells them
 * apart by id. The two button views are kept so that unbind can detach their listeners. unbind
 * also clears the field and may run only once; a second call throws IllegalStateException.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddHostDialog_ViewBinding implements Unbinder {
  private AddHostDialog target;

  private View view7f0901ff;

  private View view7f090200;

  @UiThread
  public AddHostDialog_ViewBinding(AddHostDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AddHostDialog_ViewBinding(final AddHostDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not an EditText, so the
    // layout must hold add_host_edit.
    target.addHostEdit = Utils.findRequiredViewAsType(source, R.id.add_host_edit, "field 'addHostEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.dialog_host_cancel, "method 'onViewClicked'");
    view7f0901ff = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.dialog_host_confirm, "method 'onViewClicked'");
    view7f090200 = view;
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
    AddHostDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.addHostEdit = null;

    view7f0901ff.setOnClickListener(null);
    view7f0901ff = null;
    view7f090200.setOnClickListener(null);
    view7f090200 = null;
  }
}
