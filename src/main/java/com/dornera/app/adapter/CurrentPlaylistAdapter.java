/*
 * Binds the current playlist with drag-to-reorder support from DraggableModule. The row matching
 * currentItem gets the highlight colour on title and duration. editMode swaps which of the delete
 * icon and drag handle is shown. Neither setCurrentItem nor editMode refreshes rows, so the caller
 * must notify the adapter for changes to show.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.module.DraggableModule;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AudioItemEntity;
import com.wangcheng.olive.R;

import app.util2.AudioUtils;

public class CurrentPlaylistAdapter extends BaseQuickAdapter<AudioItemEntity, BaseViewHolder> implements DraggableModule {
    public AudioItemEntity currentItem = null;
    public boolean editMode;

    public CurrentPlaylistAdapter() {
        super(R.layout.item_current_playlist);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioItemEntity item) {
        // The match uses AudioItemEntity.equals, so its equality rules decide which row is
        // highlighted.
        int color = item.equals(currentItem) ? R.color.txt_ffe7 : R.color.txt_white_70;
        // " - userName" is appended only when userName is non-empty.
        String title = TextUtils.isEmpty(item.userName) ? item.title : item.title + " - " + item.userName;
        // In edit mode the delete icon is gone and the drag handle shows; outside edit mode the
        // reverse.
        helper.setGone(R.id.iv_delete, editMode)
                .setGone(R.id.iv_drag_sort, !editMode)
                .setTextColorRes(io.rong.imkit.R.id.tv_title, color)
                .setTextColorRes(R.id.tv_duration, color)
                .setText(io.rong.imkit.R.id.tv_title, title)
                .setText(R.id.tv_duration, AudioUtils.formatDuration(item.getDurationMillisValue()));
    }

    public void setCurrentItem(AudioItemEntity currentItem) {
        this.currentItem = currentItem;
    }
}
