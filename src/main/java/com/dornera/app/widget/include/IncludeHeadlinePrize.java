/*
 * Shows one prize as an icon, a name and a price, with the three views bound by ButterKnife in
 * whichever constructor is used. setPrizeInfo is the only data entry point and must run after
 * construction, because the bound fields are set there.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.base.include.XBaseInclude;

public class IncludeHeadlinePrize extends XBaseInclude {
    @BindView(R.id.headline_prize_icon)
    public ImageView mPrizeIcon;

    @BindView(R.id.headline_prize_name)
    public TextView mPrizeName;

    @BindView(R.id.headline_prize_coin)
    public TextView mPrizeCoin;

    public IncludeHeadlinePrize(Activity activity, int layoutID) {
        super(activity, layoutID);
        ButterKnife.bind(this, view);
    }

    public IncludeHeadlinePrize(View view, int layoutID) {
        super(view, layoutID);
        ButterKnife.bind(this, this.view);
    }

    public IncludeHeadlinePrize(Context context, int layoutID) {
        super(context, layoutID);
        ButterKnife.bind(this, view);
    }

    /**
     * The strings are shown as given: price goes into the coin view unformatted, and the icon is
     * loaded center-cropped with no fallback resource passed.
     */
    public void setPrizeInfo(String photo, String name, String price) {
        ImageLoader.loadAutoWithOptions(photo, mPrizeIcon, ImageLoader.centerCropOptions());
        mPrizeName.setText(name);
        mPrizeCoin.setText(price);
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {

    }
}
