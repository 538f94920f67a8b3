/*
 * Shows a ranked list of users, binding each entry's avatar and name into a row. The list is
 * passed in at construction.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.HotLoveUserEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class UserRankAdapter extends BaseQuickAdapter<HotLoveUserEntity, BaseViewHolder> {
    public UserRankAdapter(List<HotLoveUserEntity> list) {
        super(R.layout.item_user_rank, list);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, HotLoveUserEntity item) {
        // The avatar is loaded with centre-crop options built around the launcher icon resource.
        ImageLoader.loadAuto(item.getUserAvatar(), (ImageView) helper.getView(R.id.item_user_rank_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        helper.setText(R.id.item_user_rank_name, item.getUserName());
    }
}
