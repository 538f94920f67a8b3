/*
 * Binds gift records into rows showing a user's avatar and name, the gift name and the gift icon.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.LineGiftEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class LineGiftAdapter extends BaseQuickAdapter<LineGiftEntity, BaseViewHolder> {

    public LineGiftAdapter() {
        super(R.layout.item_line_gift_hot);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, LineGiftEntity item) {
        // The avatar loads with centre-crop options built around the launcher icon resource, while
        // the gift icon loads with plain centre-crop options.
        ImageLoader.loadAutoWithOptions(item.getUserAvatar(), (ImageView) helper.getView(R.id.item_line_gift_hot_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        helper.setText(R.id.item_line_gift_hot_name, item.getUserName());
        // The view with id item_line_gift_hot_user receives the gift name, not a user field.
        helper.setText(R.id.item_line_gift_hot_user, item.getGiftName());
        ImageLoader.loadAutoWithOptions(item.getGiftIcon(), (ImageView) helper.getView(R.id.item_line_gift_hot_icon), ImageLoader.centerCropOptions());
    }

}
