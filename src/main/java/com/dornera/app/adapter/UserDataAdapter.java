/*
 * Renders grouped profile data, each group row holding its own nested RecyclerView. A group's
 * layout and inner adapter depend on its content. Q&A groups list their non-empty answers with
 * QaAdapter. A group with a single child named like the group becomes a wrapping label cloud built
 * from a comma-separated value. All other groups list their options with MultOptionAdapter and
 * 12dp spacing. A new inner adapter is created on every bind.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dornera.app.entity.UserDataListEntity;
import com.dornera.app.widget.asymmetricgridview.SpacesItemDecoration;
import com.wangcheng.olive.R;

import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDpUtil;

public class UserDataAdapter extends BaseQuickAdapter<UserDataListEntity, BaseViewHolder> {

    public UserDataAdapter() {
        super(R.layout.item_user_data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, UserDataListEntity item) {

        holder.setText(R.id.tv_group_name,item.getGroupName());
        RecyclerView recyclerView = holder.getView(x.lib.R.id.recycler_view);
        List<UserDataListEntity.ChildItemsBean> childItems = item.getChildItems();
        // With no child items the group name is still set, but the nested list is left as it was.
        if (childItems == null) return;
        if(item.isQa()){
            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getContext());
            recyclerView.setLayoutManager(linearLayoutManager);
            BaseQuickAdapter adapter = new QaAdapter();
            recyclerView.setAdapter(adapter);

//        过滤空数据
            Iterator<UserDataListEntity.ChildItemsBean> iterator = childItems.iterator();
            while (iterator.hasNext()) {
                UserDataListEntity.ChildItemsBean next = iterator.next();
                if(TextUtils.isEmpty(next.getItemValue())){
                    iterator.remove();
                }
            }
            adapter.setNewInstance(childItems);
        }else {
            // The label cloud needs exactly one child whose itemName equals the group name; equals
            // is called on the group name, so that name must be non-null here.
            if(childItems.size() == 1 && item.getGroupName().equals(childItems.get(0).getItemName())) {
                // flexbox layout options for the label list
                FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
                flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
                flexboxLayoutManager.setFlexDirection(FlexDirection.ROW);
                flexboxLayoutManager.setAlignItems(AlignItems.STRETCH);
                flexboxLayoutManager.setJustifyContent(JustifyContent.FLEX_START);
                UserDataListEntity.ChildItemsBean childItemsBean = childItems.get(0);
                // Text and tag colors come from that single child and apply to every label.
                BaseQuickAdapter adapter = new DataLabelAdapter(childItemsBean.getTextColor(),childItemsBean.getTagColor());
                recyclerView.setAdapter(adapter);
                String itemValue = childItemsBean.getItemValue();
                if (!TextUtils.isEmpty(itemValue)) {
                    try {
                        // A value of "music,travel,food" yields three labels; Arrays.asList gives
                        // a fixed-size list backed by the split array.
                        List<String> strings = Arrays.asList(itemValue.split(","));
                        recyclerView.setLayoutManager(flexboxLayoutManager);
                        adapter.setNewInstance(strings);
                    } catch (Exception e) {
                        // Any failure while splitting the value or handing the list over hides the
                        // whole group row.
                        holder.setGone(R.id.ll_parent,true);
                    }

                }
            }else {
                BaseQuickAdapter adapter = new MultOptionAdapter();
                recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
                SpacesItemDecoration decoration=new SpacesItemDecoration( XDpUtil.dp2px(12));
                // A recycled row may already carry the decoration from an earlier bind; removing
                // the first one before adding keeps the spacing from stacking to 24dp or more.
                if (recyclerView.getItemDecorationCount() > 0) {
                    recyclerView.removeItemDecorationAt(0);
                }
                recyclerView.addItemDecoration(decoration);
                recyclerView.setAdapter(adapter);
                adapter.setNewInstance(childItems);
            }
        }


    }
}
