/*
 * Binds a skill row by loading its icon into one image view with center-crop options.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SkillEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class SkillAdapter extends BaseQuickAdapter<SkillEntity, BaseViewHolder> {
    @Override
    public void convert(BaseViewHolder h, SkillEntity item) {
        ImageLoader.loadAutoWithOptions(item.getSkillIcon(), h.getView(R.id.item_skill_icon), ImageLoader.centerCropOptions());
    }

    protected SkillAdapter() {
        super(0);
    }
}
