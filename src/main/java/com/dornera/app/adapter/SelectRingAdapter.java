/*
 * Binds a selectable ring prop from the bag. It shows the name, a price formatted with
 * dispa_coin_name_format, and the icon, and marks the parent layout selected from the item's check
 * flag.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.PropsEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class SelectRingAdapter extends BaseQuickAdapter<BagItem<PropsEntity>, BaseViewHolder> {


    public SelectRingAdapter() {
        super(R.layout.item_select_ring);
    }

    @Override
    public void convert(@NonNull BaseViewHolder h, BagItem<PropsEntity> item) {
        h.setText(R.id.tv_ring_name, item.getItem().getPropsName());
        h.setText(R.id.tv_ring_value, getContext().getString(R.string.dispa_coin_name_format, item.getItem().getPropsExPrice()));
        // The check flag drives the selected state of the whole row container.
        h.getView(R.id.cl_parent).setSelected(item.is_check());
        ImageLoader.loadAutoDefault(item.getItem().getPropsIcon(), h.getView(R.id.iv_ring));

    }
}
