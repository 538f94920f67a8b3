/*
 * Shows the prize results list, one row per winner with name, prize name, prize icon and avatar.
 * The current user's name is coloured differently so it stands out.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.WinResultEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

/**
 * 中奖结果
 */
public class WinResultAdapter extends BaseQuickAdapter<WinResultEntity, BaseViewHolder> {

    /**
     * No list is passed here; the data is supplied later through the base adapter.
     */
    public WinResultAdapter() {
        super(R.layout.item_win_result);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, WinResultEntity item) {
        // isSelf picks the highlight colour; every other winner gets the regular black text
        // colour.
        helper.setTextColor(R.id.tv_name,ContextCompat.getColor(getContext(),item.isSelf() ? R.color.colorPlay : R.color.txt_black));
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_win_name, item.getPrizeName());
        ImageLoader.loadAutoDefault(item.getPrizeIcon(), (ImageView) helper.getView(R.id.iv_icon));
        ImageLoader.loadAutoDefault(item.getUserAvatar(), (ImageView) helper.getView(R.id.iv_avatar));
        helper.setText(R.id.tv_name,item.getUserName());
    }
}
