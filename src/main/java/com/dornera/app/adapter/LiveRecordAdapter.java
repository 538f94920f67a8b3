/*
 * Shows past live sessions, one row each, with start time, formatted duration and pink-diamond
 * flow amount.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.LiveSettleEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class LiveRecordAdapter extends BaseQuickAdapter<LiveSettleEntity, BaseViewHolder> {

    public LiveRecordAdapter() {
        super(R.layout.item_room_record);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LiveSettleEntity item) {
        // The start time is treated as milliseconds and printed to the second as year.month.day.
        helper.setText(R.id.room_record_time, XDateUtils.formatMillisToDate(item.getLiveBeginTime(), "yyyy.MM.dd HH:mm:ss"));
        // formatSecondZ formats the duration, and the result is inserted into the
        // room_record_duration string resource.
        helper.setText(R.id.room_record_duration, ResourceUtils.formatString(R.string.room_record_duration, XDateUtils.formatSecondZ(item.getLiveDuration())));
        helper.setText(R.id.room_record_coin, item.getPinkDiamondFlow());
    }
}
