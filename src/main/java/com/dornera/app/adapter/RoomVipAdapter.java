/*
 * Binds a room VIP row: an avatar with optional headwear animation, name, contribution value, a
 * wealth badge and an honor medal icon. The headwear comes from GiftCache by animation id.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.widget.HeadwearLayout;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import app.common.GiftCache;

public class RoomVipAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {

    public RoomVipAdapter() {
        super(R.layout.item_room_vip);
    }

    @Override
    public void convert(@NonNull BaseViewHolder h, SeatUserEntity data) {
        HeadwearLayout headwearLayout = h.getView(R.id.hl_avatar);
        headwearLayout.setAvatarSize(48, data.getUserAvatar());
        GiftAnimationEntity giftAnimation =
                GiftCache.getInstance().getGiftAnimation(data.getHeadwearAnimationId());
        // setHeadwear runs only when the cache holds an entry for this id.
        if (giftAnimation != null) {
            headwearLayout.setHeadwear(giftAnimation.getAnimationFormat(),
                    giftAnimation.getAnimationFile());
        }
        h.setText(R.id.tv_name, data.getUserName()).setText(R.id.tv_desc, "贡献值：" + data.getContributionValue());
        // A non-empty profile string takes priority: the wealth level is read from a
        // LiveUserProfile built from that string instead of from the entity's own field.
        if (TextUtils.isEmpty(data.getProfileString())) {
            h.setBackgroundResource(R.id.item_noble_level, ResourceUtils.getWealthLevelIcon(data.getWealthLevel()));
        } else {
            LiveUserProfile profile = new LiveUserProfile();
            profile.setProfileString(data.getProfileString());
            h.setBackgroundResource(R.id.item_noble_level, ResourceUtils.getWealthLevelIcon(profile.getWealthLevel()));
        }
        h.setBackgroundResource(R.id.iv_icon, ResourceUtils.getHonorLevelIcon(data.getHonorMedalLevel()));
    }
}
