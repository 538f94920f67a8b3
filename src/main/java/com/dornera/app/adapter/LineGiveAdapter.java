/*
 * Renders gifts as cells with icon, name and price, and highlights a cell whenever its entity's
 * checked flag is set at bind time.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class LineGiveAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    public LineGiveAdapter() {
        super(R.layout.item_line_gift);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GiftEntity item) {
        // The background is replaced on every bind, so a reused cell never keeps an earlier
        // highlight.
        helper.itemView.setBackgroundResource(item.is_checked() ? R.drawable.gift_selected : R.color.translucent);
        ImageLoader.loadAutoWithOptions(item.getGiftIcon(), (ImageView) helper.getView(R.id.item_line_gift_icon), ImageLoader.centerCropOptions());
        helper.setText(R.id.item_line_gift_name, item.getGiftName());
        // The price unit text comes from the entity's type name when one is present, otherwise
        // from the WalletTypeEnum name for its price-type code.
        if (!TextUtils.isEmpty(item.getGiftPriceTypeName())) {
            helper.setText(R.id.item_line_gift_value, item.getGiftPrice() + item.getGiftPriceTypeName());
        } else {
            helper.setText(R.id.item_line_gift_value, item.getGiftPrice() + WalletTypeEnum.toEnum(item.getGiftPriceType()).getName());
        }
    }
}
