/*
 * Binds rooms into the hot-list card: lock badge, room ID, standard text tag, heat, name, cover,
 * optional rounded border and a category badge. The border loads asynchronously and becomes the
 * frame's background when ready. The category badge relies on the categories list, which
 * onAttachedToRecyclerView rebuilds from a SpUtils JSON string and an MMKV JSON string. convert
 * looks up each item's categoryId there and hides the badge when no non-empty image is found.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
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

public class RoomPageHotAdapter extends BaseQuickAdapter<RoomPageEntity, BaseViewHolder> {

    /**
     * Null until attachment finds cached data; a null or empty list hides every category badge.
     */
    public List<LiveCategory> categories;

    public RoomPageHotAdapter(@Nullable List<RoomPageEntity> data) {
        // Delegates with a fixed argument of 1.
        this(1, data);
    }

    // The int argument is ignored; the layout is always item_room_page_hot.
    public RoomPageHotAdapter(int i, @Nullable List<RoomPageEntity> data) {
        super(R.layout.item_room_page_hot, data);
    }

    @Override
    public void convert(BaseViewHolder holder, RoomPageEntity item) {
        holder.setGone(R.id.item_room_locked_group, item.getNeedPass() != 1);
        holder.setText(R.id.item_room_id, "ID " + item.getRoomNo());
        // Null or empty standard text hides the tag, and null is written as "" so the view never
        // shows "null".
        holder.setGone(R.id.item_room_hot, TextUtils.isEmpty(item.getStandardText()));
        holder.setText(R.id.item_room_hot, item.getStandardText() == null ? "" : item.getStandardText());
        holder.setText(R.id.item_room_hot_number, item.getRoomHeat() == null ? "0" : item.getRoomHeat());
        holder.setText(R.id.item_room_name, item.getRoomName());
        // Prefers the hot-list cover and falls back to the regular cover when that is empty.
        ImageLoader.loadAutoWithOptions(TextUtils.isEmpty(item.getRoomHomeHotCover()) ? item.getRoomCover() : item.getRoomHomeHotCover(), (ImageView) holder.getView(R.id.item_room_cover), ImageLoader.centerCropResOptions(R.drawable.default_live_cover));

        // The frame is made visible at once. Its background arrives in the callback after the
        // rounded load, with the radius taken from dp_14 in pixels.
        if (!TextUtils.isEmpty(item.getRoomBorder())) {
            holder.getView(R.id.fl_room_border).setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedInto(getContext(), item.getRoomBorder(), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    holder.getView(R.id.fl_room_border).setBackground(resource);
                }

            }, getContext().getResources().getDimensionPixelSize(R.dimen.dp_14));
        } else {
            holder.getView(R.id.fl_room_border).setVisibility(View.GONE);
        }

        String categoryId = item.getCategoryId();
        String imageUrl = "";
        if (!(categories == null || categories.isEmpty())) {
            LiveCategory matchedCategory = null;

            // A linear search that stops at the first category with an equal ID; for example,
            // categoryId "5" checked against entries with IDs "3" and "5" matches the second.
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

        // The badge is also hidden when a match exists but its background image is empty.
        if (TextUtils.isEmpty(imageUrl)) {
            holder.setGone(R.id.iv_category_type, true);
        } else {
            holder.setGone(R.id.iv_category_type, false);
            ImageLoader.loadAutoDefault(imageUrl, holder.getView(
                    R.id.iv_category_type));
        }

    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The SpUtils value replaces the list entirely, then the MMKV value is appended. If only
        // the MMKV key has data, a new list is created for it.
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
