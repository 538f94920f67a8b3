/*
 * Shows a user's fan rankings in four swipeable tabs, day, week, month and total, each a
 * FansRankFragment built from the user id and page index. Besides the usual pager and tab strip
 * wiring, a background view behind the tabs changes with a per-page flag. Fragments report that
 * flag through setTabSelected, and it is stored by page and applied whenever that page is current.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.fragment.FansRankFragment;
import com.wangcheng.olive.R;

import java.util.HashMap;
import java.util.Map;

import navigator.TabNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.ViewPagerHelper;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class FansRankActivity extends BaseActivity {
    @BindView(R.id.rank_pager)
    public ViewPager mViewPager;
    @BindView(R.id.rank_tab)
    public MagicIndicator mMagicIndicator;
    @BindView(R.id.rank_tab_view)
    public View mRankTabView;
    /**
     * Keyed by page index. A page with no entry leaves the background unchanged when it is
     * selected.
     */
    public Map<Integer, Boolean> rankTabStates = new HashMap<>();
    public String userId;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fans_rank);
        ButterKnife.bind(this);
        // Makes the status bar transparent so the layout shows behind it.
        ImmersionBar.with(this).transparentStatusBar().init();
        initViews();
    }

    @Override
    public void initViews() {
        // Read before the adapter is set, since every page's fragment is built from it.
        this.userId = getIntent().getStringExtra("USER_ID");
        final String titles[] = new String[]{
                getString(R.string.rank_tab_day),
                getString(R.string.rank_tab_week),
                getString(R.string.rank_tab_month),
                getString(R.string.rank_tab_total)
        };
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position, 0 to 3, matches the title order: 0 day, 1 week, 2 month, 3 total.
                return FansRankFragment.newInstance(userId, position);
            }

            @Override
            public int getCount() {
                return titles.length;
            }
        });


        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Checking the key first avoids unboxing a null Boolean for pages that never
                // reported.
                if (rankTabStates.containsKey(position)) {
                    boolean selected = rankTabStates.get(position);
                    mRankTabView.setBackgroundResource(selected ? R.drawable.bg_rank_tab : R.color.translucent);
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        CommonNavigator mCommonNavigator = new CommonNavigator(mContext);
        TabNavigatorAdapter spAdapter = new TabNavigatorAdapter(mContext, titles) {
            @Override
            public void onTabClicked(int index) {
                mViewPager.setCurrentItem(index);
            }
        };
        // Both color arguments are the same white.
        spAdapter.setColors(x.lib.R.color.md_white_1000, x.lib.R.color.md_white_1000);
        spAdapter.setTextSize(17, 20);
        spAdapter.setIndicatorSize(0, 0, 0);
        mCommonNavigator.setAdapter(spAdapter);
        // Adjust mode makes the four tabs share the strip's width instead of scrolling.
        mCommonNavigator.setAdjustMode(true);
        mMagicIndicator.setNavigator(mCommonNavigator);
        ViewPagerHelper.bind(mMagicIndicator, mViewPager);
    }


    /**
     * The flag is always stored, but the background is repainted only if this page is showing.
     * E.g. setTabSelected(2, true) while on page 0 only stores the flag; swiping to page 2 then
     * applies bg_rank_tab through onPageSelected.
     */
    public void setTabSelected(int position, boolean selected) {
        rankTabStates.put(position, selected);
        if (position == mViewPager.getCurrentItem()) {
            mRankTabView.setBackgroundResource(selected ? R.drawable.bg_rank_tab : R.color.translucent);
        }
    }


    @OnClick(R.id.rank_back)
    public void onViewClicked() {
        finish();
    }
}
