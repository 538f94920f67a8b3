/*
 * Builds a tabbed room browser with two fixed tabs, collection and hot, followed by one tab per
 * room category read from locally stored JSON. Each tab is backed by an RtcRoomFragment with its
 * own filter. createView calls initViews, init and initClicks in that order, and only init does
 * any work, on the bound pager and indicator. The titles array and the categories list are shared
 * by the pager adapter and the tab navigator, so a tab position p above 1 maps to category index p
 * - 2. The hot tab is selected at start and again whenever a SWITCH_LIVE_ROOM event arrives on the
 * main thread.
 */
package com.dornera.app.fragment;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.gson.reflect.TypeToken;
import com.dornera.app.entity.LiveCategory;
import com.wangcheng.olive.R;

import analytics.Analytics;

import app.util2.ResourceUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import java.util.ArrayList;
import java.util.List;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import navigator.TabNavigatorAdapter;

import app.common.MmkvStore;

import x.lib.eventbus.XEvent;
import x.lib.utils.XJSONUtils;

public class PersonalRoomFragment extends BaseFragment {

    @BindView(R.id.personal_room_indicator)
    public MagicIndicator mMagicIndicator;

    @BindView(R.id.personal_room_pager)
    public ViewPager mViewPager;

    /**
     * Never null after init: it is empty when nothing is stored or when parsing yields null.
     */
    public List<LiveCategory> categories;
    /**
     * Its length is categories.size() + 2; for example, three stored categories give five tabs:
     * collection, hot, then the three category names.
     */
    public String[] titles;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_personal_room;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void init() {
        // Categories come from the key-value store rather than from a request, so the tabs reflect
        // whatever was saved under this key before the screen opened.
        String json = MmkvStore.getString("single_rtc_room_categories", "");
        if (!TextUtils.isEmpty(json)) {
            categories = XJSONUtils.fromJson(json, new TypeToken<List<LiveCategory>>() {
            }.getType());
        }
        if (categories == null) {
            // Keeps the two fixed tabs working even when no categories are stored.
            categories = new ArrayList();
        }

        // Indexes 0 and 1 hold the fixed titles, and index i + 2 holds category i.
        titles = new String[categories.size() + 2];
        titles[0] = getString(R.string.collection);
        titles[1] = getString(R.string.hot);
        for (int i = 0; i < categories.size(); i++) {
            titles[i + 2] = categories.get(i).getCategoryName();
        }
        // getItem builds a new RtcRoomFragment on every call, and FragmentPagerAdapter asks for a
        // position only when no fragment for it is already attached.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    Analytics.onEvent("live_sort_hot_click");
                    // The collection tab passes "fav" as the category id and the hot tab passes
                    // null, with the same remaining arguments 21, 0 and 1.
                    return RtcRoomFragment.newInstance("fav", null, 21, 0, 1);
                }
                if (position == 1) {
                    return RtcRoomFragment.newInstance(null, null, 21, 0, 1);
                }
                // A category tab takes the id, name, layout and make-friend value from its
                // category; for example, position 4 reads categories.get(2) for all four.
                return RtcRoomFragment.newInstance(categories.get(position - 2).getCategoryId(),
                        categories.get(position - 2).getCategoryName(),
                        categories.get(position - 2).getLayout(),
                        categories.get(position - 2).getMakeFriend(),
                        1);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(new TabNavigatorAdapter(mContext, titles) {
            @Override
            public IPagerTitleView getTitleView(Context context, int position) {
                // Each position gets its own title view, and the listener below captures that
                // view's tabView so every tab restyles only itself.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(PersonalRoomFragment.this.mContext);
                commonPagerTitleView.setContentView(R.layout.item_magic_layout);
                TextView tabView = commonPagerTitleView.findViewById(R.id.item_tab);
                tabView.setText(PersonalRoomFragment.this.titles[position]);

                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }

                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        // The selected and deselected states share the 14dp size and differ only
                        // in text color and background drawable.
                        tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        tabView.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
                        tabView.setBackground(PersonalRoomFragment.this.getResources().getDrawable(R.drawable.tab_index_h));
                    }

                    @Override
                    public void onSelected(int index, int totalCount) {
                        tabView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        // A fixed color for the selected tab's text, set directly rather than from
                        // a resource.
                        tabView.setTextColor(0xFFA65017);
                        tabView.setBackground(PersonalRoomFragment.this.getResources().getDrawable(R.drawable.tab_index));
                    }
                });

                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Analytics.onEvent("live_livesort_click");
                        // Logs the tab click and then moves the pager to this tab's position.
                        mViewPager.setCurrentItem(position);
                    }
                });
                return commonPagerTitleView;
            }

            @Override
            public void onTabClicked(int position) {
                mViewPager.setCurrentItem(position);
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // No indicator is supplied; the selected tab is marked only by its own background
                // and text color.
                return null;
            }
        });
        mMagicIndicator.setNavigator(commonNavigator);
        // Forwards pager scrolls and selections to the tab strip so it follows swipes as well as
        // taps.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        // Starts on the hot tab, and because this runs before the listener below is added, the
        // first selection logs no event.
        mViewPager.setCurrentItem(1);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // Only a move to the collection tab is logged here.
                if (position == 0) {
                    Analytics.onEvent("live_sort_collection_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    @Override
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onXEventMainThread(XEvent event) {
        // Any other event type is ignored.
        if (event.eventType.equals("SWITCH_LIVE_ROOM")) {
            mViewPager.setCurrentItem(1);
        }
    }

    @Override
    public void createView(LayoutInflater layoutInflater, ViewGroup rootView, Bundle savedInstanceState) {
        // initViews and initClicks are empty here, so all setup happens in init.
        initViews();
        init();
        initClicks();
    }

    @Override
    public void initClicks() {

    }
}
