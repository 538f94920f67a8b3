/*
 * Lists locally stored music with a delete button per row. Subclasses implement onDelete, which
 * receives the entry's music URL rather than its position.
 */
package com.dornera.app.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.MusicLocalEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

public abstract class MusicDeteleAdapter extends BaseQuickAdapter<MusicLocalEntity, BaseViewHolder> {
    public MusicDeteleAdapter(@Nullable List<MusicLocalEntity> data) {
        super(R.layout.item_music_detele, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicLocalEntity item) {
        helper.setText(R.id.item_music_name, item.getMusicName());
        helper.setText(R.id.item_music_content, ResourceUtils.getString(R.string.music_singer) + item.getMusicSinger());
        // The delete action is wired to the item_music_download view. The listener is reset on
        // each bind, so it always refers to the row's current entity.
        helper.getView(R.id.item_music_download).setOnClickListener(v -> onDeleteClick(item, v));
    }

    private void onDeleteClick(MusicLocalEntity entity, View v) {
        onDelete(entity.getMusicUrl());
    }

    public abstract void onDelete(String musicUrl);
}
