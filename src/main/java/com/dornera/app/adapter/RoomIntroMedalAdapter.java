/*
 * Shows each room medal as a single image loaded from its level image URL. A transparent
 * placeholder means a medal that has not loaded leaves an empty slot rather than a default
 * graphic.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoomInfo;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class RoomIntroMedalAdapter extends BaseQuickAdapter<RoomInfo.RoomMedalImages, BaseViewHolder> {
    public RoomIntroMedalAdapter() {
        super(R.layout.item_room_intro_medal);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, RoomInfo.RoomMedalImages images) {
        ImageLoader.loadAutoWithOptions(images.getLevelImg(), holder.getView(R.id.iv_img),
                ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
    }
}
