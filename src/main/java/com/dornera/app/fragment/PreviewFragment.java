/*
 * Shows one media item full-size, either a zoomable image or a playing video, chosen by a flag
 * passed along with the URL. newInstance packs the URL and flag into the fragment arguments, init
 * reads them back, and initViews, which depends on both, shows one view, hides the other and
 * starts loading. Tapping an image closes the hosting activity. onPause and onResume pause and
 * continue video playback along with the screen lifecycle.
 */
package com.dornera.app.fragment;

import android.app.Activity;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.dornera.app.widget.JZMediaIjk;
import com.dornera.app.widget.JzvdStdView;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import app.config.GlideUtils;

import x.lib.utils.XLog;
import x.lib.view.image.photo.PhotoView;
import x.lib.view.image.photo.PhotoViewAttacher;

public class PreviewFragment extends BaseFragment {

    @BindView(R.id.preview_photo)
    public PhotoView mPhotoView;
    @BindView(R.id.preview_jzvd)
    public JzvdStdView mJzvdStdView;
    public String url;
    public boolean isVideo;

    public static Activity activityForViewTap(PreviewFragment fragment) {
        return fragment.mActivity;
    }

    public static Activity activityForPhotoTap(PreviewFragment fragment) {
        return fragment.mActivity;
    }

    /**
     * The arguments are the only route for url and isVideo, so a fragment built without this
     * factory has no arguments for init to read.
     */
    public static PreviewFragment newInstance(String url, boolean isVideo) {
        PreviewFragment fragment = new PreviewFragment();
        Bundle args = new Bundle();
        args.putString("url", url);
        args.putBoolean("isVideo", isVideo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run first because initViews branches on isVideo and loads url.
        init();
        initViews();
    }

    @Override
    public void init() {
        url = getArguments().getString("url");
        isVideo = getArguments().getBoolean("isVideo", false);
    }

    @Override
    public void initViews() {
        if (isVideo) {
            mJzvdStdView.setVisibility(View.VISIBLE);
            mPhotoView.setVisibility(View.GONE);
            // The poster frame is loaded into the player's poster view first, and playback then
            // starts at once with JZMediaIjk as the media engine.
            ImageLoader.loadVideoFrame(url, mJzvdStdView.posterImageView, 1L);
            mJzvdStdView.setUp(url, "", Jzvd.SCREEN_NORMAL, JZMediaIjk.class);
            mJzvdStdView.startVideo();
        } else {
            mJzvdStdView.setVisibility(View.GONE);
            mPhotoView.setVisibility(View.VISIBLE);
            GlideUtils.withFragment(this).load(url).into(mPhotoView);
            // A tap outside the photo and a tap on it both finish the activity, so any single tap
            // dismisses the preview.
            mPhotoView.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
                @Override
                public void onViewTap(View view, float x, float y) {
                    XLog.e("onViewTap");
                    activityForViewTap(PreviewFragment.this).finish();
                }
            });
            mPhotoView.setOnPhotoTapListener(new PhotoViewAttacher.OnPhotoTapListener() {

                @Override
                public void onPhotoTap(View view, float x, float y) {
                    XLog.e("onPhotoTap");
                    activityForPhotoTap(PreviewFragment.this).finish();
                }
            });
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_preview;
    }

    @Override
    public void onPause() {
        super.onPause();
        // Only a video that is actually playing is paused, so one the user already paused is left
        // alone.
        if (isVideo && mJzvdStdView.state == Jzvd.STATE_PLAYING) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Mirrors onPause: only a video in the paused state is resumed, so a stopped or unstarted
        // video stays as it is.
        if (isVideo && mJzvdStdView.state == Jzvd.STATE_PAUSE) {
            Jzvd.goOnPlayOnResume();
        }
    }
}
