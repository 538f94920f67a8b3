/*
 * Binds nearby users to rows showing name, avatar, an age badge and a status line of city plus
 * presence. setAgeBadge styles the age text by sex. The status line uses one of three presence
 * words.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.NearByEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class HomeNearAdapter extends BaseQuickAdapter<NearByEntity, BaseViewHolder> {
    public HomeNearAdapter() {
        super(R.layout.item_home_near_bottom);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, NearByEntity item) {
        holder.setText(R.id.tv_name, item.getUserName());
        ImageLoader.loadAuto(item.getUserAvatar(), holder.getView(R.id.iv_avatar),ImageLoader.avatarOptions(item.getUserSex()));
        setAgeBadge(holder.getView(R.id.tv_age), item.getUserSex(), item.getAge());
        // isOnline() == 1 wins first. Otherwise a non-null update time at or after the start of
        // today gives "just". Anything else, including a null time, gives "recent".
        if (item.isOnline() == 1) {
            holder.setText(R.id.tv_state,getContext().getString(R.string.near_loaction_foramt,item.getLocationCity(),getContext().getString(R.string.online)));
        } else if (item.getUserUpdateTime() != null && item.getUserUpdateTime() >= XDateUtils.getTodayStartTime()) {
            holder.setText(R.id.tv_state,getContext().getString(R.string.near_loaction_foramt,item.getLocationCity(),getContext().getString(R.string.just)));
        } else {
            holder.setText(R.id.tv_state,getContext().getString(R.string.near_loaction_foramt,item.getLocationCity(),getContext().getString(R.string.recent)));
        }

    }
    /**
     * 设置展示的 年龄
     */
    public final void setAgeBadge(TextView textView, int sex, int age) {
        // Sex 2 picks the red background and girl icon; every other value picks blue and the boy
        // icon.
        textView.setBackgroundResource(sex == 2 ? R.drawable.shape_red_c8 : R.drawable.shape_blue_c8);
        Drawable drawable = ContextCompat.getDrawable(getContext(), sex == 2 ? R.drawable.icon_girl_near : R.drawable.icon_boy_near);
        // setCompoundDrawables needs explicit bounds, unlike the intrinsic-bounds variant. The
        // drawable's minimum size is used here.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        textView.setCompoundDrawables(drawable, null, null, null);
        // Age 0 shows no number.
        if (age != 0) {
            textView.setText(String.valueOf(age));
        } else {
            textView.setText("");
        }
    }
}
