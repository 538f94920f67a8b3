/*
 * Binds selectable gift tiles, switching the background on the checked flag and showing the icon,
 * name and a price line. The price line takes its unit from the item's price type name. When that
 * name is empty, it uses the name WalletTypeEnum gives for the numeric price type.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftEntity;
import com.dornera.app.entity.WalletTypeEnum;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AuctionSettingGiftAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {

    public AuctionSettingGiftAdapter(@Nullable List<GiftEntity> entities) {
        super(R.layout.item_auction_setting_gift, entities);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GiftEntity item) {
        helper.setBackgroundResource(R.id.item_setting_bg, item.is_checked() ? R.drawable.bg_auction_setting_gift_checked : R.drawable.shape_white_c12_t10);
        ImageLoader.loadAutoWithOptions(item.getGiftIcon(), helper.getView(R.id.item_setting_icon), ImageLoader.centerCropOptions());
        helper.setText(R.id.item_setting_name, item.getGiftName());
        // This text is always replaced by one of the two branches below. Both put two spaces
        // between price and unit, so a price of 100 reads "100  " followed by the unit name.
        helper.setText(R.id.item_setting_coin, item.getGiftPrice() + item.getGiftPriceTypeName());
        if (!TextUtils.isEmpty(item.getGiftPriceTypeName())) {
            helper.setText(R.id.item_setting_coin, item.getGiftPrice() + "  " + item.getGiftPriceTypeName());
        } else {
            helper.setText(R.id.item_setting_coin, item.getGiftPrice() + "  " + WalletTypeEnum.toEnum(item.getGiftPriceType()).getName());
        }
    }
}
