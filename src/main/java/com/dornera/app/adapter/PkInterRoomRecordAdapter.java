/*
 * Binds cross-room PK records into rows. Each row shows the creation time, a home line from this
 * room's name and left score, an away line from the target room's name and right score, and a
 * result badge.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BattleRoomIn;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;

public class PkInterRoomRecordAdapter extends BaseQuickAdapter<BattleRoomIn, BaseViewHolder> {

    public PkInterRoomRecordAdapter() {
        super(R.layout.item_pk_inter_room);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, BattleRoomIn battleRoomIn) {
        // createTime is read as milliseconds and shown in the yyyy-MM-dd HH:mm:ss pattern.
        holder.setText(R.id.tv_time, XDateUtils.formatMillisToDate(battleRoomIn.getCreateTime(), "yyyy-MM-dd HH:mm:ss"));
        holder.setText(R.id.tv_home_court_content,
                ResourceUtils.formatString(R.string.pk_home_court_formant, battleRoomIn.getRoomName(),
                        String.valueOf(battleRoomIn.getLeftCampScore())));
        holder.setText(R.id.tv_away_game_content,
                ResourceUtils.formatString(R.string.pk_away_game_formant, battleRoomIn.getTargetRoomName(),
                        String.valueOf(battleRoomIn.getRightCampScore())));
        ImageView ivResult = holder.getView(R.id.iv_result);
        // A winStatus of 1 shows the win badge and -1 the fail badge. Any other value, such as 0,
        // removes the badge with GONE.
        if (battleRoomIn.getWinStatus() == -1 || battleRoomIn.getWinStatus() == 1) {
            ivResult.setVisibility(View.VISIBLE);
            ivResult.setImageResource(battleRoomIn.getWinStatus() == 1 ? R.drawable.iv_pk_win : R.drawable.iv_pk_fail);
        } else {
            ivResult.setVisibility(View.GONE);
        }

    }
}
