/*
 * Connects HeadlineInputDialog's edit text and counter fields. Text changes in the edit text are
 * forwarded to its onTextChanged, and debounced taps on cancel and send go to onViewClicked. The
 * edit view, its watcher and both buttons are kept in fields so unbind can detach exactly what was
 * attached, and unbind may run only once.
 */
package com.dornera.app.widget.dialog;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.wangcheng.olive.R;

public class HeadlineInputDialog_ViewBinding implements Unbinder {
  private HeadlineInputDialog target;

  private View viewHeadlineInputEdit;

  private TextWatcher viewHeadlineInputEditTextWatcher;

  private View viewHeadlineInputCancel;

  private View viewHeadlineInputSend;

  @UiThread
  public HeadlineInputDialog_ViewBinding(HeadlineInputDialog target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public HeadlineInputDialog_ViewBinding(final HeadlineInputDialog target, View source) {
    this.target = target;

    View view;
    // The edit text is both a field and an event source, so it is found once and then cast.
    view = Utils.findRequiredView(source, R.id.headline_input_edit, "field 'mEditText' and method 'onTextChanged'");
    target.mEditText = Utils.castView(view, R.id.headline_input_edit, "field 'mEditText'", EditText.class);
    viewHeadlineInputEdit = view;
    // Only onTextChanged forwards; the before and after callbacks stay empty because the dialog
    // binds just the TEXT_CHANGED callback.
    viewHeadlineInputEditTextWatcher = new TextWatcher() {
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
    ((TextView) view).addTextChangedListener(viewHeadlineInputEditTextWatcher);
    target.mWords = Utils.findRequiredViewAsType(source, R.id.headline_input_words, "field 'mWords'", TextView.class);
    // Cancel and send share onViewClicked, which tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.headline_input_cancel, "method 'onViewClicked'");
    viewHeadlineInputCancel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.headline_input_send, "method 'onViewClicked'");
    viewHeadlineInputSend = view;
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
    HeadlineInputDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEditText = null;
    target.mWords = null;

    ((TextView) viewHeadlineInputEdit).removeTextChangedListener(viewHeadlineInputEditTextWatcher);
    // The same watcher instance that was added is removed. Left attached, typing after unbind
    // would reach onTextChanged while mWords is already null.
    viewHeadlineInputEditTextWatcher = null;
    viewHeadlineInputEdit = null;
    viewHeadlineInputCancel.setOnClickListener(null);
    viewHeadlineInputCancel = null;
    viewHeadlineInputSend.setOnClickListener(null);
    viewHeadlineInputSend = null;
  }
}
