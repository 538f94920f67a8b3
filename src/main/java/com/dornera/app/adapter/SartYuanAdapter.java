/*
 * Binds one row of four text values (year, held, consumed and lost amounts), passing each getter's
 * result straight to setText.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.StartYuanEntity;
import com.wangcheng.olive.R;

import java.util.List;

public class SartYuanAdapter extends BaseQuickAdapter<StartYuanEntity, BaseViewHolder> {

    public SartYuanAdapter(List<StartYuanEntity> data) {
        super(R.layout.item_star_yuan, data);
    }

    @Override
    public void convert(BaseViewHolder holder, StartYuanEntity item) {
        holder.setText(R.id.item_yuan_year, item.getYear());
        holder.setText(R.id.item_yuan_sum, item.getHaveMoney());
        holder.setText(R.id.item_yuan_pay, item.getConsume());
        holder.setText(R.id.item_yuan_out, item.getLoseMoney());
    }
}
