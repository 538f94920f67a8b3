/*
 * Binds reward entries to rows that show an icon, a name and a formatted value line.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RewardEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class RewardAdapter extends BaseQuickAdapter<RewardEntity, BaseViewHolder> {
    public RewardAdapter() {
        super(R.layout.item_layout_reward);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RewardEntity item) {
        ImageLoader.loadAutoDefault(item.getRewardIcon(),(ImageView) helper.getView(R.id.iv_icon));
        helper.setText(R.id.tv_reward_name,item.getRewardName());
        // The reward value and its value type are joined with + into the single argument of the
        // lottery_message_third format string.
        helper.setText(R.id.tv_reward_value,getContext().getString(R.string.lottery_message_third,item.getRewardValue()+item.getRewardValueType()));
    }
}
