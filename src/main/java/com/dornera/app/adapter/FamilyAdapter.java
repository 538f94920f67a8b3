/*
 * Lists family agents with a logo, name and agent number, with the number formatted through the
 * family_no_skill string. A confirm mark appears on every row or on none, as fixed by showSure.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.FamilyEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public class FamilyAdapter extends BaseQuickAdapter<FamilyEntity, BaseViewHolder> {
    public boolean showSure;

    public FamilyAdapter(List<FamilyEntity> list, boolean showSure) {
        super(R.layout.item_family, list);
        this.showSure = showSure;
    }

    @Override
    public void convert(BaseViewHolder holder, FamilyEntity entity) {
        // BaseViewHolder.setVisible makes a hidden view invisible rather than gone, so the mark
        // still takes up space when false.
        holder.setVisible(R.id.item_family_sure, showSure);
        ImageLoader.loadAutoWithOptions(entity.getAgentLogo(), (ImageView) holder.getView(R.id.item_family_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_family_name, entity.getAgentName());
        holder.setText(R.id.item_family_no, String.format(ResourceUtils.getString(R.string.family_no_skill), entity.getAgentNo()));

    }
}
