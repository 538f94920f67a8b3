/*
 * Binds the full gift wall into item_gift_all, where quantity decides the look: owned gifts show
 * "×N" at full opacity, unowned ones hide the count, show tv_give and dim the icon to 0.6.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class GiftAllWallAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    public GiftAllWallAdapter() {
        super(R.layout.item_gift_all);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GiftEntity item) {
        helper.setText(R.id.tv_gift_name,item.getGiftName());
        // setGone(true) hides the view, so a quantity of 0 hides the count while the next line
        // reveals tv_give.
        helper.setGone(R.id.tv_gift_num,0 == item.getQuantity());
        helper.setGone(R.id.tv_give,0 != item.getQuantity());
        helper.setText(R.id.tv_gift_num,"×"+item.getQuantity());
        ImageLoader.loadAutoDefault(item.getGiftIcon(), helper.getView(R.id.iv_gift_icon));
        helper.getView(R.id.iv_gift_icon).setAlpha(0 != item.getQuantity() ?1.0f:0.6f);
    }

}
