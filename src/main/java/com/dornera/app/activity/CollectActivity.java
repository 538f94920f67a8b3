/*
 * Shows a two-page collection screen: a ViewPager with a room page and an audio page, and two text
 * tabs above it. Tapping a tab only moves the pager, and the pager's page-change callback restyles
 * both tabs, so the tab looks follow the pager rather than the tap. onCreate must inflate the
 * layout and bind the views before initViews runs, because initViews uses the bound fields.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.gyf.immersionbar.ImmersionBar;
import com.dornera.app.fragment.AudioCollectFragment;
import com.dornera.app.fragment.RoomCollectFragment;
import com.wangcheng.olive.R;

import x.lib.utils.XDpUtil;
import x.lib.utils.XOnClickListener;

public class CollectActivity extends BaseActivity {

    @BindView(R.id.cl_content)
    public View mClContent;
    @BindView(R.id.tab_1)
    public TextView mTab1;
    @BindView(R.id.tab_2)
    public TextView mTab2;
    @BindView(R.id.vp_content)
    public ViewPager mViewPager;

    @Override
    public void initViews() {
        // The status bar is made transparent in onCreate, so the content is pushed below it plus
        // 6dp; e.g. a 72px status bar at density 3 gives 72 + 18 = 90px of top padding.
        int marginTopHeight = ImmersionBar.getStatusBarHeight(this) + XDpUtil.dp2px(6);
        mClContent.setPadding(0, marginTopHeight, 0, 0);

        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return 2;
            }

            @NonNull
            @Override
            public Fragment getItem(int position) {
                if (position == 0) {
                    return RoomCollectFragment.newInstance();
                } else {
                    return AudioCollectFragment.newInstance();
                }
            }
        });
        // Not called for the page shown at start, so nothing here styles the tabs before the first
        // page change.
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Only the tab matching the selected position gets 0xFFA65017 text and the
                // tab_index background; the other gets opaque white text and a translucent
                // background.
                mTab1.setTextColor(position == 0 ? 0xFFA65017 : 0xFFFFFFFF);
                mTab2.setTextColor(position == 1 ? 0xFFA65017 : 0xFFFFFFFF);
                mTab1.setBackgroundResource(position == 0 ? R.drawable.tab_index : R.color.translucent);
                mTab2.setBackgroundResource(position == 1 ? R.drawable.tab_index : R.color.translucent);
            }
        });
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_collect);
        ImmersionBar.with(this).transparentStatusBar().statusBarDarkFont(false).init();
        ButterKnife.bind(this);
        initViews();
    }

    @OnClick({R.id.iv_back, R.id.tab_1, R.id.tab_2})
    public void onViewClicked(View view) {
        // Repeat taps inside the fast-click window are dropped before any action is taken.
        if (XOnClickListener.isFastDoubleClick()) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tab_1:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.tab_2:
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
