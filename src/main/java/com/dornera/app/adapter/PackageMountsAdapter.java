/*
 * Binds bag items that hold mounts into rows of the prop layout, which PackagePropAdapter also
 * uses. The switch, info mark and intro views are hidden, because mounts never fill them. A bound
 * row shows preview, name, expiry and remark, and clears the quantity text. It styles its use
 * button from the checked flag the same way as the medal rows. Taps reach the subclass through
 * onUseClick with the row's layout position at tap time.
 */
package com.dornera.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.MountsEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;

public abstract class PackageMountsAdapter extends BaseQuickAdapter<BagItem<MountsEntity>, BaseViewHolder> {

    public PackageMountsAdapter(List<BagItem<MountsEntity>> data) {
        super(R.layout.item_package_prop, data);
    }

    /**使用事件*/
    public abstract void onUseClick(int pos, BagItem<MountsEntity> item);

    @Override
    public void convert(@NonNull BaseViewHolder holder, BagItem<MountsEntity> item) {
        // These views are hidden on every bind, before the null check. A row recycled from the
        // shared layout therefore never shows the prop-only switch, mark or intro.
        holder.setVisible(R.id.item_package_prop_switch, false);
        holder.setVisible(R.id.item_package_prop_use, item.getItem() != null);
        holder.setVisible(R.id.item_package_prop_mark, false);
        holder.setVisible(R.id.item_package_prop_intro, false);
        // A null mount returns here after hiding the extras and the use button, with its other
        // fields left from the previous bind.
        if (item.getItem() == null) return;
        //数量
        holder.setText(R.id.item_package_prop_quantity, "");
        //使用
        holder.setText(R.id.item_package_prop_use, item.is_check() ? getContext().getString(R.string.enabled) : getContext().getString(R.string.enable));
        // Checked items get the enabled text in red on the red outline. Unchecked items get the
        // enable text in white on the login-button background. An expiry of -1 later gives an
        // empty time label.
        holder.setTextColor(R.id.item_package_prop_use, ResourceUtils.getColor(item.is_check() ? R.color.txt_red : x.lib.R.color.md_white_1000));
        holder.setBackgroundResource(R.id.item_package_prop_use, item.is_check() ? R.drawable.stroke_red_c25 : R.drawable.btn_login);
        //图标
        ImageLoader.loadAutoDefault(item.getItem().getMountsPreview(), holder.getView(R.id.item_package_prop_icon));
        //名称
        holder.setText(R.id.item_package_prop_name, item.getItem().getMountsName());
        //有效期
        holder.setText(R.id.item_package_prop_time, item.getExpireTime() == -1 ? "" : XDateUtils.formatSeconds(item.getExpireTime()));
        //描述
        holder.setText(R.id.item_package_prop_desc, item.getItem().getRemark());

        //使用
        holder.getView(R.id.item_package_prop_use).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // The position is taken when the tap happens, so it tracks rows that moved after
                // binding.
                onUseClick(holder.getLayoutPosition(), item);
            }
        });
    }
}
