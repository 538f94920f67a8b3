/*
 * Binds nearby-user rows in several parts: up to two tag chips, auth and noble icons, an avatar
 * with optional headwear, name, sign and constellation. Each row also shows a city-plus-activity
 * line, a horizontal photo wall, an age badge and an in-room or online status. The constellation
 * list built in the constructor is shared by all rows and indexed by the user's 1-based
 * constellation number. Tapping the avatar area calls the subclass's onAvatarClick. Tapping a wall
 * photo opens BrowseActivity with the photo list that convert stores back on the entity.
 */
package com.dornera.app.adapter;

import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.android.flexbox.FlexboxLayout;
import com.opensource.svgaplayer.SVGADrawable;
import com.opensource.svgaplayer.SVGAImageView;
import com.opensource.svgaplayer.SVGAParser;
import com.opensource.svgaplayer.SVGAVideoEntity;
import com.dornera.app.activity.BrowseActivity;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.NearByEntity;
import com.dornera.app.entity.OtherSetingEntity;
import com.dornera.app.widget.HeadwearLayout;
import com.wangcheng.olive.R;

import app.common.SvgaLoader;
import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import com.chad.library.adapter.base.listener.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

import x.lib.utils.XDateUtils;
import x.lib.utils.XOnClickListener;
import x.lib.view.recycler.CustomLinearLayoutManager;

public abstract class NearAdapter extends BaseQuickAdapter<NearByEntity, BaseViewHolder> {

    /**
     * Holds the twelve signs in fixed order, with Aries at index 0. convert maps a reported value
     * n to index n-1, so "1" shows Aries and "12" shows Pisces. Reordering this list changes the
     * label shown for every row.
     */
    public List<OtherSetingEntity> constellations = new ArrayList<>();

    public NearAdapter() {
        super(R.layout.item_nearby_people);

        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.aries), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.taurus), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.gemini), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.cancer), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.leo), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.virgo), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.libra), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.scorpio), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.sagittarius), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.capricornus), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.aquarius), false));
        constellations.add(new OtherSetingEntity(ResourceUtils.getString(R.string.pisces), false));
    }

    /**
     * Receives the layout position read when the click happens, not when the row was bound, so it
     * reflects any moves since binding.
     */
    public abstract void onAvatarClick(int pos, NearByEntity entity);

    @Override
    public void convert(BaseViewHolder helper, NearByEntity entity) {

        RecyclerView rv = helper.getView(R.id.rv_bg_wall);
        TextView sing = helper.getView(R.id.tv_sign);
        TextView tv_age = helper.getView(R.id.tv_age);
        TextView tv_status = helper.getView(R.id.tv_status);
        FlexboxLayout flexboxLayout = helper.getView(R.id.flex_box);
        // Visibility is reset and the chips are removed on every bind, because a recycled row
        // still holds the previous user's chips and new ones would otherwise pile up.
        flexboxLayout.setVisibility(TextUtils.isEmpty(entity.getUserTags()) ? View.GONE : View.VISIBLE);
        //显示2个用户标签
        flexboxLayout.removeAllViews();
        // Tags arrive as one comma-separated string, and only the first two parts become chips:
        // "music,travel,food" shows "music" and "travel". The loop still walks every part but
        // skips index 2 and above.
        if (!TextUtils.isEmpty(entity.getUserTags())) {
            String[] tagsArr = entity.getUserTags().split(",");
            for (int i = 0; i < tagsArr.length; i++) {
                if (i < 2) {
                    // Inflating with a null parent means the chip's root layout attributes are not
                    // applied; the FlexboxLayout gives it default layout params in addView.
                    View view = LayoutInflater.from(getContext()).inflate(R.layout.item_user_tags, null);
                    ((TextView) view.findViewById(R.id.tv_tags)).setText(tagsArr[i]);
                    flexboxLayout.addView(view);
                }
            }
        }


        // setGone with true hides the view, so the auth icon shows only for authenticated users.
        helper.setGone(R.id.user_auth_icon,!entity.isAuth());
        helper.setImageResource(R.id.item_wheat_noble, ResourceUtils.getNobleIcon(entity.getNobleLevel()));
        // Loads the avatar, with or without headwear, through bindAvatarHeadwear below.
        bindAvatarHeadwear(entity, helper.getView(R.id.headwear_icon));

        helper.setText(R.id.tv_name, entity.getUserName());
        // Sex 2 gets the red badge background and any other value gets blue; the badge icon
        // further down uses the same test.
        tv_age.setBackgroundResource(entity.getUserSex() == 2 ? R.drawable.shape_red_c8 :
                R.drawable.shape_blue_c8
        );
        //背景墙
        rv.setVisibility((entity.getPhotoWalls() == null || entity.getPhotoWalls().isEmpty()) ? View.GONE : View.VISIBLE);
        // An empty or null sign falls back to the default sign string, so the field never shows
        // blank.
        sing.setText(!TextUtils.isEmpty(entity.getUserSign()) ? entity.getUserSign() : getContext().getString(R.string.default_user_sign));

        // The constellation is a numeric string: "5" goes to index 4 and shows Leo. An empty value
        // hides the view and skips the lookup.
        helper.setGone(R.id.tv_constellation,TextUtils.isEmpty(entity.getUserConstellation()));
        if (!TextUtils.isEmpty(entity.getUserConstellation())) {
            //根据用户上报的星座，显示星座名称
            helper.setText(R.id.tv_constellation,constellations.get(Integer.valueOf(entity.getUserConstellation())-1).getTitle());
        }

        // The area line is the city plus an activity word. isOnline 1 gives "online". Otherwise a
        // null update time gives "recent", a time at or after today's start gives "just", and an
        // older time gives "recent" again.
        if (entity.isOnline() == 1) {
            helper.setText(R.id.tv_area,getContext().getString(R.string.near_loaction_foramt,entity.getLocationCity(),getContext().getString(R.string.online)));
        } else {
            if (entity.getUserUpdateTime() == null) {
                helper.setText(R.id.tv_area,getContext().getString(R.string.near_loaction_foramt,entity.getLocationCity(),getContext().getString(R.string.recent)));
            } else if (entity.getUserUpdateTime() >= XDateUtils.getTodayStartTime()) {
                helper.setText(R.id.tv_area,getContext().getString(R.string.near_loaction_foramt,entity.getLocationCity(),getContext().getString(R.string.just)));
            } else {
                helper.setText(R.id.tv_area,getContext().getString(R.string.near_loaction_foramt,entity.getLocationCity(),getContext().getString(R.string.recent)));
            }
        }
        // With no photos nothing is built here; the wall RecyclerView was already hidden above.
        if (entity.getPhotoWalls() == null || entity.getPhotoWalls().size() == 0) {
        } else {
            // Each wall URL is wrapped in a FeedAlbumEntity of type 20, and the list is stored on
            // the entity so the photo click listener can hand it to the browser. It has the same
            // length and order as the URL list, so the tapped position lines up.
            List<FeedAlbumEntity> feedAlbumEntityList = new ArrayList<>();
            for (int i=0; i<entity.getPhotoWalls().size(); i++) {
                FeedAlbumEntity feedAlbumEntity= new FeedAlbumEntity();
                feedAlbumEntity.setUrl(entity.getPhotoWalls().get(i));
                feedAlbumEntity.setFeedType(20);
                feedAlbumEntityList.add(feedAlbumEntity);
            }
            entity.setPhotoList(feedAlbumEntityList);
            // A new adapter and layout manager are made on every bind, so a recycled row cannot
            // show the previous user's photos; the wall adapter itself gets the raw URL strings.
            BaseQuickAdapter<String, BaseViewHolder> backWallAdapter = new BackWallAdapter();
            rv.setAdapter(backWallAdapter);
            rv.setLayoutManager(new CustomLinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
            backWallAdapter.setNewData(entity.getPhotoWalls());
            backWallAdapter.setOnItemClickListener(new OnItemClickListener() {//查看大图
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    // Passes the tapped index together with the wrapped list, so the browser opens
                    // at the same photo.
                    BrowseActivity.launch(getContext(), position, null, null, entity.getPhotoList(), false, true);
                }
            });
        }
        // setCompoundDrawables draws a drawable with the bounds it already has, so the bounds are
        // set to the drawable's own minimum size first; without this the icon would have no
        // drawing area.
        Drawable nav_up = ContextCompat.getDrawable(getContext(), entity.getUserSex() == 2 ? R.drawable.icon_girl_near : R.drawable.icon_boy_near);
        nav_up.setBounds(0, 0, nav_up.getMinimumWidth(), nav_up.getMinimumHeight());
        tv_age.setCompoundDrawables(nav_up, null, null, null);
        // An age of 0 is treated as unknown and shows no age text.
        if (entity.getAge() != 0) {
            //年龄
            tv_age.setText(String.valueOf(entity.getAge()));
        } else {
            tv_age.setText("");
        }


        // A non-empty room id means the user is in a room. The online dot is hidden, the status
        // label shows the in-room text on a sex-colored background, and an SVGA asset plays. The
        // asset is the male one only for sex 1 and the female one otherwise.
        if (!TextUtils.isEmpty(entity.getRoomId())) {//在房间里面
            helper.setGone(R.id.iv_online, true);
            tv_status.setVisibility(View.VISIBLE);
            tv_status.setText(getContext().getString(R.string.room_in));
            helper.getView(R.id.svga).setVisibility(View.VISIBLE);
            tv_status.setBackgroundResource(entity.getUserSex() == 2 ? R.drawable.shape_girl_near_bg : R.drawable.shape_boy_near_bg);
            playSvgaAnimation(entity.getUserSex() == 1 ? "anim/near_male.svga" : "anim/near_female.svga", helper.getView(R.id.svga));
        } else {
            // When the user is not in a room, the SVGA view and the status label are hidden, and
            // the online dot shows only when isOnline is 1.
            helper.getView(R.id.svga).setVisibility(View.GONE);
            if (entity.isOnline() == 1) {
                helper.setVisible(R.id.iv_online, true);
                tv_status.setVisibility(View.GONE);
            } else {
                helper.setGone(R.id.iv_online, true);
                tv_status.setVisibility(View.GONE);
            }
        }
        // The entity is captured at bind time, but the position is read when the click happens.
        helper.getView(R.id.rl_avatar).setOnClickListener(new XOnClickListener() {
            @Override
            public void onXClick(View v) {
                onAvatarClick(helper.getLayoutPosition(), entity);
            }
        });

    }

    /**
     * Parses a bundled SVGA asset through the shared SvgaLoader. When parsing completes, the
     * result is wrapped in an SVGADrawable, set on the view and started. On error the view keeps
     * whatever it showed before.
     */
    public final void playSvgaAnimation(String url, SVGAImageView svgaImageView) {
        SVGAParser.ParseCompletion parseCompletion = new SVGAParser.ParseCompletion() {
            @Override
            public void onError() {

            }

            @Override
            public void onComplete(@NotNull SVGAVideoEntity videoItem) {
                SVGADrawable drawable = new SVGADrawable(videoItem);
                svgaImageView.setImageDrawable(drawable);
                svgaImageView.startAnimation();
            }
        };
        SvgaLoader.instance.loadAsset(url, parseCompletion);

    }

    /**
     * Sets up the avatar on a HeadwearLayout in one of two ways. With a gift animation entity, the
     * avatar uses size 40 and the animation's format and file are applied as headwear. Without
     * one, the avatar uses size 56 and the image is loaded with sex-based avatar options. Any
     * exception in the headwear path falls back to the plain 56-size avatar, so a bad headwear
     * entry still leaves a visible picture.
     */
    public final void bindAvatarHeadwear(NearByEntity itemListBean, HeadwearLayout headwearLayout) {
        try {
            if (itemListBean.getGiftAnimationEntity() != null) {
                itemListBean.setGiftAnimationEntity(itemListBean.getGiftAnimationEntity());

                headwearLayout.setAvatarSize(40, itemListBean.getUserAvatar());
                headwearLayout.setHeadwear(itemListBean.getGiftAnimationEntity().getAnimationFormat(), itemListBean.getGiftAnimationEntity().getAnimationFile());
            } else {
                itemListBean.setGiftAnimationEntity(null);
                headwearLayout.setAvatarSize(56, itemListBean.getUserAvatar());
                ImageLoader.loadWithOptions("" + itemListBean.getUserAvatar(), headwearLayout.getRounImageView(), false,
                        ImageLoader.avatarOptions(itemListBean.getUserSex()));
            }
        } catch (Exception e) {
            headwearLayout.setAvatarSize(56, itemListBean.getUserAvatar());
            ImageLoader.loadWithOptions("" + itemListBean.getUserAvatar(), headwearLayout.getRounImageView(), false,
                    ImageLoader.avatarOptions(itemListBean.getUserSex()));
        }
    }
}
