/*
 * Binds owned chat-bubble bag items into item_package_bubble rows. Rows whose bag item wraps no
 * bubble are skipped. Otherwise the is_check flag chooses the use button's label, text color and
 * background, and the bubble image loads with fit-center options. The expire time is blank when it
 * equals -1.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.BubbleEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XDateUtils;

public class PackageBubbleAdapter extends BaseQuickAdapter<BagItem<BubbleEntity>, BaseViewHolder> {
    public PackageBubbleAdapter(List<BagItem<BubbleEntity>> entities) {
        super(R.layout.item_package_bubble, entities);
    }

    @Override
    public void convert(BaseViewHolder holder, BagItem<BubbleEntity> item) {
        if (item.getItem() == null) return;
        holder.setText(R.id.bubble_use, item.is_check() ? getContext().getString(R.string.enabled) : getContext().getString(R.string.enable));
        holder.setTextColor(R.id.bubble_use, ResourceUtils.getColor(item.is_check() ? R.color.txt_red : x.lib.R.color.md_white_1000));
        holder.setBackgroundResource(R.id.bubble_use, item.is_check() ? R.drawable.stroke_red_c25 : R.drawable.btn_login);
        ImageLoader.loadAutoWithOptions(item.getItem().getBubbleImage(), (ImageView) holder.getView(R.id.bubble_icon), ImageLoader.fitCenterLoadingOptions());
        holder.setText(R.id.bubble_name, item.getItem().getBubbleName());
        holder.setText(R.id.bubble_time, item.getExpireTime() == -1 ? "" : XDateUtils.formatSeconds(item.getExpireTime()));
        // The description's visibility follows whether the remark is empty, and its text is set
        // either way, so an empty remark leaves the view hidden with empty text.
        holder.setVisible(R.id.item_package_prop_desc, !TextUtils.isEmpty(item.getItem().getRemark()));
        holder.setText(R.id.item_package_prop_desc, item.getItem().getRemark());
    }
}
