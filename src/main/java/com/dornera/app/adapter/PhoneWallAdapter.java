/*
 * Binds photo wall entries into rows whose cover is loaded with ImageLoader's center-crop options
 * and the default live cover. The row at selectedPosition gets a border.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.PhotoWallEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XDpUtil;
import x.lib.view.image.round.RoundedImageView;

/**照片墙*/
public class PhoneWallAdapter extends BaseQuickAdapter<PhotoWallEntity, BaseViewHolder> {


    @Override
    public void convert(BaseViewHolder holder, PhotoWallEntity photoWallEntity) {
        // The border width is 1dp when the row's layout position equals selectedPosition and 0
        // otherwise. A change to selectedPosition shows only on rows bound again after it.
        ImageLoader.loadAutoWithOptions(photoWallEntity.getUrl(), holder.getView(R.id.item_wall_cover),
                ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        ((RoundedImageView) holder.getView(R.id.item_wall_cover)).setBorderWidth((float) XDpUtil.dp2px(holder.getLayoutPosition() == selectedPosition ? 1.0F : 0.0F));
    }

    /**
     * Layout position of the bordered row, set by callers. Until it is set it is 0, so the first
     * row has the border.
     */
    public int selectedPosition;

    protected PhoneWallAdapter() {
        super(0);
    }
}
