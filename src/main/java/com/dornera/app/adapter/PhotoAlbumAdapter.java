/*
 * Binds album entries into a grid of images loaded from each entry's address. ImageLoader's
 * center-crop options are built with the default live cover drawable.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.FeedAlbumEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class PhotoAlbumAdapter extends BaseQuickAdapter<FeedAlbumEntity, BaseViewHolder> {

    public PhotoAlbumAdapter() {
        super(R.layout.item_photo_album);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, FeedAlbumEntity file) {
        ImageLoader.loadAutoWithOptions(file.getUrl(),holder.getView(R.id.iv), ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
    }
}
