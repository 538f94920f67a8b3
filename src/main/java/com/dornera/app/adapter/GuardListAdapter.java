/*
 * Renders active guard entries with avatar, age, name, remaining time, watch value and guard
 * images. The time label always uses the remaining-time format, with no expired branch.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GuardEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class GuardListAdapter extends BaseQuickAdapter<GuardEntity, BaseViewHolder> {
    public GuardListAdapter() {
        super(R.layout.item_guard);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GuardEntity item) {
        ImageLoader.loadAutoWithOptions(item.getUserAvatar(), holder.getView(R.id.iv_avatar),ImageLoader.avatarOptions(item.getUserSex()));
        holder.setText(R.id.tv_tag_sex, String.valueOf(item.getUserAge()));
        holder.setText(R.id.tv_name, item.getUserName());
        // XDateUtils.remainTime turns the expiry millis into text with the adapter's context, and
        // that text fills the guard_remain_time_foramt string.
        holder.setText(R.id.tv_time,ResourceUtils.formatString(R.string.guard_remain_time_foramt, XDateUtils.remainTime(item.getExpireTime(), getContext())));
        holder.setText(R.id.tv_score,String.valueOf(item.getWatchValue()));
        ImageLoader.loadAutoDefault(item.getBgImage(), holder.getView(R.id.iv_guard_ship));
        ImageLoader.loadAutoDefault(item.getTagImage(), holder.getView(R.id.iv_bototom_guard_ship));
        ImageView ivHeart = holder.getView(R.id.iv_bototom_guard_ship);
        // A sex value of 1 gives the male badge background; any other value gives the female one.
        holder.getView(R.id.tv_tag_sex).setBackgroundResource(item.getUserSex()==1?R.drawable.icon_chat_sex_male:R.drawable.icon_chat_sex_female);
    }
}
