/*
 * Shows a full-screen preview of either a photo list or a single video, paged with a view pager.
 * The two static starters put either a video URL, or a start position and photo list, into the
 * intent. init reads whichever is present, and initViews builds an adapter that shows one video
 * page when the URL is set and otherwise one page per photo, then moves to the start position.
 * onCreate runs these in order after binding the views, and onDestroy releases video players.
 */
package com.dornera.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentStatePagerAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.fragment.PreviewFragment;
import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import java.io.Serializable;
import java.util.List;

import x.lib.utils.XAppUtils;

public class PreviewActivity extends BaseActivity {
    @BindView(R.id.preview_pager)
    public MViewPager mViewPager;
    @BindView(R.id.preview_back)
    public ImageView mBackIcon;
    public int position;
    /**
     * Stays null when the activity is started for a video; it is only read when videoUrl is empty.
     */
    public List<String> photos;
    public String videoUrl;

    public static void startWithPhotos(Context context, int position, List<String> urls) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("position", position);
        // The cast needs a serializable List implementation such as ArrayList, or it fails at run
        // time.
        intent.putExtra("photos", (Serializable) urls);
        context.startActivity(intent);
    }

    public static void startWithVideo(Context context, String url) {
        Intent intent = new Intent(context, PreviewActivity.class);
        intent.putExtra("video", url);
        context.startActivity(intent);
    }

    @Override
    public void init() {
        // A video extra takes precedence, and position stays 0 in that case.
        if (getIntent().hasExtra("video")) {
            videoUrl = getIntent().getStringExtra("video");
        } else {
            position = getIntent().getIntExtra("position", 0);
            photos = (List<String>) getIntent().getSerializableExtra("photos");
        }
    }

    @Override
    public void initViews() {
        FrameLayout.LayoutParams backIconParams = (FrameLayout.LayoutParams) mBackIcon.getLayoutParams();
        // Pushes the back icon below the status bar, which onCreate makes transparent.
        backIconParams.topMargin = XAppUtils.getStatusBarHeight(this);
        mViewPager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // Example: with three photos and no video the pager has three pages; with a video
                // it has exactly one.
                return TextUtils.isEmpty(videoUrl) ? photos.size() : 1;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return TextUtils.isEmpty(videoUrl) ? PreviewFragment.newInstance(photos.get(position), false) : PreviewFragment.newInstance(videoUrl, true);
            }
        });
        // For a video, position is 0, so this selects the only page.
        mViewPager.setCurrentItem(position);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Called before super.onCreate so the enter animation applies to this activity's opening.
        overridePendingTransition(x.lib.R.anim.translate_dialog_in, R.anim.bottom_silent);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_preview);
        ButterKnife.bind(this);
        ImmersionBar.with(this).statusBarDarkFont(false).transparentBar().init();
        // init must come before initViews, which reads videoUrl, photos and position.
        init();
        initViews();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases any player that a video page left running.
        Jzvd.releaseAllVideos();
    }

    @Override
    public void finish() {
        super.finish();
        // The exit animation mirrors the one set in onCreate.
        overridePendingTransition(R.anim.bottom_silent, x.lib.R.anim.translate_dialog_out);
    }

    @OnClick(R.id.preview_back)
    public void back() {
        finish();
    }
}
