/*
 * Binds room list entries into a card with an optional decorative border, PK and lock badges, room
 * ID, category, heat, name and cover. The border image loads asynchronously with rounded corners
 * and becomes the background of the border frame once ready. Room type 302 switches the name
 * layout so the room name and the user name appear in separate views.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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

import java.util.List;

public class RoomPage2Adapter extends BaseQuickAdapter<RoomPageEntity, BaseViewHolder> {

    public RoomPage2Adapter(@Nullable List<RoomPageEntity> data) {
        super(R.layout.item_room_page_2, data);
    }

    @Override
    public void convert(BaseViewHolder holder, RoomPageEntity item) {

        // An empty border URL hides the frame. Otherwise the frame is shown at once and gets its
        // background only when the load completes.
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

        holder.setGone(R.id.item_room_pk, item.getInBattle() != 1);
        holder.setGone(R.id.item_room_locked_group, item.getNeedPass() != 1);
        holder.setText(R.id.item_room_id, "ID " + item.getRoomNo());
        holder.setText(R.id.item_room_category, item.getCategoryName());
        holder.setText(R.id.item_room_number, item.getRoomHeat() == null ? "0" : item.getRoomHeat());
        // For type 302 the room name moves to the secondary name view and the primary name shows
        // the user name; all other types hide the secondary view.
        if (item.getRoomType() == 302) {
            holder.setText(R.id.item_live_room_name, item.getRoomName());
            holder.setVisible(R.id.item_live_room_name, true);
            holder.setText(R.id.item_room_name, item.getUserName());
        } else {
            holder.setGone(R.id.item_live_room_name, true);
            holder.setText(R.id.item_room_name, item.getRoomName());
        }
        // Falls back to the horizontal cover when the regular cover is null or empty.
        ImageLoader.loadAutoWithOptions(TextUtils.isEmpty(item.getRoomCover()) ? item.getRoomHorizontalCover() : item.getRoomCover(), (ImageView) holder.getView(R.id.item_room_cover), ImageLoader.fitCenterOptions(R.drawable.default_banner));

        TextView tv_category = holder.getView(R.id.item_room_category);
        // Runs last for this view: the same TextView, already holding the plain category name, is
        // passed with the categoryId to CategoryTagHelper.
        CategoryTagHelper.setCategoryTag(getContext(), tv_category, item.getCategoryId());
    }
}
