/*
 * Shows a level-up announcement built from an ActivityMedalLevelUpMsg. The style type picks the
 * background image and the message text, the level icon is loaded from the message, and the
 * description fills the intro line. The single button dismisses the dialog.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.entity.message.ActivityMedalLevelUpMsg;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

public class LevelUpDialog extends MainDialog {

    @BindView(R.id.level_up_bg)
    public ImageView mBackground;

    @BindView(R.id.level_up_icon)
    public ImageView mIcon;

    @BindView(R.id.level_up_content)
    public TextView mContent;

    @BindView(R.id.level_up_intro)
    public TextView mIntro;

    public LevelUpDialog(Context context, ActivityMedalLevelUpMsg msg) {
        super(context);
        setContentView(R.layout.dialog_level_up);
        ButterKnife.bind(this);

        // A null style type falls back to style 1. The null test must come first, because the ==
        // comparisons that follow unbox the value. Any type other than 1, 2 or 3 leaves the
        // background and content as the layout defines them.
        if (msg.getStyleType() == null || msg.getStyleType() == 1) {
            mBackground.setImageResource(R.drawable.level_up_1);
            mContent.setText(ResourceUtils.formatString(R.string.level_up_1, msg.getLevelName()));
        } else if (msg.getStyleType() == 2) {
            mBackground.setImageResource(R.drawable.level_up_2);
            mContent.setText(ResourceUtils.formatString(R.string.level_up_2, msg.getLevelName()));
        } else if (msg.getStyleType() == 3) {
            mBackground.setImageResource(R.drawable.level_up_3);
            mContent.setText(ResourceUtils.formatString(R.string.level_up_1, msg.getLevelName()));
        }

        // Center-crop options fill the icon view and trim the edges instead of leaving empty
        // bands.
        ImageLoader.loadAutoWithOptions(msg.getLevelImg(), mIcon, ImageLoader.centerCropOptions());
        mIntro.setText(msg.getDesc());
    }

    @OnClick(R.id.level_up_know)
    public void onViewClick() {
        dismiss();
    }

}
