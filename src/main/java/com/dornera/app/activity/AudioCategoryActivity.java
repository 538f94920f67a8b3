/*
 * Shows one audio category as a collapsing header over a paged list of per-category fragments.
 * onCreate binds views and reads the category id, then initViews wires the header's fade-on-scroll
 * and requests the category data. A successful response feeds applyCategory, which fills the
 * header and builds one pager page per sub-category, led by an all-items page for the parent
 * category. fragments and sortStates are index-parallel with the pager pages and stay null until
 * that response arrives, so the click actions check them before use. Each page keeps its own sort
 * direction; the sort button flips it, and the pager's page-change listener shows it in the icon.
 */
package com.dornera.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.material.appbar.AppBarLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.entity.AudioCollectionEntity;
import com.dornera.app.fragment.AudioCategoryFragment;
import com.dornera.app.api.ApiClient;
import com.wangcheng.olive.R;

import analytics.Analytics;

import util.AppBarOffsetListener;
import app.util2.ResourceUtils;
import app.util2.ImageLoader;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import navigator.TabNavigatorAdapter;

import app.http.AudioApi;
import app.http.RequestHelper;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XAppUtils;
import x.lib.utils.XOnClickListener;

public class AudioCategoryActivity extends BaseActivity {

    @BindView(R.id.tabs)
    public MagicIndicator mTabs;
    @BindView(R.id.vp_content)
    public ViewPager mVpContent;
    @BindView(R.id.iv_sort)
    public AppCompatImageView mIvSort;
    @BindView(R.id.iv_img)
    public AppCompatImageView mIvImg;
    @BindView(R.id.tv_toolbar_title)
    public AppCompatTextView mTvToolbarTitle;
    @BindView(R.id.tv_audio_category_title)
    public AppCompatTextView mTvAudioCategoryTitle;
    @BindView(R.id.appbar)
    public AppBarLayout mAppBarLayout;
    @BindView(R.id.toolbar)
    public View mToolbar;
    @BindView(R.id.cl_header)
    public View mClHeader;
    @BindView(R.id.tv_desc)
    public AppCompatTextView mTvDesc;

    /**
     * Parent category id from the launching intent. It is null if the activity was started without
     * the extra that start() sets.
     */
    public String categoryId;
    public AppBarOffsetListener mOffsetListener;

    /**
     * One fragment per pager page, in the same order and with the same length as sortStates. It is
     * null until applyCategory runs.
     */
    public List<AudioCategoryFragment> fragments;
    /**
     * Per-page sort flag. True selects the descending icon in both onPageSelected and toggleSort.
     */
    public boolean[] sortStates;

    /**
     * The extra key must match the one read in onCreate.
     */
    public static void start(Context context, String categoryId) {
        Intent intent = new Intent(context, AudioCategoryActivity.class);
        intent.putExtra("categoryId", categoryId);
        context.startActivity(intent);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before ButterKnife.bind, which looks the bound views up in
        // it. categoryId must be read before initViews sends the request that uses it.
        setContentView(R.layout.activity_audio_category);
        ImmersionBar.with(this)
                .transparentStatusBar()
                .statusBarDarkFont(false)
                .init();
        ButterKnife.bind(this);
        categoryId = getIntent().getStringExtra("categoryId");
        initViews();
    }

    @Override
    public void onDestroy() {
        // Both references are checked because the listener may never have been created or the
        // bound view may already be cleared. The listener is removed before super so the app bar
        // stops calling back into this activity.
        if (mOffsetListener != null && mAppBarLayout != null) {
            mAppBarLayout.removeOnOffsetChangedListener(mOffsetListener);
            mOffsetListener = null;
        }
        super.onDestroy();
    }

    @Override
    public void initViews() {
        // The status bar is made transparent, so the toolbar is padded down by the status bar's
        // height to keep its content below it.
        mToolbar.setPadding(0, XAppUtils.getStatusBarHeight(this), 0, 0);
        mOffsetListener = new AppBarOffsetListener(mAppBarLayout);
        mOffsetListener.setCallback(new AppBarOffsetListener.Callback() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, float offset) {
                // Cross-fades the toolbar title and the header. Offset 0 matches the expanded
                // state set in onExpanded and offset 1 the collapsed one, so an offset of 0.25
                // gives title alpha 0.25 and header alpha 0.75.
                mTvToolbarTitle.setAlpha(offset);
                mClHeader.setAlpha(1 - offset);
            }

            @Override
            public void onExpanded(AppBarLayout appBarLayout) {
                mTvToolbarTitle.setAlpha(0);
                mClHeader.setAlpha(1);
            }

            @Override
            public void onCollapsed(AppBarLayout appBarLayout) {
                mTvToolbarTitle.setAlpha(1);
                mClHeader.setAlpha(0);
            }
        });
        mAppBarLayout.addOnOffsetChangedListener(mOffsetListener);

        AudioApi api = ApiClient.createService(AudioApi.class);
        // Only a successful result fills the screen. A failed result or an error leaves the header
        // empty and the pager without an adapter, and play-all and sort then return early on the
        // null fragments.
        RequestHelper.request(mContext, api.getAudioCollection(
                categoryId, 1, 1, true))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<AudioCollectionEntity>>() {
                    @Override
                    public void onNext(ResultEntity<AudioCollectionEntity> result) {
                        if (result.isSuccess()) {
                            Analytics.onEvent("audiocategorypage_load");
                            applyCategory(result.getData());
                        }
                    }

                    @Override
                    public void error(Throwable e) {
                    }
                }, false));
    }

    public final void applyCategory(AudioCollectionEntity entity) {
        mTvDesc.setText(entity.getCategoryDes());
        mTvToolbarTitle.setText(entity.getCategoryName());
        mTvAudioCategoryTitle.setText(entity.getCategoryName());
        ImageLoader.loadAutoWithOptions(entity.getBgImageURL(),
                mIvImg, ImageLoader.centerCropResOptions(x.lib.R.color.transparent));
        String[] categoryNames;
        String[] subCategoryIds;
        // With sub-categories, each array gets one extra slot at index 0 for the all-items tab,
        // which uses the parent id. For example, sub-categories A and B give names [all, A, B],
        // ids [parent, A, B] and flags [true, true, true].
        if (entity.getSubList() != null && !entity.getSubList().isEmpty()) {
            mTabs.setVisibility(View.VISIBLE);
            categoryNames = new String[entity.getSubList().size() + 1];
            subCategoryIds = new String[entity.getSubList().size() + 1];
            sortStates = new boolean[entity.getSubList().size() + 1];
            categoryNames[0] = "全部";
            subCategoryIds[0] = entity.getCategoryId();
            sortStates[0] = true;
            for (int i = 0; i < entity.getSubList().size(); i++) {
                AudioCollectionEntity.SubList item = entity.getSubList().get(i);
                categoryNames[i + 1] = item.getName();
                subCategoryIds[i + 1] = item.getId();
                sortStates[i + 1] = true;
            }
            final String[] titleArray = categoryNames;
            CommonNavigator commonNavigator = new CommonNavigator(mContext);
            commonNavigator.setAdapter(new TabNavigatorAdapter(mContext, categoryNames) {
                @Override
                public IPagerTitleView getTitleView(Context context, int index) {
                    // Each tab is inflated from a custom layout. Its styling changes only in
                    // onSelected and onDeselected, because the enter and leave progress callbacks
                    // are empty, so there is no gradual transition between tabs.
                    CommonPagerTitleView titleView = new CommonPagerTitleView(mContext);
                    titleView.setContentView(R.layout.item_magic_layout);
                    TextView textView = titleView.findViewById(R.id.item_tab);
                    textView.setText(titleArray[index]);
                    titleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                        @Override
                        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                        }

                        @Override
                        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                        }

                        @Override
                        public void onSelected(int index, int totalCount) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            textView.setTextColor(0xFFA65017);
                            textView.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index));
                        }

                        @Override
                        public void onDeselected(int index, int totalCount) {
                            textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                            textView.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
                            textView.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index_h));
                        }
                    });
                    // Tapping a tab moves the pager, and ViewPagerHelper below keeps the tab strip
                    // in step with swipes as well.
                    titleView.setOnClickListener(v -> {
                        mVpContent.setCurrentItem(index);
                    });
                    return titleView;
                }

                @Override
                public void onTabClicked(int index) {
                    mVpContent.setCurrentItem(index);
                }

                @Override
                public IPagerIndicator getIndicator(Context context) {
                    // No indicator is supplied, so the selected tab is marked only by the text
                    // color and background set in onSelected.
                    return null;
                }
            });
            mTabs.setNavigator(commonNavigator);
            ViewPagerHelper.bind(mTabs, mVpContent);
        } else {
            // Without sub-categories the tab strip is hidden and a single page shows the parent
            // category. That page still gets its own sort flag, so the length checks in toggleSort
            // and isCurrentSortDescending pass.
            mTabs.setVisibility(View.GONE);
            categoryNames = new String[]{entity.getCategoryName()};
            subCategoryIds = new String[]{entity.getCategoryId()};
            sortStates = new boolean[]{true};
        }
        // Fragments are created in the order of subCategoryIds, so fragments.get(i) is the page
        // for tab i.
        fragments = new ArrayList<>();
        for (String categoryId : subCategoryIds) {
            fragments.add(AudioCategoryFragment.newInstance(categoryId));
        }
        // On each page change the sort icon switches to that page's own flag, so every page keeps
        // its direction independently.
        mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                // The bounds check guards against a position outside the flags array.
                if (sortStates != null && position < sortStates.length) {
                    boolean isDesc = sortStates[position];
                    mIvSort.setImageResource(isDesc ? R.drawable.ic_sort_desc_icon : R.drawable.ic_sort_asc_icon);
                }
            }
        });
        // The page count comes from categoryNames, which has the same length as fragments, so the
        // index passed to getItem stays in range. The adapter hands out the prebuilt instances
        // instead of creating new ones.
        mVpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return categoryNames.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                return fragments.get(position);
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.iv_sort, R.id.tv_play_all})
    public void onViewClicked(View view) {
        // Rapid repeated clicks are dropped here as well as by the binding's debouncing listener.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_sort:
                toggleSort();
                break;
            case R.id.tv_play_all:
                playAll();
                break;
            default:
                break;
        }
    }

    public final void playAll() {
        // Before data arrives there are no fragments. After that, the current pager index picks
        // the page whose first item is played.
        if (fragments == null) return;
        fragments.get(mVpContent.getCurrentItem()).playFirst();
    }

    public final void toggleSort() {
        // Rejects calls made before applyCategory or with arrays of different lengths, so the
        // indexing below cannot go out of range.
        if (fragments == null
                || sortStates == null
                || fragments.size() != sortStates.length) {
            return;
        }
        // Flips only the current page's flag. For example, page 1 going from true to false shows
        // the ascending icon, and isCurrentSortDescending then returns false for that page. The
        // flag is stored before refreshList, so the reload happens after the new direction is set.
        sortStates[mVpContent.getCurrentItem()] = !sortStates[mVpContent.getCurrentItem()];
        boolean isDesc = sortStates[mVpContent.getCurrentItem()];
        mIvSort.setImageResource(isDesc ? R.drawable.ic_sort_desc_icon : R.drawable.ic_sort_asc_icon);
        fragments.get(mVpContent.getCurrentItem()).refreshList();
    }

    /**
     * Reports the current page's direction, or false when the data has not loaded or the arrays
     * differ in length.
     */
    public boolean isCurrentSortDescending() {
        if (fragments == null || sortStates == null ||
                fragments.size() != sortStates.length) {
            return false;
        }
        return sortStates[mVpContent.getCurrentItem()];
    }
}
