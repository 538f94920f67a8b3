/*
 * Shows two guard tabs over a ViewPager, each page a MyGuardFragment. initViews builds the pager
 * adapter and a CommonNavigator tab bar from the same two titles. ViewPagerHelper.bind keeps the
 * indicator in step with swipes, while tab clicks move the pager directly. The back control
 * finishes the activity.
 */
package com.dornera.app.activity;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.dornera.app.fragment.MyGuardFragment;
import com.wangcheng.olive.R;

import net.lucode.hackware.magicindicator.ViewPagerHelper;

import navigator.TabNavigatorAdapter;

import net.lucode.hackware.magicindicator.MagicIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator;

public class MyGuardListActivity extends BaseActivity {

  @BindView(R.id.order_indicator)
  public MagicIndicator mMagicIndicator;
  @BindView(R.id.order_pager)
  public ViewPager mViewPager;

  @Override
  public void onCreate(final Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_my_guard);
    ButterKnife.bind(this);
    initViews();
  }

  @Override
  public void initViews() {
    // The array length sets both the page count and the tab count, so the two stay equal.
    String[] titles = {getString(R.string.guard_tab_1), getString(R.string.guard_tab_2)};
    mViewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
      @Override
      public Fragment getItem(int position) {
        // Page 0 gets false and page 1 gets true; any later position would also get true.
        return MyGuardFragment.newInstance(position != 0);
      }

      @Override
      public int getCount() {
        return titles.length;
      }
    });
    CommonNavigator navigator = new CommonNavigator(mContext);
    TabNavigatorAdapter adapter = new TabNavigatorAdapter(mContext, titles) {
      @Override
      public void onTabClicked(final int index) {
        mViewPager.setCurrentItem(index);
      }
    };
    adapter.setColors(R.color.txt_858, R.color.txt_black);
    adapter.setTextSize(16, 17);
    navigator.setAdapter(adapter);
    mMagicIndicator.setNavigator(navigator);
    // Without this, swiping pages would not move the tab indicator.
    ViewPagerHelper.bind(mMagicIndicator, mViewPager);
  }

  @OnClick(R.id.order_back)
  public void onBackClick() {
    finish();
  }
}
