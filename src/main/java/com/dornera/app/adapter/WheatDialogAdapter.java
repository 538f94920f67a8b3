/*
 * Lists the users on seats in a room dialog, each with a number or "me" marker, name, avatar, ID
 * line and wealth-level icon. The level icon is greyed unless the medal status reports wealth
 * level 1. The level comes from the item's own field, or from its profile string when one is
 * present.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.widget.GrayImageView;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public class WheatDialogAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {
    public WheatDialogAdapter(@Nullable List<SeatUserEntity> data) {
        super(R.layout.itme_wheat_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SeatUserEntity item) {
        // The number is the layout position plus one, and the current user's row swaps it for the
        // "me" marker.
        holder.setText(R.id.item_wheat_nums, String.valueOf(holder.getLayoutPosition() + 1));
        if (item.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())){
            holder.setVisible(R.id.item_wheat_nums,false);
            holder.setVisible(R.id.item_wheat_me,true);
        } else {
            holder.setVisible(R.id.item_wheat_nums,true);
            holder.setVisible(R.id.item_wheat_me,false);
        }
        holder.setText(R.id.item_wheat_name, item.getUserName());
        ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) holder.getView(R.id.item_wheat_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_wheat_content, String.format("ID: %s", item.getUserNo()));
        GrayImageView level = holder.getView(R.id.item_wheat_level);
        // Grey mode is off when there is no medal status or its wealthLevel is 1, and on for any
        // other value.
        level.setGrayMode(item.getMedalShinyStatus() == null || item.getMedalShinyStatus().getWealthLevel() == 1 ? false : true);
        // A null or empty profile string falls back to the item's own wealthLevel field.
        if (TextUtils.isEmpty(item.getProfileString())) {
            holder.setImageResource(R.id.item_wheat_level, ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));
        } else {
            // A temporary LiveUserProfile is filled from the profile string only to read the
            // wealth level from it.
            LiveUserProfile liveUserProfile = new LiveUserProfile();
            liveUserProfile.setProfileString(item.getProfileString());
            holder.setImageResource(R.id.item_wheat_level, ResourceUtils.getWealthLevelIcon(liveUserProfile.getWealthLevel()));
        }
    }
}
