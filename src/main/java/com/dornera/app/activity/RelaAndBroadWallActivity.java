/*
 * Hosts two swipeable wall pages, the relation wall at index 0 and the broadcast wall at index 1,
 * under a custom top bar with two text tabs. Tab taps move the ViewPager, and each page change
 * restyles both tabs and logs an analytics event for the page shown. The status bar is made
 * transparent and drawn over, so the top bar is pushed down by the status bar height.
 */
package com.dornera.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.fragment.BraodCasWallFragment;
import com.dornera.app.fragment.RelationWallFragment;
import com.wangcheng.olive.R;

import analytics.Analytics;

import x.lib.utils.XAppUtils;

public class RelaAndBroadWallActivity extends BaseActivity {
    @BindView(R.id.view_pager) public ViewPager mViewPager;
    @BindView(R.id.wall_tab_1) public TextView mWallTab1;
    @BindView(R.id.wall_tab_2) public TextView mWallTab2;
    @BindView(R.id.fl_top) public View mWallToolbar;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_rela_and_broad);
        ButterKnife.bind(this);

        // With fitsSystemWindows off and a transparent status bar, content starts at the very top
        // of the screen. That is why initViews adds the status bar height to the top bar's margin.
        ImmersionBar.with(this)
                .fitsSystemWindows(false)
                .statusBarDarkFont(false)
                .transparentStatusBar()
                .init();
        initViews();
    }

    @Override
    public void initViews() {
        ConstraintLayout.LayoutParams layoutParams = (ConstraintLayout.LayoutParams) mWallToolbar.getLayoutParams();
        layoutParams.topMargin = XAppUtils.getStatusBarHeight(this);
        mWallToolbar.setLayoutParams(layoutParams);

        // Pages are created on demand by position; any position other than 0 gives the broadcast
        // wall fragment.
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                if (position == 0) return RelationWallFragment.newInstance();
                else return BraodCasWallFragment.newInstance();
            }

            @Override
            public int getCount() {
                return 2;
            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {
            }

            @Override
            public void onPageSelected(int i) {
                // The selected tab gets the 0xFFA65017 text color and the tab_index background,
                // while the other tab gets white text and a translucent background.
                mWallTab1.setTextColor(i == 0 ? 0xFFA65017 : 0xFFFFFFFF);
                mWallTab2.setTextColor(i == 1 ? 0xFFA65017 : 0xFFFFFFFF);
                mWallTab1.setBackgroundResource(i == 0 ? R.drawable.tab_index : R.color.translucent);
                mWallTab2.setBackgroundResource(i == 1 ? R.drawable.tab_index : R.color.translucent);

                // Logged on every page change, whether it comes from a swipe or a tab tap.
                if(i==0){ //关系墙tab
                    Analytics.onEvent("home_relations_relationshipwall_click");
                }else if(i==1){ //广播墙tab
                    Analytics.onEvent("home_relations_broadcastwall_click");
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
        // Tab taps only change the page; styling and logging then follow from onPageSelected.
        mWallTab1.setOnClickListener(this::selectRelationTab);
        mWallTab2.setOnClickListener(this::selectBroadcastTab);
    }

    @OnClick({R.id.iv_back, R.id.iv_tips})
    public void onViewClickListener(View view){
        switch (view.getId()){
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_tips: //关系墙提示
                Intent intent = new Intent(mContext, WebViewActivity.class);
                // The tips icon opens a fixed help page in WebViewActivity.
                intent.putExtra("url","http://inapp.example/template/message?infoId=648451746430976&showStyle=0");
                startActivity(intent);
                break;
        }
    }

    private void selectRelationTab(View view) {
        mViewPager.setCurrentItem(0);
    }

    private void selectBroadcastTab(View view) {
        mViewPager.setCurrentItem(1);
    }

}
