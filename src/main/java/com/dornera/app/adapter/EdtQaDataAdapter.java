/*
 * Shows each child item read-only as a question (its name) and an answer (its value). In this
 * document, EdInfoAdapter uses it for groups marked as question-and-answer.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

public class EdtQaDataAdapter extends BaseQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> {
    public EdtQaDataAdapter() {
        super(R.layout.item_data_qa);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserDataListEntity.ChildItemsBean childItemsBean) {
        baseViewHolder.setText(R.id.tv_quse, childItemsBean.getItemName());
        baseViewHolder.setText(R.id.tv_ans, childItemsBean.getItemValue());
    }

}
