/*
 * Binds seat-user entries into a list row showing a 1-based rank, name, avatar, user number and a
 * wealth-level badge. The current user's row shows a "me" marker instead of the rank. The subclass
 * supplies what happens when a row's go or cancel control is tapped, through the two abstract
 * methods. A constructor flag decides whether the cancel control is shown at all.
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

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.List;

/**
 * 观众上麦列表
 */
public abstract class WheatDialogManagerAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {

    /**
     * Fixed at construction; controls the cancel control's visibility on every row.
     */
    private boolean mHasRemove;

    public WheatDialogManagerAdapter(@Nullable List<SeatUserEntity> data, boolean hasRemove) {
        super(R.layout.itme_wheat_dialog_manager, data);
        mHasRemove = hasRemove;
    }


    @Override
    public void convert(BaseViewHolder helper, SeatUserEntity item) {
        // Layout position is 0-based, so the third row (position 2) shows "3".
        int start = helper.getLayoutPosition();
        helper.setText(R.id.item_wheat_nums, String.valueOf(start + 1));
        // Compares against the logged-in user id from the local database; a match swaps the rank
        // for the "me" marker. Both branches set both views because rows are recycled.
        if (item.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId())){
            helper.setVisible(R.id.item_wheat_nums, false);
            helper.setVisible(R.id.item_wheat_me, true);
        }else {
            helper.setVisible(R.id.item_wheat_nums, true);
            helper.setVisible(R.id.item_wheat_me, false);
        }
        helper.setText(R.id.item_wheat_name, item.getUserName());

        ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) helper.getView(R.id.item_wheat_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));

        helper.setText(R.id.item_wheat_content, String.format("ID: %s",item.getUserNo()));
        GrayImageView imageView = helper.getView(R.id.item_wheat_level);
        // The badge is drawn in colour when there is no shiny status or its wealth level is 1, and
        // grey for any other value.
        if (item.getMedalShinyStatus() == null || item.getMedalShinyStatus().getWealthLevel().intValue() == 1){
            imageView.setGrayMode(false);
        }else {
            imageView.setGrayMode(true);
        }
        // Without a profile string the entity's own wealth level picks the icon; otherwise the
        // level is read by loading the string into a LiveUserProfile.
        if (TextUtils.isEmpty(item.getProfileString())){
            helper.setImageResource(R.id.item_wheat_level,ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));
        }else {
            LiveUserProfile liveUserProfile = new LiveUserProfile();
            liveUserProfile.setProfileString(item.getProfileString());
            helper.setImageResource(R.id.item_wheat_level,ResourceUtils.getWealthLevelIcon(liveUserProfile.getWealthLevel()));
        }

        helper.setVisible(R.id.item_wheat_cancel, mHasRemove);
        // Listeners are set again on every bind so a recycled row acts on its current item; cancel
        // routes to the abstract remove.
        helper.getView(R.id.item_wheat_cancel).setOnClickListener(v -> remove(item));
        helper.getView(R.id.item_wheat_go).setOnClickListener(v -> onWheat(item));
    }

    /**
     * Called when the row's go control is tapped.
     */
    public abstract void onWheat(SeatUserEntity seatEntity);

    /**
     * Overrides the base adapter's remove and leaves it to the subclass, so the tap's effect is
     * decided there.
     */
    @Override
    public abstract void remove(SeatUserEntity seatEntity);
}
