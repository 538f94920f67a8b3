/*
 * Renders guard entries with only the name, avatar, background and tag images. Implementing
 * LoadMoreModule turns on the library's load-more support, so the screen can page more guards into
 * this adapter.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.LoadMoreModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GuardEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class GuardShipAdapter extends BaseQuickAdapter<GuardEntity, BaseViewHolder> implements LoadMoreModule {
    public GuardShipAdapter() {
        super(R.layout.item_guard_ship);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, GuardEntity item) {
        holder.setText(R.id.tv_name, item.getUserName());
        ImageLoader.loadAutoWithOptions(item.getUserAvatar(), holder.getView(R.id.iv_avatar),ImageLoader.avatarOptions(item.getUserSex()));
        ImageLoader.loadAutoDefault(item.getBgImage(), holder.getView(R.id.iv_guard_ship));
        ImageLoader.loadAutoDefault(item.getTagImage(), holder.getView(R.id.iv_bototom_guard_ship));
    }
}
