/*
 * Shows a user's headwear bag items in the shared item_user_prop row, with an icon and a name on
 * each row. A BagItem whose wrapped headwear is null is shown as an empty slot, using the default
 * headwear drawable and the empty-headwear string. Otherwise the preview image is loaded
 * center-cropped, with that same drawable as its placeholder.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.HeadwearEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserHeadAdapter extends BaseQuickAdapter<BagItem<HeadwearEntity>, BaseViewHolder> {

    /**
     * The given list becomes the base adapter's initial data.
     */
    public UserHeadAdapter(List<BagItem<HeadwearEntity>> data) {
        super(R.layout.item_user_prop, data);
    }


    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, BagItem<HeadwearEntity> item) {
        // A null wrapped item marks the empty slot; no other field of the BagItem is read in that
        // branch.
        if (item.getItem() == null) {
            baseViewHolder.setImageResource(R.id.item_user_prop_icon, R.drawable.default_headwear);
            baseViewHolder.setText(R.id.item_user_prop_name, ResourceUtils.getString(R.string.empty_headwear));
        } else {
            ImageLoader.loadAutoWithOptions(item.getItem().getHeadwearPreview(), baseViewHolder.getView(R.id.item_user_prop_icon), ImageLoader.centerCropResOptions(R.drawable.default_headwear));
            baseViewHolder.setText(R.id.item_user_prop_name, item.getItem().getHeadwearName());
        }
    }
}
