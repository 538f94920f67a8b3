/*
 * Two-button confirmation dialog: cancel only dismisses, while know calls the subclass's sure and
 * then dismisses. Because sure runs first, while the dialog is still showing, an exception from it
 * leaves the dialog open.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

/**
 * The type Cancellation two dialog.
 */
public abstract class CancellationTwoDialog extends MainDialog {

  public CancellationTwoDialog(Context context) {
    super(context);
    setContentView(R.layout.dialog_cancellation_two);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.intro_cancel, R.id.intro_know})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.intro_cancel:
        dismiss();
        break;
      case R.id.intro_know:
        sure();
        dismiss();
        break;
    }
  }

  public abstract void sure();
}
