/*
 * Binds payment-method rows into item_first_pay_way, using each item's is_check flag for both the
 * selected background and the tag image, and choosing the method icon from its numeric pay-way
 * code.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RechargeWayEntity;
import com.wangcheng.olive.R;

public class FirstRePayWayAdapter extends BaseQuickAdapter<RechargeWayEntity, BaseViewHolder> {


    public FirstRePayWayAdapter() {
        super(R.layout.item_first_pay_way);

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RechargeWayEntity item) {

        helper.setText(R.id.tv_pay_way, item.getPayWayProvider());
        helper.getView(R.id.rl_parent).setBackgroundResource(item.is_check() ? R.drawable.shape_first_pay_way_selected : R.drawable.shape_first_pay_way_noramal);
        // A null drawable clears the tag, so an unchecked row rebound from a checked one loses it.
        helper.setImageDrawable(R.id.iv_tag, item.is_check() ? ContextCompat.getDrawable(getContext(), R.drawable.iv_payway_tag) : null);
        // Only codes 201 and 301 set an icon here; any other code leaves iv_pay_icon untouched.
        if (item.getPayWay() == 201) {
            helper.setImageResource(R.id.iv_pay_icon, R.drawable.icon_ali_pay);
        } else if (item.getPayWay() == 301) {
            helper.setImageResource(R.id.iv_pay_icon, R.drawable.icon_wechat_pay);
        }
    }


}
