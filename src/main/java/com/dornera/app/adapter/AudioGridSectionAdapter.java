/*
 * Drives a sectioned audio grid whose rows are of three kinds: category headers (a title image),
 * audio cells, and one optional banner carousel row (item type 213). The span lookup makes headers
 * and banners fill a whole row and audio cells take a single span. convert chooses the audio or
 * banner binding from whichever payload the section entity carries. Banner clicks route through
 * pagerHelper, which is created only when the adapter attaches to a RecyclerView. The host starts
 * and stops the carousel through startBannerAutoPlay and stopBannerAutoPlay, which both look for
 * the first row that has banners.
 */
package com.dornera.app.adapter;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseSectionQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.activity.MainActivity;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.entity.AudioCategoryEntity;
import com.dornera.app.entity.AudioCategorySectionEntity;
import com.dornera.app.entity.AudioItemEntity;
import com.dornera.app.entity.BannerEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.helper.PagerHelper;
import com.dornera.app.util.ImageUtil;
import com.dornera.app.widget.banner.ImageHolderView;
import com.wangcheng.olive.R;

import app.util2.AudioUtils;
import app.util2.ImageLoader;

import analytics.Analytics;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;

import java.util.List;

import x.lib.utils.XDpUtil;
import x.lib.utils.XStringUtils;

public class AudioGridSectionAdapter extends BaseSectionQuickAdapter<AudioCategorySectionEntity, BaseViewHolder> {

    /**
     * Created in onAttachedToRecyclerView, so it stays null until the adapter is attached; the
     * banner click branch that falls back to dispatchPage depends on this.
     */
    public PagerHelper pagerHelper;

    public AudioGridSectionAdapter() {
        super(R.layout.item_audio_grid_header, null);
        setNormalLayout(R.layout.item_audio_grid);

        // Registers the banner carousel layout under view type 213, alongside the header and
        // normal layouts set above.
        addItemType(213, R.layout.item_home_recommend_banners);
        // Span sizes come from the entity at the position rather than from viewType. With three
        // spans per row, one header followed by four audio cells gives the header a full row, then
        // three cells, then one cell on the next row.
        setGridSpanSizeLookup((gridLayoutManager, viewType, position) -> getSpanSize(gridLayoutManager, viewType, position));
    }

    /**
     * Returns 3 for headers and banner rows, 1 for audio cells, and 0 when getItem yields null.
     */
    private int getSpanSize(GridLayoutManager gridLayoutManager, int viewType, int position) {
        AudioCategorySectionEntity entity = getItem(position);
        if (entity == null) {
            return 0;
        }
        if (entity.isHeader()) {
            return 3;
        } else if (entity.getHomeRecommendBanners() != null) {
            return 3;
        } else {
            return 1;
        }
    }

    @Override
    public void convertHeader(@NonNull BaseViewHolder helper, @NonNull AudioCategorySectionEntity item) {
        AudioCategoryEntity data = item.getAudioCategoryEntity();
        if (data == null) {
            return;
        }
        // The row is hidden before the image loads. A recycled header therefore shows nothing
        // until the new bitmap arrives, and it stays hidden when the URL is empty or the load
        // fails.
        helper.itemView.setVisibility(View.GONE);
        String url = data.getDesImageURL();
        if (TextUtils.isEmpty(url)) {
            return;
        }
        AppCompatImageView imageView = helper.getView(R.id.iv_img);
        // The bitmap is loaded rather than bound directly, so its real width and height can size
        // the ImageView before it is shown.
        ImageLoader.loadBitmapInto(getContext(), url, new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                // Visibility, layout params and the bitmap are applied inside a post on the
                // ImageView, so the changes run on that view's message queue.
                imageView.post(() -> {
                    helper.itemView.setVisibility(View.VISIBLE);
                    // 1. 设置标题图标
                    int targetHeightPx = XDpUtil.dp2px(48);
                    // Keeps the bitmap's aspect ratio at a fixed 48dp height. For example, a
                    // 300×100 bitmap with a target height of 144px gets a width of 300/100×144 =
                    // 432px.
                    int targetWidthPx = (int) (resource.getWidth() * 1.0f / resource.getHeight() * targetHeightPx);
                    ViewGroup.LayoutParams params = imageView.getLayoutParams();
                    params.width = targetWidthPx;
                    params.height = targetHeightPx;
                    imageView.setLayoutParams(params);
                    imageView.setImageBitmap(resource);
                });
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                helper.itemView.setVisibility(View.GONE);
            }
        });

    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, AudioCategorySectionEntity item) {
        final AudioItemEntity data = item.getAudioItemEntity();
        final List<BannerEntity> banners = item.getHomeRecommendBanners();
        if (data != null) {
            // 加载封面图
            ImageLoader.loadAutoDefault(data.coverURL, helper.getView(R.id.iv_img));

            // 时长
            helper.setText(R.id.tv_duration, AudioUtils.formatDuration(data.getDurationMillisValue()));

            // 播放量
            helper.setText(R.id.tv_play_count, ImageUtil.formatCount(data.getPlayCountValue()));

            // 标题
            helper.setText(io.rong.imkit.R.id.tv_title, data.title);
        } else if (banners != null) {
            // This branch runs only for rows that have no audio item but do have a banner list.
            // setPages is called on every bind, so a recycled holder gets the current list and
            // click listener.
            ConvenientBanner convenientBanner = helper.getView(R.id.room_list_banner);
            // Looping is enabled only when there are at least two pages. A single banner does not
            // cycle.
            if (banners.size() > 1) {
                convenientBanner.setCanLoop(true);
            } else {
                convenientBanner.setCanLoop(false);
            }
            convenientBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
                @Override
                public ImageHolderView createHolder() {
                    return new ImageHolderView();
                }
            }, banners).setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    if (banners.size() < position) {
                        return;
                    }
                    BannerEntity bannerInfo = banners.get(position);
                    // The analytics event is sent after the bounds check and before the action
                    // switch, so it is recorded even for actions the switch ignores.
                    Analytics.onEvent("home_recommend_banner_click");
                    switch (bannerInfo.getBannerAction()) {
                        // The web action opens WebViewActivity with the banner URL in the "url"
                        // extra. It does nothing when that URL is empty.
                        case Constants.BannerAction.ACTION_H5: {
                            if (XStringUtils.isEmpty(bannerInfo.getBannerUrl())) {
                                return;
                            }
                            Intent intent = new Intent();
                            intent.setClass(getContext(), WebViewActivity.class);
                            intent.putExtra("url", bannerInfo.getBannerUrl());
                            getContext().startActivity(intent);
                            break;
                        }

                        // Action 201 prefers the external id: the context is cast to MainActivity
                        // and refreshHeadline is called, so this path requires the adapter's
                        // context to be a MainActivity. With no id, the banner URL is handed to
                        // pagerHelper instead.
                        case 201: {
                            if (!TextUtils.isEmpty(bannerInfo.getBannerExtId())) {
                                ((MainActivity) getContext()).refreshHeadline(
                                        bannerInfo.getBannerExtId(),
                                        null);
                            } else {
                                pagerHelper.dispatchPage(bannerInfo.getBannerUrl());
                            }
                            break;
                        }
                        default: {
                            break;
                        }
                    }

                }
            });
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // getContext() is called here because the attached RecyclerView supplies the context.
        pagerHelper = new PagerHelper(getContext());
    }

    /**
     * Scans the data for the first row whose banner list is non-empty. If that row has no bound
     * view, getViewByPosition returns null and nothing starts.
     */
    public void startBannerAutoPlay() {
        int targetPosition = -1;
        for (int position = 0; position < getData().size(); position++) {
            final AudioCategorySectionEntity data = getData().get(position);
            if (data.getHomeRecommendBanners() != null
                    && !data.getHomeRecommendBanners().isEmpty()) {
                targetPosition = position;
                break;
            }
        }
        if (targetPosition >= 0) {
            ConvenientBanner convenientBanner = (ConvenientBanner)getViewByPosition(targetPosition, R.id.room_list_banner);
            if (convenientBanner != null) {
                // Turns the carousel to the next page every 3000 ms.
                convenientBanner.startTurning(3000L);
            }
        }
    }

    /**
     * Uses the same first-banner-row search as startBannerAutoPlay so that it stops the same
     * carousel that was started.
     */
    public void stopBannerAutoPlay() {
        int targetPosition = -1;
        for (int position = 0; position < getData().size(); position++) {
            final AudioCategorySectionEntity data = getData().get(position);
            if (data.getHomeRecommendBanners() != null
                    && !data.getHomeRecommendBanners().isEmpty()) {
                targetPosition = position;
                break;
            }
        }
        if (targetPosition >= 0) {
            ConvenientBanner convenientBanner = (ConvenientBanner)getViewByPosition(targetPosition, R.id.room_list_banner);
            if (convenientBanner != null) {
                convenientBanner.stopTurning();
            }
        }
    }
}
