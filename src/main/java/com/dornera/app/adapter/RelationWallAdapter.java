/*
 * Renders relation-wall rows that pair two users with a cost value and a relation name.
 * isRankWinner == 1 switches a row between a full-width champion layout and an inset regular card.
 * Each bind rewrites every margin it touches in both cases, so a recycled view never keeps the
 * other layout's margins.
 */
package com.dornera.app.adapter;

import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RelatinoEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XNumUtils;

public class RelationWallAdapter extends BaseQuickAdapter<RelatinoEntity, BaseViewHolder> {
    public RelationWallAdapter() {
        super(R.layout.item_relation_wall);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, RelatinoEntity item) {
        RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) helper.itemView.getLayoutParams();
        // Regular rows are inset 12dp on each side, while champion rows span the full width.
        lp.leftMargin = item.getIsRankWinner() == 1 ? 0 : XDpUtil.dp2px(12);
        lp.rightMargin = item.getIsRankWinner() == 1 ? 0 : XDpUtil.dp2px(12);
        helper.itemView.setLayoutParams(lp);
        helper.itemView.setBackgroundResource(item.getIsRankWinner() == 1 ? R.drawable.bg_wall_champion : R.drawable.bg_wall_item);

        // The avatar params are cast to ConstraintLayout.LayoutParams, so these views must sit
        // directly inside a ConstraintLayout or the cast fails at bind time.
        ViewGroup.MarginLayoutParams lpStart = (ConstraintLayout.LayoutParams) helper.getView(R.id.iv_start_avatar).getLayoutParams();
        lpStart.topMargin = item.getIsRankWinner() == 1 ? 0 : XDpUtil.dp2px(20);
        helper.getView(R.id.iv_start_avatar).setLayoutParams(lpStart);

        ViewGroup.MarginLayoutParams lpEnd = (ConstraintLayout.LayoutParams) helper.getView(R.id.iv_end_avatar).getLayoutParams();
        lpEnd.topMargin = item.getIsRankWinner() == 1 ? 0 : XDpUtil.dp2px(20);
        helper.getView(R.id.iv_end_avatar).setLayoutParams(lpEnd);

        ViewGroup.MarginLayoutParams lpTop = (ConstraintLayout.LayoutParams) helper.getView(R.id.iv_top_tag).getLayoutParams();

        // The top tag sits 7dp down on a champion row and 5dp down otherwise.
        lpTop.topMargin = XDpUtil.dp2px(item.getIsRankWinner() == 1 ?7 :5);
        helper.getView(R.id.iv_top_tag).setLayoutParams(lpTop);

        helper.setText(R.id.tv_start_name, item.getUserName());
        ImageLoader.loadAutoTransparent(item.getUserAvatar(), (ImageView) helper.getView(R.id.iv_start_avatar));

        helper.setText(R.id.tv_end_name, item.getTargetUserName());
        ImageLoader.loadAutoTransparent(item.getTargetUserAvatar(), (ImageView) helper.getView(R.id.iv_end_avatar));

        // Regular rows put "+" in front of the formatted cost, and champion rows show it without a
        // sign.
        helper.setText(R.id.tv_relation_num, item.getIsRankWinner() == 1 ? XNumUtils.getThousandUnitsFormat(item.getCostValue()) : "+" + XNumUtils.getThousandUnitsFormat(item.getCostValue()));

        helper.setText(R.id.tv_relation, item.getWatchName());

        // The bottom tip is shown only for non-champion rows that have a creation time. It is
        // hidden for champion rows and for rows without a time.
        if (item.getCreateTime() != null && item.getIsRankWinner() != 1) {
            helper.setVisible(R.id.tv_bottom_tips, true);
            // createBy equal to 20000 picks relation_format and any other creator picks
            // relation_format_second. Both formats get the relative time and the relation name.
            // createBy must be non-null here because intValue() is called on it.
            helper.setText(R.id.tv_bottom_tips, getContext().getString((item.getCreateBy().intValue() == 20000) ? R.string.relation_format : R.string.relation_format_second, XDateUtils.natureTime(item.getCreateTime(), getContext()), item.getWatchName()));
        } else {
            helper.setVisible(R.id.tv_bottom_tips, false);
        }
    }
}
