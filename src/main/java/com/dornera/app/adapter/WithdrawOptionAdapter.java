/*
 * Shows withdraw options whose selection lives on each WithdrawInfo's isSelect flag rather than in
 * the adapter. A selected option gets a different stroke background and a visible tag; the caller
 * must update the flags and refresh the list.
 */
package com.dornera.app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.WithdrawInfo;
import com.wangcheng.olive.R;

import java.util.List;

public class WithdrawOptionAdapter extends BaseQuickAdapter<WithdrawInfo, BaseViewHolder> {

    public WithdrawOptionAdapter(@Nullable List<WithdrawInfo> data) {
        super(R.layout.item_withdraw_option, data);
    }

    @Override
    public void convert(BaseViewHolder helper, WithdrawInfo item) {
        // isSelect picks between the two stroke drawables, one for selected and one for
        // unselected.
        helper.setBackgroundResource(R.id.item_withdraw_view, item.isSelect() ? R.drawable.stroke_e85_c4 : R.drawable.stroke_b8b_c4);
        helper.setVisible(R.id.item_withdraw_tag, item.isSelect());
        helper.setText(R.id.item_withdraw_coin, String.valueOf(item.getAmount()));
    }

}
