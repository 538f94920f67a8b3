/*
 * Shows three visitor pages in a ViewPager, with one VisitorFragment for each index from 0 to 2
 * and three tab labels kept in step with the current page. The starting page comes from the
 * "position" intent extra. Tab clicks only move the pager, and the page-change listener restyles
 * the tabs, so the pager alone decides which tab is highlighted.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.fragment.VisitorFragment;
import com.wangcheng.olive.R;

import x.lib.utils.XAppUtils;

public class VisitorActivity extends BaseActivity {

    @BindView(R.id.visitor_tab_1)
    public TextView mTab1;
    @BindView(R.id.visitor_tab_2)
    public TextView mTab2;
    @BindView(R.id.visitor_tab_3)
    public TextView mTab3;
    @BindView(R.id.visitor_toolbar)
    public View mVisitorToolbar;
    @BindView(R.id.visitor_pager)
    public ViewPager mViewPager;
    public int initialPosition;

    @Override
    public void initViews() {
        // The status bar is transparent and not fitted, so the toolbar gets a top margin equal to
        // the status bar height to sit below it.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mVisitorToolbar.getLayoutParams();
        layoutParams.topMargin = XAppUtils.getStatusBarHeight(this);
        mVisitorToolbar.setLayoutParams(layoutParams);
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // The position is passed to the fragment so page index and content stay paired;
                // FragmentPagerAdapter asks for a page only when the fragment manager does not
                // already hold its fragment.
                return VisitorFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                // Must match the three tabs handled in onPageSelected and onViewClick.
                return 3;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The selected tab gets the tab_index background and the first color; the other
                // two get 0xffffffff text on the translucent color.
                mTab1.setTextColor(position == 0 ? 0xffa65017 : 0xffffffff);
                mTab2.setTextColor(position == 1 ? 0xffa65017 : 0xffffffff);
                mTab3.setTextColor(position == 2 ? 0xffa65017 : 0xffffffff);

                mTab1.setBackgroundResource(position == 0 ? R.drawable.tab_index : R.color.translucent);
                mTab2.setBackgroundResource(position == 1 ? R.drawable.tab_index : R.color.translucent);
                mTab3.setBackgroundResource(position == 2 ? R.drawable.tab_index : R.color.translucent);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // Set after the listener is attached so a non-zero starting page restyles the tabs;
        // ViewPager clamps a value outside 0 to 2 into range.
        mViewPager.setCurrentItem(initialPosition);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_visitor);
        ButterKnife.bind(this);
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        // Read before initViews, which uses it; it defaults to the first page.
        initialPosition = getIntent().getIntExtra("position", 0);
        initViews();
    }

    @OnClick({R.id.visitor_back, R.id.visitor_tab_1, R.id.visitor_tab_2, R.id.visitor_tab_3})
    public void onViewClick(View view) {
        switch (view.getId()) {
            case R.id.visitor_back:
                finish();
                break;
            case R.id.visitor_tab_1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.visitor_tab_2:
                mViewPager.setCurrentItem(1);
                break;
            case R.id.visitor_tab_3:
                mViewPager.setCurrentItem(2);
                break;
        }
    }

}
