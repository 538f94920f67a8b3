/*
 * Lists guard relations in item_my_guard rows: name, guard value, age on a sex-dependent badge,
 * avatar, relation tag image, and a time line. The expired flag is fixed per adapter and switches
 * every row between a grey remaining time and a red expiry time. Current guards and expired guards
 * therefore each need their own adapter instance.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GuardEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.utils.XDateUtils;

public class MyGuardAdapter extends BaseQuickAdapter<GuardEntity, BaseViewHolder> {

    /**
     * The field is public, but changing it only affects rows bound after the change unless the
     * list is refreshed.
     */
    public boolean expired;

    public MyGuardAdapter(boolean expired) {
        super(R.layout.item_my_guard);
        this.expired = expired;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, GuardEntity item) {
        helper.setText(R.id.tv_name, item.getUserName());
        // Concatenating with "" means the format argument is always a String, whatever type the
        // watch-value getter returns.
        helper.setText(R.id.tv_guard, getContext().getString(R.string.guard_value_format, item.getWatchValue() + ""));
        helper.setText(R.id.tv_tag_sex, item.getUserAge() + "");
        View view = helper.getView(R.id.tv_tag_sex);
        // Sex 1 gets the male badge; every other value, including unknown ones, gets the female
        // badge.
        view.setBackgroundResource(item.getUserSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
        ImageLoader.loadAutoDefault(item.getUserAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        ImageLoader.loadAutoDefault(item.getTagImage(), (ImageView) helper.getView(R.id.iv_relation));

        // The color and the text use the same expired test: false gives grey "remain" wording
        // built by remainTime, and true gives red "expire" wording built by expireTime.
        helper.setTextColor(R.id.tv_remain_time, ResourceUtils.getColor(!expired ? R.color.c_9BA3AB : R.color.c_FF2424));
        helper.setText(R.id.tv_remain_time, !expired ? ResourceUtils.formatString(R.string.guard_remain_time_foramt, XDateUtils.remainTime(item.getExpireTime(), getContext())) :
                ResourceUtils.formatString(R.string.guard_expire_time_foramt, XDateUtils.expireTime(item.getExpireTime(), getContext())));

    }
}
