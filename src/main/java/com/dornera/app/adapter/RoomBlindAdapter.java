/*
 * Binds room pages to cards showing room ID, category, heat, name and cover. Battle and password
 * badges appear only when their flags are set. The constructor is protected and passes 0 as the
 * layout id.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoomPageEntity;
import com.wangcheng.olive.R;

import app.util2.CategoryTagHelper;
import app.util2.ImageLoader;

public class RoomBlindAdapter extends BaseQuickAdapter<RoomPageEntity, BaseViewHolder> {

    @Override
    public void convert(BaseViewHolder helper, RoomPageEntity item) {
        // The PK badge shows only when inBattle is 1, and the lock group only when needPass is 1.
        // Any other value collapses them.
        helper.setGone(R.id.item_room_pk, item.getInBattle() == 1 ? false : true);
        helper.setGone(R.id.item_room_locked_group, item.getNeedPass() == 1 ? false : true);
        helper.setText(R.id.item_room_id, "ID " + item.getRoomNo());
        helper.setText(R.id.item_room_category, item.getCategoryName());
        // A null heat is shown as "0" rather than passing null to setText.
        helper.setText(R.id.item_room_number, item.getRoomHeat() == null ? "0" : item.getRoomHeat());
        helper.setText(R.id.item_room_name, item.getRoomName());
        // The horizontal cover is used when present. An empty or null one falls back to the
        // regular cover.
        ImageLoader.loadAutoWithOptions(TextUtils.isEmpty(item.getRoomHorizontalCover()) ? item.getRoomCover() : item.getRoomHorizontalCover(), (ImageView) helper.getView(R.id.item_room_cover), ImageLoader.fitCenterOptions(R.drawable.default_banner));
        TextView tv_tag = helper.getView(R.id.item_room_category);
        // The category tag helper runs after setText on the same view, so it can restyle the
        // category text that was just set.
        CategoryTagHelper.setCategoryTag(getContext(), tv_tag, item.getCategoryId());
    }

    protected RoomBlindAdapter() {
        super(0);
    }
}
