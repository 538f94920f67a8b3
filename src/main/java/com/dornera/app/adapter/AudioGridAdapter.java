/*
 * Binds one audio entry per grid cell using the item_audio_grid layout: the cover image, the
 * formatted play count, the duration formatted from milliseconds, and the title. The adapter keeps
 * no state, and each bind rewrites all four views, so a recycled cell never shows the previous
 * entry's values.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.util.ImageUtil;
import com.wangcheng.olive.R;

import app.util2.AudioUtils;
import app.util2.ImageLoader;

public class AudioGridAdapter extends BaseQuickAdapter<AudioItemEntity, BaseViewHolder> {

    public AudioGridAdapter() {
        super(R.layout.item_audio_grid);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioItemEntity item) {
        // 加载封面图
        ImageLoader.loadAutoDefault(item.coverURL, helper.getView(R.id.iv_img));

        // 播放量
        helper.setText(R.id.tv_play_count, ImageUtil.formatCount(item.getPlayCountValue()));

        // 时长
        helper.setText(R.id.tv_duration, AudioUtils.formatDuration(item.getDurationMillisValue()));

        // 标题
        helper.setText(io.rong.imkit.R.id.tv_title, item.title);
    }
}
