/*
 * Renders a user's video album in which an item with no feed id acts as the add-video tile. Other
 * items show a cover, a view count and a review label. The cover is the feed cover image when
 * there is one, otherwise a frame taken from the video URL.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FeedAlbumEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public class VideoAdapter extends BaseQuickAdapter<FeedAlbumEntity, BaseViewHolder> {

    public VideoAdapter(@Nullable List<FeedAlbumEntity> data) {
        super(R.layout.item_user_video, data);
    }

    @Override
    public void convert(BaseViewHolder holder, FeedAlbumEntity item) {
        // A null or empty feed id marks the add tile. Only the album background colour and the add
        // icon appear, because the count and the label are hidden below.
        if (TextUtils.isEmpty(item.getFeedId())) {
            holder.setImageResource(R.id.item_user_video_image, R.color.album_bg);
        } else {
            if (!TextUtils.isEmpty(item.getFeedCover()))
                ImageLoader.loadAutoWithOptions(item.getFeedCover(), (ImageView) holder.getView(R.id.item_user_video_image), ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
            else
                // no cover: show a frame of the video itself
                ImageLoader.loadVideoFrame(item.getUrl(), (ImageView) holder.getView(R.id.item_user_video_image), 1L);
        }
        // A null view count is written as "0", but the next line hides the count in that case and
        // on the add tile.
        holder.setText(R.id.item_user_video_watch, item.getViewCount() == null ? "0" : String.valueOf(item.getViewCount()));
        holder.setVisible(R.id.item_user_video_watch, item.getViewCount() != null && !TextUtils.isEmpty(item.getFeedId()));
        holder.setVisible(R.id.item_user_video_add, TextUtils.isEmpty(item.getFeedId()));
        // A refusal by robot or by manual review gives the rejected text and background. Every
        // other status gives the in-review text and background.
        holder.setText(R.id.item_user_video_label, ResourceUtils.getString((item.getFeedStatus() == Constants.FeedApplyStatus.REFUSE_ROBOT || item.getFeedStatus() == Constants.FeedApplyStatus.REFUSE_ARTIFICIAL) ? R.string.review_reject : R.string.in_review));
        holder.setBackgroundResource(R.id.item_user_video_label, (item.getFeedStatus() == Constants.FeedApplyStatus.REFUSE_ROBOT || item.getFeedStatus() == Constants.FeedApplyStatus.REFUSE_ARTIFICIAL) ? R.drawable.album_label_reject : R.drawable.album_label_review);
        // The label shows only for real feeds whose status is not passed. A passed feed shows no
        // label even though text was set above.
        holder.setVisible(R.id.item_user_video_label, !TextUtils.isEmpty(item.getFeedId()) && item.getFeedStatus() != Constants.FeedApplyStatus.PASSED);
    }
}
