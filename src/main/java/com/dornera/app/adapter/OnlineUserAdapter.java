/*
 * Lists room users in itme_online_room rows and hands two row actions to subclasses: remove, with
 * the layout position and entity, and onWheat, with the entity. Each row shows name, noble icon,
 * avatar with headwear, an "ID:" line and a wealth level icon. The icon is greyed according to the
 * user's medal shiny status. The entity's isRemove and isAdd flags decide which action buttons are
 * visible.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.widget.GrayImageView;
import com.dornera.app.widget.UserHead;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public abstract class OnlineUserAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {

    public OnlineUserAdapter(@Nullable List<SeatUserEntity> data) {
        super(R.layout.itme_online_room, data);
    }


    @Override
    public void convert(BaseViewHolder holder, SeatUserEntity entity) {
        holder.setText(R.id.item_wheat_name, entity.getUserName());
        // The noble icon is shown and loaded only when its URL is non-empty and hidden otherwise,
        // so recycled rows drop stale icons.
        if (!TextUtils.isEmpty(entity.getNobleIcon())) {
            holder.setGone(R.id.item_wheat_noble, false);
            ImageLoader.loadAutoDefault(entity.getNobleIcon(), (ImageView) holder.getView(R.id.item_wheat_noble));
        }else{
            holder.setGone(R.id.item_wheat_noble, true);
        }
        UserHead userHead = holder.getView(R.id.userHead);
        userHead.setAvatarSize(entity.getUserAvatar(), true);
        // Without headwear, clear removes any headwear left from the user this row showed before.
        if (entity.getHeadwear() != null) {
            userHead.setHeadwearId(entity.getHeadwear().getAnimationId(),"list");
        } else {
            userHead.clear();
        }

        // Shows the user number after a fixed prefix, so number 1024 gives "ID: 1024".
        holder.setText(R.id.item_wheat_content, String.format("ID: %s", entity.getUserNo()));
        GrayImageView wealthView = holder.getView(R.id.item_wheat_level);
        // Grey mode applies only when a shiny status exists and its wealth level is not 1. A null
        // status or a level of 1 keeps full color, and a level of 0 turns grey.
        wealthView.setGrayMode(entity.getMedalShinyStatus() != null && entity.getMedalShinyStatus().getWealthLevel() != 1);
        // A profile string, when present, is parsed through a temporary LiveUserProfile and its
        // wealth level wins; otherwise the entity's own level picks the icon.
        if (TextUtils.isEmpty(entity.getProfileString())) {
            holder.setImageResource(R.id.item_wheat_level, ResourceUtils.getWealthLevelIcon(entity.getWealthLevel()));//普通财富等级
        } else {
            LiveUserProfile userProfile = new LiveUserProfile();
            userProfile.setProfileString(entity.getProfileString());
            holder.setImageResource(R.id.item_wheat_level, ResourceUtils.getWealthLevelIcon(userProfile.getWealthLevel()));
        }

        // setGone takes the negated flag: the cancel button shows only when isRemove is true, and
        // the go button only when isAdd is true.
        holder.setGone(R.id.item_wheat_cancel_fl,!entity.isRemove());
        holder.setGone(R.id.item_wheat_go_fl,!entity.isAdd());
        // The listeners are attached even when their buttons are hidden. remove gets the position
        // read at click time, so it matches the row's current place after other rows are removed.
        holder.getView(R.id.item_wheat_cancel_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                remove(holder.getLayoutPosition(),entity);
            }
        });

        holder.getView(R.id.item_wheat_go_fl).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onWheat(entity);
            }
        });

    }

    public abstract void onWheat(SeatUserEntity entity);

    public abstract void remove(int pos, SeatUserEntity entity);
}
