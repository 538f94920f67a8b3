/*
 * Fills one emoji grid cell with the emoji's image, center-cropped, and its name below. The
 * constructor list becomes the adapter's initial data, which EmojiPagerAdapter then replaces with
 * one page's slice.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.EmojiEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

public class EmojiAdapter extends BaseQuickAdapter<EmojiEntity, BaseViewHolder> {

    public EmojiAdapter(List<EmojiEntity> list) {
        super(R.layout.item_emoji, list);
    }

    @Override
    public void convert(BaseViewHolder baseViewHolder, EmojiEntity emojiEntity) {
        ImageLoader.loadAutoWithOptions(emojiEntity.getExpIcon(), (ImageView) baseViewHolder.getView(R.id.item_emoji_icon), ImageLoader.centerCropOptions());
        baseViewHolder.setText(R.id.item_emoji_txt, emojiEntity.getExpName());
    }
}
