/*
 * Renders one room tile: setRoomInfo stores the room entity as the root view's tag, shows the
 * tile, and fills the heat, name, cover, rank tag and an optional border. The listener installed
 * by setOnClickListener reads that tag back at click time, so it reports the room set last and can
 * be installed before or after setRoomInfo. A tile with no room set ignores clicks.
 */
package com.dornera.app.widget.include;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.dornera.app.entity.RoomPageEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.base.include.XBaseInclude;

import app.user.DataCallback;

public class IncludeRoomHot extends XBaseInclude {
    @BindView(R.id.item_room_cover)
    public ImageView mCover;

    @BindView(R.id.item_room_hot)
    public TextView mHotTag;

    @BindView(R.id.item_room_hot_number)
    public TextView mHotNumber;

    @BindView(R.id.item_room_name)
    public TextView mName;

    @BindView(R.id.fl_room_border)
    public FrameLayout mFrameLayout;

    public IncludeRoomHot(Activity activity, int layoutID) {
        super(activity, layoutID);
        ButterKnife.bind(this, view);
    }

    public IncludeRoomHot(View view, int layoutID) {
        super(view, layoutID);
        ButterKnife.bind(this, this.view);
    }

    public IncludeRoomHot(Context context, int layoutID) {
        super(context, layoutID);
        ButterKnife.bind(this, view);
    }

    /**
     * The lambda reads the tag on each click instead of capturing a room, so a reused tile reports
     * its current room.
     */
    public IncludeRoomHot setOnClickListener(DataCallback<RoomPageEntity> itemClickListener) {
        getView().setOnClickListener(v -> {
            if (getView().getTag() != null)
                itemClickListener.data((RoomPageEntity) getView().getTag());
        });
        return this;
    }

    public void setRoomInfo(RoomPageEntity roomInfo) {
        getView().setTag(roomInfo);
        getView().setVisibility(View.VISIBLE);
        // A null heat shows "0"; any other string is shown unchanged.
        String formatNumber = roomInfo.getRoomHeat() == null ? "0" : roomInfo.getRoomHeat();

        mHotNumber.setText(formatNumber);
        mName.setText(roomInfo.getRoomName());
        ImageLoader.loadAutoWithOptions(roomInfo.getRoomCover(), mCover, ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
        showRankTag(roomInfo.getStandardText());
        // A null or empty border hides the frame; otherwise the frame is shown at once and gets
        // its background only when the image finishes loading, with the dp_14 dimension passed in
        // pixels.
        if (!TextUtils.isEmpty(roomInfo.getRoomBorder())) {
            mFrameLayout.setVisibility(View.VISIBLE);
            ImageLoader.loadRoundedInto(context, roomInfo.getRoomBorder(), new SimpleTarget<Drawable>() {
                @Override
                public void onResourceReady(@NonNull Drawable resource, @Nullable Transition<? super Drawable> transition) {
                    mFrameLayout.setBackground(resource);
                }
            }, context.getResources().getDimensionPixelSize(R.dimen.dp_14));
        } else {
            mFrameLayout.setVisibility(View.GONE);
        }
    }

    /**
     * Null text clears the label and hides it, and an empty string also hides it; any other text
     * is shown.
     */
    public IncludeRoomHot showRankTag(String text) { //显示排行标签
        mHotTag.setText(text == null ? "" : text);
        mHotTag.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        return this;
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void initViews() {

    }
}
