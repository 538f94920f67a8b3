/*
 * Binds tab chips whose background drawable and text colour follow each item's checked flag.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AuctionSettingTab;
import com.wangcheng.olive.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AuctionSettingTabAdapter extends BaseQuickAdapter<AuctionSettingTab, BaseViewHolder> {
    public AuctionSettingTabAdapter(@Nullable List<AuctionSettingTab> data) {
        super(R.layout.item_auction_setting_tab, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, AuctionSettingTab item) {
        helper.setText(R.id.item_setting_tab, item.getTab());
        helper.setBackgroundResource(R.id.item_setting_tab, item.isCheck() ? R.drawable.btn_auction : R.drawable.tab_auction_setting);
        // Colours are ARGB. Checked text is opaque white. Unchecked text is white with alpha 0x35,
        // about 21% opacity.
        helper.setTextColor(R.id.item_setting_tab, item.isCheck() ? 0xffffffff : 0x35ffffff);
    }
}
