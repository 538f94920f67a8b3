/*
 * Renders one mount tile in the honor mount grid from a BagItem wrapper. A null wrapped mount is
 * drawn as the default mount with the empty-mount label. Otherwise the preview is loaded
 * center-cropped, the name is set, and the expiry time is shown through XDateUtils.formatSeconds.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.MountsEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.utils.XDateUtils;

/**
 * 荣耀墙-坐骑
 *
 */
public class UserHonorMountAdapter extends BaseQuickAdapter<BagItem<MountsEntity>, BaseViewHolder> {

    public UserHonorMountAdapter() {
        super(R.layout.item_user_honor_mount_content);
    }

    @Override
    public void convert(@NonNull BaseViewHolder baseViewHolder, BagItem<MountsEntity> mountsEntityBagItem) {
        // Only the wrapped mount is checked here; the wrapper's expire time is read only when a
        // mount is present.
        if (mountsEntityBagItem.getItem() == null) {
            baseViewHolder.setImageResource(R.id.iv_icon, R.drawable.default_mount);
            baseViewHolder.setText(R.id.tv_name, ResourceUtils.getString(R.string.empty_mount));
        } else {
            ImageLoader.loadAutoWithOptions(mountsEntityBagItem.getItem().getMountsPreview(), baseViewHolder.getView(R.id.iv_icon), ImageLoader.centerCropResOptions(R.drawable.default_mount));
            // An expire time of zero or less gives an empty time label, so 0 shows nothing, while
            // any positive value is formatted by formatSeconds.
            baseViewHolder.setText(R.id.tv_name, mountsEntityBagItem.getItem().getMountsName())
                    .setText(R.id.tv_time, mountsEntityBagItem.getExpireTime() <= 0 ? "" : XDateUtils.formatSeconds(mountsEntityBagItem.getExpireTime()));
        }
    }
}
