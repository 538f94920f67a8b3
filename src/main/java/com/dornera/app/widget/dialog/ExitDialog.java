/*
 * An abstract bottom confirmation dialog for leaving. Subclasses supply exit(), which runs only
 * when the confirm button is tapped, and either button then dismisses the dialog. The constructor
 * binds the title and replaces its text only when a non-empty string is passed. It then anchors
 * the window to the bottom and sets its width to 90% of the display width.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.utils.XOnClickListener;

public abstract class ExitDialog extends BaseBottomDialog {
    @BindView(R.id.dialog_exit_title)
    public TextView dialogExitTitle;

    public ExitDialog(Context context, String dialogExit) {
        super(context);
        ButterKnife.bind(this,mView);
        if (!TextUtils.isEmpty(dialogExit))dialogExitTitle.setText(dialogExit);
        getWindow().setGravity(Gravity.BOTTOM);
        Window window = getWindow();
        // The width is truncated to int; for example, a 1080-pixel-wide display gives a 972-pixel
        // window.
        Display display = mActivity.getWindowManager().getDefaultDisplay();
        //获得窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        //设置窗口宽度为屏幕宽度的 0.9
        lp.width = (int)(display.getWidth()  * 0.9);
        // isTransparent returns false in this class, so the dim is cleared only when a subclass
        // overrides it to return true.
        if (isTransparent()) {
            lp.dimAmount = 0.0f;
        }
        //设置窗口属性
        window.setAttributes(lp);
    }

    @Override
    public boolean isTransparent() {
        return false;
    }


    @Override
    public int getLayoutId() {
        return R.layout.dialog_live_exit;
    }

    @OnClick({R.id.dialog_exit_ok, R.id.dialog_exit_cancel})
    public void onViewClicked(View view) {
        // A tap that counts as a fast double click returns early, so the dialog stays open and
        // exit() is not called.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.dialog_exit_ok:
                exit();
                break;
            case R.id.dialog_exit_cancel:
            default:
                break;
        }
        // Dismissal follows exit(), so exit() runs while the dialog is still showing.
        dismiss();
    }

    public abstract void exit();
}
