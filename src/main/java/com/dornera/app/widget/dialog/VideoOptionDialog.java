/*
 * Abstract bottom menu with a delete option: a tap reports index 0 to the subclass's onClick and
 * then closes the menu.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

import x.lib.base.dialog.BaseBottomDialog;
import x.lib.utils.XOnClickListener;

public abstract class VideoOptionDialog extends BaseBottomDialog {

    public VideoOptionDialog(Context context) {
        super(context);
        ButterKnife.bind(this, mView);
    }


    @OnClick(R.id.video_option_del)
    public void onViewClicked(View view) {
        // A rapid repeat tap is ignored completely, with no report and no dismiss.
        if (!XOnClickListener.isFastDoubleClick()) {
            if (view.getId() == R.id.video_option_del) {
                onClick(0);
            }
            dismiss();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_option;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    /**
     * Receives the chosen option index; 0, for the delete view, is the only value sent.
     */
    public abstract void onClick(int i);
}
