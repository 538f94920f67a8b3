/*
 * Binds each online room member into a row with avatar and headwear, name, user number, seat
 * number, role tag, noble tag, honor medal and wealth level icon. The headwear animation is looked
 * up in GiftCache by the user's headwear animation ID. The wealth level comes either from the
 * entity or from its profile string, parsed by LiveUserProfile.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.widget.GrayImageView;
import com.dornera.app.widget.HeadwearLayout;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import app.common.GiftCache;

/**
 * 房间成员列表适配器
 */
public class RoomOnlineUsersAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {

    public RoomOnlineUsersAdapter() {
        super(R.layout.item_room_online_users);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, SeatUserEntity user) {
        HeadwearLayout hlAvatar = holder.getView(R.id.hl_avatar);
        hlAvatar.setAvatarSize(48, user.getUserAvatar());
        // Headwear is set only when the cache holds an animation for this ID.
        GiftAnimationEntity headwear = GiftCache.getInstance().getGiftAnimation(user.getHeadwearAnimationId());
        if (headwear != null) {
            hlAvatar.setHeadwear(headwear.getAnimationFormat(), headwear.getAnimationFile());
        }
        holder.setText(R.id.tv_name, user.getUserName());
        // The seat label is hidden when seatNo is null, so its "null" text never shows. The honor
        // medal view is hidden for levels of 0 or below, or when the user hides it.
        holder.setText(R.id.tv_desc, String.format("ID: %s", user.getUserNo())).setGone(R.id.tv_wheat_position, user.getSeatNo() == null)
                .setText(R.id.tv_wheat_position, user.getSeatNo() + "麦")
                .setGone(R.id.user_tag_room_master, user.getUserRole() != 2 && user.getUserRole() != 4)
                .setGone(R.id.iv_honor_medal_level, user.getHonorMedalLevel() <= 0 || user.isHideHonorMedal());
        // Together with the setGone above, roles 2, 3 and 4 end with a visible tag and every other
        // role has it hidden. Role 4 gets the super icon, role 3 the master icon and role 2 the
        // host icon.
        if (user.getUserRole() == 2 || user.getUserRole() == 3 || user.getUserRole() == 4) {
            holder.setVisible(R.id.user_tag_room_master, true);
            holder.setImageResource(R.id.user_tag_room_master,
                    user.getUserRole() == 4 ? R.drawable.icon_chat_super : user.getUserRole() == 3 ? R.drawable.icon_chat_master : R.drawable.icon_host);
        }
        if (!TextUtils.isEmpty(user.getNobleIcon())) {
            holder.setGone(R.id.user_tag_noble, false);
            ImageLoader.loadAutoDefault(user.getNobleIcon(), holder.getView(R.id.user_tag_noble));
        } else {
            holder.setGone(R.id.user_tag_noble, true);
        }
        // Matches the visibility rule above: only positive levels get an icon.
        if (user.getHonorMedalLevel() > 0) {
            holder.setImageResource(R.id.iv_honor_medal_level, ResourceUtils.getHonorLevelIcon(user.getHonorMedalLevel()));
        }
        GrayImageView userTagWealth = holder.getView(R.id.user_tag_wealth_level);
        // The wealth icon is gray unless the shiny status is missing or its wealthLevel is exactly
        // 1; for example, a status with wealthLevel 0 shows gray.
        userTagWealth.setGrayMode(!(user.getMedalShinyStatus() == null || user.getMedalShinyStatus().getWealthLevel() == 1));
        // A non-empty profile string takes precedence over the entity's own wealth level.
        if (TextUtils.isEmpty(user.getProfileString())) {
            holder.setImageResource(R.id.user_tag_wealth_level, ResourceUtils.getWealthLevelIcon(user.getWealthLevel()));
        } else {
            LiveUserProfile liveUserProfile = new LiveUserProfile();
            liveUserProfile.setProfileString(user.getProfileString());
            holder.setImageResource(R.id.user_tag_wealth_level, ResourceUtils.getWealthLevelIcon(liveUserProfile.getWealthLevel()));
        }
    }
}
