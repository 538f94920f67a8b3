/*
 * Binds VIP plans into item_vip_child rows, writing the name, the price and an intro built from
 * the two chat-minute figures. The item's is_check flag drives the checked state of all three text
 * views and the enabled state of the row container, so one flag switches the whole row's look.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.CheckedTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.VipItemEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import x.lib.viewtext.XTextViewSetSpan;

public class OpenVipAdapter extends BaseQuickAdapter<VipItemEntity, BaseViewHolder> {
    public OpenVipAdapter(List<VipItemEntity> data) {
        super(R.layout.item_vip_child, data);
    }

    @Override
    public void convert(BaseViewHolder holder, VipItemEntity item) {
        View layout = holder.getView(R.id.item_vip_layout);
        CheckedTextView title = holder.getView(R.id.item_vip_title);
        CheckedTextView price = holder.getView(R.id.item_vip_price);
        CheckedTextView content = holder.getView(R.id.item_vip_intro);
        title.setText(item.getItemName());
        String priceStr = item.getVipPrice() + ResourceUtils.getString(R.string.yuan);
        // The size span covers every character except the last. With a one-character unit string,
        // a price of 30 renders "30" at size 28 and the unit at normal size.
        new XTextViewSetSpan(price, priceStr)
                .setSizeSpan(0, priceStr.length() - 1, 28)
                .show();
        content.setText(String.format(ResourceUtils.getString(R.string.vip_item_intro), String.valueOf(item.getSingleChatMinutes()), String.valueOf(item.getSingleChatMinutesPerDay())));
        layout.setEnabled(item.is_check());
        title.setChecked(item.is_check());
        price.setChecked(item.is_check());
        content.setChecked(item.is_check());
    }
}
