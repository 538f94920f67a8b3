/*
 * Binds album tiles, where an item with an empty feed id serves as an add slot: it shows a solid
 * colour and the add marker in place of a cover, view count or status label. Items with a feed id
 * load their cover with a default drawable as fallback. They show the view count when it is
 * non-null and a review label unless the feed status is PASSED.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FeedAlbumEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public class AlbumAdapter extends BaseQuickAdapter<FeedAlbumEntity, BaseViewHolder> {

    public AlbumAdapter(@Nullable List<FeedAlbumEntity> data) {
        super(R.layout.item_user_album, data);
    }

    @Override
    public void convert(BaseViewHolder holder, FeedAlbumEntity item) {
        if (TextUtils.isEmpty(item.getFeedId())) {
            holder.setImageResource(R.id.item_user_album_image, R.color.album_bg);
        } else {
            ImageLoader.loadAutoWithOptions(item.getUrl(),
                    holder.getView(R.id.item_user_album_image),
                    ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        }
        // A null view count is written as "0", but the next call hides the count in that case, and
        // it also hides the count on the add slot.
        holder.setText(R.id.item_user_album_watch,
                item.getViewCount() == null ? "0" : String.valueOf(item.getViewCount()));
        holder.setVisible(R.id.item_user_album_watch,
                item.getViewCount() != null && !TextUtils.isEmpty(item.getFeedId()));
        holder.setVisible(R.id.item_user_album_add, TextUtils.isEmpty(item.getFeedId()));

        // Either refusal status picks the rejected text and background. Every other status, PASSED
        // included, picks the in-review pair, and the visibility call below then hides the label
        // for PASSED and for the add slot.
        holder.setText(R.id.item_user_album_label,
                ResourceUtils.getString(item.getFeedStatus() == Constants.FeedApplyStatus.REFUSE_ROBOT || item.getFeedStatus() == Constants.FeedApplyStatus.REFUSE_ARTIFICIAL ?
                        R.string.review_reject : R.string.in_review));
        holder.setBackgroundResource(R.id.item_user_album_label,
                item.getFeedStatus() == Constants.FeedApplyStatus.REFUSE_ROBOT || item.getFeedStatus() == Constants.FeedApplyStatus.REFUSE_ARTIFICIAL ?
                        R.drawable.album_label_reject : R.drawable.album_label_review);
        holder.setVisible(R.id.item_user_album_label,
                !TextUtils.isEmpty(item.getFeedId()) && item.getFeedStatus() != Constants.FeedApplyStatus.PASSED);
    }
}
