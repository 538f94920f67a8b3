/*
 * Shows recharge amount options with one selected entry. convert compares each row's layout
 * position to selectedPosition to switch the background and check icon. setSelectedPosition
 * updates that index and rebinds all rows, and getSelectedItem reads the entry at the index.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RechargeItemEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

/**
 * 充值数量列表
 */
public class RechargeChoseQuantityAdapter extends BaseQuickAdapter<RechargeItemEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first option is selected by default; no range check is applied.
     */
    public int selectedPosition = 0;

    public RechargeChoseQuantityAdapter() {
        super(R.layout.item_recharge_chose_quantity);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RechargeItemEntity entity) {
        boolean isSelected = selectedPosition == holder.getLayoutPosition();
        // An empty coin value is shown as blank text; the price is prefixed with the money_unit
        // string.
        holder.setBackgroundResource(R.id.iv_bg, isSelected ? R.drawable.ic_recharge_selected : R.drawable.ic_recharge_unselected)
                .setGone(R.id.iv_selected_icon, !isSelected)
                .setText(R.id.tv_coin_value, TextUtils.isEmpty(entity.getItemCoin()) ? "" : entity.getItemCoin())
                .setText(R.id.tv_coin_price, ResourceUtils.getString(R.string.money_unit) + entity.getItemPrice());
    }

    public RechargeItemEntity getSelectedItem() {
        // getItemOrNull returns null when the index is outside the data, for example with an empty
        // list.
        return getItemOrNull(selectedPosition);
    }

    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
        // Rebinds every row so both the old and the new selection redraw; it refreshes even when
        // the index is unchanged.
        notifyItemRangeChanged(0, getItemCount());
    }
}
