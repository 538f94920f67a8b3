/*
 * Binds InputDialog's title and edit views and hooks the confirm button to onViewClicked. unbind
 * nulls both fields and removes the listener. The one-argument constructor searches the dialog's
 * decor view.
 */
package com.dornera.app.widget.dialog;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class InputDialog_ViewBinding implements Unbinder {
  private InputDialog target;

  private View confirmButtonView;

  @UiThread
  public InputDialog_ViewBinding(InputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InputDialog_ViewBinding(final InputDialog target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType both looks up the view and checks its class, failing with the quoted
    // field name if the view is missing or of another type.
    target.mTitle = Utils.findRequiredViewAsType(source, R.id.dialog_input_tv_title, "field 'mTitle'", TextView.class);
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.dialog_input_tv_content, "field 'mEditText'", EditText.class);
    // The confirm button has no field on the dialog, so it is held only here, for unbind to clear
    // its listener.
    view = Utils.findRequiredView(source, R.id.dialog_input_confirm_button, "method 'onViewClicked'");
    confirmButtonView = view;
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
    InputDialog target = this.target;
    // Only the first unbind passes this check, because the next line clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.mEditText = null;

    // The listener is removed from the stored view so that the button no longer calls into the
    // dialog after unbinding.
    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
