/*
 * Lists payment methods with one selected entry. convert draws the selected background and check
 * icon by comparing layout position to selectedPosition, then chooses the icon and label from the
 * pay-way code. selectPosition changes the selection and refreshes all rows.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RechargeWayEntity;
import com.wangcheng.olive.R;

/**
 * 充值方式列表
 */
public class RechargePayWayAdapter extends BaseQuickAdapter<RechargeWayEntity, BaseViewHolder> {

    /**
     * Starts at 0, so the first method is selected by default.
     */
    public int selectedPosition = 0;

    public RechargePayWayAdapter() {
        super(R.layout.item_recharge_pay_way);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RechargeWayEntity entity) {
        boolean isSelected = selectedPosition == holder.getLayoutPosition();
        holder.setBackgroundResource(R.id.iv_bg, isSelected ? R.drawable.ic_recharge_selected : R.drawable.ic_recharge_unselected)
                .setGone(R.id.iv_selected_icon, !isSelected);
        // 201 支付宝，301 微信
        if (entity.getPayWay() == 201) {
            holder.setImageResource(R.id.iv_pay_way_icon, R.drawable.icon_ali_pay)
                    .setGone(R.id.iv_pay_way_icon, false).setText(R.id.tv_pay_way, "支付宝支付");
        } else if (entity.getPayWay() == 301) {
            holder.setImageResource(R.id.iv_pay_way_icon, R.drawable.icon_wechat_pay)
                    .setGone(R.id.iv_pay_way_icon, false).setText(R.id.tv_pay_way, "微信支付");
        } else {
            // Other codes hide the icon and show the entity's own pay-way name.
            holder.setGone(R.id.iv_pay_way_icon, true).setText(R.id.tv_pay_way, entity.getPayWayName());
        }
    }

    /**
     * Returns false and skips the refresh when the position is unchanged. Returns true after
     * rebinding all rows, so callers can act only on a real change.
     */
    public boolean selectPosition(int newSelectedPosition) {
        if (this.selectedPosition == newSelectedPosition) {
            return false;
        }
        this.selectedPosition = newSelectedPosition;
        notifyItemRangeChanged(0, getItemCount());
        return true;
    }
}
