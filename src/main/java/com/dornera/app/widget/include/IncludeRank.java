/*
 * Holds one rank row: the rank, avatar, name, value and noble views are bound by ButterKnife, and
 * the row's tag strip is wrapped in a nested IncludeUserTag. No setters are defined here, so
 * callers fill the public fields directly.
 */
package com.dornera.app.widget.include;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import x.lib.base.include.XBaseInclude;

public class IncludeRank extends XBaseInclude {
    @BindView(R.id.item_rank_tv_rank)
    public TextView mTvRank;

    @BindView(R.id.item_rank_iv_avatar)
    public ImageView mIvAvatar;

    @BindView(R.id.item_rank_tv_name)
    public TextView mTvName;

    @BindView(R.id.item_rank_tv_value)
    public TextView mTvValue;

    @BindView(R.id.item_rank_tv_noble)
    public TextView mTvNoble;

    public IncludeUserTag mUserTag;

    public IncludeRank(View view, int layoutID) {
        super(view, layoutID);
        ButterKnife.bind(this, this.view);
        // Created after binding, using this.view and the item_rank_tags id, so the tag include
        // works inside the same row view.
        mUserTag = new IncludeUserTag(this.view, R.id.item_rank_tags);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {

    }
}
