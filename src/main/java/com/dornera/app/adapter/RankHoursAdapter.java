/*
 * Binds an hourly room rank: "No." plus the rank number, the room name, the cover with a default
 * placeholder, and a lock icon shown only when needPass is 1.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.HourRankEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class RankHoursAdapter extends BaseQuickAdapter<HourRankEntity, BaseViewHolder> {

    public RankHoursAdapter() {
        super(R.layout.item_rank_hours);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HourRankEntity item) {
        helper.setText(R.id.item_rank_hours_rank, "No." + item.getRankNo());
        helper.setText(R.id.item_rank_hours_title, item.getRoomName());
        ImageLoader.loadAutoWithOptions(item.getRoomCover(), helper.getView(R.id.item_rank_hours_image), ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        // Any needPass other than 1, for example 0 or 2, hides the lock.
        helper.setGone(R.id.item_rank_hours_locked, item.getNeedPass() != 1);
    }
}
