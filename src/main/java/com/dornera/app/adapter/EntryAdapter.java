/*
 * Shows each entry item as a single center-cropped background image, with image options built from
 * the launcher icon resource. No text or click handling is bound here.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.EnterEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class EntryAdapter extends BaseQuickAdapter<EnterEntity,BaseViewHolder> {

    public EntryAdapter() {
        super(R.layout.item_entry);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, EnterEntity entity) {
        ImageLoader.loadAutoWithOptions(entity.getBcImage(), (ImageView) holder.getView(R.id.item_entry_bg), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }
}
