/*
 * Hosts a two-tab chat screen: a ViewPager whose pages are a ChatHallFragment and a
 * RoomChatChildFragment, with a MagicIndicator tab strip kept in step with it. createView runs
 * initViews, then init, then initClicks, and initViews uses the bound view fields, so they must
 * already be set. The search field opens ComplexSearchActivity and the filter icon opens a web
 * dialog for the rank page. A "SWITCH_HOT_ROOM" event jumps to the second tab.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.activity.ComplexSearchActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.helper.PagerHelper;
import com.dornera.app.widget.dialog.PigWebDialog;
import com.wangcheng.olive.R;

import navigator.TabNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import x.lib.eventbus.XEvent;

public class RoomChatFragment extends BaseFragment {

    @BindView(R.id.search_iv_filter)
    public ImageView mSearchRight;
    @BindView(R.id.main_tab)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.main_pager)
    public ViewPager mViewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_chat;
    }

    @Override
    public void init() {
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        initViews();
        init();
        initClicks();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void initViews() {
        // The rank icon is hidden when the rank URL is empty, so the filter click handler below
        // only runs if that URL was non-empty here.
        mSearchRight.setVisibility(TextUtils.isEmpty(Constants.Html.HTML_RTC_RANK) ? View.GONE : View.VISIBLE);

        new PagerHelper(mContext);
        // The title array fixes the page count at two. getCount returns its length and the tab
        // strip is built from the same titles, so tabs and pages line up by index.
        final String[] TAB_TITLES = new String[]{getString(R.string.tab_chat_hall), getString(R.string.tab_chat)};


        // The child fragment manager holds the pages, so they belong to this fragment.
        // FragmentPagerAdapter calls getItem only when a page's fragment is not already held
        // there.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return TAB_TITLES.length;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return new ChatHallFragment();
                } else if (position == 1) {
                    return new RoomChatChildFragment();
                } else {
                    return RtcRoomFragment.newInstance(null, null, 11, 1, 0);
                }
            }
        });

        CommonNavigator navigator = new CommonNavigator(mContext);
        navigator.setAdapter(new TabNavigatorAdapter(mContext, TAB_TITLES) {
            @Override
            public void onTabClicked(int index) {
                // Tapping a tab moves the pager to the page with the same index.
                mViewPager.setCurrentItem(index);
            }
        });
        mMagicIndicator.setNavigator(navigator);
        // Binding after the navigator is set lets swipes on the pager move the indicator, the
        // reverse of the tab-click path above.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void initClicks() {
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }

    @OnClick({R.id.search_edit, R.id.search_iv_filter})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.search_edit:
                ComplexSearchActivity.start(mContext);
                break;
            case R.id.search_iv_filter:
                // The rank URL gets a fixed roomId of 0 appended, and the dialog is attached to
                // the child fragment manager under the tag "pig".
                PigWebDialog.getInstance(Constants.Html.HTML_RTC_RANK + "?roomId=0").show(getChildFragmentManager(), "pig");
                break;
        }
    }

    @Override
    public void onXEventMainThread(XEvent o) {
        super.onXEventMainThread(o);
        // Position 1 is the RoomChatChildFragment page. The superclass handles the event first.
        if (o.eventType.equals("SWITCH_HOT_ROOM")) {
            mViewPager.setCurrentItem(1);
        }
    }
}
