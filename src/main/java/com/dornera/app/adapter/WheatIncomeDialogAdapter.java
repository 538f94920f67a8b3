/*
 * Shows one row per seat with its number, occupant name, a timestamp, a score and a cover image.
 * Each row is filled directly from a WheatDialogEntity, with fallbacks for a missing name and a
 * missing cover.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.WheatDialogEntity;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import java.util.List;

import x.lib.utils.XDateUtils;

/**
 * 麦位
 */
public class WheatIncomeDialogAdapter extends BaseQuickAdapter<WheatDialogEntity, BaseViewHolder> {

    public WheatIncomeDialogAdapter(@Nullable List<WheatDialogEntity> data) {
        super(R.layout.itme_wheat_income_dialog, data);
    }


    @Override
    public void convert(BaseViewHolder helper, WheatDialogEntity item) {
        helper.setText(R.id.item_wheat_nums, item.getSeatNo() + "");

        // An empty user name falls back to the seat number followed by the item_mai string, so
        // seat 3 shows "3" plus that text.
        helper.setText(R.id.item_wheat_name, TextUtils.isEmpty(item.getUserName()) ? item.getSeatNo() + ResourceUtils.getString(R.string.item_mai) : item.getUserName());

        // The timestamp in milliseconds is formatted as month-day and time, and the so_far string
        // is appended.
        helper.setText(R.id.item_wheat_time, XDateUtils.formatMillisToDate(item.getTimestamp(), "MM-dd HH:mm:ss") + ResourceUtils.getString(R.string.so_far));

        helper.setText(R.id.item_wheat_content, ResourceUtils.getString(R.string.cardiac) + ":" + item.getScoreValue());

        // The income microphone drawable is the placeholder while the cover loads or when it is
        // missing.
        ImageLoader.loadAutoWithOptions(item.getUserCover(), (ImageView) helper.getView(R.id.item_wheat_avatar), ImageLoader.centerCropResOptions(R.drawable.icon_microphone_income));

    }

}
