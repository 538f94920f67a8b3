/*
 * Binds a user search result: avatar, name, a user number formatted through the app_no_value
 * string, a live indicator and a wealth-level badge.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.SearchEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public class SearchAdapter extends BaseQuickAdapter<SearchEntity, BaseViewHolder> {

    public SearchAdapter(List<SearchEntity> data) {
        super(R.layout.item_search, data);
    }

    @Override
    public void convert(BaseViewHolder holder, SearchEntity item) {
        ImageLoader.loadAuto(item.getUserAvatar(), holder.getView(R.id.item_search_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
        holder.setText(R.id.item_search_name, item.getUserName());
        holder.setText(R.id.item_search_no, String.format(ResourceUtils.getString(R.string.app_no_value), item.getUserNo()));
        // The live indicator shows only when isLive is exactly 1. Otherwise it is made invisible
        // and still keeps its space.
        holder.setVisible(R.id.item_search_living, item.getIsLive() == 1);
        holder.setBackgroundResource(R.id.item_search_level, ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));
    }
}
