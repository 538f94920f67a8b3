/*
 * Shows the lighting-rules layout and closes when intro_know is tapped.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.wangcheng.olive.R;

/**
 * 了解点亮规则弹窗
 */
public class GiftWallLightDialog extends MainDialog {

    public GiftWallLightDialog(Context context) {
        super(context);
        setContentView(R.layout.dialog_gift_wall_tips);
        // The content view is set first, because the one-argument bind searches the window's decor
        // view.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.intro_know})
    public void onViewClickListener(View view) {
        if (R.id.intro_know == view.getId()) {
            dismiss();
        }
    }

}
