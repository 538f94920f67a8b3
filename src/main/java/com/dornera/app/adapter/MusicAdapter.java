/*
 * Lists downloadable music with a download button per row; subclasses implement onDownload.
 * convert chooses between a progress spinner, a downloaded marker and the download button from the
 * entity's loading and downloaded flags.
 */
package com.dornera.app.adapter;

import android.view.View;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.MusicEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

public abstract class MusicAdapter extends BaseQuickAdapter<MusicEntity, BaseViewHolder> {
    public MusicAdapter(@Nullable List<MusicEntity> data) {
        super(R.layout.item_music_manager, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicEntity item) {
        helper.setText(R.id.item_music_name, item.getMusicName());
        // The subtitle is the singer label, the singer, two spaces, the uploader's name, then the
        // up_data string.
        helper.setText(R.id.item_music_content, ResourceUtils.getString(R.string.music_singer) + item.getMusicSinger() + "  " + item.getUserName() + ResourceUtils.getString(R.string.up_data));
        // The listener is replaced on every bind and reads the holder's layout position only when
        // clicked, so the position matches the row's place at click time.
        helper.getView(R.id.item_music_download).setOnClickListener(v -> onDownloadClick(item, helper, v));
        if (item.isLoading()) {
            helper.setVisible(x.lib.R.id.progress_circular, true);
            helper.setVisible(R.id.item_music_downed, false);
            helper.setVisible(R.id.item_music_download, false);
        } else {
            helper.setVisible(x.lib.R.id.progress_circular, false);
            helper.setVisible(R.id.item_music_downed, item.isDowned());
            helper.setVisible(R.id.item_music_download, !item.isDowned());
        }
    }

    private void onDownloadClick(MusicEntity entity, BaseViewHolder holder, View v) {
        onDownload(entity, holder.getLayoutPosition());
    }

    public abstract void onDownload(MusicEntity entity, int position);
}
