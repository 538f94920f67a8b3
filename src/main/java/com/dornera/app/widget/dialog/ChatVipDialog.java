/*
 * Two-button dialog: cancel dismisses, while open calls the subclass's openVip and then dismisses.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.utils.XOnClickListener;

/**
 * The type Chat vip dialog.
 */
public abstract class ChatVipDialog extends MainDialog {
  public ChatVipDialog(Context context) {
    super(context);
    setContentView(R.layout.dialog_chat_vip);
    ButterKnife.bind(this);
  }

  @OnClick({R.id.vip_cancel, R.id.vip_open})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.vip_cancel:
        dismiss();
        break;
      case R.id.vip_open:
        // A fast repeat tap is dropped here, so openVip and dismiss are both skipped for it.
        if (XOnClickListener.isFastDoubleClick()) return;
        openVip();
        dismiss();
        break;
    }
  }

  public abstract void openVip();
}
