/*
 * Binds recommended-room entries to cards whose background and tag drawables depend on the sex
 * field. Sex 1 takes the "_b" drawables and every other value takes the "_r" ones. The cover loads
 * through ImageLoader with a centre-crop default cover as its placeholder resource.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoomSuggestEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class RecommendAdapter extends BaseQuickAdapter<RoomSuggestEntity, BaseViewHolder> {

    public RecommendAdapter() {
        super(R.layout.item_recommend_room);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RoomSuggestEntity item) {
        helper.setBackgroundResource(R.id.item_recommend_background,
                item.getSex() == 1 ? R.drawable.room_recommend_light_b : R.drawable.room_recommend_light_r);
        // The category tag is removed from layout when the name is null or empty, so cards without
        // a category show no empty tag.
        helper.setGone(R.id.item_recommend_tag, TextUtils.isEmpty(item.getCategoryName()));
        helper.setText(R.id.item_recommend_tag, item.getCategoryName());
        helper.setBackgroundResource(R.id.item_recommend_tag,
                item.getSex() == 1 ? R.drawable.live_tag_b : R.drawable.live_tag_r);
        // Concatenating with "" makes sure the loader receives a String reference even when
        // getRoomCover returns null.
        ImageLoader.loadAutoWithOptions("" + item.getRoomCover(), (ImageView) helper.getView(R.id.item_recommend_avatar), ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        helper.setText(R.id.item_recommend_name,item.getTitle());
    }
}
