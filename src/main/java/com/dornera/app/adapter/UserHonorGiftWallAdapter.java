/*
 * Renders one gift tile in the honor gift-wall grid. A gift with an empty or null id is a
 * placeholder: its price is hidden and the default gift drawable is shown. Otherwise the icon is
 * loaded with that drawable as fallback, and the count, name and price are filled in. The price is
 * made visible again in case the holder was recycled from a placeholder.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

/**
 * 荣耀墙-送礼墙
 *
 */
public class UserHonorGiftWallAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    public UserHonorGiftWallAdapter() {
        super(R.layout.item_user_honor_gift_wall_content);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, GiftEntity bagItem) {
        // TextUtils.isEmpty treats a null id and an empty id alike.
        if (TextUtils.isEmpty(bagItem.getGiftId())) {
            holder.setGone(R.id.tv_price, true).setImageResource(R.id.iv_gift_icon, R.drawable.default_user_gift);
        } else {
            ImageLoader.loadAutoWithOptions(bagItem.getGiftIcon(), holder.getView(R.id.iv_gift_icon), ImageLoader.centerCropResOptions(R.drawable.default_user_gift));
            // The count and price are turned into text by concatenating them with an empty string.
            holder.setText(R.id.tv_count, "" + bagItem.getQuantity())
                    .setText(R.id.tv_gift_name, bagItem.getGiftName())
                    .setVisible(R.id.tv_price, true).setText(R.id.tv_price, "" + bagItem.getGiftPrice());

        }
    }
}
