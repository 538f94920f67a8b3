/*
 * Shows a screen with a tab strip over a three-page ViewPager, where page i is
 * SocialFragment.newInstance(i) and the tab titles come from string resources. onCreate inflates
 * the layout, binds the views with ButterKnife and then calls initViews. initViews gives the pager
 * a fragment adapter, gives the tab strip a navigator, and links the two so each follows the
 * other. The back button finishes the activity.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.fragment.SocialFragment;
import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

import navigator.TabNavigatorAdapter;

public class SocialActivity extends BaseActivity {
    @BindView(R.id.social_tab)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.social_pager)
    public ViewPager mViewPager;

    @OnClick(R.id.social_back)
    public void onViewClicked() {
        finish();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_social);
        // Binding must come before initViews, because initViews reads mViewPager and
        // mMagicIndicator, which stay null until bound.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void initViews() {
        // The length of this array sets both the page count and the tab count (three here), so a
        // new title also adds a page.
        String[] titles = new String[]{getString(R.string.focus), getString(R.string.fans), getString(R.string.friend)};
        FragmentPagerAdapter adapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return titles.length;
            }

            @Override
            public Fragment getItem(int position) {
                // Positions 0, 1 and 2 line up with the focus, fans and friend titles in the array
                // above.
                return SocialFragment.newInstance(position);
            }
        };
        mViewPager.setAdapter(adapter);
        CommonNavigator commonNavigator = new CommonNavigator(mContext);
        TabNavigatorAdapter navigatorAdapter = new TabNavigatorAdapter(mContext, titles) {
            @Override
            public void onTabClicked(int position) {
                // This handles only tab-to-pager movement. The ViewPagerHelper.bind call at the
                // end makes swipes update the tab strip.
                SocialActivity.this.mViewPager.setCurrentItem(position);
            }
        };
        navigatorAdapter.setTextSize(16, 18);
        navigatorAdapter.setIndicatorSize(12, 4, 4);
        commonNavigator.setAdapter(navigatorAdapter);
        commonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(commonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }

}
