/*
 * Binds owned headwear bag items into item_package_headwear rows and reports taps on the use
 * button to the abstract onUseClick. Each row previews the headwear with the current user's
 * avatar. The preview prefers the animation cached in GiftCache for the headwear's animation id
 * and falls back to the static preview image. The is_check flag chooses the use button's label,
 * color and background. The remark line is shown only when the remark is non-empty.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BagItem;
import com.dornera.app.entity.GiftAnimationEntity;
import com.dornera.app.entity.HeadwearEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.dornera.app.widget.HeadwearLayout;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import app.common.GiftCache;

import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;

public abstract class PackageHeadwearAdapter extends BaseQuickAdapter<BagItem<HeadwearEntity>, BaseViewHolder> {
    public PackageHeadwearAdapter(List<BagItem<HeadwearEntity>> entities) {
        super(R.layout.item_package_headwear, entities);
    }

    @Override
    public void convert(BaseViewHolder holder, BagItem<HeadwearEntity> item) {
        // Set before the null check so that a row with no wrapped headwear hides the use button
        // instead of keeping a recycled row's button.
        holder.setVisible(R.id.headwear_use, item.getItem() != null);
        if (item.getItem() == null) return;
        holder.setText(R.id.headwear_name, item.getItem().getHeadwearName());
        holder.setText(R.id.headwear_time, item.getExpireTime() == -1 ? "" : XDateUtils.formatSeconds(item.getExpireTime()));
        HeadwearLayout headwearLayout = holder.getView(R.id.headwear_icon);
        // Every row is given the locally stored user's avatar at size 48.
        headwearLayout.setAvatarSize(48, GreenDaoManager.getInstance().getUserDao().getAvatar());
        try {
            GiftAnimationEntity entity = GiftCache.getInstance().getGiftAnimation(item.getItem().getAnimationId());
            // A missing cache entry or an empty animation file falls back to format -1 with the
            // preview image, the same path taken when the lookup throws.
            if (entity == null || TextUtils.isEmpty(entity.getAnimationFile())) {
                headwearLayout.setHeadwear(-1, item.getItem().getHeadwearPreview());
            } else {
                headwearLayout.setHeadwear(entity.getAnimationFormat(), entity.getAnimationFile());
            }
        } catch (Exception e) {
            headwearLayout.setHeadwear(-1, item.getItem().getHeadwearPreview());
        }
        holder.setText(R.id.headwear_use, item.is_check() ? getContext().getString(R.string.enabled) : getContext().getString(R.string.enable));
        holder.setTextColor(R.id.headwear_use, ResourceUtils.getColor(item.is_check() ? R.color.txt_red : x.lib.R.color.md_white_1000));
        holder.setBackgroundResource(R.id.headwear_use, item.is_check() ? R.drawable.stroke_red_c25 : R.drawable.btn_login);
        holder.setVisible(R.id.item_package_prop_desc, !TextUtils.isEmpty(item.getItem().getRemark()));
        holder.setText(R.id.item_package_prop_desc, item.getItem().getRemark());
        holder.getView(R.id.headwear_use).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                // The position is read at tap time, so it matches the row's current place in the
                // list.
                onUseClick(holder.getLayoutPosition(), item);
            }
        });
    }

    /**
     * Receives the layout position at tap time together with the bound bag item.
     */
    public abstract void onUseClick(int position, BagItem<HeadwearEntity> item);
}
