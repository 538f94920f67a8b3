/*
 * Shows visitors by reusing the recommended-room row layout. Each row hides the tag, shows the
 * content line, and tints the background by sex. The content line states how many times the user
 * visited.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.VisitorEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

public class HomeVisitorAdapter extends BaseQuickAdapter<VisitorEntity, BaseViewHolder> {
    public HomeVisitorAdapter() {
        super(R.layout.item_recommend_room);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, VisitorEntity item) {
        // The tag view is hidden and the content view is shown on every bind. A recycled row
        // therefore always ends up in the same state whatever its previous item set.
        holder.setGone(R.id.item_recommend_tag, true);
        holder.setGone(R.id.item_recommend_content, false);
        holder.setBackgroundResource(R.id.item_recommend_background, item.getUserSex()==1 ? R.drawable.room_recommend_light_b : R.drawable.room_recommend_light_r);
        ImageLoader.loadAuto(item.getUserAvatar(), holder.getView(R.id.item_recommend_avatar), ImageLoader.avatarOptions(item.getUserSex()));
        holder.setText(R.id.item_recommend_name, item.getUserName());
        // The visit count is turned into a string first, because it fills the visitor_times format
        // through String.format.
        holder.setText(R.id.item_recommend_content,  String.format(ResourceUtils.getString(R.string.visitor_times),String.valueOf(item.getHisTimes())));
    }
}
