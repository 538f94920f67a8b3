/*
 * Binds PK records into rows with topic, creation time formatted from milliseconds, and the scores
 * shown as left then right.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BattleRoomIn;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class PkRecordAdapter extends BaseQuickAdapter<BattleRoomIn, BaseViewHolder> {

    public PkRecordAdapter() {
        super(R.layout.item_pk_record);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BattleRoomIn battleRoomIn) {
        holder.setText(R.id.tv_topic, battleRoomIn.getTopic());
        holder.setText(R.id.tv_time, XDateUtils.formatMillisToDate(battleRoomIn.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        // For example, scores 3 and 5 display as "3: 5".
        holder.setText(R.id.tv_score, battleRoomIn.getLeftCampScore() + ": " + battleRoomIn.getRightCampScore());
    }
}
