/*
 * Binds one day of a sign-in reward strip: reward count, a day label built from position, reward
 * name and image, with the selected state dimming or highlighting the entry.
 */
package com.dornera.app.adapter;

import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SignDayEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDpUtil;

public class SignInAdapter extends BaseQuickAdapter<SignDayEntity, BaseViewHolder> {


    public SignInAdapter() {
        super(R.layout.item_sign_in);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, SignDayEntity item) {
        holder.setText(R.id.tv_order_num, String.valueOf(item.getRewardNum()));
        // The day number is the layout position plus 1, so position 0 reads as day 1.
        holder.setText(R.id.tv_day, ResourceUtils.formatString(R.string.sign_day_format, String.valueOf(holder.getLayoutPosition() + 1)));
        holder.setText(R.id.tv_gift_name, item.getRewardName());
        ImageLoader.loadAutoTransparent(item.getImgUrl(), holder.getView(R.id.iv_award));

        // 第七天的奖励项加宽显示
        if (holder.getLayoutPosition() == 6) {
            LinearLayout llParent = holder.getView(R.id.ll_parent);
            ViewGroup.LayoutParams layoutParams = llParent.getLayoutParams();
            // The width is set in pixels converted from 136 dp, and only for position 6.
            layoutParams.width = (int) XDpUtil.dp2px(136);
            llParent.setLayoutParams(layoutParams);
        }
        // Selected entries are fully opaque; others are drawn at 60% alpha.
        holder.getView(R.id.iv_award).setAlpha(item.isSelect() ? 1f : 0.6f);
        holder.getView(R.id.ll_parent).setSelected(item.isSelect());
    }
}
