/*
 * Shows a dialog with three PK tabs (in-room, inter-room and record) in a ViewPager, with the tab
 * titles drawn by a MagicIndicator. newInstance packs the room id, topic, duration, open state and
 * match flag into the arguments. createView first copies them into fields through init, then
 * builds the tabs through initViews. The pager adapter reads those fields when it creates each
 * page, and the open-state value also picks the starting tab, so the fields must be filled before
 * the tabs are built.
 */
package com.dornera.app.widget.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.dornera.app.fragment.PkInterRoomPlayFragment;
import com.dornera.app.fragment.PkPlayFragment;
import com.dornera.app.fragment.PkRoomRecordFragment;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.CommonPagerTitleView;

import navigator.TabNavigatorAdapter;

/**
 * PK tab对话框
 */
public class PkTabDialog extends BaseDialogFragment {

    private String mRoomId;

    private String mTopic;

    private long mDuration;

    /**
     * Open-state code, read with a default of 0. A value of 1 flags the in-room page as open; 2
     * flags the inter-room page and also makes it the starting tab; any other value flags neither.
     */
    private int mIsOpenPk;

    private boolean mIsPkMatchOpen;

    @BindView(R.id.main_tab)
    public MagicIndicator mTabLayout;

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;

    /**
     * Wires the pager and the title strip to the same title array, so the page count equals its
     * length. A null or empty array returns early and leaves both the pager and the strip without
     * adapters.
     */
    private void initTab(String[] arrayTitle) {
        if (arrayTitle == null || arrayTitle.length == 0) {
            return;
        }

        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            @Override
            public int getCount() {
                return arrayTitle.length;
            }

            @Override
            public Fragment getItem(int position) {
                // 房间内PK,跨房间PK,PK记录
                if (position == 0) {
                    // Position 0 builds the in-room page, position 1 the inter-room page and
                    // position 2 the room's PK record.
                    return PkPlayFragment.newInstance(mRoomId, mTopic,mDuration, mIsOpenPk == 1);
                } else if (position == 1) {
                    // Every position from 2 upward gets a record page, so only the first two
                    // positions depend on the open-state code.
                    return PkInterRoomPlayFragment.newInstance(mRoomId, mTopic, mDuration, mIsOpenPk == 2, mIsPkMatchOpen);
                } else {
                    return PkRoomRecordFragment.newInstance(mRoomId);
                }

            }
        });
        CommonNavigator commonNavigator = new CommonNavigator(getContext());
        commonNavigator.setAdapter(new TabNavigatorAdapter(getContext(), arrayTitle) {

            @Override
            public IPagerTitleView getTitleView(Context context, int index) {
                // Each title is a fresh view inflated from item_magic_layout. tvTitle is captured
                // by the listener below, so selection restyles that same text view.
                CommonPagerTitleView commonPagerTitleView = new CommonPagerTitleView(PkTabDialog.this.getContext());
                commonPagerTitleView.setContentView(R.layout.item_magic_layout);
                TextView tvTitle = commonPagerTitleView.findViewById(R.id.item_tab);
                tvTitle.setText(arrayTitle[index]);
                commonPagerTitleView.setOnPagerTitleChangeListener(new CommonPagerTitleView.OnPagerTitleChangeListener() {
                    @Override
                    public void onSelected(int index, int totalCount) {
                        // Both states keep 12 sp text and swap only the color and the background,
                        // so switching tabs never changes the title size.
                        tvTitle.setTextSize(12);
                        tvTitle.setTextColor(ResourceUtils.getColor(R.color.white));
                        tvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_pk_minute_selected));
                    }

                    @Override
                    public void onDeselected(int index, int totalCount) {
                        tvTitle.setTextSize(12);
                        tvTitle.setTextColor(ResourceUtils.getColor(R.color.txt_black));
                        tvTitle.setBackground(ResourceUtils.getDrawable(R.drawable.shape_tv_pk_miute__normal_bg));
                    }

                    // Swipe progress is ignored; the styling changes only on full selection or
                    // deselection.
                    @Override
                    public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
                    }

                    @Override
                    public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
                    }
                });
                commonPagerTitleView.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Tapping a title moves the pager to that page, and the pager then reports
                        // the change back to the strip through the binding below.
                        mViewPager.setCurrentItem(index);
                    }
                });

                return commonPagerTitleView;
            }

            @Override
            public IPagerIndicator getIndicator(Context context) {
                // Returning null supplies no indicator, so only the title styling marks the
                // current tab.
                return null;
            }

            @Override
            public void onTabClicked(int index) {
                mViewPager.setCurrentItem(index);
            }
        });
        mTabLayout.setNavigator(commonNavigator);
        // Forwards pager scroll and selection events to the title strip, which keeps the
        // highlighted title in step with swipes.
        ViewPagerHelper.bind(mTabLayout, mViewPager);

        // Runs after the binding, so the jump to the inter-room tab also shows in the title strip.
        // For example, isOpenPk 2 opens on page 1, while 0 or 1 leaves the pager on page 0.
        if(mIsOpenPk==2){
            mViewPager.setCurrentItem(1);
        }
    }

    /**
     * The argument keys here must match the ones init reads. Duration is stored as a long and the
     * open state as an int.
     */
    public static PkTabDialog newInstance(String roomId,String topic,long duration,int isOpenPk,boolean isPkMatchOpen) {
        Bundle bundle = new Bundle();
        PkTabDialog fragment = new PkTabDialog();
        bundle.putString("roomId", roomId);
        bundle.putString("topic", topic);
        bundle.putLong("duration", duration);
        bundle.putInt("isOpenPk", isOpenPk);
        bundle.putBoolean("isPkMatchOpen", isPkMatchOpen);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init must run first, because initTab reads mIsOpenPk right away and the pages read the
        // other fields when they are created.
        init();
        initViews();
    }

    @Override
    public void init() {
        mRoomId = getArguments().getString("roomId");
        mTopic = getArguments().getString("topic");
        mDuration = getArguments().getLong("duration");
        // A missing key yields 0, which marks neither page as open and keeps the first tab
        // selected.
        mIsOpenPk = getArguments().getInt("isOpenPk",0);
        mIsPkMatchOpen = getArguments().getBoolean("isPkMatchOpen");
    }

    @Override
    public void initViews() {
        // The title order has to match the position order in getItem: in-room, inter-room, record.
        initTab(new String[]{
                ResourceUtils.getString(R.string.pk_room),
                ResourceUtils.getString(R.string.pk_inter_room),
                ResourceUtils.getString(R.string.pk_play_record)
        });

    }

    /**
     * Bound to the close icon through the view binding, which routes that icon's clicks here.
     */
    @OnClick(R.id.iv_dismiss)
    public void onClose() {
        dismiss();
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_pk_tab;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }
}
