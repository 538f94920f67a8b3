/*
 * Renders the rows of the profile base-info card as the nested adapter that the profile adapter's
 * base-info binder creates, with one label-and-value pair per child item.
 */
package com.dornera.app.adapter;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

public class UserProfileBaseInfoAdapter extends BaseQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> {
    public UserProfileBaseInfoAdapter() {
        super(R.layout.item_user_profile_base_info);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserDataListEntity.ChildItemsBean item) {
        // The item name goes to the title view, found through the rong imkit R class, and the item
        // value goes to the content view.
        helper
                .setText(io.rong.imkit.R.id.tv_title, item.getItemName())
                .setText(R.id.tv_content, item.getItemValue());
    }
}
