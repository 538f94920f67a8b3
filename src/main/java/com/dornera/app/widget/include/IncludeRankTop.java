/*
 * Fills one podium card of a ranking: setRankInfo writes the name, avatar, wealth-level badge and
 * amount, and setRank picks the rank tag image and offsets the avatar for places 1 to 3.
 * getRankInfo returns the entity last passed to setRankInfo. setRank returns the include, so it
 * can be chained right after construction.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RankEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;
import x.lib.utils.XDpUtil;

public class IncludeRankTop extends XBaseInclude {
    @BindView(R.id.include_rank_tag)
    public ImageView mIvTag;

    @BindView(R.id.include_rank_avatar)
    public ImageView mIvAvatar;

    @BindView(R.id.include_rank_name)
    public TextView mTvName;

    @BindView(R.id.include_rank_level)
    public TextView mTvLevel;

    @BindView(R.id.include_rank_coin)
    public TextView mTvCoin;

    @BindView(R.id.include_rank_focus)
    public TextView mTvFocus;

    private RankEntity mRankInfo;

    public IncludeRankTop(View view, int layoutID) {
        super(view, layoutID);
        ButterKnife.bind(this, this.view);
        // INVISIBLE rather than GONE, so the hidden view still takes its space and the card keeps
        // its size.
        mTvFocus.setVisibility(View.INVISIBLE);
    }

    public RankEntity getRankInfo() {
        return mRankInfo;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {

    }


    /**
     * info must not be null, because its getters are called directly.
     */
    public void setRankInfo(RankEntity info) {
        mRankInfo = info;
        mTvName.setText(info.getUserName());
        ImageLoader.loadAuto(info.getUserAvatar(), mIvAvatar, ImageLoader.centerCropResOptions(com.wangcheng.olive.R.mipmap.ic_launcher));
        mTvLevel.setBackgroundResource(ResourceUtils.getWealthLevelIcon(info.getWealthLevel()));
        // The amount followed by the coin name; e.g. an amount of 1200 gives "1200" plus
        // Constants.COIN_NAME.
        String coin = String.valueOf(info.getAmount()) + Constants.COIN_NAME;
        mTvCoin.setText(coin);
    }

    public IncludeRankTop setRank(int rank) {
        // Each call replaces the avatar's existing layout params with a new wrap-content object.
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        if (rank == 1) {
            mIvTag.setImageResource(R.drawable.rank_tag_1);
            // Left and top margins are given in dp and converted to pixels; first place gets the
            // largest offset, 11 by 13 dp.
            params.setMargins(XDpUtil.dp2px(11), XDpUtil.dp2px(13), 0, 0);
        } else if (rank == 2) {
            mIvTag.setImageResource(R.drawable.rank_tag_2);
            params.setMargins(XDpUtil.dp2px(3), XDpUtil.dp2px(5), 0, 0);
        } else if (rank == 3) {
            mIvTag.setImageResource(R.drawable.rank_tag_3);
            params.setMargins(XDpUtil.dp2px(6), XDpUtil.dp2px(4), 0, 0);
        }
        mIvAvatar.setLayoutParams(params);
        return this;
    }
}
