/*
 * Shows a wall of images, one per URL string. Each image is center-cropped and built with options
 * around the default_live_cover resource.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class BackWallAdapter extends BaseQuickAdapter<String, BaseViewHolder> {
    public BackWallAdapter() {
        super(R.layout.item_back_wall);
    }

    @Override
    public void convert(BaseViewHolder helper,  String item) {
        // The data items are image URLs passed straight to the loader. No model object is
        // involved.
        ImageLoader.loadAutoWithOptions(item,helper.getView(x.lib.R.id.image),
                ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
    }
}
