/*
 * Shows a room's detail panel inside RtcRoomActivity: a header with cover, name, category, room
 * number and a collect icon, and below it a four-page pager with a tab strip. createView reads the
 * arguments and calls loadRoomInfo. Its result, or null when the request fails, goes to
 * showRoomInfo, which fills the header and 300 ms later calls setupTabs to build the pages and
 * tabs. The host activity supplies the room entity, which gives the collected state and the user
 * role. Back and collect clicks are passed to the activity. tabTitles is shared with the tab
 * adapter, so updateTabTitles can relabel the tabs after they are built.
 */
package com.dornera.app.activity;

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
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;

import navigator.TabNavigatorAdapter;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.api.ApiClient;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.Constants;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.message.LiveUserProfile;
import com.dornera.app.fragment.BaseFragment;
import com.dornera.app.fragment.RoomIntroFragment;
import com.dornera.app.fragment.RoomOnlineUsersFragment;
import com.dornera.app.fragment.RoomVipFragment;
import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import app.http.RequestHelper;
import app.http.RoomApi;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import app.util2.ImageLoader;
import app.util2.ResourceUtils;

import x.lib.retrofit.HttpOnNextListener;
import x.lib.retrofit.ProgressSubscriber;
import x.lib.retrofit.ResultEntity;
import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;
import x.lib.view.image.round.RoundedImageView;

public class RoomDetailFragment extends BaseFragment {

    @BindView(R.id.cl_content)
    public View mClContent;
    @BindView(R.id.iv_room_cover)
    public RoundedImageView mIvRoomCover;
    @BindView(R.id.tv_room_name)
    public AppCompatTextView mTvRoomName;
    @BindView(R.id.tv_room_category_name)
    public AppCompatTextView mTvRoomCategoryName;
    @BindView(R.id.tv_room_id)
    public AppCompatTextView mTvRoomId;
    @BindView(R.id.iv_collect)
    public AppCompatImageView mIvCollect;
    @BindView(R.id.tabs)
    public MagicIndicator mTabs;
    @BindView(R.id.vp_content)
    public MViewPager mViewPager;

    /**
     * Read from the "roomId" argument in createView; used by the detail request and passed to the
     * VIP page and both user-list pages.
     */
    public String roomId;

    /**
     * Last value given to showRoomInfo: null before the request finishes and after a failed
     * request.
     */
    public RoomInfo roomInfo = null;

    /**
     * Its length of four sets the page count, and the same array is passed to the tab adapter, so
     * writing new strings here and then calling notifyDataSetChanged relabels the existing tabs.
     */
    public final String[] tabTitles = new String[4];

    public RoomIntroFragment introFragment;
    public RoomVipFragment vipFragment;
    public RoomOnlineUsersFragment onlineFragment;
    /**
     * Same class as onlineFragment; the second argument is 1 here and 0 there.
     */
    public RoomOnlineUsersFragment rankFragment;
    /**
     * Page selected at the end of setupTabs; 0 when the argument is absent.
     */
    public int initPosition;

    /**
     * Null until setupTabs has run once.
     */
    public CommonNavigatorAdapter navigatorAdapter;

    /**
     * Stores the values in the arguments Bundle; createView reads them back under the same keys.
     */
    public static RoomDetailFragment newInstance(String roomId, int initPosition) {
        RoomDetailFragment fragment = new RoomDetailFragment();
        Bundle args = new Bundle();
        args.putString("roomId", roomId);
        args.putInt("initPosition", initPosition);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Icon state only: set by showRoomInfo and setCollected, and passed to the activity when the
     * collect icon is clicked.
     */
    public boolean collected;

    /**
     * Needs the views to be bound, since mIvCollect is used directly.
     */
    public void setCollected(boolean collected) {
        this.collected = collected;
        mIvCollect.setImageResource(collected ? R.drawable.ic_collected_icon : R.drawable.ic_collect_icon);
    }

    /**
     * Relabels the tabs with the current online count, but only when the host is RtcRoomActivity,
     * it has a room entity with a profile, and the user's role is one of the four values listed.
     * Otherwise it returns and leaves the titles as they are.
     */
    public void updateTabTitles(int onlineUserSize) {
        RoomInfoEntity roomInfoEntity = null;
        if (mContext instanceof RtcRoomActivity) {
            RtcRoomActivity activity = (RtcRoomActivity) mContext;
            roomInfoEntity = activity.getRoomEntity();
        }
        if (roomInfoEntity == null) {
            return;
        }
        LiveUserProfile myProfile = roomInfoEntity.getProfile();
        if (myProfile == null) {
            return;
        }
        int role = myProfile.getUserRole();
        if (role == 99
                || role == 2
                || role == 3
                || role == 4
        ) {
            // getString needs the fragment to be attached, and navigatorAdapter is null before
            // setupTabs; either failure is caught and printed, so the titles may change without
            // the tabs being redrawn.
            try {
                tabTitles[0] = getString(R.string.tab_intro);
                tabTitles[1] = getString(R.string.tab_room_vip);
                // The count is appended in parentheses; with onlineUserSize 12 the third title
                // becomes the online label followed by "(12)".
                tabTitles[2] = getString(R.string.rank_tab_online) + "(" + onlineUserSize + ")";
                tabTitles[3] = ResourceUtils.getString(R.string.rank_tab_vip);
                navigatorAdapter.notifyDataSetChanged();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_room_detail;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The arguments must be read before init, because loadRoomInfo sends roomId in its
        // request.
        Bundle args = getArguments();
        if (args != null) {
            roomId = args.getString("roomId");
            initPosition = args.getInt("initPosition", 0);
        }
        // initViews runs first, so the padding is in place before any data arrives.
        initViews();
        init();
    }

    @Override
    public void init() {
        loadRoomInfo();
    }

    @Override
    public void initViews() {
        // 设置状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Pushes the content below the status bar: with a 72 px status bar and 6 dp = 18 px at
        // density 3, the top padding is 90 px.
        mClContent.setPadding(0, statusBarHeight + XDpUtil.dp2px(6), 0, 0);
    }

    @OnClick({R.id.iv_back, R.id.iv_collect})
    public void onViewClicked(View v) {
        // A second tap that comes too soon after the last one is ignored.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            if (mContext instanceof RtcRoomActivity) {
                ((RtcRoomActivity) mContext).closeDetailFragment();
            }
        } else if (id == R.id.iv_collect) {
            // Passes the current state so the activity can decide which way to toggle.
            if (mContext instanceof RtcRoomActivity) {
                ((RtcRoomActivity) mContext).toggleCollect(collected);
            }
        }
    }

    public final void loadRoomInfo() {
        // Asynchronous: both callbacks end in showRoomInfo, so the header and tabs are built
        // whether or not the request succeeds.
        RequestHelper.request(mContext, ApiClient.createService(RoomApi.class).getRoomDetail(roomId))
                .subscribe(new ProgressSubscriber<>(mContext, new HttpOnNextListener<ResultEntity<RoomInfo>>() {
                    @Override
                    public void onNext(ResultEntity<RoomInfo> result) {
                        showRoomInfo(result.getData());
                    }

                    @Override
                    public void error(Throwable tr) {
                        // The header is cleared with a null room, and the tabs are still set up.
                        showRoomInfo(null);
                    }
                }, false));

    }

    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    /**
     * Closes this panel before opening the web page, passing the page URL and a title as "url" and
     * "title" extras.
     */
    public void openNoblePage() {
        if (mContext instanceof RtcRoomActivity) {
            ((RtcRoomActivity) mContext).closeDetailFragment();
        }
        Intent intent = new Intent(mContext, WebViewActivity.class);
        intent.putExtra("url", Constants.Html.HTML_NOBLE);
        intent.putExtra("title", "贵族");
        startActivity(intent);
    }

    public final void setupTabs() {
        // The call is delayed from showRoomInfo, so the fragment may be detached by now; in that
        // case nothing is built.
        if (getContext() == null) {
            return;
        }

        // Plain titles with no count; updateTabTitles adds the count later.
        tabTitles[0] = ResourceUtils.getString(R.string.tab_intro);
        tabTitles[1] = ResourceUtils.getString(R.string.tab_room_vip);
        tabTitles[2] = ResourceUtils.getString(R.string.rank_tab_online);
        tabTitles[3] = ResourceUtils.getString(R.string.rank_tab_vip);

        // Each call creates new page fragments and a new adapter, so every showRoomInfo replaces
        // the previous set.
        introFragment = RoomIntroFragment.newInstance();
        vipFragment = RoomVipFragment.newInstance(roomId);
        onlineFragment = RoomOnlineUsersFragment.newInstance(roomId, 0);
        rankFragment = RoomOnlineUsersFragment.newInstance(roomId, 1);


        // Uses the child manager because the pages are nested in this fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                if (position == 0) {
                    return introFragment;
                } else if (position == 1) {
                    return vipFragment;
                } else if (position == 2) {
                    return onlineFragment;
                } else {
                    // Any position from 3 upward maps to the last page; getCount keeps the
                    // position below 4.
                    return rankFragment;
                }
            }
        });
        CommonNavigator navigator = new CommonNavigator(mContext);
        // The array is passed by reference, so getTitleView always reads the latest strings from
        // tabTitles.
        navigator.setAdapter(navigatorAdapter = new TabNavigatorAdapter(mContext, tabTitles) {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView tabView = new CommonPagerTitleView(RoomDetailFragment.this.mContext);
                tabView.setContentView(R.layout.item_magic_layout);
                final TextView tabText = (TextView) tabView.findViewById(R.id.item_tab);
                tabText.setText(tabTitles[index]);

                // Selected and deselected tabs keep the same 14 dp size and differ only in text
                // colour and background drawable.
                tabView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        tabText.setTextColor(0xFFA65017);
                        tabText.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tabText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                        tabText.setTextColor(ResourceUtils.getColor(x.lib.R.color.md_white_1000));
                        tabText.setBackground(ResourceUtils.getDrawable(R.drawable.tab_index_h));
                    }

                    // No styling happens during a swipe; the change shows only when selection
                    // settles.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                // Clicking a title changes the page; onTabClicked below does the same by index.
                tabView.setOnClickListener(v -> mViewPager.setCurrentItem(index));
                return tabView;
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
        mTabs.setNavigator(navigator);
        // Forwards pager scroll and selection events to the tab strip so the highlighted tab
        // follows the pages.
        ViewPagerHelper.bind(mTabs, mViewPager); // 建立ViewPager联系
        // Runs after binding, so the tab strip highlights the starting page.
        mViewPager.setCurrentItem(initPosition);
    }

    /**
     * Accepts null and then shows empty header text instead of returning early.
     */
    public final void showRoomInfo(@Nullable RoomInfo roomInfo) {
        this.roomInfo = roomInfo;
        RoomInfoEntity roomInfoEntity = null;
        if (mContext instanceof RtcRoomActivity) {
            RtcRoomActivity activity = (RtcRoomActivity) mContext;
            roomInfoEntity = activity.getRoomEntity();
        }

        ImageLoader.loadAutoDefault(roomInfo == null ? "" : roomInfo.getRoomCover(), mIvRoomCover);
        String roomName = roomInfo == null ? "" : roomInfo.getRoomName();
        mTvRoomName.setText(roomName);
        // The text is empty only when roomInfo is null; otherwise the brackets make it non-empty,
        // so the label is hidden only when there is no room.
        String roomCategoryName = roomInfo == null ? "" : ("「" + roomInfo.getCategoryName() + "」");
        if (TextUtils.isEmpty(roomCategoryName)) {
            mTvRoomCategoryName.setVisibility(View.GONE);
        } else {
            mTvRoomCategoryName.setVisibility(View.VISIBLE);
            mTvRoomCategoryName.setText(roomCategoryName);
        }
        String roomId = roomInfo == null ? "" : ("ID: " + roomInfo.getRoomNo());
        mTvRoomId.setText(roomId);
        // The collected flag comes from the activity's room entity, not from the fetched RoomInfo;
        // without an RtcRoomActivity host it is false.
        this.collected = roomInfoEntity != null && roomInfoEntity.isFav();
        mIvCollect.setImageResource(collected ? R.drawable.ic_collected_icon : R.drawable.ic_collect_icon);

        // Delays tab setup by 300 ms on the pager's queue; setupTabs checks whether the fragment
        // is still attached.
        mViewPager.postDelayed(this::setupTabs, 300L);
    }
}
