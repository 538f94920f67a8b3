/*
 * Binds banner entities into a list where each row is one image, loaded by ImageLoader from the
 * banner's picture address. No other fields and no click handling are set here.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BannerEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class PayBannerAdapter extends BaseQuickAdapter<BannerEntity, BaseViewHolder> {
    public PayBannerAdapter() {
        super(R.layout.item_pay_banner);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BannerEntity mine) {
        ImageLoader.loadAutoTransparent(mine.getBannerPic(), holder.getView(R.id.iv_banner));
    }
}
