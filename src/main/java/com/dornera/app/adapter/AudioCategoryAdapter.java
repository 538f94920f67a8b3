/*
 * Binds audio rows in a category list: cover, formatted duration, title, play and like counts,
 * author name and a new-item flag. Counts and duration are formatted by the same helpers the
 * collect and download adapters use.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.util.ImageUtil;
import com.wangcheng.olive.R;

import app.util2.AudioUtils;
import app.util2.ImageLoader;

public class AudioCategoryAdapter extends BaseQuickAdapter<AudioItemEntity, BaseViewHolder> {

    public AudioCategoryAdapter() {
        super(R.layout.item_audio_category);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioItemEntity item) {
        ImageLoader.loadAutoDefault(item.coverURL, helper.getView(R.id.iv_img));
        // The new flag is gone unless isNew is set, and a null or empty author name is shown as an
        // empty string.
        helper.setText(R.id.tv_duration, AudioUtils.formatDuration(item.getDurationMillisValue()))
                .setText(io.rong.imkit.R.id.tv_title, item.title)
                .setGone(R.id.iv_new_flag, !item.isNew)
                .setText(R.id.tv_play_count, ImageUtil.formatCount(item.getPlayCountValue()))
                .setText(R.id.tv_like_count, ImageUtil.formatCount(item.getLikeCountValue()))
                .setText(R.id.tv_author_name, TextUtils.isEmpty(item.userName) ? "" : item.userName);
    }
}
