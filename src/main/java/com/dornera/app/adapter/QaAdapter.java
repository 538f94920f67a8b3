/*
 * Binds each child item of a user data list as a question-and-answer row: the item name goes to
 * tv_quse and the item value to tv_ans.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

import org.jetbrains.annotations.NotNull;

public class QaAdapter extends BaseQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> {
    public QaAdapter() {
        super(R.layout.item_data_qa);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserDataListEntity.ChildItemsBean item) {
        helper.setText(R.id.tv_quse, item.getItemName());
        helper.setText(R.id.tv_ans, item.getItemValue());
    }
}
