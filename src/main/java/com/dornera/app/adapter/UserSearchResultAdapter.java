/*
 * Binds user search results: each row shows the avatar, the name, the user number after an "ID: "
 * prefix, and a wealth-level badge looked up from the level.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SearchEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

public class UserSearchResultAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {
    public UserSearchResultAdapter() {
        super(R.layout.item_user_search_result);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, SearchEntity item) {
        ImageLoader.loadAutoDefault(item.getUserAvatar(), (ImageView) helper.getView(R.id.iv_head));
        helper.setText(R.id.tv_name, item.getUserName())
                .setText(R.id.tv_desc, String.format("ID: %s", item.getUserNo()))
                .setBackgroundResource(R.id.item_search_level, ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));
    }
}
