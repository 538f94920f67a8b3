/*
 * Binds guard entries into item_user_guard rows and picks, for each row, between a placeholder
 * look and loaded images. Placeholder rows get a drawable background and empty image views. Other
 * rows clear the background and load the background, avatar and tag images through ImageLoader.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GuardEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import android.widget.ImageView;

import org.jetbrains.annotations.NotNull;

/**
 * 守护信息
 *
 */
public class UserGuardAdapter extends BaseQuickAdapter<GuardEntity, BaseViewHolder> {

    /**
     * Only the row layout is registered; no list is passed, so rows appear once data is set on the
     * base adapter.
     */
    public UserGuardAdapter() {
        super(R.layout.item_user_guard);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GuardEntity onlineEntity) {
        // Type 1 marks a placeholder slot. The parent background is set in this branch, and
        // the three image views are cleared.
        if(onlineEntity.getLocalGuardItemType() == 1){
            holder.getView(R.id.rl_parent).setBackgroundResource(R.drawable.icon_guard_empty);
            holder.<ImageView>getView(R.id.iv_guard_ship).setImageDrawable(null);
            holder.<ImageView>getView(R.id.iv_avatar).setImageDrawable(null);
            holder.<ImageView>getView(R.id.iv_guard_ship_bottom).setImageDrawable(null);
        }else {
            // Resource id 0 removes the placeholder background, which a recycled holder may still
            // carry from a type-1 row.
            holder.getView(R.id.rl_parent).setBackgroundResource(0);
            ImageLoader.loadAutoDefault(onlineEntity.getBgImage(), holder.getView(R.id.iv_guard_ship));
            // The avatar fallback options are chosen from the user's sex value.
            ImageLoader.loadAutoWithOptions(onlineEntity.getUserAvatar(), holder.getView(R.id.iv_avatar),
                    ImageLoader.avatarOptions(onlineEntity.getUserSex()));
            ImageLoader.loadAutoDefault(onlineEntity.getTagImage(), holder.getView(R.id.iv_guard_ship_bottom));
        }
    }
}
