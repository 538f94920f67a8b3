/*
 * Binds the name field and its character counter in SetRoomNameActivity by resource id, and clears
 * both on unbind, which may be called only once.
 */
package com.dornera.app.audio;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;

import com.wangcheng.olive.R;

import butterknife.internal.Utils;

public class SetRoomNameActivity_ViewBinding implements Unbinder {
  public SetRoomNameActivity target;

  @UiThread
  public SetRoomNameActivity_ViewBinding(SetRoomNameActivity target, View source) {
    this.target = target;

    // Throws if either id is missing from source, or if the view found there is not of the
    // requested type.
    target.mEditText = Utils.findRequiredViewAsType(source, R.id.room_pwd_edit, "field 'mEditText'", EditText.class);
    target.mWords = Utils.findRequiredViewAsType(source, R.id.room_pwd_words, "field 'mWords'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SetRoomNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before clearing the fields makes a repeated unbind throw instead of running
    // again.
    this.target = null;

    target.mEditText = null;
    target.mWords = null;
  }
}
