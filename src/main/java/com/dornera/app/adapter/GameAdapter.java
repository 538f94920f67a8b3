/*
 * Binds activity entries into item_game as a center-cropped icon loaded from the activity's icon
 * URL plus its name, for a list supplied at construction.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.ActivityEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

public class GameAdapter extends BaseQuickAdapter<ActivityEntity, BaseViewHolder> {
    public GameAdapter(List<ActivityEntity> list) {
        super(R.layout.item_game, list);
    }

    @Override
    public void convert(BaseViewHolder holder, ActivityEntity item) {
        ImageLoader.loadAutoWithOptions(item.getActivityIcon(), holder.getView(R.id.item_game_icon), ImageLoader.centerCropOptions());
        holder.setText(R.id.item_game_txt, item.getActivityName());
    }
}
