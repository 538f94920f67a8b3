/*
 * Shows one feed entry, either as a video player with a poster image or as a single photo, chosen
 * by the entry's feed type. newInstance stores the position and entry in the fragment arguments.
 * createView then runs initViews, initClicks and init in that order, and init reads those
 * arguments back to fill the views. onResume and onPause start, continue or pause playback based
 * on the player's state. onDestroy releases the players only when this page's player is the
 * current one.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.dornera.app.entity.Constants;
import com.dornera.app.entity.FeedAlbumEntity;
import com.dornera.app.widget.JZMediaIjk;
import com.dornera.app.widget.JzvdStdView;
import com.wangcheng.olive.R;

import app.util2.ImageLoader;

import x.lib.utils.XLog;
import x.lib.view.image.photo.PhotoView;

public class VideoFragment extends BaseFragment {

    @BindView(R.id.video_photo)
    public PhotoView mPhotoView;
    @BindView(R.id.video_jzvd)
    public JzvdStdView mJzvdStdView;

    public int position;
    public FeedAlbumEntity feedAlbum;

    /**
     * Use this factory rather than the constructor, because init reads both values from
     * getArguments(); the entry must be Serializable to fit in the Bundle.
     */
    public static VideoFragment newInstance(int position, FeedAlbumEntity feedInfo) {
        VideoFragment fragment = new VideoFragment();
        Bundle args = new Bundle();
        args.putInt("position", position);
        args.putSerializable("feedInfo", feedInfo);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        initClicks();
        init();
    }

    @Override
    public void initViews() {

    }

    @Override
    public void init() {
        // getArguments() is only set by newInstance, so a fragment built any other way fails here.
        position = getArguments().getInt("position");
        feedAlbum = (FeedAlbumEntity) getArguments().getSerializable("feedInfo");

        // The URL field may hold several comma-separated addresses, and only the first is used:
        // "a.mp4,b.mp4" gives album[0] = "a.mp4".
        String[] album = feedAlbum.getUrl().split(",");
        if (feedAlbum.getFeedType() == Constants.FeedType.VIDEO) {
            // A server-supplied cover is preferred; without one, the poster is a frame read from
            // the video URL itself.
            if (!TextUtils.isEmpty(feedAlbum.getFeedCover())) {
                ImageLoader.loadAutoWithOptions(feedAlbum.getFeedCover(), mJzvdStdView.posterImageView,
                        ImageLoader.centerCropResOptions(R.drawable.pic_live_bg_empty));
            } else {
                ImageLoader.loadVideoFrame(album[0], mJzvdStdView.posterImageView, 1L);
            }
            // The poster is set before setUp so it shows while the stream loads; onResume starts
            // the video once this page is the one shown.
            mJzvdStdView.setUp(album[0], "", 0, JZMediaIjk.class);
            mJzvdStdView.setVisibility(View.VISIBLE);
        } else if (feedAlbum.getFeedType() == Constants.FeedType.PHOTO) {
            ImageLoader.loadAutoWithOptions(album[0], mPhotoView, ImageLoader.defaultOptions());
            mPhotoView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initClicks() {}

    @Override
    public void onDestroy() {
        // The field is copied to a local before super.onDestroy, because the binding's unbind sets
        // mJzvdStdView to null.
        JzvdStdView player = mJzvdStdView;
        super.onDestroy();
        // Releases the player only when it is this page's, so the page shown keeps its video.
        if (Jzvd.CURRENT_JZVD == player) {
            Jzvd.releaseAllVideos();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        XLog.v("onPause");
        // Only a playing video is paused, so a page that was never started stays in its normal
        // state and onResume can start it.
        if (feedAlbum.getFeedType() == Constants.FeedType.VIDEO && mJzvdStdView.state == Jzvd.STATE_PLAYING) {
            Jzvd.goOnPlayOnPause();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // A paused video continues, and a video that was never started begins; any other state,
        // such as already playing, is left as it is.
        if (feedAlbum.getFeedType() == Constants.FeedType.VIDEO && mJzvdStdView.state == Jzvd.STATE_PAUSE) {
            Jzvd.goOnPlayOnResume();
        } else if (feedAlbum.getFeedType() == Constants.FeedType.VIDEO && mJzvdStdView.state == Jzvd.STATE_NORMAL) {
            mJzvdStdView.startVideo();
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_video;
    }

}
