/*
 * Lists played audio items, each with a title line and a formatted duration. The item equal to
 * selectedItem is drawn in the highlight colour and every other item in the dimmed colour.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AudioItemEntity;
import com.wangcheng.olive.R;

import app.util2.AudioUtils;

public class HistoryPlaylistAdapter extends BaseQuickAdapter<AudioItemEntity, BaseViewHolder> {
    public AudioItemEntity selectedItem = null;

    public HistoryPlaylistAdapter() {
        super(R.layout.item_history_playlist);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, AudioItemEntity item) {
        // Matching uses equals, so it depends on how AudioItemEntity defines equality. A null
        // selectedItem matches no row.
        int txtColor = item.equals(selectedItem) ? R.color.txt_ffe7 : R.color.txt_white_70;
        // TextUtils.isEmpty treats null as empty. A title "Intro" with userName "host1" shows
        // "Intro - host1", and with no userName it shows just "Intro".
        String title = TextUtils.isEmpty(item.userName) ?
                item.title : item.title + " - " + item.userName;
        holder.setTextColorRes(io.rong.imkit.R.id.tv_title, txtColor)
                .setTextColorRes(R.id.tv_duration, txtColor)
                .setText(io.rong.imkit.R.id.tv_title, title)
                .setText(R.id.tv_duration, AudioUtils.formatDuration(item.getDurationMillisValue()));
    }

    /**
     * This only stores the item. Rows are not redrawn until the caller notifies the adapter.
     */
    public void setSelectedItem(AudioItemEntity selectedItem) {
        this.selectedItem = selectedItem;
    }
}
