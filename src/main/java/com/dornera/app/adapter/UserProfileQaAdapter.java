/*
 * Binds each profile question-and-answer item to a row, with the item's name in the title view and
 * its value in the content view.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

public class UserProfileQaAdapter extends BaseQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> {
    public UserProfileQaAdapter() {
        super(R.layout.item_user_profile_qa);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserDataListEntity.ChildItemsBean bean) {
        // The title id comes from the io.rong.imkit R class, so the layout must contain a view
        // with that id.
        helper.setText(io.rong.imkit.R.id.tv_title, bean.getItemName())
                .setText(R.id.tv_content, bean.getItemValue());
    }
}
