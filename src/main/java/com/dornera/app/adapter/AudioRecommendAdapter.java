/*
 * Binds audio recommendation rows: the cover, title, duration, play and like counts, and a
 * horizontal strip of category tag chips. The strip is built in code by bindCategoryTags, which
 * rebuilds it from the item's category list on every bind.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AudioCollectionEntity;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.util.ImageUtil;
import com.wangcheng.olive.R;

import app.util2.AudioUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDpUtil;

public class AudioRecommendAdapter extends BaseQuickAdapter<AudioItemEntity, BaseViewHolder> {

    public AudioRecommendAdapter() {
        super(R.layout.item_audio_recommend);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioItemEntity item) {
        // 加载封面图
        ImageLoader.loadAutoDefault(item.coverURL, helper.getView(R.id.iv_cover));

        // 标题
        helper.setText(io.rong.imkit.R.id.tv_title, item.title)
                // 时长
                .setText(R.id.tv_duration, AudioUtils.formatDuration(item.getDurationMillisValue()))
                // 播放量
                .setText(R.id.tv_play_count, ImageUtil.formatCount(item.getPlayCountValue()))
                // 点赞量
                .setText(R.id.tv_like_count, ImageUtil.formatCount(item.getLikeCountValue()));
        // The tag container is passed in with the item's category list. bindCategoryTags also
        // works on any LinearLayout passed to it.
        LinearLayout llContainer = helper.getView(R.id.ll_container);
        bindCategoryTags(llContainer, item.categorySimpleList);
    }

    public final void bindCategoryTags(LinearLayout container, List<AudioCollectionEntity.SubList> tags) {
        // Old chips are removed first because recycled rows still hold the tags of the previous
        // item.
        container.removeAllViews();
        // A null or empty list hides the container so that it takes no space. Any non-empty list
        // makes it visible.
        if (tags == null || tags.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        for (AudioCollectionEntity.SubList tag : tags) {
            // Tags with empty names are skipped. If every name is empty, the container is visible
            // but holds no chips.
            if (TextUtils.isEmpty(tag.getName())) {
                continue;
            }
            AppCompatTextView textView = new AppCompatTextView(getContext());
            // Each chip is 16dp tall, wraps its width, has a 4dp right gap and 7dp side padding,
            // and shows 10dp white text on the bg_white14_c4 background.
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    XDpUtil.dp2px(16));
            layoutParams.rightMargin = XDpUtil.dp2px(4);
            textView.setLayoutParams(layoutParams);
            textView.setPadding(XDpUtil.dp2px(7), 0, XDpUtil.dp2px(7), 0);
            textView.setGravity(Gravity.CENTER);
            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10);
            textView.setTextColor(ResourceUtils.getColor(R.color.txt_white));
            textView.setBackgroundResource(R.drawable.bg_white14_c4);
            textView.setText(tag.getName());
            container.addView(textView);
        }
    }
}
