/*
 * Lists users on seats in a host dialog with name, avatar, an ID line, a wealth-level icon and a
 * revoke button. The button hands the user's id to the abstract revoke, which a subclass
 * implements.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.widget.GrayImageView;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public abstract class HostDialogAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {
    public HostDialogAdapter(@Nullable List<SeatUserEntity> data) {
        super(R.layout.itme_host_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SeatUserEntity data) {
        holder.setText(R.id.item_wheat_name, data.getUserName());
        ImageLoader.loadAuto(data.getUserAvatar(), holder.getView(R.id.item_wheat_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_wheat_content, String.format("ID: %s", data.getUserNo()));

        GrayImageView iconView = holder.getView(R.id.item_wheat_level);
        // The icon turns gray only when a medal status exists and its wealth level is not 1. A
        // null status leaves the icon in colour.
        iconView.setGrayMode(data.getMedalShinyStatus() != null && data.getMedalShinyStatus().getWealthLevel() != 1);
        // With no profile string, the entity's own wealth level picks the icon. Otherwise the
        // string is loaded into a LiveUserProfile and that object's wealth level is used.
        if (TextUtils.isEmpty(data.getProfileString())){
            holder.setImageResource(R.id.item_wheat_level, ResourceUtils.getWealthLevelIcon(data.getWealthLevel()));
        }else {
            LiveUserProfile userProfile=new LiveUserProfile();
            userProfile.setProfileString(data.getProfileString());
            holder.setImageResource(R.id.item_wheat_level, ResourceUtils.getWealthLevelIcon(userProfile.getWealthLevel()));
        }
        holder.getView(R.id.item_wheat_revoke).setOnClickListener(v -> {
            // The lambda captures the item bound at this call, and each bind sets a new lambda. A
            // recycled row therefore revokes its current user.
            revoke(data.getUserId());
        });
    }

    //踢出麦位
    public abstract void revoke(String userId);
}
