/*
 * Shows a tabbed list of chat rooms with a banner carousel above it. Tab titles come from a
 * category list cached as JSON in shared preferences, after a fixed hot tab, and each tab page is
 * an RtcRoomFragment built from its category. Selecting a page reloads the banners for that page's
 * category. Banner clicks open a web page or hand the URL to PagerHelper. EventBus events can jump
 * to named tabs by matching their localized titles, and the carousel turns automatically only
 * while the fragment is resumed.
 */
package com.dornera.app.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.google.gson.reflect.TypeToken;
import com.dornera.app.activity.WebViewActivity;
import com.dornera.app.api.ApiClient;
import com.dornera.app.entity.BannerEntity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.ListEntity;
import com.dornera.app.entity.LiveCategory;
import com.dornera.app.helper.PagerHelper;
import com.dornera.app.widget.banner.ImageHolderView;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;
import app.util2.SpUtils;

import analytics.Analytics;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import navigator.TabNavigatorAdapter;

import app.http.ConfigApi;
import app.http.RequestHelper;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;

import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import x.lib.eventbus.XEvent;
import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XJSONUtils;
import x.lib.utils.XStringUtils;

public class RoomChatChildFragment extends BaseFragment {

    /**
     * Filled in by RoomChatChildFragment_ViewBinding, which assigns these fields directly, so they
     * cannot be private.
     */
    @BindView(R.id.room_list_banner)
    ConvenientBanner mConvenientBanner;
    @BindView(R.id.main_tab)
    MagicIndicator mMagicIndicator;
    @BindView(R.id.main_pager)
    ViewPager mViewPager;

    /**
     * Index 0 is the hot tab and index i + 1 holds categories.get(i), so initViews makes the array
     * categories.size() + 1 long.
     */
    private String[] tabTitles;
    private List<LiveCategory> categories;
    private PagerHelper pagerHelper;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_chat_child;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // initViews has to run first, because the listener added in initClicks reads categories
        // and the pager built there.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initViews() {
        pagerHelper = new PagerHelper(mContext);
        // The empty-string default means no cached categories, which leaves only the hot tab.
        String tabText = (String) SpUtils.get(mContext, "RTC_ROOM_CATEGORY", "");
        if (!TextUtils.isEmpty(tabText)) {
            categories = XJSONUtils.fromJson(tabText, new TypeToken<List<LiveCategory>>() {
            }.getType());
        }
        // Covers both an empty cache and JSON that parses to null.
        if (categories == null)
            categories = new ArrayList<>();

        // For example, three cached categories give four titles: hot first, then the three names
        // in order.
        tabTitles = new String[categories.size() + 1];
        tabTitles[0] = getString(R.string.hot);
        for (int i = 0; i < categories.size(); i++) {
            tabTitles[i + 1] = categories.get(i).getCategoryName();
        }

        // Uses the child fragment manager, so the pages belong to this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 0 builds the hot page with no category. Any other position p uses
                // categories.get(p - 1), so position 2 maps to the second category.
                switch (position) {
                    case 0:
                        return RtcRoomFragment.newInstance(null,
                                null,
                                21,
                                0, 0);
                    default:
                        return RtcRoomFragment.newInstance(categories.get(position - 1).getCategoryId(),
                                categories.get(position - 1).getCategoryName(),
                                categories.get(position - 1).getLayout(),
                                categories.get(position - 1).getMakeFriend(), 0);
                }
            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new TabNavigatorAdapter(mContext, tabTitles) {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(mContext);
                commonPagerTitleView.setContentView(R.layout.item_magic_layout);
                // The listener below captures this same TextView and restyles it when the
                // selection changes.
                final TextView textView = commonPagerTitleView.findViewById(R.id.item_tab);
                textView.setText(tabTitles[index]);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Selected and deselected tabs keep the same 14dp size and differ only in
                        // text color and background.
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        textView.setTextColor(0xffa65017);
                        textView.setBackground(getResources().getDrawable(R.drawable.tab_index));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        textView.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
                        textView.setBackground(getResources().getDrawable(R.drawable.tab_index_h));
                    }
                });
                // A click records the tab title as the analytics category, switches the pager, and
                // then logs the click event.
                commonPagerTitleView.setOnClickListener(new android.view.View.OnClickListener() {
                    @Override
                    public void onClick(android.view.View view) {
                        Analytics.setCategory(tabTitles[index]);
                        mViewPager.setCurrentItem(index);
                        Analytics.onEvent("party_partysort_click");
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null means no indicator is drawn under the tabs.
                return null;
            }

            @Override
            public void onTabClicked(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Keeps the indicator's selection in step with pager swipes.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void init() {
        // The first banner load asks for "-2", while selecting the hot tab later asks for "-1".
        loadBanners("-2");
    }

    @Override
    public void initClicks() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Tab p with p ≥ 1 loads the banners of categories.get(p - 1); the position 1
                // branch gives the same category as the general case. The setCurrentItem(0) call
                // in initViews comes before this listener is added, so it triggers no load.
                if (position == 0) {
                    loadBanners("-1");
                } else if (position == 1) {
                    loadBanners(categories.get(0).getCategoryId());
                } else {
                    loadBanners(categories.get(position - 1).getCategoryId());
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    @Override
    public void onPause() {
        super.onPause();
        //停止翻页
        mConvenientBanner.stopTurning();
    }

    @Override
    public void onResume() {
        super.onResume();
        //开始自动翻页
        mConvenientBanner.startTurning(3000L);
    }

    @Override
    public void onXEventMainThread(XEvent event) {
        super.onXEventMainThread(event);
        // Only these four event types cause a tab switch; the base handler called above still sees
        // every event.
        if (event.eventType.equals("SWITCH_HOT_ROOM") || 
            event.eventType.equals("SWITCH_BLIND_DATE_ROOM") ||
            event.eventType.equals("SWITCH_DELIVERY_HALL") ||
            event.eventType.equals("SWITCH_AUCTION_TAB")) {
            switchToTab(event.eventType);
        } 
    }

    private void loadBanners(String categoryId) {
        // Requests the banners for the given category. The carousel pages are replaced only on
        // success, and errors are ignored, so the previous banners stay.
        RequestHelper.request(mContext, ApiClient.createService(ConfigApi.class).getBanners(102, categoryId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<ListEntity<BannerEntity>>>() {
                    @Override
                    public void onNext(ResultEntity<ListEntity<BannerEntity>> data) {
                        if (data.isSuccess()) {
                            showBanners(data.getData().getList());
                        }
                    }

                    @Override
                    public void error(Throwable e) {

                    }
                }, false));
    }

    private void showBanners(final List<BannerEntity> banners) {
        // Hidden for a null or empty list. A null list stops here, while an empty list goes on and
        // sets no pages.
        mConvenientBanner.setVisibility(banners == null || banners.isEmpty() ? View.GONE : View.VISIBLE);
        if (banners == null)
            return;
        // Looping is enabled only with two or more banners, so a single banner does not scroll to
        // itself.
        if (banners.size() > 1) {
            mConvenientBanner.setCanLoop(true);
        } else {
            mConvenientBanner.setCanLoop(false);
        }
        mConvenientBanner.setPageTransformer(new ViewPager.PageTransformer() {
            @Override
            public void transformPage(@NonNull View page, float position) {
                // Pages fade linearly from full opacity at the center to 0.5 one page away.
                // Position 0 gives 1.0, position -0.5 or 0.5 gives 0.5 + 0.5 × 0.5 = 0.75, and
                // anything beyond ±1 stays at 0.5.
                float alpha = 0.0f;
                float minAlpha = 0.5f;
                if (position < -1 || position > 1) {
                    alpha = minAlpha;
                } else if (position <= 0) // [-1,0]
                {
                    alpha = minAlpha + (((position + 1) / 1) * (1f - minAlpha));
                } else // (0,1]
                {
                    alpha = minAlpha + (((1 - position) / 1) * (1f - minAlpha));
                }
                page.setAlpha(alpha);
            }
        });
        mConvenientBanner.setPages(new CBViewHolderCreator<ImageHolderView>() {
            @Override
            public ImageHolderView createHolder() {
                return new ImageHolderView();
            }
        }, banners).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Analytics.onEvent("party_banner_click");
                if (banners.size() < position)
                    return;
                BannerEntity banner = banners.get(position);
                // H5 banners open WebViewActivity with the banner URL in the "url" extra and are
                // skipped when the URL is empty. Action 201 passes the same URL to
                // PagerHelper.openPackage, and other actions do nothing.
                if (banner.getBannerAction() == Constants.BannerAction.ACTION_H5) {
                    if (XStringUtils.isEmpty(banner.getBannerUrl()))
                        return;
                    Intent intent = new Intent();
                    intent.setClass(mContext, WebViewActivity.class);
                    intent.putExtra("url", banner.getBannerUrl());
                    startActivity(intent);
                } else if (banner.getBannerAction() == 201) {
                    pagerHelper.openPackage(banner.getBannerUrl());
                }
            }
        });
    }

    private void switchToTab(String switchTab) {
        // Nothing happens before initViews has built the titles, or when no title matches.
        if(switchTab != null && tabTitles != null) {
            for(int i = 0; i < tabTitles.length; i++) {
                // Scans the titles in order and stops at the first one equal to the localized
                // title for the requested event. The hot title sits at index 0, so that case
                // selects item 0 directly.
                if (switchTab.equals("SWITCH_HOT_ROOM") && getString(R.string.hot).equals(tabTitles[i])) {
                    mViewPager.setCurrentItem(0);
                    break;
                } else
                if (switchTab.equals("SWITCH_BLIND_DATE_ROOM") && getString(R.string.blind_date).equals(tabTitles[i])) {
                    mViewPager.setCurrentItem(i);
                    break;
                } else
                if (switchTab.equals("SWITCH_DELIVERY_HALL") && getString(R.string.dispatch_hall).equals(tabTitles[i])) {
                    mViewPager.setCurrentItem(i);
                    break;                    
                } else
                if (switchTab.equals("SWITCH_AUCTION_TAB") && getString(R.string.auction).equals(tabTitles[i])) {
                    mViewPager.setCurrentItem(i);
                    break;                    
                }
            }
        }
    }
}
