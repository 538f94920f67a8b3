/*
 * Shows a ring's icon and name in a row, with no selection state or click handling in this
 * adapter.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.MarryRingEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class LoverRingsAdapter extends BaseQuickAdapter<MarryRingEntity, BaseViewHolder> {

    public LoverRingsAdapter() {
        super(R.layout.item_lover_rings);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MarryRingEntity data) {
        // The icon goes through ImageLoader's default loading path, not the center-crop options
        // used by the ring tile adapter.
        ImageLoader.loadAutoDefault(data.getRingIcon(), (ImageView) helper.getView(R.id.item_lover_rings_icon));
        helper.setText(R.id.item_lover_rings_txt, data.getRingName());
    }
}
