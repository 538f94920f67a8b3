/*
 * Fills AddBankCardActivity's bankEdit and bankNext fields from the layout and sends debounced
 * taps on the next button to onViewClicked(). unbind() clears both fields and detaches the
 * listener, and it throws if called twice.
 */
package com.dornera.app.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class AddBankCardActivity_ViewBinding implements Unbinder {
  public AddBankCardActivity target;

  public View viewBankNext;

  @UiThread
  public AddBankCardActivity_ViewBinding(final AddBankCardActivity target, View source) {
    this.target = target;

    View view;
    target.bankEdit = Utils.findRequiredViewAsType(source, R.id.bank_edit, "field 'bankEdit'", EditText.class);
    view = Utils.findRequiredView(source, R.id.bank_next, "field 'bankNext' and method 'onViewClicked'");
    // The same found view serves two purposes: castView checks that it is a Button for the field,
    // and the raw view is kept for the listener.
    target.bankNext = Utils.castView(view, R.id.bank_next, "field 'bankNext'", Button.class);
    viewBankNext = view;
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
    // Copied to a local variable because this.target is nulled before the activity's fields are
    // cleared through it.
    AddBankCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bankEdit = null;
    target.bankNext = null;

    viewBankNext.setOnClickListener(null);
    viewBankNext = null;
  }
}
