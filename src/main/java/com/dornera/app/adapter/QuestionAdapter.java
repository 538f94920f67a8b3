/*
 * Binds each SingelConentEntity's content text into tv_content of the item_question row layout.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SingelConentEntity;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

public class QuestionAdapter extends BaseQuickAdapter<SingelConentEntity, BaseViewHolder> {

    public QuestionAdapter() {
        super(R.layout.item_question);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, SingelConentEntity item) {
        helper.setText(R.id.tv_content, item.getContent());
    }
}
