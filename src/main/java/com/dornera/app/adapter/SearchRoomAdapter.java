/*
 * Binds a room search result, with a border frame, battle and lock badges, ID, category, heat,
 * name and cover. The category TextView gets plain text first and is then styled by
 * CategoryTagHelper from the category id.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.dornera.app.entity.RoomPageEntity;
import com.wangcheng.olive.R;

import app.util2.CategoryTagHelper;
import app.util2.ImageLoader;

import org.jetbrains.annotations.NotNull;

public class SearchRoomAdapter extends BaseQuickAdapter<RoomPageEntity, BaseViewHolder> {


    public SearchRoomAdapter() {
        super(R.layout.item_search_room);
    }

    @Override
    public void convert(@NotNull BaseViewHolder h, RoomPageEntity d) {
        // The border drawable loads asynchronously into a target that sets it as the frame
        // background. An empty border hides the frame.
        if (!TextUtils.isEmpty(d.getRoomBorder())) {
            h.getView(R.id.fl_room_border).setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedInto(getContext(), d.getRoomBorder(), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    h.getView(R.id.fl_room_border).setBackground(resource);
                }
            }, getContext().getResources().getDimensionPixelSize(R.dimen.dp_14));
        } else {
            h.getView(R.id.fl_room_border).setVisibility(View.GONE);
        }
        // Each badge shows only for an exact 1.
        h.setGone(R.id.item_room_pk, d.getInBattle() != 1);
        h.setGone(R.id.item_room_locked_group, d.getNeedPass() != 1);
        h.setText(R.id.item_room_id, "ID " + d.getRoomNo());
        h.setText(R.id.item_room_category, d.getCategoryName());
        // A null heat is shown as the text 0.
        h.setText(R.id.item_room_number, d.getRoomHeat() == null ? ("" + 0) : d.getRoomHeat());
        h.setText(R.id.item_room_name, d.getRoomName());
        // Falls back to the horizontal cover only when the room cover is empty, and default_banner
        // is the placeholder image.
        String cover = TextUtils.isEmpty(d.getRoomCover()) ? d.getRoomHorizontalCover() : d.getRoomCover();
        ImageLoader.loadAutoWithOptions(cover, h.getView(R.id.item_room_cover), ImageLoader.fitCenterOptions(R.drawable.default_banner));
        TextView tvCategory = h.getView(R.id.item_room_category);
        // This call comes last, so nothing later in this method overwrites what it applies to the
        // category TextView.
        CategoryTagHelper.bindCategory(getContext(), tvCategory, d.getCategoryId());
    }
}
