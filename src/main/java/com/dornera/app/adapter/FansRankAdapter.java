/*
 * Binds fan-ranking rows into item_fans_rank and passes focus-button taps to the subclass through
 * onFocusClick. Each row shows a two-digit rank number offset from its position, the avatar, name,
 * wealth-level badge and amount followed by Constants.COIN_NAME.
 */
package com.dornera.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RankEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XOnClickListener;

public abstract class FansRankAdapter extends BaseQuickAdapter<RankEntity, BaseViewHolder> {

    public FansRankAdapter(List<RankEntity> list) {
        super(R.layout.item_fans_rank, list);
    }

    @Override
    public void convert(BaseViewHolder holder, RankEntity item) {
        // The number is the layout position plus 3, so position 0 shows "03" after padding and
        // position 7 shows "10", which needs no pad.
        String no = String.valueOf(holder.getLayoutPosition() + 3);
        if (holder.getLayoutPosition() + 3 < 10) {
            no = "0" + no;
        }
        ImageLoader.loadAuto(item.getUserAvatar(), holder.getView(R.id.item_fans_rank_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_fans_rank_no, no);
        holder.setText(R.id.item_fans_rank_name, item.getUserName());
        holder.setBackgroundResource(R.id.item_fans_rank_level, ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));
        holder.setText(R.id.item_fans_rank_coin, item.getAmount() + Constants.COIN_NAME);
        holder.setVisible(R.id.item_fans_rank_focus, false);
        holder.getView(R.id.item_fans_rank_focus).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // The position is read when the click happens rather than captured at bind time,
                // so it follows the row if items move.
                onFocusClick(holder.getLayoutPosition(), item);
            }
        });
    }

    /**
     * 点击了关注
     */
    public abstract void onFocusClick(int position, RankEntity item);

}
