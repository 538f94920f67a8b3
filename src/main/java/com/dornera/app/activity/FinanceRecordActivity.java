/*
 * Shows the wallet's transaction records as two swipeable pages, each a FinanceRecordFragment,
 * with two text tabs above them that track the pager. The wallet type arrives as an intent extra
 * and is passed to both pages. Page changes from a swipe or a tab tap go through refreshTabs, so
 * the tab highlight follows the visible page.
 */
package com.dornera.app.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.fragment.FinanceRecordFragment;
import com.wangcheng.olive.R;

import app.util2.ResourceUtils;

import x.lib.view.toolbar.XToolBar;

//流水记录
public class FinanceRecordActivity extends BaseActivity {

    @BindView(R.id.finance_record_tv_expend)
    public TextView mTvExpend;
    @BindView(R.id.finance_record_tv_recharge)
    public TextView mTvRecharge;
    @BindView(R.id.finance_record_pager)
    public ViewPager mViewPager;
    public XToolBar toolbar;
    /**
     * Wallet type from the "walletType" extra, 0 when absent; getItem reads it each time the
     * adapter creates a page.
     */
    public int type;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_finance_record);
        // Binding must come before initViews, which uses the injected tabs and pager.
        ButterKnife.bind(this);
        initViews();
    }

    @Override
    public void initViews() {
        type = getIntent().getIntExtra("walletType",0);
        toolbar = new XToolBar(this,R.id.finance_record_toolbar);
        toolbar.setTitle(getString(R.string.detail));
        mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Position 0 is the expense page and 1 the recharge page, matching the tab order
                // used by refreshTabs and onViewClicked.
                return FinanceRecordFragment.newInstance(position,type);
            }

            @Override
            public int getCount() {
                return 2;
            }
        });
        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                refreshTabs(position);
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
        // The pager does not report its starting page as selected, so the first tab is highlighted
        // here by hand.
        refreshTabs(0);
    }

    /**
     * Highlights one tab. For position 0 the expense tab gets the filled background and white
     * text, and the recharge tab gets a white background and dark text; position 1 swaps them.
     */
    public final void refreshTabs(int position) {
        mTvExpend.setBackgroundResource(position == 0 ? R.drawable.btn_login : x.lib.R.color.md_white_1000);
        mTvExpend.setTextColor(ResourceUtils.getColor(position == 0 ? R.color.white : x.lib.R.color.txt_303));
        mTvRecharge.setBackgroundResource(position == 1 ? R.drawable.btn_login : x.lib.R.color.md_white_1000);
        mTvRecharge.setTextColor(ResourceUtils.getColor(position == 1 ? R.color.white : x.lib.R.color.txt_303));
    }

    @OnClick({R.id.finance_record_tv_expend, R.id.finance_record_tv_recharge})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.finance_record_tv_expend:
                mViewPager.setCurrentItem(0);
                break;
            case R.id.finance_record_tv_recharge:
                mViewPager.setCurrentItem(1);
                break;
        }
    }
}
