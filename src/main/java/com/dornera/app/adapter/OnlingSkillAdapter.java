/*
 * Binds skill entries into item_online_skill rows, showing each skill's name and copying the
 * item's selected flag onto the text view's selected state on every bind.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SkillEntity;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

public class OnlingSkillAdapter extends BaseQuickAdapter<SkillEntity, BaseViewHolder> {
    public OnlingSkillAdapter() {
        super(R.layout.item_online_skill);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SkillEntity item) {
        helper.setText(R.id.tv_content, item.getSkillName());
        helper.getView(R.id.tv_content).setSelected(item.isSelected());
    }
}
