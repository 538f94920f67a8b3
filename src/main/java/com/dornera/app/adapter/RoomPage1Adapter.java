/*
 * Binds room search results into a row with lock icon, name, category name, heat, room ID label
 * and cover.
 */
package com.dornera.app.adapter;

import android.widget.ImageView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoomPageEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import java.util.List;

public class RoomPage1Adapter extends BaseQuickAdapter<RoomPageEntity, BaseViewHolder> {
    public RoomPage1Adapter(@Nullable List<RoomPageEntity> data) {
        super(R.layout.item_room_serach, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomPageEntity item) {
        // Only needPass equal to 1 shows the lock.
        helper.setGone(R.id.item_room_locked, item.getNeedPass() != 1);
        helper.setText(R.id.item_room_name, item.getRoomName());
        helper.setText(R.id.item_room_tag, item.getCategoryName());
        helper.setText(R.id.item_room_nums, item.getRoomHeat() == null ? "0" : item.getRoomHeat());
        // A null room number gives empty text. Otherwise the label is the room ID string, a colon
        // and the number; room 1024, for example, shows as that string followed by ":1024".
        helper.setText(R.id.item_room_host, item.getRoomNo() == null ? "" : ResourceUtils.getString(R.string.room_id) + ":" + item.getRoomNo());
        ImageLoader.loadAutoWithOptions(item.getRoomCover(), (ImageView) helper.getView(R.id.item_room_cover), ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
    }
}
