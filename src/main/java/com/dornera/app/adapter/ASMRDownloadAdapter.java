/*
 * Binds download records to list rows. Each DownloadEntity carries a JSON string, which convert
 * parses into an AudioItemEntity for the cover, title, duration, play and like counts and category
 * tags, and then the raw entity goes to updateDownloadState for the progress control. The payload
 * overload of convert skips the full rebind and only refreshes that progress control when a
 * payload equal to "UPDATE_DOWNLOAD_TEXT" arrives, so callers can push progress changes to a row
 * without reloading its cover and tags. fillCategoryTags rebuilds the tag row from scratch on
 * every full bind.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.arialyy.aria.core.download.DownloadEntity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.AudioCollectionEntity;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.DownloadTextView;
import com.wangcheng.olive.R;

import app.util2.AudioUtils;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XLog;

public class ASMRDownloadAdapter extends BaseQuickAdapter<DownloadEntity, BaseViewHolder> {

    public ASMRDownloadAdapter() {
        super(R.layout.item_asmr_download);
    }

    /**
     * Clears the container first because a recycled row still holds tags from its previous item. A
     * null or empty list hides the container, while a list whose names are all empty leaves it
     * visible but with no children.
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
            // Each tag is a new text view made at bind time, 16dp tall with a 4dp right margin,
            // 7dp side padding and 10dip centered text; dp values are converted to pixels by
            // XDpUtil.
            androidx.appcompat.widget.AppCompatTextView tag = new androidx.appcompat.widget.AppCompatTextView(getContext());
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
    public void convert(@NonNull BaseViewHolder holder, DownloadEntity item) {
        // The item's string field holds the audio JSON. If parsing yields null, the method returns
        // before touching any view, so the row keeps whatever the recycled holder last showed.
        AudioItemEntity entity = XJSONUtils.fromJson(item.getStr(), AudioItemEntity.class);
        if (entity == null) {
            return;
        }
        ImageLoader.loadAutoDefault(entity.coverURL, holder.getView(R.id.iv_img));
        holder.setText(io.rong.imkit.R.id.tv_title, entity.title)
                .setText(R.id.tv_duration, AudioUtils.formatDuration(entity.getDurationMillisValue()))
                .setText(R.id.tv_play_count, ImageUtil.formatCount(entity.getPlayCountValue()))
                .setText(R.id.tv_like_count, ImageUtil.formatCount(entity.getLikeCountValue()));

        fillCategoryTags(holder.getView(R.id.ll_container), entity.categorySimpleList);
        updateDownloadState(holder, item);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, DownloadEntity item, @NonNull List<?> payloads) {
        // A null item is ignored. Payloads other than the exact string "UPDATE_DOWNLOAD_TEXT" are
        // skipped, and a duplicate of that payload just runs the same refresh again.
        if (item == null) {
            return;
        }
        for (Object payload : payloads) {
            if ("UPDATE_DOWNLOAD_TEXT".equals(payload)) {
                updateDownloadState(holder, item);
            }
        }
    }

    /**
     * Maps the entity's state code to one of the control's modes. The view is set visible before
     * the switch so that a row recycled from a state-1 item shows again.
     */
    public final void updateDownloadState(@NonNull BaseViewHolder holder, DownloadEntity entity) {
        DownloadTextView downloadTextView = holder.getView(R.id.download_text_view);
        downloadTextView.setVisibility(View.VISIBLE);
        switch (entity.getState()) {
            case 3: {
                XLog.e("等待状态");
                downloadTextView.downloadingQueueState();
                break;
            }
            case 2: {
                XLog.e("停止状态 percent = " + entity.getPercent());
                // Multiplying by 1.0F makes the division floating-point, so a percent of 45
                // becomes 0.45F instead of an integer quotient.
                downloadTextView.pauseState(entity.getPercent() * 1.0F / 100.0F);
                break;
            }
            // This is the only state that hides the view. Every other state shows it again.
            case 1: {
                XLog.e("完成状态");
                downloadTextView.setVisibility(View.GONE);
                break;
            }
            // States 0 and -1 use the same paused look as state 2, filled to the last reported
            // percent.
            case 0:
            case -1: {
                XLog.e("失败状态 percent = " + entity.getPercent());
                downloadTextView.pauseState(entity.getPercent() * 1.0F / 100.0F);
                break;
            }
            // States 4, 5 and 6 share the active progress display, scaled from 0–100 to 0–1 the
            // same way.
            case 4:
            case 5:
            case 6: {
                downloadTextView.downloading(entity.getPercent() * 1.0F / 100.0F);
                break;
            }
            // Any other state leaves the view's progress as it was last bound.
            default:
                break;
        }
    }
}
