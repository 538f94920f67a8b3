/*
 * Lists a user's mount bag items in the shared item_user_prop row, in the same way as the headwear
 * list. Rows whose BagItem holds no mount show the default mount drawable and the empty-mount
 * label. Other rows load the mount preview center-cropped, with that drawable as placeholder, and
 * show the mount name.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.MountsEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserMountAdapter extends BaseQuickAdapter<BagItem<MountsEntity>, BaseViewHolder> {

    /**
     * The passed list becomes the base adapter's initial data.
     */
    public UserMountAdapter(List<BagItem<MountsEntity>> data) {
        super(R.layout.item_user_prop,data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BagItem<MountsEntity> mountsEntityBagItem) {
        if (mountsEntityBagItem.getItem() == null){
            baseViewHolder.setImageResource(R.id.item_user_prop_icon,R.drawable.default_mount);
            baseViewHolder.setText(R.id.item_user_prop_name,ResourceUtils.getString(R.string.empty_mount));
        }else {
            ImageLoader.loadAutoWithOptions(mountsEntityBagItem.getItem().getMountsPreview(),
                    baseViewHolder.getView(R.id.item_user_prop_icon),
                    ImageLoader.centerCropResOptions(R.drawable.default_mount));
            baseViewHolder.setText(R.id.item_user_prop_name,mountsEntityBagItem.getItem().getMountsName());
        }

    }
}
