/*
 * Hosts a two-page ViewPager for one room: page 0 is a VIP list and page 1 is an online-users
 * list. createView reads roomId from the arguments before initViews runs, because both pages are
 * built with that id. Tab taps and swipes both end in a page change. The page listener then
 * restyles the two tabs and logs one analytics event per selection. The users page is kept in a
 * field, so a caller can reach it later through refreshOnlineUsers.
 */
package com.dornera.app.fragment;

import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.wangcheng.olive.R;

import analytics.Analytics;

import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

public class RoomOnlineFragment extends BaseFragment {
    @BindView(R.id.cl_content)
    public View mClContent;
    @BindView(R.id.tab_1)
    public TextView mTab1;
    @BindView(R.id.tab_2)
    public TextView mTab2;
    @BindView(R.id.vp_content)
    public ViewPager mViewPager;

    /**
     * Read from the "roomId" argument; it stays null when no arguments were set.
     */
    public String roomId;
    /**
     * The one users page the adapter returns for position 1, kept so refreshOnlineUsers acts on
     * the same instance the pager shows.
     */
    public RoomOnlineUsersFragment usersFragment;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_online;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (getArguments() != null) {
            roomId = getArguments().getString("roomId");
        }
        initViews();
    }

    @Override
    public void initViews() {
        // The top padding clears the status bar plus a 6dp gap. For example, a 72px status bar at
        // density 3 gives 72 + 18 = 90px.
        int top = ImmersionBar.getStatusBarHeight(this) + XDpUtil.dp2px(6f);
        mClContent.setPadding(0, top, 0, 0);

        // Type 0 is passed here, so this page shows no self panel and loads its list through the
        // contribute request.
        usersFragment = RoomOnlineUsersFragment.newInstance(roomId, 0);

        FragmentPagerAdapter pagerAdapter = new FragmentPagerAdapter(getChildFragmentManager()) {

            @NonNull
            @Override
            public Fragment getItem(int position) {
                // Position 0 builds a fresh VIP fragment on each call, while position 1 always
                // returns the shared instance.
                return 0 == position ? RoomVipFragment.newInstance(roomId) : usersFragment;
            }

            @Override
            public int getCount() {
                // Fixed at two to match the two tab views.
                return 2;
            }

        };
        mViewPager.setAdapter(pagerAdapter);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets the coloured text and the tab_index background; the other
                // gets white text on a translucent background.
                mTab1.setTextColor(position == 0 ? Color.parseColor("#A65017") : Color.WHITE);
                mTab2.setTextColor(position == 1 ? Color.parseColor("#A65017") : Color.WHITE);
                mTab1.setBackgroundResource(position == 0 ? R.drawable.tab_index : R.color.translucent);
                mTab2.setBackgroundResource(position == 1 ? R.drawable.tab_index : R.color.translucent);

                if (position == 0) {
                    Analytics.onEvent("voiceroom_userlist_vips_click");
                } else if (position == 1) {
                    Analytics.onEvent("voiceroom_userlist_online_click");
                }
            }
        });
        // Starts on the VIP page.
        mViewPager.setCurrentItem(0);
    }


    public void refreshOnlineUsers() {
        // Guards calls made before initViews has created the users page.
        if (usersFragment != null) {
            usersFragment.refreshAndScrollToTop();
        }
    }

    @OnClick({R.id.iv_back, R.id.tab_1, R.id.tab_2})
    public void onViewClicked(View view) {
        // A rapid second tap is dropped before any view is examined.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        // iv_back hands the tap to the host's back handling.
        switch (view.getId()) {
            case R.id.iv_back:
                // getActivity is null once the fragment is detached, so the back action is skipped
                // then.
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
                break;

            case R.id.tab_1:
                // Only the page is selected here; the page listener does the restyling and
                // logging.
                mViewPager.setCurrentItem(0);
                break;

            case R.id.tab_2:
                mViewPager.setCurrentItem(1);
                break;

            default:
                break;
        }
    }
}
