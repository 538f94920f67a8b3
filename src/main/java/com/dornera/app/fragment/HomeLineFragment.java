/*
 * Hosts a three-page ViewPager of feed lists under a row of three tab images, and starts the
 * publishing flow. initViews moves the toolbar below the status bar and installs an adapter that
 * reuses one focus page and one recommend page but builds the third through
 * LineFragment.newInstance(true, 3). It opens on page 1 and keeps the tab images and analytics
 * events in step with the selected page. The add button opens a two-choice dialog that launches an
 * EasyPhotos album picker, whose result returns through onActivityResult and is forwarded to
 * PublishActivity. An XEvent of type "switch_dynamic_conversation" jumps to page 2.
 */
package com.dornera.app.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.huantansheng.easyphotos.models.album.entity.Photo;
import com.dornera.app.activity.PublishActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.widget.dialog.TakeOptionDialog;
import com.wangcheng.olive.R;

import com.huantansheng.easyphotos.EasyPhotos;

import analytics.Analytics;

import app.util2.FileProviderUtils;

import java.util.ArrayList;

import x.lib.eventbus.XEvent;
import x.lib.utils.XAppUtils;

public class HomeLineFragment extends BaseFragment {
    @BindView(R.id.line_toolbar)
    public View mLineToolbar;
    @BindView(R.id.line_focus)
    public ImageView mTabFocus;
    @BindView(R.id.line_recommend)
    public ImageView mTabRecommend;
    @BindView(R.id.line_new)
    public ImageView mTabNew;
    @BindView(R.id.line_pager)
    public ViewPager mViewPager;
    /**
     * Cached so getItem returns the same instance each time the adapter asks for page 0 or 1; each
     * stays null until the pager first requests its page.
     */
    public LineFocusFragment focusFragment;
    public LineRecommendFragment recommendFragment;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_line;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
    }

    @Override
    public void initViews() {
        // The cast needs the toolbar's parent to be a LinearLayout, or it throws
        // ClassCastException. A top margin equal to the status bar height keeps the toolbar from
        // sitting under the status bar.
        LinearLayout.LayoutParams toolBarParam = (LinearLayout.LayoutParams) mLineToolbar.getLayoutParams();
        toolBarParam.topMargin = XAppUtils.getStatusBarHeight(mContext);
        mLineToolbar.setLayoutParams(toolBarParam);

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                // Must match the three tab images and the three branches in getItem and
                // onPageSelected.
                return 3;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    if (focusFragment == null) {
                        focusFragment = new LineFocusFragment();
                    }
                    return focusFragment;
                } else if (position == 1) {
                    if (recommendFragment == null) {
                        recommendFragment = new LineRecommendFragment();
                    }
                    return recommendFragment;
                } else {
                    // Any position other than 0 or 1 gets a fresh LineFragment with isHome true
                    // and list type 3; with a count of 3 that is only position 2.
                    return LineFragment.newInstance(true, 3);
                }
            }
        });
        // Opens on the recommend page. The page-change listener is added after this call, so this
        // first selection logs no event and leaves the tab images as the layout set them.
        mViewPager.setCurrentItem(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Each selection logs one event and then sets all three tab backgrounds: the
                // selected tab gets its plain drawable and the others their _h variant. For
                // example, selecting page 2 logs dynamic_newest_click and shows tab_line_new
                // beside tab_line_focus_h and tab_line_recommend_h.
                if (position == 0) {
                    Analytics.onEvent("dynamic_follow_click");
                } else if (position == 1) {
                    Analytics.onEvent("dynamic_recommend_click");
                } else if (position == 2) {
                    Analytics.onEvent("dynamic_newest_click");
                }
                mTabFocus.setBackgroundResource(position == 0 ? R.drawable.tab_line_focus : R.drawable.tab_line_focus_h);
                mTabRecommend.setBackgroundResource(position == 1 ? R.drawable.tab_line_recommend : R.drawable.tab_line_recommend_h);
                mTabNew.setBackgroundResource(position == 2 ? R.drawable.tab_line_new : R.drawable.tab_line_new_h);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Tab clicks only move the pager; the page-change listener above then logs the event and
        // swaps the images.
        mTabFocus.setOnClickListener(this::showFocusTab);
        mTabRecommend.setOnClickListener(this::showRecommendTab);
        mTabNew.setOnClickListener(this::showNewTab);
    }

    private void showFocusTab(View view) {
        mViewPager.setCurrentItem(0);
    }

    private void showRecommendTab(View view) {
        mViewPager.setCurrentItem(1);
    }

    private void showNewTab(View view) {
        mViewPager.setCurrentItem(2);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable @org.jetbrains.annotations.Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled; 102 and 103 match the request codes passed to start
        // in onPublishClick.
        if (Activity.RESULT_OK == resultCode) {
            if (requestCode == 102) {
                // Request 102 is the single-video pick, so one Photo is read and sent as
                // PUBLISH_PATH with FeedType.VIDEO.
                Photo photo = data.getParcelableExtra("keyOfEasyPhotosResult");
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("FEED_TYPE", Constants.FeedType.VIDEO);
                intent.putExtra("PUBLISH_PATH", photo);
                startActivity(intent);
            } else if (requestCode == 103) {
                // Request 103 is the multi-image pick; the whole list of up to 9 items is sent as
                // PUBLISH_PATH with FeedType.PHOTO, so the type of that extra differs by feed
                // type.
                ArrayList<Photo> resultPhotos = data.getParcelableArrayListExtra("keyOfEasyPhotosResultArrayList");
                Intent intent = new Intent(mContext, PublishActivity.class);
                intent.putExtra("FEED_TYPE", Constants.FeedType.PHOTO);
                intent.putExtra("PUBLISH_PATH", resultPhotos);
                startActivity(intent);
            }
        }
    }

    @OnClick(R.id.line_add)
    public void onPublishClick() {
        // The first option picks one video and the second up to nine images. Passing this fragment
        // as the album's host sends the result back to onActivityResult here.
        new TakeOptionDialog(mContext) {
            @Override
            public void optionOne() {
                EasyPhotos.createAlbum(HomeLineFragment.this, false, FileProviderUtils.getImageEngine())
                        .setFileProviderAuthority(Constants.FILE_PROVIDER_NAME)
                        .setCount(1)
                        .filter("video")
                        .start(102);
            }

            @Override
            public void optionTwo() {
                EasyPhotos.createAlbum(HomeLineFragment.this, false, FileProviderUtils.getImageEngine())
                        .setFileProviderAuthority(Constants.FILE_PROVIDER_NAME)
                        .setCount(9)
                        .start(103);
            }
        }.setOptions(getString(R.string.title_line_video), getString(R.string.title_line_photo)).show();
        // Logged each time the dialog is shown, whether or not an option is then chosen.
        Analytics.onEvent("dynamic_dynamicsquare_post_click");
    }


    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // mViewPager is null once the binding has been cleared, so the switch to page 2 is skipped
        // in that case.
        if (event.eventType.equals("switch_dynamic_conversation")) {
            if (mViewPager != null) {
                mViewPager.setCurrentItem(2);
            }
        }
    }
}
