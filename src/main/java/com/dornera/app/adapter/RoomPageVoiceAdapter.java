/*
 * Binds voice-room cards: battle and lock badges, room number, heat, name, cover, an optional
 * border frame, and a category image found in a shared list. The categories field is filled in
 * onAttachedToRecyclerView from two stored JSON strings, and convert reads it for every row. Rows
 * bound before the adapter is attached therefore show no category image. Images load through
 * ImageLoader, and the border drawable arrives later through a Glide target.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.LiveCategory;
import com.dornera.app.entity.RoomPageEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.SpUtils;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

import app.common.MmkvStore;
import x.lib.utils.XJSONUtils;

public class RoomPageVoiceAdapter extends BaseQuickAdapter<RoomPageEntity, BaseViewHolder> {

    /**
     * Merged category list, with entries parsed from the SpUtils string first and those from the
     * MMKV string after them. It stays null until one of the two strings has been parsed.
     */
    public List<LiveCategory> categories;

    public RoomPageVoiceAdapter() {
        super(R.layout.item_room_page_voice);
    }

    @Override
    public void convert(BaseViewHolder h, RoomPageEntity d) {
        // Each badge is hidden for any value other than 1, so only an exact 1 shows it.
        h.setGone(R.id.item_room_pk, d.getInBattle() != 1);
        h.setGone(R.id.item_room_locked_group, d.getNeedPass() != 1);
        h.setText(R.id.item_room_master, "ID: " + d.getRoomNo());
        ImageView ivTag = h.getView(R.id.item_room_tag);
        RequestOptions options = ImageLoader.centerCropOptions();
        ImageLoader.loadAutoWithOptions("", ivTag, options);
        // A missing heat value is shown as the text 0 instead of being passed to setText as null.
        h.setText(R.id.item_room_hot_number, d.getRoomHeat() == null ? ("" + 0) : d.getRoomHeat());
        h.setText(R.id.item_room_name, d.getRoomName());
        ImageView cover = h.getView(R.id.item_room_cover);
        ImageLoader.loadAutoWithOptions(d.getRoomCover(), cover, ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        if (!TextUtils.isEmpty(d.getRoomBorder())) {
            h.getView(R.id.fl_room_border).setVisibility(View.VISIBLE);
            // The frame is made visible before the load finishes. The border drawable comes back
            // later through this target and becomes the frame's background.
            ImageLoader.loadRoundedInto(getContext(), d.getRoomBorder(), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    h.getView(R.id.fl_room_border).setBackground(resource);
                }
            }, getContext().getResources().getDimensionPixelSize(R.dimen.dp_14));
        } else {
            h.getView(R.id.fl_room_border).setVisibility(View.GONE);
        }
        String category = d.getCategoryId();
        if (categories != null && !categories.isEmpty()) {
            // 从 categories 列表中查找与 categoryId 匹配的 LiveCategory
            LiveCategory currentCategory = null;
            // The scan stops at the first match. With live categories [A, B] and single-room
            // categories [C], an id shared by A and C resolves to A.
            for (LiveCategory liveCategory : categories) {
                if (category.equals(liveCategory.getCategoryId())) {
                    currentCategory = liveCategory;
                    break;
                }
            }

            String backgroundImage = currentCategory != null ? currentCategory.getBackgroundImage() : "";
            // An id with no match and a matched category without an image both hide the category
            // tag.
            if (TextUtils.isEmpty(backgroundImage)) {
                h.setGone(R.id.iv_category_type, true);
            } else {
                h.setGone(R.id.iv_category_type, false);
                ImageLoader.loadAutoDefault(backgroundImage, h.getView(R.id.iv_category_type));
            }
        } else {
            h.setGone(R.id.iv_category_type, true);
        }
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // 合并直播分类与单人房分类
        String livingCategory = (String) SpUtils.get(getContext(), "RTC_ROOM_CATEGORY", "");
        // When the first stored string is empty the field is not touched here, so it keeps
        // whatever it held before.
        if (!TextUtils.isEmpty(livingCategory)) {
            Type type = new TypeToken<List<LiveCategory>>() {
            }.getType();
            categories = XJSONUtils.fromJson(livingCategory, type);
        }
        String singleCategory = MmkvStore.getString("single_rtc_room_categories", "");
        if (!TextUtils.isEmpty(singleCategory)) {
            Type type = new TypeToken<List<LiveCategory>>() {
            }.getType();
            List<LiveCategory> singleCategories = XJSONUtils.fromJson(singleCategory, type);
            // The list is created here only when the first source produced nothing, so single-room
            // entries always come after live ones.
            if (categories == null) {
                categories = new ArrayList<>();
            }
            categories.addAll(singleCategories);
        }
    }


}
