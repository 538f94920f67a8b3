/*
 * Binds owned ornament bag items into item_package_oranme rows. A row is filled only when the bag
 * item wraps an ornament. The is_check flag picks the use button's label, text color and
 * background. The expire time is formatted unless it equals -1, which leaves the time blank.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.OrnamentEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.utils.XDateUtils;

public class OranmeAdapter extends BaseQuickAdapter<BagItem<OrnamentEntity>, BaseViewHolder> {
    public OranmeAdapter() {
        super(R.layout.item_package_oranme);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, BagItem<OrnamentEntity> item) {
        // Without a wrapped ornament there is nothing to show, and every getter below would
        // dereference it.
        if (item.getItem() == null) return;
        holder.setText(R.id.oranme_use, item.is_check() ? getContext().getString(R.string.enabled) : getContext().getString(R.string.enable));
        holder.setTextColor(R.id.oranme_use, ResourceUtils.getColor(item.is_check() ? R.color.txt_red : x.lib.R.color.md_white_1000));
        holder.setBackgroundResource(R.id.oranme_use, item.is_check() ? R.drawable.stroke_red_c25 : R.drawable.btn_login);
        ImageLoader.loadAutoWithOptions(item.getItem().getImage(), (ImageView) holder.getView(R.id.oranme_icon), ImageLoader.defaultOptions());
        holder.setText(R.id.oranme_name, item.getItem().getName());
        if (TextUtils.isEmpty(item.getItem().getRemark())) {
            holder.setGone(R.id.tv_remark, true);
        } else {
            // Visibility is restored explicitly because a recycled holder may still have this view
            // gone from an earlier row that had no remark.
            holder.setVisible(R.id.tv_remark, true);
            holder.setText(R.id.tv_remark, item.getItem().getRemark());
        }
        holder.setText(R.id.oranme_time, item.getExpireTime() == -1 ? "" : XDateUtils.formatSeconds(item.getExpireTime()));
    }
}
