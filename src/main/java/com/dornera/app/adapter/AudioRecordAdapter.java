/*
 * Displays play history as date sections followed by audio rows in the item_audio_category layout.
 * Headers carry a date string in yyyyMMdd form, which is converted to milliseconds and then
 * formatted for display. Each row shows cover, title, author name, duration, play count and like
 * count.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.AudioRecordSectionEntity;
import com.dornera.app.util.ImageUtil;
import com.wangcheng.olive.R;

import app.util2.AudioUtils;
import app.util2.ImageLoader;

import x.lib.utils.XDateUtils;

/**
 * 播放记录 Adapter
 */
public class AudioRecordAdapter extends BaseSectionQuickAdapter<AudioRecordSectionEntity, BaseViewHolder> {

    public AudioRecordAdapter() {
        super(R.layout.item_audio_record_header, null);
        setNormalLayout(R.layout.item_audio_category);

    }

    /**
     * The header string is parsed with the pattern "yyyyMMdd" before it is reformatted, so headers
     * must use that form, for example "20240131".
     */
    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, @NonNull AudioRecordSectionEntity item) {
        // 时间
        helper.setText(R.id.tv_time, XDateUtils.formatDateStyle2(XDateUtils.formatDateToMillis(item.getHeader(), "yyyyMMdd")));
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioRecordSectionEntity item) {
        final AudioItemEntity data = item.getAudioItemEntity();
        // Rows without an audio entity are not touched at all. On a bound row the new-flag icon is
        // always hidden, and a missing user name becomes an empty string.
        if (data != null) {
            // 加载封面图
            ImageLoader.loadAutoDefault(data.coverURL, helper.getView(R.id.iv_img));

            // 是否是最新
            helper.setGone(R.id.iv_new_flag, true);

            // 标题
            helper.setText(io.rong.imkit.R.id.tv_title, data.title);

            // 用户名
            helper.setText(R.id.tv_author_name, TextUtils.isEmpty(data.userName) ? "" : data.userName);

            // 时长
            helper.setText(R.id.tv_duration, AudioUtils.formatDuration(data.getDurationMillisValue()));

            // 播放量
            helper.setText(R.id.tv_play_count, ImageUtil.formatCount(data.getPlayCountValue()));

            // 点赞量
            helper.setText(R.id.tv_like_count, ImageUtil.formatCount(data.getLikeCountValue()));
        }
    }
}
