/*
 * Builds a list of editable item groups: each row shows a group's name and score, then lists its
 * children in a nested RecyclerView whose adapter depends on the group's shape. A tap on any child
 * goes through handleItemClick, which picks an edit screen by item type and starts it for a result
 * with request code 7. Every launch runs only when the host context is a UserSetActivity. A group
 * whose only child has the group's own name is shown as a tappable header with label chips.
 * Question-and-answer groups use EdtQaDataAdapter, and all other groups use EdtMuloptionAdapter,
 * with a new child adapter and layout manager made on every bind.
 */
package com.dornera.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.AlignItems;
import com.google.android.flexbox.FlexDirection;
import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.google.android.flexbox.JustifyContent;
import com.dornera.app.activity.InputDataActivity;
import com.dornera.app.activity.OtherSeting2Activity;
import com.dornera.app.activity.OtherSetingActivity;
import com.dornera.app.activity.QuestionAndActivity;
import com.dornera.app.activity.UserSetActivity;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.Arrays;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class EdInfoAdapter extends BaseQuickAdapter<UserDataListEntity, BaseViewHolder> {
    /**
     * Host used to launch edit screens. Every launch checks that it is a UserSetActivity, so with
     * any other host, taps do nothing.
     */
    public Context context;


    public EdInfoAdapter(Context context) {
        super(R.layout.item_ed_parent);
        this.context = context;
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserDataListEntity item) {
        // Name and score are set before the null check, so a group with no children still shows
        // them. A score of 80 is passed as "80%" into signature_format.
        baseViewHolder.setText(R.id.tv_item_name, item.getGroupName());
        baseViewHolder.setText(R.id.tv_signature_percent, getContext().getString(R.string.signature_format,item.getGroupScore()+"%"));
        View view_top_header = baseViewHolder.findView(R.id.view_top_header);
        RecyclerView rv_child = baseViewHolder.getView(R.id.rv_child);
        List<UserDataListEntity.ChildItemsBean> childItems = item.getChildItems();
        // For a null child list nothing below runs, so the header and the nested list are not
        // configured on this bind.
        if (childItems == null) {
            return;
        }
        // Header case: exactly one child whose name equals the group name. For example, group
        // "Hobbies" with a single child "Hobbies" is shown as a header with chips instead of a
        // list row.
        if (childItems.size() == 1&&item.getGroupName().equals(childItems.get(0).getItemName())){
            view_top_header.setVisibility(View.VISIBLE);
            ImageView iv_icon = baseViewHolder.findView(R.id.iv_icon);
            TextView set_txt_title = (TextView) baseViewHolder.findView(R.id.set_txt_title);
            // The icon is hidden, and nothing is loaded, when the group has no icon URL.
            iv_icon.setVisibility(TextUtils.isEmpty(item.getGroupIcon())?View.GONE:View.VISIBLE);
            set_txt_title.setText(item.getGroupName());
            if (!TextUtils.isEmpty(item.getGroupIcon())) {
                ImageLoader.loadAutoDefault(item.getGroupIcon(), iv_icon);
            }
            // Chips flow left to right and wrap onto new lines, stretched to each line's height.
            FlexboxLayoutManager fmanger = new FlexboxLayoutManager(getContext());
            fmanger.setFlexWrap(FlexWrap.WRAP);
            fmanger.setFlexDirection(FlexDirection.ROW);
            fmanger.setAlignItems(AlignItems.STRETCH);
            fmanger.setJustifyContent(JustifyContent.FLEX_START);
            rv_child.setLayoutManager(fmanger);
            UserDataListEntity.ChildItemsBean bean = childItems.get(0);
            // The chips take their text and background colours from the single child.
            EdLabelAdapter adapter = new EdLabelAdapter(bean.getTextColor(), bean.getTagColor());
            rv_child.setAdapter(adapter);
            String itemValue = bean.getItemValue();
            if (!TextUtils.isEmpty(itemValue)) {
                // A value such as "a,b,c" becomes three chips. An empty value leaves the new
                // adapter with no data.
                List list = Arrays.asList(itemValue.split(","));
                adapter.setNewInstance(list);
            }
            // Tapping the header routes the single child through the same type-based dispatch as
            // list taps.
            view_top_header.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    UserDataListEntity.ChildItemsBean bean = childItems.get(0);
                    handleItemClick(bean);
                }
            });
            // Returning here keeps the header case from also being set up as a QA or multi-option
            // list.
            return;
        }

        //问答
        if (item.isQa()) {

            view_top_header.setVisibility(View.GONE);
            EdtQaDataAdapter adapter = new EdtQaDataAdapter();
            rv_child.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_child.setAdapter(adapter);
            adapter.setNewInstance(childItems);
            // The tapped bean is read back from the child adapter's own data, which was set from
            // childItems.
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    UserDataListEntity.ChildItemsBean bean = (UserDataListEntity.ChildItemsBean) adapter.getData().get(position);
                    handleItemClick(bean);
                }
            });
        } else {
            view_top_header.setVisibility(View.GONE);

            EdtMuloptionAdapter adapter = new EdtMuloptionAdapter();
            rv_child.setLayoutManager(new LinearLayoutManager(getContext()));
            rv_child.setAdapter(adapter);
            adapter.setNewInstance(childItems);
            adapter.setOnItemClickListener(new OnItemClickListener() {
                @Override
                public void onItemClick(@NonNull BaseQuickAdapter<?, ?> adapter, @NonNull View view, int position) {
                    // Indexes childItems directly. This is the same list handed to setNewInstance,
                    // so positions line up.
                    UserDataListEntity.ChildItemsBean bean = childItems.get(position);
                    handleItemClick(bean);
                }
            });
        }
    }

    /**
     * Dispatches on the child's item type: 1 opens the options page, 2 a second settings screen, 3
     * manual text input, and 4 a question screen. Any other type is ignored. Each screen gets the
     * item's key, value and name as extras so its result can be matched on return.
     */
    public final void handleItemClick(UserDataListEntity.ChildItemsBean bean) {
        switch (bean.getItemType()) {
            case 1:

                openOptionsPage(bean);

                break;
            case 2:

                if (context instanceof UserSetActivity) {
                    Intent intent = new Intent(context, OtherSeting2Activity.class);
                    intent.putExtra("itemKey", bean.getItemKey());
                    intent.putExtra("itemValue", bean.getItemValue());
                    intent.putExtra("itemName", bean.getItemName());
                    // Only types 2 and 4 forward the raw options string under "itemOptions".
                    intent.putExtra("itemOptions", bean.getItemOptions());
                    ((UserSetActivity) context).startActivityForResult(intent, 7);
                }

                break;
            case 3://手动输入

                if (context instanceof UserSetActivity) {
                    Intent intent = new Intent(context, InputDataActivity.class);
                    intent.putExtra("itemKey", bean.getItemKey());
                    intent.putExtra("itemValue", bean.getItemValue());
                    intent.putExtra("itemName", bean.getItemName());
                    ((UserSetActivity) context).startActivityForResult(intent, 7);
                }
                break;
            case 4://问答
                if (context instanceof UserSetActivity) {
                    Intent intent = new Intent(context, QuestionAndActivity.class);
                    intent.putExtra("itemValue", bean.getItemValue());
                    intent.putExtra("itemOptions", bean.getItemOptions());
                    intent.putExtra("itemName", bean.getItemName());
                    // Only type 4 passes a question id, and it sends no item key.
                    intent.putExtra("questionId", bean.getQuestionId());
                    ((UserSetActivity) context).startActivityForResult(intent, 7);
                }
                break;
        }
    }

    /**
     * Opens the options screen for type 1 items. Its extra names differ from those in
     * handleItemClick ("title", "itemOptins", "select"), so the receiving screen must read these
     * exact names.
     */
    public final void openOptionsPage(UserDataListEntity.ChildItemsBean bean) {

        Intent intent = new Intent(context, OtherSetingActivity.class);
        intent.putExtra("title", bean.getItemName());
        intent.putExtra("itemOptins", bean.getItemOptions());
        intent.putExtra("itemKey", bean.getItemKey());
        // The current selection is attached only when the item has a value, so a null value means
        // no "select" extra at all.
        if (bean.getItemValue() != null) {
            intent.putExtra("select", bean.getItemValue());
        }

        // The intent is always built, but it is started only from a UserSetActivity host.
        if (context instanceof UserSetActivity) {
            ((UserSetActivity) context).startActivityForResult(intent, 7);
        }

    }

}
