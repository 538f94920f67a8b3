/*
 * Shows four order tabs in a ViewPager with a MagicIndicator tab strip. The first three pages are
 * OrderFragment instances keyed by their position, and the fourth is a DispatchRecordFragment. Tab
 * clicks move the pager to the matching page, and ViewPagerHelper keeps the strip in step with
 * swipes.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.fragment.DispatchRecordFragment;
import com.dornera.app.fragment.OrderFragment;
import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import navigator.TabNavigatorAdapter;

public class OrderCenterActivity extends BaseActivity {

    @BindView(R.id.order_indicator)   public MagicIndicator mMagicIndicator;
    @BindView(R.id.order_pager)       public ViewPager      mViewPager;

    @OnClick(R.id.order_back)
    public void onBackClick() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_center);
        ButterKnife.bind(this);

        initViews();
    }

    @Override
    public void initViews() {
        // The title array fixes both the page count and the tab labels, so adding a tab means
        // adding a title here and, if needed, a case in getItem.
        final String[] titles = new String[] { getString(R.string.order_tab_1), getString(R.string.order_tab_2), getString(R.string.order_tab_3), getString(R.string.order_tab_4) };

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Position 3, the last tab, gets the dispatch record page created with a null
                // argument. Positions 0 to 2 pass their index on, so the second tab, for example,
                // yields OrderFragment.newInstance(1).
                switch (position) {
                    case 3:
                        return DispatchRecordFragment.newInstance(null);
                    default:
                        return OrderFragment.newInstance(position);
                }
            }
        });

        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        TabNavigatorAdapter tabAdapter = new TabNavigatorAdapter(mContext, titles) {
            @Override
            public void onTabClicked(int pos) {
                mViewPager.setCurrentItem(pos);
            }
        };
        tabAdapter.setColors(R.color.txt_858,R.color.txt_red);

        tabAdapter.setTextSize(16,17);
        commonNavigator.setAdapter(tabAdapter);
        mMagicIndicator.setNavigator(commonNavigator);
        // Without this binding, swiping the pager would not move the indicator; only tab clicks
        // would keep the two aligned.
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }
}
