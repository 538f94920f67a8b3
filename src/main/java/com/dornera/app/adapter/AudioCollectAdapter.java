/*
 * Binds collected audio rows with cover, duration, title, counts, a new flag and a row of category
 * tags. fillCategoryTags builds the tags as text views at bind time. It empties the container on
 * every bind, so a recycled row never keeps tags from a prior item.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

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

public class AudioCollectAdapter extends BaseQuickAdapter<AudioItemEntity, BaseViewHolder> {

    public AudioCollectAdapter() {
        super(R.layout.item_audio_collect);
    }

    /**
     * A null or empty list hides the container. Entries with empty names are skipped, so a list
     * made only of unnamed entries leaves the container visible but empty.
     */
    public final void fillCategoryTags(LinearLayout container, List<AudioCollectionEntity.SubList> categories) {
        container.removeAllViews();
        if (categories == null || categories.isEmpty()) {
            container.setVisibility(View.GONE);
            return;
        }
        container.setVisibility(View.VISIBLE);
        for (AudioCollectionEntity.SubList category : categories) {
            if (TextUtils.isEmpty(category.getName())) {
                continue;
            }
            androidx.appcompat.widget.AppCompatTextView tag = new androidx.appcompat.widget.AppCompatTextView(getContext());
            // Sizes are given in dp and converted to pixels. Each tag is 16dp tall with a 4dp gap
            // on its right, 7dp of side padding and 10dip centered white text.
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, XDpUtil.dp2px(16.0F));
            params.rightMargin = XDpUtil.dp2px(4.0F);
            tag.setLayoutParams(params);
            tag.setPadding(XDpUtil.dp2px(7.0F), 0, XDpUtil.dp2px(7.0F), 0);
            tag.setGravity(Gravity.CENTER);
            tag.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10.0F);
            tag.setTextColor(ResourceUtils.getColor(R.color.txt_white));
            tag.setBackgroundResource(R.drawable.bg_white14_c4);
            tag.setText(category.getName());
            container.addView(tag);
        }
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioItemEntity item) {
        ImageLoader.loadAutoDefault(item.coverURL, helper.getView(R.id.iv_img));
        helper.setText(R.id.tv_duration, AudioUtils.formatDuration(item.getDurationMillisValue()))
                .setText(io.rong.imkit.R.id.tv_title, item.title)
                .setText(R.id.tv_play_count, ImageUtil.formatCount(item.getPlayCountValue()))
                .setText(R.id.tv_like_count, ImageUtil.formatCount(item.getLikeCountValue()))
                .setGone(R.id.iv_new_flag, !item.isNew);

        // The tag row is rebuilt after the text fields, straight from the item's category list.
        // There is no JSON parsing step here, unlike in ASMRDownloadAdapter.
        fillCategoryTags(helper.getView(R.id.ll_container), item.categorySimpleList);
    }
}
