/*
 * Binds feed entries into recommendation cards showing a cover, title, author and like count. For
 * one feed type the first image is fetched through Glide, and the cover's aspect ratio is set from
 * it on arrival. For another type the cover is forced square and filled from a stored cover or a
 * frame of the url. A tag on the cover view ties each late result to the entry bound at that
 * moment.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.FeedAlbumEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import app.config.GlideUtils;

import org.jetbrains.annotations.NotNull;

import x.lib.view.image.round.RoundedImageView;
import x.lib.viewtext.XTextViewUtil;

public class LineRecommendAdapter extends BaseQuickAdapter<FeedAlbumEntity, BaseViewHolder> {
    public LineRecommendAdapter() {
        super(R.layout.item_line_recommend);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FeedAlbumEntity item) {
        helper.setGone(R.id.item_line_player, item.getFeedType() != 30);
        // Marks which item the cover currently belongs to, so a late load for a recycled row is ignored.
        helper.getView(R.id.item_line_cover).setTag(R.id.item_line_cover, item);
        // The multi-image marker is hidden first and shown again only when an entry has more than
        // one image url.
        helper.setVisible(R.id.item_line_images, false);
        helper.setText(R.id.item_line_content, item.getFeedTitle() == null ? "" : item.getFeedTitle());
        helper.setGone(R.id.item_line_content, TextUtils.isEmpty(item.getFeedTitle()));
        ImageView avatarImage = helper.getView(R.id.item_line_avatar);
        ImageLoader.loadAutoWithOptions(item.getUserAvatar(), avatarImage, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        helper.setText(R.id.item_line_user, item.getUserName());
        // An empty or non-positive like count shows the zan label; a non-numeric value makes
        // Integer.parseInt throw.
        helper.setText(R.id.item_line_number, TextUtils.isEmpty(item.getThumbsUpNum()) || Integer.parseInt(item.getThumbsUpNum()) <= 0 ? ResourceUtils.getString(R.string.zan) : item.getThumbsUpNum());
        XTextViewUtil.setDrawable(getContext(), helper.getView(R.id.item_line_number), item.getHasThumbsUp() == 1 ? R.drawable.icon_line_like : R.drawable.icon_line_like_h, 0, null);
        if (item.getFeedType() == 20){
            String[] imgList = item.getUrl().split(",");
            helper.setVisible(R.id.item_line_images, imgList.length > 1);
            // Only the first url is loaded, into a target that is not tied to the view. Reusing
            // the row therefore does not cancel the load, which is why the tag is checked before
            // applying the result.
            GlideUtils.withContext(getContext()).load(imgList[0]).into(new SimpleTarget<Drawable>() {

                @Override
                public void onResourceReady(@NonNull @NotNull Drawable resource, @Nullable @org.jetbrains.annotations.Nullable Transition<? super Drawable> transition) {
                    RoundedImageView imageView = helper.getView(R.id.item_line_cover);
                    // Posting delays the work until after pending layout, so adjustCoverRatio can
                    // read the measured width.
                    imageView.post(() -> {
                        if (imageView.getTag(R.id.item_line_cover) == item) {
                            adjustCoverRatio(imageView, resource, helper);
                        }
                    });
                }
            });
        } else if (item.getFeedType() == 30){
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) helper.getView(R.id.item_line_cover).getLayoutParams();
            // "H,1:1" makes the height equal the width and overrides any ratio a previous image
            // entry left on this reused cover.
            params.dimensionRatio = "H,1:1";
            helper.getView(R.id.item_line_cover).setLayoutParams(params);
            if (!TextUtils.isEmpty(item.getFeedCover())){
                ImageLoader.loadAutoWithOptions(item.getFeedCover(), (ImageView) helper.getView(R.id.item_line_cover), ImageLoader.liveBgOptions());
            } else {
                ImageLoader.loadVideoFrame(item.getUrl(), (ImageView) helper.getView(R.id.item_line_cover), 1);
            }
        }
    }

    // Scales the cover height to the image's aspect ratio, capped at 1.5 times the width
    private void adjustCoverRatio(RoundedImageView imageView, Drawable resource, BaseViewHolder helper){
        // Example: a measured width of 300 and a 600x1200 image give ratio 0.5 and height 600,
        // capped to 450, so the ratio becomes "H,300:450"; a 600x400 image gives "H,300:200".
        int defaultRatio = (int) ((float) imageView.getMeasuredWidth() * 1.5f);
        float ratio = (float) imageView.getMeasuredWidth() * 1.0f / (float) resource.getMinimumWidth();
        int currentHeight = (int) (ratio * (float) resource.getMinimumHeight());
        ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) helper.getView(R.id.item_line_cover).getLayoutParams();
        params.dimensionRatio = "H," + imageView.getMeasuredWidth() + ":" + Math.min(currentHeight, defaultRatio);
        imageView.setLayoutParams(params);
        imageView.setImageDrawable(resource);
    }
}
