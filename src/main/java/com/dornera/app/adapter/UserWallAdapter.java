/*
 * Shows a gift wall where each entry is either a filled gift slot or an empty placeholder slot,
 * told apart by whether it has a gift id.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GiftEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserWallAdapter extends BaseQuickAdapter<GiftEntity, BaseViewHolder> {
    public UserWallAdapter(List<GiftEntity> list) {
        super(R.layout.item_user_wall, list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GiftEntity item) {
        // An empty or null gift id marks an empty slot. It gets the default gift image and the
        // grey background, and no image load starts.
        if (TextUtils.isEmpty(item.getGiftId())) {
            helper.setImageResource(R.id.item_user_wall_icon, R.drawable.default_user_gift);
            helper.setBackgroundResource(R.id.item_user_wall, R.drawable.shape_f7f7fa_c8);
        } else {
            // Both branches set the icon and the background, so a recycled row never keeps the
            // previous item's look.
            ImageLoader.loadAutoWithOptions(item.getGiftIcon(), (ImageView) helper.getView(R.id.item_user_wall_icon), ImageLoader.centerCropResOptions(R.drawable.default_user_gift));
            helper.setBackgroundResource(R.id.item_user_wall, R.drawable.shape_fdf5ff_c8);
        }
    }
}
