/*
 * Shows a group's children as rows chosen by item type. Types 1 and 3 show a title and value with
 * an optional 16dp icon beside the title. Type 2 shows a title, an optional icon and the
 * comma-separated value as a wrap of tag views. The type comes from the bean itself, because
 * BaseMultiItemQuickAdapter needs items that report their own type.
 */
package com.dornera.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDpUtil;

public class EdtMuloptionAdapter extends BaseMultiItemQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> {
    public EdtMuloptionAdapter() {
        super();
        // Types 1 and 3 share one layout and one bind branch, while type 2 gets the multi-value
        // layout.
        addItemType(1, R.layout.item_ed_data_base);
        addItemType(2, R.layout.item_data_edt_mul);
        addItemType(3, R.layout.item_ed_data_base);
    }

    @Override
    public void convert(@NotNull BaseViewHolder baseViewHolder, UserDataListEntity.ChildItemsBean childItemsBean) {
        switch (childItemsBean.getItemType()) {
            case 1:
            case 3://手动输入
                baseViewHolder.setText(R.id.set_txt_title, childItemsBean.getItemName());
                baseViewHolder.setText(R.id.set_txt_content, childItemsBean.getItemValue());
                ((TextView)baseViewHolder.getView(R.id.set_txt_title)).setCompoundDrawables(null,null,null,null);
                if (!TextUtils.isEmpty(childItemsBean.getItemIcon())){
                    ImageLoader.loadInto(getContext(), childItemsBean.getItemIcon(), new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            // setCompoundDrawables uses the drawable's own bounds, so they are set
                            // here to a 16dp square. Without them the icon would not appear at a
                            // usable size.
                            resource.setBounds(0,0,  XDpUtil.dp2px(16), XDpUtil.dp2px(16));
                            ((TextView)baseViewHolder.getView(R.id.set_txt_title)).setCompoundDrawables(resource,null,null,null);
                        }
                    });
                }
                break;
            case 2:

                TextView textView = baseViewHolder.getView(R.id.set_txt_title);
                textView.setText(childItemsBean.getItemName());
                ImageView iv_icon = baseViewHolder.getView(R.id.iv_icon);
                ViewGroup flex_box = baseViewHolder.findView(R.id.flex_box);
                iv_icon.setVisibility(TextUtils.isEmpty(childItemsBean.getItemIcon()) ? View.GONE : View.VISIBLE);
                if (!TextUtils.isEmpty(childItemsBean.getItemIcon())) {
                    ImageLoader.loadAutoDefault(childItemsBean.getItemIcon(), iv_icon);
                }
                // The divider under the final row is removed. For five items, position 4 hides it
                // and positions 0 to 3 show it.
                if (baseViewHolder.getLayoutPosition() == getItemCount() - 1) {
                    baseViewHolder.setGone(R.id.view_line, true);
                } else {
                    baseViewHolder.setVisible(R.id.view_line, true);
                }
                // Old tags are removed because the holder is recycled, and without this the tags
                // from earlier binds would pile up.
                flex_box.removeAllViews();
                String itemString = childItemsBean.getItemValue();
                if (!TextUtils.isEmpty(itemString)) {
                    // A value such as "red,blue" gives two tags. An empty or null value leaves the
                    // box empty.
                    String[] itemOptionListValue = itemString.split(",");
                    for (String value : itemOptionListValue) {
                        // The tag is inflated with no parent, so addView gives it flex_box's
                        // default layout parameters.
                        View tagView = LayoutInflater.from(getContext()).inflate(R.layout.item_data_multotion, null);
                        TextView tv_item_content = tagView.findViewById(R.id.tv_item_content);
                        tv_item_content.setText(value);


                        if (!TextUtils.isEmpty(childItemsBean.getTextColor())) {
                            tv_item_content.setTextColor(Color.parseColor(childItemsBean.getTextColor()));
                        }
                        // Text and background colours are parsed per tag with Color.parseColor.
                        // The tag background must be a GradientDrawable for the cast.
                        if (!TextUtils.isEmpty(childItemsBean.getTagColor())) {
                            GradientDrawable drawable = (GradientDrawable) tv_item_content.getBackground();
                            drawable.setColor(Color.parseColor(childItemsBean.getTagColor()));
                        }
                        flex_box.addView(tagView);
                    }
                }


                break;
        }
    }


}
