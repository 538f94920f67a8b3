/*
 * Binds room list entries into a single-host row: lock and PK badges, room ID, heat, name, cover,
 * host avatar and name, and a category badge. Badge images come from the categories list, which
 * onAttachedToRecyclerView fills from two cached JSON strings. convert matches each item's
 * categoryId against that list and hides the badge when nothing usable is found.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.LiveCategory;
import com.dornera.app.entity.RoomPageEntity;
import com.wangcheng.olive.R;

import app.common.MmkvStore;
import app.util2.ImageLoader;
import app.util2.SpUtils;

import java.util.ArrayList;
import java.util.List;

import x.lib.utils.XJSONUtils;

public class RoomHomeLineAdapter extends BaseQuickAdapter<RoomPageEntity, BaseViewHolder> {

    /**
     * Searched by convert on each bind; it stays null until the adapter is attached to a
     * RecyclerView and a cache holds data.
     */
    public List<LiveCategory> categories;

    public RoomHomeLineAdapter(@Nullable List<RoomPageEntity> data) {
        super(R.layout.item_room_page_line, data);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomPageEntity item) {
        // Only a value of exactly 1 shows the PK or lock view.
        helper.setGone(R.id.item_room_pk, item.getInBattle() != 1);
        helper.setGone(R.id.item_room_locked_group, item.getNeedPass() != 1);
        helper.setText(R.id.item_room_id, "ID " + item.getRoomNo());
        ImageView imageView = helper.getView(R.id.item_room_category);
        ImageLoader.loadAutoWithOptions("", imageView, ImageLoader.centerCropOptions());
        helper.setText(R.id.item_room_number, item.getRoomHeat() == null ? "0" : item.getRoomHeat());
        helper.setText(R.id.item_room_name, item.getRoomName());
        ImageLoader.loadAutoWithOptions(item.getRoomCover(), (ImageView) helper.getView(R.id.item_room_cover), ImageLoader.fitCenterOptions(R.drawable.default_banner));
        ImageLoader.loadAutoWithOptions(item.getHostAvatar(), (ImageView) helper.getView(R.id.item_room_seat_avatar), ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        // When no host name is set, a fixed placeholder label is shown instead of blank text.
        helper.setText(R.id.item_room_seat_name, TextUtils.isEmpty(item.getHostUserName()) ? "主持麦暂空" : item.getHostUserName());
        String categoryId = item.getCategoryId();
        String imageUrl = "";
        if (!(categories == null || categories.isEmpty())) {
            LiveCategory matchedCategory = null;

            // The first match wins. An item whose categoryId matches nothing leaves imageUrl
            // empty, which hides the badge below.
            for (LiveCategory category : categories) {
                if (!categoryId.equals(category.getCategoryId())) {
                    continue;
                }

                matchedCategory = category;
                break;
            }

            if (matchedCategory != null) {
                imageUrl = matchedCategory.getBackgroundImage();
            }
        }

        if (TextUtils.isEmpty(imageUrl)) {
            helper.setGone(R.id.iv_category_type, true);
        } else {
            helper.setGone(R.id.iv_category_type, false);
            ImageLoader.loadAutoDefault(imageUrl, helper.getView(
                    R.id.iv_category_type));
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // SpUtils entries are read first and replace the list, then MMKV entries are appended, so
        // SpUtils entries take precedence in the lookup when IDs repeat.
        String cached = (String) SpUtils.get(getContext(), "RTC_ROOM_CATEGORY",
                "");
        if (!TextUtils.isEmpty(cached)) {
            categories = XJSONUtils.fromJson(cached,
                    new TypeToken<List<LiveCategory>>() {}.getType());
        }
        // 加载单人视频数据
        cached = MmkvStore.getString("single_rtc_room_categories", "");
        if (!TextUtils.isEmpty(cached)) {
            List<LiveCategory> categoryList = XJSONUtils.fromJson(cached,
                    new TypeToken<List<LiveCategory>>() {}.getType());
            if (categories == null) {
                categories = new ArrayList<>();
            }
            categories.addAll(categoryList);
        }
    }

}
