/*
 * Lists local music in a dialog, marks the playing entry, and forwards close clicks to a
 * subclass's onClose with the row position and entity.
 */
package com.dornera.app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.MusicLocalEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

public abstract class MusicDialogAdapter extends BaseQuickAdapter<MusicLocalEntity, BaseViewHolder> {
    public MusicDialogAdapter(@Nullable List<MusicLocalEntity> data) {
        super(R.layout.item_music_dialog, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicLocalEntity item) {
        helper.setText(R.id.item_music_name, item.getMusicName());
        helper.setText(R.id.item_music_content, ResourceUtils.getString(R.string.music_singer) + item.getMusicSinger());

        // The playing indicator is gone, not merely hidden, for every entry whose play flag is
        // false.
        helper.setGone(R.id.item_music_iv,!item.isPlay());
        // The position is read when the view is clicked, not when the row is bound.
        helper.getView(R.id.item_music_download).setOnClickListener(v -> onClose(helper.getLayoutPosition(), item));
    }

    public abstract void onClose(int position, MusicLocalEntity entity);

}
