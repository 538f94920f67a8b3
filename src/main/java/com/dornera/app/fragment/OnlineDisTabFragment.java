/*
 * Shows a transparent dialog with two swipeable tabs for one room: a list of orders to dispatch
 * and a dispatch record. newInstance stores the room id in the arguments and init reads it back.
 * initTab connects a ViewPager of child fragments to a MagicIndicator tab strip so that tapping a
 * tab and swiping stay in step. The close icon dismisses the dialog.
 */
package com.dornera.app.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.widget.dialog.BaseDialogFragment;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import org.jetbrains.annotations.NotNull;

import navigator.TabNavigatorAdapter;

public class OnlineDisTabFragment extends BaseDialogFragment {

    @BindView(R.id.view_pager)
    public ViewPager mViewPager;
    @BindView(R.id.main_tab)
    public MagicIndicator mMagicIndicator;

    public String roomId;

    /**
     * Passes the room id through the arguments bundle under the key "roomId", which init reads
     * back, so the id is still there if the fragment is recreated.
     */
    public static OnlineDisTabFragment newInstance(String roomId) {
        Bundle bundle = new Bundle();
        bundle.putString("roomId", roomId);
        OnlineDisTabFragment detailDialogFragment = new OnlineDisTabFragment();
        detailDialogFragment.setArguments(bundle);
        return detailDialogFragment;
    }

    @Override
    public boolean isTransparent() {
        return true;
    }

    @Override
    public void createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // init assigns roomId only after initViews has built the pager adapter; that adapter reads
        // the field when a page is requested, not when it is built.
        initViews();
        init();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_online_dis;
    }

    @Override
    public void init() {
        super.init();
        roomId = getArguments().getString("roomId");
    }
    public final void initTab(String[] tabs) {
        // A null or empty tab list leaves the pager and indicator unconfigured.
        if (tabs == null || tabs.length == 0) {
            return;
        }
        // Pages are held by the child fragment manager, so they belong to this dialog rather than
        // to the activity.
        mViewPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {

            public Fragment getItem(int position) {
                // Position 0 is the dispatch list and 1 the dispatch record; any other position
                // falls back to the list, though with the two titles from initViews only 0 and 1
                // occur.
                if (position == 0) {
                    return OnlineDisparchListFragment.newInstance(roomId);
                } else if (position == 1) {
                    return DispatchRecordFragment.newInstance(roomId);
                } else {
                    return OnlineDisparchListFragment.newInstance(roomId);
                }
            }

            public int getCount() {
                // One page per tab title.
                return tabs.length;
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        // Tapping a tab moves the pager; ViewPagerHelper.bind below covers the other direction,
        // moving the indicator as the pager scrolls.
        TabNavigatorAdapter navigatorAdapter = new TabNavigatorAdapter(mContext, tabs) {
            @Override
            public void onTabClicked(int position) {
                mViewPager.setCurrentItem(position);
            }
        };
        navigatorAdapter.setIndicatorColors(ResourceUtils.getColor(R.color.c_FF508C));
        navigatorAdapter.setIndicatorSize(32, 4, 4);
        navigatorAdapter.setTextSize(16, 16);
        commonNavigator.setAdapter(navigatorAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    @Override
    public void initViews() {
        // Two titles, so the pager holds exactly two pages.
        String[] tabs = new String[]{ResourceUtils.getString(R.string.online_dispatch), ResourceUtils.getString(R.string.online_dispatch_record)};
        initTab(tabs);
    }


    @OnClick({R.id.iv_close})
    public void onViewClickListener(View view) {
        switch (view.getId()) {
            case R.id.iv_close:
                dismiss();

                break;
        }
    }

    @Override
    public void onViewCreated(@NonNull @NotNull View view, @Nullable @org.jetbrains.annotations.Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButterKnife.bind(this, mView);
    }
}
