/*
 * Shows one ranked user's avatar, name and score inside a dialog or a parent view. Both
 * constructors bind the views, fill in placeholder content (launcher icon, vacant-seat text, score
 * "0") and prepare two heart icons with explicit bounds. setUserInfo then sizes and frames the
 * avatar by rank. When an entity is given, it also replaces the placeholders with that entity's
 * data.
 */
package com.dornera.app.widget.include;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.ScoreEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XArithUtil;
import x.lib.utils.XDpUtil;

public class IncludeScore extends XBaseInclude {

    @BindView(R.id.score_bg)
    public View mAvatarView;
    @BindView(R.id.score_avatar)
    public ImageView mAvatar;
    @BindView(R.id.score_name)
    public TextView mName;
    @BindView(R.id.score_words)
    public TextView mScore;
    /**
     * Shown beside scores of zero or more, while mBlueHeart is used for negative scores.
     */
    private Drawable mRedHeart;
    private Drawable mBlueHeart;

    public IncludeScore(Dialog dialog, int layout) {
        super(dialog, layout);
        ButterKnife.bind(this, this.view);

        mAvatar.setImageResource(R.mipmap.ic_launcher);
        mName.setText(ResourceUtils.getString(R.string.leave_a_seat_vacant));
        mScore.setText("0");
        mRedHeart = ResourceUtils.getDrawable(R.drawable.icon_blind_heart);
        // setCompoundDrawables draws a drawable at its current bounds, so without this the icon
        // would have zero size.
        mRedHeart.setBounds(0, 0, mRedHeart.getMinimumWidth(), mRedHeart.getMinimumHeight());
        mBlueHeart = ResourceUtils.getDrawable(R.drawable.icon_blind_heart_y);
        mBlueHeart.setBounds(0, 0, mBlueHeart.getMinimumWidth(), mBlueHeart.getMinimumHeight());
    }

    public IncludeScore(View view, int layout) {
        super(view, layout);
        ButterKnife.bind(this, this.view);

        mAvatar.setImageResource(R.mipmap.ic_launcher);
        mName.setText(ResourceUtils.getString(R.string.leave_a_seat_vacant));
        mScore.setText("0");
        mRedHeart = ResourceUtils.getDrawable(R.drawable.icon_blind_heart);
        mRedHeart.setBounds(0, 0, mRedHeart.getMinimumWidth(), mRedHeart.getMinimumHeight());
        mBlueHeart = ResourceUtils.getDrawable(R.drawable.icon_blind_heart_y);
        mBlueHeart.setBounds(0, 0, mBlueHeart.getMinimumWidth(), mBlueHeart.getMinimumHeight());
    }

    @Override
    public void initViews() {

    }

    @Override
    public void onClick(View view) {

    }

    public IncludeScore setUserInfo(int index, ScoreEntity entity) {
        // The cast assumes the avatar sits inside a FrameLayout; any other parent throws
        // ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams)mAvatar.getLayoutParams();
        // Index 1 gets a 60dp avatar, and every other index gets 52dp.
        lp.width = XDpUtil.dp2px(index == 1 ? 60.0F : 52.0F);
        lp.height = XDpUtil.dp2px(index == 1 ? 60.0F : 52.0F);
        // Indexes 1 and 2 pick their own backgrounds; any other value, including 0 or 4, falls
        // back to bg_score_3.
        mAvatarView.setBackgroundResource(
                index == 1 ? R.drawable.bg_score_1 : (index == 2 ? R.drawable.bg_score_2 : R.drawable.bg_score_3)
        );
        // With no entity, the rank size and background still apply but the placeholder content
        // stays.
        if (entity == null) { return this; }
        ImageLoader.loadAuto(entity.getUserAvatar(), mAvatar, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        mName.setText(entity.getUserName());
        mScore.setText(XArithUtil.scale(entity.getAssistScore()));
        // For example, an assist score of -3 shows mBlueHeart, while 0 or 5 shows mRedHeart.
        mScore.setCompoundDrawables(entity.getAssistScore() < 0 ? mBlueHeart : mRedHeart, null, null, null);
        return this;
    }
}
