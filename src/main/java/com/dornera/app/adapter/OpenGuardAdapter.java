/*
 * Binds guard options into item_open_guard rows. Each row's highlight follows the item's checked
 * flag, and two guard images come from the item. Every row shows the same avatar, the current
 * user's.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.GuardEntity;
import com.dornera.app.entity.db.GreenDaoManager;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class OpenGuardAdapter extends BaseQuickAdapter<GuardEntity, BaseViewHolder> {
    /**
     * Read once from the local user record when the adapter is built, so a later avatar change
     * shows only in a newly created adapter.
     */
    public final String avatar;

    public OpenGuardAdapter() {
        super(R.layout.item_open_guard);
        avatar = GreenDaoManager.getInstance().getUserDao().getAvatar();
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, GuardEntity item) {
        helper.getView(R.id.cl_parent).setSelected(item.isChecked());
        //加载守护形象
        ImageLoader.loadAutoDefault(item.getBgImage(), (ImageView) helper.getView(R.id.iv_guard_ship));
        ImageLoader.loadAutoDefault(item.getTagImage(), (ImageView) helper.getView(R.id.iv_bototom_guard_ship));
        //加载用户头像
        ImageLoader.loadAutoDefault(avatar, (ImageView) helper.getView(R.id.iv_avatar));
    }
}
