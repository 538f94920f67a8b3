/*
 * Binds package entries of FirstReConfigEntity into reward rows showing count, image, name and a
 * tag. The tag is visible only when the entry has a description.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.View;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.FirstReConfigEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

public class PayRewardAdapter extends BaseQuickAdapter<FirstReConfigEntity.PackageBean, BaseViewHolder> {

    public PayRewardAdapter() {
        super(R.layout.item_pay_reward);
    }

    @Override
    public void convert(@NonNull BaseViewHolder holder, FirstReConfigEntity.PackageBean packageBean) {
        holder.setText(R.id.tv_time, packageBean.getCount());
        ImageLoader.loadAutoTransparent(packageBean.getImg(), holder.getView(R.id.iv_reward));
        holder.setText(R.id.tv_reward_type, packageBean.getName());
        // INVISIBLE rather than GONE keeps the tag's space, so rows with and without a description
        // share one layout. The text is still set afterwards, which clears any text left from a
        // recycled row.
        if (TextUtils.isEmpty(packageBean.getDes())) {
            holder.getView(R.id.tv_tag).setVisibility(View.INVISIBLE);
        } else {
            holder.getView(R.id.tv_tag).setVisibility(View.VISIBLE);
        }
        holder.setText(R.id.tv_tag, packageBean.getDes());
    }
}
