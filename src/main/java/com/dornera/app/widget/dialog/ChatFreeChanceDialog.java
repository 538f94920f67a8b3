/*
 * Dialog offering a close button and a line button: close only dismisses, while the line button
 * calls the subclass's onLine and then dismisses.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.utils.XOnClickListener;

/**
 * The type Chat free chance dialog.
 */
public abstract class ChatFreeChanceDialog extends MainDialog {
  public ChatFreeChanceDialog(Context context) {
    super(context);
    setContentView(R.layout.dialog_chat_free_chance);
    ButterKnife.bind(this);

  }

  @OnClick({R.id.dialog_free_chance_close, R.id.dialog_free_chance_line})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.dialog_free_chance_close:
        dismiss();
        break;
      case R.id.dialog_free_chance_line:
        // On top of the binder's debouncing, a fast repeat tap is ignored entirely, leaving the
        // dialog open and onLine uncalled.
        if (XOnClickListener.isFastDoubleClick()) return;
        onLine();
        dismiss();
        break;
    }
  }

  public abstract void onLine();
}
