/*
 * Binds feed entries into RecyclerView rows in a home or a regular style, which is fixed when the
 * adapter is built. Each row shows author details, badges, text with clickable links, like and
 * gift counters, and either an image grid or a single cover. Each entry's user id is compared with
 * the signed-in user's id, read once in the constructor, to decide which controls appear.
 * onAttachedToRecyclerView sets the width that four-image grids use. Taps on any image go to the
 * abstract onFeedClick.
 */
package com.dornera.app.adapter;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.ctetin.expandabletextviewlibrary.ExpandableTextView;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.github.penfeizhou.animation.webp.WebPDrawable;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.Arrays;
import java.util.List;

import app.config.GlideUtils;

import org.jetbrains.annotations.NotNull;

import com.ctetin.expandabletextviewlibrary.model.LinkType;

import x.lib.utils.XAppUtils;
import x.lib.utils.XDateUtils;
import x.lib.utils.XDpUtil;
import x.lib.utils.XLog;
import x.lib.view.recycler.CustomGridLayoutManager;
import x.lib.viewtext.XTextViewUtil;

public abstract class LineAdapter extends BaseQuickAdapter<FeedAlbumEntity, BaseViewHolder> {

    /**
     * Set only in the constructor, from the local user store, so a later change of account is not
     * picked up here.
     */
    public String currentUserId;
    /**
     * Selects the row layout and the home variants of the option, like and gift icons; the second
     * live badge is only bound when this is false.
     */
    public boolean homeStyle;
    /**
     * Pixel width for grids of exactly four images; it stays 0 until the adapter is attached to a
     * RecyclerView.
     */
    public int imageWidth;

    public LineAdapter(boolean home) {
        super(home ? R.layout.item_line_home : R.layout.item_line);
        homeStyle = home;
        currentUserId = GreenDaoManager.getInstance().getUserDao().getUserId();
    }

    private void openLink(LinkType linkType, String content, String selfContent) {
        if (linkType == LinkType.LINK_TYPE){
            /*点击的内容为网页时*/
            if (!content.startsWith("https://") && !content.startsWith("http://")){
                content = "http://" + content;
            }
            Intent action = new Intent();
            action.setAction("android.intent.action.VIEW");// 设置动作
            // getContext() need not be an Activity, and starting an activity from a non-Activity
            // context requires FLAG_ACTIVITY_NEW_TASK.
            action.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Uri contentUrl = Uri.parse(content);
            action.setData(contentUrl);// 设置数据
            getContext().startActivity(action);// 启动activity显示
        }
    }

    /**
     * The single cover has no index, so photo position 0 is passed; the row position is read at
     * tap time, so it reflects moves since binding.
     */
    private void onImageClick(BaseViewHolder holder, FeedAlbumEntity data, View view) {
        onFeedClick(holder.getLayoutPosition(), 0, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, FeedAlbumEntity item) {
        helper.setImageResource(R.id.iv_option, homeStyle ? R.drawable.icon_line_option_home : R.drawable.icon_line_option);
        helper.setVisible(R.id.item_line_top, item.getIsTop() == 1);
        // The option button stays for the user's own entries, and on every entry when the
        // signed-in user is official (isOfficial 1).
        helper.setGone(R.id.iv_option, !item.getUserId().equals(currentUserId) && GreenDaoManager.getInstance().getUserDao().getIsOfficial() != 1);
        helper.setVisible(R.id.item_line_accost, !item.getUserId().equals(currentUserId));
        if (!homeStyle){
            helper.setVisible(R.id.item_line_living_b, item.getIsParty() == 1);
            ImageView liveStateView = helper.getView(R.id.item_line_living_b);
            if (item.getIsParty() == 1){
                // Both callbacks return false, so Glide still puts the result into liveStateView
                // itself. The listener only starts APNG or WebP animations with a loop limit of 0;
                // other drawables are shown as loaded.
                GlideUtils.withView(liveStateView).load(R.drawable.video_living).addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        if (resource instanceof APNGDrawable) {
                            APNGDrawable drawable = (APNGDrawable) resource;
                            drawable.setLoopLimit(0);
                            drawable.start();
                        }else if (resource instanceof WebPDrawable){
                            WebPDrawable drawable = (WebPDrawable) resource;
                            drawable.setLoopLimit(0);
                            drawable.start();
                        }
                        return false;
                    }
                }).into(liveStateView);
            }
        }
        helper.setVisible(R.id.item_line_living, item.getIsParty() == 1);
        ImageView avatarImage = helper.getView(R.id.item_line_avatar);
        ImageLoader.loadAutoWithOptions(item.getUserAvatar(), avatarImage, ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        helper.setText(R.id.item_line_name, item.getUserName());
        helper.setGone(R.id.item_line_official, item.getIsOfficial() != 1);
        TextView textAge = helper.getView(R.id.item_line_age);
        textAge.setText(String.valueOf(item.getUserAge()));
        textAge.setBackgroundResource(item.getUserSex() == 1 ? R.drawable.icon_chat_sex_male : R.drawable.icon_chat_sex_female);
        helper.setText(R.id.item_line_time, XDateUtils.natureTime(Long.valueOf(item.getCreateTime()), getContext()) + ResourceUtils.getString(R.string.publish));
        ExpandableTextView textView = helper.getView(R.id.item_line_content);
        // A null title becomes an empty string, and the empty check below then hides the content
        // view.
        textView.setContent(item.getFeedTitle() == null ? "" : item.getFeedTitle());
        textView.setLinkClickListener((linkType, content, selfContent) -> openLink(linkType, content, selfContent));
        XLog.e("feed title = " + item.getFeedTitle());
        helper.setGone(R.id.item_line_content, TextUtils.isEmpty(item.getFeedTitle()));
        // Falls back to the zan label when the count is empty or parses to zero or less, so "0"
        // shows the label and "12" shows 12. A non-numeric count makes Integer.parseInt throw
        // NumberFormatException.
        helper.setText(R.id.item_line_zan, TextUtils.isEmpty(item.getThumbsUpNum()) || Integer.parseInt(item.getThumbsUpNum()) <= 0 ? ResourceUtils.getString(R.string.zan) : item.getThumbsUpNum());
        XTextViewUtil.setDrawable(getContext(), helper.getView(R.id.item_line_zan), item.getHasThumbsUp() == 1 ? R.drawable.icon_line_zan_h : (homeStyle ? R.drawable.icon_line_zan_n : R.drawable.icon_line_zan), 0, null);
        // This count is not parsed: only an empty value or the exact string "0" shows the
        // rtc_giving label.
        helper.setText(R.id.item_line_gift, TextUtils.isEmpty(item.getSendGiftNum()) || item.getSendGiftNum().equals("0") ? ResourceUtils.getString(R.string.rtc_giving) : item.getSendGiftNum());
        XTextViewUtil.setDrawable(getContext(), helper.getView(R.id.item_line_gift), item.getHasSendGift() == 1 ? R.drawable.icon_line_gift_h : (homeStyle ? R.drawable.icon_line_gift_n : R.drawable.icon_line_gift), 0, null);
        helper.setGone(R.id.item_line_image, item.getFeedType() == 10);
        if (item.getFeedType() == 20){
            helper.setGone(R.id.item_line_image_recycler, false);
            helper.setGone(R.id.item_line_image_big, true);
            helper.setGone(R.id.item_line_video_player, true);
            // url holds comma-separated image addresses, and each piece becomes one grid cell.
            String[] imgList = item.getUrl().split(",");
            RecyclerView recyclerView = helper.getView(R.id.item_line_image_recycler);
            ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) recyclerView.getLayoutParams();
            // Exactly four images use two columns narrowed to imageWidth, forming a 2x2 block; any
            // other count uses three columns at full width.
            if (imgList.length == 4){
                layoutParams.width = imageWidth;
                recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), 2){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT;
                recyclerView.setLayoutManager(new CustomGridLayoutManager(getContext(), 3){
                    @Override
                    public boolean canScrollVertically() {
                        return false;
                    }
                });
            }
            recyclerView.setLayoutParams(layoutParams);
            // A new photo adapter is made on each bind. A tap forwards the outer row position, the
            // tapped photo index and this entry to onFeedClick.
            LinePhotoAdapter photoAdapter = new LinePhotoAdapter(Arrays.asList(imgList)) {
                @Override
                public void onPhotoClick(int position, List<String> picList) {
                    onFeedClick(helper.getLayoutPosition(), position, item);
                }
            };
            recyclerView.setAdapter(photoAdapter);
        } else if (item.getFeedType() == 30){
            helper.setGone(R.id.item_line_image_recycler, true);
            helper.setGone(R.id.item_line_image_big, false);
            helper.setGone(R.id.item_line_video_player, false);
            // A stored cover is used when present; otherwise loadVideoFrame takes a frame from the
            // url.
            if (!TextUtils.isEmpty(item.getFeedCover())){
                ImageLoader.loadAutoWithOptions(item.getFeedCover(), (ImageView) helper.getView(R.id.item_line_image_big), ImageLoader.liveBgOptions());
            } else {
                ImageLoader.loadVideoFrame(item.getUrl(), (ImageView) helper.getView(R.id.item_line_image_big), 1L);
            }
            helper.getView(R.id.item_line_image_big).setOnClickListener(v -> onImageClick(helper, item, v));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NotNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Example: a 1080 px screen at density 3 gives (1080 - 198) / 3 * 2 + 30 = 618 px; integer
        // division drops any remainder before the doubling.
        imageWidth = (XAppUtils.getScreenWidth(getContext()) - XDpUtil.dp2px(66)) / 3 * 2 + XDpUtil.dp2px(10);
    }

    /**
     * position is the row in the feed list; photoPosition is the tapped grid index, or 0 for the
     * single cover.
     */
    public abstract void onFeedClick(int position, int photoPosition, FeedAlbumEntity data);

}
