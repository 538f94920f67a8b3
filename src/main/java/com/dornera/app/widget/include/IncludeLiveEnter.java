/*
 * Wraps the live_enter layout: it always inflates that fixed layout from a Context and binds its
 * level, badge and text views. Only the level badge is driven here; the other views are public
 * fields for callers to fill.
 */
package com.dornera.app.widget.include;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.base.include.XBaseInclude;

public class IncludeLiveEnter extends XBaseInclude {

    @BindView(R.id.live_enter_level)
    public TextView mTvLevel;

    @BindView(R.id.live_enter_noble)
    public ImageView mIvNoble;

    @BindView(R.id.live_enter_guarder)
    public ImageView mIvGuarder;

    @BindView(R.id.live_enter_master)
    public ImageView mIvMaster;

    @BindView(R.id.live_enter_txt)
    public TextView mTvEnterTxt;

    public IncludeLiveEnter(Context context) {
        super(context, R.layout.live_enter);
        ButterKnife.bind(this, view);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {

    }

    /**
     * Maps the wealth level to a drawable through ResourceUtils, uses it as the level view's
     * background, then makes the view visible, so a hidden badge appears on the first call.
     */
    public void setLevel(int levelWealth) {
        mTvLevel.setBackgroundResource(ResourceUtils.getWealthLevelIcon(levelWealth));
        mTvLevel.setVisibility(View.VISIBLE);
    }
}
