/*
 * Lists local music entries in item_music rows, each showing the name, the singer and a toggle
 * button. The button's icon and its click action both depend on whether the entry's URL contains
 * "inList". A click becomes a call to the abstract updateMusicInList, and the subclass makes the
 * change and refreshes the row so the icon flips.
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

public abstract class MusicManagerAdapter extends BaseQuickAdapter<MusicLocalEntity, BaseViewHolder> {
    public MusicManagerAdapter(@Nullable List<MusicLocalEntity> data) {
        super(R.layout.item_music, data);
    }

    @Override
    public void convert(BaseViewHolder helper, MusicLocalEntity entity) {
        helper.setText(R.id.item_music_name, entity.getMusicName());
        helper.setText(R.id.item_music_content, ResourceUtils.getString(R.string.music_singer) + entity.getMusicSinger());
        // The listener is replaced on every bind, so a click always acts on the entity the row
        // shows now, not on one it showed before being recycled.
        helper.getView(R.id.item_music_download).setOnClickListener(v -> onDownloadClick(entity, helper, v));
        if (entity.getMusicUrl().contains("inList")) {
            helper.setImageResource(R.id.item_music_download, R.drawable.icon_less_manager);
        }else {
            helper.setImageResource(R.id.item_music_download, R.drawable.icon_plus_manger);
        }
    }

    private void onDownloadClick(MusicLocalEntity entity, BaseViewHolder holder,View view){
        // This is the same substring test as in convert, so the action matches the icon: a URL
        // containing "inList" asks for removal (isAdd false) and any other URL asks for addition.
        // The position is read at click time, so it is still right after rows above have moved.
        if (entity.getMusicUrl().contains("inList")){
            updateMusicInList(false,entity.getMusicUrl(),holder.getLayoutPosition());
        }else {
            updateMusicInList(true,entity.getMusicUrl(),holder.getLayoutPosition());
        }
    }

    public abstract void updateMusicInList(boolean isAdd, String ulr,int position);
}
