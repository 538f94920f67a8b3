/*
 * Builds and fills one banner page for a room suggestion. createView inflates the item layout and
 * keeps references to its title, subtitle, cover and avatar views; UpdateUI then writes an
 * entity's texts and images into those same views. Because the views are held in fields,
 * createView must run on an instance before its UpdateUI. The entity's room cover image goes into
 * the rounded avatar view, while the cover view always loads one fixed drawable resource, which is
 * started as an animation when it decodes as APNG.
 */
package com.dornera.app.widget.banner;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.github.penfeizhou.animation.FrameAnimationDrawable;
import com.github.penfeizhou.animation.apng.APNGDrawable;
import com.dornera.app.entity.RoomSuggestEntity;
import com.wangcheng.olive.R;

import app.config.GlideUtils;
import app.util2.ImageLoader;

import com.bigkoo.convenientbanner.holder.Holder;

import x.lib.view.image.round.RoundedImageView;

public class EntryHolderView implements Holder<RoomSuggestEntity> {

    private View mView;
    private TextView mTitle;
    private TextView mContent;
    private ImageView mRoomCover;
    private RoundedImageView mAvatar;

    @Override
    public View createView(Context context) {
        // Inflated with a null root, so the layout's root is not attached to a parent here and
        // only the returned view carries it.
        mView = LayoutInflater.from(context).inflate(R.layout.item_entry_banner, null);
        mTitle = mView.findViewById(R.id.banner_title);
        mContent = mView.findViewById(R.id.banner_content);
        mRoomCover = mView.findViewById(R.id.banner_avatar_cover);
        mAvatar = mView.findViewById(R.id.banner_avatar);
        return mView;
    }

    @Override
    public void UpdateUI(Context context, int position, RoomSuggestEntity data) {
        mTitle.setText(data.getTitle());
        mContent.setText(data.getSubTitle());
        // The load options are built around the launcher icon resource, so the avatar view shows
        // that icon according to those options rather than staying empty.
        ImageLoader.loadAutoWithOptions(data.getRoomCover(), mAvatar,
                ImageLoader.centerCropResOptions(R.mipmap.ic_launcher));

        GlideUtils.withView(mRoomCover)
                .load(R.drawable.entry_room_living)
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        // Only an APNG result is animated; any other drawable is shown as decoded.
                        if (resource instanceof APNGDrawable) {
                            FrameAnimationDrawable animatedDrawable = (APNGDrawable) resource;
                            // The loop limit is set before start so it applies to this run of the
                            // animation.
                            animatedDrawable.setLoopLimit(0);
                            animatedDrawable.start();
                        }
                        // Returning false lets Glide go on and set the drawable on the target;
                        // returning true would leave the view empty.
                        return false;
                    }

                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Returning false leaves failure handling to Glide's normal path for the
                        // target.
                        return false;
                    }
                }).into(mRoomCover);
    }
}
