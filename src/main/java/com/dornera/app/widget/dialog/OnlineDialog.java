/*
 * Full-screen dialog fragment listing a room's users on two pages, VIP and online. Each page is an
 * OnlineFragment in a ViewPager driven by a MagicIndicator tab strip, under a RoomTopLayout that
 * shows the room and forwards its more, rank and collect actions to the hosting RtcRoomActivity.
 * getInstance packs room id, role, seat number, seat list and room info into the arguments, and
 * init reads them back before building anything. The titles array is shared by the pager and tab
 * adapters, so its length fixes both counts and setTitle can rewrite it in place. setFav and
 * setRoomInfo need the bound views, while setPosition works before or after init.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.audio.RtcRoomActivity;
import com.dornera.app.entity.RoomInfoEntity;
import com.dornera.app.entity.SeatInfo;
import com.dornera.app.fragment.OnlineFragment;
import com.dornera.app.widget.RoomTopLayout;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import java.io.Serializable;
import java.util.List;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.indicators.LinePagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.ColorTransitionPagerTitleView;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView;

import x.lib.utils.XAppUtils;
import x.lib.utils.XDpUtil;

/**
 * 房间用户列表
 */
public class OnlineDialog extends BaseDialogFragment implements View.OnClickListener {
    @BindView(R.id.rank_layout)
    public View mRankLayout;
    @BindView(R.id.rank_top)
    public RoomTopLayout mRoomTopLayout;
    @BindView(R.id.rank_tab)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.rank_pager)
    public ViewPager mViewPager;

    /**
     * Role, seat number, room id and seat list are copied from the arguments in init and passed to
     * every page.
     */
    private int mRole;
    private int mSeatNo;
    private int mPosition;
    private String mRoomId;
    private List<SeatInfo> mSeatList;
    private RoomInfoEntity mRoomInfo;
    /**
     * Title view of tab 0, kept so onPageSelected can swap its side icons. It is replaced each
     * time the navigator rebuilds its titles.
     */
    private SimplePagerTitleView mSimplePagerTitleView;
    /**
     * Kept so setTitle can make the tab strip rebuild its titles; it is null until init runs.
     */
    private CommonNavigatorAdapter mCommonNavigatorAdapter;

    /**
     * Two entries, so both adapters report two pages. init fills them and setTitle appends counts.
     */
    private String[] titles = new String[2];

    /**
     * seatList is cast to Serializable, so it must be a Serializable list such as ArrayList, or
     * the cast throws ClassCastException.
     */
    public static OnlineDialog getInstance(String roomId, int role, int seatNo, List<SeatInfo> seatList, RoomInfoEntity roomInfo) {
        OnlineDialog fragment = new OnlineDialog();
        Bundle params = new Bundle();
        params.putString("roomId", roomId);
        params.putInt("role", role);
        params.putInt("seatNo", seatNo);
        params.putSerializable("seatList", (Serializable) seatList);
        params.putSerializable("roomInfo", roomInfo);
        fragment.setArguments(params);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_online;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The status bar becomes transparent, and init compensates by pushing the top bar down by
        // the status bar height.
        ImmersionBar.with(this)
                .transparentStatusBar()
                .init();
        initViews();
        init();
    }

    @Override
    public void initViews() {

    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public void init() {
        // Relies on the arguments bundle that getInstance sets; without it getArguments() returns
        // null.
        mRoomId = getArguments().getString("roomId");
        mRole = getArguments().getInt("role");
        mSeatNo = getArguments().getInt("seatNo");
        mSeatList = (List<SeatInfo>) getArguments().getSerializable("seatList");
        mRoomInfo = (RoomInfoEntity) getArguments().getSerializable("roomInfo");
        mRoomTopLayout.setOnClickListener(new RoomTopLayout.OnClickListener() {
            @Override
            public void onUser() {

            }

            @Override
            public void onMore() {
                // The host context must be an RtcRoomActivity, or the cast throws
                // ClassCastException.
                RtcRoomActivity rtcRoomActivity = (RtcRoomActivity) mContext;
                rtcRoomActivity.showMoreMenu();
                dismiss();
            }

            @Override
            public void onRank() {
                RtcRoomActivity rtcRoomActivity = (RtcRoomActivity) mContext;
                rtcRoomActivity.showRankDialog();
                dismiss();
            }


            @Override
            public void onCollect(boolean isCollect) {
                RtcRoomActivity rtcRoomActivity = (RtcRoomActivity) mContext;
                // Unlike more and rank, collecting leaves the dialog open. The room id comes from
                // the room info in the arguments.
                rtcRoomActivity.collectRoom(isCollect, mRoomInfo.getRoom().getRoomId());
            }

            @Override
            public void onRule() {

            }

            @Override
            public void onRoomDetail() {

            }
        });

        mRankLayout.setBackgroundResource(R.drawable.bg_noble_user);
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        // Because the status bar is transparent and the dialog fills the screen, the top bar
        // starts one status bar height down, e.g. at 72 px when the bar is 72 px tall.
        linearParams.topMargin = XAppUtils.getStatusBarHeight(mContext);
        mRoomTopLayout.setLayoutParams(linearParams);

        // Filled before the adapters are set, since both read titles for their counts and labels.
        titles[0] = getString(R.string.rank_tab_vip);
        titles[1] = getString(R.string.rank_tab_online);

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Page 0 is VIP and page 1 is online, matching titles. The dialog itself is passed
                // as the noble click listener, and its onClick just dismisses.
                // FragmentPagerAdapter calls getItem only for a page not yet in the child fragment
                // manager.
                return OnlineFragment.newInstance(position, mRoomId, mRole, mSeatNo)
                        .setSeatInfos(mSeatList)
                        .setNobleClickListener(OnlineDialog.this);
            }
        });

        Drawable nobleLeft = ResourceUtils.getDrawable(R.drawable.icon_noble_left);
        Drawable nobleRight = ResourceUtils.getDrawable(R.drawable.icon_noble_right);
        // setCompoundDrawables draws nothing for a drawable without bounds, so each icon gets
        // bounds from its minimum size.
        nobleLeft.setBounds(0, 0, nobleLeft.getMinimumWidth(), nobleLeft.getMinimumHeight());
        nobleRight.setBounds(0, 0, nobleRight.getMinimumWidth(), nobleRight.getMinimumHeight());

        // The _h variants are shown on tab 0 while another page is selected.
        Drawable nobleLeftUnselected = ResourceUtils.getDrawable(R.drawable.icon_noble_left_h);
        Drawable nobleRightUnselected = ResourceUtils.getDrawable(R.drawable.icon_noble_right_h);
        nobleLeftUnselected.setBounds(0, 0, nobleLeftUnselected.getMinimumWidth(), nobleLeftUnselected.getMinimumHeight());
        nobleRightUnselected.setBounds(0, 0, nobleRightUnselected.getMinimumWidth(), nobleRightUnselected.getMinimumHeight());

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        commonNavigator.setAdapter(mCommonNavigatorAdapter = new CommonNavigatorAdapter() {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                ColorTransitionPagerTitleView colorTransitionPagerTitleView = new ColorTransitionPagerTitleView(context);
                colorTransitionPagerTitleView.setSingleLine(true);
                int padding = XDpUtil.dp2px(10);
                colorTransitionPagerTitleView.setPadding(padding, 0, padding, 0);
                colorTransitionPagerTitleView.setNormalColor(ResourceUtils.getColor(R.color.txt_white_50));
                colorTransitionPagerTitleView.setSelectedColor(ResourceUtils.getColor(R.color.txt_foc));
                colorTransitionPagerTitleView.setText(titles[index]);
                colorTransitionPagerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 15);
                // Tapping a tab moves the pager, and the indicator follows through
                // ViewPagerHelper.bind.
                colorTransitionPagerTitleView.setOnClickListener((v) -> mViewPager.setCurrentItem(index));
                // Only the VIP tab carries icons on both sides of its text: the selected pair when
                // page 0 is current, otherwise the _h pair.
                if (index == 0) {
                    mSimplePagerTitleView = colorTransitionPagerTitleView;
                    colorTransitionPagerTitleView.setCompoundDrawablePadding(XDpUtil.dp2px(4));
                    colorTransitionPagerTitleView.setCompoundDrawables(
                            mViewPager.getCurrentItem() == 0 ? nobleLeft : nobleLeftUnselected,
                            null,
                            mViewPager.getCurrentItem() == 0 ? nobleRight : nobleRightUnselected,
                            null
                    );
                }
                return colorTransitionPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                LinePagerIndicator linePagerIndicator = new LinePagerIndicator(context);
                // MODE_EXACTLY draws a fixed 28 dp line rather than one sized to the title. The y
                // offset is passed as a raw 10, while the other sizes go through dp2px.
                linePagerIndicator.setMode(LinePagerIndicator.MODE_EXACTLY);
                linePagerIndicator.setYOffset(10);
                linePagerIndicator.setLineHeight(XDpUtil.dp2px(2));
                linePagerIndicator.setLineWidth(XDpUtil.dp2px(28));
                linePagerIndicator.setRoundRadius(XDpUtil.dp2px(2));
                linePagerIndicator.setColors(ResourceUtils.getColor(R.color.txt_foc));
                return linePagerIndicator;
            }
        });
        // Adjust mode spreads the two tabs over the strip's full width.
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int position) {
                // The background and tab 0's icons follow the selected page: page 0 gets
                // bg_noble_user and the selected icons, page 1 gets bg_online_user and the _h
                // icons.
                mRankLayout.setBackgroundResource(position == 0 ? R.drawable.bg_noble_user : R.drawable.bg_online_user);
                if (mSimplePagerTitleView != null) {
                    mSimplePagerTitleView.setCompoundDrawables(
                            position == 0 ? nobleLeft : nobleLeftUnselected,
                            null,
                            position == 0 ? nobleRight : nobleRightUnselected,
                            null
                    );
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
        // Applies a position stored by setPosition before the pager existed. It follows the
        // listener, so page 1 gets its background and tab-0 icons.
        mViewPager.setCurrentItem(mPosition);
        // Requires the room info from the arguments to be non-null and to contain a room.
        setRoomInfo(mRoomInfo);
    }

    @OnClick(R.id.rank_close)
    public void onClose() {
        dismiss();
    }

    @Override
    public void onClick(View v) {
        dismiss();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs after super.onStart, so the shown window is stretched to fill the screen each time
        // the dialog starts.
        getDialog().getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    public void setFav(boolean isFavorite) {
        // Only valid after the views are bound; before that mRoomTopLayout is null.
        mRoomTopLayout.setCollect(isFavorite);
    }

    public OnlineDialog setPosition(int position) {
        // Always stored. Before init only the stored value exists and init applies it; after init
        // the pager also moves at once.
        mPosition = position;
        if (mViewPager != null) {
            mViewPager.setCurrentItem(position);
        }
        return this;
    }

    public OnlineDialog setRoomInfo(RoomInfoEntity roomInfo) {
        // The lock icon shows only when needPass is exactly 1.
        mRoomTopLayout.setCover(roomInfo.getRoom().getRoomCover())
                .setTitle(roomInfo.getRoom().getRoomName())
                .setId(roomInfo.getRoom().getRoomNo())
                .setTag(roomInfo.getRoom().getCategoryName())
                .setLockVisibility(roomInfo.getRoom().getNeedPass() == 1)
                .setCollect(roomInfo.isFav())
                .setHotValue(roomInfo.getRoom().getRoomHeat());
        return this;
    }

    public void setTitle(int vipSize, int onlineSize) {
        try {
            // Counts are appended to the base labels, so vipSize 3 and onlineSize 12 give the VIP
            // label followed by (3) and the online label followed by (12). notifyDataSetChanged
            // then rebuilds the tab titles, including tab 0's icons.
            titles[0] = getString(R.string.rank_tab_vip) + "(" + vipSize + ")";
            titles[1] = getString(R.string.rank_tab_online) + "(" + onlineSize + ")";
            mCommonNavigatorAdapter.notifyDataSetChanged();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
