/*
 * Binds each recharge option's coin amount, followed directly by the coin name, and its price,
 * prefixed by the money unit and a space. The data list is handed to the base adapter at
 * construction.
 */
package com.dornera.app.adapter;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RechargeItemEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XAppUtils;

public class RechargeItemAdapter extends BaseQuickAdapter<RechargeItemEntity, BaseViewHolder> {

    public RechargeItemAdapter(List<RechargeItemEntity> data) {
        super(R.layout.item_recharge, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RechargeItemEntity item) {
        // No space is put between the amount and COIN_NAME, so 100 becomes "100" + COIN_NAME.
        helper.setText(R.id.item_recharge_tv_coin, item.getItemCoin() + Constants.COIN_NAME);
        helper.setText(R.id.item_recharge_tv_money, ResourceUtils.getString(R.string.money_unit) + " " + item.getItemPrice());
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        XAppUtils.getScreenWidth(getContext());
    }
}
