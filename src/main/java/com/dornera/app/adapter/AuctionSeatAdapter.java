/*
 * Binds auction seat rows, numbered from their layout position and padded to two digits below ten:
 * position 0 shows "01" and position 11 shows "12". manageMode is fixed at construction and shows
 * or hides the remove and agree controls together. The current user's row is found by comparing
 * the item's user id with the id in the local user store. That row hides its seat number and shows
 * a self marker instead.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SeatUserEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AuctionSeatAdapter extends BaseQuickAdapter<SeatUserEntity, BaseViewHolder> {

    public boolean manageMode;

    public AuctionSeatAdapter(boolean manageMode, @Nullable List<SeatUserEntity> entities) {
        super(R.layout.item_auction_seat, entities);
        this.manageMode = manageMode;
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SeatUserEntity item) {
        helper.setText(R.id.item_auction_seat_no, helper.getLayoutPosition() + 1 < 10 ?
                "0" + (helper.getLayoutPosition() + 1) : "" + (helper.getLayoutPosition() + 1));
        helper.setGone(R.id.item_auction_seat_remove, !manageMode);
        helper.setGone(R.id.item_auction_seat_agree, !manageMode);
        // A noble level of 0 hides the noble icon. Its image is still set further down, so the
        // resource lookup runs for level 0 as well.
        helper.setGone(R.id.item_auction_seat_noble, item.getNobleLevel() == 0);
        helper.setGone(R.id.item_auction_seat_no, item.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId()));
        helper.setGone(R.id.item_auction_me, !item.getUserId().equals(GreenDaoManager.getInstance().getUserDao().getUserId()));
        ImageLoader.loadAuto(item.getUserAvatar(),
                helper.getView(R.id.item_auction_seat_avatar),
                ImageLoader.avatarOptions(item.getUserSex()));
        helper.setText(R.id.item_auction_seat_name, item.getUserName());
        // Noble and wealth icons are looked up from their levels by ResourceUtils and set on each
        // bind, so recycled rows never keep a previous user's icons.
        helper.setImageResource(R.id.item_auction_seat_noble, ResourceUtils.getNobleIcon(item.getNobleLevel()));
        helper.setImageResource(R.id.item_auction_seat_level, ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));
    }
}
