/*
 * Binds a room background choice, showing its name and image and marking the image view as
 * selected from the entity's select flag.
 */
package com.dornera.app.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoombgEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import x.lib.view.image.round.CustomRoundAngleImageView;

public class RoombgAdapter extends BaseQuickAdapter<RoombgEntity, BaseViewHolder> {

    public RoombgAdapter(@Nullable List<RoombgEntity> data) {
        super(R.layout.item_room_bg, data);
    }

    @Override
    public void convert(BaseViewHolder h, RoombgEntity data) {
        h.setText(R.id.item_bg_name, data.getBackgroundName());
        ImageLoader.loadAutoDefault(data.getBackgroundUrl(), h.getView(R.id.item_bg_iv));
        ((CustomRoundAngleImageView) (h.getView(R.id.item_bg_iv))).setSelected(data.isSelect());
    }
}
