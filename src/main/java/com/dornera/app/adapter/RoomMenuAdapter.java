/*
 * Binds room menu tabs as an icon, a label and an optional status text. The status text is shown
 * unless stat is -1; a stat of 1 shows the enabled string in its own colour, and any other value
 * shows the closed string in white.
 */
package com.dornera.app.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoomMenuTab;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class RoomMenuAdapter extends BaseQuickAdapter<RoomMenuTab, BaseViewHolder> {

    public RoomMenuAdapter(@Nullable List<RoomMenuTab> data) {
        super(R.layout.item_room_menu, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, RoomMenuTab item) {
        helper.setImageResource(R.id.item_menu_icon, item.getIcon());
        helper.setText(R.id.item_menu_text, item.getText());

        // setVisible(false) makes the view INVISIBLE, so it keeps its space in the row.
        helper.setVisible(R.id.item_menu_stat, item.getStat() != -1);//不为-1即为开启或关闭
        helper.setText(R.id.item_menu_stat, ResourceUtils.getString(item.getStat() == 1 ? R.string.enabled_menu : R.string.closed_menu));
        helper.setTextColor(R.id.item_menu_stat, ResourceUtils.getColor(item.getStat() == 1 ? R.color.txt_3af : x.lib.R.color.md_white_1000));
    }
}
