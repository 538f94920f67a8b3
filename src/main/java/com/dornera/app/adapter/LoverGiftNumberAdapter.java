/*
 * Renders a gift-quantity chip whose root view is itself the TextView, styled by the entity's
 * check flag.
 */
package com.dornera.app.adapter;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftNumberEntity;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

public class LoverGiftNumberAdapter extends BaseQuickAdapter<GiftNumberEntity, BaseViewHolder> {

    public LoverGiftNumberAdapter() {
        super(R.layout.item_lover_gift_number);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GiftNumberEntity data) {
        // The item layout's root must be a TextView for the casts below to succeed. Checked chips
        // get btn_lover with white text; unchecked chips get btn_lover_h with opaque ARGB
        // 0xFFFE5183 text.
        helper.itemView.setBackgroundResource(data.isCheck() ? R.drawable.btn_lover : R.drawable.btn_lover_h);
        ((TextView) helper.itemView).setText(String.valueOf(data.getNumber()));
        ((TextView) helper.itemView).setTextColor(data.isCheck() ? Color.WHITE : 0xFFFE5183);
    }
}
