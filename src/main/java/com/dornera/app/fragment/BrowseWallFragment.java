/*
 * Shows one photo from a user's photo wall and opens the full browser when it is tapped.
 * newInstance packs the list, index, user and flags into a Bundle. createView then calls init to
 * unpack them and resolve the photo URL, initViews to load the image and show the review badge,
 * and initClicks to attach the tap handler. init must run first because the other two read the
 * fields it sets.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.dornera.app.activity.BrowseActivity;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.entity.PhotoWallEntity;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class BrowseWallFragment extends BaseFragment {
    @BindView(R.id.browse_photo)
    public ImageView mPhotoView;
    @BindView(R.id.tv_status)
    public TextView mTvStatus;

    public List<PhotoWallEntity> photoWallList;
    public int                  position;
    public int                  sex;
    public boolean              isShow;
    public String               url;
    public List<FeedAlbumEntity> albumEntities;
    public String               userId;
    public String userName;
    public boolean isSelf;

    public static BrowseWallFragment newInstance(List<PhotoWallEntity> photoWallList, int position,
                                                 String userId,String userName,int sex, boolean isShow,boolean isSelf) {
        BrowseWallFragment fragment = new BrowseWallFragment();
        Bundle             bundle   = new Bundle();
        // The cast requires a serializable list implementation such as ArrayList; any other list
        // throws ClassCastException here.
        bundle.putSerializable("data", (Serializable) photoWallList);
        bundle.putInt("position", position);
        bundle.putInt("sex", sex);
        bundle.putString("userId", userId);
        bundle.putString("userName", userName);
        bundle.putBoolean("isShow", isShow);
        bundle.putBoolean("isSelf", isSelf);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        init();
        initViews();
        initClicks();
    }

    @Override
    public void init() {
        photoWallList = (List<PhotoWallEntity>) getArguments().getSerializable("data");
        position = getArguments().getInt("position", 0);
        sex = getArguments().getInt("sex", 0);
        userId = getArguments().getString("userId");
        userName = getArguments().getString("userName");
        isShow = getArguments().getBoolean("isShow", false);
        isSelf = getArguments().getBoolean("isSelf", false);
        // position must be a valid index, so an empty list or an out-of-range position throws
        // here.
        url = photoWallList.get(position).getUrl();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_browse_wall;
    }

    @Override
    public void initClicks() {
        // Taps do nothing unless isShow is set.
        mPhotoView.setOnClickListener(v -> {
            if (isShow) {
                albumEntities = new ArrayList<>();

                // Every photo on the wall is rebuilt as an album entry on each tap, so the browser
                // gets the whole wall and position still points at the tapped photo.
                for (int i = 0; i < photoWallList.size(); i++) {
                    FeedAlbumEntity feedAlbumEntity = new FeedAlbumEntity();
                    feedAlbumEntity.setUrl(photoWallList.get(i).getUrl());
                    feedAlbumEntity.setFeedType(20);
                    feedAlbumEntity.setFeedPhotoWallId(photoWallList.get(i).getFeedPhotoWallId());
                    feedAlbumEntity.setPhotoStatus(photoWallList.get(i).getStatus());
                    feedAlbumEntity.setPhotoWall(1);
                    feedAlbumEntity.setIsSelf(isSelf?1:0);
                    albumEntities.add(feedAlbumEntity);
                }

                BrowseActivity.launch(mContext, position, userId,userName,albumEntities,isSelf,true);
            }
        });
    }

    @Override
    public void initViews() {
        // isShow selects a centre-crop load with a loading placeholder; otherwise the sex-based
        // avatar options are used.
        if (isShow) {
            ImageLoader.loadAutoWithOptions(
                    url,
                    mPhotoView,
                    ImageLoader.centerCropResOptions(x.lib.R.drawable.pics_loading));

        }else{
            ImageLoader.loadAutoWithOptions(url,
                    mPhotoView,
                    ImageLoader.avatarOptions(sex));
        }

        // The badge is shown only to the wall's owner.
        int status = photoWallList.get(position).getStatus();

        if (isSelf) {
            mTvStatus.setVisibility(View.VISIBLE);

            // Only statuses 0 and 2 set a label and background; any other status leaves the badge
            // visible with its text and background unchanged.
            if (status == 0) {
                mTvStatus.setText(getString(R.string.photo_under_review));
                mTvStatus.setBackgroundResource(R.drawable.shape_tv_under_review_bg);
            }else if (status == 2){
                mTvStatus.setText(getString(R.string.photo_audit_failed));
                mTvStatus.setBackgroundResource(R.drawable.shape_tv_audit_failed);
            }
        }else{
            mTvStatus.setVisibility(View.GONE);
        }
    }

    /**
     * Returns the isShow flag from the arguments, which is only valid after init has run.
     */
    public boolean isShowing(){
        return isShow;
    }
}
