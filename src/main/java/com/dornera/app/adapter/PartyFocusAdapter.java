/*
 * Binds visitors into rows with avatar, name and a status tag. The tag's image and visibility
 * depend on whether the visitor's room has a room id.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RtcRoom;
import com.dornera.app.entity.VisitorEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class PartyFocusAdapter extends BaseQuickAdapter<VisitorEntity, BaseViewHolder> {


    public PartyFocusAdapter() {
        super(R.layout.item_party_focus);
    }


    @Override
    public void convert(@NonNull BaseViewHolder holder, VisitorEntity visitorEntity) {
        ImageLoader.loadAutoTransparent(visitorEntity.getUserAvatar(), holder.getView(R.id.iv_avatar));
        holder.setText(R.id.tv_name, visitorEntity.getUserName());
        RtcRoom rtcRoom = visitorEntity.getRtcRoom();
        // A missing room or empty room id shows the online image, and only when isOnline is 1.
        // With a room id the tag always shows the living image, whatever the online flag.
        if (rtcRoom == null || TextUtils.isEmpty(visitorEntity.getRtcRoom().getRoomId())) {
            holder.setVisible(R.id.iv_tag, visitorEntity.getIsOnline() == 1);
            holder.setImageResource(R.id.iv_tag, R.drawable.iv_part_online);
        } else {
            holder.setVisible(R.id.iv_tag, true);
            holder.setImageResource(R.id.iv_tag, R.drawable.visit_living);
        }
    }
}
