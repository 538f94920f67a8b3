/*
 * A dialog row showing one seat user's avatar and name. It also shows a name background picked by
 * row number and a selection mark that starts hidden. The constructor has ButterKnife fill the
 * three views from the included layout, and the setters that return this can be chained.
 */
package com.dornera.app.widget;

import android.app.Dialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.SeatUserEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.base.include.XBaseInclude;
import x.lib.view.image.round.RoundedImageView;

public class LoveChoseView extends XBaseInclude {

    @BindView(R.id.love_chose_iv) public RoundedImageView mIvAvatar;
    @BindView(R.id.love_chose_name) public TextView mTvName;
    @BindView(R.id.love_chose_select) public ImageView mSelect;

    /**
     * Binding has to come before initViews, because initViews uses mSelect and would find it null
     * otherwise.
     */
    public LoveChoseView(Dialog dialog, int resource) {
        super(dialog, resource);
        ButterKnife.bind(this, view);
        initViews();
    }

    @Override
    public void initViews() {
        setSelectShow(false);
    }

    @Override
    public void onClick(View view) {

    }

    public LoveChoseView setRow(int row){
        // Rows 1, 2 and 3 each pick their own name background. Zero, four or any other value falls
        // back to the unselected background.
        mTvName.setBackgroundResource(row==1? R.drawable.bg_rtc_name :
                row==2? R.drawable.bg_rtc_name_l :
                        row==3? R.drawable.bg_rtc_name_vip :
                                R.drawable.bg_rtc_name_unselect);
        return this;
    }

    public void setSelectShow(boolean show){
        mSelect.setVisibility(show?View.VISIBLE:View.GONE);
    }

    public LoveChoseView setUserInfo(SeatUserEntity user){
        // A null user hides the whole included view rather than showing stale or empty content.
        // Otherwise the avatar is loaded, the name is set and the view is shown.
        if (user != null) {
            ImageLoader.loadAuto(user.getUserAvatar(), mIvAvatar,
                    ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
            mTvName.setText(user.getUserName());
            getView().setVisibility(View.VISIBLE);
        }
        else {
            getView().setVisibility(View.GONE);
        }
        return this;
    }
}
