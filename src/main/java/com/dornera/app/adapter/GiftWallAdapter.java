/*
 * Supplies the item_gift_wall layout for a list of strings; convert sets no views, so each row
 * shows the layout exactly as inflated.
 */
package com.dornera.app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wangcheng.olive.R;

import java.util.List;

public class GiftWallAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    public GiftWallAdapter(@Nullable List<String> data) {
        super(R.layout.item_gift_wall, data);
    }

    @Override
    public void convert(BaseViewHolder helper, String item) {

    }
}
