/*
 * Binds profile data entries of three item types. Types 1 and 3 share a name/value layout, and
 * type 2 renders a comma-separated value as a wrapping row of coloured tags. Icons for both
 * layouts load asynchronously and are attached as 16dp left compound drawables when ready. Because
 * holders are reused, convert resets the drawable or the tag container before filling it.
 */
package com.dornera.app.adapter;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.dornera.app.entity.UserDataListEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDpUtil;

public class MultOptionAdapter extends BaseMultiItemQuickAdapter<UserDataListEntity.ChildItemsBean, BaseViewHolder> {

    public MultOptionAdapter() {
        super();
        // Types 1 and 3 map to the same layout and share one branch in convert; type 2 has its own
        // layout and branch.
        addItemType(1, R.layout.item_base_info);
        addItemType(2, R.layout.item_mult_option);
        addItemType(3, R.layout.item_base_info);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, UserDataListEntity.ChildItemsBean data) {
        switch (data.getItemType()) {
            case 1:
            case 3:
                // Types 1 and 3 show nothing at all when the value is empty.
                TextView nameView = helper.getView(R.id.tv_name);
                // Clears any icon left from a previous binding, so an entry without an icon never
                // shows a stale one.
                nameView.setCompoundDrawables(null, null, null, null);
                if (!TextUtils.isEmpty(data.getItemValue())) {
                    helper.setText(R.id.tv_name, data.getItemName());
                    helper.setText(R.id.tv_content, data.getItemValue());
                    if (!TextUtils.isEmpty(data.getItemIcon())) {
                        ImageLoader.loadInto(getContext(), data.getItemIcon(), new SimpleTarget<Drawable>() {
                            @Override
                            public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                                // setCompoundDrawables draws with the drawable's existing bounds,
                                // so the bounds are set to a 16dp square before the icon is
                                // attached.
                                resource.setBounds(0, 0, XDpUtil.dp2px(16.0F), XDpUtil.dp2px(16.0F));
                                TextView view = helper.getView(R.id.tv_name);
                                view.setCompoundDrawables(resource, null, null, null);
                            }
                        });
                    }
                } else {
                    // Empty values blank both text views, because a recycled view would otherwise
                    // keep another entry's text.
                    helper.setText(R.id.tv_name, "");
                    helper.setText(R.id.tv_content, "");
                }
                break;
            case 2:
                helper.setText(R.id.tv_item_name, data.getItemName());
                if (!TextUtils.isEmpty(data.getItemIcon())) {
                    ImageLoader.loadInto(getContext(), data.getItemIcon(), new SimpleTarget<Drawable>() {
                        @Override
                        public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                            resource.setBounds(0, 0, XDpUtil.dp2px(16.0F), XDpUtil.dp2px(16.0F));
                            TextView view = helper.getView(R.id.tv_item_name);
                            view.setCompoundDrawables(resource, null, null, null);
                        }
                    });
                }
                FlexboxLayout parent = helper.getView(R.id.flex_box);
                // Tags from the previous binding are removed first; otherwise they would pile up
                // each time the holder is reused.
                parent.removeAllViews();
                String content = data.getItemValue();
                if (!TextUtils.isEmpty(content)) {
                    helper.setVisible(R.id.ll_parent, true);
                    // String.split drops trailing empty strings: "a,b,c" gives three tags, "a,b,"
                    // gives two, and "a,,b" gives three with an empty middle tag.
                    String[] datas = content.split(",");
                    for (String value : datas) {
                        // Each tag is inflated with no parent, so the root's layout attributes
                        // from the XML are not applied before addView.
                        View view = LayoutInflater.from(getContext()).inflate(R.layout.item_data_multotion, null);
                        TextView tvContent = view.findViewById(R.id.tv_item_content);
                        tvContent.setText(value);
                        if (!TextUtils.isEmpty(data.getTagColor())) {
                            // The tag background must be a GradientDrawable for this cast to
                            // succeed. Colour strings go through Color.parseColor, which throws
                            // IllegalArgumentException on text it cannot parse.
                            GradientDrawable gradient = (GradientDrawable) tvContent.getBackground();
                            gradient.setColor(Color.parseColor(data.getTagColor()));
                        }
                        if (!TextUtils.isEmpty(data.getTextColor())) {
                            tvContent.setTextColor(Color.parseColor(data.getTextColor()));
                        }
                        parent.addView(view);
                    }
                }
                break;
        }
    }
}
