/*
 * Shows today's wish items, each row being either an add-wish placeholder or a gift card with
 * progress. In add mode a null item renders the placeholder. Otherwise the card shows the gift and
 * either a progress bar with current and target counts or, for status 2, the top sender. addMode
 * also removes the send button from unfinished wishes.
 */
package com.dornera.app.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.WishEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class TodayWishAdapter extends BaseQuickAdapter<WishEntity, BaseViewHolder> {
    public boolean addMode;

    public TodayWishAdapter(boolean addMode) {
        super(R.layout.item_today_wish);
        this.addMode = addMode;
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WishEntity item) {

        // A null item is treated as the placeholder only when addMode is true; every other path
        // reads the item's fields.
        if (item == null && addMode) { // 添加模式
            helper.setVisible(R.id.tv_add_wish, true);
            helper.setGone(R.id.cl_parent, true);
            return;
        }
        helper.setGone(R.id.tv_add_wish, true);
        helper.setGone(R.id.cl_parent, false);
        ImageLoader.loadAutoTransparent(item.getGiftIcon(), (ImageView) helper.getView(R.id.iv_gift));
        helper.setText(R.id.tv_gift_name, item.getGiftName());
        // Both branches below overwrite these defaults: status 2 hides the progress and every
        // other status shows it.
        helper.setVisible(R.id.progress, item.getStatus() != 2);
        helper.setVisible(R.id.tv_complete, item.getStatus() == 2);
        // Counts read current over target, so 3 of 10 gifts gives 3/10.
        helper.setText(R.id.tv_progress, item.getCurrentNum() + "/" + item.getGiftNum());
        if (item.getStatus() == 2) {// 已完成
            helper.setVisible(R.id.ll_max_name, true);
            helper.setVisible(R.id.tv_max_wish_tips, true);
            ImageLoader.loadAutoTransparent( item.getSendMaximumUserAvatar(), (ImageView) helper.getView(R.id.iv_max_avatar));
            helper.setText(R.id.tv_max_name, item.getSendMaximumUserName());
            helper.setVisible(R.id.progress, false);
            helper.setVisible(R.id.tv_progress, false);
            helper.setVisible(R.id.tv_send, false);
        } else {
            helper.setVisible(R.id.tv_send, !addMode);
            // The following setGone makes the button take no space in add mode, where setVisible
            // alone would only make it invisible.
            helper.setGone(R.id.tv_send, addMode);
            helper.setVisible(R.id.progress, true);
            helper.setVisible(R.id.tv_progress, true);
            helper.setVisible(R.id.ll_max_name, false);
            helper.setVisible(R.id.tv_max_wish_tips, false);
            ProgressBar progressBar = helper.getView(R.id.progress);
            // Max is set before progress so the progress is clamped against the gift count; max 10
            // with progress 3 fills 30%.
            progressBar.setMax(item.getGiftNum());
            progressBar.setVisibility(View.VISIBLE);
            progressBar.setProgress(item.getCurrentNum());
        }
    }
}
