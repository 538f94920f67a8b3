/*
 * Lists blocked users with avatar, name and wealth-level badge, and hides the time field. The
 * remove button's handling is left to subclasses through onOutClick, which receives the row's
 * layout position and entity.
 */
package com.dornera.app.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.BlackInfo;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

import x.lib.utils.XOnClickListener;

public abstract class BlackAdapter extends BaseQuickAdapter<BlackInfo, BaseViewHolder> {

    public BlackAdapter(List<BlackInfo> data) {
        super(R.layout.item_black, data);
    }

    @Override
    public void convert(BaseViewHolder helper, BlackInfo item) {
        ImageLoader.loadAuto(item.getUserAvatar(), helper.getView(R.id.item_black_avatar),
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));

        helper.setText(R.id.item_black_name, item.getUserName());
        // The wealth level is mapped to a drawable resource and applied as the background of the
        // level view.
        helper.setBackgroundResource(R.id.item_black_level, ResourceUtils.getWealthLevelIcon(item.getWealthLevel()));

        // The time view is hidden on every row.
        helper.setGone(R.id.item_black_time, true);

        // The position is read when the click happens, not at bind time, so it matches the row's
        // current layout position even after earlier rows have been removed.
        helper.getView(R.id.item_black_out).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                onOutClick(helper.getLayoutPosition(), item);
            }
        });
    }

    /**
     * Implemented by the host to act on the chosen entry, for example by removing it from the
     * data.
     */
    public abstract void onOutClick(int position, BlackInfo item);
}
