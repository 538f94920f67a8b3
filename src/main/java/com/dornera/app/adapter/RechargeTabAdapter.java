/*
 * Binds each payment-way entry to a horizontal tab cell and styles the cell from the entry's
 * is_check flag. That flag alone sets the background, the text color and the bold text, so whoever
 * owns the list moves the selection by changing the flags and refreshing. An icon appears only for
 * payWay codes 201 and 301.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RechargeWayEntity;
import com.wangcheng.olive.R;

import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDpUtil;

public class RechargeTabAdapter extends BaseQuickAdapter<RechargeWayEntity, BaseViewHolder> {

    public RechargeTabAdapter(List<RechargeWayEntity> models) {
        super(R.layout.item_recharge_tab, models);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RechargeWayEntity item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // The first tab gets a 20dp left margin and every other tab 8dp. With three tabs the left
        // gaps read 20, 8, 8.
        lp.leftMargin = XDpUtil.dp2px(helper.getLayoutPosition() == 0 ? 20 : 8);
        // Only the last position gets a 20dp right margin. With a single item, position 0 is both
        // first and last, so it gets 20dp on both sides.
        lp.rightMargin = XDpUtil.dp2px(helper.getLayoutPosition() == getData().size() -1 ? 20 : 0);
        helper.itemView.setLayoutParams(lp);
        helper.setBackgroundResource(R.id.item_recharge_tab_background,
                item.is_check() ? R.drawable.recharge_tab_checked : R.drawable.recharge_tab_uncheck);
        helper.setTextColor(R.id.item_recharge_tab_text,
                item.is_check() ? 0xFF5D26FF : 0xFF999999);
        ((TextView) helper.getView(R.id.item_recharge_tab_text)).getPaint().setFakeBoldText(item.is_check());
        helper.setText(R.id.item_recharge_tab_tag, item.getTag());
        // A null or empty tag hides the tag view, but the view keeps its space, because setVisible
        // switches visibility rather than removing the view from layout.
        helper.setVisible(R.id.item_recharge_tab_tag, !TextUtils.isEmpty(item.getTag()));
        helper.setText(R.id.item_recharge_tab_text, item.getPayWayName());
        // Codes 201 and 301 each load their own icon drawable and show the icon view. Any other
        // code collapses the icon view so it takes no space.
        if (item.getPayWay() == 201) {
            helper.setImageResource(R.id.item_recharge_tab_icon, R.drawable.icon_ali_pay);
            helper.setGone(R.id.item_recharge_tab_icon, false);
        } else if (item.getPayWay() == 301) {
            helper.setImageResource(R.id.item_recharge_tab_icon, R.drawable.icon_wechat_pay);
            helper.setGone(R.id.item_recharge_tab_icon, false);
        } else {
            helper.setGone(R.id.item_recharge_tab_icon, true);
        }
    }

}
