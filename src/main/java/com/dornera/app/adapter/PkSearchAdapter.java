/*
 * Binds rooms found in a PK search into rows with name, category, cover and a status line. A
 * battleStatus of 2 gives the status text, its colour and the invite button the battling style.
 * Every other value gives them the free style.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoomCrossStatus;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import org.jetbrains.annotations.NotNull;

public class PkSearchAdapter extends BaseQuickAdapter<RoomCrossStatus, BaseViewHolder> {

    public PkSearchAdapter() {
        super(R.layout.item_pk_search);
    }

    @Override
    public void convert(@NotNull BaseViewHolder holder, RoomCrossStatus roomCrossStatus) {
        holder.setText(R.id.item_pk_search_name, roomCrossStatus.getRoomName());
        holder.setText(R.id.item_pk_search_tag, roomCrossStatus.getCategoryName());
        holder.setText(R.id.item_pk_search_status, "・" + ResourceUtils.getString(roomCrossStatus.getBattleStatus() == 2 ? R.string.pk_battling : R.string.pk_free));
        // The status colour follows the same battleStatus == 2 test as the status text above it,
        // so the text and its colour always agree.
        holder.setTextColor(R.id.item_pk_search_status, roomCrossStatus.getBattleStatus() == 2 ? 0xFF6083FC : 0xFF27C358);
        // In the battling style the invite text's alpha byte is 0x20, which makes it faint over
        // the battling background.
        holder.setTextColor(R.id.item_pk_search_invite, roomCrossStatus.getBattleStatus() == 2 ? 0x201D1C1F : 0xFFFFFFFF);
        holder.setBackgroundResource(R.id.item_pk_search_invite, roomCrossStatus.getBattleStatus() == 2 ? R.drawable.shape_1d1c1f_c12_t18 : R.drawable.btn_auction);
        ImageLoader.loadAutoWithOptions(roomCrossStatus.getRoomCover(), holder.getView(R.id.item_pk_search_avatar), ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));
    }
}
