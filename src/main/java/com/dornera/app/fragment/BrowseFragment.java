/*
 * Shows one `FeedAlbumEntity` passed in under the "data" argument. A photo goes to a zoomable
 * `PhotoView` and a video goes to a Jzvd player with a poster image. An optional title and a
 * review-status badge are shown as well. Video playback follows `setUserVisibleHint` and
 * `onPause`/`onResume`, and the `userVisible` flag lets `createView` start the video when the page
 * was visible before the view existed. A "SAVE_PHOTO" event with a matching id runs `saveImage`,
 * which saves the displayed picture to the gallery after the storage permission is granted.
 */
package com.dornera.app.fragment;

import android.Manifest;
import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.widget.JZMediaIjk;
import com.dornera.app.widget.JzvdStdView;
import com.wangcheng.olive.R;

import app.config.CacheDirs;

import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;

import java.io.File;

import io.reactivex.android.schedulers.AndroidSchedulers;

import com.tbruyelle.rxpermissions2.Permission;

import io.reactivex.schedulers.Schedulers;

import app.util2.ImageLoader;

import x.lib.eventbus.XEvent;
import x.lib.toast.XToast;
import x.lib.utils.XBitmapUtil;
import x.lib.utils.XPermissionUtil;
import x.lib.view.image.photo.PhotoView;

/**
 * 浏览图片
 */
public class BrowseFragment extends BaseFragment{

    @BindView(R.id.browse_photo)
    public PhotoView mPhotoView;

    @BindView(R.id.browse_jzvd)
    public JzvdStdView mJzvdStdView;

    @BindView(R.id.browse_content)
    public TextView mContent;

    @BindView(R.id.tv_status)
    public TextView mTvStatus;

    public FeedAlbumEntity entity;
    /**
     * Set by `setUserVisibleHint`, which can run before the view exists; `createView` reads it to
     * decide whether to start the video.
     */
    public boolean userVisible;

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        // `init` must come first because `initViews` and the check below read `entity`.
        init();
        initViews();
        initClicks();

        if(userVisible && entity.getFeedType() == Constants.FeedType.VIDEO){
            mJzvdStdView.setUp(entity.getUrl(), "", 0, JZMediaIjk.class);
            mJzvdStdView.startVideo();

        }
    }

    @Override
    public void init() {
        // Needs the arguments that `newInstance` sets; without them `getArguments()` returns null.
        entity = (FeedAlbumEntity) getArguments().getSerializable("data");
    }

    @Override
    public void initViews() {

        // A photo shows only the `PhotoView` and a video shows only the player; any other feed
        // type shows neither.
        mPhotoView.setVisibility(entity.getFeedType() == Constants.FeedType.PHOTO ? View.VISIBLE : View.GONE);
        mJzvdStdView.setVisibility(entity.getFeedType() == Constants.FeedType.VIDEO ? View.VISIBLE : View.GONE);
        mContent.setVisibility(TextUtils.isEmpty(entity.getFeedTitle()) ? View.GONE : View.VISIBLE);

        if (entity.getFeedType() == Constants.FeedType.PHOTO) {
            ImageLoader.loadAutoWithOptions(entity.getUrl(), mPhotoView, ImageLoader.fitCenterLoadingOptions());
        } else if(entity.getFeedType() == Constants.FeedType.VIDEO) {

            // A non-empty cover URL is used as the poster; otherwise a frame from the video URL is
            // loaded with the value `1L`.
            if (!TextUtils.isEmpty(entity.getFeedCover())) {

                ImageLoader.loadAutoWithOptions(entity.getFeedCover(),mJzvdStdView.posterImageView, ImageLoader.centerCropResOptions(R.drawable.default_live_cover));
            } else {
                ImageLoader.loadVideoFrame(entity.getUrl(), mJzvdStdView.posterImageView, 1L);

            }

        }

        // A null title is shown as empty text, and the line above has already hidden the view in
        // that case.
        mContent.setText(entity.getFeedTitle() == null ? "" : entity.getFeedTitle());

        // The badge appears only when both flags equal 1. Status 0 and status 2 set their own text
        // and background; any other status leaves the badge visible with the layout's default
        // text.
        if(entity.getPhotoWall() == 1 && entity.getIsSelf() == 1){

            mTvStatus.setVisibility(View.VISIBLE);
            //审核状态	0 审核中  2审核失败
            switch (entity.getPhotoStatus()){
                case 0:
                    mTvStatus.setText(getString(R.string.photo_under_review));
                    mTvStatus.setBackgroundResource(R.drawable.shape_tv_under_review_bg);
                    break;
                case 2:
                    mTvStatus.setText(getString(R.string.photo_audit_failed));
                    mTvStatus.setBackgroundResource(R.drawable.shape_tv_audit_failed);
                    break;
            }

        }else {
            mTvStatus.setVisibility(View.GONE);

        }

    }

    @Override
    public void initClicks() {

    }

    @SuppressLint("CheckResult")
    public final void saveImage(){
        // `requestEach` emits one `Permission` per requested permission, and the filter drops a
        // denial, so a refused request ends with no toast at all.
        XPermissionUtil.getRxPermission(mActivity).requestEach(Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .filter(new Predicate<Permission>() {

                    @Override
                    public boolean test(Permission result) throws Exception {
                        return result.granted;
                    }
                })
                .map(new Function<Permission, String>() {
                    @Override
                    public String apply(Permission result) throws Exception {
                        // The bitmap is taken from what `PhotoView` currently draws, not fetched
                        // again from the URL.
                        Bitmap bitmap = XBitmapUtil.getCacheBitmapFromView(mPhotoView);
                        return XBitmapUtil.saveImageToGallery(mContext, bitmap, new File(CacheDirs.getImageDir()));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {

                    @Override
                    public void accept(String path) throws Exception {

                        // An empty or null path from the save call counts as a failure.
                        if(!TextUtils.isEmpty(path)){

                            XToast.showToast(getString(R.string.picture_saved_to) + path);
                        }else {

                            XToast.showToast(R.string.picture_saving_failed);
                        }
                    }

                }, new Consumer<Throwable>() {

                    // Any error in the chain, such as a failed bitmap capture or write, shows the
                    // same failure toast.
                    @Override
                    public void accept(Throwable e) throws Exception {
                        XToast.showToast(R.string.picture_saving_failed);
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // `releaseAllVideos` is a static Jzvd call, so it releases the current player and is not
        // limited to this fragment's view.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a video that is playing is paused, so `onResume` below resumes only a player left
        // in the paused state.
        if (entity.getFeedType() == Constants.FeedType.VIDEO && mJzvdStdView.state == Jzvd.STATE_PLAYING) {
            Jzvd.goOnPlayOnPause();

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (entity.getFeedType() == Constants.FeedType.VIDEO && mJzvdStdView.state == Jzvd.STATE_PAUSE) {
            Jzvd.goOnPlayOnResume();

        }
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);

        // Only the instance whose entity has the same `feedPhotoWallId` as the event's object
        // saves the image.
        if (event.eventType.equals("SAVE_PHOTO")) {

            FeedAlbumEntity bean = (FeedAlbumEntity) event.eventObject;
            if(entity != null && bean.getFeedPhotoWallId().equals(entity.getFeedPhotoWallId())){
                saveImage();
            }

        }

    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Stored before the guard so that `createView` can still use it if this runs before the
        // view exists.
        userVisible = isVisibleToUser;
        // Before the view or `entity` exists, only the flag is recorded.
        if (getView() == null || entity == null) return;

        if (isVisibleToUser) {
            if (entity.getFeedType() == Constants.FeedType.VIDEO) {
                // A paused player resumes; in any other state the player is set up again and
                // started from the beginning.
                if(mJzvdStdView.state == Jzvd.STATE_PAUSE){
                    Jzvd.goOnPlayOnResume();

                }else {
                    mJzvdStdView.setUp(entity.getUrl(), "", 0, JZMediaIjk.class);
                    mJzvdStdView.startVideo();
                }
            }
        } else {
            // When the page becomes hidden, only a video that is playing is paused.
            if (entity.getFeedType() == Constants.FeedType.VIDEO && mJzvdStdView.state == Jzvd.STATE_PLAYING) {
                Jzvd.goOnPlayOnPause();

            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_browse;
    }

    /**
     * The entity is stored under "data", which is the key `init` reads back.
     */
    public static BrowseFragment newInstance(FeedAlbumEntity bean) {
        BrowseFragment fragment = new BrowseFragment();

        Bundle args=new Bundle();
        args.putSerializable("data", bean);
        fragment.setArguments(args);

        return fragment;
    }
}
