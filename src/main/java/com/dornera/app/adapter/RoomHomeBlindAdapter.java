/*
 * Binds room list entries into a card showing lock and PK badges, room ID, heat, name, cover,
 * eight seat avatars and a category badge. The category badge comes from the categories list,
 * which onAttachedToRecyclerView builds from two cached JSON strings before items bind. convert
 * then looks up each item's categoryId in that list. Seat avatars are taken by position from the
 * item's seat user list, so the seat order on screen follows the list order.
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
import com.dornera.app.entity.RoomPageEntity;
import com.wangcheng.olive.R;

import app.common.MmkvStore;
import app.util2.ImageLoader;
import app.util2.SpUtils;

import java.util.ArrayList;
import java.util.List;

import x.lib.utils.XDpUtil;
import x.lib.utils.XJSONUtils;
import x.lib.view.image.round.RoundedImageView;

public class RoomHomeBlindAdapter extends BaseQuickAdapter<RoomPageEntity, BaseViewHolder> {

    /**
     * Category entries that convert searches; when it is null or empty, every category badge is
     * hidden. It is public, so callers may replace it directly.
     */
    public List<LiveCategory> categories;

    protected RoomHomeBlindAdapter() {
        super(0);
    }

    @Override
    public void convert(BaseViewHolder helper, RoomPageEntity item) {
        // A badge shows only when its flag equals exactly 1; any other value, including 0, hides
        // the view.
        helper.setGone(R.id.item_room_pk, item.getInBattle() != 1);
        helper.setGone(R.id.item_room_locked_group, item.getNeedPass() != 1);
        helper.setText(R.id.item_room_id, "ID " + item.getRoomNo());
        ImageView imageView = helper.getView(R.id.item_room_category);
        ImageLoader.loadAutoWithOptions("", imageView, ImageLoader.centerCropOptions());
        // A null heat shows as "0".
        helper.setText(R.id.item_room_number, item.getRoomHeat() == null ? "0" : item.getRoomHeat());
        helper.setText(R.id.item_room_name, item.getRoomName());
        ImageLoader.loadAutoWithOptions(item.getRoomCover(), (ImageView) helper.getView(R.id.item_room_cover), ImageLoader.fitCenterOptions(R.drawable.default_banner));

        int[] seatArray = {R.id.item_room_seat_1, R.id.item_room_seat_2, R.id.item_room_seat_3, R.id.item_room_seat_4,
                R.id.item_room_seat_5, R.id.item_room_seat_6, R.id.item_room_seat_7, R.id.item_room_seat_8};
        List<RoomPageEntity.SeatUserList> list = item.getSeatUserList();
        // All eight seat views are always filled: a list of three users fills seats 1 to 3 and
        // shows the empty-seat image in seats 4 to 8, and users beyond the eighth are not shown.
        for (int i = 0; i < 8; i++) {
            String avatar = "";
            if (list != null && i < list.size()) {
                avatar = list.get(i).getUserAvatar();
            }
            RoundedImageView seatView = helper.getView(seatArray[i]);
            // A seat with a null or empty avatar URL is treated as empty and drawn without a
            // border, while a filled seat gets a 1dp border.
            if (TextUtils.isEmpty(avatar)) {
                seatView.setBorderWidth(0.0F);
                ImageLoader.loadResource(R.drawable.room_empty_seat, seatView, ImageLoader.centerCropOptions());
            } else {
                seatView.setBorderWidth(1.f * XDpUtil.dp2px(1.0F));
                ImageLoader.loadAutoDefault(avatar, seatView);
            }
        }

        String categoryId = item.getCategoryId();
        String imageUrl = "";
        if (!(categories == null || categories.isEmpty())) {
            LiveCategory matchedCategory = null;

            // Takes the first category whose ID equals the item's categoryId. When both caches
            // hold the same ID, the entry loaded from SpUtils sits earlier in the list and wins.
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

        // The badge is hidden when no category matches or when the matched entry has an empty
        // background image.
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
        // Entries from the SpUtils key replace the list, then entries from the MMKV key are
        // appended; the list is created first if the SpUtils value was empty.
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
