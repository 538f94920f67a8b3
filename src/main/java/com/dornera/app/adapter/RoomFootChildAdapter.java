/*
 * Binds the rooms of one footprint day: name, room number, cover and heat, plus a category badge
 * looked up in cached category lists. onAttachedToRecyclerView fills categories from two local
 * stores. convert then matches each room's categoryId against that list to find a badge image.
 */
package com.dornera.app.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.LiveCategory;
import com.dornera.app.entity.MyRoomEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;
import app.util2.SpUtils;

import app.common.MmkvStore;

import java.util.ArrayList;
import java.util.List;

import x.lib.utils.XJSONUtils;

/**
 * description ：足迹列表的子item列表
 */
public class RoomFootChildAdapter extends BaseQuickAdapter<MyRoomEntity, BaseViewHolder> {

    /**
     * Holds the merged categories from both stores. It stays null when neither store has data, and
     * then every badge is hidden.
     */
    public List<LiveCategory> categories;

    public RoomFootChildAdapter() {
        super(R.layout.item_room_foot_child);
    }

    @Override
    public void convert(@NonNull BaseViewHolder helper, final MyRoomEntity entity) {
        helper.setText(R.id.tv_room_name,entity.getRoomName());
        helper.setText(R.id.tv_room_id,getContext().getString(R.string.room_id_format, entity.getRoomNo()));
        ImageLoader.loadAutoDefault(entity.getRoomCover(), (ImageView) helper.getView(R.id.item_footprint_cover));
        ImageView tvTag = helper.getView(R.id.tv_room_tag);
        ImageLoader.loadAutoWithOptions("", tvTag,ImageLoader.centerCropOptions());
        helper.setGone(R.id.iv_status,true);
        // Heat is shown only for rooms with isOpen equal to 1 and a non-empty heat value.
        helper.setGone(R.id.tv_heat, entity.getIsOpen() != 1 || TextUtils.isEmpty(entity.getRoomHeat()));
        helper.setText(R.id.tv_heat,entity.getRoomHeat()==null?"":entity.getRoomHeat());

        // categoryId is dereferenced through equals, so it must be non-null whenever categories
        // are present.
        String categoryId = entity.getCategoryId();
        if (categories != null && !categories.isEmpty()) {
            String backgroundImage = "";
            LiveCategory current = null;
            // The first match wins. If both stores list the same id, the entry from the first
            // store is the one used.
            for (LiveCategory liveCategory : categories) {
                if (categoryId.equals(liveCategory.getCategoryId())) {
                    current = liveCategory;
                    break;
                }
            }
            if (current != null) {
                backgroundImage = current.getBackgroundImage();
            }
            // Both a missing match and a match with an empty background image hide the badge.
            if (TextUtils.isEmpty(backgroundImage)) {
                helper.setGone(R.id.iv_category_type,true);
            } else {
                helper.setGone(R.id.iv_category_type,false);
                ImageLoader.loadAutoDefault(backgroundImage, (ImageView) helper.getView(R.id.iv_category_type));
            }
        } else {
            helper.setGone(R.id.iv_category_type,true);
        }

    }

    /**
     * 从本地缓存读取类目数据
     * */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // The first store's JSON replaces categories outright whenever it is non-empty.
        String json = (String) SpUtils.get(getContext(), "RTC_ROOM_CATEGORY", "");
        if (!TextUtils.isEmpty(json)) {
            categories = XJSONUtils.fromJson(json, new TypeToken<List<LiveCategory>>(){}.getType());
        }
        // Categories from the second store are appended after those from the first. A new list is
        // created when the first store gave nothing.
        String singleJson = MmkvStore.getString("single_rtc_room_categories", "");
        if (!TextUtils.isEmpty(singleJson)) {
            List<LiveCategory> singleCategories = XJSONUtils.fromJson(singleJson, new TypeToken<List<LiveCategory>>(){}.getType());
            if (categories == null) {
                categories = new ArrayList<>();
            }
            categories.addAll(singleCategories);
        }
    }
}
