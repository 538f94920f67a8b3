/*
 * Shows each profile item as a row with its name as a title and its comma-separated value as a
 * wrapping list of tag chips. Each call to convert builds a new flexbox layout manager and a
 * DataLabelAdapter coloured by the item's text and tag colours. It then fills that adapter and
 * freezes the nested list.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

import java.util.Arrays;
import java.util.List;

public class UserProfileHobbyAdapter extends BaseQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> {
    public UserProfileHobbyAdapter() {
        super(R.layout.item_user_profile_hobby);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, UserDataListEntity.ChildItemsBean bean) {
        helper.setText(io.rong.imkit.R.id.tv_title, bean.getItemName());
        RecyclerView rvList = helper.getView(R.id.rv_list);
        rvList.setNestedScrollingEnabled(false);
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        rvList.setLayoutManager(flexboxLayoutManager);
        // A new label adapter is made on every bind, so each row carries its own item's text and
        // tag colours.
        DataLabelAdapter dataLabelAdapter = new DataLabelAdapter(bean.getTextColor(), bean.getTagColor());
        rvList.setAdapter(dataLabelAdapter);
        String itemValue = bean.getItemValue();
        if (!TextUtils.isEmpty(itemValue)) {
            try {
                // For example "a,b,c" becomes three chips. An empty or null value skips this step
                // and leaves the nested list empty.
                List<String> split = Arrays.asList(itemValue.split(","));
                dataLabelAdapter.setNewInstance(split);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Layout is suppressed only after the data is set, which stops the nested list from laying
        // out or scrolling on its own.
        rvList.suppressLayout(true);
    }
}
