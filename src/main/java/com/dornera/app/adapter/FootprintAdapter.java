/*
 * Binds room-history rows, showing title, relative visit time and cover, and caps the list at four
 * items whatever the data holds. Entries without a room id get a translucent background and cover.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoomHisEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XDateUtils;

public class FootprintAdapter extends BaseQuickAdapter<RoomHisEntity, BaseViewHolder> {

    @Override
    public void convert(@NonNull BaseViewHolder holder, RoomHisEntity item) {
        holder.setText(R.id.item_footprint_title, item.getRoomTitle());
        // A createTime of 0 shows an empty label instead of a relative time.
        holder.setText(R.id.item_footprint_time, item.getCreateTime() == 0 ? "" : XDateUtils.natureTime(Long.valueOf(item.getCreateTime()), getContext()));
        if (!TextUtils.isEmpty(item.getRoomId())) {
            holder.setBackgroundResource(R.id.item_footprint_bg, R.drawable.bg_home_foot);
            ImageLoader.loadAutoWithOptions(item.getRoomCover(), holder.getView(R.id.item_footprint_cover), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        } else {
            holder.setBackgroundResource(R.id.item_footprint_bg, R.color.translucent);
            holder.setImageResource(R.id.item_footprint_cover, R.color.translucent);
        }
    }

    @Override
    public int getDefItemCount() {
        // With ten entries the adapter reports 4; with two it reports 2.
        return Math.min(super.getDefItemCount(), 4);
    }

    protected FootprintAdapter() {
        super(0);
    }

}
