/*
 * Binds seated users into dialog rows showing name, avatar, user number, a wealth-level icon and a
 * duration label, and marks the row of the logged-in user. The cancel button passes the row's item
 * to the abstract remove, which the subclass supplies. The duration label comes from a list of
 * options stored as JSON in shared preferences under "FORBIDDEN", and that list is read again on
 * every bind.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.ConfigInfo;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.widget.GrayImageView;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.SpUtils;
import app.util2.ImageLoader;

import java.util.List;

import x.lib.utils.XJSONUtils;

public abstract class BlackRoomDialogAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {

    public BlackRoomDialogAdapter(@Nullable List<SeatUserEntity> data) {
        super(R.layout.item_black_dialog_room, data);
    }

    @Override
    public void convert(BaseViewHolder helper, SeatUserEntity item) {
        // The row's user id is compared with the id from the local user store. The current user's
        // row shows item_wheat_me in place of item_wheat_nums, and every other row shows the
        // reverse.
        if (item.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())) {
            helper.setVisible(R.id.item_wheat_nums, false);
            helper.setVisible(R.id.item_wheat_me, true);
        } else {
            helper.setVisible(R.id.item_wheat_nums, true);
            helper.setVisible(R.id.item_wheat_me, false);
        }
        helper.setText(R.id.item_wheat_name, item.getUserName());
        ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) helper.getView(R.id.item_wheat_avatar),
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        helper.setText(R.id.item_wheat_content, String.format("ID: %s", item.getUserNo()));

        // Grey mode is on only when a shiny status exists and its wealth level is not 1. With a
        // null status or level 1 the icon stays in colour, while level 2 turns it grey.
        boolean whealthLevel = false;
        if (item.getMedalShinyStatus() != null && item.getMedalShinyStatus().getWealthLevel().intValue() != 1) {
            whealthLevel = true;
        }
        //财富等级
        GrayImageView grayImageView = helper.getView(R.id.item_wheat_level);
        grayImageView.setGrayMode(whealthLevel);
        // If the entry has a profile string, the level comes from that string parsed through
        // LiveUserProfile. Otherwise it comes from the entry's own wealth level.
        if (TextUtils.isEmpty(item.getProfileString())) {
            helper.setImageResource(R.id.item_wheat_level, ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));
        } else {
            LiveUserProfile liveUserProfile = new LiveUserProfile();
            liveUserProfile.setProfileString(item.getProfileString());
            helper.setImageResource(R.id.item_wheat_level, ResourceUtils.getWealthLevelIcon(liveUserProfile.getWealthLevel()));
        }

        // The listener is set again on each bind, so a recycled view always removes the item it
        // currently shows.
        helper.getView(R.id.item_wheat_cancel).setOnClickListener(v -> remove(item));

        List<ConfigInfo.Forbidden> mForbidden = XJSONUtils.fromJson((String) SpUtils.get(getContext(), "FORBIDDEN", ""), new TypeToken<List<ConfigInfo.Forbidden>>() {
        }.getType());
        // The last option whose duration equals the item's duration sets the label. If no option
        // matches, this bind does not set the text.
        for (int i = 0; i < mForbidden.size(); i++) {
            if (item.getDuration().equals(mForbidden.get(i).getOptionDuration())) {
                helper.setText(R.id.item_time, mForbidden.get(i).getOptionName());
            }
        }

    }


    /**
     * Overrides the adapter's own remove(item) and makes it abstract, so the owner decides what
     * removing a row does. The cancel button calls it.
     */
    @Override
    public abstract void remove(SeatUserEntity item);
}
