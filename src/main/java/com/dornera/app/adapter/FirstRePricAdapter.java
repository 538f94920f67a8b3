/*
 * Binds first-recharge price options into item_first_re_price_config, formatting each grade with a
 * string resource and swapping the price background between selected and normal by isSelected.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.FirstReConfigEntity;
import com.wangcheng.olive.R;

public class FirstRePricAdapter extends BaseQuickAdapter<FirstReConfigEntity, BaseViewHolder> {


    public FirstRePricAdapter() {
        super(R.layout.item_first_re_price_config);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, FirstReConfigEntity item) {
        // The grade is the format argument of R.string.yuan_format, so how the amount reads comes
        // from that resource.
        helper.setText(R.id.tv_price, getContext().getString(R.string.yuan_format, item.getGrade()));
        helper.getView(R.id.tv_price).setBackgroundResource(item.isSelected() ? R.drawable.icon_recharge_selected : R.drawable.icon_recharge_normal);
    }


}
