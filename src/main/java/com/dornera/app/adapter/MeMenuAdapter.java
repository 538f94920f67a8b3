/*
 * Lists menu entries, each a title and a drawable, in a layout chosen by the caller; that layout
 * must contain item_menu_text and item_menu_icon.
 */
package com.dornera.app.adapter;

import androidx.annotation.DrawableRes;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.wangcheng.olive.R;

import java.io.Serializable;
import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class MeMenuAdapter extends BaseQuickAdapter<MeMenuAdapter.MenuItem, BaseViewHolder> {

    public MeMenuAdapter(int layoutResId, @Nullable List<MenuItem> data) {
        super(layoutResId, data);
    }

    @Override
    public void convert(@NotNull BaseViewHolder helper, MenuItem data) {
        helper.setText(R.id.item_menu_text, data.getTitle());
        helper.setImageResource(R.id.item_menu_icon,data.getIconRes());
    }

    /**
     * Plain serializable value built through create; its fields are public, so callers can also
     * set them directly.
     */
    public static class MenuItem implements Serializable {
        public String title;
        public int iconRes;

        /**
         * iconRes must be a drawable resource id, because convert passes it to setImageResource.
         */
        public static MenuItem create(String title, @DrawableRes int iconRes) {
            MenuItem menuItem = new MenuItem();
            menuItem.title = title;
            menuItem.iconRes = iconRes;
            return menuItem;
        }

        public String getTitle() {
            return this.title;
        }

        public int getIconRes() {
            return this.iconRes;
        }
    }
}
