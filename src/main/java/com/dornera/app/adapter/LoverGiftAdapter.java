/*
 * Binds a selectable gift tile: the row background follows the gift's checked flag, the icon loads
 * center-cropped, and the price label joins the price with a currency name.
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

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class LoverGiftAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {
    public LoverGiftAdapter(List<GiftEntity> data) {
        super(R.layout.item_lover_gift_s, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GiftEntity data) {
        helper.itemView.setBackgroundResource(data.is_checked() ? R.drawable.bg_lover_gift_check : R.drawable.bg_lover_gift);
        ImageLoader.loadAutoWithOptions(data.getGiftIcon(), (ImageView) helper.getView(R.id.gift_icon), ImageLoader.centerCropOptions());
        helper.setText(R.id.gift_name, data.getGiftName());
        // A non-empty price type name from the record is used first; otherwise the numeric price
        // type is mapped through WalletTypeEnum. Price 520 therefore reads "520" followed directly
        // by that name, with no separator.
        if(!TextUtils.isEmpty(data.getGiftPriceTypeName())) {
            helper.setText(R.id.gift_coin, data.getGiftPrice() + data.getGiftPriceTypeName());
        } else {
            helper.setText(R.id.gift_coin, data.getGiftPrice() + WalletTypeEnum.toEnum(data.getGiftPriceType()).getName());
        }
    }
}
