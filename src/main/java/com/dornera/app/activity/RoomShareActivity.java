/*
 * Screen for sharing a room, opened with a serialized RoomInfo. It shows the room number and a
 * three-page pager with a tab strip. onCreate sets the layout and status bar, binds the views, and
 * then initViews reads the RoomInfo from the intent and builds the three RoomShareFragment pages
 * (modes 0, 1 and 2) with their tabs. Changing page hides the soft keyboard, and the back button
 * finishes the activity.
 */
package com.dornera.app.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import navigator.TabNavigatorAdapter;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.entity.RoomInfo;
import com.dornera.app.fragment.RoomShareFragment;
import com.dornera.app.widget.MViewPager;
import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import app.util2.ResourceUtils;

import x.lib.utils.XDpUtil;
import x.lib.utils.XKeyboardUtil;
import x.lib.utils.XOnClickListener;

public class RoomShareActivity extends BaseActivity {

    @BindView(R.id.cl_content)
    public View mClContent;
    @BindView(R.id.tv_room_id)
    public AppCompatTextView mTvRoomId;
    @BindView(R.id.tabs)
    public MagicIndicator mTabs;
    @BindView(R.id.vp_content)
    public MViewPager mVpContent;

    /**
     * Read from the intent in initViews; null when the extra is missing, which leaves the ID text
     * empty.
     */
    public RoomInfo roomInfo;

    /**
     * The three page fields differ only in the mode passed to RoomShareFragment.create: 0, 1 and
     * 2.
     */
    public RoomShareFragment searchFragment;

    public RoomShareFragment focusFragment;

    public RoomShareFragment fansFragment;

    /**
     * RoomInfo goes into the intent as a Serializable extra and is read back with
     * getSerializableExtra under the same "roomInfo" key.
     */
    public static void start(Context hostContext, RoomInfo roomInfo) {
        Intent intent = new Intent(hostContext, RoomShareActivity.class);
        intent.putExtra("roomInfo", roomInfo);
        hostContext.startActivity(intent);
    }

    /**
     * Returns null until initViews has read the intent extra.
     */
    public RoomInfo getRoomInfo() {
        return roomInfo;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_room_share);
        // The transparent status bar lets the content draw under it; initViews then adds top
        // padding to make up for it.
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        // Binding has to come before initViews, which uses the bound views.
        ButterKnife.bind(this);
        initViews();
        init();
    }

    @Override
    public void initViews() {
        // 设置状态栏高度
        int statusBarHeight = ImmersionBar.getStatusBarHeight(this);
        // Top padding is the status bar height plus 6 dp; with a 72 px bar at density 3 that is 72
        // + 18 = 90 px.
        mClContent.setPadding(0, statusBarHeight + XDpUtil.dp2px(6), 0, 0);

        roomInfo = (RoomInfo) getIntent().getSerializableExtra("roomInfo");
        // For example, a room number of 1024 is shown as "ID: 1024".
        String roomId = roomInfo == null ? "" : ("ID: " + roomInfo.getRoomNo());
        mTvRoomId.setText(roomId);
        // Three titles; the array length fixes the page count used by the pager adapter.
        final String[] tabTitles = {
                ResourceUtils.getString(R.string.search),
                ResourceUtils.getString(R.string.focus),
                ResourceUtils.getString(R.string.fans),
        };

        searchFragment = RoomShareFragment.create(0);
        focusFragment = RoomShareFragment.create(1);
        fansFragment = RoomShareFragment.create(2);
        // Each position maps to the fragment created just above, and any position from 2 upward
        // gets the last page.
        mVpContent.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return tabTitles.length;
            }

            @Override
            @NonNull
            public Fragment getItem(int position) {
                if (position == 0) {
                    return searchFragment;
                } else if (position == 1) {
                    return focusFragment;
                } else {
                    return fansFragment;
                }
            }
        });
        // Hides the keyboard on every page change, so a keyboard opened on one page does not stay
        // open on the next.
        mVpContent.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                XKeyboardUtil.hideKeyboard(RoomShareActivity.this);
            }
        });
        CommonNavigator navigator = new CommonNavigator(mContext);
        // Titles are read from the same local array captured by the anonymous adapter.
        navigator.setAdapter(new TabNavigatorAdapter(mContext, tabTitles) {
            @Override
            public IPagerTitleView getTitleView(Context context, final int index) {
                CommonPagerTitleView tabView = new CommonPagerTitleView(RoomShareActivity.this.mContext);
                tabView.setContentView(R.layout.item_magic_layout);
                final TextView tabText = (TextView) tabView.findViewById(R.id.item_tab);
                tabText.setText(tabTitles[index]);

                // Selected and deselected tabs keep the same 14 dp text size and differ only in
                // colour and background.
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

                    // Empty, so there is no styling during a swipe.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {

                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {

                    }
                });
                tabView.setOnClickListener(v -> mVpContent.setCurrentItem(index));
                return tabView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Null means no indicator line is drawn.
                return null;
            }

            @Override
            public void onTabClicked(int index) {
                mVpContent.setCurrentItem(index);
            }
        });
        mTabs.setNavigator(navigator);
        // Keeps the highlighted tab in step with pager scrolling; no start page is set, so the
        // first page shows.
        ViewPagerHelper.bind(mTabs, mVpContent); // 建立ViewPager联系
    }

    @OnClick({R.id.iv_back})
    public void onViewClicked(View v) {
        // Ignores a tap that comes too soon after the previous one.
        if (XOnClickListener.isFastDoubleClick()) {
            return;
        }
        int id = v.getId();
        if (id == R.id.iv_back) {
            finish();
        }
    }
}
