/*
 * Binds suggested rooms to cards showing a cover, title, category and an optional score badge. The
 * room's sex value picks a blue or red theme for the category text and the card background.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoomSuggestEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

/**
 * 描述：首页-心动房间列表
 */
public class HomeHeartAdapter extends BaseQuickAdapter<RoomSuggestEntity, BaseViewHolder> {

    public HomeHeartAdapter() {
        super(R.layout.item_home_heart);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RoomSuggestEntity item) {
        ImageLoader.loadAutoWithOptions(item.getRoomCover(), holder.getView(R.id.item_home_heart_cover), ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        holder.setText(R.id.item_home_heart_name, item.getTitle());
        holder.setText(R.id.item_home_heart_category, item.getCategoryName());
        // A sex value of 1 gives the blue text and the _b background; any other value gives the
        // red text and the _r background.
        holder.setTextColorRes(R.id.item_home_heart_category,item.getSex() == 1 ? R.color.txt_blue : R.color.txt_red);
        holder.setBackgroundResource(R.id.cl_content, item.getSex() ==1 ? R.drawable.bg_home_heart_b : R.drawable.bg_home_heart_r);
        int score = item.getScore();
        // A score of zero or below hides the badge entirely. A score of 85, for example, shows the
        // badge with "85分".
        if (score <= 0 ){
            holder.setGone(R.id.fl_score, true);
        } else {
            holder.setGone(R.id.fl_score, false)
                    .setText(R.id.tv_score, score+"分");
        }
    }
}
