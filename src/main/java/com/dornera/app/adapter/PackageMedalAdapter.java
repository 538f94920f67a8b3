/*
 * Binds bag items that hold medals into rows of the medal layout, showing icon, name, expiry and
 * remark. The use button's text, colour and background follow the item's checked flag. An expiry
 * of -1 leaves the time label empty; any other value is formatted as seconds by XDateUtils. A tap
 * on the use button goes to the subclass through onUseClick, with the bound item and the row's
 * layout position.
 */
package com.dornera.app.adapter;

import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.MedalEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;

public abstract class PackageMedalAdapter extends BaseQuickAdapter<BagItem<MedalEntity>, BaseViewHolder> {

    public PackageMedalAdapter(List<BagItem<MedalEntity>> data) {
        super(R.layout.item_medal, data);
    }

    /**
     * Called when the use button is tapped. pos is read from the holder at tap time, not bind
     * time, so it matches the row's current place after earlier rows move.
     */
    public abstract void onUseClick(int pos, BagItem<MedalEntity> item);

    @Override
    public void convert(@NonNull BaseViewHolder holder, BagItem<MedalEntity> item) {
        // The use button is made visible only when the row has a medal, so a recycled row with no
        // medal does not keep the text, colours and listener of the view's previous bind.
        holder.setVisible(R.id.item_package_prop_use, item.getItem() != null);
        // A null medal stops here. Only the use button has been updated, so the row's other views
        // keep the values from their previous bind.
        if (item.getItem() == null) return;
        //使用
        holder.setText(R.id.item_package_prop_use, item.is_check() ? getContext().getString(R.string.enabled) : getContext().getString(R.string.enable));
        // A checked item shows the enabled text in red on the red-outlined background. An
        // unchecked item shows the enable text in white on the login-button background.
        holder.setTextColor(R.id.item_package_prop_use, ResourceUtils.getColor(item.is_check() ? R.color.txt_red : x.lib.R.color.md_white_1000));
        holder.setBackgroundResource(R.id.item_package_prop_use, item.is_check() ? R.drawable.stroke_red_c25 : R.drawable.btn_login);
        //图标
        ImageLoader.loadAutoWithOptions(item.getItem().getMedalIcon(), holder.getView(R.id.item_package_prop_icon), ImageLoader.fitCenterLoadingOptions());
        //名称
        holder.setText(R.id.item_package_prop_name, item.getItem().getMedalName());
        //有效期
        holder.setText(R.id.item_package_prop_time, item.getExpireTime() == -1 ? "" : XDateUtils.formatSeconds(item.getExpireTime()));
        //描述
        holder.setText(R.id.item_package_prop_desc, item.getItem().getRemark());

        //使用
        holder.getView(R.id.item_package_prop_use).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                onUseClick(holder.getLayoutPosition(), item);
            }
        });
    }
}
