/*
 * Renders guard entries with the user's name, age badge, avatar and guard images. It also sets a
 * time label and a button label that depend on whether the guard has expired. The expiry check
 * runs only when a row is bound, so a row keeps its state until it is bound again.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GuardEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class GuardExpiredAdapter extends BaseQuickAdapter<GuardEntity, BaseViewHolder> {
    public GuardExpiredAdapter() {
        super(R.layout.item_guard_expired);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GuardEntity item) {
        holder.setText(R.id.tv_name, item.getUserName());
        holder.setText(R.id.tv_tag_sex, String.valueOf(item.getUserAge()));
        // A sex value of 1 picks the male badge; any other value picks the female one.
        holder.getView(R.id.tv_tag_sex).setBackgroundResource(item.getUserSex()==1?R.drawable.icon_chat_sex_male:R.drawable.icon_chat_sex_female);
        ImageLoader.loadAutoWithOptions(item.getUserAvatar(), holder.getView(R.id.iv_avatar),ImageLoader.avatarOptions(item.getUserSex()));
        ImageLoader.loadAutoDefault(item.getBgImage(), holder.getView(R.id.iv_bg));
        ImageLoader.loadAutoDefault(item.getTagImage(), holder.getView(R.id.iv_bototom_guard_ship));
        // getExpireTime is compared with the wall clock in milliseconds. A time equal to now
        // already counts as expired and shows the renewal label. Otherwise the remaining time is
        // formatted from the same value.
        if (System.currentTimeMillis()>=item.getExpireTime()) {//已过期
            holder.setText(R.id.tv_time, ResourceUtils.getString(R.string.has_expired));
            holder.setText(R.id.tv_open_guard, ResourceUtils.getString(R.string.renewal_activation));
        }else{
            holder.setText(R.id.tv_time, ResourceUtils.formatString(R.string.guard_remain_time_foramt, XDateUtils.remainTime(item.getExpireTime(), getContext())));
            holder.setText(R.id.tv_open_guard, ResourceUtils.getString(R.string.open_guard_title));
        }

    }
}
