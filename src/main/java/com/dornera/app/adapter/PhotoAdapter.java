/*
 * Binds picked photos into a grid in which an entry with an empty path acts as the add slot. That
 * slot shows the add icon and a solid placeholder colour, with the delete button hidden. Entries
 * with a path load their image and show delete. A delete tap calls removePhoto with the photo and
 * the row's current layout position.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public abstract class PhotoAdapter extends BaseQuickAdapter<Photo, BaseViewHolder> {

    /**删除照片*/
    public abstract void removePhoto(Photo photo, int pos);

    public PhotoAdapter(List<Photo> data) {
        super(R.layout.item_photo, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, Photo photo) {
        // TextUtils.isEmpty is true for both null and empty paths, so either one marks the add
        // slot.
        if (TextUtils.isEmpty(photo.path)){
            holder.setVisible(R.id.iv_delete,false);
            holder.setVisible(R.id.iv_add,true);
            ((ImageView)holder.getView(R.id.iv_photo)).setImageResource(R.color.background_photo);
        }else {
            holder.setVisible(R.id.iv_delete,true);
            holder.setVisible(R.id.iv_add,false);
            ImageLoader.loadAutoDefault(photo.path,(ImageView) holder.getView(R.id.iv_photo));
        }
        // The listener is set even on the add slot, where the delete view is hidden and so cannot
        // be tapped.
        holder.getView(R.id.iv_delete).setOnClickListener(v -> onDeleteClick(photo, holder, v));
    }

    private void onDeleteClick(Photo photo, BaseViewHolder holder, View view) {
        // The position is read at tap time, so it still matches after earlier photos were removed
        // and rows shifted.
        removePhoto(photo, holder.getLayoutPosition());
    }
}
